/*
 * Lets the user pick a month and year and opens SearchFactDailyLecture with them, and holds an
 * adapter that lists staff leave requests for approval or decline. onCreateView builds the toolbar
 * and fills the month spinner from spi_month and the year spinner from 2009 to the current year.
 * It keeps the chosen values in mnth and years, which the button puts in a bundle.
 * getServiceResponseData fetches leave records and wraps them in ApproveLeaveAdapter, and the
 * query listeners filter that adapter by name, so it must be built first. Each row's approve and
 * decline buttons change the row at once, store flags in shared preferences, then post the
 * decision through sendingStatus, which writes the server's result back into the row's model.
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
import com.CALVAFEN.teacher.studantAttandance.fragment.SearchFactDailyLecture;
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

public class SearchingLectureFragment extends Fragment implements SearchView.OnQueryTextListener {

    Button button;
    protected List<LeaveModel.Response> leaveList;
    int currnet_year;

    /**
     * Month names in calendar order with January at index 0, so a Calendar.MONTH value from 0 to
     * 11 is also a valid position here and in montdata.
     */
    private static final String[] spi_month = {
            "January", "Fabruary", "March", "April",
            "May", "June", "July", "August",
            "September", "October", "November", "December",
    };

    private static final String[] Leave_type = {
            "Select Leave Type", "Casual Leave", "Counselling Duty", "On Duty", "Vacation Leave", "Compensatory Leave",
    };

    private static final String[] Leave_status = {
            "Show All", "Pending", "Approved", "Declined", "Forwarded",
    };


    Spinner Month, Year;
    /**
     * mnth and years hold the current spinner choices and are what the button sends; mnth starts
     * as "" and years as null until the spinner listeners first fire. y counts the entries in the
     * year list.
     */
    String month_name, year, month, mnth = "", years, name = "";
    int y = 0;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Two-digit month codes aligned by index with spi_month; spinner position 2, March, maps to
     * "03", which becomes mnth.
     */
    String[] montdata = new String[]{
            "01",
            "02",
            "03",
            "04",
            "05",
            "06",
            "07",
            "08",
            "09",
            "10",
            "11",
            "12",
    };
    EditText Name;
    Spinner LeaveType, LeaveStatus;
    String statuss, type;

    protected Toolbar toolbar;
    private SearchView searchView;
    private ArrayList<LeaveModel.Response> mOriginalValues;
    /**
     * Built only in getServiceResponseData; both query callbacks dereference it, so it has to
     * exist before any query text arrives.
     */
    ApproveLeaveAdapter approveLeaveAdapter;

    /**
     * Created once per view and reused by initProgressDialog and stopProgressDialog.
     */
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.searching_lecture_layout, container, false);

        // setSupportActionBar has to run before getSupportActionBar, which then returns the action
        // bar backed by this toolbar; in the other order there would be no action bar to enable
        // the up button on.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Leave");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);


        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set after the up button is enabled so this drawable replaces the default arrow; a tap
        // hands control to the activity's back handling.
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        pDialog = new ProgressDialog(getActivity());
        // Starts non-cancelable; initProgressDialog makes it cancelable each time it is shown.
        pDialog.setCancelable(false);

        setHasOptionsMenu(true);


        Month = view.findViewById(R.id.month);
        Year = view.findViewById(R.id.year);


        // The button packs the current mnth and years under the keys "Month" and "Year" and passes
        // them with a new SearchFactDailyLecture to Utils, together with R.id.frag_container and a
        // slide-up animation.
        button = view.findViewById(R.id.rx_delete);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("Month", mnth);
                bundle.putString("Year", years);

                Utils.vibrate(getActivity());
                Utils.switchFragmentBundleWithAnimation(R.id.frag_container, new SearchFactDailyLecture(), getActivity(), null, Utils.AnimationType.SLIDE_UP, bundle);
            }
        });

        final Calendar c = Calendar.getInstance();
        currnet_year = c.get(Calendar.YEAR);

        // month_name is the current month as two digits, "03" in March, while month below is the
        // 0-based Calendar.MONTH as text, "2" for the same month.
        CharSequence s = DateFormat.format("MM", new Date());

        month_name = s.toString();
        year = String.valueOf(c.get(Calendar.YEAR));
        month = String.valueOf(c.get(Calendar.MONTH));

        int currentMonth = c.get(Calendar.MONTH);

        // Years offered in the spinner: 2009 up to the current year
        List<String> yearList = new ArrayList<>();
        y = 0;
        // y ends equal to the number of years listed, so y - 1 is the index of the current year:
        // when the current year is three after 2009 the list has four entries and setSelection(3)
        // picks the last.
        for (int year = 2009; year <= currnet_year; year++) {
            yearList.add(String.valueOf(year));
            y++;

        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, spi_month);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Month.setAdapter(adapter);
        // Calendar.MONTH is 0-based like the spi_month index, so this preselects the current
        // month.
        Month.setSelection(currentMonth);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, yearList);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Year.setAdapter(adapter1);
        Year.setSelection(y - 1);


        // A spinner reports its initial selection once it is laid out, so mnth and years take the
        // preselected month and year without any user input.
        Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                mnth = "";
                // Stores the two-digit code for the position, not the month name.
                mnth = montdata[position].toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                years = "";
                // Stores the year text itself, for example "2009" for position 0.
                years = Year.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return view;
    }


    /**
     * Returning false from both callbacks leaves the SearchView's default handling in place after
     * the filter is started.
     */
    @Override
    public boolean onQueryTextSubmit(String text) {
        approveLeaveAdapter.getFilter().filter(text);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        approveLeaveAdapter.getFilter().filter(text);
        return false;
    }


    private void initProgressDialog() {
        // Shows the dialog only if it is not already visible, so overlapping calls don't stack,
        // then lets the user cancel it.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {
        // Dismisses only when showing, so calling it while hidden does nothing.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Requests leave records for a month, year, leave type, status and employee name. On a status
     * of "1" it replaces approveLeaveAdapter with one over the returned records and dismisses the
     * dialog; any other status or a network failure leaves the dialog showing, though cancelable.
     */
    private void getServiceResponseData(String month, String year, String leaveType, String leaveStatus, String empname) {

        initProgressDialog();


        // Retrofit's enqueue runs the call in the background and delivers these callbacks on the
        // main thread, which is why they may touch the dialog and build the adapter.
        ApiClient.getClient().create(InterfaceApi.class).getManageLeave(ApiClient.Apikey, month, year, leaveType, leaveStatus, empname).enqueue(new Callback<StaffLeaveAppModel>() {
            @Override
            public void onResponse(Call<StaffLeaveAppModel> call, Response<StaffLeaveAppModel> response) {
                StaffLeaveAppModel staffApproveModels = response.body();
                if (staffApproveModels.getStatus().equals("1")) {
                    approveLeaveAdapter = new ApproveLeaveAdapter(getActivity(), staffApproveModels);
                    stopProgressDialog();

                }
            }

            @Override
            public void onFailure(Call<StaffLeaveAppModel> call, Throwable t) {
            }
        });
    }

    /**
     * Binds each leave record to a row with approve, decline and remark controls. staffLeaveList
     * is what is shown and may be a filtered subset; searchList holds the full list once the first
     * filter has run.
     */
    public class ApproveLeaveAdapter extends RecyclerView.Adapter<ApproveLeaveAdapter.MyViewHOlder> {
        protected Context mContext;
        public List<StaffLeaveAppModel.Response> searchList;
        private List<StaffLeaveAppModel.Response> staffLeaveList;
        /**
         * Shared by all rows: set by any row's remark dialog and consumed by the next
         * sendingStatus call, whichever row that call comes from.
         */
        String remarkText = "";
        LeaveModel leaveListModel = null;

        /**
         * Holds the records from getResponse(); searchList stays null until the first filter runs.
         */
        public ApproveLeaveAdapter(Context context, StaffLeaveAppModel staffApproveModels) {
            mContext = context;
            this.staffLeaveList = staffApproveModels.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.staff_leave_frag_layout, viewGroup, false);
            MyViewHOlder myViewHOlder = new MyViewHOlder(view);
            return myViewHOlder;

        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {
            // position indexes the current, possibly filtered list, and the click listeners below
            // capture this same position.
            final StaffLeaveAppModel.Response mStaffLeaveModel = staffLeaveList.get(position);
            holder.personName.setText(mStaffLeaveModel.getNAME());
            holder.LeaveType.setText(mStaffLeaveModel.getLEAVETYPE());
            holder.ReasonOfLeave.setText(mStaffLeaveModel.getPURPOSE());
            holder.NoOfDays.setText(mStaffLeaveModel.getDAY());
            // Any "</br>" tag in the date is removed, since a TextView would show it as literal
            // text.
            holder.DateOfLeave.setText(mStaffLeaveModel.getFROMDATE().replace("</br>", ""));
            holder.LeaveStatus.setText(mStaffLeaveModel.getSTATUS());

            // Green #2fa881 when the status contains "Approved", red when it contains "Declined",
            // blue for anything else such as "Pending".
            if (mStaffLeaveModel.getSTATUS().contains("Approved")) {
                holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            } else if (mStaffLeaveModel.getSTATUS().contains("Declined")) {
                holder.LeaveStatus.setTextColor(Color.RED);
            } else {
                holder.LeaveStatus.setTextColor(Color.BLUE);
            }


            // Only the exact values "Approved" and "Declined" hide a button. Any other status,
            // such as "Pending" or "Forwarded", shows both buttons. Text colour uses contains()
            // above, so a longer status can still get the approved or declined colour.
            if (mStaffLeaveModel.getSTATUS().equals("Approved")) {
                holder.ApproveStafLeave.setVisibility(View.GONE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            } else if (mStaffLeaveModel.getSTATUS().equals("Pending")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            } else if (mStaffLeaveModel.getSTATUS().equals("Declined")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.GONE);
            } else {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            }


            //Remark Button
            holder.Remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());
                    final Dialog dialogDetails = new Dialog(mContext);
                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setContentView(R.layout.remark_dialog);

                    final EditText remark = (EditText) dialogDetails.findViewById(R.id.remark);
                    final TextView btnOk = (TextView) dialogDetails.findViewById(R.id.btnOk);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                    // Without a connection only a toast appears; the row stays unchanged and no
                    // request is sent.
                    if (Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        // The row is updated before the server replies, and it shows "Approve"
                        // rather than the server's "Approved". The model is changed only when the
                        // request is granted; until then binding the row again shows the status
                        // from the last fetch. The code "2" sent below marks approval.
                        holder.LeaveStatus.setText("Approve");
                        holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
                        holder.ApproveStafLeave.setVisibility(View.GONE);
                        holder.declineStaffLeave.setVisibility(View.VISIBLE);


                        // Records the last decision in the appinfo1 preferences, approve true and
                        // decline false; commit writes them synchronously before the request goes
                        // out.
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putBoolean("approve", true);
                        edit.putBoolean("decline", false);
                        edit.commit();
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
                        // The row is updated before the server replies and the model only once it
                        // is granted. The code "3" sent below marks a decline.
                        holder.LeaveStatus.setText("Decline");
                        holder.LeaveStatus.setTextColor(Color.RED);
                        holder.declineStaffLeave.setVisibility(View.GONE);
                        holder.ApproveStafLeave.setVisibility(View.VISIBLE);

                        // Mirrors the approve flags: decline true, approve false.
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putBoolean("decline", true);
                        edit.putBoolean("approve", false);
                        edit.commit();
                        sendingStatus(position, "3");
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }


                }


            });
        }


        @Override
        public long getItemId(int position) {
            // Once filtering has begun, returns the record's index in the full list, so a record
            // keeps the same id whatever subset is shown; before that, returns the position
            // itself.
            return searchList != null ? searchList.indexOf(staffLeaveList.get(position)) : position;
        }


        /**
         * Each call builds a new Filter. As with any android.widget.Filter, performFiltering runs
         * off the main thread and publishResults on it.
         */
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    final FilterResults oReturn = new FilterResults();
                    List<StaffLeaveAppModel.Response> newList = new ArrayList<>();


                    // The first filter captures the unfiltered list as searchList, so every later
                    // query searches the full set, not the previous result. A query of "ra"
                    // matches names containing "ra", "Ra" or "RA".
                    if (searchList == null)
                        searchList = staffLeaveList;
                    // With a null constraint no values are set, and publishResults then stores
                    // null as the shown list.
                    if (constraint != null) {
                        if (searchList != null && searchList.size() > 0) {
                            for (final StaffLeaveAppModel.Response leave : searchList) {
                                // Matching compares name and query both in lower case and in
                                // upper case, so case does not matter. An empty query
                                // matches every row and restores the full list.
                                if (leave.getNAME().toLowerCase()
                                        .contains(constraint.toString().toLowerCase()) || leave.getNAME().toUpperCase()
                                        .contains(constraint.toString().toUpperCase())) {
                                    newList.add(leave);
                                }

                            }

                        }
                        oReturn.values = newList;
                    }
                    return oReturn;
                }


                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Replaces the shown list and rebinds every row, so click listeners pick up
                    // positions in the new list.
                    staffLeaveList = (ArrayList<StaffLeaveAppModel.Response>) results.values;
                    notifyDataSetChanged();
                }
            };
        }


        @Override
        public int getItemCount() {
            // Counts the shown list, so after filtering only matching rows are laid out.
            return staffLeaveList.size();
        }

        /**
         * position indexes the current staffLeaveList. REMARK is the text typed in the remark
         * dialog, or the list item's own remark when none was typed.
         */
        void sendingStatus(int position, String status) {

            Log.d("@@@", "status");
            // The record is fetched now, so the callback below updates this object even if
            // filtering replaces the list in the meantime.
            StaffLeaveAppModel.Response mStaffLeaveModel = staffLeaveList.get(position);


            // Form fields for the server: ID, EMP_ID, LTYPE and CODE come from the record, STATUS
            // is the "2" or "3" code passed in.
            final HashMap<String, String> map = new HashMap<>();
            map.put("APIKEY", ApiClient.Apikey);
            map.put("ID", mStaffLeaveModel.getLEAVEID());
            map.put("STATUS", status);
            map.put("EMP_ID", mStaffLeaveModel.getEMPID());
            map.put("LTYPE", mStaffLeaveModel.getLEAVETYPE());


            map.put("CODE", mStaffLeaveModel.getLEAVECODE());
            map.put("REMARK", remarkText.isEmpty() ? mStaffLeaveModel.getREMARK() : remarkText);
            // Cleared before the reply arrives, so a typed remark goes with one request only, even
            // if that request fails.
            remarkText = "";
            ApiClient.getClient().create(InterfaceApi.class).Dir_approve_staff_leave(map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("lapp_id", "onResponse");
                    System.out.println("responsebody" + String.valueOf(response));
                    // A missing body shows Failure and rebinds the rows, which replaces the
                    // interim Approve or Decline text with the model's unchanged status.
                    if (response.body() == null) {
                        Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // The value is compared with String.equals, so only a JSON string "1"
                        // counts as success; a numeric 1 would not. On success the model takes
                        // "Approved" for code "2" and "Declined" for any other code, but no rebind
                        // follows, so the row keeps its interim text until it is next bound.
                        if (jsonObject.get("status").equals("1")) {
                            mStaffLeaveModel.setSTATUS(status.equals("2") ? "Approved" : "Declined");
                            Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
                        } else {
                            // A refusal shows Failure without rebinding, so the interim text stays
                            // until the row is bound again.
                            Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A body that cannot be read or parsed also shows Failure and rebinds,
                        // putting back the model's status.
                        e.printStackTrace();
                        Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a network failure the same revert happens: Failure toast, then a rebind
                    // from the unchanged model.
                    Log.d("lapp_id", "failure");
                    System.out.println("ddddddddd" + t.toString());
                    Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                }
            });
        }


        /**
         * Looks up each row's views once when the row is inflated, so binding reuses them instead
         * of searching the layout again.
         */
        class MyViewHOlder extends RecyclerView.ViewHolder {

            TextView personName;
            TextView LeaveType;
            TextView ReasonOfLeave;
            TextView NoOfDays;
            TextView DateOfLeave;
            TextView LeaveStatus;
            TextView ApproveStafLeave;
            TextView declineStaffLeave;
            TextView Remark;


            MyViewHOlder(View itemView) {
                super(itemView);

                personName = itemView.findViewById(R.id.personName);
                LeaveType = itemView.findViewById(R.id.LeaveType);
                ReasonOfLeave = itemView.findViewById(R.id.ReasonOfLeave);
                NoOfDays = itemView.findViewById(R.id.NoOfDays);
                DateOfLeave = itemView.findViewById(R.id.DateOfLeave);
                LeaveStatus = itemView.findViewById(R.id.LeaveStatus);
                ApproveStafLeave = itemView.findViewById(R.id.ApproveStafLeave);
                declineStaffLeave = itemView.findViewById(R.id.declineStaffLeave);
                Remark = itemView.findViewById(R.id.Remark);
            }
        }
    }


}
