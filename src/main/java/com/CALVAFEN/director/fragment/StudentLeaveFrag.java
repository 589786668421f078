/*
 * Lists every student leave and lets the user approve or decline each one. onCreateView sets up
 * the list and progress dialog and calls initview, which calls getServiceResponseData. On status
 * "1", that call builds a new StudentLeaveAdapter and attaches it. Tapping Approve or Decline
 * updates the row on screen, then sendingStatus posts code "2" or "3". On success the whole list
 * is fetched again; otherwise the rows are rebound from the loaded data. The search listener
 * methods only return false, so typed queries leave the list unchanged.
 */
package com.CALVAFEN.director.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.StudentLeaveModel;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class StudentLeaveFrag extends Fragment implements SearchView.OnQueryTextListener {

    RecyclerView leaveRV;
    private StudentLeaveAdapter studentLeaveAdapter;
    private Context mContext;
    private ProgressDialog pDialog;
    String UserId;
    boolean status1 = false, status2 = false;
    private SearchView searchView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_leave_approve, container, false);

        leaveRV = (RecyclerView) view.findViewById(R.id.leaveRV);

        AppCompatActivity activity = (AppCompatActivity) getActivity();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        leaveRV.setLayoutManager(layoutManager);
        leaveRV.setItemAnimator(new DefaultItemAnimator());
        // The dialog starts non-cancelable, but initProgressDialog makes it cancelable once it is
        // shown.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        setHasOptionsMenu(true);
        // Must run after pDialog and leaveRV are set, since initview uses both and starts the
        // request.
        initview();
        return view;
    }


    private void initview() {
        // Dismisses any dialog still showing before getServiceResponseData shows it again.
        stopProgressDialog();
        leaveRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        leaveRV.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();

    }

    /**
     * Shows the dialog if it is not already up, then lets the back key close it. The request keeps
     * running, and its callback dismisses the dialog if it is still showing.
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


    /**
     * Fetches every student leave, passing only ApiClient.Apikey. A status other than "1" shows
     * the server message as a toast, and a failed request shows "Failure".
     */
    private void getServiceResponseData() {

        initProgressDialog();
        Call<StudentLeaveModel> call = ApiClient.getClient().create(InterfaceApi.class).getStudentLeaveList(ApiClient.Apikey);
        call.enqueue(new Callback<StudentLeaveModel>() {
            @Override
            public void onResponse(@NonNull Call<StudentLeaveModel> call, @NonNull retrofit2.Response<StudentLeaveModel> response) {

                StudentLeaveModel model = response.body();

                stopProgressDialog();
                if (model != null && model.getStatus().equals("1")) {
                    // A new adapter replaces the old one, including the adapter whose
                    // sendingStatus started this reload.
                    studentLeaveAdapter = new StudentLeaveAdapter(getActivity(), model);
                    leaveRV.setAdapter(studentLeaveAdapter);

                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), model != null ? model.getMessage() : "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<StudentLeaveModel> call, @NonNull Throwable t) {
                stopProgressDialog();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Both query callbacks return false without filtering, so SearchView does its default
        // handling.
        return false;
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }


    public class StudentLeaveAdapter extends RecyclerView.Adapter<StudentLeaveAdapter.MyViewHOlder> {


        private List<StudentLeaveModel.Response> stafLeave;
        private Context mContext;
        private List<StudentLeaveModel.Response> studentLeaveList;


        /**
         * The context is used for the toasts in sendingStatus.
         */
        public StudentLeaveAdapter(Context mContext, StudentLeaveModel stafLeaveModel) {
            this.mContext = mContext;
            this.studentLeaveList = stafLeaveModel.getResponse();
        }

        public class MyViewHOlder extends RecyclerView.ViewHolder {
            /**
             * Only seven of these views are looked up; LeaveType, NoOfDays and DateOfLeave stay
             * null.
             */
            TextView personName, LeaveType, ReasonOfLeave, NoOfDays, DateOfLeave, LeaveStatus, FromDate, ToDate, ApproveLeave, declineLeave;

            public MyViewHOlder(View view) {
                super(view);
                personName = (TextView) view.findViewById(R.id.personName);
                ReasonOfLeave = (TextView) view.findViewById(R.id.ReasonOfLeave);
                // The status text sits in the view with id LeaveStudentStatus.
                LeaveStatus = (TextView) view.findViewById(R.id.LeaveStudentStatus);
                FromDate = (TextView) view.findViewById(R.id.FromDate);
                ToDate = (TextView) view.findViewById(R.id.ToDate);
                ApproveLeave = (TextView) view.findViewById(R.id.ApproveLeave);
                declineLeave = (TextView) view.findViewById(R.id.declineLeave);
            }
        }
        @Override
        public StudentLeaveAdapter.MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.student_leave_approve_layout, parent, false);
            return new StudentLeaveAdapter.MyViewHOlder(itemView);
        }

        @Override
        public void onBindViewHolder(final StudentLeaveAdapter.MyViewHOlder holder, final int position) {
            // position indexes studentLeaveList, the list from the reply this adapter was built
            // with.
            final StudentLeaveModel.Response leaveResponse = studentLeaveList.get(position);

            holder.personName.setText(leaveResponse.getStude_nam());
            holder.FromDate.setText(leaveResponse.getLeav_frm());
            holder.ReasonOfLeave.setText(leaveResponse.getLeav_purpas());
            holder.ToDate.setText(leaveResponse.getLeav_to());

            holder.LeaveStatus.setText(leaveResponse.getLeave_status());
            // A recycled holder may have had a button hidden by a click on another row.
            holder.ApproveLeave.setVisibility(View.VISIBLE);
            holder.declineLeave.setVisibility(View.VISIBLE);
            // Colour is chosen by substring: green for "Approved", red for "Declined", blue for
            // anything else.
            if (leaveResponse.getLeave_status().contains("Approved")) {
                holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            } else if (leaveResponse.getLeave_status().contains("Declined")) {
                holder.LeaveStatus.setTextColor(Color.RED);
            } else {
                holder.LeaveStatus.setTextColor(Color.BLUE);
            }

            holder.ApproveLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        holder.LeaveStatus.setText("Approved ");
                        // Both actions colour the status blue. The green and red from binding
                        // appear only after the reload rebinds from server data.
                        holder.LeaveStatus.setTextColor(Color.BLUE);
                        holder.ApproveLeave.setVisibility(View.GONE);
                        holder.declineLeave.setVisibility(View.VISIBLE);
                        // Approve sends status code "2".
                        sendingStatus(position, "2");
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            holder.declineLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        holder.LeaveStatus.setText("Declined");
                        holder.LeaveStatus.setTextColor(Color.BLUE);
                        holder.declineLeave.setVisibility(View.GONE);
                        holder.ApproveLeave.setVisibility(View.VISIBLE);

                        // Decline sends status code "3".
                        sendingStatus(position, "3");
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Sends the row's leave id and the status code. On status "1", while the fragment is still
         * attached, it calls getServiceResponseData, which replaces this adapter with fresh data.
         * A failed request or a reply without a body toasts "Failure", a refused one toasts the
         * server message, and both rebind the rows as they were.
         */
        void sendingStatus(int position, String status) {

            // position is the value captured when the row was bound.
            StudentLeaveModel.Response slResponse = studentLeaveList.get(position);
            Call<StudentLeaveModel> Call = ApiClient.getClient().create(InterfaceApi.class).getStudentStatus
                    (ApiClient.Apikey, slResponse.getLeavid(), status);

            Call.enqueue(new Callback<StudentLeaveModel>() {
                @Override
                public void onResponse(Call<StudentLeaveModel> call, retrofit2.Response<StudentLeaveModel> response) {

                    StudentLeaveModel studentLeaveModel = response.body();

                    if (studentLeaveModel == null) {
                        Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                    } else if (studentLeaveModel.getStatus().equals("1")) {

                        Toast.makeText(mContext, "Status uploaded", Toast.LENGTH_SHORT).show();
                        if (getActivity() != null)
                            getServiceResponseData();
                    } else {
                        Toast.makeText(mContext, studentLeaveModel.getMessage(), Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<StudentLeaveModel> call, Throwable t) {
                    System.out.println("ddddddddd" + t.toString());
                    Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            // The row count is the size of the list from the reply; this adapter never changes it.
            return studentLeaveList.size();
        }
    }


}
