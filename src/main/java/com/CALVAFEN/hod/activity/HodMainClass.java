package com.CALVAFEN.hod.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.CALVAFEN.R;
import com.CALVAFEN.Registrar.activity.AttendanceCountFragment;
import com.CALVAFEN.director.adapter.TabsAdapter;
import com.CALVAFEN.hod.fragment.Complain_RequestMainFrag;
import com.CALVAFEN.hod.fragment.HodGettingStutedentDetails;
import com.CALVAFEN.hod.fragment.HodStaffLeaveList;
import com.CALVAFEN.teacher.studantAttandance.StuSelectCourseFrag;
import com.CALVAFEN.teacher.studantAttandance.fragment.CompensatoryBalanceFrag;
import com.CALVAFEN.teacher.studantAttandance.fragment.FactDailyLecture;
import com.CALVAFEN.teacher.studantAttandance.fragment.FactNoticeFrag;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultyAttSheet;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultySendLeave;
import com.CALVAFEN.teacher.studantAttandance.fragment.RequitionFragment;
import com.CALVAFEN.teacher.studantAttandance.fragment.SalarySheet;
import com.CALVAFEN.teacher.studantAttandance.fragment.SelectBranch;

/**
 * Host activity of the HOD's tiles, chosen by the "position" extra (the tile order of
 * MainActivity.hodAlbums). Position 0, Approve Leave, shows the staff and the student leave lists
 * as two tabs under this activity's toolbar; every other position shows one fragment.
 */
public class HodMainClass extends AppCompatActivity {

    private static final String TAG = HodMainClass.class.getSimpleName();
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra (the superadmin's HOD tile), position 0 opens Approve Leave.
        position = getIntent().getIntExtra("position", 0);
        if (position == 0) {
            setContentView(R.layout.tab_host_layout);
            TabsAdapter.setUp(this, findViewById(android.R.id.content), getSupportFragmentManager(),
                    "Approve Leave",
                    new Fragment[]{new HodStaffLeaveList(), new HodGettingStutedentDetails()},
                    new String[]{"Staff", "Student"});
            return;
        }
        setContentView(R.layout.activity_dr__main__class);
        // After recreation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.replace(R.id.frag_container, getFragmentName(position), TAG);
            tx.commit();
        }
    }

    /**
     * Maps positions 1 to 11 to a new fragment instance. Any other position returns null.
     */
    private Fragment getFragmentName(int position) {
        switch (position) {
            case 1: return new SalarySheet();
            case 2: return new FacultyAttSheet();
            case 3: return new FacultySendLeave();
            case 4: return new FactNoticeFrag();
            case 5: return new Complain_RequestMainFrag();
            case 6: return new FactDailyLecture();
            case 7: return new StuSelectCourseFrag();
            case 8: return new SelectBranch();
            case 9: return new CompensatoryBalanceFrag();
            case 10: return new RequitionFragment();
            case 11: return new AttendanceCountFragment();
        }
        return null;
    }
}
