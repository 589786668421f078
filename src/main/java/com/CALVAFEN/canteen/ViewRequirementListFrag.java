/*
 * Fetches the items of one request, keyed by the "id" argument, from the server and lists them in
 * a RecyclerView. Each row lets the user approve the item or edit its quantity. onCreateView calls
 * initview, which calls getServiceResponseData; that enqueues a Retrofit call, and its reply
 * becomes a new CreditNoteAdapter. Row buttons call approvedList or editList, which post to the
 * server and may reload through getServiceResponseData, as swipe-to-refresh does. The fetch,
 * approve and edit calls all use the fragment's Id, Child_id and Quant fields and the one progress
 * dialog.
 */
package com.CALVAFEN.canteen;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.CreditViewModel;
import com.CALVAFEN.director.model.Credit_model;
import com.CALVAFEN.director.model.Models;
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

public class ViewRequirementListFrag extends Fragment {

    private RecyclerView creditNoteFrag;
    private CreditNoteAdapter creditNoteAdapter;
    /**
     * One dialog serves the load, approve and edit calls. initProgressDialog shows it only when
     * hidden, so overlapping calls share it, and the first reply to arrive dismisses it.
     */
    private ProgressDialog pDialog;
    Credit_model.Response creditResponse;
    /**
     * Id is read from the arguments and sent with both the fetch and the approve call. Child_id
     * and Quant hold the values of the row last approved or saved, and are written just before
     * each such call.
     */
    String Id,Child_id,Quant;
    private Toolbar toolbar;
    SwipeRefreshLayout swipeRefreshLayout;
    public List<Rxmodel> rxlist;
    Spinner spinner_on_duty, spinner_mont, spinner_other, spinner_year;
    /**
     * Holds the calendar year set in onCreateView; it is the upper bound of the year loop there.
     */
    int currnet_year;
    String[] splitedString;
    private static final String[] select_leave_type_list = new String[]{
            "Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"
    };

    private static final String[] responsibility_given_list = new String[]{
            "Select", "Chairman Sir", "Director Sir", "HOD"
    };

    private static final String[] spi_year = new String[]{
            "2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018"
    };

    String month_name, year, month;

    private static final String[] spi_month = new String[]{
            "January", "Fabruary", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"
    };
    String[] montdata = new String[]{
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"
    };

