// Stand-in for Firebase Cloud Messaging (not served here): a message read from a Bundle whose
// "from" entry is the sender, whose "body" entry is the notification body, and whose other
// entries are the data payload.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage
{
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle)
    {
        this.bundle = bundle;
    }

    public String getFrom()
    {
        return bundle.getString("from");
    }

    public Map<String, String> getData()
    {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet())
        {
            if (!key.equals("from") && !key.equals("body"))
            {
                data.put(key, String.valueOf(bundle.get(key)));
            }
        }
        return data;
    }

    public Notification getNotification()
    {
        return bundle.containsKey("body") ? new Notification(bundle.getString("body")) : null;
    }

    /**
     * Only the body is kept, unlike the real notification.
     */
    public static class Notification
    {
        private final String body;

        Notification(String body)
        {
            this.body = body;
        }

        public String getBody()
        {
            return body;
        }
    }
}
