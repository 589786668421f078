/*
 * Shows the lectures held in one lecture slot on one date, and lets the user mark each one as
 * engaged, not engaged with a remark, or engaged by another person. onCreateView reads the
 * "lecture" and "date" arguments, and initview then sets up the list and calls
 * getServiceResponseData, which fetches the lectures through Retrofit and installs a Leave_adapter
 * when the server reports success. Each row button copies that row's course, branch, semester,
 * section, lecture number and subject into fields of the fragment. It then either posts them with
 * saveEngageddata or passes them in a Bundle to EngagedByOtherFragment. One pDialog, created in
 * onCreateView, is shown by initProgressDialog before each of those two requests and is dismissed
 * by stopProgressDialog in every branch of their callbacks.
 */
package com.CALVAFEN.director.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.CALVAFEN.R;
import com.CALVAFEN.Registrar.activity.ApproveModel;
import com.CALVAFEN.director.model.Class_Monitoring_Model;
import com.CALVAFEN.director.model.Models;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassMonitoringData extends Fragment {
    /**
     * The row click handlers overwrite these fields before each use, so they hold the values of
     * the last clicked row. lecture and lecture_date instead come from the fragment arguments and
     * stay fixed for the life of the view.
     */
    String course,branch,semester,section,lectures,subject,remarkText,lecture,lecture_date;
    RecyclerView recyclerView;
    ProgressDialog progress_dialog;
    private ProgressDialog pDialog;
    SwipeRefreshLayout swipeRefreshLayout;
    AddRxAdapter addRxAdapter;
    int mYear,mMonth,mDay;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approve_rquition_sheet, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Class Monitoring");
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
        // The arguments must hold "lecture" and "date", which are the keys ClassMonitoringFragment
        // puts. If there is no arguments bundle, getArguments() returns null and this line throws.
        lecture=getArguments().getString("lecture");
        lecture_date=getArguments().getString("date");
        // The dialog is not cancelable when created, but initProgressDialog makes it cancelable
        // once it is shown.
        pDialog=new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_attendance);
