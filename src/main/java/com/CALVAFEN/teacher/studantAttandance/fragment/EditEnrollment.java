/*
 * Edits one student's enrollment. The values arrive as fragment arguments, fill the form, and are
 * sent back when the apply button is tapped. On creation it asks for the course's branch list
 * asynchronously and fills the branch spinner when the list arrives; the semester and section
 * spinners have fixed choices. Each spinner keeps a value that starts as the argument and is
 * replaced only when a real entry (index above 0) is picked, so an untouched spinner resends the
 * original value. One progress dialog is shown before each request and dismissed in that request's
 * callbacks.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.DatePickerFragment;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.CourceBranch;
import com.CALVAFEN.teacher.studantAttandance.model.EmployeeModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditEnrollment extends Fragment{
    Button add_rx, send;
    Spinner spinner_branch, spinner_semester, spinner_section, spinner_resp_person;
    EditText name, contact, enroll,year;
    public static String date = "";
    DatePickerFragment fragment;
    int mYear, mMonth, mDay;
    RecyclerView recyclerView;
    AddRxAdapter addRxAdapter;
    public List<Rxmodel> rxlist;
    Toolbar toolbar;
    String contact_no,stu_name,roll,stuid,section_v,sem,branch_id ,cource_id;
    CheckBox ToHalfDay, fromHalfDay;
    public String HalfDayFrom = "0";
    public String HalfDayTo = "0";
    ProgressDialog progress_dialog;
    List<String> res_person_list = new ArrayList<>();
    public List<EmployeeModel.Response> empList = new ArrayList<>();
    List<String> subjectname = new ArrayList<>();
    public List<CourceBranch.Response> subjecList;
    private ProgressDialog pDialog;
    String branch , semester_value,section_value,branch_id_value;
    String leave_type_pos, leave_type_dutypos, leave_to_pos, respo_person_id;
    EditText company_name, purpose, to, to_date;
    String year2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle, or getArguments() returns null
        // and this line throws. The "lecture" argument is kept as the branch id, which the branch
        // spinner falls back to.
        branch_id =  getArguments().getString("lecture");
        cource_id =  getArguments().getString("cource_id");
        stu_name = getArguments().getString("name");
        contact_no = getArguments().getString("contact_no");
        year2= getArguments().getString("year");
        roll = getArguments().getString("roll");
        section_v = getArguments().getString("section");
        stuid = getArguments().getString("stuid");
        sem = getArguments().getString("sem");
        // These defaults are what the request sends for any spinner the user leaves at index 0.
        semester_value = sem;
        section_value = section_v;
        branch_id_value = branch_id;
        View view = inflater.inflate(R.layout.edit_manage_enroll, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Manage Enrollment");
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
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
        setHasOptionsMenu(true);
        // Keeps the soft keyboard hidden when the screen opens, even though it contains edit
        // fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        name = (EditText) view.findViewById(R.id.manage_enrolll_name);
        contact = (EditText) view.findViewById(R.id.manage_enrolll_contact);
        enroll = (EditText) view.findViewById(R.id.manage_enrolll_enrollment);

        year = (EditText)view.findViewById(R.id.manage_enrolll_year);
        name.setText(stu_name);
        contact.setText(contact_no);
        enroll.setText(roll);
        year.setText(year2);
        send = (Button) view.findViewById(R.id.stu_leave_btn_apply);
        spinner_branch = (Spinner) view.findViewById(R.id.spinner_manage_branch);
        spinner_semester = (Spinner) view.findViewById(R.id.spinner_manage_semester);
        spinner_section = (Spinner) view.findViewById(R.id.spinner_manage_section);
        // The branch list is requested only when Utils.isConnected returns true. Otherwise the
        // branch spinner keeps the one-entry placeholder set below.
        if (Utils.isConnected(getActivity())) {
            loadData();
        } else {
            Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
        }
        // This placeholder has only index 0, so until the branch list arrives, every selection
        // keeps the argument's branch id.
        List<String> spinnerArray =  new ArrayList<String>();
        spinnerArray.add("Select Branch");

         ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnerArray);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_branch.setAdapter(dataAdapter);

        List<String> sectionArray =  new ArrayList<String>();
        // Index 0 is a label, and A to D are at indices 1 to 4, so only a letter replaces the
        // argument's section.
        sectionArray.add("Section ");
        sectionArray.add("A");
        sectionArray.add("B");
        sectionArray.add("C");
        sectionArray.add("D");


        // Index 0 is a label, and semesters "1" to "8" are at indices 1 to 8.
        List<String> semesterArray =  new ArrayList<String>();
        semesterArray.add("Semester");
        semesterArray.add("1");
        semesterArray.add("2");
        semesterArray.add("3");
        semesterArray.add("4");
        semesterArray.add("5");
        semesterArray.add("6");
        semesterArray.add("7");
        semesterArray.add("8");

        ArrayAdapter<String> sectionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sectionArray);
        sectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_section.setAdapter(sectionAdapter);

        ArrayAdapter<String> semesterAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, semesterArray);
        semesterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_semester.setAdapter(semesterAdapter);

        spinner_semester.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The value is reset to the argument first, so going back to the label restores
                // it. For example, picking "3" at index 3 sends "3", while index 0 sends sem.
                semester_value = sem;
                if(i>0) {
                    semester_value = spinner_semester.getSelectedItem().toString();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same rule as the semester spinner: index 0 restores the section argument, and a
                // letter replaces it.
                section_value = section_v;
                if(i>0) {
                    section_value = spinner_section.getSelectedItem().toString();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_branch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                branch_id_value = branch_id;
                if (i > 0) {
                    // Index 0 is the "Branch" header that loaddataToSpinner puts first, so index 2
                    // maps to subjecList.get(1). subjecList is read only once the loaded list
                    // backs this spinner.
                    branch_id_value = subjecList.get(i - 1).getID();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update is sent only when Utils.isConnected returns true, and it reads the
                // form at the moment of the tap.
                if (Utils.isConnected(getActivity())) {
                    getServiceResponseData();
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // loadData's request is asynchronous, so the dialog loadData showed is dismissed in its
        // callbacks, once the branch list arrives or fails.

        return view;
    }
    /**
     * Requests the branches for cource_id. The progress dialog shown here is dismissed in
     * loaddataToSpinner or in the failure and null paths.
     */
    private void loadData() {
        initProgressDialog();
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<CourceBranch> call = apiService.getBranch(ApiClient.Apikey,cource_id);
        call.enqueue(new Callback<CourceBranch>() {
            @Override
            public void onResponse(Call<CourceBranch> call, Response<CourceBranch> response) {
                CourceBranch coursecloList = response.body();
                // A null body, from a non-2xx response, or a detached fragment only hides the
                // spinner. The placeholder branch list stays.
                if (coursecloList == null || getActivity() == null) {
                    stopProgressDialog();
                    return;
                }
                loaddataToSpinner(coursecloList);
            }

            @Override
            public void onFailure(Call<CourceBranch> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load branches", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The list is cleared first, so a second load does not add names twice. The new adapter moves
     * the selection back to index 0, which restores the argument's branch id.
     */
    private void loaddataToSpinner(CourceBranch model) {
        subjectname.clear();
        subjectname.add("Branch");
        subjecList = model.getResponse();
        for (int i = 0; i < subjecList.size(); i++)
            subjectname.add(subjecList.get(i).getNAME());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, subjectname);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_branch.setAdapter(dataAdapter);
        stopProgressDialog();
    }

    /**
     * The dialog is shown only if hidden, then made cancelable, so the user can close it while a
     * request runs.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {
        initProgressDialog();
        InterfaceApi service = ApiClient.getClient().create(InterfaceApi.class);
        // Sends stuid, the edited enrollment, contact and year text, the three spinner values and
        // a fixed "1".
        Call<StatusModel> callback = service.getManageStutatus(ApiClient.Apikey, stuid,enroll.getText().toString(),contact.getText().toString(),branch_id_value, semester_value,section_value,year.getText().toString(),"1");
        callback.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel model = response.body();
                // The spinner is dismissed before the attachment check, so it is hidden even if
                // the fragment has been detached.
                stopProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                if (model == null) {
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Status "1" shows a toast and stays on this screen. Any other status shows the
                // server's message and leaves the screen.
                if (model.getStatus().equals("1")) {

                    stopProgressDialog();
                    Toast.makeText(getActivity(),"Successfully Updated",Toast.LENGTH_SHORT).show();

                } else {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                    // onBackPressed leaves this screen after showing the server's message.
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Dismisses only a dialog that is showing, so the extra calls inside the response callback do
     * nothing.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

}
