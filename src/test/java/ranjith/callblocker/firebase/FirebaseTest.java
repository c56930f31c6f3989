/*
 * Runs the two messaging services under Robolectric and checks their effects: the update notice
 * that a push message posts and the token that the id service logs. deliver puts the sender and
 * body into intent extras, where RemoteMessage reads them, and runs a fresh messaging service
 * through create and startCommand.
 */
package ranjith.callblocker.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import ranjith.smartblocker.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {

    private static void deliver(String body) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender")
                .putExtra("gcm.notification.body", body);
        // startCommand is what hands the intent to onMessageReceived; create alone delivers
        // nothing.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void messagePostsUpdateNoticeToMarket() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // A null body is a message with no notification part, and a notice with the update title
        // is still posted.
        deliver(null);
        assertEquals("SmartBlocker Latest Version Available", notices.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        deliver("Version 1.0 is out");
        deliver("Version 1.1 is out");

        // Three deliveries leave one notice, all posted under id 0, so the last replaces the rest
        // and its body is the text.
        assertEquals(1, notices.size());
        Notification notice = notices.getNotification(0);
        assertEquals("SmartBlocker Latest Version Available", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Version 1.1 is out", notice.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, notice.getSmallIcon().getResId());
        assertTrue((notice.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent market = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=ranjith.smartblocker", market.getDataString());
    }

    @Test
    public void startedServiceLogsToken() {
        // Starting the service calls onTokenRefresh; the token read afterwards matches the logged
        // one because the instance id keeps the token it first issued.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertFalse(token.isEmpty());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseIIDService")) {
            logged |= item.msg.equals("Refreshed token: " + token);
        }
        assertTrue(logged);
    }
}
