package com.CALVAFEN.doctor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.CALVAFEN.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The doctor module's host activity, a leftover of another app. Fragments reach its loading
 * indicator through getProgressDialog().
 */
public class Dr_Main_Class extends AppCompatActivity {

    public AVLoadingIndicatorView progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr__main__class);
        progressDialog = (AVLoadingIndicatorView) findViewById(R.id.loading_bar);
    }

    /**
     * Null until onCreate has run.
     */
    public AVLoadingIndicatorView getProgressDialog() {
        return progressDialog;
    }
}
