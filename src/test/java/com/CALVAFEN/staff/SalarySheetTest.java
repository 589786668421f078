/*
 * Checks the staff salary tile. With slips, it lists one row per month with worked-out totals;
 * without any, it says so by toast. row is shared with AttendanceLogsTest, which reads day rows
 * the same way.
 */
package com.CALVAFEN.staff;

import android.support.v7.widget.RecyclerView;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SalarySheetTest extends AppTestBase {

    /** The texts of the list's row at the position, scrolled into view. */
    static List<String> row(RecyclerView list, int position) {
        // A RecyclerView binds only rows near the visible area. The position is scrolled to first,
        // and its view holder is awaited before its texts are read.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return visibleTexts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void salaryTileShowsEachMonthWithTheTotalsWorkedOut() {
        FacultyMainClass host = openTile("staff1", "staff123", 2);
        RecyclerView list = shownFragment(host).getView().findViewById(R.id.opd_ipd_recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        List<String> november = row(list, 0);
        assertTrue(november.toString(), november.contains("November 2026"));
        assertTrue(november.contains("53200")); // earning: gross 52000 + refreshment 1200
        assertTrue(november.contains("8333"));  // PF, security, advance, absence, TDS and PT
        // Payable is earning minus deductions: 53200 - 8333 = 44867.
        assertTrue(november.contains("44867")); // payable
        assertTrue(row(list, 1).contains("October 2026"));
    }

    @Test
    public void employeeWithoutSalarySlipsIsToldSo() {
        FacultyMainClass host = openTile("staff2", "staff234", 2);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("No salary slip found", ShadowToast.getTextOfLatestToast());
        // When there are no slips, the latest dialog must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No rows are bound for an employee without slips.
        assertEquals(0, ((RecyclerView) shownFragment(host).getView().findViewById(R.id.opd_ipd_recyclerview)).getChildCount());
    }
}
