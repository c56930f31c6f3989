/*
 * Shows the whitelisted contacts and lets the user add more from the phone contacts or by typing a
 * number, using the block list's layout and menu resources. refreshList empties the shared
 * ContactSelection.items list and runs a WhiteListUpdater that reloads the whitelist and sets a
 * new adapter, after which remove all is kept only when rows exist. Adding from contacts passes
 * the READ_CONTACTS runtime check before a ContactChooserFragment opens; typed numbers go through
 * a dialog whose buttons are AddNumberClick listeners.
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

public class WhiteListFragment extends Fragment {
	FloatingActionMenu fabMenu;
	ListView listView;
	View rootView;
	BlockedListAdapter adapter;
	FloatingActionButton fabAddContacts, fabCustomNumber;
	TextView emptyView;
	/**
	 * Points at the fragment whose view was created most recently; null before the first
	 * onCreateView.
	 */
	public static WhiteListFragment instance;
	/**
	 * Whitelisted numbers fetched when the add dialog opens, used by AddNumberClick to reject
	 * duplicates.
	 */
	LinkedList numbers;

	public static WhiteListFragment getInstance() {
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reuses the block list layout, so the view ids looked up below are the block list ones.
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

		fabAddContacts.setOnClickListener(new WhiteListContactsClick(this));
		// on click custom add number
		fabCustomNumber.setOnClickListener(new WhiteListCustomNumberClick(this));

		refreshList();

		return rootView;
	}

	void showContactList() {
		AppUtils appUtil = new AppUtils();
		ContactChooserFragment chooserFragment = new ContactChooserFragment();
		Bundle bundle = new Bundle();
		// false marks the chooser's picks as whitelist entries rather than block list ones.
		bundle.putBoolean("isBlockList", false);
		chooserFragment.setArguments(bundle);
		appUtil.replaceFragment((AppCompatActivity) getActivity(), chooserFragment, R.id.frame_layout, true);
	}

	void requestContactsPermission() {
		// Below API 23 the permission is granted at install time, so only newer versions need the
		// runtime check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				System.out.println("This phone version marshmallow or above ");

				// Request code 100 is what onRequestPermissionsResult matches on when the answer
				// comes back.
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
				// An interrupted request can deliver an empty array; indexing it throws, which the
				// catch absorbs without a message.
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


	@Override public void onAttach(Context activity)
	{
		super.onAttach(activity);
		System.out.println("onAttach");

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		System.out.println("oncreate option menu whitelist");

		menu.clear();
		// The menu is cleared before inflating so entries left by other screens do not remain
		// beside remove all.
		inflater.inflate(R.menu.blocklist_menu, menu);
		menu.findItem(R.id.menu_remove_all).setVisible(true);
		super.onCreateOptionsMenu(menu, inflater);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menu_remove_all:
			try {
				// Deletes every whitelist row in the database, then detaches the adapter so the
				// screen empties at once.
				BlockerDatabase.clearWhiteContacts();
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
			// Detaches the adapter before clearing ContactSelection.items, the static list also
			// handed to the block list and call log adapters.
			listView.setAdapter(null);
			listView.requestLayout();
			ContactSelection.items.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			System.out.println("test1");
			// On the UI thread runOnUiThread executes the updater at once, so the code below sees
			// the adapter it set; from any other thread the updater is queued instead.
			getActivity().runOnUiThread(new WhiteListUpdater(this));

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
			// With no adapter set, getAdapter returns null and the exception is caught, leaving
			// the menu flag unchanged; otherwise the menu appears only for a non-empty list.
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
		System.out.println("ondetach white list fragment");


	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onResume() {
		try {

			System.out.println("onresume");
			// Re-shows the floating menu every time this screen resumes.
			fabMenu.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	public void showAddNumberDialog() {

		try {
			// Fetched before the dialog is built so duplicates can be checked; if this throws, the
			// previous list stays.
			numbers = BlockerDatabase.getWhiteNumbers();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		final View dialogView = getActivity().getLayoutInflater().inflate(
				R.layout.custom_number_dialog, null);
		// Null button listeners here are replaced after show; listeners set directly on the
		// buttons do not close the dialog, so a rejected number leaves it open.
		AlertDialog dialog = new AlertDialog.Builder(getActivity(),

				R.style.AppCompatAlertDialogStyle).setView(dialogView)
				.setPositiveButton("Add", null)
				.setNegativeButton(android.R.string.cancel, null).create();
		dialog.show();
		try {
			// These buttons exist only after show, which is why the listener wiring follows it.
			Button OKBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			Button NoBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			OKBtn.setOnClickListener(new AddNumberClick(this,
					dialog, dialogView, true));
			NoBtn.setOnClickListener(new AddNumberClick(
					this, dialog, dialogView, false));
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

}
