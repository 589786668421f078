/*
 * Shows the list of events for one category with gallery_adapter. The category is given through
 * the constructor and also stored in the fragment arguments; onCreateView reads it back and
 * initview enqueues getEventsList with the API key and that category. A response with status "1"
 * replaces the RecyclerView's adapter. The loading indicator is a view owned by the host
 * StudantMainClass: it is made visible before the request and hidden when the result arrives.
 */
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
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.adapter.gallery_adapter;
import com.CALVAFEN.Student.model.NoticeListModel;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuGalleryWorkshop extends Fragment {
    RecyclerView recyclerView;
    public String category;
    ProgressDialog progress_dialog;
    public static final String BASE_URL_News = "https://newsapi.org";

    public StuGalleryWorkshop() {

    }

    /**
     * The category is also kept in the fragment arguments, so a fragment recreated by the system
     * through the no-arg constructor gets it back.
     */
    public StuGalleryWorkshop(String categry) {
        category = categry;
        Bundle arguments = new Bundle();
        arguments.putString("category", categry);
        setArguments(arguments);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.notice_frag, container, false);
        // Reading from the arguments overrides the field, so the category survives recreation;
        // with no arguments, category stays null.
        if (getArguments() != null)
            category = getArguments().getString("category");
        recyclerView = rootView.findViewById(R.id.notice_recyclerview);
        initview();

        return rootView;

    }

    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initProgressDialog();
        getServiceResponseData();
    }
    private void initProgressDialog() {
        // The indicator belongs to the host activity, which must be a StudantMainClass; the null
        // check skips hosts that give no indicator view.
        if (((StudantMainClass) getActivity()).getProgressDialog() != null)
            ((StudantMainClass) getActivity()).getProgressDialog().setVisibility(View.VISIBLE);
    }
    private void getServiceResponseData() {
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);

         Call<NoticeListModel> call = apiService.getEventsList(ApiClient.Apikey, category);
        call.enqueue(new Callback<NoticeListModel>() {
            @Override
            public void onResponse(Call<NoticeListModel> call, Response<NoticeListModel> response) {
                NoticeListModel data = response.body();
                // The callback can arrive after the fragment is detached; getActivity is then
                // null, and stopProgressDialog would fail when it reaches the activity, so the
                // method returns first.
                if (getActivity() == null) {
                    return;
                }
                stopProgressDialog();
                  // Only status "1" fills the list. Other statuses, or no body (an HTTP error),
                  // leave the current adapter in place.
                  if(data != null && data.getStatus().equals("1")){
                    // Any exception while building or setting the adapter is logged with its stack
                    // trace, and the list is left as it was.
                    try{
                        gallery_adapter adapter = new gallery_adapter(getActivity(), data);
                        recyclerView.setAdapter(adapter);
                    }catch (Exception e){
                        Log.d("onResponse","There is an error");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeListModel> call, Throwable t) {
                // The indicator is hidden and the toast shown only while the fragment is still
                // attached, for the same reason as in onResponse.
                if (getActivity() != null) {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "Unable to load events", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void stopProgressDialog() {
        // Sets the indicator to GONE, so it also stops taking up layout space.
        if (((StudantMainClass) getActivity()).getProgressDialog() != null)
            ((StudantMainClass) getActivity()).getProgressDialog().setVisibility(View.GONE);
    }

}
