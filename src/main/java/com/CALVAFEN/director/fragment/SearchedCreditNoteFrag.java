/*
 * Lists credit notes from a server for the month, year, status and names passed in the fragment's
 * arguments, and lets the viewer open each note and approve or decline it. onCreateView reads the
 * filters and starts getServiceResponseData, whose Retrofit callback builds a new
 * CreditNoteAdapter from the reply; swipe-to-refresh repeats the same request. Each row's View
 * button calls gettingView, which fetches the note's details by credit id and opens ViewDialoge;
 * its Approve and decline buttons call sendingStatus. pDialog is shared by every list request, so
 * it must exist before the first getServiceResponseData call.
 */
package com.CALVAFEN.director.fragment;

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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

public class SearchedCreditNoteFrag extends Fragment {

    private RecyclerView creditNoteFrag;
    private CreditNoteAdapter creditNoteAdapter;
    private Toolbar toolbar;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The four search filters, filled from the arguments and reused unchanged by every refresh.
     */
    String  status ="", names ="",months ="", years ="", date = "24-10-2017/n";
    private ProgressDialog pDialog;
    Spinner spinner_mont, spinner_year ,  spinner_other , spinner_on_duty;
    String [] montdata={"01","02","03","04","05","06","07","08","09","10","11","12"};
    Credit_model.Response creditResponse;
    private static final String[] select_leave_type_list = {"Select","Chairman Sir","Director Sir","Registrar","Hod"};
    private static final String[] responsibility_given_list = {"Select","Chairman Sir","Director Sir","HOD"};
    private static final String[] spi_year = {"2009","2010","2011","2012","2013","2014","2015","2016","2017","2018"};
    private static final String[] spi_month = {"January","Fabruary","March","April","May","June","July","August","September","October","November","December"};
    /**
     * y counts the years added by the loop in onCreateView; currnet_year holds the calendar year
     * read there.
     */
    int y=0,currnet_year;
    /**
     * Reused by every onBindViewHolder call, so it only holds the split dates of the row bound
     * last.
     */
    String [] splitedString;
    String year,month;
    String month_name,month_value;

    public List<Rxmodel> rxlist;

