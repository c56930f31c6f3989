/*
 * Handles the blocklist switch, clearing the block-all and whitelist switches when it is turned
 * on, then storing the resulting mode through the fragment.
 */
package ranjith.callblocker.ui;

import android.widget.CompoundButton;

class BlocklistSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    BlocklistSwitchListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean turnedOn) {

        if (turnedOn) {
            fragment.allSwitch.setChecked(false);
            if (fragment.whitelistSwitch.isChecked()) {
                fragment.whitelistSwitch.setChecked(false);
            }
        } else if (!fragment.unknownSwitch.isChecked() && !fragment.whitelistSwitch.isChecked()){
            fragment.allSwitch.setChecked(true);
        }
        fragment.applyBlockMode();
    }
}
