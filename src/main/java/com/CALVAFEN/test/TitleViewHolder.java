/*
 * Binds the header row of an expandable group. It shows the group's title and its two date
 * strings, and it turns the arrow image when the group opens or closes. setGenreTitle fills every
 * text field from a Title. The single-field setters change only one date. The expand and collapse
 * hooks start opposite half-turn rotations, so the arrow ends up alternating between two
 * positions.
 */
package com.CALVAFEN.test;

import android.content.Context;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.CALVAFEN.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class TitleViewHolder extends GroupViewHolder {
    private TextView titleName;

    private TextView fromdate,todate;

    private ImageView arrow;
    private ImageView icon;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleName = (TextView) itemView.findViewById(R.id.list_item_genre_name);
        arrow = (ImageView) itemView.findViewById(R.id.list_item_genre_arrow);
        // This uses the same id as the arrow lookup above, so icon and arrow hold the same
        // ImageView.
        icon = (ImageView) itemView.findViewById(R.id.list_item_genre_arrow);
        fromdate=(TextView) itemView.findViewById(R.id.assig_fromdate);
        todate=(TextView)itemView.findViewById(R.id.assig_todate);

    }
    /**
     * Changes only the to-date text. A later setGenreTitle call with a Title overwrites it.
     */
    public void setTodae(String string)
    {
        todate.setText(string);
    }
    public void setFromDate(String string)
    {
        fromdate.setText(string);
    }
    /**
     * Only Title groups are bound. Other groups keep whatever text a recycled holder last showed.
     */
    public void setGenreTitle(Context context,ExpandableGroup group) {
        // The instanceof check guards the cast to Title, which the date getters need.
        if (group instanceof Title) {
            titleName.setText(group.getTitle());

            fromdate.setText(((Title) group).getFromdate());
            todate.setText(((Title) group).getTodate());

        }
    }

    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    private void animateExpand() {
        // Turns the arrow from 360 to 180 degrees, a half turn around its own centre, since both
        // pivots are 0.5 of the view's size. The turn takes 300 ms, and fillAfter keeps the arrow
        // at 180 degrees once it ends.
        RotateAnimation rotate = new RotateAnimation(360, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }

    private void animateCollapse() {
        // Reverses the expand turn, from 180 back to 360 degrees. 360 degrees looks the same as 0,
        // so the arrow returns to its starting direction.
        RotateAnimation rotate = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }
}
