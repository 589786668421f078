/*
 * Binds the RESPONSE list of a StuDataModel to RecyclerView rows. Each row shows a student name, a
 * present, absent and leave radio group, and an optional thumbnail. The constructor takes the list
 * reference once, and getItemCount and onBindViewHolder then read it by position. Each bind sets
 * the name, installs a listener that vibrates when the selection changes, and loads the image with
 * Glide when a URL is present. A popup-menu helper anchors a menu to a view, and its listener
 * shows a toast for two menu ids.
 */
package com.CALVAFEN.teacher.studantAttandance.leaveApply;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.teacher.studantAttandance.StuDataModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class leaveListAdapter extends RecyclerView.Adapter<leaveListAdapter.MyViewHolder> {

    private Context mContext;
    private List<StuDataModel.ResponseData> albumList;


    /**
     * Views are looked up once per inflated row and reused on every bind. Only title, radioGroup,
     * rd_p, rd_a, rd_l and thumbnail are assigned; the other declared fields stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, contact, name, age, uhid, date, token;
        public ImageView thumbnail, overflow, more_details, less_details;
        public LinearLayout more_detail_layout;
        public RadioButton pre_radio_btn;
        RadioButton rd_a, rd_l, rd_p;

        RadioGroup radioGroup;
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.stu_name);
            radioGroup = (RadioGroup) view.findViewById(R.id.rg);
            rd_p = (RadioButton) view.findViewById(R.id.rb_present);
            rd_a = (RadioButton) view.findViewById(R.id.rb_absent);
            rd_l = (RadioButton) view.findViewById(R.id.rb_leave);
            thumbnail = (ImageView) view.findViewById(R.id.stu_icon);

        }
    }


    /**
     * Only the RESPONSE list of the model is kept. A null model throws NullPointerException here,
     * which LeaveListFragment's try block catches.
     */
    public leaveListAdapter(Context mContext, StuDataModel albumList) {
        this.mContext = mContext;
        this.albumList = albumList.getRESPONSE();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stu_attandance_row2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position runs from 0 to getItemCount() - 1.
        final StuDataModel.ResponseData album = albumList.get(position);
        holder.title.setText(album.getNAME());

        // The listener is replaced on every bind, so a recycled holder does not keep the listener
        // it had for an earlier row.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                Utils.vibrate(mContext);

                // Checking the id that is already checked returns early in RadioGroup without
                // firing the listener again, so this call does not recurse.
                holder.radioGroup.check(group.getCheckedRadioButtonId());

            }
        });

        // When the URL is null or empty, no load starts and the thumbnail is left unchanged.
        if (album.getImage() != null && !album.getImage().isEmpty()) {

            Glide.with(mContext).load(album.getImage()).into(holder.thumbnail);
            System.out.println(",,,,,,,,,,,,,,,," + position + album.getImage());

        }


    }

    /**
     * Shows the album popup menu anchored to the given view
     */
    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_album, popup.getMenu());
        // Menu item clicks are routed to MyMenuItemClickListener, defined below.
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
            // Returning true marks the click as consumed for the two handled ids; any other item
            // returns false, so the menu's default handling can proceed.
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
        // This assumes the list taken in the constructor is non-null.
        return albumList.size();
    }

    /**
     * Each position becomes its own view type, so RecyclerView reuses a holder only for the same
     * position. For example, a holder that showed row 0 can be reused only for row 0, never for
     * row 5. onCreateViewHolder ignores the type, so every row still uses the same layout.
     */
    public int getItemViewType(int position) {
        return position;
    }

}
