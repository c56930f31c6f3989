/*
 * Keeps a phone-state receiver registered for as long as this started service lives, and
 * broadcasts a restart request when the service is destroyed or its task is removed. The receiver
 * is held in a static field, so repeated starts register it only once. onDestroy unregisters the
 * receiver and clears the field before broadcasting.
 */
package ranjith.callblocker.service_receivers;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class BlockerService extends Service {
    static BroadcastReceiver receiver = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (receiver == null) {
            receiver = new CallStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PHONE_STATE");
            registerReceiver(receiver, filter);
        }

        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        System.out.println("test");
        Intent intent = new Intent("IWillStartAuto");
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        System.out.println("onDestroy");
        super.onDestroy();
        // The receiver goes with this service, so the next start registers it again.
        unregisterReceiver(receiver);
        receiver = null;

        Intent intent = new Intent("IWillStartAuto");
        this.sendBroadcast(intent);
    }
}
