/*
 * Loads a list of pending TC requests from the server and lets the user approve or decline each
 * one, or open its document. On creation and on each swipe-to-refresh, getServiceResponseData asks
 * for page "1". When the reply status is "1", it replaces the RecyclerView adapter with a new
 * CreditNoteAdapter built from the reply. Tapping Approve or Decline on a row changes the row's
 * status text at once and posts the decision through getData. getData's reply either saves the new
 * status in the row model or rebinds the list back to the stored status. One fragment-owned
 * ProgressDialog is shown before each getServiceResponseData and getData request and hidden in
 * each of their callback branches.
 */
package com.CALVAFEN.director.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.ApproveTCModel;
import com.CALVAFEN.director.model.ApproveVtCertificateModel;
import com.CALVAFEN.director.model.Credit_model;
import com.CALVAFEN.director.model.Models;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callbacks share the fragment's state: pDialog and the RecyclerView are set in onCreateView and
 * used by every later request, and the adapter reaches them through the outer instance.
 */
public class ApprovePending_TC_Frag extends Fragment{
    private Context mContext;
    private RecyclerView creditNoteFrag;
    private CreditNoteAdapter creditNoteAdapter;
    public List<Rxmodel> rxlist;
    private List<ApproveVtCertificateModel. Response> albumList;
    Credit_model.Response creditResponse;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created once per view in onCreateView and reused for every request, so initProgressDialog
     * and stopProgressDialog must not run before onCreateView.
     */
    private ProgressDialog pDialog;
    Spinner spinner_year, spinner_mont, spinner_on_duty, spinner_other;
    private Toolbar toolbar;
    /**
     * Holds the id of the row whose Approve or Decline was tapped last; the request itself gets
     * the id as a parameter.
     */
    String tc_id="";
    String url ="";

    String id ="";



