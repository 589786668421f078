/*
 * Fetches staff leave applications for the logged-in user, colours each row by its current stage,
 * lets the user approve or decline one, and filters rows by name from the search box. The load
 * path mirrors the student list: onCreateView calls initview, which fetches with the API key and
 * MainActivity.user_main_id, and a reply with status "1" installs a new HodStaffLeaveAdapter;
 * onRefresh repeats the fetch. Approve and decline change the row's text at once, then post a form
 * of APIKEY, LEAVCODE and STATUS and parse the raw reply as JSON. The failure paths and the
 * approve or decline reply return early when getActivity() is null, skipping toasts once the
 * fragment has detached.
 */
package com.CALVAFEN.hod.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HodStaffLeaveList extends Fragment implements SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {


    private Context mContext;
    private ProgressDialog pDialog;
    private SearchView searchView;
    private ArrayList<HodStudentModel.Response> mOriginalValues;
    RecyclerView leaveRV;
    /**
     * Null until a fetch returns status "1"; the search callbacks skip filtering until then.
     */
    private HodStaffLeaveAdapter staffLeaveAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    String UserId;

    public HodStaffLeaveList() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.hod_staf_frag_layout, container, false);
        leaveRV = (RecyclerView) rootView.findViewById(R.id.leaveRV);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());

        leaveRV.setLayoutManager(manager);
        leaveRV.setItemAnimator(new DefaultItemAnimator());
        pDialog = new ProgressDialog(getActivity());
        // Holds only until the first fetch, because initProgressDialog makes the dialog cancelable
        // whenever it shows it.
        pDialog.setCancelable(false);

        swipeRefreshLayout.setOnRefreshListener(this);

        // Needed for onCreateOptionsMenu to run for this fragment, which is where the search box
        // gets its listener.
        setHasOptionsMenu(true);

        // initview reaches pDialog and swipeRefreshLayout through stopProgressDialog, so both are
        // assigned above before this call.
        initview();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_serch_approve_leave, menu);
        // The search item's action view is the SearchView; its text feeds onQueryTextChange and
        // onQueryTextSubmit.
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

                // Consumed with no further action; filtering is driven by the query listeners.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        // Offline, no request is made, so the swipe spinner is stopped here instead of by a
        // callback.
        if (!Utils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);

        } else {
            // The dialog and the spinner stay up until the request completes; its callbacks clear
            // them through stopProgressDialog.
            getServiceResponseData();

        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering is asynchronous; returning false keeps the SearchView's default submit
        // handling.
        if (staffLeaveAdapter != null) {
            staffLeaveAdapter.getFilter().filter(query);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Runs on every keystroke; clearing the box gives an empty query, which every name
        // contains, so all rows come back.
        if (staffLeaveAdapter != null) {
            staffLeaveAdapter.getFilter().filter(newText);
        }
        return false;
    }

    private void initview() {

        // Nothing is showing yet; this makes sure the swipe spinner is off before the first fetch
        // shows the dialog.
        stopProgressDialog();

        leaveRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        leaveRV.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();

    }

    private void initProgressDialog() {
        // The guard avoids showing the dialog twice when a refresh starts during a running fetch.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        // Lets back dismiss the dialog during the request; the later stopProgressDialog then finds
        // it hidden and skips dismiss.
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // Also stops the swipe spinner, so both the first load and a refresh finish through this
        // one call.
        swipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Shows the dialog and enqueues the request, returning before any data arrives; each callback
     * path that finds the fragment attached ends in stopProgressDialog.
     */
    private void getServiceResponseData() {
        initProgressDialog();
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);
        // Unlike the student list request, this one also sends MainActivity.user_main_id.
        Call<HodStudentModel> call = apiService.getHodStaffLeaveStatus(ApiClient.Apikey, MainActivity.user_main_id);
        call.enqueue(new Callback<HodStudentModel>() {
            @Override
            public void onResponse(Call<HodStudentModel> call, Response<HodStudentModel> response) {
                HodStudentModel hodStudentModel = response.body();
                // An HTTP error (no body) closes the dialog and tells the user.
                if (hodStudentModel == null) {
                    // A reply can come back after the fragment has detached; then the dialog and
                    // views are left untouched.
                    if (getActivity() == null) return;
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "Unable to load leave requests", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a status of "1" replaces the adapter; any other status leaves the list as it
                // was. The dialog is closed either way.
                if (hodStudentModel.getStatus().equals("1")) {
                    // The new adapter takes the returned response list; the previous adapter and
                    // its saved search list are dropped.
                    staffLeaveAdapter = new HodStaffLeaveAdapter(getActivity(), hodStudentModel);
                    leaveRV.setAdapter(staffLeaveAdapter);
                }
                stopProgressDialog();
            }

            @Override
            public void onFailure(Call<HodStudentModel> call, Throwable t) {
                // Same early return as the no-body path, for a request that failed after
                // detaching.
                if (getActivity() == null) return;
                stopProgressDialog();
                Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Binds one staff leave row per entry in the current list, which becomes the matching subset
     * while a filter is applied.
     */
    public class HodStaffLeaveAdapter extends RecyclerView.Adapter<HodStaffLeaveAdapter.MyViewHOlder> {

        protected Context mContext;
        /**
         * The list that rows are bound from and positions index; publishResults replaces it with
         * each filter result.
         */
        private List<HodStudentModel.Response> studentLeaveList;
        /**
         * Full list for searching: filled from studentLeaveList on the first filter and kept
         * after, so each query searches every row.
         */
        public List<HodStudentModel.Response> searchList;

        public class MyViewHOlder extends RecyclerView.ViewHolder {

            TextView personName, LeaveType, ReasonOfLeave, NoOfDays, DateOfLeave;
            TextView LeaveStatus, ApproveStafLeave, declineStaffLeave, Remark;

            public MyViewHOlder(View itemView) {
                super(itemView);
                personName = (TextView) itemView.findViewById(R.id.personName);
                LeaveType = (TextView) itemView.findViewById(R.id.LeaveType);
                ReasonOfLeave = (TextView) itemView.findViewById(R.id.ReasonOfLeave);
                NoOfDays = (TextView) itemView.findViewById(R.id.NoOfDays);
                DateOfLeave = (TextView) itemView.findViewById(R.id.DateOfLeave);
                LeaveStatus = (TextView) itemView.findViewById(R.id.LeaveStatus);
                ApproveStafLeave = (TextView) itemView.findViewById(R.id.ApproveStafLeave);
                declineStaffLeave = (TextView) itemView.findViewById(R.id.declineStaffLeave);
                Remark = (TextView) itemView.findViewById(R.id.Remark);


            }
        }

        public HodStaffLeaveAdapter(FragmentActivity activity, HodStudentModel studentLeaveModel) {
            this.mContext = mContext;
            // Rows keep the order the server returned them in.
            studentLeaveList = studentLeaveModel.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hod_staff_adapter_layout, parent, false);
            return new MyViewHOlder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {
            // position indexes the list as it is now, filtered or not.
            final HodStudentModel.Response bean = studentLeaveList.get(position);
            holder.personName.setText(bean.getName());
            holder.LeaveType.setText(bean.getLapp_ltype());
            holder.ReasonOfLeave.setText(bean.getLapp_purpose());
            holder.NoOfDays.setText(bean.getDaysleave());
            // Strips "</br>" markers from the dates text, so "A</br>B" shows as "AB".
            holder.DateOfLeave.setText(bean.getLapp_getdates().replace("</br>", ""));

            holder.LeaveStatus.setText(bean.getStand());
            // Phrases are tested in order and the first one found picks the colour; "DECLINED",
            // for example, contains "DECLINE" and is red, and a stand with none of the three is
            // blue.
            if (bean.getStand().contains("Forwarded To Director")) {
                holder.LeaveStatus.setTextColor(Color.MAGENTA);
            } else if (bean.getStand().contains("DECLINE")) {
                holder.LeaveStatus.setTextColor(Color.RED);
            }else if (bean.getStand().contains("Approved By Director")) {
                holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            } else {
                holder.LeaveStatus.setTextColor(Color.BLUE);
            }
            holder.ApproveStafLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Offline, the row keeps its text and nothing is sent.
                    if (!Utils.isConnected(getActivity())) {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    } else {
                        // The row changes before the server answers and is not set back on
                        // "Failure". Unless the server grants it, the bean keeps its old status, so
                        // the next rebind of this row shows the server's text and colour again.
                        holder.LeaveStatus.setText("APPROVE");
                        holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
                        // Code "2" is sent for approve and "3" for decline; on acceptance
                        // sendingStatus maps "2" back to "APPROVE" and any other code to
                        // "DECLINE".
                        sendingStatus(position, "2");
                    }

                }
            });
            holder.declineStaffLeave.setOnClickListener(new View.OnClickListener() {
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
            // Looked up from the current list, so position must still match the tapped row; this
            // bean is the one updated when the reply arrives.
            final HodStudentModel.Response bean = studentLeaveList.get(position);


            // Form fields for the request; the reply comes back as a raw body and is parsed as
            // JSON below.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("APIKEY", ApiClient.Apikey);
            params.put("LEAVCODE",  bean.getLeavcode());
            params.put("STATUS",  status);
            InterfaceApi apiService =
                    ApiClient.getClient().create(InterfaceApi.class);
                 // The leave is identified by its LEAVCODE and no user id is sent.
                 Call<ResponseBody> responseCall = apiService.sendHodStaffLeaveStatus(params);
                 responseCall.enqueue(new Callback<ResponseBody>() {
                     @Override
                     public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                         Log.d("lapp_id","onResponse");
                         // A reply that arrives after the fragment detaches is dropped, leaving
                         // the bean unchanged.
                         if (getActivity() == null) return;

                         // Logs the Retrofit response (protocol, code, message, url).
                         System.out.println("responsebody" + String.valueOf(response));
                         try {
                             // An HTTP error has no body; the row keeps its tapped text until it
                             // is next bound.
                             if (response.body() == null) {
                                 Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                                 return;
                             }
                             // string() reads and closes the body, so it is read only once here; a
                             // failed read lands in the IOException branch.
                             JSONObject obj = new JSONObject(response.body().string());
                             // get returns the parsed JSON value, which equals "1" only when the
                             // server sends the string "1"; a numeric 1 parses as a number and
                             // reaches the failure toast.
                             if (obj.get("status").equals("1")) {
                                 // Saving the new stand in the bean lets later rebinds show
                                 // "APPROVE" or "DECLINE" instead of the old text.
                                 bean.setStand(status.equals("2") ? "APPROVE" : "DECLINE");
                                 Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
                             } else {
                                 Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();
                         } catch (IOException e) {
                             e.printStackTrace();
                         }

                     }
                     @Override
                     public void onFailure(Call<ResponseBody> call, Throwable t) {
                         if (getActivity() == null) return;
                         // Rebinds every row so the tapped one shows its bean's saved stand again
                         // instead of the text set on tap.
                         notifyDataSetChanged();
                         Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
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
            // Counts the shown list, so while a filter is applied it returns the match count.
            return studentLeaveList.size();

        }
    }
}
