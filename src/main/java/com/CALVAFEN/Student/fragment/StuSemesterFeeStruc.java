/*
 * Shows the student's fees per semester in two lists, the fee due above the fee paid. onCreateView
 * sets up both RecyclerViews and the toolbar, shows a progress dialog and queues two independent
 * requests for the user id in MainActivity.user_main_id. Each request gets its own FeesCallback,
 * which carries the list it fills. Both callbacks share the single dialog field. Replies may
 * arrive in either order, and each one fills only its own list.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.FeesStructure;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The student's fees semester by semester: the fee due (semesterWiseFeesStructure) above the fee
 * paid (semesterWiseFees).
 */
public class StuSemesterFeeStruc extends Fragment {
    /**
     * Both lists are fields so that each FeesCallback can be handed the list it fills before the
     * requests return.
     */
    RecyclerView structureView, paidView;
    /**
     * One dialog serves both requests: whichever reply arrives first closes it, and the second
     * dismiss finds it already closed.
     */
    private ProgressDialog pDialog;

    public StuSemesterFeeStruc() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stu_semester_fee, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Semester Fees");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        structureView = (RecyclerView) view.findViewById(R.id.fee_structure_recyclerview);
        structureView.setLayoutManager(new LinearLayoutManager(getContext()));
        paidView = (RecyclerView) view.findViewById(R.id.fees_paid_recyclerview);
        paidView.setLayoutManager(new LinearLayoutManager(getContext()));

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(true);
        pDialog.show();
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        // Both calls send the API key and MainActivity.user_main_id, a static value that must
        // already hold the user's id when this screen opens.
        apiService.semesterWiseFeesStructure(ApiClient.Apikey, MainActivity.user_main_id).enqueue(new FeesCallback(structureView));
        apiService.semesterWiseFees(ApiClient.Apikey, MainActivity.user_main_id).enqueue(new FeesCallback(paidView));
        return view;
    }

    /** Fills one of the two lists with the rows of its reply. */
    private class FeesCallback implements Callback<FeesStructure> {
        /**
         * Fixed at construction, so one callback class serves both requests without checking which
         * call replied.
         */
        private final RecyclerView target;

        FeesCallback(RecyclerView target) {
            this.target = target;
        }

        @Override
        public void onResponse(Call<FeesStructure> call, Response<FeesStructure> response) {
            // Dismissed before any checks, so the dialog does not stay up whatever the reply
            // holds.
            pDialog.dismiss();
            FeesStructure model = response.body();
            if (model == null) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load fees", Toast.LENGTH_SHORT).show();
                return;
            }
            // The constant-first comparison gives false rather than an exception when status is
            // missing, so such a reply falls through to the message toast.
            if ("1".equals(model.getStatus())) {
                target.setAdapter(new FeesAdapter(model.getResponse()));
            } else {
                Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<FeesStructure> call, Throwable t) {
            // A failed request leaves its own list without an adapter; the other list still fills
            // if its reply succeeds.
            pDialog.dismiss();
            if (getActivity() != null)
                Toast.makeText(getActivity(), "Unable to load fees", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a semester and an amount per row. It serves either list, since both replies share the
     * FeesStructure shape.
     */
    public class FeesAdapter extends RecyclerView.Adapter<FeesAdapter.MyViewHolder> {
        private List<FeesStructure.Response> feesList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView semester, amount;

            public MyViewHolder(View view) {
                super(view);
                semester = (TextView) view.findViewById(R.id.fee_semester);
                amount = (TextView) view.findViewById(R.id.fee_amount);
            }
        }

        public FeesAdapter(List<FeesStructure.Response> feesList) {
            this.feesList = feesList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.semester_fee_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Rows follow the reply's order, and the amount text is shown as sent, with no
            // formatting.
            FeesStructure.Response fees = feesList.get(position);
            holder.semester.setText(fees.getSEMESTER());
            holder.amount.setText(fees.getAMOUNT());
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the reply's list.
            return feesList.size();
        }
    }
}
