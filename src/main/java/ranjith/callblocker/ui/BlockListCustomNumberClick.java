/*
 * Floating-button handler on the block list that closes the floating menu and opens the dialog for
 * typing a number to block.
 */
package ranjith.callblocker.ui;

import android.view.View;

class BlockListCustomNumberClick implements View.OnClickListener {
	final BlockListFragment fragment;

	BlockListCustomNumberClick(BlockListFragment blockListFragment) {
		this.fragment = blockListFragment;
	}

	public void onClick(View view) {
		fragment.fabMenu.close(true);
		fragment.showAddNumberDialog();

	}
}
