/*
 * Checks student1's attendance-log tile. The first screen lists each day with its weekday and in
 * and out times. The date-range fragment opened from the menu narrows that list and refuses a
 * missing or reversed range. Each search reuses the same two fields and replaces what the previous
 * search showed.
 */
package com.CALVAFEN.student;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.AttndnceByDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AttendanceLogsTest extends AppTestBase {

    @Test
    public void sessionLogsShowEachDayThenADateRangeNarrowsThem() {
        FragmentActivity host = openTile("student1", "student123", 1);
        waitFor(() -> shows(host, "01-07-2026") && shows(host, "Wednesday") && shows(host, "09:02") && shows(host, "16:05"));

        fragmentMenu(host, R.id.action_list);
        waitFor(() -> shownFragment(host) instanceof AttndnceByDate);
        EditText from = host.findViewById(R.id.att_from_date), to = host.findViewById(R.id.att_to_date);
        host.findViewById(R.id.att_search_btn).performClick();
        // Both date fields are still empty here, so the search is refused before any list is
        // shown.
        assertEquals("Please select both dates", ShadowToast.getTextOfLatestToast());

        from.setText("03-08-2026");
        to.setText("31-08-2026");
        host.findViewById(R.id.att_search_btn).performClick();
        waitFor(() -> shows(host, "03-08-2026") && shows(host, "04-08-2026") && shows(host, "Monday"));
        // The August range must drop July's rows, so the list is replaced rather than added to.
        assertFalse(shows(host, "01-07-2026"));

        from.setText("31-08-2026");
        to.setText("03-08-2026");
        host.findViewById(R.id.att_search_btn).performClick();
        waitFor(() -> "The from date is after the to date".equals(ShadowToast.getTextOfLatestToast()));
        // After the reversed range, the August results shown before must be gone, with the adapter
        // removed entirely rather than left in place.
        assertNull(((RecyclerView) host.findViewById(R.id.recycler_view_attendance)).getAdapter());
    }
}
