/*
 * Checks the profile screens. A student's tile shows identifiers first and personal details after
 * a tap. A server stopped after reaching the dashboard turns into an error toast. A staff member
 * reaches their own profile from the drawer menu.
 */
package com.CALVAFEN.student;

import android.app.Activity;
import android.support.design.widget.NavigationView;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentProfileTest extends AppTestBase {

    @Test
    public void studentSeesProfileThenPersonalDetails() {
        StudantMainClass host = openTile("student1", "student123", 0);
        waitFor(() -> shows(host, "0901CS181001") && shows(host, "B1001"));

        host.findViewById(R.id.stu_manage_prof).performClick();
        waitFor(() -> shows(host, "Sunita Sharma"));
        // The values are checked once, after the name has appeared. The loop throws its own
        // AssertionError so the message names the missing value.
        for (String s : new String[]{"B.Tech", "Computer Science", "14-03-2000", "Ramesh Sharma", "9876500011", "12 Lashkar Road, Gwalior"}) {
            if (!shows(host, s)) {
                throw new AssertionError("personal details lack " + s);
            }
        }
    }

    @Test
    public void profileThatCannotBeLoadedSaysSo() {
        MainActivity dashboard = dashboardOf("student1", "student123");
        // The server is stopped after the dashboard is reached but before the tile is opened, so
        // only the profile request fails.
        server.stop();
        launch(tap(dashboard, 0));
        waitFor(() -> "Unable to load the profile".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void staffProfileFromTheDrawerShowsTheStaffMember() {
        MainActivity dashboard = dashboardOf("staff1", "staff123");
        ((NavigationView) dashboard.findViewById(R.id.main_drawer)).getMenu().performIdentifierAction(R.id.drawer_profile, 0);
        Activity host = launch(waitForStarted(dashboard));

        waitFor(() -> shows(host, "Assistant Professor") && shows(host, "priya.singh@college.edu"));
        waitFor(() -> shows(host, "Computer Science") && shows(host, "9876500021"));
    }
}
