package com.CALVAFEN.canteen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.CALVAFEN.R;

/**
 * Hosts the canteen screen chosen by the "position" extra that CanteenAdapter sends.
 */
public class CanteenMainClass extends AppCompatActivity {
    private static final String TAG = "CanteenMainClass";

    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr__main__class);

        position = getIntent().getIntExtra("position", 0);
        // Only on first creation; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frag_container, getFragmentName(position), TAG);
            ft.commit();
        }
    }

    /**
     * The canteen dashboard has one tile, "Requirement List", at position 0.
     */
    private Fragment getFragmentName(int position) {
        switch (position) {
            case 0:
                return new RequirementListFrag();
        }
        return null;
    }
}
