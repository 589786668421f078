/*
 * Shows a swipe-refreshable list of requests fetched from the server, and lets the user approve or
 * decline each one or open its document in a web view. onCreateView builds the list and the
 * progress dialog, then initview starts getServiceResponseData, which wraps a reply with status
 * "1" in a new CreditNoteAdapter. Each adapter row's buttons change the row's label at once and
 * call getData, whose reply either stores the new status on the row object or rebinds the rows so
 * the stored status shows again. The fragment owns one ProgressDialog, shown and dismissed around
 * the list request and each decision request; the field vt_id holds the id of the last row
 * clicked.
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
import com.CALVAFEN.director.model.ApproveBonafiedModel;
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

public class ApprovePending_Bonafied_Frag extends Fragment
{
    Credit_model.Response creditResponse;

    private Context mContext;
    private ProgressDialog pDialog;

    private Toolbar toolbar;
    private RecyclerView creditNoteFrag;
    private List<ApproveVtCertificateModel.Response> albumList;
    private CreditNoteAdapter creditNoteAdapter;
    SwipeRefreshLayout swipeRefreshLayout;



    Spinner spinner_year,spinner_mont,spinner_other,spinner_on_duty;
    String year,month,month_value,month_name;
   public List<Rxmodel> rxlist;
    int  currnet_year;
    /**
     * Overwritten by every Approve or Decline click in the adapter, so it holds the id of the most
     * recently clicked row, not of any pending request.
     */
    String vt_id="";
    int y=0;
    String url="";
    String id="";

    String[] montdata={"01","02","03","04","05","06","07","08","09","10","11","12"};

    private static final String[] select_leave_type_list={"Select","Chairman Sir","Director Sir","Registrar","Hod"};
    private static final String[] responsibility_given_list={"Select","Chairman Sir","Director Sir","HOD"};
    private static final String[] spi_year = {
            "2009","2010", "2011", "2012","2013" ,"2014" ,"2015","2016","2017","2018"};

    private static final String[] spi_month = {
            "January","Fabruary","March","April","May","June","July","August","September","October","November","December"
    };


    /**
     * Fragments need a public no-argument constructor so the system can recreate them, for example
     * after a configuration change.
     */
    public  ApprovePending_Bonafied_Frag(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.approve_vt_certificate_frag,container,false);

        creditNoteFrag=(RecyclerView)view.findViewById(R.id.creditNoteFrag);

        // The dialog is created hidden, so the stopProgressDialog call below dismisses nothing; it
        // only shows once initProgressDialog runs for a request.
        pDialog=new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        stopProgressDialog();


        RecyclerView.LayoutManager mlayoutManager=new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(mlayoutManager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        // Asks the host activity to include this fragment when it builds the options menu.
        setHasOptionsMenu(true);
        // Must run after creditNoteFrag and pDialog are assigned above, because the first fetch it
        // starts uses both; the swipe layout is not needed by it.
        initview();

        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshList turns the swipe spinner off again straight away, so during the
                // reload only the progress dialog shows that a request is running.
                swipeRefreshLayout.setRefreshing(true);
                refreshList();


            }

            private void refreshList() {
                swipeRefreshLayout.setRefreshing(false);
                // Sends the same "1" argument as the first load, so a swipe reloads the same list
                // from scratch.
                getServiceResponseData("1");

            }
        });

        return view;
    }


    private void initview()
    {

        RecyclerView.LayoutManager mlayoutManager=new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(mlayoutManager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData("1");

    }

    /**
     * Fetches the list for the given status and, on success, installs a fresh adapter. A failed or
     * non-"1" reply leaves whatever adapter was set before, so the list keeps its previous rows.
     */
    private void getServiceResponseData(String status){
        initProgressDialog();
        InterfaceApi apiInterface = ApiClient.getClient().create(InterfaceApi.class);
        Call<ApproveBonafiedModel> call = apiInterface.approvePendingCertificate(ApiClient.Apikey,status);                                 //calling an interface method
        call.enqueue(new Callback<ApproveBonafiedModel>() {                                //calling for the response
            @Override

            public void onResponse(Call<ApproveBonafiedModel> call, Response<ApproveBonafiedModel> response) {
                // Retrofit leaves body() null on a non-2xx reply; that case takes the else branch.
                ApproveBonafiedModel approveVtCertificateModel = response.body();
                System.out.println("  ALEX  ");
                // Only a reply whose own status field is exactly "1" fills the list; any other
                // value only closes the dialog.
                if (approveVtCertificateModel != null && approveVtCertificateModel.getStatus().equals("1"))
                {

                    // A new adapter is built on every successful fetch, so rows always reflect the
                    // latest server data and any label set by an earlier click is discarded.
                    creditNoteAdapter = new CreditNoteAdapter(getActivity(),approveVtCertificateModel);
                    creditNoteFrag.setAdapter(creditNoteAdapter);
                    stopProgressDialog();
                } else {

                    System.out.println("  WELCOME  ");
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ApproveBonafiedModel> call, Throwable t) {
                Log.d("failure", t.toString());
                stopProgressDialog();
                // getActivity() is null once the fragment is detached, and the toast needs a
                // context, so the message is skipped then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Shows the dialog only if it is not already up, so overlapping requests share one dialog. It
     * is made cancelable, so back can close it while a request runs.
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
     * Binds one row per response entry, showing name, type and status. Approve and Decline post a
     * decision for the row through getData, and the row's View button opens the row's URL in a
     * dialog.
     */
    public class CreditNoteAdapter extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder>{
        private Context mContext;
        Boolean statusApprove,starusDecline;
        private List<ApproveBonafiedModel.Response> creditNote;
        private ArrayList<ApproveBonafiedModel> creditViewModelArrayList;


        public CreditNoteAdapter(Context mContext, ApproveBonafiedModel approveBonafiedModel) {
            this.mContext=mContext;

            statusApprove=false;
            starusDecline=false;
            // Keeps the model's own row objects, so the status that getData writes back onto a row
            // is what onBindViewHolder reads on the next bind.
            this.creditNote=approveBonafiedModel.getResponse();

        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_bonafied_cetificate_adapter,parent,false);
            return new MyViewHOlder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {
            // Declared final so the click listeners below capture this row object and update it,
            // not whatever the holder shows after being recycled.
            final ApproveBonafiedModel.Response CreditNoteList=creditNote.get(position);

            holder.personName.setText(CreditNoteList.getName());
            holder.Type.setText(CreditNoteList.getBona_type_name());
            holder.HOD.setText(CreditNoteList.getStatus());

            // Checked with contains and in this order, so a status such as "Approved by HOD" turns
            // green, "Declined" turns red, and any other text, for example "Pending", turns blue.
            if (CreditNoteList.getStatus().contains("Approved")){

                holder.HOD.setTextColor(Color.parseColor("#2fa881"));
            }
            else if(CreditNoteList.getStatus().contains("Declined")){
                holder.HOD.setTextColor(Color.RED);

            }
            else {
                holder.HOD.setTextColor(Color.BLUE);
            }


            holder.Approve.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The id is also passed to getData as an argument, so the request uses the
                    // value read at click time even if another click later changes the field.
                    vt_id=CreditNoteList.getBona_id();

                    Utils.vibrate(getActivity());
                    // The label changes before the server replies; a failure or a non-"1" status
                    // rebinds the rows, which puts the stored status back. Its colour stays as it
                    // was until the row is bound again.
                    holder.HOD.setText("Approved");
                    getData(vt_id,"approve", CreditNoteList);

                }
            });

            holder.decline.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {

                    vt_id=CreditNoteList.getBona_id();
                    Utils.vibrate(getActivity());
                    // Same optimistic label as Approve; the reply handling in getData either keeps
                    // it or rebinds to restore the stored status.
                    holder.HOD.setText("Declined");
                    getData(vt_id,"decline", CreditNoteList);

                }
            });


        }

        private void StatusTextChange(MyViewHOlder holder) {


        }


        /**
         * Posts one approve or decline decision for a row, with type being "approve" or "decline".
         * The progress dialog stays up until the reply or failure arrives, and every path through
         * the callbacks dismisses it.
         */
        private void getData(String vt_id, String type, final ApproveBonafiedModel.Response row)
        {
            initProgressDialog();
            InterfaceApi apiInterface = ApiClient.getClient().create(InterfaceApi.class);
            Call<Models> call = apiInterface.approvedeclinebonafied(ApiClient.Apikey,vt_id,type);                                 //calling an interface method
            call.enqueue(new Callback<Models>() {                                //calling for the response
                @Override

                public void onResponse(Call<Models> call, Response<Models> response) {
                    Models models = response.body();
                    // A null body means a non-2xx reply, and a null activity means the fragment
                    // has been detached; either way the rows are rebound to drop the optimistic
                    // label, and no toast is shown.
                    if (models == null || getActivity() == null) {
                        notifyDataSetChanged();
                        stopProgressDialog();
                        return;
                    }
                    System.out.println("  ALEX  ");
                    if (models.getStatus().equals("1"))
                    {
                        // Maps the request type back to the label that onBindViewHolder colours,
                        // so the row keeps the new status when it is bound again. Without this
                        // line a later rebind would restore the old status.
                        row.setStatus(type.equals("approve") ? "Approved" : "Declined");

                        Toast.makeText(getActivity(),models.getMessage().toString(),Toast.LENGTH_SHORT).show();


                        stopProgressDialog();
                    }
                    else
                    {

                        // The server status is appended straight after the message, so a message
                        // "Failed" with status "0" shows as "Failed0".
                        Toast.makeText(getActivity(),models.getMessage().toString()+""+models.getStatus(),Toast.LENGTH_SHORT).show();
                        // Rebinding shows each row's stored status again, undoing the label the
                        // click set.
                        notifyDataSetChanged();
                        stopProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<Models> call, Throwable t) {
                    Log.d("failure", t.toString());
                    stopProgressDialog();
                    // A failed call leaves the row's stored status unchanged, so this rebind puts
                    // the label back to it.
                    notifyDataSetChanged();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Opens a dialog for a credit-note reply, whose Approve and Decline buttons send a status
         * for the first entry's credit id and then close the dialog.
         */
        public void ViewDialoge(Credit_model creditResponse, MyViewHOlder holder){
            final Dialog dialogDetails = new Dialog(mContext);
            dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDetails.setContentView(R.layout.view_credit_note_data);
            TextView tvNameTitle = (TextView) dialogDetails.findViewById(R.id.tvNameTitle);
            TextView subject=(TextView)dialogDetails.findViewById(R.id.subject);
            TextView msg=(TextView)dialogDetails.findViewById(R.id.Message);
            TextView comment=(TextView)dialogDetails.findViewById(R.id.Comments);
            TextView Approve=(TextView)dialogDetails.findViewById(R.id.Approve);
            TextView Decline=(TextView)dialogDetails.findViewById(R.id.decline);

            // Read once when the dialog is built, so creditResponse must hold at least one entry;
            // an empty list throws here before the dialog is shown.
            final String credit_id=creditResponse.getResponse().get(0).getCredit_id();


            Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());
                    // When offline, nothing is sent and the dialog stays open, so the user can
                    // retry after the toast.
                    if(Utils.isConnected(getActivity())){
                        holder.Director.setText("Approved By Director");
                        holder.Director.setTextColor(Color.parseColor("#2fa881"));
                       sendingStatus(credit_id,"approve");

                        dialogDetails.dismiss();

                    }
                    else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Decline.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());
                    if(Utils.isConnected(getActivity())){
                        holder.Director.setText("Declined By Director");
                        holder.Director.setTextColor(Color.RED);
                       sendingStatus(credit_id,"declined");
                        dialogDetails.dismiss();


                    }
                    else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }


                }
            });


            dialogDetails.show();
        }

        /**
         * Posts a status without showing the progress dialog or changing any row; the reply body
         * is only written to the log as JSON, and a failure is only printed.
         */
        void sendingStatus(String id,String status){
            InterfaceApi apiInterface = ApiClient.getClient().create(InterfaceApi.class);
            Log.d("id",id);
            Log.d("id",status);
            Call<Credit_model> call = apiInterface.sentCreditStatus(ApiClient.Apikey,id,status);                                 //calling an interface method



            call.enqueue(new Callback<Credit_model>() {                                //calling for the response
                @Override
                public void onResponse(Call<Credit_model> call, Response<Credit_model> response) {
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
            // One row per entry in the list taken from the model when the adapter was built.
            return creditNote.size();
        }


        public class MyViewHOlder extends RecyclerView.ViewHolder
        {
            private  TextView personName,Type,NoOfDays,FromDate,ToDays,Approve,decline,View,TPO,Director,HOD;

            public MyViewHOlder(View itemview)
            {

                super(itemview);
                personName = itemview.findViewById(R.id.personName);
                Type = itemview.findViewById(R.id.type);
                Approve = itemview.findViewById(R.id.Approve);
                decline=itemview.findViewById(R.id.decline);
                // The status label is the view with id Director, held in the HOD field;
                // onBindViewHolder and the click handlers write the status into it.
                HOD=itemview.findViewById(R.id.Director);
                View=itemview.findViewById(R.id.View);
                View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        Utils.vibrate(getActivity());
                        // mContext here is the adapter's field, the activity passed to its
                        // constructor; the adapter position picks the row whose URL the dialog
                        // loads.
                        showUploadAlertDialog(mContext,getAdapterPosition());
                    }
                });


            }
        }

        /**
         * Builds a dialog holding a WebView and loads the chosen row's URL into it.
         */
        private void showUploadAlertDialog(Context context, int adapterPosition) {
            ApproveBonafiedModel.Response album = creditNote.get(adapterPosition);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.stu_notice_upload_perticular, null);
            builder.setView(dialogView);

            WebView view=dialogView.findViewById(R.id.webView1);
            view.loadUrl(album.getUrl());
            WebSettings webSettings=view.getSettings();
            // JavaScript is enabled so scripted pages work; the wide viewport and overview mode
            // size the page to the dialog's width, and the built-in zoom controls let the user
            // zoom in.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);

            // The dialog has no buttons, so the user closes it with back or by touching outside
            // it, which AlertDialog allows by default.
            final AlertDialog dialog = builder.create();

            dialog.show();
        }

    }
}
