/*
 * Shows one faculty member's attendance log for a chosen month and year, fetched from a web
 * service through Retrofit. On creation the fragment sets up its toolbar and requests the current
 * month and year. The options menu opens a year-stepping dialog whose OK button requests again,
 * using the static SelectedMonth (stored through setSelectedMonth) or the current month. A
 * response with status "1" replaces the list's adapter with a new Leave_adapter built from its
 * rows; any other status shows the server's message. One progress dialog is shown before each
 * request and dismissed on every callback path.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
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
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.adapter.DatePickerAdapter;
import com.CALVAFEN.teacher.studantAttandance.model.FactLogsModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacultyLogsAtt extends Fragment implements View.OnClickListener {
    RecyclerView recyclerView;
    /**
     * Static, so it is shared by every instance and outlives any one fragment; it stays null until
     * setSelectedMonth runs, and the OK handler falls back to month_name then.
     */
    public static String SelectedMonth;
    /**
     * Set once in onCreateView and never changed by the dialog, so each opening of the dialog
     * starts again from the current year.
     */
    String SelectedYear;
    Dialog dialog;
    private DatePickerAdapter adapter;
    int currnet_year;
    private ProgressDialog pDialog;

    int mYear, mMonth, mDay;
    AddRxAdapter addRxAdapter;
    public List<Rxmodel> rxlist;
    Button add_rx, send;
    EditText from_date, to_date, reason;
    String month, month_name;
    Spinner spinner_mont, spinner_year, spinner_other, spinner_on_duty;

    /**
     * Twelve short labels handed to DatePickerAdapter; with the 4-column grid they fill three
     * rows.
     */
    String[] values = {
            "jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"
    };
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The navigation click below calls getActivity().onBackPressed(), so the back icon leaves
        // this screen the same way the system back key does.
        View v = inflater.inflate(R.layout.faculty_logs_sheet, container, false);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setTitle("Attendance Logs");
        AppCompatActivity activity2 = (AppCompatActivity) getActivity();
        activity2.setSupportActionBar(toolbar);
        ActionBar actionBar2 = activity2.getSupportActionBar();
        actionBar2.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Built as non-cancelable here, but initProgressDialog turns cancelable on at the first
        // request, so from then on the user can dismiss it with back.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_attendance);
        spinner_mont = (Spinner) v.findViewById(R.id.spinner_fact_leaveType);
        spinner_year = (Spinner) v.findViewById(R.id.spinner_fact_onduty);
        Calendar calendar = Calendar.getInstance();

        currnet_year = calendar.get(Calendar.YEAR);
        // Two-digit month, e.g. "03" for March; this zero-padded form is what the first request
        // and the OK fallback send.
        month_name = (String) DateFormat.format("MM",   new Date());
        System.out.println("date"+month_name);
        SelectedYear = String.valueOf(calendar.get(calendar.YEAR));
        // Unlike month_name this value is not padded, so March gives "3" here.
        month = String.valueOf(calendar.get(calendar.MONTH) + 1);
        // Retrofit delivers callbacks on the main thread, which is still busy inside onCreateView,
        // so initview has set the layout manager before any response is bound.
        getServiceResponseData(month_name, SelectedYear);

        initview();

        // Without this flag onCreateOptionsMenu is not called and the date picker item never
        // appears.
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            // Only the date picker item is handled here; any other item goes to the superclass.
            case R.id.datePicker:
                DatePickerDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores the given month as the one that the next OK press will send. SelectedMonth is static,
     * so the value is shared by every instance of this fragment.
     */
    public void setSelectedMonth(String month) {
        System.out.println(SelectedMonth + "checkingsdtrasdnot" + month);
        SelectedMonth = month;
        System.out.println(SelectedMonth + "checkingsdtrasdnot" + month);
    }

    /**
     * Builds a fresh Dialog and adapter on every call, so nothing picked in a previous dialog
     * carries over except the static SelectedMonth.
     */
    public void DatePickerDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.custom_date_picker);
        ImageView backButton = (ImageView) dialog.findViewById(R.id.back);
        final TextView year = (TextView) dialog.findViewById(R.id.year);
        ImageView forwardButton = (ImageView) dialog.findViewById(R.id.forward);
        Button buttonOk = (Button) dialog.findViewById(R.id.btnOk);
        adapter = new DatePickerAdapter(getActivity(), values);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.monthView);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        year.setText(SelectedYear);
        // decrease is the dialog's year counter for both arrows; each press moves it by one with
        // no lower or upper bound, and the label mirrors it.
        decrease = Integer.parseInt(SelectedYear);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                decrease = decrease - 1;
                year.setText(String.valueOf(decrease));
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrease = decrease + 1;
                year.setText(String.valueOf(decrease));

            }
        });

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The month sent is whatever setSelectedMonth last stored in the static
                // SelectedMonth, or the current month if setSelectedMonth has not run yet. The
                // year is the one stepped to in this dialog.
                getServiceResponseData(SelectedMonth != null ? SelectedMonth : month_name, String.valueOf(decrease));
                dialog.cancel();
                System.out.println("monthseghhjjj" + SelectedMonth);
            }
        });

        dialog.show();
    }

    int y = 0;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.date_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Only decrease is read or written in this class; it holds the year shown in the open dialog.
     */
    int increase, decrease;

    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private static final String[] select_leave_type_list = {"Select", "Chairman Sir",
            "Director Sir", "Registrar", "Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir",
            "Director Sir", "HOD"};
    private static final String[] spi_year = {"2009", "2010",
            "2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018"};
    private static final String[] spi_month = {"January", "Fabruary",
            "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};


    /**
     * Shows only if not already visible, so overlapping requests share one dialog, which the first
     * response to arrive dismisses.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    ProgressDialog progress_dialog;
    /**
     * month is sent as given, so callers pass the two-digit form; the user id comes from the
     * static MainActivity.user_main_id.
     */
    private void getServiceResponseData(String month, String year) {
        System.out.println(month + "month and year " + year);
        initProgressDialog();
        InterfaceApi request = ApiClient.getClient().create(InterfaceApi.class);
        Call<FactLogsModel> call = request.getFactAttLog(ApiClient.Apikey, MainActivity.user_main_id,
                month, year);
        call.enqueue(new Callback<FactLogsModel>() {
            @Override
            public void onResponse(Call<FactLogsModel> call, Response<FactLogsModel> response) {

                // A null body, as Retrofit returns for a non-2xx reply, just hides the progress
                // dialog and leaves the current list untouched.
                com.CALVAFEN.teacher.studantAttandance.model.FactLogsModel model = response.body();
                if (model == null) {
                    stopProgressDialog();
                    return;
                }
                // Status "1" is the only value treated as success; any other status shows the
                // server's message instead of rows.
                if (model.getStatus().equals("1")) {


                    stopProgressDialog();
                    // A new adapter each time means the old rows are dropped, not merged, when
                    // another month is loaded.
                    Leave_adapter mAdapter = new Leave_adapter(getActivity(), model);

                    recyclerView.setAdapter(mAdapter);
                } else {
                    stopProgressDialog();
                    // The fragment may be detached by the time the reply arrives, and then
                    // getActivity() is null, so the toast is skipped.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), model.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            // On failure the progress dialog is dismissed and a short message is shown.
            @Override
            public void onFailure(Call<com.CALVAFEN.teacher.studantAttandance.model.FactLogsModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load attendance logs", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Dismisses only a visible dialog, so a second call after the first does nothing.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // No view ids are matched, so every click falls through to default.
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Inner (non-static) class, so it can use the outer fragment's resources; it binds one
     * FactLogsModel.Response per row.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private Context mContext;
        private List<FactLogsModel.Response> albumList;


        /**
         * Looks each row view up once when the row is inflated, and onBindViewHolder reuses the
         * references as rows recycle.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView date, att, salarydat, status, in, out, working_hour, statusmain, Holiday;
            public ImageView thumbnail, overflow, less_details, more_details;
            public LinearLayout lnBackGround;
            public LinearLayout more_detail_layout;

            public MyViewHolder(View view) {
                super(view);

                date = (TextView) view.findViewById(R.id.fact_logs_type);
                att = (TextView) view.findViewById(R.id.fact_logs_att);
                salarydat = (TextView) view.findViewById(R.id.fact_logs_salaryday);
                status = (TextView) view.findViewById(R.id.fact_logs_status);
                in = (TextView) view.findViewById(R.id.fact_logs_intime);
                out = (TextView) view.findViewById(R.id.fact_logs_outtime);
                working_hour = (TextView) view.findViewById(R.id.fact_logs_working_hours);
                statusmain = (TextView) view.findViewById(R.id.fact_logs_statusmain);
                lnBackGround = (LinearLayout) view.findViewById(R.id.lnBackGround);
                Holiday = (TextView) view.findViewById(R.id.Holiday);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }


        public Leave_adapter(Context mContext, FactLogsModel model) {
            this.mContext = mContext;
            // The response list is kept as the model returned it; its size is the row count and
            // its order is the display order.
            this.albumList = model.getResponse();

        }

        @Override
        public Leave_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fact_logs_row2, parent, false);

            return new Leave_adapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final Leave_adapter.MyViewHolder holder, int position) {
            FactLogsModel.Response album = albumList.get(position);
            holder.date.setText(album.getDate());
            // att shows LEAVESTATUS, status shows ATTDAY and statusmain shows ISAPPROVED, so the
            // view names do not match their data.
            holder.att.setText(album.getLEAVESTATUS());
            holder.status.setText(album.getATTDAY());
            holder.working_hour.setText(album.getWORKINGHOUR());
            holder.statusmain.setText(album.getISAPPROVED());

            System.out.println(Color.parseColor(album.getROWCOLOR())+"asdasa"+album.getROWCOLOR());
           // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
           // IllegalArgumentException on any other string, so the server must send a valid color.
           holder.lnBackGround.setBackgroundColor(Color.parseColor(album.getROWCOLOR()));

            String intime = album.getINTIME();
            holder.Holiday.setText(album.getHOLIDAYNAME());

            // rows without an in-time show zero times
            if (intime.length() > 0) {
                holder.in.setText(album.getINTIME());
                holder.out.setText(album.getOUTTIME());
            } else {
                holder.in.setText("00:00");
                holder.out.setText("00:00");
            }
        }

        /**
         * Handles two popup menu ids by showing a short toast and returning true; any other id
         * returns false, so the menu treats it as unhandled.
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

        @Override
        public int getItemCount() {
            // Reads the list held since construction, so the count changes only when a new adapter
            // is set.
            return albumList.size();
        }
    }

}
