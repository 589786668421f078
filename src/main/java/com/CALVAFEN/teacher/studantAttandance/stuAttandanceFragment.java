/*
 * A fragment that reads course, branch, subject, lecture, date, section and semester from its
 * arguments and loads that lecture's students with getStudentAttList. It shows them in the nested
 * stuAttenAdapter. Loading starts in onCreateView behind a progress dialog and runs again on
 * pull-to-refresh. Both paths end in stopProgressDialog from the Retrofit callback. A successful
 * response replaces the adapter and the static stringlist, which the all-present and all-absent
 * buttons read to build a JSON payload string. The nested adapter sends each radio change with
 * getAttStatus and, on status "1", writes the new mark into that row's model.
 */
package com.CALVAFEN.teacher.studantAttandance;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class stuAttandanceFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * A new adapter is assigned on each successful load rather than updating the old one.
     */
    stuAttenAdapter customCountryList;
    private ProgressDialog pDialog;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressDialog progress_dialog;
    /**
     * Filled from the fragment arguments in onCreateView and passed to every student-list request.
     */
    String cource, branch, subject, lecture_id, lecture_value, lecture_year, date, section_value, semester;
    /**
     * Static, so it is shared by every instance of this fragment. It is replaced on each
     * successful load. Before the first load it is empty, and the bulk buttons then produce
     * {"student":[]}.
     */
    static List<StuDataModel.ResponseData> stringlist = new ArrayList<>();
    ImageButton present, absent;
    /**
     * Hold the last payload built by the absent and present buttons, respectively.
     */
    String jsonStrAbsent = "";
    String jsonStrPresent = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null. A missing key yields null, which is then passed into
        // the request unchanged.
        cource = getArguments().getString("cource_id");
        branch = getArguments().getString("branch_id");
        subject = getArguments().getString("subject_id");
        lecture_id = getArguments().getString("lecture");
        lecture_value = getArguments().getString("lecture_value");
        date = getArguments().getString("date");
        section_value = getArguments().getString("section_value");
        semester = getArguments().getString("semester");
        View view = inflater.inflate(R.layout.attendance_student, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.opd_ipd_recyclerview);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The dialog must exist before initview, which shows it and starts the load whose callback
        // dismisses it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        toolbar.setTitle("Attendance");
        initview();
        absent = (ImageButton) view.findViewById(R.id.absent);
        absent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds {"student":[{"Student Name":…, "StuID":…, "Attendance":"A"}, …]} with one
                // object per entry in the static list. Two students give a two-element array. The
                // row models and radio buttons are not changed, and the payload is only stored and
                // printed.
                JSONArray pathArray = new JSONArray();
                for (int i = 0; i < stringlist.size(); i++) {

                    StuDataModel.ResponseData stuAttModel = stringlist.get(i);
                    JSONObject pathObject = new JSONObject();

                    // If put throws, the object is still appended with whatever fields were
                    // already set.
                    try {
                        pathObject.put("Student Name", stuAttModel.getNAME());
                        pathObject.put("StuID", stuAttModel.getSTUID());
                        pathObject.put("Attendance", "A");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    pathArray.put(pathObject);
                }

                JSONObject studentObj = new JSONObject();
                try {
                    studentObj.put("student", pathArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonStrAbsent = studentObj.toString();
                System.out.println("AllStudentAbsent" + jsonStrAbsent);

                Toast.makeText(getContext(), "All Absent", Toast.LENGTH_SHORT).show();
            }
        });
        present = (ImageButton) view.findViewById(R.id.present);
        present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same payload as the absent button, with "Attendance" set to "P" for every
                // student.
                JSONArray pathArray = new JSONArray();
                for (int i = 0; i < stringlist.size(); i++) {

                    StuDataModel.ResponseData stuAttModel = stringlist.get(i);
                    JSONObject pathObject = new JSONObject();
                    try {
                        pathObject.put("Student Name", stuAttModel.getNAME());
                        pathObject.put("StuID", stuAttModel.getSTUID());
                        pathObject.put("Attendance", "P");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    pathArray.put(pathObject);
                }
                JSONObject studentObj = new JSONObject();
                try {
                    studentObj.put("student", pathArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonStrPresent = studentObj.toString();
                System.out.println("AllStudentPresent" + jsonStrPresent);
                Toast.makeText(getContext(), "All Present", Toast.LENGTH_SHORT).show();

            }
        });
        setHasOptionsMenu(true);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Sets the spinner explicitly so it shows for the whole request.
                        swipeRefreshLayout.setRefreshing(true);
                        refreshList();
                    }

                    private void refreshList() {
                        // The spinner is cleared when the request returns, in stopProgressDialog.
                        // date goes into the parameter named lecturevalue, which is sent as the
                        // date field.
                        getServiceResponseData(cource, branch, subject, lecture_id, date, section_value, semester);
                    }
                }
        );
        return view;

    }

    /**
     * The layout manager is set before any adapter arrives. The first load starts here, so
     * recyclerView must already be found.
     */
    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // swipeRefreshLayout is only found later in onCreateView, but stopProgressDialog runs in
        // the callback. Retrofit on Android delivers enqueue callbacks on the main thread, which
        // happens after onCreateView has returned.
        initProgressDialog();
        getServiceResponseData(cource, branch, subject, lecture_id, date, section_value, semester);
    }

    /**
     * Shows the dialog if it is hidden, then makes it cancelable. This overrides the
     * setCancelable(false) made at creation, so back can dismiss it while waiting.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Static nested, so it holds no reference to the fragment. It works like stuAttAdapter but
     * also stores a confirmed mark back into the row model.
     */
    public static class stuAttenAdapter extends RecyclerView.Adapter<stuAttenAdapter.MyViewHolder> {

        private Context mContext;
        /**
         * A static field separate from the fragment's stringlist. Each constructor call overwrites
         * it, so every instance of this adapter reads the list of the most recently built one.
         */
        static List<StuDataModel.ResponseData> stringlist;
        private String cource, branch, subject;
        /**
         * Shared by all rows and overwritten on each bind. A request sends the values from the
         * last bound row.
         */
        private String course, Branch, Subject, Lecture, Section, Date, Student, Semester;
        private String semester, year;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, contact, date, att;
            public ImageView thumbnail, overflow, more_details, less_details;
            public LinearLayout more_detail_layout;
            public RadioButton pre_radio_btn;
            public TextView name, uhid, token, rollno;
            RadioGroup radioGroup;
            RadioButton rd_a, rd_p, rd_l;

            public MyViewHolder(View view) {
                super(view);

                title = (TextView) view.findViewById(R.id.stu_name);
                rollno = (TextView) view.findViewById(R.id.stu_enroll_no);
                radioGroup = (RadioGroup) view.findViewById(R.id.rg);
                rd_p = (RadioButton) view.findViewById(R.id.rb_present);
                rd_a = (RadioButton) view.findViewById(R.id.rb_absent);
                rd_l = (RadioButton) view.findViewById(R.id.rb_leave);
                thumbnail = (ImageView) view.findViewById(R.id.stu_icon);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }

        public stuAttenAdapter(Context mContext, StuDataModel stuDataModels) {
            this.mContext = mContext;
            this.stringlist = stuDataModels.getRESPONSE();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stu_attandance_row2, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            StuDataModel.ResponseData stuAttModel = stringlist.get(position);

            course = stuAttModel.getCOURSE();
            Branch = stuAttModel.getBRANCH();
            Subject = stuAttModel.getSUBJECT();
            Lecture = stuAttModel.getLECTURE();
            Date = stuAttModel.getDATE();
            Section = stuAttModel.getSECTION();
            Semester = stuAttModel.getSEMESTER();

            holder.title.setText(stuAttModel.getNAME());

            // The listener is detached so the setChecked calls below do not trigger
            // markAttendence.
            holder.radioGroup.setOnCheckedChangeListener(null);
            // Order matters: "P" is tested first, then "L", then "A". A value containing none of
            // them clears all three buttons on a recycled holder.
            if (stuAttModel.getATTENDANCE().contains("P")) {
                holder.rd_p.setChecked(true);
            } else if (stuAttModel.getATTENDANCE().contains("L")) {
                holder.rd_l.setChecked(true);
            } else if (stuAttModel.getATTENDANCE().contains("A")) {
                holder.rd_a.setChecked(true);
            } else {
                holder.rd_a.setChecked(false);
                holder.rd_l.setChecked(false);
                holder.rd_p.setChecked(false);
            }
            // Sends the chosen attendance status to the server
            holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Utils.vibrate(mContext);
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    holder.radioGroup.check(group.getCheckedRadioButtonId());

                    // The radio button's label text becomes the status sent to the server and, on
                    // success, the stored ATTENDANCE.
                    markAttendence(radioButton.getText().toString());
                }

                // Builds getAttStatus from the shared fields, MainActivity.user_main_id, the STUID
                // of the row at the captured position, the label and a fixed "2016".
                private void markAttendence(String rb_name) {
                    StuDataModel.ResponseData attModel = stringlist.get(position);
                    System.out.println("course=" + course);
                    System.out.println("Branch=" + Branch);
                    System.out.println("Subject=" + Subject);
                    System.out.println("Lecture=" + Lecture);
                    System.out.println("Date=" + Date);
                    System.out.println("Section=" + Section);
                    System.out.println("EMPID=" + MainActivity.user_main_id);
                    System.out.println("Semester=" + Semester);
                    System.out.println("STUID=" + attModel.getSTUID());
                    System.out.println("Radio Button=" + rb_name);
                    InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
                    Call<StatusModel> call = apiService.getAttStatus(

                            ApiClient.Apikey,
                            course,
                            Branch,
                            Subject,
                            Lecture,
                            Date,
                            Section,
                            MainActivity.user_main_id,
                            Semester,
                            attModel.getSTUID(),
                            rb_name,
                            "2016");

                    // When the server stores the mark (status "1"), the row's model takes it, so a
                    // rebound row shows it.
                    call.enqueue(new Callback<StatusModel>() {
                        @Override
                        public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                            final Gson gson = new Gson();
                            System.out.println("..........." + gson.toJson(response.body()));
                            StatusModel wrapper = response.body();
                            // "1".equals also covers a null status. Bind later tests the stored
                            // label with contains P/L/A, so a label containing none of those
                            // letters would re-bind with no button checked.
                            if (wrapper != null && "1".equals(wrapper.getStatus())) {
                                attModel.setATTENDANCE(rb_name);
                            }
                        }

                        @Override
                        public void onFailure(Call<StatusModel> call, Throwable t) {
                            // On a network failure the model keeps its old mark, while the radio
                            // button stays as the user left it until the row is re-bound.
                            Toast.makeText(mContext, "Attendance not saved", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            // An empty roll number shows " - ".
            if (stuAttModel.getROLLNO().length() > 0) {
                holder.rollno.setText(stuAttModel.getROLLNO());

            } else {
                holder.rollno.setText(" - ");
            }
            // An empty image URL loads the placeholder drawable. Loading on every bind replaces
            // any image from a recycled holder.
            if (stuAttModel.getImage().length() > 0) {
                Glide.with(mContext).load(stuAttModel.getImage()).into(holder.thumbnail);
            } else {
                Glide.with(mContext).load(R.drawable.user_placeholder).into(holder.thumbnail);
            }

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


        @Override
        public int getItemCount() {
            return stringlist.size();
        }

        /**
         * Returning the position gives each row its own view type, so holders are reused only for
         * the same position.
         */
        public int getItemViewType(int position) {

            return position;
        }
    }

    /*
                    API integeration
     */
    private void getServiceResponseData(String course, String branch
            , String subject
            , String lecture
            , String lecturevalue
            , String section_value
            , String semester) {

        // Creates the service from the shared Retrofit client and adds the API key and the
        // logged-in employee id to the caller's values.
        final Retrofit retrofit = ApiClient.getClient();
        InterfaceApi myApiInterface;
        myApiInterface = retrofit.create(InterfaceApi.class);

        String apiKey = ApiClient.Apikey;
        String course_key = course;
        String branch_key = branch;
        String subject_key = subject;
        String lecture_key = lecture;
        String date_key = lecturevalue;
        String section_key = section_value;
        String empid_key = MainActivity.user_main_id;
        String semester_key = semester;

        Call<StuDataModel> call = myApiInterface.getStudentAttList(
                apiKey,
                course_key,
                branch_key,
                subject_key,
                lecture_key,
                date_key,
                section_key,
                empid_key,
                semester_key);
        Log.d("success", "data response");
        call.enqueue(new Callback<StuDataModel>() {
            @Override
            public void onResponse(Call<StuDataModel> call, final retrofit2.Response<StuDataModel> response) {
                System.out.println("response...........////////// code" + response.code());
                try {
                    // body() is null for non-2xx responses. getRESPONSE() then throws inside the
                    // adapter constructor. The catch reports it, and the adapter and static list
                    // keep their old values.
                    StuDataModel wrapper = response.body();

                    // The dialog is closed before the adapter is built. The catch repeats the call
                    // if a later step throws.
                    Log.d("success", "data response" + new GsonBuilder().setPrettyPrinting().create().toJson(response.body()));
                    stopProgressDialog();
                    customCountryList = new stuAttenAdapter(getActivity(), wrapper);
                    // Assigned from the same wrapper as the adapter, so the bulk buttons read the
                    // list that is shown on screen.
                    stringlist = wrapper.getRESPONSE();
                    recyclerView.setAdapter(customCountryList);

                } catch (Exception e) {
                    Log.d("success", "There is an error");
                    e.printStackTrace();
                    stopProgressDialog();
                    Toast.makeText(pDialog.getContext(), "Could not load students", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StuDataModel> call, Throwable t) {
                // On a network failure the dialog is closed and the user is told.
                Log.d("failure", "There is an error" + t);
                stopProgressDialog();
                Toast.makeText(pDialog.getContext(), "Could not load students", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Safe to call when the dialog is already hidden. Also stops the pull-to-refresh spinner.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

}
