/*
 * Feeds a ListView with call log rows built from ContactEntry objects, showing a name, a number, a
 * formatted timestamp and a photo or letter tile. Rows are inflated once and their child views are
 * cached in a CallLogViewHolder for reuse. When an entry carries no name, the name is fetched from
 * BlockerDatabase by the entry's row id and used both for the text and for the letter tile.
 * getCount reads the list size on every call, so changes to the shared entries list show up after
 * notifyDataSetChanged without any cached count.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import ranjith.callblocker.database.BlockerDatabase;
import ranjith.callblocker.util.AppUtils;
import ranjith.callblocker.util.LetterTileProvider;
import ranjith.smartblocker.R;

public class CallLogAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    boolean showCheckBoxes = false;
    private List entries = null;
    LetterTileProvider tileProvider;

    /** The items. */
    private ArrayList allItems;

    public CallLogAdapter(Context _context, List _contacts, boolean _showChecks) {
        super();
        this.context = _context;
        this.entries = _contacts;
        inflater = LayoutInflater.from(context);
        allItems = new ArrayList();
        allItems.addAll(_contacts);
        this.showCheckBoxes = _showChecks;
        tileProvider = new LetterTileProvider(context);
    }

    /**
     * Decodes the contact photo for phototId into a Bitmap, or returns null. A null or non-numeric
     * id makes parseLong throw; the exception is caught and photoUri stays null. An exception from
     * the query is likewise caught and leaves cursor null, so both paths end in the null return.
     */
    public Bitmap loadPhoto(String phototId) {
        Uri photoUri = null;
        try
        {
            photoUri = Uri.withAppendedPath(ContentUris.
                        withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(phototId)), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        assert photoUri != null;
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(photoUri,
                    new String[]{ContactsContract.Contacts.Photo.PHOTO}, null, null, null);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        if (cursor == null) {
            return null;
        }

        // The cursor is closed in finally even when the decode returns early from inside the try.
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
        return (ContactEntry) entries.get(i);
    }

    @Override
    public int getCount() {
        return entries.size();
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
        CallLogViewHolder holder;
        if (view == null) {
            holder = new CallLogViewHolder();

            view = inflater.inflate(R.layout.listrow_log, null);
            holder.nameView = (TextView) view.findViewById(R.id.contactname);
            holder.numberView = (TextView) view.findViewById(R.id.contactno);
            holder.timeView = (TextView) view.findViewById(R.id.tv_log_time);
            holder.imageView = (ImageView) view.findViewById(R.id.contactimage);
            view.setTag(holder);

            try {
                view.setTag(R.id.contactname, holder.nameView);
                view.setTag(R.id.contactno, holder.numberView);
                view.setTag(R.id.tv_log_time, holder.timeView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            holder = (CallLogViewHolder) view.getTag();
        }

        // Empty and null names both take the database path. For example, an entry with name "" and
        // row id 7 shows whatever getBlockedName(7) returns.
        String name;
        if(((ContactEntry) entries.get(i)).getName() != null && !((ContactEntry) entries.get(i)).getName().equals(""))
        {
            holder.nameView.setText(((ContactEntry) entries.get(i)).getName());
            name = ((ContactEntry) entries.get(i)).getName();
        }else
        {
            name = BlockerDatabase.getBlockedName(((ContactEntry) entries.get(i)).getRowId());
            holder.nameView.setText(name);
        }

        holder.numberView.setText(((ContactEntry) entries.get(i)).getNumber());
        // 24-hour clock, so 14:05:09 shows as 14:05:09.
        holder.timeView.setText(AppUtils.formatDate(((ContactEntry) entries.get(i)).getTimestamp(),"dd/MM/yyyy HH:mm:ss"));
        // When no photo decodes, falls back to a letter tile of letter_tile_size pixels built from
        // the resolved name; tile failures are only logged.
        if(loadPhoto(((ContactEntry) entries.get(i)).getPhotoId())!=null)
        {
            holder.imageView.setImageBitmap(loadPhoto(((ContactEntry) entries.get(i)).getPhotoId()));
        }else
        {
            try {
                int size = context.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                holder.imageView.setImageBitmap(
                        tileProvider.createLetterTile(name, name, size, size));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    /**
     * Null observers are skipped instead of being passed to the base class.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
