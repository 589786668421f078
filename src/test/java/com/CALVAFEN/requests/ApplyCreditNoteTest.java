/*
 * End-to-end Robolectric tests of credit notes against the test server. A staff member applies for
 * one, the director reviews and approves it in a dialog, and the registrar's list and the
 * director's rebound list both show the new status. Other tests check that a failed submission
 * keeps the form, and that the director's month search finds one forwarded note. Each step polls
 * with waitFor until the expected toast, dialog or fragment appears.
 */
package com.CALVAFEN.requests;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.director.fragment.SearchedCreditNoteFrag;
import com.CALVAFEN.director.fragment.SearchingCreditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplyCreditNoteTest extends AppTestBase {

    @Test
    public void facultyAppliesTheDirectorApprovesAndTheRegistrarSeesIt() {
        // Logs in as staff1 and opens the dashboard tile at index 4, the credit note form.
        FragmentActivity staff = openTile("staff1", "staff123", 4);
        ((EditText) staff.findViewById(R.id.Subject)).setText("Invigilation on Sunday");
        ((EditText) staff.findViewById(R.id.respected_sir)).setText("I was on invigilation duty.");
        // The first apply has a subject and a message but no date rows yet, and it must be refused
        // with the "failed" toast.
        staff.findViewById(R.id.stu_leave_btn_apply).performClick();
        waitFor(() -> "failed".equals(ShadowToast.getTextOfLatestToast()));

        staff.findViewById(R.id.select_date).performClick(); // the picker opens at today
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Rows show dates as dd-MM-yyyy, so today is formatted the same way to find its row.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        RecyclerView dates = staff.findViewById(R.id.recycler_view);
        // Marking the single date as half a day is what makes the toast report 0.5 day(s).
        rowWith(dates, today).findViewById(R.id.half_day).performClick();
        staff.findViewById(R.id.stu_leave_btn_apply).performClick();
        waitFor(() -> "Credit note of 0.5 day(s) applied".equals(ShadowToast.getTextOfLatestToast()));

        FragmentActivity director = openTile("director1", "director123", 1);
        RecyclerView notes = director.findViewById(R.id.creditNoteFrag);
        // The date and day-type columns end in a newline because they hold one line per date; the
        // search test below shows two dates as "04-10-2026\n11-10-2026\n".
        View note = rowWith(notes, "Priya Singh", today + "\n", "Half Day\n", "0.5", "Computer Science", "Assistant Professor",
                "Pending By HR", "Pending By Director");
        note.findViewById(R.id.View).performClick();
        // Waits for the dialog that carries the subject field, not just any dialog, since earlier
        // dialogs such as the date picker may still be the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.subject) != null);
        Dialog view = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(view.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Priya Singh", "Invigilation on Sunday", "Message : I was on invigilation duty.")));
        view.findViewById(R.id.Approve).performClick();

        FragmentActivity registrar = openTile("registrar1", "registrar123", 11);
        // The registrar, at tile index 11, must see the note in the state the director just set.
        rowWith(registrar.findViewById(R.id.creditNoteFrag), "Priya Singh", today + "\n", "Approved By Director");
        notes.getAdapter().notifyDataSetChanged(); // the rows are bound again, as after a scroll
        // After the rebind, the director's own row must show the approval too, not the values it
        // was bound with before.
        rowWith(notes, "Priya Singh", today + "\n", "Approved By Director");
    }

    @Test
    public void creditNoteThatCannotBeSentIsNotTakenForSubmittedAndStaysOnTheScreen() {
        FragmentActivity staff = openTile("staff1", "staff123", 4);
        EditText subject = staff.findViewById(R.id.Subject);
        subject.setText("Invigilation on Sunday");
        ((EditText) staff.findViewById(R.id.respected_sir)).setText("I was on invigilation duty.");
        staff.findViewById(R.id.select_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server is stopped only after the form is filled in, so only the submission itself
        // fails.
        server.stop();
        staff.findViewById(R.id.stu_leave_btn_apply).performClick();

        waitFor(() -> "failed".equals(ShadowToast.getTextOfLatestToast()));
        // The form is still on screen and keeps its subject, so the user can send it again.
        assertTrue(subject.isAttachedToWindow());
        assertEquals("Invigilation on Sunday", subject.getText().toString());
    }

    @Test
    public void directorSearchesTheForwardedCreditNotesOfAMonth() {
        FragmentActivity director = openTile("director1", "director123", 1);
        menu(director, R.id.action_list);
        waitFor(() -> shownFragment(director) instanceof SearchingCreditFragment);
        select(director.findViewById(R.id.month), 9); // October
        // 2026 - 2009 = 17 is the year spinner's index for 2026.
        select(director.findViewById(R.id.year), 2026 - 2009);
        select(director.findViewById(R.id.leave_status), 4); // Forwarded
        // Tapping rx_delete runs the search; the results fragment then replaces the form.
        director.findViewById(R.id.rx_delete).performClick();

        waitFor(() -> shownFragment(director) instanceof SearchedCreditNoteFrag);
        RecyclerView found = director.findViewById(R.id.creditNoteFrag);
        // One note holds two dates, a full and a half day, which gives 1.0 + 0.5 = 1.5.
        rowWith(found, "Vikas Mehta", "04-10-2026\n11-10-2026\n", "Full Day\nHalf Day\n", "1.5", "Mechanical",
                "Approved By HR", "Pending By Director");
        // Only this forwarded note matches the month.
        assertEquals(1, found.getAdapter().getItemCount());
    }
}
