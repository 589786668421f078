/*
 * A screen that lists fee payments matching the filters passed in its arguments. It reads course,
 * branch, year, date range, name, enrollment, Gno and receipt from the bundle, sends them in one
 * report request, and on a status "1" reply builds a CreditNoteAdapter over the returned rows.
 * Each row shows the student fields and a single payment mode, chosen as cash first, then cheque,
 * then online. The toolbar menu's list action replaces this screen with StudentFeesFragment. A
 * shared progress dialog is shown while the request runs and is closed by the callbacks.
 */
package com.CALVAFEN.Registrar.activity;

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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.Credit_model;
import com.CALVAFEN.doctor.model.Rxmodel;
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

public class FeesFragment extends Fragment {

    private RecyclerView creditNoteFrag;
    private CreditNoteAdapter creditNoteAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    private ProgressDialog pDialog;
    private Toolbar toolbar;
    public List<Rxmodel> rxlist;
    Credit_model.Response creditResponse;


    Spinner spinner_on_duty, spinner_other;


    Spinner spinner_year;
    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod",};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD"};
    private static final String[] spi_year = {"2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018"};

    private static final String[] spi_month = {"January", "Fabruary", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    Spinner spinner_mont;
    /**
     * The date field's initial text ends in the characters "/n", not a newline.
     */
    String status = "",names="",months="",years="",date="24-10-2017/n";

    String[] montdata={"01","02","03","04","05","06","07","08","09","10","11","12" };
    String[] splitedString;
    String month,month_name,year,month_value;
    int yearCount=0, currnet_year;
    String start="",course_id="",branch="",name="",enroll="",gno="",receipt="",fromdate="",todate="";

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. Data comes
     * in through the arguments bundle instead.
     */
    public FeesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approve_credit_note_frag, container, false);
        creditNoteFrag = (RecyclerView) view.findViewById(R.id.creditNoteFrag);
        this.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(true);


        // getArguments must be non-null or the next line throws. A key that is missing comes back
        // as null and is sent that way.
        Bundle bundle = this.getArguments();
        course_id = bundle.getString("course");
        branch = bundle.getString("branch_id");
        year = bundle.getString("year");
        fromdate = bundle.getString("fromdate");
        todate = bundle.getString("todate");
        name = bundle.getString("Name");
        enroll = bundle.getString("Enroll");
        gno = bundle.getString("Gno");
        receipt = bundle.getString("Receipt");


        // The request starts before the toolbar and list are set up. Its callbacks arrive later on
        // the main thread, after this method has returned.
        getServiceResponseData(course_id, branch, year, fromdate,todate,name,enroll,gno,receipt);


        toolbar.setTitle("Fees Detail");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(llm);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());


        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true);
        initview();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        // Pulling to refresh only turns the indicator on and then off again. The report is not
        // requested again.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeRefreshLayout.setRefreshing(true);
                        refreshList();
                    }

                    private void refreshList() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        Calendar calendar = Calendar.getInstance();
        currnet_year = calendar.get(Calendar.YEAR);
        month_name = (String) DateFormat.format("MM", new Date());
        // This overwrites the year read from the bundle, but the request above has already been
        // given the bundle value.
        year=String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so in March (2) this stores "1".
        month=String.valueOf(calendar.get(Calendar.MONTH)-1);
        calendar.get(Calendar.MONTH);

        // This local list hides the year field. The loop adds each year from 2009 through the
        // current year, so yearCount grows by currnet_year - 2008. If the current year is ten
        // years after 2009, the list holds 11 entries.
        List<String> year = new ArrayList<>();

        for (int i = 2009; i <= currnet_year; i++) {
            year.add(String.valueOf(i));
            yearCount = yearCount + 1;

        }









        return view;
    }

    private void initview() {

        creditNoteFrag.setLayoutManager(new LinearLayoutManager(getActivity()));
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
    }
    /**
     * The report API takes the filters in its own order, with an empty string in the slot just
     * before enroll, so the arguments below are arranged for the API, not in this method's order.
     */
    private void getServiceResponseData(String course_id, String branch_id, String year, String fromdate, String todate, String name, String enroll, String gno, String receipt) {
        initProgressDialog();
        ApiClient.getClient().create(InterfaceApi.class).getFeesReport(ApiClient.Apikey,fromdate,todate,name,gno,receipt,course_id,branch_id,year,"",enroll).enqueue(new Callback<FeesModel>() {
            @Override
            public void onResponse(Call<FeesModel> call, Response<FeesModel> response) {

                // The body is read before the attachment check. If the fragment has detached, the
                // method returns without closing the dialog.
                final FeesModel creditNoteResponse = response.body();
                if (getActivity() == null) {
                    return;
                }
                if (creditNoteResponse == null) {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Status "1" means rows were returned and the adapter is replaced. Otherwise the
                // dialog is closed and the server message is shown.
                if (creditNoteResponse.getStatus().equals("1")) {

                    // A new adapter is built for each successful reply and holds that reply's row
                    // list.
                    creditNoteAdapter = new CreditNoteAdapter(getActivity(), creditNoteResponse);
                    creditNoteFrag.setAdapter(creditNoteAdapter);
                    creditNoteAdapter.notifyDataSetChanged();
                    stopProgressDialog();
                }
                else {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), creditNoteResponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<FeesModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Binds one feeslayout row per FeesModel.Response in the reply.
     */
    public class CreditNoteAdapter extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder> {
        private Context mContext;

        private ArrayList<FeesModel> creditViewModelArrayList;
        Boolean statusApprove = false;
        Boolean starusDecline = false;

        private List<FeesModel.Response> creditNote;


        public CreditNoteAdapter(Context cContext, FeesModel feesModel) {
            this.mContext = cContext;
            // Keeps the reply's list directly, and getItemCount reads its size.
            this.creditNote = feesModel.getResponse();
        }


        @Override
        public CreditNoteAdapter.MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feeslayout, parent, false);
            return new MyViewHOlder(itemView);
        }

        @Override
        public void onBindViewHolder(final CreditNoteAdapter.MyViewHOlder holder, final int position) {
            final FeesModel.Response data = creditNote.get(position);

            holder.Name.setText(data.getName());
            // The name is drawn in blue and the receipt number in red.
            holder.Name.setTextColor(Color.BLUE);
            holder.Enrollment.setText(data.getRoll_number());
            holder.Gno.setText(data.getFile_number());
            holder.Semester.setText(data.getRec_semester());
            holder.Course.setText(data.getRec_coursename());
            holder.Online.setText(data.getOnline());
            holder.Cash.setText(data.getCash());
            holder.Cheque.setText(data.getCheque());
            holder.receipt.setText(data.getRec_id());
            holder.receipt.setTextColor(Color.RED);
            // Holders are recycled, so every payment mode is shown again before one is hidden.
            holder.Cash.setVisibility(View.VISIBLE);
            holder.cash.setVisibility(View.VISIBLE);
            holder.Cheque.setVisibility(View.VISIBLE);
            holder.Cheq.setVisibility(View.VISIBLE);
            holder.Online.setVisibility(View.VISIBLE);
            holder.Onl.setVisibility(View.VISIBLE);
            // Cash wins whenever it is non-empty, even if cheque or online also have values. For
            // example, cash "" and cheque "500" shows only the cheque pair. With cash and cheque
            // both empty, online is shown even if it is also empty. These checks need getCash and
            // getCheque to be non-null.
            if (!data.getCash().isEmpty()){
                holder.Cheque.setVisibility(View.GONE);
                holder.Cheq.setVisibility(View.GONE);
                holder.Online.setVisibility(View.GONE);
                holder.Onl.setVisibility(View.GONE);
            }else if (!data.getCheque().isEmpty()) {
                holder.Cash.setVisibility(View.GONE);
                holder.cash.setVisibility(View.GONE);
                holder.Online.setVisibility(View.GONE);
                holder.Onl.setVisibility(View.GONE);
                // This Toast appears every time a cheque row is bound, including when it scrolls
                // back into view.
                Toast.makeText(getActivity(),"Sorry",Toast.LENGTH_SHORT).show();
            }else {
                holder.Cash.setVisibility(View.GONE);
                holder.cash.setVisibility(View.GONE);
                holder.Cheque.setVisibility(View.GONE);
                holder.Cheq.setVisibility(View.GONE);

            }


        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the default view type, so one holder layout serves all rows.
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {return creditNote.size();}

        /**
         * The field names differ from some layout ids. For example, Enrollment is bound to
         * CreditDate, Cash to NoOfDays and Cheque to Director. Cash/cash, Cheque/Cheq and
         * Online/Onl are shown and hidden in pairs.
         */
        public class MyViewHOlder extends RecyclerView.ViewHolder {

            private TextView Name, Enrollment, Gno, Online, Cash, Cheque, cash, Course, receipt, Semester, Cheq, Onl;

            public MyViewHOlder(View itemView) {
                super(itemView);

                Name = (TextView) itemView.findViewById(R.id.personName);
                Enrollment = (TextView) itemView.findViewById(R.id.CreditDate);
                Gno = (TextView) itemView.findViewById(R.id.Gno);
                Online = (TextView) itemView.findViewById(R.id.Online);
                Cash = (TextView) itemView.findViewById(R.id.NoOfDays);
                cash = (TextView) itemView.findViewById(R.id.cash);
                Course = (TextView) itemView.findViewById(R.id.designation);
                receipt = (TextView) itemView.findViewById(R.id.receipt);
                Semester = (TextView) itemView.findViewById(R.id.Department);
                Cheque = (TextView) itemView.findViewById(R.id.Director);
                Cheq = (TextView) itemView.findViewById(R.id.cheq);
                Onl = (TextView) itemView.findViewById(R.id.online);



            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Replaces the contents of frag_container with a new StudentFeesFragment using a
            // slide-up animation. Returning true marks the item as handled.
            case R.id.action_list:
                Utils.vibrate(getActivity());
                Utils.switchFragmentWithAnimation(R.id.frag_container, new StudentFeesFragment(), getActivity(), null, Utils.AnimationType.SLIDE_UP);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates search_list into the toolbar menu. It is called because setHasOptionsMenu(true)
        // was set in onCreateView.
        inflater.inflate(R.menu.search_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Shows the dialog only if it is hidden and makes it cancelable, so the user can dismiss it
     * while the report loads.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    /**
     * Dismisses only when showing, so calling it more than once is harmless.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }

    }
}
