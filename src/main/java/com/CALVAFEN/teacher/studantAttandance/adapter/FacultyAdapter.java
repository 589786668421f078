/*
 * Shows Album cards, each with a name and a thumbnail loaded through Glide, and turns a tap on a
 * card into navigation. The tapped card's adapter position is sent as the "position" extra to
 * FacultyMainClass, which picks the fragment to show from it. Position 11 shows a toast instead of
 * opening anything. A popup menu helper is also defined, and its menu items only show toasts.
 */
package com.CALVAFEN.teacher.studantAttandance.adapter;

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
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;
import com.bumptech.glide.Glide;

import java.util.List;

public class FacultyAdapter extends RecyclerView.Adapter<FacultyAdapter.MyViewHolder> {

    private Context mContext;
    private List<Album> albumList;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.label);
            thumbnail = view.findViewById(R.id.icon);
            // The listener is attached once per holder and reads getAdapterPosition when the click
            // happens, so it uses the card's current position even after the view has been
            // recycled.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.vibrate(mContext);
                    callActivity(mContext, getAdapterPosition());
                }
            });
        }
    }


    public FacultyAdapter(Context mContext, List<Album> albumList) {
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
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Album album = albumList.get(position);
        holder.title.setText(album.getName());
        // Glide loads the thumbnail asynchronously into the recycled ImageView, so a slow load
        // does not block binding.
        Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);


    }

    /**
     * Shows the popup menu anchored to the given view
     */
    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_album, popup.getMenu());
        // Menu item clicks are handled by MyMenuItemClickListener below.
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

    /**
     * Click listener for popup menu items
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // The two known menu ids each show a toast and return true to mark the click as
            // consumed; any other id returns false.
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
        return albumList.size();
    }

    /**
     * Tapping the fourth card, at position 3, starts FacultyMainClass with position 3, which shows
     * CompensatoryBalanceFrag. Position 11 never starts the activity.
     */
    private void callActivity(Context mContext, int position) {
        switch (position) {
            case 11 : {         Toast.makeText(mContext,"Will be update soon...",Toast.LENGTH_LONG).show(); break;
            }
            // Every position except 11 is forwarded unchanged, so card order has to match the case
            // order in FacultyMainClass.getFragmentName.
            default: {
                Intent in = new Intent(mContext, FacultyMainClass.class);
                in.putExtra("position",position);
                mContext.startActivity(in);
                break;
            }

        }
    }
}
