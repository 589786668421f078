/*
 * Checks the dashboard each kind of user reaches after login: how many tiles it shows and, for a
 * tapped tile, which host activity it starts and the "position" extra it passes. The chairman's
 * dashboard opens three further views, each tested tile by tile against its labels. Also covered
 * are the drawer, the notice banner with its alert, and a local push broadcast turning into a
 * notification. assertOpens is the shared check of a started intent.
 */
package com.CALVAFEN.myglobalapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.Login.ChangePassword;
import com.CALVAFEN.Login.Loginact;
import com.CALVAFEN.Login.WebPageActivity;
import com.CALVAFEN.R;
import com.CALVAFEN.Registrar.activity.RegistrarMainClass;
import com.CALVAFEN.canteen.CanteenMainClass;
import com.CALVAFEN.chairman.FacultyMainActivity;
import com.CALVAFEN.chairman.StudentMainActivity;
import com.CALVAFEN.director.activity.DirectorMainActivity;
import com.CALVAFEN.director.activity.DirectorMainClass;
import com.CALVAFEN.hod.activity.HodMainClass;
import com.CALVAFEN.regional.RegionalMainClass;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * A missing "position" extra reads as -1, which never equals an expected position, since all
     * of them are 0 or more.
     */
    private static void assertOpens(Intent intent, Class<?> host, int position) {
        assertEquals(host.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("position", -1));
    }

    @Test
    public void studentTilesOpenTheStudentScreens() {
        MainActivity dashboard = dashboardOf("student1", "student123");

        // A student sees 10 tiles; tile 2 opens StudantMainClass at position 2.
        assertEquals(10, ((RecyclerView) dashboard.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertOpens(tap(dashboard, 2), StudantMainClass.class, 2);
    }

    @Test
    public void eachStaffTypeGetsItsTilesAndEachTileItsHost() {
        // Tile and position differ where a user has few tiles: class4a's tile 2 opens position 7
        // and sardarpatel1's tile 1 opens position 2, so the host position is not the tile index.
        Object[][] cases = {
                // username, password, tiles, tile tapped, host, position
                {"staff1", "staff123", 12, 4, FacultyMainClass.class, 4},
                {"tgs1", "tgs123", 8, 7, FacultyMainClass.class, 7},
                {"deputy1", "deputy123", 12, 9, FacultyMainClass.class, 9},
                {"nonteaching1", "nonteaching123", 9, 8, FacultyMainClass.class, 8},
                {"director1", "director123", 14, 2, DirectorMainClass.class, 2},
                {"hod1", "hod123", 12, 0, HodMainClass.class, 0},
                {"registrar1", "registrar123", 17, 13, RegistrarMainClass.class, 13},
                {"class4a", "class4123", 4, 2, FacultyMainClass.class, 7},
                {"sardarpatel1", "sardar123", 4, 1, FacultyMainClass.class, 2},
                {"canteen1", "canteen123", 1, 0, CanteenMainClass.class, 0},
                {"regional1", "regional123", 3, 0, RegionalMainClass.class, 0},
        };
        for (Object[] c : cases) {
            MainActivity dashboard = dashboardOf((String) c[0], (String) c[1]);
            // The username in the message tells which case failed.
            assertEquals(c[0] + " tiles", c[2], ((RecyclerView) dashboard.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            assertOpens(tap(dashboard, (Integer) c[3]), (Class<?>) c[4], (Integer) c[5]);
        }
    }

    @Test
    public void chairmanViewsOpenTheScreenThatEachTileAndTheProfileName() {
        // Each view's tile labels, in the order of its host's positions.
        String[] student = {"Profile", "Attendance", "Request", "Academic", "Notice", "Complain"};
        String[] faculty = {"Leave Apply", "Attendance Sheet", "Salary Details", "Compensatory balance", "Credit Note",
                "Compiled Leave Record", "Complain/Request", "Notice", "Requisition", "Daily Lectures",
                "Student Attendence", "Attendance Count"};
        // Labels are compared exactly, including the trailing space of "Approve Certificate ".
        String[] director = {"Approve Leave", "Approve Credit Note", "Approve Certificate ", "Approve Gate Pass",
                "Salary Details", "Attendance Sheet", "Leave Apply", "Compensatory Request", "Compiled Leave Record",
                "Compensatory Balance", "Daily Lecture", "Complain/Request", "Class Monitoring", "Attendance Count"};
        Object[][] views = {
                // chairman's tile, view, host of its tiles, labels
                {0, StudentMainActivity.class, StudantMainClass.class, student},
                {1, FacultyMainActivity.class, FacultyMainClass.class, faculty},
                {2, DirectorMainActivity.class, DirectorMainClass.class, director},
        };
        MainActivity dashboard = dashboardOf("chairman", "chairman123");
        for (Object[] v : views) {
            // Chairman tiles 0 to 2 open the student, faculty and director views in that order.
            Intent opened = tap(dashboard, (Integer) v[0]);
            assertEquals(((Class<?>) v[1]).getName(), opened.getComponent().getClassName());
            Activity view = launch(opened);
            RecyclerView grid = view.findViewById(R.id.recycler_view);
            String[] labels = (String[]) v[3];
            assertEquals(labels.length, grid.getAdapter().getItemCount());
            // FacultyAdapter's Attendance Count tile only says that it comes later, as on the staff dashboard.
            int opening = v[2] == FacultyMainClass.class ? labels.length - 1 : labels.length;
            // With 12 faculty labels the loop covers positions 0 to 10 and leaves Attendance Count
            // out; the other two views are covered in full.
            for (int i = 0; i < opening; i++) {
                assertOpens(tap(view, i), (Class<?>) v[2], i);
                // The label is read at the same position as the tap, so grid position i must match
                // host position i.
                TextView label = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.label);
                assertEquals(labels[i], label.getText().toString());
            }
            ((NavigationView) view.findViewById(R.id.main_drawer)).getMenu().performIdentifierAction(R.id.drawer_profile, 0);
            // In every view the drawer's profile item opens FacultyMainClass at position 12, the
            // student view included.
            assertOpens(waitForStarted(view), FacultyMainClass.class, 12);
        }
    }

    @Test
    public void drawerOpensProfileChangePasswordWebPageAndLogsOut() {
        MainActivity dashboard = dashboardOf("staff1", "staff123");
        NavigationView drawer = dashboard.findViewById(R.id.main_drawer);

        drawer.getMenu().performIdentifierAction(R.id.drawer_profile, 0);
        // From the staff dashboard the profile item leads to the same host and position as in the
        // chairman's views.
        assertOpens(waitForStarted(dashboard), FacultyMainClass.class, 12);

        drawer.getMenu().performIdentifierAction(R.id.drawer_changepaswd, 0);
        Intent change = waitForStarted(dashboard);
        assertEquals(ChangePassword.class.getName(), change.getComponent().getClassName());
        // For staff1, ChangePassword is given "2001" under "id".
        assertEquals("2001", change.getStringExtra("id"));

        drawer.getMenu().performIdentifierAction(R.id.webpage, 0);
        assertEquals(WebPageActivity.class.getName(), waitForStarted(dashboard).getComponent().getClassName());

        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        assertEquals(Loginact.class.getName(), waitForStarted(dashboard).getComponent().getClassName());
        // Logging out both finishes the dashboard and empties the LoginPrefs file.
        assertTrue(dashboard.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void studentBannerShowsTheNoticeAndAnImportantOneAsAnAlert() throws Exception {
        // serveData edits the server's data before the login: the first notice gets a topic, VALUE
        // "0" and a message, and the test expects it in the banner and as an alert showing MSG.
        serveData(data -> {
            JsonObject first = data.getAsJsonArray("notices").get(0).getAsJsonObject();
            first.addProperty("TOPIC", "Exams start on Monday");
            first.addProperty("VALUE", "0");
            first.addProperty("MSG", "Bring your identity card");
        });
        MainActivity dashboard = dashboardOf("student1", "student123");
        TextView banner = dashboard.findViewById(R.id.new_banner);

        waitFor(() -> banner.getText().toString().contains("Exams start on Monday"));
        // The alert is the latest dialog; pressing its OK button must close it.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Bring your identity card", ((TextView) alert.findViewById(R.id.message)).getText().toString());
        alert.findViewById(R.id.ok_button).performClick();
        assertFalse(alert.isShowing());
    }

    @Test
    public void pushMessageWhileTheDashboardIsShownBecomesANotification() {
        MainActivity dashboard = dashboardOf("staff1", "staff123");

        // Sent through LocalBroadcastManager, so only receivers registered in this process see it;
        // "tittle" is the extra key under which the app finds the title.
        LocalBroadcastManager.getInstance(dashboard).sendBroadcast(
                new Intent("pushNotification").putExtra("tittle", "Notice").putExtra("message", "Holiday tomorrow"));
        waitFor(() -> true);

        NotificationManager manager = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, whose title extra carries the "tittle" value.
        assertEquals(1, Shadows.shadowOf(manager).getAllNotifications().size());
        assertEquals("Notice", Shadows.shadowOf(manager).getAllNotifications().get(0)
                .extras.getString("android.title"));
    }
}
