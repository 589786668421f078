/*
 * Walks student1 through the feedback tile. The general form is answered and confirmed in its
 * dialog, then each faculty attribute of the first subject is rated before moving on to the next
 * subject. Ratings are set on the spinners inside the list rows. Opening the tile again from the
 * same dashboard checks that the ratings were kept and that the general form is not asked for
 * twice.
 */
package com.CALVAFEN.student;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFormTest extends AppTestBase {

    /**
     * Only rows the list has laid out have a view holder. A row that is not laid out gives null
     * here, and the chained call throws NullPointerException.
     */
    private static Spinner rating(FragmentActivity host, int row) {
        RecyclerView rows = host.findViewById(R.id.recyclerView);
        return rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.spinner);
    }

    @Test
    public void generalFormThenEveryAttributeRatedMovesOnAndIsKept() {
        MainActivity dashboard = dashboardOf("student1", "student123");
        FragmentActivity host = launch(tap(dashboard, 6));
        waitFor(() -> shows(host, "GENERAL FEEDBACK FORM"));
        host.findViewById(R.id.busradioYes).performClick();
        ((EditText) host.findViewById(R.id.buseditext)).setText("The bus is late");
        host.findViewById(R.id.Submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shows(host, "FACULTY FEEDBACK FORM") && shows(host, "Subject Code: CS301") && shows(host, "Clarity of explanation")
                && shows(host, "Course: B.Tech") && shows(host, "Branch: Computer Science"));
        assertEquals("Thank you, your general feedback is submitted", ShadowToast.getTextOfLatestToast());
        host.findViewById(R.id.nxtBtn).performClick();
        // Next is refused while any attribute is still unrated.
        assertEquals("Please Provide feedback for All Attributes...!!!", ShadowToast.getTextOfLatestToast());

        // Rows 0, 1 and 2 are set to positions 7, 8 and 9.
        for (int row = 0; row < 3; row++) {
            rating(host, row).setSelection(row + 7);
        }
        waitFor(() -> true);
        host.findViewById(R.id.prevBtn).performClick(); // there is no subject before the first
        // Previous on the first subject only gives this toast. The screen and its ratings stay as
        // they were, so Next below still works on CS301.
        waitFor(() -> "Select Next Subject".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is changed from 7 to 9. The kept ratings must therefore show the last choice, not
        // the first.
        rating(host, 0).setSelection(9);
        waitFor(() -> true);
        host.findViewById(R.id.nxtBtn).performClick();
        waitFor(() -> shows(host, "Subject Code: CS302") && shows(host, "Name of Subject: Digital Electronics"));

        // Opened again, the screen skips the general form and shows the saved ratings.
        FragmentActivity again = launch(tap(dashboard, 6));
        // All three rows must be laid out, because rating reads each row's view holder.
        waitFor(() -> shows(again, "FACULTY FEEDBACK FORM") && ((RecyclerView) again.findViewById(R.id.recyclerView)).getChildCount() == 3);
        // Each item's text equals the position set above: row 0 was changed to 9, row 1 kept 8 and
        // row 2 kept 9.
        assertEquals("9 8 9", rating(again, 0).getSelectedItem() + " " + rating(again, 1).getSelectedItem() + " " + rating(again, 2).getSelectedItem());
    }
}
