/*
 * Loads the current user's attendance log between a start date and an end date passed in as
 * fragment arguments, and lists one row per day. onCreateView sets up the toolbar and reads the
 * current year and month. It then reads the two dates, sends the request, sets the layout manager
 * and wires pull-to-refresh. The callback attaches a Stu_adapter only when the reply's status is
 * "1"; otherwise it toasts the server's message. Each row shows the date, the day and an
 * attendance mark, coloured red for "A" and blue for anything else.
 */
package com.CALVAFEN.Student.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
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

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.StuLogsModel;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.adapter.DatePickerAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentLogsAtt extends Fragment implements View.OnClickListener {

    private ProgressDialog pDialog;
    Button add_rx, send;
    AddRxAdapter addRxAdapter;
    Spinner spinner_on_duty, spinner_other, spinner_mont, spinner_year;
    EditText from_date, to_date, reason;
    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD"};
    private static final String[] spi_year = new String[]{"2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018"};
    private static final String[] spi_month = new String[]{"January", "Fabruary", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    int mYear, mMonth, mDay;

    /**
     * Public and static, so every instance of this fragment shares one value.
     */
    public static String SelectedMonth;
    String SelectedYear, month, month_name;
    private DatePickerAdapter adapter;
    RecyclerView recyclerView;
    public List<Rxmodel> rxlist;
    int currnet_year, increase, decrease;
    Dialog dialog;
    String[] values = {"jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Start out as empty strings and are replaced by the argument values in onCreateView; a
     * missing key makes them null.
     */
    String start = "", end = "";
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    int y = 0;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressDialog progress_dialog;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup root, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.student_logs_sheet, root, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Attendance Logs");

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // this toolbar.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_attendance);
        Calendar calendar = Calendar.getInstance();

        // Two month forms are computed. month_name uses the "MM" pattern and is zero-padded, so
        // March gives "03". month adds 1 to the zero-based Calendar.MONTH without padding, so
        // March gives "3".
        currnet_year = calendar.get(Calendar.YEAR);
        month_name = (String) DateFormat.format("MM", new Date());
        System.out.println("date" + month_name);
        SelectedYear = String.valueOf(calendar.get(Calendar.YEAR));
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);

        // The fragment must be created with arguments; without them getArguments() returns null
        // and the next line throws.
        Bundle bundle = this.getArguments();
        start = bundle.getString("startdate");
        end = bundle.getString("enddate");

        // The request is sent before initview sets the layout manager. This works because the
        // callback runs on the main thread only after onCreateView has returned.
        getServiceResponseData(start, end);
        initview();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshList sets refreshing back to false straight away, so the spinner
                // disappears at once and no new request is sent from here.
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
                Toast.makeText(getActivity(), "Refresh", Toast.LENGTH_SHORT).show();
            }

            private void refreshList() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Tells the host that this fragment takes part in the options menu.
        setHasOptionsMenu(true);

        return view;
    }

    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData(final String startDate, final String endDate) {
        // The dialog is shown and made cancelable before the call, so the user can close it with
        // back while waiting.
        initProgressDialog();
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        Call<StuLogsModel> call = api.getStuAttLog(ApiClient.Apikey, MainActivity.user_main_id, startDate, endDate);
        call.enqueue(new Callback<StuLogsModel>() {
            public void onResponse(Call<StuLogsModel> call, final Response<StuLogsModel> response) {

                // Retrofit gives a null body for a non-2xx reply. The callback then stops here
                // with no adapter and no toast.
                StuLogsModel model = response.body();
                if (model == null) {
                    return;
                }
                // Only the status string "1" takes the success path; a null status makes equals
                // throw.
                if (model.getStatus().equals("1")) {

                    stopProgressDialog();
                    Stu_adapter adapter = new Stu_adapter(getActivity(), model);
                    recyclerView.setAdapter(adapter);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), model.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StuLogsModel> call, Throwable t) {
            }
        });
    }

    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Returns true for two menu ids so the menu treats them as handled, and false for any other
     * id.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.action_add_favourite:
                    return true;
                case R.id.action_play_next:
                    return true;
                default:
            }
            return false;
        }
    }

    /**
     * An inner class of the fragment that binds the log entries to rows of stu_logs_row2.
     */
    public class Stu_adapter extends RecyclerView.Adapter<Stu_adapter.MyViewHolder> {
        private Context mContext;
        private List<StuLogsModel.Response> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView att, Date, Day, shift1, shift2;
            public ImageView thumbnail, overflow, more_details, less_details;
            public LinearLayout more_detail_layout, lnBackGround;

            public MyViewHolder(View view) {
                super(view);
                // The view named Date is the one with id fact_logs_type, and Day is the one with
                // id Holiday; onBindViewHolder writes the date and day strings into them.
                Date = (TextView) view.findViewById(R.id.fact_logs_type);
                lnBackGround = (LinearLayout) view.findViewById(R.id.lnBackGround);
                Day = (TextView) view.findViewById(R.id.Holiday);
                att = (TextView) view.findViewById(R.id.fact_logs_att);


                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

            }

        }


        /**
         * model must be non-null. The response list is read once here and kept for binding.
         */
        public Stu_adapter(Context mContext, StuLogsModel model) {
            this.mContext = mContext;
            albumList = model.getResponse();


        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stu_logs_row2, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Sets all three texts on every bind, because a recycled holder still shows the
            // previous row's values until they are overwritten.
            final StuLogsModel.Response album = albumList.get(position);
            holder.Date.setText(album.getDATE());
            holder.att.setText(album.getAtt());
            holder.Day.setText(album.getDAY());


            // Exact, case-sensitive match: "A" turns the mark red, while any other value such as
            // "P" or "a" turns it blue. A null mark throws.
            if (album.getAtt().equals("A")) {
                holder.att.setTextColor(Color.RED);
            } else {
                holder.att.setTextColor(Color.BLUE);
            }




        }

        @Override
        public int getItemCount() {
            // One row per entry in the server's response list.
            return albumList.size();
        }

        @Override
        public long getItemId(int position) {

            return albumList.size();
        }
    }

}
