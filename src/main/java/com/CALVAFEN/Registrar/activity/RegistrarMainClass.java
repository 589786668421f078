/*
 * Hosts one screen chosen by number: onCreate reads the "position" int extra, defaulting to 0, and
 * getFragmentName maps it to a new fragment that is placed into frag_container. The fragment is
 * added only on first creation; when the activity is recreated with saved state, the fragment
 * manager restores the earlier fragment and the newly built one is discarded. The activity also
 * finds a loading indicator in its layout and hands it out through getProgressDialog.
 */
package com.CALVAFEN.Registrar.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.transition.Slide;

import com.CALVAFEN.R;
import com.CALVAFEN.director.activity.DirectorMainClass;
import com.CALVAFEN.director.fragment.ApproveCreditNoteFrag;
import com.CALVAFEN.director.fragment.CompiledLeaveRecordFrag;
import com.CALVAFEN.hod.fragment.Complain_RequestMainFrag;
import com.CALVAFEN.teacher.studantAttandance.StuSelectCourseFrag;
import com.CALVAFEN.teacher.studantAttandance.fragment.ApplyCreditNote;
import com.CALVAFEN.teacher.studantAttandance.fragment.CompensatoryBalanceFrag;
import com.CALVAFEN.teacher.studantAttandance.fragment.FactDailyLecture;
import com.CALVAFEN.teacher.studantAttandance.fragment.FactNoticeFrag;
import com.CALVAFEN.teacher.studantAttandance.fragment.FactProfileFragment;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultyAttSheet;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultyComplainFragment;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultySendLeave;
import com.CALVAFEN.teacher.studantAttandance.fragment.ReportFragment;
import com.CALVAFEN.teacher.studantAttandance.fragment.RequitionFragment;
import com.CALVAFEN.teacher.studantAttandance.fragment.SalarySheet;
import com.wang.avi.AVLoadingIndicatorView;

public class RegistrarMainClass extends AppCompatActivity {
    /**
     * Takes DirectorMainClass's simple name, so the fragment added in onCreate is tagged
     * "DirectorMainClass" and a findFragmentByTag lookup must use that string.
     */
    private static final String TAG = DirectorMainClass.class.getSimpleName();
    int position;
    public AVLoadingIndicatorView progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr__main__class);
        // With no extra the default 0 is used, which getFragmentName maps to FacultySendLeave.
        position = getIntent().getIntExtra("position",0);
        Fragment fragment = getFragmentName(position);
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // replace removes any fragment already in frag_container before adding this one.
            transaction.replace(R.id.frag_container, fragment, TAG);
            transaction.commit();
        }
        // commit() only schedules the transaction, so the new fragment has not run yet at this
        // point.
        progressDialog = (AVLoadingIndicatorView) findViewById(R.id.loading_bar);
    }

    /**
     * Builds a new instance on every call. Positions 0 to 16 each map to their own fragment class,
     * 17 to 21 all map to FactProfileFragment, and any other number falls through to return null;
     * for example 14 gives StudentFeesFragment and 20 gives FactProfileFragment.
     */
    private Fragment getFragmentName(int position) {
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = new FacultySendLeave();
                return  fragment;
            case 1:
                fragment = new FacultyAttSheet();
                return  fragment;
            case 2:
                fragment = new SalarySheet();
                return  fragment;
            case 3:
                fragment = new CompensatoryBalanceFrag();
                return  fragment;
            case 4:
                fragment = new ApplyCreditNote();
                return  fragment;
            case 5:
                fragment = new CompiledLeaveRecordFrag();
                return  fragment;
            case 6:
                fragment = new FacultyComplainFragment();
                return  fragment;
            case 7:
                fragment = new FactNoticeFrag();
                return  fragment;
            case 8:
                fragment = new RequitionFragment();
                return  fragment;
            case 9:
                fragment = new FactDailyLecture();
                return  fragment;
            case 10:
                fragment = new StuSelectCourseFrag();
                return  fragment;
            case 11:
                fragment = new ApproveCreditNoteFrag();
                return  fragment;
            case 12:
                fragment = new ApproveRequitionFragment();
                return  fragment;
            case 13:
                fragment = new Complain_RequestMainFrag();
                return  fragment;
            case 14:
                fragment = new StudentFeesFragment();
                return  fragment;
            case 15:
                fragment = new ReportFragment();
                return  fragment;
            case 16:
                fragment = new AttendanceCountFragment();
                return  fragment;
            case 17:
                fragment = new FactProfileFragment();
                return  fragment;
            case 18:
                fragment = new FactProfileFragment();
                return  fragment;
            case 19:
                fragment = new FactProfileFragment();
                return  fragment;
            case 20:
                fragment = new FactProfileFragment();
                return  fragment;
            case 21:
                fragment = new FactProfileFragment();
                return  fragment;
        }
        // Reached only for positions outside 0 to 21, with fragment still null.
        return fragment;
    }

    /**
     * Sets a 1000 ms fade as the window's enter transition and a 1000 ms slide as its return
     * transition; the android.transition classes used here need API level 21 or higher.
     */
    private void setUpWindowAnimation() {
        Fade fade = new Fade();
        fade.setDuration(1000L);
        getWindow().setEnterTransition(fade);

        Slide slide = new Slide();
        slide.setDuration(1000L);
        getWindow().setReturnTransition(slide);
    }

    /**
     * Returns the view found in onCreate, so it is null if called before onCreate has run or if
     * the layout lacks loading_bar.
     */
    public AVLoadingIndicatorView getProgressDialog() {
        return progressDialog;
    }
}
