/*
 * Deletes the tapped row's contact from the blocked or white table, chosen by the adapter's
 * blockMode, then removes it from the shared list and refreshes the adapter. For example, with
 * three entries, tapping row 1 deletes that entry's row id, leaves two entries, and
 * notifyDataSetChanged sets itemCount to 2.
 */
package ranjith.callblocker.adapters;

import android.view.View;

import ranjith.callblocker.database.BlockerDatabase;

class DeleteClickListener implements View.OnClickListener {
    final BlockedViewHolder holder;
    final BlockedListAdapter adapter;

    DeleteClickListener(BlockedListAdapter adapter,BlockedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        int i = -1;
        try {
            i = (Integer) holder.deleteButton.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("current position" + i);
                if(adapter.blockMode)
                {
                    BlockerDatabase.deleteBlockedContact(((ContactEntry) adapter.contacts.get(i)).getRowId());
                }
                else
                {
                    BlockerDatabase.deleteWhiteContact(((ContactEntry) adapter.contacts.get(i)).getRowId());
                }

            // Runs after the database delete, so the entry's row id was still readable there.
            adapter.contacts.remove(i);


        adapter.notifyDataSetChanged();
    }

}
