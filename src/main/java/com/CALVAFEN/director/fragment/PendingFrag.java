/*
 * Shows pending items fetched from the getManageLeaveL endpoint, one expandable row per entry.
 * onCreateView sets up the toolbar and RecyclerView, then initview starts the request. When the
 * response status is "1", a new PendingAdapter is built from the response and attached. Any other
 * status shows the server message, and a network failure leaves the screen unchanged.
 */
package com.CALVAFEN.director.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.director.model.Manage_leave;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingFrag extends Fragment {

    private RecyclerView pendingRv;
    /**
     * Stays null until the first successful response, so the list starts empty.
     */
    private PendingAdapter pendingAdapter;
    ProgressDialog pDialog;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pending_layout, container, false);
        pendingRv =  view.findViewById(R.id.pendingRv);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Pending");
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        pendingRv.setLayoutManager(layoutManager);
        pendingRv.setItemAnimator(new DefaultItemAnimator());
        // A null adapter is accepted here; the RecyclerView shows no rows until the response
        // callback attaches the real one.
        pendingRv.setAdapter(pendingAdapter);
        initview();

        return view;
    }

    /**
     * Sets the layout manager and animator again, then starts the network request.
     */
    private void initview() {
        pendingRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingRv.setItemAnimator(new DefaultItemAnimator());
        getServiceResponseData();
    }

    private void getServiceResponseData() {
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<Manage_leave> responseCall = apiService.getManageLeaveL(ApiClient.Apikey);
        responseCall.enqueue(new Callback<Manage_leave>() {
            @Override
            public void onResponse(Call<Manage_leave> call, Response<Manage_leave> response) {
                Manage_leave jsonResponse = response.body();
                // The fragment may be detached by the time the response arrives. getActivity() is
                // then null, and the callback stops before touching views or showing a Toast.
                if (getActivity() == null || jsonResponse == null) {
                    return;
                }
                // Status "1" marks a successful load; any other status keeps the current adapter
                // and shows the server's message instead.
                if (jsonResponse.getStatus().equals("1")) {

                    pendingAdapter = new PendingAdapter(getActivity(), jsonResponse);
                    pendingRv.setAdapter(pendingAdapter);
                } else {
                    Toast.makeText(getActivity(), jsonResponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Manage_leave> call, Throwable t) {

            }


        });
    }

    /**
     * Adapter over the response list of one Manage_leave result. The field refers to the list that
     * getResponse returns, and its size is the row count.
     */
    public class PendingAdapter extends RecyclerView.Adapter<PendingAdapter.MyViewHOlder> {
        private List<Manage_leave.Response> pendingList;
        private Context mContext;

        public class MyViewHOlder extends RecyclerView.ViewHolder {
            TextView personName,dateTime,groupInfo,NatureType,Mode,Firm,Amt,Voucher,ViewFile,Approve,discuss,hold,decline;
            private ImageView dropDown,minimize;
            private LinearLayout dropDownLayout, HiddenLayout;
            public MyViewHOlder(View itemView) {
                super(itemView);

                // Only the expand and collapse views are looked up, and onBindViewHolder uses just
                // these four.
                dropDown =  itemView.findViewById(R.id.dropDown);
                HiddenLayout =  itemView.findViewById(R.id.HiddenLayout);
                dropDownLayout =  itemView.findViewById(R.id.dropDownLayout);
                minimize =  itemView.findViewById(R.id.minimize);
            }
        }

        public PendingAdapter(Context mContext, Manage_leave jsonResponse) {
            this.mContext = mContext;
            this.pendingList = jsonResponse.getResponse();
        }

        @Override
        public MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_pending_layout, parent, false);

            return new MyViewHOlder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHOlder holder, int position) {
            // Every bind resets the row to collapsed, because a recycled holder may still show an
            // earlier row's expanded state. As a result, expansion is not kept when rows scroll
            // out and back.
            holder.HiddenLayout.setVisibility(View.GONE);
            holder.minimize.setVisibility(View.GONE);
            holder.dropDown.setVisibility(View.VISIBLE);

            // Expanding shows the hidden section and swaps the drop-down icon for the minimize
            // icon; the minimize listener reverses all three changes.
            holder.dropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.HiddenLayout.setVisibility(View.VISIBLE);
                    holder.minimize.setVisibility(View.VISIBLE);
                    holder.dropDown.setVisibility(View.GONE);
                }
            });

            holder.minimize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.HiddenLayout.setVisibility(View.GONE);
                    holder.minimize.setVisibility(View.GONE);
                    holder.dropDown.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return pendingList.size();
        }
    }

}
