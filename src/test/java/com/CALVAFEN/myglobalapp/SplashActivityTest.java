/*
 * Robolectric tests that start the splash screen against the test server and check where it leads.
 * It goes on to the login screen with the default served data or with the server stopped. It shows
 * an update dialog, and starts no screen, when the served global version is raised.
 */
package com.CALVAFEN.myglobalapp;

import android.app.Dialog;
import android.content.Intent;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.Login.Loginact;
import com.CALVAFEN.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    @Test
    public void movesOnToLoginWhenTheAppIsCurrent() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();

        // The intent the splash starts is what is checked here; the login screen itself is never
        // created.
        Intent next = waitForStarted(splash);

        assertEquals(Loginact.class.getName(), next.getComponent().getClassName());
        // Handing over is not enough: the splash must also finish, polled until isFinishing turns
        // true.
        waitFor(splash::isFinishing);
    }

    @Test
    public void movesOnToLoginWhenTheServerCannotBeReached() {
        // Stopped before the activity is built, so the splash's very first request already fails.
        server.stop();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();

        assertEquals(Loginact.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    @Test
    public void asksForTheUpdateWhenANewerVersionIsPublished() throws Exception {
        // Only the served "versions.global" value changes, to "99", before the splash starts;
        // everything else in the data stays as served.
        serveData(data -> data.getAsJsonObject("versions").addProperty("global", "99"));
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(prompt.findViewById(R.id.details) != null);
        // No next activity was recorded, so the splash stays at the prompt instead of moving on to
        // login.
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }
}
