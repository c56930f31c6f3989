/*
 * Shows the about screen: it inflates the about layout, puts the version label string followed by
 * a fixed version name into one text view, and empties the options menu.
 */
package ranjith.callblocker.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ranjith.smartblocker.R;

public class AboutFragment extends Fragment {
	int versionCode;
	String versionName;
	TextView versionView;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_about, container, false);
		versionView = (TextView) view.findViewById(R.id.tv_about_versionname);
		// Needed so onCreateOptionsMenu is called at all and can clear the menu items other
		// screens added.
		setHasOptionsMenu(true);

		try {
			versionName = "0.9.6";
			// The label resource is joined directly to the version name, so any separating space
			// must come from that string.
			versionView.setText(getActivity().getResources().getString(R.string.version) + versionName);

			versionCode = 9;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

}
