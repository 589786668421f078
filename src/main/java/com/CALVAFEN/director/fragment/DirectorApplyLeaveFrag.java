/*
 * Shows the signed-in user's leave records in a list and submits new leave requests from the same
 * screen. When the view is created, the two date fields open date pickers, the list is set up and
 * the first fetch starts. The send button validates the form, checks connectivity, shows the
 * host's progress view and posts the request; a success response triggers a fresh fetch. Both
 * network calls read the user, course, branch and semester ids from static fields in MainActivity.
 * They also toggle a progress view owned by the host, so the host activity must be a
 * DirectorMainClass.
 */
package com.CALVAFEN.director.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.LeaveListModel;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.director.activity.DirectorMainClass;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DirectorApplyLeaveFrag extends Fragment implements View.OnClickListener {

    /**
     * Rebuilt on every load that returns a body, so it always reflects the most recent response.
     */
    private Leave_List_adapter customCountryList;
    RecyclerView recyclerView;
    Button add_rx,send;
    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD"};
    Spinner spinner_on_duty, spinner_leaveType, spinner_responsible, spinner_other;
    EditText from_date, to_date, reason;
    /**
     * Shared by both date pickers and reset to today on each open, so a picker never starts at the
     * date chosen earlier.
     */
    int mYear, mMonth, mDay;
    private static final String[] dose = {"Admision year"
            , "2009"
            , "2010"
            , "2011"
            , "2012"
            , "2013"
            , "2014"
            , "2015"
            , "2016"
            , "2017"};
    private static final String[] other = {"Lecture","Lecture 1","Lecture 2","Lecture 3","Lecture 4","2Lecture 5","Lecture 6"};


    public List<Rxmodel> rxlist;
    AddRxAdapter addRxAdapter;
    ProgressDialog progress_dialog;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.director_apply_leave, container, false);
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        from_date = (EditText) view.findViewById(R.id.stu_leave_from_date);
        to_date = (EditText) view.findViewById(R.id.stu_leave_to_date);

        reason = (EditText) view.findViewById(R.id.stu_leave_reason);
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects for
                // its initial month.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The picker's month is zero-based, hence the +1, and nothing is
                                // zero-padded: dayOfMonth 5 and monthOfYear 2 give "5-3-" followed
                                // by the year. sendApplyLeave sends this text as it is.
                                from_date.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                // Hides the calendar view so the dialog shows only the spinner-style picker.
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                datePickerDialog.show();

            }
        });
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar calendar = Calendar.getInstance();
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog_to = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same d-M-yyyy text format as the from date, so both values reach
                                // the server in one shape.
                                to_date.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog_to.getDatePicker().setCalendarViewShown(false);
                datePickerDialog_to.show();
            }
        });

        send = (Button) view.findViewById(R.id.stu_leave_btn_apply);


        recyclerView = (RecyclerView) view.findViewById(R.id.recy_stu_leave);
        // Lets the list scroll together with its parent layout instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Starts the first load of leave records as soon as the view exists.
        initview();

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first and connectivity second, so the progress view only appears
                // when a request is actually sent.
                if (validate()) {
                    if (Utils.isConnected(getActivity())) {
                        initProgressDialog();
                        sendApplyLeave();
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
    }

    private void initview() {
        // The layout manager must be in place before an adapter is set, otherwise the RecyclerView
        // lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Shows the progress view. Both callbacks of getServiceResponseData hide it again through
        // stopProgressDialog.
        initProgressDialog();
        getServiceResponseData();

    }

    private void initProgressDialog() {
        // Casts the host to DirectorMainClass, so any other host activity throws
        // ClassCastException here. The progress indicator is a View whose visibility is toggled,
        // not a dialog.
        if (((DirectorMainClass) getActivity()).getProgressDialog() != null) {
            ((DirectorMainClass) getActivity()).getProgressDialog().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the leave records for the ids held in MainActivity. Each response with a body
     * replaces the adapter. The list is set before the status check, so a status other than "1"
     * still shows whatever response list came back, along with the server's message.
     */
    private void getServiceResponseData() {

        // initialize Service

        ApiClient.getClient().create(InterfaceApi.class).getStuLeaveList(ApiClient.Apikey, "listLeaveStudent", MainActivity.user_main_id, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id).enqueue(new Callback<LeaveListModel>() {
            @Override
            public void onResponse(Call<LeaveListModel> call, Response<LeaveListModel> response) {
                // Retrofit gives a null body for non-2xx responses, which are then ignored apart
                // from hiding the progress view.
                LeaveListModel data = response.body();
                stopProgressDialog();
                // The progress view is hidden before this check so it never stays visible.
                // getActivity() is null once the fragment has been detached before the reply
                // arrives.
                if (data == null || getActivity() == null) {
                    return;
                }
                customCountryList = new Leave_List_adapter(getActivity(), data);
                recyclerView.setAdapter(customCountryList);
                if (!data.getStatus().equals("1"))
                {
                    Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<LeaveListModel> call, Throwable t) {
                // A transport failure such as no network or a timeout ends up here, not in
                // onResponse.
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }


        });

    }

    private void stopProgressDialog() {
        // Guards against a detached fragment, since this runs from asynchronous callbacks that may
        // fire after the screen is gone.
        if (getActivity() != null && ((DirectorMainClass) getActivity()).getProgressDialog() != null)
            ((DirectorMainClass) getActivity()).getProgressDialog().setVisibility(View.GONE);
    }

    /**
     * Binds each leave record to a row showing its from and to dates. Tapping a row's status text
     * opens the details dialog for that record.
     */
    public class Leave_List_adapter extends RecyclerView.Adapter<Leave_List_adapter.MyViewHolder> {

        private Context mContext;
        /**
         * Holds the list returned by data.getResponse() without copying it. The row count comes
         * straight from its size.
         */
        private List<LeaveListModel.Response> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, viewdetails, name, token, to_date, date;

            public ImageView thumbnail, overflow, less_details, more_details;
            public LinearLayout more_detail_layout;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.stu_leave_date);
                viewdetails = (TextView) view.findViewById(R.id.stu_leave_status);
                to_date = (TextView) view.findViewById(R.id.stu_leave_dateto);
                // The row itself reacts to taps with no action; only the status text opens
                // details.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }


        public Leave_List_adapter(Context mContext, LeaveListModel data) {
            this.mContext = mContext;
            this.albumList = data.getResponse();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stu_leave_record_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The record is captured as final so the listener below opens the record bound at this
            // position. Rebinding a recycled holder replaces the listener, so an old record is
            // never shown.
            final LeaveListModel.Response album = albumList.get(position);
            holder.title.setText(album.getFrom());
            holder.to_date.setText(album.getTo());
            holder.viewdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the adapter's stored context, the activity passed in at construction,
                    // to build the dialog.
                    showAlertDialog(mContext,album.getStatus(),album.getReason(),album.getApprovedBy());
                }
            });
        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }
    }


    private void sendApplyLeave() {
        //initialize Service

        ApiClient.getClient().create(InterfaceApi.class).stuApplyLEave(ApiClient.Apikey, "applyLeaveStudent", from_date.getText().toString(), to_date.getText().toString(), reason.getText().toString(), MainActivity.user_main_id, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel body = response.body();
                if (body == null || getActivity() == null) {
                    stopProgressDialog();
                    return;
                }
                System.out.println("............./////////" + body.getStatus());
                // A status of "1" means the request was accepted. The list is then fetched again
                // so the new record appears.
                if (body.getStatus().equals("1")) {
                    getServiceResponseData();
                    // getServiceResponseData has only enqueued its call at this point, so the
                    // progress view is hidden while that refetch is still running.
                    stopProgressDialog();
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Done")
                            .setContentText("Your application submited!")
                            .show();
                    // Only the reason is cleared; the chosen dates stay in place for another
                    // request.
                    reason.setText("");

                } else {
                    // For any status other than "1", the server's message goes only to standard
                    // output and the user sees no message.
                    stopProgressDialog();
                    System.out.println("............./////////" + body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Checks run in order and stop at the first empty field, showing one toast. The dates are
     * trimmed but the reason is not, so a reason made only of spaces passes.
     */
    private boolean validate() {
       if (from_date.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), "Please Enter from date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (to_date.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), "Please Enter To date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (reason.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), "Please Enter Reason", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }



    /**
     * Fills a details dialog from one record. The status picks the colour: "Pending" is red and
     * hides the approver label, "Approved" uses the approved colour, and any other value, matched
     * case-sensitively, is treated as declined.
     */
    private void showAlertDialog(Context mContext, String status, String reason, String app_by) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.stu_leave_purpose, null);
        builder.setView(dialogView);
        TextView typeonduty = (TextView) dialogView.findViewById(R.id.fact_ondutytype);
        TextView leavepurpose = (TextView) dialogView.findViewById(R.id.fact_leavepurpose);
        TextView txt_onduty = (TextView) dialogView.findViewById(R.id.onduty);
        TextView txt_purpose = (TextView) dialogView.findViewById(R.id.purpose);
        TextView txt_submit_by = (TextView) dialogView.findViewById(R.id.stuleave_app_by);
        TextView txt_ApprveDeclie= (TextView) dialogView.findViewById(R.id.approved_by);
        if (status.equals("Pending")){
            typeonduty.setTextColor(Color.RED);
            txt_ApprveDeclie.setVisibility(View.GONE);
        }
        else if (status.equals("Approved")){
            typeonduty.setTextColor(getResources().getColor(R.color.approved));
            txt_ApprveDeclie.setText("Approved by");}
        else{
            typeonduty.setTextColor(getResources().getColor(R.color.decline));
            txt_ApprveDeclie.setText("Decline by");}
        typeonduty.setText(status);
        leavepurpose.setText(reason);
        // This view shows the approver passed in as app_by, whatever the status is.
        txt_submit_by.setText(app_by);
        txt_onduty.setText("Status");
        txt_purpose.setText("Reason");

        // A new dialog is built on each tap; nothing keeps a reference to it after it is shown.
        AlertDialog dialog = builder.create();
        // display dialog
        dialog.show();
    }
}
