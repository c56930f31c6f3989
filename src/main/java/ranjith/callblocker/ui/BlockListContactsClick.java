/*
 * Floating-button handler on the block list that closes the floating menu, then starts the
 * contacts flow through the permission check.
 */
package ranjith.callblocker.ui;

import android.view.View;

class BlockListContactsClick implements View.OnClickListener {
	final BlockListFragment fragment;

	BlockListContactsClick(BlockListFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.fabMenu.close(true);
		fragment.requestContactsPermission();

	}
}
