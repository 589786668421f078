/*
 * Shows a student's attendance for a chosen semester: an overall percentage and one row per
 * subject. After setting up the toolbar and header, the semester spinner is preselected from
 * MainActivity.stu_sem_id, and each real selection calls getStuAttData with the spinner position
 * as the semester id. A successful response fills overall_att and attaches a Leave_adapter; any
 * other status resets the view and shows the server's message. Tapping the percentage opens
 * StudentLogsAtt with session_start and current_date as its start and end dates.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.StuAttModel;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuAttSheet extends Fragment {

    public TextView overall_att, title_name;
    TextView companesatory;
    TextView od;
    TextView balance_cl;
    TextView balance_vl;
    TextView testvalue;
    TextView logs;
    Button send, add_rx, search_button;
    int mYear, mMonth, mDay;
    Spinner SelectSem;
    EditText enddate, reason, from_date, to_date, startdate;
    AddRxAdapter addRxAdapter;
    String session_start = "", current_date = "";
    RecyclerView recyclerView;
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.student_attendance, container, false);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("My Global");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Built non-cancelable, but initProgressDialog switches it to cancelable whenever a
        // request starts, so back can dismiss it.
        pDialog = new ProgressDialog(getActivity());

        pDialog.setCancelable(false);

        balance_cl = (TextView) rootView.findViewById(R.id.balancecl);
        balance_vl = (TextView) rootView.findViewById(R.id.balance_vl);
        od = (TextView) rootView.findViewById(R.id.total_od);
        companesatory = (TextView) rootView.findViewById(R.id.balance_comp);
        title_name = (TextView) rootView.findViewById(R.id.row_title_name);
        overall_att = (TextView) rootView.findViewById(R.id.stu_overall_att);
        testvalue = (TextView) rootView.findViewById(R.id.textvalue);
        recyclerView = rootView.findViewById(R.id.recycler_view_attendance);
        initview();
        // Capitalises only the first letter, so "student name" becomes "Student name"; the name
        // must be non-null and non-empty, since substring(0, 1) throws on an empty string.
        title_name.setText(MainActivity.user_name.substring(0, 1).toUpperCase() + MainActivity.user_name.substring(1));

        setHasOptionsMenu(true);

        // Vibrates as feedback, then opens StudentLogsAtt in frag_container, passing the two dates
        // under the keys "startdate" and "enddate".
        overall_att.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.vibrate(getActivity());
                Bundle bundle = new Bundle();
                bundle.putString("startdate", session_start);
                bundle.putString("enddate", current_date);
                Utils.switchFragmentBundleWithAnimation(R.id.frag_container, new StudentLogsAtt(), getActivity(), null, Utils.AnimationType.SLIDE_UP, bundle);
            }
        });

        stopProgressDialog();

              /*   setup spinner */

        SelectSem = (Spinner) rootView.findViewById(R.id.SelectSem);
        // The placeholder sits at index 0, so a semester's number equals its position:
        // "SEMESTER-3" is at index 3.
        List<String> list = new ArrayList<String>();
        list.add("Select Semester");
        list.add("SEMESTER-1");
        list.add("SEMESTER-2");
        list.add("SEMESTER-3");
        list.add("SEMESTER-4");
        list.add("SEMESTER-5");
        list.add("SEMESTER-6");
        list.add("SEMESTER-7");
        list.add("SEMESTER-8");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, list);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // attaching data adapter to spinner

        SelectSem.setAdapter(dataAdapter);
        // stu_sem_id must hold a whole number, since parseInt throws NumberFormatException
        // otherwise; its value becomes the spinner index, so "3" preselects "SEMESTER-3".
        SelectSem.setSelection(Integer.parseInt(MainActivity.stu_sem_id));
        SelectSem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every position except the placeholder triggers a fetch. Position 2 sends "2"
                // and the label reads "Overall Attendance for 2 Semester".
                if (position == 0)
                    return;
                getStuAttData(String.valueOf(position));
                testvalue.setText("Overall Attendance for " + position + " Semester");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return rootView;


    }


    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }


    /**
     * sem_id is the spinner position as text, sent with MainActivity.user_main_id so the server
     * returns that user's figures for one semester.
     */
    private void getStuAttData(final String sem_id) {

        initProgressDialog();

        InterfaceApi interfaceApi = ApiClient.getClient().create(InterfaceApi.class);

        final Call<StuAttModel> getServiceData = interfaceApi.stuAtt(ApiClient.Apikey, MainActivity.user_main_id, sem_id);
        getServiceData.enqueue(new Callback<StuAttModel>() {
            @Override
            public void onResponse(Call<StuAttModel> call, Response<StuAttModel> response) {
                // Dismissed first so the dialog closes on every response, including one with no
                // body; the later calls in the success branch do nothing because
                // stopProgressDialog checks isShowing.
                stopProgressDialog();
                StuAttModel stuAttModel = response.body();
                // A null body means an HTTP error; the previous semester's figures stay on screen
                // and only a Toast is shown.
                if (stuAttModel == null) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to load attendance", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Status "1" marks success; only then are getOVERALL and getResponse read.
                if (stuAttModel.getStatus().equals("1")) {


                    stopProgressDialog();

                    // The server value is shown with a percent sign appended, so "87.5" reads
                    // "87.5%".
                    overall_att.setText(stuAttModel.getOVERALL() + "%");

                    // A new adapter for each response replaces the previous semester's subject
                    // rows.
                    Leave_adapter mAdapter = new Leave_adapter(getActivity(), stuAttModel);
                    recyclerView.setAdapter(mAdapter);
                    stopProgressDialog();

                } else {
                    // The percentage is reset to 0% and the subject rows from the previous
                    // semester are cleared.
                    overall_att.setText("0%");
                    recyclerView.setAdapter(null);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), stuAttModel.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<StuAttModel> call, Throwable t) {
                stopProgressDialog();
                // Guards against the fragment being detached when the callback runs, in which case
                // getActivity returns null.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load attendance", Toast.LENGTH_SHORT).show();


            }
        });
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

    /**
     * Lists one row per entry of StuAttModel's response list, showing the subject name and its
     * attendance value as sent by the server.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {
        private Context mContext;
        private List<StuAttModel.Response> albumList;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView Subject_name, Attendence;


            public MyViewHolder(View view) {
                super(view);

                Subject_name = (TextView) view.findViewById(R.id.subject);
                Attendence = (TextView) view.findViewById(R.id.attendence);
                Subject_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }

        public Leave_adapter(Context mContext, StuAttModel response) {
            this.mContext = mContext;
            // getItemCount and onBindViewHolder read this list directly, so a success response
            // must carry a non-null list.
            this.albumList = response.getResponse();

        }

        @Override
        public Leave_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_wise_attendence, parent, false);
            return new Leave_adapter.MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(Leave_adapter.MyViewHolder holder, int position) {

            StuAttModel.Response album = albumList.get(position);

            holder.Subject_name.setText(album.getSubject_name());
            holder.Attendence.setText(album.getSubjectatt());

        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }
    }


}
