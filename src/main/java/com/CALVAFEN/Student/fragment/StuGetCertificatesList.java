/*
 * Shows a screen from which the student picks a certificate list. onCreateView sets the toolbar
 * title and a back arrow that calls the activity's onBackPressed, then wires two buttons. CCandTC
 * opens StuCertificateList and Bonafied opens StuBonafiedCertificateList. Each button vibrates
 * first and then replaces R.id.frag_container with a slide-up animation. No request is sent from
 * this screen.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.CALVAFEN.R;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.Utils;

import java.util.List;

public class StuGetCertificatesList extends Fragment {
    RecyclerView recyclerView;
    public List<Rxmodel> rxlist;
    AddRxAdapter addRxAdapter;
    Button add_rx,CCandTC,Bonafied,send;
    Spinner spinner_responsible, spinner_leaveType, spinner_on_duty, spinner_other;
    EditText from_date, to_date ;

    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD"};
    private static final String[] dose = {"Admision year", "2009", "2010", "2011", "2012", "2013", "2014","2015","2016","2017"};
    private static final String[] other = {"Lecture", "Lecture 1", "Lecture 2", "Lecture 3", "Lecture 4","2Lecture 5", "Lecture 6"};

    private ProgressDialog pDialog;
    int mYear, mMonth, mDay;


    public StuGetCertificatesList() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.stu_get_list, container, false);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        // Unlike the other screens, setDisplayHomeAsUpEnabled is not called; the back arrow comes
        // from setNavigationIcon together with the listener below.
        toolbar.setTitle("My Global");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        // CCandTC opens StuCertificateList; the host activity is passed without a cast.
        CCandTC= rootView.findViewById(R.id.CCandTC);
        CCandTC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vibration gives feedback before the fragment switch starts.
                Utils.vibrate(getActivity());
                Utils.switchFragmentWithAnimation(R.id.frag_container, new StuCertificateList(), getActivity(),
                        null, Utils.AnimationType.SLIDE_UP);
            }
        });
        // Bonafied opens StuBonafiedCertificateList in the same container with the same slide-up
        // animation.
        Bonafied= rootView.findViewById(R.id.Bonafied);
        Bonafied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.vibrate(getActivity());
                Utils.switchFragmentWithAnimation(R.id.frag_container, new StuBonafiedCertificateList(), getActivity(),
                        null, Utils.AnimationType.SLIDE_UP);
            }
        });
        // The view is returned with both buttons already wired, so they respond as soon as it is
        // attached.
        return rootView;
    }
}
