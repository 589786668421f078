/*
 * Shows the compensatory requests the server returns for a month, year, type and status passed in
 * the fragment arguments, and lets the user approve or decline each one. onCreateView sets up the
 * toolbar and list, reads the arguments and calls getServiceResponseData, whose callback builds a
 * fresh ApproveLeaveAdapter from the reply. A swipe to refresh repeats that call with the same
 * stored values. The OnQueryTextListener callbacks pass text to the adapter's Filter, which
 * narrows rows by employee info. Row buttons change the status text at once and send the decision
 * through send.
 */
package com.CALVAFEN.director.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.CompensatoryReqModel;
import com.CALVAFEN.director.model.LeaveModel;
import com.CALVAFEN.director.model.Models;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchedCompensatoryFragment extends Fragment implements SearchView.OnQueryTextListener{
  RecyclerView leaveRV;
  ApproveLeaveAdapter approveLeaveAdapter;
  protected List<LeaveModel.Response> leaveList;
  /**
   * month, year, type and status keep the argument values so that a swipe refresh requests the
   * same set again.
   */
  String month = "", year = "", type = "", status = "", names = "";
  private ArrayList<LeaveModel.Response> mOriginalValues;
  protected Toolbar toolbar;
  private ProgressDialog pDialog;
  private SearchView searchView;
  SwipeRefreshLayout swipeRefreshLayout;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.leave_summary_layout, container, false);
    leaveRV = (RecyclerView) view.findViewById(R.id.leaveRV);

    leaveList = new ArrayList<>();

    toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    toolbar.setTitle("Compensatory Request");
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(toolbar);
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationIcon(R.drawable.back);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        getActivity().onBackPressed();
      }
    });
    LinearLayoutManager mLayoutManager;
    mLayoutManager = new LinearLayoutManager(getActivity());
    leaveRV.setLayoutManager(mLayoutManager);
    leaveRV.setItemAnimator(new DefaultItemAnimator());
    // The dialog starts non-cancelable, but initProgressDialog makes it cancelable each time it is
    // shown.
    pDialog = new ProgressDialog(getActivity());
    pDialog.setCancelable(false);
    initview();
    // An arguments bundle is required here, since getString is called on it directly; a missing
    // key gives null, which is passed on to the request as is.
    Bundle bundle = getArguments();
    month = bundle.getString("Month");
    year = bundle.getString("Year");
    status = bundle.getString("Status");
    type = bundle.getString("Type");
    getServiceResponseData(month, year, type, status);
    swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // refreshList clears the spinner straight away, so the progress dialog from
        // getServiceResponseData is what shows the load in progress.
        swipeRefreshLayout.setRefreshing(true);
