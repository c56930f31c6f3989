/*
 * Handles the block-all switch on the settings screen, keeping the mode switches consistent and
 * then having the fragment store the resulting block mode.
 */
package ranjith.callblocker.ui;

import android.widget.CompoundButton;

class AllSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    AllSwitchListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean turnedOn) {

        if (turnedOn) {
            fragment.blocklistSwitch.setChecked(false);
            fragment.unknownSwitch.setChecked(false);
            fragment.whitelistSwitch.setChecked(false);
        }else if(!fragment.unknownSwitch.isChecked() && !fragment.whitelistSwitch.isChecked()){
            fragment.blocklistSwitch.setChecked(true);
        }
        fragment.applyBlockMode();
    }
}
