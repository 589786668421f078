/*
 * Fetches a list of pending certificate requests from the server and shows them in a RecyclerView
 * through the inner CreditNoteAdapter. The list request always sends the year "2018", an empty
 * month and user name, and the action "1". It runs when the view is created and again on each
 * swipe-to-refresh. Each row shows the Director, TPO and HOD status text, coloured by what that
 * text contains. Approve and Decline change the Director text on screen at once and then post the
 * decision, keeping or reverting it by the reply. One ProgressDialog covers both the list request
 * and the decision request.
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
import com.CALVAFEN.director.model.ApproveVtCertificateModel;
import com.CALVAFEN.director.model.Credit_model;
import com.CALVAFEN.director.model.Models;
import com.CALVAFEN.director.model.ViewCredit_model;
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

public class ApprovePendingCertificateFrag extends Fragment {

    private Toolbar toolbar;
    private Context mContext;
    /**
     * Holds Rxmodel rows but is not read or written by the code shown here.
     */
    public  List<Rxmodel> rxlist;
    SwipeRefreshLayout swipeRefreshLayout;
    String year,month_name, month, month_value;
    /**
     * Set by the Approve and Decline click handlers to the clicked row's id just before that id is
     * passed to getData.
     */
    String vt_id="";
    String url ="";
    String id ="";

    private RecyclerView creditNoteFrag;
    /**
     * Never assigned; the rows actually shown live in the adapter's own list.
     */
    private List<ApproveVtCertificateModel.Response> albumList;
    private CreditNoteAdapter creditNoteAdapter;
    /**
     * Shared between the list request and the adapter's decision request, so whichever reply comes
     * first hides it for both.
     */
    private  ProgressDialog pDialog;
    Credit_model.Response creditResponse;
    /**
     * Static option lists for spinners; no spinner in the code shown here reads them.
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
    private static final String[] spi_month  = {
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
     * Two-digit month codes in calendar order: index 0 gives "01" and index 11 gives "12".
     */
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08", "09","10", "11", "12"};
    Spinner spinner_mont,spinner_on_duty,spinner_other,spinner_year;
    int y=0;
    int currnet_year;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pDialog must exist before initview runs, because initview starts a request that shows
        // the dialog at once.
        View view = inflater.inflate(R.layout.approve_vt_certificate_frag, container, false);
        creditNoteFrag = (RecyclerView) view.findViewById(R.id.creditNoteFrag);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // The dialog has not been shown yet at this point, so this call changes nothing.
        stopProgressDialog();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(layoutManager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());

        setHasOptionsMenu(true);

        // Sets its own LayoutManager and animator, which replace the ones set just above, and then
        // starts the first load.
        initview();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on and then off straight away in refreshList, so it hides
                // before the reply arrives; only the progress dialog stays up while the request
                // runs.
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            private void refreshList() {
                swipeRefreshLayout.setRefreshing(false);
                getServiceResponseData("2018", "","", "1");
            }
        });
        return view;
    }
    private void initview() {
        creditNoteFrag.setLayoutManager(new LinearLayoutManager(getActivity()));
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData("2018", "","", "1");
    }

    /**
     * Sends the list query asynchronously; the callbacks run later on the main thread, possibly
     * after the fragment has left its activity.
     */
    private void getServiceResponseData(String year, String month, String username, String action) {

        initProgressDialog();
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        api.approvePendingCertificateNote(ApiClient.Apikey,year,month,username,action).enqueue(new Callback<ApproveVtCertificateModel>() {
            @Override
            public void onResponse(Call<ApproveVtCertificateModel> call, Response<ApproveVtCertificateModel> response) {
                // A body of null (for example on a non-2xx reply) or a status other than "1"
                // leaves the current adapter and rows unchanged.
                ApproveVtCertificateModel approveVtCertificateModel = response.body();
                System.out.println("  ALICE  ");
                if (approveVtCertificateModel != null && approveVtCertificateModel.getStatus().equals("1")) {

                    // Each successful load builds a new adapter, so any row state held only in the
                    // old adapter is dropped.
                    creditNoteAdapter = new CreditNoteAdapter(getActivity(), approveVtCertificateModel);
                    creditNoteFrag.setAdapter(creditNoteAdapter);
                    stopProgressDialog();

                } else {

                    System.out.println("  WELCOME  ");
                    stopProgressDialog();
                }

            }
            @Override
            public void onFailure(Call<ApproveVtCertificateModel> call, Throwable t) {
                Log.d("failure", t.toString());
                stopProgressDialog();
                // Guards the Toast, which needs a Context that is null once the fragment is
                // detached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void initProgressDialog() {
        // Skips show() when the dialog is already up, so overlapping requests do not show it
        // twice.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        // Makes the dialog cancelable by Back after its first use, overriding setCancelable(false)
        // from onCreateView.
        pDialog.setCancelable(true);
    }
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Binds one row per ApproveVtCertificateModel.Response and sends the Director's approve or
     * decline decision for a row; it reads and writes the fragment's vt_id and pDialog.
     */
    public class CreditNoteAdapter extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder> {
        private Context mContext;
        private List<ApproveVtCertificateModel.Response> creditNote;
        private ArrayList<ApproveVtCertificateModel> creditViewModelArrayList;
        Boolean statusApprove = false, starusDecline = false;

        public CreditNoteAdapter(Context mContext, ApproveVtCertificateModel approveVtCertificateModel) {

            this.mContext = mContext;
            // The adapter keeps the model's response list itself, so later updates to a row object
            // change what a rebind shows.
            creditNote= approveVtCertificateModel.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_vt_cetificate_adapter, parent, false);
            return new MyViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, int position) {
            final ApproveVtCertificateModel.Response CreditNoteList = creditNote.get(position);

            holder.personName.setText(CreditNoteList.getName());
            holder.Location.setText(CreditNoteList.getAddress());
            holder.FromDate.setText(CreditNoteList.getFromdate());
            holder.NoOfDays.setText(CreditNoteList.getTotalday());
            holder.ToDays.setText(CreditNoteList.getTodate());

            // The Director text decides which action buttons show: approved hides Approve,
            // declined hides Decline, and any other text shows both. The checks use contains, so
            // the text only has to include the phrase.
            holder.Director.setText(CreditNoteList.getDirector_status_1());
            if (CreditNoteList.getDirector_status_1().contains("Approved By Director")) {
                holder.Director.setTextColor(Color.parseColor("#2fa881"));
                holder.Approve.setVisibility(View.GONE);
                holder.decline.setVisibility(View.VISIBLE);
            }
            else if (CreditNoteList.getDirector_status_1().contains("Declined By Director")) {
                holder.Director.setTextColor(Color.RED);
                holder.Approve.setVisibility(View.VISIBLE);
                holder.decline.setVisibility(View.GONE);
            }
            else {
                holder.Director.setTextColor(Color.BLUE);
                holder.Approve.setVisibility(View.VISIBLE);
                holder.decline.setVisibility(View.VISIBLE);
            }

            // The TPO and HOD statuses only pick a colour (approved, declined or other); they
            // never change which buttons show.
            holder.TPO.setText(CreditNoteList.getTpo_status_1());
            if (CreditNoteList.getTpo_status_1().contains("Approved By TPO")) {
                holder.TPO.setTextColor(Color.parseColor("#2fa881"));
            }
            else if (CreditNoteList.getTpo_status_1().contains("Declined By TPO")) {
                holder.TPO.setTextColor(Color.RED);
            }
            else {
                holder.TPO.setTextColor(Color.BLUE);
            }
            holder.HOD.setText(CreditNoteList.getHod_status_1());
            if (CreditNoteList.getHod_status_1().contains("Approved By HOD")) {
                holder.HOD.setTextColor(Color.parseColor("#2fa881"));
            }
            else if (CreditNoteList.getHod_status_1().contains("Declined By HOD")) {
                holder.HOD.setTextColor(Color.RED);
            }
            else {
                holder.HOD.setTextColor(Color.BLUE);
            }

            // The listeners are set again on every bind and capture this row object and holder, so
            // a recycled holder always acts on the row it was last bound to.
            holder.Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vt_id = CreditNoteList.getVtid();
                    Utils.vibrate(getActivity());
                    // Updates the text before the server replies; the buttons stay as they are
                    // until the row is bound again.
                    holder.Director.setText("Approved By Director");
                    holder.Director.setTextColor(Color.parseColor("#2fa881"));
                    getData(vt_id,"approve", "", CreditNoteList);
                }
            });
            holder.decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vt_id = CreditNoteList.getVtid();
                    Utils.vibrate(getActivity());
                    holder.Director.setText("Declined By Director");
                    holder.Director.setTextColor(Color.RED);
                    getData(vt_id,"decline", "", CreditNoteList);
                }
            });

        }
        /**
         * approve is sent as "approve" or "decline"; callers pass an empty remark.
         */
        private void getData(String vt_id, final String approve,String remark, final ApproveVtCertificateModel.Response row) {
            initProgressDialog();
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            api.approvedecline(ApiClient.Apikey,vt_id , approve, remark).enqueue(new Callback<Models>() {
                @Override
                public void onResponse(Call<Models> call, Response<Models> response) {
                    Models models = response.body();
                    System.out.println("  ALICE  ");
                    stopProgressDialog();
                    // With no body or no attached activity, notifyDataSetChanged rebinds every row
                    // from the model, whose status was never changed, so the on-screen text from
                    // the click goes back to the stored status.
                    if (models == null || getActivity() == null) {
                        notifyDataSetChanged();
                        return;
                    }
                    if (models.getStatus().equals("1")){
                        // Writes the status into the row model so later rebinds keep it; for
                        // example, after "approve" the stored text becomes "Approved By Director"
                        // and the next bind hides Approve.
                        row.setDirector_status_1(approve.equals("approve") ? "Approved By Director" : "Declined By Director");

                        Toast.makeText(getActivity(), models.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        stopProgressDialog();

                    }
                    else {

                        // Joins the message and status with no separator: a message "Failed" with
                        // status "0" shows "Failed0". The rebind that follows restores the stored
                        // status text on screen.
                        Toast.makeText(getActivity(), models.getMessage().toString()+ models.getStatus(), Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        stopProgressDialog();
                    }
                }
                @Override
                public void onFailure(Call<Models> call, Throwable t) {
                    Log.d("failure", t.toString());
                    stopProgressDialog();
                    // Rebinds from the unchanged model, undoing the text set in the click handler.
                    notifyDataSetChanged();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        /**
         * Builds a title-less dialog from the first entry of a ViewCredit_model response, so that
         * response must hold at least one entry. Approve sends "approve" and Decline sends
         * "declined" through sendingStatus.
         */
        public void ViewDialoge(ViewCredit_model credit_model, final MyViewHOlder holder) {
            final Dialog dialogDetails = new Dialog(mContext);
            dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDetails.setContentView(R.layout.view_credit_note_data);

            TextView nameTitle = (TextView) dialogDetails.findViewById(R.id.tvNameTitle);
            final TextView subject = (TextView) dialogDetails.findViewById(R.id.subject);
            final TextView message = (TextView) dialogDetails.findViewById(R.id.Message);
            TextView comments = (TextView) dialogDetails.findViewById(R.id.Comments);

            TextView approve = (TextView) dialogDetails.findViewById(R.id.Approve);
            TextView declineButton = (TextView) dialogDetails.findViewById(R.id.decline);

            nameTitle.setText(credit_model.getResponse().get(0).getUsername());

            subject.setText(credit_model.getResponse().get(0).getCredit_sub());
            message.setText("Message : " + credit_model.getResponse().get(0).getCredit_sir());
            comments.setText(credit_model.getResponse().get(0).getCredit_reply());
            final String credit_id = credit_model.getResponse().get(0).getCredit_id();


            approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());

                    // The decision is sent and the dialog closed only when Utils.isConnected
                    // reports a connection; otherwise the dialog stays open after the Toast.
                    if (Utils.isConnected(getActivity())) {
                        holder.Director.setText("Approved By Director");
                        holder.Director.setTextColor(Color.parseColor("#2fa881"));
                        sendingStatus(credit_id, "approve");
                        dialogDetails.dismiss();

                    } else {
                        Toast.makeText(getActivity(),"Please check internet connection",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());
                    if(Utils.isConnected(getActivity())) {
                        holder.Director.setText("Declined By Director");
                        holder.Director.setTextColor(Color.RED);
                        sendingStatus(credit_id, "declined");
                        dialogDetails.dismiss();
                    }else {
                        Toast.makeText(getActivity(),"Please check internet connection",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogDetails.show();
        }

        /**
         * Posts a status for a credit id without the progress dialog; the reply is only logged as
         * JSON through Gson and nothing on screen changes afterwards.
         */
        void sendingStatus(String id, String status) {
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Log.d("id", id);
            Log.d("id", status);
            api.sentCreditStatus(ApiClient.Apikey, id, status).enqueue(new Callback<Credit_model>() {
                @Override
                public void onResponse(Call<Credit_model> call, Response<Credit_model> response) {
                    Log.d("ddddddd","result"+ new Gson().toJson(response.body()));

                }

                @Override
                public void onFailure(Call<Credit_model> call, Throwable t) {
                    System.out.println("ddddddddd" + t.toString());
                }
            });
        }
        @Override
        public int getItemCount() {
            // Row count is the size of the list taken from the response given to the constructor.
            return creditNote.size();
        }
        public class MyViewHOlder extends RecyclerView.ViewHolder {
            /**
             * A field named View hides the android.view.View type inside this class, so the
             * listener below must use the full class name.
             */
            private TextView personName,Location,NoOfDays,Director,Approve,ToDays,FromDate,decline,HOD,TPO,View;


            public MyViewHOlder(View view) {
                super(view);
                personName = (TextView) view.findViewById(R.id.personName);
                // Each field is bound to the id written here, which can differ from its name; for
                // example, Director shows R.id.Register and HOD shows R.id.Director.
                Location = (TextView) view.findViewById(R.id.CreditDate);
                NoOfDays = (TextView) view.findViewById(R.id.NoOfDays);
                Director = (TextView) view.findViewById(R.id.Register);
                Approve = (TextView) view.findViewById(R.id.Approve);
                ToDays = (TextView) view.findViewById(R.id.designation);
                FromDate = (TextView) view.findViewById(R.id.Department);
                decline = (TextView) view.findViewById(R.id.decline);
                HOD = (TextView) view.findViewById(R.id.Director);
                TPO = (TextView) view.findViewById(R.id.Hr);
                View = (TextView) view.findViewById(R.id.View);


                View.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        Utils.vibrate(getActivity());
                        // Reads the position when the click happens, not when the row was bound,
                        // so it follows rows that have since moved.
                        showUploadAlertDialog(mContext,getAdapterPosition());
                    }
                });


            }

        }
        /**
         * Shows the row's URL in a WebView inside an AlertDialog with no buttons, using
         * JavaScript, built-in zoom, overview mode and a wide viewport.
         */
        private void showUploadAlertDialog(Context mContext, int adapterPosition) {
            ApproveVtCertificateModel.Response model = creditNote.get(adapterPosition);

            AlertDialog.Builder aletBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.stu_notice_upload_perticular, null);
            aletBuilder.setView(view);


            WebView webView = (WebView) view.findViewById(R.id.webView1);

            webView.loadUrl(model.getUrl());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);

            aletBuilder.create().show();

        }
        private void StatusTextChange(MyViewHOlder holder) {

        }

    }
}
