package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's contacts provider under Robolectric, for the com.android.contacts
 * authority: insert stores a phone row, the phone query lists the rows, the phone lookup matches
 * a number with PhoneNumberUtils.compare, and a photo query finds none.
 */
public class Contacts extends ContentProvider {
    private static final String[] COLUMNS = {Phone.DISPLAY_NAME, Phone.NUMBER, Phone.RAW_CONTACT_ID,
            Phone.CONTACT_ID, Phone.PHOTO_URI};
    private final List<ContentValues> phones = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        phones.add(new ContentValues(values));
        return Uri.withAppendedPath(uri, String.valueOf(phones.size()));
    }

    /**
     * Ignores the selection, its arguments and the sort order, which the real contacts provider
     * applies.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String kind = uri.getPathSegments().get(0);
        if (!kind.equals("data") && !kind.equals("phone_lookup")) {
            return null;
        }
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues phone : phones) {
            if (kind.equals("data")
                    || PhoneNumberUtils.compare(uri.getLastPathSegment(), phone.getAsString(Phone.NUMBER))) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : columns) {
                    row.add(phone.get(column));
                }
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Delete and update change nothing and give 0, unlike the real provider, which changes the
     * matching rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
