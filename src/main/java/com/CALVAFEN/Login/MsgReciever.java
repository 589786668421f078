package com.CALVAFEN.Login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgReciever extends BroadcastReceiver {

    private static SmsInterfaceListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = "";

        // The OTP SMS reads like "Your otp for the login is 7832. This code will expire at
        // 12:43:09PM": its first four digits in a row are the code.
        Pattern p = Pattern.compile("(\\d{4})");
        Bundle data = intent.getExtras();
        Object[] objects = (Object[]) data.get("pdus");

        for (int i = 0; i < objects.length; i++) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) objects[i]);

            Log.d("outside", smsMessage.getDisplayMessageBody());

            // Only messages from the OTP sender are forwarded
            if (smsMessage.getDisplayOriginatingAddress().contains("MD-GLOBAL")) {
                String messageBody = smsMessage.getMessageBody();
                Log.d("inside", messageBody);
                Matcher m = p.matcher(messageBody);
                if (m.find()) {
                    code = m.group(1);
                }
                if (mListener != null) {
                    mListener.messageReceived(code);
                }
            }
        }
    }

    public static void bindListener(SmsInterfaceListener listener) {
        mListener = listener;
    }

}