    public ApprovePending_TC_Frag(){

    }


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
            "2018",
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
            "December",

    };

    String year;
    int currnet_year;
    String month,month_value,month_name;
    /**
     * Two-digit month numbers that match spi_month by index, so index 0 pairs "01" with "January"
     * and index 11 pairs "12" with "December".
     */
    String[] montdata ={"01","02","03","04","05","06","07","08","09","10","11","12"};
    int y =0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)

    {
        View rootview = inflater.inflate(R.layout.approve_vt_certificate_frag, container, false);
        creditNoteFrag = (RecyclerView) rootview.findViewById(R.id.creditNoteFrag);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // The dialog was just built and is not showing, so this call has no effect here.
        stopProgressDialog();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(llm);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());

        setHasOptionsMenu(true);

        // Runs before swipeRefreshLayout is looked up, which works because the load path never
        // touches the swipe layout; it also replaces the layout manager set just above with a new
        // one.
        initview();

        //swipe refresh
        swipeRefreshLayout = (SwipeRefreshLayout) rootview.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched on and then cleared at once inside refreshList, before
                // the request starts. Progress is then shown only by the ProgressDialog.
                swipeRefreshLayout.setRefreshing(true);

                refreshList();
            }

            private void refreshList() {
                swipeRefreshLayout.setRefreshing(false);
                String i="1";
                // A refresh always reloads page "1", the same page as the first load, so there is
                // no paging beyond it here.
                getServiceResponseData(i);
            }
        });
        return rootview;
    }


    private void initview() {
        creditNoteFrag.setLayoutManager(new LinearLayoutManager(getActivity()));
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        String i="1";
        getServiceResponseData(i);

    }




    private void getServiceResponseData(String page) {
        initProgressDialog();
        InterfaceApi apiServices = ApiClient.getClient().create(InterfaceApi.class);
        // The request carries the shared ApiClient.Apikey and the page string. Retrofit runs it
        // off the main thread and delivers both callbacks on the main thread.
        Call<ApproveTCModel> userCall = apiServices.approvePendingTC(ApiClient.Apikey,page);
        userCall.enqueue(new Callback<ApproveTCModel>() {
            @Override
            public void onResponse(Call<ApproveTCModel> call, Response<ApproveTCModel> response) {
                ApproveTCModel user = response.body();

                System.out.println("  SRISHTI  ");
                // Only status "1" builds a new adapter. Any other status, or a null body, keeps
                // whatever adapter was already attached, so a failed refresh leaves the old rows
                // on screen.
                if(user != null && user.getStatus().equals("1"))
                {
                    // Each successful load makes a fresh adapter from the whole reply, so rows
                    // from an earlier load, and any status text changed locally in them, are
                    // dropped.
                    creditNoteAdapter = new CreditNoteAdapter(getActivity() ,user);
                    creditNoteFrag.setAdapter(creditNoteAdapter);
                    stopProgressDialog();

                }
                else
                {
                    System.out.println("  WELCOME  ");
                    stopProgressDialog();
                }
            }
            @Override
            public void onFailure(Call<ApproveTCModel> call, Throwable t) {
                Log.d("failure", t.toString());
                stopProgressDialog();
                // The reply can arrive after the fragment is detached, when getActivity() returns
                // null; the toast is then skipped but the dialog is still dismissed.
                if(getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    private void initProgressDialog(){
        if(!(pDialog.isShowing())) {
            pDialog.show();
        }
        // After the first request the dialog stays cancelable for the life of the view, overriding
        // the setCancelable(false) made in onCreateView.
        pDialog.setCancelable(true);
    }




    /**
     * Dismisses only when the dialog is showing, so calling it from several callbacks, or before
     * any request, does nothing extra.
     */
    private void stopProgressDialog(){
        if(pDialog.isShowing()){
            pDialog.dismiss();
        }
    }


    /**
     * Binds one row per entry of the reply's response list. Each row's buttons post a decision
     * through getData, and its View button opens the entry's URL.
     */
    public class CreditNoteAdapter extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder> {

        private Context mContext;
        private List<ApproveTCModel.Response> creditNote;
        Boolean statusApprove = false, starusDecline = false;
        private  ArrayList<ApproveTCModel> creditViewModelArrayList;

        /**
         * Keeps the reply's list itself; item count, positions and the status saved by getData all
         * work on this list.
         */
        public CreditNoteAdapter(Context context, ApproveTCModel list) {
            this.mContext = context;
            creditNote = list.getResponse();
        }


        public class MyViewHOlder extends RecyclerView.ViewHolder {

            private TextView personName, FromDate, Approve, View, ToDays, NoOfDays, Location, TPO, HOD, Director, decline;


            public MyViewHOlder(android.view.View itemView) {
                super(itemView);
                personName = (TextView) itemView.findViewById(R.id.personName);

                Approve = (TextView) itemView.findViewById(R.id.Approve);
                decline = (TextView) itemView.findViewById(R.id.decline);
                // The status TextView is stored in the field named HOD although it comes from
                // R.id.Director; onBindViewHolder and the button taps write the status text there.
                HOD = (TextView) itemView.findViewById(R.id.Director);
                View = (TextView) itemView.findViewById(R.id.View);


                View.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        Utils.vibrate(getActivity());
                        // The position is read at tap time with getAdapterPosition, so it follows
                        // the row's current place in the list rather than the place it was bound
                        // at.
                        showUploadAlertDialog(mContext, getAdapterPosition());
                    }
                });


            }
        }


        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            android.view.View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.approve_cc_cetificate_adapter, parent, false);
            return new MyViewHOlder(itemView);
        }



        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {
            final ApproveTCModel.Response CreditNoteList = creditNote.get(position);

            holder.personName.setText(CreditNoteList.getName());
            holder.HOD.setText(CreditNoteList.getTc_status_name());


            // Colour follows the stored status text: text containing "Approved" turns green, text
            // containing "Declined" turns red, and anything else is blue. For example, "Declined
            // By Director" shows red. "Approved" is checked first, so text holding both words
            // shows green.
            if (CreditNoteList.getTc_status_name().contains("Approved")) {
                holder.HOD.setTextColor(Color.parseColor("#2fa881"));

            } else if (CreditNoteList.getTc_status_name().contains("Declined")) {
                holder.HOD.setTextColor(Color.RED);
            } else {
                holder.HOD.setTextColor(Color.BLUE);
            }

            // The row shows the new status as soon as it is tapped, before the server replies. A
            // refused or failed request shows a toast and rebinds the rows to their stored status.
            holder.Approve.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    // Copies the row's id into the fragment field tc_id as well as passing it to
                    // getData.
                    tc_id= CreditNoteList.getTc_id();
                    Utils.vibrate(getActivity());
                    holder.HOD.setText("Approved By Director");
                    holder.HOD.setTextColor(Color.parseColor("#2fa881"));
                    getData(tc_id,"approve", CreditNoteList);
                }
            });

            holder.decline.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View view) {
                    tc_id= CreditNoteList.getTc_id();
                    Utils.vibrate(getActivity());
                    holder.HOD.setText("Declined By Director");
                    holder.HOD.setTextColor(Color.RED);
                    getData( tc_id,"decline", CreditNoteList);
                }
            });

        }
        /**
         * Posts the decision (value "approve" or "decline") for one TC id and keeps the row model
         * in step with the reply. It needs the row model so that a success can be stored there and
         * survive later rebinds.
         */
        private void getData(String tc_id, String value, final ApproveTCModel.Response row) {
            initProgressDialog();
            InterfaceApi apiServices = ApiClient.getClient().create(InterfaceApi.class);
            Call<Models> userCall = apiServices.approvedeclineTC(ApiClient.Apikey, tc_id,value);
            userCall.enqueue(new Callback<Models>() {
                @Override
                public void onResponse(Call<Models> call, Response<Models> response) {
                    Models user = response.body();
                    // A null body or a detached fragment counts as not applied:
                    // notifyDataSetChanged rebinds every row from its stored status, undoing the
                    // text set on tap.
                    if(user == null || getActivity() == null) {
                        notifyDataSetChanged();
                        stopProgressDialog();
                        return;
                    }

                    System.out.println("  SRISHTI  ");
                    if(user.getStatus().equals("1")) {
                        // Saving the new text in the row model makes later binds, such as after
                        // scrolling, show the same text and colour as the tap did. "approve" maps
                        // to "Approved By Director" and any other value to "Declined By Director".
                        row.setTc_status_name(value.equals("approve") ? "Approved By Director" : "Declined By Director");
                        Toast.makeText(getActivity(),
                                user.getMessage().toString(),
                                Toast.LENGTH_SHORT).show();

                        stopProgressDialog();



                    }
                    else
                    {
                        // Shows the server message with the status string appended right after it,
                        // with no separator.
                        Toast.makeText(getActivity(),
                                user.getMessage().toString()+user.getStatus(),
                                Toast.LENGTH_SHORT).show();
                        // Rebinding restores the row's text and colour from its unchanged stored
                        // status.
                        notifyDataSetChanged();
                        stopProgressDialog();
                    }
                }
                @Override
                public void onFailure(Call<Models> call, Throwable t) {
                    Log.d("failure", t.toString());
                    stopProgressDialog();
                    // A network failure also rebinds, so the row goes back to its stored status
                    // before the toast.
                    notifyDataSetChanged();
                    if(getActivity() != null) {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


        /**
         * Builds a detail dialog for a credit entry. Its Approve and Decline buttons first check
         * connectivity, then write the new status into the given holder and post it through
         * sendingStatus. Without a connection only a toast is shown and the dialog stays open.
         */
        public void ViewDialoge(final  Credit_model credit_model, final MyViewHOlder holder) {


            final Dialog dialogDetails = new Dialog(mContext);
            dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDetails.setContentView(R.layout.view_credit_note_data);

            TextView Name = (TextView) dialogDetails.findViewById(R.id.tvNameTitle);
            TextView fromDate = (TextView) dialogDetails.findViewById(R.id.subject);
            TextView ToDate = (TextView) dialogDetails.findViewById(R.id.Message);
            TextView NoOfDays = (TextView) dialogDetails.findViewById(R.id.Comments);
            TextView Approve = (TextView) dialogDetails.findViewById(R.id.Approve);
            TextView Decline = (TextView) dialogDetails.findViewById(R.id.decline);


            // Only the first entry of the credit reply is used; the id is read once, when the
            // dialog is built.
            final String id = credit_model.getResponse().get(0).getCredit_id();

            Approve.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    Utils.vibrate(getActivity());
                    if (Utils.isConnected(getActivity())) {

                        holder.Director.setText("Approved By Director");
                        holder.Director.setTextColor(Color.parseColor("#2fa881"));
                        sendingStatus(id,"approve");

                        dialogDetails.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            Decline.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    Utils.vibrate(getActivity());
                    if (Utils.isConnected(getActivity())) {
                        holder.Director.setText("Declined By Director");
                        holder.Director.setTextColor(Color.RED);
                        // Posts "declined" through sendingStatus, while the row buttons post
                        // "decline" through getData.
                        sendingStatus(id,"declined");
                        dialogDetails.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialogDetails.show();


        }



        @Override
        public int getItemCount() {
            // The count comes from the list taken in the constructor, so it changes only when a
            // new adapter is built.
            return creditNote.size();
        }

        /**
         * Opens the row's document URL in a WebView inside an AlertDialog. JavaScript, built-in
         * zoom, overview mode and wide viewport are turned on so that a full page fits and can be
         * zoomed.
         */
        private void showUploadAlertDialog(Context context, int position) {
            final ApproveTCModel.Response lst = this.creditNote.get(position);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            android.view.View view = LayoutInflater.from(context).inflate(R.layout.stu_notice_upload_perticular, null);
            builder.setView(view);
            final WebView docWeb = (WebView) view.findViewById(R.id.webView1);
            docWeb.loadUrl(lst.getUrl());
            docWeb.getSettings().setJavaScriptEnabled(true);
            docWeb.getSettings().setBuiltInZoomControls(true);
            docWeb.getSettings().setLoadWithOverviewMode(true);
            docWeb.getSettings().setUseWideViewPort(true);

            builder.create().show();
        }

        private void StatusTextChange(final MyViewHOlder hoder) {
        }

        /**
         * Posts a credit status without showing the ProgressDialog. The reply is only logged:
         * nothing on screen is updated or undone, whatever the result.
         */
        void sendingStatus(String id, final String status) {


            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);

            Log.d("id", id);
            Log.d("id",status);
            api.sentCreditStatus(ApiClient.Apikey, id,status).enqueue(new Callback<Credit_model>() {
                @Override
                public void onResponse(Call<Credit_model> call, Response<Credit_model> response) {


                    // Serializes the reply body with Gson for the log.
                    Log.d("ddddddd", "result" + new Gson().toJson(response.body()));

                }

                @Override
                public void onFailure(Call<Credit_model> call, Throwable t) {
                    // A failure is printed to standard output only, so text already changed by
                    // ViewDialoge stays as set.
                    System.out.println("ddddddddd" + t.toString());
                }
            });

        }




    }
}
