/*
 * Builds a leave search form: month and year spinners preset to today, a leave-status spinner and
 * a name box. The spinner listeners keep the chosen values in fields, and the button hands them in
 * a Bundle to SearchedCreditNoteFrag. The same class can load leave applications through Retrofit
 * into ApproveLeaveAdapter, and the SearchView callbacks filter that adapter by name. The adapter
 * shows each application with a status colour and approve/decline buttons. A tap updates the row
 * at once, records the choice in shared preferences and posts the new status code with any pending
 * remark. On success the new status is stored in the row's model; on failure the rows are rebound
 * from the model.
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

/**
 * Holds the form's current selections in plain fields that the spinner listeners overwrite and the
 * search button reads, so the Bundle always carries the latest choice at tap time.
 */
public class SearchingCreditFragment extends Fragment implements SearchView.OnQueryTextListener {
    protected List<LeaveModel.Response> leaveList;
    private SearchView searchView;
    ApproveLeaveAdapter approveLeaveAdapter;
    private ArrayList<LeaveModel.Response> mOriginalValues;
    private ProgressDialog pDialog;
    EditText Name;
    Spinner Month, Year, LeaveType, LeaveStatus;
    int currnet_year;
    String month, year, month_name;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Two-digit month code taken from montdata by the month spinner's position; it stays empty
     * until the spinner reports its first selection.
     */
    String mnth = "";
    /**
     * Text of the selected year entry; null until the year spinner reports a selection.
     */
    String years;
    /**
     * Status filter holding the status spinner's index as text, or empty for "Show All"; indices 2
     * and 3 match the codes sendingStatus posts for approve and decline.
     */
    String statuss;
    /**
     * Re-read from the name box on each button tap, so the value captured during onCreateView is
     * replaced by what the user typed.
     */
    String name = "";
    Button button;
    private static final String[] spi_month = {"January", "Fabruary", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    private static final String[] Leave_type = {"Select Leave Type", "Casual Leave", "Counselling Duty", "On Duty", "Vacation Leave", "Compensatory Leave"};
    /**
     * Position in this array is the status code: "Pending" is 1, "Approved" 2, "Declined" 3,
     * "Forwarded" 4, while "Show All" at 0 is turned into an empty status.
     */
    private static final String[] Leave_status = {"Show All", "Pending", "Approved", "Declined", "Forwarded"};
    /**
     * Counts the entries added to the year list, so that its last entry can be selected.
     */
    int y = 0;
    /**
     * Zero-padded month codes in the same order as spi_month, so a month spinner position maps
     * straight to its code, e.g. position 2 ("March") gives "03".
     */
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    String type;
    protected Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.searching_credit_liayout, container, false);
        toolbar =  rootView.findViewById(R.id.toolbar);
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

        // The dialog starts non-cancelable here, but initProgressDialog makes it cancelable each
        // time it is shown.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        setHasOptionsMenu(true);
        Month = (Spinner) rootView.findViewById(R.id.month);
        Year = (Spinner) rootView.findViewById(R.id.year);
        LeaveStatus = (Spinner) rootView.findViewById(R.id.leave_status);
        Name = rootView.findViewById(R.id.Empname);
        name = Name.getText().toString();
        button = rootView.findViewById(R.id.rx_delete);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reading the text at tap time picks up edits made after the view was created.
                name = Name.getText().toString();

                // Packs the four filter values under fixed keys; a value the listeners have not
                // yet filled goes in as null or empty.
                Bundle bundle = new Bundle();
                bundle.putString("Month", mnth);
                bundle.putString("Year", years);
                bundle.putString("Status", statuss);
                bundle.putString("Names", name);

