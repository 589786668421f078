/*
 * Shows album cards, each with a name and a thumbnail loaded by Glide. A tap on a card vibrates
 * the device through Utils and starts HodMainClass with the card's adapter position as the
 * "position" extra, so the launched screen learns which card was chosen by index alone. A
 * popup-menu listener class is also declared; it answers two menu ids with a toast.
 */
package com.CALVAFEN.hod.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.hod.activity.HodMainClass;
import com.CALVAFEN.myglobalapp.Album;
import com.CALVAFEN.myglobalapp.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class HodAdapter extends RecyclerView.Adapter<HodAdapter.MyViewHolder> {
    private Context mContext;
    private List<Album> albumList;

    private void callActivity(Context context, int position) {
        Intent intent = new Intent(context, HodMainClass.class);
        // The receiver gets only the index, not any album field, so the order of albumList decides
        // what each index means.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.label);
            thumbnail = (ImageView) view.findViewById(R.id.icon);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.vibrate(mContext);
                    // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the holder
                    // is not bound to a position, and that value would be passed on unchanged.
                    callActivity(mContext, getAdapterPosition());
                }
            });
        }
    }

    public HodAdapter(Context mContext, List<Album> albumList) {
        this.mContext = mContext;
        // The caller's list is kept by reference, so changes to it show only after the adapter is
        // notified.
        this.albumList = albumList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Album album = albumList.get(position);
        holder.title.setText(album.getName());

        // loading album cover using Glide library
        Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Click listener for popup menu items
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Each handled id returns true to mark the click as consumed. Any other id falls
            // through to return false, leaving it for other handlers.
            switch (menuItem.getItemId()) {
                case R.id.action_add_favourite:
                    Toast.makeText(mContext, "Add to favourite", Toast.LENGTH_SHORT).show();
                    return true;
                case R.id.action_play_next:
                    Toast.makeText(mContext, "Play next", Toast.LENGTH_SHORT).show();
                    return true;
                default:
            }
            return false;
        }
    }
}
