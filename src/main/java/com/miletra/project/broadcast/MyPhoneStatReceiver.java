/*
 * Logs the action of every broadcast it receives, and adds a second log line for outgoing-call
 * broadcasts.
 */
package com.miletra.project.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miletra.project.util.LogUtils;

public class MyPhoneStatReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        LogUtils.log( action+"外部打印");
        // Only ACTION_NEW_OUTGOING_CALL gets the second log line.
        if(action.equals(Intent.ACTION_NEW_OUTGOING_CALL)){
            LogUtils.log(action+"打印打印");
        }
    }
}
