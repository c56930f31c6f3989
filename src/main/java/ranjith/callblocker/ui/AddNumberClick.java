/*
 * Handles both buttons of the whitelist custom-number dialog: the add instance checks the typed
 * number, stores it through BlockerDatabase, refreshes the fragment's list and closes the dialog,
 * and the other instance only closes it.
 */
package ranjith.callblocker.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import ranjith.callblocker.database.BlockerDatabase;
import ranjith.smartblocker.R;

class AddNumberClick implements View.OnClickListener {
	final WhiteListFragment fragment;
	AlertDialog dialog;
	View dialogView;
	boolean add = false;

	public AddNumberClick(WhiteListFragment fragment,
			AlertDialog dialog, View dialogView,
			boolean add) {
		this.fragment = fragment;
		this.dialogView = dialogView;
		this.add = add;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		if (add) {

			EditText numberEditText = (EditText) dialogView
					.findViewById(R.id.ed_custom_number);
			EditText nameEditText = (EditText) dialogView
					.findViewById(R.id.ed_custom_name);
			String number = numberEditText.getText().toString();
			if (number.length() > 0) {

				String name = nameEditText.getText().toString();
				// A blank name falls back to the number, so the stored entry always has a label.
				if (name.length() <= 0) {
					name = number;
				}
				System.out.println("all whitelist numbers" + fragment.numbers);

				// Needs fragment.numbers loaded by showAddNumberDialog; the test uses equals on
				// the text, so "012" and "12" count as different numbers.
				if (!fragment.numbers.contains(number)) {
					int id = 0;
					try {
						// Example: "12345" gives 22344; text that is not an int, such as "98765
						// 43210" or anything above 2147483647, throws here and leaves id at 0.
						id = Integer.parseInt(number) + 9999;
					} catch (Exception e) {
						e.printStackTrace();
					}
					// insert custom number into whitelist
					BlockerDatabase.insertWhiteContact(id, name, number, null);
					fragment.refreshList();
					dialog.dismiss();
				} else {
					Toast.makeText(
							fragment.getActivity(),
							"Already this number in whitelist",
							Toast.LENGTH_LONG).show();
				}

			} else {
				numberEditText.setError("Number is mandatory");
			}
		} else {
			dialog.dismiss();
		}
	}

}
