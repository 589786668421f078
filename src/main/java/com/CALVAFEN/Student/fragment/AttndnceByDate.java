/*
 * Lets the student pick two dates and lists the attendance logs recorded between them. Each date
 * field opens a DatePickerFragment given that field's id. The search button checks that both
 * fields are filled and that a connection exists, then calls stu_attendance_newone with the user
 * and semester ids held in MainActivity's static fields. The reply either fills the list with the
 * session logs' adapter or clears it and shows a toast.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.StuLogsModelNew;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The student's attendance logs between two dates the student picks (dd-MM-yyyy), shown like the
 * session's logs.
 */
public class AttndnceByDate extends Fragment {
    EditText fromdate, todate;
    RecyclerView recyclerView;
    private ProgressDialog pDialog;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after the
     * process or configuration changes.
     */
    public AttndnceByDate() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stu_att_by_date, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The toolbar becomes the host's action bar; the cast means the host must be an
        // AppCompatActivity, or a ClassCastException is thrown.
        toolbar.setTitle("Attendance By Date");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does the same as the system back button in the host activity.
                getActivity().onBackPressed();
            }
        });

        pDialog = new ProgressDialog(getActivity());
        // The dialog can be dismissed by the user, but the request keeps running and its reply
        // still replaces the list.
        pDialog.setCancelable(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_attendance);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        fromdate = (EditText) view.findViewById(R.id.att_from_date);
        todate = (EditText) view.findViewById(R.id.att_to_date);
        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker gets its own tag and the id of the field it serves, so from and to
                // stay apart.
                DatePickerFragment.newInstance(R.id.att_from_date).show(getFragmentManager(), "from");
            }
        });
        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment.newInstance(R.id.att_to_date).show(getFragmentManager(), "to");
            }
        });

        Button search = (Button) view.findViewById(R.id.att_search_btn);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so a field holding only spaces counts as empty.
                String from = fromdate.getText().toString().trim();
                String to = todate.getText().toString().trim();
                // Empty fields are checked before connectivity, so missing dates are reported even
                // when offline; the dates go on as typed, with no check that from precedes to.
                if (from.length() == 0 || to.length() == 0) {
                    Toast.makeText(getActivity(), "Please select both dates", Toast.LENGTH_SHORT).show();
                } else if (!Utils.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    getServiceResponseData(from, to);
                }
            }
        });
        return view;
    }

    private void getServiceResponseData(String from, String to) {
        pDialog.show();
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        // The ids are read from MainActivity when Search is pressed, so they must already be set
        // by then.
        apiService.stu_attendance_newone(ApiClient.Apikey, MainActivity.user_main_id, from, to, MainActivity.stu_sem_id)
                .enqueue(new Callback<StuLogsModelNew>() {
                    @Override
                    public void onResponse(Call<StuLogsModelNew> call, Response<StuLogsModelNew> response) {
                        // The dialog is dismissed first, so it closes on every outcome.
                        pDialog.dismiss();
                        StuLogsModelNew model = response.body();
                        // A non-2xx reply has a null body. For status "1", Java needs an outer
                        // instance to create the non-static inner Stu_adapter, hence the throwaway
                        // StudentLogsAttendanceNew.
                        if (model == null) {
                            // A null adapter clears rows left from an earlier search, so old
                            // results are not shown under a failed one.
                            recyclerView.setAdapter(null);
                            // The reply may arrive after the fragment has left its activity, when
                            // getActivity returns null.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Unable to load attendance. Please try again", Toast.LENGTH_SHORT).show();
                            }
                        } else if (model.getStatus().equals("1")) {
                            // The rows are the session logs' rows: their adapter serves both screens.
                            recyclerView.setAdapter(new StudentLogsAttendanceNew().new Stu_adapter(getActivity(), model));
                        } else {
                            recyclerView.setAdapter(null);
                            Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<StuLogsModelNew> call, Throwable t) {
                        pDialog.dismiss();
                        // A failed call also clears the list, the same way a null body does.
                        recyclerView.setAdapter(null);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Unable to load attendance. Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
