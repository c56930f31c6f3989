package android.support.v4.b;

import android.content.BroadcastReceiver;

/**
 * Stand-in for the support library's broadcast receiver base: the framework's BroadcastReceiver.
 */
public abstract class p extends BroadcastReceiver {
}
