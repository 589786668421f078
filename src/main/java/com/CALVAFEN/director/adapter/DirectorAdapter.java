/*
 * Turns a list of Album entries into clickable cards: onCreateViewHolder inflates
 * album_card_layout, and onBindViewHolder writes the album's name into the label and has Glide
 * load its thumbnail into the icon. Each holder sets its own click listener, which vibrates and
 * then opens DirectorMainClass with that holder's current adapter position. The adapter keeps the
 * caller's list reference, so the row count and the bound rows follow whatever that list holds.
 */
package com.CALVAFEN.director.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.CALVAFEN.R;
import com.CALVAFEN.director.activity.DirectorMainClass;
import com.CALVAFEN.myglobalapp.Album;
import com.CALVAFEN.myglobalapp.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows the director's tiles as Album cards. Tapping a card opens DirectorMainClass with the
 * card's adapter position as "position", so the tile order must match DirectorMainClass.
 */
public class DirectorAdapter extends RecyclerView.Adapter<DirectorAdapter.MyViewHolder> {
    /**
     * Used to vibrate, to start DirectorMainClass and to give Glide its lifecycle, so it should be
     * the hosting activity.
     */
    private Context mContext;
    private List<Album> albumList;

    public DirectorAdapter(Context mContext, List<Album> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.label);
            thumbnail = (ImageView) view.findViewById(R.id.icon);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.vibrate(mContext);
                    Intent intent = new Intent(mContext, DirectorMainClass.class);
                    // getAdapterPosition is read at tap time rather than captured at bind time, so
                    // a holder reused for another row sends its current index; it returns
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    intent.putExtra("position", getAdapterPosition());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself; the parent is
        // passed only so the card's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes albumList directly, so the list must not shrink without the adapter
        // being notified.
        Album album = albumList.get(position);
        holder.title.setText(album.getName());
        // loading album cover using Glide library
        Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
