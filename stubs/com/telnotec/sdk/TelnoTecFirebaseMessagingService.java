package com.telnotec.sdk;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Stand-in for the TelnoTec push SDK's Firebase messaging service (push service not rebuilt):
 * received messages are not shown.
 */
public class TelnoTecFirebaseMessagingService extends FirebaseMessagingService {
    /** Returns whether the message was a TelnoTec push; this stand-in handles none. */
    public static boolean onMessageReceived(Context context, RemoteMessage message) {
        return false;
    }
}
