/*
 * Covers the HOD's enrollment screens. The list is filtered by course, branch and year, and one
 * student is edited. A bad mobile number must be refused, and a valid edit must show up in the
 * reloaded list. enrolled waits for the list fragment and its rows, and it is called afresh after
 * each navigation because the screen returns to the list both after a refusal and after Back.
 */
package com.CALVAFEN.staff;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.hod.activity.HodMainClass;
import com.CALVAFEN.teacher.studantAttandance.fragment.EditEnrollment;
import com.CALVAFEN.teacher.studantAttandance.fragment.ManageEnroll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManageEnrollTest extends AppTestBase {

    private static RecyclerView enrolled(HodMainClass host) {
        waitFor(() -> shownFragment(host) instanceof ManageEnroll);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * This always edits the first row, sets the contact number and section, and applies. It does
     * not wait for the outcome, which is left to the caller's toast check.
     */
    private static void edit(HodMainClass host, RecyclerView list, String mobile) {
        list.getChildAt(0).performClick();
        waitFor(() -> shownFragment(host) instanceof EditEnrollment);
        ((EditText) host.findViewById(R.id.manage_enrolll_contact)).setText(mobile);
        select(host.findViewById(R.id.spinner_manage_section), 2); // B
        waitFor(() -> true);
        host.findViewById(R.id.stu_leave_btn_apply).performClick();
    }

    @Test
    public void hodChangesAStudentsEnrolmentAndTheListShowsIt() {
        HodMainClass host = openTile("hod1", "hod123", 8);
        Spinner courses = host.findViewById(R.id.spinner_tech_sub), branches = host.findViewById(R.id.spinner_tech_lecture),
                years = host.findViewById(R.id.spinner_tech_year);
        waitFor(() -> courses.getCount() == 3);
        select(courses, 1); // B.Tech
        // The branch spinner fills only after a course is picked, so its count is awaited before
        // selecting.
        waitFor(() -> branches.getCount() == 3);
        select(branches, 1); // Computer Science
        // The subtraction gives position 9 in the year spinner.
        select(years, 2018 - 2009);
        host.findViewById(R.id.tech_submit_cource).performClick();
        RecyclerView list = enrolled(host);
        assertEquals(1, list.getChildCount());
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("Aman Sharma", "0901CS181001", "9876500011", "Semester 3 - A")));

        edit(host, list, "12345"); // refused: the screen says why and goes back with nothing changed
        waitFor(() -> "Enter a valid 10 digit mobile number".equals(ShadowToast.getTextOfLatestToast()));
        // The old number must still be listed, which shows the refused edit saved nothing.
        assertTrue(visibleTexts(enrolled(host)).contains("9876500011"));

        edit(host, enrolled(host), "9876501111");
        waitFor(() -> "Successfully Updated".equals(ShadowToast.getTextOfLatestToast()));
        host.onBackPressed();
        RecyclerView updated = enrolled(host);
        // The reloaded list may bind before the updated reply arrives, so the check is polled
        // rather than asserted once.
        waitFor(() -> visibleTexts(updated).containsAll(Arrays.asList("9876501111", "Semester 3 - B")));
    }
}
