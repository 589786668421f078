/*
 * Shows the signed-in user's leave balances and a list of their leave records, loaded from two
 * server calls that start together when the view is built. onCreateView sets up the toolbar, the
 * capitalised name header and the logs link. It then calls initview, which prepares the list and
 * fires getLeaveData and getServiceResponseData. Both callbacks share one progress dialog:
 * getLeaveData shows it, and either callback may dismiss it. The nested Leave_adapter binds each
 * record to a row and opens a detail dialog on tap, and the "apply" menu item swaps in
 * RegApplyLeave.
 */
package com.CALVAFEN.regional;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultyLogsAtt;
import com.CALVAFEN.teacher.studantAttandance.model.FactLeaveBalance;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegAttSheet extends Fragment {
    TextView balance_cl, od, companesatory, balance_vl, name;
    EditText to_date, from_date, reason;
    Button add_rx, send;
    AddRxAdapter addRxAdapter;
    RecyclerView recyclerView;
    int mYear, mMonth, mDay;
    ProgressDialog progress_dialog;
    TextView logs;
    /**
     * Shared by both requests. It is shown by initProgressDialog and dismissed by
     * stopProgressDialog, so it must be created before initview runs.
     */
    private ProgressDialog pDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.faculty_att_sheet, container, false);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Attendance Sheet");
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
        // Starts non-cancelable, but initProgressDialog makes it cancelable once shown, so the
        // user can dismiss it with Back while the requests are still running.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        balance_cl = (TextView) rootView.findViewById(R.id.balancecl);
        balance_vl = (TextView) rootView.findViewById(R.id.balance_vl);
        od = (TextView) rootView.findViewById(R.id.total_od);
        companesatory = (TextView) rootView.findViewById(R.id.balance_comp);
        name = (TextView) rootView.findViewById(R.id.row_title);

        // Upper-cases only the first character and keeps the rest, so "abc" becomes "Abc". An
        // empty user_name makes substring(0, 1) throw.
        name.setText(MainActivity.user_name.substring(0, 1).toUpperCase() + MainActivity.user_name.substring(1));
        // Without this call the fragment never receives onCreateOptionsMenu, and the apply item
        // would not appear in the toolbar.
        setHasOptionsMenu(true);

        logs = (TextView) rootView.findViewById(R.id.fact_att_logs);
        logs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.vibrate(getActivity());
                // Replaces the content of frag_container with the logs fragment, using a slide-up
                // animation.
                Utils.switchFragmentWithAnimation(R.id.frag_container, new FacultyLogsAtt(), getActivity(), null, Utils.AnimationType.SLIDE_UP);
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_attendance);
        // Must come after recyclerView is looked up, because initview sets its layout manager and
        // starts both network requests.
        initview();

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action_apply item comes from menu_apply, inflated in onCreateOptionsMenu. Returning
        // true consumes the event, and any other item falls through to the default handling.
        if (itemId == R.id.action_apply) {
            Utils.vibrate(getActivity());
            Utils.switchFragmentWithAnimation(R.id.frag_container, new RegApplyLeave(), getActivity(), null, Utils.AnimationType.SLIDE_UP);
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
     * An inner, non-static class, so it can reach the fragment's members. It keeps the record list
     * taken from the model given to its constructor, and row positions index straight into that
     * list.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private Context mContext;
        private List<RegLeaveListModel.Response> albumList;
        /**
         * Builds a dialog from fact_leave_purpose that shows the ODTYPE and PURPOSE of the record
         * at this position. The position must be a valid index into albumList.
         */
        private void showAlertDialog(Context context,int position) {
            RegLeaveListModel.Response response = albumList.get(position);

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.fact_leave_purpose, null);
            builder.setView(view);
            TextView odType = (TextView) view.findViewById(R.id.fact_ondutytype);
            TextView purpose = (TextView) view.findViewById(R.id.fact_leavepurpose);
            odType.setText(response.getODTYPE());
            purpose.setText(response.getPURPOSE());


            android.support.v7.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView leave_type, from_date, to_date, days, status, purpose;
            public ImageView thumbnail, overflow, more_details, less_details;
            public LinearLayout more_detail_layout;

            public MyViewHolder(View view) {
                super(view);
                leave_type = (TextView) view.findViewById(R.id.fact_leave_type);
                from_date = (TextView) view.findViewById(R.id.fact_leave_fromdate);
                to_date = (TextView) view.findViewById(R.id.fact_leave_todate);
                days = (TextView) view.findViewById(R.id.fact_leave_days);
                status = (TextView) view.findViewById(R.id.fact_leave_status);
                purpose = (TextView) view.findViewById(R.id.purpose);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // A holder that has been removed or is waiting for layout reports
                        // NO_POSITION (-1). Such a tap is ignored rather than used as a list
                        // index.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        showAlertDialog(mContext,position);
                    }
                });

            }
        }


        /**
         * Keeps the list returned by getResponse(). getItemCount calls size() on that list, so the
         * reply must carry one.
         */
        public Leave_adapter(Context mContext, RegLeaveListModel albumList) {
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
            final RegLeaveListModel.Response response = albumList.get(position);
            holder.leave_type.setText(response.getLEAVETYPE());
            // DATES can hold the markup "</br>" between the two dates. It is replaced by a space,
            // so "01-02</br>05-02" shows as "01-02 05-02".
            holder.from_date.setText(response.getDATES().replace("</br>", " "));
            holder.days.setText(response.getDAYS());
            // Chooses the colour by case-sensitive substring match on LSTATUS. Text containing
            // "Approved" is green and text containing "Pending" is blue. Anything else, such as
            // "Rejected" or "approved", is red.
            if(response.getLSTATUS().contains("Approved")){
                holder.status.setTextColor(Color.parseColor("#2fa881"));
            }else if (response.getLSTATUS().contains("Pending")){
                holder.status.setTextColor(Color.BLUE);
            }else {
                holder.status.setTextColor(Color.RED);
            }
            holder.status.setText(response.getLSTATUS());
            holder.purpose.setText(response.getPURPOSE());

        }

        /**
         * Handles clicks on the popup menu items
         */
        class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

            public MyMenuItemClickListener() {
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returns true for the two known items after showing a toast. Any other item
                // returns false, so the event is not consumed.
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
            return albumList.size();
        }
    }

    /**
     * Sets up the list layout and animator first, so the adapter set later by the leave-list
     * callback has a layout manager to use.
     */
    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Both calls are queued back to back and run at the same time. Their callbacks can arrive
        // in either order.
        getLeaveData();
        getServiceResponseData();

    }

    private void getLeaveData() {
        initProgressDialog();
        final InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        // Both requests send the same API key and user_main_id, so the balances and the list
        // belong to the same user.
        Call<FactLeaveBalance> call = api.getFacLeaveBalance(ApiClient.Apikey,MainActivity.user_main_id);
        call.enqueue(new Callback<FactLeaveBalance>() {

            @Override
            public void onResponse(Call<FactLeaveBalance> call, Response<FactLeaveBalance> response) {
                // Dismisses before the body is checked. A null body therefore still clears the
                // dialog before the early return.
                stopProgressDialog();
                final FactLeaveBalance model = response.body();
                if (model == null) {
                    return;
                }
                // Status "1" means success. Only the first element of the response list is read,
                // and an empty list would make get(0) throw.
                if(model.getStatus().equals("1")){
                    stopProgressDialog();
                    balance_cl.setText(model.getResponse().get(0).getBALCL());
                    balance_vl.setText(model.getResponse().get(0).getBALVL());
                    od.setText(model.getResponse().get(0).getBALOD());
                    companesatory.setText(model.getResponse().get(0).getBALCOMP());
                    companesatory.setText(model.getResponse().get(0).getBALCOMP());

                }else  {
                    // The callback can arrive after the fragment has been detached. In that case
                    // getActivity() is null and no toast is shown.
                    if (getActivity() != null)
                    Toast.makeText(getActivity(), model.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FactLeaveBalance> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load leave data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Showing only when the dialog is hidden avoids a second show call. The dialog is made
     * cancelable each time this runs.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * This request shows no dialog of its own. It only dismisses the one from getLeaveData, on
     * success or on a network failure.
     */
    private void getServiceResponseData() {
        final InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        Call<RegLeaveListModel> call = api.getStaffLeaveListRin(ApiClient.Apikey,MainActivity.user_main_id);
        call.enqueue(new Callback<RegLeaveListModel>() {

            @Override
            public void onResponse(Call<RegLeaveListModel> call, Response<RegLeaveListModel> response) {
                final RegLeaveListModel model = response.body();
                if (model == null) {
                    return;
                }
                // When status is not "1", only the message is shown. The dialog stays open unless
                // the balance request's callback has already closed it.
                if(model.getStatus().equals("1")){

                    stopProgressDialog();
                    // A new adapter is built for every successful reply and replaces any adapter
                    // already on the list.
                    final Leave_adapter mAdapter = new Leave_adapter(getActivity(), model);
                    recyclerView.setAdapter(mAdapter);
                }else  {
                    if (getActivity() != null)
                    Toast.makeText(getActivity(), model.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegLeaveListModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load leave data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The isShowing check lets both callbacks call this method, and a second call does nothing.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
