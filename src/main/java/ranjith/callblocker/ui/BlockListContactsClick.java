package ranjith.callblocker.ui;

import android.view.View;

/**
 * Opens the contact chooser for the block list after closing the FAB menu.
 */
class BlockListContactsClick implements View.OnClickListener {
	final BlockListFragment fragment;

	BlockListContactsClick(BlockListFragment paramAboutFragment) {
		this.fragment = paramAboutFragment;
	}

	public void onClick(View paramView) {
		fragment.fabMenu.close(true);
		fragment.requestContactsPermission();

	}
}
