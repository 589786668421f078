/*
 * Follows a student leave from the student's Request screen to the HOD's student tab and back. The
 * student applies and checks the pending status in the row's dialog. The HOD approves from the
 * second pager page, and the student's dialog then names the approver. reloadUntil stands in for
 * waitFor where the approval shows neither a toast nor a change without a reload.
 */
package com.CALVAFEN.leave;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.hod.activity.HodMainClass;
import com.CALVAFEN.hod.fragment.HodGettingStutedentDetails;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudantSendLeaveFragTest extends AppTestBase {

    /** Opens the Request tile's Leave screen of the student. */
    private static View leaveScreen(String user, String password) {
        // Tile 2 opens the Request menu; its leave button replaces the shown fragment, so the
        // fragment is looked up again.
        StudantMainClass host = openTile(user, password, 2);
        shownFragment(host).getView().findViewById(R.id.stu_req_leave).performClick();
        return shownFragment(host).getView();
    }

    /** Reloads until the condition holds: the app's silent calls give nothing else to wait on. */
    private static void reloadUntil(Runnable reload, BooleanSupplier condition) throws InterruptedException {
        // Up to 20 reloads, each checked up to 25 times 20 ms apart: at most 500 checks and about
        // 10 seconds of sleep before the AssertionError.
        for (int i = 0; i < 20; i++) {
            reload.run();
            for (int j = 0; j < 25; j++) {
                // Runs the tasks posted to the main thread, so replies handled there reach the
                // views before the condition is read.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (condition.getAsBoolean()) {
                    return;
                }
                Thread.sleep(20);
            }
        }
        throw new AssertionError("timed out");
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void studentAppliesTheHodApprovesAndTheStudentSeesWhoApproved() throws Exception {
        View screen = leaveScreen("student1", "student123");
        // With no leave yet, the empty list is announced by this toast.
        waitFor(() -> "No leave applied yet".equals(ShadowToast.getTextOfLatestToast()));
        ((Spinner) screen.findViewById(R.id.leave_type)).setSelection(1);
        ((EditText) screen.findViewById(R.id.stu_leave_from_date)).setText("2-11-2026");
        ((EditText) screen.findViewById(R.id.stu_leave_to_date)).setText("3-11-2026");
        ((EditText) screen.findViewById(R.id.stu_leave_reason)).setText("Cousin's wedding");
        screen.findViewById(R.id.stu_leave_btn_apply).performClick();

        waitFor(() -> "Leave applied successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Dates were typed without leading zeros; the row shows them padded, 02-11-2026 and
        // 03-11-2026.
        View row = rowWith(screen.findViewById(R.id.recy_stu_leave), "02-11-2026");
        assertTrue(visibleTexts(row).contains("03-11-2026"));
        row.findViewById(R.id.stu_leave_status).performClick();
        assertEquals("Pending", dialogText(R.id.fact_ondutytype));
        assertEquals("Cousin's wedding", dialogText(R.id.fact_leavepurpose));

        HodMainClass hod = openTile("hod1", "hod123", 0);
        ((ViewPager) hod.findViewById(R.id.viewPager)).setCurrentItem(1);
        // A pass through waitFor after the page change, before the fragments are searched.
        waitFor(() -> true);
        HodGettingStutedentDetails students = null;
        for (Fragment f : hod.getSupportFragmentManager().getFragments()) {
            if (f instanceof HodGettingStutedentDetails) {
                students = (HodGettingStutedentDetails) f;
            }
        }
        RecyclerView requests = students.getView().findViewById(R.id.leaveRV);
        View request = rowWith(requests, "Aman Sharma");
        assertEquals("PENDING", ((TextView) request.findViewById(R.id.LeaveStudentStatus)).getText().toString());
        assertTrue(visibleTexts(request).contains("0901CS181001"));
        request.findViewById(R.id.ApproveLeave).performClick();
        HodGettingStutedentDetails list = students;
        // The approval gives no toast here, so the list is refreshed until the row reads APPROVED.
        reloadUntil(list::onRefresh, () -> visibleTexts(rowWith(requests, "Aman Sharma")).contains("APPROVED"));

        View again = leaveScreen("student1", "student123");
        rowWith(again.findViewById(R.id.recy_stu_leave), "02-11-2026").findViewById(R.id.stu_leave_status).performClick();
        assertEquals("Approved", dialogText(R.id.fact_ondutytype));
        // The approved-by field names the HOD who approved the leave.
        assertEquals("Sunil Verma", dialogText(R.id.stuleave_app_by));
    }
}
