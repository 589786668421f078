/*
 * Lists a comment thread in a RecyclerView with one right_comment row per entry, showing the
 * sender name, the remark text and a photo. Unlike CommentAdapter it ignores the userside value
 * and the reply time. Every row uses the same view type, so holders are reused across positions. A
 * blank photo name shows the bundled placeholder; any other name is appended to a fixed base URL
 * and loaded with Glide.
 */
package com.CALVAFEN.hod.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CALVAFEN.R;
import com.CALVAFEN.hod.model.CommentModel;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ForwardCommentAdapter extends RecyclerView.Adapter<ForwardCommentAdapter.MyViewHOlder> {
    private List<CommentModel.Response>commentList;
    private Context mContext;

    private View itemView;

    @Override
    public ForwardCommentAdapter.MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.right_comment,parent,false);
        return new ForwardCommentAdapter.MyViewHOlder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHOlder holder, int position) {

        CommentModel.Response comment = commentList.get(position);
        String photoname = comment.getEmp_photo();
        String profileimage = "http://media.example/" + photoname;
        holder.personName.setText(comment.getUsername());
        holder.msgr.setText(comment.getForword_remark());

        // Only the exact empty string selects the placeholder, and getEmp_photo() must not be null
        // because equals is called on it.
        if (comment.getEmp_photo().equals("")) {
            holder.imgSender.setImageResource(R.drawable.dummy_person_slot);
        } else {
            Glide.with(mContext).load(profileimage).into(holder.imgSender);

        }
    }

    public ForwardCommentAdapter(Context mContext, CommentModel commentModel) {
        this.mContext = mContext;
        // The list is read from the model once, so newer data needs a new adapter.
        commentList = commentModel.getResponse();

    }
    @Override
    public int getItemCount() {
        return commentList.size();
    }

    public class MyViewHOlder extends RecyclerView.ViewHolder{
        private TextView personName,msgr;
        private CircleImageView imgSender;

        public MyViewHOlder(View itemView) {
            super(itemView);
            imgSender=(CircleImageView) itemView.findViewById(R.id.imgSender);
            msgr=(TextView)itemView.findViewById(R.id.msgr);
            personName=(TextView)itemView.findViewById(R.id.personName);
        }
    }
}
