/*
 * Each test logs in as a student, opens one tile by its dashboard position (7, 8 or 9), and waits
 * for rows from the reply to show. The fee test then swaps in the per-semester fragment from the
 * menu and checks its amounts.
 */
package com.CALVAFEN.student;

import android.support.v4.app.FragmentActivity;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.StuSemesterFeeStruc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Bus Route, Marksheet and Fee Status tiles. */
@RunWith(RobolectricTestRunner.class)
public class StudentRecordsTest extends AppTestBase {

    @Test
    public void busRoutesWithTheirStops() {
        FragmentActivity host = openTile("student1", "student123", 7);
        waitFor(() -> shows(host, "Route 1: Morar") && shows(host, "MP07 P 1234") && shows(host, "Morar, Gole Ka Mandir, College"));
        waitFor(() -> shows(host, "Route 2: Lashkar") && shows(host, "Jagdish Rana"));
    }

    @Test
    public void marksheetsOfTheStudentOrTheMessage() {
        FragmentActivity host = openTile("student1", "student123", 8);
        waitFor(() -> shows(host, "PKT-118") && shows(host, "Received") && shows(host, "PKT-142") && shows(host, "Pending"));

        // A second student, who has no marksheets, is opened in the same test. The returned screen
        // is not kept, so only the toast is checked.
        openTile("student3", "student345", 8);
        waitFor(() -> "No marksheet found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feeTransactionsThenFeesBySemester() {
        FragmentActivity host = openTile("student1", "student123", 9);
        waitFor(() -> shows(host, "R-5011") && shows(host, "10-07-2018") && shows(host, "R-7302") && shows(host, "Online") && shows(host, "20000"));

        fragmentMenu(host, R.id.receipt);
        waitFor(() -> shownFragment(host) instanceof StuSemesterFeeStruc);
        // Due 48000 for semester 3, of which 20000 paid.
        waitFor(() -> shows(host, "48000") && shows(host, "20000") && shows(host, "45000"));
    }
}
