/*
 * Floating-button handler on the whitelist that closes the floating menu and opens the dialog for
 * typing a number to whitelist.
 */
package ranjith.callblocker.ui;

import android.view.View;

class WhiteListCustomNumberClick implements View.OnClickListener {
	final WhiteListFragment fragment;

	WhiteListCustomNumberClick(WhiteListFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.fabMenu.close(true);
		fragment.showAddNumberDialog();
	}
}
