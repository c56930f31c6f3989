/*
 * Shows the block-mode and notification switches, restores their states from the stored mode and
 * preference, and attaches one listener to each switch. The four mode listeners adjust the other
 * switches and then call applyBlockMode, which maps the checked combination back to a mode code in
 * BlockerDatabase. The notification listener writes its preference through the prefsEditor created
 * here.
 */
package ranjith.callblocker.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import ranjith.callblocker.database.BlockerDatabase;
import ranjith.smartblocker.R;

public class SettingsFragment extends Fragment {

    public SettingsFragment() {
    }

    /**
     * These fields are package-private so the listener classes in this package can read and toggle
     * them directly.
     */
    SwitchCompat blocklistSwitch,allSwitch,unknownSwitch, whitelistSwitch,notificationSwitch;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    boolean notificationNeeded = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        setHasOptionsMenu(true);

        allSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_block_all);
        blocklistSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_block_blocklist);
        unknownSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_block_unknown);
        whitelistSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_allow_whitelist);
        notificationSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_notification_on_off);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = prefs.edit();
        // Only a stored false changes the switch; a stored true leaves it in whatever state the
        // layout gives it.
        notificationNeeded = prefs.getBoolean("isNotificationNeeded",true);
        if(!notificationNeeded){
           notificationSwitch.setChecked(false);
        }
        // States are restored before the listeners are attached below, so these setChecked calls
        // neither trigger the listeners nor rewrite the mode. Mode 23 checks both the blocklist
        // and unknown switches.
        int blockMode = BlockerDatabase.getBlockMode();
        if(blockMode == 1){
            allSwitch.setChecked(true);
        }else if(blockMode == 2){
            blocklistSwitch.setChecked(true);
        }else if(blockMode == 3){
            unknownSwitch.setChecked(true);
        }else if(blockMode == 23){
            blocklistSwitch.setChecked(true);
            unknownSwitch.setChecked(true);
        }else if(blockMode == 4){
            whitelistSwitch.setChecked(true);
        }

        notificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));

        blocklistSwitch.setOnCheckedChangeListener(new BlocklistSwitchListener(this));

        unknownSwitch.setOnCheckedChangeListener(new UnknownSwitchListener(this));

        allSwitch.setOnCheckedChangeListener(new AllSwitchListener(this));

        whitelistSwitch.setOnCheckedChangeListener(new WhitelistSwitchListener(this));

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
    /**
     * Test order matters: block-all wins, then blocklist or unknown alone, then both together,
     * then whitelist. With blocklist and unknown both checked, the first two single-switch tests
     * fail and the third stores 23. If nothing is checked, no mode is written and the stored one
     * stays.
     */
    final void applyBlockMode(){
        if (allSwitch.isChecked()) {
            BlockerDatabase.setBlockMode(1);
        } else if (blocklistSwitch.isChecked() && !unknownSwitch.isChecked()) {
            BlockerDatabase.setBlockMode(2);
        } else if (unknownSwitch.isChecked() && !blocklistSwitch.isChecked()) {
            BlockerDatabase.setBlockMode(3);
        } else if (blocklistSwitch.isChecked() && unknownSwitch.isChecked()) {
            BlockerDatabase.setBlockMode(23);
        } else if (whitelistSwitch.isChecked()) {
            BlockerDatabase.setBlockMode(4);
        }
    }
}
