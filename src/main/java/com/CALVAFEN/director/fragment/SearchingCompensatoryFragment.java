/*
 * Builds a leave search form from four spinners for month, year, leave status and employee, and on
 * a button press passes the chosen values in a Bundle to SearchedCompensatoryFragment. Each
 * spinner listener writes its selection into a field, and the button reads those fields at click
 * time. When a connection exists, onCreateView starts an asynchronous Retrofit fetch of employees,
 * and its callback fills the employee spinner. The inner adapter binds staff leave rows with
 * approve, decline and remark actions and posts each decision to the server. Its rows are changed
 * on screen before the reply arrives. Search text is forwarded to the adapter's name filter.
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
import android.support.v7.widget.RecyclerView;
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
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.EmployeeListModel;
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

public class SearchingCompensatoryFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Replaced as a whole by loaddataTosearch and read by the employee spinner listener, so its
     * order must match the spinner's entries after the leading "Show All".
     */
    public List<EmployeeListModel.Response> empList = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    Spinner Month, Year, LeaveStatus, Empname;
    /**
     * mnth holds the two-digit month code taken from montdata, and stays "" until the Month
     * listener runs.
     */
    String mnth = "", name = "";
    /**
     * years, statuss and type stay null until their spinner listeners run, so the bundle can carry
     * null for any of them.
     */
    String years;
    String statuss;
    String type;
    String id;
    String month, month_name;
    private ProgressDialog pDialog;
    /**
     * Maps month spinner positions 0 to 11 to server month codes, for example position 2 (March)
     * to "03".
     */
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07"
            , "08", "09", "10", "11", "12",};
    /**
     * Counts the years added to the year spinner, so y - 1 is the index of the last year, which is
     * the current one.
     */
    int y = 0;
    int currnet_year;
    Button button;
    EditText Name;
    List<String> res_person_list = new ArrayList<>();

    private static final String[] Leave_type = {"Select Leave Type",
            "Casual Leave",
            "Counselling Duty",
            "On Duty",
            "Vacation Leave",
            "Compensatory Leave"
    };
    ArrayAdapter<String> adapter;
    ArrayList<String> list = new ArrayList<>();
    String year;
    private SearchView searchView;
    protected List<LeaveModel.Response> leaveList;
    ApproveLeaveAdapter approveLeaveAdapter;
    private ArrayList<LeaveModel.Response> mOriginalValues;
    ListView listView;
    protected Toolbar toolbar;
    /**
     * Listed in calendar order so that an index here is both a Calendar.MONTH value and an index
     * into montdata.
     */
    private static final String[] spi_month = {

            "January",
            "Fabruary",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December",


    };

    /**
     * A position in this list becomes the status code sent in the bundle, with position 0 sent as
     * "". Positions 2 and 3 are the same codes that sendingStatus posts for approve and decline.
     */
    private static final String[] Leave_status = {

            "Show All",
            "Pending",
            "Approved",
            "Declined",
            "Forwarded",


    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.searching_compensatory, container, false);
        // The casts below need a host activity that is an AppCompatActivity; the navigation icon
        // then behaves like the system back press.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        // Created before getData runs, because getData shows it at once.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        // The fetch only queues the request, and Retrofit delivers its callback on the main thread
        // after onCreateView returns, so Empname is assigned by the time loaddataTosearch uses it.
        if (Utils.isConnected(getActivity())) {
            getData();
        } else {
            Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
        }

        setHasOptionsMenu(true);

        Month = (Spinner) view.findViewById(R.id.month);
        Year = (Spinner) view.findViewById(R.id.year);
        LeaveStatus = (Spinner) view.findViewById(R.id.leave_status);
        Empname = (Spinner) view.findViewById(R.id.empname);
        button = (Button) view.findViewById(R.id.rx_delete);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the fields at click time, so the bundle holds whatever the listeners last
                // stored. Type carries the chosen employee's EMPID, or "" for "Show All".
                Bundle bundle = new Bundle();
                bundle.putString("Month", mnth);
                bundle.putString("Year", years);
                bundle.putString("Status", statuss);
                bundle.putString("Type", type);

                Utils.vibrate(getActivity());
                Utils.switchFragmentBundleWithAnimation(R.id.frag_container, new SearchedCompensatoryFragment(), getActivity(), null, Utils.AnimationType.SLIDE_UP, bundle);

            }
        });

        final Calendar c = Calendar.getInstance();
        currnet_year = c.get(Calendar.YEAR);
        // month_name is the two-digit current month, for example "03" in March. month is the
        // zero-based Calendar.MONTH as text, so "2" in March.
        month_name = (String) DateFormat.format("MM", new Date());

        year = String.valueOf(c.get(Calendar.YEAR));
        month = String.valueOf(c.get(Calendar.MONTH));


        // Zero-based, so it indexes spi_month directly: March gives 2, which selects "March".
        int currentMonthidx = c.get(Calendar.MONTH);


        // Years from 2009 up to the current one; y ends up as their count
        List<String> yearList = new ArrayList<>();
        // If the current year is N, the list holds N - 2008 entries in ascending order and y ends
        // equal to that count.
        for (int year = 2009; year <= currnet_year; year++) {

            yearList.add(String.valueOf(year));
            y++;


        }


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spi_month);
        //create a drop down list
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //set spinner adapter
        Month.setAdapter(adapter);
        Month.setSelection(currentMonthidx);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, yearList);
        //create a drop down list
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //set spinner adapter
        Year.setAdapter(adapter1);
        // Selects the last entry, which is the current year.
        Year.setSelection(y - 1);


        Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {


                // Converts the position to the server code, for example "April" at position 3
                // gives "04".
                mnth = "";
                mnth = montdata[pos].toString();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {


                // Uses the selected label itself as the year value.
                years = "";
                years = Year.getSelectedItem().toString();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Leave_status);
        //create a drop down list
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //set spinner adapter
        LeaveStatus.setAdapter(adapter3);

        Empname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Position 0 is "Show All" and leaves type empty. Any other position p reads
                // empList index p - 1, so position 3 gives the EMPID at index 2.
                type = "";
                if (pos > 0) {
                    type = empList.get(pos - 1).getEMPID();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        LeaveStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Sends the position as the status code, with "Show All" (0) sent as "". For
                // example, "Declined" at position 3 gives "3".
                statuss = "";
                statuss = String.valueOf(pos);
                if (statuss.equals("0")) {
                    statuss = "";
                } else {
                    statuss = String.valueOf(pos);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return view;
    }

    /**
     * Both the submit and the change callbacks run the adapter's name filter with the current
     * text. Returning false leaves SearchView's default handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        approveLeaveAdapter.getFilter().filter(s);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        approveLeaveAdapter.getFilter().filter(s);
        return false;
    }

    /**
     * Shows the dialog only if it is hidden, then makes it cancelable, which replaces the
     * setCancelable(false) set in onCreateView.
     */
    private void initProgressDialog() {

        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Dismisses only when the dialog is showing, so the repeated calls along the success path do
     * no harm.
     */
    private void stopProgressDialog() {

        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Shows the progress dialog and queues the employee list request. The spinner is filled only
     * when the reply's status is "1". Every path of the callback hides the dialog.
     */
    private void getData() {
        initProgressDialog();
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);

        Call<EmployeeListModel> call1 = apiService.getEmployeeList(ApiClient.Apikey);
        call1.enqueue(new Callback<EmployeeListModel>() {
            @Override
            public void onResponse(Call<EmployeeListModel> call, Response<EmployeeListModel> response) {

                EmployeeListModel empListModel = response.body();
                // A missing body is treated as a failure. The getActivity check covers a fragment
                // that has detached before the reply arrived.
                if (empListModel == null) {
                    stopProgressDialog();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to load employee list", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (empListModel.getStatus().equals("1")) {
                    loaddataTosearch(empListModel);
                    stopProgressDialog();
                } else {
                    Toast.makeText(getActivity(), empListModel.getMessage(), Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<EmployeeListModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load employee list", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Puts "Show All" ahead of the names, so spinner position p corresponds to empList index p -
     * 1. Earlier entries in res_person_list are cleared first.
     */
    private void loaddataTosearch(EmployeeListModel empListModel) {
        res_person_list.clear();
        res_person_list.add("Show All");
        empList = empListModel.getResponse();
        for (int i = 0; i < empList.size(); i++) {

            res_person_list.add(empList.get(i).getNAME());


        }
        // Builds a fresh adapter on each load, so the spinner shows exactly the list that was just
        // rebuilt.
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, res_person_list);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Empname.setAdapter(stateAdapter);
        stopProgressDialog();
    }


    /**
     * Binds staff leave rows from staffLeaveList, which is the list currently shown and may be a
     * filtered subset. searchList keeps the unfiltered list once the first filter has run.
     */
    public class ApproveLeaveAdapter extends RecyclerView.Adapter<ApproveLeaveAdapter.MyViewHOlder> {
        public List<StaffLeaveAppModel.Response> searchList;
        /**
         * Shared by all rows. The remark dialog sets it and the next sendingStatus consumes it, so
         * a remark typed on one row goes with the next approve or decline on any row.
         */
        String remarkText = "";
        LeaveModel leaveListModel = null;
        private List<StaffLeaveAppModel.Response> staffLeaveList;
        protected Context mContext;

        public ApproveLeaveAdapter(Context context, StaffLeaveAppModel staffLeaveandCompenListModel) {
            this.mContext = context;
            this.staffLeaveList = staffLeaveandCompenListModel.getResponse();
        }

        @NonNull
        @Override
        public MyViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.staff_leave_frag_layout, parent, false);
            return new MyViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHOlder holder, final int position) {

            // Reads the row from the current, possibly filtered, list by adapter position.
            final StaffLeaveAppModel.Response staffLeaveListData = staffLeaveList.get(position);

            holder.personName.setText(staffLeaveListData.getNAME());
            holder.LeaveType.setText(staffLeaveListData.getLEAVETYPE());
            holder.ReasonOfLeave.setText(staffLeaveListData.getPURPOSE());
            holder.NoOfDays.setText(staffLeaveListData.getDAY());
            // Removes the "</br>" markup that the server puts in the date text.
            holder.DateOfLeave.setText(staffLeaveListData.getFROMDATE().replace("</br>", ""));
            holder.LeaveStatus.setText(staffLeaveListData.getSTATUS());

            // Colour follows a substring test: text containing "Approved" is green, text
            // containing "Declined" is red, and anything else, such as "Pending", is blue.
            if (staffLeaveListData.getSTATUS().contains("Approved")) {
                holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            } else if (staffLeaveListData.getSTATUS().contains("Declined")) {
                holder.LeaveStatus.setTextColor(Color.RED);
            } else {
                holder.LeaveStatus.setTextColor(Color.BLUE);
            }


            // Exact matches decide which buttons show. Any other status, such as "Forwarded",
            // shows both buttons. The colouring above uses
            // contains, so the two checks can disagree.
            if (staffLeaveListData.getSTATUS().equals("Approved")) {
                holder.ApproveStafLeave.setVisibility(View.GONE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            } else if (staffLeaveListData.getSTATUS().equals("Pending")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            } else if (staffLeaveListData.getSTATUS().equals("Declined")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.GONE);
            } else {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            }

            // The remark dialog only closes on OK; its text is read when OK is pressed.
            holder.Remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Utils.vibrate(getActivity());

                    // A new dialog is built on each click, bound to the adapter's context rather
                    // than the fragment's activity.
                    final Dialog dialogDetails = new Dialog(mContext);
                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setContentView(R.layout.remark_dialog);
                    final EditText remark = (EditText) dialogDetails.findViewById(R.id.remark);
                    final TextView btnOk = (TextView) dialogDetails.findViewById(R.id.btnOk);
                    btnOk.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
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
                    if (Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());


                        // The row is updated before the server answers. Only a failed request or
                        // a reply without a body rebinds it; a "Failure" status reply does not.
                        // The "approve" and "decline" flags are always written as opposites.
                        // commit writes them synchronously before the request is sent.
                        holder.LeaveStatus.setText("Approve");
                        // The same green used for approved rows during binding.
                        holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
                        holder.ApproveStafLeave.setVisibility(View.GONE);
                        holder.declineStaffLeave.setVisibility(View.VISIBLE);
                        SharedPreferences.Editor editor = getActivity().
                                getSharedPreferences("appinfo1", Context.MODE_PRIVATE).
                                edit();
                        editor.putBoolean("approve", true);
                        editor.putBoolean("decline", false);

                        editor.commit();
                        // Posts status code "2" for the row at the position captured when this row
                        // was bound.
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


                        // Mirrors the approve path: the row changes at once, the flags are written
                        // the other way round, and code "3" is posted.
                        holder.LeaveStatus.setText("Decline");
                        holder.LeaveStatus.setTextColor(Color.RED);
                        holder.declineStaffLeave.setVisibility(View.GONE);
                        holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                        SharedPreferences.Editor editor = getActivity().
                                getSharedPreferences("appinfo1", Context.MODE_PRIVATE).
                                edit();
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

            // Once a filter has run, the id is the row's index in the unfiltered list, so a row
            // keeps the same id across filters. Before that, the id is just the position. Because
            // indexOf uses equals, duplicates report the first match.
            return (searchList != null) ? searchList.indexOf(staffLeaveList.get(position)) : position;
        }


        public Filter getFilter() {
            // A new Filter is returned on each call. Android's Filter runs performFiltering off
            // the main thread and publishResults on it.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    ArrayList<StaffLeaveAppModel.Response> tempList = new ArrayList<>();
                    //constraint is the result from text you want to filter against.
                    if (searchList == null)
                        searchList = staffLeaveList;
                    // Only a non-null constraint sets values. An empty constraint keeps every row,
                    // because every string contains "".
                    if (constraint != null) {
                        if (searchList != null && searchList.size() > 0) {
                            for (final StaffLeaveAppModel.Response g : searchList) {
                                //if item contains the text we want include it
                                if (g.getNAME().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                    tempList.add(g);
                                }
                            }
                        }
                        filterResults.values = tempList;
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence contraint, FilterResults results) {
                    // Replaces the shown list with the result and rebinds all rows, so later
                    // positions refer to the filtered list.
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
         * Caches the row's views once per inflated layout, so binding does no further lookups.
         */
        class MyViewHOlder extends RecyclerView.ViewHolder {
            TextView personName, LeaveType, ReasonOfLeave, NoOfDays, DateOfLeave, Remark, LeaveStatus, ApproveStafLeave, declineStaffLeave;

            MyViewHOlder(@NonNull View view) {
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


        /**
         * Posts the decision for the row at position in the currently shown list, which may be a
         * filtered subset. The status codes "2" (approve) and "3" (decline) match the
         * Leave_status spinner positions for Approved and Declined. REMARK is the text typed in
         * the remark dialog, or the row's stored remark when none was typed.
         */
        void sendingStatus(int position, String status) {
            Log.d("@@@", "status");
            final StaffLeaveAppModel.Response staffLeaveListData1 = staffLeaveList.get(position);
            {

                // The fields are sent as a form map under the key names the server expects, with
                // the API key included in each request.
                final HashMap<String, String> uploadForm = new HashMap<String, String>();
                uploadForm.put("APIKEY", ApiClient.Apikey);
                uploadForm.put("ID", staffLeaveListData1.getLEAVEID());
                uploadForm.put("STATUS", status);
                uploadForm.put("EMP_ID", staffLeaveListData1.getEMPID());
                uploadForm.put("LTYPE", staffLeaveListData1.getLEAVETYPE());
                uploadForm.put("CODE", staffLeaveListData1.getLEAVECODE());
                uploadForm.put("REMARK", remarkText.isEmpty() ? staffLeaveListData1.getREMARK() : remarkText);
                // Cleared once read, so a typed remark goes with one request only.
                remarkText = "";

                {


                    // A new service proxy is made for each decision.
                    InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
                    Call<ResponseBody> call1 = apiService.Dir_approve_staff_leave(uploadForm);
                    call1.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            Log.d("lapp_id", "onResponse");

                            System.out.println("responsebody" + String.valueOf(response));
                            // Retrofit gives a null body for unsuccessful HTTP replies. Rebinding
                            // then redraws the row from its unchanged model status, which undoes
                            // the change shown on screen.
                            if (response.body() == null) {
                                Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                                notifyDataSetChanged();
                                return;
                            }
                            try {
                                // The body stream can be read once. Only the JSON string "1"
                                // counts as success, because get returns the parsed JSON type and
                                // equals compares it with a String.
                                JSONObject jObj = new JSONObject(response.body().string());
                                if (jObj.get("status").equals("1")) {
                                    // Only the model is updated; the row already shows the new
                                    // state, and the next rebind turns "Approve" or "Decline" into
                                    // "Approved" or "Declined".
                                    staffLeaveListData1.setSTATUS(status.equals("2") ? "Approved" : "Declined");
                                    Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();

                                }

                            } catch (JSONException e) {
                                // A parse or read error is only logged: no message is shown and
                                // the row keeps its changed text.
                                e.printStackTrace();


                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                            Log.d("lapp_id", "failure");
                            System.out.println("ddddddddd" + t.toString());
                            // Rebinding after a network failure restores each row to its model
                            // status, undoing the change shown on screen.
                            Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();

                        }
                    });
                }
            }
        }
    }
}
