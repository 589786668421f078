/*
 * Lets a student file a leave request and browse the leaves filed before. onCreateView wires the
 * date fields, the leave-type spinner and the apply button, then starts the leave-list request
 * behind the progress dialog. Applying runs validate, then checkdate, then a connectivity check,
 * before sendApplyLeave posts the form. Both requests go through Retrofit with the API key and the
 * student ids held in MainActivity, and every callback branch dismisses the one shared progress
 * dialog. A successful apply clears the form and reloads the list, which the inner adapter shows
 * one row per leave with a detail dialog per row.
 */
package com.CALVAFEN.Student.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.LeaveListModel;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudantSendLeaveFrag extends Fragment implements View.OnClickListener{

    private static final String[] select_leave_type_list = {"Select","Chairman Sir","Director Sir","Registrar","Hod"};
    private static final String[] responsibility_given_list = {"Select","Chairman Sir","Director Sir","HOD"};
    private static final String[] dose = {"Admision year","2009", "2010", "2011", "2012", "2013", "2014", "2015","2016","2017"};
    private static final String[] other = {"Lecture", "Lecture 1", "Lecture 2", "Lecture 3", "Lecture 4","2Lecture 5","Lecture 6"};
    /**
     * Shared by both network calls: shown before a request and dismissed in every callback branch,
     * so it must be built before initview or the apply button use it.
     */
    private ProgressDialog pDialog;
    EditText to_date,from_date,reason;
    Button send;
    Spinner spinner_leaveType, spinner_responsible, spinner_on_duty, spinner_other;
    public List<Rxmodel> rxlist;
    RecyclerView recyclerView;
    Button add_rx;

    AddRxAdapter addRxAdapter;
    /**
     * Leave-type code sent to the server: the spinner position as text, or empty while the
     * placeholder is chosen; null until the spinner first reports a selection.
     */
    String type;
    /**
     * Scratch date parts, refreshed to today each time a date field is tapped, so the picker
     * always opens on the current day rather than the last pick.
     */
    int mYear, mMonth, mDay;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stu_send_leave,container, false);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("My Global");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Built before initview, which shows it; it starts not cancelable, but initProgressDialog
        // makes it cancelable on first use.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        from_date=(EditText)rootView.findViewById(R.id.stu_leave_from_date);
        to_date=(EditText)rootView.findViewById(R.id.stu_leave_to_date);
        reason=(EditText)rootView.findViewById(R.id.stu_leave_reason);
        spinner_leaveType = (Spinner)rootView.findViewById(R.id.leave_type);

        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // monthOfYear from the picker is zero-based, so the listener adds one; day 5 of
                // January is written as 5-1 followed by the year, a form checkdate can still read
                // with its dd-MM-yyyy pattern.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Display Selected date in textbox

                                from_date.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);

                // Shows the spinner-style picker without the calendar grid.
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                datePickerDialog.show();
            }
        });
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Display Selected date in textbox

                                to_date.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);

                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                datePickerDialog.show();
            }
        });
        // The list order fixes the codes sent to the server: position 0 is the placeholder, Leave
        // is 1, Tour 2, on up to Nodal Sports Events at 7.
        List<String> leaveTypes = new ArrayList<String>();
        leaveTypes.add("Select Leave Type");
        leaveTypes.add("Leave");
        leaveTypes.add("Tour");
        leaveTypes.add("Training");
        leaveTypes.add("NCC");
        leaveTypes.add("Seminar");
        leaveTypes.add("Conference");
        leaveTypes.add("Nodal Sports Events");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, leaveTypes);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_leaveType.setAdapter(adapter);

        send=(Button)rootView.findViewById(R.id.stu_leave_btn_apply);


        recyclerView = (RecyclerView) rootView.findViewById(R.id.recy_stu_leave);

        // Lets the list scroll with the surrounding layout instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        // Must come after recyclerView and pDialog are set, since initview gives the list its
        // layout manager and shows the dialog for the first list load.
        initview();
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, each showing its own
                // toast; the dialog is shown only when a request is really sent.
                if (validate())
                {
                    if (checkdate())
                    {
                        if (Utils.isConnected(getActivity()))
                        {
                            initProgressDialog();
                            sendApplyLeave();
                        }
                        else
                        {
                            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        spinner_leaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Picking the placeholder again clears an earlier type so validate rejects it;
                // choosing Training, at position 3, stores "3".
                type = "";
                if (position > 0)
                {
                    type = String.valueOf(position);
                }

            }
            public void onNothingSelected(AdapterView<?> parent)

            {

            }
        });
        // First load of the leave list; the dialog shown by initview stays up until this call
        // answers.
        getServiceResponseData();
        return rootView;
    }

    /**
     * Posts both date strings as typed, the type code, the reason text and the student ids from
     * MainActivity.
     */
    private void sendApplyLeave() {
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<StatusModel> call = apiService.studApplyLEave(ApiClient.Apikey,from_date.getText().toString(),to_date.getText().toString(),type,reason.getText().toString(), MainActivity.user_main_id,
                MainActivity.stu_cource_id,MainActivity.stu_branch_id,
                MainActivity.stu_sem_id);
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel statusModel = response.body();
                // A response with no parsed body, such as an HTTP error, is handled like a
                // failure.
                if (statusModel == null)
                {
                    stopProgressDialog();
                    // The callback can arrive after the fragment is detached, when getActivity
                    // returns null, so each toast is guarded.
                    if (getActivity() != null)
                    {
                        Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                System.out.println("............./////////"+statusModel.getStatus());
                // Only the status "1" counts as accepted; any other value takes the refusal
                // branch.
                if (statusModel.getStatus().equals("1"))
                {
                    if (getActivity() != null)
                    {
                        Toast.makeText(getActivity(), ""+statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Reloads the list without showing the dialog again; the dialog from the send
                    // is dismissed right after, so the reload runs with no dialog up.
                    getServiceResponseData();
                    stopProgressDialog();
                    // Fields are cleared only on success, so a refused request keeps what the user
                    // typed.
                    reason.setText("");
                    from_date.setText("");
                    to_date.setText("");
                }
                else
                {
                    // On a refusal the message is shown to the user and printed.
                    stopProgressDialog();
                    if (getActivity() != null)
                    {
                        Toast.makeText(getActivity(), ""+statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    System.out.println("............./////////"+statusModel.getMessage());
                }
            }
            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                // Network errors and unreadable replies end here; the form is left as it was so
                // the user can retry.
                stopProgressDialog();
                if (getActivity() != null)
                {
                    Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true when the from date is on or before the to date; equal dates pass, because only
     * a strictly later from date is refused.
     */
    private boolean checkdate() {
        // When parsing, SimpleDateFormat ignores the count of digit letters, so the single-digit
        // days and months the pickers write still parse; 9-3 and 12-3 of the same year pass.
        SimpleDateFormat dfDate  = new SimpleDateFormat("dd-MM-yyyy");
        try {
            if(dfDate.parse(from_date.getText().toString()).after(dfDate.parse(to_date.getText().toString())))
            {
                Toast.makeText(getActivity(), "Please Select Correct Date", Toast.LENGTH_SHORT).show();
                return false;
            }
            else {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks the fields in screen order and reports only the first one missing. The dates are
     * trimmed but the reason is not, so a reason made only of spaces passes.
     */
    private boolean validate() {
        boolean valied = false;
        if (from_date.getText().toString().trim().length() == 0)
        {
            Toast.makeText(getActivity(), "Please Enter from date", Toast.LENGTH_SHORT).show();
            return valied=false;
        }
        else if (to_date.getText().toString().trim().length() == 0)
        {
            Toast.makeText(getActivity(), "Please Enter To date", Toast.LENGTH_SHORT).show();
            return valied = false;

        } else if (reason.getText().toString().length() == 0)
        {
            Toast.makeText(getActivity(), "Please Enter Reason", Toast.LENGTH_SHORT).show();
            return valied = false;
        } else if (type == null || type.length() == 0)
        {
            Toast.makeText(getActivity(), "Please Select Leave Type", Toast.LENGTH_SHORT).show();
            return valied = false;
        } else {

            valied = true;
        }
        return valied;
    }

    private void addRecordToList() {

        Rxmodel rxModel = new Rxmodel("Tablet","Medicine", "evening");
        rxlist.add(rxModel);
        addRxAdapter.notifyDataSetChanged();

        }

    /**
     * Besides setting up the list, it shows the progress dialog that the first
     * getServiceResponseData call later dismisses.
     */
    private void  initview(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initProgressDialog();


    }
    /**
     * Shows the dialog only when it is not already up, so repeated calls do not stack; it then
     * makes the dialog cancelable, overriding the setting made in onCreateView.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }
    /**
     * Fetches this student's leaves by sending the action name listLeaveStudent with the same ids
     * used when applying.
     */
    private void getServiceResponseData() {

        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<LeaveListModel> call = apiService.getStuLeaveList(ApiClient.Apikey,"listLeaveStudent", MainActivity.user_main_id,
                MainActivity.stu_cource_id,MainActivity.stu_branch_id,
                MainActivity.stu_sem_id);
        call.enqueue(new Callback<LeaveListModel>() {
            @Override
            public void onResponse(Call<LeaveListModel> call, Response<LeaveListModel> response) {
                LeaveListModel stuLeaveModel = response.body();
                // A missing body just hides the dialog and leaves the current list in place.
                if (stuLeaveModel == null)
                {
                    stopProgressDialog();
                    return;
                }
                if (stuLeaveModel.getStatus().equals("1")) {
                    stopProgressDialog();
                  // A new adapter is built for each successful reply, replacing the old list
                  // instead of updating it.
                  Leave_List_adapter leave_list_adapter = new Leave_List_adapter(getActivity(),stuLeaveModel);
                    recyclerView.setAdapter(leave_list_adapter);
                }
                else
                {
                    stopProgressDialog();
                    if (getActivity() != null)
                    {
                        Toast.makeText(getActivity(), stuLeaveModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<LeaveListModel> call, Throwable t) {
                // Failures only hide the dialog; no message is shown and the list stays unchanged.
                stopProgressDialog();
            }
        });
    }
    /**
     * Dismisses only a dialog that is showing, so several callback branches can call it even after
     * it already closed.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    /**
     * Shows a toast chosen by the clicked view's id; any id outside the three cases does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.Known_case_HT:
                Toast.makeText(getActivity(), "DT", Toast.LENGTH_SHORT).show();
                break;
            case R.id.Known_case_DT:
                Toast.makeText(getActivity(), "DM", Toast.LENGTH_SHORT).show();
                break;
            case R.id.Known_case_Allergy:
                Toast.makeText(getActivity(), "Allergy", Toast.LENGTH_SHORT).show();
                break;


        }

    }

    /**
     * Non-static inner class, so its rows can call the fragment's showAlertDialog; it reads from
     * the response list of the model handed to its constructor.
     */
    public class Leave_List_adapter extends RecyclerView.Adapter<Leave_List_adapter.MyViewHolder> {

        private List<LeaveListModel.Response> albumList;
        private Context mContext;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, to_date,viewdetails;
            public ImageView overflow;
            public ImageView thumbnail,more_details,less_details;
            public TextView name, contact,date,token;
            public LinearLayout more_detail_layout;
            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.stu_leave_date);
                viewdetails = (TextView) view.findViewById(R.id.stu_leave_status);
                to_date = (TextView) view.findViewById(R.id.stu_leave_dateto);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
        public Leave_List_adapter(Context mContext, LeaveListModel leaveListModel) {

            this.mContext = mContext;
            // Keeps the model's own response list; getItemCount and every bind read from it.
            this.albumList = leaveListModel.getResponse();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stu_leave_record_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each row shows the from and to dates; tapping its status view opens the detail
            // dialog with that leave's status, reason and approver.
            final LeaveListModel.Response album = albumList.get(position);
            holder.title.setText(album.getFrom());

            holder.to_date.setText(album.getTo());
            holder.viewdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlertDialog(mContext,album.getStatus(),album.getReason(),album.getApprovedBy());
                }
            });


        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }

    }

    /**
     * Builds a dialog from stu_leave_purpose and fills it with one leave's details, coloring the
     * status text by its value.
     */
    private void showAlertDialog(Context mContext, String get_status, String get_reason,String approved_by){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater =LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.stu_leave_purpose,null);
        builder.setView(dialogView);
        TextView status = (TextView) dialogView.findViewById(R.id.fact_ondutytype);
        TextView reason_des = (TextView) dialogView.findViewById(R.id.fact_leavepurpose);
        TextView statuslbl = (TextView) dialogView.findViewById(R.id.onduty);
        TextView reasonlbl = (TextView) dialogView.findViewById(R.id.purpose);
        TextView approved = (TextView) dialogView.findViewById(R.id.stuleave_app_by);
        TextView approved_lbl = (TextView) dialogView.findViewById(R.id.approved_by);

        // Comparisons are exact and case-sensitive: Pending is red, Approved uses the approved
        // color, and every other value, for example pending in lower case, uses the decline color
        // with a Decline by label.
        if (get_status.equals("Pending"))
        {
            status.setTextColor(Color.RED);
            // Only the label is hidden; the approver text itself is still set below.
            approved_lbl.setVisibility(View.GONE);
        }
        else if (get_status.equals("Approved"))
        {
            status.setTextColor(getResources().getColor(R.color.approved));
            approved_lbl.setText("Approved by");
        }
        else
        {
            status.setTextColor(getResources().getColor(R.color.decline));
            approved_lbl.setText("Decline by");
        }



        // The fixed label texts are set here in code for every call, whatever the status.
        status.setText(get_status);
        reason_des.setText(get_reason);
        approved.setText(approved_by);
        statuslbl.setText("Status");
        reasonlbl.setText("Reason");
        final AlertDialog alertdialog = builder.create();
        alertdialog.show();

    }
}