// This must run after recyclerView is found and after lecture and lecture_date are read, because
// initview sends the request with those values straight away.
initview();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh only turns the indicator on and, through refreshList, straight off
                // again. The list is not fetched a second time.
                swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            private void refreshList() {

                swipeRefreshLayout.setRefreshing(false);
            }


        });



        return view;
    }
    private void initview(){
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The call is asynchronous, so the list stays empty until onResponse sets an adapter.
        getServiceResponseData(lecture,lecture_date);}



    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        // Once shown, the user can dismiss the dialog. Dismissing it does not cancel the request,
        // and the callback still runs later.
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData( String lecture,String date) {
        initProgressDialog();

        InterfaceApi notificationService =
                ApiClient.getClient().create(InterfaceApi.class);

        // Sends the API key, the lecture slot code and the date string (dd-MM-yyyy) picked on the
        // previous screen.
        Call<Class_Monitoring_Model> contentCall=notificationService.getDailyLectures(ApiClient.Apikey,lecture,date);

        contentCall.enqueue(new Callback<Class_Monitoring_Model>() {
            @Override
            public void onResponse(Call<Class_Monitoring_Model> call, Response<Class_Monitoring_Model> response) {
                Class_Monitoring_Model loginModel = response.body();
                // Retrofit gives a null body for a non-2xx response or an empty body, so that case
                // is handled on its own before getStatus is read.
                if (loginModel == null) {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "Unable to load lectures", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The status "1" leads to the list. Any other status shows the server's message
                // and leaves the list as it was.
                if (loginModel.getStatus().equals("1")) {
                    stopProgressDialog();
                    Leave_adapter lectureAdapter=new Leave_adapter(getActivity(),loginModel);
                    recyclerView.setAdapter(lectureAdapter);

                } else {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), ""+loginModel.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Class_Monitoring_Model> call, Throwable t) {
                stopProgressDialog();
                Toast.makeText(getActivity(), "Unable to load lectures", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The isShowing guard makes a second call, or a call when nothing is shown, do nothing.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * This is an inner class, so its click handlers can write the fragment's fields and call
     * initProgressDialog and stopProgressDialog directly.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {
        private Context mContext;
        private List<Class_Monitoring_Model.Response> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public Button engaged,notengaged,engagedbyother;
            public TextView cbss,lectures ,facultyname,subjects;

            public MyViewHolder(View view) {
                super(view);
                cbss = (TextView) view.findViewById(R.id.cbss);
                lectures = (TextView) view.findViewById(R.id.lecture);
                facultyname = (TextView) view.findViewById(R.id.facultyname);
                subjects = (TextView) view.findViewById(R.id.subject);
                engaged = (Button) view.findViewById(R.id.engaged);
                notengaged = (Button) view.findViewById(R.id.notengaged);
                engagedbyother= (Button) view.findViewById(R.id.engagedbyother);
            }
        }


        public Leave_adapter(Context mContext, Class_Monitoring_Model model) {
            this.mContext = mContext;
            // Keeps the model's own list. getItemCount reads its size, so a null response list
            // would throw there.
            this.albumList = model.getResponse();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.class_monitoring_adapter, parent, false);

            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            // album is final so that each click listener below captures the data of this row and
            // not of a recycled one.
            final Class_Monitoring_Model.Response album = albumList.get(position);

            holder.cbss.setText(album.getCBSS());
            holder.lectures.setText(album.getLECTURE());
            holder.facultyname.setText(album.getNAME());
            holder.subjects.setText(album.getSUBJECTNAME());
            // The button is re-enabled on every bind because holders are reused. A disabled button
            // from an earlier click lasts only until the row is bound again.
            holder.engaged.setEnabled(true);
            holder.engaged.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.vibrate(getActivity());
                    course= album.getCOURSE();
                    branch= album.getBRANCH();
                    semester= album.getSEMESTER();
                    section= album.getSECTION();
                    lectures= album.getLECTURENO();
                    subject= album.getSUBJECT();

                    // Passes status "1" with an empty remark. saveEngageddata also uses status "1"
                    // to decide whether to show the success dialog.
                    saveEngageddata(course,branch,semester,section,lectures,"","","",subject,"1","","",lecture_date);

                    // The button is disabled as soon as the request is queued, whatever the server
                    // later answers.
                    holder.engaged.setEnabled(false);
                }
            });
            holder.notengaged.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.vibrate(getActivity());

                    course= album.getCOURSE();
                    branch= album.getBRANCH();
                    semester= album.getSEMESTER();
                    section= album.getSECTION();
                    lectures= album.getLECTURENO();
                    subject= album.getSUBJECT();
                    String name= album.getNAME();

                    // The dialog uses mContext, the activity passed to the adapter, because it
                    // needs an activity window.
                    final Dialog dialogDetails = new Dialog(mContext);
                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setContentView(R.layout.remark_dialog);
                    final EditText remark=(EditText) dialogDetails.findViewById(R.id.remark);
                    TextView btnOK = (TextView) dialogDetails.findViewById(R.id.btnOk);
                    TextView tvtitle = (TextView) dialogDetails.findViewById(R.id.tvTitle);
                    tvtitle.setText(name);
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The remark is read when OK is pressed. An empty field is sent as "".
                            remarkText= remark.getText().toString();

                            // Status "2" marks the not-engaged case, so saveEngageddata shows a
                            // toast but no success dialog. The remark dialog closes right after
                            // the request is queued.
                            saveEngageddata(course,branch,semester,section,lectures,remarkText,"","",subject,"2","","",lecture_date);
                            dialogDetails.dismiss();
                        }
                    });
                    dialogDetails.show();

                }
            });
            holder.engagedbyother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Utils.vibrate(getActivity());

                    course= album.getCOURSE();
                    branch= album.getBRANCH();
                    semester= album.getSEMESTER();
                    section= album.getSECTION();
                    lectures= album.getLECTURENO();
                    subject= album.getSUBJECT();

                    // The receiving fragment must use these keys. Note that the date goes under
                    // "DATE" in capitals, unlike the lowercase "date" this fragment reads.
                    Bundle bundle=new Bundle();
                    bundle.putString("course",course);
                    bundle.putString("branch",branch);
                    bundle.putString("semester",semester);
                    bundle.putString("section",section);
                    bundle.putString("lectures",lectures);
                    bundle.putString("subject",subject);
                    bundle.putString("DATE",lecture_date);

                    Fragment fragment = new EngagedByOtherFragment();
                    // Replaces the fragment in frag_container with a slide-up animation, passing
                    // the row's values as its arguments.
                    Utils.switchFragmentBundleWithAnimation(R.id.frag_container, fragment, getActivity(), null, Utils.AnimationType.SLIDE_UP,bundle);


                }
            });
        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }

        /**
         * Click listener for popup menu items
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

        /**
         * Parameters map one-to-one, in order, onto getEngaged. Every caller here passes "" for
         * faculty1, faculty2, engageType and empId.
         */
        private void saveEngageddata(String course, String branch,String semester, String section,String lectures,String remarkText,String faculty1,String faculty2, String subject,String status,String engageType,String empId,String lecture_date) {
            initProgressDialog();
            InterfaceApi apiInterface = ApiClient.getClient().create(InterfaceApi.class);
            Call<Models> call = apiInterface.getEngaged(ApiClient.Apikey,course,branch,semester,section,lectures,remarkText,faculty1,faculty2,subject,status,engageType,empId,lecture_date);
            // Computed before the call, so the callback knows the kind of request: "1" gives true
            // and "2" gives false.
            final boolean engagedMark = "1".equals(status);

            call.enqueue(new Callback<Models>() {
                @Override
                public void onResponse(Call<Models> call, Response<Models> response) {
                    Models loginDetails = response.body();
                    if (loginDetails == null) {
                        stopProgressDialog();
                        Toast.makeText(getActivity(), "Unable to save", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both status branches dismiss the dialog. Only a successful "1" request shows
                    // the SweetAlert dialog as well as the toast.
                    if (loginDetails.getStatus().equals("1")) {
                        stopProgressDialog();
                        Toast.makeText(getActivity(), "" + loginDetails.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        if (engagedMark) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("Done")
                                    .setContentText("Engaged!")
                                    .show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "" + loginDetails.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        stopProgressDialog();

                    }

                }

                @Override
                public void onFailure(Call<Models> call, Throwable t) {
                    // A network or parsing failure leaves the row's state unchanged, except the
                    // engaged button, which stays disabled.
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "Unable to save", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
    /**
     * Posts a from/to pair to getApprove and toasts the server message. It shows no progress
     * dialog of its own, yet it still calls stopProgressDialog.
     */
    private void getApproveData( String from,String to) {

        InterfaceApi notificationService =
                ApiClient.getClient().create(InterfaceApi.class);

        Call<ApproveModel> contentCall=notificationService.getApprove(ApiClient.Apikey,from,to);

        contentCall.enqueue(new Callback<ApproveModel>() {
            @Override
            public void onResponse(Call<ApproveModel> call, Response<ApproveModel> response) {
                stopProgressDialog();
                ApproveModel approveModel = response.body();
                if (approveModel.getStatus().equals("1")) {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), ""+approveModel.getMessage().toString(), Toast.LENGTH_SHORT).show();

                }
                else {
                    Toast.makeText(getActivity(), ""+approveModel.getMessage().toString(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ApproveModel> call, Throwable t) {

            }
        });
    }
}
