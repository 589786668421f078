/*
 * Shows the signed-in student's bonafide certificate requests in a RecyclerView. onCreateView
 * inflates the layout and looks up the list; initview gives it a vertical LinearLayoutManager and
 * queues the getBonafiedCertificateStudent request keyed by MainActivity.user_main_id. The
 * request's callback builds the nested Leave_adapter from the whole response model, or shows a
 * toast when the body is missing, the status is not "1", or the call fails. pDialog is shared by
 * the show and stop helpers and is created in onCreateView just after initview has queued the
 * request.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.BonafiedCertiListModel;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuBonafiedCertificateList extends Fragment implements View.OnClickListener {
    Spinner spinner_leaveType, spinner_responsible, spinner_on_duty, spinner_other;
    Button send, add_rx;
    EditText from_date, to_date;
    Button Bonafied, CCandTC;
    /**
     * The first entry of each of these arrays is a placeholder label rather than a real choice.
     */
    private static final String select_leave_type_list[] = new String[]{"Select", "Chairman Sir", "Director Sir", "Registrar", "Hod"};
    private static final String responsibility_given_list[] = new String[]{"Select", "Chairman Sir", "Director Sir", "HOD"};

    private static final String dose[] = new String[]{"Admision year", "2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017",};
    private static final String other[] = new String[]{"Lecture", "Lecture 1", "Lecture 2", "Lecture 3", "Lecture 4", "2Lecture 5", "Lecture 6",};
    private ProgressDialog pDialog;
    AddRxAdapter addRxAdapter;
    public List<Rxmodel> rxlist;
    RecyclerView recyclerView;
    int mDay;
    int mMonth;
    int mYear;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.stu_getvt_list, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("My Global");
        // recyclerView must be looked up before initview, because initview configures it and
        // starts the request whose callback sets its adapter.
        recyclerView=(RecyclerView) view.findViewById(R.id.recy_stu_leave);
        initview();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The callbacks call stopProgressDialog, which reads pDialog, so this assignment has to be
        // in place before any response is handled.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // No dialog has been shown at this point, so this call does nothing; stopProgressDialog
        // only dismisses when isShowing is true.
        stopProgressDialog();

        return view;

    }




    /**
     * Builds an AlertDialog from the add_rx layout. When its add button is pressed, it shows a
     * success SweetAlertDialog, closes the form and appends a row through addRecordToList.
     */
    private void showAddRxDiaoge(View v) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.add_rx, null);
        Button add = (Button) view.findViewById(R.id.add_rx_btn);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        dialogBuilder.setView(view);
        final AlertDialog alertdialog = dialogBuilder.create();
        alertdialog.show();
        // Clearing the decor view background removes the default window background, leaving only
        // what the add_rx layout itself draws.
        alertdialog.getWindow().getDecorView().setBackgroundDrawable(null);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Great ")
                        .setContentText("medicine added successfully")

                        .show();
                alertdialog.dismiss();
                addRecordToList();
            }
        });
    }

    /**
     * Appends one fixed Rxmodel and calls notifyDataSetChanged so addRxAdapter rebinds every
     * visible row; it expects rxlist and addRxAdapter to have been assigned beforehand.
     */
    private void addRecordToList() {
        Rxmodel rxmodel=new Rxmodel("Tablet","Medicine","evening");
        rxlist.add(rxmodel);
        addRxAdapter.notifyDataSetChanged();
    }
    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();
    }
    /**
     * Shows the dialog only if it is not already visible, then lets the user cancel it, overriding
     * the setCancelable(false) from onCreateView.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {
        ApiClient.getClient().create(InterfaceApi.class).getBonafiedCertificateStudent(ApiClient.Apikey, MainActivity.user_main_id).enqueue(new Callback<BonafiedCertiListModel>() {
            @Override
            public void onResponse(Call<BonafiedCertiListModel> call, Response<BonafiedCertiListModel> response) {

                // The dialog is dismissed first, so it does not stay on screen whichever branch
                // below is taken.
                stopProgressDialog();
                BonafiedCertiListModel model = response.body();
                // A null body, which Retrofit returns for non-2xx replies, ends here with a toast.
                // getActivity is checked because the fragment may have been detached by the time
                // the callback runs.
                if (model == null) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load the list", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // Status is compared as the string "1"; any other value is treated as a failure
                // and the server's own message is shown.
                if(model.getStatus().equals("1")){
                    try {
                        stopProgressDialog();
                        Leave_adapter adapter = new Leave_adapter(getActivity(), model);
                        recyclerView.setAdapter(adapter);
                    } catch (Exception e) {
                        Log.d("onResponse", "There is an error");
                        e.printStackTrace();
                    }

                }
                else {
                    Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BonafiedCertiListModel> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load the list", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Checks isShowing first, so it can be called from several places, including before anything
     * was shown.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Each of the three known ids just shows a short toast; any other id matches no case and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Known_case_DT:

                Toast.makeText(getActivity(), "DM", Toast.LENGTH_SHORT).show();
                break;

            case R.id.Known_case_HT:

                Toast.makeText(getActivity(), "DT", Toast.LENGTH_SHORT).show();
                break;

            case R.id.Known_case_Allergy:

                Toast.makeText(getActivity(), "Allergy", Toast.LENGTH_SHORT).show();
                break;
        }

    }
    /**
     * Adapter over the Response rows of one BonafiedCertiListModel; the constructor takes the list
     * reference from the model, and its size drives getItemCount.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {
        private Context mContext;
        private List<BonafiedCertiListModel.Response> albumList;

        public  class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView student_name,  type_name, status_name,deletebtn,status;
            public ImageView more_details,less_details,thumbnail, overflow;
            public LinearLayout more_detail_layout;

            public MyViewHolder(View view) {
                super(view);

                student_name = (TextView) view.findViewById(R.id.stu_cert_name);

                type_name = (TextView) view.findViewById(R.id.stu_cert_nametype);
                status_name = (TextView) view.findViewById(R.id.stu_cert_status);
                deletebtn=(TextView) view.findViewById(R.id.rx_delete);


                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }


        public Leave_adapter(Context mContext, BonafiedCertiListModel albumList) {
            this.mContext = mContext;
            this.albumList = albumList.getResponse();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stu_certivate_list, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final BonafiedCertiListModel.Response album = albumList.get(position);

                        holder.student_name.setText(album.getSTUDENTNAME());
                        holder.type_name.setText(album.getTYPENAME());
                        holder.status_name.setText(album.getSTATUSNAME());
                        // The comparison is exact and case-sensitive, so only "Pending" hides the
                        // delete view. The else branch is needed because RecyclerView reuses
                        // holders, and a view hidden for a pending row must be shown again when
                        // the holder is bound to a row with another status.
                        if(album.getSTATUSNAME().equals("Pending")){
                            holder.deletebtn.setVisibility(View.GONE);
                        } else {
                            holder.deletebtn.setVisibility(View.VISIBLE);
                        }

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
                // Returning true marks the click as handled; unknown ids return false so the menu
                // can pass them on.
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
