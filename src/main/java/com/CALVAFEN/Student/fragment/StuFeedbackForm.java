/*
 * Runs a student feedback screen that asks the server which form applies and then shows either a
 * general form of yes/no questions with comment boxes or a per-subject rating list. onCreateView
 * wires the views, then starts checkfeedbacktype, getProfile and loadData, whose responses can
 * arrive in any order. loadData shows the first subject and chains getFeedbackDetails into
 * FeedbackCategory, which builds the Leave_adapter rows. Each spinner choice is sent at once
 * through SaveData and mirrored in finallist, which the previous and next buttons check before
 * changing subject. The counters position and hold track the subject index, and the network calls
 * share one ProgressDialog.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.FeedbackCatModel;
import com.CALVAFEN.Student.model.GetFeedbackDetails;
import com.CALVAFEN.Student.model.ProfileModel;
import com.CALVAFEN.Student.model.getSubjectModel;
import com.CALVAFEN.director.model.Models;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by an AppCompatActivity, because onCreateView casts getActivity() to one to
 * install the toolbar as the action bar. MainActivity's static student fields must be filled
 * before this fragment is created, since every request reads them.
 */
public class StuFeedbackForm extends Fragment {
    TextView Branch, Course, dates, semester, Subject_Code, Subject_Name;
    public RadioGroup coachingradiogroup, specialradiogroup, busradiogroup, adminradiogroup;
    TextView Coaching_comment, Special_comment;
    Button Submit;
    public EditText busedittext, adminedittext;
    private boolean clicked = false;
    Leave_adapter feedbackAdapter;

    /**
     * Index of the subject the next button will show, kept one past the shown subject; it starts
     * at 1 because loadData shows subject 0 first.
     */
    int position = 1;
    private ProgressDialog pDialog;
    RecyclerView recyclerView;

    /**
     * Spinner index of the latest rating choice, written by the row listener.
     */
    int pos;
    List<GetFeedbackDetails.Response> subjecList;
    /**
     * One rating string per bound row, taken from the server's saved value and then updated by
     * spinner choices; "0" marks a row not yet rated. The navigation buttons refuse to move while
     * any entry is "0".
     */
    List<String> finallist = new ArrayList<>();
    List<String> arraylist = new ArrayList<>();

    /**
     * sub_id is the id of the subject now on screen and is sent with every SaveData call made from
     * the rows.
     */
    String sub_id, cat, val;
    /**
     * Filled by the Leave_adapter constructor with the same category list the adapter shows.
     */
    private List<FeedbackCatModel.Response> checklist;
    /**
     * Overwritten on each row bind, so it holds the detail of the row bound most recently.
     */
    public GetFeedbackDetails.Response feedbacklistdata;

