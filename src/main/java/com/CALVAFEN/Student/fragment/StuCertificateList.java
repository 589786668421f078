/*
 * Shows the current user's certificate requests in a list. When the view is created, the fragment
 * sets up the RecyclerView and at once enqueues a certificate-list request keyed by
 * ApiClient.Apikey and MainActivity.user_main_id. When a response with status "1" arrives, the
 * inner Leave_adapter is built from it and installed on the list. Each row shows the certificate
 * type, applied date and status, and its delete control is visible only when the status is not
 * "Pending". A ProgressDialog is created for each view and is closed only through
 * stopProgressDialog.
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
import android.util.Log;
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
import com.CALVAFEN.Student.model.CertiListModel;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuCertificateList extends Fragment  implements View.OnClickListener{

    Button send;
    private ProgressDialog pDialog;
    Button add_rx;

    EditText from_date,to_date;
    Button Bonafied,CCandTC;

    RecyclerView recyclerView;
    Spinner spinner_leaveType,spinner_on_duty,spinner_other,spinner_responsible;

    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD"};
    private static final String[] dose = {"Admision year", "2009", "2010", "2011", "2012", "2013", "2014","2015","2016","2017"};
    private static final String[] other = {"Lecture", "Lecture 1", "Lecture 2", "Lecture 3", "Lecture 4", "2Lecture 5", "Lecture 6"};
    int mYear, mMonth, mDay;

    public List<Rxmodel> rxlist;
    AddRxAdapter addRxAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment returns
        // the view and the fragment manager adds it.
        View view = inflater.inflate(R.layout.stu_getvt_list, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("My Global");
        // The RecyclerView must be looked up before initview runs, because initview sets its
        // layout manager and starts the network fetch.
        recyclerView=(RecyclerView)view.findViewById(R.id.recy_stu_leave);

        // The request is enqueued here, before pDialog is assigned. The response handler calls
        // stopProgressDialog, which reads pDialog, so the dialog must exist before that callback
        // runs.
        initview();

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        // The back arrow calls the host activity's onBackPressed, so it behaves the same as the
        // system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        stopProgressDialog();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.Known_case_Allergy:
                Toast.makeText(getActivity(),"Allergy",Toast.LENGTH_SHORT).show();
                break;
            case R.id.Known_case_DT:
                Toast.makeText(getActivity(),"DM",Toast.LENGTH_SHORT).show();
                break;
            case R.id.Known_case_HT:
                Toast.makeText(getActivity(),"DT",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
    private void showAddRxDiaoge(final View view) {
        final View v = getActivity().getLayoutInflater().inflate(R.layout.add_rx, null);


        final Button add_rx_btn =(Button)v.findViewById(R.id.add_rx_btn);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        final AlertDialog dialog = builder.create();


        dialog.show();
        dialog.getWindow().getDecorView().setBackgroundDrawable(null);

        add_rx_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText("Great ")
                        .setContentText("medicine added successfully")
                        .show();
                dialog.dismiss();
                addRecordToList();
            }
        });
    }
    private void addRecordToList() {
        Rxmodel rxmodel = new Rxmodel("Tablet","Medicine","evening");
        rxlist.add(rxmodel);

        addRxAdapter.notifyDataSetChanged();

    }


    private void initview(){
        // A layout manager must be set before an adapter is attached, because RecyclerView lays
        // out no items without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();
    }

    private void initProgressDialog() {
        if(!pDialog.isShowing()){
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Fetches the certificate list for the logged-in user. The call is asynchronous, and the list
     * stays empty until onResponse installs an adapter.
     */
    private void getServiceResponseData() {
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);

        Call<CertiListModel> call = apiService.getCertificateList(ApiClient.Apikey,MainActivity.user_main_id);
        call.enqueue(new Callback<CertiListModel>() {
            @Override
            public void onResponse(Call<CertiListModel> call, Response<CertiListModel> response) {

                // The dialog is closed before the body is checked, so an open dialog is dismissed
                // even when the method returns early on a null body.
                stopProgressDialog();
                CertiListModel responseData = response.body();
                // Retrofit gives a null body for non-2xx responses. In that case the list is left
                // unchanged and no message is shown.
                if(responseData == null){
                    return;
                }
                // Only the status "1" counts as success. Any other status shows the server's
                // message as a toast, and only while getActivity is non-null.
                if(responseData.getStatus().equals("1")) {
                    try {
                        stopProgressDialog();
                        // A new adapter is built for each response and replaces any earlier one.
                        // An exception thrown while building or attaching it is caught and logged,
                        // so it does not escape the callback.
                        Leave_adapter adapter = new Leave_adapter(getActivity(), responseData);
                        recyclerView.setAdapter(adapter);
                    } catch (Exception e) {
                        Log.d("onResponse", "There is an error");
                        e.printStackTrace();
                    }
                }
                else if(getActivity() != null){
                    Toast.makeText(getActivity(), responseData.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CertiListModel> call, Throwable t) {
            }
        });

    }


    /**
     * The isShowing guard means a call made when no dialog is visible does nothing.
     */
    private void stopProgressDialog() {
        if(pDialog.isShowing()){
            pDialog.dismiss();
        }
    }

    /**
     * Binds one row for each CertiListModel.Response entry taken from the response given to the
     * constructor.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private Context mContext;
        private List<CertiListModel.Response> albumList;


        public Leave_adapter(Context mContext, CertiListModel responseData) {
            this.mContext = mContext;
            // Row count and contents come from this list. It is read once, so new data needs a new
            // adapter, which is what onResponse builds.
            this.albumList = responseData.getResponse();

        }

        /**
         * Only type_name, applydt, status_name and deletebtn are looked up; the other fields stay null.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView type_name, ntodate,applydt, status_name, status,deletebtn;
            public ImageView thumbnail, overflow, more_details, less_details;
            public LinearLayout more_detail_layout;

            public MyViewHolder(View view) {
                super(view);
                type_name = (TextView) view.findViewById(R.id.stu_cert_name);
                applydt = (TextView) view.findViewById(R.id.applydt);
                status_name = (TextView) view.findViewById(R.id.stu_cert_status);
                deletebtn =(TextView)view.findViewById(R.id.rx_delete);
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stu_certivate_list, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final CertiListModel.Response album = albumList.get(position);
            holder.type_name.setText(album.getTYPENAME());
            holder.applydt.setText(album.getAPPLIEDDATE());
            holder.status_name.setText(album.getSTATUSNAME());

            // The comparison is exact and case-sensitive: "Pending" hides the delete control,
            // while "pending" or any other status shows it. Both branches set visibility because
            // RecyclerView reuses holders. Without the else branch, a holder last bound to a
            // Pending row would keep GONE on its next row.
            if(album.getSTATUSNAME().equals("Pending")){
                holder.deletebtn.setVisibility(View.GONE);
            } else {
                holder.deletebtn.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Row count follows the response list, so a response with three entries gives three rows.
         */
        @Override
        public int getItemCount() {
            return albumList.size();
        }

        /**
         * Click listener for popup menu items
         */
        class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

            public MyMenuItemClickListener() {
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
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
    }
}
