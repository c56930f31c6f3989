/*
 * Handles a tap on a contact row by flipping that contact's checked flag in ContactSelection.items
 * and the row's visible checkbox together, so the saved choice and the screen agree.
 */
package ranjith.callblocker.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import ranjith.callblocker.adapters.ContactEntry;
import ranjith.callblocker.adapters.ContactSelection;
import ranjith.smartblocker.R;

class ContactClickListener implements AdapterView.OnItemClickListener {

    final ContactLoader loader;

    ContactClickListener(ContactLoader loader) {
        this.loader = loader;

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long row) {

        CheckBox check = (CheckBox) view.findViewById(R.id.contactcheck);


        // The position indexes the shared list directly, which matches the rows because the
        // adapter was built on that same list.
        ContactEntry e = (ContactEntry) ContactSelection.items.get(position);
        if (e.isChecked()) {

            e.setChecked(false);

            check.setChecked(false);

        } else {
            e.setChecked(true);

            check.setChecked(true);

        }


    }
}
