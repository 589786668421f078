/*
 * Follows one compensatory day across three logins. The staff user opens tile 3, finds no extra
 * working day this month, moves the month picker to June 2026 and files a reason for a worked
 * Sunday. The director opens tile 7, filters the pending requests and approves that one. The staff
 * user's tile 1 sheet then shows the larger balance. expectToast, pickMonth and select wrap the
 * repeated UI steps and their waits.
 */
package com.CALVAFEN.leave;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.director.fragment.SearchingCompensatoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CompensatoryBalanceFragTest extends AppTestBase {

    /**
     * Resets the toast record after a match, so a later expectToast, even for the same text,
     * cannot be met by this old toast.
     */
    private static void expectToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The month picker of the toolbar: back to the year, the month's button, OK. */
    private static void pickMonth(FragmentActivity host, int month, int year) {
        menu(host, R.id.datePicker);
        Dialog picker = ShadowDialog.getLatestDialog();
        // One back click per year between this year and the target: in 2027, picking 2026 takes
        // one click; in 2026, none. The assertion then checks the picker's year label.
        for (int y = Calendar.getInstance().get(Calendar.YEAR); y > year; y--) {
            picker.findViewById(R.id.back).performClick();
        }
        assertEquals(String.valueOf(year), ((TextView) picker.findViewById(R.id.year)).getText().toString());
        RecyclerView months = picker.findViewById(R.id.monthView);
        // Months sit at adapter positions 0 to 11, so June (6) is position 5; its holder exists
        // only once the list is laid out.
        waitFor(() -> months.findViewHolderForAdapterPosition(month - 1) != null);
        // Each month's item is clicked through its view with id jan, whichever month it is.
        months.findViewHolderForAdapterPosition(month - 1).itemView.findViewById(R.id.jan).performClick();
        picker.findViewById(R.id.btnOk).performClick();
    }

    private static void select(View screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        waitFor(() -> true);
    }

    @Test
    public void staffAsksForADayWorkedTheDirectorApprovesAndTheBalanceGrows() {
        FragmentActivity staff = openTile("staff1", "staff123", 3);
        View screen = shownFragment(staff).getView();
        // Today's month name and year in English, such as "June 2026", are rebuilt into the toast
        // that the empty current month must give.
        String[] now = new java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date()).split(" ");
        expectToast("No extra working day in " + now[0] + " " + now[1]);
        pickMonth(staff, 6, 2026);
        RecyclerView days = screen.findViewById(R.id.recycler_view_attendance);
        // An earlier half day, already approved, which gives the 0.5 the balance starts from.
        rowWith(days, "14-06-2026", "0.5", "Approved");
        View sunday = rowWith(days, "07-06-2026", "1", "08:08", "09:02", "17:10", "Add to compensatory balance");

        sunday.findViewById(R.id.comBalance).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // An empty reason is refused, so the row's button is tapped again and the newest dialog
        // fetched before typing.
        reason.findViewById(R.id.Submit).performClick();
        expectToast("Enter the reason");
        sunday.findViewById(R.id.comBalance).performClick();
        reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.editText)).setText("Exam duty on Sunday");
        reason.findViewById(R.id.Submit).performClick();
        expectToast("Reason is added");

        FragmentActivity director = openTile("director1", "director123", 7);
        waitFor(() -> true);
        menu(director, R.id.action_list);
        View search = shownFragment(director).getView();
        Spinner employee = search.findViewById(R.id.empname);
        waitFor(() -> employee.getCount() > 1);
        select(search, R.id.empname, 1); // Show All, then Priya Singh first
        select(search, R.id.month, 5);
        // The year spinner's positions count from 2009, so 2026 is position 17; month position 5
        // is the June of the request.
        select(search, R.id.year, 2026 - 2009);
        select(search, R.id.leave_status, 1); // pending
        search.findViewById(R.id.rx_delete).performClick();
        RecyclerView requests = shownFragment(director).getView().findViewById(R.id.leaveRV);
        View request = rowWith(requests, "Priya Singh", "07-06-2026", "1", "09:02 - 17:10", "Exam duty on Sunday", "PENDING");
        // With all four filters set, the staff user's request must be the only row.
        assertEquals(1, requests.getAdapter().getItemCount());
        request.findViewById(R.id.Approve).performClick();
        expectToast("Compensatory request approved");
        // Entry count before going back, compared once the search form is shown again.
        int employees = employee.getCount();
        director.onBackPressed(); // back to the search form, which lists the employees again, once
        // Also waits for the latest dialog to be closed before the spinner is counted.
        waitFor(() -> shownFragment(director) instanceof SearchingCompensatoryFragment && !ShadowDialog.getLatestDialog().isShowing());
        // An equal count shows the employees were loaded into the spinner again rather than added
        // a second time.
        assertEquals(employees, ((Spinner) shownFragment(director).getView().findViewById(R.id.empname)).getCount());

        View sheet = shownFragment(openTile("staff1", "staff123", 1)).getView();
        TextView comp = sheet.findViewById(R.id.balance_comp);
        // The 0.5 already approved plus the 1 day just approved gives 1.5.
        waitFor(() -> comp.getText().toString().equals("1.5"));
    }
}
