/*
 * Callback through which MsgReciever hands the code it extracted from an SMS to the bound
 * listener.
 */
package com.CALVAFEN.Login;

interface SmsInterfaceListener {
    public void messageReceived(String messageText);

}
