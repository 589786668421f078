/*
 * Stand-in for android.support.v4.view.KeyEventCompat, which support library 28 no longer has but
 * the image slider library (com.daimajia.slider 1.1.5) still calls. It passes through to KeyEvent.
 */
package android.support.v4.view;

import android.view.KeyEvent;

public final class KeyEventCompat {

    private KeyEventCompat() {
    }

    public static boolean hasNoModifiers(KeyEvent event) {
        return event.hasNoModifiers();
    }

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return event.hasModifiers(modifiers);
    }
}
