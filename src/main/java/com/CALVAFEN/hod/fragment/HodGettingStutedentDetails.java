/*
 * Fetches a list of student leave requests from the server, shows one row per request with its
 * status, lets the user approve or decline each one, and filters rows by name from the action-bar
 * search box. onCreateView wires the list and pull-to-refresh, then calls initview, which starts
 * the first fetch; onRefresh repeats it. Each reply with status "1" installs a new
 * HodApproveStudentLeaveAdapter over the returned rows. A tap on approve or decline changes the
 * row's text at once and sends code "2" or "3"; only a reply with status "1" writes the new status
 * into the row's bean. The progress dialog and the swipe spinner are shared state, and
 * stopProgressDialog clears both.
 */
package com.CALVAFEN.hod.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.hod.model.HodStudentModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own search-text and refresh listener, so typing ends in the adapter's filter and a
 * swipe ends in getServiceResponseData.
 */
public class HodGettingStutedentDetails extends Fragment implements SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private ProgressDialog pDialog;
    private SearchView searchView;
    private ArrayList<HodStudentModel.Response> mOriginalValues;
    RecyclerView leaveRV;
    /**
     * Null until a fetch returns status "1"; the search callbacks check for this and do nothing
     * before then.
     */
    private HodApproveStudentLeaveAdapter studentLeaveAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    String UserId;

    public HodGettingStutedentDetails() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.hod_staudent_frag_layout, container, false);
        leaveRV =(RecyclerView)rootView.findViewById(R.id.leaveRV);
        swipeRefreshLayout=(SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        swipeRefreshLayout.setOnRefreshListener(this);

        leaveRV.setLayoutManager(manager);
        leaveRV.setItemAnimator(new DefaultItemAnimator());
        pDialog = new ProgressDialog(getActivity());
        // Holds only until the first fetch, because initProgressDialog makes the dialog cancelable
        // each time it shows it.
        pDialog.setCancelable(false);

        // Without this, onCreateOptionsMenu is not called for this fragment and the search box
        // never appears.
        setHasOptionsMenu(true);

        // Must come after pDialog and swipeRefreshLayout are assigned: initview calls
        // stopProgressDialog, which uses both, then starts the first fetch.
        initview();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_serch_approve_leave, menu);
        // The search item's action view is the SearchView; its text changes reach
        // onQueryTextChange, which filters the current adapter.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Search person name");
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_search:

                // Consumed with no further action; filtering happens through the query listeners,
                // not through this tap.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filter runs its matching off the main thread and publishes later; returning false leaves
        // the SearchView's default submit handling in place.
        if (studentLeaveAdapter != null) {
            studentLeaveAdapter.getFilter().filter(query);
        }

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Called on every keystroke, including clearing the box; an empty query is contained in
        // every name, so clearing brings all rows back.
        if (studentLeaveAdapter != null) {
            studentLeaveAdapter.getFilter().filter(newText);
        }

        return false;
    }

    private void initview() {

        // Nothing is showing yet, so the effect here is that the swipe spinner is off before the
        // first fetch shows the dialog.
        stopProgressDialog();

        leaveRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        leaveRV.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();

    }

    private void initProgressDialog() {
        // The guard stops a second show when a refresh starts while the dialog is already up.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        // Lets back dismiss the dialog while the request still runs; the callbacks'
        // stopProgressDialog then finds it hidden and skips dismiss.
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {
        // The isShowing check turns a call with nothing shown into a no-op for the dialog.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // Also ends the pull-to-refresh spinner, so one call finishes both a first load and a
        // swipe refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows the dialog, then enqueues the request and returns before any data arrives; Retrofit
     * calls back later, and each path through both callbacks ends in stopProgressDialog.
     */
    private void getServiceResponseData() {
        initProgressDialog();
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);
        // Only the API key is sent with this request.
        Call<HodStudentModel> call = apiService.getHodStudentLeaveStatus(ApiClient.Apikey);
        call.enqueue(new Callback<HodStudentModel>() {
            @Override
            public void onResponse(Call<HodStudentModel> call, Response<HodStudentModel> response) {
                HodStudentModel hodStudentModel = response.body();
                // An HTTP error (no body) closes the dialog and tells the user.
                if (hodStudentModel == null) {
                    stopProgressDialog();
                    Toast.makeText(pDialog.getContext(), "Unable to load leave requests", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a status of "1" builds a new adapter; any other status leaves the list as
                // it was. The dialog is closed either way.
                if (hodStudentModel.getStatus().equals("1")) {
                    // The new adapter holds the returned model's response list; the previous
                    // adapter and its saved search list are dropped.
                    studentLeaveAdapter = new HodApproveStudentLeaveAdapter(getActivity(), hodStudentModel);
                    leaveRV.setAdapter(studentLeaveAdapter);
                }
                stopProgressDialog();
            }

            @Override
            public void onFailure(Call<HodStudentModel> call, Throwable t) {
                stopProgressDialog();
                Toast.makeText(pDialog.getContext(), "Unable to load leave requests", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Offline, no request starts, so the spinner the swipe started is stopped here rather than
        // in a callback.
        if (!Utils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);


        } else {

            // The spinner and the dialog stay up until the load finishes; its callbacks clear
            // them through stopProgressDialog.
            getServiceResponseData();

        }

    }


    /**
     * Binds one row per leave request from the current list, which is the full response until a
     * filter swaps in the matching subset.
     */
    public class HodApproveStudentLeaveAdapter extends RecyclerView.Adapter<HodApproveStudentLeaveAdapter.MyViewHOlder> {

        protected Context mContext;
        /**
         * The list rows are bound from and that positions index; publishResults replaces it with
         * each filter result.
         */
        private List<HodStudentModel.Response> studentLeaveList;
        /**
         * Full list kept for searching: set from studentLeaveList on the first filter and left
         * alone after, so each query searches every row, not the last result.
         */
        public List<HodStudentModel.Response> searchList;

        public class MyViewHOlder extends RecyclerView.ViewHolder {

            TextView personName, Roll_no, LeaveStatus, FromDate, ToDate;
            TextView  ApproveLeave, declineLeave;

            public MyViewHOlder(View itemView) {
                super(itemView);
                personName = (TextView) itemView.findViewById(R.id.personName);
                Roll_no = (TextView) itemView.findViewById(R.id.Roll_no);
                LeaveStatus = (TextView) itemView.findViewById(R.id.LeaveStudentStatus);
                FromDate = (TextView) itemView.findViewById(R.id.FromDate);
                ToDate = (TextView) itemView.findViewById(R.id.ToDate);
                ApproveLeave = (TextView) itemView.findViewById(R.id.ApproveLeave);
                declineLeave = (TextView) itemView.findViewById(R.id.declineLeave);

            }
        }

        public HodApproveStudentLeaveAdapter(Context mContext, HodStudentModel studentLeaveModel) {
            this.mContext = mContext;
            // Rows keep the order the server returned them in.
            studentLeaveList = studentLeaveModel.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hod_student_adapter_layout, parent, false);
            return new MyViewHOlder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {
            // position indexes studentLeaveList as it is now, filtered or not.
            final HodStudentModel.Response bean = studentLeaveList.get(position);
            holder.personName.setText(bean.getStud_name());
            holder.FromDate.setText(bean.getLeave_from());
            holder.Roll_no.setText(bean.getRoll_number());
            holder.ToDate.setText(bean.getLeave_to());
            holder.LeaveStatus.setText(bean.getLeave_status());
            // Substring tests, so a status such as "APPROVED" also gets the approve colour; a
            // status with neither word is blue.
            if (bean.getLeave_status().contains("APPROVE")) {
                holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            } else if (bean.getLeave_status().contains("DECLINE")) {
                holder.LeaveStatus.setTextColor(Color.RED);
            } else {
                holder.LeaveStatus.setTextColor(Color.BLUE);
            }
            holder.ApproveLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Offline, the row keeps its text and nothing is sent.
                    if (!Utils.isConnected(getActivity())) {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    } else {
                        // The row changes before the server answers and is not set back if the
                        // server rejects it. Unless the server grants it, the bean keeps its old
                        // status, so the next rebind of this row shows the server's text again.
                        holder.LeaveStatus.setText("APPROVE");
                        holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
                        // Code "2" is sent for approve and "3" for decline; on acceptance
                        // sendingStatus maps "2" back to "APPROVE" and any other code to
                        // "DECLINE".
                        sendingStatus(position, "2");
                    }

                }
            });
            holder.declineLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("@@@", "clck");
                    if (!Utils.isConnected(getActivity())) {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    } else {

                        // Same immediate change as approve, with decline's text and colour.
                        holder.LeaveStatus.setText("DECLINE");
                        holder.LeaveStatus.setTextColor(Color.RED);
                        sendingStatus(position, "3");
                    }
                }
            });
        }

        void sendingStatus(int position, String status) {
            // The bean is looked up from the current list, so position must still match the tapped
            // row; this bean is the one updated when the reply arrives.
            final HodStudentModel.Response bean = studentLeaveList.get(position);

            InterfaceApi apiService =
                    ApiClient.getClient().create(InterfaceApi.class);
            // Sends the status code, the leave's id and MainActivity.user_main_id.
            Call<HodStudentModel> call = apiService.sendHodStudentLeaveStatus(ApiClient.Apikey, status, bean.getLeave_id(), MainActivity.user_main_id);
            call.enqueue(new Callback<HodStudentModel>() {
                @Override
                public void onResponse(Call<HodStudentModel> call, Response<HodStudentModel> response) {
                    HodStudentModel responseBody = response.body();
                    // A status other than "1" shows the server's message and leaves the bean
                    // alone; a missing body matches neither branch, so the row keeps its tapped
                    // text until it is next bound.
                    if (responseBody != null && !responseBody.getStatus().equals("1")) {
                        Toast.makeText(mContext, responseBody.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (responseBody != null) {
                        // Stored in the bean so onBindViewHolder's substring test gives this row
                        // the same text and colour on later rebinds.
                        bean.setLeave_status(status.equals("2") ? "APPROVE" : "DECLINE");
                    }
                }

                @Override
                public void onFailure(Call<HodStudentModel> call, Throwable t) {
                    System.out.println("ddddddddd" + t.toString());
                    // The row was changed before sending; rebinding shows the saved status again.
                    notifyDataSetChanged();
                    Toast.makeText(mContext, "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            });

        }

        /**
         * Each call returns a new Filter; what it works on lives in the adapter's two lists.
         */
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    final FilterResults oReturn = new FilterResults();
                    final ArrayList<HodStudentModel.Response> results = new ArrayList<>();
                    // Captured on the first filter, before studentLeaveList has been replaced, so
                    // it holds the full list.
                    if (searchList == null)
                        searchList = studentLeaveList;
                    if (constraint != null) {

                        if (searchList != null && searchList.size() > 0) {
                            // Matches on getName() in lower case; with names Asha and Ravi, "av"
                            // gives [Ravi], and the next query "A" searches both again and gives
                            // [Asha, Ravi].
                            for (final HodStudentModel.Response g : searchList) {
                                if (g.getName().toLowerCase()
                                        .contains(constraint.toString().toLowerCase()) || g.getName()
                                        .toUpperCase().contains(constraint.toString()))
                                    results.add(g);
                            }
                        }
                        oReturn.values = results;
                    }
                    return oReturn;
                }

                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {
                    // Runs on the main thread: the shown list becomes the match list and every row
                    // rebinds against it.
                    studentLeaveList = (ArrayList<HodStudentModel.Response>) results.values;
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public int getItemCount() {
            // Counts the shown list, so it drops to the match count while a filter is applied.
            return studentLeaveList.size();

        }
    }

}
