/*
 * Shows the signed-in user's compensatory-balance records for one month in a list, and lets the
 * user ask for an unclaimed day to be added to that balance. On creation it fetches the current
 * month and year. The toolbar's date item opens a month and year dialog whose OK button fetches
 * again. Every fetch and every add request runs through Retrofit's asynchronous enqueue and shares
 * one progress dialog, which is shown before the call and dismissed in its callbacks. The inner
 * adapter shows each record's date, days, hours and in and out times, and puts an add button on
 * rows whose status is not 1, 2 or 3.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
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
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.adapter.DatePickerAdapter;
import com.CALVAFEN.teacher.studantAttandance.model.CompensenTory_Model;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompensatoryBalanceFrag extends Fragment {
    RecyclerView recycler_view_attendance;
    /**
     * Each status "1" response builds a new adapter, which replaces this one on the list.
     */
    Leave_adapter customCountryList;
    private ProgressDialog pDialog;
    String month_name, SelectedYear, month;

    /**
     * Twelve month labels for DatePickerAdapter, laid out by the dialog's four-column grid as
     * three rows of four.
     */
    String[] values = {
            "jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep","Oct", "Nov","Dec"
    };
    Dialog dialog;
    private DatePickerAdapter adapter;
    int currnet_year;
    /**
     * The year shown in the dialog. It is reset from SelectedYear each time the dialog opens and
     * moved by the back and forward arrows, with no lower or upper bound.
     */
    int decrease;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.compenstary_balance_frag, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Compensatory Balance");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The dialog starts out non-cancelable, but initProgressDialog makes it cancelable once
        // shown, so the user can close the spinner while a request is still running.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        recycler_view_attendance = (RecyclerView) view.findViewById(R.id.recycler_view_attendance);
        initview();
        setHasOptionsMenu(true);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        currnet_year = year;
        // The "MM" pattern gives a two-digit month, so March becomes "03", and that string is what
        // the first fetch sends. The month field below is unpadded: Calendar months start at 0, so
        // March is 2 + 1, giving "3".
        month_name = (String) DateFormat.format("MM", new java.util.Date());
        System.out.println("date" + month_name);
        SelectedYear = String.valueOf(calendar.get(Calendar.YEAR));
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        System.out.println("poiturasdas");
        // The first load always uses the current month and the current year.
        getServiceResponseData(month_name, SelectedYear);
        return view;
    }

    /**
     * Only the datePicker item is handled here; every other item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            case R.id.datePicker:
                DatePickerDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void DatePickerDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.custom_date_picker);
        final ImageView back = (ImageView) dialog.findViewById(R.id.back);
        final TextView year = (TextView) dialog.findViewById(R.id.year);
        ImageView forward = (ImageView) dialog.findViewById(R.id.forward);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        adapter = new DatePickerAdapter(getActivity(), values);
        RecyclerView rvMonth = (RecyclerView) dialog.findViewById(R.id.monthView);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        rvMonth.setLayoutManager(mLayoutManager);
        rvMonth.setAdapter(adapter);

        year.setText(SelectedYear);
        // SelectedYear is set only in onCreateView, so each opening of the dialog starts at the
        // current year, not at the last year confirmed with OK.
        decrease = Integer.parseInt(SelectedYear);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap changes the counter by one, so from year Y two taps on back show Y-2.
                // The value is not checked until OK sends it.
                decrease -= 1;
                year.setText(String.valueOf(decrease));
            }
        });
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrease += 1;
                year.setText(String.valueOf(decrease));
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month comes from the static FacultyLogsAtt.SelectedMonth, or the current month
                // if no month has been tapped yet. Only the year is taken from the dialog's own counter.
                getServiceResponseData(FacultyLogsAtt.SelectedMonth != null ? FacultyLogsAtt.SelectedMonth : month_name, String.valueOf(decrease));
                // The fetch is already enqueued when the dialog closes, so its result still
                // arrives after the dialog is gone.
                dialog.cancel();
                System.out.println("monthseghhjjj" + FacultyLogsAtt.SelectedMonth);
            }
        });
        dialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This inflate runs only because onCreateView calls setHasOptionsMenu(true). date_menu
        // provides the datePicker item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.date_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void initview() {
        // Rows are stacked vertically. The adapter is attached later, only when a fetch returns
        // status "1".
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler_view_attendance.setLayoutManager(layoutManager);
        recycler_view_attendance.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The dialog is shown only if it is hidden, so a second request started while one is running
     * does not call show again on the same dialog.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    /**
     * The month and year are sent as strings, together with ApiClient.Apikey and
     * MainActivity.user_main_id. The result replaces the list, or clears it.
     */
    private void getServiceResponseData(String month, String year1) {
        System.out.println(month + "lllkkkiopo " + year1);
        initProgressDialog();
        System.out.println("lpoiuytrrew");
        InterfaceApi service = ApiClient.getClient().create(InterfaceApi.class);
        Call<CompensenTory_Model> callback = service.getCompensatoryBalanceList(ApiClient.Apikey, month, year1, MainActivity.user_main_id);
        callback.enqueue(new Callback<CompensenTory_Model>() {
            @Override
            public void onResponse(Call<CompensenTory_Model> call, Response<CompensenTory_Model> response) {
                CompensenTory_Model model = response.body();
                // Retrofit gives a null body for a non-2xx response, and getActivity() is null
                // once the fragment is detached. In both cases the spinner is hidden and the list
                // is left as it was.
                if (model == null || getActivity() == null) {
                    stopProgressDialog();
                    return;
                }
                System.out.println("     jordan         ");
                // Status "1" replaces the adapter with the new rows. Any other status shows the
                // server's message and empties the list.
                if (model.getStatus().equals("1")) {
                    stopProgressDialog();
                    customCountryList = new Leave_adapter(getActivity(), model);
                    recycler_view_attendance.setAdapter(customCountryList);
                } else {
                    Toast.makeText(getActivity(), model.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    // Removing the adapter keeps the previous month's rows from staying on screen
                    // under a query that returned nothing.
                    recycler_view_attendance.removeAllViews();
                    recycler_view_attendance.setAdapter(null);
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CompensenTory_Model> call, Throwable t) {
                System.out.println("sadaaaaa" + t.toString());
                stopProgressDialog();
                // A network failure also empties the list. The toast is skipped when the fragment
                // is no longer attached.
                recycler_view_attendance.setAdapter(null);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load the list", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dismisses only a dialog that is showing, so the repeated calls in sendCompensantoryBalance's
     * callbacks do nothing after the first.
     */
    private void stopProgressDialog() {

        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Binds the rows of one CompensenTory_Model response. It uses mContext for its toasts, and the
     * enclosing fragment's progress dialog for its add request.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {
        private Context mContext;



        /**
         * pos is the adapter position captured when the row was bound. It picks the record whose
         * date and days are sent.
         */
        public void ReasonDialogue(final int pos) {
            final Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.dialog_reason);
            final EditText editText = (EditText) dialog.findViewById(R.id.editText);
            Button submit = (Button) dialog.findViewById(R.id.Submit);
            Button cancel = (Button) dialog.findViewById(R.id.cancel);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // read the reason only once the user submits it
                    String reason = editText.getText().toString();
                    // The text is not checked, so an empty reason is sent as an empty string.
                    sendCompensantoryBalance(reason, pos);
                    dialog.cancel();
                }
            });

            dialog.show();
        }

        /**
         * Comes straight from the model's getResponse(), one element per row. Its size is the item
         * count.
         */
        private List<CompensenTory_Model.Response> albumList;

        public void sendCompensantoryBalance(String reason, int postion) {
            initProgressDialog();
            CompensenTory_Model.Response model = albumList.get(postion);
            // The request carries the row's DATE and COMPDAYS, the user id and the typed reason.
            Call<CompensenTory_Model> call = ApiClient.getClient().create(InterfaceApi.class).sendAddToCompensatoryBal(ApiClient.Apikey, model.getDATE(), MainActivity.user_main_id, reason, model.getCOMPDAYS());
            Log.d("success", "data response");
            call.enqueue(new Callback<CompensenTory_Model>() {
                @Override
                public void onResponse(Call<CompensenTory_Model> call, Response<CompensenTory_Model> response) {
                    // The spinner is hidden before the null check, so a null body does not leave
                    // it showing. The list is not fetched again, so the row keeps its add button
                    // until the next fetch.
                    stopProgressDialog();
                    CompensenTory_Model model = response.body();
                    if (model == null)
                        return;
                    if (model.getStatus().equals("1")) {
                        Toast.makeText(mContext, "Reason is added", Toast.LENGTH_SHORT).show();
                        stopProgressDialog();
                    } else {
                        Toast.makeText(mContext, model.getMessage(), Toast.LENGTH_SHORT).show();
                        stopProgressDialog();
                    }

                }

                @Override
                public void onFailure(Call<CompensenTory_Model> call, Throwable t) {
                    System.out.println("ddddddddd" + t.toString());
                    stopProgressDialog();
                    Toast.makeText(mContext, "Reason is not added, please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Built only for status "1" responses. customCountry must be non-null, and its response
         * list is kept, not copied.
         */
        public Leave_adapter(Context mContext, CompensenTory_Model customCountry) {
            this.mContext = mContext;
            albumList = customCountry.getResponse();
        }

        @Override
        public Leave_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comp_balance_adap_layout, parent, false);
            return new Leave_adapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(Leave_adapter.MyViewHolder holder, final int position) {
            final CompensenTory_Model.Response country = albumList.get(position);
            holder.date.setText(country.getDATE());
            holder.status.setText(country.getCOMPDAYS());
            holder.working_hour.setText(country.getWORKINGHOUR());
            String inTime = country.getINTIME();
            // An empty in-time makes both the in and out fields show "00:00", whatever the
            // out-time holds.
            if (inTime.length() > 0) {
                holder.in.setText(country.getINTIME());
                holder.out.setText(country.getOUTTIME());
            } else {
                holder.in.setText("00:00");
                holder.out.setText("00:00");
            }
            // Holders are recycled, so the click listener is cleared first. Otherwise a row that
            // once had the add button would keep its handler after being rebound to a pending,
            // approved or declined record.
            holder.comBalance.setOnClickListener(null);
            // Status "1" shows pending, "2" approved and "3" declined, all without a click
            // handler. Any other value gets the add button, which opens the reason dialog.
            if (country.getCOMPENSATORYSTATUS().equals("1")) {
                holder.comBalance.setText("Pending For Approval");
            } else if (country.getCOMPENSATORYSTATUS().equals("2")) {
               holder.comBalance.setText("Approved");
            } else if (country.getCOMPENSATORYSTATUS().equals("3")) {
                holder.comBalance.setText("Declined");
            }else{
                holder.comBalance.setText("Add to compensatory balance");
                holder.comBalance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReasonDialogue(position);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }

        /**
         * Looks up the row views once per inflated row. onBindViewHolder sets date, status, in,
         * out, working_hour and comBalance.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView date, status, att, salarydat,working_hour,in,out, Holiday;
            public ImageView less_details;
            public ImageView overflow,thumbnail,more_details;
            public LinearLayout more_detail_layout,lnBackGround;
            public Button comBalance;

            public MyViewHolder(View view) {
                super(view);
                date = (TextView) view.findViewById(R.id.fact_logs_type);
                att = (TextView) view.findViewById(R.id.fact_logs_att);
                salarydat = (TextView) view.findViewById(R.id.fact_logs_salaryday);
                status = (TextView) view.findViewById(R.id.fact_logs_status);
                in = (TextView) view.findViewById(R.id.fact_logs_intime);
                out = (TextView) view.findViewById(R.id.fact_logs_outtime);
                working_hour = (TextView) view.findViewById(R.id.fact_logs_working_hours);
                lnBackGround =(LinearLayout)view.findViewById(R.id.lnBackGround);
                Holiday =(TextView)view.findViewById(R.id.Holiday);
                comBalance = (Button) view.findViewById(R.id.comBalance);
            }
        }

        /**
         * Shows a toast and returns true for the two known item ids, and returns false for any
         * other item.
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
    }
}
