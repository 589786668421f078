/*
 * Robolectric tests of a student's certificate requests. One test applies for a bonafide
 * certificate, which refuses a missing type, adds one pending row and refuses a second while it is
 * pending. The other walks the list screens for all requests and for bonafide ones. Lists are
 * checked by polling the laid-out rows through hasRow.
 */
package com.CALVAFEN.requests;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.StuBonafiedCertificateList;
import com.CALVAFEN.Student.fragment.StuCertificate;
import com.CALVAFEN.Student.fragment.StuCertificateList;
import com.CALVAFEN.Student.fragment.StuGetCertificatesList;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StuCertificateTest extends AppTestBase {

    /**
     * Looks only at the rows laid out right now, without scrolling, so it is meant to be called
     * again and again inside waitFor.
     */
    private static boolean hasRow(RecyclerView list, String... texts) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).containsAll(Arrays.asList(texts))) {
                return true;
            }
        }
        return false;
    }

    /** Student tile "Request", then its "Certificate" button. */
    static StudantMainClass openCertificate(String user, String password) {
        StudantMainClass host = openTile(user, password, 2);
        host.findViewById(R.id.stu_req_certificate).performClick();
        // The certificate screen replaces the request menu as a fragment in the same host, so its
        // views can be found on the host.
        waitFor(() -> shownFragment(host) instanceof StuCertificate);
        return host;
    }

    @Test
    public void studentAppliesForABonafideAndSeesItPendingOnce() {
        StudantMainClass host = openCertificate("student1", "student123");
        RecyclerView history = host.findViewById(R.id.listcrtifi);
        // Waits until this student's earlier, approved bonafide request is shown, so the history
        // has loaded before anything is submitted.
        waitFor(() -> hasRow(history, "02-11-2026", "Bonafide Certificate", "Approved"));
        Spinner certificates = host.findViewById(R.id.certificate_list), subTypes = host.findViewById(R.id.spinner_tech_sub);

        host.findViewById(R.id.stu_certificate_btn).performClick();
        // Before any type is chosen, the submit button is refused at once with a toast.
        assertEquals("Please Select Certificate type", ShadowToast.getTextOfLatestToast());

        // Four entries, of which index 0 is the prompt; index 1 is the bonafide certificate.
        waitFor(() -> certificates.getCount() == 4);
        select(certificates, 1);
        // The sub-types load only after a certificate type is chosen; the wait holds until
        // Passport is the fourth of four.
        waitFor(() -> subTypes.getCount() == 4 && "Passport".equals(subTypes.getItemAtPosition(3)));
        select(subTypes, 3);
        host.findViewById(R.id.stu_certificate_btn).performClick();
        waitFor(() -> "Your request for Bonafide Certificate is submitted".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> hasRow(history, "Bonafide Certificate", "Pending"));

        host.findViewById(R.id.stu_certificate_btn).performClick();
        waitFor(() -> "Your request for Bonafide Certificate is already pending".equals(ShadowToast.getTextOfLatestToast()));
        // The repeated request was refused, so the history still holds only the approved row and
        // the new pending row.
        assertEquals(2, history.getAdapter().getItemCount());

        select(certificates, 0); // the prompt again: no certificate is asked for
        host.findViewById(R.id.stu_certificate_btn).performClick();
        assertEquals("Please Select Certificate type", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void studentListsAllRequestsAndTheBonafideOnes() {
        StudantMainClass host = openCertificate("student2", "student234");
        // The list menu item opens a screen that chooses between all requests and bonafide
        // requests.
        menu(host, R.id.action_list);
        waitFor(() -> shownFragment(host) instanceof StuGetCertificatesList);

        host.findViewById(R.id.CCandTC).performClick();
        waitFor(() -> shownFragment(host) instanceof StuCertificateList);
        RecyclerView all = host.findViewById(R.id.recy_stu_leave);
        waitFor(() -> hasRow(all, "Bonafide Certificate", "20-11-2026", "Pending") && hasRow(all, "Character Certificate", "21-11-2026"));

        // Back returns to that chooser, so the bonafide list can be opened from it.
        host.onBackPressed();
        waitFor(() -> shownFragment(host) instanceof StuGetCertificatesList);
        host.findViewById(R.id.Bonafied).performClick();
        waitFor(() -> shownFragment(host) instanceof StuBonafiedCertificateList);
        RecyclerView bonafides = host.findViewById(R.id.recy_stu_leave);
        waitFor(() -> hasRow(bonafides, "Neha Gupta", "Bank Loan", "Pending"));
        // Only one bonafide request is listed for this student.
        assertEquals(1, bonafides.getAdapter().getItemCount());
    }
}
