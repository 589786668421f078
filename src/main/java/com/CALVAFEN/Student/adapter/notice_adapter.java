/*
 * Takes the notice list from a NoticeListModel when built and shows one notice_row per entry. Each
 * bind fills the topic and date as plain text and renders the message as HTML. The count and the
 * bound rows come from that same stored list.
 */
package com.CALVAFEN.Student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.NoticeListModel;

import java.util.List;

/**
 * One card per notice: its topic, date and text (HTML).
 */
public class notice_adapter extends RecyclerView.Adapter<notice_adapter.MyViewHolder> {
    private Context mContext;
    private List<NoticeListModel.Response> noticeList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView topic, date, msg;

        public MyViewHolder(View view) {
            super(view);
            topic = (TextView) view.findViewById(R.id.notice_topic);
            date = (TextView) view.findViewById(R.id.notice_date);
            msg = (TextView) view.findViewById(R.id.notice_msg);
        }
    }

    public notice_adapter(Context mContext, NoticeListModel model) {
        this.mContext = mContext;
        // The adapter keeps the model's list itself, so rows reflect whatever that list holds when
        // they are bound.
        this.noticeList = model.getResponse();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notice_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NoticeListModel.Response notice = noticeList.get(position);
        holder.topic.setText(notice.getTOPIC());
        holder.date.setText(notice.getDATE());
        // Html.fromHtml turns markup into styled text, so a <b> tag shows as bold text and not as
        // literal angle brackets.
        holder.msg.setText(Html.fromHtml(notice.getMSG()));
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }
}
