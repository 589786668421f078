/*
 * Tests the staff attendance log from end to end. It opens the logs from the faculty host and
 * checks that the current month lists one row per day so far. It then uses the month picker dialog
 * to switch to a past month and reads single day rows from it. The same day list view is kept
 * across the switch and only its adapter's contents change, so the test waits on the item count
 * rather than on a new view.
 */
package com.CALVAFEN.staff;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultyLogsAtt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AttendanceLogsTest extends AppTestBase {

    @Test
    public void logsShowEveryDayOfTheMonthPickedWithPunchesHolidaysAndAbsences() {
        FacultyMainClass host = openTile("staff1", "staff123", 1);
        host.findViewById(R.id.fact_att_logs).performClick();
        waitFor(() -> shownFragment(host) instanceof FacultyLogsAtt);
        RecyclerView days = host.findViewById(R.id.recycler_view_attendance);
        // The adapter is set only once the logs load, so its count is read after this wait.
        waitFor(() -> days.getAdapter() != null);
        assertEquals(LocalDate.now().getDayOfMonth(), days.getAdapter().getItemCount()); // this month so far

        menu(host, R.id.datePicker);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each click moves the picker back one year until the target year is shown. If the current
        // year were two past the target, the loop would click twice; if they are the same, it does
        // not click.
        for (int year = LocalDate.now().getYear(); year > 2026; year--) {
            dialog.findViewById(R.id.back).performClick();
        }
        RecyclerView months = dialog.findViewById(R.id.monthView);
        // The month grid fills asynchronously, and all twelve cells must exist before one is
        // picked by index.
        waitFor(() -> months.getChildCount() == 12);
        months.getChildAt(10).findViewById(R.id.jan).performClick(); // Nov
        dialog.findViewById(R.id.btnOk).performClick();
        // The count is the number of days listed, so thirty rows means the picked month has
        // replaced the current one.
        waitFor(() -> days.getAdapter().getItemCount() == 30);

        // Positions are zero-based, so position 1 is the second day of the month and position 7
        // the eighth.
        List<String> monday = SalarySheetTest.row(days, 1);
        assertTrue(monday.toString(), monday.containsAll(Arrays.asList("02-11-2026 Mon", "Present", "1", "09:02", "17:05", "8:03")));
        assertTrue(SalarySheetTest.row(days, 2).contains("Late Coming"));
        assertTrue(SalarySheetTest.row(days, 3).containsAll(Arrays.asList("Half Day", "0.5", "4:10")));
        assertTrue(SalarySheetTest.row(days, 7).containsAll(Arrays.asList("Weekly Off", "Sunday")));
        assertTrue(SalarySheetTest.row(days, 8).containsAll(Arrays.asList("Holiday", "Diwali")));
        assertTrue(SalarySheetTest.row(days, 11).containsAll(Arrays.asList("Absent", "0", "00:00")));
    }
}
