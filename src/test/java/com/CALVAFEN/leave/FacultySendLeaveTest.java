/*
 * Checks the staff leave form on tile 0 against the attendance sheet on tile 1. It covers a casual
 * leave that is accepted and listed with its balances, and two refusals: not enough balance, and
 * an overlap with a leave already held. It also covers an on-duty leave of a regional user. The
 * 8-argument apply is also used by StafLeaveFragTest; the 7-argument one fixes the leave-to entry
 * at 4.
 */
package com.CALVAFEN.leave;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FacultySendLeaveTest extends AppTestBase {

    /**
     * Logs in, opens the given dashboard tile and returns the root view of the fragment that host
     * shows.
     */
    private static View open(String user, String password, int tile) {
        FragmentActivity host = openTile(user, password, tile);
        return shownFragment(host).getView();
    }

    /** Fills the leave form (leave to: 4 = Hod) and sends it. */
    private static void apply(View form, int type, int onDuty, String from, String to, boolean halfTo, String purpose) {
        apply(form, type, 4, onDuty, from, to, halfTo, purpose);
    }

    /** Fills the leave form, given to the spinner's entry leaveTo (2 = Director Sir, 4 = Hod), and sends it. */
    static void apply(View form, int type, int leaveTo, int onDuty, String from, String to, boolean halfTo, String purpose) {
        ((Spinner) form.findViewById(R.id.spinner_leave_type)).setSelection(type);
        ((Spinner) form.findViewById(R.id.spinner_leave_to)).setSelection(leaveTo);
        // The always-true condition makes this a pass through waitFor rather than a wait for a
        // state, taken after the leave-to choice and before the on-duty spinner is set.
        waitFor(() -> true);
        ((Spinner) form.findViewById(R.id.spinner_on_duty)).setSelection(onDuty);
        // Another such pass before the date and text fields are filled.
        waitFor(() -> true);
        ((EditText) form.findViewById(R.id.fact_leave_from_date)).setText(from);
        ((EditText) form.findViewById(R.id.fact_leave_to_date)).setText(to);
        ((CheckBox) form.findViewById(R.id.fact_to_half_day)).setChecked(halfTo);
        ((EditText) form.findViewById(R.id.fact_leave_reason)).setText(purpose);
        // Cleared so the wait after the click is met only by the toast this submission shows, not
        // by one from an earlier call.
        ShadowToast.reset();
        form.findViewById(R.id.fact_leave_btn_apply).performClick();
        // Accepted and refused forms both end in a toast, and callers read its text to tell them
        // apart.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void staffAppliesForCasualLeaveAndSeesItPendingWithTheHod() {
        View form = open("staff1", "staff123", 0);
        // Type 1 is Casual Leave; 9 to 11 November with the last day a half day counts 3 − 0.5 =
        // 2.5 days, as the row shows.
        apply(form, 1, 0, "09-11-2026", "11-11-2026", true, "Medical check-up");
        assertEquals("Leave applied successfully", ShadowToast.getTextOfLatestToast());
        // An accepted form clears its reason; a refused one keeps it.
        assertEquals("", text(form, R.id.fact_leave_reason));

        View sheet = open("staff1", "staff123", 1);
        RecyclerView list = sheet.findViewById(R.id.recycler_view_attendance);
        // Waits for the first row and for a non-empty casual balance before either is read.
        waitFor(() -> list.getChildCount() > 0 && !text(sheet, R.id.balancecl).isEmpty());
        List<String> row = visibleTexts(list.getChildAt(0));
        assertTrue(row.toString(), row.containsAll(java.util.Arrays.asList("Casual Leave", "09-11-2026 11-11-2026",
                "2.5", "Pending With HOD", "Medical check-up")));
        assertEquals("10", text(sheet, R.id.balancecl)); // 12 less the 2 days approved in 2018
        assertEquals("0.5", text(sheet, R.id.balance_comp));
    }

    @Test
    public void leaveBeyondTheBalanceOrOverlappingAnotherIsRefused() {
        View form = open("staff1", "staff123", 0);
        // 1 to 10 December asks for 10 days against 9 left, so it is refused.
        apply(form, 1, 0, "01-12-2026", "10-12-2026", false, "Trip home");
        // 12 allotted, 2 taken in 2018, 1 pending in September 2026
        assertEquals("Not enough Casual Leave balance: 9 day(s) left", ShadowToast.getTextOfLatestToast());
        assertEquals("Trip home", text(form, R.id.fact_leave_reason));

        // Type 4 over 14 to 16 September meets the one-day leave held on 14 September, whose dates
        // the message gives.
        apply(form, 4, 0, "14-09-2026", "16-09-2026", false, "Trip home");
        assertEquals("You already have a leave from 14-09-2026 to 14-09-2026", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void regionalStaffAppliesAndSeesTheLeaveOnTheirAttendanceSheet() {
        View form = open("regional1", "regional123", 0);
        // This call has 7 arguments, so on-duty is entry 1 and leave-to is 4; entry 1 is shown as
        // Tour in the details dialog.
        apply(form, 3, 1, "03-12-2026", "04-12-2026", false, "Inspection at the regional centre");
        assertEquals("Leave applied successfully", ShadowToast.getTextOfLatestToast());

        View sheet = open("regional1", "regional123", 1);
        RecyclerView list = sheet.findViewById(R.id.recycler_view_attendance);
        waitFor(() -> list.getChildCount() > 0);
        // 3 to 4 December counts 2 days.
        assertTrue(visibleTexts(list.getChildAt(0)).containsAll(java.util.Arrays.asList("On Duty", "2", "Pending With Director")));
        list.getChildAt(0).performClick();
        android.app.Dialog details = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Tour", ((TextView) details.findViewById(R.id.fact_ondutytype)).getText().toString());
        assertEquals("8", text(sheet, R.id.balancecl));
    }
}
