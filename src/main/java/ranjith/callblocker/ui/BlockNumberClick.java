/*
 * Handles both buttons of the block list's custom-number dialog: the add instance checks the input
 * and stores a new blocked number, the other only dismisses the dialog.
 */
package ranjith.callblocker.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import ranjith.callblocker.database.BlockerDatabase;
import ranjith.smartblocker.R;

class BlockNumberClick implements View.OnClickListener {
	final BlockListFragment fragment;
	AlertDialog dialog;
	View dialogView;
	boolean add = false;

	public BlockNumberClick(BlockListFragment fragment,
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
			// An empty number leaves the dialog open with an error on the field, since this
			// listener replaced the default one that dismisses.
			if (number.length() > 0) {

				String name = nameEditText.getText().toString();
				if (name.length() <= 0) {
					name = number;
				}
				System.out.println("all blocked numbers" + fragment.numbers);

				// numbers must have been loaded by showAddNumberDialog; entries are compared with
				// equals on the text, so "+1234" and "1234" are different.
				if (!fragment.numbers.contains(number)) {
					int id = 0;
					try {
						// The id is the number plus 9999, e.g. "500" gives 10499; text that does
						// not parse as an int keeps id at 0.
						id = Integer.parseInt(number) + 9999;
					} catch (Exception e) {
						e.printStackTrace();
					}
					BlockerDatabase.insertBlockedContact(id, name, number, null);
					fragment.refreshList();
					dialog.dismiss();
				} else {
					Toast.makeText(
							fragment.getActivity(),
							"Already this number in blocklist",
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
