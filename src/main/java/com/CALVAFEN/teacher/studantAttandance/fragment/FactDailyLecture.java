/*
 * Shows a faculty timetable for a chosen month and year. onCreateView installs a toolbar with a
 * back arrow as the action bar, fills one spinner with month names and another with years from
 * 2009 to the current year, and preselects the current month and year. Each selection change sends
 * a Retrofit request with the month as a two-digit string, the year as text and the user id from
 * MainActivity. A successful reply gives a URL that is loaded into a JavaScript-enabled WebView. A
 * progress dialog covers each request and is dismissed on every outcome.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.WebviewModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FactDailyLecture extends Fragment {

    String month,year,yr,years,name = "",statuss,month_name;
    int currnet_year;
    ProgressDialog progress_dialog;
    RecyclerView recyclerView;
    Spinner Current_month,Current_year;
    private ProgressDialog pDialog;
    /**
     * Display names for the month spinner; positions 0 to 11 line up with montdata and with
     * Calendar.MONTH.
     */
    private static final String[] spi_month = {"January", "Fabruary", "March", "April","May", "June", "July", "August","September", "October", "November", "December"};
    String mnth = "";
    private WebView webView;
    /**
     * Counts the years added by the loop below, so afterwards it equals the size of the year list.
     */
    int y= 0;
    /**
     * Maps a spinner position to the month code sent to the server, for example position 2 (March)
     * gives "03".
     */
    String[] montdata= {"01","02","03","04","05","06","07","08","09","10","11","12"};



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.stu_timetable,container,false);

        Toolbar toolbar  = (Toolbar)v.findViewById(R.id.toolbar);
        toolbar.setTitle("Time Table");

        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        // Requires the host to be an AppCompatActivity; the fragment's toolbar replaces the
        // activity's action bar, which is why getSupportActionBar below returns it.
        activity.setSupportActionBar(toolbar);

        ActionBar actionBar = activity.getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        Current_month = (Spinner)v.findViewById(R.id.current_month);
        Current_year = (Spinner)v.findViewById(R.id.current_year);



        Calendar calendar = Calendar.getInstance();
        currnet_year = calendar.get(Calendar.YEAR);

        month_name = (String) DateFormat.format("MM", new Date());
        year= String.valueOf(calendar.get(Calendar.YEAR));
        month=  String.valueOf(calendar.get(Calendar.MONTH));
        // Calendar.MONTH is zero-based (January is 0), so it serves directly as the month spinner
        // position.
        int monthh = calendar.get(Calendar.MONTH);

        // Years from 2009 up to the current one
        List<String> yr = new ArrayList<String>();
        for(int i=2009;i<=currnet_year;i++)
        {
            yr.add(String.valueOf(i));
            y++;
        }



        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spi_month);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Current_month.setAdapter(dataAdapter);
        Current_month.setSelection(monthh);

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, yr);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Current_year.setAdapter(dataAdapter1);
        // With N years listed, y is N and index N-1 is the last entry, so the current year is
        // preselected.
        Current_year.setSelection(y-1);


        Current_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                // Stores the two-digit code for the chosen month. A request goes out only once a
                // year is known, since years stays null until the year spinner reports a
                // selection.
                mnth = "";
                mnth = montdata[position].toString();
                if (years != null) {
                    getServiceResponseData(mnth,years);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Unlike the month listener, this one always requests, using whatever month code mnth
        // holds at that moment. It shows the dialog itself, and getServiceResponseData shows it
        // again only if it is not already up.
        Current_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                years = "";
                years = Current_year.getSelectedItem().toString();
                initProgressDialog();
                getServiceResponseData(mnth,years);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);





        webView = (WebView) v.findViewById(R.id.webView1);
        // Scripts are enabled before any page loads; a URL is only loaded later, from a response
        // callback.
        webView.getSettings().setJavaScriptEnabled(true);


        return v;
    }


    private void initview() {

        initProgressDialog();
        getServiceResponseData(mnth,years);
    }


    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Both values go straight into the API call: mnth is a code from montdata and yr is the year
     * text taken from the spinner.
     */
    private void getServiceResponseData(String mnth,String yr)
    {
        initProgressDialog();
        final InterfaceApi apiInterface = ApiClient.getClient().create(InterfaceApi.class);

        Call<WebviewModel> call =apiInterface.getFactDailyLecture(ApiClient.Apikey, MainActivity.user_main_id,mnth,yr);
        call.enqueue(new Callback<WebviewModel>()
        {

            @Override
            public void onResponse(Call<WebviewModel> call, Response<WebviewModel> response) {

                WebviewModel model = response.body();

                // Only the first response entry's URL is loaded. Any other status, or a null body,
                // just clears the dialog and leaves the current page in place.
                if (model != null && model.getStatus().equals("1")) {
                    webView.loadUrl(model.getResponse().get(0).getUrl());
                    stopProgressDialog();
                } else {
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<WebviewModel> call, Throwable t) {
                // Failures are only printed to standard output; the WebView keeps the page it
                // showed before.
                System.out.println("/////////////////"+t.toString() );

                stopProgressDialog();
            }
        });

    }

    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
