/*
 * Stand-in for the AVLoadingIndicatorView library (com.wang.avi), which no package registry here
 * serves. It is a plain View with the members that the app calls: the hosts only show and hide it.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
