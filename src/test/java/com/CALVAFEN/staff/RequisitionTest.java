/*
 * Follows a stores requisition from both ends. A staff member builds and submits one and sees it
 * pending. The registrar edits, approves and then fails to decline another, after which its
 * applicant sees the result. The second test changes the served data with serveData before signing
 * in, so the registrar's list starts with a two-line requisition.
 */
package com.CALVAFEN.staff;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.Registrar.activity.ApproveRequitionFragment;
import com.CALVAFEN.Registrar.activity.RegistrarMainClass;
import com.CALVAFEN.Registrar.activity.RequitionEdit;
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;
import com.CALVAFEN.teacher.studantAttandance.fragment.RequisitionListFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequisitionTest extends AppTestBase {

    private static void toast(String text) {
        // showedToast matches any toast shown so far, not only the latest, so a later toast cannot
        // hide the one awaited.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    private static RecyclerView list(FragmentActivity host, Class<?> screen, int id) {
        waitFor(() -> screen.isInstance(shownFragment(host)));
        // The list is looked up in the shown fragment's own view, so a view with the same id
        // elsewhere in the activity is not picked.
        RecyclerView list = shownFragment(host).getView().findViewById(id);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** Opens the print dialog of the first requisition of the list and returns its lines. */
    private static RecyclerView printed(RecyclerView requisitions) {
        // This always opens the print dialog of the first row.
        requisitions.getChildAt(0).findViewById(R.id.Action).performClick();
        Dialog print = ShadowDialog.getLatestDialog();
        RecyclerView lines = print.findViewById(R.id.ListOfPrintItem);
        waitFor(() -> lines.getChildCount() > 0);
        return lines;
    }

    @Test
    public void staffRequestsItemsInStockAndSeesTheRequisitionPending() {
        FacultyMainClass host = openTile("staff1", "staff123", 8);
        Spinner departments = host.findViewById(R.id.DepartmentSpinner), items = host.findViewById(R.id.Item);
        waitFor(() -> departments.getCount() == 5 && items.getCount() == 4);
        select(departments, 1);
        select(items, 3); // Stapler: none in the store
        EditText quantity = host.findViewById(R.id.Quantity);
        quantity.setText("2");
        waitFor(() -> true);
        host.findViewById(R.id.addToList).performClick();
        // The stock check is asserted without waiting, so its toast must appear during the click
        // itself.
        assertEquals("Quantity of this item is not available", ShadowToast.getTextOfLatestToast());

        select(items, 1); // A4 Paper Ream
        quantity.setText("5");
        waitFor(() -> true);
        host.findViewById(R.id.addToList).performClick();
        waitFor(() -> visibleTexts(host.findViewById(R.id.ListOfAllItem)).containsAll(Arrays.asList("A4 Paper Ream", "5")));
        host.findViewById(R.id.Submit).performClick();
        // Submitting without a remark is refused before the requisition is sent.
        assertEquals("please Enter RemarkValue", ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.Remark)).setText("Exam papers");
        host.findViewById(R.id.Submit).performClick();
        toast("data uploaded");
        host.onBackPressed(); // the list the submit opens may have been asked for before the save: open it again
        waitFor(() -> !(shownFragment(host) instanceof RequisitionListFragment));
        menu(host, R.id.action_apply);

        RecyclerView mine = list(host, RequisitionListFragment.class, R.id.recycler_view);
        // The list shows the submission date in day-month-year form, so today's date is formatted
        // with the same pattern.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertTrue(visibleTexts(mine.getChildAt(0)).containsAll(Arrays.asList(today, "Exam papers", "Pending")));
        assertTrue(visibleTexts(printed(mine)).containsAll(Arrays.asList("1", "A4 Paper Ream", "5")));
    }

    @Test
    public void registrarEditsTheFirstOfTwoLinesAndApprovesAndTheApplicantSeesIt() throws Exception {
        // Adds a second two-value line to the first requisition in the served data before sign-in,
        // so that requisition has two lines.
        serveData(data -> data.getAsJsonObject("staff").getAsJsonArray("requisitions").get(0).getAsJsonObject()
                .getAsJsonArray("lines").add(new Gson().toJsonTree(new String[]{"11", "3"}))); // A4 Paper Ream x 3
        RegistrarMainClass host = openTile("registrar1", "registrar123", 12);
        RecyclerView pending = list(host, ApproveRequitionFragment.class, R.id.recycler_view_attendance);
        assertTrue(visibleTexts(pending.getChildAt(0)).containsAll(Arrays.asList(
                "Vikas Mehta (Mechanical)", "Markers for the drawing hall", "Pending", "Whiteboard Marker x 10, A4 Paper Ream x 3")));

        pending.getChildAt(0).findViewById(R.id.print).performClick(); // Edit
        RecyclerView lines = list(host, RequitionEdit.class, R.id.recycler_view_attendance);
        // Both lines must be bound before the first one's quantity is changed.
        waitFor(() -> lines.getChildCount() == 2);
        ((EditText) lines.getChildAt(0).findViewById(R.id.Quantity)).setText("8");
        // Rebinding before the submit means the typed quantity must survive the rows being bound
        // again.
        lines.getAdapter().notifyDataSetChanged(); // the rows are bound again, as after a scroll
        waitFor(() -> true);
        ((EditText) host.findViewById(R.id.remark)).setText("Eight are enough");
        host.findViewById(R.id.submit).performClick();
        toast("Requisition updated");

        host.onBackPressed();
        RecyclerView edited = list(host, ApproveRequitionFragment.class, R.id.recycler_view_attendance);
        // The check is polled because the reloaded list may show the old reply first. The
        // registrar's remark is appended after the applicant's.
        waitFor(() -> visibleTexts(edited).containsAll(Arrays.asList("Whiteboard Marker x 8, A4 Paper Ream x 3", "Markers for the drawing hall / Registrar: Eight are enough")));
        edited.getChildAt(0).findViewById(R.id.Approve).performClick();
        toast("Requisition approved");
        edited.getAdapter().notifyDataSetChanged(); // the rows are bound again, as after a scroll
        rowWith(edited, "Markers for the drawing hall / Registrar: Eight are enough", "Approved");
        // Declining after approval must be refused with its own toast.
        edited.getChildAt(0).findViewById(R.id.decline).performClick();
        toast("The requisition is already approved");

        // The applicant signs in separately and opens the requisition list from the menu.
        FacultyMainClass applicant = openTile("staff2", "staff234", 8);
        menu(applicant, R.id.action_apply);
        RecyclerView mine = list(applicant, RequisitionListFragment.class, R.id.recycler_view);
        assertTrue(visibleTexts(mine.getChildAt(0)).containsAll(Arrays.asList("Markers for the drawing hall", "Approved")));
        assertTrue(visibleTexts(printed(mine)).containsAll(Arrays.asList("Whiteboard Marker", "8", "A4 Paper Ream", "3")));
    }
}
