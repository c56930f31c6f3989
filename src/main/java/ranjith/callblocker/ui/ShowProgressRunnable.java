/*
 * Posted to the UI thread by showProgress so the loading indicator appears while contacts are
 * read.
 */
package ranjith.callblocker.ui;

import android.view.View;

class ShowProgressRunnable implements Runnable {

    final ContactChooserFragment fragment;

    ShowProgressRunnable(ContactChooserFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void run() {
        fragment.progressContainer.setVisibility(View.VISIBLE);
    }
}
