/*
 * Form for picking a course, one of its branches and an admission year, then opening ManageEnroll
 * with those choices. On creation it requests the course list; choosing a course fires a branch
 * request whose results fill the second spinner, and the year spinner lists every year from 2009
 * to the current one with the current year preselected. The spinner listeners store the choices in
 * cource_id, lecture and year, which validate checks before onClick passes them on in a Bundle.
 * Course and branch lists put a placeholder at index 0, so spinner position p maps to list index p
 * - 1.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.CourceBranch;
import com.CALVAFEN.teacher.studantAttandance.model.getLectureListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectBranch extends Fragment implements View.OnClickListener {

    Button submit;
    String cource_id,branch_id;
    int mYear, mMonth, mDay;
    EditText date;
    RecyclerView recyclerView;
    private ProgressDialog pDialog;
    ProgressDialog progress_dialog;
    Spinner section, spinner_lecture, spinner_subject,
            spinner_year;
    int currnet_year;
    public List<CourceBranch.Response> branchList;
    public List<getLectureListModel.Response> lectureList;
    List<String> subjectname = new ArrayList<>();
    List<String> lecture_tname = new ArrayList<>();
    String lecture, subject, year, semeseter;
    String lecture_value, section_value;
    String lecture_year;
    int y = 0;
    public List<CourceBranch.Response> subjecList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.select_cource, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Select Branch");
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
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // Courses load only with a connection; otherwise the course spinner never receives an
        // adapter and stays empty.
        if (Utils.isConnected(getActivity())) {
            loadData();
        } else {
            Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
        }
        date = (EditText) view.findViewById(R.id.teach_date);

        Calendar cal = Calendar.getInstance();
        // The current year is the upper bound of the admission year list built below.
        currnet_year = cal.get(Calendar.YEAR);
        submit = (Button) view.findViewById(R.id.tech_submit_cource);
        submit.setOnClickListener(this);
        spinner_subject = (Spinner) view.findViewById(R.id.spinner_tech_sub);
        spinner_lecture = (Spinner) view.findViewById(R.id.spinner_tech_lecture);
        spinner_year = (Spinner) view.findViewById(R.id.spinner_tech_year);

        // Initial placeholders; both lists are cleared and refilled with their own placeholder
        // once course or branch data arrives.
        subjectname.add("Select Subject");
        lecture_tname.add("Select lecture");
        // Holds only a placeholder, shown in the branch spinner until a course is picked and
        // whenever the course placeholder is reselected.
        final List<String> categories = new ArrayList<>();
        categories.add("Select Branch ");
        List<String> sectionLst = new ArrayList<>();
        sectionLst.add("Select Section ");
        sectionLst.add("A");
        sectionLst.add("B");
        List<String> yearLst = new ArrayList<>();
        // Yields currnet_year - 2008 entries and leaves y equal to that count, so index y - 1 is
        // the current year; when currnet_year is 2009 the list has one entry and index 0 is
        // chosen.
        for (int i = 2009; i <= currnet_year; i++) {
            yearLst.add(String.valueOf(i));
            y++;
        }

        spinner_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every new course selection clears the stored course id first, so reselecting the
                // placeholder leaves it empty and validate rejects the form.
                cource_id = "";
                if (position > 0) {
                    subject = spinner_subject.getSelectedItem().toString();
                    // Position 1 maps to index 0 of subjecList because of the placeholder at
                    // position 0.
                    cource_id = subjecList.get(position-1).getID();
                    // Fetches the branches of the chosen course, which replace the branch
                    // spinner's contents when they arrive.
                    loadLecture(cource_id);
                } else {
                    // Back on the placeholder, the branch spinner is reset to a single placeholder
                    // entry.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, categories);
                    spinner_lecture.setAdapter(dataAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_lecture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The branch id is cleared on every selection and set only for a real branch,
                // taken from branchList at position - 1.
                lecture = "";
                lecture_value = "";
                if (position > 0) {
                    lecture = branchList.get(position - 1).getID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The year list has no placeholder, so every position is a valid year and is
                // stored as its text.
                year = "";
                year = spinner_year.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
       // The branch spinner starts with only its placeholder until a course has been picked.
       ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, categories);
        spinner_lecture.setAdapter(dataAdapter);
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, yearLst);
        spinner_year.setAdapter(dataAdapter2);
        // Preselects the current year; the resulting selection event fills the year field through
        // the listener above.
        spinner_year.setSelection(y - 1);

        return view;
    }

    /**
     * Fetches the branches of the given course. The dialog shown here is dismissed in
     * loadlectureTOSpinner, or in resetBranchSpinner when no branch list arrives.
     */
    private void loadLecture(final String id) {
        initProgressDialog();
        InterfaceApi apiInterface = ApiClient.getClient().create(InterfaceApi.class);
        // The branch request is keyed on the course id chosen in the first spinner.
        Call<CourceBranch> call = apiInterface.getBranch(ApiClient.Apikey,id);
        call.enqueue(new Callback<CourceBranch>() {
            @Override
            public void onResponse(Call<CourceBranch> call, Response<CourceBranch> response) {
                CourceBranch model = response.body();
                // A null body is handled the same way as a failed call.
                if (model == null) {
                    resetBranchSpinner();
                    return;
                }
                loadlectureTOSpinner(model);
            }

            @Override
            public void onFailure(Call<CourceBranch> call, Throwable t) {
                resetBranchSpinner();
            }
        });
    }

    /**
     * Returns early when the fragment is detached, because building the adapter and the Toast both
     * need the activity.
     */
    private void resetBranchSpinner() {
        if (getActivity() == null) {
            return;
        }
        lecture_tname.clear();
        lecture_tname.add("Select Branch");
        // An empty branch list means a later branch selection cannot pick up ids belonging to a
        // previously chosen course.
        branchList = new ArrayList<>();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, lecture_tname);
        spinner_lecture.setAdapter(dataAdapter);
        stopProgressDialog();
        Toast.makeText(getActivity(), "Unable to load branches", Toast.LENGTH_SHORT).show();
    }

    private void loadlectureTOSpinner(CourceBranch model) {
        // Names are added in branchList order after the placeholder, so spinner position p matches
        // branchList index p - 1.
        lecture_tname.clear();
        lecture_tname.add("Select Branch");
        branchList = model.getResponse();
        for (int i = 0; i < branchList.size(); i++) {
            lecture_tname.add(branchList.get(i).getNAME());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, lecture_tname);
        spinner_lecture.setAdapter(dataAdapter);
        stopProgressDialog();
    }

    private void loadData() {
        // The course list request carries only the API key, so it does not depend on any earlier
        // choice.
        initProgressDialog();
        InterfaceApi apiInterface = ApiClient.getClient().create(InterfaceApi.class);
        Call<CourceBranch> call = apiInterface.getCource(ApiClient.Apikey);
        call.enqueue(new Callback<CourceBranch>() {
            @Override
            public void onResponse(Call<CourceBranch> call, Response<CourceBranch> response) {
                CourceBranch courceLst = response.body();
                if (courceLst == null) {
                    stopProgressDialog();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load courses", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                loaddataToSpinner(courceLst);
            }

            @Override
            public void onFailure(Call<CourceBranch> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load courses", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loaddataToSpinner(CourceBranch model) {
        // Same layout as the branch list: placeholder first, then names in subjecList order, so
        // the course listener's p - 1 lookup finds the matching id.
        subjectname.clear();
        subjectname.add("Select Cource");
        subjecList = model.getResponse();
        for (int i = 0; i < subjecList.size(); i++) {
            subjectname.add(subjecList.get(i).getNAME());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, subjectname);
        spinner_subject.setAdapter(dataAdapter);
        stopProgressDialog();
    }

    private void initProgressDialog() {
        // Shows the dialog only if it is not already up; each request shows it again when it
        // starts.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {

        // Dismisses only when showing, so paths that reach it after the user has cancelled do
        // nothing extra.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // Only the submit button is handled; it continues only when the form is valid and a
        // connection is present.
        switch (view.getId()) {
            case R.id.tech_submit_cource:
                if (validate()) {
                    if (Utils.isConnected(getActivity())) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        Fragment newFragment = new ManageEnroll();
                        Bundle b = new Bundle();
                        // The branch id chosen in the second spinner is passed under the key
                        // "lecture", together with the year text and the course id.
                        b.putString("lecture",lecture);
                        b.putString("year",year);
                        b.putString("cource_id",cource_id);
                        newFragment.setArguments(b);
                        // Replaces the content of frag_container with ManageEnroll; the
                        // transaction is not added to the back stack.
                        ft.replace(R.id.frag_container, newFragment, "");
                        ft.commit();

                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }

    }

    private boolean validate() {
        // Checks course, then branch, then year; the first missing choice shows its own message
        // and stops the remaining checks.
        boolean valid = true;
        // the course and lecture ids stay null until their spinners have reported a selection
        if (cource_id == null || cource_id.length() == 0) {
            Toast.makeText(getActivity(), "Please Select Subject ", Toast.LENGTH_SHORT).show();
            valid = false;
            return valid;

        } else if (lecture == null || lecture.length() == 0) {
            Toast.makeText(getActivity(), "Please Select Lecture ", Toast.LENGTH_SHORT).show();
            valid = false;
            return valid;
        }
        else if (year.length() == 0) {
            Toast.makeText(getActivity(), "Please Select Admission Year", Toast.LENGTH_SHORT).show();
            valid = false;
            return valid;
        }
        return valid;
    }
}
