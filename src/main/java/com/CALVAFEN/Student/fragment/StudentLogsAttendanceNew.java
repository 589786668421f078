/*
 * Shows the logged-in student's day-by-day attendance for the current academic session as a list.
 * When the view is created, the fragment asks for the academic calendar using the course, branch,
 * semester and session year held in static fields of MainActivity. It takes the session start and
 * end dates from the calendar's first entry. Only then does it request the attendance rows for
 * that range, because the second request is started inside the first one's success callback. Both
 * requests share one ProgressDialog, and the inner Stu_adapter binds each returned row and colors
 * it by its OVERALL value.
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.CALVAFEN.Student.model.AcademicDate;
import com.CALVAFEN.Student.model.StuLogsModelNew;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.adapter.DatePickerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentLogsAttendanceNew extends Fragment implements View.OnClickListener {

    public List<Rxmodel> rxlist;
    AddRxAdapter addRxAdapter;
    private DatePickerAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;

    EditText fromdate, todate;
    int mYear, mMonth, mDay;


    Button add_rx;
    Dialog dialog;
    EditText reason;
    Spinner spinner_other, spinner_on_duty, spinner_year, spinner_mont;
    Button send;

    RecyclerView recyclerView;


    private ProgressDialog pDialog;


    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir", "HOD"};




    private static final String[] spi_year = {"2009",
            "2010",
            "2011",
            "2012",
            "2013",
            "2014",
            "2015",
            "2016",
            "2017",
            "2018"};

    private static final String[] spi_month = {"January",
            "Fabruary",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"};


    ProgressDialog progress_dialog;

    public static String SelectedMonth;
    String month_name;
    String currentDateTimeString;
    TextView search;
    int currnet_year, decrease, increase;
    /**
     * Filled from the first academic calendar entry in getdate and passed straight to the
     * attendance request, so they stay null until that reply arrives.
     */
    String startdate, enddate;
    String SelectedYear, month;

    String values[] = {"jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    String montdata[] = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    int y = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        View rootview = inflater.inflate(R.layout.student_logs_sheet_new, container, false);

        Toolbar toolbar = (Toolbar) rootview.findViewById(R.id.toolbar);
        toolbar.setTitle("Attendance Logs");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Making this fragment's toolbar the activity's action bar is what lets the menu from
        // onCreateOptionsMenu appear on it. The cast assumes the host activity is an
        // AppCompatActivity.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        // The dialog must exist before getdate runs, because getdate and getServiceResponseData
        // both read pDialog through initProgressDialog. Creating it any later would throw a
        // NullPointerException.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);


        recyclerView = rootview.findViewById(R.id.recycler_view_attendance);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");

        simpleDateFormat.format(new Date());


        // Calling getdate before initview works because Retrofit delivers enqueue callbacks later
        // on the main thread. By then initview has already given the list its layout manager.
        getdate();

        initview();

        swipeRefreshLayout = rootview.findViewById(R.id.swipe);
        // The refresh handler only turns the spinner off again and shows a toast. It does not
        // repeat either request.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        swipeRefreshLayout.setRefreshing(true);
                        refreshList();
                        Toast.makeText(getActivity(), "Refresh", Toast.LENGTH_SHORT).show();
                    }

                    private void refreshList() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        // Without this call, onCreateOptionsMenu is never invoked and the list action never
        // appears.
        setHasOptionsMenu(true);
        return rootview;
    }

    private void initview() {

        // A RecyclerView with no layout manager lays out no rows, so this must be set before the
        // adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // For the list action, the device vibrates and the content of frag_container is replaced
        // by AttndnceByDate, which slides up. Returning true marks the item as handled so it is
        // not passed on.
        if (id == R.id.action_list) {
            Utils.vibrate(getActivity());
            Utils.switchFragmentWithAnimation(R.id.frag_container,
                    new AttndnceByDate(), getActivity(), null, Utils.AnimationType.SLIDE_UP);


            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Sends the first of the two chained requests and holds the dialog for its duration. On
     * success it hands the session range to getServiceResponseData.
     */
    private void getdate() {

        initProgressDialog();

        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<AcademicDate> call = apiService.getAcademicCalendar(ApiClient.Apikey, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id, MainActivity.stu_session_year);
        call.enqueue(new Callback<AcademicDate>() {
            @Override
            public void onResponse(Call<AcademicDate> call, Response<AcademicDate> response) {


                AcademicDate academicDate = response.body();
                // Retrofit gives a null body for non-success HTTP codes. In that case the dialog
                // closes with no message and no attendance request is made.
                if (academicDate == null) {
                    stopProgressDialog();
                    return;
                }
                // Only a status of "1" continues. A null status throws here, and an empty response
                // list throws IndexOutOfBoundsException at the get(0) below.
                if (academicDate.getStatus().equals("1")) {
                    // The dialog is closed and then shown again at once by getServiceResponseData.
                    // initProgressDialog shows it only if it is not already showing.
                    stopProgressDialog();
                    startdate = response.body().getResponse().get(0).getAca_session_start();
                    enddate = response.body().getResponse().get(0).getAca_session_end();
                    getServiceResponseData(startdate, enddate);
                } else {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), academicDate.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AcademicDate> call, Throwable t) {
                stopProgressDialog();
                // The fragment may already be detached when the callback runs, and a toast needs a
                // non-null context.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load academic calendar", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Showing only when not already visible keeps repeated calls from stacking dialogs. After the
     * first show the dialog becomes cancelable, so Back can close it while the request keeps
     * running.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }

        pDialog.setCancelable(true);
    }

    /**
     * Requests the rows for the user in MainActivity.user_main_id between the two session dates
     * for the current semester.
     */
    private void getServiceResponseData(String startdate, String enddate) {

        initProgressDialog();
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<StuLogsModelNew> call = apiService.stu_attendance_newone(ApiClient.Apikey, MainActivity.user_main_id, startdate, enddate, MainActivity.stu_sem_id);
        call.enqueue(new Callback<StuLogsModelNew>() {
            @Override
            public void onResponse(Call<StuLogsModelNew> call, Response<StuLogsModelNew> response) {


                StuLogsModelNew stuLogsModelNew = response.body();
                if (stuLogsModelNew == null) {
                    stopProgressDialog();
                    return;
                }


                if (stuLogsModelNew.getStatus().equals("1")) {

                    stopProgressDialog();
                    // Each successful reply builds a fresh adapter and replaces whatever the list
                    // showed before.
                    Stu_adapter albumsAdapter = new Stu_adapter(getActivity(), stuLogsModelNew);
                    recyclerView.setAdapter(albumsAdapter);
                } else {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), stuLogsModelNew.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<StuLogsModelNew> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load attendance logs", Toast.LENGTH_SHORT).show();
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

    class MyMenuItemClickListener implements
            PopupMenu.OnMenuItemClickListener {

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
     * Binds the list returned by getResponse, and the item count follows that list's size. A null
     * list would throw as soon as RecyclerView asks for the count.
     */
    public class Stu_adapter extends RecyclerView.Adapter<Stu_adapter.MyViewHolder> {

        private Context mContext;
        private List<StuLogsModelNew.Response> albumList;

        public Stu_adapter(Context mContext, StuLogsModelNew stuLogsModelNew) {
            this.mContext = mContext;
            this.albumList = stuLogsModelNew.getResponse();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView Date, Day, intime, outime, attendance;
            public LinearLayout lnBackGround;
            public ImageView thumbnail, overflow;
            public ImageView less_details, more_details;
            public LinearLayout more_detail_layout;
            CardView Colour;

            /**
             * Only the five text views and the card are looked up, so the other holder fields stay
             * null.
             */
            public MyViewHolder(View view) {
                super(view);
                Date = view.findViewById(R.id.date);
                Day = view.findViewById(R.id.day);
                intime = view.findViewById(R.id.intime);
                attendance = view.findViewById(R.id.attendance);
                outime = view.findViewById(R.id.outtime);
                Colour = view.findViewById(R.id.card_color);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stu_logs_row2_new, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {


            final StuLogsModelNew.Response response = albumList.get(position);
            holder.Date.setText(response.getDATE());
            holder.attendance.setText(response.getOVERALL());
            holder.intime.setText(response.getINTIME());
            holder.outime.setText(response.getOUTTIME());
            holder.Day.setText(response.getDAY());



            if (albumList.size() > 0) {




                    // When OVERALL is "A", the row gets red text and one card color; any other
                    // value gets blue text and a second color. Both branches set both colors
                    // because holders are recycled, so a reused view would otherwise keep the
                    // colors of its previous row. A null OVERALL throws here.
                    if (albumList.get(position).getOVERALL().equals("A")) {

                        holder.attendance.setTextColor(Color.RED);
                        holder.Colour.setCardBackgroundColor(Color.parseColor("#ECC6DE"));

                    } else {
                        holder.attendance.setTextColor(Color.BLUE);
                        holder.Colour.setCardBackgroundColor(Color.parseColor("#c5e7ea"));

                    }

            }


        }

        @Override
        public long getItemId(int i) {
            return albumList.size();
        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }

    }

}
