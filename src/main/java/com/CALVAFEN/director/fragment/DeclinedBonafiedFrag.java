/*
 * Lists certificate requests fetched with a fixed status of "3" and lets the user approve or
 * decline each one, or view the URL it carries. getServiceResponseData loads the list and hands it
 * to CreditNoteAdapter. Each row's Approve and Decline buttons change the row's label at once,
 * then getData posts the action. On a confirmed status the new value is stored in the row model;
 * otherwise the list is rebound to undo the label. The progress dialog and the bon_id field are
 * shared by the fragment and its inner adapter.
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
import com.CALVAFEN.director.model.ApproveBonafiedModel;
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

public class DeclinedBonafiedFrag extends Fragment {

    private RecyclerView creditNoteFrag;
    private CreditNoteAdapter creditNoteAdapter;
    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD"};
    private static final String[] spi_year = {"2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018"};
    private static final String[] spi_month = {"January","Fabruary","March","April","May","June","July","August","September","October","November","December"};
    private ProgressDialog pDialog;
    Credit_model.Response creditResponse;
    public List<Rxmodel> rxlist;
    private Toolbar toolbar;
    Spinner spinner_other, spinner_on_duty, spinner_mont, spinner_year;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * bon_id holds the id from the most recent Approve or Decline click; each request receives it
     * as an argument, so a later click overwriting the field does not alter a request already
     * sent.
     */
    String month, year, month_name, month_value,bon_id="";
    int currnet_year;
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    int y = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approve_vt_certificate_frag, container, false);
        creditNoteFrag = (RecyclerView) view.findViewById(R.id.creditNoteFrag);

        // The dialog exists before the first request, so the show and dismiss checks never meet a
        // null pDialog.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        stopProgressDialog();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(manager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());
        setHasOptionsMenu(true);
        initview();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            private void refreshList() {
                swipeRefreshLayout.setRefreshing(false);
                // A refresh repeats the first load's request with the fixed status "3"; the swipe
                // indicator is cleared at once in favour of the progress dialog.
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

    private void getServiceResponseData(String status) {
        initProgressDialog();
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);
        // The request carries the API key and the status filter; on Android, Retrofit runs the
        // callbacks below on the main thread, so they may update views directly.
        Call<ApproveBonafiedModel> call = apiService.approvePendingCertificate(ApiClient.Apikey, status);
        call.enqueue(new Callback<ApproveBonafiedModel>() {
            @Override
            public void onResponse(Call<ApproveBonafiedModel> call, Response<ApproveBonafiedModel> response) {
                ApproveBonafiedModel approveBonafiedModel = response.body();
                System.out.println("  SRISHTI  ");
                // A status of "1" installs a new adapter over the returned rows; anything else,
                // including a null body, only closes the dialog and leaves the current list in
                // place. The System.out lines print console markers only.
                if (approveBonafiedModel != null && approveBonafiedModel.getStatus().equals("1")) {
                    creditNoteAdapter = new CreditNoteAdapter(getActivity(), approveBonafiedModel);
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
                // The toast is skipped once the fragment is detached, since getActivity() is then
                // null.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * An open dialog is reused rather than stacked, and it becomes cancelable while a request is
     * pending.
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
     * Holds the rows of one successful response; getData changes row objects in place after a
     * confirmed action, so later binds show the new status without another fetch.
     */
    public class CreditNoteAdapter  extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder> {
        private Context mContext;
        private ArrayList<ApproveBonafiedModel> creditViewModelArrayList;
        private List<ApproveBonafiedModel.Response> creditNote;
        Boolean starusDecline = false;
        Boolean statusApprove = false;

        public CreditNoteAdapter(Context context, ApproveBonafiedModel myLeave) {
            this.mContext = context;
            this.creditNote = myLeave.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_bonafied_cetificate_adapter, parent, false);
            return new MyViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder myViewHOlder, int i) {
            final ApproveBonafiedModel.Response CreditNoteList = creditNote.get(i);
            myViewHOlder.personName.setText(CreditNoteList.getName());
            myViewHOlder.Type.setText(CreditNoteList.getBona_type_name());

            myViewHOlder.HOD.setText(CreditNoteList.getStatus());

            // The colour follows the status text. Anything containing "Approved" gets #2fa881,
            // otherwise anything containing "Declined" gets #ff0000, and every other status gets
            // #0000ff. Because "Approved" is tested first, a text containing both words gets the
            // approved colour. The click handlers use the same colours, so a label looks the same
            // before and after a rebind.
            if (CreditNoteList.getStatus().contains("Approved")){
                myViewHOlder.HOD.setTextColor(Color.parseColor("#2fa881"));
            } else if (CreditNoteList.getStatus().contains("Declined")) {
                myViewHOlder.HOD.setTextColor(Color.parseColor("#ff0000"));
            }else {
                myViewHOlder.HOD.setTextColor(Color.parseColor("#0000ff"));
            }


            // Listeners are set again at every bind and capture that bind's row, so a recycled
            // holder acts on the row it currently shows. The label changes before the server
            // answers. getData then either stores the matching status in the row or calls
            // notifyDataSetChanged, and that rebind restores the row's previous text.
            myViewHOlder.Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bon_id=CreditNoteList.getBona_id();
                    Utils.vibrate(getActivity());
                    myViewHOlder.HOD.setText("Approved");
                    myViewHOlder.HOD.setTextColor(Color.parseColor("#2fa881"));
                    getData(bon_id,"approve", CreditNoteList);

                }

            });
            // Same flow as Approve, with the action string "decline" and the declined colour.
            myViewHOlder.decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bon_id=CreditNoteList.getBona_id();
                    Utils.vibrate(getActivity());
                    myViewHOlder.HOD.setText("Declined");
                    myViewHOlder.HOD.setTextColor(Color.parseColor("#ff0000"));
                    getData(bon_id,"decline", CreditNoteList);


                }
            });

        }

        /**
         * Posts the chosen action for one request; the parameter named decline carries either
         * "approve" or "decline", and row is the model behind the clicked item. Every outcome
         * other than a confirmed status "1" rebinds the list to undo the optimistic label.
         */
        private void getData(String bon_id,String decline, final ApproveBonafiedModel.Response row) {
            InterfaceApi apiService =
                    ApiClient.getClient().create(InterfaceApi.class);
            Call<Models> call = apiService.approvedeclinebonafied(ApiClient.Apikey,bon_id,decline);
            call.enqueue(new Callback<Models>() {
                @Override
                public void onResponse(Call<Models> call, Response<Models> response) {
                    Models models = response.body();
                    // With no body, or with the fragment detached, the list is rebound so the row
                    // shows its stored status again, and no toast is attempted.
                    if (models == null || getActivity() == null) {
                        notifyDataSetChanged();
                        return;
                    }
                    System.out.println("  SRISHTI  ");
                    if (models.getStatus().equals("1")) {
                        // Writing the status into the row keeps the new label when the item is
                        // recycled and bound again; any action other than "approve" is stored as
                        // "Declined". For example, Decline passes "decline", the ternary yields
                        // "Declined", and the next bind colours it #ff0000.
                        row.setStatus(decline.equals("approve") ? "Approved" : "Declined");
                        Toast.makeText(getActivity(), models.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        // This request opens no dialog of its own, so this only closes one still
                        // showing from the list load.
                        stopProgressDialog();
                    } else {
                        // The raw status code is appended to the server message; for example, the
                        // message "Failed" with status "0" shows as "Failed0".
                        Toast.makeText(getActivity(), models.getMessage().toString() + models.getStatus(), Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        stopProgressDialog();

                    }
                }

                @Override
                public void onFailure(Call<Models> call, Throwable t) {
                    Log.d("failure", t.toString());
                    // A network failure reverts the label the same way; the progress dialog is not
                    // touched on this path.
                    notifyDataSetChanged();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return creditNote.size();
        }

        /**
         * Builds a dialog from a credit note model rather than a certificate row; its Id comes
         * from the first entry of credit_model's response list, so that list must not be empty.
         * Approve and Decline first check connectivity. When connected, they pass "approve" or
         * "declined" to sendingStatus and close the dialog; when offline, they only show a toast
         * and leave the dialog open.
         */
        public void ViewDialoge(final Credit_model credit_model, final MyViewHOlder holder) {


            // custom dialog
            final Dialog dialogDetails = new Dialog(mContext);
            dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDetails.setContentView(R.layout.view_credit_note_data);
            TextView NameTilte = (TextView) dialogDetails.findViewById(R.id.tvNameTitle);
            TextView subject = (TextView) dialogDetails.findViewById(R.id.subject);
            TextView Message = (TextView) dialogDetails.findViewById(R.id.Message);
            TextView Comments = (TextView) dialogDetails.findViewById(R.id.Comments);
            TextView Approve = (TextView) dialogDetails.findViewById(R.id.Approve);
            TextView Decline = (TextView) dialogDetails.findViewById(R.id.decline);
            final String Id = ((Credit_model.Response) credit_model.getResponse().get(0)).getCredit_id();

            Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());

                    if (Utils.isConnected(getActivity())) {
                        holder.Director.setText("Approved By Director");
                        holder.Director.setTextColor(Color.parseColor("#2fa881"));
                        sendingStatus(Id, "approve");
                        dialogDetails.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }

            });
            Decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(getActivity());

                    if (Utils.isConnected(getActivity())) {
                        holder.Director.setText("Declined By Director");
                        holder.Director.setTextColor(Color.parseColor("#ff0000"));
                        sendingStatus(Id, "declined");
                        dialogDetails.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }

                }

            });
            dialogDetails.show();
        }

        /**
         * The result is only logged as JSON through Gson and failures are only printed, so nothing
         * on screen is updated or rolled back from this call.
         */
        void sendingStatus(String Id, String Status) {
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Log.d("id", Id);
            Log.d("id", Status);

            api.sentCreditStatus(ApiClient.Apikey, Id, Status).enqueue(new Callback<Credit_model>() {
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

        private void StatusTextChange(MyViewHOlder holder) {

        }


        public class MyViewHOlder  extends RecyclerView.ViewHolder {
            private TextView personName;
            private TextView Type;
            private TextView FromDate;
            private TextView ToDays;
            private TextView TPO;
            private TextView HOD;
            private TextView Director;
            private TextView NoOfDays;
            private TextView viewButton;
            private TextView decline;
            private TextView Approve;

            public MyViewHOlder(View itemView) {
                super(itemView);
                personName = (TextView) itemView.findViewById(R.id.personName);
                Type = (TextView) itemView.findViewById(R.id.type);
                Approve = (TextView) itemView.findViewById(R.id.Approve);
                decline = (TextView) itemView.findViewById(R.id.decline);
                // HOD is bound to the view with id Director, and onBindViewHolder writes each
                // row's status into it.
                HOD = (TextView) itemView.findViewById(R.id.Director);
                viewButton = (TextView) itemView.findViewById(R.id.View);

                // The position is read at click time through getAdapterPosition, so the dialog
                // opens for the row the holder shows at that moment.
                viewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.vibrate(getActivity());

                        showUploadAlertDialog(mContext, getAdapterPosition());
                    }
                });

            }
        }
        /**
         * Opens a dialog holding a WebView pointed at the row's URL. JavaScript, zoom controls,
         * wide viewport and overview mode are enabled, so a wide page fits the dialog and can be
         * zoomed. The dialog has no buttons and closes through its default cancel behaviour, such
         * as the back button.
         */
        private void showUploadAlertDialog(final Context context, int index ) {
            final ApproveBonafiedModel.Response mList = creditNote.get(index);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.stu_notice_upload_perticular, null);
            builder.setView(dialogView);
            WebView webview = (WebView) dialogView.findViewById(R.id.webView1);

            String pdf = mList.getUrl();
            webview.loadUrl(pdf);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);

            builder.create().show();
        }
    }

}
