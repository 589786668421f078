/*
 * Feeds a RecyclerView dashboard of cards, one per AlbumStudnt in the list it is given, each
 * inflated from stu_dash_layout. Binding sets the card's title from the item's name and picks a
 * fixed background color and icon by the card's position alone, not by the item. Tapping a card
 * vibrates the device and opens StudantMainClass with the tapped position as its only extra, so
 * the order of the list decides which index each card sends.
 */
package com.CALVAFEN.myglobalapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;

import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {


    /**
     * Ten drawable ids, one for each dashboard position from 0 to 9.
     */
    int[] covers = new int[]{
            R.drawable.profile2,
            R.drawable.attndnc,
            R.drawable.request2,
            R.drawable.graduation,
            R.drawable.notice2,
            R.drawable.complain2,
            R.drawable.consent,
            R.drawable.bus,
            R.drawable.marksheet,
            R.drawable.fees};
    private Context mContext;
    /**
     * The list passed in is kept as is, not copied, so item count and binding read it live;
     * whoever changes it must notify the adapter.
     */
    private List<AlbumStudnt> albumList;

    /**
     * Passes only the int index under the key "position", not the item itself, so the started
     * screen learns which card was tapped by its place in the list.
     */
    private void callActivity(Context activity, int position) {
        Intent intent = new Intent(activity, StudantMainClass.class);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    public AlbumsAdapter(Context mContext, List<AlbumStudnt> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take the parent's layout
        // params while RecyclerView does the attaching itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stu_dash_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Title comes from the item; color and icon below depend on position only. Colors repeat
        // every six cards: position 7 gets the same color as position 1, with the bus icon in
        // place of the attendance one.
        AlbumStudnt album = albumList.get(position);
        holder.title.setText(album.getName());
        // No branch covers positions above 9, so such a card sets neither color nor icon and, when
        // its holder is recycled, keeps those of the card it last showed.
        if (position == 0) {
            holder.layoutbg.setBackgroundColor(Color.parseColor("#348fe2"));
            holder.thumbnail.setBackgroundResource(R.drawable.pro);
        } else if (position == 1) {
            holder.layoutbg.setBackgroundColor(Color.parseColor("#ff5b57"));
            holder.thumbnail.setBackgroundResource(R.drawable.attndnc);
        } else if (position == 2) {
            holder.layoutbg.setBackgroundColor(Color.parseColor("#5E6368"));
            holder.thumbnail.setBackgroundResource(R.drawable.request2);
        } else if (position == 3) {
            holder.layoutbg.setBackgroundColor(Color.parseColor("#2D972D"));
            holder.thumbnail.setBackgroundResource(R.drawable.graduation);
        } else if (position == 4) {
            holder.layoutbg.setBackgroundColor(Color.parseColor("#6E78AD"));
            holder.thumbnail.setBackgroundResource(R.drawable.notice2);
        } else if (position == 5) {
            holder.layoutbg.setBackgroundColor(Color.parseColor("#E8951C"));
            holder.thumbnail.setBackgroundResource(R.drawable.complain2);
        } else if (position == 6) {
            holder.layoutbg.setBackgroundColor(Color.parseColor("#348fe2"));
            holder.thumbnail.setBackgroundResource(R.drawable.consent);
        } else if (position == 7) {
            holder.layoutbg.setBackgroundColor(Color.parseColor("#ff5b57"));
            holder.thumbnail.setBackgroundResource(R.drawable.bus);
        } else if (position == 8) {
            holder.layoutbg.setBackgroundColor(Color.parseColor("#5E6368"));
            holder.thumbnail.setBackgroundResource(R.drawable.marksheet);
        } else if (position == 9) {
            holder.layoutbg.setBackgroundColor(Color.parseColor("#2D972D"));
            holder.thumbnail.setBackgroundResource(R.drawable.fee);
        }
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
            // Returns true only for the two known ids, telling the popup menu the click is
            // handled; any other id falls through to false.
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
     * Looks up the title, icon, card and background layout once per inflated row, so binding only
     * sets values on the cached views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        CardView card;
        LinearLayout layoutbg, layoutColor;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.label);

            thumbnail = (ImageView) view.findViewById(R.id.imageview);

            card = (CardView) view.findViewById(R.id.card_view);
            layoutbg = (LinearLayout) view.findViewById(R.id.layout);
            // One listener is set per holder when it is created. It reads getAdapterPosition() at
            // click time, so a recycled holder reports the position it currently shows, not the
            // one it was first bound to. A holder that is removed or waiting for layout has no
            // position (-1), and the tap is ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.vibrate(mContext);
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
