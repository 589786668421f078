/*
 * Shows a swipe-refreshable list of requirement entries fetched from the server, and opens a
 * detail screen for a tapped row. onCreateView wires the toolbar, progress dialog and
 * RecyclerView, and getServiceResponseData sends the canteenPenal request; its callback wraps the
 * reply in a CreditNoteAdapter and attaches it. The progress dialog is shared state: each fetch
 * shows it, and every callback path of that fetch dismisses it. The adapter binds each row and
 * colours its status. Tapping a row's view label swaps in ViewRequirementListFrag with the row's
 * id. The adapter also holds a dialog path (gettingView, ViewDialoge, sendingStatus) that loads
 * one record and posts an approve status.
 */
package com.CALVAFEN.canteen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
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
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.CreditViewModel;
import com.CALVAFEN.director.model.Credit_model;
import com.CALVAFEN.director.model.ViewCredit_model;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequirementListFrag extends Fragment {
    /**
     * Created in onCreateView with cancelling turned off, but initProgressDialog turns cancelling
     * on each time it shows the dialog, so every fetch's dialog can be dismissed with back.
     */
    private ProgressDialog pDialog;

    private RecyclerView creditNoteFrag;
    private CreditNoteAdapter creditNoteAdapter;

    private Toolbar toolbar;

    Credit_model.Response creditResponse;

    String[] splitedString;
    String month;
    /**
     * Two-digit month codes, from index 0 for January to index 11 for December.
     */
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    /**
     * The option lists below each start with "Select" at index 0.
     */
    private static final String[] select_leave_type_list = {
            "Select",
            "Chairman Sir",
            "Director Sir",
            "Registrar",
            "Hod"
    };

    private static final String[] responsibility_given_list = {
            "Select",
            "Chairman Sir",
            "Director Sir",
            "HOD"
    };


    /**
     * A fixed 2009 to 2018 range; onCreateView builds the same kind of range at run time, ending
     * at the current year.
     */
    private static final String[] spi_year = {

            "2009",
            "2010",
            "2011",
            "2012",
            "2013",
            "2014",
            "2015",
            "2016",
            "2017",
            "2018"

    };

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
            "December"
    };
    public List<Rxmodel> rxlist;
    Spinner spinner_on_duty, spinner_other, spinner_mont, spinner_year;

    int currnet_year,yearCount=0;

    SwipeRefreshLayout swipeRefreshLayout;

    String year,month_name,month_value;

    public RequirementListFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.approve_credit_note_frag, container, false);
        creditNoteFrag = (RecyclerView) rootView.findViewById(R.id.creditNoteFrag);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Requirement List");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // stopProgressDialog does nothing on this newly created dialog because it is not showing
        // yet.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        stopProgressDialog();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(mLayoutManager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());


        setHasOptionsMenu(true);
        // initview starts the first fetch here, before the swipe layout is looked up. The callback
        // only touches the RecyclerView and the dialog, and both are already set by this point.
        initview();


        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            // The swipe indicator is cleared at once, so the progress dialog shown by
            // getServiceResponseData is the only sign that the reload is running.
            private void refreshList() {
                swipeRefreshLayout.setRefreshing(false);

                getServiceResponseData();
            }
        });


        final Calendar c = Calendar.getInstance();

        currnet_year = c.get(Calendar.YEAR);

        // The "MM" pattern gives a two-digit month, for example "03" in March.
        month_name = (String) DateFormat.format("MM", new Date());

        year = String.valueOf(c.get(Calendar.YEAR));


        // Calendar.MONTH is zero-based, so in March it returns 2 and month becomes "1"; in January
        // month becomes "-1".
        month = String.valueOf(c.get(Calendar.MONTH) - 1);


        c.get(Calendar.MONTH);


        // initview runs a second time here, so opening the fragment sends two canteenPenal
        // requests, and each one that succeeds builds its own adapter.
        initview();


        List<String> label = new ArrayList<String>();

        // Collects every year from 2009 to the current year inclusive, and yearCount counts them;
        // in 2018 that gives ten labels and yearCount ends at 10.
        for (int i = 2009; i <=currnet_year; i++)
        {
            label.add(String.valueOf(i));
            yearCount++;
        }

        return rootView;
    }

    /**
     * Resets the list's layout manager and animator, then starts a fetch. Both onCreateView call
     * sites come after creditNoteFrag and pDialog are assigned, which this path needs.
     */
    private void initview() {

        creditNoteFrag.setLayoutManager(new LinearLayoutManager(getActivity()));
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();
    }


    /**
     * Shows the progress dialog and queues the canteenPenal call with the shared API key. Retrofit
     * delivers the callback on the main thread, so it can touch views directly.
     */
    private void getServiceResponseData() {
        initProgressDialog();
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        Call<CanteenModel> call = api.canteenPenal(ApiClient.Apikey);

        call.enqueue(new Callback<CanteenModel>() {

            @Override
            public void onResponse(Call<CanteenModel> call, Response<CanteenModel> response) {
                CanteenModel canteenModel = response.body();
                // Retrofit leaves the body null for an unsuccessful reply. That case only
                // dismisses the dialog and keeps whatever adapter was attached before.
                if (canteenModel == null) {
                    stopProgressDialog();
                    return;
                }
                // Each successful fetch, including a pull-to-refresh, replaces the adapter instead
                // of updating the old one's list.
                creditNoteAdapter = new CreditNoteAdapter(getActivity(), canteenModel);
                creditNoteFrag.setAdapter(creditNoteAdapter);
                stopProgressDialog();
            }

            @Override
            public void onFailure(Call<CanteenModel> call, Throwable t) {
                Log.d("failure",t.toString());
                stopProgressDialog();
                // getActivity() returns null once the fragment is detached, so the toast is
                // skipped if the failure arrives after leaving the screen.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void initProgressDialog() {
        // The isShowing check keeps a second fetch, started while the first is running, from
        // calling show again on the same dialog.
        if (!pDialog.isShowing()) pDialog.show();
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    /**
     * Binds the rows of one canteenPenal reply. The list comes from the reply object given to the
     * constructor, and the adapter never changes it.
     */
    public class CreditNoteAdapter extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder> {
        private Context mContext;
        private List<CanteenModel.Response> creditNote;
        Boolean starusDecline = false, statusApprove = false;
        private ArrayList<CreditViewModel> creditViewModelArrayList;

        public class MyViewHOlder extends RecyclerView.ViewHolder {
            private TextView Empname, DemandBy, DemandDate, Status, View;
            public MyViewHOlder(final android.view.View itemView) {
                super(itemView);
                Empname = (TextView) itemView.findViewById(R.id.empName);
                DemandBy = (TextView) itemView.findViewById(R.id.demandby);
                DemandDate = (TextView) itemView.findViewById(R.id.demanddate);
                Status = (TextView) itemView.findViewById(R.id.status);
                View = (TextView) itemView.findViewById(R.id.View);
            }
        }
        /**
         * Keeps the list returned by getResponse() itself; getItemCount and onBindViewHolder both
         * read from it, so it must not be null.
         */
        public CreditNoteAdapter(Context mContext, CanteenModel creditNote) {
            this.mContext = mContext;
            this.creditNote = creditNote.getResponse();
        }

        @Override
        public RequirementListFrag.CreditNoteAdapter.MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            android.view.View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.requirement_list_adapter, parent, false);
            return new RequirementListFrag.CreditNoteAdapter.MyViewHOlder(itemView);

        }

        @Override
        public void onBindViewHolder(final RequirementListFrag.CreditNoteAdapter.MyViewHOlder holder, int position) {
            final CanteenModel.Response CreditNoteList = creditNote.get(position);

            holder.Empname.setText(CreditNoteList.getName());
            holder.DemandBy.setText(CreditNoteList.getDemandedby());
            holder.DemandDate.setText(CreditNoteList.getDemanddate());
            holder.Status.setText(CreditNoteList.getStatus());

            // Only the exact string "Pending" shows in red; every other status, including
            // "pending" in lower case, shows in blue. getStatus() must not be null here, or equals
            // throws.
            if(CreditNoteList.getStatus().equals("Pending")) {
                holder.Status.setTextColor(Color.RED);
            }
           else
            holder.Status.setTextColor(Color.BLUE);

            holder.View.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {

                    // The detail screen is opened only when a connection is present; offline, the
                    // tap just shows a toast.
                    if (Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        Bundle bundle = new Bundle();
                        // The row's cr_id is passed to ViewRequirementListFrag under the key "id".
                        bundle.putString("id", CreditNoteList.getCr_id());
                        Utils.switchFragmentBundleWithAnimation(R.id.frag_container, new ViewRequirementListFrag(), getActivity(),null, Utils.AnimationType.SLIDE_UP,bundle);
                    }

                else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }


        private void StatusTextChange(final RequirementListFrag.CreditNoteAdapter.MyViewHOlder holder) {
        }


        /**
         * Loads the full record for the row at position by its cr_id. The callback reads the
         * reply's status directly, so a null body would throw before the status check.
         */
        void gettingView(final int position, final RequirementListFrag.CreditNoteAdapter.MyViewHOlder holder){
            final CanteenModel.Response CreditNoteList = creditNote.get(position);
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Call<ViewCredit_model> call = api.getCreditView(ApiClient.Apikey,CreditNoteList.getCr_id());

            call.enqueue(new Callback<ViewCredit_model>() {
                @Override
                public void onResponse(Call<ViewCredit_model> call, Response<ViewCredit_model> response) {
                    ViewCredit_model content = response.body();
                    Log.d("ddddddddd",content.getStatus());
                    // Status "1" opens the detail dialog; any other status only logs the server's
                    // message.
                    if(content.getStatus().equals("1")){
                        Log.d("@@@@","sucess");
                        ViewDialoge(content,holder);
                    }
                    else{
                        Log.d("ddddddddd",content.getMessage());
                    }
                }
                @Override
                public void onFailure(Call<ViewCredit_model> call, Throwable t) {
                    System.out.println("ddddddddd"+t.toString());
                }
            });
        }

        /**
         * Fills a title-less dialog from element 0 of the reply's response list only, so that list
         * must have at least one entry.
         */
        public void ViewDialoge(final ViewCredit_model viewCredit_model, final RequirementListFrag.CreditNoteAdapter.MyViewHOlder holder) {

            final Dialog dialogDetails = new Dialog(mContext);
            // Setting dialogview
            dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDetails.setContentView(R.layout.view_requirement_list_data);

            TextView txt_Name = (TextView) dialogDetails.findViewById(R.id.tvNameTitle);
            TextView txt_Subject= (TextView) dialogDetails.findViewById(R.id.subject);

            TextView txt_Message= (TextView) dialogDetails.findViewById(R.id.Message);
            TextView comments= (TextView) dialogDetails.findViewById(R.id.Comments);

            TextView txt_Approve= (TextView) dialogDetails.findViewById(R.id.Approve);


            txt_Name.setText(viewCredit_model.getResponse().get(0).getUsername());
            txt_Subject.setText(viewCredit_model.getResponse().get(0).getCredit_sub());
            txt_Message.setText("Message : "+viewCredit_model.getResponse().get(0).getCredit_sir());
            comments.setText(viewCredit_model.getResponse().get(0).getCredit_reply());

            final String credit_id = viewCredit_model.getResponse().get(0).getCredit_id();

            // The dialog closes only after the approve request has been queued. Offline, it stays
            // open and shows a toast so the user can retry.
            txt_Approve.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (Utils.isConnected(getActivity())) {
                        sendingStatus(credit_id, "approve");
                        dialogDetails.dismiss();
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                        }
            });

            dialogDetails.show();
        }


        /**
         * Posts the status for one credit id and only logs the reply. Neither the list nor the row
         * is reloaded afterwards, so a row keeps its old status until the next fetch.
         */
        void sendingStatus(final String id, String status){
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Log.d("id",id);
            Log.d("id",status);


            Call<Credit_model> call = api.sentCreditStatus(ApiClient.Apikey,id,status);

            call.enqueue(new Callback<Credit_model>() {
                @Override
                public void onResponse(Call<Credit_model> call, Response<Credit_model> response) {
                    // The reply body is serialized with Gson just for the log line.
                    Log.d("ddddddd","result"+new Gson().toJson(response.body()));
                }
                @Override
                public void onFailure(Call<Credit_model> call, Throwable t) {
                    System.out.println("ddddddddd"+t.toString());
                }
            });
        }
        @Override
        public int getItemCount() {
            // Row count is the size of the list taken from the reply at construction.
            return creditNote.size();
        }
    }
}
