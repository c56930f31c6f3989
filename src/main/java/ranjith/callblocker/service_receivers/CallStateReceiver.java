/*
 * Forwards each phone-state broadcast it receives to a PhoneStateReceiver, passing along the same
 * context and intent.
 */
package ranjith.callblocker.service_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ranjith.callblocker.ui.PhoneStateReceiver;

class CallStateReceiver extends BroadcastReceiver {
    final /*package*/ BlockerService blockerService;

    CallStateReceiver(BlockerService blockerService) {
        super();
        this.blockerService = blockerService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("mYTEST onreceiver");
        // A new PhoneStateReceiver is built for every broadcast rather than kept between calls.
        PhoneStateReceiver callReceiver=new PhoneStateReceiver();
        callReceiver.onReceive(context,intent);

    }
}
