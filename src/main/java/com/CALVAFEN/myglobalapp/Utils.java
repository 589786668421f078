/*
 * Static helpers used across screens: a short vibration on taps, a check for an active network
 * connection, and replacing the fragment in a container with an optional slide animation.
 * switchFragmentBundleWithAnimation sets the arguments and then delegates, so both paths share one
 * transaction setup. No state is kept between calls.
 */
package com.CALVAFEN.myglobalapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.CALVAFEN.R;

/** Small helpers shared by the screens: tap feedback, the network check and fragment switching. */
public class Utils {

    /**
     * Only one value exists, so passing null is the way to replace without custom animations.
     */
    public enum AnimationType {
        SLIDE_UP
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // A 40 ms pulse; a device without a vibrator service gets null here and the call does
            // nothing.
            vibrator.vibrate(40);
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the fragment in the container, on the back stack, so that back returns to the screen before. */
    public static void switchFragmentWithAnimation(int id, Fragment fragment, FragmentActivity activity,
                                                   String tag, AnimationType type) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (type == AnimationType.SLIDE_UP) {
            // Enter slides up and pop-exit slides down; the zeros leave exit and pop-enter
            // unanimated.
            transaction.setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down);
        }
        // The same tag names both the fragment and the back-stack entry; a null tag still commits,
        // but nothing can be found by it.
        transaction.replace(id, fragment, tag).addToBackStack(tag).commit();
    }

    public static void switchFragmentBundleWithAnimation(int id, Fragment fragment, FragmentActivity activity,
                                                         String tag, AnimationType type, Bundle bundle) {
        // The arguments go on before the transaction, while the fragment is not yet added.
        fragment.setArguments(bundle);
        switchFragmentWithAnimation(id, fragment, activity, tag, type);
    }
}
