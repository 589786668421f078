/*
 * Lists the Response entries of a PrintMOdel as rows showing serial number, item name and
 * quantity. Both the rows and the row count come from the list returned by getResponse in the
 * constructor.
 */
package com.CALVAFEN.teacher.studantAttandance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CALVAFEN.R;
import com.CALVAFEN.teacher.studantAttandance.model.PrintMOdel;

import java.util.List;

public class PrintAdapter extends RecyclerView.Adapter<PrintAdapter.MyViewHolder> {
    private Context mContext;
    private List<PrintMOdel.Response> printlist;

    public class MyViewHolder extends RecyclerView.ViewHolder {
       TextView SerialNumber,NameOfGoods,qty;

        public MyViewHolder(View view) {
            super(view);
          SerialNumber=view.findViewById(R.id.SerialNumber2);
          NameOfGoods=view.findViewById(R.id.NameOfGoods);
          qty=view.findViewById(R.id.qty);
        }
    }




    public PrintAdapter(Context mContext, PrintMOdel list) {
        this.mContext = mContext;
        // The model passed in must be non-null; only its response list is kept.
        this.printlist = list.getResponse();
    }

    @Override
    public PrintAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.print_list_adapter, parent, false);

        return new PrintAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PrintAdapter.MyViewHolder holder, int position) {
        PrintMOdel.Response list = printlist.get(position);
        // The serial number is not a String, so it is converted with toString; a null serial
        // number throws here.
        holder.SerialNumber.setText(list.getSLNO().toString());
        holder.NameOfGoods.setText(list.getITEMNAME());
        holder.qty.setText(list.getQUANTITY());
    }



    @Override
    public int getItemCount() {
        // The row count is the size of the response list stored at construction.
        return printlist.size();
    }
}
