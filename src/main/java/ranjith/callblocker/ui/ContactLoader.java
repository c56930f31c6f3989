/*
 * Loads all phone contacts on a background thread. It reads every phone row into
 * ContactSelection.items, sorts them by name, creates the ListView and adapter, and posts the view
 * changes to the UI thread. The progress view is shown first and hidden at the end, even when
 * loading fails.
 */
package ranjith.callblocker.ui;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Collections;

import ranjith.callblocker.adapters.ContactEntry;
import ranjith.callblocker.adapters.ContactSelection;
import ranjith.callblocker.adapters.ContactsChooserAdapter;

class ContactLoader extends Thread {

    final ContactChooserFragment fragment;

    ContactLoader(ContactChooserFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {

        fragment.showProgress();


        try {


            Cursor phonesCursor = fragment.getActivity().getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                            null);

            try {
                // Cleared first so a reload replaces the list rather than adding to it.
                ContactSelection.items.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            assert phonesCursor != null;

            // One entry per phone row, so a contact with two numbers appears twice.
            while (phonesCursor.moveToNext()) {
                String name = phonesCursor
                        .getString(phonesCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phoneNumber = phonesCursor
                        .getString(phonesCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                String photoid = phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                int rowid = phonesCursor.getInt(phonesCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));


                ContactEntry entry = new ContactEntry();
                entry.setName(name);
                entry.setNumber(phoneNumber);
                entry.setPhotoId(photoid);
                entry.setRowId(rowid);

                ContactSelection.items.add(entry);

            }


            phonesCursor.close();

            // The ListView is built on this thread, and only attached on the UI thread.
            fragment.contactList = new ListView(fragment.context);
            fragment.contactList.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // Posted before sorting; the list is still empty until SetAdapterRunnable gives it the
            // adapter.
            fragment.getActivity().runOnUiThread(new AddListViewRunnable(this));

            // Sort the contact items by name
            Collections.sort(ContactSelection.items, new NameComparator(this));

            // Set up the adapter
            fragment.adapter = new ContactsChooserAdapter(fragment.getActivity(),
                    fragment.blockList,
                    ContactSelection.items,
                    true);

            // Also updates the options menu once the item count is known.
            fragment.getActivity().runOnUiThread(new SetAdapterRunnable(this));


            fragment.contactList.setOnItemClickListener(new ContactClickListener(this));


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the progress view is hidden even after a failed query or a null
        // cursor.
        fragment.hideProgress();


    }


}
