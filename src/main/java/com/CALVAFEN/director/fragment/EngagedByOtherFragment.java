/*
 * Collects who engaged a class in place of the assigned teacher and posts it to the server. The
 * course, branch, semester, section, lecture slot, subject and date arrive as fragment arguments
 * and are read once in onCreateView. The lecture-type spinner decides which other pickers appear.
 * Theory shows one faculty picker and Lab shows two. Other shows a reason picker, and its "Other
 * Faculty" reason shows the faculty picker again. Whenever a faculty picker is needed, loadFaculty
 * fills both faculty spinners and the shared id list aryquant from one response. The submit button
 * reads the remark and picks which values to pass to saveEngageddata based on the chosen type.
 */
package com.CALVAFEN.director.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.EngagedOtherModels;
import com.CALVAFEN.director.model.Models;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.SubjectModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EngagedByOtherFragment extends Fragment implements View.OnClickListener {
    /**
     * Course through DATE are copied from the arguments; RemarkForOther, FacultyName1/2 and
     * Faculty_ID_1/2 are filled from the remark field and spinners before saving.
     */
    String Course,Branch,Semester,Section,Lectures,DATE,RemarkForOther,FacultyName1,FacultyName2,Faculty_ID_1,Faculty_ID_2;
    Spinner faculty, Lecture, OtherFaculty, Other, batch2;
    Button submit;
    /**
     * Fixed choices for the lecture-type spinner; the listener depends on their order, with
     * position 1 Theory, 2 Lab and 3 Other.
     */
    List<String> lecturename = new ArrayList<>();
    /**
     * Names shown in the first and second faculty spinners, rebuilt together with aryquant on each
     * load.
     */
    List<String> facultyname1 = new ArrayList<>();
    List<String> facultyname2 = new ArrayList<>();
    /**
     * Reasons for the Other type; only position 1, "Other Faculty", shows the faculty picker.
     */
    List<String> Otherslist = new ArrayList<>();
    /**
     * Holds id/name maps for both faculty lists back to back: every first-list entry, then every
     * second-list entry. A batch2 position p therefore maps to index facultyname1.size() + p; with
     * 3 first-list names, batch2 position 1 reads aryquant index 4.
     */
    private ArrayList<HashMap<String, String>> aryquant = new ArrayList<HashMap<String, String>>();
    private ProgressDialog pDialog;
    String semester;
    EditText Remark;
    public List<EngagedOtherModels.Response> lectureList;
    /**
     * subject holds the chosen lecture-type text (Theory, Lab or Other), while Subject holds the
     * subject argument; both are sent, in different parameters.
     */
    String subject, year, lecture, branch_id, section_value, semeseter, cource_id, sub_id, att_date, Subject, OtherName;
    int value,Valuess;
    String facultyname, lecture_year, lecture_value;
    ProgressDialog progress_dialog;
    AddRxAdapter addRxAdapter;
    public List<Rxmodel> rxlist;
    public List<SubjectModel.Response> subjecList;
    RecyclerView recyclerView;
    int mYear, mMonth, mDay;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The caller must supply arguments with these keys; a missing key leaves its field null,
        // and that null is passed on to the server calls.
        Course = getArguments().getString("course");
        Branch = getArguments().getString("branch");
        Semester = getArguments().getString("semester");
        Section = getArguments().getString("section");
        Lectures = getArguments().getString("lectures");
        Subject = getArguments().getString("subject");
        DATE = getArguments().getString("DATE");
        View view = inflater.inflate(R.layout.engaged_by_other, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Engaged By Other");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // One dialog serves both network calls; initProgressDialog shows it and stopProgressDialog
        // dismisses it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        submit = view.findViewById(R.id.tech_submit_cource);
        submit.setOnClickListener(this);
        // The EditText bound here is the remark field whose text is sent on submit.
        Remark = (EditText) view.findViewById(R.id.teach_date);
        Lecture = (Spinner) view.findViewById(R.id.lecture);
        faculty = (Spinner) view.findViewById(R.id.faculty);
        batch2 = (Spinner) view.findViewById(R.id.facultybatch2);
        lecturename.add("Select");
        lecturename.add("Theory");
        lecturename.add("Lab");
        lecturename.add("Other");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                lecturename);
        Lecture.setAdapter(adapter);
        Lecture.setSelection(0);
        Other = (Spinner) view.findViewById(R.id.other);
        OtherFaculty = (Spinner) view.findViewById(R.id.otherfaculty);
        Otherslist.add("Select");
        Otherslist.add("Other Faculty");
        Otherslist.add("Guest Lecture");
        Otherslist.add("Field Visit");
        Otherslist.add("Exam");
        Otherslist.add("Sports");
        Otherslist.add("Other");
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                Otherslist);
        Other.setAdapter(adapter1);
        Other.setSelection(0);

        Lecture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // subject is reset first so that going back to "Select" clears the previous type;
                // only positions above 0 set it to the item text.
                subject = ("");
                if (position > 0) {
                    subject = Lecture.getSelectedItem().toString();
                    value = Lecture.getSelectedItemPosition();
                    // Each branch sets the visibility of all three dependent spinners, so
                    // switching type hides the pickers of the previous type.
                    if (value == 1) {
                        faculty.setVisibility(View.VISIBLE);
                        batch2.setVisibility(View.GONE);
                        Other.setVisibility(View.GONE);
                        // The fourth argument is the type text, for example "Theory", not the
                        // Subject argument.
                        loadFaculty(Course,Branch,Semester,subject);
                    } else if (value == 2) {
                        faculty.setVisibility(View.VISIBLE);
                        batch2.setVisibility(View.VISIBLE);
                        Other.setVisibility(View.GONE);
                        loadFaculty(Course,Branch,Semester,subject);
                    } else if (value == 3) {
                        faculty.setVisibility(View.GONE);
                        batch2.setVisibility(View.GONE);
                        Other.setVisibility(View.VISIBLE);
                    } else {
                        faculty.setVisibility(View.GONE);
                        batch2.setVisibility(View.GONE);
                        Other.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        faculty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lecture = ("");
                lecture_value = ("");
                // Entries 0 to size-1 of aryquant line up with facultyname1, so the spinner
                // position indexes the id directly.
                if (position < facultyname1.size()) {
                    FacultyName1 = faculty.getSelectedItem().toString();
                    Faculty_ID_1 = aryquant.get(position).get("id");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        batch2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // section_value is cleared on every pick and is read only by validate.
                section_value = ("");
                if (position < facultyname2.size()) {
                    FacultyName2 = batch2.getSelectedItem().toString();
                    // batch2 entries sit after all facultyname1 entries in aryquant, hence the
                    // offset.
                    Faculty_ID_2 = aryquant.get(facultyname1.size() + position).get("id");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Other.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                section_value = ("");
                if (position > 0) {
                    OtherName=Other.getSelectedItem().toString();
                    Valuess = Other.getSelectedItemPosition();
                    // Only "Other Faculty" needs a named colleague, so only it shows and loads the
                    // faculty picker. Here subject is "Other".
                    if (Valuess == 1) {
                        faculty.setVisibility(View.VISIBLE);
                        loadFaculty(Course,Branch,Semester,subject);
                    }
                    else {
                        faculty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        stopProgressDialog();
        return view;
    }

    /**
     * Fetches faculty for the given course, branch, semester and lecture type, then rebuilds both
     * faculty spinners. Only element 0 of the response list is read: getFaculty_1 feeds the first
     * spinner and getFaculty_2 the second. Retrofit on Android runs the callback on the main
     * thread, so views are updated directly. Because each response clears and refills the lists,
     * the last response to arrive decides what is shown.
     */
    private void loadFaculty(String course, String branch, String semester, String subject) {
        initProgressDialog();
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<EngagedOtherModels> call = apiService.getFaculty(ApiClient.Apikey, course, branch, semester, subject);
        call.enqueue(new Callback<EngagedOtherModels>() {
            @Override
            public void onResponse(Call<EngagedOtherModels> call, Response<EngagedOtherModels> response) {

                EngagedOtherModels jsonResponse = response.body();
                // A null body, as with a non-successful HTTP response, ends the load with a
                // message and leaves the previous lists and adapters in place.
                if (jsonResponse == null) {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "Unable to load faculty", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name lists and aryquant are cleared before refilling so that repeated
                // selections do not duplicate spinner entries or ids.
                facultyname1.clear();
                facultyname2.clear();
                aryquant.clear();
                for (int i = 0; i < jsonResponse.getResponse().get(0).getFaculty_1().size(); i++) {

                    // Faculty_ID_1 starts as the first entry's id, matching the spinner's initial
                    // selection, until the user picks one.
                    Faculty_ID_1 = jsonResponse.getResponse().get(0).getFaculty_1().get(0).getId();
                    facultyname1.add(jsonResponse.getResponse().get(0).getFaculty_1().get(i).getName());
                    HashMap<String, String> catagory = new HashMap<String, String>();
                    catagory.put("id", response.body().getResponse().get(0).getFaculty_1().get(i).getId());
                    catagory.put("name", response.body().getResponse().get(0).getFaculty_1().get(i).getName());
                    aryquant.add(catagory);
                }
                // Selection 0 is the first name returned and can be picked like any other.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                        facultyname1);
                faculty.setAdapter(adapter);
                faculty.setSelection(0);

                // These entries are appended after all first-list entries, which is what gives
                // batch2 its offset of facultyname1.size() into aryquant.
                for (int i = 0; i < jsonResponse.getResponse().get(0).getFaculty_2().size(); i++) {

                    Faculty_ID_2 = jsonResponse.getResponse().get(0).getFaculty_2().get(0).getId();
                    facultyname2.add(jsonResponse.getResponse().get(0).getFaculty_2().get(i).getName());
                    HashMap<String, String> catagory = new HashMap<String, String>();
                    catagory.put("id", response.body().getResponse().get(0).getFaculty_2().get(i).getId());
                    catagory.put("name", response.body().getResponse().get(0).getFaculty_2().get(i).getName());
                    aryquant.add(catagory);
                }
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                        facultyname2);
                batch2.setAdapter(adapter1);
                batch2.setSelection(0);
                // The dialog stays up until both spinners have been rebuilt.
                stopProgressDialog();
            }

            @Override
            public void onFailure(Call<EngagedOtherModels> call, Throwable t) {
                stopProgressDialog();
                Toast.makeText(getActivity(), "Unable to load faculty", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the shared dialog only if it is not already showing, so repeated calls do not stack.
     * It then makes the dialog cancelable, which lets a back press dismiss it while a request
     * runs.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Dismisses only when showing, so every callback path can call it without checking first.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tech_submit_cource:
                Utils.vibrate(getActivity());
                RemarkForOther=Remark.getText().toString();
                    // For Other a reason is required. "Other Faculty" also sends the chosen
                    // faculty name; any other reason sends an empty name. Faculty ids are empty in
                    // both cases. For example, Other with Guest Lecture sends ids "" and "",
                    // reason "Guest Lecture" and name "".
                    if (subject.equals("Other")){
                        if (OtherName == null) {
                            Toast.makeText(getActivity(), "Please Select Reason", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (OtherName.contains("Other Faculty"))
                        {
                            saveEngageddata(Course,Branch,Semester,Section,Lectures,RemarkForOther,"","",Subject,"3",OtherName,FacultyName1,DATE);
                        }
                        else {
                            saveEngageddata(Course,Branch,Semester,Section,Lectures,RemarkForOther,"","",Subject,"3",OtherName,"",DATE);

                        }
                    }
                    else {
                        // Lab sends both faculty ids. Theory sends only the first id, and leaves
                        // the second id, the reason and the name empty.
                        if (subject.equals("Lab"))
                        {
                            saveEngageddata(Course,Branch,Semester,Section,Lectures,RemarkForOther,Faculty_ID_1,Faculty_ID_2,Subject,"3","","",DATE);

                        }
                        else
                        {
                            saveEngageddata(Course,Branch,Semester,Section,Lectures,RemarkForOther,Faculty_ID_1,"",Subject,"3","","",DATE);

                        }

                    }
                break;
        }
    }

    /**
     * Posts one engagement record and reports the outcome. Status "1" and any other status both
     * dismiss the dialog and show the server message. Only a null body or a network failure shows
     * the fixed "Unable to save" text. The form keeps its values afterwards.
     */
    private void saveEngageddata(String course, String branch, String semester, String section, String lectures, String remarkForOther, String facultyID1, String facultyID2, String subject,String type,String OtherName,String FacultyName1,String Data) {
        initProgressDialog();
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<Models> call = apiService.getEngaged(ApiClient.Apikey, course, branch, semester, section, lectures,remarkForOther,facultyID1,facultyID2,subject,type,OtherName,FacultyName1,Data);
        call.enqueue(new Callback<Models>() {
            @Override
            public void onResponse(Call<Models> call, Response<Models> response) {

                Models jsonresponse = response.body();
                if (jsonresponse == null) {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "Unable to save", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonresponse.getStatus().equals("1")) {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), jsonresponse.getMessage().toString(), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getActivity(), jsonresponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    stopProgressDialog();

                }

            }

            @Override
            public void onFailure(Call<Models> call, Throwable t) {
                stopProgressDialog();
                Toast.makeText(getActivity(), "Unable to save", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Checks type, lecture, remark and section in that order and returns false with a message at
     * the first empty one. The listeners reset lecture and section_value to empty strings, so they
     * count as unset until filled.
     */
    private boolean validate() {

        if (subject.length() == 0) {
            Toast.makeText(getActivity(), "Please Select Subject ", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (lecture.length() == 0) {
            Toast.makeText(getActivity(), "Please Select Lecture ", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (Remark.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), "Please Select Date", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (section_value.length() == 0) {
            Toast.makeText(getActivity(), "Please Select Section", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

}
