/*
 * Shows a list of certificate requests fetched from the server with status code "3" and lets the
 * user approve or decline each one. onCreateView builds the list, and getServiceResponseData
 * fetches the rows on start and on every swipe-to-refresh; a reply with status "1" replaces the
 * adapter with a new CreditNoteAdapter over the returned rows. The adapter's Approve and Decline
 * buttons relabel a row at once and send the action through getData, which writes a successful
 * outcome back into the row model. One ProgressDialog, owned by the fragment, is shown during each
 * request and dismissed in every callback branch.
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
 * Hosts the list and the fragment-wide state that the inner adapter reuses: the progress dialog
 * and the id of the last clicked row.
 */
public class DeclinedCCFrag extends Fragment {
    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD"};
    private static final String[] spi_year = {"2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018"};
    private static final String[] spi_month = {"January", "Fabruary", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"};
    public List<Rxmodel> rxlist;
    Credit_model.Response creditResponse;
    Spinner spinner_year, spinner_on_duty, spinner_other, spinner_mont;
    String year;
    String month_name, month_value;
    int y = 0, currnet_year;
    String month;
    SwipeRefreshLayout swipeRefreshLayout;
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    private RecyclerView creditNoteFrag;
    private CreditNoteAdapter creditNoteAdapter;
    private ProgressDialog pDialog;
    private Toolbar toolbar;
    /**
     * Each Approve or Decline click writes the clicked row's id here, so it holds the id of the
     * most recent click. getData receives the id as an argument and does not read this field.
     */
    String cc_id = "";

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * public and take no arguments.
     */
    public DeclinedCCFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must provide the creditNoteFrag and swipeRefreshLayout views that are looked
        // up below.
        View view = inflater.inflate(R.layout.approve_vt_certificate_frag, container, false);
        creditNoteFrag = (RecyclerView) view.findViewById(R.id.creditNoteFrag);

        // The dialog is created not cancelable, but initProgressDialog makes it cancelable each
        // time it is shown, so a back press can close it while a request runs.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        stopProgressDialog();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(mLayoutManager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        setHasOptionsMenu(true);

        // initview starts the first fetch. The RecyclerView has no adapter, and so shows nothing,
        // until the server replies with status "1".
        initview();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            private void refreshList() {

                // The swipe spinner is cleared at once, before the request is sent. While the
                // refresh runs, the progress dialog shown by getServiceResponseData is the only
                // indicator.
                swipeRefreshLayout.setRefreshing(false);
                // A refresh asks for the same status "3" as the first load and builds a fresh
                // adapter from the reply.
                getServiceResponseData("3");


            }
        });

        return view;
    }

    private void initview() {
        creditNoteFrag.setLayoutManager(new LinearLayoutManager(getActivity()));
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData("3");
    }

    /**
     * Fetches the rows with the given status code and, on a reply whose status is "1", swaps in a
     * new adapter built from it. Any other reply, a null body included, leaves the current adapter
     * and its rows in place and only closes the dialog.
     */
    private void getServiceResponseData(String status) {
        initProgressDialog();

        // A new service proxy is built on each call from ApiClient's client. Retrofit runs enqueue
        // off the main thread and delivers the callbacks on the Android main thread, so views can
        // be touched inside them.
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<ApproveCCModel> call = apiService.approvePendingCertificateNote(ApiClient.Apikey, status);
        call.enqueue(new Callback<ApproveCCModel>() {
            @Override
            public void onResponse(Call<ApproveCCModel> call, Response<ApproveCCModel> response) {
                ApproveCCModel creditNoteModel = response.body();

                System.out.println("  ANYA  ");

                // The null check comes first so that a missing body never reaches getStatus. For
                // example, a body with status "1" and three rows gives a three-row list, while
                // status "0" keeps whatever was shown before.
                if (creditNoteModel != null && creditNoteModel.getStatus().equals("1")) {
                    creditNoteAdapter = new CreditNoteAdapter(getActivity(), creditNoteModel);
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
                // getActivity returns null once the fragment is detached, so the toast appears
                // only while the fragment is attached. The dialog is closed either way.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Shows the shared dialog only if it is not already up, so overlapping requests share one
     * dialog, and the first callback to finish closes it for all of them.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) pDialog.show();
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    /**
     * Binds each returned row to a card with the person's name, a colored status label and
     * Approve, Decline and View buttons. The adapter keeps the row list of the model it was built
     * with, and a successful action changes that row object in place, so any later rebind shows
     * the stored status.
     */
    public class CreditNoteAdapter extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder> {
        private ArrayList<ApproveCCModel> creditViewModelArrayList;
        private Context mContext;
        private List<ApproveCCModel.Response> creditNote;
        Boolean starusDecline = false, statusApprove = false;

        public CreditNoteAdapter(Context mContext, ApproveCCModel arrayList) {
            this.mContext = mContext;
            // Keeps the model's list as given. getItemCount and every bind read it, so the list
            // must be non-null.
            this.creditNote = arrayList.getResponse();

        }

        @Override
        public CreditNoteAdapter.MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.approve_cc_cetificate_adapter, parent, false);
            return new MyViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, int position) {
            final ApproveCCModel.Response CreditNoteList = creditNote.get(position);
            holder.personName.setText(CreditNoteList.getName());
            holder.HOD.setText(CreditNoteList.getStatus());

            // The label color follows the status text. A status containing "Approved" is green,
            // and because it is checked first it wins if both words appear. One containing
            // "Declined" is red, and any other, such as "Pending", is blue.
            if (CreditNoteList.getStatus().contains("Approved")) {
                holder.HOD.setTextColor(Color.parseColor("#2fa881"));
            } else if (CreditNoteList.getStatus().contains("Declined")) {
                holder.HOD.setTextColor(Color.RED);
                holder.HOD.setTextColor(Color.RED);

            } else {
                holder.HOD.setTextColor(Color.BLUE);
            }

            holder.Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is read from the row object captured at bind time, not from the
                    // holder's current position.
                    cc_id = CreditNoteList.getCcid();
                    Utils.vibrate(getActivity());
                    // The label changes before the server replies. It is reverted by a rebind when
                    // the request fails or returns a non-"1" status.
                    holder.HOD.setText("Approved");
                    holder.HOD.setTextColor(Color.parseColor("#2fa881"));
                    getData(cc_id, "approve", CreditNoteList);
                }
            });
            holder.decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cc_id = CreditNoteList.getCcid();

                    Utils.vibrate(getActivity());
                    holder.HOD.setText("Declined");
                    holder.HOD.setTextColor(Color.RED);
                    getData(cc_id, "decline", CreditNoteList);
                }
            });

        }

        /**
         * Sends approve or decline for one certificate id. On a "1" status the row's stored status
         * becomes "Approved" or "Declined", matching the label the click already set, so later
         * rebinds keep it. No notify is needed in that branch because the visible label is already
         * correct.
         */
        private void getData(String ccid, String action, final ApproveCCModel.Response row) {
            initProgressDialog();


            InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);

            Call<Models> call = apiService.approvedecline(ApiClient.Apikey, ccid, action);
            call.enqueue(new Callback<Models>() {
                @Override
                public void onResponse(Call<Models> call, Response<Models> response) {
                    Models models = response.body();
                    // A null body, or a fragment that is no longer attached, rebinds every row
                    // from its stored status and returns early, so no toast is attempted without
                    // an activity.
                    if (models == null || getActivity() == null) {
                        notifyDataSetChanged();
                        stopProgressDialog();
                        return;
                    }

                    System.out.println("  ANYA  ");

                    if (models.getStatus().equals("1")) {
                        row.setStatus(action.equals("approve") ? "Approved" : "Declined");
                        Toast.makeText(getActivity(), models.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        stopProgressDialog();

                    } else {
                        // The server status is appended straight after the message, so a message
                        // "Failed" with status "0" shows as "Failed0".
                        Toast.makeText(getActivity(), models.getMessage().toString() + models.getStatus(), Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();

                        stopProgressDialog();

                    }
                }

                @Override
                public void onFailure(Call<Models> call, Throwable t) {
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
         * Opens a dialog with Approve and Decline buttons for the first credit note in modes.
         * Index 0 of the response list is read before the dialog is shown, so that list must hold
         * at least one entry. Each button checks connectivity first. When offline it only shows a
         * toast and leaves the dialog open; when online it sets the holder's Director label, sends
         * the action through sendingStatus and closes the dialog.
         */
        public void ViewDialoge(Credit_model modes, final MyViewHOlder holder) {


            final Dialog dialogDetails = new Dialog(mContext);
            dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDetails.setContentView(R.layout.view_credit_note_data);

            TextView Title = (TextView) dialogDetails.findViewById(R.id.tvNameTitle);
            TextView textViewSubtitle = (TextView) dialogDetails.findViewById(R.id.subject);
            TextView textViewMessage = (TextView) dialogDetails.findViewById(R.id.Message);
            TextView textViewComments = (TextView) dialogDetails.findViewById(R.id.Comments);
            TextView Approve = (TextView) dialogDetails.findViewById(R.id.Approve);
            final TextView decline = (TextView) dialogDetails.findViewById(R.id.decline);
            final String credit_id = modes.getResponse().get(0).getCredit_id();

            Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());
                    if (Utils.isConnected(getActivity())) {
                        holder.Director.setText("Approved By Director");
                        holder.Director.setTextColor(Color.parseColor("#2fa881"));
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
                        // This path sends "declined" to sentCreditStatus, while getData sends
                        // "decline" to approvedecline.
                        sendingStatus(credit_id, "declined");

                        dialogDetails.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();

                    }


                }
            });
            dialogDetails.show();

        }


        /**
         * Sends the credit status with no progress dialog and no UI update. The reply is only
         * logged as JSON through Gson and a failure is only printed, so the label set in the
         * dialog stays as it is whatever the outcome.
         */
        void sendingStatus(String id, String status) {
            InterfaceApi service = ApiClient.getClient().create(InterfaceApi.class);
            Log.d("id", id);
            Log.d("id", status);

            Call<Credit_model> call = service.sentCreditStatus(ApiClient.Apikey, id, status);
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
            // The count comes from the list captured in the constructor. A refresh builds a new
            // adapter and does not change this list.
            return creditNote.size();
        }

        /**
         * Shows the row's URL in a WebView inside an AlertDialog, with JavaScript, zoom controls
         * and wide-viewport fitting turned on.
         */
        private void showUploadAlertDialog(Context context, int position) {

            final ApproveCCModel.Response noticeList = creditNote.get(position);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent because setView places the view inside the AlertDialog's
            // own container.
            final View dialogView = inflater.inflate(R.layout.stu_notice_upload_perticular, null);

            dialogBuilder.setView(dialogView);

            WebView webView = (WebView) dialogView.findViewById(R.id.webView1);
            webView.loadUrl(noticeList.getUrl());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);

            AlertDialog alertDialog = dialogBuilder.create();

            alertDialog.show();

        }

        private void StatusTextChange(MyViewHOlder holder) {
        }

        /**
         * Holds the views of one card. The HOD field is bound to the view whose id is Director,
         * and onBindViewHolder writes the status text into that view.
         */
        public class MyViewHOlder extends RecyclerView.ViewHolder  {

            private TextView NoOfDays, FromDate, ToDays, Location, View, TPO, Director, HOD, Approve, decline, personName;


            public MyViewHOlder(View itemView) {
                super(itemView);
                personName = (TextView) itemView.findViewById(R.id.personName);
                Approve = (TextView) itemView.findViewById(R.id.Approve);
                decline = (TextView) itemView.findViewById(R.id.decline);
                HOD = (TextView) itemView.findViewById(R.id.Director);
                View = (TextView) itemView.findViewById(R.id.View);

                // getAdapterPosition is called inside the click, not saved at bind time, so it
                // gives the row's index in the adapter at the moment the button is pressed.
                View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.vibrate(getActivity());
                        showUploadAlertDialog(mContext, getAdapterPosition());
                    }
                });


            }



        }


    }
}
