/*
 * Fetches a list of student records from the server and shows them as rows in a RecyclerView.
 * onCreateView inflates the layout, keeps the RecyclerView and sets the toolbar title, then
 * initview sets up the list and starts the request. Retrofit's enqueue runs the request
 * asynchronously, and its callback wraps the response body in a leaveListAdapter. A progress
 * indicator owned by the host activity is shown before the request and hidden when it succeeds or
 * fails.
 */
package com.CALVAFEN.teacher.studantAttandance.leaveApply;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CALVAFEN.R;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.StuDataModel;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveListFragment extends Fragment {


    RecyclerView recyclerView;
    ProgressDialog progress_dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.attendance_student, container, false);


        // recyclerView must be assigned before initview runs, because both initview and the later
        // response callback use this field.
        recyclerView = v.findViewById(R.id.opd_ipd_recyclerview);
        Toolbar toolbar= (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setTitle("My Global");

        initview();


        return v;
    }


    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize tells RecyclerView that changes to the adapter's contents never change
        // the view's own size, so it can skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        // The indicator is shown before the request is queued and is hidden when the request
        // completes, in onResponse or onFailure.
        initProgressDialog();

        getServiceResponseData();
    }

    private void initProgressDialog() {
        // The indicator belongs to the host activity, so this fragment must be attached to a
        // StudantMainClass; with any other host the cast throws ClassCastException.
        if (((com.CALVAFEN.teacher.studantAttandance.StudantMainClass) getActivity()).getProgressDialog() != null) {
            ((com.CALVAFEN.teacher.studantAttandance.StudantMainClass) getActivity()).getProgressDialog().setVisibility(View.VISIBLE);


        }

    }


    private void getServiceResponseData() {

        // The request is built from the shared Retrofit client; the first argument is a fixed
        // literal and the other eight are empty strings.
        Call<StuDataModel> call = ApiClient.getClient().create(InterfaceApi.class).getStudentAttList("GNCS0225", "", "", "", "", "", "", "", "");
        Log.d("success", "data response");
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so both callbacks
        // can change views directly.
        call.enqueue(new Callback<StuDataModel>() {
            @Override
            public void onResponse(Call<StuDataModel> call, Response<StuDataModel> response) {
                response.code();
                System.out.println("response...........////////// code" + response.code());


                // The adapter constructor reads getRESPONSE() from the body. On a non-2xx reply
                // the body is null, so that call throws and ends up in this catch; it is logged
                // and the list stays empty.
                try {


                    StuDataModel data = response.body();


                    // The indicator is hidden before the adapter is built, so it disappears even
                    // if building the adapter throws.
                    stopProgressDialog();
                    leaveListAdapter adapter = new leaveListAdapter(getActivity(), data);
                    recyclerView.setAdapter(adapter);


                } catch (Exception e) {

                    Log.d("success", "There is an error");
                    e.printStackTrace();


                }


            }


            @Override
            public void onFailure(Call<StuDataModel> call, Throwable t) {

                Log.d("failure", "There is an error" + t);
                // Network and conversion errors end here; only the indicator is hidden, and the
                // RecyclerView keeps whatever adapter it had before.
                stopProgressDialog();


            }
        });

    }


    /**
     * Mirrors initProgressDialog. GONE also removes the indicator from layout, and this needs the
     * same StudantMainClass host.
     */
    private void stopProgressDialog() {
        if (((StudantMainClass) getActivity()).getProgressDialog() != null) {

            ((StudantMainClass) getActivity()).getProgressDialog().setVisibility(View.GONE);


        }

    }


}
