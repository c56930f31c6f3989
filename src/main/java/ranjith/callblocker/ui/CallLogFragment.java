/*
 * Lists the call log entries held by BlockerDatabase and offers a menu item that clears them.
 * loadCallLog empties the shared ContactSelection.items list, asks BlockerDatabase to load the
 * logs, and wraps that list in a CallLogAdapter; the clear-log menu is kept only when the list has
 * rows.
 */
package ranjith.callblocker.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ranjith.callblocker.adapters.CallLogAdapter;
import ranjith.callblocker.adapters.ContactSelection;
import ranjith.callblocker.database.BlockerDatabase;
import ranjith.smartblocker.R;

public class CallLogFragment extends Fragment {
	View rootView;
	ListView listView;
	TextView emptyView;

	private void loadCallLog() {

		// The adapter is dropped before the shared list is cleared, since that same static list
		// also feeds the block list and whitelist adapters.
		listView.setAdapter(null);
		ContactSelection.items.clear();
		try {
			BlockerDatabase.loadCallLogs();
			CallLogAdapter adapter = new CallLogAdapter(getActivity(),
					ContactSelection.items, false);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// If loading threw, no adapter was set and getAdapter returns null; the exception is
			// caught here and the menu stays enabled from onCreateView.
			System.out.println("lv call log count"
					+ listView.getAdapter().getCount());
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_call_log, container,
				false);
		emptyView = (TextView) rootView.findViewById(R.id.emptyview);
		listView = (ListView) rootView.findViewById(R.id.lv_call_logs);
		listView.setEmptyView(emptyView);
		// Turned on before loading so the menu is offered unless loadCallLog finds the list empty
		// and turns it off.
		setHasOptionsMenu(true);
		loadCallLog();

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		menu.clear();
		inflater.inflate(R.menu.log_menu, menu);
		menu.findItem(R.id.menu_clear_log).setVisible(true);
		super.onCreateOptionsMenu(menu, inflater);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menu_clear_log:
			// Deletes the stored logs, then drops the adapter so the list empties without
			// reloading.
			BlockerDatabase.clearCallLogs();
			listView.setAdapter(null);
			return true;
		}
		return false;
	}

}
