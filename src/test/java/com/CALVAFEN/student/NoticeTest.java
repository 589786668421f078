package com.CALVAFEN.student;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.StudentNoticeFrag;
import com.CALVAFEN.myglobalapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The student's notice tabs (tile and dashboard banner) and the staff's. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppTestBase {

    @Test
    public void studentTabsShowTheirCategoryAndTheEvents() {
        FragmentActivity host = openTile("student1", "student123", 4);
        waitFor(() -> shows(host, "Campus closed on 2 October") && shows(host, "25-09-2026"));
        ViewPager pager = host.findViewById(R.id.notice_pager);

        pager.setCurrentItem(2);
        waitFor(() -> shows(host, "Mid-semester date sheet") && shows(host, "The date sheet is on the notice board."));
        pager.setCurrentItem(3);
        waitFor(() -> shows(host, "Annual tech fest") && shows(host, "Blood donation camp"));
    }

    @Test
    public void dashboardBannerOpensTheNotices() {
        MainActivity dashboard = dashboardOf("student1", "student123");
        waitFor(() -> shows(dashboard, "Mid-semester examinations"));
        dashboard.findViewById(R.id.new_banner).performClick();

        waitFor(() -> shownFragment(dashboard) instanceof StudentNoticeFrag);
        waitFor(() -> shows(dashboard, "Campus closed on 2 October"));
    }

    @Test
    public void staffTabsShowNoticesAndCirculars() {
        FragmentActivity host = openTile("staff1", "staff123", 7);
        waitFor(() -> shows(host, "Faculty meeting on Friday") && shows(host, "08-07-2026"));
        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> shows(host, "Revised leave rules"));
        assertTrue(shows(host, "Circular"));
    }
}
