package host;

import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Stand-in for the phone's telephony service under Robolectric: the hidden ITelephony that
 * TelephonyManager hands out, whose endCall ends the ringing call and counts it.
 */
@Implements(TelephonyManager.class)
public class EndCallTelephony extends ShadowTelephonyManager {
    public static int callsEnded;

    @Implementation
    protected static ITelephony getITelephony() {
        return new Telephony();
    }

    public static class Telephony extends ITelephony.Default {
        /**
         * Only counts; Android's endCall hangs up.
         */
        public void endCall() {
            callsEnded++;
        }
    }
}
