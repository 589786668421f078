/*
 * Fetches a list of records for status code "3" from the API and shows each one as a RecyclerView
 * row with a name and a coloured status label. Control flows from onCreateView to initview to
 * getServiceResponseData, whose successful response builds a new CreditNoteAdapter. Each row's
 * Approve and Decline buttons change the label at once and then call getData, which either writes
 * the new status into the row object or rebinds the rows to restore the stored one. The fetch and
 * the row actions share one ProgressDialog, and vt_id holds the id of the last row clicked.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.ApproveTCModel;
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

public class DeclinedTCFrag extends Fragment {

    /**
     * One dialog shared by the list fetch and the row actions. It is created non-cancelable, but
     * initProgressDialog makes it cancelable each time it is shown, so the user can back out of
     * any wait.
     */
    private ProgressDialog pDialog;
    SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView creditNoteFrag;
    private CreditNoteAdapter creditNoteAdapter;
    Credit_model.Response creditResponse;
    private Toolbar toolbar;
    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD",};
    private static final String[] spi_year = {"2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018"};
    private static final String[] spi_month = {"January", "Fabruary", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    Spinner spinner_mont, spinner_other, spinner_year, spinner_on_duty;
    /**
     * vt_id starts empty and is overwritten with the clicked row's id just before each approve or
     * decline request.
     */
    String vt_id = "", year, month;
    String month_value, month_name;
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    int y = 0;



    public List<Rxmodel> rxlist;

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approve_vt_certificate_frag, container, false);
        creditNoteFrag = view.findViewById(R.id.creditNoteFrag);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // The new dialog is not showing yet, so stopProgressDialog does nothing here.
        stopProgressDialog();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(layoutManager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());

        setHasOptionsMenu(true);
        // initview sets the layout manager a second time, replacing the one set just above, and
        // starts the first fetch.
        initview();
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner is turned on here and turned off inside refreshList in the
                        // same call, so it vanishes at once. The progress dialog shown by
                        // getServiceResponseData is what signals the reload.
                        swipeRefreshLayout.setRefreshing(true);
                        refreshList();
                    }

                    private void refreshList() {
                        swipeRefreshLayout.setRefreshing(false);
                        // Uses the same status code as the first load, so a pull reloads the same
                        // list.
                        getServiceResponseData("3");
                    }
                }
        );
        return view;
    }
    int currnet_year;
    private void initview() {

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(layoutManager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData("3");

    }

    private void getServiceResponseData(String status) {
        // The status argument goes to the server as-is, and both callers pass "3". A successful
        // response with status "1" builds a fresh adapter that replaces the old one, so a refresh
        // rebuilds every row rather than merging. Any other status, or a null body, leaves the
        // current list on screen.
        initProgressDialog();
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        Call<ApproveTCModel> call = api.approvePendingTC(ApiClient.Apikey, status);
        call.enqueue(new Callback<ApproveTCModel>() {
            @Override
            public void onResponse(Call<ApproveTCModel> call, Response<ApproveTCModel> response) {
                ApproveTCModel model = response.body();

                System.out.println("  SRISHTI  ");
                if (model != null && model.getStatus().equals("1")) {

                    creditNoteAdapter = new CreditNoteAdapter(getActivity(), model);
                    creditNoteFrag.setAdapter(creditNoteAdapter);
                    stopProgressDialog();

                } else {
                    System.out.println("  WELCOME  ");
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ApproveTCModel> call, Throwable t) {
                Log.d("failure", t.toString());
                stopProgressDialog();
                // The fragment may be detached when the callback runs; getActivity is then null
                // and the toast is skipped.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initProgressDialog() {
        // Checking isShowing first means overlapping requests reuse the one visible dialog instead
        // of calling show again.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {
        // Dismisses only if showing, so it is harmless to call from every callback branch, even
        // twice.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Rows come from the response list of a single ApproveTCModel. getData mutates these same row
     * objects, so a status written on success survives later rebinds.
     */
    public class CreditNoteAdapter extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder> {
        private ArrayList<ApproveTCModel> creditViewModelArrayList;
        Boolean statusApprove;
        Boolean starusDecline = statusApprove = false;

        private Context mContext;
        private List<ApproveTCModel.Response> creditNote;

        public CreditNoteAdapter(Context mContext, ApproveTCModel creditViewModel) {
            this.mContext = mContext;
            this.creditNote = creditViewModel.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_cc_cetificate_adapter, parent, false);
            return new MyViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {
            // Label colour follows the status text. Any text containing "Approved" is green, for
            // example "Approved by HOD", and any text containing "Declined" is red. Everything
            // else is blue. The match is case-sensitive, and "Approved" is tested first, so text
            // containing both words turns green.
            final ApproveTCModel.Response CreditNoteList = creditNote.get(position);
            holder.personName.setText(CreditNoteList.getName());
            holder.HOD.setText(CreditNoteList.getTc_status_name());

            if (CreditNoteList.getTc_status_name().contains("Approved")) {
                holder.HOD.setTextColor(Color.parseColor("#2fa881"));
            } else if (CreditNoteList.getTc_status_name().contains("Declined")) {
                holder.HOD.setTextColor(Color.RED);
            } else {
                holder.HOD.setTextColor(Color.BLUE);
            }

            holder.Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row object is captured by the listener, so the request and the later
                    // status update refer to the row bound when the click happened.
                    vt_id = CreditNoteList.getTc_id();
                    Utils.vibrate(getActivity());

                    // The label changes before the server answers. A refused or failed request
                    // rebinds the rows, which puts the stored status back; the label is reloaded
                    // from the server only on the next fetch.
                    holder.HOD.setText("Approved");
                    holder.HOD.setTextColor(Color.parseColor("#2fa881"));
                    // Sends "approve". The row object is passed so the callback can store the new
                    // status on success.
                    getData(vt_id, "approve", "", CreditNoteList);
                }
            });
            holder.decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    vt_id = CreditNoteList.getTc_id();
                    Utils.vibrate(getActivity());
                    // Same immediate label change as the Approve button, in red, and reverted the
                    // same way if the request does not succeed.
                    holder.HOD.setText("Declined");
                    holder.HOD.setTextColor(Color.RED);
                    getData(vt_id, "decline", "", CreditNoteList);


                }
            });

        }

        /**
         * msg is not sent; both row buttons pass an empty string.
         */
        private void getData(String vid, String approve, final String msg, final ApproveTCModel.Response row) {
            // The action string is sent unchanged, as "approve" or "decline". Only a response with
            // status "1" commits the change into the row. Every other outcome calls
            // notifyDataSetChanged, which rebinds the rows from their stored status and so undoes
            // the label set on click.
            initProgressDialog();
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Call<Models> call = api.approvedeclineTC(ApiClient.Apikey, vid, approve);
            call.enqueue(new Callback<Models>() {
                @Override
                public void onResponse(Call<Models> call, Response<Models> response) {
                    Models model = response.body();
                    // A null body gets the same treatment as a detached fragment: the rows are
                    // rebound to restore the stored label, and no toast is shown.
                    if (model == null || getActivity() == null) {
                        notifyDataSetChanged();
                        stopProgressDialog();
                        return;
                    }
                    System.out.println("  SRISHTI  ");
                    if (model.getStatus().equals("1")) {
                        // For example, "decline" stores "Declined". No rebind is needed, because
                        // the label already shows that value from the click.
                        row.setTc_status_name(approve.equals("approve") ? "Approved" : "Declined");
                        Toast.makeText(getActivity(), model.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        stopProgressDialog();
                    } else {
                        // The server message is joined to the status code with no separator. For
                        // example, message "Failed" with status "0" reads "Failed0".
                        Toast.makeText(getActivity(), model.getMessage().toString()+model.getStatus(), Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        stopProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<Models> call, Throwable t) {
                    Log.d("failure", t.toString());
                    stopProgressDialog();
                    // Rebinding here reverts the label set on click, because the row's stored
                    // status was never changed.
                    notifyDataSetChanged();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }

        /**
         * Builds a standalone dialog for a Credit_model record and reads the credit id from its
         * first response entry only, so the model must hold at least one entry. The id is read
         * once, before the buttons are wired, so both buttons send the same id.
         */
        public void ViewDialoge(final Credit_model model, final MyViewHOlder holder) {
            final Dialog dialogDetails = new Dialog(mContext);
            dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDetails.setContentView(R.layout.view_credit_note_data);

            TextView tvNameTitle = dialogDetails.findViewById(R.id.tvNameTitle);

            TextView subject = dialogDetails.findViewById(R.id.subject);
            TextView Message = dialogDetails.findViewById(R.id.Message);
            TextView Comments = dialogDetails.findViewById(R.id.Comments);
            TextView Approve = dialogDetails.findViewById(R.id.Approve);
            TextView decline = dialogDetails.findViewById(R.id.decline);
            final String credit_id = model.getResponse().get(0).getCredit_id();
            Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());
                    // When offline, nothing is sent and the dialog stays open so the user can try
                    // again.
                    if (Utils.isConnected(getActivity())) {
                        holder.Director.setText("Approved By Director");
                        holder.Director.setTextColor(Color.parseColor("#2fa881"));
                        // The dialog is dismissed right after the request is queued, without
                        // waiting for the server.
                        sendingStatus(credit_id, "approve");
                        dialogDetails.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }



                }
            });
            decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());
                    if (Utils.isConnected(getActivity())) {
                        holder.Director.setText("Declined By Director");
                        holder.Director.setTextColor(Color.RED);
                        // Sends the status string "declined" to the credit endpoint.
                        sendingStatus(credit_id, "declined");
                        dialogDetails.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            dialogDetails.show();
        }

        void sendingStatus(String scredit_id, String sstatus) {
            // Fire-and-forget: there is no progress dialog, and the response body is only logged
            // as JSON through Gson. A failure is printed but does not undo the label the dialog
            // buttons changed.
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Log.d("id", scredit_id);
            Log.d("id", sstatus);

            Call<Credit_model> call = api.sentCreditStatus(ApiClient.Apikey, scredit_id, sstatus);
            call.enqueue(new Callback<Credit_model>() {
                @Override
                public void onResponse(Call<Credit_model> call, Response<Credit_model> response) {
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
            // The row count is the size of the response list taken from the model in the
            // constructor.
            return creditNote.size();
        }


        private void showUploadAlertDialog(Context mContext, int position) {

            // Displays the URL stored on the chosen row inside a WebView in an AlertDialog.
            ApproveTCModel.Response dataImage = creditNote.get(position);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated with no parent because the dialog does not exist yet; builder.setView
            // attaches the view when the dialog is created.
            View dialogView = inflater.inflate(R.layout.stu_notice_upload_perticular, null);
            builder.setView(dialogView);
            WebView webView1 = (WebView) dialogView.findViewById(R.id.webView1);

            webView1.loadUrl(dataImage.getUrl());

            WebSettings webSettings1 = webView1.getSettings();
            // JavaScript and built-in zoom are turned on. Overview mode together with a wide
            // viewport scales the page out to fit the dialog's width.
            webSettings1.setJavaScriptEnabled(true);
            webSettings1.setBuiltInZoomControls(true);
            webSettings1.setLoadWithOverviewMode(true);
            webSettings1.setUseWideViewPort(true);


            AlertDialog create = builder.create();
            create.show();

        }



        private void StatusTextChange(MyViewHOlder holder) {

        }


        /**
         * Caches each row's views once, so binding only sets text, colours and listeners.
         */
        public class MyViewHOlder extends RecyclerView.ViewHolder {


            private TextView personName, ToDays, FromDate, NoOfDays, Location;
            private TextView TPO, HOD, Director, decline;
            private TextView Approve, View;

            public MyViewHOlder(View itemView) {
                super(itemView);

                personName = itemView.findViewById(R.id.personName);
                Approve = itemView.findViewById(R.id.Approve);
                decline = itemView.findViewById(R.id.decline);
                // The status text shown in the row is the view with id Director
                HOD = itemView.findViewById(R.id.Director);
                View = itemView.findViewById(R.id.View);

                // The View button's listener is set once per holder, not on every bind. It reads
                // getAdapterPosition at click time, so it opens whichever row the holder currently
                // shows.
                View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.vibrate(getActivity());
                        // mContext is the activity passed to the adapter, and it hosts the
                        // AlertDialog.
                        showUploadAlertDialog(mContext, getAdapterPosition());
                    }
                });
            }
        }
    }
}
