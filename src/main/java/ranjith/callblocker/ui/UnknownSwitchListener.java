/*
 * Handles the unknown-callers switch. Turning it on clears block-all and whitelist, so it can
 * combine only with the blocklist, and the fragment then stores the resulting mode.
 */
package ranjith.callblocker.ui;

import android.widget.CompoundButton;

class UnknownSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    UnknownSwitchListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean turnedOn) {

        if (turnedOn) {
            fragment.allSwitch.setChecked(false);
            if (fragment.whitelistSwitch.isChecked()) {
                fragment.whitelistSwitch.setChecked(false);
            }
        } else if (!fragment.blocklistSwitch.isChecked() && !fragment.whitelistSwitch.isChecked()){
            fragment.allSwitch.setChecked(true);
        }
        fragment.applyBlockMode();
    }
}
