/*
 * Drives the Academic tile's screens for student1. Each test opens the tile through open, taps one
 * sub-menu button, and then waits until the expected texts, toasts or fragments appear. Spinners
 * are moved with pick. Later steps in a test depend on what the earlier ones left on screen, such
 * as the chosen semester or the fragment swapped in from the menu.
 */
package com.CALVAFEN.student;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.SearchLibBook;
import com.CALVAFEN.Student.fragment.StudentLogsAtt;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The Academic tile's sub-menu and its screens. */
@RunWith(RobolectricTestRunner.class)
public class AcademicTest extends AppTestBase {

    /** Logs in as student1, opens the Academic tile and taps the sub-menu button. */
    private static FragmentActivity open(int button) {
        // The third argument picks the tile by its dashboard position, here 3. Every test in this
        // class goes through open, so a change in that position would break them all.
        FragmentActivity host = openTile("student1", "student123", 3);
        host.findViewById(button).performClick();
        // The condition is already true, so nothing is waited for on it; the call is kept only for
        // what waitFor does besides checking its condition.
        waitFor(() -> true);
        return host;
    }

    /**
     * Texts are collected from the whole window's decor view, so a match can come from any
     * fragment on screen, not only the one just shown.
     */
    private static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    /**
     * The view is cast without a check. An id that is not a TextView throws ClassCastException,
     * and an id not on screen throws NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * This only sets the position. Whatever reacts to the new selection is checked through a
     * waitFor after each call rather than at once.
     */
    private static void pick(FragmentActivity host, int spinner, int position) {
        ((Spinner) host.findViewById(spinner)).setSelection(position);
    }

    @Test
    public void subjectWiseAttendanceOfTheSemesterThenItsDailyLog() {
        // The overall 75% is 6 lectures attended of 8, that is 3 of 5 plus 3 of 3. Each subject's
        // row shows its own figure: 3 of 5 gives 60 and 3 of 3 gives 100.
        FragmentActivity host = open(R.id.stu_acad_attendance);
        // Data Structures (Mon/Wed/Fri) 3 of 5 lectures, Digital Electronics (Tue/Thu) 3 of 3.
        waitFor(() -> texts(host).containsAll(Arrays.asList("75%", "Data Structures", "60", "Digital Electronics", "100")));

        // Position 2 is the entry for semester 2, the semester named in the expected toast, which
        // has no attendance.
        pick(host, R.id.SelectSem, 2);
        waitFor(() -> "No attendance found for semester 2".equals(ShadowToast.getTextOfLatestToast()));
        // With no rows, the overall figure must fall to 0% rather than keep the earlier 75%. The
        // toast is checked first, because getTextOfLatestToast only reports the newest toast.
        waitFor(() -> shows(host, "0%"));

        // Tapping the overall figure swaps in the daily log. Each row there gives a date, its
        // weekday and a mark, A or P.
        host.findViewById(R.id.stu_overall_att).performClick();
        waitFor(() -> shownFragment(host) instanceof StudentLogsAtt);
        waitFor(() -> texts(host).containsAll(Arrays.asList("03-07-2026", "Friday", "A", "06-07-2026", "Monday", "P")));
    }

    @Test
    public void lecturesOfTheChosenSubject() {
        FragmentActivity host = open(R.id.stu_acad_lecture);
        // Waiting for all 3 entries makes sure the list is filled before a position is picked. A
        // pick made earlier would have no such entry to select.
        waitFor(() -> ((Spinner) host.findViewById(R.id.spinner_fact_leaveType)).getCount() == 3);
        pick(host, R.id.spinner_fact_leaveType, 1);
        waitFor(() -> shows(host, "Priya Singh") && shows(host, "Stacks") && shows(host, "Slides: Arrays"));

        // The second subject's lectures must replace the first subject's, so Stacks has to
        // disappear rather than stay beside Logic gates.
        pick(host, R.id.spinner_fact_leaveType, 2);
        waitFor(() -> shows(host, "Vikas Mehta") && shows(host, "Logic gates"));
        assertFalse(shows(host, "Stacks"));
    }

    @Test
    public void assignmentsOfTheChosenSubjectOrItsMessage() {
        FragmentActivity host = open(R.id.stu_acad_assignment);
        waitFor(() -> ((Spinner) host.findViewById(R.id.spinner_fact_leaveType)).getCount() == 3);
        pick(host, R.id.spinner_fact_leaveType, 1);
        waitFor(() -> shows(host, "Assignment 1: Linear structures") && shows(host, "13-07-2026"));

        // Here the toast alone is not enough. The first subject's assignment must also leave the
        // screen, so a reply with no assignments has to clear the list.
        pick(host, R.id.spinner_fact_leaveType, 2);
        waitFor(() -> "No assignment found".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !shows(host, "Assignment 1: Linear structures"));
    }

    @Test
    public void resultsWithTheCumulativeGrade() {
        FragmentActivity host = open(R.id.stu_acad_result);
        // 8.10 is the mean of the two semester grades: (7.80 + 8.40) / 2 = 8.10.
        waitFor(() -> shows(host, "7.80") && shows(host, "8.40") && shows(host, "8.10") && shows(host, "PASS"));
    }

    @Test
    public void libraryListsIssuedBooksAndSearchCountsTheCopies() {
        FragmentActivity host = open(R.id.stu_acad_library);
        // One book is Issued and the other Returned, and both are listed, so this list is not
        // limited to books still out.
        waitFor(() -> shows(host, "ACC-1101") && shows(host, "Issued") && shows(host, "ACC-1205") && shows(host, "Returned"));
        waitFor(() -> shows(host, "Digital Design"));

        fragmentMenu(host, R.id.action_list);
        waitFor(() -> shownFragment(host) instanceof SearchLibBook);
        // The toast is read at once, with no wait, so an empty title has to be refused within the
        // click itself.
        host.findViewById(R.id.searchbook_btn).performClick();
        assertEquals("type title name and search", ShadowToast.getTextOfLatestToast());

        ((EditText) host.findViewById(R.id.searchbook)).setText("data struct");
        host.findViewById(R.id.searchbook_btn).performClick();
        // 3 copies, 2 of them out (student1 and student2), 1 on the shelf.
        waitFor(() -> shows(host, "Data Structures Using C") && shows(host, "Reema Thareja") && shows(host, "Oxford"));
        // Three copies make one row, so copies of a title are grouped. The three counts read
        // total, issued and available, and 3 = 2 + 1.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) host.findViewById(R.id.opd_ipd_recyclerview)).getAdapter().getItemCount());
        assertEquals("3 2 1", text(host, R.id.search_book_qty) + " " + text(host, R.id.search_book_issue) + " " + text(host, R.id.search_book_ava));

        ((EditText) host.findViewById(R.id.searchbook)).setText("Astronomy");
        host.findViewById(R.id.searchbook_btn).performClick();
        waitFor(() -> "No book found with this title".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void visionMissionAndOutcomes() {
        FragmentActivity host = open(R.id.stu_acad_vision);
        waitFor(() -> shows(host, "Vision :-") && shows(host, "To be a centre of excellence in technical education."));
        waitFor(() -> shows(host, "PEO1") && shows(host, "PO1") && shows(host, "PSO1") && shows(host, "Design software for real problems."));
    }
}
