/*
 * Menu screen for academic features. Each of six buttons, when tapped, builds a fresh fragment for
 * its screen, vibrates briefly and switches that fragment into the activity's frag_container with
 * a slide-up animation. The fragment itself is the click listener for all six buttons and tells
 * them apart by view id.
 */
package com.CALVAFEN.Student.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.Utils;

/**
 * The Academic tile: one button per academic screen (subject-wise attendance, lectures,
 * assignments, results, library, vision and mission), each opening it in the activity's container.
 */
public class StudantAcademicFragment extends Fragment implements View.OnClickListener {

    public StudantAcademicFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stu_academic_menu, container, false);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Academic");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // All six buttons share this fragment as their listener, so adding a button needs both a
        // line here and a case in onClick.
        rootView.findViewById(R.id.stu_acad_attendance).setOnClickListener(this);
        rootView.findViewById(R.id.stu_acad_lecture).setOnClickListener(this);
        rootView.findViewById(R.id.stu_acad_assignment).setOnClickListener(this);
        rootView.findViewById(R.id.stu_acad_result).setOnClickListener(this);
        rootView.findViewById(R.id.stu_acad_library).setOnClickListener(this);
        rootView.findViewById(R.id.stu_acad_vision).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // A new fragment instance is built on every tap, so the opened screen always starts from
        // scratch.
        Fragment fragment;
        switch (v.getId()) {
            case R.id.stu_acad_attendance:
                fragment = new StuAttSheet();
                break;
            case R.id.stu_acad_lecture:
                fragment = new StuLecture();
                break;
            case R.id.stu_acad_assignment:
                fragment = new StuAssignment();
                break;
            case R.id.stu_acad_result:
                fragment = new StudentResults();
                break;
            case R.id.stu_acad_library:
                fragment = new LibBookSheet();
                break;
            case R.id.stu_acad_vision:
                fragment = new VisionAndMission();
                break;
            // Any other id returns before the vibration, so only the six known buttons give
            // feedback or navigate.
            default:
                return;
        }
        Utils.vibrate(getActivity());
        // The new screen goes into the host activity's frag_container, not into this fragment's
        // own layout.
        Utils.switchFragmentWithAnimation(R.id.frag_container, fragment, getActivity(), null, Utils.AnimationType.SLIDE_UP);
    }
}
