/*
 * Feeds a ListView with rows built from ContactEntry objects, each showing a name, a number, a
 * contact photo or generated letter tile, and a delete button. getView inflates a row once, caches
 * its child views in a BlockedViewHolder and rebinds them when the row is reused. The contacts
 * list is held by reference and shared with DeleteClickListener, which removes entries and then
 * calls notifyDataSetChanged. That call refreshes the cached itemCount that getCount returns, so
 * any other change to the list must also be followed by it before the list view asks for the
 * count.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import ranjith.callblocker.util.LetterTileProvider;
import ranjith.smartblocker.R;

public class BlockedListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    boolean showCheckBoxes = false;
    /**
     * Cached size of contacts; only the constructor and notifyDataSetChanged update it.
     */
    int itemCount = 0;
    /**
     * Read by DeleteClickListener to choose whether a delete goes to the blocked table or the
     * white table.
     */
    boolean blockMode = false;
    List contacts = null;
    LetterTileProvider tileProvider;
    /** The items. */
    private ArrayList items ;

    public BlockedListAdapter(Context _context,boolean _blockMode, List _contacts,boolean _showChecks) {
        super();
        this.context = _context;
        this.contacts = _contacts;
        blockMode = _blockMode;
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
        items.addAll(_contacts);
        this.showCheckBoxes = _showChecks;
        itemCount = contacts.size();
        tileProvider = new LetterTileProvider(context);
    }


    /**
     * Looks up the photo blob of the contact whose id is pid and decodes it into a Bitmap. A null
     * pid skips the lookup entirely. A non-numeric id or a failing query is caught and yields
     * null, as does a missing row or an empty blob. Once a cursor is obtained it is closed in the
     * finally block.
     */
    public Bitmap loadPhoto(String pid) {
        Cursor cursor;
        Bitmap st = null;
        if (pid != null) {
            Uri photoUri;
            try {
                photoUri = Uri.withAppendedPath(ContentUris.
                        withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                                Long.parseLong(pid)), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
                cursor = context.getContentResolver().query(photoUri,
                        new String[]{ContactsContract.Contacts.Photo.PHOTO}, null, null, null);
            } catch (Exception e) {
                cursor = null;
                e.printStackTrace();
            }

            if (cursor == null) {
                return null;
            }
            try {
                if (cursor.moveToFirst()) {
                    byte[] data = cursor.getBlob(0);
                    if (data != null) {
                        st =  BitmapFactory.decodeStream(new ByteArrayInputStream(data));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return st;
    }

    /**
     * Casts the element at position i, so it throws if i is out of range or the element is not a
     * ContactEntry.
     */
    public ContactEntry getEntry(int i) {
        return (ContactEntry) contacts.get(i);
    }
 
    @Override
    public int getCount() {
        return itemCount;
    }
 
    @Override
    public Object getItem(int i) {
        return getEntry(i);
    }
 
    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when an entry is removed.
        return i;
    }
    
 
    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        BlockedViewHolder holder;
        if (view == null) {
            holder = new BlockedViewHolder();
 
            view = inflater.inflate(R.layout.listrow_blockedlist, null);
            holder.nameView =(TextView)view.findViewById(R.id.contactname);
            holder.numberView =(TextView)view.findViewById(R.id.contactno);
            holder.checkBox =  (CheckBox) view.findViewById(R.id.contactcheck);
            holder.deleteButton = (Button) view.findViewById(R.id.delete);
            holder.imageView =(ImageView)view.findViewById(R.id.contactimage);

                // The check box is hidden for every row regardless of showCheckBoxes.
                holder.checkBox.setVisibility(View.GONE);

            view.setTag(holder);

            // Also stores the child views under their own ids so that code holding only the row
            // view can reach them.
            try {
                view.setTag(R.id.contactname, holder.nameView);
                view.setTag(R.id.contactno, holder.numberView);
                view.setTag(R.id.contactcheck, holder.checkBox);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
 
        } else {
            holder = (BlockedViewHolder) view.getTag();
        }

        // Position tags are rewritten on every bind because a recycled row may have shown another
        // position. DeleteClickListener reads the button's tag at click time to know which entry
        // to delete.
        holder.checkBox.setTag(i);
        holder.deleteButton.setTag(i);
        String name = ((ContactEntry) contacts.get(i)).getName();
        holder.nameView.setText(name);
        holder.numberView.setText(((ContactEntry) contacts.get(i)).getNumber());
        // The contact photo is used when one decodes. Otherwise a letter tile of letter_tile_size
        // pixels is built from the name, and any failure there is only logged.
        if(loadPhoto(((ContactEntry) contacts.get(i)).getPhotoId())!=null)
        {
            holder.imageView.setImageBitmap(loadPhoto(((ContactEntry) contacts.get(i)).getPhotoId()));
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
        holder.checkBox.setChecked(((ContactEntry) contacts.get(i)).isChecked());
        // A fresh listener on each bind captures this holder, whose button tag carries the current
        // position.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(BlockedListAdapter.this,holder));
        
        return view;
    }
  
    @Override
    public void notifyDataSetChanged()
    {
        // Re-reads the list size before observers are told, so the list view sees the new count.
        itemCount = contacts.size();
        super.notifyDataSetChanged();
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
