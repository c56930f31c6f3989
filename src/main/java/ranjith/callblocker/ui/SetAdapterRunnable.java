/*
 * Run on the UI thread to give the contact list its adapter, then show or hide the save menu.
 */
package ranjith.callblocker.ui;

class SetAdapterRunnable implements Runnable {

    final ContactLoader loader;

    SetAdapterRunnable(ContactLoader loader) {
        this.loader = loader;
    }


    @Override
    public void run() {


        loader.fragment.contactList.setAdapter(loader.fragment.adapter);
        loader.fragment.updateEmptyView();
    }
}
