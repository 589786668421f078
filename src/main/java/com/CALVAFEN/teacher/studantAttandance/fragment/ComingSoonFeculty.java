/*
 * Shows a placeholder screen with a toolbar whose back arrow returns to the previous screen. A
 * progress dialog is created and dismissed right away. As a click listener, the fragment shows a
 * fixed toast for each of three view ids.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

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

public class ComingSoonFeculty extends Fragment implements View.OnClickListener {

    RecyclerView recyclerView;
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coming_soon, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("My Global");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        // Built non-cancelable; stopProgressDialog right after only dismisses a showing dialog, so
        // here it stays hidden.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        stopProgressDialog();
        return view;
    }
    /**
     * Shows the dialog if needed and then lets the back button cancel it.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    @Override
    public void onClick(View v) {

        // Each of the three ids shows its own fixed label, e.g. Known_case_DT shows "DM"; any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.Known_case_HT:
                Toast.makeText(getActivity(), "DT", Toast.LENGTH_SHORT).show();
                break;
            case R.id.Known_case_DT:
                Toast.makeText(getActivity(), "DM", Toast.LENGTH_SHORT).show();
                break;
            case R.id.Known_case_Allergy:
                Toast.makeText(getActivity(), "Allergy", Toast.LENGTH_SHORT).show();

                break;
            default:
                break;
        }

    }
}
