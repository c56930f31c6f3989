/*
 * Decides whether a ringing call should be ended, and ends it. onReceive reloads the notification
 * preference and the block expiry time, reads the mode from BlockerDatabase, resolves the caller
 * to a raw contact id, and runs the blacklist, unknown-contact or whitelist checks that the mode
 * selects. A call chosen for blocking is ended through reflection on TelephonyManager's internal
 * telephony object. Only when that succeeds is the call logged and, if enabled, shown as a
 * notification. The helper methods read and replace instance fields that onReceive resets on each
 * call, so they depend on onReceive having run first.
 */
package ranjith.callblocker.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.NotificationCompat;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.LinkedList;

import ranjith.callblocker.MainActivity;
import ranjith.callblocker.database.BlockerDatabase;
import ranjith.smartblocker.R;

public class PhoneStateReceiver {
    public PhoneStateReceiver() {
    }

    /**
     * expiryTime is the block end time from BlockerDatabase in milliseconds, and remainingMillis
     * is that time minus the current time. If the database read throws, both keep their values
     * from the previous call.
     */
    long expiryTime = 0, remainingMillis = 0;
    /**
     * onReceive resets these to empty lists, so a failed database read in a helper leaves an empty
     * list to match against rather than ids from an earlier call.
     */
    LinkedList blacklistIds, allowedIds, whitelistIds;
    LinkedList blacklistNumbers, whitelistNumbers;
    /**
     * Mode codes handled below: 1 blocks all, 2 the blacklist, 3 unknown callers, 23 blacklist
     * plus unknown, and 4 allows only the whitelist. Any other value falls through every branch
     * and leaves the call blocked while the timer runs.
     */
    int blockMode = 0;
    public static String TAG = "PhoneStateReceiver";
    boolean blockEnabled = false;
    boolean notificationNeeded = true;
    NotificationManager notificationManager;
    SharedPreferences prefs;

