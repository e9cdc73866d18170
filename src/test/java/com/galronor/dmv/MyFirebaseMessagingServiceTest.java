/*
 * Passes RemoteMessages built from Bundles to the messaging service and compares what it logs
 * under the FCM tag. A message with data and a body logs three lines, one with only a sender logs
 * one line, and a new token logs its own line.
 */
package com.galronor.dmv;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * setupService creates the service and runs its onCreate, as the system would.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        // Collects only messages logged under the FCM tag, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCM")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void logsTheSenderTheDataAndTheNotificationBody() {
        Bundle message = new Bundle();
        message.putString("from", "sender-1");
        // Only topic shows up in the logged data payload; body is logged as the notification body.
        message.putString("topic", "rules");
        message.putString("body", "New questions");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(Arrays.asList("From: sender-1", "Message data payload: {topic=rules}",
                "Message Notification Body: New questions"), logged());
    }

    @Test
    public void logsOnlyTheSenderOfABareMessageAndANewToken() {
        Bundle message = new Bundle();
        message.putString("from", "sender-2");
        // With no data and no body, only the sender line is logged before the token line.
        service.onMessageReceived(new RemoteMessage(message));
        service.onNewToken("token-1");
        assertEquals(Arrays.asList("From: sender-2", "Refreshed token: token-1"), logged());
    }
}
