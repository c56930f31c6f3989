/*
 * Runs on the UI thread to attach the contact ListView, built by ContactLoader, to the fragment's
 * container.
 */
package ranjith.callblocker.ui;

class AddListViewRunnable implements Runnable {

    final ContactLoader loader;

    AddListViewRunnable(ContactLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {


        loader.fragment.dataContainer.addView(loader.fragment.contactList);

    }


}
