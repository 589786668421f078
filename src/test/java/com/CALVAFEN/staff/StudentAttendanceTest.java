/*
 * Checks that a student's attendance mark is kept. The teacher marks a student present and reopens
 * the list to find it checked, then switches to absent, rebinds the row and reopens once more.
 * students is called three times on the same dashboard. Each call launches the tile again and
 * repeats the subject check, so every reopen reloads the marks instead of reusing a view.
 */
package com.CALVAFEN.staff;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;
import com.CALVAFEN.teacher.studantAttandance.stuAttandanceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentAttendanceTest extends AppTestBase {

    /** Student Attendance tile: picks the subject and Lecture-3 (section A, today) and returns the students listed. */
    private static RecyclerView students(MainActivity dashboard) {
        FacultyMainClass host = launch(tap(dashboard, 10));
        Spinner subjects = host.findViewById(R.id.spinner_tech_sub);
        // The subject spinner fills asynchronously, and three entries means the subjects have
        // arrived.
        waitFor(() -> subjects.getCount() == 3);
        assertEquals("Data Structures - B.Tech Computer Science Sem 3", subjects.getItemAtPosition(1));
        host.findViewById(R.id.tech_submit_cource).performClick();
        // Submitting before a subject is chosen must be refused with a toast.
        waitFor(() -> "Please Select Subject ".equals(ShadowToast.getTextOfLatestToast()));

        select(subjects, 1);
        select(host.findViewById(R.id.spinner_tech_lecture), 3);
        waitFor(() -> true);
        host.findViewById(R.id.tech_submit_cource).performClick();
        waitFor(() -> shownFragment(host) instanceof stuAttandanceFragment);
        RecyclerView list = host.findViewById(R.id.opd_ipd_recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void teacherMarksAStudentPresentAndTheMarkIsThereWhenTheListIsOpenedAgain() {
        MainActivity dashboard = dashboardOf("staff1", "staff123");
        RecyclerView list = students(dashboard);
        assertEquals(1, list.getChildCount()); // the class's section A
        assertTrue(visibleTexts(list.getChildAt(0)).containsAll(Arrays.asList("Aman Sharma", "0901CS181001")));
        RadioButton present = list.getChildAt(0).findViewById(R.id.rb_present);
        // The row starts unmarked, so a checked button later can only come from the saved mark.
        assertFalse(present.isChecked());
        present.performClick();

        RecyclerView again = students(dashboard);
        waitFor(() -> ((RadioButton) again.getChildAt(0).findViewById(R.id.rb_present)).isChecked());

        // Changed to absent, then the row is bound again, as after a scroll: it stays absent.
        ((RadioButton) again.getChildAt(0).findViewById(R.id.rb_absent)).performClick();
        // notifyDataSetChanged is called on every poll, so each check reads a freshly bound row
        // rather than the one just clicked.
        waitFor(() -> {
            again.getAdapter().notifyDataSetChanged();
            return ((RadioButton) again.getChildAt(0).findViewById(R.id.rb_absent)).isChecked();
        });
        RecyclerView third = students(dashboard);
        // The third open must show absent, which shows the change was saved and not only kept on
        // screen.
        waitFor(() -> ((RadioButton) third.getChildAt(0).findViewById(R.id.rb_absent)).isChecked());
    }
}
