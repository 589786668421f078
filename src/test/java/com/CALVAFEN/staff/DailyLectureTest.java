/*
 * Reads the Daily Lectures page, which is loaded into a WebView, and checks one month's timetable
 * as decoded text. lecturesOf is shared with ClassMonitoringTest, which uses it to see whether
 * monitoring marks reach a teacher's timetable.
 */
package com.CALVAFEN.staff;

import android.webkit.WebView;
import android.widget.Spinner;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.URLDecoder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DailyLectureTest extends AppTestBase {

    /** Opens the user's Daily Lectures tile, picks the month and returns the page the WebView loads. */
    static String lecturesOf(String user, String password, int tile, int month, String year) throws Exception {
        FacultyMainClass host = openTile(user, password, tile);
        Spinner months = host.findViewById(R.id.current_month), years = host.findViewById(R.id.current_year);
        WebView page = host.findViewById(R.id.webView1);
        // The test waits for the first load before choosing the month, so the initial page cannot
        // be mistaken for the one requested.
        waitFor(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null);
        select(months, month);
        // Years are matched by label rather than by position. The loop does not stop at a match,
        // so a duplicated label would end on its last occurrence.
        for (int i = 0; i < years.getCount(); i++) {
            if (years.getItemAtPosition(i).equals(year)) {
                select(years, i);
            }
        }
        // The expected heading ending is built from the month spinner's own label. The wait
        // therefore ends only once the chosen month's page has loaded.
        String wanted = ", " + months.getSelectedItem() + " " + year + "</h3>";
        waitFor(() -> decode(Shadows.shadowOf(page).getLastLoadedUrl()).contains(wanted));
        return decode(Shadows.shadowOf(page).getLastLoadedUrl());
    }

    private static String decode(String url) {
        try {
            // The loaded URL carries the page URL-encoded. Null maps to an empty string, so the
            // wait above keeps polling, and the checked encoding exception is rethrown as an
            // AssertionError.
            return url == null ? "" : URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dailyLecturesShowTheMonthsTimetableWithoutHolidays() throws Exception {
        String page = lecturesOf("staff1", "staff123", 9, 11, "2026");

        assertTrue(page, page.contains("Lectures of Priya Singh, December 2026"));
        assertTrue(page.contains("<td>14-12-2026</td><td>Lecture-3</td><td>Data Structures</td><td>B.Tech Computer Science Sem 3 (A)</td><td>Scheduled</td>"));
        assertTrue(page.contains("<td>15-12-2026</td><td>Lecture-4</td><td>Principles of Management</td>"));
        assertFalse(page.contains("15-12-2026</td><td>Lecture-3")); // Data Structures is on Mondays, Wednesdays and Fridays
        assertFalse(page.contains("25-12-2026")); // Christmas
    }
}
