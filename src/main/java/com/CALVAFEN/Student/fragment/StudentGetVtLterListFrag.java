/*
 * Fetches the current user's list of entries from the API and shows one card per entry, each with
 * three status lines and a button. onCreateView finds the RecyclerView and calls initview, which
 * sets the layout manager and starts the asynchronous request. The toolbar and the progress dialog
 * are set up after that. When the response arrives, an inner Leave_adapter is built from the body
 * and attached to the list. Each row colours its statuses by their exact text. The row's button
 * either opens ShowVtLetter with the row's URL in a bundle or shows a "Not Approved" toast. The
 * adapter also writes the fragment's Vt_url field.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.VtListModel;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentGetVtLterListFrag extends Fragment implements View.OnClickListener {

    private ProgressDialog pDialog;
    Button add_rx,send;
    AddRxAdapter addRxAdapter;
    Spinner spinner_on_duty, spinner_other,spinner_leaveType,spinner_responsible;
    EditText from_date,to_date;
    private static final String[] select_leave_type_list = {"Select", "Chairman Sir", "Director Sir","Registrar","Hod"};
    private static final String[] responsibility_given_list = {"Select", "Chairman Sir", "Director Sir","HOD"};
    private static final String[] dose = new String[]{"Admision year", "2009","2010","2011","2012","2013","2014", "2015","2016", "2017"};
    private static final String[] other = new String[]{"Lecture",  "Lecture 1","Lecture 2","Lecture 3", "Lecture 4", "2Lecture 5","Lecture 6"};
    int mYear, mMonth, mDay;
    /**
     * Overwritten by onBindViewHolder with the URL of whichever row was bound last, so it follows
     * scrolling rather than any user choice.
     */
    String Vt_url;

    RecyclerView recyclerView;
    public List<Rxmodel> rxlist;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.stu_getvt_list, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("My Global");
        // recyclerView must be assigned before initview runs, because initview sets its layout
        // manager and the request callback later sets its adapter on it.
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_stu_leave);
        initview();

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The request is already enqueued at this point. Retrofit on Android delivers callbacks on
        // the main thread after onCreateView returns, so pDialog is assigned before
        // stopProgressDialog dereferences it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        stopProgressDialog();

        return view;
    }

    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();

    }

    /**
     * Shows the dialog only if it is not already visible, then lets the user cancel it with back.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Builds the API service and sends the user id with the API key. enqueue returns at once, and
     * exactly one of onResponse or onFailure runs later on the main thread.
     */
    private void getServiceResponseData() {
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        Call<VtListModel> call = api.getVtList(ApiClient.Apikey, MainActivity.user_main_id);
        call.enqueue(new Callback<VtListModel>() {
            public void onResponse(Call<VtListModel> call, final Response<VtListModel> response) {
                // Dismissing is idempotent: stopProgressDialog checks isShowing, so this call and
                // the one inside the try can both run.
                stopProgressDialog();
                // The body is null for a non-2xx response. The Leave_adapter constructor then
                // throws, the catch below logs it and shows an error, and the list is left without
                // an adapter.
                VtListModel model = response.body();
                try {
                    stopProgressDialog();
                    // getActivity can be null if the fragment was detached before the reply
                    // arrived. The adapter keeps this context for its URL toast.
                    Leave_adapter adapter = new Leave_adapter(getActivity(),model);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "There is an error", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<VtListModel> call, Throwable t) {
                // Only logs; the list keeps whatever adapter it had, which is none on the first
                // load.
                stopProgressDialog();
                Log.d("onResponse", "There is an error");
            }
        });
    }




    private void stopProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Shows a short toast for each of three view ids and ignores any other id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Known_case_HT:
                Toast.makeText(getActivity(), "DT", Toast.LENGTH_SHORT).show();
                break;
            case R.id.Known_case_DT:
                Toast.makeText(getActivity(), "DM", Toast.LENGTH_SHORT).show();
                break;
            case R.id.Known_case_Allergy:
                Toast.makeText(getActivity(), "Allergy", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * An inner, non-static class, so its rows can call the fragment's getActivity and write
     * Vt_url.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {
        private Context mContext;
        /**
         * Holds the list returned by model.getResponse(); its size drives getItemCount.
         */
        private List<VtListModel.Response> albumList;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView To, Location,City,fromdate,ntodate,days,status1,status2,status3;
            public Button Download;
            public ImageView thumbnail, overflow, more_details, less_details;
            public LinearLayout more_detail_layout;
            public MyViewHolder(View view) {
                super(view);
                To = (TextView) view.findViewById(R.id.givento);
                Location = (TextView) view.findViewById(R.id.Location);
                City = (TextView) view.findViewById(R.id.City);
                fromdate=(TextView)view.findViewById(R.id.stu_vtlist_fromdate);
                ntodate=(TextView)view.findViewById(R.id.stu_vtlist_todate);
                days=(TextView)view.findViewById(R.id.stu_vtlist_days);
                status1=(TextView)view.findViewById(R.id.stu_vtlist_status1);
                status2=(TextView)view.findViewById(R.id.stu_vtlist_status2);
                status3=(TextView)view.findViewById(R.id.stu_vtlist_status3);
                // The row button is looked up by R.id.rx_delete and given a click listener on
                // every bind.
                Download = (Button) view.findViewById(R.id.rx_delete);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

            }
        }
        /**
         * model must be non-null. getResponse() is read only once here, so later changes to the
         * model need a new adapter or a notify call.
         */
        public Leave_adapter(Context mContext,VtListModel model) {
            this.mContext=mContext;
            albumList=model.getResponse();
            }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stu_vtlist_copy, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Fills all nine text views from the entry, then sets colours and the button action.
            // Every field must be bound on each call because holders are reused for other
            // positions.
            final VtListModel.Response album = albumList.get(position);
            Vt_url=album.getURL();
            holder.To.setText(album.getTO());
            holder.Location.setText(album.getLocation());
            holder.City.setText(album.getADDRESS());
            holder.fromdate.setText(album.getFROMDATE());
            holder.ntodate.setText(album.getTODATE());
            holder.days.setText(album.getDAYS());
            holder.status1.setText(album.getSTATUS1());
            holder.status2.setText(album.getSTATUS2());
            holder.status3.setText(album.getSTATUS3());

            // Each status line picks a colour by exact, case-sensitive text. For example, "Pending
            // By HOD" gives blue, "Approved By HOD" gives the first fixed hex colour, and any
            // other text gets the second. A null status makes equals throw.
            if (album.getSTATUS1().equals("Pending By HOD")){
                holder.status1.setTextColor(Color.BLUE);
            } else if (album.getSTATUS1().equals("Approved By HOD")) {
                holder.status1.setTextColor(Color.parseColor("#328428"));
            }else{
                holder.status1.setTextColor(Color.parseColor("#F6030B"));
            }
            // Same three-way rule for the second status line, matched against the TPO texts.
            if (album.getSTATUS2().equals("Pending By TPO")){
                holder.status2.setTextColor(Color.BLUE);
            } else if (album.getSTATUS2().equals("Approved By TPO")) {
                holder.status2.setTextColor(Color.parseColor("#328428"));
            }else{
                holder.status2.setTextColor(Color.parseColor("#F6030B"));
            }
            // Same rule for the third status line, matched against the Director texts.
            if (album.getSTATUS3().equals("Pending By Director")){
                holder.status3.setTextColor(Color.BLUE);
            } else if (album.getSTATUS3().equals("Approved By Director")) {
                holder.status3.setTextColor(Color.parseColor("#328428"));
            }else{
                holder.status3.setTextColor(Color.parseColor("#F6030B"));
            }

            // The button opens the letter only when all three STATUS*VAL strings equal "2". With
            // "2","2","1" the else branch installs the "Not Approved" toast. Both branches set a
            // listener so a recycled holder never keeps the previous row's action.
            if (album.getSTATUS1VAL().equals("2") &&  album.getSTATUS2VAL().equals("2") &&  album.getSTATUS3VAL().equals("2")){
                holder.Download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The row's URL is passed to ShowVtLetter under the key "vturl". album is
                        // final so the listener can capture it.
                        bundle.putString("vturl", album.getURL());
                        Toast.makeText(mContext, album.getURL()+"", Toast.LENGTH_SHORT).show();
                        Utils.vibrate(getActivity());
                        // Vibrates, then replaces the content of R.id.frag_container with a new
                        // ShowVtLetter, using the slide-up animation and the bundle built above.
                        Utils.switchFragmentBundleWithAnimation(R.id.frag_container, new ShowVtLetter(), getActivity(), null, Utils.AnimationType.SLIDE_UP, bundle);
                    }
                });
            }else{
                holder.Download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getActivity(), "Not Approved", Toast.LENGTH_LONG).show();
                    }
                });
            }

        }

            @Override
            public int getItemCount() {
                // One row per entry in the server's response list.
                return albumList.size();
            }

            /**
             * Shows a toast for two menu ids and returns true for them. It returns false for any
             * other item so the menu system keeps handling it.
             */
            class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

                public MyMenuItemClickListener() {
                }
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.action_add_favourite:
                            Toast.makeText(mContext, "Add to favourite", Toast.LENGTH_SHORT).show();
                            return true;
                        case R.id.action_play_next:
                            Toast.makeText(mContext, "Play next", Toast.LENGTH_SHORT).show();
                            return true;
                        default:
                    }
                    return false;
                }
            }
        }
    }
