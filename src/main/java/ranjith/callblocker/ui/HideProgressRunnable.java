/*
 * Posted to the UI thread by hideProgress to hide the loading indicator once contacts are loaded.
 */
package ranjith.callblocker.ui;

import android.view.View;

class HideProgressRunnable implements Runnable {

    final ContactChooserFragment fragment;

    HideProgressRunnable(ContactChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressContainer.setVisibility(View.GONE);
    }
}
