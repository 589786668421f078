/*
 * Checks the notice screens of both roles. Each test opens a notice screen from the dashboard,
 * waits for items of one category, then moves the pager to reach the others. The last test builds
 * each screen with an ActivityController so it can call recreate. It then inspects the first child
 * fragment directly, checking that the first tab's list still holds its own category and not
 * another's.
 */
package com.CALVAFEN.student;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.StudentNoticeFrag;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The student's notice tabs (tile and dashboard banner) and the staff's. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppTestBase {

    @Test
    public void studentTabsShowTheirCategoryAndTheEvents() {
        // Tile 4 opens the student notices. The first tab already shows its notice and date before
        // the pager is moved.
        FragmentActivity host = openTile("student1", "student123", 4);
        waitFor(() -> shows(host, "Campus closed on 2 October") && shows(host, "25-09-2026"));
        ViewPager pager = host.findViewById(R.id.notice_pager);

        // setCurrentItem switches pages directly, without tapping a tab. Positions 2 and 3 hold
        // the other categories.
        pager.setCurrentItem(2);
        waitFor(() -> shows(host, "Mid-semester date sheet") && shows(host, "The date sheet is on the notice board."));
        pager.setCurrentItem(3);
        waitFor(() -> shows(host, "Annual tech fest") && shows(host, "Blood donation camp"));
    }

    @Test
    public void dashboardBannerOpensTheNotices() {
        MainActivity dashboard = dashboardOf("student1", "student123");
        // The banner's text is waited for first, so the click lands on a filled banner.
        waitFor(() -> shows(dashboard, "Mid-semester examinations"));
        dashboard.findViewById(R.id.new_banner).performClick();

        waitFor(() -> shownFragment(dashboard) instanceof StudentNoticeFrag);
        waitFor(() -> shows(dashboard, "Campus closed on 2 October"));
    }

    @Test
    public void staffTabsShowNoticesAndCirculars() {
        // For staff, the notices are at tile position 7, not the student's 4.
        FragmentActivity host = openTile("staff1", "staff123", 7);
        waitFor(() -> shows(host, "Faculty meeting on Friday") && shows(host, "08-07-2026"));
        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> shows(host, "Revised leave rules"));
        assertTrue(shows(host, "Circular"));
    }

    @Test
    public void tabsKeepTheirCategoryWhenTheScreenIsRecreated() {
        // setup() creates, starts and resumes the screen with the tile's intent. The controller it
        // returns is kept because recreate is called on it.
        ActivityController<StudantMainClass> student = Robolectric.buildActivity(StudantMainClass.class,
                tap(dashboardOf("student1", "student123"), 4)).setup();
        assertRecreatedFirstTabShows(student, "Campus closed on 2 October", "Mid-semester date sheet");

        ActivityController<FacultyMainClass> staff = Robolectric.buildActivity(FacultyMainClass.class,
                tap(dashboardOf("staff1", "staff123"), 7)).setup();
        assertRecreatedFirstTabShows(staff, "Faculty meeting on Friday", "Revised leave rules");
    }

    /** Recreates the screen, as a rotation does, and checks the first tab's list against its category. */
    private static void assertRecreatedFirstTabShows(ActivityController<? extends FragmentActivity> screen,
                                                     String own, String otherCategory) {
        // Waiting first means the check below runs on a screen that had already loaded its first
        // list before it was recreated.
        waitFor(() -> shows(screen.get(), own));
        screen.recreate();
        // The child fragment is looked up under the fragment shown after recreate. Its view may
        // still be null at this point, which the wait below allows for.
        Fragment firstTab = shownFragment(screen.get()).getChildFragmentManager().getFragments().get(0);
        waitFor(() -> firstTab.getView() != null && String.join("\n", visibleTexts(firstTab.getView())).contains(own));
        // The other category's notice must not appear in the first tab, which would happen if the
        // tab lost its category when recreated.
        assertFalse(String.join("\n", visibleTexts(firstTab.getView())).contains(otherCategory));
    }
}
