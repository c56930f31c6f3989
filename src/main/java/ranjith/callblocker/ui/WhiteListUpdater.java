/*
 * Runnable that reloads the whitelist through BlockerDatabase, then builds a BlockedListAdapter
 * over the shared ContactSelection.items list, passing false where the block list passes true,
 * sets it on the fragment's list view and stores it in the fragment's adapter field.
 */
package ranjith.callblocker.ui;

import ranjith.callblocker.adapters.BlockedListAdapter;
import ranjith.callblocker.adapters.ContactSelection;
import ranjith.callblocker.database.BlockerDatabase;

class WhiteListUpdater implements Runnable {
	final WhiteListFragment fragment;

	WhiteListUpdater(WhiteListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {

		BlockerDatabase.loadWhiteContacts();

		System.out.println("white list size" + ContactSelection.items.size());
		fragment.adapter = new BlockedListAdapter(fragment.getActivity(), false,
				ContactSelection.items, false);
		fragment.listView.setAdapter(fragment.adapter);

		fragment.adapter.notifyDataSetChanged();
		fragment.listView.requestLayout();

	}
}
