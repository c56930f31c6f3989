/*
 * Copies every phone row from the device contacts provider into BlockerDatabase on an AsyncTask
 * background thread. Each row gives one insertContact call with the raw contact id, display name,
 * number and photo URI. MainActivity calls BlockerDatabase.init before it runs this task.
 */
package ranjith.callblocker;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import ranjith.callblocker.database.BlockerDatabase;

public class ContactsSyncTask extends AsyncTask {
    Context context;

    public ContactsSyncTask(Context context) {
        this.context = context;
    }

    /**
     * A contact with two numbers yields two rows, so insertContact runs twice with the same raw
     * contact id.
     */
    private void loadContacts(Context context) {
        int cout = 0;
        try {
            Cursor cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
                    null, null);

            // A null cursor inserts nothing and the printed count stays 0.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cout++;
                    String first_name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phone_number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    int ID = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
                    String photo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                    BlockerDatabase.insertContact(ID, first_name, phone_number, photo);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            System.out.println("contacts count" + cout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            loadContacts(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
