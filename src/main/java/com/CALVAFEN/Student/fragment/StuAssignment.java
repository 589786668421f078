/*
 * Shows a student's assignments for one chosen subject as expandable groups. On creation it checks
 * connectivity and requests the subject list for the course, branch, semester and session held in
 * MainActivity; loaddataToSpinner then replaces the spinner's placeholder entries with "Select
 * Subject" followed by the subject names. Choosing a subject stores its id in subject and calls
 * getServiceResponseData, which turns each assignment into a Title group whose children are
 * SubTitle question rows and hands them to RecyclerAdapter. Both requests share pDialog, shown by
 * initProgressDialog and hidden by stopProgressDialog on each outcome.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import android.widget.Spinner;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.AssigModel;
import com.CALVAFEN.Student.model.getSubjectModel;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.test.SubTitle;
import com.CALVAFEN.test.SubTitleViewHolder;
import com.CALVAFEN.test.Title;
import com.CALVAFEN.test.TitleViewHolder;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuAssignment extends Fragment {

    EditText to_date;
    EditText from_date, reason;
    int mYear, mMonth, mDay;
    Spinner spinner_responsible, spinner_subject, spinner_on_duty, spinner_other;
    Button add_rx, send;
    public List<Rxmodel> rxlist;
    private static final String[] select_leave_type_list = {"Select",
            "Chairman Sir",
            "Director Sir",
            "Registrar", "Hod",
    };

    private static final String[] responsibility_given_list = {"Select",
            "Chairman Sir",
            "Director Sir",
            "HOD"
    };

    private static final String[] dose = {"Admision year",
            "2009",
            "2010",
            "2011",
            "2012",
            "2013",
            "2014",
            "2015",
            "2016",
            "2017",
    };

    private static final String[] other = {"Lecture",
            "Lecture 1",
            "Lecture 2",
            "Lecture 3",
            "Lecture 4",
            "2Lecture 5",
            "Lecture 6",
    };


    RecyclerView recyclerView;

    /**
     * Spinner labels: index 0 is the "Select Subject" prompt and index k is the name of subjecList
     * entry k-1, so the two lists stay one apart.
     */
    List<String> subjectname = new ArrayList<>();
    /**
     * Null until the first subject response arrives; the selection listener checks it, so picks
     * made on the placeholder entries fetch nothing.
     */
    public List<getSubjectModel.Response> subjecList;
    /**
     * Subject id sent with the assignment request; each selection first resets it to an empty
     * string and only a real subject pick sets it again.
     */
    String subject;
    private ProgressDialog pDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stu_assign, container, false);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Student Assignment");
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
        // Built non-cancelable here, but initProgressDialog makes it cancelable each time it is
        // shown, so the user can dismiss a slow request with back.
        pDialog = new ProgressDialog(getActivity());

        pDialog.setCancelable(false);

        // The subject request is enqueued before the views below are looked up; Retrofit on
        // Android delivers its callback on the main thread after this method returns, so
        // spinner_subject is assigned by the time loaddataToSpinner uses it.
        if (Utils.isConnected(getActivity())) {
            loadData();
        } else {
            Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
        }

        recyclerView = rootView.findViewById(R.id.recycler_view_attendance);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        spinner_subject = (Spinner) rootView.findViewById(R.id.spinner_fact_leaveType);
        // Until the subjects arrive the spinner shows the fixed dose entries; because subjecList
        // is still null then, choosing any of them starts no request.
        ArrayAdapter<String> placeholderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, dose);
        spinner_subject.setAdapter(placeholderAdapter);

        spinner_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the prompt and is also reported when an adapter is first attached,
                // so it only clears subject. With subjects [A, B, C], position 2 reads subjecList
                // index 1 and sends B's id.
                subject = "";
                if (i > 0 && subjecList != null) {
                    subject = subjecList.get(i - 1).getSUBJECTID();
                    getServiceResponseData();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        return rootView;
    }

    private void loadData() {

        initProgressDialog();

        InterfaceApi interfaceApi = ApiClient.getClient().create(InterfaceApi.class);

        final Call<getSubjectModel> getServiceData = interfaceApi.getStuSubject(ApiClient.Apikey, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id, MainActivity.stu_session_year);

        getServiceData.enqueue(new Callback<getSubjectModel>() {
            @Override
            public void onResponse(Call<getSubjectModel> call, Response<getSubjectModel> response) {

                getSubjectModel getSubjectModel = response.body();
                // A missing body (an HTTP error) leaves the placeholder entries in place and only
                // hides the dialog.
                if (getSubjectModel == null) {
                    stopProgressDialog();
                    return;
                }

                loaddataToSpinner(getSubjectModel);

            }

            @Override
            public void onFailure(Call<getSubjectModel> call, Throwable t) {
                stopProgressDialog();

            }
        });
    }

    /**
     * Clears the labels before rebuilding them, so a repeated load does not append duplicate
     * subjects after the prompt.
     */
    private void loaddataToSpinner(getSubjectModel getSubjectModel) {
        subjectname.clear();

        subjectname.add("Select Subject");
        // getResponse must not be null here, since the loop reads its size directly.
        subjecList = getSubjectModel.getResponse();


        for (int i = 0; i < subjecList.size(); i++) {
            subjectname.add(subjecList.get(i).getSUBJECTNAME());
        }
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item, subjectname);
        // attaching data adapter to spinner
        spinner_subject.setAdapter(categoryAdapter);
        // stop refreshing

        stopProgressDialog();
    }


    private void initview() {


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        getServiceResponseData();

    }

    /**
     * Showing is skipped when the dialog is already visible, so overlapping requests share one
     * dialog; stopProgressDialog likewise dismisses only when showing, which makes repeated calls
     * harmless.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {

        // Show Progress bar

        initProgressDialog();

        //Create handle for the RetrofitInstance interface

        InterfaceApi interfaceApi = ApiClient.getClient().create(InterfaceApi.class);

        // Sends the same course, branch, semester and session as the subject request, plus the
        // chosen subject id.
        final Call<AssigModel> getServiceData = interfaceApi.getStuAssigment(ApiClient.Apikey, MainActivity.stu_cource_id, MainActivity.stu_branch_id, MainActivity.stu_sem_id, MainActivity.stu_session_year, subject);

        getServiceData.enqueue(new Callback<AssigModel>() {
            @Override
            public void onResponse(Call<AssigModel> call, Response<AssigModel> response) {
                AssigModel assigModel = response.body();
                if (assigModel == null) {
                    stopProgressDialog();
                    return;
                }
                // Built fresh for each response, so groups from an earlier subject never carry
                // over.
                List<Title> ancestorTitles = new ArrayList<>();

                // Status "1" marks success; any other status shows the server's message instead of
                // groups.
                if (assigModel.getStatus().equals("1")) {

                    for (int j = 0; j < assigModel.getResponse().size(); j++) {
                        // Each assignment's QUESTION entries become its children; an assignment
                        // with no questions still appears as a group with nothing to expand.
                        List<SubTitle> tempTitles = new ArrayList<>();

                        for (int i = 0; i < assigModel.getResponse().get(j).getQUESTION().size(); i++) {
                            // Each QUESTION entry carries five question fields that fill one
                            // SubTitle; the first becomes its name and the others are read back as
                            // Q2 to Q5 in onBindChildViewHolder.
                            tempTitles.add(new SubTitle(assigModel.getResponse().get(j).getQUESTION().get(i).getQUES1(), assigModel.getResponse().get(j).getQUESTION().get(i).getQUES2(), assigModel.getResponse().get(j).getQUESTION().get(i).getQUES3(), assigModel.getResponse().get(j).getQUESTION().get(i).getQUES4(), assigModel.getResponse().get(j).getQUESTION().get(i).getQUES5()));

                        }
                        // The group keeps the assignment title, its question rows and the
                        // assignment's from and to dates.
                        ancestorTitles.add(new Title(assigModel.getResponse().get(j).getASSIGNEMENT(), tempTitles, assigModel.getResponse().get(j).getFROMDATE(), assigModel.getResponse().get(j).getTODATE()));
                    }
                    // One adapter holds all groups, and an empty list clears the previous rows.
                    stopProgressDialog();
                    recyclerView.setAdapter(new RecyclerAdapter(getActivity(), ancestorTitles));
                } else {
                    // An adapter over an empty list replaces the previous subject's groups, so
                    // stale assignments are not left on screen when the server reports no success.
                    ancestorTitles.clear();
                    RecyclerAdapter adapter = new RecyclerAdapter(getActivity(), ancestorTitles);
                    recyclerView.setAdapter(adapter);
                    stopProgressDialog();
                    Toast.makeText(getActivity(), assigModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssigModel> call, Throwable t) {
                stopProgressDialog();
                // The callback can arrive after the fragment is detached, when getActivity returns
                // null and a Toast would have no context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load assignments", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Built on the expandablerecyclerview library: it flattens the groups into rows and asks for a
     * group holder for each Title and a child holder for each SubTitle under an expanded group.
     */
    public class RecyclerAdapter extends ExpandableRecyclerViewAdapter<TitleViewHolder, SubTitleViewHolder> {
        private Context context;

        public RecyclerAdapter(FragmentActivity context, List<? extends ExpandableGroup> groups) {
            super(groups);
            this.context = context;
        }

        @Override
        public TitleViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_title, parent, false);
            return new TitleViewHolder(v);
        }

        @Override
        public SubTitleViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subtitle, parent, false);
            return new SubTitleViewHolder(v);
        }

        @Override
        public void onBindChildViewHolder(SubTitleViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
            // The cast holds because this fragment only passes Title groups; childIndex is the
            // position within that group, not the flat position.
            final SubTitle subTitle = ((Title) group).getItems().get(childIndex);
            holder.setSubTitletName(subTitle.getName());
            holder.setQ2(subTitle.getQ2());
            holder.setQ3(subTitle.getQ3());
            holder.setQ4(subTitle.getQ4());
            holder.setQ5(subTitle.getQ5());
        }

        @Override
        public void onBindGroupViewHolder(TitleViewHolder holder, int flatPosition, ExpandableGroup group) {
            // The context handed to TitleViewHolder is the activity given to the constructor.
            holder.setGenreTitle(context, group);
        }
    }


    private void stopProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();

    }


}
