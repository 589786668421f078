/*
 * Lists requisitions with their applied date, remark and a colour-coded status. Tapping a row's
 * Action view opens a dialog listing that requisition's print items. The shared Code field carries
 * the chosen requisition code from the click handler into PrintListDialoge. PrintListDialoge
 * requests the items through Retrofit with ApiClient.Apikey and, when the reply arrives, fills a
 * PrintAdapter inside the dialog.
 */
package com.CALVAFEN.teacher.studantAttandance.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.fragment.ReequisitonListModel;
import com.CALVAFEN.teacher.studantAttandance.model.PrintMOdel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequisitonListListAdapter extends RecyclerView.Adapter<RequisitonListListAdapter.MyViewHolder> {
    
    private Context mContext;
    private List<ReequisitonListModel.Response> RequisitionList;
    PrintAdapter adapter;
    /**
     * Shared state: every bind overwrites this field, and PrintListDialoge reads it when it builds
     * the request, so it must hold the clicked row's code right before that call.
     */
    String Code;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView CategoryName,Aplydate,Remark, Status,Action;

        public MyViewHolder(View view) {
            super(view);
            CategoryName = view.findViewById(R.id.CategoryName);
            Aplydate = view.findViewById(R.id.Aplydate);
            Remark = view.findViewById(R.id.Remark);
            Status = view.findViewById(R.id.Status);
            Action=view.findViewById(R.id.Action);
        }
    }



    public RequisitonListListAdapter(Context mContext, ReequisitonListModel list) {
        this.mContext = mContext;
        this.RequisitionList = list.getResponse();
    }

    @Override
    public RequisitonListListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.requisition_list_adap, parent, false);

        return new RequisitonListListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RequisitonListListAdapter.MyViewHolder holder, int position) {
        ReequisitonListModel.Response list = RequisitionList.get(position);
        holder.Aplydate.setText(list.getAPPLIEDDATE());
        holder.Remark.setText(list.getREMARK());

        // The match is by substring, so "Pending Approval" turns orange (#FF5722), any status
        // containing "Declined" turns red, and every other value turns green. A null status throws
        // here.
        if(list.getSTATUS().contains("Pending")){
            holder.Status.setTextColor(Color.parseColor("#FF5722"));
        }else if(list.getSTATUS().contains("Declined")){
            holder.Status.setTextColor(Color.RED);
        }else {
            holder.Status.setTextColor(Color.GREEN);
        }
        Code=list.getCODE();
        // keep this row's code so the dialog shows the clicked requisition
        final String itemCode = list.getCODE();
        holder.Status.setText(list.getSTATUS());
        holder.Action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Reassigning here is required because binding other rows, for example while
            // scrolling, leaves Code holding the last bound row's code instead of this one.
            Code = itemCode;
            PrintListDialoge();
            }
        });

    }
    /**
     * Builds a fresh dialog on each call, then starts an asynchronous fetch whose callback
     * attaches the adapter to the dialog's list.
     */
    public void PrintListDialoge() {
        Dialog dialog1=new Dialog(mContext);
        dialog1.setContentView(R.layout.dialoge_print);
        RecyclerView ListOfPrintItem=(RecyclerView) dialog1.findViewById(R.id.ListOfPrintItem);
        // The layout manager is set up front so the list can render as soon as the adapter is
        // attached in the callback.
        ListOfPrintItem.setLayoutManager(new LinearLayoutManager(mContext));
        dialog1.setCanceledOnTouchOutside(true);

        InterfaceApi retrofitInterface = ApiClient.getClient().create(InterfaceApi.class);
        // Code is read here, when the call is created, so later binds do not change which
        // requisition is fetched.
        Call<PrintMOdel> call = retrofitInterface.getPrintList(ApiClient.Apikey,Code);
        call.enqueue(new Callback<PrintMOdel>() {
            @Override
            public void onResponse(Call<PrintMOdel> call, Response<PrintMOdel> response) {
                PrintMOdel list = response.body();

                // Only a non-null body whose status is "1" fills the list; a null body, as on an
                // HTTP error, or any other status shows a toast and leaves the dialog empty.
                if (list != null && list.getStatus().equals("1")) {
                    adapter = new PrintAdapter(mContext, list);
                    ListOfPrintItem.setAdapter(adapter);
                } else {
                    Toast.makeText(mContext, "No data available", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<PrintMOdel> call, Throwable t) {
                // On a network or conversion failure, the dialog stays open with an empty list.
                Toast.makeText(mContext, "Unable to load print list", Toast.LENGTH_SHORT).show();
            }

        });
        // The dialog is shown before the reply arrives, so it opens empty and fills in later.
        dialog1.show();
    }

    @Override
    public int getItemCount() {
        return RequisitionList.size();
    }
}
