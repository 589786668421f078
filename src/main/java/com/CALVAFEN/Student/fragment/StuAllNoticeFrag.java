package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.adapter.notice_adapter;
import com.CALVAFEN.Student.model.NoticeListModel;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists notices for one category. The category comes from the one-argument constructor, which also
 * keeps it in the arguments for a recreated tab, and is passed as it is to getStuNoticeList.
 */
public class StuAllNoticeFrag extends Fragment {

    String category;
    ProgressDialog progress_dialog;
    RecyclerView recyclerView;
    private ProgressDialog pDialog;

    public final static String BASE_URL_News = "https://newsapi.org";

    public StuAllNoticeFrag() {
    }

    /**
     * The category is kept in the arguments too, so a tab that the system recreates through the
     * no-argument constructor gets it back.
     */
    public StuAllNoticeFrag(String category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.notice_frag, container, false);
        if (getArguments() != null)
            category = getArguments().getString("category");
        recyclerView = rootView.findViewById(R.id.notice_recyclerview);
        // initview uses recyclerView, so it must run after the findViewById call above. The fetch
        // it starts never shows pDialog.
        initview();
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        return rootView;
    }

    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        getServiceResponseData();

    }

    /**
     * setCancelable(true) overrides the false set in onCreateView, so once shown the dialog can be
     * dismissed by the user.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {


        InterfaceApi interfaceApi = ApiClient.getClient().create(InterfaceApi.class);

        final Call<NoticeListModel> getServiceData = interfaceApi.getStuNoticeList(ApiClient.Apikey, category);

        getServiceData.enqueue(new Callback<NoticeListModel>() {
            @Override
            public void onResponse(Call<NoticeListModel> call, Response<NoticeListModel> response) {
                NoticeListModel noticeListModel = response.body();

                // An adapter is attached only when status is "1". With any other status, or no
                // body (an HTTP error), the list keeps whatever it showed before.
                if (noticeListModel != null && noticeListModel.getStatus().equals("1")) {
                    try {
                        notice_adapter mAdapter = new notice_adapter(getActivity(), noticeListModel);
                        recyclerView.setAdapter(mAdapter);
                    } catch (Exception e) {
                        // Any exception while building the adapter is logged here and not
                        // rethrown. The previous list stays in place.
                        Log.d("onResponse", "There is an error");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeListModel> call, Throwable t) {

            }
        });
    }


    private void stopProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();

    }

}
