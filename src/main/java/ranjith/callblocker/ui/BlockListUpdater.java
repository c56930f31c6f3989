/*
 * Runnable that reloads the blocked contacts through BlockerDatabase, builds a BlockedListAdapter
 * over the shared ContactSelection.items list, sets it on the fragment's list view and stores it
 * in the fragment's adapter field, where refreshList then notifies it.
 */
package ranjith.callblocker.ui;

import ranjith.callblocker.adapters.BlockedListAdapter;
import ranjith.callblocker.adapters.ContactSelection;
import ranjith.callblocker.database.BlockerDatabase;

class BlockListUpdater implements Runnable {
	final BlockListFragment fragment;

	BlockListUpdater(BlockListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {

		BlockerDatabase.loadBlockedContacts();

		System.out.println("block list size" + ContactSelection.items.size());
		fragment.adapter = new BlockedListAdapter(fragment.getActivity(), true,
				ContactSelection.items, false);
		fragment.listView.setAdapter(fragment.adapter);

		fragment.adapter.notifyDataSetChanged();
		fragment.listView.requestLayout();

	}
}
