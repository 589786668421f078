/*
 * Fragment screen that fetches compensatory request records for the current month and year through
 * a Retrofit call and lists them in a RecyclerView. onCreateView builds the toolbar and a progress
 * dialog, shows the dialog, then starts the request. The callback dismisses the dialog on every
 * outcome, and when the body's status is "1" it installs a new inner adapter over the response
 * list. The adapter binds each record to a row, colours the status text, and lets Approve and
 * decline change the row's status text once a connection check passes. Search text reaches the
 * adapter's Filter through the query listener methods, which narrows the shown rows by employee
 * info.
 */
package com.CALVAFEN.director.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.CompensatoryReqModel;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompensatoryRequestFrag extends Fragment implements SearchView.OnQueryTextListener {
    private ProgressDialog pDialog;
    private Context mContext;
    RecyclerView compensatoryList;
    private CompensatoryRequestAdapter compensatoryRequestAdapter;
    private Toolbar toolbar;
    private SearchView.OnQueryTextListener queryTextListener;
    private SearchView searchView = null;
    /**
     * All three are set in onCreateView: month_name is the two-digit month from DateFormat "MM",
     * month is the zero-based Calendar month, and year is the four-digit year.
     */
    String month_name, month, year;

    String mnth = "";
    /**
     * Counts the year entries added by the loop in onCreateView; it is a field and is not reset
     * there.
     */
    int y = 0;

    Button button;
    int currnet_year;
    Spinner Month, Year;

    String years, id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.compensatory_request_layout, container, false);
        compensatoryList = view.findViewById(R.id.compensatoryList);

        toolbar = view.findViewById(R.id.toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        compensatoryList.setLayoutManager(layoutManager);
        compensatoryList.setItemAnimator(new DefaultItemAnimator());
        pDialog = new ProgressDialog(getActivity());
        pDialog.setTitle("Loading....");
        // initProgressDialog later calls setCancelable(true), so the dialog is cancelable by the
        // time it is shown.
        pDialog.setCancelable(false);
        toolbar = view.findViewById(R.id.toolbar);
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Compensatory Request");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The cast requires the host activity to be an AppCompatActivity so the fragment's toolbar
        // can become the action bar.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);

        // The back arrow hands off to the activity's own back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }

        });
        // pDialog was just created and is not showing yet, so this check does nothing on first
        // creation.
        stopProgressDialog();
        // Lets the fragment contribute menu items to the toolbar it installed.
        setHasOptionsMenu(true);
        // This must run after pDialog and compensatoryList are set up, because it shows the dialog.
        initview();


        Calendar calendar = Calendar.getInstance();
        currnet_year = calendar.get(Calendar.YEAR);
        month_name = (String) DateFormat.format("MM", new Date());
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so in March month becomes "2" while month_name is "03".
        month = String.valueOf(calendar.get(Calendar.MONTH));
        calendar.get(Calendar.MONTH);

        List<String> year_adapter = new ArrayList<>();
        // Produces year strings from 2009 through the current year inclusive, which is
        // currnet_year − 2008 entries.
        for (int i = 2009; i <= currnet_year; i++) {
            year_adapter.add(String.valueOf(i));
            y++;
        }

        // Adds 1 to the zero-based month, so March is sent as "3" with no leading zero, along with
        // empty employee id and leave type.
        getServiceResponseData(String.valueOf(calendar.get(Calendar.MONTH) + 1), year, "", "");
        return view;
    }

    /**
     * Shows the progress dialog, then replaces the layout manager and animator set in onCreateView
     * with fresh instances.
     */
    private void initview() {
        initProgressDialog();
        compensatoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        compensatoryList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The request runs asynchronously, and Retrofit on Android delivers the callback on the main
     * thread, so views can be updated there. Because initview has already shown the dialog,
     * initProgressDialog here only marks it cancelable.
     */
    private void getServiceResponseData(String month, String year, String empid, String leavetyp) {
        initProgressDialog();
        InterfaceApi interfaceApi = ApiClient.getClient().create(InterfaceApi.class);
        Call<CompensatoryReqModel> call = interfaceApi.getCompensatoryRequests(ApiClient.Apikey, month, year, empid, leavetyp);
        call.enqueue(new Callback<CompensatoryReqModel>() {
            @Override
            public void onResponse(Call<CompensatoryReqModel> call, Response<CompensatoryReqModel> response) {
                CompensatoryReqModel compensatoryReqModel = response.body();
                // Only a non-null body whose status is "1" replaces the adapter, and a new adapter
                // drops any earlier filter state. Otherwise the list keeps whatever adapter it
                // had, possibly none.
                if (compensatoryReqModel != null && compensatoryReqModel.getStatus().equals("1")) {
                    compensatoryRequestAdapter = new CompensatoryRequestAdapter(getActivity(), compensatoryReqModel);
                    compensatoryList.setAdapter(compensatoryRequestAdapter);
                    stopProgressDialog();
                } else {
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CompensatoryReqModel> call, Throwable t) {
                // A network or conversion failure only dismisses the dialog; no message is shown
                // here.
                stopProgressDialog();
            }
        });
    }

    /**
     * Shows the dialog only when it is hidden, so repeated calls never stack dialogs, and every
     * call leaves it cancelable by the back key.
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
     * Filter.filter runs matching on a worker thread and publishes on the UI thread. Returning
     * false lets the SearchView go on with its default handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        compensatoryRequestAdapter.getFilter().filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        compensatoryRequestAdapter.getFilter().filter(newText);
        return false;
    }
    /**
     * Holds two lists: compensatory is what the rows show, and compensatoryTemp is the full list
     * captured on the first filter run. The filter always searches compensatoryTemp and writes its
     * result into compensatory.
     */
    public class CompensatoryRequestAdapter extends RecyclerView.Adapter<CompensatoryRequestAdapter.MyViewHOlder> implements Filterable {
        private Context mContext;
        private List<CompensatoryReqModel.Response> compensatory;
        private List<CompensatoryReqModel.Response> compensatoryTemp;

        /**
         * compensatory refers to the model's response list directly, and compensatoryTemp stays
         * null until the first filter pass.
         */
        public CompensatoryRequestAdapter(Context mContext, CompensatoryReqModel compensatoryReqModel) {
            this.mContext = mContext;
            this.compensatory = compensatoryReqModel.getResponse();
        }


        @NonNull
        @Override
        public MyViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.compensantoer_adapter_layout, parent, false);
            return new MyViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHOlder holder, int position) {
            CompensatoryReqModel.Response compensatory_History = compensatory.get(position);

            holder.personName.setText(compensatory_History.getEmp_info());
            holder.DateOfLeave.setText(compensatory_History.getCompe_date());
            holder.LeaveStatus.setText(compensatory_History.getCompensatory_status());
            holder.NoOfDays.setText(compensatory_History.getCompensatory_days());
            holder.IN_OUT_TIME.setText(compensatory_History.getWorkinghrs());
            holder.ReasonOfLeave.setText(compensatory_History.getCompensatory_resan());
            System.out.println("@@@" + compensatory_History.getEmp_info());

            // The checks are substring tests in order, so any status containing "APPROVED" gets
            // the parsed hex colour, one containing "DECLINED" gets red, and anything else gets
            // blue.
            if (compensatory_History.getCompensatory_status().contains("APPROVED")) {
                holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            } else if (compensatory_History.getCompensatory_status().contains("DECLINED")) {
                holder.LeaveStatus.setTextColor(Color.RED);
            } else {
                holder.LeaveStatus.setTextColor(Color.BLUE);
            }

            // These handlers change only this row's TextView. The next bind of this position sets
            // the text again from the model, so the change lasts only while the row stays bound.
            holder.Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isConnected(getActivity())) {
                        holder.LeaveStatus.setText("APPROVED");
                        holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isConnected(getActivity())) {
                        holder.LeaveStatus.setText("DECLINED");
                        holder.LeaveStatus.setTextColor(Color.RED);
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the displayed list, so after filtering it reflects only the matching rows.
            return compensatory.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is the item's index in the full list, so a row at filtered position 0 that
            // was third in the full list gets id 2.
            return (compensatoryList != null) ? compensatoryTemp.indexOf(compensatory.get(position)) : position;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    ArrayList<CompensatoryReqModel.Response> filteredList = new ArrayList<>();
                    // keep the unfiltered list on the first run
                    if (compensatoryTemp == null) {
                        compensatoryTemp = compensatory;
                    }
                    if (constraint != null) {
                        if (compensatoryTemp != null && compensatoryTemp.size() > 0) {
                            // Each pass scans the full list rather than the current view, so
                            // widening a query after narrowing it brings earlier items back.
                            for (final CompensatoryReqModel.Response item : compensatoryTemp) {
                                // A query matches if its lower-cased form appears in the
                                // lower-cased emp_info. So "abc", "Abc" and "ABC" all match "Abc".
                                if (item.getEmp_info().toLowerCase().contains(constraint.toString().toLowerCase()) || item.getEmp_info().toUpperCase().contains(constraint.toString()))
                                    filteredList.add(item);
                            }
                        }
                        results.values = filteredList;

                    }
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Swaps the displayed list for the filter output and redraws, while
                    // compensatoryTemp keeps the full list for the next query.
                    compensatory= (ArrayList<CompensatoryReqModel.Response>) results.values;
                    notifyDataSetChanged();
                }
            };
            return filter;
        }


        /**
         * Looks up each row view once per holder so onBindViewHolder does no lookups. Approve and
         * decline are held as TextView.
         */
        public class MyViewHOlder extends RecyclerView.ViewHolder {
            private TextView personName, DateOfLeave, NoOfDays, IN_OUT_TIME, ReasonOfLeave, LeaveStatus, Approve, decline;

            public MyViewHOlder(@NonNull View itemView) {
                super(itemView);
                personName = itemView.findViewById(R.id.personName);
                DateOfLeave = itemView.findViewById(R.id.DateOfLeave);
                NoOfDays = itemView.findViewById(R.id.NoOfDays);
                IN_OUT_TIME = itemView.findViewById(R.id.IN_OUT_TIME);
                ReasonOfLeave = itemView.findViewById(R.id.ReasonOfLeave);
                LeaveStatus = itemView.findViewById(R.id.LeaveStatus);
                Approve = itemView.findViewById(R.id.Approve);
                decline = itemView.findViewById(R.id.decline);

            }
        }
    }
    /**
     * Month names indexed like Calendar.MONTH, with index 0 for the first month.
     */
    private static final String spi_month[] = {"January", "Fabruary", "March",
            "April", "May", "June", "July", "August", "September", "October",
            "November", "December",

    };
    /**
     * Two-digit month codes aligned with spi_month, so index 2 pairs with "03", the same form that
     * DateFormat "MM" gives.
     */
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08",
            "09", "10", "11", "12"};
}
