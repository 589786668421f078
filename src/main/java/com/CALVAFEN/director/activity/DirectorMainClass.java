/*
 * Hosts one director feature screen chosen by the integer "position" extra, which defaults to 0
 * when the extra is absent. onCreate maps that number to a new fragment through getFragmentName,
 * places the fragment in frag_container, and then finds the loading bar that getProgressDialog
 * hands out. Callers choose a screen only by this number, so the switch cases fix what each
 * position opens.
 */
package com.CALVAFEN.director.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.transition.Slide;

import com.CALVAFEN.R;
import com.CALVAFEN.Registrar.activity.AttendanceCountFragment;
import com.CALVAFEN.director.fragment.ApproveCertificateFragment;
import com.CALVAFEN.director.fragment.ApproveCreditNoteFrag;
import com.CALVAFEN.director.fragment.ApproveGatePassFrag;
import com.CALVAFEN.director.fragment.ClassMonitoringFragment;
import com.CALVAFEN.director.fragment.CompensatoryRequestFragment;
import com.CALVAFEN.director.fragment.CompiledLeaveRecordFrag;
import com.CALVAFEN.director.fragment.StafLeaveFrag;
import com.CALVAFEN.hod.fragment.Complain_RequestMainFrag;
import com.CALVAFEN.teacher.studantAttandance.fragment.CompensatoryBalanceFrag;
import com.CALVAFEN.teacher.studantAttandance.fragment.FactDailyLecture;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultyAttSheet;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultySendLeave;
import com.CALVAFEN.teacher.studantAttandance.fragment.SalarySheet;
import com.wang.avi.AVLoadingIndicatorView;

public class DirectorMainClass extends AppCompatActivity {

    private static final String TAG = DirectorMainClass.class.getSimpleName();
    int position;
    public AVLoadingIndicatorView progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr__main__class);
        position = getIntent().getIntExtra("position", 0);
        Fragment fragment= getFragmentName(position);

        // The transaction runs only on first creation. After a configuration change the
        // FragmentManager restores the fragment it already holds, and replacing it again would
        // rebuild it and drop its saved state. The fragment above is still built on every create,
        // even when it goes unused.
        if(savedInstanceState==null)
        {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();

            tx.replace(R.id.frag_container, fragment, TAG);
            tx.commit();
        }
        // Looking the loading bar up after commit() still happens before the fragment runs,
        // because commit() only schedules the transaction and it executes after onCreate returns.
        progressDialog= (AVLoadingIndicatorView) findViewById(R.id.loading_bar);
    }
    /**
     * Maps positions 0 to 13 to fresh fragment instances, so each launch gets a new fragment; any
     * other number leaves the result null.
     */
    private Fragment getFragmentName(int position)
    {
        Fragment fragment = null;


        switch (position)
        {

            case 0:
                fragment = new StafLeaveFrag();

                break;

            case 1:
                fragment = new ApproveCreditNoteFrag();

                break;
            case 2:
                fragment = new ApproveCertificateFragment();

                break;

            case 3:
                fragment = new ApproveGatePassFrag();

                break;
            case 4:
                fragment = new SalarySheet();

                break;
            case 5:
                fragment = new FacultyAttSheet();

                break;
            case 6:
                fragment = new FacultySendLeave();

                break;
            case 7:
                fragment = new CompensatoryRequestFragment();

                break;
            case 8:
                fragment = new CompiledLeaveRecordFrag();

                break;
            case 9:
                fragment = new CompensatoryBalanceFrag();

                break;
            case 10:
                fragment = new FactDailyLecture();

                break;
            case 11:
                fragment = new Complain_RequestMainFrag();

                break;
            case 12:
                fragment = new ClassMonitoringFragment();

                break;

            case 13:
                fragment = new AttendanceCountFragment();

                break;
        }
        return fragment;
    }

    /**
     * Sets 1000 ms window transitions: a fade when this screen enters and a slide when it returns.
     */
    private void setUpWindowAnimation() {
        Fade fade = new Fade();
        fade.setDuration(1000);
        getWindow().setEnterTransition(fade);

        Slide slide = new Slide();
        slide.setDuration(1000);
        getWindow().setReturnTransition(slide);
    }
    /**
     * Returns the loading bar found in onCreate; it stays null until onCreate has reached that
     * findViewById call.
     */
    public AVLoadingIndicatorView getProgressDialog() {
        return progressDialog;
    }
}
