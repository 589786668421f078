/*
 * Lets a teacher pick a subject, lecture, section and date, then opens stuAttandanceFragment with
 * those choices. On creation it fetches the teacher's subjects over Retrofit when a connection
 * exists, and it fills the subject spinner once the reply arrives. The spinner listeners copy each
 * choice into fields, and for a subject they also copy the ids of the matching subjecList entry.
 * validate and onClick read those fields later, so a submit only succeeds after the lists have
 * loaded and a real item is picked. Index 0 of every spinner list is a placeholder, so spinner
 * position k maps to list entry k - 1.
 */
package com.CALVAFEN.teacher.studantAttandance;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.CALVAFEN.doctor.adapter.Opd_adapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.DataModel;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.SubjectModel;
import com.CALVAFEN.teacher.studantAttandance.model.getLectureListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuSelectCourseFrag extends Fragment implements View.OnClickListener {
    private static final String[] select_rx_type = {"Course", "B.E", "M.Tech",
            "MBA", "Diploma"};

    private static final String[] days = {"Branch", "CSE", "Ip", "ME", "IT", "CEE", "EX"};
    private static final String[] dose = {"Admision year", "2009", "2010", "2011", "2012", "2013", "2014", "2015",
            "2016", "2017", "2018"};
    /**
     * The first entry is a placeholder. A pick at index 1 or higher stores the visible text, such
     * as "Lecture-3", as the lecture value sent on submit.
     */
    private static final String[] other = {" Select Lecture",
            "Lecture-1",
            "Lecture-2",
            "Lecture-3",
            "Lecture-4",
            "Lecture-5",
            "Lecture-6",
    };

    AddRxAdapter addRxAdapter;
    public List<Rxmodel> rxlist;
    ProgressDialog progress_dialog;
    RecyclerView recyclerView;
    Button submit;
    String year, semeseter, lecture_year;
    String lecture;
    String sub_id;
    Spinner spinner_year;
    Spinner spinner_subject;
    Spinner spinner_lecture;
    private ProgressDialog pDialog;
    /**
     * Kept in step with subjecList: the placeholder sits at index 0, so spinner position 3 names
     * subjecList.get(2).
     */
    List<String> subjectname = new ArrayList<>();
    List<String> lecture_tname = new ArrayList<>();
    /**
     * Replaced on each subject load and read by the subject spinner listener; it stays null until
     * the first reply arrives.
     */
    public List<SubjectModel.Response> subjecList;
    public List<getLectureListModel.Response> lectureList;
    /**
     * Written by the spinner listeners and the submit handler, then read by validate and onClick;
     * an empty string means no choice has been made.
     */
    String subject, cource_id, branch_id, att_date, section_value, semester;
    EditText date;
    int mYear, mMonth, mDay;
    Spinner section;
    String[] lectdata = {"0", "1", "2", "3", "4", "5", "6"};
    String lecture_value;

    public StuSelectCourseFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.tech_select_cource, container, false);
        // The host activity must be an AppCompatActivity, or the casts below fail.
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        toolbar.setTitle("Student Attendence");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's Back handling rather than popping a fixed fragment.
                getActivity().onBackPressed();
            }
        });
        // Created before loadData, because initProgressDialog shows this same dialog and would
        // fail on a null field.
        pDialog = new ProgressDialog(getActivity());
        // initProgressDialog sets this back to true, so the dialog can be dismissed with Back
        // while loading.
        pDialog.setCancelable(false);

        // Without a connection no request is sent and the subject spinner never gets an adapter.
        // subject then stays null, and validate refuses every submit.
        if (Utils.isConnected(getActivity())) {
            loadData();
        } else {
            Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
        }

        /* __________________________BIND VIEWS___________________________*/

        submit = (Button) root.findViewById(R.id.tech_submit_cource);
        submit.setOnClickListener(this);

        date = (EditText) root.findViewById(R.id.teach_date);
        // Defaults the field to today in day-month-year form with zero padding; for example, day 5
        // of the third month shows as 05-03 followed by the four-digit year.
        String pattern = "dd-MM-yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String date1 = simpleDateFormat.format(new Date());
        date.setText(date1);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current day, not on whatever date the field already
                // holds.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                Calendar newDate = Calendar.getInstance();
                                // The picker's month is zero-based like Calendar's, so it goes in
                                // unchanged; MM then prints it one-based, so monthOfYear 2 becomes
                                // "03".
                                newDate.set(year, monthOfYear, dayOfMonth);

                                String pattern = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                                // Uses the same pattern as the default text, so a picked date and
                                // the preset date reach onClick in the same shape.
                                date.setText(sdf.format(newDate.getTime()));

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                datePickerDialog.show();
            }
        });

        spinner_subject = (Spinner) root.findViewById(R.id.spinner_tech_sub);
        spinner_lecture = (Spinner) root.findViewById(R.id.spinner_tech_lecture);
        section = (Spinner) root.findViewById(R.id.spinner_tech_section);
        // Placeholder for position 0; loaddataToSpinner clears the list and adds it again before
        // appending subjects.
        subjectname.add("Select Subject");
        lecture_tname.add("Select lecture");
        List<String> sec = new ArrayList<>();
        sec.add("Select Lecture ");
        List<String> sec1 = new ArrayList<>();
        // Section choices: a placeholder followed by the two sections.
        sec1.add("Select Section ");
        sec1.add("A");
        sec1.add("B");

        spinner_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Cleared first so that choosing the placeholder after a real subject makes
                // validate reject the form again.
                subject = "";
                if (i > 0) {
                    subject = spinner_subject.getSelectedItem().toString();
                    // Offset by one for the placeholder: with i = 2 the ids come from
                    // subjecList.get(1). Of these values, lecture_year is the only one not put in
                    // the submit bundle.
                    sub_id = subjecList.get(i - 1).getLecture_subj();
                    cource_id = subjecList.get(i - 1).getLecture_course();
                    branch_id = subjecList.get(i - 1).getLecture_branch();
                    lecture_year = subjecList.get(i - 1).getLecture_year();
                    semester = subjecList.get(i - 1).getLecture_sem();
                } else {
                    // Choosing the placeholder resets the lecture spinner to the fixed list, which
                    // also resets its visible choice to the first item.
                    ArrayAdapter<String> spinnerArrayAdapterBranch = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                            other);
                    spinner_lecture.setAdapter(spinnerArrayAdapterBranch);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_lecture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reset before the check so the placeholder leaves lecture empty and validate
                // reports it.
                lecture = "";
                lecture_value = "";
                if (i > 0) {
                    lecture = spinner_lecture.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same pattern: the placeholder leaves section_value empty, which validate
                // rejects.
                section_value = "";
                if (i > 0) {
                    section_value = section.getSelectedItem().toString();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> spinnerArrayAdapterBranch = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                sec1);
        section.setAdapter(spinnerArrayAdapterBranch);
        // Preselects "A" so that a teacher who never touches this spinner still submits a section
        // once the selection callback has run.
        section.setSelection(1);


        ArrayAdapter<String> spinnerArrayAdapterBranch1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                other);
        // The lecture list starts as the fixed entries; loadlectureTOSpinner can replace them with
        // names from the server.
        spinner_lecture.setAdapter(spinnerArrayAdapterBranch1);

        return root;
    }

    /**
     * position is a subject spinner position, so it must be at least 1; position 0 would read
     * subjecList index -1 and throw. The request sends the faculty, subject, year, course, branch
     * and semester of that entry, and the method also records that entry's semester.
     */
    private void loadLecture(int position) {
        initProgressDialog();


        semeseter = subjecList.get(position - 1).getLecture_sem();

        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<getLectureListModel> call = apiService.getLecturetList(ApiClient.Apikey, subjecList.get(position - 1).getLecture_faculty(), subjecList.get(position - 1).getLecture_subj(), subjecList.get(position - 1).getLecture_year(), subjecList.get(position - 1).getLecture_course(), subjecList.get(position - 1).getLecture_branch(), subjecList.get(position - 1).getLecture_sem());
        call.enqueue(new Callback<getLectureListModel>() {
            @Override
            public void onResponse(Call<getLectureListModel> call, Response<getLectureListModel> response) {
            }

            @Override
            public void onFailure(Call<getLectureListModel> call, Throwable t) {

            }
        });
    }

    /**
     * Rebuilds the lecture names with the placeholder first and then one entry per server item, so
     * spinner position k names lectureList.get(k - 1); it then closes the dialog. The model's
     * response list must not be null.
     */
    private void loadlectureTOSpinner(getLectureListModel model) {
        lecture_tname.clear();
        lecture_tname.add("Select Lecture");
        lectureList = model.getResponse();

        for (int i = 0; i < lectureList.size(); i++) {
            lecture_tname.add(lectureList.get(i).getLecture_period_name());

        }
        ArrayAdapter<String> spinnerArrayAdapterBranch = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                lecture_tname);

        spinner_lecture.setAdapter(spinnerArrayAdapterBranch);
        stopProgressDialog();
    }

    private void loadData() {
        initProgressDialog();

        // user_main_id from MainActivity selects whose subjects are returned, so it must be set
        // before this fragment loads.
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<SubjectModel> call = apiService.getSubjectList(ApiClient.Apikey, MainActivity.user_main_id);
        call.enqueue(new Callback<SubjectModel>() {
            @Override
            public void onResponse(Call<SubjectModel> call, Response<SubjectModel> response) {
                // Replies can arrive after the fragment has left its activity; returning early
                // avoids touching views or showing toasts without a context.
                if (getActivity() == null) return;
                SubjectModel model = response.body();
                // Retrofit also gives a null body for non-success HTTP codes, so a server error
                // lands in this branch rather than in onFailure.
                if (model == null) {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "Unable to load subjects", Toast.LENGTH_SHORT).show();
                    return;
                }
                loaddataToSpinner(model);
            }

            @Override
            public void onFailure(Call<SubjectModel> call, Throwable t) {
                if (getActivity() == null) return;
                stopProgressDialog();
                Toast.makeText(getActivity(), "Unable to load subjects", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loaddataToSpinner(SubjectModel model) {
        // Checked again because this runs from the network callback.
        if (getActivity() == null) return;

        // Clearing first stops repeated loads from appending duplicates and keeps the placeholder
        // at index 0.
        subjectname.clear();
        subjectname.add("Select Subject");
        // A null response list would make the size call below throw.
        subjecList = model.getResponse();

        for (int i = 0; i < subjecList.size(); i++) {
            subjectname.add(subjecList.get(i).getLecture_value());

        }
        ArrayAdapter<String> spinnerArrayAdapterBranch = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                subjectname);
        spinner_subject.setAdapter(spinnerArrayAdapterBranch);
        stopProgressDialog();
    }

    /**
     * Shows the dialog only when it is not already visible, so overlapping loads share one dialog;
     * it also leaves the dialog cancelable.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);

        Call<DataModel> call = apiService.getCountries("the-times-of-india", "latest", "YOUR_NEWS_API_KEY");
        call.enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(Call<DataModel> call, Response<DataModel> response) {

                // Any exception while building the adapter is logged and dropped, which leaves the
                // screen as it was.
                try {
                    DataModel countries = response.body();
                    stopProgressDialog();
                    Opd_adapter adapter = new Opd_adapter(getActivity(), countries);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataModel> call, Throwable t) {
            }
        });
    }


    /**
     * Dismisses only a visible dialog, so repeated calls from several callbacks do nothing extra.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    @Override
    public void onClick(View v) {
        // Only the submit button is handled; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.tech_submit_cource:
                if (validate()) {

                    if (Utils.isConnected(getActivity())) {

                        // Read at submit time so it holds the latest picked or edited date.
                        att_date = date.getText().toString();

                        FragmentTransaction ft;
                        // The new fragment replaces this one in frag_container with no back-stack
                        // entry, so Back does not bring this form back through the fragment
                        // manager.
                        ft = getFragmentManager().beginTransaction();
                        Fragment fragment = new stuAttandanceFragment();
                        Bundle bundle = new Bundle();
                        // The next fragment reads its arguments by these keys, so renaming a key
                        // here means renaming it there.
                        bundle.putString("cource_id", cource_id);
                        bundle.putString("branch_id", branch_id);

                        bundle.putString("subject_id", sub_id);
                        bundle.putString("lecture", lecture);
                        bundle.putString("date", att_date);
                        bundle.putString("section_value", section_value);
                        bundle.putString("semester", semester);

                        fragment.setArguments(bundle);
                        ft.replace(R.id.frag_container, fragment, "");
                        ft.commit();

                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }


                }

        }
    }

    /**
     * Checks subject, lecture, date and section in that order and stops at the first gap, so only
     * one toast shows per tap. For example, with a subject set and lecture empty, the user sees
     * "Please Select Lecture" and the date is not checked.
     */
    private boolean validate() {
        boolean valid = true;
        if (subject == null || subject.length() == 0) {
            valid = false;
            Toast.makeText(getActivity(), "Please Select Subject ", Toast.LENGTH_SHORT).show();

        } else if (lecture.length() == 0) {
            valid = false;
            Toast.makeText(getActivity(), "Please Select Lecture ", Toast.LENGTH_SHORT).show();

        } else if (date.getText().toString().trim().length() == 0) {
            valid = false;
            Toast.makeText(getActivity(), "Please Select Date", Toast.LENGTH_SHORT).show();

        } else if (section_value.length() == 0) {
            valid = false;
            Toast.makeText(getActivity(), "Please Select Section", Toast.LENGTH_SHORT).show();

        } else {
            valid = true;
        }
        return valid;
    }
}