                Utils.vibrate(getActivity());
                Utils.switchFragmentBundleWithAnimation(R.id.frag_container, new SearchedCreditNoteFrag(), getActivity(), null, Utils.AnimationType.SLIDE_UP, bundle);
            }
        });

        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        currnet_year = mYear;
        month_name = (String) android.text.format.DateFormat.format("MM", new Date());
        year = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, with January as 0, which matches the indices of spi_month,
        // so setSelection(month_a) preselects the current month without adjustment.
        month = String.valueOf(c.get(Calendar.MONTH));
        int month_a = c.get(Calendar.MONTH);


        final List<String> list = new ArrayList<String>();
        y = 0;
        // Adds one entry per year from 2009 through the current year inclusive, so y ends as
        // currnet_year - 2008 and index y - 1 holds the current year.
        for (int i = 2009; i <= currnet_year; i++) {

            list.add(String.valueOf(i));
            y++;
        }


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spi_month);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Month.setAdapter(dataAdapter);
        Month.setSelection(month_a);
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Year.setAdapter(dataAdapter1);
        // Preselect the current year, the last entry in the list
        Year.setSelection(y - 1);

        // Android reports the initial selections made above to these listeners once the spinners
        // are laid out, which is how mnth and years get their first values without a user tap.
        Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mnth = "";
                mnth = montdata[position].toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                years = "";
                // Uses the entry text itself, because a position here is an offset from 2009
                // rather than a year.
                years = Year.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Leave_status);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        LeaveStatus.setAdapter(dataAdapter3);
        LeaveStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                statuss = "";
                // The spinner index itself is the status code sent onward.
                statuss = String.valueOf(position);
                // "Show All" sends no status filter
                if (statuss.equals("0")) {
                    statuss = "";
                } else {
                    statuss = String.valueOf(position);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return rootView;

    }

    /**
     * Both query callbacks filter the adapter by employee name, on submit and on every change.
     * approveLeaveAdapter is assigned only after a successful load in getServiceResponseData, so
     * it must exist before the SearchView delivers text. Returning false keeps the SearchView's
     * default handling.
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
     * Shows the shared progress dialog once, so repeat calls while it is visible do nothing. It
     * then makes the dialog cancelable, overriding the setting from onCreateView.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Dismisses only if visible, so calling it twice does no harm.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Requests leave applications filtered by month, year, status, type and name. The call runs
     * asynchronously, and Retrofit delivers its callback on the main thread, where a new
     * approveLeaveAdapter is built from the response.
     */
    private void getServiceResponseData(String svnStrMonth, String svnStrYear, String svnStrStatus, String svnStrType, String svnStrName) {
        initProgressDialog();
        InterfaceApi request = ApiClient.getClient().create(InterfaceApi.class);
        Call<StaffLeaveAppModel> mServiceCaller = request.getManageLeave(ApiClient.Apikey, svnStrMonth, svnStrYear, svnStrStatus, svnStrType, svnStrName);
        mServiceCaller.enqueue(new Callback<StaffLeaveAppModel>() {
            @Override
            public void onResponse(Call<StaffLeaveAppModel> call, Response<StaffLeaveAppModel> response) {

                StaffLeaveAppModel staffLeaveAppModel = response.body();
                String status = staffLeaveAppModel.getStatus();
                // Only a response with status "1" builds a new adapter and dismisses the progress
                // dialog; any other status leaves the previous adapter in place.
                if (status.equals("1")) {
                    approveLeaveAdapter = new ApproveLeaveAdapter(getActivity(), staffLeaveAppModel);
                    stopProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<StaffLeaveAppModel> call, Throwable t) {


            }
        });
    }

    /**
     * Lists leave applications with their status, approve/decline buttons and a remark dialog. It
     * keeps the displayed rows in staffLeaveList and, once filtering starts, the full set in
     * searchList.
     */
    public class ApproveLeaveAdapter extends RecyclerView.Adapter<ApproveLeaveAdapter.MyViewHOlder> {
        /**
         * Rows currently shown. publishResults replaces this list with the filter's output, and
         * its Response objects are updated in place when a status change succeeds.
         */
        private List<StaffLeaveAppModel.Response> staffLeaveList;
        protected Context mContext;
        /**
         * Full unfiltered list, taken from staffLeaveList on the first filter run and used as the
         * source for every later run, so both narrowing and widening a query work from all rows.
         */
        public List<StaffLeaveAppModel.Response> searchList;
        LeaveModel leaveListModel = null;
        /**
         * Remark typed in the dialog, shared by all rows: the next approve or decline on any row
         * sends it, then it is cleared.
         */
        String remarkText = "";

        public ApproveLeaveAdapter(Context mContext, StaffLeaveAppModel staffLeaveAppModel) {
            this.mContext = mContext;
            staffLeaveList = staffLeaveAppModel.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.staff_leave_frag_layout, parent, false);
            return new MyViewHOlder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHOlder holder, int position) {
            StaffLeaveAppModel.Response staffObj = staffLeaveList.get(position);


            holder.personName.setText(staffObj.getNAME());
            holder.LeaveType.setText(staffObj.getLEAVETYPE());
            holder.ReasonOfLeave.setText(staffObj.getPURPOSE());
            holder.NoOfDays.setText(staffObj.getDAY());
            // Strips the "</br>" tag from the from-date text so it shows as plain text.
            String date = staffObj.getFROMDATE().replace("</br>", "");
            holder.DateOfLeave.setText(date);
            holder.LeaveStatus.setText(staffObj.getSTATUS());
            // Colour uses contains: any status text containing "Approved" shows green, any
            // containing "Declined" shows red, and every other status, such as "Pending" or
            // "Forwarded", shows blue.
            if (staffObj.getSTATUS().contains("Approved")) {
                holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            } else if (staffObj.getSTATUS().contains("Declined")) {
                holder.LeaveStatus.setTextColor(Color.parseColor("#FF0000"));
            } else {
                holder.LeaveStatus.setTextColor(Color.parseColor("#0000FF"));
            }

            // Button visibility uses exact matches: an approved row can only be declined, a
            // declined row only approved, and a pending row shows both. Any other status keeps
            // whatever visibility the recycled holder already had.
            if (staffObj.getSTATUS().equals("Approved")) {
                holder.ApproveStafLeave.setVisibility(View.GONE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            } else if (staffObj.getSTATUS().equals("Pending")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.VISIBLE);
            } else if (staffObj.getSTATUS().equals("Declined")) {
                holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                holder.declineStaffLeave.setVisibility(View.GONE);
            }


            // The dialog's OK button only stores the text in remarkText; nothing is sent until
            // approve or decline is tapped on some row.
            holder.Remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());
                    final Dialog dialogDetails = new Dialog(mContext);
                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setContentView(R.layout.remark_dialog);
                    final EditText Remark = (EditText) dialogDetails.findViewById(R.id.remark);
                    TextView btnOk = (TextView) dialogDetails.findViewById(R.id.btnOk);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remarkText = Remark.getText().toString();
                            dialogDetails.dismiss();
                        }
                    });
                    dialogDetails.show();
                }
            });

            // With no connection, only a toast appears and nothing changes. Otherwise the row is
            // updated at once, before the server answers. If the request fails, showStatusFailure
            // rebinds from the model, whose status is still the old one, so the row reverts.
            // commit writes the last action to preferences synchronously.
            holder.ApproveStafLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        holder.LeaveStatus.setText("Approve");
                        holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
                        holder.ApproveStafLeave.setVisibility(View.GONE);
                        holder.declineStaffLeave.setVisibility(View.VISIBLE);
                        SharedPreferences spref = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = spref.edit();
                        editor1.putBoolean("approve", true);
                        editor1.putBoolean("decline", false);
                        editor1.commit();
                        // Code "2" is the position of "Approved" in Leave_status; position is the
                        // index captured when this row was bound.
                        sendingStatus(position, "2");
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }

            });

            holder.declineStaffLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("@@@", "clck");
                    if (Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        holder.LeaveStatus.setText("Decline");
                        holder.LeaveStatus.setTextColor(Color.parseColor("#FF0000"));
                        holder.declineStaffLeave.setVisibility(View.GONE);
                        holder.ApproveStafLeave.setVisibility(View.VISIBLE);
                        SharedPreferences spref = getActivity().getSharedPreferences("appinfo1", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = spref.edit();
                        editor1.putBoolean("decline", true);
                        editor1.putBoolean("approve", false);
                        editor1.commit();
                        // Code "3" is the position of "Declined" in Leave_status.
                        sendingStatus(position, "3");
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }

            });


        }

        @Override
        public long getItemId(int position) {
            // While a filter is active, returns the row's index in the full list instead of its
            // visible position. For example, with full list [A, B, C] filtered to [C], position 0
            // gives id 2.
            if (searchList != null) {
                return searchList.indexOf(staffLeaveList.get(position));
            } else {
                return position;
            }

        }


        /**
         * Each call returns a new Filter. performFiltering runs on a worker thread and
         * publishResults on the main thread, which swaps in the result list and redraws.
         */
        public Filter getFilter() {
            return new Filter() {

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    staffLeaveList = (ArrayList<StaffLeaveAppModel.Response>) results.values; // has the filtered values
                    notifyDataSetChanged();  // notifies the data with new filtered values
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults results = new FilterResults();  // Holds the results of a filtering operation in values
                    List<StaffLeaveAppModel.Response> FilteredArrList = new ArrayList<>();

                    // Only the first run saves the original rows, because by later runs
                    // staffLeaveList has already been narrowed.
                    if (searchList == null) {
                        searchList = staffLeaveList; // saves the original data in searchList
                    }
                    if (constraint == null) {
                        // No filter: results carry no values
                    } else {

                        // An empty query matches every name, because every string contains "", so
                        // clearing the search shows the full list again.
                        if (searchList != null && searchList.size() > 0) {
                            for (StaffLeaveAppModel.Response s : searchList) {

                                // The query and the name are both lower-cased before comparing,
                                // so "rav", "RAV" and "Rav" all match "Ravi".
                                if (s.getNAME().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                    FilteredArrList.add(s);
                                }
                            }
                        }
                        results.values = FilteredArrList;
                    }
                    return results;
                }
            };
        }


        @Override
        public int getItemCount() {
            // Counts only the rows in the current, possibly filtered, list.
            return staffLeaveList.size();
        }

        /**
         * Posts the status change for the row at pos as a form map, with sttus "2" for approve or
         * "3" for decline. The remark sent is remarkText when the user typed one, otherwise the
         * row's existing remark.
         */
        void sendingStatus(int pos, String sttus) {

            Log.d("@@@", "status");
            StaffLeaveAppModel.Response staffObj = staffLeaveList.get(pos);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("APIKEY", ApiClient.Apikey);
            hashMap.put("ID", staffObj.getLEAVEID());
            hashMap.put("STATUS", String.valueOf(sttus));
            hashMap.put("EMP_ID", staffObj.getEMPID());
            hashMap.put("LTYPE", staffObj.getLEAVETYPE());
            hashMap.put("CODE", staffObj.getLEAVECODE());
            hashMap.put("REMARK", remarkText.isEmpty() ? staffObj.getREMARK() : remarkText);
            // Cleared before the request, so a remark is used for one action only, even if the
            // request fails.
            remarkText = "";
            InterfaceApi request = ApiClient.getClient().create(InterfaceApi.class);
            Call<ResponseBody> mServiceCaller = request.Dir_approve_staff_leave(hashMap);
            mServiceCaller.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("lapp_id", "onResponse");
                    System.out.println("responsebody" + String.valueOf(response));
                    if (response.body() == null) {
                        showStatusFailure();
                        return;
                    }

                    try {
                        // string() reads and closes the body, so the response text can be read
                        // only once.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // get returns the parsed JSON value, so only the string "1" matches; a
                        // numeric 1 would be an Integer and fail equals.
                        if (jsonObject.get("status").equals("1")) {
                            // Writing the new status into the shared Response object makes later
                            // rebinds, including those after filtering, show the confirmed state.
                            staffObj.setSTATUS(sttus.equals("2") ? "Approved" : "Declined");
                            Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showStatusFailure();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showStatusFailure();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.d("lapp_id", "failure");
                    System.out.println("ddddddddd" + t.toString());
                    showStatusFailure();

                }
            });
        }

        /**
         * Rebinding every row from the model replaces any status text set ahead of the server with
         * the stored status.
         */
        private void showStatusFailure() {
            Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
        }

        /**
         * Looks up each row's views once, so binding does not search the layout again.
         */
        class MyViewHOlder extends RecyclerView.ViewHolder {
            TextView personName, LeaveType, ReasonOfLeave, NoOfDays, DateOfLeave, LeaveStatus, ApproveStafLeave, declineStaffLeave, Remark;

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
