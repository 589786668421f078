/*
 * Hosts one of three fragments, chosen by the "position" extra: 0 for RegApplyLeave, 1 for
 * RegAttSheet and 2 for SalarySheet. The fragment is placed into frag_container only on a first
 * create. It also exposes the layout's loading indicator to the fragments it hosts.
 */
package com.CALVAFEN.regional;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.CALVAFEN.R;
import com.CALVAFEN.teacher.studantAttandance.fragment.SalarySheet;
import com.wang.avi.AVLoadingIndicatorView;

public class RegionalMainClass extends AppCompatActivity {
    private static final String TAG = "RegionalMainClass";
    int position;
    public AVLoadingIndicatorView progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr__main__class);

        // A missing extra defaults to 0, which opens RegApplyLeave.
        position = getIntent().getIntExtra("position", 0);
        Fragment selectedFragment = getFragmentName(position);
        FragmentTransaction transaction;
        // After recreation, the fragment manager restores the previous fragment itself. The
        // instance built above is then not added, so the screen is not stacked twice.
        if (savedInstanceState == null) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frag_container, selectedFragment, TAG);
            transaction.commit();
        }
        progressDialog = (AVLoadingIndicatorView) findViewById(R.id.loading_bar);
    }

    /**
     * Builds a new fragment for positions 0 to 2. Any other value leaves mFragment null, and that
     * null is returned.
     */
    private Fragment getFragmentName(int position) {
        Fragment mFragment = null;
        switch (position) {
            case 0:
                mFragment = new RegApplyLeave();
                break;
            case 1:
                mFragment = new RegAttSheet();
                break;
            case 2:
                mFragment = new SalarySheet();
                break;
        }
        return mFragment;

    }

    /**
     * Returns the loading_bar view looked up in onCreate. It is null until onCreate has run.
     */
    public AVLoadingIndicatorView getProgressDialog() {

        return progressDialog;

    }

}
