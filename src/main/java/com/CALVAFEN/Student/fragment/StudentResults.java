/*
 * Lists the logged-in student's results, one row per semester. Creating the view sets up the
 * toolbar and list, shows the progress dialog, and sends one student_results request keyed by
 * MainActivity.user_main_id. The callback closes the dialog. On status "1" it installs a
 * Leave_adapter that binds six text fields per row; otherwise, or on failure, it shows a toast.
 * The dialog has to be created before initview, because initview shows it.
 */
package com.CALVAFEN.Student.fragment;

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
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.ResultModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentResults extends Fragment {


    RecyclerView recyclerView;

    private ProgressDialog pDialog;


    int tootal_book = 0;

    String date, branch, cource, year, lecture_value,
            section_value, lecture_year, lecture_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.marksheet_recycler, container, false);


        recyclerView = view.findViewById(R.id.opd_ipd_recyclerview);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The cast assumes the host is an AppCompatActivity. Setting the toolbar as the support
        // action bar is what makes the up button and the navigation listener apply to it.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Created before initview runs, since initview calls initProgressDialog and would
        // otherwise meet a null pDialog.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        toolbar.setTitle("Results");

        initview();

        return view;
    }


    private void initview() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to its items never change its own size, so it can skip a
        // full relayout when the adapter changes.
        recyclerView.setHasFixedSize(true);

        initProgressDialog();
        getServiceResponseData();
    }


    /**
     * Shows the dialog only if it is not showing yet, then makes it cancelable with Back.
     * Cancelling only hides the dialog; the request still completes.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }

        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<ResultModel> call = apiService.student_results(ApiClient.Apikey, MainActivity.user_main_id);
        call.enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(Call<ResultModel> call, Response<ResultModel> response) {
                ResultModel model = response.body();
                // A non-success HTTP code gives a null body. The dialog still closes and the user
                // sees the same text as on a network failure.
                if (model == null) {
                    stopProgressDialog();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to load results", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only a status of "1" builds the list; a null status throws here.
                if (model.getStatus().equals("1")) {
                    stopProgressDialog();
                    // Each successful reply creates a new adapter bound to that reply's list,
                    // replacing any earlier one.
                    Leave_adapter homeNoticeAdapter = new Leave_adapter(getActivity(), model);
                    recyclerView.setAdapter(homeNoticeAdapter);


                } else {
                    Toast.makeText(getActivity(), model.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                }




            }
            @Override
            public void onFailure(Call<ResultModel> call, Throwable t) {
                stopProgressDialog();
                // The fragment may have been detached before the failure arrived, and a toast
                // needs a context.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load results", Toast.LENGTH_SHORT).show();
            }
        });

        // This runs as soon as the call is queued, before either callback, so it is logged
        // whatever the outcome.
        Log.d("success", "data response");

    }

    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Holds the response list from the model and reports its size as the item count. A null list
     * would throw when RecyclerView asks for the count.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private Context mContext;
        private List<ResultModel.Response> albumList;






        public Leave_adapter(Context mContext, ResultModel model) {
            this.mContext = mContext;
            this.albumList =model.getResponse();
        }






        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView Semester,CGPA,SGPA,Session,Status,Result;

            public MyViewHolder(View view) {
                super(view);
                Semester = view.findViewById(R.id.Semester);
                CGPA = view.findViewById(R.id.CGPA);
                SGPA = view.findViewById(R.id.SGPA);
                Session = view.findViewById(R.id.Session);
                Status = view.findViewById(R.id.Status);
                Result = view.findViewById(R.id.Result);
            }
        }





        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.results_copy, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {


            // Each row shows its semester, CGPA, SGPA, session, status and result in the matching
            // text view.
            final ResultModel.Response response = albumList.get(position);
            holder.Semester.setText(response.getSem());
            holder.CGPA.setText(response.getCgpa());
            holder.SGPA.setText(response.getSgpa());
            holder.Session.setText(response.getSession());
            // This is the row's own status field, separate from the top-level status checked in
            // onResponse.
            holder.Status.setText(response.getStatus());
            holder.Result.setText(response.getResult());


        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }
    }

}
