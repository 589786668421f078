/*
 * Tests the director's class monitoring screen, where a scheduled lecture is marked engaged, not
 * engaged or engaged by another faculty member. Each test starts with monitor, which opens the
 * dashboard tile, fills the date, picks the lecture, submits and waits for the lecture list. The
 * outcome is then checked from the other side by reading the affected teacher's Daily Lectures
 * page through DailyLectureTest.lecturesOf. A mark therefore counts only if it reaches the
 * timetable another user sees.
 */
package com.CALVAFEN.staff;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.director.activity.DirectorMainClass;
import com.CALVAFEN.director.fragment.ClassMonitoringData;
import com.CALVAFEN.director.fragment.EngagedByOtherFragment;
import com.CALVAFEN.myglobalapp.MainActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassMonitoringTest extends AppTestBase {

    /** From the director's dashboard: Class Monitoring for Lecture-3 of the day; returns the list of lectures. */
    static RecyclerView monitor(MainActivity dashboard, String date) {
        // The result is assigned as a DirectorMainClass, so dashboard tile 12 must lead to that
        // activity.
        DirectorMainClass host = launch(tap(dashboard, 12));
        ((EditText) host.findViewById(R.id.teach_date)).setText(date);
        select(host.findViewById(R.id.spinner_tech_lecture), 3);
        // The condition is always true; the wait only lets waitFor's own pass run between the
        // spinner selection and the submit click.
        waitFor(() -> true);
        host.findViewById(R.id.tech_submit_cource).performClick();
        waitFor(() -> shownFragment(host) instanceof ClassMonitoringData);
        RecyclerView list = host.findViewById(R.id.recycler_view_attendance);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void lectureMarkedNotEngagedNeedsAReasonAndShowsInTheTeachersTimetable() throws Exception {
        RecyclerView lectures = monitor(dashboardOf("director1", "director123"), "14-12-2026");
        assertEquals(1, lectures.getChildCount());
        assertTrue(visibleTexts(lectures).containsAll(Arrays.asList("Priya Singh", "B.Tech Computer Science Sem 3 (A)", "Lecture-3", "Data Structures")));

        // The first attempt leaves the remark empty and must be refused with a toast. The dialog
        // is fetched again after the second click, so the remark goes into the dialog that click
        // opened.
        lectures.getChildAt(0).findViewById(R.id.notengaged).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.btnOk).performClick();
        waitFor(() -> "Give the reason why the lecture was not engaged".equals(ShadowToast.getTextOfLatestToast()));
        lectures.getChildAt(0).findViewById(R.id.notengaged).performClick();
        reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.remark)).setText("Class was left unattended");
        reason.findViewById(R.id.btnOk).performClick();
        waitFor(() -> "Lecture-3 of Data Structures marked not engaged".equals(ShadowToast.getTextOfLatestToast()));

        // This reads the teacher's timetable for month position 11 and the given year. The
        // asserted row must carry the remark typed into the dialog.
        String page = DailyLectureTest.lecturesOf("staff1", "staff123", 9, 11, "2026");
        assertTrue(page, page.contains("<td>14-12-2026</td><td>Lecture-3</td><td>Data Structures</td><td>B.Tech Computer Science Sem 3 (A)</td><td>Not engaged: Class was left unattended</td>"));
    }

    @Test
    public void lectureMarkedEngagedWhileTheServerCannotBeReachedIsNotShownAsDone() {
        RecyclerView lectures = monitor(dashboardOf("director1", "director123"), "14-12-2026");
        // The server is stopped only after the list has loaded, so just the engaged save fails.
        server.stop();
        lectures.getChildAt(0).findViewById(R.id.engaged).performClick();

        waitFor(() -> "Unable to save".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save must not end in a SweetAlertDialog, which would present the lecture as
        // done.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
    }

    @Test
    public void lectureEngagedByAnotherFacultyShowsInTheSubstitutesTimetable() throws Exception {
        RecyclerView lectures = monitor(dashboardOf("director1", "director123"), "14-12-2026");
        // The list's context is its hosting activity, so the cast recovers the host that monitor
        // started.
        DirectorMainClass host = (DirectorMainClass) lectures.getContext();
        lectures.getChildAt(0).findViewById(R.id.engagedbyother).performClick();
        waitFor(() -> shownFragment(host) instanceof EngagedByOtherFragment);

        select(host.findViewById(R.id.lecture), 1); // Theory: the class's faculty
        Spinner faculty = host.findViewById(R.id.faculty);
        // The faculty spinner fills only after the lecture type is chosen. Waiting for two entries
        // shows that the list arrived before one is picked.
        waitFor(() -> faculty.getCount() == 2);
        assertEquals(Arrays.asList("Priya Singh", "Vikas Mehta"), Arrays.asList(faculty.getItemAtPosition(0), faculty.getItemAtPosition(1)));
        select(faculty, 1);
        waitFor(() -> true);
        ((EditText) host.findViewById(R.id.teach_date)).setText("Swapped with Digital Electronics");
        host.findViewById(R.id.tech_submit_cource).performClick();
        waitFor(() -> "Lecture-3 of Data Structures engaged by Vikas Mehta".equals(ShadowToast.getTextOfLatestToast()));

        // The substitute's timetable shows the lecture as engaged for the class's own teacher.
        String page = DailyLectureTest.lecturesOf("staff2", "staff234", 9, 11, "2026");
        assertTrue(page, page.contains("<td>14-12-2026</td><td>Lecture-3</td><td>Data Structures</td><td>B.Tech Computer Science Sem 3 (A)</td><td>Engaged for Priya Singh</td>"));
    }
}
