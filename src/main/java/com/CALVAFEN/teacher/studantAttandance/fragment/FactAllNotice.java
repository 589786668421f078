/*
 * Shows the notice list for one category. onCreateView restores the category from the fragment
 * arguments, finds the RecyclerView and builds the progress dialog. initview then sets up the
 * list, shows the dialog and starts an asynchronous Retrofit request. The callback dismisses the
 * dialog on every outcome. When the body's status is "1", it hands the whole model to a
 * gallery_adapter attached to the list, and a network failure shows a toast instead.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FactAllNotice extends Fragment {

    RecyclerView recyclerView;

    private ProgressDialog pDialog;
    ProgressDialog progress_dialog;
    public static final String BASE_URL_News = "https://newsapi.org";

    public String category;

    /**
     * The category is sent as the second argument of getNoticeList. It is kept in the arguments
     * too, so a tab that the system recreates through the no-argument constructor gets it back.
     */
    public FactAllNotice(String category){
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);
    }

    /**
     * Used when the system recreates the fragment; category stays null here until onCreateView
     * reads it from the arguments saved by the other constructor.
     */
    public FactAllNotice() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View f= inflater.inflate(R.layout.notice_frag,container,false);
        // Runs on every view creation; with no arguments the field keeps whatever it already held,
        // which is null after the empty constructor.
        if (getArguments() != null)
            category = getArguments().getString("category");

        recyclerView = (RecyclerView)f.findViewById(R.id.notice_recyclerview);

        // The dialog must exist before initview runs, because initProgressDialog and both
        // callbacks call isShowing on it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        initview();
        return f;
    }



    private void initview() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        initProgressDialog();
        getServiceResponseData();
    }


    /**
     * Shows the dialog only if it is not already up, then makes it cancelable, replacing the
     * non-cancelable setting from onCreateView. Dismissing it by back does not cancel the request.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData()
    {
         final InterfaceApi apiInterface = ApiClient.getClient().create(InterfaceApi.class);

         Call<NoticeListModel> call =apiInterface.getNoticeList(ApiClient.Apikey,category);
         call.enqueue(new Callback<NoticeListModel>()
         {

             @Override
             public void onResponse(Call<NoticeListModel> call, Response<NoticeListModel> response) {

                 NoticeListModel model = response.body();
                 // Dismissed before the null check so that a null body, as Retrofit gives for an
                 // HTTP error, still clears the dialog; the list is then left without an adapter.
                 stopProgressDialog();
                 if (model == null) {
                     return;
                 }

                 // Any status other than "1" is dropped without a message; the adapter receives
                 // the whole model rather than a list.
                 if (model.getStatus().equals("1")) {
                     try {
                         gallery_adapter adapter = new gallery_adapter(getActivity(), model);
                         recyclerView.setAdapter(adapter);
                     } catch (Exception e) {
                         Log.d("onResponse", "There is an error");
                         e.printStackTrace();
                     }
                 }
             }

             @Override
             public void onFailure(Call<NoticeListModel> call, Throwable t) {
                 stopProgressDialog();
                 // The reply can arrive after the fragment is detached, when getActivity returns
                 // null and no toast can be built.
                 if (getActivity() != null) {
                     Toast.makeText(getActivity(), "Unable to load notices", Toast.LENGTH_SHORT).show();
                 }
             }
         });



    }

    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
