/*
 * Shows a student's lectures for a subject picked from a spinner. When the view is created it
 * requests the subject list for the student's course, branch, semester and session, read from
 * static fields on MainActivity. It then fills the spinner with a "Select Subject" prompt followed
 * by the subject names. Picking a real subject stores its id and requests that subject's lectures,
 * which the nested RecyclerView adapter renders as rows. One shared ProgressDialog is shown before
 * each request and dismissed on every response and failure path of both callbacks.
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.CALVAFEN.Student.model.StuLectureModel;
import com.CALVAFEN.Student.model.getSubjectModel;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuLecture extends Fragment {
    Spinner spinner_responsible,spinner_subject,spinner_on_duty,spinner_other;
    Button send,add_rx;
    EditText to_date,from_date,reason;
    private ProgressDialog pDialog;
    private static final String[] select_leave_type_list = { "Select","Chairman Sir", "Director Sir","Registrar","Hod"};
    private static final String[] responsibility_given_list = { "Select","Chairman Sir", "Director Sir","HOD"};
    /**
     * Shown in the subject spinner until subjects arrive; the selection listener ignores it
     * because subjecList is still null then.
     */
    private static final String[] dose = { "Admision year","2009", "2010","2011","2012","2013","2014","2015","2016","2017"};
    private static final String[] other = { "Lecture","Lecture 1", "Lecture 2","Lecture 3","Lecture 4","2Lecture 5","Lecture 6"};

    /**
     * Spinner labels: index 0 is the prompt and index i+1 is the name of subjecList entry i, an
     * offset the selection listener depends on.
     */
    List<String> subjectname = new ArrayList<>();
    /**
     * Stays null until the first successful subject response, which is how selections on the
     * placeholder list are told apart.
     */
    public List<getSubjectModel.Response> subjecList;
    RecyclerView recyclerView;
    /**
     * Subject id sent with the lecture request; reset to empty on every spinner selection.
     */
    String subject;
    public List<Rxmodel> rxlist;

    public StuLecture() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View viewdata = inflater.inflate(R.layout.stu_assign, container, false);

        Toolbar toolbar = (Toolbar) viewdata.findViewById(R.id.toolbar);
        toolbar.setTitle("Lectures");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        // The toolbar back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        pDialog = new ProgressDialog(getActivity());
        // Non-cancelable only until the first initProgressDialog call, which switches it to
        // cancelable for the rest of the fragment's life.
        pDialog.setCancelable(false);

        // Retrofit on Android delivers callbacks on the main thread, so the response is handled
        // after onCreateView returns and spinner_subject and recyclerView are already assigned.
        if (Utils.isConnected(getActivity())) {
            loadData();
        } else {
            Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
        }

        recyclerView = (RecyclerView) viewdata.findViewById(R.id.recycler_view_attendance);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        spinner_subject = (Spinner)viewdata.findViewById(R.id.spinner_fact_leaveType);

        // Placeholder entries until the subject list has been loaded
        ArrayAdapter<String> placeholderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, dose);
        spinner_subject.setAdapter(placeholderAdapter);

        spinner_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing the prompt or a placeholder entry sends no request, so the rows already
                // shown stay in place.
                subject="";

                if(position>0 && subjecList!=null){

                    // Shifts past the prompt: for example, position 3 maps to subjecList index 2.
                    subject=subjecList.get(position-1).getSUBJECTID();
                    getServiceResponseData();

                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return  viewdata;

    }

    private void loadData() {

        initProgressDialog();

        // Query values come from static fields on MainActivity, so they must be set before this
        // fragment is shown.
        Call<getSubjectModel> subjectCall = ApiClient.getClient().create(InterfaceApi.class).getStuSubject(ApiClient.Apikey, MainActivity.stu_cource_id,MainActivity.stu_branch_id,MainActivity.stu_sem_id,MainActivity.stu_session_year);
        subjectCall.enqueue(new Callback<getSubjectModel>() {
            @Override
            public void onResponse(Call<getSubjectModel> call, Response<getSubjectModel> response) {
                final getSubjectModel resonse = response.body();

                // Retrofit returns a null body for non-2xx responses as well as for empty ones, so
                // both end here.
                if (resonse == null) {
                    stopProgressDialog();
                    // The fragment may already be detached when the response arrives, so there is
                    // no Context for the toast.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to load subjects", Toast.LENGTH_SHORT).show();
                    return;
                }

                loaddataToSpinner(resonse);
            }

            @Override
            public void onFailure(Call<getSubjectModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load subjects", Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void loaddataToSpinner(getSubjectModel resonse) {

        // Cleared first so that a repeated load replaces the labels instead of appending
        // duplicates.
        subjectname.clear();

        subjectname.add("Select Subject");

        // Replaces any earlier list, keeping labels and ids aligned for the selection listener.
        subjecList=resonse.getResponse();

        for (int i=0;i<subjecList.size();i++){

            subjectname.add(subjecList.get(i).getSUBJECTNAME());

        }

        ArrayAdapter<String> subjectAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,subjectname );
        // Swapping in a new adapter removes the placeholder years; from then on a selection can
        // trigger a lecture request.
        spinner_subject.setAdapter(subjectAdapter);

        stopProgressDialog();

    }

    private void initview() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        getServiceResponseData();

    }

    /**
     * Shows the dialog only if it is not already visible, so back-to-back requests share one
     * dialog.
     */
    private void initProgressDialog() {

        if (!pDialog.isShowing())
            pDialog.show();

        // Cancelable so the user can dismiss the spinner with back while a request is still
        // pending.
        pDialog.setCancelable(true);

    }


    /**
     * Renders one row per lecture in the list taken from a StuLectureModel response; the field
     * values are shown unchanged except topic and objective, which get a label prefix.
     */
    public class Lecture_List_adapter extends RecyclerView.Adapter<Lecture_List_adapter.MyViewHolder> {

        private Context mContext;
        private List<StuLectureModel.Response> albumList;


        /**
         * Holds the row's text views, looked up once when the row is inflated so that binding only
         * sets text.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView faculty,lecture,unit,material,topic,date,view_objective;
            public ImageView thumbnail, overflow,more_details,less_details;
            public LinearLayout more_detail_layout;


            public MyViewHolder(View view) {
                super(view);
               faculty = (TextView) view.findViewById(R.id.lecture_faculty);
                lecture = (TextView) view.findViewById(R.id.lecture_lecture);
                unit = (TextView) view.findViewById(R.id.lecture_unit);
                material = (TextView) view.findViewById(R.id.lecture_material);
                topic = (TextView) view.findViewById(R.id.lecture_topic_view);
                 view_objective = (TextView) view.findViewById(R.id.lecture_view_objective);


                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        }


        /**
         * Keeps the model's response list itself, so the row count and contents come from that
         * list.
         */
        public Lecture_List_adapter(Context mContext, StuLectureModel albumList) {
            this.mContext = mContext;
            this.albumList = albumList.getResponse();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stu_lecture_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Rows are bound by position straight from the list, with no filtering or sorting.
            final StuLectureModel.Response album = albumList.get(position);
            holder.faculty.setText(album.getFACULTY());
            holder.lecture.setText(album.getLECTURE());
            holder.unit.setText(album.getUNIT());
            holder.material.setText(album.getMATERIALS());

            // Topic and objective carry their own label prefixes, unlike the other fields, which
            // are shown as returned.
            holder.topic.setText("Topic    : " + album.getTOPICS());
            holder.view_objective.setText("Objective    : " + album.getOBJECTIVES());



        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }


    }
    /**
     * Requests lectures for the signed-in user and the currently selected subject id, then
     * replaces the RecyclerView adapter with the result.
     */
    private void getServiceResponseData() {

        initProgressDialog();

        // subject is set by the spinner listener just before this call, so each request uses the
        // latest selection.
        Call<StuLectureModel> lectureCall = ApiClient.getClient().create(InterfaceApi.class).getStuLecture(ApiClient.Apikey,MainActivity.user_main_id,subject);
        lectureCall.enqueue(new Callback<StuLectureModel>() {
            @Override
            public void onResponse(Call<StuLectureModel> call, Response<StuLectureModel> response) {
                StuLectureModel lecture_List = response.body();

                if (lecture_List == null) {
                    stopProgressDialog();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to load lectures", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A status of "1" means success; any other status still installs an adapter with
                // whatever list the response carries, replacing earlier rows, and then shows the
                // server's message.
                if (lecture_List.getStatus().equals("1")) {
                    stopProgressDialog();
                    Lecture_List_adapter adapter = new Lecture_List_adapter(getActivity(), lecture_List);
                    recyclerView.setAdapter(adapter);

                } else {

                    Lecture_List_adapter adapter = new Lecture_List_adapter(getActivity(), lecture_List);
                    recyclerView.setAdapter(adapter);
                    stopProgressDialog();
                    // Unlike the other failure toasts, this one shows the message text sent by the
                    // server.
                    Toast.makeText(getActivity(),lecture_List.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<StuLectureModel> call, Throwable t) {
                // Failure covers network errors and response parsing errors; the rows already on
                // screen are left unchanged.
                stopProgressDialog();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load lectures", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Dismisses only when the dialog is showing, so every callback path can call it without
     * checking first.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    private void showAlertDialog(Context mContext,String lecture) {
        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(mContext);
        LayoutInflater inflater=LayoutInflater.from(mContext);
        View dialogView=inflater.inflate(R.layout.stu_leave_purpose,null);

        dialogBuilder.setView(dialogView);
        AlertDialog alertDialog=dialogBuilder.create();

        final TextView ondutytype = (TextView) dialogView.findViewById(R.id.fact_ondutytype);
        final TextView leavepurpose = (TextView) dialogView.findViewById(R.id.fact_leavepurpose);
        final TextView onduty = (TextView) dialogView.findViewById(R.id.onduty);
        final TextView purpose = (TextView) dialogView.findViewById(R.id.purpose);
        final TextView stuleave_app_by = (TextView) dialogView.findViewById(R.id.stuleave_app_by);
        final TextView approved_by = (TextView) dialogView.findViewById(R.id.approved_by);

        ondutytype.setVisibility(View.GONE);
        leavepurpose.setVisibility(View.GONE);
        stuleave_app_by.setVisibility(View.GONE);
        approved_by.setVisibility(View.GONE);

        onduty.setText(lecture);
        purpose.setVisibility(View.GONE);



        alertDialog.show();
    }


}
