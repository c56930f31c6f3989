/*
 * Feeds a ListView of selectable contacts, each row showing a name, a number, an optional check
 * box and a photo or letter tile. At construction it loads a list of ids from BlockerDatabase:
 * blocked ids in white-list mode and white ids otherwise. Rows whose row id appears in that list
 * are marked as checked. Each check box carries its row position as a tag, and a
 * ContactCheckListener writes state changes back into the matching ContactEntry, so the selection
 * is kept in the entries themselves.
 */
package ranjith.callblocker.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ranjith.callblocker.database.BlockerDatabase;
import ranjith.callblocker.util.LetterTileProvider;
import ranjith.smartblocker.R;

public class ContactsChooserAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    boolean showCheckBoxes = false;
    boolean whiteListMode = false;
    List contacts = null;
    /**
     * Loaded once in the constructor and compared against each entry's row id in getView.
     */
    private LinkedList checkedNumbers;
    /**
     * The items.
     */
    private ArrayList allItems;

    LetterTileProvider tileProvider ;

    public ContactsChooserAdapter(Context _context, boolean _whiteListMode, List _contacts, boolean _showChecks) {
        super();
        this.context = _context;
        this.contacts = _contacts;
        whiteListMode = _whiteListMode;
        inflater = LayoutInflater.from(context);
        allItems = new ArrayList();
        allItems.addAll(_contacts);
        this.showCheckBoxes = _showChecks;
        if (whiteListMode) {
            checkedNumbers = BlockerDatabase.getBlockedIds();
        } else {
            checkedNumbers = BlockerDatabase.getWhiteIds();
        }
        tileProvider = new LetterTileProvider(context);
    }


    /**
     * Decodes the contact photo for phototId, returning null when the query yields no cursor, no
     * row or no blob. Long.parseLong runs outside any try, so a null or non-numeric id throws to
     * the caller.
     */
    public Bitmap loadPhoto(String phototId) {
        Uri photoUri = Uri.withAppendedPath(ContentUris.
                withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(phototId)), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        Cursor cursor = this.context.getContentResolver().query(photoUri,
                new String[]{ContactsContract.Contacts.Photo.PHOTO}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(0);
                if (data != null) {
                    return BitmapFactory.decodeStream(new ByteArrayInputStream(data));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return null;
    }

    public ContactEntry getEntry(int i) {
        return (ContactEntry) contacts.get(i);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return getEntry(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        ContactChooserViewHolder holder;
        if (view == null) {
            holder = new ContactChooserViewHolder();

            view = inflater.inflate(R.layout.listrow_contacts_chooser, null);
            holder.nameView = (TextView) view.findViewById(R.id.contactname);
            holder.numberView = (TextView) view.findViewById(R.id.contactno);
            holder.checkBox = (CheckBox) view.findViewById(R.id.contactcheck);
            holder.imageView = (ImageView) view.findViewById(R.id.contactimage);

            // Visibility is set only when the row is inflated; recycled rows keep it.
            if (!showCheckBoxes) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }

            view.setTag(holder);

            try {
                view.setTag(R.id.contactname, holder.nameView);
                view.setTag(R.id.contactno, holder.numberView);
                view.setTag(R.id.contactcheck, holder.checkBox);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // One listener per inflated row is enough because it reads the position from the tag
            // on each change instead of holding the position itself.
            holder.checkBox.setOnCheckedChangeListener(new ContactCheckListener(this));

        } else {
            holder = (ContactChooserViewHolder) view.getTag();
        }

        // This must run before any setChecked below. setChecked fires the listener when the state
        // changes, and the listener writes to the entry at this tag, so a stale tag from the row's
        // previous position would update the wrong entry.
        holder.checkBox.setTag(i);

        String name = ((ContactEntry) contacts.get(i)).getName();

        holder.nameView.setText(name);
        holder.numberView.setText(((ContactEntry) contacts.get(i)).getNumber());

        // Because the tag is already set, checking a previously unchecked box here also sets the
        // entry's flag through the listener, and the final setChecked then keeps it.
        if (checkedNumbers.contains(((ContactEntry) contacts.get(i)).getRowId())) {
            holder.checkBox.setChecked(true);
        }


        // Without a photo, falls back to a letter tile of letter_tile_size pixels built from the
        // name; tile errors are logged.
        if (loadPhoto(((ContactEntry) contacts.get(i)).getPhotoId()) != null) {
            holder.imageView.setImageBitmap(loadPhoto(((ContactEntry) contacts.get(i)).getPhotoId()));
        } else {
            try {
                int size = context.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);

                holder.imageView.setImageBitmap(
                        tileProvider.createLetterTile(name, name, size, size));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The entry's own flag decides the final state shown.
        holder.checkBox.setChecked(((ContactEntry) contacts.get(i)).isChecked());

        return view;
    }

    /**
     * Null observers are skipped.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
