/*
 * Lists the marksheet documents held for the logged-in student. onCreateView sets up the toolbar
 * and a progress dialog, then initview configures the list, shows the dialog and enqueues a
 * Retrofit request with MainActivity.user_main_id. When the response arrives, the dialog is
 * dismissed and either the inner adapter is installed or a toast explains why not. A missing body
 * and a network failure both show the same generic message, and a non-success status shows the
 * server's message. The adapter shows one card per document and colours its status.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.MarksheetModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Marksheet extends Fragment {

    RecyclerView recyclerView;


    int tootal_book = 0;

    String lecture_value;

    String section_value;

    String branch;

    String date;

    String lecture_id;

    String year;

    String lecture_year;

    String cource;
    /**
     * Created in onCreateView before initview runs, so the show and stop helpers always find it.
     */
    private ProgressDialog pDialog;


    public Marksheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.marksheet_recycler, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.opd_ipd_recyclerview);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The toolbar must become the action bar before getSupportActionBar is used to turn on the
        // up arrow.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Created non-cancelable; initProgressDialog makes it cancelable after showing it, so the
        // user can close it during a slow load.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        toolbar.setTitle("Marksheet");
        // Called last so the recycler view and dialog fields are assigned before the request
        // starts.
        initview();

        return view;
    }

    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size lets RecyclerView skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        initProgressDialog();
        getServiceResponseData();
    }

    private void initProgressDialog() {
        // Skips show when the dialog is already visible.
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {

        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);

        // Only the API key and the user id are sent; this request has no role argument. It runs
        // asynchronously, and the callback fires on the main thread.
        Call<MarksheetModel> call = apiService.marksheet_for_student(ApiClient.Apikey, MainActivity.user_main_id);
        call.enqueue(new Callback<MarksheetModel>() {
            @Override
            public void onResponse(Call<MarksheetModel> call, Response<MarksheetModel> response) {
                MarksheetModel stucattandance = response.body();
                // An empty body, for example from an HTTP error status, dismisses the dialog and
                // shows the generic message, but only while the fragment is still attached.
                if (stucattandance == null) {
                    stopProgressDialog();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load marksheet", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Only status "1" installs rows. Any other status toasts the server's message and
                // leaves the list as it was.
                if (stucattandance.getStatus().equals("1")) {
                    stopProgressDialog();
                    // A fresh adapter is set for each successful response, replacing whatever the
                    // list showed before.
                    Leave_adapter mAdapter = new Leave_adapter(getActivity(), stucattandance);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    Toast.makeText(getActivity(), stucattandance.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<MarksheetModel> call, Throwable t) {
                // Dismissing comes first, so the dialog closes even if the fragment is detached
                // and no toast can be shown.
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load marksheet", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Logged as soon as the request is queued, not when data comes back.
        Log.d("success", "data response");

    }


    private void stopProgressDialog() {
        // Guarded so that dismissing an already hidden dialog does nothing.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Adapts the marksheet response list to cards. It reads the list once, when it is constructed.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private Context mContext;
        private List<MarksheetModel.Response> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Each field is looked up once per card and reused when the holder is recycled.
             */
            public TextView session, semester, document, packet, issued, status;

            public MyViewHolder(View view) {
                super(view);

                session = (TextView) view.findViewById(R.id.session);
                semester = (TextView) view.findViewById(R.id.semester);
                document = (TextView) view.findViewById(R.id.document);
                packet = (TextView) view.findViewById(R.id.packetno);
                issued = (TextView) view.findViewById(R.id.issued);
                status = (TextView) view.findViewById(R.id.status);
            }
        }


        public Leave_adapter(Context mContext, MarksheetModel marksheetModel) {
            this.mContext = mContext;
            this.albumList = marksheetModel.getResponse();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.marksheet_card, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            MarksheetModel.Response model = albumList.get(position);

            // Every text field is reset on each bind, so a recycled card never shows data from a
            // previous document.
            holder.session.setText(model.getSession());
            holder.semester.setText(model.getSemester());
            holder.document.setText(model.getDoc_type());
            holder.packet.setText(model.getPacket());
            holder.issued.setText(model.getIssued_to());
            holder.status.setText(model.getStatus());

            // "Received" is shown in blue and every other status in red. Both branches set a
            // colour, so recycled cards never keep a stale one.
            if (model.getStatus().equals("Received")) {
                holder.status.setTextColor(Color.BLUE);
            } else {
                holder.status.setTextColor(Color.RED);
            }


        }

        @Override
        public int getItemCount() {
            // The row count is simply the size of the list taken from the response.
            return albumList.size();
        }
    }

}
