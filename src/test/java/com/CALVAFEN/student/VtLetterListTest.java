/*
 * Opens student1's request tile and lists the VT letters with their addressee, stage and a number.
 * Tapping a letter's button opens it only when it is approved. The pending second letter gives a
 * toast, while the approved first one swaps in the letter fragment, passing the document URL under
 * the key vturl.
 */
package com.CALVAFEN.student;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.ShowVtLetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VtLetterListTest extends AppTestBase {

    @Test
    public void lettersShowTheirStagesAndOnlyAnApprovedOneOpens() {
        FragmentActivity host = openTile("student1", "student123", 2);
        host.findViewById(R.id.stu_req_vtletter).performClick();
        waitFor(() -> shows(host, "The HR Manager") && shows(host, "Approved By Director") && shows(host, "30"));
        RecyclerView list = host.findViewById(R.id.recy_stu_leave);
        // Scrolling brings the second row into view, so its texts and its view holder exist.
        list.scrollToPosition(1);
        waitFor(() -> shows(host, "The Plant Head") && shows(host, "Pending By TPO") && shows(host, "15"));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rx_delete).performClick();
        // The toast is read at once, so a letter that is not approved is refused within the click
        // itself.
        assertEquals("Not Approved", ShadowToast.getTextOfLatestToast());

        list.scrollToPosition(0);
        // After scrolling back, the first row needs a layout pass before its view holder exists,
        // which is why this wait is here.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rx_delete).performClick();
        waitFor(() -> shownFragment(host) instanceof ShowVtLetter);
        assertEquals("http://media.example/vt/1001-1.pdf", shownFragment(host).getArguments().getString("vturl"));
    }
}
