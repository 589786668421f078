/*
 * Robolectric tests of complaints, from filing through replies and forwarding. A student's
 * complaint reaches the HOD's students tab; the HOD replies and the student reads the reply, and a
 * reply that cannot be sent keeps its text. A staff complaint is forwarded by the director to
 * another HOD, whose staff tab then lists only that complaint. Screens that a row button starts
 * are launched by hand from the recorded intent.
 */
package com.CALVAFEN.requests;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** Complaints: filed by a student or a staff member, answered and forwarded by the HOD, director and registrar. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest extends AppTestBase {

    /**
     * Computed once when the class loads, in the same dd-MM-yyyy form that the rows show.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    /**
     * Subject validation runs on this tap, so a missing subject is reported by a toast before
     * anything is sent.
     */
    private static void send(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.faculty_complain)).setText(text);
        screen.findViewById(R.id.faculty_send_complain).performClick();
    }

    /** The "Complain/Request" screen's tab (0 staff, 1 students): its list. */
    private static RecyclerView tab(FragmentActivity host, int tab) {
        waitFor(() -> host.findViewById(R.id.tabs) != null);
        ((TabLayout) host.findViewById(R.id.tabs)).getTabAt(tab).select();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) host.findViewById(R.id.viewPager)).getAdapter();
        waitFor(() -> pages.getItem(tab).getView() != null);
        return pages.getItem(tab).getView().findViewById(R.id.leaveRV);
    }

    /** Taps the row's button and returns the screen that it starts. */
    private static Activity open(Activity host, View button) {
        // Robolectric only records the started intent, so the screen is launched here from that
        // intent.
        button.performClick();
        return launch(waitForStarted(host));
    }

    @Test
    public void studentComplainsTheHodRepliesAndTheStudentReadsTheReply() {
        FragmentActivity student = openTile("student1", "student123", 5);
        send(student, "Water cooler of block B is not working.");
        // Checked without waiting: the empty-subject toast appears during the tap itself.
        assertEquals("Please Select Subject", ShadowToast.getTextOfLatestToast());
        // For students the subject is a spinner; index 6 is the water cooler subject that the row
        // then shows.
        select(student.findViewById(R.id.faculty_subject), 6);
        send(student, "Water cooler of block B is not working.");
        rowWith(student.findViewById(R.id.recy_stu_leave), "Basic Amenities Related issue(water cooler)", "Water cooler of block B is not working.");

        FragmentActivity hod = openTile("hod1", "hod123", 5);
        // Tab 1 of the HOD's screen holds the students' complaints.
        View complaint = rowWith(tab(hod, 1), "Aman Sharma", "Basic Amenities Related issue(water cooler)",
                "Water cooler of block B is not working.", TODAY);
        Activity reply = open(hod, complaint.findViewById(R.id.Reply));
        RecyclerView thread = reply.findViewById(R.id.replyRV);
        // The thread's first message joins the subject and the text with ": ".
        rowWith(thread, "Aman Sharma", "Basic Amenities Related issue(water cooler): Water cooler of block B is not working.");
        ((EditText) reply.findViewById(R.id.msg)).setText("A plumber will fix it today.");
        reply.findViewById(R.id.send).performClick();
        rowWith(thread, "Sunil Verma", "A plumber will fix it today."); // on the right: the HOD's own

        FragmentActivity again = openTile("student1", "student123", 5);
        View mine = rowWith(again.findViewById(R.id.recy_stu_leave), "Water cooler of block B is not working.");
        Activity conversation = open(again, mine.findViewById(R.id.stu_leave_status));
        rowWith(conversation.findViewById(R.id.replyRV), "Sunil Verma", "A plumber will fix it today.");
        server.stop();
        EditText answer = conversation.findViewById(R.id.msg);
        answer.setText("Thank you.");
        tapAndExpect(conversation.findViewById(R.id.send), "Network error, reply not sent");
        // After the network error the reply text is left in the field.
        assertEquals("Thank you.", answer.getText().toString()); // kept, to be sent again
    }

    @Test
    public void staffComplainsTheDirectorForwardsItToAnotherHod() {
        // For staff the subject is a text field, not a spinner, so it is typed in below.
        FragmentActivity staff = openTile("staff1", "staff123", 6);
        send(staff, "The lab printer is out of toner.");
        assertEquals("Please Enter Subject", ShadowToast.getTextOfLatestToast());
        ((EditText) staff.findViewById(R.id.faculty_subject)).setText("Printer");
        send(staff, "The lab printer is out of toner.");
        rowWith(staff.findViewById(R.id.recy_stu_leave), "Printer", "The lab printer is out of toner.");

        FragmentActivity director = openTile("director1", "director123", 11);
        // Vikas Mehta's row is found first, so the staff tab has loaded before the forward row is
        // sought.
        rowWith(tab(director, 0), "Vikas Mehta", "Projector not working");
        Activity forward = open(director, rowWith(tab(director, 0), "Priya Singh", "Printer").findViewById(R.id.Forward));
        Spinner to = forward.findViewById(R.id.empname);
        // The forward screen loads its user list; nine entries with Kavita Rao at index 4 means
        // the list is complete.
        waitFor(() -> to.getCount() == 9 && "Kavita Rao".equals(to.getItemAtPosition(4)));
        ((EditText) forward.findViewById(R.id.msg)).setText("Please arrange toner.");
        forward.findViewById(R.id.send).performClick();
        // Sending with a message but no chosen user is refused with this toast.
        assertEquals("Please select user", ShadowToast.getTextOfLatestToast());
        // The second argument, false, selects without animation.
        to.setSelection(4, false);
        ((EditText) forward.findViewById(R.id.msg)).setText("Please arrange toner.");
        forward.findViewById(R.id.send).performClick();
        waitFor(() -> "Complaint forwarded to Kavita Rao".equals(ShadowToast.getTextOfLatestToast()));
        // The forward history shows the director as sender, with the target user named in the
        // message.
        rowWith(forward.findViewById(R.id.forwardRV), "Rajesh Kumar", "Forwarded to Kavita Rao: Please arrange toner.");

        RecyclerView forwarded = tab(openTile("hod2", "hod234", 5), 0);
        rowWith(forwarded, "Priya Singh", "Printer", "The lab printer is out of toner.");
        // hod2 receives exactly the one complaint forwarded to them.
        assertEquals(1, forwarded.getAdapter().getItemCount());
    }
}
