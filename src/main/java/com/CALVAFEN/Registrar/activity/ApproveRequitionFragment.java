package com.CALVAFEN.Registrar.activity;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApproveRequitionFragment extends Fragment {
    AddRxAdapter addRxAdapter;
    String code;
    int mDay;
    int mMonth;
    int mYear;
    private ProgressDialog pDialog;
    ProgressDialog progress_dialog;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {
        private List<Approve_Requition_Model.Response> albumList;
        private Context mContext;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public Button Approve;
            public TextView Employeename;
            public Button Decline;
            public Button Edit;
            public LinearLayout more_detail_laameyout;
            public TextView remark;
            public TextView date_of_requition;
            public TextView status;
            public TextView item_status;

            public MyViewHolder(View view) {
                super(view);
                this.Employeename = (TextView) view.findViewById(R.id.empname);
                this.remark = (TextView) view.findViewById(R.id.rem);
                this.date_of_requition = (TextView) view.findViewById(R.id.requition);
                this.status = (TextView) view.findViewById(R.id.status);
                this.item_status = (TextView) view.findViewById(R.id.item_status);

                this.Approve = (Button) view.findViewById(R.id.Approve);
                this.Decline = (Button) view.findViewById(R.id.decline);
                this.Edit = (Button) view.findViewById(R.id.print);

            }
        }

        class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
            public MyMenuItemClickListener() {
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId != R.id.action_add_favourite) {
                    if (itemId != R.id.action_play_next) {
                        return false;
                    }
                    Toast.makeText(mContext, "Play next", Toast.LENGTH_SHORT).show();
                    return true;
                }
                Toast.makeText(mContext, "Add to favourite", Toast.LENGTH_SHORT).show();
                return true;
            }
        }


        public Leave_adapter(Context mContext, Approve_Requition_Model Approve_Requition_Model) {
            this.mContext = mContext;
            this.albumList = Approve_Requition_Model.getResponse();

        }

        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_requition, parent, false));
        }

        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final Approve_Requition_Model.Response album = this.albumList.get(position);
            holder.Employeename.setText(album.getEMPNAME());
            holder.remark.setText(album.getREMARK1());
            holder.date_of_requition.setText(album.getDATE());
            holder.status.setText(album.getSTATUS());
            holder.item_status.setText(album.getITEMSTATUS());

            holder.Edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    code = album.getCODE();
                    Utils.vibrate(getActivity());
                    Bundle args = new Bundle();
                    args.putString("code", code);
                    Utils.switchFragmentBundleWithAnimation(R.id.frag_container, new RequitionEdit(), getActivity(), null, Utils.AnimationType.SLIDE_UP, args);

                }
            });

            holder.Approve.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Utils.vibrate(getActivity());
                    String code = album.getCODE();
                    getApproveData(code, "2", album);
                    holder.status.setText("Approved");
                }

            });

            holder.Decline.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Utils.vibrate(getActivity());
                    String code = album.getCODE();
                    getApproveData(code, "3", album);
                    holder.status.setText("Declined");

                }
            });
        }

        public int getItemCount() {
            return this.albumList.size();
        }
    }

    private void getApproveData(String code, String status, Approve_Requition_Model.Response album) {
        ApiClient.getClient().create(InterfaceApi.class).getApprove(ApiClient.Apikey, code, status).enqueue(new Callback<ApproveModel>() {
            public void onResponse(Call<ApproveModel> call, Response<ApproveModel> response) {
                stopProgressDialog();
                ApproveModel approveModel = response.body();
                if (getActivity() == null) {
                    return;
                }
                if (approveModel == null) {
                    Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (approveModel.getStatus().equals("1")) {
                    album.setSTATUS(status.equals("2") ? "Approved" : "Declined");
                    stopProgressDialog();
                    Toast.makeText(getActivity(), approveModel.getMessage().toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), approveModel.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            public void onFailure(Call<ApproveModel> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approve_rquition_sheet, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Approve Requition");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ApproveRequitionFragment.this.getActivity().onBackPressed();
            }
        });
        this.pDialog = new ProgressDialog(getActivity());
        this.pDialog.setCancelable(false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_attendance);
        initview();
        this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                ApproveRequitionFragment.this.swipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            private void refreshList() {
                ApproveRequitionFragment.this.swipeRefreshLayout.setRefreshing(false);
                ApproveRequitionFragment.this.getServiceResponseData();
            }
        });
        return view;
    }

    private void initview() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();
    }

    private void initProgressDialog() {
        if (!this.pDialog.isShowing()) {
            this.pDialog.show();
        }
        this.pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {
        initProgressDialog();
        ApiClient.getClient().create(InterfaceApi.class).approveRequition(ApiClient.Apikey).enqueue(new Callback<Approve_Requition_Model>() {
            public void onResponse(Call<Approve_Requition_Model> call, Response<Approve_Requition_Model> response) {
                Approve_Requition_Model resultModel = response.body();
                if (resultModel == null || ApproveRequitionFragment.this.getActivity() == null) {
                    stopProgressDialog();
                    return;
                }
                if (resultModel.getStatus().equals("1")) {
                    stopProgressDialog();
                    ApproveRequitionFragment.this.recyclerView.setAdapter(new Leave_adapter(ApproveRequitionFragment.this.getActivity(), resultModel));
                    return;
                }
                stopProgressDialog();
                Toast.makeText(ApproveRequitionFragment.this.getActivity(), resultModel.getMessage().toString(), Toast.LENGTH_SHORT).show();
            }

            public void onFailure(Call<Approve_Requition_Model> call, Throwable t) {
                stopProgressDialog();
                if (ApproveRequitionFragment.this.getActivity() != null) {
                    Toast.makeText(ApproveRequitionFragment.this.getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void stopProgressDialog() {
        if (this.pDialog.isShowing()) {
            this.pDialog.dismiss();
        }
    }
}
