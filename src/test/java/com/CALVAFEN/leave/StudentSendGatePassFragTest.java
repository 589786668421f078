/*
 * Checks a gate pass from the student's Request menu (tile 2) to the director's gate-pass tile
 * (tile 3) and back to the student's list, including the refusal of an empty reason.
 */
package com.CALVAFEN.leave;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentSendGatePassFragTest extends AppTestBase {

    private static View open(String user, String password, int tile) {
        FragmentActivity host = openTile(user, password, tile);
        return shownFragment(host).getView();
    }

    /**
     * Each call logs in again and returns the gate-pass screen of a new host.
     */
    private static View gatePassScreen() {
        View menu = open("student1", "student123", 2);
        menu.findViewById(R.id.stu_req_gatepass).performClick();
        // The menu view's context is its host activity; after the tap, that host shows the
        // gate-pass fragment.
        return shownFragment((FragmentActivity) menu.getContext()).getView();
    }

    @Test
    public void studentAsksForAGatePassAndTheDirectorApprovesIt() {
        View screen = gatePassScreen();
        screen.findViewById(R.id.stu_gatepass_btn_apply).performClick();
        // Read right after the click without any wait, so the refusal comes straight from the
        // click.
        assertEquals("Please submit reason first", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.stu_gatepas_reason)).setText("Bank work in the city");
        screen.findViewById(R.id.stu_gatepass_btn_apply).performClick();
        waitFor(() -> "Gate pass requested".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView mine = screen.findViewById(R.id.recy_stu_leave);
        rowWith(mine, "Pending By HOD");
        // The list holds only the new pass.
        assertEquals(1, mine.getAdapter().getItemCount());

        View approvals = open("director1", "director123", 3);
        View request = rowWith(approvals.findViewById(R.id.gatePassList), "Aman Sharma");
        assertTrue(visibleTexts(request).contains("0901CS181001"));
        assertTrue(visibleTexts(request).contains("Pending By HOD"));
        // The director approves a pass that still reads Pending By HOD.
        request.findViewById(R.id.Approve).performClick();
        waitFor(() -> "Status uploaded".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView passes = approvals.findViewById(R.id.gatePassList);
        passes.getAdapter().notifyDataSetChanged(); // the rows are bound again, as after a scroll
        rowWith(passes, "Aman Sharma", "Approved");

        // A freshly opened gate-pass screen shows the student the director's approval.
        rowWith(gatePassScreen().findViewById(R.id.recy_stu_leave), "Approved By Director");
    }
}
