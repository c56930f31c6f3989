/*
 * Installed on the contact chooser's root view: it swallows the back key, which never reaches
 * later handlers, and lets every other key pass on.
 */
package ranjith.callblocker.ui;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final ContactChooserFragment owner;

    BackKeyListener(ContactChooserFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        System.out.println("key code"+keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            System.out.println("key back pressed");
            // Returning true marks the back key as handled.
            return true;
        }
        return false;
    }


}
