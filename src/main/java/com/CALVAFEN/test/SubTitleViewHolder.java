/*
 * Binds one child row of an expandable list that holds up to five numbered lines. The first line
 * is always shown with the prefix "1.". Lines two to five each have a setter that prefixes the
 * line's number and hides the line when its text is empty. Getters expose the raw TextViews for
 * further changes.
 */
package com.CALVAFEN.test;

import android.view.View;
import android.widget.TextView;

import com.CALVAFEN.R;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class SubTitleViewHolder extends ChildViewHolder {
    private TextView subTitleTextView, q2, q3, q4, q5;

    public SubTitleViewHolder(View itemView) {
        super(itemView);

        subTitleTextView = (TextView) itemView.findViewById(R.id.subtitle);
        q2 = (TextView) itemView.findViewById(R.id.ques2);
        q3 = (TextView) itemView.findViewById(R.id.ques3);
        q4 = (TextView) itemView.findViewById(R.id.ques4);
        q5 = (TextView) itemView.findViewById(R.id.ques5);




    }

    public TextView getQ2() {
        return q2;
    }

    /**
     * Empty text hides the line instead of showing a bare "2. ". For example, "abc" shows "2.
     * abc". A null argument throws. The line is made visible first, so a recycled holder shows
     * the new text.
     */
    public void setQ2(String q2) {
        this.q2.setVisibility(View.VISIBLE);
        if(q2.length()>0)
            this.q2.setText("2. " +q2);
        else
            this.q2.setVisibility(View.GONE);
    }

    public TextView getQ3() {
        return q3;
    }

    /**
     * Follows the same rules as setQ2, with the prefix "3. ". For example, "" hides the line and
     * "xyz" shows "3. xyz".
     */
    public void setQ3(String q3) {
        this.q3.setVisibility(View.VISIBLE);
        if(q3.length()>0)
            this.q3.setText("3. " +q3);
        else
            this.q3.setVisibility(View.GONE);
    }

    public TextView getQ4() {
        return q4;
    }

    /**
     * Follows the same rules as setQ2, with the prefix "4. ".
     */
    public void setQ4(String q4) {
        this.q4.setVisibility(View.VISIBLE);
        if(q4.length()>0)
            this.q4.setText("4. " +q4);
        else
            this.q4.setVisibility(View.GONE);
    }

    public TextView getQ5() {
        return q5;
    }

    /**
     * Follows the same rules as setQ2, with the prefix "5. ".
     */
    public void setQ5(String q5) {
        this.q5.setVisibility(View.VISIBLE);
        if(q5.length()>0)
            this.q5.setText("5. " +q5);
        else
            this.q5.setVisibility(View.GONE);
    }

    /**
     * Unlike the other lines, this one is never hidden. Empty text shows "1. ", and a null
     * argument shows "1. null" through string concatenation.
     */
    public void setSubTitletName(String text) {
        subTitleTextView.setText("1. " + text);
    }
}
