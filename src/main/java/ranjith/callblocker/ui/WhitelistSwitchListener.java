/*
 * Handles the whitelist switch, which clears the other three mode switches when turned on; the
 * fragment then stores the resulting mode.
 */
package ranjith.callblocker.ui;

import android.widget.CompoundButton;

class WhitelistSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    WhitelistSwitchListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean turnedOn) {

        if (turnedOn) {
            // Each setChecked that changes a switch fires that switch's own listener, so
            // applyBlockMode runs several times before this listener's own call.
            fragment.blocklistSwitch.setChecked(false);
            fragment.unknownSwitch.setChecked(false);
            fragment.allSwitch.setChecked(false);
        } else if (!fragment.blocklistSwitch.isChecked() && !fragment.unknownSwitch.isChecked()){
            fragment.allSwitch.setChecked(true);
        }
        fragment.applyBlockMode();
    }
}
