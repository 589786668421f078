/*
 * Loads a page for a given month and year and displays it in a WebView. The month and year come
 * from the fragment's arguments under "Month" and "Year"; the month and year spinners in the
 * reused layout are hidden, so the user cannot change them here. The request carries
 * MainActivity.user_main_id with those two values, and a status "1" reply makes the WebView load
 * the URL of the first response entry. The toolbar's list action replaces this screen with
 * SearchingLectureFragment using a slide-up animation.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.WebviewModel;
import com.CALVAFEN.director.fragment.SearchingLectureFragment;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFactDailyLecture extends Fragment {
    RecyclerView recyclerView;
    private ProgressDialog pDialog;
    ProgressDialog progress_dialog;
    private WebView webView;
    Spinner Current_month,Current_year;
    String months= "";
    String years= "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the timetable layout, which is why the toolbar title and the hidden spinners
        // differ from what the screen shows.
        final View view = inflater.inflate(R.layout.stu_timetable, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Time Table");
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

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        Current_month = (Spinner) view.findViewById(R.id.current_month);
        Current_month.setVisibility(View.GONE);
        Current_year = (Spinner) view.findViewById(R.id.current_year);
        Current_year.setVisibility(View.GONE);

        // The fragment must be created with an arguments Bundle; the two values are passed to the
        // request as they are, even if a key is absent.
        Bundle bu = getArguments();
        months = bu.getString("Month");
        years = bu.getString("Year");
        // The request is enqueued before webView is assigned below; this works because the
        // callback can only run on the main thread after onCreateView has returned.
        getServiceResponseData(months, years);



        // Keeps the soft keyboard hidden when this screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        webView = (WebView) view.findViewById(R.id.webView1);
        // Lets the loaded page run its JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // The dialog is shown after the request was enqueued; since the reply is delivered later
        // on the main thread, the callback still finds it showing and closes it.
        initview();
        // Without this call onCreateOptionsMenu is never invoked and the list action would not
        // appear.
        setHasOptionsMenu(true);
        return  view;
    }

    private void initview() {

        initProgressDialog();
    }

    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData(String month,String year) {
        InterfaceApi apiInteface  = ApiClient.getClient().create(InterfaceApi.class);
        Call<WebviewModel> call = apiInteface.getFactDailyLecture(ApiClient.Apikey,MainActivity.user_main_id,month,year);
        call.enqueue(new Callback<WebviewModel>() {
            @Override
            public void onResponse(Call<WebviewModel> call, Response<WebviewModel> response) {
                WebviewModel model = response.body();
                // A null body closes the dialog without any message.
                if (model == null) {
                    stopProgressDialog();
                    return;
                }
                if (model.getStatus().equals("1")) {
                    // Only the first entry's URL is used; further entries in the response list are
                    // ignored.
                    webView.loadUrl(model.getResponse().get(0).getUrl());
                    stopProgressDialog();
                }
                else {
                    Toast.makeText(getActivity(),model.getMessage(),Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<WebviewModel> call, Throwable t) {
                // Prints the failure to standard output before the dialog is closed and the user
                // is told.
                System.out.println("/////////////////" +t.toString());
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load data. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
        public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action_list item is handled here; every other item falls through to the default
        // handling.
        switch (item.getItemId()) {
            case R.id.action_list:
                Utils.vibrate(getActivity());
                // The new screen replaces the content of frag_container via Utils, with a
                // vibration first as touch feedback.
                Fragment fragment = new SearchingLectureFragment();

                Utils.switchFragmentWithAnimation(R.id.frag_container, fragment, getActivity(), null,
                        Utils.AnimationType.SLIDE_UP);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Supplies the menu that contains the action_list item handled above.
        inflater.inflate(R.menu.search_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }




    private void stopProgressDialog() {

        // Dismisses only when showing, so a second call or a user-cancelled dialog is left as is.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


}
