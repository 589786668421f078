/*
 * Loads four lists of statements from the server, for vision and mission, PEO, PO and PSO, and
 * shows each in its own RecyclerView. onCreateView gives every list a layout manager and item
 * animator. initview then fires the four requests, each of which opens the one shared progress
 * dialog. A reply with status "1" wraps its Response list in a new VissionAndMissionAdapter and
 * sets it on the matching list. The adapter renders each entry as its name followed by " :-" and
 * its description with HTML tags removed. onRefresh repeats only the vision and mission request,
 * and only when a connection is reported.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.MissionAndVissionModel;
import com.CALVAFEN.hod.model.ComplainModel;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.EmployeeModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisionAndMission extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    String empName, respo_person_id, reply, replyForward;
    private Toolbar toolbar;

    RecyclerView VisionRV, PeoRV, PORV,PSORV;
    /**
     * Overwritten by every successful reply, so it ends up holding whichever adapter was built
     * last. Each RecyclerView keeps its own adapter regardless.
     */
    private VissionAndMissionAdapter vissionAndMissionAdapter;
    private ArrayList<ComplainModel.Response> mOriginalValues;

    private Context mContext;
    private SearchView searchView;
    private ProgressDialog pDialog;

    String UserId;
    List<String> res_person_list = new ArrayList<>();
    public List<EmployeeModel.Response> empList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vision_mission_layout, container, false);
        // Created before initview runs, because stopProgressDialog and each loader call isShowing
        // or show on it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);


        VisionRV = (RecyclerView) rootView.findViewById(R.id.VisionRV);
        PeoRV = (RecyclerView) rootView.findViewById(R.id.PEORV);
        PORV = (RecyclerView) rootView.findViewById(R.id.PORV);
        PSORV = (RecyclerView) rootView.findViewById(R.id.PSORV);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Vision And Mission");
     // Each list gets its own LinearLayoutManager because one attached to a RecyclerView cannot be
     // set on another. RecyclerView throws IllegalArgumentException if one is reused.
     final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        final LinearLayoutManager layoutManagerPEO = new LinearLayoutManager(getActivity());

        final LinearLayoutManager layoutManagerPO = new LinearLayoutManager(getActivity());

        final LinearLayoutManager layoutManagerPSO = new LinearLayoutManager(getActivity());
        VisionRV.setLayoutManager(layoutManager);
        VisionRV.setItemAnimator(new DefaultItemAnimator());

        PeoRV.setLayoutManager(layoutManagerPEO);
        PeoRV.setItemAnimator(new DefaultItemAnimator());



        PORV.setLayoutManager(layoutManagerPO);
        PORV.setItemAnimator(new DefaultItemAnimator());


        PSORV.setLayoutManager(layoutManagerPSO);
        PSORV.setItemAnimator(new DefaultItemAnimator());
        initview();
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Without a connection only the toast is shown. With one, the vision and mission request
        // is enqueued, and the dialog it opened is closed right away, because stopProgressDialog
        // runs before the asynchronous reply arrives.
        if (Utils.isConnected(getActivity())) {
            getServiceResponseData();
            stopProgressDialog();
        } else {
            Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void initview() {
         // On first creation the dialog has not been shown yet, so this call does nothing.
         stopProgressDialog();
        // The Vision and PEO lists get fresh layout managers here, replacing those from
        // onCreateView, while PO and PSO keep theirs.
        VisionRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        VisionRV.setItemAnimator(new DefaultItemAnimator());

        PeoRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        PeoRV.setItemAnimator(new DefaultItemAnimator());
        // The four requests run at once and can finish in any order. Each response writes only to
        // its own RecyclerView, so call order does not matter. They share one dialog, and the
        // first response with status "1", or the first failure, closes it while the rest may still
        // be loading.
        getServiceResponseData();
        getServiceResponseDataPEO();
        getServiceResponseDataPO();
        getServiceResponseDataPSO();
    }

    private void getServiceResponseDataPSO() {
        // Shows the dialog only if it is hidden, so the four loaders share one dialog rather than
        // stacking four.
        initProgressDialog();
        ApiClient.getClient().create(InterfaceApi.class).getVisionPSO(ApiClient.Apikey).enqueue(new Callback<MissionAndVissionModel>() {
            @Override
            public void onResponse(Call<MissionAndVissionModel> call, Response<MissionAndVissionModel> response) {
                MissionAndVissionModel missionAndVissionModel = response.body();
                // In onResponse only a status "1" reply closes the dialog. A null body or another
                // status leaves this list empty and the dialog open until another request closes
                // it or the user cancels it.
                if (missionAndVissionModel != null && missionAndVissionModel.getStatus().equals("1")) {
                    vissionAndMissionAdapter = new VissionAndMissionAdapter(getActivity(), missionAndVissionModel);
                    PSORV.setAdapter(vissionAndMissionAdapter);
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<MissionAndVissionModel> call, Throwable t) {
                stopProgressDialog();
                // The fragment may be detached by the time the callback runs. getActivity then
                // returns null, so the toast is skipped.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getServiceResponseDataPO() {
        initProgressDialog();
        ApiClient.getClient().create(InterfaceApi.class).getVisionPO(ApiClient.Apikey).enqueue(new Callback<MissionAndVissionModel>() {
            @Override
            public void onResponse(Call<MissionAndVissionModel> call, Response<MissionAndVissionModel> response) {
                MissionAndVissionModel missionAndVissionModel = response.body();
                if (missionAndVissionModel != null && missionAndVissionModel.getStatus().equals("1")) {
                    vissionAndMissionAdapter = new VissionAndMissionAdapter(getActivity(), missionAndVissionModel);
                    PORV.setAdapter(vissionAndMissionAdapter);
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<MissionAndVissionModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getServiceResponseDataPEO() {
        initProgressDialog();
        ApiClient.getClient().create(InterfaceApi.class).getVisionPEO(ApiClient.Apikey).enqueue(new Callback<MissionAndVissionModel>() {
            @Override
            public void onResponse(Call<MissionAndVissionModel> call, Response<MissionAndVissionModel> response) {
                MissionAndVissionModel missionAndVissionModel = response.body();
                if (missionAndVissionModel != null && missionAndVissionModel.getStatus().equals("1")) {
                    vissionAndMissionAdapter = new VissionAndMissionAdapter(getActivity(), missionAndVissionModel);
                    PeoRV.setAdapter(vissionAndMissionAdapter);
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<MissionAndVissionModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Once shown, the dialog is cancelable, so the back button can dismiss one left open by
     * replies that never reach stopProgressDialog.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Does nothing when the dialog is already closed, so loaders that finish later find it hidden.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    private void getServiceResponseData() {
        initProgressDialog();
        ApiClient.getClient().create(InterfaceApi.class).getVisionAndMission(ApiClient.Apikey).enqueue(new Callback<MissionAndVissionModel>() {
            @Override
            public void onResponse(Call<MissionAndVissionModel> call, Response<MissionAndVissionModel> response) {
                MissionAndVissionModel missionAndVissionModel = response.body();
                // This is the only list that onRefresh reloads.
                if (missionAndVissionModel != null && missionAndVissionModel.getStatus().equals("1")) {
                    vissionAndMissionAdapter = new VissionAndMissionAdapter(getActivity(), missionAndVissionModel);
                    VisionRV.setAdapter(vissionAndMissionAdapter);
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<MissionAndVissionModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Binds MissionAndVissionModel.Response entries to vision_adap_layout rows. One instance is
     * built per successful reply and set on one list.
     */
    public class VissionAndMissionAdapter extends RecyclerView.Adapter<VissionAndMissionAdapter.MyViewHOlder> {
        private Context mContext;
        private List<MissionAndVissionModel.Response> statementList;

        @Override

        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vision_adap_layout, parent, false);

            return new MyViewHOlder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHOlder holder, int position) {
            MissionAndVissionModel.Response data = statementList.get(position);
            // The name gets a suffix, so "Vision" is shown as "Vision :-".
            holder.personName.setText(data.getNAME()+" :-");
            String txt = data.getDESCRIPTION();
            // Strip HTML tags from the description
            txt = txt.replaceAll("\\<[^>]*>", "");
            String description = txt.replace("</B>", "");
            holder.description.setText(description);

        }
        public class MyViewHOlder extends RecyclerView.ViewHolder {

            private TextView personName,description;

            public MyViewHOlder(View view) {
                super(view);
                personName = (TextView) view.findViewById(R.id.personName);
                description = (TextView) view.findViewById(R.id.description);
            }
        }

        public VissionAndMissionAdapter(Context mContext, MissionAndVissionModel model) {
            this.mContext = mContext;
            // The model's response list is kept as is. getItemCount and onBindViewHolder read it
            // directly, so it must be non-null.
            this.statementList = model.getResponse();
        }

        @Override
        public int getItemCount() {
            return statementList.size();
        }
    }
}
