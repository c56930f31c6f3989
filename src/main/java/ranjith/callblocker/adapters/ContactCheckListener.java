/*
 * Copies a check box's new state into the ContactsChooserAdapter entry at the position stored in
 * the box's tag. A missing tag or an out-of-range position is caught and logged.
 */
package ranjith.callblocker.adapters;

import android.widget.CompoundButton;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ContactsChooserAdapter adapter;
    ContactCheckListener(ContactsChooserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            int i = (Integer) buttonView.getTag();
            ((ContactEntry) adapter.contacts.get(i)).setChecked(buttonView.isChecked());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
