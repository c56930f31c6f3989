/*
 * Turns every incoming Firebase message into a system notification about a newer app version, and
 * tapping that notification opens the app's store page. onMessageReceived logs the sender and the
 * message body, then passes the body to showUpdateNotification. That method builds the store
 * intent, wraps it in a one-shot PendingIntent and posts the notification with the default sound.
 */
package ranjith.callblocker.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ranjith.smartblocker.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    private void showUpdateNotification(String messageBody) {
        // Any failure while building or posting the notification is printed and swallowed, so
        // onMessageReceived never throws from here.
        try {

            // The market scheme points at the store listing for this app's own package name.
            Uri uri = Uri.parse("market://details?id="+getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, myAppLinkToMarket,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("SmartBlocker Latest Version Available")
                            .setContentText(messageBody).setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // With the fixed ID 0, a later update notice replaces one that is still showing
            // instead of stacking beside it.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Data-only messages carry no notification part, and their notice has no body text.
        String body = remoteMessage.getNotification() == null ? null : remoteMessage.getNotification().getBody();
        Log.d(TAG, "Notification Message Body: " + body);

        // A null body still posts the notification, just without content text.
        showUpdateNotification(body);

    }

}
