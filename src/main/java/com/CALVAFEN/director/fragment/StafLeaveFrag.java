/*
 * Lists staff leave applications for the current month and year and lets the user approve or
 * decline each one. onCreateView sets up the toolbar, list and progress dialog. Then initview and
 * swipe-to-refresh both call getServiceResponseData, which on a status of "1" builds a fresh
 * ApproveLeaveAdapter from the reply and attaches it. When a button is tapped, the adapter changes
 * the row's status on screen at once, and sendingStatus then posts the decision. If that request
 * fails or returns no body, the rows are rebound from their stored statuses, which undoes the
 * on-screen change. Search text is passed to the adapter's filter to narrow the rows by name, and
 * the menu item opens SearchingLeaveFragment.
 */
package com.CALVAFEN.director.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.format.DateFormat;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class StafLeaveFrag extends Fragment implements SearchView.OnQueryTextListener {


    protected android.support.v7.widget.Toolbar toolbar;
    RecyclerView leaveRV;
    protected List<LeaveModel.Response> leaveList;
    private ProgressDialog pDialog;
    ApproveLeaveAdapter approveLeaveAdapter;
    private SearchView searchView;
    SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<LeaveModel.Response> mOriginalValues;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.leave_summary_layout, container, false);
        leaveRV = (RecyclerView) view.findViewById(R.id.leaveRV);
        leaveList = new ArrayList<>();

        toolbar = (android.support.v7.widget.Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Approve Staff leave");
        // The host must be an AppCompatActivity, or this cast throws ClassCastException before the
        // toolbar is installed.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves like the system back key of the host activity.
                getActivity().onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        leaveRV.setLayoutManager(layoutManager);
        leaveRV.setItemAnimator(new DefaultItemAnimator());
        // The dialog starts non-cancelable, but initProgressDialog makes it cancelable once it is
        // shown.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // Must run after pDialog and leaveRV are set, since initview uses both and at once starts
        // the first request.
        initview();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            private void refreshList() {

                // The refresh spinner is cleared before the request is sent, so the progress
                // dialog is the only sign of loading.
                swipeRefreshLayout.setRefreshing(false);

                // Same current month, year and empty filters as initview, so a refresh repeats the
                // initial query.
                getServiceResponseData((String) DateFormat.format("MM", new Date()), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), "", "", "");

            }

        });
        // Without this the fragment gets no onCreateOptionsMenu call and the search_list menu
        // never appears.
        setHasOptionsMenu(true);

        return view;
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Replaces this fragment in frag_container with the search screen, sliding it up.
            case R.id.action_list:
                Utils.vibrate(getActivity());
                Fragment searchF = new SearchingLeaveFragment();
                Utils.switchFragmentWithAnimation(R.id.frag_container,
                        searchF, getActivity(),
                        null,
                        Utils.AnimationType.SLIDE_UP);
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // approveLeaveAdapter exists only after a load that returned status "1". Returning false
        // leaves the SearchView to do its default handling.
        approveLeaveAdapter.getFilter().filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        approveLeaveAdapter.getFilter().filter(query);
        return false;
    }


    private void initview() {
        // Dismisses any dialog still showing, so the request below starts from a known state.
        stopProgressDialog();
        leaveRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        leaveRV.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData((String) DateFormat.format("MM", new Date()), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), "", "", "");

    }

    /**
     * Shows the dialog if it is not already up, then lets the back key close it. Closing it does
     * not cancel the request, whose callback dismisses it again if it is showing.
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
     * month is the two-digit "MM" form, for example "03" in March, and year is the Calendar.YEAR
     * value as text. Empty name, fromDate and toDate pass through unchanged as the remaining query
     * values.
     */
    private void getServiceResponseData(String month, String year, String name, String fromDate, String toDate) {

        initProgressDialog();
        // A new service object is created on each call, and the reply is handled asynchronously in
        // the callback.
        Call<StaffLeaveAppModel> call = ApiClient.getClient().create(InterfaceApi.class).getManageLeave(ApiClient.Apikey,month,year,name,fromDate,toDate);
        call.enqueue(new Callback<StaffLeaveAppModel>() {
            @Override
            public void onResponse(@NonNull Call<StaffLeaveAppModel> call, @NonNull retrofit2.Response<StaffLeaveAppModel> response) {

                StaffLeaveAppModel model = response.body();

                stopProgressDialog();
                // Writing "1".equals(...) keeps a null status from throwing and treats it as a
                // refusal.
                if (model != null && "1".equals(model.getStatus())) {
                    // Each successful load builds a new adapter, so any active filter and any
                    // typed remark from the old one are dropped.
                    approveLeaveAdapter = new ApproveLeaveAdapter(getActivity(), model);
                    leaveRV.setAdapter(approveLeaveAdapter);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), model != null ? model.getMessage() : "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<StaffLeaveAppModel> call, @NonNull Throwable t) {
                stopProgressDialog();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps two lists: staffLeaveList, the rows currently shown, and searchList, the full set
     * recorded on the first filter. A single remarkText is shared by every row.
     */
    public class ApproveLeaveAdapter extends RecyclerView.Adapter<ApproveLeaveAdapter.MyViewHOlder> {
        protected android.content.Context mContext;

        /**
         * There is one value for the whole adapter. It is set by OK in any row's remark dialog and
         * used and cleared by the next approve or decline on any row.
         */
        String remarkText = "";

        private List<StaffLeaveAppModel.Response> staffLeaveList;
        public List<StaffLeaveAppModel.Response> searchList;


        LeaveModel leaveListModel = null;


        public ApproveLeaveAdapter(android.content.Context mContext, StaffLeaveAppModel staffLeaveModel) {
            this.mContext = mContext;
            this.staffLeaveList = staffLeaveModel.getResponse();
        }

        class MyViewHOlder extends RecyclerView.ViewHolder {
            TextView personName, LeaveType, ReasonOfLeave, NoOfDays, DateOfLeave, LeaveStatus, ApproveStafLeave, declineStaffLeave, Remark;

            MyViewHOlder(View view) {
                super(view);
                personName = (TextView) view.findViewById(R.id.personName);
                LeaveType = (TextView) view.findViewById(R.id.LeaveType);
                ReasonOfLeave = (TextView) view.findViewById(R.id.ReasonOfLeave);
                NoOfDays = (TextView) view.findViewById(R.id.NoOfDays);
                DateOfLeave = (TextView) view.findViewById(R.id.DateOfLeave);
                LeaveStatus = (TextView) view.findViewById(R.id.LeaveStatus);
                ApproveStafLeave = (TextView) view.findViewById(R.id.ApproveStafLeave);
                declineStaffLeave = (TextView) view.findViewById(R.id.declineStaffLeave);
                Remark = (TextView) view.findViewById(R.id.Remark);
            }
        }


        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.staff_leave_frag_layout, parent, false);
            return new MyViewHOlder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {
            // position indexes the shown list, which is the filtered one after a search.
            final StaffLeaveAppModel.Response leaveResponse = staffLeaveList.get(position);

            holder.personName.setText(leaveResponse.getNAME());
            holder.LeaveType.setText(leaveResponse.getLEAVETYPE());
            holder.ReasonOfLeave.setText(leaveResponse.getPURPOSE());
            holder.NoOfDays.setText(leaveResponse.getDAY());
            // FROMDATE may carry "</br>" markers, which are removed before display.
            holder.DateOfLeave.setText(leaveResponse.getFROMDATE().replace("</br>", ""));
            holder.LeaveStatus.setText(leaveResponse.getSTATUS());
            // Colour matches by substring, but the button visibility below needs an exact status.
            if (leaveResponse.getSTATUS().contains("Approved")) {
                holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            } else if (leaveResponse.getSTATUS().contains("Declined")) {
                holder.LeaveStatus.setTextColor(Color.RED);
            } else {
                holder.LeaveStatus.setTextColor(Color.BLUE);
            }

            // Approved leaves only Decline visible, Declined leaves only Approve visible, and
            // Pending or any other status shows both.
            if (leaveResponse.getSTATUS().equals("Approved")) {
                holder.ApproveStafLeave.setVisibility(View.GONE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            } else if (leaveResponse.getSTATUS().equals("Pending")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            } else if (leaveResponse.getSTATUS().equals("Declined")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.GONE);
            } else {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            }


            holder.Remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.vibrate(getActivity());
                    // The remark dialog has no title bar; only its OK button stores text.
                    final Dialog dialogDetails = new Dialog(mContext);
                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setContentView(R.layout.remark_dialog);
                    final EditText et = (EditText) dialogDetails.findViewById(R.id.remark);
                    TextView tvDone = (TextView) dialogDetails.findViewById(R.id.btnOk);

                    tvDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Overwrites any earlier remark. Closing the dialog without OK keeps
                            // the previous value.
                            remarkText = et.getText().toString();
                            dialogDetails.dismiss();
                        }
                    });

                    dialogDetails.show();
                }
            });


            holder.ApproveStafLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Offline, the row is left untouched and nothing is sent.
                    if (Utils.isConnected(getActivity())) {
                        // Updates the row before the server answers; sendingStatus rebinds the
                        // rows if the request fails or gets no body.
                        holder.ApproveStafLeave.setVisibility(View.GONE);
                        Utils.vibrate(getActivity());
                        holder.LeaveStatus.setText("Approved");
                        holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
                        holder.declineStaffLeave.setVisibility(View.VISIBLE);
                        // The two flags are always written as opposites, recording the last
                        // action. commit() writes synchronously on the UI thread.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE).edit();

                        editor.putBoolean("approve", true);
                        editor.putBoolean("decline", false);
                        editor.commit();

                        // position is the value captured when this row was bound.
                        sendingStatus(position, "approve");
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }

            });

            holder.declineStaffLeave.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d("@@@", "clck");
                            if (Utils.isConnected(getActivity())) {
                                holder.declineStaffLeave.setVisibility(View.GONE);
                                Utils.vibrate(getActivity());
                                holder.LeaveStatus.setText("Declined");
                                holder.LeaveStatus.setTextColor(Color.RED);
                                holder.ApproveStafLeave.setVisibility(View.VISIBLE);

                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE).edit();

                                editor.putBoolean("decline", true);
                                editor.putBoolean("approve", false);
                                editor.commit();

                                sendingStatus(position, "decline");
                            } else {
                                Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                            }

                        }

                    });
        }

        @Override
        public long getItemId(int position) {


            // Once searchList is set, the id is the row's index in the full list, so it stays the
            // same across filters. For example, with full list [A, B, C] and only C shown,
            // position 0 gives id 2.
            if (searchList != null) {
                StaffLeaveAppModel.Response menuItemRecords = staffLeaveList.get(position);
                return this.searchList.indexOf(menuItemRecords);
            } else {
                return position;
            }
        }


        public Filter getFilter() {
            // A new Filter is made on each call. performFiltering runs on a worker thread and
            // publishResults runs on the UI thread.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    final ArrayList<StaffLeaveAppModel.Response> FilteredArrList = new ArrayList<StaffLeaveAppModel.Response>();

                    // The first filter records the unfiltered list. Later filters search that full
                    // list, not the narrowed one, so widening the query brings rows back: if "ra"
                    // shows 2 of 5 rows, then "r" searches all 5 again.
                    if (searchList == null)
                        searchList = staffLeaveList;

                    // An empty query matches every row, because contains("") is true. A null
                    // constraint leaves results.values null.
                    if (constraint != null) {
                        if (searchList != null) {
                            if (searchList.size() > 0) {
                                for (StaffLeaveAppModel.Response g : searchList) {
                                    // The lower-cased query is compared against the all-lower
                                    // form of the name, so "ra", "Ra" and "RA" all match "Ravi".
                                    if (g.getNAME().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getNAME().toUpperCase().contains(constraint.toString()))
                                        FilteredArrList.add(g);
                                }
                            }

                        }
                        // set the Filtered result to return
                        results.values = FilteredArrList;
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // From here on, getItemCount, onBindViewHolder and sendingStatus all work on
                    // the filtered list.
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
         * Posts the decision as form fields. LEAVESTATUS is "approve" or "decline". REMARK is the
         * text typed in the remark dialog, or the row's stored remark when none was typed.
         */
        void sendingStatus(int position, String status) {

            Log.d("@@@", "status");
            // position must be valid in the shown list at the moment of the click.
            StaffLeaveAppModel.Response slResponse = staffLeaveList.get(position);

            final HashMap<String, String> stringMap = new HashMap<>();
            stringMap.put("APIKEY", ApiClient.Apikey);
            stringMap.put("LEAVEID", slResponse.getLEAVEID());
            stringMap.put("LEAVESTATUS", status);
            stringMap.put("DAYS", slResponse.getDAY());
            stringMap.put("REMARK", remarkText.isEmpty() ? slResponse.getREMARK() : remarkText);
            // Clearing here means a typed remark goes with one request only.
            remarkText = "";

            Call<ResponseBody> call = ApiClient.getClient().create(InterfaceApi.class).Dir_approve_staff_leave(stringMap);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    Log.d("lapp_id", "onResponse");

                    System.out.println("responsebody" + String.valueOf(response));

                    // Rebinding from the stored statuses reverts the on-screen approve or decline.
                    if (response.body() == null) {
                        Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        return;
                    }

                    try {
                        JSONObject jObjectRes = new JSONObject(response.body().string());

                        // get returns the stored object, so the match holds only when the JSON
                        // value is the string "1".
                        Object message = jObjectRes.get("status");
                        if (message.equals("1")) {
                            // Storing the new status keeps it on later rebinds. A reply other than
                            // "1" does not rebind, so the row keeps its on-screen status until the
                            // next rebind.
                            slResponse.setSTATUS(status.equals("approve") ? "Approved" : "Declined");
                            Toast.makeText(mContext, "Success", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.d("lapp_id", "failure");
                    System.out.println("ddddddddd" + t.toString());
                    Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                    // Rebinds from the stored statuses, undoing the on-screen change made by the
                    // click.
                    notifyDataSetChanged();
                }


            });
        }
    }

}
