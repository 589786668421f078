/*
 * Lists the students of one course, branch and year: the arguments are read on view creation, one
 * request fetches the rows, and EnrollAdapter shows them. A row tap passes the student and the
 * three selection values on to EditEnrollment through a bundle, on the back stack, so back returns
 * here and the list loads again. A progress dialog covers the request.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.ManageEnrollModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The students of the course, branch and admission year picked in SelectBranch (arguments
 * "cource_id", "lecture" = branch id, "year"). Tapping a student opens EditEnrollment.
 */
public class ManageEnroll extends Fragment {

    RecyclerView recyclerView;
    /**
     * Read from the arguments and passed on unchanged to EditEnrollment; branch_id comes from the
     * "lecture" key.
     */
    String cource_id, branch_id, year;
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A key absent from the arguments gives null, which then goes into the request as it is.
        cource_id = getArguments().getString("cource_id");
        branch_id = getArguments().getString("lecture");
        year = getArguments().getString("year");

        View view = inflater.inflate(R.layout.manage_enroll, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Manage Enrollment");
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
        // Non-cancelable until shown; initProgressDialog then allows cancelling.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Every view creation fetches again, including on return from EditEnrollment.
        getServiceResponseData();
        return view;
    }

    private void getServiceResponseData() {
        initProgressDialog();
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        api.getStuManageEnroll(ApiClient.Apikey, cource_id, branch_id, year).enqueue(new Callback<ManageEnrollModel>() {
            @Override
            public void onResponse(Call<ManageEnrollModel> call, Response<ManageEnrollModel> response) {
                // Dismissed first so that every outcome ends the progress dialog.
                stopProgressDialog();
                ManageEnrollModel model = response.body();
                // Null for an error status code or a body that could not be read.
                if (model == null) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load students", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Only status "1" shows rows; any other status shows the service's message and
                // leaves the list as it was.
                if (model.getStatus().equals("1")) {
                    // A new adapter per reply replaces the old rows in one step.
                    recyclerView.setAdapter(new EnrollAdapter(getActivity(), model.getResponse()));
                } else {
                    Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ManageEnrollModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load students", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One row per student: name, enrollment number, contact number, semester and section.
     */
    public class EnrollAdapter extends RecyclerView.Adapter<EnrollAdapter.MyViewHolder> {

        private Context mContext;
        private List<ManageEnrollModel.Response> studentList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * semester shows the semester and the section together.
             */
            public TextView name, roll, contact, semester;

            public MyViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.enroll_name);
                roll = (TextView) view.findViewById(R.id.enroll_roll);
                contact = (TextView) view.findViewById(R.id.enroll_contact);
                semester = (TextView) view.findViewById(R.id.enroll_sem_section);
                // One listener per holder; getAdapterPosition gives the row it shows at tap time,
                // so recycled holders open the right student.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.vibrate(mContext);
                        openEditEnrollment(studentList.get(getAdapterPosition()));
                    }
                });
            }
        }

        public EnrollAdapter(Context mContext, List<ManageEnrollModel.Response> studentList) {
            this.mContext = mContext;
            this.studentList = studentList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.manage_enroll_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // position indexes studentList directly, since the list has no header rows.
            ManageEnrollModel.Response student = studentList.get(position);
            holder.name.setText(student.getName());
            holder.roll.setText(student.getRoll());
            holder.contact.setText(student.getContact_no());
            // For example sem "3" and section "B" show as "Semester 3 - B".
            holder.semester.setText("Semester " + student.getSem() + " - " + student.getSection());
        }

        @Override
        public int getItemCount() {
            // One row per entry of the reply's list.
            return studentList.size();
        }
    }

    /**
     * Passes the student's details and this list's course, branch and year to EditEnrollment.
     */
    private void openEditEnrollment(ManageEnrollModel.Response student) {
        Bundle b = new Bundle();
        // Same keys as this screen's own arguments, so the selection reaches EditEnrollment
        // unchanged.
        b.putString("lecture", branch_id);
        b.putString("cource_id", cource_id);
        b.putString("year", year);
        b.putString("name", student.getName());
        b.putString("contact_no", student.getContact_no());
        b.putString("roll", student.getRoll());
        b.putString("section", student.getSection());
        b.putString("stuid", student.getStuid());
        b.putString("sem", student.getSem());
        // A null tag names neither the fragment nor the back-stack entry; SLIDE_UP slides the new
        // screen in and down again on back.
        Utils.switchFragmentBundleWithAnimation(R.id.frag_container, new EditEnrollment(), getActivity(), null, Utils.AnimationType.SLIDE_UP, b);
    }

    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        // Made cancelable after showing, so the user can close it while the list loads.
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
