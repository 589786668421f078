/*
 * Builds the leave-application form and hides the host activity's progress indicator as soon as
 * the view is created. Fixed option arrays back the leave-type, responsibility, year and lecture
 * choices. A row list and its adapter are filled from a custom dialog: its button shows a success
 * alert, closes the dialog and appends a fixed Rxmodel through addRecordToList. initview sets up
 * the RecyclerView, shows the indicator and enqueues a Retrofit request whose body becomes an
 * Opd_adapter. onClick maps three view ids to short toasts.
 */
package com.CALVAFEN.teacher.studantAttandance.leaveApply;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.CALVAFEN.R;
import com.CALVAFEN.doctor.activity.Dr_Main_Class;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.adapter.Opd_adapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.DataModel;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherApplyLeaveFragment extends Fragment implements View.OnClickListener {


    MaterialSpinner spinner_leaveType, spinner_responsible, spinner_on_duty, spinner_other;

    RecyclerView recyclerView;
    ProgressDialog progress_dialog;
    Button add_rx;
    /**
     * In each of these arrays the first entry is a heading label, such as "Select" or "Admision
     * year", not a real choice.
     */
    private static final String[] select_leave_type_list = {
            "Select Leave Type", "Casual Leave", "Counselling Leave", "On Duty", "Vacation Leave","Compensatory Leave"
    };


    private static final String[] responsibility_given_list = {
            "Select", "Chairman Sir", "Director Sir", "HOD"
    };


    private static final String[] dose = {
            "Admision year", "2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017"
    };

    private static final String[] other = {
            "Lecture", "Lecture 1", "Lecture 2", "Lecture 3", "Lecture 4", "2Lecture 5", "Lecture 6"
    };


    /**
     * addRecordToList appends to this list and then notifies addRxAdapter, so the adapter must be
     * built over this same list for new rows to appear.
     */
    public List<Rxmodel> rxlist;

    AddRxAdapter addRxAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.techer_apply_leave, container, false);

        // Hiding the indicator here clears any loading state left by the host activity; the cast
        // requires a StudantMainClass host.
        stopProgressDialog();

        return v;
    }


    private void showAddRxDiaoge(View v) {


        // The layout is inflated with no parent because the AlertDialog supplies its own window
        // and container.
        View layoutView = getActivity().getLayoutInflater().inflate(R.layout.add_rx, null);
        Button add_rx_btn = layoutView.findViewById(R.id.add_rx_btn);


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        dialogBuilder.setView(layoutView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Clearing the decor view background removes the dialog window's default frame, so only
        // the inflated layout's own background is drawn.
        alertDialog.getWindow().getDecorView().setBackgroundDrawable(null);


        add_rx_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The success alert is a separate window, so it stays on screen after alertDialog
                // is dismissed; the row is added only after both steps.
                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText("Great ");
                pDialog.setContentText("medicine added successfully");
                pDialog.show();
                alertDialog.dismiss();
                addRecordToList();

            }
        });




    }


    private void addRecordToList() {

        // Each call appends the same three fixed values, so three clicks give three identical
        // rows.
        Rxmodel lab_test_model = new Rxmodel("Tablet", "Medicine", "evening");

        rxlist.add(lab_test_model);
        // notifyDataSetChanged rebinds every visible row, not only the appended one.
        addRxAdapter.notifyDataSetChanged();
    }




    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initProgressDialog();


        getServiceResponseData();


    }


    private void initProgressDialog() {
        // Here the host activity is read as a Dr_Main_Class; with any other host the cast throws
        // ClassCastException.
        if (((com.CALVAFEN.doctor.activity.Dr_Main_Class) getActivity()).getProgressDialog() != null) {
            ((Dr_Main_Class) getActivity()).getProgressDialog().setVisibility(View.VISIBLE);


        }

    }


    private void getServiceResponseData() {

        // All three arguments are fixed literals, and Retrofit converts the reply into a
        // DataModel.
        Call<DataModel> call = ApiClient.getClient().create(InterfaceApi.class).getCountries("the-times-of-india", "latest", "YOUR_API_KEY");

        call.enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                try {

                    DataModel data = response.body();


                    // The indicator is hidden before Opd_adapter is built, so it goes away even
                    // when a null body makes construction throw into the catch below.
                    stopProgressDialog();
                    Opd_adapter adapter = new Opd_adapter(getActivity(), data);
                    recyclerView.setAdapter(adapter);


                } catch (Exception e) {

                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();


                }


            }


            @Override
            public void onFailure(Call<DataModel> call, Throwable t) {

            }
        });

    }


    private void stopProgressDialog() {
        if (((StudantMainClass) getActivity()).getProgressDialog() != null) {

            ((StudantMainClass) getActivity()).getProgressDialog().setVisibility(View.GONE);


        }

    }

    @Override
    public void onClick(View v) {
        // Only these three ids show a toast; a click from any other view falls through the switch
        // and does nothing.
        switch (v.getId()) {

            case R.id.Known_case_DT:
                Toast.makeText(getActivity(), "DM", Toast.LENGTH_SHORT).show();
                break;

            case R.id.Known_case_HT:
                Toast.makeText(getActivity(), "DT", Toast.LENGTH_SHORT).show();
                break;

            case R.id.Known_case_Allergy:
                Toast.makeText(getActivity(), "Allergy", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
