/*
 * Fetches the list of gate pass requests from a Retrofit service, shows them in a RecyclerView,
 * and lets the user approve or decline each one or narrow the list by student name. onCreateView
 * sets up the toolbar, progress dialog and list, then initview calls getServiceResponseData, which
 * shows the dialog and enqueues getGatePass. On a status of "1" that call builds the inner
 * adapter, and from then on the SearchView callbacks drive the adapter's Filter. Each row's
 * buttons call sendingStatus, which posts the chosen action code and, once the server accepts it,
 * writes the new state into that row's model object.
 */
package com.CALVAFEN.director.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.Manage_leave;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment registers itself as the SearchView's query listener, so typing in the toolbar
 * search calls the two onQueryText methods below.
 */
public class ApproveGatePassFrag extends Fragment implements SearchView.OnQueryTextListener
{
    /**
     * Created in onCreateView before initview runs, because getServiceResponseData shows it right
     * away and would fail on a null dialog.
     */
    private ProgressDialog pDialog;
    private RecyclerView gatePassList;
    private Toolbar toolbar;
    private Context mContext;
    private SearchView.OnQueryTextListener queryTextListener;
    private SearchView searchView = null;
    /**
     * Stays null until the first fetch returns status "1"; both search callbacks check for null so
     * typing before then does nothing.
     */
    private ApproveGatePassAdapter approveGatePassAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.approve_gate_pass_frag, container, false);
        gatePassList = (RecyclerView) view.findViewById(R.id.gatePassList);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Approve GatePass");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getActivity().onBackPressed();
            }
        });
        // The dialog starts non-cancelable; initProgressDialog switches it to cancelable each time
        // it is shown.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        stopProgressDialog();
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        gatePassList.setLayoutManager(layoutManager2);
        gatePassList.setItemAnimator(new DefaultItemAnimator());
        // Without this call, onCreateOptionsMenu is never invoked and the search view never
        // appears.
        setHasOptionsMenu(true);
        // Runs last, after the list and dialog exist, because it starts the network fetch.
        initview();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        // The menu_search resource must hold an action_search item whose action view is a support
        // SearchView, or the cast on the next line fails.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint("Search GatePass");
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {

        if (approveGatePassAdapter != null)
        {
            // Returning false afterwards lets the SearchView still carry out its own default
            // submit handling.
            approveGatePassAdapter.getFilter().filter(query);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {

        if (approveGatePassAdapter != null)
        {
            // Refilters on every keystroke, so the list follows the text as it is typed; clearing
            // the field gives an empty query, which matches every row.
            approveGatePassAdapter.getFilter().filter(newText);
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId()) {
            // Consumes the search item's click because the SearchView action view handles its own
            // expansion.
            case R.id.action_search:
                return true;
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initview()
    {
        gatePassList.setLayoutManager(new LinearLayoutManager(getActivity()));
        gatePassList.setItemAnimator(new DefaultItemAnimator());
        // Called only once per view creation, so the list is fetched again only when the view is
        // recreated.
        getServiceResponseData();
    }

    private void getServiceResponseData()
    {
        initProgressDialog();
        ApiClient.getClient()
                .create(InterfaceApi.class)
                .getGatePass(ApiClient.Apikey)
                .enqueue(new Callback<Manage_leave>() {
                    @Override
                    public void onResponse(Call<Manage_leave> call, Response<Manage_leave> response)
                    {
                        // Retrofit gives a null body for non-2xx responses or an empty payload;
                        // response.message() then holds the HTTP reason phrase.
                        Manage_leave result = response.body();
                        if (result == null)
                        {
                            stopProgressDialog();
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A status of "1" marks success; the adapter wraps the response list from
                        // this result and replaces any earlier adapter.
                        if (result.getStatus().equals("1"))
                        {
                            approveGatePassAdapter = new ApproveGatePassAdapter(getActivity(), result);
                            gatePassList.setAdapter(approveGatePassAdapter);
                            stopProgressDialog();
                        }
                        else
                        {
                            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Manage_leave> call, Throwable t) {
                        // Called on network or conversion errors, when no HTTP response was
                        // parsed.
                        stopProgressDialog();
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public class ApproveGatePassAdapter extends RecyclerView.Adapter<ApproveGatePassAdapter.MyViewHOlder> implements Filterable
    {
        private Context mContext;
        /**
         * The list currently displayed; it starts as the response's own list and is replaced by
         * each filter result, so positions always index this list.
         */
        private List<Manage_leave.Response> gatePassList;
        /**
         * Null until the first filter run, which stores the full unfiltered list here so later
         * searches scan every row, not just the previous result.
         */
        public List<Manage_leave.Response> searchList;
        /**
         * The constructor parameter of the same name shadows this field, so it stays null until a
         * status update returns a body.
         */
        Manage_leave leaveListModel = null;
        Manage_leave.Response stafLeave;
        public ApproveGatePassAdapter(Context context, Manage_leave leaveListModel)
        {
            mContext = context;
            gatePassList = leaveListModel.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_gate_pass_adapter,parent,false);
            return new MyViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHOlder holder, final int position)
        {
            // position indexes the displayed list, which may be a filtered subset.
            Manage_leave.Response response = gatePassList.get(position);
            holder.personName.setText(response.getStud_name());
            holder.dateTime.setText(response.getGpass_date());
            holder.LeaveStatus.setText(response.getGpass_action());
            holder.Roll_no.setText(response.getRoll_num());
            // contains() checks substrings, so any action text with "Approved" in it shows green,
            // "Pending By HOD" shows blue, and anything else, such as "Declined", shows red.
            if (response.getGpass_action().contains("Approved"))
            {
                holder.LeaveStatus.setTextColor((Color.parseColor("#2fa881")));
            }
            else if(response.getGpass_action().contains("Pending By HOD"))
            {
                holder.LeaveStatus.setTextColor(Color.BLUE);
            }
            else
            {
                holder.LeaveStatus.setTextColor(Color.RED);
            }
            // Listeners are set again on every bind, so each one refers to the position of the row
            // it is currently bound to.
            holder.Approve.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (Utils.isConnected(getActivity()))
                    {
                        // Updated before the server answers; the model changes only once the server
                        // grants it, so until then a rebind shows getGpass_action() again.
                        holder.LeaveStatus.setText("Approve");
                        holder.LeaveStatus.setTextColor((Color.parseColor("#2fa881")));
                        // Action code "2" marks approval, and sendingStatus maps it to "Approved"
                        // on success.
                        sendingStatus(position, "2");
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.decline.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (Utils.isConnected(getActivity()))
                    {
                        // Provisional text, like the approve branch; the model is updated only
                        // after the server answers.
                        holder.LeaveStatus.setText("Decline");
                        holder.LeaveStatus.setTextColor(Color.RED);
                        // Action code "3" marks decline, and sendingStatus maps it to "Declined"
                        // on success.
                        sendingStatus(position, "3");
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the displayed list, so after filtering only the matching rows are laid out.
            return gatePassList.size();
        }

        public class MyViewHOlder extends RecyclerView.ViewHolder
        {
            /**
             * Approve and decline are plain TextViews that act as buttons through the click
             * listeners set in onBindViewHolder.
             */
            private TextView personName,dateTime,LeaveStatus,Approve,decline, Roll_no;

            public MyViewHOlder(View itemView) {
                super(itemView);
                personName = (TextView) itemView.findViewById(R.id.personName);
                dateTime = (TextView) itemView.findViewById(R.id.dateTime);
                LeaveStatus = (TextView) itemView.findViewById(R.id.LeaveStatus);
                Approve = (TextView) itemView.findViewById(R.id.Approve);
                decline = (TextView) itemView.findViewById(R.id.decline);
                Roll_no = (TextView) itemView.findViewById(R.id.Roll_no);
            }
        }

        // actionStatus: "2" approves the gate pass, "3" declines it
        void sendingStatus(int position, String actionStatus)
        {
            // Looks up the row in the displayed list at the moment of the click, before the
            // request is sent.
            stafLeave = gatePassList.get(position);
            // A final local copy lets the callback update this exact row even if another click
            // reassigns stafLeave before the response arrives.
            final Manage_leave.Response row = stafLeave;
            ApiClient.getClient()
                    .create(InterfaceApi.class)
                    .sendStatusForGatePass(ApiClient.Apikey,stafLeave.getGpass_id(), actionStatus)
                    .enqueue(new Callback<Manage_leave>()
                    {
                        @Override
                        public void onResponse(Call<Manage_leave> call, Response<Manage_leave> response)
                        {
                            leaveListModel = response.body();
                            if (leaveListModel == null)
                            {
                                Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                                // Rebinding every row replaces the provisional "Approve"/"Decline"
                                // text with the model's unchanged getGpass_action value.
                                notifyDataSetChanged();
                            }
                            else if (leaveListModel.getStatus().equals("1"))
                            {
                                // For example, code "2" stores "Approved", so the next bind shows
                                // that text in green. The filtered and full lists hold the same
                                // row objects, so the change survives later searches.
                                row.setGpass_action(actionStatus.equals("2") ? "Approved" : "Declined");
                                Toast.makeText(mContext,"Status uploaded",Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // The server rejected the action, so the row's model keeps its
                                // previous action value.
                                Toast.makeText(mContext, leaveListModel.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Manage_leave> call, Throwable t) {

                            System.out.println("ddddddddd"+t.toString());
                            Toast.makeText(mContext, "Please check internet connection", Toast.LENGTH_SHORT).show();
                            // Rebinds all rows so the provisional text reverts to the model's
                            // stored state.
                            notifyDataSetChanged();
                        }
                    });
        }

        @Override
        public long getItemId(int position) {
            // After a search, the id is the row's index in the full list. For example, if the only
            // match is the third full-list item, displayed position 0 returns id 2; an item not
            // found there would give -1.
            if (searchList != null) {
                return searchList.indexOf(gatePassList.get(position));
            }
            return position;
        }

        @Override
        public Filter getFilter()
        {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    final FilterResults oReturn = new FilterResults();
                    final ArrayList<Manage_leave.Response> results = new ArrayList<Manage_leave.Response>();
                    // The first filter run captures the full list before gatePassList is replaced
                    // by any result.
                    if (searchList == null)
                        searchList = gatePassList;
                    // A null constraint leaves oReturn.values null; only a non-null query builds a
                    // result list.
                    if (constraint != null) {
                        if (searchList != null && searchList.size() > 0) {
                            for (final Manage_leave.Response g : searchList) {
                                // Matching ignores case: query "yz" lowercases to "yz" and matches
                                // a student name "XYZ" through its lowercase form "xyz".
                                if (g.getStud_name().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getStud_name().toUpperCase().contains(constraint.toString().toUpperCase()))
                                    results.add(g);
                            }
                        }
                        // An empty query matches every name, since contains("") is always true,
                        // which restores the full list.
                        oReturn.values = results;
                    }
                    return oReturn;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Swaps the displayed list for the filter output; the positions used by later
                    // clicks refer to this new list.
                    gatePassList = (ArrayList<Manage_leave.Response>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
    }

    private void initProgressDialog()
    {
        // The isShowing check keeps a second call from showing the same dialog twice.
        if (!pDialog.isShowing())
        {
            pDialog.show();
        }
        // Once shown, the dialog can be dismissed with the back key, so the user can leave a slow
        // load.
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog()
    {
        // The isShowing check lets this be called when nothing is visible, as onCreateView and the
        // null-body branch do.
        if (pDialog.isShowing())
        {
            pDialog.dismiss();
        }
    }
}
