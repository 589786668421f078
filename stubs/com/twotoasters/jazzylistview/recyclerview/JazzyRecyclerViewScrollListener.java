/*
 * Stand-in for the JazzyListView library's RecyclerView scroll listener
 * (com.twotoasters.jazzylistview), which no package registry here serves. It is a plain
 * RecyclerView.OnScrollListener that keeps the transition effect it is given; it animates nothing.
 */
package com.twotoasters.jazzylistview.recyclerview;

import android.support.v7.widget.RecyclerView;

public class JazzyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private int transitionEffect;

    public void setTransitionEffect(int transitionEffect) {
        this.transitionEffect = transitionEffect;
    }
}