    /**
     * Synchronized because every call overwrites the shared fields.
     */
    public synchronized void onReceive(Context context, Intent intent) {
        // The database is initialised with this context before getEndMillis and getBlockMode are
        // read.
        BlockerDatabase.init(context);
        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            notificationNeeded = prefs.getBoolean("isNotificationNeeded", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            blacklistIds = new LinkedList();
            allowedIds = new LinkedList();
            whitelistIds = new LinkedList();

            expiryTime = BlockerDatabase.getEndMillis();
            // For example, an end time of 1,000,000 with the clock at 940,000 leaves 60,000 ms, so
            // blocking is on; an end time already past gives a negative value and switches it off.
            remainingMillis = expiryTime - System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.out.println("**bal millis" + remainingMillis);
        }
        // This first means only that the timer is still running; inside the ringing branch it is
        // overwritten with the per-call decision.
        blockEnabled = remainingMillis > 0;
        System.out.println("onreceive callblocker broadcast receiver");
        if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            // The phone call state has changed
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            Log.d(TAG, "PhoneStateReceiver**Call State=" + state);
            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                Log.d(TAG, "PhoneStateReceiver**Idle");
            } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                Log.d(TAG, "PhoneStateReceiver **Offhook");
            } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                // This code will execute when the call is ringing
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                Log.d(TAG, "PhoneStateReceiver**Incoming call " + incomingNumber);
                if (blockEnabled) {
                    // In block-all mode no contact lookup is done, so 0 is what gets written to
                    // the call log.
                    int contactId = 0;

                    try {
                        blockMode = BlockerDatabase.getBlockMode();
                        System.out.println("phone state receiver ** blockmode=" + blockMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //block mode: Block all
                    if (blockMode == 1) {
                        blockEnabled = true;
                    } else {
                        // The lookup returns -1 for a number that is not in the contacts.
                        contactId = lookupRawContactId(context, incomingNumber);
                        //block mode: block blacklist
                        if (blockMode == 2) {
                            blockEnabled = isBlacklisted(contactId, incomingNumber);
                        }
                        //block mode: block unknown
                        else if (blockMode == 3) {
                            blockEnabled = isContactNotAllowed(contactId);
                        }
                        //block mode: Block Blacklist & Unknown
                        else if (blockMode == 23) {
                            blockEnabled = isBlacklisted(contactId, incomingNumber);
                            //not blacklisted but unknown
                            if (!blockEnabled) {
                                blockEnabled = isContactNotAllowed(contactId);
                            }
                        }
                        //block mode: whitelist
                        else if (blockMode == 4) {
                            boolean isWhiteListNumber = isWhitelisted(contactId, incomingNumber);
                            System.out.println("is white list number" + isWhiteListNumber);
                            blockEnabled = !isWhiteListNumber;
                        }
                    }
                    System.out.println("isCall blockEnabled" + blockEnabled);
                    if (blockEnabled) {
                        // Only a call that was actually ended is logged and notified; a reflection
                        // failure just writes a debug line.
                        boolean killed = endCall(context);

                        //terminate incoming call
                        if (killed) {
                            BlockerDatabase.insertCallLog(contactId, incomingNumber);
                            if(notificationNeeded)
                                showBlockedNotification(context, incomingNumber);
                        } else {
                            Log.d(TAG, "PhoneStateReceiver **Unable to kill incoming call");
                        }
                    }
                }
            }
        } else {
            Log.d(TAG, "PhoneStateReceiver **unexpected intent.action=" + intent.getAction());
        }
    }

    /**
     * Ends the current call by reflectively calling the private getITelephony method of
     * TelephonyManager, then endCall on the object it returns. Any exception, such as a missing
     * method or denied access, is caught and reported as false, so onReceive skips logging.
     */
    public boolean endCall(Context context) {
        boolean callEnded = false;

        try {
            System.out.println("kill call");
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeclaredMethod can reach private methods, but only those declared on the exact
            // runtime class resolved here, not inherited ones.
            Class c = Class.forName(tm.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            Object telephonyService = m.invoke(tm); // Get the internal ITelephony object
            c = Class.forName(telephonyService.getClass().getName()); // Get its class
            m = c.getDeclaredMethod("endCall"); // Get the "endCall()" method
            m.invoke(telephonyService); // Invoke it
            callEnded = true;
        } catch (Exception e) { // Many things can go wrong with reflection calls
            Log.d(TAG, "PhoneStateReceiver **" + e.toString());
        }
        return (callEnded);
    }

    /**
     * Matches first by contact id and then by number. The blocked-number list is fetched only when
     * the id check fails.
     */
    private boolean isBlacklisted(int contactId, String incomingNumber) {
        System.out.println("incoming number " + incomingNumber);
        try {
            blacklistIds = BlockerDatabase.getBlockedIds();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // contains compares with equals, so the boxed id matches only when the list holds Integer
        // ids; a -1 or 0 id matches only if that value is stored.
        boolean isBlacklisted = blacklistIds.contains((Integer) contactId);
        if(!isBlacklisted) {
            //is Phone number list blacklisted ?
            blacklistNumbers = BlockerDatabase.getBlockedNumbers();
            isBlacklisted = matchesBlacklistedNumber(incomingNumber);

        }
        return isBlacklisted;
    }
    /**
     * Walks the blacklistNumbers list set by isBlacklisted and stops at the first entry that
     * PhoneNumberUtils.compare loosely treats as the same number. If an exception occurs, for
     * example on a null list or a non-String entry, the result is false.
     */
    private boolean matchesBlacklistedNumber(String incomingNumber){
        boolean isBlacklisted=false;
        try {
            System.out.println("compare phone number");
            for(Object n : blacklistNumbers) {
                isBlacklisted = PhoneNumberUtils.compare(incomingNumber, (String) n);
                if (isBlacklisted) {
                    break;
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return isBlacklisted;
    }
    /**
     * Runs the same two-step id-then-number check against the whitelist; in mode 4 a true result
     * lets the call through.
     */
    private boolean isWhitelisted(int contactId, String incomingNumber) {
        System.out.println("incoming number " + incomingNumber);
        try {
            whitelistIds = BlockerDatabase.getWhiteIds();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isWhitelisted = whitelistIds.contains((Integer) contactId);
        if(!isWhitelisted) {
            //is Phone number list whitelisted ?
            whitelistNumbers = BlockerDatabase.getWhiteNumbers();
            isWhitelisted = matchesWhitelistedNumber(incomingNumber);

        }
        return isWhitelisted;
    }
    /**
     * Mirror of matchesBlacklistedNumber over whitelistNumbers: first loose match wins, and an
     * exception yields false.
     */
    private boolean matchesWhitelistedNumber(String incomingNumber){
        boolean isWhitelisted=false;
        try {
            System.out.println("compare phone number");
            for(Object n : whitelistNumbers) {
                isWhitelisted = PhoneNumberUtils.compare(incomingNumber, (String) n);
                if (isWhitelisted) {
                    break;
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return isWhitelisted;
    }
    /**
     * Posts a notification naming the blocked number. Tapping it opens MainActivity with
     * isLogNotification set, on a back stack built from MainActivity's declared parent activities.
     */
    private void showBlockedNotification(Context context, String number) {
        try {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            int color = ContextCompat.getColor(context, android.R.color.transparent);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon((iconBitmap));
            // An ongoing notification cannot be swiped away by the user.
            builder.setOngoing(true);
            builder.setContentTitle(context.getResources().getString(R.string.call_blocked_by_smart_blocker));
            builder.setContentText(number + context.getResources().getString(R.string.blocked));
            builder.setColor(color);
            builder.b(23);
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("isLogNotification", true);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(resultPendingIntent);
            // Because the id is fixed, each newly blocked call replaces the previous notification
            // instead of adding another one.
            int uniqueId = 777;
            notificationManager.notify(uniqueId, builder.build());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A caller counts as allowed only if its raw contact id is in the list from getAllContactIds.
     * A caller not in the contacts arrives as -1 and is treated as not allowed unless -1 is
     * stored.
     */
    private boolean isContactNotAllowed(int contactId){
        boolean isNotAllowed = false;
        try{
            allowedIds = BlockerDatabase.getAllContactIds();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isNotAllowed = !allowedIds.contains((Integer)contactId);
        return isNotAllowed;
    }
    /**
     * Queries the contacts PhoneLookup filter URI for the number and returns the raw_contact_id of
     * the first row. It returns -1 when there is no row, no cursor, or the query throws.
     */
    private int lookupRawContactId(Context context, String incomingNumber) {
        int rawContactId=-1;
        try {

            // Uri.encode escapes characters such as + and # so they become part of the path
            // segment rather than URI syntax.
            Cursor c = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(incomingNumber)),
                    new String[]{"raw_contact_id"},
                    null, null, null);
            System.out.println("cursor" + c);
            if (c != null) {
                System.out.println("cursor not null");
                if(c.moveToFirst()){
                    int indexRawContactId = c.getColumnIndex("raw_contact_id");
                    rawContactId = c.getInt(indexRawContactId);
                    Log.d("DEBUG", "raw contact id"+rawContactId);
                }
                c.close();
            }
        } catch(Exception e) {
            Log.d("DEBUG", "catch ");
        }
        return rawContactId;
    }
}
