/*
 * Lists the complaints in the "students" category for MainActivity.user_main_id, using the staff
 * screen's layouts and a pull-to-refresh gesture. onCreateView prepares the list and the progress
 * dialog and calls initview, which starts the first getServiceResponseData; later loads come from
 * onRefresh. A successful load swaps in a new StudentComplainAdapter whose rows open ReplyActivity
 * or ForwardActivity with the complaint id. The adapter can also fill a supplied list with a
 * complaint's comments, and a supplied spinner with employee names stored in the fragment's
 * res_person_list and empList.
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

public class StudentComplainFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener{


    private ProgressDialog pDialog;
    private StudentComplainAdapter studentComplainAdapter;
    private SearchView searchView;
    private Context mContext;
    private ArrayList<ComplainModel.Response> mOriginalValues;
    RecyclerView leaveRV;
    SwipeRefreshLayout swipeRefreshLayout;

    String UserId,respo_person_id;
    String replyForward,reply;
    String empName;
    /**
     * Spinner labels. After GetEmployeeList succeeds, index 0 holds the placeholder and each later
     * index is one past its position in empList.
     */
    List<String> res_person_list = new ArrayList<>();
    public List<EmployeeModel.Response> empList = new ArrayList<>();



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This reuses the staff screen's layout, so the ids looked up below must exist in
        // staff_complain_frag.
        View view=inflater.inflate(R.layout.staff_complain_frag,container,false);

        leaveRV=view.findViewById(R.id.leaveRV);
        AppCompatActivity activity=(AppCompatActivity)getActivity();
        swipeRefreshLayout=view.findViewById(R.id.swipeRefreshLayout);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        leaveRV.setLayoutManager(layoutManager);
        leaveRV.setItemAnimator(new DefaultItemAnimator());

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        setHasOptionsMenu(true);
        // This must follow the assignments above, because stopProgressDialog dereferences pDialog
        // and swipeRefreshLayout and the fetch sets an adapter on leaveRV.
        initview();
        return view;
    }

    @Override
    public void onRefresh() {
        // The dialog and spinner stay up until the request completes; every callback path clears
        // them through stopProgressDialog.
        if (Utils.isConnected(getActivity())) {
            getServiceResponseData();
        } else {
            Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
            // No request was started, so no callback will reset the spinner for this pull.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initview() {
        // This first resets any running swipe spinner. The layout manager from onCreateView is
        // then replaced by a new one before loading starts.
        stopProgressDialog();
        leaveRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        leaveRV.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();
    }


    /**
     * Keeps a single dialog on screen if a refresh begins while a load is in flight, and makes it
     * cancelable so back can close it during loading.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * The single teardown point for both loading indicators, used by every response path.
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
        // The category argument "students" is the only difference from the staff screen's request.
        Call<ComplainModel> call = api.getComplainList(ApiClient.Apikey,MainActivity.user_main_id,"students");
        call.enqueue(new Callback<ComplainModel>() {
            @Override
            public void onResponse(Call<ComplainModel> call, Response<ComplainModel> response) {
                ComplainModel model = response.body();

                // A null body and a status other than "1" are treated alike: the indicators are
                // cleared and a toast appears, unless the fragment has lost its activity.
                if (model != null && model.getStatus().equals("1"))
                {
                    // A new adapter per success discards the previous rows instead of merging the
                    // new response into them.
                    studentComplainAdapter=new StudentComplainAdapter(getActivity(),model);
                    leaveRV.setAdapter(studentComplainAdapter);
                    stopProgressDialog();

                }else {
                    stopProgressDialog();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(),"No data available",Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ComplainModel> call, Throwable t) {
                // Rows from an earlier load remain, and only the indicators are cleared.
                stopProgressDialog();
            }
        });

    }

    /**
     * Turns each complaint in the response into a staff_complain_layout row and routes its buttons
     * to the reply or forward screen.
     */
    public class StudentComplainAdapter extends RecyclerView.Adapter<StudentComplainAdapter.MyViewHOlder>
    {
        /**
         * Holds the row view inflated most recently; each onCreateViewHolder call overwrites it.
         */
        private View itemView;
        protected Context mContext;
        private List<ComplainModel.Response> studentComplainList;


        private CommentAdapter commentAdapter;
        private ForwardCommentAdapter forwardCommentAdapter;

        public StudentComplainAdapter(FragmentActivity activity, ComplainModel complainListModel) {
            this.mContext = mContext;
            // Rows map one-to-one, by index, onto the list returned by getResponse.
            this.studentComplainList = complainListModel.getResponse();

        }
        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.staff_complain_layout,parent,false);
            return new MyViewHOlder(itemView);
        }

        @Override
        public int getItemCount() {
            return studentComplainList.size();
        }

        @Override
        public void onBindViewHolder(MyViewHOlder holder, int position) {
            // The listeners close over this cmp and the bind-time position, which travel as
            // "compId" and "pos".
            ComplainModel.Response cmp = studentComplainList.get(position);

            holder.personName.setText(cmp.getUSER());
            holder.title.setText(cmp.getTITLE());
            holder.Subject.setText(cmp.getSUBJECT());
            holder.DateOfLeave.setText(cmp.getDATE());

            holder.Reply.setOnClickListener(v -> {
                Intent intent=new Intent(getActivity(), ReplyActivity.class);
                intent.putExtra("pos",position);
                intent.putExtra("compId",cmp.getCOMPID());
                // Replying from a student complaint sends REPLYTYPE "1".
                intent.putExtra("REPLYTYPE","1");
                startActivity(intent);
            });

            holder.Forward.setOnClickListener(v -> {

                Intent intent=new Intent(getActivity(), ForwardActivity.class);
                intent.putExtra("pos",position);
                intent.putExtra("compId",cmp.getCOMPID());
                // Forwarding from this screen sends REPLYTYPE "2", while the reply button above
                // sends "1".
                intent.putExtra("REPLYTYPE","2");
                startActivity(intent);
                });


        }

        /**
         * Requests the comments for the complaint at position and the current user. A null body or
         * a status other than "1" leaves rv unchanged with no message, and only failed calls show
         * a toast.
         */
        public void getCommentData(RecyclerView rv,int position) {
            ComplainModel.Response cmp=studentComplainList.get(position);
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Call<CommentModel> call = api.gettingComment(ApiClient.Apikey,cmp.getCOMPID(), MainActivity.user_main_id);
            call.enqueue(new Callback<CommentModel>() {
                @Override
                public void onResponse(Call<CommentModel> call, Response<CommentModel> response) {
                    CommentModel model=response.body();
                    if (model != null && model.getStatus().equals("1"))
                    {
                        commentAdapter=new CommentAdapter(getActivity(),model);
                        rv.setAdapter(commentAdapter);

                    }
                }

                @Override
                public void onFailure(Call<CommentModel> call, Throwable t) {
                    Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_SHORT).show();
                    Log.d("rply",t.getMessage());
                }
            });

        }
        /**
         * Fills userSpinner asynchronously with employee names. The spinner keeps its current
         * adapter until a non-null response arrives.
         */
        public void GetEmployeeList(Spinner userSpinner) {
            InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
            Call<EmployeeModel> call = api.gettingEmployeeName(ApiClient.Apikey);
            call.enqueue(new Callback<EmployeeModel>() {
                @Override
                public void onResponse(Call<EmployeeModel> call, Response<EmployeeModel> response) {
                   EmployeeModel employeeModel=response.body();
                    // The early return comes before res_person_list is cleared, so the previous
                    // labels and spinner adapter remain.
                    if (employeeModel == null) {
                        return;
                    }

                    res_person_list.clear();
                    // The placeholder takes index 0, so spinner position p ≥ 1 selects
                    // empList.get(p - 1). For example, with two employees the labels are
                    // placeholder, first and second, and position 1 is empList index 0.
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
                    Log.d("error","error"+t.getMessage());
                }
            });




        }
        public class MyViewHOlder extends RecyclerView.ViewHolder {
            TextView personName,title,Subject,DateOfLeave;
            TextView Forward,Reply;
            public MyViewHOlder(View v) {
                super(v);

                // Here itemView resolves to the ViewHolder field that super(v) set, which is v,
                // not the adapter's own itemView field, because inherited members take precedence
                // over those of the enclosing class.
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
