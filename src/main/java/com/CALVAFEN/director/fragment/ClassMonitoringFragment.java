/*
 * Collects a lecture slot and a date, then opens ClassMonitoringData for them. The lecture spinner
 * turns the selected position into a code from lectdata, and the date field starts at today in
 * dd-MM-yyyy and can be changed with a DatePickerDialog. onClick checks connectivity and validate,
 * then replaces the fragment in frag_container, passing the two values as "lecture" and "date"
 * arguments.
 */
package com.CALVAFEN.director.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.teacher.studantAttandance.model.SubjectModel;
import com.CALVAFEN.teacher.studantAttandance.model.getLectureListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClassMonitoringFragment   extends Fragment implements View.OnClickListener {
    EditText date;
    ProgressDialog progress_dialog;
    AddRxAdapter addRxAdapter;
    public List<Rxmodel> rxlist;
    RecyclerView recyclerView;
    int mYear,mMonth,mDay;
    Button submit;
    String lecture,lect_date;
    /**
     * The entries line up by index with lectdata, and index 0 is the prompt row.
     */
    private static final String[] other = { " Select Lecture","Lecture-1","Lecture-2" ,"Lecture-3" ,"Lecture-4" ,"Lecture-5","Lecture-6"};
    String   lecture_year;String subject;
    String branch_id,cource_id,year,semester,semeseter,section_value,lecture_value;

    public List<SubjectModel.Response> subjecList;
    public List<getLectureListModel.Response> lectureList;
    Spinner spinner_lecture,spinner_subject,spinner_year,section;
    List<String> subjectname = new ArrayList<String>();
    List<String> lecture_tname = new ArrayList<String>();
    String sub_id;
    private ProgressDialog pDialog;
    /**
     * These are the codes sent for each spinner position. For example, "Lecture-3" at position 3
     * sends "4", and "Lecture-6" at position 6 sends "8". Position 0 maps to "0" but is never
     * read.
     */
    String [] lectdata = { "0","1","2","4","5","7","8"};


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.classmonitoring, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Class Monitoring");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });
        pDialog=new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        submit=(Button) view.findViewById(R.id.tech_submit_cource);
        submit.setOnClickListener(this);
        date=(EditText) view.findViewById(R.id.teach_date);
        // onDateSet uses the same pattern, so the field always holds dd-MM-yyyy, the text passed
        // on as the date argument.
        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
        date.setText(dateformat.format(new Date()));

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today, not on the date already in the field.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // set day of month , month and year value in the edit text
                        Calendar cal = Calendar.getInstance();
                        // monthOfYear is zero-based, like Calendar.MONTH, so it can be passed
                        // unchanged.
                        cal.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
                        date.setText(dateformat.format(cal.getTime()));
                    }

                }, mYear, mMonth, mDay);
                // Hides the calendar view, so on platform versions that honour this call the
                // picker shows only its spinner-style fields.
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                datePickerDialog.show();
            }
        });

        spinner_lecture = (Spinner) view.findViewById(R.id.spinner_tech_lecture);
        lecture_tname.add("Select lecture");

        spinner_lecture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both values are reset on every selection, so choosing the prompt row leaves
                // lecture as "". validate then rejects it.
                lecture="";
                lecture_value="";
                if (position > 0) {
                    lecture = lectdata[position].toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, other);
        spinner_lecture.setAdapter(adapter);


        // pDialog has not been shown yet, so the isShowing guard makes this call do nothing.
        stopProgressDialog();

        return view;
    }
    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }
    private void stopProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tech_submit_cource:
                // With no connection the tap does nothing; validate() toasts a missing lecture or date.
                if (Utils.isConnected(getActivity()) && validate()) {
                    lect_date=date.getText().toString();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    Fragment ifragment = new ClassMonitoringData();
                    Bundle bundle = new Bundle();
                    // Keys must match the ones ClassMonitoringData reads.
                    bundle.putString("lecture",lecture);
                    bundle.putString("date",lect_date);
                    ifragment.setArguments(bundle);
                    // The new fragment gets an empty tag and is not added to the back stack.
                    fragmentTransaction.replace(R.id.frag_container, ifragment,"");
                    fragmentTransaction.commit();
            }
        }
    }
    private boolean validate() {
        // lecture must already be set by the spinner listener. A null value here would throw
        // instead of showing the toast.
        if (lecture.length() == 0) {
            Toast.makeText(getActivity(), "Please Select Lecture ", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (date.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), "" + "Please Select Date", Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }
}
