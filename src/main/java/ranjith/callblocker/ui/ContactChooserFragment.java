/*
 * Lets the user tick phone contacts and save them to the block list or the white list, chosen by
 * the "isBlockList" argument. onCreateView starts a ContactLoader thread that fills the shared
 * ContactSelection.items, builds the list and posts its view changes through the progress and list
 * runnables onto the UI thread. Save writes each checked entry to BlockerDatabase, then leaves the
 * screen, and onDetach refreshes the matching list fragment.
 */
package ranjith.callblocker.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ranjith.callblocker.adapters.ContactEntry;
import ranjith.callblocker.adapters.ContactSelection;
import ranjith.callblocker.adapters.ContactsChooserAdapter;
import ranjith.callblocker.database.BlockerDatabase;
import ranjith.smartblocker.R;

public class ContactChooserFragment extends Fragment {

    Context context;
    ListView contactList;
    LinearLayout dataContainer;
    View view;
    RelativeLayout progressContainer;
    TextView emptyView;
    ContactsChooserAdapter adapter;
    /**
     * True writes saved contacts to the block list, false to the white list; it also picks which
     * list fragment onDetach refreshes.
     */
    boolean blockList = false;

    public ContactChooserFragment() {

        setHasOptionsMenu(true);
    }

    /**
     * Hides the options menu, and so the save item, when the adapter has no contacts; with no
     * adapter set yet the exception is caught and the menu is left as it is.
     */
    final void updateEmptyView() {

        try {

            if (contactList.getAdapter().getCount() > 0) {

                setHasOptionsMenu(true);

            } else {

                setHasOptionsMenu(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void saveContacts() {

        try {

            StringBuilder idsBuilder = new StringBuilder();

            // The shared list holds the entries the loader built, with the check marks set by
            // ContactClickListener.
            for (final ContactEntry contact : (ArrayList<ContactEntry>) ContactSelection.items) {

                if (contact.isChecked()) {

                    idsBuilder.append(contact.getRowId()).append(
                            ",");

                    // Defaults used if a getter throws: a row id of 0 and null text.
                    String name = null;
                    String number = null;
                    String photoid = null;
                    int rowid = 0;


                    try {
                        rowid = contact.getRowId();
                        name = contact.getName();
                        number = contact.getNumber();
                        photoid = contact.getPhotoId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Each checked entry is written again on every save; how repeats are stored
                    // depends on BlockerDatabase.
                    if (blockList) {
                        BlockerDatabase.insertBlockedContact(rowid, name, number, photoid);
                    } else {
                        BlockerDatabase.insertWhiteContact(rowid, name, number, photoid);

                    }
                }
            }
            String array = idsBuilder.toString().trim();
            if (!TextUtils.isEmpty(array)) {
                array = array.substring(0, array.length() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadContacts() {

        try {


            // Contacts are read on a separate thread; the loader posts its view changes to the UI
            // thread.
            ContactLoader loader = new ContactLoader(this);
            loader.start();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Can be called from the loader thread; the view change is posted to the UI thread.
     */
    void hideProgress() {
        try {
            getActivity().runOnUiThread(new HideProgressRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_contact_chooser, container, false);
        context = getActivity();
        setHasOptionsMenu(true);

        progressContainer = (RelativeLayout) view.findViewById(R.id.pbcontainer);
        dataContainer = (LinearLayout) view.findViewById(R.id.data_container);
        emptyView = (TextView) view.findViewById(R.id.emptyview);

        // Requires arguments to be set before the fragment is shown; without them getArguments
        // returns null and this throws.
        blockList = getArguments().getBoolean("isBlockList");

        loadContacts();


        return view;
    }

    void showProgress() {
        try {

            getActivity().runOnUiThread(new ShowProgressRunnable(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();

        inflater.inflate(R.menu.menu_save, menu);
        // The save item is shown only while updateEmptyView keeps the options menu on.
        menu.findItem(R.id.menu_save).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean isconsumed = false;

        switch (id) {
            case R.id.menu_save:

                saveContacts();

                // Saving also closes the chooser. The list refresh happens in onDetach below.
                getActivity().onBackPressed();
                isconsumed = true;
                break;

        }

        return isconsumed;
    }

    /**
     * Runs whether or not the user saved, so the list fragment is refreshed on every exit from the
     * chooser.
     */
    @Override
    public void onDetach() {


        if (blockList) {

            BlockListFragment.getInstance().refreshList();


        } else {

            WhiteListFragment.getInstance().refreshList();

        }

        super.onDetach();
        System.out.println("detach contact choose fragment");
    }

    @Override
    public void onResume() {


        super.onResume();


        // Set in onResume so the back key is swallowed every time the chooser comes back into
        // view.
        view.setOnKeyListener(new BackKeyListener(this));


    }


}