    String month_value;
    String Amnt,total;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.approve_credit_note_frag, container, false);

        creditNoteFrag = view.findViewById(R.id.creditNoteFrag);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("List");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The fragment must be created with an arguments Bundle carrying "id". If getArguments()
        // returns null, this line throws a NullPointerException before any list is loaded.
        Id=getArguments().getString("id");


        pDialog = new ProgressDialog(getActivity());
        // Starts non-cancelable, but initProgressDialog sets it cancelable on every show, so from
        // the first load on the user can dismiss it with Back while the call continues.
        pDialog.setCancelable(false);
        stopProgressDialog();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        creditNoteFrag.setLayoutManager(mLayoutManager);
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());

        setHasOptionsMenu(true);

        // initview installs a LinearLayoutManager and animator and then starts a server fetch.
        initview();

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            // The swipe spinner is cleared at once, so during the reload progress is shown by the
            // shared dialog instead.
            private void refreshList() {
                swipeRefreshLayout.setRefreshing(false);

                getServiceResponseData();
            }
        });


        Calendar calendar_id = Calendar.getInstance();
        currnet_year = calendar_id.get(Calendar.YEAR);

        // "MM" yields the one-based, two-digit month, for example "03" in March.
        month_name = DateFormat.format("MM", new Date()).toString();

        year = String.valueOf(calendar_id.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based (January is 0), so in March, value 2, this stores "1".
        month = String.valueOf(calendar_id.get(Calendar.MONTH)-1);
        calendar_id.get(Calendar.MONTH);

        initview();
        List<String> categories_id = new ArrayList<String>();
        // Each pass adds one year string and bumps yearCount. With a current year of 2018 this
        // gives ten entries, "2009" through "2018", and leaves yearCount at 10.
        for (int y = 2009; y <= currnet_year; y++) {
            categories_id.add(String.valueOf(y));
            this.yearCount++;
        }
        return view;
    }
    int yearCount = 0;


    private void initview() {
        creditNoteFrag.setLayoutManager(new LinearLayoutManager(getActivity()));
        creditNoteFrag.setItemAnimator(new DefaultItemAnimator());

        getServiceResponseData();

    }

    /**
     * Every call builds a new adapter and replaces the previous one. The rows always mirror the
     * latest server reply rather than any local change. The dialog is dismissed once the call
     * completes.
     */
    private void getServiceResponseData() {
        // The dialog is shown before the call is enqueued, so it covers the whole request.
        initProgressDialog();

        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        // Sends ApiClient.Apikey with the request Id and expects the whole item list in the reply.
        Call<ViewCanteenModel> call = apiService.getRequestDetailc(ApiClient.Apikey,Id);
        call.enqueue(new Callback<ViewCanteenModel>() {
            @Override
            public void onResponse(Call<ViewCanteenModel> call, Response<ViewCanteenModel> response) {
                ViewCanteenModel creditNote = response.body();
                // Retrofit gives a null body for a non-2xx reply. In that case the previous
                // adapter and its rows stay on screen, and only the dialog is closed.
                if (creditNote == null) {
                    stopProgressDialog();
                    return;
                }

                creditNoteAdapter = new CreditNoteAdapter(getActivity(), creditNote);
                creditNoteFrag.setAdapter(creditNoteAdapter);
                stopProgressDialog();
            }

            @Override
            public void onFailure(Call<ViewCanteenModel> call, Throwable t) {
                Log.d("failure", t.toString());
                stopProgressDialog();
                // The dialog is closed before the toast, and the toast is shown only while the
                // fragment is still attached to an activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check internet connection",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Non-static inner class, so its click handlers and calls can use the fragment's Id, Child_id,
     * Quant, dialog and getServiceResponseData directly.
     */
    public class CreditNoteAdapter extends RecyclerView.Adapter<CreditNoteAdapter.MyViewHOlder> {
        Boolean starusDecline = false, statusApprove = false;

        private Context mContext;
        private List<ViewCanteenModel.Response> creditNote;
        private ArrayList<CreditViewModel> creditViewModelArrayList;

        public CreditNoteAdapter(Context mContext, ViewCanteenModel creditNote) {
            this.mContext = mContext;
            // getItemCount reads this list's size, so every reply handed to the adapter must carry
            // a response list.
            this.creditNote = creditNote.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_requirement_list, parent, false);
            return new MyViewHOlder(view);
        }



        /**
         * Looks up each row view once per holder, so binding only sets values.
         */
        public class MyViewHOlder extends RecyclerView.ViewHolder {
            private TextView Item,Quantity,Editquantity,Rate,Amount,Status;

            private Button Approve,Edit;
            private TextView Save;

            public MyViewHOlder(View v) {
                super(v);

                Item = (TextView) v.findViewById(R.id.item);
                Quantity = (TextView) v.findViewById(R.id.quantity);
                Editquantity = (TextView) v.findViewById(R.id.editquantity);
                Rate = (TextView) v.findViewById(R.id.rate);
                Amount=(TextView)v.findViewById(R.id.amount);
                Status=(TextView)v.findViewById(R.id.status);

                Approve=(Button)v.findViewById(R.id.approve);
                Edit=(Button)v.findViewById(R.id.edit);
                // Save is declared as a TextView but found and cast as a Button; Button extends
                // TextView, so the field accepts it.
                Save=(Button) v.findViewById(R.id.save);


            }
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position) {

            // Final so the click listeners below use this row's data even when they fire long
            // after binding.
            final ViewCanteenModel.Response CreditNoteList = creditNote.get(position);

            holder.Item.setText(CreditNoteList.getName());
            holder.Quantity.setText(CreditNoteList.getQuantity());
            holder.Rate.setText(CreditNoteList.getRate());
            holder.Amount.setText(CreditNoteList.getTotal());
            holder.Status.setText(CreditNoteList.getStatus());

            // Holders are recycled, so the buttons and quantity views are reset first. Only
            // "Pending" and "Approved" change the row. Approved rows turn blue and lose both
            // Edit and Approve. Any other status keeps the layout's default color.
            holder.Edit.setEnabled(true);
            holder.Approve.setEnabled(true);
            holder.Save.setVisibility(View.GONE);
            holder.Edit.setVisibility(View.VISIBLE);
            holder.Quantity.setVisibility(View.VISIBLE);
            holder.Editquantity.setVisibility(View.GONE);
            // getStatus() must not be null, since equals is called on it. For example, "Pending"
            // turns the status red and leaves both buttons enabled.
            if (CreditNoteList.getStatus().equals("Pending")) {
                holder.Status.setTextColor(Color.RED);
            } else if (CreditNoteList.getStatus().equals("Approved")) {
                holder.Status.setTextColor(Color.BLUE);
                holder.Edit.setEnabled(false);
                holder.Approve.setEnabled(false);
            }



            // The status text and Edit change at once, before the server answers. The model row
            // itself is updated only in approvedList on success, and a failed reply reloads the
            // list, which brings back the server's status.
            holder.Approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        Child_id=CreditNoteList.getChild_id();
                        approvedList(Child_id,Id,CreditNoteList);
                        holder.Status.setText("Approved");
                        holder.Status.setTextColor(Color.BLUE);
                        holder.Edit.setEnabled(false);
                    }
                    else {
                        Toast.makeText(getActivity(), "Please check internet connection",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Swaps the quantity label for the edit view, filled with the model's quantity.
            // Nothing is sent until Save is pressed.
            holder.Edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        holder.Save.setVisibility(View.VISIBLE);
                        holder.Edit.setVisibility(View.GONE);
                        holder.Quantity.setVisibility(View.GONE);
                        holder.Editquantity.setVisibility(View.VISIBLE);
                        holder.Editquantity.setText(CreditNoteList.getQuantity());
                    }
                    else {
                        Toast.makeText(getActivity(), "Please check internet connection",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Reads the entered quantity before the views are swapped back. The quantity is shown
            // locally, and the whole list is reloaded from the server once the edit is answered.
            holder.Save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isConnected(getActivity())) {
                        Utils.vibrate(getActivity());
                        Quant = holder.Editquantity.getText().toString();
                        Child_id=CreditNoteList.getChild_id();
                        holder.Save.setVisibility(View.GONE);
                        holder.Edit.setVisibility(View.VISIBLE);
                        holder.Quantity.setVisibility(View.VISIBLE);
                        holder.Editquantity.setVisibility(View.GONE);
                        // The call is enqueued and the label is updated locally right away. The
                        // reload after the reply then replaces every row with server data.
                        editList(Child_id,Quant);
                        holder.Quantity.setText(Quant);
                    }
                    else {
                        Toast.makeText(getActivity(), "Please check internet connection",Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
        private void StatusTextChange(MyViewHOlder holder)
        {

        }

        /**
         * Sends the row's child id together with the request Id. The "Approved" toast appears only
         * on a successful reply; otherwise the list is reloaded from the server.
         */
        void  approvedList(String childId,String id,ViewCanteenModel.Response row) {
            // Shows the same shared dialog used by the list fetch.
            initProgressDialog();
            InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
            // Arguments go in the order key, row child id, request id.
            Call<Models> call = apiService.approveByCanteen( ApiClient.Apikey, childId, id);
            call.enqueue(new Callback<Models>() {
                @Override
                public void onResponse(Call<Models> call, Response<Models> response) {
                    // The dialog is closed before the attach check, so it does not stay up when
                    // the fragment has left its activity.
                    stopProgressDialog();
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // Brings the bound model in line with the view change, so rebinding this
                        // row on scroll still shows "Approved" with both buttons disabled.
                        row.setStatus("Approved");
                        Toast.makeText(getActivity(),"Approved",Toast.LENGTH_SHORT).show();
                    } else {
                        // A non-2xx reply reloads the list from the server, which replaces the
                        // optimistic "Approved" shown on the row.
                        getServiceResponseData();
                    }

                }

                @Override
                public void onFailure(Call<Models> call, Throwable t) {
                    System.out.println("ddddddddd"+t.toString());
                    stopProgressDialog();
                    // A network failure also reloads, but only while attached, since
                    // getServiceResponseData needs the activity for its adapter and dialog.
                    if (getActivity() != null) {
                        getServiceResponseData();
                    }
                }
            });
        }

        /**
         * Sends the row's child id with the new quantity as the text entered, unparsed. The
         * "Saved" toast appears only on a successful reply; the list is then reloaded either way.
         */
        void  editList(String childId,String quantity) {
            initProgressDialog();
            InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
            // The quantity is passed exactly as typed, for example "12" or "", with no parsing or
            // range check here.
            Call<Models> call = apiService.editRequirement( ApiClient.Apikey, childId, quantity);
            call.enqueue(new Callback<Models>() {
                @Override
                public void onResponse(Call<Models> call, Response<Models> response) {
                    stopProgressDialog();
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(),"Saved",Toast.LENGTH_SHORT).show();
                    }
                    // Runs for both successful and non-2xx replies, so the row always ends up
                    // showing the server's stored quantity.
                    getServiceResponseData();

                }

                @Override
                public void onFailure(Call<Models> call, Throwable t) {
                    System.out.println("ddddddddd"+t.toString());
                    stopProgressDialog();
                    // Reloads after a network failure only while attached. The reload itself may
                    // fail again and then shows the connection toast.
                    if (getActivity() != null) {
                        getServiceResponseData();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count equals the number of items in the last reply; a new adapter is built
            // for each fetch.
            return creditNote.size();
        }
    }


    /**
     * Shows the dialog only if it is hidden, so the second of two overlapping calls does not show
     * it again. It is made cancelable each time, so a user can close it while the request keeps
     * running.
     */
    private void initProgressDialog() {
        // Showing progress dialog before making http request
        if(!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    /**
     * Does nothing when the dialog is already hidden, for example at creation time or when the
     * second of two replies arrives.
     */
    private void stopProgressDialog() {
        if(pDialog.isShowing())
            pDialog.dismiss();
    }
}
