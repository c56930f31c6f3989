/*
 * Floating-button handler on the whitelist that closes the floating menu, then starts the contacts
 * flow through the permission check.
 */
package ranjith.callblocker.ui;

import android.view.View;

class WhiteListContactsClick implements View.OnClickListener {
	final WhiteListFragment fragment;

	WhiteListContactsClick(WhiteListFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.fabMenu.close(true);
		fragment.requestContactsPermission();

	}
}
