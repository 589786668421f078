/*
 * Robolectric tests of the director's certificate approval screen, whose tabs split each
 * certificate kind into pending and declined lists. Helpers reopen the screen and pick a tab, find
 * a row by its visible texts while scrolling, and open a student's request history. The tests
 * decline and approve bonafide, character, transfer and VT requests, then log in as the student to
 * check the resulting statuses. One test stops the server to show that a failed decision leaves
 * the row unchanged.
 */
package com.CALVAFEN.requests;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.StuCertificate;
import com.CALVAFEN.Student.fragment.StudentGetVtLterListFrag;
import com.CALVAFEN.myglobalapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ApproveCertificateFragmentTest extends AppTestBase {

    /**
     * Tab indices: for each kind, VT, bonafide, character (CC) and transfer (TC), the pending tab
     * comes first and the declined tab second.
     */
    private static final int VT_PENDING = 0, VT_DECLINED = 1, BONAFIDE_PENDING = 2, BONAFIDE_DECLINED = 3,
            CC_PENDING = 4, CC_DECLINED = 5, TC_PENDING = 6, TC_DECLINED = 7;

    /** Opens the director's "Approve Certificate" tile afresh and shows the tab's list. */
    private static RecyclerView tab(MainActivity director, int tab) {
        // Opening a new host on each call means the list is loaded again after earlier decisions,
        // not reused from a previous screen.
        FragmentActivity host = launch(tap(director, 2));
        waitFor(() -> host.findViewById(R.id.tabs) != null);
        ((TabLayout) host.findViewById(R.id.tabs)).getTabAt(tab).select();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) host.findViewById(R.id.viewPager)).getAdapter();
        // The page's fragment needs a view before its list can be looked up.
        waitFor(() -> pages.getItem(tab).getView() != null);
        return pages.getItem(tab).getView().findViewById(R.id.creditNoteFrag);
    }

    /** The row showing all the texts, scrolling through the list as a user does. */
    private static View row(RecyclerView list, String... texts) {
        // One-element arrays, because the lambda can only capture effectively final locals; they
        // keep the found row and the scroll position from one poll to the next.
        View[] found = new View[1];
        int[] next = {0};
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visibleTexts(list.getChildAt(i)).containsAll(Arrays.asList(texts))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            // Each poll without a match scrolls one step further, wrapping by modulo: with 3 items
            // the positions go 0, 1, 2, 0 and so on. Nothing scrolls while the adapter is missing
            // or empty.
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            }
            return false;
        });
        return found[0];
    }

    /** The student's Request tile, then the screen that the button opens; returns its list. */
    private static RecyclerView studentList(String user, String password, int button, Class<?> screen, int list) {
        // Tile index 2 is the student's Request tile; the button then chooses which request screen
        // is shown.
        FragmentActivity host = launch(tap(dashboardOf(user, password), 2));
        host.findViewById(button).performClick();
        waitFor(() -> screen.isInstance(shownFragment(host)));
        return host.findViewById(list);
    }

    @Test
    public void directorDeclinesThenApprovesABonafideAndTheStudentSeesIt() {
        MainActivity director = dashboardOf("director1", "director123");
        // A declined request leaves the pending tab and must then be found in the declined tab,
        // where it is approved.
        tapAndExpect(row(tab(director, BONAFIDE_PENDING), "Neha Gupta", "Bank Loan", "Pending").findViewById(R.id.decline),
                "Bonafide Certificate of Neha Gupta declined");
        tapAndExpect(row(tab(director, BONAFIDE_DECLINED), "Neha Gupta", "Bank Loan", "Declined").findViewById(R.id.Approve),
                "Bonafide Certificate of Neha Gupta approved");

        RecyclerView history = studentList("student2", "student234", R.id.stu_req_certificate, StuCertificate.class, R.id.listcrtifi);
        // The student's history must show the request's final state, approved.
        row(history, "20-11-2026", "Bonafide Certificate", "Approved");
    }

    @Test
    public void directorApprovesPendingAndDeclinedCharacterAndTransferCertificates() {
        MainActivity director = dashboardOf("director1", "director123");
        RecyclerView pendingCc = tab(director, CC_PENDING);
        tapAndExpect(row(pendingCc, "Neha Gupta", "Pending").findViewById(R.id.Approve),
                "Character Certificate of Neha Gupta approved");
        pendingCc.getAdapter().notifyDataSetChanged(); // the rows are bound again, as after a scroll
        row(pendingCc, "Neha Gupta", "Approved");
        tapAndExpect(row(tab(director, CC_DECLINED), "Rohit Yadav", "Declined").findViewById(R.id.Approve),
                "Character Certificate of Rohit Yadav approved");
        tapAndExpect(row(tab(director, TC_PENDING), "Rohit Yadav", "Pending").findViewById(R.id.decline),
                "Transfer Certificate of Rohit Yadav declined");
        RecyclerView declined = tab(director, TC_DECLINED);
        row(declined, "Rohit Yadav", "Declined");
        // After this decline Rohit Yadav has two declined transfer certificates; the wait makes
        // sure both are loaded before the first row is approved.
        waitFor(() -> declined.getAdapter().getItemCount() == 2);
        tapAndExpect(declined.getChildAt(0).findViewById(R.id.Approve), "Transfer Certificate of Rohit Yadav approved");

        RecyclerView history = studentList("student3", "student345", R.id.stu_req_certificate, StuCertificate.class, R.id.listcrtifi);
        row(history, "01-10-2026", "Character Certificate", "Approved");
        row(history, "01-10-2026", "Transfer Certificate", "Approved");
        // The other declined transfer certificate, dated 25-11-2026, is still declined in the
        // student's history.
        row(history, "25-11-2026", "Transfer Certificate", "Declined");
    }

    @Test
    public void directorDeclinesThenApprovesAVtLetterAndTheStudentSeesEachStage() {
        MainActivity director = dashboardOf("director1", "director123");
        // A VT row shows three separate stages: Director and TPO pending, HOD approved.
        View pending = row(tab(director, VT_PENDING), "Aman Sharma", "Indore, Sector 3, Pithampur", "01-12-2026", "15-12-2026", "15",
                "Pending By Director", "Pending By TPO", "Approved By HOD");
        tapAndExpect(pending.findViewById(R.id.decline), "VT letter of Aman Sharma declined by Director");
        tapAndExpect(row(tab(director, VT_DECLINED), "Aman Sharma", "Declined By Director").findViewById(R.id.Approve),
                "VT letter of Aman Sharma approved by Director");

        RecyclerView letters = studentList("student1", "student123", R.id.stu_req_vtletter, StudentGetVtLterListFrag.class, R.id.recy_stu_leave);
        // The student's list must show each stage: HOD approved, TPO still pending, Director
        // approved after the earlier decline.
        row(letters, "The Plant Head", "Approved By HOD", "Pending By TPO", "Approved By Director");
    }

    @Test
    public void aDecisionThatNeverReachesTheServerLeavesTheRowAsItWas() {
        RecyclerView pending = tab(dashboardOf("director1", "director123"), TC_PENDING);
        View request = row(pending, "Rohit Yadav", "Pending");
        // The server is stopped after the row is found, so only the decision's request fails.
        server.stop();
        tapAndExpect(request.findViewById(R.id.decline), "Please check internet connection");
        // The row still reads Pending, so the failed decline was not applied on screen.
        row(pending, "Rohit Yadav", "Pending");
    }
}
