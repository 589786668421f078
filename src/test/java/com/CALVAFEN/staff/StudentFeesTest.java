/*
 * Checks the registrar's fee receipt search. A course, branch, admission year and period find one
 * receipt, and a wider period finds two, each with its own payment mode. A name that matches
 * nothing gives a toast. Back returns to the search fragment with its fields still filled, so each
 * later search changes only one field and keeps the rest.
 */
package com.CALVAFEN.staff;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.Registrar.activity.FeesFragment;
import com.CALVAFEN.Registrar.activity.RegistrarMainClass;
import com.CALVAFEN.Registrar.activity.StudentFeesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentFeesTest extends AppTestBase {

    @Test
    public void registrarFindsTheReceiptsOfACourseBranchAndPeriod() {
        RegistrarMainClass host = openTile("registrar1", "registrar123", 14);
        Spinner courses = host.findViewById(R.id.course), branches = host.findViewById(R.id.branch);
        waitFor(() -> courses.getCount() == 3);
        select(courses, 1); // B.Tech
        // The branch spinner fills only after a course is picked, so its count is awaited first.
        waitFor(() -> branches.getCount() == 3);
        select(branches, 1); // Computer Science
        select(host.findViewById(R.id.admit_year), 10); // 2018
        ((EditText) host.findViewById(R.id.from_date)).setText("1-7-2026");
        ((EditText) host.findViewById(R.id.to_date)).setText("31-7-2026");
        waitFor(() -> true);
        host.findViewById(R.id.tech_submit_cource).performClick();

        waitFor(() -> shownFragment(host) instanceof FeesFragment);
        RecyclerView receipts = host.findViewById(R.id.creditNoteFrag);
        // Rows load after the fragment is shown, so they are awaited before being counted.
        waitFor(() -> receipts.getChildCount() > 0);
        assertEquals(1, receipts.getChildCount()); // the November receipt is outside the period
        assertTrue(visibleTexts(receipts).containsAll(Arrays.asList("Aman Sharma", "0901CS181001", "G-118", "3", "B.Tech Computer Science", "45000", "R-5101")));

        host.onBackPressed();
        // The selections and from_date keep their earlier values, and only to_date is widened.
        waitFor(() -> shownFragment(host) instanceof StudentFeesFragment);
        ((EditText) host.findViewById(R.id.to_date)).setText("30-11-2026");
        host.findViewById(R.id.tech_submit_cource).performClick();
        waitFor(() -> shownFragment(host) instanceof FeesFragment);
        RecyclerView both = host.findViewById(R.id.creditNoteFrag);
        // Each receipt shows its own payment mode and amount.
        List<String> cash = visibleTexts(rowWith(both, "R-5101")), online = visibleTexts(rowWith(both, "R-5140"));
        // Rows are found by receipt number, so their order in the list does not matter. Each row
        // must carry its own mode and not the other's.
        assertTrue(cash.toString(), cash.containsAll(Arrays.asList("Cash", "45000")) && !cash.contains("Online"));
        assertTrue(online.toString(), online.containsAll(Arrays.asList("Online", "3500")) && !online.contains("Cash"));

        host.onBackPressed();
        waitFor(() -> shownFragment(host) instanceof StudentFeesFragment);
        ((EditText) host.findViewById(R.id.Studentname)).setText("Nobody");
        host.findViewById(R.id.tech_submit_cource).performClick();
        waitFor(() -> "No fee receipt matches the search".equals(ShadowToast.getTextOfLatestToast()));
        // When nothing matches, the dialog shown during the search must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
