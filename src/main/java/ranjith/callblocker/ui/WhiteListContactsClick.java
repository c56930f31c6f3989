package ranjith.callblocker.ui;

import android.view.View;

/**
 * Opens the contact chooser for the whitelist after closing the FAB menu.
 */
class WhiteListContactsClick implements View.OnClickListener {
	final WhiteListFragment fragment;

	WhiteListContactsClick(WhiteListFragment paramAboutFragment) {
		this.fragment = paramAboutFragment;
	}

	public void onClick(View paramView) {
		fragment.fabMenu.close(true);
		fragment.requestContactsPermission();

	}
}
