/*
 * Calls the messaging service directly to check the push flow. A data message must become a
 * notification on admin_channel whose tap intent reopens the login screen with key_1 set, and that
 * screen must route a logged-in user to the notification list. The tests also check that the list
 * shows only today's notifications and that a new token is sent for the logged-in employee.
 */
package com.alrolix.pocketwala;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.alrolix.pocketwala.Activity.User.Activity_ALogin;
import com.alrolix.pocketwala.Activity.User.Activity_UNotificationList;
import com.alrolix.pocketwala.CommonClasses.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Map;

public class MessagingTest extends AppTestBase {

    @Test
    public void pushMessageBecomesNotificationThatLeadsToTheNotificationList() {
        // The data map goes straight into the RemoteMessage, so no network delivery is involved.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage(Map.of("title", "Team meeting", "message", "Today at 5", "key_1", "Event"), null, null));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("admin_channel", notification.getChannelId());
        assertEquals("Team meeting", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Today at 5", notification.extras.getString(Notification.EXTRA_TEXT));
        // Reads the intent wrapped in the content PendingIntent, which is the one a tap would
        // start.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Activity_ALogin.class.getName(), tapped.getComponent().getClassName());
        assertEquals("Event", tapped.getStringExtra("key_1"));

        logIn(3);
        // Starting login with the tapped intent closes the loop from push message to notification
        // list.
        Activity_ALogin login = Robolectric.buildActivity(Activity_ALogin.class, tapped).setup().get();
        assertEquals(Activity_UNotificationList.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationListShowsTodaysNotificationsOnly() throws Exception {
        backend.addNotification(LocalDate.now(), "Target", "Close ten SIPs");
        // The date range the list requests must leave out yesterday's entry.
        backend.addNotification(LocalDate.now().minusDays(1), "Old", "Yesterday's news");
        Activity_UNotificationList list = Robolectric.setupActivity(Activity_UNotificationList.class);
        ListView listview = list.findViewById(R.id.listview);
        // The list fills asynchronously; once any row appears, the count must be exactly one.
        await(() -> listview.getCount() > 0);
        assertEquals(1, listview.getCount());
        assertEquals("Target\nClose ten SIPs", listview.getItemAtPosition(0));
    }

    @Test
    public void newTokenIsSentForTheLoggedInEmployee() throws Exception {
        int empId = registerEmployee("Asha Patil", "9876543210", "secret");
        logIn(empId);
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-2");
        // onNewToken only starts the upload, so the test polls the backend until it holds the new
        // token.
        await(() -> "token-2".equals(backend.referenceNumber(empId)));
    }
}
