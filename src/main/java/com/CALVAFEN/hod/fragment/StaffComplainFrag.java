/*
 * Shows the complaints in the "staff" category for MainActivity.user_main_id as a pull-to-refresh
 * list. onCreateView builds the list and a progress dialog, then calls initview, which starts the
 * first getServiceResponseData; onRefresh takes the same path when a connection is available. Each
 * successful load replaces the list's adapter with a new ComplainStaffLeaveAdapter, whose rows
 * open the reply or forward screen for the tapped complaint. The adapter can also fill a supplied
 * spinner with employee names, kept in the fragment's res_person_list and empList, and a supplied
 * list with a complaint's comments. pDialog and swipeRefreshLayout are shared by every load and
 * are cleared together by stopProgressDialog.
 */
package com.CALVAFEN.hod.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.hod.activity.ForwardActivity;
import com.CALVAFEN.hod.activity.ReplyActivity;
import com.CALVAFEN.hod.adapter.CommentAdapter;
import com.CALVAFEN.hod.adapter.ForwardCommentAdapter;
import com.CALVAFEN.hod.model.CommentModel;
import com.CALVAFEN.hod.model.ComplainModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.EmployeeModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffComplainFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener{


    private ProgressDialog pDialog;
    private ComplainStaffLeaveAdapter staffAdapter;
    private SearchView searchView;
    private Context mContext;
    private ArrayList<ComplainModel.Response> mOriginalValues;
    RecyclerView leaveRV;
    SwipeRefreshLayout swipeRefreshLayout;
    String Staff="2";
    String UserId,respo_person_id;
    String reply;
    String empName;
    /**
     * Labels for the employee spinner, rebuilt by getEmployeeList with a placeholder at index 0.
     */
    List<String> res_person_list = new ArrayList<>();
    /**
     * Replaced with the list from the latest employee response, not appended to.
     */
    public List<EmployeeModel.Response> empList = new ArrayList<>();



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog starts non-cancelable, but initProgressDialog makes it cancelable on every
        // fetch, so the user can dismiss it while loading. initview runs last because it uses
        // leaveRV, swipeRefreshLayout and pDialog, which must already be assigned here.
        View view=inflater.inflate(R.layout.staff_complain_frag,container,false);

        leaveRV=view.findViewById(R.id.leaveRV);
        AppCompatActivity activity=(AppCompatActivity)getActivity();
        swipeRefreshLayout=view.findViewById(R.id.swipeRefreshLayout);

        // initview swaps in a fresh layout manager and animator right after these.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        leaveRV.setLayoutManager(layoutManager);
        leaveRV.setItemAnimator(new DefaultItemAnimator());

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        setHasOptionsMenu(true);
        initview();
        return view;
    }

    @Override
    public void onRefresh() {
        // Offline, no request is made and no callback will run, so the spinner must be cleared
        // here. Otherwise stopProgressDialog in the callbacks clears it.
        if (Utils.isConnected(getActivity())) {
            getServiceResponseData();
        } else {
            Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initview() {
        // pDialog is not showing yet on this first call, so this mostly resets the swipe spinner
        // before the first load.
        stopProgressDialog();
        leaveRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        leaveRV.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();
    }


    /**
     * Shows at most one dialog even if a refresh starts while a load is still running. It also
     * lifts the non-cancelable setting made in onCreateView.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Clears both indicators, since a load may have started from the dialog path or from the pull
     * gesture. When neither is showing, the only effect is setRefreshing(false).
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        swipeRefreshLayout.setRefreshing(false);
    }
    private void getServiceResponseData() {
        initProgressDialog();
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        // Requests the "staff" category. Retrofit on Android delivers these callbacks on the main
        // thread, which is why they touch views directly.
        Call<ComplainModel> call = api.getComplainList(ApiClient.Apikey,MainActivity.user_main_id,"staff");
        call.enqueue(new Callback<ComplainModel>() {
            @Override
            public void onResponse(Call<ComplainModel> call, Response<ComplainModel> response) {
                ComplainModel model=response.body();

                // A null body, for example on an HTTP error status, and a status other than "1"
                // both fall to the else branch. Success builds a new adapter, so a refresh
                // replaces the rows rather than merging them.
                if (model != null && model.getStatus().equals("1"))
                {
                    staffAdapter=new ComplainStaffLeaveAdapter(getActivity(),model);
                    leaveRV.setAdapter(staffAdapter);
                    stopProgressDialog();

                }else {
                    stopProgressDialog();
                    // getActivity() returns null once the fragment has been detached before the
                    // response arrives; the toast is skipped then.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(),"No data available",Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ComplainModel> call, Throwable t) {
                // Only the indicators are cleared. Rows already shown stay, and no message
                // appears.
                stopProgressDialog();
            }
        });

    }

    /**
     * Binds each ComplainModel.Response to a staff_complain_layout row by index and launches
     * follow-up screens from the row's buttons.
     */
    public class ComplainStaffLeaveAdapter extends RecyclerView.Adapter<ComplainStaffLeaveAdapter.MyViewHOlder>
    {

        protected Context mContext;
        private List<ComplainModel.Response> staffComplainList;
        public List<ComplainModel.Response> searchList;
        private CommentAdapter commentAdapter;
        private ForwardCommentAdapter forwardCommentAdapter;
        public ComplainStaffLeaveAdapter(FragmentActivity activity, ComplainModel complainListModel) {
            this.mContext = mContext;
            // Row count and order come straight from the list returned by getResponse.
            this.staffComplainList = complainListModel.getResponse();

        }
        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.staff_complain_layout,parent,false);
            return new MyViewHOlder(view);
        }

        @Override
        public int getItemCount() {
            return staffComplainList.size();
        }

        @Override
        public void onBindViewHolder(MyViewHOlder holder, int position) {
            // Both click listeners capture cmp and position as they were at bind time. The target
            // activity receives the row position as "pos", the complaint id as "compId" and a
            // REPLYTYPE string.
            ComplainModel.Response cmp=staffComplainList.get(position);

            holder.personName.setText(cmp.getUSER());
            holder.title.setText(cmp.getTITLE());
            holder.Subject.setText(cmp.getSUBJECT());
            holder.DateOfLeave.setText(cmp.getDATE());

            holder.Reply.setOnClickListener(v -> {

                Intent intent=new Intent(getActivity(), ReplyActivity.class);
                intent.putExtra("pos",position);
                intent.putExtra("compId",cmp.getCOMPID());
                // On this screen both the reply and the forward button pass REPLYTYPE "1".
                intent.putExtra("REPLYTYPE","1");
                startActivity(intent);
                    });
            holder.Forward.setOnClickListener(v -> {

                Intent intent=new Intent(getActivity(), ForwardActivity.class);
                intent.putExtra("pos",position);
                intent.putExtra("compId",cmp.getCOMPID());
                intent.putExtra("REPLYTYPE","1");
                startActivity(intent);

            });


        }

        /**
         * Loads all employee names asynchronously and sets a new adapter on userSpinner only when
         * the response arrives. Until then the spinner keeps whatever it showed before.
         */
        public void getEmployeeList(Spinner userSpinner) {
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Call<EmployeeModel> call = api.gettingEmployeeName(ApiClient.Apikey);
            call.enqueue(new Callback<EmployeeModel>() {
                @Override
                public void onResponse(Call<EmployeeModel> call, Response<EmployeeModel> response) {
                  EmployeeModel  employeeModel=response.body();

                    // Clearing first keeps repeated calls from stacking duplicate names and
                    // placeholders.
                    res_person_list.clear();
                    // The placeholder comes first, so spinner position p ≥ 1 matches empList.get(p
                    // - 1). For example, three employees give four labels, and position 2 names
                    // empList index 1.
                    res_person_list.add("select user");
                    empList = employeeModel.getResponse();
                    for (int i = 0; i < empList.size(); i++) {
                        res_person_list.add(empList.get(i).getEmp_name());
                    }

//Creating the ArrayAdapter instance having the person name list
                    ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, res_person_list);
                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//Setting the ArrayAdapter data on the Spinner
                    userSpinner.setAdapter(aa);

                    Log.d("error","error");
                }

                @Override
                public void onFailure(Call<EmployeeModel> call, Throwable t) {

                }
            });
        }


        /**
         * Looks up the complaint at position and requests its comments for the current user. On
         * status "1" a new CommentAdapter, also kept in commentAdapter, replaces whatever rv
         * showed; any other status shows a "fail" toast.
         */
        public void getCommentData(RecyclerView rv,int position) {
            ComplainModel.Response cmp=staffComplainList.get(position);
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Call<CommentModel> call = api.gettingComment(ApiClient.Apikey,cmp.getCOMPID(),MainActivity.user_main_id);
            call.enqueue(new Callback<CommentModel>() {
                @Override
                public void onResponse(Call<CommentModel> call, Response<CommentModel> response) {
                   CommentModel model=response.body();
                   if (model.getStatus().equals("1"))
                   {
                       commentAdapter=new CommentAdapter(getActivity(),model);
                       rv.setAdapter(commentAdapter);

                   }else {
                       Toast.makeText(getActivity(),"fail",Toast.LENGTH_SHORT).show();
                   }

                }

                @Override
                public void onFailure(Call<CommentModel> call, Throwable t) {
                    Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_SHORT).show();
                    Log.d("error",t.getMessage());
                }
            });

        }

        /**
         * Resolves each row's views once, when the holder is created, so binding only sets text
         * and listeners.
         */
        public class MyViewHOlder extends RecyclerView.ViewHolder {
            TextView personName,title,Subject,DateOfLeave;
            TextView Forward,Reply;
            public MyViewHOlder(View itemView) {
                super(itemView);

                personName=itemView.findViewById(R.id.personName);
                title=itemView.findViewById(R.id.title);
                Subject=itemView.findViewById(R.id.Subject);
                DateOfLeave=itemView.findViewById(R.id.DateOfLeave);
                Reply=itemView.findViewById(R.id.Reply);
                Forward=itemView.findViewById(R.id.Forward);

            }
        }
    }


}
