/*
 * Shows leave applications for a director to approve or decline, loaded for the month, year, type,
 * status and names passed in the fragment's arguments. onCreateView reads those arguments and
 * calls getServiceResponseData, whose successful reply builds a new ApproveLeaveAdapter over the
 * returned rows and attaches it to the RecyclerView; pull-to-refresh repeats the same request.
 * Each row's approve or decline button updates the row on screen, records the choice in the
 * "appinfo1" preferences and calls sendingStatus, which posts the decision with any remark typed
 * in a remark dialog. Search text from the query listener goes to the adapter's name filter, which
 * narrows the shown rows against a saved copy of the full list.
 */
package com.CALVAFEN.director.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.LeaveModel;
import com.CALVAFEN.director.model.StaffLeaveAppModel;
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

/**
 * Implements the SearchView query listener so that both submitted and typed text reach the current
 * adapter's filter.
 */
public class SearchedFragment extends Fragment implements  SearchView.OnQueryTextListener{
    protected Toolbar toolbar;
    private ProgressDialog pDialog;
    /**
     * Null until the first successful load; each successful load replaces it with a new adapter,
     * which starts with no filter state of its own.
     */
    ApproveLeaveAdapter approveLeaveAdapter;

    protected List<LeaveModel.Response> leaveList;
    RecyclerView leaveRV;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Request filters; the empty defaults are replaced in onCreateView by the argument values,
     * which Bundle.getString returns as null for any key the arguments lack.
     */
    String month="", year="", type="", status="", names = "";

    private ArrayList<LeaveModel.Response> mOriginalValues;
    private SearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View RootView=inflater.inflate(R.layout.leave_summary_layout, container, false);

        leaveRV = (RecyclerView)RootView.findViewById(R.id.leaveRV);

        leaveList = new ArrayList<>();

        toolbar = (Toolbar)RootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Approve Staff leave");
        // The host must be an AppCompatActivity, since the toolbar is installed as its support
        // action bar.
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

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        leaveRV.setLayoutManager(mLayoutManager);
        leaveRV.setItemAnimator(new DefaultItemAnimator());

        // Created non-cancelable, but initProgressDialog makes it cancelable each time it is
        // shown.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        initview();

        // The fragment must be created with an arguments bundle holding "Month", "Year", "Type",
        // "Status" and "Names"; getArguments() returns null when none was set.
        Bundle bundles = getArguments();
        month = bundles.getString("Month");
        year = bundles.getString("Year");
        type = bundles.getString("Type");
        status = bundles.getString("Status");
        names = bundles.getString("Names");

        // The first load is queued here; its callback runs later on the main thread and attaches
        // the adapter, so the list is empty until then.
        getServiceResponseData(month,year,type,status,names);

