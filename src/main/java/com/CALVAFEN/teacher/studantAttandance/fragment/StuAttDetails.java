/*
 * Shows one student's attendance per subject. The fragment reads the student's name and id from
 * its arguments, sets up a toolbar with a back arrow and requests attendance through Retrofit. The
 * asynchronous response builds a Leave_adapter. Its rows show each subject's percentage in red
 * below 40 and write the overall percentage into the fragment's header view. Tapping a row's
 * detail icon replaces the frag_container content with StudentAtt, passing the student id and
 * subject id, and keeps this screen on the back stack. One ProgressDialog is shared by the
 * requests and is shown before each call.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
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
import com.CALVAFEN.Student.fragment.StudentAtt;
import com.CALVAFEN.Student.model.AttModel;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.FactLeaveBalance;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuAttDetails extends Fragment {
    ProgressDialog progress_dialog;
    RecyclerView recyclerView;
    TextView od,balance_cl,balance_vl,companesatory;
    AddRxAdapter addRxAdapter;
    public TextView title_name;
    TextView logs;
    public TextView overall_att;
    Button send,add_rx;
    EditText reason;
    /**
     * Created in onCreateView before initview runs, because initProgressDialog and
     * stopProgressDialog call isShowing on it.
     */
    private ProgressDialog pDialog;
    String stu_id,stu_name;
     EditText to_date , from_date;
     int mYear, mMonth, mDay;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment must be given arguments carrying "name" and "id". getArguments() returns
        // null otherwise, and this line would throw.
        stu_name = getArguments().getString("name");
        stu_id = getArguments().getString("id");
        View view = inflater.inflate(R.layout.student_attendance,container,false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("My Global");
        // The host activity must be an AppCompatActivity for this cast and for
        // setSupportActionBar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's back handling, which pops this fragment if it was
                // added to the back stack.
                getActivity().onBackPressed();
            }
        });
         pDialog = new ProgressDialog(getActivity());
         // This starts as non-cancelable, but initProgressDialog makes it cancelable on each
         // request.
         pDialog.setCancelable(false);
        balance_cl = (TextView) view.findViewById(R.id.balancecl);
        balance_vl = (TextView) view.findViewById(R.id.balance_vl);
        od         = (TextView) view.findViewById(R.id.total_od);
        companesatory   = (TextView) view.findViewById(R.id.balance_comp);
        title_name    = (TextView)view.findViewById(R.id.row_title_name);
        overall_att      = (TextView)view.findViewById(R.id.stu_overall_att);
        title_name.setText(stu_name);
        setHasOptionsMenu(true);

        overall_att.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The RecyclerView has to be found before initview, which sets its layout manager and
        // starts the request.
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view_attendance);
        initview();
        // enqueue in initview returns before any response arrives, so the dialog that initview
        // opens is dismissed in the request callbacks.
        return view;
    }




    private void initview() {

        // Without a layout manager the RecyclerView lays out no rows, so this must be set before
        // the adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();
    }
    /**
     * Fetches leave balances for stu_id. For status "1" it fills the CL, VL, OD and compensatory
     * views from the first response element; for any other status it toasts the server message.
     */
    private void getLeaveData() {
        initProgressDialog();
        InterfaceApi api =  ApiClient.getClient().create(InterfaceApi.class);
        Call<FactLeaveBalance> call  = api.getFacLeaveBalance(ApiClient.Apikey,stu_id);
        call.enqueue(new Callback<FactLeaveBalance>() {
            @Override
            public void onResponse(Call<FactLeaveBalance> call, Response<FactLeaveBalance> response) {
                // The dialog is closed as soon as a response arrives. The second stop call below
                // does nothing because of the isShowing check.
                stopProgressDialog();
                FactLeaveBalance factLeaveBalance  = response.body();
                if (factLeaveBalance.getStatus().equals("1")){
                    stopProgressDialog();
                    // Only the first element of the response list is read, so the list must hold
                    // at least one entry.
                    balance_cl.setText(factLeaveBalance.getResponse().get(0).getBALCL());
                    balance_vl.setText(factLeaveBalance.getResponse().get(0).getBALVL());
                    od.setText(factLeaveBalance.getResponse().get(0).getBALOD());
                    companesatory.setText(factLeaveBalance.getResponse().get(0).getBALCOMP());
                    companesatory.setText(factLeaveBalance.getResponse().get(0).getBALCOMP());
                }
                else{
                    Toast.makeText(getActivity(), factLeaveBalance.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<FactLeaveBalance> call, Throwable t) {
            }
        });

    }
    private void initProgressDialog() {
        // The isShowing check keeps overlapping requests from showing the dialog twice. Making it
        // cancelable lets the user back out of the wait.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }
    /**
     * Requests per-subject attendance for stu_id. On success it attaches a new Leave_adapter, and
     * the dialog is closed on every path.
     */
    private void getServiceResponseData() {
        initProgressDialog();
        InterfaceApi api =  ApiClient.getClient().create(InterfaceApi.class);
        Call<AttModel> call  = api.getStuAttDetails(ApiClient.Apikey, stu_id);
        call.enqueue(new Callback<AttModel>() {
            @Override
            public void onResponse(Call<AttModel> call, Response<AttModel> response) {

                AttModel attModel  = response.body();
                // The adapter is built only for status "1". Any other status shows the server
                // message instead. A null body, which Retrofit returns for non-2xx responses,
                // only closes the dialog.
                if (attModel == null) {
                    stopProgressDialog();
                    return;
                }
                // The status is compared as the string "1", so a null status would throw here.
                if (attModel.getStatus().equals("1")){
                    // The activity is passed as the adapter's context, and the detail click later
                    // casts it to AppCompatActivity.
                    Leave_adapter leave_adapter  = new Leave_adapter(getActivity(),attModel);
                    recyclerView.setAdapter(leave_adapter);
                    stopProgressDialog();
                }
                else{
                    stopProgressDialog();
                    // getActivity() is null when the fragment was detached before the response
                    // arrived, and the toast is then skipped.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), attModel.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<AttModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load attendance", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void stopProgressDialog() {
        // The isShowing check makes repeated stop calls harmless.
        if (pDialog.isShowing()){
            pDialog.dismiss();
        }
    }

    /**
     * A non-static inner class, so binding can write to the fragment's overall_att and the click
     * handler can read stu_id.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {
        private Context mContext;
        private List<AttModel.Response> albumList;
        public class MyViewHolder extends RecyclerView.ViewHolder  {
            public TextView to_date,from_date,leave_type,status,days;
            public ImageView overflow,thumbnail,less_details;
            public ImageView more_details;
            public LinearLayout more_detail_layout;
            /**
             * The layout's original colours are saved, so a recycled row that was turned red can
             * be restored for a value of 40 or more.
             */
            public ColorStateList defaultColors;
            public MyViewHolder(View view) {
                super(view);
                leave_type = (TextView) view.findViewById(R.id.stu_subject_name);
                from_date = (TextView) view.findViewById(R.id.stu_subject_attendance);
                defaultColors = from_date.getTextColors();

                more_details   = (ImageView) view.findViewById(R.id.stu_att_detail_icon);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }       }
        public Leave_adapter(Context mContext, AttModel attModel) {
            this.mContext = mContext;
            // Holds the response list from AttModel and reads rows from it by position.
            this.albumList = attModel.getResponse();
        }
        @Override
        public Leave_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stu_att_subjectwise, parent, false);
            return new Leave_adapter.MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(Leave_adapter.MyViewHolder holder, final int position) {
            final AttModel.Response payment = albumList.get(position);
            holder.leave_type.setText(payment.getSUBJECTNAME());
            holder.from_date.setText(payment.getSUBJATT()+"%");
            // Each bind overwrites the header with this row's OVERALLATT, so it shows the value
            // from the most recently bound row.
            overall_att.setText(payment.getOVERALLATT()+"%");
            // parseFloat needs a numeric string. Example: "35.5" turns red, while "40" keeps the
            // default colour because 40 < 40 is false.
            if(Float.parseFloat(payment.getSUBJATT()) < 40 )
            {
                holder.from_date.setTextColor(Color.RED);
            }
            else
            {
                holder.from_date.setTextColor(holder.defaultColors);
            }
            // overall_att is the only view set red here, and no branch gives it another colour.
            // Example: "12.5" turns it red.
            if(Float.parseFloat(payment.getOVERALLATT()) < 40 )
            {
                overall_att.setTextColor(Color.RED);
            }
          holder.more_details.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The row is read again by its bound position when the click happens.
                  AttModel.Response leavePayment = albumList.get(position);
                  Fragment payment = new StudentAtt();
                   Bundle bundle1    = new Bundle();
                  bundle1.putString("id", stu_id);
                  bundle1.putString("sub_id", leavePayment.getSUBJECTID());
                  payment.setArguments(bundle1);
                  // mContext must be an AppCompatActivity to reach the support fragment manager;
                  // the fragment passes getActivity().
                  FragmentManager fragmentManager = ((AppCompatActivity)mContext).getSupportFragmentManager();
                  FragmentTransaction transaction = fragmentManager.beginTransaction();
                  transaction.replace(R.id.frag_container,payment);
                  // Adding the transaction to the back stack lets the toolbar's back arrow return
                  // to this list.
                  transaction.addToBackStack(null);
                  transaction.commit();
              }});
        }
        @Override
        public int getItemCount() {
            return albumList.size();
        }
        /**
         * Inflates fact_leave_purpose and fills it with the row's SUBJATT in the type view and
         * SUBJECTNAME in the purpose view, then shows it as an AlertDialog.
         */
        private void showAlertDialog(Context mContext, int position) {
            AttModel.Response leavePayment = albumList.get(position);
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View vi = inflater.inflate(R.layout.fact_leave_purpose, null);
            alert.setView(vi);
            TextView type = (TextView)vi.findViewById(R.id.fact_ondutytype);
            TextView leave_purpose = (TextView)vi.findViewById(R.id.fact_leavepurpose);
            type.setText(leavePayment.getSUBJATT());
            leave_purpose.setText(leavePayment.getSUBJECTNAME());

            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }
        /**
         * Shows a toast for each of the two known menu ids and returns true to mark the click as
         * handled.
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
                // Unknown ids fall out of the switch and return false, leaving the click to other
                // handlers.
                return false;
            }
        }

    }

}
