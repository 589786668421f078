/*
 * Lists the student's fee transactions. onCreateView sets up the toolbar, keeps the soft keyboard
 * hidden and prepares the RecyclerView; initview then shows the progress dialog and enqueues
 * getStuFeeList for the student id in MainActivity.user_main_id. When a response body arrives, it
 * is wrapped in the inner Leave_adapter, which binds the receipt number, payment mode, transaction
 * date and amount of each entry to one row. An options menu adds a receipt item that switches to
 * StuSemesterFeeStruc. The fragment, the Retrofit callback and the adapter share the pDialog and
 * recyclerView fields.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.stuFeeModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The RecyclerView is filled only after the asynchronous fee request returns; until then it has no
 * adapter.
 */
public class StuFeeStruc extends Fragment {
    RecyclerView recyclerView;
    Button add_rx, send;
    EditText subject, description;
    private ProgressDialog pDialog;

    public StuFeeStruc() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.ste_fee_structure, container, false);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Fee Transaction");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Created before initview, which shows it at once through initProgressDialog.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        recyclerView = rootView.findViewById(R.id.recy_stu_leave);
        // Stops the list from taking part in nested scrolling with an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        stopProgressDialog();
        initview();
        // Without this call the fragment's onCreateOptionsMenu is never invoked, and the receipt
        // item does not appear.
        setHasOptionsMenu(true);
        return rootView;
    }

    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Here the dialog is shown in initview, before the request is built;
        // getServiceResponseData itself does not show it.
        initProgressDialog();
        getServiceResponseData();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_fees, menu);
        super.onCreateOptionsMenu(menu,inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the receipt item is handled here; every other id is passed on to the superclass.
        switch (item.getItemId()){
            case R.id.receipt:
                Utils.vibrate(getActivity());
                // The host activity must be a StudantMainClass because of this cast; the new
                // fragment replaces the content of R.id.frag_container with a slide-up animation.
                Utils.switchFragmentWithAnimation(R.id.frag_container, new StuSemesterFeeStruc(),
                        (StudantMainClass) getActivity(), null, Utils.AnimationType.SLIDE_UP);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);

        Call<stuFeeModel> call = apiService.getStuFeeList(ApiClient.Apikey, MainActivity.user_main_id);
        call.enqueue(new Callback<stuFeeModel>() {
            @Override
            public void onResponse(Call<stuFeeModel> call, Response<stuFeeModel> response) {
                stuFeeModel data = response.body();
                // The dialog is dismissed before the null check, so it also closes for a response
                // without a body, which leaves the list as it was.
                stopProgressDialog();
                if (data == null)
                    return;
                // Each response builds a new adapter that replaces any earlier one, so the rows
                // always match the latest list.
                Leave_adapter adapter = new Leave_adapter(getActivity(), data);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<stuFeeModel> call, Throwable t) {
                // On a network or parsing failure the dialog is closed, and a toast is shown only
                // while the fragment is still attached.
                stopProgressDialog();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load fee transactions", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void stopProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * Binds one row per entry of the response list taken from stuFeeModel; the row count is the
     * size of that list.
     */
    public class Leave_adapter extends RecyclerView.Adapter<Leave_adapter.MyViewHolder> {

        private Context mContext;
        private List<stuFeeModel.Response> albumList;

        /**
         * Caches the four TextViews that onBindViewHolder fills, so findViewById runs once per
         * inflated row and not on every bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView  contact, date, token,tran_date,payment_mode,receiptno,paid_fee;

            public ImageView thumbnail, overflow, more_details, less_details;
            public LinearLayout more_detail_layout;

            public MyViewHolder(View view) {
                super(view);
                receiptno =view.findViewById(R.id.stu_fee_reciptno);
                tran_date =view.findViewById(R.id.stu_fee_tran);
                payment_mode =view.findViewById(R.id.stu_fee_paymentmode);
                paid_fee =view.findViewById(R.id.stu_fee_paid_fee);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }


        public Leave_adapter(Context mContext, stuFeeModel albumList) {
            this.mContext = mContext;
            // Keeps the list returned by getResponse; getItemCount calls size on it, so that list
            // has to be non-null when the adapter is used.
            this.albumList = albumList.getResponse();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fees_single_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // The adapter position indexes albumList directly; for example, position 0 shows the
            // first transaction returned by the server.
            stuFeeModel.Response album = albumList.get(position);
            holder.receiptno.setText(album.getRECEIPT());
            holder.payment_mode.setText(album.getPAYMENTMODE());
            holder.tran_date.setText(album.getTRANDATE());
            holder.paid_fee.setText(album.getAMOUNT());
        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }

        /**
         * Click listener for popup menu items
         */
        class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

            public MyMenuItemClickListener() {
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Two item ids each show a toast and return true to consume the click; any other
                // id returns false, so the event goes to other handlers.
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
