/*
 * Shows a list of pending CC certificates fetched from a server, and lets each row be approved,
 * declined or opened. getServiceResponseData requests page "1" when the view is created and on
 * every swipe-to-refresh. On a status "1" reply it installs a fresh CreditNoteAdapter over the
 * reply's rows. The adapter binds each row's name and status, colours the status, and sends
 * approve or decline requests through getData. One ProgressDialog owned by the fragment is shown
 * around the list and decision requests and dismissed in each callback branch.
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
import com.CALVAFEN.director.model.ApproveCCModel;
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
 * The adapter is an inner class so it can reach the fragment's activity, progress dialog and
 * shared cc_id field.
 */
public class ApprovePending_CC_Frag extends Fragment {
    private RecyclerView creditNoteFrag;
    private List<ApproveVtCertificateModel.Response> albumList;
    Credit_model.Response creditResponse;
    public List<Rxmodel> rxlist;
    private CreditNoteAdapter creditNoteAdapter;
    /**
     * Created once in onCreateView and reused by every request; the show and dismiss helpers check
     * isShowing, so repeated calls do nothing extra.
     */
    private ProgressDialog pDialog;
    SwipeRefreshLayout swipeRefreshLayout;
    private Context mContext;
    private Toolbar toolbar;
    Spinner spinner_on_duty,spinner_other,spinner_year,spinner_mont;
    int currnet_year;
    String month,year;String month_name,month_value;
    private static final String[] select_leave_type_list = new String[]{ "Select", "Chairman Sir", "Director Sir", "Registrar","Hod"};
    private static final String[] responsibility_given_list = new String[]{ "Select", "Chairman Sir", "Director Sir", "HOD"};
    private static final String[] spi_year = new String[]{ "2009", "2010", "2011", "2012","2013","2014","2015","2016","2017","2018"};
    private static final String[] spi_month = new String[]{ "January", "Fabruary", "March", "April","May","June","July","August","September","October","November","December"};
    /**
     * Each Approve or Decline tap overwrites cc_id with that row's id. The value is also passed as
     * an argument, so a pending request keeps its own id even if another row is tapped.
     */
    String cc_id="";String url="";String id="";
    /**
     * Two-digit month codes in the same order as spi_month, so index 0 pairs "January" with "01"
     * and index 11 pairs the last month with "12".
     */
    String[]	montdata={"01","02","03","04","05","06","07","08","09","10","11","12"};
    int y=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.approve_vt_certificate_frag, container, false);
        creditNoteFrag = (RecyclerView) rootView.findViewById(R.id.creditNoteFrag);
        // The dialog is not cancelable when created, but initProgressDialog makes it cancelable
        // each time it is shown, so the back key can dismiss it during a request.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // The dialog has not been shown yet, so this call finds isShowing false and does nothing.
        stopProgressDialog();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(mLayoutManager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        setHasOptionsMenu(true);
        // Starts the first load of page "1" before the refresh listener is attached; the
        // RecyclerView already has its layout manager at this point.
        initview();
        swipeRefreshLayout=(SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }
            // The refresh spinner is hidden at once rather than when the reply arrives; the
            // progress dialog started by getServiceResponseData covers the wait instead.
            private void refreshList() {
                swipeRefreshLayout.setRefreshing(false);
                getServiceResponseData("1");
            }
        });
        return rootView;
    }
    private void initview() {
        creditNoteFrag.setLayoutManager(new LinearLayoutManager(getActivity()));
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        String page_number="1";
        getServiceResponseData(page_number);
    }

    /**
     * Each call builds a new Retrofit service and queues the request asynchronously. The adapter
     * is replaced only inside the callback. A reply with a status other than "1", or with no body,
     * leaves the previous adapter and its rows on screen.
     */
    private void getServiceResponseData(String page_number) {
        initProgressDialog();
        InterfaceApi interfaceApi = ApiClient.getClient().create(InterfaceApi.class);
        Call<ApproveCCModel> call = interfaceApi.approvePendingCertificateNote(ApiClient.Apikey,page_number);
        call.enqueue(new Callback<ApproveCCModel>() {
            @Override
            public void onResponse(Call<ApproveCCModel> call, Response<ApproveCCModel> response) {
                ApproveCCModel pojo = response.body();
                System.out.println("  SRISHTI  ");
                // The status is compared as the string "1"; a null body goes to the else branch,
                // which only hides the dialog.
                if (pojo != null && pojo.getStatus().equals("1")) {
                    // Every successful load replaces the previous adapter, so row models changed
                    // by earlier approvals give way to the server's current list.
                    creditNoteAdapter = new CreditNoteAdapter(getActivity(), pojo);
                    creditNoteFrag.setAdapter(creditNoteAdapter);
                    stopProgressDialog();
                } else {
                    System.out.println("  WELCOME  ");
                    stopProgressDialog();
                }
            }
            @Override
            public void onFailure(Call<ApproveCCModel> call, Throwable t) {
                Log.d("failure", t.toString());
                stopProgressDialog();
                // The fragment may have been detached while the request was pending; getActivity
                // then returns null and no toast is shown.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    /**
     * Binds the rows of one ApproveCCModel reply. creditNote is the reply's response list and is
     * read both for the item count and for each bind, so it must not be null.
     */
    public class CreditNoteAdapter extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder> {

        private ArrayList<ApproveCCModel> creditViewModelArrayList;
        private Context mContext;
        private List<ApproveCCModel.Response> creditNote;

        public class MyViewHOlder extends RecyclerView.ViewHolder {
            private TextView personName, FromDate, ToDays, NoOfDays, Location, TPO, Director, Approve, decline, HOD,View;
            public MyViewHOlder(View view) {
                super(view);
                personName = (TextView) view.findViewById(R.id.personName);
                Approve = (TextView) view.findViewById(R.id.Approve);
                decline = (TextView) view.findViewById(R.id.decline);
                HOD = (TextView) view.findViewById(R.id.Director);
                View = (TextView) view.findViewById(R.id.View);

                // Opens the row's document in a WebView dialog, using the holder's current adapter
                // position rather than the position it was first bound at.
                View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.vibrate(getActivity());
                        showUploadAlertDialog(mContext, getAdapterPosition());
                    }
                });

            }
        }

        public CreditNoteAdapter(Context mContext,ApproveCCModel pojo) {
            this.mContext = mContext;
            this.creditNote = pojo.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.approve_cc_cetificate_adapter, parent, false);
            return new MyViewHOlder(itemView);
        }
        Boolean starusDecline = false,statusApprove=false;
        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {
            // Listeners are set again on every bind, so each click captures the row model for the
            // position this recycled holder currently shows.
            final ApproveCCModel.Response CreditNoteList = creditNote.get(position);
            holder.personName.setText(CreditNoteList.getName());
            holder.HOD.setText(CreditNoteList.getStatus());


            // Matching is a case-sensitive substring test: "Approved by HOD" turns green,
            // "Declined" turns red, and any other text such as "Pending" turns blue.
            if (CreditNoteList.getStatus().contains("Approved")) {
                holder.HOD.setTextColor(Color.parseColor("#2fa881"));
            } else if (CreditNoteList.getStatus().contains("Declined")) {
                holder.HOD.setTextColor(Color.RED);
            } else {
                holder.HOD.setTextColor(Color.BLUE);
            }

            holder.Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    cc_id= CreditNoteList.getCcid();

                    Utils.vibrate(getActivity());

                    // The label changes before the server answers. A failed or non-"1" reply shows
                    // a toast and rebinds the rows, which puts the stored status back.
                    holder.HOD.setText("Approved");
                    holder.HOD.setTextColor(Color.parseColor("#2fa881"));
                    getData(cc_id,"approve", CreditNoteList);
                }

            });

            holder.decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Mirrors the Approve handler, but sends the status "decline" and shows a red
                    // "Declined" label.
                    cc_id= CreditNoteList.getCcid();
                    Utils.vibrate(getActivity());
                    holder.HOD.setText("Declined");
                    holder.HOD.setTextColor(Color.RED);
                    getData(cc_id,"decline", CreditNoteList);
                }

            });
        }
        /**
         * Sends the decision for one certificate. On a status "1" reply the row model takes the
         * new label: "approve" becomes "Approved" and any other status becomes "Declined", so
         * later rebinds keep it. A null body or a detached fragment also triggers a rebind,
         * without a toast.
         */
        private void getData(String cc_id, String status, final ApproveCCModel.Response row) {
            // Showing progress dialog before making http request
            initProgressDialog();
            InterfaceApi interfaceApi = ApiClient.getClient().create(InterfaceApi.class);
            Call<Models> call = interfaceApi.approvedecline( ApiClient.Apikey,cc_id,status);
            call.enqueue(new Callback<Models>() {
                @Override
                public void onResponse(Call<Models> call, Response<Models> response) {
                    Models pojo = response.body();
                    if (pojo == null || getActivity() == null) {
                        notifyDataSetChanged();
                        stopProgressDialog();
                        return;
                    }
                    System.out.println("  SRISHTI  ");
                    if (pojo.getStatus().equals("1")) {
                        // Only the row model changes here. No rebind is needed, because the holder
                        // already shows the matching label set in the click handler.
                        row.setStatus(status.equals("approve") ? "Approved" : "Declined");

                        Toast.makeText(getActivity(), pojo.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        stopProgressDialog();
                    } else {
                        // The server's status code is appended directly to its message, so a
                        // message "Failed" with status "0" shows as "Failed0".
                        Toast.makeText(getActivity(), pojo.getMessage().toString()+pojo.getStatus(), Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        stopProgressDialog();
                    }
                }
                @Override
                public void onFailure(Call<Models> call, Throwable t) {
                    // Log error here since request failed
                    Log.d("failure", t.toString());
                    stopProgressDialog();
                    notifyDataSetChanged();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }

        /**
         * Builds a dialog for the first entry of a Credit_model reply. Each of its two buttons
         * checks connectivity first, then updates the holder's Director label, posts the status
         * through sendingStatus and closes the dialog.
         */
        public void ViewDialoge(final Credit_model details, final MyViewHOlder holder) {
            final Dialog dialogDetails = new Dialog(mContext);
            dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDetails.setContentView(R.layout.view_credit_note_data);
            TextView personName = (TextView) dialogDetails.findViewById(R.id.tvNameTitle);
            TextView subjectTv = (TextView) dialogDetails.findViewById(R.id.subject);;
            TextView messageTv = (TextView) dialogDetails.findViewById(R.id.Message);;
            TextView commentsTv = (TextView) dialogDetails.findViewById(R.id.Comments);;
            TextView approvetTv = (TextView) dialogDetails.findViewById(R.id.Approve);;
            TextView declineTv = (TextView) dialogDetails.findViewById(R.id.decline);;


            // Only the first element of the response list is read, so the list must hold at least
            // one entry.
            final String credit_id=details.getResponse().get(0).getCredit_id();
            approvetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());
                    if (Utils.isConnected(getActivity())) {
                        holder.Director.setText("Approved By Director");
                        holder.Director.setTextColor(Color.parseColor("#2fa881"));
                        sendingStatus(credit_id,"approve");
                        dialogDetails.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            declineTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());
                    if (Utils.isConnected(getActivity())) {
                        holder.Director.setText("Declined By Director");
                        holder.Director.setTextColor(Color.RED);
                        sendingStatus(credit_id,"declined");
                        dialogDetails.dismiss();

                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialogDetails.show();
        }

        /**
         * Neither callback touches the UI or the progress dialog, so the outcome appears only in
         * the log. The status string is sent as given, which is "approve" or "declined" when
         * called from ViewDialoge.
         */
        void sendingStatus(String credit_id, String status) {
            InterfaceApi retrofitInstance = com.CALVAFEN.retrofit.ApiClient.getClient().create(InterfaceApi.class);
            Log.d("id", credit_id);
            Log.d("id", status);
            Call<Credit_model> callApi = retrofitInstance.sentCreditStatus(ApiClient.Apikey, credit_id, status);
            callApi.enqueue(new Callback<Credit_model>() {
                @Override
                public void onResponse(Call<Credit_model> call, Response<Credit_model> response) {
                    // Serializes the reply body for the log.
                    Log.d("ddddddd", "result" + new Gson().toJson(response.body()));
                }

                @Override
                public void onFailure(Call<Credit_model> call, Throwable t) {
                    System.out.println("ddddddddd" + t.toString());
                }
            });
        }

        @Override
        public int getItemCount() {
            return creditNote.size();
        }
        /**
         * Loads the row's URL in a WebView inside an AlertDialog that has no buttons of its own.
         */
        private void showUploadAlertDialog(Context mContext, int position) {
            ApproveCCModel.Response albumModelList = creditNote.get(position);
            AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View promptView = inflater.inflate(R.layout.stu_notice_upload_perticular, null);
            alertDialogBuilderUserInput.setView(promptView);
            WebView webView = (WebView) promptView.findViewById(R.id.webView1);
            webView.loadUrl(albumModelList.getUrl());
            // JavaScript, zoom controls, overview mode and a wide viewport let the loaded page fit
            // the dialog's width and be zoomed by the user.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);

            final AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
            alertDialogAndroid.show();
        }

        private void StatusTextChange(MyViewHOlder holder) {}
    }
    /**
     * Shows the shared dialog only if it is not already visible, so overlapping requests share one
     * dialog, and the first reply to finish dismisses it for all of them.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }
    private void stopProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
