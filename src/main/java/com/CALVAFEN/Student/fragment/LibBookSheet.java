/*
 * Lists the library books issued to the logged-in student. onCreateView sets up the toolbar,
 * creates a progress dialog and finds the count header, then calls initview. initview configures
 * the list, shows the dialog and starts an asynchronous Retrofit request keyed by
 * MainActivity.user_main_id and the role string "Student". The callback always dismisses the
 * dialog, then either installs the inner adapter or toasts the server's message. The adapter's
 * constructor also writes the row count into the header. One options-menu item replaces this
 * screen with the book search screen.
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.IssueBookModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibBookSheet extends Fragment {

    RecyclerView recyclerView;

    /**
     * Header that shows how many books are issued. It is written from the adapter constructor, so
     * it must be found before the request is started.
     */
    TextView total_book_issue;

    int tootal_book = 0;

    String lecture_value;

    String section_value;

    String branch;

    String date;

    String lecture_id;

    String year;

    String lecture_year;

    String cource;

    /**
     * Shared by the show and stop helpers. It is created in onCreateView before initview runs, so
     * neither helper sees null.
     */
    private ProgressDialog pDialog;


    public LibBookSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_recy, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.opd_ipd_recyclerview);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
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

        // The dialog starts non-cancelable, but initProgressDialog makes it cancelable once shown,
        // so the user can dismiss it while the request is pending.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
        // Looked up before initview on the next lines, because the request it starts fills this
        // view through the adapter.
        total_book_issue = (TextView) view.findViewById(R.id.total_book_issue);
        toolbar.setTitle("Library");
        initview();

        return view;
    }

    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that content changes do not resize the list itself, so it can skip a
        // full layout pass.
        recyclerView.setHasFixedSize(true);
        initProgressDialog();
        getServiceResponseData();
    }

    private void initProgressDialog() {
        // The guard stops show from being called on a dialog that is already on screen.
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {

        // A new service proxy is created from the shared client for every request.
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);

        // The Apikey and user id are static values read when the call is built. Enqueueing returns
        // at once, and the callbacks run later on the main thread.
        Call<IssueBookModel> call = apiService.getIssueBook(ApiClient.Apikey, MainActivity.user_main_id, "Student");
        call.enqueue(new Callback<IssueBookModel>() {
            @Override
            public void onResponse(Call<IssueBookModel> call, Response<IssueBookModel> response) {
                IssueBookModel stucattandance = response.body();
                // A missing body, such as from a non-2xx response, only dismisses the dialog. No
                // message is shown, and the list keeps any adapter it already had.
                if (stucattandance == null) {
                    stopProgressDialog();
                    return;
                }
                // Status "1" counts as success. Any other value shows the server's message instead
                // of rows.
                if (stucattandance.getStatus().equals("1")) {
                    stopProgressDialog();
                    // Building the adapter also updates the issued-count header, so the count and
                    // the list always come from the same response.
                    Leave_adapter mAdapter = new Leave_adapter(getActivity(), stucattandance);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), stucattandance.getMessage().toString(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<IssueBookModel> call, Throwable t) {
                stopProgressDialog();
                // The fragment may already be detached when the failure arrives, and getActivity
                // then gives no context for the toast.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load issued books", Toast.LENGTH_SHORT).show();
                }


            }
        });
        // This runs right after enqueue, before any response arrives, so it does not mean the data
        // has loaded.
        Log.d("success", "data response");

    }


    private void stopProgressDialog() {
        // Dismissing only when the dialog is showing means repeated calls from several callback
        // paths do nothing extra.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Binds each issued-book record to one row and reports how many records there are.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private Context mContext;
        private List<IssueBookModel.Response> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Only four of these holder fields are looked up and bound. The rest stay null.
             */
            public TextView accession_no, prof_tex, book_name, net_pay, total_earning, total_deduction, tds, security, adv, esic, absnt_fine, status, issue_date;
            public ImageView thumbnail, overflow, more_details, less_details;
            public LinearLayout more_detail_layout;

            public MyViewHolder(View view) {
                super(view);

                issue_date = (TextView) view.findViewById(R.id.stu_noticfe_subject);
                accession_no = (TextView) view.findViewById(R.id.salary_basic_pay);
                book_name = (TextView) view.findViewById(R.id.salary_refmnt_amt);
                status = (TextView) view.findViewById(R.id.salary_pf);


            }
        }


        public Leave_adapter(Context mContext, IssueBookModel attandacelist) {
            this.mContext = mContext;
            this.albumList = attandacelist.getResponse();
            // The count is written with a leading space; for example, three records show " 3".
            total_book_issue.setText(" " + albumList.size());
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lib_book_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            IssueBookModel.Response model = albumList.get(position);
            holder.accession_no.setText(model.getACCESSIONNO());
            holder.book_name.setText(model.getBOOKNAME());
            holder.status.setText(model.getSTATUS());
            holder.issue_date.setText(model.getISSUEDATE());

            // Status colours: "Returned" is red, "Issued" is green (#009933), and any other text
            // is blue. Each case sets a colour, so a recycled row never keeps the colour of its
            // previous record.
            if (model.getSTATUS().equals("Returned")) {
                holder.status.setTextColor(Color.RED);
            } else if (model.getSTATUS().equals("Issued")) {
                holder.status.setTextColor(Color.parseColor("#009933"));
            } else {
                holder.status.setTextColor(Color.BLUE);
            }

        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Vibrates, then slides the search screen up into frag_container. Returning true marks
            // the item as handled.
            case R.id.action_list:
                Utils.vibrate(getActivity());
                Utils.switchFragmentWithAnimation(R.id.frag_container,
                        new SearchLibBook(), getActivity(),
                        null, Utils.AnimationType.SLIDE_UP);
                return true;

            default:

                break;
        }
        // Other items, including the home button, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
