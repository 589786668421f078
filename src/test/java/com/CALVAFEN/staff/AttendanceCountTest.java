/*
 * Robolectric test of the director's head-count screen, reached from dashboard tile 13. Submitting
 * with nothing chosen and then with a count above the class strength must each be refused with a
 * toast. A valid count of 1 is saved; class monitoring for the same date must then list the
 * lecture with 1 present, and no further toast may appear.
 */
package com.CALVAFEN.staff;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.director.activity.DirectorMainClass;
import com.CALVAFEN.myglobalapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AttendanceCountTest extends AppTestBase {

    @Test
    public void headCountIsCheckedAgainstTheClassAndShowsInClassMonitoring() {
        MainActivity dashboard = dashboardOf("director1", "director123");
        DirectorMainClass host = launch(tap(dashboard, 13));
        Spinner classes = host.findViewById(R.id.byclass), rooms = host.findViewById(R.id.room);
        // Both spinners load from the server, and four entries each means both have loaded.
        waitFor(() -> classes.getCount() == 4 && rooms.getCount() == 4);
        assertEquals("B.Tech Computer Science Sem 3", classes.getItemAtPosition(1));

        host.findViewById(R.id.tech_submit_cource).performClick();
        // Submitting with no class, room, section or lecture chosen names all four in one toast.
        waitFor(() -> "Select the class, the room, the section and the lecture".equals(ShadowToast.getTextOfLatestToast()));

        select(classes, 1);
        select(rooms, 1);
        select(host.findViewById(R.id.section), 1);
        select(host.findViewById(R.id.lecture), 3);
        ((EditText) host.findViewById(R.id.presentdate)).setText("14-12-2026");
        ((EditText) host.findViewById(R.id.Count)).setText("5");
        waitFor(() -> true);
        host.findViewById(R.id.tech_submit_cource).performClick();
        // Section A of the chosen class has a strength of 1, so a head count of 5 is refused.
        waitFor(() -> "The head count can be at most 1, the strength of B.Tech Computer Science Sem 3 (A)".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) host.findViewById(R.id.Count)).setText("1");
        host.findViewById(R.id.tech_submit_cource).performClick();
        // The latest dialog closing marks the end of the save.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The toast count is taken here so that any later toast can be detected.
        int toasts = ShadowToast.shownToastCount();

        // ClassMonitoringTest.monitor opens class monitoring for the given date from the same
        // dashboard and returns its list of lectures.
        RecyclerView lectures = ClassMonitoringTest.monitor(dashboard, "14-12-2026");
        assertTrue(visibleTexts(lectures).contains("B.Tech Computer Science Sem 3 (A), 1 present"));
        assertEquals(toasts, ShadowToast.shownToastCount()); // the count was saved without a complaint
    }
}
