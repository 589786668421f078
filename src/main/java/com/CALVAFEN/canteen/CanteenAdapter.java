/*
 * Binds Album items to card views for the canteen dashboard grid and turns a tap into an activity
 * launch. onCreateViewHolder inflates a card and attaches the click listener once per holder;
 * onBindViewHolder only fills the title and image, so recycled holders keep their listener. The
 * listener reads the holder's adapter position at tap time, not a value saved at bind time, and
 * sends it to CanteenMainClass as the "position" extra.
 */
package com.CALVAFEN.canteen;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.Album;
import com.CALVAFEN.myglobalapp.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The canteen dashboard tiles. Tapping a tile opens CanteenMainClass with the tapped position,
 * and that activity picks the fragment from it.
 */
public class CanteenAdapter extends RecyclerView.Adapter<CanteenAdapter.MyViewHolder> {

    /**
     * Used both for Glide loads and for starting the activity, so it must stay valid for as long
     * as the adapter is in use.
     */
    private Context mContext;
    /**
     * The constructor keeps this reference rather than a copy; later changes to the list show only
     * after the adapter is notified.
     */
    private List<Album> albumList;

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
                    // Vibration comes before the position check, so a tap on a holder being
                    // removed still gives feedback but opens nothing.
                    Utils.vibrate(mContext);
                    int position = getAdapterPosition();
                    // NO_POSITION occurs when the holder's item was removed or the data changed
                    // before the next layout; returning avoids sending an invalid index.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    callActivity(mContext, position);
                }
            });
        }
    }

    /**
     * mContext is expected to be an Activity, as the intent sets no FLAG_ACTIVITY_NEW_TASK.
     */
    private void callActivity(Context context, int position) {
        Intent intent = new Intent(context, CanteenMainClass.class);
        // The adapter position is the tile index: tapping the first tile sends 0, which
        // CanteenMainClass turns into RequirementListFrag.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public CanteenAdapter(Context mContext, List<Album> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Album album = albumList.get(position);
        holder.title.setText(album.getName());
        // Glide ties the load to mContext's lifecycle, and loading into a recycled ImageView
        // replaces any earlier pending load for it.
        Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // A null albumList given to the constructor would fail here on the first layout, as it is
        // never checked.
        return albumList.size();
    }
}
