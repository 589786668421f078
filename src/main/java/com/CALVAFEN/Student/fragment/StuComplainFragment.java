/*
 * Lets a student submit a complaint or request and shows the complaints already filed. The
 * spinner's selection listener sets the shared type field. The send button validates the
 * description and type, checks connectivity, and posts the complaint with reply type "2"; a
 * success reply triggers a reload of the list. initview runs at the end of onCreateView: it shows
 * the progress dialog and fetches the complaint list, which the inner Leave_adapter renders.
 * Tapping a row's status view opens ReplyActivity with that complaint's id and the same reply
 * type.
 */
package com.CALVAFEN.Student.fragment;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuComplainFragment extends Fragment {
    Button send;
    Spinner Subject;
    EditText description;
    private ProgressDialog pDialog;
    Button add_rx;

    /**
     * Holds the selected complaint subject. It is reset to an empty string whenever the
     * placeholder is chosen, and validate treats an empty string as no selection.
     */
    String type;
    RecyclerView recyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.faculty_complaint, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Complain/Request");

        // The cast assumes the host is an AppCompatActivity. The up arrow is enabled first and
        // then given the custom back icon.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        pDialog = new ProgressDialog(getActivity());
        // The dialog starts non-cancelable; initProgressDialog switches it to cancelable when the
        // list fetch begins.
        pDialog.setCancelable(false);

        // Keeps the soft keyboard hidden when the screen opens, even though the description field
        // can take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        send=(Button)view.findViewById(R.id.faculty_send_complain);
        Subject = (Spinner)view.findViewById(R.id.faculty_subject);
        description = (EditText)view.findViewById(R.id.faculty_complain);

        recyclerView=(RecyclerView)view.findViewById(R.id.recy_stu_leave);
        // Nested scrolling is turned off, so the list does not pass its scrolls to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        send.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Validation runs before the connectivity check, so an
                                        // incomplete form shows its own message even when offline.
                                        // The complaint is sent only when both checks pass.
                                        if (StuComplainFragment.this.validate()) {
                                            if (Utils.isConnected(getActivity())) {
                                                StuComplainFragment.this.sendApplyComplaint();
                                            } else {
                                                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });

        // Order matters here. Index 0 is the placeholder that the selection listener ignores. The
        // selected text of any other entry is sent as the complaint type exactly as written,
        // including trailing spaces, as in "Canteen Related issue ".
        List<String> subjects = new ArrayList<String>();
        subjects.add("Select Type");
        subjects.add("Bus Related Issue");
        subjects.add("Biometric Attendance Related");
        subjects.add("Class Related Issue(Subject)");
        subjects.add("Lab Related");
        subjects.add("Library Related issue");
        subjects.add("Basic Amenities Related issue(water cooler)");
        subjects.add("Canteen Related issue ");
        subjects.add("Cleanliness Related issue ");
        subjects.add("Ragging issue ");
        subjects.add("Exam Cell issue ");
        subjects.add("Placement issue ");
        subjects.add("Academic issue ");
        subjects.add("Any Other issue ");
        ArrayAdapter<String> subject_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,subjects);
        subject_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Subject.setAdapter(subject_adapter);
        // Selecting position 3, for example, sets type to "Class Related Issue(Subject)".
        // Reselecting position 0 clears it back to "".
        Subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                type = "";
                // the first entry is the "Select Type" placeholder
                if (position > 0) {
                    type = Subject.getSelectedItem().toString();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The dialog is closed before initview shows it again. On a freshly built view it was
        // never shown, so this call does nothing.
        stopProgressDialog();
        initview();
        return view;
    }



    /**
     * Checks the description first and the subject second, so each attempt shows at most one
     * toast. A description of only spaces, such as "   ", trims to length 0 and fails. The type
     * must already have been set by the spinner listener.
     */
    private boolean validate() {
        if(description.getText().toString().trim().length()==0)
        {
            Toast.makeText(getActivity(), "Please Enter Description", Toast.LENGTH_SHORT).show();
            return false;
        }
        else   if(type.equals(""))
        {
            Toast.makeText(getActivity(), "Please Select Subject", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }



    /**
     * Posts the complaint for the logged-in user. The description is sent untrimmed, exactly as
     * typed.
     */
    private void sendApplyComplaint() {
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);

        // Reply type "2" is the same value that the list fetch and the ReplyActivity extras use,
        // so the submitted complaint belongs to the list shown on this screen.
        String REPLYTYPE = "2";

        Call<StatusModel> call = apiService.makeComplaint(ApiClient.Apikey, MainActivity.user_main_id, REPLYTYPE,type, description.getText().toString());
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel responseData = response.body();
                System.out.println("//////////////"+new Gson().toJson(response.body()));
                // A null body, which Retrofit gives for non-2xx responses, gets the same toast as
                // a network failure. The toast is skipped if the fragment is no longer attached.
                if(responseData == null) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to send the complaint", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On status "1" the list is fetched again so the new complaint appears, and the
                // description field is cleared while the chosen subject is kept. Any other status
                // only prints the server's message.
                if(responseData.getStatus().equals("1")) {
                    StuComplainFragment.this.getServiceResponseData();

                    stopProgressDialog();
                    description.setText("");

                }
                else{
                    stopProgressDialog();
                    System.out.println("............./////////"+responseData.getMessage());
                }
            }

            // A network or conversion failure reports the same message as a null body and leaves
            // the form contents in place for another try.
            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to send the complaint", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Renders each ComplaintListModel.Response as a row showing its subject and description, taken
     * from the response given to the constructor.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private Context mContext;
        private List<ComplaintListModel.Response> albumList;


        public Leave_adapter(Context mContext, ComplaintListModel responseData) {
            this.mContext = mContext;


            // The adapter reads this list for both row count and contents; a later fetch builds a
            // new adapter rather than changing this one.
            this.albumList = responseData.getResponse();

        }




        private void showAlertDialog(Context context, int position) {
            final ComplaintListModel.Response album = albumList.get(position);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            final View layout = LayoutInflater.from(context)
                    .inflate(R.layout.fact_leave_purpose, null);
            builder.setView(layout);

            TextView ondutytype = (TextView) layout.findViewById(R.id.fact_ondutytype);
            TextView leavepurpose = (TextView) layout.findViewById(R.id.fact_leavepurpose);
            TextView onduty = (TextView) layout.findViewById(R.id.onduty);
            TextView purpose = (TextView) layout.findViewById(R.id.purpose);
            purpose.setVisibility(View.GONE);

            onduty.setText(album.getDate());
            ondutytype.setText(album.getSubject());
           leavepurpose.setText(album.getDescription());

            builder.create().show();
        }




        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title,age,token,date,name,contact,to_date,sub,desc,viewbtn,description;
            public ImageView thumbnail, overflow,more_details,less_details;
            public LinearLayout more_detail_layout;

            /**
             * Both age and viewbtn are looked up by stu_leave_status, so they refer to the same
             * view. That view receives the row's click listener.
             */
            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.stu_leave_date);
                age = (TextView) view.findViewById(R.id.stu_leave_status);
                desc = (TextView) view.findViewById(R.id.desc);
                sub = (TextView) view.findViewById(R.id.sub);

                viewbtn=(TextView)view.findViewById(R.id.stu_leave_status);
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fact_comp_list_row, parent, false);

            return new MyViewHolder(itemView);
        }

        /**
         * A new listener is set on every bind, so a recycled holder always opens the complaint of
         * the row it currently shows. The intent carries the adapter position, the complaint id
         * and reply type "2".
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final ComplaintListModel.Response album = albumList.get(position);
            holder.sub.setText(album.getSubject());
            holder.desc.setText(album.getDescription());
            holder.viewbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent complaint = new Intent(getActivity(), ReplyActivity.class);
                    complaint.putExtra("pos", position);
                    complaint.putExtra("compId",album.getId());
                    complaint.putExtra("REPLYTYPE", "2");
                    StuComplainFragment.this.startActivity(complaint);
                }
            });


        }

        /**
         * Row count follows the response list, so an empty list shows no rows.
         */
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
    }



    /**
     * The dialog is shown as cancelable before the fetch, and the fetch's callbacks close it.
     */
    private void initview(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initProgressDialog();
        getServiceResponseData();
    }

    /**
     * Shows the dialog only when it is not already visible, so a repeated call does not show it
     * twice. It is then made cancelable, so the user can dismiss it with back while the list
     * loads.
     */
    private void initProgressDialog() {
        if(!pDialog.isShowing()){
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Loads the complaints of reply type "2" for the logged-in user. It is called from initview
     * with the dialog showing, and after a successful submission without a dialog, where
     * stopProgressDialog does nothing.
     */
    private void getServiceResponseData() {
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);

        Call<ComplaintListModel> call = apiService.getComplaintList(ApiClient.Apikey, "2", MainActivity.user_main_id);
        call.enqueue(new Callback<ComplaintListModel>() {
            @Override
            public void onResponse(Call<ComplaintListModel> call, Response<ComplaintListModel> response) {

                ComplaintListModel responseData = response.body();

                // The dialog is closed before the null check, so it does not stay open when the
                // body is null.
                stopProgressDialog();
                if (responseData == null) {
                    return;
                }
                // Each successful load replaces the adapter with one built from the latest
                // response; a null body leaves the earlier list on screen.
                Leave_adapter adapter = new Leave_adapter(getActivity(), responseData);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<ComplaintListModel> call, Throwable t) {
                // The dialog is closed on failure too, so a failed load does not leave it open.
                // The toast is shown only while the fragment is attached.
                stopProgressDialog();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load complaints", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * The isShowing guard makes calls from both callbacks and from onCreateView do nothing when no
     * dialog is visible.
     */
    private void stopProgressDialog() {
        if(pDialog.isShowing()){
            pDialog.dismiss();
        }
    }


}