        swipeRefreshLayout = (SwipeRefreshLayout) RootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }
            private void refreshList() {
                // The swipe spinner is hidden at once rather than when the reply arrives; the
                // progress dialog shown by getServiceResponseData marks the reload instead.
                swipeRefreshLayout.setRefreshing(false);

                // Reuses the values read from the arguments, so a refresh repeats the same query
                // and, on success, installs a fresh adapter with no search applied.
                getServiceResponseData(month,year,type,status,names);

            }
        });

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

        return RootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The list action replaces this fragment in frag_container with
            // SearchingLeaveFragment, sliding it up.
            case R.id.action_list:
                Utils.vibrate(getActivity());
                Utils.switchFragmentWithAnimation(R.id.frag_container,new SearchingLeaveFragment(),getActivity(),null,Utils.AnimationType.SLIDE_UP);
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate( R.menu.search_list, menu );
        super.onCreateOptionsMenu( menu, inflater );
    }

    /**
     * Both query callbacks depend on approveLeaveAdapter having been set by a successful load.
     * Returning false leaves the search view's default handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        approveLeaveAdapter.getFilter().filter(query);
        return false;
    }
    @Override
    public boolean onQueryTextChange(String newText) {

        approveLeaveAdapter.getFilter().filter(newText);
        return false;

    }

    /**
     * Binds rows of StaffLeaveAppModel.Response and carries each row's approve, decline and remark
     * actions. staffLeaveList holds the rows currently shown and is replaced by each filter
     * result, while searchList keeps the full list from the first search on, so every later search
     * starts from all rows.
     */
    public class ApproveLeaveAdapter extends RecyclerView.Adapter<ApproveLeaveAdapter.MyViewHOlder> {

        /**
         * Shared by all rows: the remark dialog of any row stores its text here, and the next
         * sendingStatus call, for whichever row, sends it and clears it.
         */
        String remarkText ="";
        LeaveModel leaveListModel = null;
        private List<StaffLeaveAppModel.Response> staffLeaveList;
        protected Context mContext;
        public List<StaffLeaveAppModel.Response> searchList;

        public ApproveLeaveAdapter(Context context, StaffLeaveAppModel model) {
            this.mContext = context;
            staffLeaveList = model.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.staff_leave_frag_layout, parent, false);
            MyViewHOlder myViewHOlder = new MyViewHOlder(itemView);
            return myViewHOlder;
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {

            // position indexes staffLeaveList, which is the filtered list while a search is
            // active.
            StaffLeaveAppModel.Response datum=   staffLeaveList.get(position);
            holder.personName.setText(datum.getNAME());
            holder.LeaveType.setText(datum.getLEAVETYPE());
            holder.ReasonOfLeave.setText(datum.getPURPOSE());
            holder.NoOfDays.setText(datum.getDAY());
            // Strips any "</br>" tag from the from-date before showing it.
            holder.DateOfLeave.setText(datum.getFROMDATE().replace("</br>",""));
            holder.LeaveStatus.setText(datum.getSTATUS());

            // Colour uses contains while the button choice below uses exact matches, so a status
            // such as "Approved (HR)" is shown green yet offers both buttons.
            if(datum.getSTATUS().contains("Approved")) {

                holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            }

            else if(datum.getSTATUS().contains("Declined")) {

                holder.LeaveStatus.setTextColor(Color.RED);

            }

            else {

                holder.LeaveStatus.setTextColor(Color.BLUE);
            }

            // An approved row can still be declined, a declined row can still be approved, and a
            // pending row, or one with any other status, offers both.
            if(datum.getSTATUS().equals("Approved")) {

                holder.ApproveStafLeave.setVisibility(View.GONE);

                holder.declineStaffLeave.setVisibility(View.VISIBLE);

            }
            else if(datum.getSTATUS().equals("Pending")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            }
            else if(datum.getSTATUS().equals("Declined")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.GONE);
            }
            else {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            }

            holder.Remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.vibrate(getActivity());
                    // The dialog is built from mContext, the context given to the adapter. Only
                    // the OK button writes the remark; closing the dialog any other way keeps the
                    // previous remarkText.
                    final Dialog dialogDetails = new Dialog(mContext);
                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setContentView(R.layout.remark_dialog);

                    final EditText remark=(EditText) dialogDetails.findViewById(R.id.remark);

                    TextView OkBt = (TextView) dialogDetails.findViewById(R.id.btnOk);
                    // if button is clicked, close the custom dialog
                    OkBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            remarkText = remark.getText().toString();
                            dialogDetails.dismiss();
                        }
                    });

                    dialogDetails.show();

                }
            });

            holder.ApproveStafLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // While offline nothing changes on screen and no request is sent; only a toast
                    // is shown.
                    if (Utils.isConnected(getActivity())) {

                        Utils.vibrate(getActivity());
                        // The row is changed on screen before the request is sent. A granted
                        // request stores the new status in the row; a refused or failed one
                        // rebinds the rows, which puts the stored status back.
                        holder.LeaveStatus.setText("Approved");
                        holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
                        holder.ApproveStafLeave.setVisibility(View.GONE);
                        holder.declineStaffLeave.setVisibility(View.VISIBLE);
                        // Records the latest decision as a pair of opposite flags in the
                        // "appinfo1" preferences; commit writes them synchronously before the
                        // request is queued.
                        SharedPreferences.Editor myPrefs = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE).edit();
                        myPrefs.putBoolean("approve", true);
                        myPrefs.putBoolean("decline", false);
                        myPrefs.commit();
                        // position is the one this holder was bound with; sendingStatus uses it to
                        // read the row from the current staffLeaveList.
                        sendingStatus(position,"approve");
                    } else {

                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            holder.declineStaffLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.d("@@@", "clck");

                    if (Utils.isConnected(getActivity())) {

                        Utils.vibrate(getActivity());

                        holder.LeaveStatus.setText("Declined");

                        holder.LeaveStatus.setTextColor(Color.RED);

                        holder.declineStaffLeave.setVisibility(View.GONE);
                        holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                        // Same pair of flags as for approval, reversed: decline true, approve
                        // false.
                        SharedPreferences.Editor myPrefs = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE).edit();
                        myPrefs.putBoolean("decline", true);
                        myPrefs.putBoolean("approve", false);
                        myPrefs.commit();

                        sendingStatus(position,"decline");
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        @Override
        public long getItemId(int position) {

            // While a search is active this returns the row's index in the full list; for example,
            // if the filter shows only the full list's third row, position 0 yields 2. Before any
            // search it is the position itself.
            if (searchList != null) {
                return searchList.indexOf(staffLeaveList.get(position));
            } else {
                return position;
            }

        }
        /**
         * Each call returns a new Filter; per android.widget.Filter, performFiltering runs on a
         * worker thread and publishResults on the main thread.
         */
        public Filter getFilter() {

            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults results = new FilterResults();
                    ArrayList<StaffLeaveAppModel.Response> FilteredArrayNames = new ArrayList<StaffLeaveAppModel.Response>();

                    // the first search keeps the full list to filter against
                    if(searchList==null){
                        searchList=staffLeaveList;
                    }

                    if (constraint != null) {
                        if (searchList != null && searchList.size() > 0) {
                            for (StaffLeaveAppModel.Response g : searchList) {
                                // The lower-cased constraint is compared against the lower-case
                                // form of the name, so "ra", "Ra" and "RA" all match "Rahul". An
                                // empty constraint matches every row.
                                if (g.getNAME().toLowerCase().contains(constraint.toString().toLowerCase())||g.getNAME().toUpperCase().contains(constraint.toString()))
                                    FilteredArrayNames.add(g);
                            }
                        }

                        results.values = FilteredArrayNames;
                    }

                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // Replaces the shown rows with the matches; because searchList keeps the full
                    // set, a shorter query widens the list again.
                    staffLeaveList = (ArrayList<StaffLeaveAppModel.Response>) results.values;
                    notifyDataSetChanged();
                }

            };
        }

        @Override
        public int getItemCount() {
            return staffLeaveList.size();
        }



        /**
         * Caches the row's text views so binding does not look them up again.
         */
        class MyViewHOlder extends RecyclerView.ViewHolder {

            TextView  personName,LeaveType,ReasonOfLeave,NoOfDays,DateOfLeave, LeaveStatus,ApproveStafLeave,declineStaffLeave,Remark;

            MyViewHOlder(View itemView) {
                super(itemView);

                personName=(TextView)itemView.findViewById(R.id.personName);
                LeaveType=(TextView)itemView.findViewById(R.id.LeaveType);
                ReasonOfLeave=(TextView)itemView.findViewById(R.id.ReasonOfLeave);
                NoOfDays=(TextView)itemView.findViewById(R.id.NoOfDays);
                DateOfLeave=(TextView)itemView.findViewById(R.id.DateOfLeave);
                LeaveStatus=(TextView)itemView.findViewById(R.id.LeaveStatus);
                ApproveStafLeave=(TextView)itemView.findViewById(R.id.ApproveStafLeave);
                declineStaffLeave=(TextView)itemView.findViewById(R.id.declineStaffLeave);
                Remark = (TextView)itemView.findViewById(R.id.Remark);
            }
        }

        /**
         * Posts the decision ("approve" or "decline") for the shown row at position. REMARK sends
         * the text typed in the remark dialog, or the remark stored on the model when none was
         * typed.
         */
        void sendingStatus(int position, String status) {

            Log.d("@@@", "status");

            // The row object is taken when the click is handled, and onResponse updates that same
            // object, so a success is kept in both lists even if a search changes the shown rows
            // meanwhile.
            StaffLeaveAppModel.Response model = staffLeaveList.get(position);

            HashMap<String, String> hashMap = new HashMap<>();
            // Sent as one map to Dir_approve_staff_leave; LEAVEID and DAYS come from the row, and
            // LEAVESTATUS is the lower-case word passed in.
            hashMap.put("APIKEY", ApiClient.Apikey);
            hashMap.put("LEAVEID", model.getLEAVEID());
            hashMap.put("LEAVESTATUS", status);
            hashMap.put("DAYS", model.getDAY());
            // Clearing right after reading means a typed remark goes with one request only: typing
            // "urgent" then approving row 1 sends "urgent", and a later decline of row 2 sends row
            // 2's stored remark.
            hashMap.put("REMARK", remarkText.isEmpty() ? model.getREMARK() : remarkText);
            remarkText = "";
            InterfaceApi apiService =
                    ApiClient.getClient().create(InterfaceApi.class);
            Call<ResponseBody> call = apiService.Dir_approve_staff_leave(hashMap);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("lapp_id", "onResponse");

                    System.out.println("responsebody" + response);
                    // A reply without a body is treated like a refusal.
                    if (response.body() == null) {
                        Toast.makeText(mContext,"Failure", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        return;
                    }
                    try {
                        // string() reads the whole body, which OkHttp allows only once.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // get returns the parsed JSON value, so only the string "1" matches; a
                        // numeric 1 arrives as an Integer and takes the failure branch.
                        if (jsonObject.get("status").equals("1")) {
                            // Storing the new status keeps the decision when the row is bound
                            // again; no rebind is done because the holder already shows it.
                            model.setSTATUS(status.equals("approve") ? "Approved" : "Declined");
                            Toast.makeText(mContext,"Success", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext,"Failure", Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // On a parse or read error the row keeps what the click showed, with no
                        // toast and no rebind.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.d("lapp_id", "failure");

                    System.out.println("ddddddddd" + t.toString());
                    Toast.makeText(mContext,"Failure", Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                }


            });

        }




    }

    /**
     * Called only from onCreateView, right after the progress dialog is created, so the dismiss
     * finds nothing showing.
     */
    private void initview()
    {
        stopProgressDialog();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        leaveRV.setLayoutManager(mLayoutManager);
        leaveRV.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Shows the dialog only when hidden, so a refresh during a load reuses the same dialog, and
     * makes it cancelable, so back can dismiss it while the request keeps running.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();

        }
        pDialog.setCancelable(true);
    }

    /**
     * Guarded so it can be called on every reply, and when nothing is showing.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Queries getManageLeave with the API key and the five filters; a successful reply replaces
     * the whole list rather than merging into it.
     */
    private void getServiceResponseData(final String month, final String year, final String type, final String status, String names) {

        initProgressDialog();

        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);
        Call<StaffLeaveAppModel> call = apiService.getManageLeave(ApiClient.Apikey,month,year,type,status,names);
        call.enqueue(new Callback<StaffLeaveAppModel>() {
            @Override
            public void onResponse(Call<StaffLeaveAppModel> call, Response<StaffLeaveAppModel> response) {

                StaffLeaveAppModel model = response.body();

                // Only a reply with a body and status "1" replaces the adapter. The dialog is
                // hidden on every reply, and on failure.
                stopProgressDialog();
                if (model != null && model.getStatus().equals("1")) {

                    // getActivity() is passed as the adapter's context, which the remark dialog
                    // and the toasts in sendingStatus use.
                    approveLeaveAdapter = new ApproveLeaveAdapter(getActivity(), model);

                    leaveRV.setAdapter(approveLeaveAdapter);

                } else if (getActivity() != null) {
                    // Shows the server's message when a body came back, else "Failure"; the
                    // getActivity check skips the toast once the fragment is detached.
                    Toast.makeText(getActivity(), model != null ? model.getMessage() : "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StaffLeaveAppModel> call, Throwable t) {
                // Hidden here too, or a failed load would leave the dialog up.
                stopProgressDialog();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
            }
        });


    }


}
