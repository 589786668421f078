/*
 * Takes the event list from a NoticeListModel once, in the constructor, and shows one gallery_row
 * per entry. Binding sets the topic and date text, and the picture is loaded with Glide only when
 * its URL string is non-null and non-empty. Item count and binding both read that same list.
 */
package com.CALVAFEN.Student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.NoticeListModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One card per event: its picture, topic and date. An event without a picture hides the image.
 */
public class gallery_adapter extends RecyclerView.Adapter<gallery_adapter.MyViewHolder> {
    private Context mContext;
    private List<NoticeListModel.Response> eventList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView topic, date;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.event_image);
            topic = (TextView) view.findViewById(R.id.event_topic);
            date = (TextView) view.findViewById(R.id.event_date);
        }
    }

    public gallery_adapter(Context mContext, NoticeListModel model) {
        this.mContext = mContext;
        // Only the list reference is kept; a later reply needs a new adapter, or changes made to
        // this list, for the rows to change.
        this.eventList = model.getResponse();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NoticeListModel.Response event = eventList.get(position);
        holder.topic.setText(event.getTOPIC());
        holder.date.setText(event.getDATE());
        // An image value that is null or empty is treated as no picture.
        if (event.getIMAGE() != null && event.getIMAGE().length() > 0) {
            // Visibility is set again on every bind because a recycled holder may still be GONE
            // from an earlier event with no picture.
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(event.getIMAGE()).into(holder.image);
        } else {
            // GONE, unlike INVISIBLE, frees the image's space, so text-only cards collapse to
            // their text.
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }
}
