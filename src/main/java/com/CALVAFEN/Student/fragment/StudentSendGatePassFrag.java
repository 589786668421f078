/*
 * Runs a gate pass screen: a toolbar with back navigation, the current date and time, a reason
 * field with an apply button, and a list of the current user's earlier gate passes. onCreateView
 * binds the views, then initview opens the shared progress dialog and fetches the list for
 * MainActivity.user_main_id. A status "1" reply installs a fresh Leave_adapter on the
 * RecyclerView. Apply refuses a blank reason and otherwise posts it; a successful post runs the
 * same fetch again, so the list is rebuilt from the server instead of being patched locally. The
 * pDialog field is the one progress dialog shared by these loads, opened by initProgressDialog and
 * closed by stopProgressDialog.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.GatepassListModel;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentSendGatePassFrag extends Fragment implements View.OnClickListener {
    TextView currentdate;
    EditText reason,from_date,to_date;
    String currentDateTimeString;
    Spinner spinner_leaveType,spinner_responsible,spinner_other,spinner_on_duty;
    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD"};
    private static final String[] dose = {"Admision year","2009","2010","2011","2012","2013","2014","2015","2016","2017",};
    private static final String[] other = {"Lecture","Lecture 1","Lecture 2","Lecture 3","Lecture 4","2Lecture 5","Lecture 6",};
    Button send ,add_rx;
    private ProgressDialog pDialog;
    RecyclerView recyclerView;
    AddRxAdapter addRxAdapter;
    public List<Rxmodel> rxlist;
    int mYear,mMonth,mDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stu_send_gatepass, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("My Global");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The toolbar has to become the support action bar before getSupportActionBar is called on
        // the next line, since that call reads back what was installed here.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The custom icon and the listener below take over the up button, so a tap goes to the
        // activity's back handling instead of to an options item callback.
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Must exist before initview runs, because initProgressDialog and stopProgressDialog call
        // isShowing on it. It starts non-cancelable, and initProgressDialog switches it to
        // cancelable when shown.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        currentdate=(TextView)view.findViewById(R.id.stu_gatpass_curntdate);
        reason=(EditText)view.findViewById(R.id.stu_gatepas_reason);
        // Formatted once in the default locale's date and time style, so the label shows when the
        // screen was opened and does not update afterwards.
        currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
        currentdate.setText(currentDateTimeString);
        send=(Button)view.findViewById(R.id.stu_gatepass_btn_apply);

        recyclerView = (RecyclerView) view.findViewById(R.id.recy_stu_leave);
        // Stops the list from dispatching nested scroll events to its parents.
        recyclerView.setNestedScrollingEnabled(false);
        // Runs only after recyclerView and pDialog are assigned above, since it uses both.
        initview();
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming rejects whitespace-only input: a reason of three spaces has length 0
                // after trim, so it only gets the toast.
                if (reason.getText().toString().trim().length()==0){
                    Toast.makeText(getActivity(), "Please submit reason first", Toast.LENGTH_SHORT).show();
                }
                else {
                    sendGatePassRequest();
                }
            }
        });

        return view;

    }

    /**
     * Posts the reason for the current user. Only status "1" gives feedback, with the server's
     * message followed by a list reload. Any other status, an error reply or a network failure
     * leaves the screen unchanged with no message.
     */
    private void sendGatePassRequest() {
        // The reason is read from the field again at send time and passed without trimming, so
        // surrounding spaces reach the server.
        ApiClient.getClient().create(InterfaceApi.class).appyGatePassList(ApiClient.Apikey, MainActivity.user_main_id,reason.getText().toString()).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel statusModel = response.body();
                if (statusModel == null) {
                    return;
                }
                System.out.println("............./////////" + statusModel.getStatus());
                // The getActivity check skips the toast and reload when the fragment has been
                // detached before the reply arrives.
                if (statusModel.getStatus().equals("1") && getActivity() != null) {
                    Toast.makeText(getActivity(),""+statusModel.getMessage(),Toast.LENGTH_SHORT).show();
                    // Reload the list so the new request shows up
                    getServiceResponseData();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the add_rx layout in an AlertDialog. Its button shows a success alert, closes the
     * dialog and appends a row through addRecordToList.
     */
    private void showAddRxDiaoge(View view) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.add_rx, null);
        Button add_rxbtn = (Button) dialogView.findViewById(R.id.add_rx_btn);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Runs after show, once the window's decor view exists. Clearing its background leaves
        // only the inflated layout's own background visible.
        dialog.getWindow().getDecorView().setBackgroundDrawable(null);

        add_rxbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Great ")
                        .setContentText("medicine added successfully")
                        .show();
                dialog.dismiss();
                // Requires rxlist and addRxAdapter to be assigned before the button is tapped,
                // because addRecordToList uses both directly.
                addRecordToList();
            }
        });
    }

    private void addRecordToList() {
        // The values are fixed, so each call adds an identical row. notifyDataSetChanged then
        // redraws the whole list.
        Rxmodel rxmodel = new Rxmodel("Tablet", "Medicine", "evening");
        rxlist.add(rxmodel);
        addRxAdapter.notifyDataSetChanged();

    }

    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initProgressDialog();
        getServiceResponseData();
    }

    /**
     * Repeat calls do not stack dialogs, because it shows only when hidden. Setting cancelable
     * afterwards lets the user close it with back, overriding the false set in onCreateView.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Each successful call builds a new adapter, so a reload after sending replaces the whole
     * list. The dialog is dismissed on any reply or failure.
     */
    private void getServiceResponseData() {
        ApiClient.getClient().create(InterfaceApi.class).getGetPassList(ApiClient.Apikey,MainActivity.user_main_id).enqueue(new Callback<GatepassListModel>() {
            @Override
            public void onResponse(Call<GatepassListModel> call, Response<GatepassListModel> response) {
                GatepassListModel gatepassListModel = response.body();
                // The dialog closes before the body is checked. A null body or a status other than
                // "1" therefore still ends loading and leaves the current list in place.
                stopProgressDialog();
                if(gatepassListModel != null && gatepassListModel.getStatus().equals("1") ){
                    // A new adapter replaces the previous one rather than updating it. It reads
                    // gatepassListModel.getResponse() once, in its constructor.
                    Leave_adapter adapter= new Leave_adapter(getActivity(),gatepassListModel);
                    recyclerView.setAdapter(adapter);

                }

            }

            @Override
            public void onFailure(Call<GatepassListModel> call, Throwable t) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Does nothing when the dialog is already closed, so several completions can each call it.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three listed ids produce a toast. Any other id falls through the switch with no
        // effect.
        switch (v.getId()) {

            case R.id.Known_case_DT:
                Toast.makeText(getActivity(),"DM",Toast.LENGTH_SHORT).show();
                break;
            case R.id.Known_case_HT:
                Toast.makeText(getActivity(),"DT",Toast.LENGTH_SHORT).show();
                break;
            case R.id.Known_case_Allergy:
                Toast.makeText(getActivity(),"Allergy",Toast.LENGTH_SHORT).show();
                break;

        }
    }
    /**
     * Adapter for the gate pass list. Each row shows an item's DATE in the to_date view and its
     * PASS value in the status view, with the title and to views hidden.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private Context mContext;
        private List<GatepassListModel.Response> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, age, to_date,to,contact,name,date,token;
            public LinearLayout more_detail_layout;
            public ImageView overflow,thumbnail,more_details,less_details;


            /**
             * Only four of the declared views are looked up, and the remaining fields stay null.
             * The row click listener has an empty body, so taps do nothing.
             */
            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.stu_leave_date);
                age = (TextView) view.findViewById(R.id.stu_leave_status);
                to_date = (TextView) view.findViewById(R.id.stu_leave_dateto);
                to=(TextView)view.findViewById(R.id.to);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        public Leave_adapter(Context mContext, GatepassListModel albumList) {
            this.mContext = mContext;
            // Keeps the model's response list itself. getItemCount and onBindViewHolder both read
            // it, so it must be non-null.
            this.albumList = albumList.getResponse();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stu_leave_record_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            GatepassListModel.Response data = albumList.get(position);
            // Visibility is set on every bind because row views are recycled, so each reused row
            // gets the hidden state again.
            holder.title.setVisibility(View.GONE);
            holder.to_date.setText(data.getDATE());
            holder.age.setText(data.getPASS());
            holder.to.setVisibility(View.GONE);

        }

        /**
         * Click listener for popup menu items
         */
        class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

            public MyMenuItemClickListener() {
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returning true marks the item click as handled. Unknown ids reach the default
                // branch and return false, so other handlers may take them.
                switch (menuItem.getItemId()) {
                    case R.id.action_add_favourite:
                        Toast.makeText(mContext, "Add to favourite", Toast.LENGTH_SHORT).show();
                        return true;
                    case R.id.action_play_next:
                        Toast.makeText(mContext, "Play next", Toast.LENGTH_SHORT).show();
                        return true;
                    default:
                }
                return false;
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list taken in the constructor.
            return albumList.size();
        }
    }

}
