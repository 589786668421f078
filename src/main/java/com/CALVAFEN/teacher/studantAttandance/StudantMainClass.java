/*
 * Opens one student screen chosen by the int extra "position", which defaults to 0 when absent.
 * getFragmentName maps positions 0 to 9 to a new fragment each and returns null for any other
 * value. onCreate places the result in frag_container under TAG. The loading indicator from the
 * layout is exposed through a public field and getProgressDialog.
 */
package com.CALVAFEN.teacher.studantAttandance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.BusRoute;
import com.CALVAFEN.Student.fragment.Marksheet;
import com.CALVAFEN.Student.fragment.StuComplainFragment;
import com.CALVAFEN.Student.fragment.StuFeeStruc;
import com.CALVAFEN.Student.fragment.StuFeedbackForm;
import com.CALVAFEN.Student.fragment.StudantAcademicFragment;
import com.CALVAFEN.Student.fragment.StudantRequestFragment;
import com.CALVAFEN.Student.fragment.StudentLogsAttendanceNew;
import com.CALVAFEN.Student.fragment.StudentNoticeFrag;
import com.CALVAFEN.Student.fragment.StudentProfileFragment;
import com.wang.avi.AVLoadingIndicatorView;

public class StudantMainClass extends AppCompatActivity {
    /**
     * Used as the tag of the fragment placed in frag_container.
     */
    private static final String TAG = "StudantMainClass";

    int position;
    public AVLoadingIndicatorView progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr__main__class);
        /* reading the data from Intent*/

        position = getIntent().getIntExtra("position", 0);
        // Built on every creation, even when the transaction below is skipped.
        Fragment f = getFragmentName(position);


        // Skipped after recreation because the fragment manager restores the fragment it already
        // holds; replacing it again would discard that restored fragment and its state.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frag_container, f, TAG);
            fragmentTransaction.commit();
        }
        // Looked up after setContentView, since findViewById before it would return null; until
        // this line the field is null.
        progressDialog = (AVLoadingIndicatorView) findViewById(R.id.loading_bar);

    }

    /**
     * Each call creates a fresh instance, so nothing is reused between calls.
     */
    private Fragment getFragmentName(int position) {
        Fragment f = null;
        switch (position) {
            case 0:
                f = new StudentProfileFragment();
                break;
            case 1:
                f = new StudentLogsAttendanceNew();
                break;
            case 2:
                f = new StudantRequestFragment();
                break;
            case 3:
                f = new StudantAcademicFragment();
                break;
            case 4:
                f = new StudentNoticeFrag();
                break;
            case 5:
                f = new StuComplainFragment();
                break;
            case 6:
                f = new StuFeedbackForm();
                break;
            case 7:
                f = new BusRoute();
                break;

            case 8:
                f = new Marksheet();
                break;
            case 9:
                f = new StuFeeStruc();
                break;
            default:
                break;


        }

        return f;
    }

    public AVLoadingIndicatorView getProgressDialog() {
        return progressDialog;
    }

}
