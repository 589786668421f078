/*
 * Shows one student's attendance in one subject, lecture by lecture, for a chosen month and year.
 * onCreateView reads the student and subject ids from the arguments, fills a month spinner preset
 * to the current month and a year spinner of recent years, and attaches one listener to both.
 * Every selection calls getServiceResponseData, which reads both spinners and queues
 * getAttListForMonth. Its callback then either installs an AttAdapter or clears the list. The
 * spinners, the years list and the dialog are fields shared by onCreateView, the listener and the
 * callback.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.AttListModel;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One student's attendance in one subject (arguments "id" and "sub_id"), lecture by lecture, for
 * the month and year picked; it opens on the current month.
 */
public class StudentAtt extends Fragment {
    /**
     * Index i is month i+1, which matches both the zero-based Calendar.MONTH and the month number
     * sent in the request.
     */
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    /**
     * Read once from the arguments "id" and "sub_id" and sent with every request.
     */
    String stu_id, sub_id;
    Spinner monthSpinner, yearSpinner;
    /**
     * Index 0 is the current year, and the year spinner's position indexes this list directly.
     */
    List<String> years = new ArrayList<>();
    RecyclerView recyclerView;
    private ProgressDialog pDialog;

    public StudentAtt() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_att, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Subject Attendance");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        stu_id = getArguments().getString("id");
        sub_id = getArguments().getString("sub_id");
        // Created here but shown only in getServiceResponseData, once per request.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_attendance);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The current year and the four before it.
        Calendar calendar = Calendar.getInstance();
        // The field outlives the view, so onCreateView may run again on the same instance.
        // Clearing first keeps the list at five years instead of growing by five each time.
        years.clear();
        for (int i = 0; i < 5; i++) {
            // With the current year as Y, the list becomes Y, Y-1, Y-2, Y-3, Y-4.
            years.add(String.valueOf(calendar.get(Calendar.YEAR) - i));
        }
        monthSpinner = (Spinner) view.findViewById(R.id.att_month);
        monthSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item, MONTHS));
        // Calendar.MONTH is zero-based, like the MONTHS index, so month 0 selects "January". The
        // year spinner keeps its default position 0, the current year.
        monthSpinner.setSelection(calendar.get(Calendar.MONTH));
        yearSpinner = (Spinner) view.findViewById(R.id.att_year);
        yearSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item, years));

        // No explicit first request is made. A Spinner reports its selection to its listener once
        // it is laid out, and that call loads the opening month.
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getServiceResponseData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        monthSpinner.setOnItemSelectedListener(listener);
        yearSpinner.setOnItemSelectedListener(listener);
        return view;
    }

    /** MONTH goes as two digits ("03"), YEAR as four. */
    private void getServiceResponseData() {
        // Position 2 (March) gives "03"; the padding keeps single-digit months two characters
        // wide.
        String month = String.format(Locale.US, "%02d", monthSpinner.getSelectedItemPosition() + 1);
        // Reading both spinners here means a change to either one sends the full month and year
        // pair.
        String year = years.get(yearSpinner.getSelectedItemPosition());
        pDialog.show();
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        apiService.getAttListForMonth(ApiClient.Apikey, stu_id, sub_id, month, year).enqueue(new Callback<AttListModel>() {
            @Override
            public void onResponse(Call<AttListModel> call, Response<AttListModel> response) {
                pDialog.dismiss();
                AttListModel model = response.body();
                if (model == null) {
                    // Clearing the adapter on every path other than success keeps an earlier
                    // month's rows from showing under the new selection.
                    recyclerView.setAdapter(null);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Could not load attendance", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only status "1" fills the list; anything else shows the server's message over an
                // empty list.
                if (model.getStatus().equals("1")) {
                    recyclerView.setAdapter(new AttAdapter(getActivity(), model));
                } else {
                    recyclerView.setAdapter(null);
                    Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AttListModel> call, Throwable t) {
                pDialog.dismiss();
                recyclerView.setAdapter(null);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Could not load attendance", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds each lecture row to the reply's date, day and attendance mark, and colours the mark.
     */
    public class AttAdapter extends RecyclerView.Adapter<AttAdapter.MyViewHolder> {
        private Context mContext;
        private List<AttListModel.Response> attList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView date, day, att;

            public MyViewHolder(View view) {
                super(view);
                date = (TextView) view.findViewById(R.id.fact_logs_type);
                day = (TextView) view.findViewById(R.id.Holiday);
                att = (TextView) view.findViewById(R.id.fact_logs_att);
            }
        }

        public AttAdapter(Context mContext, AttListModel model) {
            this.mContext = mContext;
            this.attList = model.getResponse();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stu_logs_row2, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Rows follow the reply's order; nothing sorts them here.
            AttListModel.Response att = attList.get(position);
            holder.date.setText(att.getDATE());
            holder.day.setText(att.getDAY());
            holder.att.setText(att.getAtt());
            // "A" (absent) is red, anything else blue, as in the student's own logs.
            holder.att.setTextColor("A".equals(att.getAtt()) ? Color.RED : Color.BLUE);
        }

        @Override
        public int getItemCount() {
            return attList.size();
        }
    }
}
