/*
 * Logs incoming Firebase Cloud Messaging messages and refreshed registration tokens under the tag
 * FCM and does nothing else with them. The sender is logged for every message, the data payload
 * only when it is non-empty, and the body only when a notification part is present.
 */
package com.galronor.dmv;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Log.d("FCM", "From: " + remoteMessage.getFrom());
        if(remoteMessage.getData().size() > 0)
        {
            Log.d("FCM", "Message data payload: " + remoteMessage.getData());
        }
        if(remoteMessage.getNotification() != null)
        {
            Log.d("FCM", "Message Notification Body: " +
                    remoteMessage.getNotification().getBody());
        }
    }
    @Override
    public void onNewToken(String s)
    {
        Log.d("FCM", "Refreshed token: " + s);
    }
}
