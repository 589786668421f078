/*
 * Checks the canteen requirement flow. The canteen user opens a requirement, changes an item
 * quantity, approves the items and then finds the requirement itself reported as approved. The
 * list helper serves both screens: it waits for the wanted fragment, then for every OkHttp call of
 * the shared API client to finish, and only then for rows. Rows read afterwards therefore come
 * from the last reply. Each navigation back reloads a screen, so the helper is called again
 * instead of reusing an earlier list.
 */
package com.CALVAFEN.staff;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.canteen.CanteenMainClass;
import com.CALVAFEN.canteen.RequirementListFrag;
import com.CALVAFEN.canteen.ViewRequirementListFrag;
import com.CALVAFEN.retrofit.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CanteenRequirementTest extends AppTestBase {

    private static RecyclerView list(CanteenMainClass host, Class<? extends Fragment> screen) {
        waitFor(() -> screen.isInstance(shownFragment(host)));
        RecyclerView list = shownFragment(host).getView().findViewById(R.id.creditNoteFrag);
        // Both screens load their list twice when created; the later reply replaces the rows.
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        // Both running and queued calls on the client's dispatcher are counted, so the wait ends
        // only when no request is in flight, not just after the first reply.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void canteenChangesAQuantityApprovesTheItemsAndTheRequirementIsApproved() {
        CanteenMainClass host = openTile("canteen1", "canteen123", 0);
        RecyclerView requirements = list(host, RequirementListFrag.class);
        assertTrue(visibleTexts(requirements.getChildAt(0)).containsAll(Arrays.asList("Annual Day Snacks", "Sunil Verma", "Pending")));
        assertTrue(visibleTexts(requirements.getChildAt(1)).contains("Approved"));

        requirements.getChildAt(0).findViewById(R.id.View).performClick();
        RecyclerView items = list(host, ViewRequirementListFrag.class);
        assertTrue(visibleTexts(items.getChildAt(0)).containsAll(Arrays.asList("Samosa", "120", "12", "1440", "Pending")));

        items.getChildAt(0).findViewById(R.id.edit).performClick();
        ((EditText) items.getChildAt(0).findViewById(R.id.editquantity)).setText("150");
        items.getChildAt(0).findViewById(R.id.save).performClick();
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        host.onBackPressed();
        list(host, RequirementListFrag.class).getChildAt(0).findViewById(R.id.View).performClick();
        RecyclerView reloaded = list(host, ViewRequirementListFrag.class);
        assertTrue(visibleTexts(reloaded.getChildAt(0)).containsAll(Arrays.asList("150", "1800"))); // 150 x 12

        // Both item rows are approved in turn, and each approval is confirmed by its toast before
        // the next click.
        for (int i = 0; i < 2; i++) {
            reloaded.getChildAt(i).findViewById(R.id.approve).performClick();
            // The save toast has already been shown, so after approving row i the count is i + 2:
            // two after the first row and three after the second. The local copy exists because
            // the lambda can capture only an effectively final value.
            int shown = i + 2;
            waitFor(() -> ShadowToast.shownToastCount() == shown);
        }
        reloaded.getAdapter().notifyDataSetChanged(); // the rows are bound again, as after a scroll
        rowWith(reloaded, "Samosa", "Approved");
        host.onBackPressed();
        RecyclerView after = list(host, RequirementListFrag.class);
        // Once every item is approved, the requirement row must read Approved and no longer
        // Pending.
        assertTrue(visibleTexts(after.getChildAt(0)).contains("Approved"));
        assertFalse(visibleTexts(after.getChildAt(0)).contains("Pending"));
    }
}
