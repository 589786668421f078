package com.CALVAFEN.director.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CALVAFEN.R;
import com.CALVAFEN.director.adapter.TabsAdapter;

/**
 * Certificate approval: one tab for the pending and one for the declined requests of each kind
 * (VT letter, bonafide, character and transfer certificate). The tabs set no toolbar, so this
 * screen owns it.
 */
public class ApproveCertificateFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_host_layout, container, false);
        TabLayout tabs = TabsAdapter.setUp((AppCompatActivity) getActivity(), view, getChildFragmentManager(),
                "Approve Certificate",
                new Fragment[]{new ApprovePendingCertificateFrag(), new DeclinedCertificateFrag(),
                        new ApprovePending_Bonafied_Frag(), new DeclinedBonafiedFrag(),
                        new ApprovePending_CC_Frag(), new DeclinedCCFrag(),
                        new ApprovePending_TC_Frag(), new DeclinedTCFrag()},
                new String[]{"VT Pending", "VT Declined", "Bonafide Pending", "Bonafide Declined",
                        "CC Pending", "CC Declined", "TC Pending", "TC Declined"});
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        return view;
    }
}
