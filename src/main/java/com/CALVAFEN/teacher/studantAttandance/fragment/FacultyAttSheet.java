/*
 * Shows a faculty member's leave balances and their list of leave records, and links to the leave
 * application and attendance log screens. onCreateView sets up the toolbar and name header, then
 * initview starts two Retrofit requests, both keyed by ApiClient.Apikey and
 * MainActivity.user_main_id: one fills the four balance labels and the other attaches a
 * Leave_adapter to the RecyclerView. Both requests share one progress dialog, which getLeaveData
 * shows before the first request is sent. Tapping a leave row opens a dialog with that record's
 * on-duty type and purpose.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.FactLeaveBalance;
import com.CALVAFEN.teacher.studantAttandance.model.FactLeaveListModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment hosted in an AppCompatActivity; the cast in onCreateView fails for any other host
 * activity.
 */
public class FacultyAttSheet extends Fragment {
    EditText from_date,to_date,reason;
    TextView name;
    int mYear, mMonth, mDay;
    TextView balance_cl,balance_vl,od,companesatory,logs;
    AddRxAdapter addRxAdapter;
    ProgressDialog progress_dialog;
    Button add_rx,send;
    RecyclerView recyclerView;
    private ProgressDialog pDialog;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.faculty_att_sheet, container, false);

        Toolbar toolbar = (Toolbar) rootview.findViewById(R.id.toolbar);
        toolbar.setTitle("Attendance Sheet");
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

pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        balance_cl=(TextView) rootview.findViewById(R.id.balancecl);
        balance_vl=(TextView) rootview.findViewById(R.id.balance_vl);
        od=(TextView) rootview.findViewById(R.id.total_od);
        companesatory=(TextView) rootview.findViewById(R.id.balance_comp);
        name=(TextView) rootview.findViewById(R.id.row_title);
        // Capitalises only the first character, so "abc" becomes "Abc"; user_name must have at
        // least one character, because substring(0, 1) throws on an empty string.
        name.setText(MainActivity.user_name.substring(0, 1).toUpperCase() + MainActivity.user_name.substring(1));
        // Required for onCreateOptionsMenu to be called, so the apply action appears in the
        // toolbar.
        setHasOptionsMenu(true);

        logs=(TextView) rootview.findViewById(R.id.fact_att_logs);
        // Vibrates, then slides the attendance log fragment up into frag_container.
        logs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.vibrate(getActivity());
                FacultyLogsAtt log = new FacultyLogsAtt();
                Utils.switchFragmentWithAnimation(R.id.frag_container, log, getActivity(), null, Utils.AnimationType.SLIDE_UP);
            }
        });
        recyclerView=(RecyclerView) rootview.findViewById(R.id.recycler_view_attendance);
        initview();
        return rootview;
    }
    /**
     * The apply action opens FacultySendLeave in the same container; returning true consumes the
     * event, and any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_apply) {
            Utils.vibrate(getActivity());
            FacultySendLeave sale = new FacultySendLeave();
            Utils.switchFragmentWithAnimation(R.id.frag_container, sale, getActivity(), null, Utils.AnimationType.SLIDE_UP);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_apply, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * The layout manager is set here, before either request is sent, so the adapter attached later
     * by getServiceResponseData can lay out its rows. The two requests run concurrently, and their
     * callbacks may finish in either order.
     */
    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        getLeaveData();
        getServiceResponseData();
    }
    /**
     * Shows the shared progress dialog, then requests the balances asynchronously; the method
     * returns before any data arrives.
     */
    private void getLeaveData() {
        initProgressDialog();

        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<FactLeaveBalance> call = apiService.getFacLeaveBalance(ApiClient.Apikey, MainActivity.user_main_id);
        call.enqueue(new Callback<FactLeaveBalance>() {
            @Override
            public void onResponse(Call<FactLeaveBalance> call, Response<FactLeaveBalance> response) {
                stopProgressDialog();
                FactLeaveBalance catlist = response.body();
                // A null body means the server sent no parsable body, for example on an HTTP error
                // status, so the user sees a toast. The getActivity check avoids building a toast
                // after the fragment has detached.
                if (catlist == null) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load leave balance", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Status "1" marks success. Only element 0 of the response list is read, so on
                // success that list must hold at least one entry.
                if (catlist.getStatus().equals("1")) {
                    stopProgressDialog();
                    balance_cl.setText(catlist.getResponse().get(0).getBALCL());
                    balance_vl.setText(catlist.getResponse().get(0).getBALVL());
                    od.setText(catlist.getResponse().get(0).getBALOD());
                    companesatory.setText(catlist.getResponse().get(0).getBALCOMP());
                    companesatory.setText(catlist.getResponse().get(0).getBALCOMP());
                }else {
                    // On any other status, the message supplied by the server is shown in a toast.
                    Toast.makeText(getActivity(),catlist.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<FactLeaveBalance> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load leave balance", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Inner adapter that binds each leave record to a fact_leave_row view. It reads the list that
     * the model's getResponse returned when the adapter was built, and that list's size is the row
     * count.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {
        private Context mContext;
        private List<FactLeaveListModel.Response> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView   leave_type,from_date,to_date,days,status,purpose;
            public ImageView thumbnail, overflow,more_details,less_details;
            public LinearLayout more_detail_layout;
            public MyViewHolder(View view) {
                super(view);
                leave_type = (TextView) view.findViewById(R.id.fact_leave_type);
                from_date = (TextView) view.findViewById(R.id.fact_leave_fromdate);
                to_date = (TextView) view.findViewById(R.id.fact_leave_todate);
                days = (TextView) view.findViewById(R.id.fact_leave_days);
                status=(TextView) view.findViewById(R.id.fact_leave_status);
                purpose=(TextView) view.findViewById(R.id.purpose);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not when the view is bound,
                        // so it matches the row's current place in the list.
                        showAlertDialog(mContext, getAdapterPosition());
                    }
                });

            }
        }
        /**
         * Builds the dialog from the fact_leave_purpose layout and fills it with the clicked
         * record's on-duty type and purpose.
         */
        private void showAlertDialog(Context mContext, int adapterPosition) {
            final FactLeaveListModel.Response album = albumList.get(adapterPosition);

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View convertView = inflater.inflate(R.layout.fact_leave_purpose, null);
            builder.setView(convertView);
            TextView ondutytype=(TextView) convertView.findViewById(R.id.fact_ondutytype);
            TextView purpose=(TextView) convertView.findViewById(R.id.fact_leavepurpose);
            ondutytype.setText(album.getODTYPE());
            purpose.setText(album.getPURPOSE());

            builder.create().show();
        }

        public Leave_adapter(Context mContext, FactLeaveListModel albumList) {
            this.mContext = mContext;
            this.albumList = albumList.getResponse();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fact_leave_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final FactLeaveListModel.Response album = albumList.get(position);
            holder.leave_type.setText(album.getLEAVETYPE());
            // The dates arrive with an HTML line break between them, so "A</br>B" is shown as "A
            // B" on a single line.
            holder.from_date.setText(album.getDATES().replace("</br>", " "));
            holder.days.setText(album.getDAYS());



            // Uses substring checks in this order: green if the text contains "Approved", blue if
            // it contains "Pending", red for anything else. For example, "Pending approval" turns
            // blue, and any text containing "Approved" turns green even if it also contains
            // "Pending".
            if(album.getLSTATUS().contains("Approved")) {
                holder.status.setTextColor(Color.parseColor("#2fa881"));
            } else if(album.getLSTATUS().contains("Pending")) {
                holder.status.setTextColor(Color.BLUE);
            }else {
                holder.status.setTextColor(Color.RED);
            }
            holder.status.setText(album.getLSTATUS());
            holder.purpose.setText(album.getPURPOSE());

        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }

        /**
         * Handles two popup item ids by showing a toast and returning true; any other id returns
         * false, leaving the click unconsumed.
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
    /**
     * Shows the dialog only if it is not already showing, so repeated calls do not stack dialogs.
     * It then makes the dialog cancelable, overriding the setCancelable(false) from onCreateView,
     * so the user can dismiss it.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Fetches the leave records and replaces the RecyclerView's adapter with a new one built from
     * them. No dialog is shown here, because getLeaveData already showed the shared one.
     */
    private void getServiceResponseData() {


        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<FactLeaveListModel> call = apiService.getFacteaveList(ApiClient.Apikey, MainActivity.user_main_id);
        call.enqueue(new Callback<FactLeaveListModel>() {
            @Override
            public void onResponse(Call<FactLeaveListModel> call, Response<FactLeaveListModel> response) {

                FactLeaveListModel catlist = response.body();
                if (catlist == null) {
                    stopProgressDialog();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load leave list", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                if (catlist.getStatus().equals("1")) {
                    stopProgressDialog();
                    Leave_adapter adapter = new Leave_adapter(getActivity(), catlist);
                    recyclerView.setAdapter(adapter);
                }else {
                    Toast.makeText(getActivity(),catlist.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FactLeaveListModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load leave list", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Dismisses only when the dialog is showing, so the callbacks of both requests can call this
     * safely whichever finishes first.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
