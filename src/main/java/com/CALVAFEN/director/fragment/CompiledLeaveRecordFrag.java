/*
 * Shows one user's leave summary for a chosen year as a list with one row per month, fetched from
 * the server through Retrofit. onCreateView sets up the toolbar, list, pull-to-refresh and a year
 * spinner running from 2009 to the current year. The first display, a spinner pick and a refresh
 * all go through getServiceResponseData. That method shows a shared progress dialog, requests the
 * record for the year and, on a status of "1", installs a fresh CreditNoteAdapter over the
 * returned rows. The year field is the state shared by the spinner listener, the refresh handler
 * and the initial load.
 */
package com.CALVAFEN.director.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.CompiledLeaveRecordModel;
import com.CALVAFEN.director.model.Credit_model;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompiledLeaveRecordFrag extends Fragment {

    private RecyclerView creditNoteFrag;
    private CreditNoteAdapter creditNoteAdapter;
    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD"};
    private static final String[] spi_year = {"2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018"};
    private static final String[] spi_month = {"January","Fabruary","March","April","May","June","July","August","September","October","November","December"};
    private ProgressDialog pDialog;
    Credit_model.Response creditResponse;
    public List<Rxmodel> rxlist;
    private Toolbar toolbar;
    Spinner spinner_other, spinner_on_duty, spinner_mont, spinner_year;
    SwipeRefreshLayout swipeRefreshLayout;
    String month, year, month_name, month_value;
    int currnet_year;
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    int y = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.compiled_leave_record, container, false);
        creditNoteFrag = (RecyclerView) view.findViewById(R.id.creditNoteFrag);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        spinner_year = (Spinner) view.findViewById(R.id.spinner_fact_onduty);

        toolbar.setTitle("Compiled Leave Record");

        // The cast requires the host activity to be an AppCompatActivity; installing the toolbar
        // as the support action bar is what makes the up arrow appear, and its click is passed to
        // the activity's back handling.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // The dialog is created before any request, so initProgressDialog and stopProgressDialog
        // can rely on pDialog being set; dismissing it at once does nothing because it has not
        // been shown.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        stopProgressDialog();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(manager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        setHasOptionsMenu(true);
        // On the first view creation year is still null, so no request is sent here; if the same
        // fragment instance builds its view again, the field still holds the last chosen year and
        // that year is fetched first.
        if (year != null) {
            initview();
        }
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            // The swipe indicator is cleared at once and the progress dialog from
            // getServiceResponseData shows loading instead; the request uses whatever year the
            // spinner last stored.
            private void refreshList() {
                swipeRefreshLayout.setRefreshing(false);
                getServiceResponseData(year);
            }

        });
        // These values come from the device clock, and year is set before initview so the first
        // request asks for the current year.
        final Calendar cal = Calendar.getInstance();
        currnet_year = cal.get(Calendar.YEAR);
        month_name = (String) DateFormat.format("MM", new Date());
        year = String.valueOf(cal.get(Calendar.YEAR));
        month = String.valueOf(cal.get(Calendar.MONTH) - 1);
        initview();
        List<String> categories = new ArrayList<String>();

        // The range is 2009 through the current year inclusive, and y counts the entries added,
        // starting from its initial 0; for a current year of 2009 + n the loop adds n + 1 items
        // and leaves y at n + 1, so setSelection(y - 1) picks the last, newest year.
        for (int i = 2009; i <= currnet_year; i++) {
            categories.add(String.valueOf(i));
            y++;
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner_year.setAdapter(dataAdapter);
        spinner_year.setSelection(y - 1);
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each pick overwrites the shared year field, which later refreshes reuse, and
                // fetches that year's record.
                year = spinner_year.getSelectedItem().toString();
                getServiceResponseData(year);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    private void initview() {
        creditNoteFrag.setLayoutManager(new LinearLayoutManager(getActivity()));
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData(year);

    }

    /**
     * A new InterfaceApi proxy is built for each call and enqueue runs the request off the main
     * thread; on Android, Retrofit delivers the callbacks on the main thread, so they can touch
     * views directly.
     */
    private void getServiceResponseData(String year) {
        initProgressDialog();
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);
        Call<CompiledLeaveRecordModel> call = apiService.getCompiledLeaveRecord(ApiClient.Apikey, MainActivity.user_main_id, year);
        call.enqueue(new Callback<CompiledLeaveRecordModel>() {
            @Override
            public void onResponse(Call<CompiledLeaveRecordModel> call, Response<CompiledLeaveRecordModel> response) {
                CompiledLeaveRecordModel mCompiledLeaveRecordModel = response.body();
                // Only a body whose status is "1" replaces the list; a null body or any other
                // status just closes the dialog, so the rows of the previously shown year stay on
                // screen.
                if (mCompiledLeaveRecordModel != null && mCompiledLeaveRecordModel.getStatus().equals("1")) {
                    creditNoteAdapter = new CreditNoteAdapter(getActivity(), mCompiledLeaveRecordModel);
                    creditNoteFrag.setAdapter(creditNoteAdapter);
                    stopProgressDialog();
                } else {

                    stopProgressDialog();

                }
            }

            @Override
            public void onFailure(Call<CompiledLeaveRecordModel> call, Throwable t) {
                Log.d("failure", t.toString());
                stopProgressDialog();
                // The callback can arrive after the fragment is detached, when getActivity() is
                // null and no Toast can be built, so the message is skipped then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load leave record", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A dialog already open from an earlier request is reused rather than stacked; making it
     * cancelable here, over the false set at creation, lets the user dismiss it while a request is
     * pending.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * With no dialog showing this does nothing, so both callbacks can call it unconditionally.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Binds the monthly rows of one response; the list is taken from the model at construction,
     * and each successful fetch builds a new adapter instead of updating this one.
     */
    public class CreditNoteAdapter  extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder> {
        private Context mContext;
        private ArrayList<CompiledLeaveRecordModel> creditViewModelArrayList;
        private List<CompiledLeaveRecordModel.Response> creditNote;
        Boolean starusDecline = false;
        Boolean statusApprove = false;

        public CreditNoteAdapter(Context context, CompiledLeaveRecordModel mCompiledLeaveRecordModel) {
            this.mContext = context;
            this.creditNote = mCompiledLeaveRecordModel.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.compiled_leave_record_adapter, parent, false);
            return new MyViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHOlder myViewHOlder, int i) {
            final CompiledLeaveRecordModel.Response CreditNoteList = creditNote.get(i);
            myViewHOlder.Month.setText(CreditNoteList.getMonth());
            myViewHOlder.CL.setText(CreditNoteList.getCL());
            myViewHOlder.VL.setText(CreditNoteList.getVL());
            myViewHOlder.OD.setText(CreditNoteList.getOD());
            myViewHOlder.Comp_Credited.setText(CreditNoteList.getCompCredited());
            myViewHOlder.Comp_Used.setText(CreditNoteList.getCompUsed());
            myViewHOlder.Counselling.setText(CreditNoteList.getCounselling());
        }

        @Override
        public int getItemCount() {
            return creditNote.size();
        }

        public class MyViewHOlder extends RecyclerView.ViewHolder {
            private TextView Month;
            private TextView CL;
            private TextView VL;
            private TextView OD;
            private TextView Comp_Credited;
            private TextView Comp_Used;
            private TextView Counselling;
            public MyViewHOlder(View itemView) {
                super(itemView);
                // The layout ids differ from the column names: Month goes to personName, CL to
                // CreditDate, Comp_Credited to NoOfDays, OD to designation, VL to Department and
                // Comp_Used to Director. Moving a column means editing both this mapping and
                // compiled_leave_record_adapter.
                Month = (TextView) itemView.findViewById(R.id.personName);
                CL = (TextView) itemView.findViewById(R.id.CreditDate);
                Comp_Credited = (TextView) itemView.findViewById(R.id.NoOfDays);
                OD = (TextView) itemView.findViewById(R.id.designation);
                VL = (TextView) itemView.findViewById(R.id.Department);
                Comp_Used = (TextView) itemView.findViewById(R.id.Director);
                Counselling = (TextView) itemView.findViewById(R.id.counselling);


            }
        }

    }


}
