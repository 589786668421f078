/*
 * Builds a fee search form: the user picks a course, a branch of that course, an admission year
 * and a from/to date range, and can type a name, Enroll, Gno and receipt number; submit then
 * passes everything in a Bundle to FeesFragment. Courses are requested from the API as soon as the
 * view is built, and choosing a course sends a second request for that course's branches. Each
 * response rebuilds its spinner with a "Select ..." placeholder at index 0. The spinner listeners
 * map a position back to the fetched lists with position - 1, so the label lists and the fetched
 * lists must stay in the same order. Both requests share one progress dialog.
 */
package com.CALVAFEN.Registrar.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.CourceBranch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentFeesFragment  extends Fragment implements View.OnClickListener{

    Spinner  Course,Branch,spinner_year;
    RecyclerView recyclerView;
    AddRxAdapter addRxAdapter;

    EditText fromdate,todate;
    EditText Name,Enroll,Gno,Receipt;
    public List<Rxmodel> rxlist;
    /**
     * Labels for the Course spinner. Index 0 is the placeholder, so the label at index i belongs
     * to subjecList.get(i - 1).
     */
    List<String> subjectname = new ArrayList<String>();
    public List<CourceBranch.Response> subjecList;

    List<String> admit_years = new ArrayList<String>();

    /**
     * Branches fetched for the selected course. lecture_tname holds their labels with the same
     * one-slot placeholder offset.
     */
    public List<GetBranch.Response> lectureList;
    List<String> lecture_tname=new ArrayList<String>();
    Button submit;
    /**
     * IDs of the current course and branch selections. They are null while a placeholder is
     * selected and are put into the submit Bundle as they are.
     */
    String branch_id,cource_id;
    /**
     * subject, lecture and year hold the selected spinner labels, or "" when the placeholder is
     * selected.
     */
    String subject,Branch_id,lecture,section_value,semeseter,year,lecture_value,lecture_year;

    private ProgressDialog pDialog;
    ProgressDialog progress_dialog;

    /**
     * Refilled from the current date each time a picker opens, so a picker always opens on today
     * rather than on the date chosen before.
     */
    int mYear, mMonth,mDay;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v =inflater.inflate(R.layout.students_fee, container, false);

        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setTitle("Student Fees");
        AppCompatActivity activity =(AppCompatActivity) getActivity();
        // The cast needs the host Activity to be an AppCompatActivity.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });



        // The dialog must exist before loadData runs, because loadData shows it at once.
        pDialog=new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        // The request is queued before the Course spinner is looked up below. This works because
        // Retrofit delivers enqueue callbacks on the main thread, which only happens after this
        // method has returned and Course has been assigned.
        this.loadData();

        // This only warns; the course request has already been queued and still runs.
        if (!Utils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "No internet Connection",Toast.LENGTH_SHORT).show();
        }

        fromdate=v.findViewById(R.id.from_date);
        todate=v.findViewById(R.id.to_date);
        Name=v.findViewById(R.id.Studentname);
        Enroll=v.findViewById(R.id.Enroll);
        Gno=v.findViewById(R.id.gno);
        Receipt=v.findViewById(R.id.recieptno);



        submit=(Button)v.findViewById(R.id.tech_submit_cource);
        submit.setOnClickListener(this);
        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);	// current year
                mMonth = c.get(Calendar.MONTH);	// current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months start at zero, hence the + 1. For example, day
                                // 5 of the third month arrives as monthOfYear 2 and is written
                                // "5-3-<year>", with no zero padding.
                                fromdate.setText(dayOfMonth
                                        + "-" + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                // Shows only the spinner-style picker, not the calendar grid.
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                datePickerDialog.show();

            }
        });

        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);	// current year
                mMonth = c.get(Calendar.MONTH);	// current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                todate.setText(dayOfMonth
                                        + "-" + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                datePickerDialog.show();

            }
        });

        Course = (Spinner)v.findViewById(R.id.course);
        Branch = (Spinner)v.findViewById(R.id.branch);
        spinner_year = (Spinner)v.findViewById(R.id.admit_year);

        // Until a course is chosen, the Branch spinner has only its placeholder.
        lecture_tname.add("Select Branch");
        admit_years.add("Select Admit year");
        admit_years.add("2009");
        admit_years.add("2010");
        admit_years.add("2011");
        admit_years.add("2012");
        admit_years.add("2013");
        admit_years.add("2014");
        admit_years.add("2015");
        admit_years.add("2016");
        admit_years.add("2017");
        admit_years.add("2018");


        // Clears both IDs on every course change, so a branch ID from the previous course never
        // survives into the bundle.
        Course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subject = "";
                cource_id = null;
                branch_id = null;
                if (position > 0) {
                    subject = Course.getSelectedItem().toString();
                    // position - 1 skips the placeholder. For example, position 2 reads
                    // subjecList.get(1), the second course returned by the API.
                    cource_id = subjecList.get((position - 1)).getID();
                    System.out.println("--course--"+subjecList.get((position - 1)).getID());
                    loadLecture(cource_id);

                } else {
                    // Choosing the placeholder course rebinds the Branch spinner to the current
                    // lecture_tname without making a request.
                    ArrayAdapter stateadapter = new ArrayAdapter<String>(getActivity(),
                            R.layout.spinner_item, lecture_tname);
                    Branch.setAdapter(stateadapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // When a new adapter is set on Branch, the spinner reselects position 0, which runs this
        // listener and clears branch_id.
        Branch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lecture = "";
                branch_id = null;
                if (position > 0) {
                    lecture = Branch.getSelectedItem().toString();
                    // Uses the same placeholder offset as Course. The first real branch, at
                    // position 1, maps to lectureList.get(0).
                    branch_id = lectureList.get((position - 1)).getID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                year = "";
                if (position > 0) {
                    year = spinner_year.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, admit_years);
        spinner_year.setAdapter(adapter);


        return v;
    }

    /**
     * Shows the dialog and requests the branches of one course. A good response goes to
     * loadlectureTOSpinner, which dismisses the dialog; every failure path goes through
     * onBranchLoadFailed.
     */
    private void loadLecture(String cource_id) {
        initProgressDialog();
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);
        Call<GetBranch> call = apiService.getBranches(ApiClient.Apikey,cource_id);
        call.enqueue(new Callback<GetBranch>() {
            @Override
            public void onResponse(Call<GetBranch> call, Response<GetBranch> response) {
                // Drops the response if the fragment is no longer attached, because building
                // adapters and showing toasts both need the Activity.
                if (getActivity() == null) {
                    return;
                }
                GetBranch courcebean = response.body();

                // A non-2xx status and an empty body are both treated as failure, and the toast
                // shows the HTTP reason text.
                if (!response.isSuccessful() || courcebean == null) {
                    onBranchLoadFailed("" + response.message());
                    return;
                }

                System.out.println(".............."+courcebean.getResponse());

                loadlectureTOSpinner(courcebean);

            }
            @Override
            public void onFailure(Call<GetBranch> call, Throwable t) {
                onBranchLoadFailed("Could not load branches");
            }
        });
    }

    /**
     * Dismisses the dialog and leaves the Branch spinner with only its placeholder. lectureList
     * keeps its old contents, but only positions above 0 read it, and the placeholder is the only
     * item.
     */
    private void onBranchLoadFailed(String message) {
        stopProgressDialog();
        lecture_tname.clear();
        lecture_tname.add("Select Branch");
        if (getActivity() == null) {
            return;
        }
        Branch.setAdapter(new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item, lecture_tname));
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the branch labels from getSHORTNAME in the same order as lectureList, so position p
     * maps to lectureList.get(p - 1). For example, 3 branches give 4 labels.
     */
    private void loadlectureTOSpinner(GetBranch courcebean) {
        lecture_tname.clear();
        lecture_tname.add("Select Branch");
        lectureList=courcebean.getResponse();
        for (int i = 0; i <lectureList.size(); i++) {
            lecture_tname.add(lectureList.get(i).getSHORTNAME());
        }

        ArrayAdapter stateadapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item, lecture_tname);
        Branch.setAdapter(stateadapter);

        // Closes the dialog that loadLecture opened, but only after the spinner has been rebound.
        stopProgressDialog();
    }

    /**
     * Seeds the placeholder, then fetches every course. Labels come from getNAME, and the Course
     * adapter is set only when at least one course comes back.
     */
    private void loadData() {

        // Clearing first means a repeat call does not append a second copy of the labels after the
        // placeholder.
        subjectname.clear();
        subjectname.add("Select Course");

        initProgressDialog();
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);
        Call<CourceBranch> call = apiService.getCourses(ApiClient.Apikey);
        call.enqueue(new Callback<CourceBranch>() {
            @Override
            public void onResponse(Call<CourceBranch> call, Response<CourceBranch> response) {
                if (getActivity() == null) {
                    return;
                }
                // Dismisses the dialog before the result is checked, so it closes on both success
                // and error.
                stopProgressDialog();

                CourceBranch courcebean = response.body();

                if (response.isSuccessful()) {
                    if (courcebean.getResponse().size() > 0) {
                        subjecList = courcebean.getResponse();

                        for (int i = 0; i < subjecList.size(); i++) {
                            subjectname.add(subjecList.get(i).getNAME());
                        }

                        ArrayAdapter stateadapter = new ArrayAdapter<String>(getActivity(),
                                R.layout.spinner_item, subjectname);
                        Course.setAdapter(stateadapter);
                    }
                } else {
                    Toast.makeText(getContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CourceBranch> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Could not load courses", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Builds the course labels from getSHORTNAME instead of getNAME. It replaces subjecList and
     * subjectname together, so positions stay aligned.
     */
    private void loaddataToSpinner(CourceBranch courcebean) {
        subjectname.clear();
        subjectname.add("Select Course");
        subjecList = courcebean.getResponse();
        for (int i = 0; i < subjecList.size(); i++) {
            subjectname.add(subjecList.get(i).getSHORTNAME());
        }

        ArrayAdapter stateadapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item, subjectname);
        Course.setAdapter(stateadapter);
        stopProgressDialog();
    }

    /**
     * Shows the dialog only if it is not already visible, so overlapping requests share one
     * dialog. It then makes the dialog cancelable, overriding setCancelable(false) from creation.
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

        Utils.vibrate(getActivity());

        switch (v.getId()){

            case R.id.tech_submit_cource:
                // No fields are checked here. Placeholder selections travel as null IDs, and empty
                // text fields travel as "".
                if (Utils.isConnected(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("course", cource_id);
                    bundle.putString("branch_id", branch_id);
                    bundle.putString("year", year);
                    bundle.putString("fromdate",fromdate.getText().toString());
                    bundle.putString("todate",todate.getText().toString());
                    bundle.putString("Name",Name.getText().toString());
                    bundle.putString("Enroll",Enroll.getText().toString());
                    bundle.putString("Gno",Gno.getText().toString());
                    bundle.putString("Receipt",Receipt.getText().toString());

                    // Replaces the contents of frag_container with a FeesFragment that receives
                    // the bundle, using a slide-up animation.
                    Utils.switchFragmentBundleWithAnimation( R.id.frag_container, new FeesFragment(),
                            getActivity(), null,
                            Utils.AnimationType.SLIDE_UP,
                            bundle);

                } else {
                    Toast.makeText(getActivity(), "No Internet Connection",Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    private boolean validate()
    {if(subject.length()==0)
    {
        Toast.makeText(getActivity(), "Please Select Course ",Toast.LENGTH_SHORT).show();
        return false;
    }
        else
    if(lecture.length()==0)
    {
        Toast.makeText(getActivity(), "Please Select Branch ",Toast.LENGTH_SHORT).show();
        return false;
    }

        else
    if(year.length()==0)
    {
        Toast.makeText(getActivity(), "Please Select Admission Year",Toast.LENGTH_SHORT).show();
        return false;
    }

        else
    if(fromdate.getText().toString().trim().length()==0)
    {
        Toast.makeText(getActivity(), "Please Select Date",Toast.LENGTH_SHORT).show();
        return false;
    }

    else
    if(todate.getText().toString().trim().length()==0)
    {
        Toast.makeText(getActivity(), "Please Select Date",Toast.LENGTH_SHORT).show();
        return false;
    }
        return true;
    }
}