// Fetching data from server
        refreshList();
      }

      private void refreshList() {

        swipeRefreshLayout.setRefreshing(false);
        getServiceResponseData(month, year, type, status);
      }
    });
    // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
    setHasOptionsMenu(true);
    return view;

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if(id == R.id.action_list){
      Utils.vibrate(getActivity());
      Utils.switchFragmentWithAnimation(R.id.frag_container, new SearchingCompensatoryFragment(), getActivity(), null,
              Utils.AnimationType.SLIDE_UP);
      return true;
    }
    // Any other item, such as home, falls through to the superclass.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Inflate the menu to use in the action bar
    inflater.inflate(R.menu.search_list, menu);
    super.onCreateOptionsMenu(menu,inflater);
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    approveLeaveAdapter.getFilter().filter(query); // Filter recycler view when query submitted
    // Returning false leaves the SearchView's own handling of the submit in place.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    approveLeaveAdapter.getFilter().filter(newText); //Filter recycler view when text is changed
    return false;

  }

  /**
   * At this point the dialog has not been shown, so the dismiss call does nothing; the layout
   * manager and animator set here replace the ones set just before.
   */
  private void initview() {
    stopProgressDialog();
    leaveRV.setLayoutManager(new LinearLayoutManager(getActivity()));
    leaveRV.setItemAnimator(new DefaultItemAnimator());
  }

  /**
   * The isShowing guard keeps an overlapping load from calling show twice; making it cancelable
   * lets the user close a slow load.
   */
  private void initProgressDialog() {
    if(!pDialog.isShowing()) {
      pDialog.show();
    }
    pDialog.setCancelable(true);
  }

  /**
   * The isShowing guard lets every callback path call this without knowing whether the dialog was
   * shown.
   */
  private void stopProgressDialog() {
    if(pDialog.isShowing()) {
      pDialog.dismiss();
    }
  }

  /**
   * The request carries the API key plus the four filter values; enqueue runs it off the main
   * thread and Retrofit on Android delivers both callbacks on the main thread.
   */
  private void getServiceResponseData(String Month,String year, String type, String status) {
    initProgressDialog();
    ApiClient.getClient().create(InterfaceApi.class).getCompensatoryRequests(ApiClient.Apikey,Month,year,type,status).enqueue(new Callback<CompensatoryReqModel>() {
      @Override
      public void onResponse(Call<CompensatoryReqModel> call, Response<CompensatoryReqModel> response) {
        CompensatoryReqModel statusCode = response.body();
        // A new adapter is built on every successful load, so a refresh also drops any active
        // search. The dialog is dismissed on every path.
        if(statusCode != null && statusCode.getStatus().equals("1")) {
          approveLeaveAdapter = new ApproveLeaveAdapter(getActivity(),statusCode);
          leaveRV.setAdapter(approveLeaveAdapter);
          stopProgressDialog();

        } else {
          stopProgressDialog();
          // The fragment may be detached when the reply arrives, and the toast needs a context.
          if (getActivity() != null)
            Toast.makeText(getActivity(), "No requests to show", Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onFailure(Call<CompensatoryReqModel> call, Throwable t) {
        stopProgressDialog();
        if (getActivity() != null)
          Toast.makeText(getActivity(), "Unable to load requests, please try again", Toast.LENGTH_SHORT).show();
      }
    });

  }

  /**
   * staffLeaveList is what the rows show; searchList keeps the full list from the first filter run
   * on, so each new query filters the full set rather than the last matches.
   */
  public class ApproveLeaveAdapter extends RecyclerView.Adapter<ApproveLeaveAdapter.MyViewHOlder>{
    protected Context mContext;
    private List<CompensatoryReqModel.Response> staffLeaveList;
    public List<CompensatoryReqModel.Response> searchList;
    String remarkText = "";
    LeaveModel leaveListModel = null;

    public ApproveLeaveAdapter(Context mContext, CompensatoryReqModel body) {
      this.mContext = mContext;
      this.staffLeaveList = body.getResponse();
    }

    @Override
    public ApproveLeaveAdapter.MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.compensantoer_adapter_layout, parent, false);

      return new ApproveLeaveAdapter.MyViewHOlder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHOlder holder, final int position) {
      // position indexes staffLeaveList, which after a search holds only the matches.
      final CompensatoryReqModel.Response response = staffLeaveList.get(position);
      holder.personName.setText(response.getEmp_info());
      holder.DateOfLeave.setText(response.getCompe_date());
      holder.LeaveStatus.setText(response.getCompensatory_status());
      holder.NoOfDays.setText(response.getCompensatory_days());
      holder.IN_OUT_TIME.setText(response.getInouttime());
      holder.ReasonOfLeave.setText(response.getCompensatory_resan());

      System.out.println("@@@"+response.getEmp_info());
      // Colour follows a substring test in this order: text containing APPROVED is green
      // (#2fa881), else text containing DECLINED is red, and any other text is blue.
      if(response.getCompensatory_status().contains("APPROVED")){
        holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
      }else if(response.getCompensatory_status().contains("DECLINED")){
        holder.LeaveStatus.setTextColor(Color.RED);
      }else{
        holder.LeaveStatus.setTextColor(Color.BLUE);
      }


      holder.Approve.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Connectivity is checked before the row changes, so offline the row keeps its status
          // and only the toast shows.
          if(Utils.isConnected(getActivity())) {
            // The row shows the decision at once; the server's reply is toasted. When the row is
            // bound again, the status from the server response is shown.
            holder.LeaveStatus.setText("APPROVED");
            holder.LeaveStatus.setTextColor(Color.parseColor("#2fa881"));
            // response is the item captured at bind time, so its compensatory id is the one sent
            // even if the list is filtered afterwards.
            send(ApiClient.getClient().create(InterfaceApi.class).getApprove(ApiClient.Apikey, response.getCompensatory_id()));
          }else{
            Toast.makeText(getActivity(),"Please check internet connection",Toast.LENGTH_SHORT).show();

          }
        }
      });
      holder.decline.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(Utils.isConnected(getActivity())) {
            holder.LeaveStatus.setText("DECLINED");
            holder.LeaveStatus.setTextColor(Color.RED);
            send(ApiClient.getClient().create(InterfaceApi.class).getDecline(ApiClient.Apikey, response.getCompensatory_id()));
          }else{
            Toast.makeText(getActivity(),"Please check internet connection",Toast.LENGTH_SHORT).show();

          }

        }
      });
    }

    /**
     * Sends a decision (approveCompensatory / declineCompensatory) and toasts the server's message.
     * A failed request or a reply without a body rebinds the rows, showing the stored status again.
     */
    void send(Call<Models> call) {
      call.enqueue(new Callback<Models>() {
        @Override
        public void onResponse(Call<Models> call, Response<Models> response) {
          if (response.body() == null) {
            // The model was never changed by the click, so rebinding brings back its stored status
            // and undoes the text set in the click handler.
            notifyDataSetChanged();
            Toast.makeText(mContext, "Request failed, please try again", Toast.LENGTH_SHORT).show();
            return;
          }
          Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(Call<Models> call, Throwable t) {
          notifyDataSetChanged();
          Toast.makeText(mContext, "Request failed, please try again", Toast.LENGTH_SHORT).show();
        }
      });
    }

    @Override
    public long getItemId(int position) {
      //Stable ID for the searchList items
      if(searchList!=null)
      {
        // During a search the id is the item's index in the full list, so a row keeps its id
        // across filters; for example, the third item of the full list shown at position 0 still
        // gets id 2. Before any search the id is just the position.
        return searchList.indexOf(staffLeaveList.get(position));
      }
      else
      {
        return position;
      }
    }


    /**
     * A new Filter is built on each call; android.widget.Filter runs performFiltering on a worker
     * thread and publishResults on the UI thread.
     */
    public Filter getFilter() {

      Filter filter = new Filter() {
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
          staffLeaveList = (ArrayList<CompensatoryReqModel.Response>)results.values; //Fills the dataset with search matches
          notifyDataSetChanged();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
          FilterResults results = new FilterResults();
          ArrayList<CompensatoryReqModel.Response> filteredArrayNames = new ArrayList<>();

          // perform your search here using the searchConstraint String.
          filteredArrayNames = new ArrayList<>();
          // The first run saves the full list; publishResults then swaps staffLeaveList for the
          // matches, so searchList remains the source.
          if (searchList == null) {
            searchList = staffLeaveList; //saves the original data in searchList
          }
          if (constraint != null){ //If the search bar is not empty
              if (searchList != null && searchList.size() > 0) {//If search list is not empty

                for (CompensatoryReqModel.Response g : searchList) { //Runs through each item

                  // The lower-case test makes the match case-insensitive: query "ab" matches
                  // employee info "ABC". An empty query matches every item, which brings the full
                  // list back.
                  if (g.getEmp_info().toLowerCase().contains(constraint.toString().toLowerCase())||g.getEmp_info().toUpperCase().contains(constraint.toString())) //If item matches search filter
                  {

                    filteredArrayNames.add(g); //Add it to the list
                  }
                }
              }
              results.values = filteredArrayNames; //results holds the search matches
            }

          return results; //Returns the search results
        }
      };
      return filter;
    }

    @Override
    public int getItemCount() {
      // The count follows the current staffLeaveList, so it drops to the number of matches during
      // a search.
      return staffLeaveList.size();
    }

    /**
     * Approve and decline are plain TextViews that act as buttons through the click listeners set
     * in onBindViewHolder.
     */
    public class MyViewHOlder extends RecyclerView.ViewHolder {
      private TextView personName, DateOfLeave, NoOfDays, IN_OUT_TIME, ReasonOfLeave, LeaveStatus, Approve,decline;

      public MyViewHOlder(View itemView) {
        super(itemView);
        personName = (TextView) itemView.findViewById(R.id.personName);
        DateOfLeave = (TextView) itemView.findViewById(R.id.DateOfLeave);
        NoOfDays = (TextView) itemView.findViewById(R.id.NoOfDays);
        IN_OUT_TIME = (TextView) itemView.findViewById(R.id.IN_OUT_TIME);
        ReasonOfLeave = (TextView) itemView.findViewById(R.id.ReasonOfLeave);
        LeaveStatus = (TextView) itemView.findViewById(R.id.LeaveStatus);
        Approve = (TextView) itemView.findViewById(R.id.Approve);
        decline = (TextView) itemView.findViewById(R.id.decline);
      }
    }

  }
}