    /**
     * Index of the subject now on screen, used by the previous button; it starts at 0 to match
     * loadData showing subject 0.
     */
    int hold;
    LinearLayout prevbtn, nxtbtn, linearnext, staticlinear;
    /**
     * Saved ratings for the current subject, replaced by each getFeedbackDetails response before
     * the adapter is rebuilt.
     */
    public List<GetFeedbackDetails.Response> subjecList1;
    String points;
    public boolean status = false;
    public int listposition;
    TextView feedback_title;
    LinearLayout recyclerlinear, generallayout, recyheader, userdatlinear1, userdatalinear2;
    LinearLayout feedbackhint;
    LinearLayout LinearLayout;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_form, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Feedback Form");
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);

        coachingradiogroup = (RadioGroup) view.findViewById(R.id.coachingradioGroupGroup);
        busradiogroup = (RadioGroup) view.findViewById(R.id.busradioGroupGroup);
        adminradiogroup = (RadioGroup) view.findViewById(R.id.adminradioGroupGroup);
        specialradiogroup = (RadioGroup) view.findViewById(R.id.specialradioGroupGroup);

        // These groups and the matching edit texts are fields declared at the end of the class.
        canteenradioGroup = (RadioGroup) view.findViewById(R.id.canteenradioGroup);
        libradiogroup = (RadioGroup) view.findViewById(R.id.libradioGroupGroup);
        schoolerradiogroup = (RadioGroup) view.findViewById(R.id.scholerdioGroupGroup);
        examcellradiogroup = (RadioGroup) view.findViewById(R.id.examcellrdioGroupGroup);
        labsradiogroup = (RadioGroup) view.findViewById(R.id.labsradiogroup);


        feedback_title = (TextView) view.findViewById(R.id.feedbacktitle);

        generallayout = (LinearLayout) view.findViewById(R.id.generallinearlayout);

        recyheader = view.findViewById(R.id.recyclerheader);
        recyclerlinear = view.findViewById(R.id.recyclerlinear);
        linearnext = view.findViewById(R.id.linearnext);
        userdatlinear1 = view.findViewById(R.id.userdatalinear1);
        userdatalinear2 = view.findViewById(R.id.userdatalinear2);

        feedbackhint = view.findViewById(R.id.feedbackhintlinear);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // One dialog for all requests; it starts non-cancelable, but initProgressDialog makes it
        // cancelable the first time it is shown.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Must come after recyclerView is found just above, since initview configures that view.
        initview();

        semester = (TextView) view.findViewById(R.id.semester);
        // The semester value comes from a static field on MainActivity, which is also the source
        // of the ids sent to the server.
        semester.setText("Semester: " + MainActivity.stu_sem_id);
        Subject_Code = (TextView) view.findViewById(R.id.subject_code);
        Subject_Name = (TextView) view.findViewById(R.id.subject_name);
        Course = (TextView) view.findViewById(R.id.course);
        Branch = (TextView) view.findViewById(R.id.branch);
        Special_comment = (TextView) view.findViewById(R.id.special);
        canteenedittext = (EditText) view.findViewById(R.id.canteen);
        Coaching_comment = (TextView) view.findViewById(R.id.coaching);
        busedittext = (EditText) view.findViewById(R.id.buseditext);
        adminedittext = (EditText) view.findViewById(R.id.admineditext);
        libedittext = (EditText) view.findViewById(R.id.libeditext);
        schooleredittext = (EditText) view.findViewById(R.id.scholereditext);
        examcelledittext = (EditText) view.findViewById(R.id.examcelleditext);
        labsedittext = (EditText) view.findViewById(R.id.labsedittext);


        dates = (TextView) view.findViewById(R.id.dates);
        // Day and month with two digits each and a four-digit year, separated by slashes, taken
        // from the device clock and time zone.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = dateFormat.format(new Date());
        dates.setText("Date: " + date);

        // Asynchronous: the inflated layout stays as it is until the response picks the general or
        // faculty view.
        checkfeedbacktype(); //checking feedback type over the api


        // Each yes/no group below follows the same pattern: only the yes button shows its comment
        // field, and any other choice hides it. Hiding keeps the typed text, and SubmitData sends
        // the text of the general-form boxes whether they are visible or not.
        coachingradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.coashingradioyes) {
                    Coaching_comment.setVisibility(View.VISIBLE);
                } else {
                    Coaching_comment.setVisibility(View.GONE);
                }
            }
        });
        busradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.busradioYes) {
                    busedittext.setVisibility(View.VISIBLE);
                } else {
                    busedittext.setVisibility(View.GONE);
                }

            }
        });
        adminradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.adminradioYes) {
                    adminedittext.setVisibility(View.VISIBLE);
                } else {
                    adminedittext.setVisibility(View.GONE);
                }
            }
        });

        specialradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.specialradioYes) {
                    Special_comment.setVisibility(View.VISIBLE);
                } else {
                    Special_comment.setVisibility(View.GONE);
                }

            }
        });
        //college radio button working
        canteenradioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.canteenradioYes) {
                    canteenedittext.setVisibility(View.VISIBLE);
                } else {

                    canteenedittext.setVisibility(View.GONE);
                }

            }
        });

        libradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.libradioYes) {
                    libedittext.setVisibility(View.VISIBLE);
                } else {

                    libedittext.setVisibility(View.GONE);
                }

            }
        });

        examcellradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.examcellradioYes) {
                    examcelledittext.setVisibility(View.VISIBLE);
                } else {

                    examcelledittext.setVisibility(View.GONE);
                }

            }
        });

        schoolerradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.scholerradioYes) {
                    schooleredittext.setVisibility(View.VISIBLE);
                } else {

                    schooleredittext.setVisibility(View.GONE);
                }

            }
        });

        labsradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.labsradioYesYes) {
                    labsedittext.setVisibility(View.VISIBLE);
                } else {

                    labsedittext.setVisibility(View.GONE);
                }

            }
        });

        // Submit sends only the general-form answers; subject ratings are already saved one by one
        // through SaveData.
        Submit = (Button) view.findViewById(R.id.Submit);
        Submit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Utils.vibrate(getActivity());
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to Submit the feedback...!!!");
                // Cancelable, so tapping outside or pressing back closes the prompt without
                // submitting.
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // cat, val and sub_id go out empty because this request carries no
                                // rating. The special comment text fills the comment parameter and
                                // the coaching comment text fills special_comment.
                                SubmitData("", "", "", Special_comment.getText().toString(), Coaching_comment.getText().toString());
                                // Only closes the prompt; the request started above keeps running.
                                dialog.cancel();
                            }
                        });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
        });


        prevbtn = view.findViewById(R.id.prevBtn);

        prevbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.vibrate(getActivity());
                // checkvalue gets true if any row still holds "0". An empty finallist, before any
                // row is bound, yields false and lets navigation proceed.
                boolean notpresent = checkvalue(finallist);
                System.out.println("/////////// final size  " + finallist.size());
                if (notpresent) {
                    Toast.makeText(getActivity(), "Please Provide feedback for All Attributes...!!!", Toast.LENGTH_SHORT).show();

                } else {
                    PreviousChageSubject();


                }

            }

            // Stops at the first "0". For example ["5","0","7"] returns true at index 1, while
            // ["5","7"] returns false after printing both entries.
            private boolean checkvalue(List<String> finallist) {
                boolean success = false;
                for (int i = 0; i < finallist.size(); i++) {
                    if (finallist.get(i).equals("0")) {
                        success = true;
                        break;

                    } else {
                        System.out.println("/////////// final data  " + i + "position and value is" + finallist.get(i));

                    }
                }
                return success;
            }
        });

        nxtbtn = view.findViewById(R.id.nxtBtn);

        nxtbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.vibrate(getActivity());
                boolean notpresent = checkvalue(finallist);
                System.out.println("/////////// final size  " + finallist.size());
                if (notpresent) {
                    Toast.makeText(getActivity(), "Please Provide feedback for All Attributes...!!!", Toast.LENGTH_SHORT).show();

                } else {
                    NextChageSubject();


                }

            }

            // Same test as the helper in the previous button's listener; a change to the rule must
            // be made in both.
            private boolean checkvalue(List<String> finallist) {
                boolean success = false;
                for (int i = 0; i < finallist.size(); i++) {
                    if (finallist.get(i).equals("0")) {
                        success = true;
                        break;

                    } else {
                        System.out.println("/////////// final data  " + i + "position and value is" + finallist.get(i));

                    }
                }
                return success;
            }
        });


        // getProfile and loadData run alongside checkfeedbacktype, and their callbacks may dismiss
        // the shared dialog in any order.
        getProfile();
        loadData();


        setHasOptionsMenu(true);


        return view;
    }

    /**
     * Asks the server which form applies for this student's course, branch, semester, session and
     * user id.
     */
    private void checkfeedbacktype() {

        initProgressDialog();
        Call<getSubjectModel> call1 = ApiClient.getClient()
                .create(InterfaceApi.class)
                .getStudentFeedbackStatus(ApiClient.Apikey, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id, MainActivity.stu_session_year,MainActivity.user_main_id);
        call1.enqueue(new Callback<getSubjectModel>() {
            public List<getSubjectModel.Response> subjecList;

            @Override
            public void onResponse(Call<getSubjectModel> call, Response<getSubjectModel> response) {

                getSubjectModel msg = response.body();
                // A missing body, such as from an error response, only closes the dialog and
                // leaves the layout unchanged.
                if (msg == null) {
                    stopProgressDialog();
                    return;
                }
                System.out.println("ALPHA//////////////" + msg.getStatus());
                System.out.println("ALPHA//////////////" + String.valueOf(response.body()));
                stopProgressDialog();

                // Only the first element of the response is read. Its faculty flag is printed but
                // plays no part in the choice.
                if (msg.getStatus().equals("1")) {


                    System.out.println("feedbackdetails//////////////" + msg.getResponse().get(0).getGeneralfeedback());
                    System.out.println("feedbackdetails//////////////" + msg.getResponse().get(0).getFacultyfeedback());
                    // A general flag of "1" selects the faculty layout; any other value selects
                    // the general layout.
                    if(msg.getResponse().get(0).getGeneralfeedback().equals("1"))
                    {
                        showFacultyfeedbackdata();
                    }
                    else{
                        hideFacultyfeedbackdata();
                    }

                    // Has no effect because the dialog was already dismissed above and
                    // stopProgressDialog checks isShowing.
                    stopProgressDialog();

                }

            }

            @Override
            public void onFailure(Call<getSubjectModel> call, Throwable t) {
                stopProgressDialog();
            }
        });

    }

    /**
     * Shows the general form and hides the faculty list, its header, the navigation row, the
     * subject detail rows and the hint. showFacultyfeedbackdata flips the same views the other
     * way, so a new section must be added to both.
     */
    private void hideFacultyfeedbackdata() {
        feedback_title.setText("GENERAL FEEDBACK FORM");
        generallayout.setVisibility(View.VISIBLE);

        recyheader.setVisibility(View.GONE);
        recyclerlinear.setVisibility(View.GONE);
        linearnext.setVisibility(View.GONE);

        userdatlinear1.setVisibility(View.GONE);
        userdatalinear2.setVisibility(View.GONE);

        feedbackhint.setVisibility(View.GONE);
    }


    /**
     * Also called after a successful general submit, which moves the student on to the subject
     * ratings.
     */
    private void showFacultyfeedbackdata() {
        feedback_title.setText("FACULTY FEEDBACK FORM");
        generallayout.setVisibility(View.GONE);

        recyheader.setVisibility(View.VISIBLE);
        recyclerlinear.setVisibility(View.VISIBLE);
        linearnext.setVisibility(View.VISIBLE);

        userdatlinear1.setVisibility(View.VISIBLE);
        userdatalinear2.setVisibility(View.VISIBLE);

        feedbackhint.setVisibility(View.VISIBLE);
    }


    private void initview() {
        // Turns off the list's own nested scrolling, and the linear layout manager stacks the
        // rating rows vertically.
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    //get feedback details of a subject from api
    private void getFeedbackDetails(String subID) {
        initProgressDialog();
        // The "T" flag is also sent by SaveData and SubmitData.
        Call<GetFeedbackDetails> call1 = ApiClient.getClient()
                .create(InterfaceApi.class)
                .getStudentFeedbackDetail(ApiClient.Apikey, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id, MainActivity.stu_session_year, MainActivity.user_main_id, subID, "T");

        call1.enqueue(new Callback<GetFeedbackDetails>() {

            @Override
            public void onResponse(Call<GetFeedbackDetails> call, Response<GetFeedbackDetails> response) {
                stopProgressDialog();
                System.out.println("bravo///////////////=" + String.valueOf(response.body()));
                GetFeedbackDetails feedbackDetails = response.body();
                System.out.println("bravo///////////////=" + feedbackDetails.getStatus());
                // Status "1" means the details were found. Any other status shows the server
                // message, and the progress dialog is left for the user to cancel.
                if (feedbackDetails.getStatus().equals("1")) {

                    // Stored before FeedbackCategory runs so onBindViewHolder compares sizes
                    // against this subject's list. If the list is empty, no new adapter is built
                    // and the previous rows stay on screen.
                    subjecList1 = feedbackDetails.getResponse();

                    if (subjecList1.size() > 0) {
                        System.out.println("bravo///////////////=" + subjecList1.size());
                        System.out.println("bravo///////////////=" + subjecList1.get(0).getCat());
                        FeedbackCategory(subjecList1);
                    }

                    stopProgressDialog();

                } else {
                    Toast.makeText(getActivity(), feedbackDetails.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetFeedbackDetails> call, Throwable t) {
                stopProgressDialog();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Could not load ratings, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Fetches the subject list again on each move and shows the entry at position. For example,
     * with three subjects, position 1 and hold 0, three presses show subjects 1 and 2, then "No
     * Subject remaining", leaving position at 4 and hold at 2.
     */
    private void NextChageSubject() {

        initProgressDialog();

        Call<getSubjectModel> call1 = ApiClient.getClient()
                .create(InterfaceApi.class)
                .getStuSubject(ApiClient.Apikey, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id, MainActivity.stu_session_year);
        call1.enqueue(new Callback<getSubjectModel>() {
            public List<getSubjectModel.Response> subjecList;

            @Override
            public void onResponse(Call<getSubjectModel> call, Response<getSubjectModel> response) {
                getSubjectModel msg = response.body();
                // Dismissed here, but getFeedbackDetails started below shows the dialog again for
                // its own request.
                stopProgressDialog();

                if (msg.getStatus().equals("1")) {

                    subjecList = msg.getResponse();


                    // After a successful move hold equals the shown index and position is one past
                    // it.
                    if (position < subjecList.size()) {
                        // Subject_Name still holds the subject being left, so the toast names that
                        // subject, including its "Name of Subject: " prefix.
                        Toast.makeText(getActivity(), "You have submitted successfully feedback form for " + Subject_Name.getText().toString(), Toast.LENGTH_LONG).show();
                        // Cleared before the new details load so the new adapter's binds refill
                        // the list. Otherwise the old subject's entries would still be checked by
                        // the navigation buttons.
                        finallist.clear();
                        Subject_Code.setText("Subject Code: " + subjecList.get(position).getSUBJECTCODE());
                        Subject_Name.setText("Name of Subject: " + subjecList.get(position).getSUBJECTNAME());
                        sub_id = subjecList.get(position).getSUBJECTID();
                        getFeedbackDetails(sub_id);
                        hold = position;

                    } else {
                        Toast.makeText(getActivity(), "No Subject remaining ", Toast.LENGTH_SHORT).show();
                    }
                    // Increases in both branches, so presses past the last subject keep raising
                    // position. The previous button sets it back from hold.
                    position++;

                    stopProgressDialog();

                }

            }

            @Override
            public void onFailure(Call<getSubjectModel> call, Throwable t) {
                stopProgressDialog();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Could not load subject, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Shows the subject before hold and leaves position one past it. From hold 2 it shows subject
     * 1 and sets position to 2 and hold to 1, so next would show subject 2 again.
     */
    private void PreviousChageSubject() {

        initProgressDialog();
        Call<getSubjectModel> call1 = ApiClient.getClient()
                .create(InterfaceApi.class)
                .getStuSubject(ApiClient.Apikey, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id, MainActivity.stu_session_year);
        call1.enqueue(new Callback<getSubjectModel>() {
            public List<getSubjectModel.Response> subjecList;

            @Override
            public void onResponse(Call<getSubjectModel> call, Response<getSubjectModel> response) {
                getSubjectModel msg = response.body();
                stopProgressDialog();

                if (msg.getStatus().equals("1")) {
                    subjecList = msg.getResponse();


                    // At the first subject hold is 0, so only the hint is shown.
                    if (hold >= 1) {
                        finallist.clear();
                        Subject_Code.setText("Subject Code: " + subjecList.get(hold - 1).getSUBJECTCODE());
                        Subject_Name.setText("Name of Subject: " + subjecList.get(hold - 1).getSUBJECTNAME());
                        Toast.makeText(getActivity(), subjecList.get(hold - 1).getSUBJECTNAME(), Toast.LENGTH_SHORT).show();
                        sub_id = subjecList.get(hold - 1).getSUBJECTID();

                        getFeedbackDetails(sub_id);
                        // Restores the rule that position sits one past the shown index, whatever
                        // the next button had pushed it to.
                        position = hold;
                    } else {
                        Toast.makeText(getActivity(), "Select Next Subject", Toast.LENGTH_SHORT).show();
                    }
                    // Decreases in both branches, so repeated presses at the first subject push
                    // hold below zero until the next successful move resets it.
                    hold--;

                    stopProgressDialog();

                }

            }

            @Override
            public void onFailure(Call<getSubjectModel> call, Throwable t) {
                stopProgressDialog();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Could not load subject, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds one row per feedback category, each with a 0 to 10 rating spinner preset from the
     * saved details. Every choice updates finallist and is sent straight to the server.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private List<FeedbackCatModel.Response> albumList;

        private Context mContext;
        private List<GetFeedbackDetails.Response> feedbacklist;
        Map<String, String> hashMap = new HashMap<>();


        /**
         * Categories come from the model and saved ratings from the response list. The same
         * category list is also stored in the fragment's checklist field.
         */
        public Leave_adapter(Context context, FeedbackCatModel model, List<GetFeedbackDetails.Response> response) {
            this.mContext = context;

            this.albumList = model.getResponse();
            this.feedbacklist = response;
            checklist = model.getResponse();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView Sn, attribute, attribute_hindi;
            public Spinner spinner;
            List<GetFeedbackDetails.Response> subjecList;

            public MyViewHolder(View view) {
                super(view);
                Sn = (TextView) view.findViewById(R.id.Sn);
                attribute = (TextView) view.findViewById(R.id.attribute);
                attribute_hindi = (TextView) view.findViewById(R.id.attribute_hindi);
                spinner = (Spinner) view.findViewById(R.id.spinner);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feedback_single, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            //Declaring a list to store Spinner Values
            List<String> ratingList = new ArrayList<String>();
            // "Select" sits at index 0 so each rating's spinner index equals its number. "7" is at
            // index 7, and index 0 means no rating.
            ratingList.add("Select");
            ratingList.add("1");
            ratingList.add("2");
            ratingList.add("3");
            ratingList.add("4");
            ratingList.add("5");
            ratingList.add("6");
            ratingList.add("7");
            ratingList.add("8");
            ratingList.add("9");
            ratingList.add("10");
            // A new adapter is built on every bind, using R.layout.spinner_item for the closed
            // spinner.
            ArrayAdapter<String> ratingAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, ratingList);
            ratingAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

            FeedbackCatModel.Response album = albumList.get(position);
            // Rows are counted by categories, so the details list needs an entry at every category
            // index.
            feedbacklistdata = feedbacklist.get(position);

            // Sn shows the category id, and the listener reads it back as the category sent to
            // SaveData.
            holder.Sn.setText(album.getId());
            holder.attribute.setText(album.getName());
            holder.attribute_hindi.setText(album.getName_hindi());


            holder.spinner.setAdapter(ratingAdapter);
            if (!feedbacklist.isEmpty()) {
                // Presets the saved rating when the fragment's detail list has the adapter's size,
                // which holds when both come from the same response. A saved cat of "7" selects
                // "7" and "0" selects "Select", so cat must be an integer string from 0 to 10.
                if (subjecList1.size() == feedbacklist.size()) {
                    holder.spinner.setSelection(Integer.parseInt(subjecList1.get(position).getCat()));
                } else {
                    holder.spinner.setSelection(0);
                }
            }
            // Appends the saved value each time a row is bound, in bind order, so an unrated saved
            // "0" blocks navigation until the row is rated.
            finallist.add(feedbacklistdata.getCat());


            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int i, long id) {
                    // Index 0 is the "Select" placeholder, so choosing it neither saves nor
                    // changes finallist.
                    if (i > 0) {
                        System.out.println("position " + position);

                        // Guards the index, since finallist is filled only as rows are bound.
                        if (position < finallist.size()) {
                            finallist.set(position, holder.spinner.getSelectedItem().toString());
                        }

                        cat = holder.Sn.getText().toString();
                        pos = holder.spinner.getSelectedItemPosition();
                        val = holder.spinner.getSelectedItem().toString();


                        // The row index goes along so a failed save can mark that row unrated
                        // again.
                        SaveData(cat, val, sub_id, "", "", position);
                        System.out.println("catagerypos................." + cat);
                        System.out.println("position................." + position);
                        System.out.println("value................." + val);


                    }
                }


                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }


        @Override
        public int getItemCount() {
            // Row count follows the category list, not the saved details.
            return albumList.size();
        }
    }

    /**
     * Sends the general-form comments in a single request together with the text of each yes/no
     * comment box. The last two arguments are "1" and "0", where SaveData sends "1" and an empty
     * string.
     */
    private void SubmitData(String cat, String val, String sub_id, String comment, String special_comment) {
        System.out.println("hello");
        initProgressDialog();
        Call<Models> call = ApiClient.getClient()
                .create(InterfaceApi.class)
                .SaveData(ApiClient.Apikey, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id, MainActivity.stu_session_year,
                        MainActivity.user_main_id, cat, val, sub_id, "T", comment, special_comment, busedittext.getText().toString(), libedittext.getText().toString(), adminedittext.getText().toString(), schooleredittext.getText().toString(), examcelledittext.getText().toString(), labsedittext.getText().toString(),canteenedittext.getText().toString()
                        , "1", "0");
        call.enqueue(new Callback<Models>() {
            @Override
            public void onResponse(Call<Models> call, Response<Models> response) {
                Models msg = response.body();
                // On success the faculty layout is shown. On any other status only the message
                // appears, and the dialog stays up until the user cancels it.
                if (msg.getStatus().equals("1")) {
                    System.out.println("msg: " + msg.getMessage());

                    Toast.makeText(getContext(), "" + msg.getMessage(), Toast.LENGTH_SHORT).show();
                    showFacultyfeedbackdata();

                    stopProgressDialog();
                } else {
                    Toast.makeText(getContext(), "" + msg.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<Models> call, Throwable t) {
                stopProgressDialog();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Could not submit feedback, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the category list fresh for each subject. The parameter has the same name as the field
     * and receives the same list from getFeedbackDetails.
     */
    private void FeedbackCategory(List<GetFeedbackDetails.Response> subjecList1) {

        initProgressDialog();
        Call<FeedbackCatModel> call = ApiClient.getClient()
                .create(InterfaceApi.class)
                .FeedbackCategory(ApiClient.Apikey);
        call.enqueue(new Callback<FeedbackCatModel>() {
            @Override
            public void onResponse(Call<FeedbackCatModel> call, Response<FeedbackCatModel> response) {
                stopProgressDialog();
                FeedbackCatModel msg = response.body();
                if (msg.getStatus().equals("1")) {

                    // Replaces any earlier adapter; finallist was cleared by the navigation code
                    // and is refilled as the new rows bind.
                    feedbackAdapter = new Leave_adapter(getActivity(), msg, subjecList1);
                    //setting adapter
                    recyclerView.setAdapter(feedbackAdapter);


                    stopProgressDialog();
                } else {
                    Toast.makeText(getActivity(), msg.getMessage().toString(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<FeedbackCatModel> call, Throwable t) {
                stopProgressDialog();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Could not load ratings, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the first subject and starts the details, categories and rows chain for it. The
     * starting values of position and hold assume this subject is at index 0.
     */
    private void loadData() {

        initProgressDialog();
        Call<getSubjectModel> call1 = ApiClient.getClient()
                .create(InterfaceApi.class)
                .getStuSubject(ApiClient.Apikey, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id, MainActivity.stu_session_year);
        call1.enqueue(new Callback<getSubjectModel>() {
            public List<getSubjectModel.Response> subjecList;

            @Override
            public void onResponse(Call<getSubjectModel> call, Response<getSubjectModel> response) {
                getSubjectModel msg = response.body();
                // A missing body stops here without showing a subject, so no rating rows are
                // built.
                if (msg == null) {
                    stopProgressDialog();
                    return;
                }
                System.out.println("alpha///////////////=" + msg.getStatus());
                stopProgressDialog();

                if (msg.getStatus().equals("1")) {

                    subjecList = msg.getResponse();
                    Subject_Code.setText("Subject Code: " + subjecList.get(0).getSUBJECTCODE());
                    Subject_Name.setText("Name of Subject: " + subjecList.get(0).getSUBJECTNAME());
                    // Later SaveData calls from the rows send this id until navigation changes it.
                    sub_id = subjecList.get(0).getSUBJECTID();
                    getFeedbackDetails(sub_id);

                    stopProgressDialog();

                }

            }

            @Override
            public void onFailure(Call<getSubjectModel> call, Throwable t) {
                stopProgressDialog();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Could not load subject, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fills the course and branch labels. It shows no dialog itself, yet its stopProgressDialog
     * calls can dismiss one opened by another request, since the dialog is shared.
     */
    private void getProfile() {

        Call<ProfileModel> call = ApiClient.getClient()
                .create(InterfaceApi.class)
                .getStuProfile(ApiClient.Apikey, MainActivity.user_main_id, "2");
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                ProfileModel msg = response.body();
                if (msg.getStatus().equals("1")) {

                    Course.setText("Course: " + msg.getResponse().get(0).getCOURSE());
                    Branch.setText("Branch: " + msg.getResponse().get(0).getBRANCH());

                    stopProgressDialog();

                } else {

                    Toast.makeText(getActivity(), msg.getMessage(), Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                }

            }

            // On failure the course and branch labels keep the text from the layout.
            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {

            }
        });

    }

    //for showing progress bar
    private void initProgressDialog() {
        // Shows the dialog only if hidden, so overlapping requests reuse one dialog. The first
        // request to finish dismisses it for all of them.
        if (!pDialog.isShowing())
            pDialog.show();
        // Makes the dialog cancelable, overriding the setting in onCreateView, so the back key can
        // close it if a response never dismisses it.
        pDialog.setCancelable(true);
    }

    //for cancel progress bar
    private void stopProgressDialog() {
        // Safe to call repeatedly or when nothing is shown, which the callbacks rely on.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    //save data into api
    private void SaveData(String cat, String val, String sub_id, String comment, String special_comment, final int row) {
        System.out.println("hello");
        initProgressDialog();
        // Saves one category rating for the current subject. The general-form comment fields go
        // out empty, and the trailing arguments are "1" and an empty string.
        Call<Models> call = ApiClient.getClient()
                .create(InterfaceApi.class)
                .SaveData(ApiClient.Apikey, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id, MainActivity.stu_session_year,
                        MainActivity.user_main_id, cat, val, sub_id, "T", comment, special_comment, "", "", "", "", "", "","", "1", "");
        call.enqueue(new Callback<Models>() {
            @Override
            public void onResponse(Call<Models> call, Response<Models> response) {
                Models msg = response.body();
                // Any status other than "1" is ignored here, so finallist keeps the new value and
                // the dialog stays up.
                if (msg.getStatus().equals("1")) {
                    System.out.println("msg: " + msg.getMessage());
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Models> call, Throwable t) {
                stopProgressDialog();
                // The row counts as unrated again, so navigation is refused until it is saved.
                if (row < finallist.size())
                    finallist.set(row, "0");
                if (getContext() != null)
                    Toast.makeText(getContext(), "Could not save rating, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Set in onCreateView and read by SubmitData when the general form is sent.
     */
    public EditText canteenedittext,schooleredittext, libedittext, labsedittext, examcelledittext;

    /**
     * Each group toggles the matching edit text declared above through its listener in
     * onCreateView.
     */
    public RadioGroup schoolerradiogroup, examcellradiogroup, canteenradioGroup, libradiogroup;
    public RadioGroup labsradiogroup;
}
