/*
 * Shows a numbered list of chosen goods. Each row takes the "item" value from its map in
 * selectedItems and the quantity at the same index from a parallel string list. The serial number
 * is the position plus one. Items and quantities are matched only by index, so both lists must be
 * in the same order.
 */
package com.CALVAFEN.teacher.studantAttandance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CALVAFEN.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RequsitionListAdapter extends RecyclerView.Adapter<RequsitionListAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<HashMap<String, String>> RequisitionList , NewRequisitionList=new ArrayList<>();
  String  remark,quantity;
    ArrayList<String> QuantityList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView Department, NameOfGoods,GoodsId,Qty;

        public MyViewHolder(View view) {
            super(view);
            Department = view.findViewById(R.id.Department);
            NameOfGoods = view.findViewById(R.id.NameOfGoods);
            GoodsId = view.findViewById(R.id.GoodsId);
            Qty = view.findViewById(R.id.Qty);
        }
    }



    public RequsitionListAdapter(Context mContext , ArrayList<HashMap<String, String>> selectedItems, ArrayList<String> a_list) {
    this.mContext=mContext;
    this.RequisitionList=selectedItems;
    // Both lists are stored as given, not copied.
    this.QuantityList=a_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.requistion_list, parent, false);

        return new RequsitionListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        System.out.println(QuantityList.size()+"poshhhhhh9"+position);
        // A map without an "item" key gives null here.
        holder.NameOfGoods.setText(RequisitionList.get(position).get("item"));
        // QuantityList can be shorter than the item list; rows past its end show an empty quantity.
        if(position < QuantityList.size()){
            holder.Qty.setText(QuantityList.get(position));
        } else {
            holder.Qty.setText("");
        }

        // Converted to a String so that setText does not treat the int as a resource id; position
        // 0 shows "1".
        holder.GoodsId.setText(String.valueOf(position+1));
    }

    @Override
    public int getItemCount() {
        // The count follows the item list, not the quantity list, which is why binding guards the
        // quantity index.
        return RequisitionList.size();
    }
}
