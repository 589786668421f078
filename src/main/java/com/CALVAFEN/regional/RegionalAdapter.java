/*
 * Lists Album entries, each shown with its name and a thumbnail loaded by Glide. Tapping a card
 * starts RegionalMainClass and passes the card's position as the "position" extra, and that
 * activity picks the fragment to show from this number. The popup menu helper and its listener
 * only show toasts for two menu items.
 */
package com.CALVAFEN.regional;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.Album;
import com.CALVAFEN.myglobalapp.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class RegionalAdapter extends RecyclerView.Adapter<RegionalAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The order of this list decides which screen each card opens, because card positions are
     * passed on unchanged.
     */
    private List<Album> albumList;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            // Only the title and thumbnail are looked up. The count and overflow fields are never
            // set and stay null.
            title = (TextView) view.findViewById(R.id.label);
            thumbnail = (ImageView) view.findViewById(R.id.icon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.vibrate(mContext);
                    // The position sent is the adapter position. RegionalMainClass maps 0, 1 and 2
                    // to fragments, so the album order must follow that mapping. A holder that is
                    // removed or waiting for layout has no position (-1), and the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    callActivity(mContext, position);
                }
            });
        }
    }

    /**
     * Passes the raw position as an int extra. RegionalMainClass reads it with a default of 0,
     * which opens the same screen as the first card.
     */
    private void callActivity(Context context, int position) {
        Intent intent = new Intent(context, RegionalMainClass.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    public RegionalAdapter(Context mContext, List<Album> albumList) {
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
        // Binding reads the album at the same index that the click handler later sends as the
        // "position" extra.
        Album album = albumList.get(position);
        holder.title.setText(album.getName());

        // loading album cover using Glide library
        Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);
    }

    /**
     * Showing popup menu when tapping on 3 dots
     */
    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(mContext, view);
        // Inflates menu_album into the popup and attaches a listener, which toasts for two of its
        // items.
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_album, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

    /**
     * Handles clicks on the popup menu items
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Returns true for the two handled items. Any other item returns false and is left to
            // default handling.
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

    @Override
    public int getItemCount() {
        // The size of the album list sets the number of cards, and so the valid range of positions
        // sent to RegionalMainClass.
        return albumList.size();
    }
}
