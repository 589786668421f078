/*
 * Shows each Album in the list as a card with its name and a Glide-loaded thumbnail. The click
 * listener on each holder finds the album at the holder's current adapter position and passes that
 * album's name to callActivity, which turns it into an index and starts FacultyMainClass. The
 * adapter reads the caller's list directly for each bind and count.
 */
package com.CALVAFEN.Class4;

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
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Tile grid of the class_4 users (Leave Apply, Salary Sheet, Notice, Attendance Sheet). A tap
 * vibrates, then opens FacultyMainClass on the screen that the tile's title names.
 */
public class Class4Adapter extends RecyclerView.Adapter<Class4Adapter.MyViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list; positions from getAdapterPosition index into it.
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
                    // The vibration comes before the position check, so even a tap on a row that
                    // is being removed vibrates.
                    Utils.vibrate(mContext);
                    // NO_POSITION is returned while the row is being removed or laid out;
                    // returning early avoids indexing the list with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    callActivity(mContext, albumList.get(position).getName());
                }
            });
        }
    }

    public Class4Adapter(Context mContext, List<Album> albumList) {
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
        // Glide loads the thumbnail into the holder's image view, so a recycled row shows the new
        // album's image.
        Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * The class_4 tiles are not in FacultyMainClass's order, so the title picks the position:
     * Leave Apply 0, Attendance Sheet 1, Salary Sheet 2, Notice 7.
     */
    private void callActivity(Context mContext, String title) {
        int position;
        // Titles are matched exactly and case-sensitively; a title such as "notice" falls to the
        // default and opens position 0.
        switch (title) {
            case "Attendance Sheet": position = 1; break;
            case "Salary Sheet": position = 2; break;
            case "Notice": position = 7; break;
            default: position = 0; break; // Leave Apply
        }
        Intent intent = new Intent(mContext, FacultyMainClass.class);
        // The chosen index is sent as an int extra under the key "position".
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }
}
