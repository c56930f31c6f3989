/*
 * On any broadcast it receives, stops BlockerService and starts it again; a failure to stop is
 * printed and ignored, so the start still runs.
 */
package ranjith.callblocker.service_receivers;

import android.content.Context;
import android.content.Intent;
import android.content.BroadcastReceiver;

public class RestartServiceReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            context.stopService(new Intent(context, BlockerService.class));
        }catch (Exception e){
            e.printStackTrace();
        }
        context.startService(new Intent(context, BlockerService.class));


    }

}
