package com.CALVAFEN.director.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Approve Certificate");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabsAdapter(getChildFragmentManager(),
                new Fragment[]{new ApprovePendingCertificateFrag(), new DeclinedCertificateFrag(),
                        new ApprovePending_Bonafied_Frag(), new DeclinedBonafiedFrag(),
                        new ApprovePending_CC_Frag(), new DeclinedCCFrag(),
                        new ApprovePending_TC_Frag(), new DeclinedTCFrag()},
                new String[]{"VT Pending", "VT Declined", "Bonafide Pending", "Bonafide Declined",
                        "CC Pending", "CC Declined", "TC Pending", "TC Declined"}));
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setupWithViewPager(viewPager);
        return view;
    }
}
