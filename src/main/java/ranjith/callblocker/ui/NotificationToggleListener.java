/*
 * Stores the notification switch state under the isNotificationNeeded preference, which the call
 * receiver reads to decide whether to post a blocked-call notification.
 */
package ranjith.callblocker.ui;

import android.widget.CompoundButton;

class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    NotificationToggleListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean turnedOn) {
        if (turnedOn) {
            fragment.prefsEditor.putBoolean("isNotificationNeeded",true);
            // apply() writes asynchronously, and the single editor created by the fragment is
            // reused for every change.
            fragment.prefsEditor.apply();
        } else {
            fragment.prefsEditor.putBoolean("isNotificationNeeded",false);
            fragment.prefsEditor.apply();
        }
    }
}
