package com.CALVAFEN.leave;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StafLeaveFragTest extends AppTestBase {

    private static FragmentActivity login(String user, String password, int tile) {
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        return openTile(user, password, tile);
    }

    private static View rowWith(RecyclerView list, String... texts) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visibleTexts(list.getChildAt(i)).containsAll(java.util.Arrays.asList(texts))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the toolbar's menu item, as a user does. */
    private static void menu(FragmentActivity host, int item) {
        Toolbar toolbar = host.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(item) != null);
        toolbar.getMenu().performIdentifierAction(item, 0);
    }

    private static void tapAndExpect(View button, String toast) {
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hodForwardsTheDirectorFindsAndApprovesAndTheStaffSeesIt() {
        HodMainClass hod = (HodMainClass) login("hod1", "hod123", 0);
        waitFor(() -> true);
        HodStaffLeaveList staffTab = null;
        for (Fragment f : hod.getSupportFragmentManager().getFragments()) {
            if (f instanceof HodStaffLeaveList) {
                staffTab = (HodStaffLeaveList) f;
            }
        }
        RecyclerView requests = staffTab.getView().findViewById(R.id.leaveRV);
        tapAndExpect(rowWith(requests, "Priya Singh", "Pending", "14-09-2026 - 14-09-2026").findViewById(R.id.ApproveStafLeave), "Success");
        staffTab.onRefresh();
        View forwarded = rowWith(requests, "Priya Singh", "Forwarded To Director");
        tapAndExpect(forwarded.findViewById(R.id.declineStaffLeave), "Failure"); // no longer the HOD's to decide

        FragmentActivity director = login("director1", "director123", 0);
        waitFor(() -> true);
        menu(director, R.id.action_list);
        View search = shownFragment(director).getView();
        ((Spinner) search.findViewById(R.id.month)).setSelection(8);
        ((Spinner) search.findViewById(R.id.year)).setSelection(2026 - 2009);
        ((Spinner) search.findViewById(R.id.leave_status)).setSelection(4); // forwarded
        ((EditText) search.findViewById(R.id.Empname)).setText("priya");
        waitFor(() -> true);
        search.findViewById(R.id.rx_delete).performClick();
        RecyclerView found = shownFragment(director).getView().findViewById(R.id.leaveRV);
        View row = rowWith(found, "Priya Singh", "Casual Leave", "Personal work", "1", "14-09-2026", "Pending");
        assertEquals(1, found.getAdapter().getItemCount());
        tapAndExpect(row.findViewById(R.id.ApproveStafLeave), "Success");

        View sheet = shownFragment(login("staff1", "staff123", 1)).getView();
        rowWith(sheet.findViewById(R.id.recycler_view_attendance), "Casual Leave", "Approved By Director");
        TextView casual = sheet.findViewById(R.id.balancecl);
        waitFor(() -> casual.getText().toString().equals("9")); // 12 less 2 (2018) less 1

        View record = shownFragment(login("staff1", "staff123", 5)).getView();
        ((Spinner) record.findViewById(R.id.spinner_fact_onduty)).setSelection(2026 - 2009);
        RecyclerView months = record.findViewById(R.id.creditNoteFrag);
        waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() >= 9);
        months.scrollToPosition(8);
        View september = rowWith(months, "September");
        assertEquals("1", ((TextView) september.findViewById(R.id.CreditDate)).getText().toString());
    }

    @Test
    public void directorDeclinesFromTheApproveLeaveListAndTheStaffSeesIt() {
        View list = shownFragment(login("director1", "director123", 0)).getView();
        RecyclerView leaves = list.findViewById(R.id.leaveRV);
        View approved = rowWith(leaves, "Priya Singh", "Approved");
        assertEquals(View.GONE, approved.findViewById(R.id.ApproveStafLeave).getVisibility());
        View pending = rowWith(leaves, "Vikas Mehta", "Vacation Leave", "5", "Pending");
        tapAndExpect(pending.findViewById(R.id.declineStaffLeave), "Success");
        assertTrue(visibleTexts(pending).contains("Declined"));

        View sheet = shownFragment(login("staff2", "staff234", 1)).getView();
        rowWith(sheet.findViewById(R.id.recycler_view_attendance), "Vacation Leave", "Declined By Director");
        assertEquals("10", ((TextView) sheet.findViewById(R.id.balance_vl)).getText().toString());
    }
}
