/*
 * Builds a leave search form and a list adapter for staff leave requests. Four spinners and a name
 * field keep their current choices in fields, and the button sends them in a Bundle to a
 * SearchedFragment that slides into the fragment container. The month spinner maps its position to
 * a two-digit code, the year spinner lists each year from 2009 to the current one, and the type
 * and status spinners turn position zero into an empty string. The inner adapter shows leave rows
 * fetched from the server and filters them by name. It also sends approve or decline requests with
 * an optional remark, and records the new status on the row when the server answers with status
 * "1".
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
import com.google.gson.Gson;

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

public class SearchingLeaveFragment extends Fragment implements SearchView.OnQueryTextListener {

    Spinner Month, Year, LeaveType, LeaveStatus;
    EditText Name;
    Button button;
    /**
     * Current calendar year, used as the inclusive upper bound of the year list.
     */
    int currnet_year;
    /**
     * Filled in onCreateView; month comes from the zero-based Calendar.MONTH, so January gives
     * "0", while month_name is the two-digit form from DateFormat.
     */
    String month_name,year,month;

    /**
     * Values put in the search Bundle; the spinner listeners overwrite them, and type and statuss
     * hold either a position number as text or an empty string.
     */
    String mnth="",years,type,statuss,name="";
    /**
     * Display order matches both montdata and Calendar.MONTH, so a spinner position doubles as a
     * month index.
     */
    private static final String spi_month[] = {"January", "Fabruary", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    /**
     * The list position, not the text, is what gets sent, so order matters: "Casual Leave" is sent
     * as "1" and "Compensatory Leave" as "5".
     */
    private static final String Leave_type[] = {"Select Leave Type", "Casual Leave", "Counselling Duty", "On Duty",
            "Vacation Leave", "Compensatory Leave"};
    /**
     * As with leave types, the position is sent: "Pending" is "1", "Declined" is "3" and
     * "Forwarded" is "4".
     */
    private static final String Leave_status[] = {"Show All", "Pending", "Approved", "Declined", "Forwarded"};


    protected List<LeaveModel.Response> leaveList;
    protected Toolbar toolbar;
    private ProgressDialog pDialog;

    /**
     * Counts the years added to the year list, so y - 1 is the index of the current year.
     */
    int y=0;


    SwipeRefreshLayout swipeRefreshLayout;

    private ArrayList<LeaveModel.Response> mOriginalValues;

    /**
     * Assigned only in the success callback of getServiceResponseData; both query callbacks filter
     * through it.
     */
    ApproveLeaveAdapter approveLeaveAdapter;

    /**
     * Two-digit month codes indexed by spinner position, so position 0 gives "01" and position 11
     * gives "12".
     */
    String[] montdata={"01","02","03","04","05","06","07","08","09","10","11","12"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.searching_layout, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Leave");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Starts non-cancelable; initProgressDialog switches it to cancelable each time it is
        // shown.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        setHasOptionsMenu(true);
        Month = (Spinner) view.findViewById(R.id.month);
        Year = (Spinner) view.findViewById(R.id.year);
        LeaveType = (Spinner) view.findViewById(R.id.leave_type);
        LeaveStatus = (Spinner) view.findViewById(R.id.leave_status);
        Name = (EditText) view.findViewById(R.id.Empname);
        // This early read is replaced in the click handler, which reads the field again at press
        // time.
        name = Name.getText().toString();
        button=(Button)view.findViewById(R.id.rx_delete);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the text here picks up whatever was typed after the view was created.
                name=Name.getText().toString();
                // Keys Month, Year, Type, Status and Names carry the current selections; an empty
                // Type or Status stands for the first spinner entry.
                Bundle bundle = new Bundle();
                bundle.putString("Month", mnth);
                bundle.putString("Year", years);
                bundle.putString("Type", type);
                bundle.putString("Status", statuss);
                bundle.putString("Names", name);
                Utils.vibrate(getActivity());
                Utils.switchFragmentBundleWithAnimation(R.id.frag_container, new SearchedFragment(), getActivity(), null, Utils.AnimationType.SLIDE_UP, bundle);
            }
        });




        // One Calendar snapshot supplies both the year bound and the preselected month.
        Calendar calendar = Calendar.getInstance();

        currnet_year = calendar.get(Calendar.YEAR);
        month_name = (String) DateFormat.format("MM",   new Date());

        year=String.valueOf(calendar.get(Calendar.YEAR));
        month=String.valueOf(calendar.get(Calendar.MONTH));

        // m is zero-based, which lines up with spi_month, so setSelection(m) picks the current
        // month.
        int m=calendar.get(Calendar.MONTH);


        List<String> list = new ArrayList<String>();
        // Inclusive loop: the current year is the last entry, and y ends equal to the number of
        // entries.
        for(int yr=2009; yr<=currnet_year; yr++){
            list.add(String.valueOf(yr));
            y=y+1;
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, spi_month);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Month.setAdapter(dataAdapter);
        Month.setSelection(m);


        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, list);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Year.setAdapter(dataAdapter1);
        // For example, if the current year is 2009 + 3, the list has four entries, y is 4 and
        // index 3 (the current year) is selected.
        Year.setSelection(y-1);


        Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                mnth="";
                // Translates the position into its code, e.g. "March" at position 2 becomes "03".
                mnth = montdata[position].toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                years="";
                // Uses the item text rather than the position because the list starts at 2009, so
                // position 0 gives "2009".
                years = Year.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Leave_type);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        LeaveType.setAdapter(dataAdapter2);

        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Leave_status);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        LeaveStatus.setAdapter(dataAdapter3);

        // position 0 is the "select"/"show all" entry and means no filter
        LeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                type="";
                // For example, "On Duty" at position 3 becomes "3", while position 0 falls into
                // the branch below and becomes "".
                type = String.valueOf(position);

                if (type.equals("0")){
                    type="";
                }else {
                    type = String.valueOf(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        LeaveStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                statuss="";
                // For example, "Declined" at position 3 becomes "3"; "Show All" at position 0
                // becomes "".
                statuss = String.valueOf(position);

                if (statuss.equals("0")){
                    statuss="";
                }else {
                    statuss = String.valueOf(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });



        return view;
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        // Both submit and every text change run the name filter, so the list narrows as the user
        // types; returning false leaves the SearchView's default handling in place.
        approveLeaveAdapter.getFilter().filter(s);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        approveLeaveAdapter.getFilter().filter(s);
        return false;
    }

    /**
     * Shows the dialog only if it is not already up, then makes it cancelable so the user can
     * dismiss it with back during a request.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {
        // Dismissing only when showing keeps repeated calls harmless.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * Sends the five filter values with the API key as one asynchronous call; the dialog is
     * dismissed only on the status "1" branch.
     */
    private void getServiceResponseData(String mnth,String years,String type,String statuss,String name) {
        initProgressDialog();
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);
        Call<StaffLeaveAppModel> call = apiService.getManageLeave(ApiClient.Apikey,mnth,years,type,statuss,name);

        call.enqueue(new Callback<StaffLeaveAppModel>() {
            @Override
            public void onResponse(Call<StaffLeaveAppModel> call, Response<StaffLeaveAppModel> response) {
                StaffLeaveAppModel staffLeaveAppModel = response.body();
                if (staffLeaveAppModel.getStatus().equals("1")) {
                    // A new adapter replaces any earlier one, which also drops the earlier
                    // adapter's searchList and any filter state.
                    approveLeaveAdapter = new ApproveLeaveAdapter(getActivity(), staffLeaveAppModel );
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<StaffLeaveAppModel> call, Throwable t) {

            }
        });
    }

    /**
     * Adapter over staff leave rows: staffLeaveList is what is displayed and is replaced by filter
     * results, while searchList keeps the full list once the first filter has run.
     */
    public class ApproveLeaveAdapter extends RecyclerView.Adapter<ApproveLeaveAdapter.MyViewHOlder> {
        protected Context mContext;
        /**
         * Positions from binding and from sendingStatus both index into this list, so they refer
         * to the rows currently shown.
         */
        private List<StaffLeaveAppModel.Response> staffLeaveList;
        /**
         * Null until the first filter runs; after that it holds the unfiltered rows that every
         * later filter searches.
         */
        public List<StaffLeaveAppModel.Response> searchList;

        /**
         * Shared by all rows: the remark dialog on any row sets it, and the next approve or
         * decline on any row sends it and clears it.
         */
        String remarkText="";
        LeaveModel leaveListModel = null;

        public ApproveLeaveAdapter(Context mContext, StaffLeaveAppModel staffLeaveAppModel) {
            this.mContext = mContext;
            // Keeps the response's list itself as the displayed list.
            this.staffLeaveList =staffLeaveAppModel.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.staff_leave_frag_layout, parent, false);
            return new MyViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {
            final StaffLeaveAppModel.Response staffLeaveListModel = staffLeaveList.get(position);
            holder.personName.setText(staffLeaveListModel.getNAME());
            holder.LeaveType.setText(staffLeaveListModel.getLEAVETYPE());
            holder.ReasonOfLeave.setText(staffLeaveListModel.getPURPOSE());
            holder.NoOfDays.setText(staffLeaveListModel.getDAY());
            holder.DateOfLeave.setText(staffLeaveListModel.getFROMDATE().replace("</br>", ""));
            holder.LeaveStatus.setText(staffLeaveListModel.getSTATUS());

            // Colour uses a substring test: text containing "Approved" is green, text containing
            // "Declined" is red, and anything else, e.g. "Pending" or "Forwarded", is blue.
            if (staffLeaveListModel.getSTATUS().contains("Approved")) {
                holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            } else if (staffLeaveListModel.getSTATUS().contains("Declined")) {
                holder.LeaveStatus.setTextColor(Color.RED);
            } else {
                holder.LeaveStatus.setTextColor(Color.BLUE);
            }

            // Button visibility uses the exact status value: Approved offers only decline,
            // Declined only approve, and Pending or any other status both. The colour above uses
            // a substring match instead.
            if (staffLeaveListModel.getSTATUS().equals("Approved")) {
                holder.ApproveStafLeave.setVisibility(View.GONE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            } else if (staffLeaveListModel.getSTATUS().equals("Pending")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            } else if (staffLeaveListModel.getSTATUS().equals("Declined")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.GONE);
            } else {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            }

            // Each tap builds a fresh dialog; only OK stores the typed text, so closing it another
            // way leaves remarkText as it was.
            holder.Remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Utils.vibrate(getActivity());
                    final Dialog dialogDetails = new Dialog(mContext);
                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setContentView(R.layout.remark_dialog);
                    final EditText ed=(EditText)dialogDetails.findViewById(R.id.remark);

                    TextView btnOk = (TextView) dialogDetails.findViewById(R.id.btnOk);

                    btnOk.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            remarkText=ed.getText().toString();
                            dialogDetails.dismiss();
                        }
                    });

                    dialogDetails.show();

                }
            });

            holder.ApproveStafLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Works only when connected: the row view changes at once, before the server
                    // answers, and the shared preference flags are updated before status "2" is
                    // sent.
                    if (Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        // This interim text "Approve" remains until the row is bound again, which
                        // then shows the model's status.
                        holder.LeaveStatus.setText("Approve");
                        holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
                        holder.ApproveStafLeave.setVisibility(View.GONE);
                        holder.declineStaffLeave.setVisibility(View.VISIBLE);
                        SharedPreferences prefs = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("approve", true);
                        editor.putBoolean("decline", false);
                        // commit writes synchronously, so the flags are stored before the request
                        // is queued.
                        editor.commit();
                        // position is the one captured at bind time, so it indexes staffLeaveList
                        // as it stood then.
                        sendingStatus(position, "2");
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
                        // Mirrors the approve path with status "3" and the flags swapped.
                        holder.LeaveStatus.setText("Decline");
                        holder.LeaveStatus.setTextColor(Color.RED);
                        holder.declineStaffLeave.setVisibility(View.GONE);
                        holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                        SharedPreferences prefs = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("decline", true);
                        editor.putBoolean("approve", false);
                        editor.commit();
                        sendingStatus(position, "3");
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public long getItemId(int position) {
            if (searchList != null) {
                return searchList.indexOf(staffLeaveList.get(position));
            } else {
                return position;
            }
        }

        /**
         * Each call returns a new Filter, but all of them share the adapter's searchList and
         * staffLeaveList.
         */
        public Filter getFilter() {
            return new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The filtered list becomes the displayed list, and all rows are rebound.
                    staffLeaveList = (ArrayList<StaffLeaveAppModel.Response>) results.values;
                    notifyDataSetChanged();
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults oReturn = new FilterResults();
                    List<StaffLeaveAppModel.Response> result = new ArrayList();
                    // The first filter run takes the full list as its source, so later queries
                    // search everything rather than the already narrowed rows.
                    if (searchList == null)
                        searchList = staffLeaveList;
                    if (constraint != null) {
                        if (searchList != null && searchList.size() > 0) {

                            // An empty query matches every name, because contains("") is true,
                            // which restores the full list.
                            for (final StaffLeaveAppModel.Response s : searchList) {
                                // The typed text is lower-cased and matched against the
                                // lower-cased name, and also matched as typed against the
                                // upper-cased name, so queries match regardless of case.
                                if (s.getNAME().toLowerCase().contains(constraint.toString().toLowerCase()) || s.getNAME().toUpperCase().contains(constraint.toString()))
                                    result.add(s);
                            }
                        }
                        // Results are set only when a constraint is given.
                        oReturn.values = result;
                    }
                    return oReturn;
                }
            };
        }

        @Override
        public int getItemCount() {
            // Counts the displayed rows, i.e. the filtered rows after a search.
            return staffLeaveList.size();
        }

        /**
         * Looks up the row's text views once so binding can reuse them.
         */
        class MyViewHOlder extends RecyclerView.ViewHolder {

            /**
             * The approve and decline controls are plain TextViews used as buttons.
             */
            TextView personName, LeaveType, ReasonOfLeave, NoOfDays, DateOfLeave, LeaveStatus, declineStaffLeave, ApproveStafLeave;
            TextView Remark;


            MyViewHOlder(final View itemView) {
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

        /**
         * Builds the form fields for the row at id in the displayed list; status "2" comes from
         * approve and "3" from decline.
         */
        void sendingStatus(int id, String status) {
            Log.d("@@@", "status");
            StaffLeaveAppModel.Response staffLeaveListModel = staffLeaveList.get(id);
            HashMap<String, String> map = new HashMap<>();
            map.put("APIKEY", ApiClient.Apikey);
            map.put("ID", staffLeaveListModel.getLEAVEID());
            map.put("STATUS", status);
            map.put("EMP_ID", staffLeaveListModel.getEMPID());
            map.put("LTYPE", staffLeaveListModel.getLEAVETYPE());
            map.put("CODE", staffLeaveListModel.getLEAVECODE());
            // A remark typed in the dialog takes precedence; if it is empty, the row's existing
            // remark is sent again.
            map.put("REMARK", remarkText.isEmpty() ? staffLeaveListModel.getREMARK() : remarkText);
            // Cleared right away so the same remark is not attached to a later action on another
            // row.
            remarkText = "";
            InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
            Call<ResponseBody> call = apiService.Dir_approve_staff_leave(map);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("lapp_id", "onResponse");
                    System.out.println("responsebody" + String.valueOf(response));
                    try {
                        // An empty body counts as failure, which rebinds the rows from their
                        // stored statuses.
                        if (response.body() == null) {
                            showFailure();
                            return;
                        }
                        // The body is read once as a string and parsed as a JSON object whose
                        // "status" value decides the outcome.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Object status = jsonObject.get("status");

                        if (status.equals("1")) {
                            // The stored status becomes "Approved" for a "2" request and
                            // "Declined" otherwise. Nothing is rebound here, so the row keeps its
                            // interim text until it is next bound.
                            staffLeaveListModel.setSTATUS(map.get("STATUS").equals("2") ? "Approved" : "Declined");
                            Toast.makeText(mContext, "Success", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showFailure();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showFailure();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.d("lapp_id", "failure");
                    System.out.println("ddddddddd" + t.toString());
                    // Transport errors take the same path as a bad response.
                    showFailure();
                }
            });
        }

        /**
         * Shows a toast and rebinds every row from the model, which replaces the interim status
         * text and button visibility set by the click handlers.
         */
        private void showFailure() {
            Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
        }


    }
}
