package com.CALVAFEN.hod.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CALVAFEN.R;
import com.CALVAFEN.director.adapter.TabsAdapter;

/**
 * Complaints and requests addressed to the logged-in user, as two tabs: from staff and from
 * students. The tabs set no toolbar, so this screen owns it.
 */
public class Complain_RequestMainFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_host_layout, container, false);
        TabsAdapter.setUp((AppCompatActivity) getActivity(), view, getChildFragmentManager(),
                "Complain/Request",
                new Fragment[]{new StaffComplainFrag(), new StudentComplainFrag()},
                new String[]{"Staff", "Student"});
        return view;
    }
}
