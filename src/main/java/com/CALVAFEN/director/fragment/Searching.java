/*
 * Builds a leave search screen and a list adapter for leave records that a reviewer can approve or
 * decline. onCreateView fills a year spinner. On the button tap it passes the chosen year, with
 * the typed name and address, to SearchedFragment in a Bundle. getServiceResponseData fetches
 * records under a progress dialog and builds ApproveLeaveAdapter only when the status is "1". The
 * two query callbacks filter that adapter by name. In each adapter row, the approve and decline
 * buttons update the row at once, save flags to shared preferences and post the new status through
 * sendingStatus, which also uses the remark left by the remark dialog.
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Spinner;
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

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the SearchView query listener, so typed and submitted text both go to the adapter's name
 * filter.
 */
public class Searching extends Fragment implements SearchView.OnQueryTextListener {

    private SearchView searchView;
    protected List<LeaveModel.Response> leaveList;
    private ArrayList<LeaveModel.Response> mOriginalValues;

    protected Toolbar toolbar;
    /**
     * Filled from the two text fields only when the search button is tapped, not while the user
     * types.
     */
    String name="",address="";
    Spinner Year,Month,LeaveType,LeaveStatus;
    EditText Name;
    EditText Address;
    Button button;
    /**
     * Upper bound of the year list, so the spinner never offers a year after the current one.
     */
    int currnet_year;
    String year,month,month_name,type,statuss;
    String mnth="";
    /**
     * Text of the selected year spinner item, written only by the selection listener and null
     * until it first runs.
     */
    String years;
    private ProgressDialog pDialog;
    SwipeRefreshLayout swipeRefreshLayout;
    ApproveLeaveAdapter approveLeaveAdapter;
    private static final String[] spi_month = {"January","Fabruary","March","April","May","June","July","August","September","October","November","December"};
    private static final String[] Leave_type = {"Select Leave Type","Casual Leave","Counselling Duty","On Duty","Vacation Leave","Compensatory Leave"};
    private static final String[] Leave_status = {"Show All","Pending","Approved","Declined","Forwarded"};
    /**
     * Counts the year entries added in onCreateView, so y - 1 is the index of the last entry, the
     * current year.
     */
    int y=0;
    /**
     * Two-digit month codes in calendar order, so index 0 is "01" and index 11 is "12".
     */
    String montdata[] = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.searching_cetificate, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Leave");
        // The cast needs the host to be an AppCompatActivity; any other activity type throws
        // ClassCastException here.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow uses the activity's own back handling instead of a
                // separate navigation path.
                getActivity().onBackPressed();
            }
        });
        pDialog = new ProgressDialog(getActivity());
        // The dialog starts as not cancelable, but initProgressDialog makes it cancelable once it
        // is first shown.
        pDialog.setCancelable(false);

        // Lets this fragment take part in the options menu callbacks of its host activity.
        setHasOptionsMenu(true);
        Year = (Spinner) view.findViewById(R.id.year);
        Name = (EditText) view.findViewById(R.id.Empname);
        Address = (EditText) view.findViewById(R.id.Address);
        button = (Button) view.findViewById(R.id.rx_delete);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = Name.getText().toString();
                address = Address.getText().toString();
                Bundle bundle = new Bundle();
                // The year comes from the listener-maintained field rather than the spinner
                // directly, so it is null if no selection event has fired yet.
                bundle.putString("Year",years);
                bundle.putString("Names",name);
                bundle.putString("Address",address);
                Utils.vibrate(getActivity());
                // The search itself happens in SearchedFragment, which receives the year, name and
                // address under the keys "Year", "Names" and "Address".
                Utils.switchFragmentBundleWithAnimation(R.id.frag_container,new SearchedFragment(), getActivity(), null, Utils.AnimationType.SLIDE_UP, bundle);
            }
        });

        //todays year and month
        Calendar calendar=Calendar.getInstance();
        currnet_year = calendar.get(Calendar.YEAR);
        // Two-digit month from the current date, so March gives "03".
        month_name = (String) DateFormat.format("MM", new Date());
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar months are zero-based, so March gives "2" here, unlike month_name above.
        month = String.valueOf(calendar.get(Calendar.MONTH));
        // years from 2009 up to the current one
        final List<String> yearList = new ArrayList<String>();
        for(int i = 2009; i <=currnet_year; i++)
        {
            yearList.add(String.valueOf(i));
            y++;
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, yearList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Year.setAdapter(dataAdapter);
        // With the list 2009, 2010, 2011, y ends at 3 and setSelection(2) preselects 2011, the
        // newest year.
        Year.setSelection(y - 1);
        Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                years = "";
                // Stores the chosen year as text for the search button to send.
                years = Year.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Returning false lets the SearchView also run its default submit action after the filter
        // starts.
        approveLeaveAdapter.getFilter().filter(query);
        return false;
    }
    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Filters on every keystroke, and Filter runs the matching off the main thread before
        // publishing.
        approveLeaveAdapter.getFilter().filter(newText);
        return false;
    }




    /**
     * Shows the shared dialog only if it is not already visible, so overlapping requests do not
     * stack dialogs.
     */
    private void initProgressDialog()
    {
        if(!pDialog.isShowing())
            pDialog.show();
        // From here on the user can dismiss the dialog by tapping back, even though the
        // constructor made it non-cancelable.
        pDialog.setCancelable(true);
    }
    /**
     * Safe to call when nothing is showing, because it checks isShowing first.
     */
    private void stopProgressDialog()
    {
        if(pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * Queries leave records for the given year, name, address, month and type, and replaces the
     * adapter only on a successful status.
     */
    private void getServiceResponseData(String year, String name, String address, String month, String type)
    {
        initProgressDialog();
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        // Arguments go to getManageLeave in this order after the API key, so a swapped parameter
        // would send the wrong field.
        Call<StaffLeaveAppModel> call = apiService.getManageLeave(ApiClient.Apikey,year,name,address,month,type);
        call.enqueue(new Callback<StaffLeaveAppModel>() {
            @Override
            public void onResponse(Call<StaffLeaveAppModel> call, Response<StaffLeaveAppModel> response) {
                StaffLeaveAppModel leaveModel = response.body();
                // Dismissed before the status check, so the dialog closes on an empty body or a
                // non-"1" status as well.
                stopProgressDialog();
                // The adapter is built only when status is "1"; any other status leaves it as it
                // was.
                if (leaveModel != null && leaveModel.getStatus().equals("1")) {

                    approveLeaveAdapter = new ApproveLeaveAdapter(getActivity(), leaveModel);
                }
            }

            @Override
            public void onFailure(Call<StaffLeaveAppModel> call, Throwable t) {
                stopProgressDialog();
                // The callback can arrive after the fragment has detached, when getActivity() is
                // null and no toast can be shown.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load leave records", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds the current, possibly filtered, list in staffLeaveList and the full list in searchList
     * once filtering has begun.
     */
    public class ApproveLeaveAdapter extends RecyclerView.Adapter<ApproveLeaveAdapter.MyViewHOlder>{
        /**
         * Null until the first filter call, which then keeps the unfiltered list here so later
         * queries search every record.
         */
        public List<StaffLeaveAppModel.Response> searchList;

        protected Context mContext;
        private List<StaffLeaveAppModel.Response> staffLeaveList;
        /**
         * Remark typed in the dialog. It is shared by all rows, so it is used by the next approve
         * or decline on any row, then cleared.
         */
        String remarkText="";
        LeaveModel leaveListModel = null;


        /**
         * Uses the response list from the model directly as the initial rows.
         */
        public ApproveLeaveAdapter(Context context, StaffLeaveAppModel leaveListModels)
        {
            this.mContext = context;
            staffLeaveList = leaveListModels.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType){
            // inflates the row layout from xml when needed
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.staff_leave_frag_layout, parent, false);
            return new MyViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {
            // Reads from the current list, so after filtering, position refers to the filtered
            // rows.
            final StaffLeaveAppModel.Response staffLeaveAppmodel = staffLeaveList.get(position);
            holder.personName.setText(staffLeaveAppmodel.getNAME());
            holder.LeaveType.setText(staffLeaveAppmodel.getLEAVETYPE());
            holder.ReasonOfLeave.setText(staffLeaveAppmodel.getPURPOSE());
            holder.NoOfDays.setText(staffLeaveAppmodel.getDAY());
            // Removes literal "</br>" markers from the server's date text before display.
            holder.DateOfLeave.setText(staffLeaveAppmodel.getFROMDATE().replace("</br>",""));
            holder.LeaveStatus.setText(staffLeaveAppmodel.getSTATUS());
            // Colour uses contains while the buttons below use equals, so a status such as
            // "Approved by head" turns green yet still shows both buttons.
            if(staffLeaveAppmodel.getSTATUS().contains("Approved")){
                holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            }else if(staffLeaveAppmodel.getSTATUS().contains("Declined")){
                holder.LeaveStatus.setTextColor(Color.RED);
            } else{
                holder.LeaveStatus.setTextColor(Color.BLUE);
            }
            // "Approved" and "Declined" hide one button; any other status shows both.
            if(staffLeaveAppmodel.getSTATUS().equals("Approved"))
            {
                holder.ApproveStafLeave.setVisibility(View.GONE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            }
            else if(staffLeaveAppmodel.getSTATUS().equals("Pending"))
            {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            }
            else if(staffLeaveAppmodel.getSTATUS().equals("Declined"))
            {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.GONE);
            }
            else
            {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            }

            // Each tap builds a fresh dialog. OK stores the text in remarkText, and closing the
            // dialog any other way keeps the previous value.
            holder.Remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Utils.vibrate(getActivity());
                    final Dialog dialogDetails = new Dialog(mContext);
                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setContentView(R.layout.remark_dialog);
                    final EditText remark = (EditText) dialogDetails.findViewById(R.id.remark);
                    TextView textViewOk = (TextView) dialogDetails.findViewById(R.id.btnOk);
                    textViewOk.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            remarkText = remark.getText().toString();
                            dialogDetails.dismiss();
                        }
                    });
                    dialogDetails.show();
                }
            });

            holder.ApproveStafLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        // The row changes before the server replies. A later rebind shows the
                        // model's status instead, since only a successful reply changes that
                        // status.
                        holder.LeaveStatus.setText("Approve");
                        holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
                        holder.ApproveStafLeave.setVisibility(View.GONE);
                        holder.declineStaffLeave.setVisibility(View.VISIBLE);
                        // Writes opposite approve and decline flags to the "appinfo1" preferences,
                        // so they always record the last action taken.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("approve", true);
                        editor.putBoolean("decline", false);
                        // commit writes synchronously on the main thread before the request is
                        // queued.
                        editor.commit();
                        // Code "2" means approve; sendingStatus maps it to "Approved" when the
                        // server accepts.
                        sendingStatus(position, "2");
                    }else{
                        Toast.makeText(getActivity(),"Please check internet connection",Toast.LENGTH_SHORT).show();
                    }
                }
            });


            holder.declineStaffLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debug log of the tap, written even when there is no connection.
                    Log.d("@@@","clck");
                    if(Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        holder.LeaveStatus.setText("Decline");
                        holder.LeaveStatus.setTextColor(Color.RED);
                        holder.declineStaffLeave.setVisibility(View.GONE);
                        holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("decline", true);
                        editor.putBoolean("approve", false);
                        editor.commit();
                        // Code "3" means decline; any code other than "2" becomes "Declined" on
                        // success.
                        sendingStatus(position,"3");
                    }else{
                        Toast.makeText(getActivity(),"Please check internet connection",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        @Override
        public long getItemId(int position) {
            List<StaffLeaveAppModel.Response> searchList = this.searchList;
            // Once filtering has started, returns the row's index in the full list, for example 2
            // for row C when the full list is A, B, C. indexOf gives -1 if the row is not found
            // there.
            return searchList != null ? searchList.indexOf(staffLeaveList.get(position)) : position;
        }

        /**
         * Caches the row views once per inflated layout so binding skips repeated findViewById
         * lookups.
         */
        class MyViewHOlder extends RecyclerView.ViewHolder{
           TextView personName;
            TextView LeaveType;
            TextView ReasonOfLeave, NoOfDays, DateOfLeave, LeaveStatus;
            TextView ApproveStafLeave,declineStaffLeave,Remark;
            MyViewHOlder(View itemView) {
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

        public Filter getFilter() {
            // Creates a new Filter on each call, so the query callbacks start a new filter object
            // for every change.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(
                        CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    final List<StaffLeaveAppModel.Response> insertProduct = new ArrayList<>();

                    // The first call saves the full list. Later calls filter from it rather than
                    // from the already narrowed staffLeaveList.
                    if(null == searchList)
                        searchList = staffLeaveList;

                    // A null constraint leaves results.values unset, so publishResults receives
                    // null.
                    if (constraint != null) {
                        if (null != searchList && searchList.size() > 0) {
                            for (final StaffLeaveAppModel.Response insert : searchList) {
                                // The lowercased query is compared against the lowercased name,
                                // so any capitalisation matches; an empty query matches every name.
                                if ((insert.getNAME().toLowerCase().contains(constraint.toString().toLowerCase())) || (insert.getNAME().toUpperCase().contains(constraint.toString())))
                                {
                                    insertProduct.add(insert);

                                }
                            }

                        }
                        // Matches keep the order of the full list, and an empty match gives an
                        // empty list.
                        results.values = insertProduct;
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // The cast holds because performFiltering always builds an ArrayList when it
                    // sets values.
                    staffLeaveList = (ArrayList<StaffLeaveAppModel.Response>) results.values;
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public int getItemCount() {
            // Counts the current list, so it falls to the number of matches while a filter is
            // applied.
            return staffLeaveList.size();
        }


        /**
         * Posts the new status for the record at this position, together with its ids, leave type,
         * code and remark.
         */
        void sendingStatus(int position, String status) {
            Log.d("@@@","status");
            // Takes the record from the current list at send time, using the position captured
            // when the row was bound.
            StaffLeaveAppModel.Response leaveDetailsModel = staffLeaveList.get(position);
            HashMap<String, String> uploadForm = new HashMap<String, String>();
            uploadForm.put("APIKEY", ApiClient.Apikey);
            uploadForm.put("ID", leaveDetailsModel.getLEAVEID());
            uploadForm.put("STATUS", status);
            uploadForm.put("EMP_ID", leaveDetailsModel.getEMPID());
            uploadForm.put("LTYPE", leaveDetailsModel.getLEAVETYPE());
            uploadForm.put("CODE", leaveDetailsModel.getLEAVECODE());
            // The remark sent is the one typed in the remark dialog, or the stored one when none
            // was typed.
            uploadForm.put("REMARK", remarkText.isEmpty() ? leaveDetailsModel.getREMARK() : remarkText);
            // Cleared at once, so a typed remark is sent with only one request.
            remarkText = "";

            Call<ResponseBody> call = ApiClient.getClient().create(InterfaceApi.class).Dir_approve_staff_leave(uploadForm);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    Log.d("lapp_id", "onResponse");

                    System.out.println("responsebody" + String.valueOf(response));
                    // An empty body rebinds all rows, which puts back the model's unchanged status
                    // in place of the instant "Approve"/"Decline" text.
                    if (response.body() == null) {
                        Toast.makeText(mContext, "Failure",Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        return;
                    }
                    try {
                        JSONObject jobj = new JSONObject(response.body().string());
                        // org.json returns a numeric 1 as an Integer, so only the string value "1"
                        // counts as success here.
                        if (jobj.get("status").equals("1")) {
                            // The model changes but no rebind is triggered, so the row keeps its
                            // instant text until it is next bound and then shows "Approved" or
                            // "Declined".
                            leaveDetailsModel.setSTATUS(status.equals("2") ? "Approved" : "Declined");
                            Toast.makeText(getActivity(), "Success",Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Failure",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "Failure",Toast.LENGTH_SHORT).show();
                        // A body that is not valid JSON is handled like an empty one: failure
                        // toast and a rebind from the model.
                        notifyDataSetChanged();
                    } catch (IOException e) {
                        // If reading the body fails, only the stack trace is printed, and the row
                        // keeps its instant change with no toast.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // Network failure only logs, so the row keeps the status it showed before the
                    // reply and no message is shown.
                    Log.d("lapp_id", "failure");
                    System.out.println("ddddddddd" + t.toString());
                }
            });
        }
    }
}
