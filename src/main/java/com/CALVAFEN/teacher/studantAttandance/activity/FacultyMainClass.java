/*
 * Hosts a single fragment chosen from the integer "position" intent extra and gives access to the
 * layout's loading indicator through getProgressDialog. getFragmentName turns the position into a
 * new fragment instance. On the first creation onCreate swaps that fragment into frag_container.
 * When the activity is recreated, the fragment manager restores the previously shown fragment
 * instead, and the instance built on that pass is dropped.
 */
package com.CALVAFEN.teacher.studantAttandance.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.CALVAFEN.R;
import com.CALVAFEN.Registrar.activity.AttendanceCountFragment;
import com.CALVAFEN.director.fragment.CompiledLeaveRecordFrag;
import com.CALVAFEN.teacher.studantAttandance.StuSelectCourseFrag;
import com.CALVAFEN.teacher.studantAttandance.fragment.ApplyCreditNote;
import com.CALVAFEN.teacher.studantAttandance.fragment.CompensatoryBalanceFrag;
import com.CALVAFEN.teacher.studantAttandance.fragment.FactDailyLecture;
import com.CALVAFEN.teacher.studantAttandance.fragment.FactNoticeFrag;
import com.CALVAFEN.teacher.studantAttandance.fragment.FactProfileFragment;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultyAttSheet;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultyComplainFragment;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultySendLeave;
import com.CALVAFEN.teacher.studantAttandance.fragment.RequitionFragment;
import com.CALVAFEN.teacher.studantAttandance.fragment.SalarySheet;
import com.wang.avi.AVLoadingIndicatorView;

public class FacultyMainClass extends AppCompatActivity {
    private static final String TAG = "FacultyMainClass";

    int position;
    public AVLoadingIndicatorView progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr__main__class);

         // A missing extra defaults to 0, which getFragmentName maps to FacultySendLeave.
         position = getIntent().getIntExtra("position",0);
         Fragment fragment = getFragmentName(position);

        // Only on first creation; after recreation the fragment manager already holds the restored
        // fragment, and replacing it would discard its saved state.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            // The fragment is tagged with TAG so it can later be looked up by tag in the support
            // fragment manager.
            ft.replace(R.id.frag_container, fragment, TAG);
            ft.commit();
        }

        // The indicator comes from the activity layout, not the fragment, and stays null until
        // this line runs.
        progressDialog = findViewById(R.id.loading_bar);

    }

    /**
     * Position 3, for example, returns a new CompensatoryBalanceFrag. Positions 10 and 13 both
     * give StuSelectCourseFrag, and 12, 14 and 15 all give FactProfileFragment. Any value outside
     * 0 to 15 falls through the switch and returns null.
     */
    private Fragment getFragmentName(int position) {
        switch (position) {


            case 1 : return new FacultyAttSheet();
            case 2:  return new SalarySheet();
            case 3:  return new CompensatoryBalanceFrag();
            case 4: return new ApplyCreditNote();
            case 5: return new CompiledLeaveRecordFrag();
            case 6: return new FacultyComplainFragment();
            case 7 :  return new FactNoticeFrag();
            case 8 :  return new RequitionFragment();
            case 9: return new FactDailyLecture();
            case 10 :      return new StuSelectCourseFrag();
          case 11 :      return new AttendanceCountFragment();
            case 12 :      return new FactProfileFragment();
            case 0 : return new FacultySendLeave();


          case 13 : return new StuSelectCourseFrag();
          case 14 : return new FactProfileFragment();

          case 15 : return new FactProfileFragment();


        }
        return null;

    }

    public AVLoadingIndicatorView getProgressDialog() {
        return progressDialog;
    }
}
