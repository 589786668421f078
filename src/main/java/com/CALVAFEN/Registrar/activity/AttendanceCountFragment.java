/*
 * A screen for recording one attendance count for a chosen class, room, section, lecture and date,
 * and sending it to the server. On creation it starts two requests that fill the class and room
 * spinners from server lists, while the lecture and section spinners get fixed lists; every
 * spinner has a "Select ..." placeholder at position 0. Selection listeners copy the chosen class
 * id, room id, section letter and lecture number into fields, and the submit click reads the date
 * and count text and passes all of them to getSubmitData. The class and room id fields are null
 * until a real item is picked, and they keep their last value afterwards.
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
import com.CALVAFEN.director.model.Models;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceCountFragment extends Fragment implements View.OnClickListener {

    Spinner  Byclass, Lecture,  Section, Room;

    /**
     * Holds the server class list. Spinner position p maps to element p-1 because subjectname
     * starts with the placeholder.
     */
    public List<ClassListModel.Response> subjecList;
    List<String> subjectname = new ArrayList<>();
    List<String> roomname = new ArrayList<>();
    List<String> lecture_tname = new ArrayList<>();
    List<String> lecture_names = new ArrayList<>();
    String[] lectdata=  {"0", "1", "2", "3", "4", "5", "6"};

    EditText Presentdate,Count;
    Button submit;
    private ProgressDialog pDialog;
    /**
     * Written by the spinner listeners and by the submit click, then read when the request is
     * built.
     */
    String date,lecture_value,subject,room,semeseter,cource_id,section_value,Branch_id,branch_id,lecture,Attcount,lecture_year,room_id;
    public List<Rxmodel> rxlist;
    public  List<ClassRoomModel.Response> roomList;
    RecyclerView recyclerView;
    AddRxAdapter addRxAdapter;
    /**
     * Reset to today each time the picker opens, so the picker starts on today, not on the date
     * already in the field.
     */
    int mYear, mMonth, mDay;
    public List<GetBranch.Response> lectureList;
    ProgressDialog progress_dialog;
    /**
     * Defaults to 0 until a lecture is chosen, and that 0 is what submit sends.
     */
    int lecture_no;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView =  inflater.inflate(R.layout.attendance_count, container, false);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Attendance Count");
        // The cast needs the host to be an AppCompatActivity, otherwise it throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves like the system back button.
                getActivity().onBackPressed();
            }
        });

        pDialog = new ProgressDialog(getActivity());
        // initProgressDialog sets cancelable to true on every call, so this false lasts only until
        // the first load starts.
        pDialog.setCancelable(false);
        // Both requests run at once and share the single pDialog. Whichever reply or failure comes
        // first dismisses it.
        loadData();
        loadRoomData();

        // This only warns the user. Both requests have already been enqueued and report any
        // failure through onFailure.
        if (!Utils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
        }



        Presentdate = rootView.findViewById(R.id.presentdate);
        Count =rootView.findViewById(R.id.Count);


        // The day and month are zero-padded and the year has four digits, so day 5 of month 3
        // prints as "05-03-" plus the year. Submit sends this same text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date toDate = new Date();
        Presentdate.setText(simpleDateFormat.format(toDate));



        submit = rootView.findViewById(R.id.tech_submit_cource);
        submit.setOnClickListener(this);

        Presentdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();

                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {

                                // Calendar months and DatePicker months are both zero-based, so
                                // the picked month goes in unchanged. The time of day stays the
                                // current time, but the format drops it.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(year,month,day);

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                Date date = calendar.getTime();
                                Presentdate.setText(simpleDateFormat.format(date));
                            }
                        }, mYear,mMonth,mDay);

                // Asks the picker to hide its calendar view and leave only the field-style
                // selectors.
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                datePickerDialog.show();
            }
        });


        Byclass = rootView.findViewById(R.id.byclass);
        Room = rootView.findViewById(R.id.room);
        Section = rootView.findViewById(R.id.section);
        Lecture = rootView.findViewById(R.id.lecture);


        lecture_tname.add("Select Branch");
        // The lecture at index n is "Lecture-n", and the Lecture listener relies on this to send
        // the position as the lecture number.
        lecture_names.add("Select Lecture");
        lecture_names.add("Lecture-1");
        lecture_names.add("Lecture-2");
        lecture_names.add("Lecture-3");
        lecture_names.add("Lecture-4");
        lecture_names.add("Lecture-5");
        lecture_names.add("Lecture-6");

        final List<String> Section_list = new ArrayList<>();

        // Positions 1 to 4 give the letters A to D as section_value, and the placeholder gives "".
        Section_list.add("Select Section ");
        Section_list.add("A");
        Section_list.add("B");
        Section_list.add("C");
        Section_list.add("D");


        Byclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder again clears subject, but cource_id keeps the
                // previously chosen class id.
                subject = "";
                if (position > 0) {
                    subject = Byclass.getSelectedItem().toString();
                    // position 0 is the "Select Class" placeholder
                    cource_id = subjecList.get(position - 1).getId();
                    // Prints the selected class id to standard output for debugging.
                    System.out.println("--avery--"+subjecList.get(position - 1).getId());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        Lecture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position > 0) {
                    // The position is the lecture number because of the placeholder at 0. Picking
                    // Lecture-4 gives lecture_no = 4. It stays 0 until a lecture is chosen.
                    lecture_no = Lecture.getSelectedItemPosition();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Room.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with classes, choosing the placeholder again clears room but leaves room_id
                // at its previous value.
                room = "";
                if (position > 0){
                    room = Room.getSelectedItem().toString();
                    // A position above 0 can only exist once the room adapter is set, and that
                    // happens only after roomList has been filled.
                    room_id = roomList.get(position - 1).getId();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                section_value = "";
                if (position > 0){
                    section_value = Section.getSelectedItem().toString();



                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter lecture_adapter = new ArrayAdapter<String>
                (getActivity(), R.layout.spinner_item, lecture_names);
        Lecture.setAdapter(lecture_adapter);



        ArrayAdapter section_adapter = new ArrayAdapter<String>
                (getActivity(), R.layout.spinner_item, Section_list);
        Section.setAdapter(section_adapter);


        return rootView;
    }
    /**
     * Resets the list to just the placeholder before each request so that repeated loads do not
     * append duplicates. It then shows the shared dialog.
     */
    private void loadData() {
        subjectname.clear();
        subjectname.add("Select Class");
        initProgressDialog();

        ApiClient.getClient().create(InterfaceApi.class).classList(ApiClient.Apikey).enqueue(new Callback<ClassListModel>() {
            @Override
            public void onResponse(Call<ClassListModel> call, Response<ClassListModel> response) {
                // Returns early when the fragment is detached, so no adapter or Toast is built
                // with a null context.
                if (getActivity() == null) {
                    return;
                }
                stopProgressDialog();
                final ClassListModel classListModel = response.body();
                // The body is read only when the response is successful. On an error status the
                // body can be null.
                final boolean status = response.isSuccessful();
                if (status) {
                    // An empty class list sets no adapter.
                    if (classListModel.getResponse().size() > 0) {
                        // If the server returns [X, Y], subjectname becomes ["Select Class", X,
                        // Y], and picking Y at position 2 reads subjecList.get(1).
                        subjecList = classListModel.getResponse();
                        for (int i = 0; i < subjecList.size(); i++) {
                            subjectname.add(subjecList.get(i).getName());
                        }
                        ArrayAdapter adapter = new ArrayAdapter<String>
                                (getActivity(), R.layout.spinner_item, subjectname);
                        Byclass.setAdapter(adapter);
                    }
                } else {
                    // Shows the HTTP reason phrase. Prefixing "" turns a null message into the
                    // text "null" instead of throwing.
                    Toast.makeText(getContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClassListModel> call, Throwable t) {
                // The dialog is dismissed before the attachment check, so it closes even if the
                // fragment has gone.
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Works like loadData, but fills roomname and roomList and binds the result to the Room
     * spinner.
     */
    private void loadRoomData() {
        roomname.clear();
        roomname.add("Select Room");
        initProgressDialog();

        ApiClient.getClient().create(InterfaceApi.class).classRoom(ApiClient.Apikey).enqueue(new Callback<ClassRoomModel>() {
            @Override
            public void onResponse(Call<ClassRoomModel> call, Response<ClassRoomModel> response) {
                if (getActivity() == null) {
                    return;
                }
                stopProgressDialog();
                final ClassRoomModel classRoomModel = response.body();
                final boolean status = response.isSuccessful();
                if (status) {
                    if (classRoomModel.getResponse().size() > 0) {
                        roomList = classRoomModel.getResponse();
                        for (int i = 0; i < roomList.size(); i++) {
                            roomname.add(roomList.get(i).getName());
                        }
                        ArrayAdapter adapter = new ArrayAdapter<String>
                                (getActivity(), R.layout.spinner_item, roomname);
                        Room.setAdapter(adapter);
                    }
                } else {
                    Toast.makeText(getContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClassRoomModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the dialog only if it is hidden, so overlapping requests share one dialog. It makes
     * the dialog cancelable each time.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    /**
     * Dismisses only if the dialog is showing, so a second callback after the first has closed it
     * does nothing.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }

    }


    @Override
    public void onClick(View v) {

        // The click vibrates before the view id is checked.
        Utils.vibrate(getActivity());

        switch (v.getId()) {

            case R.id.tech_submit_cource:

                if (Utils.isConnected(getActivity())) {

                    date = Presentdate.getText().toString();
                    Attcount = Count.getText().toString();
                    // The fields are sent as they stand. No check here requires a class, room,
                    // section, lecture or count to have been chosen or entered.
                    getSubmitData(cource_id, room_id,section_value,lecture_no,date,Attcount);

                } else {
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                break;


        }

    }

    private void getSubmitData(String cource_id, String room_id, String section_value, int lecture_no, String date, String attcount) {
        initProgressDialog();
        // The arguments go to studentCountHead positionally, and the logged-in user's id from
        // MainActivity is added last.
        ApiClient.getClient().create(InterfaceApi.class).studentCountHead(ApiClient.Apikey,cource_id, room_id,section_value,lecture_no,date,attcount,MainActivity.user_main_id).enqueue(new Callback<Models>() {
            @Override
            public void onResponse(Call<Models> call, Response<Models> response) {
                stopProgressDialog();
                final Models model = response.body();
                if (getActivity() == null) {
                    return;
                }
                // A missing body, for example on an HTTP error, shows the reason phrase and stops
                // before getStatus is called.
                if (model == null) {
                    Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Success only closes the dialog. The form keeps its values and no confirmation is
                // shown.
                if (model.getStatus().equals("1")) {

                    stopProgressDialog();


                } else {
                    Toast.makeText(getActivity(), model.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Models> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
