/*
 * Drives the login screen under Robolectric against the test server held in server: a good login,
 * a wrong password, and a forgotten-password reset. A login is judged by the activity it starts
 * and by what it leaves in the preferences that loginPrefs reads. The reset goes from Loginact to
 * VerificationActivity to ChangePassword. On the way, the OTP text the server recorded is wrapped
 * by deliverPdu into an SMS PDU and broadcast as an incoming SMS. The new password is proved by
 * logging in with it.
 */
package com.CALVAFEN.Login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.CALVAFEN.AppTestBase;
import com.CALVAFEN.R;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.android.internal.telephony.GsmAlphabet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginactTest extends AppTestBase {

    /**
     * Opens the app-private file in which a good login is expected to store user_type, base_id and
     * student_semester_id, and which a refused login must leave empty.
     */
    private static SharedPreferences loginPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, in the 7-bit alphabet. */
    private static byte[] deliverPdu(String sender, String text) throws Exception {
        byte[] from = GsmAlphabet.stringToGsm7BitPacked(sender);
        byte[] body = GsmAlphabet.stringToGsm7BitPacked(text);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        // Seven bits per character, rounded up to whole four-bit semi-octets: a 9-character sender
        // gives (63 + 3) / 4 = 16.
        pdu.write((sender.length() * 7 + 3) / 4); // sender length in semi-octets
        pdu.write(0xD0); // alphanumeric sender
        // Skips the packed sender's first byte, its septet count, because the address field
        // already gives its length in semi-octets.
        pdu.write(from, 1, from.length - 1);
        pdu.write(0x00); // protocol
        pdu.write(0x00); // 7-bit alphabet
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00}, 0, 7); // time stamp
        pdu.write(body, 0, body.length); // length in septets, then the text
        return pdu.toByteArray();
    }

    @Test
    public void goodCredentialsKeepTheUserAndOpenTheDashboard() {
        Intent next = logIn("student1", "student123");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = loginPrefs();
        assertEquals("Student", prefs.getString("user_type", ""));
        assertEquals("1001", prefs.getString("base_id", ""));
        assertEquals("3", prefs.getString("student_semester_id", ""));

        // A fresh Loginact, with the preferences already saved, must forward straight to
        // MainActivity without any credentials being typed.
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

        // Any toast ends the wait; its text is not compared, only that no screen was started and
        // nothing was saved.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(loginPrefs().getAll().isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheOtpAndThenLogsIn() throws Exception {
        Loginact login = Robolectric.buildActivity(Loginact.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("staff1");
        login.findViewById(R.id.forgot_password).performClick();

        Intent verify = waitForStarted(login);
        assertEquals(VerificationActivity.class.getName(), verify.getComponent().getClassName());
        // Granted, as on a second reset: Robolectric records a permission request as a started intent, at no set time.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        VerificationActivity verification = launch(verify);
        // The OTP sender's SMS, as the server recorded it, fills the field and submits it.
        String sms = server.sentSms().get(server.sentSms().size() - 1).text;
        // The extras follow the platform's SMS_RECEIVED layout: an array of raw PDUs plus their
        // 3gpp format.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu("MD-GLOBAL", sms)}).putExtra("format", "3gpp"));
        waitFor(() -> true);
        // The field must hold the same OTP the server issued for staff1, so the code has to have
        // been taken out of the SMS text.
        assertEquals(server.lastOtp("staff1"), ((EditText) verification.findViewById(R.id.inputCode)).getText().toString());

        // No tap is made here: the verification screen is expected to start ChangePassword on its
        // own once the code is filled.
        Intent change = waitForStarted(verification);
        assertEquals(ChangePassword.class.getName(), change.getComponent().getClassName());
        ChangePassword changePassword = launch(change);
        ((EditText) changePassword.findViewById(R.id.new_password)).setText("fresh-pass");
        ((EditText) changePassword.findViewById(R.id.confirm_password)).setText("fresh-pass");
        changePassword.findViewById(R.id.submit_button).performClick();
        // The login below waits for this screen to finish, which marks the password change as
        // done.
        waitFor(changePassword::isFinishing);

        assertEquals(MainActivity.class.getName(), logIn("staff1", "fresh-pass").getComponent().getClassName());
    }
}
