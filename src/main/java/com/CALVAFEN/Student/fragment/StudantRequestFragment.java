/*
 * Menu screen for student requests. Each of four buttons, when tapped, builds a fresh fragment for
 * leave, gate pass, certificate or the VT letter list and switches it into the activity's
 * frag_container with a slide-up animation. The fragment listens for all four buttons and chooses
 * the screen by view id.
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
 * The Request tile: one button per request the student can make (leave, gate pass, certificate,
 * VT letter), each opening its screen in the activity's container.
 */
public class StudantRequestFragment extends Fragment implements View.OnClickListener {

    public StudantRequestFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stu_request_menu, container, false);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Request");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Every button routes to onClick below; a new button needs its id registered here and a
        // matching case there.
        rootView.findViewById(R.id.stu_req_leave).setOnClickListener(this);
        rootView.findViewById(R.id.stu_req_gatepass).setOnClickListener(this);
        rootView.findViewById(R.id.stu_req_certificate).setOnClickListener(this);
        rootView.findViewById(R.id.stu_req_vtletter).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        switch (v.getId()) {
            case R.id.stu_req_leave:
                fragment = new StudantSendLeaveFrag();
                break;
            case R.id.stu_req_gatepass:
                fragment = new StudentSendGatePassFrag();
                break;
            case R.id.stu_req_certificate:
                fragment = new StuCertificate();
                break;
            case R.id.stu_req_vtletter:
                // This button opens the list of VT letters, not a single letter.
                fragment = new StudentGetVtLterListFrag();
                break;
            // Unknown ids return before the vibration and the fragment switch.
            default:
                return;
        }
        // Reached only after a case has set fragment, so the switch always has a screen to show.
        Utils.vibrate(getActivity());
        Utils.switchFragmentWithAnimation(R.id.frag_container, fragment, getActivity(), null, Utils.AnimationType.SLIDE_UP);
    }
}
