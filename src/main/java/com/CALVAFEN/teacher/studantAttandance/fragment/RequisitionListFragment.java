/*
 * Shows the current user's requisitions in a RecyclerView: when the view is created it requests
 * the list for MainActivity.user_main_id. If the response status is "1", it builds an adapter from
 * the whole response and attaches it. A progress dialog covers the request and is dismissed on
 * every callback path, and the toolbar's back arrow hands control to the activity's back handling.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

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
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.adapter.RequisitonListListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequisitionListFragment extends Fragment {

    private ProgressDialog pDialog;

    private RequisitonListListAdapter adapter;
    private RecyclerView recycler_view;
    private Toolbar toolbar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View myView = inflater.inflate(R.layout.requisition_list_frag_layout, container, false);

        recycler_view = (RecyclerView) myView.findViewById(R.id.recycler_view);
        toolbar = (Toolbar) myView.findViewById(R.id.toolbar);

        /**Setting the recycler view here. **/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        // adapter is still null here, so the list starts empty; the callback attaches the real
        // adapter once data arrives.
        recycler_view.setAdapter(adapter);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        toolbar.setTitle("RequisitionList");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        setHasOptionsMenu(true);


        /**Fire the service here. **/
        getServiceResponseData();

        return myView;
    }


    /**
     * The dialog is shown only if it is not already showing, and it becomes cancelable so the user
     * can dismiss it during the request.
     */
    private void initProgressDialog() {

        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Runs asynchronously; the progress dialog is shown before the request is queued and is
     * dismissed in each of the four outcomes below.
     */
    private void getServiceResponseData() {
        initProgressDialog();
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<ReequisitonListModel> call = apiService.getRequisitionList(ApiClient.Apikey, MainActivity.user_main_id);
        call.enqueue(new Callback<ReequisitonListModel>() {
            @Override
            public void onResponse(Call<ReequisitonListModel> call, Response<ReequisitonListModel> response) {
                ReequisitonListModel DeptResponse = response.body();
                // A missing body or a detached fragment ends the call after closing the dialog,
                // with no message shown.
                if (DeptResponse == null || getActivity() == null) {
                    stopProgressDialog();
                    return;
                }
                if (DeptResponse.getStatus().equals("1")) {
                    // The adapter receives the whole response object, not an extracted list, and
                    // replaces the empty one set in onCreateView.
                    adapter = new RequisitonListListAdapter(getActivity(), DeptResponse);
                    recycler_view.setAdapter(adapter);
                    stopProgressDialog();
                } else {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ReequisitonListModel> call, Throwable t) {
                // A network failure only closes the dialog, leaving the list empty with no
                // message.
                stopProgressDialog();
            }
        });

    }

}
