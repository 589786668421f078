package com.CALVAFEN.doctor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CALVAFEN.doctor.model.Rxmodel;

import java.util.List;

/**
 * The prescription lines added through the add_rx dialog, a leftover of the doctor module. The
 * screens keep it beside their rxlist and notify it after adding a line. Rxmodel exposes no
 * fields, so a row shows nothing of its line.
 */
public class AddRxAdapter extends RecyclerView.Adapter<AddRxAdapter.ViewHolder> {

    private List<Rxmodel> rxlist;

    public AddRxAdapter(List<Rxmodel> rxlist) {
        this.rxlist = rxlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return rxlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
