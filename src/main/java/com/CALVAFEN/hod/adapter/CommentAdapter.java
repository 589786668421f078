/*
 * Binds the rows of one complaint's conversation into a RecyclerView, using a single layout that
 * holds both a left-side and a right-side message block. Each row's userside value picks which
 * block is filled. A blank photo name falls back to a bundled placeholder; otherwise the image is
 * loaded with Glide from a fixed base URL followed by the name. getItemViewType gives every
 * position its own view type, so a holder is only ever reused for the same row.
 */
package com.CALVAFEN.hod.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CALVAFEN.R;
import com.CALVAFEN.hod.model.CommentModel;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHOlder> {
    private List<CommentModel.Response>commentList;
    private Context mContext;
    private CommentModel.Response commentModel;
    private View itemView;
    /**
     * Index 0 is the placeholder shown for any comment whose photo name is the empty string.
     */
    int[] covers = new int[] {R.drawable.dummy_person_slot};


    public CommentAdapter(Context mContext, CommentModel commentModel) {
        this.mContext = mContext;
        // The list is read from the model once, so later server data reaches the screen only
        // through a new adapter.
        commentList = commentModel.getResponse();

    }

    @Override
    public CommentAdapter.MyViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
         itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.left_comment,parent,false);
        return new CommentAdapter.MyViewHOlder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHOlder holder, int position) {

        CommentModel.Response comment = commentList.get(position);
        String photoname=comment.getEmp_photo();
        String profileimage="http://media.example/"+photoname;

        // Only the exact values "Left" and "Right" match. Any other value leaves the holder's
        // views as inflated from the layout, and for "Left" the right block keeps its layout
        // visibility.
        if (comment.getUserside().equals("Left")){
            holder.personName.setText(comment.getUsername());
            holder.msgr.setText(comment.getForword_remark());
            holder.Time.setText(comment.getRplytime());
        // getEmp_photo() must not be null here, since equals is called on its result.
        if (comment.getEmp_photo().equals("")){
            holder.imgSender.setImageResource(covers[0]);
        }else{
            Glide.with(mContext).load(profileimage).into(holder.imgSender);

        }

        }
        else if (comment.getUserside().equals("Right")){
            // INVISIBLE hides the left block but keeps its space in the row.
            holder.rl.setVisibility(View.INVISIBLE);
            holder.rlRight.setVisibility(View.VISIBLE);
            holder.personNameRight.setText(comment.getUsername());
            holder.msgrRight.setText(comment.getForword_remark());
            holder.Time1.setText(comment.getRplytime());

            if (comment.getEmp_photo().equals("")){
                holder.imgSenderRight.setImageResource(covers[0]);
            }else{
                Glide.with(mContext).load(profileimage).into(holder.imgSenderRight);

            }

        }

    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }
    @Override
    public int getItemViewType(int position) {

        // Note that unlike in ListView adapters, types don't have to be contiguous
        return position ;

    }

    public class MyViewHOlder extends RecyclerView.ViewHolder{
        private TextView personName,msgr,Time,personNameRight,msgrRight,Time1;
        private CircleImageView imgSender,imgSenderRight;
        private RelativeLayout rlRight,rl;
        private LinearLayout LinerLayout;


        public MyViewHOlder(View itemView) {
            super(itemView);
            imgSender=(CircleImageView) itemView.findViewById(R.id.imgSender);
            imgSenderRight=(CircleImageView) itemView.findViewById(R.id.imgSenderRight);
            msgr=(TextView)itemView.findViewById(R.id.msgr);
            msgrRight=(TextView)itemView.findViewById(R.id.msgrRight);
            personNameRight=(TextView)itemView.findViewById(R.id.personNameRight);
            rlRight=(RelativeLayout)itemView.findViewById(R.id.rlRight);
            rl=(RelativeLayout)itemView.findViewById(R.id.rl);
            personName=(TextView)itemView.findViewById(R.id.personName);
            Time=(TextView) itemView.findViewById(R.id.Time);
            Time1=(TextView)itemView.findViewById(R.id.Time1);
            LinerLayout=(LinearLayout)itemView.findViewById(R.id.LinerLayout);

        }
    }



  }
