/*
 * Shows the logged-in user's salary sheet as a scrolling list with one row per entry returned by
 * the server. onCreateView sets up the toolbar and the progress dialog, then initview prepares the
 * RecyclerView, shows the dialog and enqueues one request keyed on MainActivity.user_main_id. A
 * reply with status "1" is handed to the inner adapter, which binds each response entry to a row
 * of text fields. Any other status toasts the server message, a null body or a detached fragment
 * only closes the dialog, and a failed call closes it and toasts a generic error.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.SalarySheetModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalarySheet extends Fragment {
    RecyclerView recyclerView;
    private ProgressDialog pDialog;
    ProgressDialog progress_dialog;
    String branch,cource,year,lecture_id,date;
    String lecture_value,section_value;
    String lecture_year;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final   View view = inflater.inflate(R.layout.salary_sheet,container,false);
        recyclerView = (RecyclerView) view.findViewById(R.id.opd_ipd_recyclerview);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        toolbar.setTitle("Salary Sheet");
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow defers to the activity's own back handling, so what it leaves to
                // depends on the activity and its back stack.
                getActivity().onBackPressed();
            }
        });
        // The dialog starts non-cancelable, but initProgressDialog makes it cancelable once shown,
        // so the user can close it while the request is still running.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        initview();
        return  view;
    }

    /**
     * The layout manager is set before any adapter arrives, and the request is started last, only
     * after the dialog is already on screen.
     */
    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that the list's own size does not change when rows change, which lets
        // RecyclerView skip relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        initProgressDialog();
        getServiceResponseData();
    }

    private void initProgressDialog() {
        // Shows the dialog only if it is not already up, so repeated calls do not stack dialogs.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {
        // A new service proxy is built for each call; enqueue runs the request in the background
        // and Retrofit delivers the callbacks on the main thread.
        InterfaceApi apiInterface = ApiClient.getClient().create(InterfaceApi.class);
        Call<SalarySheetModel> call = apiInterface.getSalarySheet(ApiClient.Apikey, MainActivity.user_main_id);
        call.enqueue(new Callback<SalarySheetModel>() {
            @Override
            public void onResponse(Call<SalarySheetModel> call, Response<SalarySheetModel> response) {

                SalarySheetModel model = response.body();
                // The reply can arrive after the fragment has been detached; the adapter and the
                // Toast both need the activity, so that case only closes the dialog.
                if (model == null || getActivity() == null) {
                    stopProgressDialog();
                    return;
                }
                // Only the exact string "1" counts as success; "0" or any other value takes the
                // else branch and shows the server's message.
                if (model.getStatus().equals("1")){
                    Leave_adapter apiAdapter = new Leave_adapter(getActivity(),model);
                    recyclerView.setAdapter(apiAdapter);
                    stopProgressDialog();
                }
                else {
                    stopProgressDialog();
                    Toast.makeText(getActivity(),model.getMessage().toString(),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SalarySheetModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load the salary sheet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs right after enqueue and before any reply arrives, so it does not mean data was
        // received.
        Log.d("success","data response");
    }

    /**
     * Wraps the response list of one reply; a new adapter is built for each successful load rather
     * than updating an old one.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private Context mContext;
        private List<SalarySheetModel.Response> albumList;
        /**
         * Caches the row's text views so each bind only sets text instead of searching the layout
         * again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView sal_month,basic_pay,ref_amt,pf,security,adv,absnt_fine,tds,esic,prof_tex,
                    total_earning,total_deduction,net_pay;
            public LinearLayout more_detail_layout;
            public ImageView thumbnail,overflow,more_details,less_details;

            public MyViewHolder(View view) {
                super(view);

                sal_month = (TextView) view.findViewById(R.id.salary_month);
                basic_pay = (TextView) view.findViewById(R.id.salary_basic_pay);
                ref_amt = (TextView) view.findViewById(R.id.salary_refmnt_amt);
                pf = (TextView) view.findViewById(R.id.salary_pf);
                security = (TextView) view.findViewById(R.id.salary_month_security);
                adv = (TextView) view.findViewById(R.id.salary_month_adv);
                absnt_fine = (TextView) view.findViewById(R.id.salary_month_abs_fine);
                tds = (TextView) view.findViewById(R.id.salary_month_tds);
                esic = (TextView) view.findViewById(R.id.salary_month_esic);
                prof_tex = (TextView) view.findViewById(R.id.salary_month_prof_tex);
                total_earning = (TextView) view.findViewById(R.id.salary_month_total_earn);
                total_deduction = (TextView) view.findViewById(R.id.salary_month_total_dedu);
                net_pay = (TextView) view.findViewById(R.id.salary_month_netpay);

            }
        }


        public Leave_adapter(Context mContext, SalarySheetModel model) {
            this.mContext = mContext;
            // Keeps the list that getResponse returns; getItemCount reads its size, so the row
            // count equals the number of entries the server sent.
            albumList = model.getResponse();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.salary_sheet_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Row position is used directly as the list index, so rows keep the order of the
            // server's list.
            final SalarySheetModel.Response model =  albumList.get(position);
            // The basic-pay field is filled from the gross salary value of the entry.
            holder.basic_pay.setText(model.getGROSSSALARY());
            holder.ref_amt.setText(model.getREFRESHMENT());
            holder.pf.setText(model.getPF());
            holder.security.setText(model.getSECURITY());
            holder.adv.setText(model.getADVANVE());
            holder.absnt_fine.setText(model.getABCENT());
            holder.tds.setText(model.getTDS());
            holder.esic.setText(model.getESIC());
            holder.prof_tex.setText(model.getPT());
            holder.total_earning.setText(model.getEARNING());
            holder.total_deduction.setText(model.getDEDUCTION());
            holder.net_pay.setText(model.getPAYABLE());
            holder.sal_month.setText(model.getMONTHYEAR());
        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }
    }

    private void stopProgressDialog() {

        // Dismisses only when showing, so calling it from several callback paths or after the
        // dialog was cancelled does nothing extra.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

}
