/*
 * Fetches certificate requests from the server with Retrofit, always asking for year "2018", empty
 * month and department, and type "3". It shows the returned rows in a RecyclerView through the
 * inner CreditNoteAdapter. Each row shows director, TPO and HOD status text, coloured by substring
 * matches. Approve and Decline buttons post the director's decision through getData, and a View
 * button opens the row's URL in a WebView dialog. The fragment and adapter share one
 * ProgressDialog and the vt_id field, so pDialog must exist before any request method runs;
 * onCreateView builds it before calling initview.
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

public class DeclinedCertificateFrag extends Fragment {

    /**
     * Assigned only after initview has already started the first fetch, so the pull-to-refresh
     * listener is attached while that request may still be in flight.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView creditNoteFrag;
    /**
     * Shared by the fragment and the adapter; initProgressDialog and stopProgressDialog
     * dereference it directly, so it must be created before either is called.
     */
    private ProgressDialog pDialog;
    private CreditNoteAdapter creditNoteAdapter;
    private Toolbar toolbar;
    Spinner spinner_year, spinner_mont, spinner_on_duty, spinner_other;
    String year, month;
    public List<Rxmodel> rxlist;
    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};

    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD"};

    private static final String[] spi_year = {"2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018"};


    private static final String[] spi_month = {"January", "Fabruary", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};


    Credit_model.Response creditResponse;
    int currnet_year;
    String month_name, month_value;
    /**
     * Overwritten by every Approve or Decline click just before getData runs, so it holds the id
     * of the row most recently acted on, not of any particular row.
     */
    String vt_id = "";
    /**
     * Index i holds the zero-padded number of month i + 1; for example, index 8 gives "09".
     */
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    int y = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approve_vt_certificate_frag, container, false);
        creditNoteFrag = (RecyclerView) view.findViewById(R.id.creditNoteFrag);
        // The dialog starts non-cancelable here, but initProgressDialog switches it to cancelable
        // on every request, so back-press can close it during loads.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // The dialog has not been shown yet, so this dismiss check does nothing on first creation.
        stopProgressDialog();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(mLayoutManager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        setHasOptionsMenu(true);
        // Sets the layout manager and animator again and starts the first load, which replaces the
        // adapter once the server answers.
        initview();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh items
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            private void refreshList() {
                swipeRefreshLayout.setRefreshing(false);
                // Uses the same fixed arguments as the first load, so a refresh re-queries exactly
                // the same data set.
                getServiceResponseData("2018", "", "", "3");
            }
        });
        return view;
    }

    private void initview() {
        creditNoteFrag.setLayoutManager(new LinearLayoutManager(getActivity()));
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData("2018", "", "", "3");
    }



    /**
     * Shows the shared dialog, then enqueues the call; the callback runs later on the main thread.
     * On status "1", a brand-new adapter built from the response replaces the old one, so any
     * local status edits are discarded on refresh. Every other outcome keeps the previous adapter,
     * and the dialog is dismissed on every path.
     */
    private void getServiceResponseData(String year, String month, String department, String type) {
        initProgressDialog();
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);

        api.approvePendingCertificateNote(ApiClient.Apikey, year, month, department, type).enqueue(new Callback<ApproveVtCertificateModel>() {
            @Override
            public void onResponse(Call<ApproveVtCertificateModel> call, Response<ApproveVtCertificateModel> response) {
                final ApproveVtCertificateModel model = response.body();
                System.out.println("  SRISHTI  ");

                // response.body() is null for a non-success HTTP response, so the null check comes
                // before reading the status; status is compared as the string "1", not a number.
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
            public void onFailure(Call<ApproveVtCertificateModel> call, Throwable t) {
                Log.d("failure", t.toString());
                stopProgressDialog();
                // The toast needs a Context, so it is skipped when the fragment is no longer
                // attached by the time the failure arrives.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the dialog only if it is not already visible, so overlapping requests share one dialog
     * and the first one to finish dismisses it for all.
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
     * Binds the response rows of one ApproveVtCertificateModel. Approve and Decline change the
     * row's director text right away and rely on getData to keep or revert that change.
     */
    public class CreditNoteAdapter extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder> {
        private ArrayList<ApproveVtCertificateModel> creditViewModelArrayList;
        private Context mContext;
        private List<ApproveVtCertificateModel.Response> creditNote;
        Boolean statusApprove = false;
        Boolean starusDecline = false;


        public CreditNoteAdapter(Context context, ApproveVtCertificateModel model) {
            this.mContext = context;
            this.creditNote = model.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.approve_vt_cetificate_adapter, parent, false);
            return new MyViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHOlder holder, int position) {

            // Rows are read by position from the list taken from the model in the constructor, so
            // getItemCount and this lookup must use the same list.
            ApproveVtCertificateModel.Response CreditNoteList = creditNote.get(position);

            holder.personName.setText(CreditNoteList.getName());
            holder.Location.setText(CreditNoteList.getAddress());
            holder.FromDate.setText(CreditNoteList.getFromdate());
            holder.NoOfDays.setText(CreditNoteList.getTotalday());
            holder.ToDays.setText(CreditNoteList.getTodate());
            holder.Director.setText(CreditNoteList.getDirector_status_1());
            // The director status decides which buttons show: text containing "Approved By
            // Director" hides Approve and shows Decline, text containing "Declined By Director"
            // does the reverse, and any other text shows both. Each branch sets both visibilities
            // and the colour because recycled holders keep the previous row's state.
            if (CreditNoteList.getDirector_status_1().contains("Approved By Director")) {
                holder.Director.setTextColor(Color.parseColor("#2fa881"));
                holder.Approve.setVisibility(View.GONE);
                holder.decline.setVisibility(View.VISIBLE);
            } else if (CreditNoteList.getDirector_status_1().contains("Declined By Director")) {
                holder.Director.setTextColor(Color.RED);
                holder.Approve.setVisibility(View.VISIBLE);
                holder.decline.setVisibility(View.GONE);
            } else {
                holder.Director.setTextColor(Color.BLUE);
                holder.Approve.setVisibility(View.VISIBLE);
                holder.decline.setVisibility(View.VISIBLE);
            }
            //text color change by tpo status
            holder.TPO.setText(CreditNoteList.getTpo_status_1());
            // TPO status only changes colour, using the same approved, declined and other scheme
            // as the director status; it never affects the buttons.
            if (CreditNoteList.getTpo_status_1().contains("Approved By TPO")) {
                holder.TPO.setTextColor(Color.parseColor("#2fa881"));
            } else if (CreditNoteList.getTpo_status_1().contains("Declined By TPO")) {
                holder.TPO.setTextColor(Color.RED);
            } else {
                holder.TPO.setTextColor(Color.BLUE);
            }
            // text color change by hod status
            holder.HOD.setText(CreditNoteList.getHod_status_1());
            // The HOD status is coloured with the same three-way substring rule, matching
            // "Approved By HOD" and "Declined By HOD".
            if (CreditNoteList.getHod_status_1().contains("Approved By HOD")) {
                holder.HOD.setTextColor(Color.parseColor("#2fa881"));
            } else if (CreditNoteList.getHod_status_1().contains("Declined By HOD")) {
                holder.HOD.setTextColor(Color.RED);
            } else {
                holder.HOD.setTextColor(Color.BLUE);
            }

            // The new text and colour are shown before the server answers. The row object keeps
            // its old status until getData succeeds, so any notifyDataSetChanged in getData
            // rebinds from the row and restores the previous text after a failure.
            holder.Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vt_id = CreditNoteList.getVtid();
                    Utils.vibrate(getActivity());
                    holder.Director.setText("Approved By Director");
                    holder.Director.setTextColor(Color.parseColor("#2fa881"));
                    getData(vt_id, "approve", "", CreditNoteList);
                }
            });

            // Same early update as Approve. The colour is set after getData is called, but the
            // callback runs later on the main thread, so it cannot run before this line.
            holder.decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    vt_id = CreditNoteList.getVtid();
                    Utils.vibrate(getActivity());
                    holder.Director.setText("Declined By Director");
                    getData(vt_id, "decline", "", CreditNoteList);
                    holder.Director.setTextColor(Color.RED);

                }
            });
        }

        /**
         * The action parameter named approve is "approve" or "decline", and the shown callers
         * always pass an empty remark. On success only the row's director status is updated, not
         * the rows on screen, so button visibilities change at the next bind of that row.
         */
        private void getData(String vt_id, String approve, String remark, final ApproveVtCertificateModel.Response row) {
            initProgressDialog();
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            api.approvedecline(ApiClient.Apikey, vt_id, approve, remark).enqueue(new Callback<Models>() {
                @Override
                public void onResponse(Call<Models> call, Response<Models> response) {
                    final Models models = response.body();
                    // A null body or a detached fragment returns early. Before returning, every
                    // row is rebound from its unchanged model, which undoes the early text change;
                    // the toast is skipped because it needs the activity.
                    if (models == null || getActivity() == null) {
                        notifyDataSetChanged();
                        stopProgressDialog();
                        return;
                    }
                    System.out.println("  SRISHTI  ");
                    if (models.getStatus().equals("1")) {
                        // Writing the confirmed status into the row makes later rebinds keep the
                        // new text instead of reverting it.
                        row.setDirector_status_1(approve.equals("approve") ? "Approved By Director" : "Declined By Director");
                        Toast.makeText(getActivity(), models.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        stopProgressDialog();
                    } else {
                        // Shows the server message with the status appended, for example the
                        // message followed by "0" when the status is "0".
                        Toast.makeText(getActivity(), models.getMessage().toString() + models.getStatus(), Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        stopProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<Models> call, Throwable t) {
                    Log.d("failure", t.toString());
                    stopProgressDialog();
                    // Rebinding every row after a network failure restores the director text that
                    // was changed before the call.
                    notifyDataSetChanged();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Reads the credit id from the first response item, so Data must hold at least one item or
         * get(0) throws. Both buttons check connectivity first, then update the holder's director
         * text and send the action through sendingStatus. This path sends "declined", not the
         * "decline" that getData sends.
         */
        public void ViewDialoge(Credit_model Data, final MyViewHOlder holder) {
            final Dialog dialogDetails = new Dialog(mContext);
            dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDetails.setContentView(R.layout.view_credit_note_data);


            TextView tvNameTitle = (TextView) dialogDetails.findViewById(R.id.tvNameTitle);
            final TextView subject = (TextView) dialogDetails.findViewById(R.id.subject);
            TextView message = (TextView) dialogDetails.findViewById(R.id.Message);
            TextView comments = (TextView) dialogDetails.findViewById(R.id.Comments);
            final TextView approve = (TextView) dialogDetails.findViewById(R.id.Approve);
            TextView decline = (TextView) dialogDetails.findViewById(R.id.decline);

            final String credit_id = Data.getResponse().get(0).getCredit_id();

            approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());
                    if (Utils.isConnected(getActivity())) {
                        holder.Director.setText("Approved By Director");
                        holder.Director.setTextColor(Color.parseColor("#2fa881"));

                        sendingStatus(credit_id, "approve");
                        dialogDetails.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection",
                                Toast.LENGTH_SHORT).show();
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


                        sendingStatus(credit_id, "declined");
                        dialogDetails.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialogDetails.show();
        }


        /**
         * Sends the action with no progress dialog and no UI change; both callbacks only log, so
         * the holder text set by ViewDialoge stays whatever the server answers.
         */
        void sendingStatus(String id, String action) {
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Log.d("id", id);
            Log.d("id", action);
            api.sentCreditStatus(ApiClient.Apikey, id, action).enqueue(new Callback<Credit_model>() {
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
            // Counts the rows taken from the model in the constructor.
            return creditNote.size();
        }

        /**
         * Field names do not match the layout ids: Director is bound to R.id.Register, HOD to
         * R.id.Director, TPO to R.id.Hr, Location to R.id.CreditDate, FromDate to R.id.Department
         * and ToDays to R.id.designation.
         */
        public class MyViewHOlder extends RecyclerView.ViewHolder {
            private TextView View;

            private TextView personName;
            private TextView decline;

            private TextView Location;
            private TextView FromDate;
            private TextView ToDays;
            private TextView NoOfDays;
            private TextView HOD;
            private TextView Director;
            private TextView TPO;
            private TextView Approve;

            public MyViewHOlder(View itemView) {
                super(itemView);

                personName = itemView.findViewById(R.id.personName);
                Location = itemView.findViewById(R.id.CreditDate);
                NoOfDays = itemView.findViewById(R.id.NoOfDays);
                Director = itemView.findViewById(R.id.Register);
                Approve = itemView.findViewById(R.id.Approve);
                ToDays = itemView.findViewById(R.id.designation);
                FromDate = itemView.findViewById(R.id.Department);
                decline = itemView.findViewById(R.id.decline);
                HOD = itemView.findViewById(R.id.Director);
                TPO = itemView.findViewById(R.id.Hr);
                View = itemView.findViewById(R.id.View);


                View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        Utils.vibrate(getActivity());
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                        // is not bound to a row, and that value would reach creditNote.get.
                        showUploadAlertDialog(mContext, getAdapterPosition());
                    }
                });
            }


        }

        /**
         * Inflates a layout with a WebView, loads the row's URL, and shows it in an AlertDialog.
         * JavaScript is enabled, built-in zoom controls are on, and wide-viewport with overview
         * mode makes the page fit the dialog width.
         */
        private void showUploadAlertDialog(Context _context, int position) {

            AlertDialog.Builder alertDialogBuilder;
            ApproveVtCertificateModel.Response DataUpdate = creditNote.get(position);

            alertDialogBuilder = new AlertDialog.Builder(_context);

            View dialoglayout = LayoutInflater.from(_context).inflate(R.layout.stu_notice_upload_perticular, null);
            alertDialogBuilder.setView(dialoglayout);
            WebView webView = (WebView) dialoglayout.findViewById(R.id.webView1);
            webView.loadUrl(DataUpdate.getUrl());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            AlertDialog builder = alertDialogBuilder.create();
            builder.show();
        }

        private void StatusTextChange(CreditNoteAdapter.MyViewHOlder holder) {


        }


    }
}
