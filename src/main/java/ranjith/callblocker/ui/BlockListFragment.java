/*
 * Shows the blocked contacts and lets the user add more from the phone contacts or by typing a
 * number, through a floating button menu. refreshList empties the shared ContactSelection.items
 * list and runs a BlockListUpdater, which reloads the blocked contacts and sets a new adapter; the
 * remove-all menu is then kept only when rows exist. Picking contacts first passes the
 * READ_CONTACTS runtime check and then opens a ContactChooserFragment, while typed numbers go
 * through a dialog whose buttons are BlockNumberClick listeners.
 */
package ranjith.callblocker.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.LinkedList;

import ranjith.callblocker.adapters.BlockedListAdapter;
import ranjith.callblocker.adapters.ContactSelection;
import ranjith.callblocker.database.BlockerDatabase;
import ranjith.callblocker.util.AppUtils;
import ranjith.smartblocker.R;

public class BlockListFragment extends Fragment {
	FloatingActionMenu fabMenu;
	ListView listView;
	View rootView;
	BlockedListAdapter adapter;
	FloatingActionButton fabAddContacts, fabCustomNumber;
	TextView emptyView;
	/**
	 * Set in onCreateView to the fragment whose view was built most recently; null before the
	 * first onCreateView.
	 */
	public static BlockListFragment instance;
	/**
	 * Blocked numbers read when the add dialog opens; BlockNumberClick checks each new number
	 * against it.
	 */
	LinkedList numbers;

	public static BlockListFragment getInstance() {
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_blocked_list, container, false);

		instance = this;
		listView = (ListView) rootView.findViewById(R.id.lv_blocked_list);
		emptyView = (TextView) rootView.findViewById(R.id.emptyview);
		listView.setEmptyView(emptyView);
		fabAddContacts = (FloatingActionButton) rootView.findViewById(R.id.fab_add_from_contacts);
		fabCustomNumber = (FloatingActionButton) rootView.findViewById(R.id.fab_custom_number);
		fabMenu = (FloatingActionMenu) rootView.findViewById(R.id.fab_menu);
		setHasOptionsMenu(true);

		IconicsDrawable icon = new IconicsDrawable(getActivity()).icon(FontAwesome.Icon.faw_user).color(Color.WHITE).sizeDp(20);
		fabAddContacts.setImageDrawable(icon);
		IconicsDrawable icon2 = new IconicsDrawable(getActivity()).icon(FontAwesome.Icon.faw_phone_square).color(Color.WHITE).sizeDp(20);
		fabCustomNumber.setImageDrawable(icon2);
		System.out.println("oncreate view");

		fabAddContacts.setOnClickListener(new BlockListContactsClick(this));
		// on click custom add number
		fabCustomNumber.setOnClickListener(new BlockListCustomNumberClick(this));

		refreshList();

		return rootView;
	}

	void showContactList() {
		AppUtils appUtil = new AppUtils();
		ContactChooserFragment chooserFragment = new ContactChooserFragment();
		Bundle bundle = new Bundle();
		// true marks the chooser's picks as block list entries; the whitelist screen passes false.
		bundle.putBoolean("isBlockList", true);
		chooserFragment.setArguments(bundle);
		appUtil.replaceFragment((AppCompatActivity) getActivity(), chooserFragment, R.id.frame_layout, true);
	}

	void requestContactsPermission() {
		// Below API 23 READ_CONTACTS is granted at install time, so only newer versions need the
		// runtime check before the chooser opens.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				System.out.println("This phone version marshmallow or above ");
				
				// The answer arrives in onRequestPermissionsResult, which matches on this same
				// request code 100.
				requestPermissions(new String[] { Manifest.permission.READ_CONTACTS }, 100);
			} else {
				showContactList();
			}

		} else {
			// This phone version lower marshmallow
			showContactList();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 100) {
			try {
				// grantResults can be empty when the request is interrupted; indexing it then
				// throws, and the catch below absorbs it without any message.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					showContactList();
				} else {
					Toast.makeText(getActivity(),
							"Until you grant the permission, we can`t display the contacts",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		System.out.println("onAttach");

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		System.out.println("oncreate option menu blocklist");

		menu.clear();
		// Clearing first keeps items left by another screen's menu or an earlier inflate from
		// piling up beside remove all.
		inflater.inflate(R.menu.blocklist_menu, menu);
		menu.findItem(R.id.menu_remove_all).setVisible(true);
		super.onCreateOptionsMenu(menu, inflater);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menu_remove_all:
			try {
				// Empties the blocked table, then drops the adapter so the screen shows no rows
				// without reloading.
				BlockerDatabase.clearBlockedContacts();
				listView.setAdapter(null);
			} catch (Exception e) {
				e.printStackTrace();

			}
			return true;
		}
		return false;
	}

	public void refreshList() {

		try {
			System.out.println("test1");
			// The adapter is detached before ContactSelection.items is cleared, since that same
			// static list object is also given to the whitelist and call log adapters.
			listView.setAdapter(null);
			listView.requestLayout();
			ContactSelection.items.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			System.out.println("test1");
			// When called on the UI thread, as from onCreateView, runOnUiThread runs the updater
			// at once, so the adapter checked below is already the new one; from another thread it
			// is queued and runs later.
			getActivity().runOnUiThread(new BlockListUpdater(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			System.out.println("test 3");

			if (adapter != null) {

				adapter.notifyDataSetChanged();
				System.out.println("test 4");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Remove all is offered only when the list has rows; if no adapter is set yet,
			// getAdapter returns null and the exception is caught, leaving the menu flag as it
			// was.
			if (listView.getAdapter().getCount() > 0) {
				setHasOptionsMenu(true);
			} else {
				setHasOptionsMenu(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		System.out.println("ondetach block list fragment");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onResume() {
		try {

			System.out.println("onresume");
			// Makes the floating menu visible again each time the screen resumes.
			fabMenu.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	public void showAddNumberDialog() {

		try {
			// Loaded before the dialog opens so duplicates can be caught; if this throws, numbers
			// keeps its previous value.
			numbers = BlockerDatabase.getBlockedNumbers();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		final View dialogView = getActivity().getLayoutInflater().inflate(
				R.layout.custom_number_dialog, null);
		// Buttons get null listeners here and are rewired after show, because listeners set
		// straight on the buttons do not dismiss the dialog, so a rejected number keeps it open.
		AlertDialog dialog = new AlertDialog.Builder(getActivity(),

				R.style.AppCompatAlertDialogStyle).setView(dialogView)
				.setPositiveButton("Add", null)
				.setNegativeButton(android.R.string.cancel, null).create();
		dialog.show();
		try {
			// getButton returns null until show has run, so this wiring must follow dialog.show().
			Button OKBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			Button NoBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			OKBtn.setOnClickListener(new BlockNumberClick(this,
					dialog, dialogView, true));
			NoBtn.setOnClickListener(new BlockNumberClick(
					this, dialog, dialogView, false));
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

}