    /**
     * The progress dialog is built before getServiceResponseData runs, because initProgressDialog
     * calls isShowing on it. The request is enqueued before the adapter exists, and the reply
     * later installs one.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view  =  inflater.inflate(R.layout.approve_credit_note_frag, container, false);
        creditNoteFrag= (RecyclerView) view.findViewById(R.id.creditNoteFrag);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(true);
        // Expects string arguments under the keys "Month", "Year", "Status" and "Names"; these are
        // passed straight to the server.
        Bundle args = getArguments();

        months = args.getString("Month");
        years   = args.getString("Year");
        status = args.getString("Status");
        names = args.getString("Names");


        getServiceResponseData(months,years,status,names);

        toolbar.setTitle("Approve CreditNote");
        // The cast needs a host that is an AppCompatActivity. Making the toolbar its action bar is
        // what puts the options menu and the back arrow on it.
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


        RecyclerView.LayoutManager layout = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(layout);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        // Without this, onCreateOptionsMenu is not called and the search_list menu never appears.
        setHasOptionsMenu(true);
        initview();


        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeRefreshLayout.setRefreshing(true);
                        refreshList();
                    }
                    private void refreshList() {
                        // The swipe indicator is cleared at once. The progress dialog then covers
                        // the reload, which fetches the same filters and swaps in a new adapter.
                        swipeRefreshLayout.setRefreshing(false);

                        getServiceResponseData(months,years,status,names);

                    }

                }
        );
        Calendar calendar = Calendar.getInstance();

        //Current Date and Current Month
        currnet_year = calendar.get(Calendar.YEAR);
        // Two-digit month of today, for example "03" in March.
        month_name = (String) DateFormat.format("MM", new Date());
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so this is one below that index: in March MONTH is 2 and
        // month becomes "1", in January it becomes "-1".
        month = String.valueOf(calendar.get(Calendar.MONTH) - 1);
        calendar.get(Calendar.MONTH);
        List<String> yearList = new ArrayList<>();
        // Fills a local list with every year from 2009 through the current one inclusive. y is a
        // field and is not reset here, so for a current year Y it grows by Y−2009+1 on each view
        // creation.
        for (int i = 2009; i <= currnet_year; i++) {
            yearList.add(String.valueOf(i));
            y++;
        }

        return  view;
    }

    /**
     * Sets a new LinearLayoutManager and animator, replacing the ones set just before in
     * onCreateView.
     */
    private void initview()
    {
        creditNoteFrag.setLayoutManager(new LinearLayoutManager(getActivity()));
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Shows the progress dialog and enqueues the credit-note query; Retrofit runs the callback on
     * the main thread. When the status is "1", the whole list is replaced by a new adapter. Any
     * other status, or a missing body, only hides the dialog and leaves the previous list on
     * screen.
     */
    private void getServiceResponseData(String months,String  year,String status,String name){

        Log.d("month",months);
        Log.d("month",year);
        initProgressDialog();
        InterfaceApi interfaceApi = ApiClient.getClient().create(InterfaceApi.class);
        interfaceApi.getCreditNote(ApiClient.Apikey,months,year,status,name).enqueue(new Callback<Credit_model>() {
            @Override
            public void onResponse(Call<Credit_model> call, Response<Credit_model> response) {
                Credit_model credit_model = response.body();

                // An HTTP error status gives a null body, so the null test must come before
                // getStatus is read.
                if (credit_model != null && credit_model.getStatus().equals("1"))
                {

                    creditNoteAdapter = new CreditNoteAdapter(getActivity(),credit_model);
                    creditNoteFrag.setAdapter(creditNoteAdapter);
                    creditNoteAdapter.notifyDataSetChanged();
                    stopProgressDialog();
                }
                else
                {
                    stopProgressDialog();
                }


            }

            @Override
            public void onFailure(Call<Credit_model> call, Throwable t) {

                Log.d("failure",t.toString());
                stopProgressDialog();
                // The reply can arrive after the fragment is detached; getActivity is then null,
                // and the toast is skipped.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * The list action vibrates, then replaces the content of frag_container with a new
     * SearchingCreditFragment using a slide-up animation, and consumes the event. Every other item
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_list: {

                Utils.vibrate(getActivity());
                Fragment searchListFrag = new SearchingCreditFragment();
                Utils.switchFragmentWithAnimation(R.id.frag_container, searchListFrag,
                        getActivity(), null, Utils.AnimationType.SLIDE_UP);
                return true;

            }

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The search_list menu supplies the action_list item handled in onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search_list, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    ///progrss bar///
    private void initProgressDialog() {

        // A refresh during a load finds the dialog already showing, so it is not shown a second
        // time.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);

    }

    /**
     * stop progress dialog
     **/
    private void stopProgressDialog() {
        // Dismisses only a visible dialog, so a second stop call after a failure and a late reply
        // does nothing.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Binds one server reply's list of credit notes to rows. Each row shows the HR, Registrar,
     * Director and Chairman decisions as coloured text. Its View button leads to a detail dialog,
     * where the Director decision is sent and shown at once in that row.
     */
    public class CreditNoteAdapter extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder>{

        private Context mContext;
        private List<Credit_model.Response> creditNote;
        private ArrayList<CreditViewModel> creditViewModelArrayList;
        Boolean starusDecline = false,statusApprove = false;

        public CreditNoteAdapter(Context context,Credit_model creditNoteModel) {

            this.mContext = context;
            // Keeps the reply's list as given; getItemCount and onBindViewHolder both index it.
            this.creditNote = creditNoteModel.getResponse();
        }

        ///this is for xml view///
        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_credit_note_adapter,parent,false);
            final MyViewHOlder myViewHOlder = new MyViewHOlder(view);
            return myViewHOlder;
        }

        ///this is for adapter data set to textview///
        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {

            final Credit_model.Response credit = creditNote.get(position);
            holder.personName.setText(credit.getEmp_name());
            // Recycled holders still hold the last row's text, so each multi-line cell is cleared
            // before appending.
            holder.CreditDate.setText("");
            // Comma-separated values become one line each, and every line ends with a newline:
            // "a,b" shows as "a\nb\n". The credit types in the next cell are split the same way.
            splitedString = credit.getCradit_dates().split(",");
            for(int k = 0;k<splitedString.length;k++)
            {
                holder.CreditDate.append(splitedString[k]+"\n");
            }
            holder.Credit.setText("");
            String[] creditdata =  credit.getCredit_date_type().split(",");
            for(int k = 0;k<creditdata.length;k++) {
                holder.Credit.append(creditdata[k] + "\n");
            }
            holder.Department.setText(credit.getDept());
            holder.NoOfDays.setText(credit.getDay());
            holder.designation.setText(credit.getDesig());
            holder.Register.setText(credit.getStatus3());

            // The approval phrase is tested first, so text holding both phrases gets the approval
            // colour. "Declined By Registrar" gives red, and any other text, such as a pending
            // state, gives blue. The Director, HR and Chairman cells below follow the same rule
            // with their own phrases.
            if(credit.getStatus3().contains("Approved By Registrar"))
            {
                holder.Register.setTextColor(Color.parseColor("#2fa881"));
            }else if(credit.getStatus3().contains("Declined By Registrar"))
            {
                holder.Register.setTextColor(Color.RED);
            }else
            {
                holder.Register.setTextColor(Color.BLUE);
            }

            holder.Director.setText(credit.getStatus2());

            if(credit.getStatus2().contains("Approved By Director"))
            {
                holder.Director.setTextColor(Color.parseColor("#2fa881"));
            }else if(credit.getStatus2().contains("Declined By Director"))
            {
                holder.Director.setTextColor(Color.RED);
            }else
            {
                holder.Director.setTextColor(Color.BLUE);
            }

            holder.Hr.setText(credit.getStatus1());

            if(credit.getStatus1().contains("Approved By HR"))
            {
                holder.Hr.setTextColor(Color.parseColor("#2fa881"));
            }else if(credit.getStatus1().contains("Declined By HR"))
            {
                holder.Hr.setTextColor(Color.RED);
            }else
            {
                holder.Hr.setTextColor(Color.BLUE);
            }
            holder.Chairman.setText(credit.getStatus4());
            if(credit.getStatus4().contains("Approved By Chairman"))
            {
                holder.Chairman.setTextColor(Color.parseColor("#2fa881"));
            }else if(credit.getStatus4().contains("Declined By Chairman"))
            {
                holder.Chairman.setTextColor(Color.RED);
            }else
            {
                holder.Chairman.setTextColor(Color.BLUE);
            }

            ////View button loads the credit note details//

            holder.View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The detail request is only made when Utils.isConnected reports a connection;
                    // otherwise a toast explains why nothing opens.
                    if (Utils.isConnected(getActivity())) {

                        // Passes the position and holder captured when this row was bound, so the
                        // dialog's decision is written into that holder.
                        gettingView(position,holder);
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });


        }

        /**
         * Looks up the row's credit id and asks the server for that note's details. Status "1"
         * opens ViewDialoge. Any other status only logs the server message, and a failed request
         * only prints the error, so in those cases the user sees no change.
         */
        void gettingView(final int position,final MyViewHOlder holder)
        {
            final Credit_model.Response credit = creditNote.get(position);
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            api.getCreditView(ApiClient.Apikey   , credit.getCredit_id()).enqueue(new Callback<ViewCredit_model>() {
                @Override
                public void onResponse(Call<ViewCredit_model> call, Response<ViewCredit_model> response) {
                    final ViewCredit_model credit_model = response.body();
                    // An HTTP error status gives no body; like a failed request, it opens no
                    // dialog.
                    if (credit_model == null) {
                        return;
                    }
                    Log.d("ddddddddd", credit_model.getStatus());
                    if (credit_model.getStatus().equals("1")) {
                        Log.d("@@@@","sucess");
                        ViewDialoge(credit_model,holder,credit);
                    }
                    else
                    {
                        Log.d("ddddddddd", credit_model.getMessage());
                    }


                }

                @Override
                public void onFailure(Call<ViewCredit_model> call, Throwable t) {
                    System.out.println("ddddddddd"+t.toString());
                }
            });
        }
        /**
         * Shows a title-less dialog filled from the first entry of the detail reply only: name,
         * subject, message and the reply comments. The id sent with a decision comes from that
         * detail entry, while the row model and holder come from the list row.
         */
        public void ViewDialoge( final ViewCredit_model credit_models, final MyViewHOlder holder, final Credit_model.Response credit)
        {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.view_credit_note_data);
            TextView tvNameTitle =(TextView)dialog.findViewById(R.id.tvNameTitle);
            TextView    subject =(TextView)dialog.findViewById(R.id.subject);
            TextView  message  =(TextView)dialog.findViewById(R.id.Message);
            TextView Comments =(TextView)dialog.findViewById(R.id.Comments);
            TextView  Approve  =(TextView)dialog.findViewById(R.id.Approve);
            TextView  decline  =(TextView)dialog.findViewById(R.id.decline);
            tvNameTitle.setText( credit_models.getResponse().get(0).getUsername());
            subject.setText( credit_models.getResponse().get(0).getCredit_sub());
            message.setText("Message : " + credit_models.getResponse().get(0).getCredit_sir());
            Comments.setText( credit_models.getResponse().get(0).getCredit_reply());


            // This id, taken from the detail reply, is what sendingStatus posts, not the id of the
            // list row.
            final String  credit_id  =  credit_models.getResponse().get(0).getCredit_id();

            Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Utils.isConnected(getActivity())) {
                        // The row's Director cell is updated before the server answers. If the
                        // request fails, sendingStatus rebinds the rows, which shows the stored
                        // status again.
                        holder.Director.setText("Approved By Director");
                        holder.Director.setTextColor(Color.parseColor("#2fa881"));
                        sendingStatus(credit_id,"approve",credit);
                        // The dialog closes as soon as the request is enqueued; the server's
                        // answer arrives later in sendingStatus.
                        dialog.dismiss();

                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Utils.isConnected(getActivity())) {
                        // Mirrors Approve: red "Declined By Director" text in the row and the
                        // value "declined" sent to the server.
                        holder.Director.setText("Declined By Director");
                        holder.Director.setTextColor(Color.RED);
                        sendingStatus(credit_id,"declined",credit);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });


            // No dismiss listener is set, so closing the dialog any other way sends nothing and
            // leaves the row as it was.
            dialog.show();

        }
        /**
         * Posts "approve" or "declined" for one credit id. A reply is logged as JSON, and no list
         * reload follows. A granted decision is stored in the row; a failed request, a reply
         * without a body or a status other than "1" toasts "Failure" and rebinds the rows.
         */
        void sendingStatus(String credit_id,String status,Credit_model.Response credit)
        {
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Log.d("id",credit_id);
            Log.d("id",status);
            api.sentCreditStatus(ApiClient.Apikey,credit_id,status).enqueue(new Callback<Credit_model >() {
                @Override
                public void onResponse(Call<Credit_model> call, Response<Credit_model> response) {
                    Credit_model credit_model = response.body();
                    Log.d("ddddddd", "result" + new Gson().toJson(response.body()));
                    // A null body, from an HTTP error, is tested before getStatus so the failure
                    // branch handles it without reading the status.
                    if (credit_model == null || !credit_model.getStatus().equals("1")) {
                        // Uses the adapter's stored context rather than getActivity, so this toast
                        // does not depend on the fragment still being attached.
                        Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                    } else {
                        // Writing the decision into the row model keeps it shown when the row is
                        // rebound later, for example after scrolling. Only "approve" maps to the
                        // approved text, and any other status string maps to the declined text.
                        credit.setStatus2(status.equals("approve") ? "Approved By Director" : "Declined By Director");
                    }

                }

                @Override
                public void onFailure(Call<Credit_model> call, Throwable t) {
                    System.out.println("ddddddddd" +t.toString());
                    Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                }
            });
        }



        @Override
        public long getItemId(int position) {
            // Keeps the default RecyclerView.Adapter behaviour, which reports no stable ids.
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            // The default view type is used for every position, so all rows share the single
            // layout inflated in onCreateViewHolder.
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // One row per entry in the reply's list.
            return  creditNote.size();
        }

        /**
         * Looks up each cell of approve_credit_note_adapter once, so binding does not repeat
         * findViewById. Note that the Credit field reads the view with id Credits.
         */
        public class MyViewHOlder extends   RecyclerView.ViewHolder {
             private TextView personName;
            private TextView CreditDate;
            private TextView Credit;
            private TextView NoOfDays;
            private TextView Register;
            private TextView Approve;
            private TextView designation;
            private TextView Department;
            private TextView decline;
            private TextView Director;
            private TextView Hr;
            private TextView Chairman;
            private TextView View;

            public MyViewHOlder(View itemView) {
                super(itemView);
                personName = (TextView)itemView.findViewById(R.id.personName);
                CreditDate =(TextView)itemView.findViewById(R.id.CreditDate);
                Credit =(TextView)itemView.findViewById(R.id.Credits);
                NoOfDays =(TextView)itemView.findViewById(R.id.NoOfDays);
                Register =(TextView)itemView.findViewById(R.id.Register);
                Approve  =(TextView)itemView.findViewById(R.id.Approve);
                designation  =(TextView)itemView.findViewById(R.id.designation);
                Department  =(TextView)itemView.findViewById(R.id.Department);
                decline  =(TextView)itemView.findViewById(R.id.decline);
                Director  =(TextView)itemView.findViewById(R.id.Director);
                Hr  =(TextView)itemView.findViewById(R.id.Hr);
                Chairman  =(TextView)itemView.findViewById(R.id.Chairman);
                View  =(TextView)itemView.findViewById(R.id.View);



            }
        }

        private void StatusTextChange(final MyViewHOlder holder)
        {
        }

    }

}
