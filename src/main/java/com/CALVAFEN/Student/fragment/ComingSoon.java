/*
 * Shows a placeholder screen: it inflates a static layout, makes its toolbar the host activity's
 * action bar with a back arrow, and hides the host's shared progress view. The host must be both
 * an AppCompatActivity and a StudantMainClass, because both casts run in onCreateView. Clicks
 * reach onClick only for views that register this fragment as their listener, and each one shows a
 * short toast.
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
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;

public class ComingSoon extends Fragment implements View.OnClickListener {
    ProgressDialog progress_dialog;

    RecyclerView recyclerView;


    public ComingSoon() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coming_soon, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("My Global");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // setSupportActionBar must run before getSupportActionBar, which otherwise would not
        // return this toolbar and the up flag would land on another bar.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set after the up flag is enabled, so this drawable replaces the default up arrow.
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is delegated to the activity, so the fragment back stack pops just as it
                // does for a hardware back press.
                getActivity().onBackPressed();
            }
        });

        // Nothing loads on this screen, so any progress view left visible by an earlier screen is
        // hidden as soon as the view is built.
        stopProgressDialog();

        return view;
    }


    private void initProgressDialog() {
        // The null check keeps a host without a progress view from crashing here; the visibility
        // change is skipped instead.
        if (((StudantMainClass) getActivity()).getProgressDialog() != null) {
            ((StudantMainClass) getActivity()).getProgressDialog().setVisibility(View.VISIBLE);
        }
    }

    private void stopProgressDialog() {
        if (((StudantMainClass) getActivity()).getProgressDialog() != null) {
            ((StudantMainClass) getActivity()).getProgressDialog().setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the three known ids shows a fixed short label. Any other id falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.Known_case_DT:
                Toast.makeText(getActivity(), "DM", Toast.LENGTH_SHORT).show();
                return;
            case R.id.Known_case_HT:
                Toast.makeText(getActivity(), "DT", Toast.LENGTH_SHORT).show();
                return;
            case R.id.Known_case_Allergy:
                Toast.makeText(getActivity(), "Allergy", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

}
