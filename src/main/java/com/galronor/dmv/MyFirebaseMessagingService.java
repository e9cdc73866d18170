package com.galronor.dmv;

import android.util.Log;

import c.c.d.v.e0;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Only logs incoming messages and token refreshes; it takes no other action.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    @Override
    public void f(e0 remoteMessage)
    {
        Log.d("FCM", "From: " + remoteMessage.k.getString("from"));
        // The data payload is logged only when it is not empty.
        if(remoteMessage.c().size() > 0)
        {
            Log.d("FCM", "Message data payload: " + remoteMessage.c());
        }
        // The notification part is optional, so it is checked for null before reading its body.
        if(remoteMessage.q() != null)
        {
            Log.d("FCM", "Message Notification Body: " +
                    remoteMessage.q().a);
        }
    }
    @Override
    public void h(String s)
    {
        Log.d("FCM", "Refreshed token: " + s);
    }
}
