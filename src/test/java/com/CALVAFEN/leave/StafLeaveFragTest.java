/*
 * Follows staff leaves through the HOD and the director to the staff user's own screens. A pending
 * casual leave is approved on the HOD's staff tab, which forwards it to the director instead of
 * settling it. The director finds it through the search form and approves it, and the staff sheet,
 * balance and compiled record then show it. A second test applies a one-day leave for today
 * straight to the director, declines it from the director's month list and checks the staff sheet.
 */
package com.CALVAFEN.leave;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.hod.activity.HodMainClass;
import com.CALVAFEN.hod.fragment.HodStaffLeaveList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StafLeaveFragTest extends AppTestBase {

    @Test
    public void hodForwardsTheDirectorFindsAndApprovesAndTheStaffSeesIt() {
        HodMainClass hod = openTile("hod1", "hod123", 0);
        waitFor(() -> true);
        HodStaffLeaveList staffTab = null;
        // The HOD host keeps several fragments; the staff tab is picked out by type, the last
        // match winning.
        for (Fragment f : hod.getSupportFragmentManager().getFragments()) {
            if (f instanceof HodStaffLeaveList) {
                staffTab = (HodStaffLeaveList) f;
            }
        }
        RecyclerView requests = staffTab.getView().findViewById(R.id.leaveRV);
        // Approving must report Success; the row text is not checked until it is bound again
        // below.
        tapAndExpect(rowWith(requests, "Priya Singh", "Pending", "14-09-2026 - 14-09-2026").findViewById(R.id.ApproveStafLeave), "Success");
        requests.getAdapter().notifyDataSetChanged(); // the rows are bound again, as after a scroll
        rowWith(requests, "Priya Singh", "APPROVE");
        // After the list's refresh the row reads Forwarded To Director, the status the approval
        // left on the request.
        staffTab.onRefresh();
        View forwarded = rowWith(requests, "Priya Singh", "Forwarded To Director");
        tapAndExpect(forwarded.findViewById(R.id.declineStaffLeave), "Failure"); // no longer the HOD's to decide

        FragmentActivity director = openTile("director1", "director123", 0);
        waitFor(() -> true);
        menu(director, R.id.action_list);
        View search = shownFragment(director).getView();
        ((Spinner) search.findViewById(R.id.month)).setSelection(8);
        ((Spinner) search.findViewById(R.id.year)).setSelection(2026 - 2009);
        ((Spinner) search.findViewById(R.id.leave_status)).setSelection(4); // forwarded
        ((EditText) search.findViewById(R.id.Empname)).setText("priya");
        // Month position 8 and year position 2026 − 2009 = 17 pick September 2026, with the
        // forwarded status and part of the name as further filters.
        waitFor(() -> true);
        search.findViewById(R.id.rx_delete).performClick();
        RecyclerView found = shownFragment(director).getView().findViewById(R.id.leaveRV);
        // The director's list still shows the leave as Pending, though it was found under the
        // forwarded status.
        View row = rowWith(found, "Priya Singh", "Casual Leave", "Personal work", "1", "14-09-2026", "Pending");
        assertEquals(1, found.getAdapter().getItemCount());
        tapAndExpect(row.findViewById(R.id.ApproveStafLeave), "Success");
        found.getAdapter().notifyDataSetChanged(); // the row is bound again, as after a scroll
        rowWith(found, "Priya Singh", "Approved");

        View sheet = shownFragment(openTile("staff1", "staff123", 1)).getView();
        rowWith(sheet.findViewById(R.id.recycler_view_attendance), "Casual Leave", "Approved By Director");
        TextView casual = sheet.findViewById(R.id.balancecl);
        waitFor(() -> casual.getText().toString().equals("9")); // 12 less 2 (2018) less 1

        // Tile 5 is the compiled leave record, shown here for the year at spinner position 17,
        // that is 2026.
        View record = shownFragment(openTile("staff1", "staff123", 5)).getView();
        ((Spinner) record.findViewById(R.id.spinner_fact_onduty)).setSelection(2026 - 2009);
        RecyclerView months = record.findViewById(R.id.creditNoteFrag);
        // The screen loads its months several times and sets a new list on each reply: scroll on each try.
        View[] september = new View[1];
        // The found row goes into a one-element array because the lambda cannot assign a local
        // variable. Scrolling waits until at least 9 months are listed, so that position 8,
        // September, exists.
        waitFor(() -> {
            if (months.getAdapter() != null && months.getAdapter().getItemCount() >= 9) {
                months.scrollToPosition(8);
            }
            for (int i = 0; i < months.getChildCount(); i++) {
                if (visibleTexts(months.getChildAt(i)).contains("September")) {
                    september[0] = months.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // September's count is the one day just approved.
        assertEquals("1", ((TextView) september[0].findViewById(R.id.CreditDate)).getText().toString());
    }

    @Test
    public void directorFindsThisMonthsLeaveInTheApproveLeaveListDeclinesItAndTheStaffSeesIt() {
        // Today's date keeps the leave in the current month, which the director's tile 0 list
        // shows.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        View form = shownFragment(openTile("staff2", "staff234", 0)).getView();
        // Type 4 (Vacation Leave), leave-to 2 (Director Sir), on-duty entry 0, one day.
        FacultySendLeaveTest.apply(form, 4, 2, 0, today, today, false, "Visiting family");
        assertEquals("Leave applied successfully", ShadowToast.getTextOfLatestToast());

        View list = shownFragment(openTile("director1", "director123", 0)).getView();
        RecyclerView leaves = list.findViewById(R.id.leaveRV);
        View pending = rowWith(leaves, "Vikas Mehta", "Vacation Leave", "Visiting family", "1", today, "Pending");
        assertEquals(1, leaves.getAdapter().getItemCount()); // June 2018's leaves stay out of this month's list
        tapAndExpect(pending.findViewById(R.id.declineStaffLeave), "Success");
        // The tapped row's own view already reads Declined before any rebinding.
        assertTrue(visibleTexts(pending).contains("Declined"));
        leaves.getAdapter().notifyDataSetChanged(); // the rows are bound again, as after a scroll
        rowWith(leaves, "Vikas Mehta", "Declined");

        View sheet = shownFragment(openTile("staff2", "staff234", 1)).getView();
        // The staff user sees the director's decline on the attendance sheet.
        rowWith(sheet.findViewById(R.id.recycler_view_attendance), "Vacation Leave", "Declined By Director");
        assertEquals("10", ((TextView) sheet.findViewById(R.id.balance_vl)).getText().toString());
    }
}
