/*
 * Shows a list of Album items as cards, each with the album's name and a thumbnail loaded by
 * Glide. Each card's click listener is set once in its view holder; a tap vibrates, reads the
 * holder's current adapter position and passes it to callActivity, which either shows a toast or
 * opens RegistrarMainClass with that position as an extra. RegistrarMainClass turns the number
 * into the fragment it displays, so the card order here must match its position mapping.
 */
package com.CALVAFEN.Registrar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

public class RegistrarAdapter extends RecyclerView.Adapter<RegistrarAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept as the caller's list, not copied; getItemCount and binding read it on each call.
     */
    private List<Album> albumList;

    @Override
    public RegistrarAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card_layout, parent, false);

        return new RegistrarAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RegistrarAdapter.MyViewHolder holder,  int position) {
        Album album = albumList.get(position);
        holder.title.setText(album.getName());


        // loading album cover using Glide library
        Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }


    public RegistrarAdapter(Context mContext, List<Album> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    /**
     * Position 16 only shows a toast and starts nothing; any other value reaches
     * RegistrarMainClass as the "position" int extra, so for example the card at index 14 opens
     * the screen that class maps to 14.
     */
    private void callActivity(Context context, int position){
        if (position == 16) {
            Toast.makeText(context, "Will be update soon...", Toast.LENGTH_LONG).show();
        }else{
            Intent intent=new Intent(context, RegistrarMainClass.class);
            intent.putExtra("position",position);
            context.startActivity(intent);
        }
    }




    /**
     * Menu items with the two handled ids show a short toast and return true to mark the click
     * consumed; any other id returns false.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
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


    /**
     * View holder class
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            // Only the label and icon views are looked up here, so the card layout must contain
            // both ids for binding to find them.
            title = (TextView) view.findViewById(R.id.label);
            thumbnail = (ImageView) view.findViewById(R.id.icon);

            // Set once per holder, not in onBindViewHolder, so the position is read at tap time
            // and stays correct after the holder is recycled for another row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The vibration comes before the position check, so a tap that is then ignored
                    // still vibrates.
                    Utils.vibrate(mContext);
                    // getAdapterPosition() returns NO_POSITION (-1) while the holder is removed or
                    // waiting for layout. In that case the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    callActivity(mContext, position);
                }
            });
        }
    }
}
