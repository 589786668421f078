/*
 * Lets a faculty member file a complaint or request and shows the ones already filed. On creation
 * the fragment sets up the toolbar and the send button, and initview shows the progress dialog and
 * loads the list. Sending first checks that both fields are non-blank and that the device is
 * online, then posts the subject and description. A success status of "1" reloads the list and
 * clears the inputs. Every list response attaches a fresh Leave_adapter, and in each row the
 * status label opens ReplyActivity for that complaint. Both the submit and the list request pass
 * the user id together with the constant "1".
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.hod.activity.ReplyActivity;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.ComplaintListModel;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment hosted in an AppCompatActivity; the cast in onCreateView fails for any other host
 * activity.
 */
public class FacultyComplainFragment extends Fragment {
    EditText subject,description;
    ProgressDialog progress_dialog;
    Button add_rx,send;
    RecyclerView recyclerView;
    private ProgressDialog pDialog;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fac_complaint, container, false);

        Toolbar toolbar = (Toolbar) rootview.findViewById(R.id.toolbar);
        toolbar.setTitle("Complaint/Request");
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
        // Keeps the soft keyboard hidden when the screen opens, even though it has text fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        send=(Button)rootview.findViewById(R.id.faculty_send_complain);
        subject=(EditText) rootview.findViewById(R.id.faculty_subject);
        description=(EditText) rootview.findViewById(R.id.faculty_complain);
        recyclerView = (RecyclerView) rootview.findViewById(R.id.recy_stu_leave);
        // Turns off nested scrolling so the list scrolls along with its parent layout instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // The request is sent only after validation and the connectivity check both pass;
        // otherwise the user gets a toast and no dialog is shown.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()){
                    if (Utils.isConnected(getActivity())) {
                        initProgressDialog();
                        sendApplyComplaint();
                    }else {
                        Toast.makeText(getActivity(),"No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Closes any dialog left showing before initview shows it again for the first list load.
        stopProgressDialog();
        initview();
        return rootview;
    }
    /**
     * Checks the trimmed text, so fields holding only spaces are rejected; the subject is checked
     * first and stops at the first failure.
     */
    private boolean validate() {
        if (subject.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), "Please Enter Subject", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (description.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(),"Please Enter Description",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * The subject and description are read while the call is built, so the fields can be cleared
     * later in the callback without changing what was sent.
     */
    private void sendApplyComplaint() {

        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<StatusModel> call = apiService.makeComplaint(ApiClient.Apikey, MainActivity.user_main_id,"1",
                subject.getText().toString(), description.getText().toString());
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel catlist = response.body();
                // Logs the response body as JSON to standard output; a null body becomes the JSON
                // "null".
                System.out.println("//////////////"+new Gson().toJson(response.body()));
                if (catlist == null) {
                    stopProgressDialog();
                    return;
                }
                // On success the list is fetched again so the new complaint shows up, then both
                // fields are cleared for the next entry. The dialog is dismissed straight away, so
                // it does not cover the reload.
                if (catlist.getStatus().equals("1")) {
                    getServiceResponseData();
                    stopProgressDialog();
                    description.setText("");
                    subject.setText("");
                }else {
                    stopProgressDialog();
                    // Other statuses only log the server message; the user gets no toast for them.
                    System.out.println("............./////////" + catlist.getMessage());
                }
            }
            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Inner adapter that binds each complaint's subject and description to a fact_comp_list_row
     * view; the row count is the size of the list that the model's getResponse returned when the
     * adapter was built.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {
        private Context mContext;
        private List<ComplaintListModel.Response> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, name,contact,date,to_date,token,desc,view_btn,sub,description;
            public ImageView thumbnail, overflow,more_details,less_details;
            public LinearLayout more_detail_layout;
            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.stu_leave_date);
                description= (TextView) view.findViewById(R.id.description);
                view_btn = (TextView) view.findViewById(R.id.stu_leave_status);
                desc = (TextView) view.findViewById(R.id.desc);
                sub = (TextView)view.findViewById(R.id.sub);
                // This empty listener is replaced whenever onBindViewHolder runs, because
                // setOnClickListener keeps only the most recent listener.
                view_btn .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }
        /**
         * Reuses the fact_leave_purpose layout: the purpose label is hidden and the slots show the
         * complaint's date, subject and description.
         */
        private void showAlertDialog(Context mContext, int adapterPosition) {
            final ComplaintListModel.Response album = albumList.get(adapterPosition);

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View convertView = inflater.inflate(R.layout.fact_leave_purpose, null);
            builder.setView(convertView);
            TextView ondutytype=(TextView) convertView.findViewById(R.id.fact_ondutytype);
            TextView purpose=(TextView) convertView.findViewById(R.id.fact_leavepurpose);
            TextView onduty=(TextView) convertView.findViewById(R.id.onduty);
            TextView purpose_t=(TextView) convertView.findViewById(R.id.purpose);
            purpose_t.setVisibility(View.GONE);
            onduty.setText(album.getDate());
            ondutytype.setText(album.getSubject());
            purpose.setText(album.getDescription());
            builder.create().show();
        }

        public Leave_adapter(Context mContext, ComplaintListModel albumList) {
            this.mContext = mContext;
            this.albumList = albumList.getResponse();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fact_comp_list_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final ComplaintListModel.Response album = albumList.get(position);
            holder.sub.setText(album.getSubject());
            holder.desc.setText(album.getDescription());



            // The listener captures the position and item from when the row was bound. It opens
            // ReplyActivity with the position, the complaint id, and reply type "1".
            holder.view_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getActivity(), ReplyActivity.class);
                    intent.putExtra("pos", position);
                    intent.putExtra("compId", album.getId());
                    intent.putExtra("REPLYTYPE", "1");
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }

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
     * Sets the layout manager before the adapter arrives, then shows the dialog and starts the
     * first list load.
     */
    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initProgressDialog();
        getServiceResponseData();
    }

    /**
     * Shows the dialog only if it is not already showing, then makes it cancelable so the user can
     * dismiss it with back.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<ComplaintListModel> call = apiService.getComplaintList(ApiClient.Apikey, "1",
                MainActivity.user_main_id);
        call.enqueue(new Callback<ComplaintListModel>() {
            @Override
            public void onResponse(Call<ComplaintListModel> call, Response<ComplaintListModel> response) {

                ComplaintListModel catlist = response.body();
                    // The dialog is dismissed before the null check, so it closes even when no
                    // body arrives; with a null body, the current adapter is left as it is.
                    stopProgressDialog();
                    if (catlist == null) {
                        return;
                    }
                    // A new adapter is attached on every response rather than updating the
                    // existing one, so the whole list is rebuilt from this response.
                    Leave_adapter adapter = new Leave_adapter(getActivity(), catlist);
                    recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<ComplaintListModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load the list", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Dismisses only when the dialog is showing, so every callback path can call this without
     * checking first.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
