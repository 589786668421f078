package com.CALVAFEN.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.CALVAFEN.retrofit.DataModel;

/**
 * The doctor module's OPD list, fed with the getCountries reply by leftover screens. DataModel
 * carries no rows, so the list stays empty.
 */
public class Opd_adapter extends RecyclerView.Adapter<Opd_adapter.ViewHolder> {

    private Context mContext;
    private DataModel data;

    public Opd_adapter(Context mContext, DataModel data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new View(mContext));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
