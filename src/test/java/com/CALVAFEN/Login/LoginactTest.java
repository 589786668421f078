package com.CALVAFEN.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginactTest extends AppTestBase {

    private static SharedPreferences loginPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void goodCredentialsKeepTheUserAndOpenTheDashboard() {
        Intent next = logIn("student1", "student123");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = loginPrefs();
        assertEquals("Student", prefs.getString("user_type", ""));
        assertEquals("1001", prefs.getString("base_id", ""));
        assertEquals("3", prefs.getString("student_semester_id", ""));

        Loginact again = Robolectric.buildActivity(Loginact.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Loginact login = Robolectric.buildActivity(Loginact.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("student1");
        ((EditText) login.findViewById(R.id.password)).setText("nope");
        login.findViewById(R.id.login_button).performClick();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(loginPrefs().getAll().isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheOtpAndThenLogsIn() {
        Loginact login = Robolectric.buildActivity(Loginact.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("staff1");
        login.findViewById(R.id.forgot_password).performClick();

        Intent verify = waitForStarted(login);
        assertEquals(VerificationActivity.class.getName(), verify.getComponent().getClassName());
        VerificationActivity verification = launch(verify);
        ((EditText) verification.findViewById(R.id.inputCode)).setText(server.lastOtp("staff1"));
        verification.findViewById(R.id.codeInputButton).performClick();

        Intent change = waitForStarted(verification);
        assertEquals(ChangePassword.class.getName(), change.getComponent().getClassName());
        ChangePassword changePassword = launch(change);
        ((EditText) changePassword.findViewById(R.id.new_password)).setText("fresh-pass");
        ((EditText) changePassword.findViewById(R.id.confirm_password)).setText("fresh-pass");
        changePassword.findViewById(R.id.submit_button).performClick();
        waitFor(changePassword::isFinishing);

        assertEquals(MainActivity.class.getName(), logIn("staff1", "fresh-pass").getComponent().getClassName());
    }
}
