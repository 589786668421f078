/*
 * Searches the library catalogue by the text the user types. Pressing enter or D-pad centre in the
 * field, or tapping the button, runs the same check: non-empty text starts a search, and empty
 * text shows a hint toast. Each search shows the progress dialog and enqueues a Retrofit request
 * with the text. The callback then stores the response in searchbooklist and installs a new
 * adapter built from it. The list starts empty, because initview only configures layout and
 * nothing is fetched until the first search.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.SearchBookModel;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchLibBook extends Fragment {


    /**
     * Created in onCreateView and shown at the start of each search, so the helpers always find
     * it.
     */
    private ProgressDialog pDialog;
    RecyclerView recyclerView;
    TextView total_book_issue;
    int tootal_book = 0;
    String lecture_value;
    String section_value;
    String date;
    String lecture_id;
    String year;
    String lecture_year;
    String cource;
    EditText search;
    Button search_btn;
    String search_value;
    /**
     * Holds the most recent search response. It starts as an empty model so the field is never
     * null before the first search.
     */
    SearchBookModel searchbooklist;
    AutoCompleteTextView autoCompleteTextView;

    public SearchLibBook() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_search_recy, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.opd_ipd_recyclerview);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The toolbar must become the action bar before getSupportActionBar is used for the up
        // arrow.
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

        search = (EditText) view.findViewById(R.id.searchbook);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled, so one press starts one search instead of a
                // second one on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            // The check is on raw length, so text made only of spaces still starts
                            // a search.
                            if (search.getText().toString().length() > 0) {
                                getServiceResponseData(search.getText().toString());
                            } else {
                                Toast.makeText(getActivity(), "type title name and search", Toast.LENGTH_LONG).show();
                            }
                            // Consuming enter keeps the field from handling it itself. Other keys
                            // return false below, so normal typing still works.
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        search_btn = (Button) view.findViewById(R.id.searchbook_btn);

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the key listener: for example, "" gives the hint toast and "java"
                // starts a search for "java".
                if (search.getText().toString().length() > 0) {
                    getServiceResponseData(search.getText().toString());
                } else {
                    Toast.makeText(getActivity(), "type title name and search", Toast.LENGTH_LONG).show();
                }
            }
        });

        searchbooklist = new SearchBookModel();
        // Lets the fragment take part in the options menu; no menu handling is defined in this
        // class.
        setHasOptionsMenu(true);
        toolbar.setTitle("Library");
        initview();

        return view;
    }

    /**
     * Unlike the other list screens, this one makes no request here. Rows appear only after a
     * search.
     */
    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData(String searchValue) {
        // Shown at the start of every search, so repeated searches each show the dialog until
        // their own response arrives.
        initProgressDialog();
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);

        // Only the API key and the typed text are sent. Enqueue returns at once, and the callback
        // runs later on the main thread.
        Call<SearchBookModel> call = apiService.getSearchBook(ApiClient.Apikey, searchValue);
        call.enqueue(new Callback<SearchBookModel>() {
            @Override
            public void onResponse(Call<SearchBookModel> call, Response<SearchBookModel> response) {
                // A missing body dismisses the dialog with no message and leaves the previous
                // results on screen.
                if (response.body() == null) {
                    stopProgressDialog();
                    return;
                }
                // Stored before the status check, so the field always holds the latest non-empty
                // response whatever its status.
                searchbooklist = response.body();
                if (searchbooklist.getStatus().equals("1")) {
                    stopProgressDialog();
                    Leave_adapter mAdapter = new Leave_adapter(getActivity(), searchbooklist);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    // Even when the status is not "1", the list is rebuilt from this response, so
                    // the earlier results are replaced before the server's message is shown.
                    Leave_adapter mAdapter = new Leave_adapter(getActivity(), searchbooklist);
                    recyclerView.setAdapter(mAdapter);
                    stopProgressDialog();
                    Toast.makeText(getActivity(), searchbooklist.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchBookModel> call, Throwable t) {
                // A network failure only closes the dialog. The user sees no message, and the old
                // results stay.
                stopProgressDialog();
            }
        });
        Log.d("success", "data response");

    }


    private void stopProgressDialog() {
        // Repeated calls do nothing once the dialog is hidden.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Turns one search response into rows. The list is read once, when the adapter is built for
     * that response.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private Context mContext;
        private List<SearchBookModel.Response> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Only the six catalogue fields found in the constructor are used. The others are
             * never assigned.
             */
            public TextView basic_pay, prof_tex, ref_amt, net_pay, total_earning, total_deduction, tds, security, adv, esic, absnt_fine, pf, sal_month, booktitle, author, publisher, qty, issue, available;
            public ImageView thumbnail, overflow, more_details, less_details;
            public LinearLayout more_detail_layout;

            public MyViewHolder(View view) {
                super(view);

                booktitle = (TextView) view.findViewById(R.id.search_book_title);
                author = (TextView) view.findViewById(R.id.search_book_author);
                publisher = (TextView) view.findViewById(R.id.search_book_publisher);
                qty = (TextView) view.findViewById(R.id.search_book_qty);
                issue = (TextView) view.findViewById(R.id.search_book_issue);
                available = (TextView) view.findViewById(R.id.search_book_ava);

            }
        }


        public Leave_adapter(Context mContext, SearchBookModel attandacelist) {
            this.mContext = mContext;
            this.albumList = attandacelist.getResponse();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lib_search_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            SearchBookModel.Response model = albumList.get(position);

            // Each bind overwrites all six fields, so recycled rows never show values from an
            // earlier book.
            holder.booktitle.setText(model.getBOOKTITLE());
            holder.author.setText(model.getBOOKAUTHOR());
            holder.publisher.setText(model.getBOOKPUBLISHER());
            // The quantity, issued and stored counts are shown exactly as the response gives them;
            // nothing is computed here.
            holder.qty.setText(model.getQTY());
            holder.issue.setText(model.getBOOKISSUED());
            holder.available.setText(model.getBOOKSTORED());

        }

        @Override
        public int getItemCount() {
            // The row count always matches the size of the list from the response this adapter was
            // built with.
            return albumList.size();
        }
    }


}
