/*
 * Turns drawer clicks into actions on MainActivity by click position. Positions 0 to 4 and 8 swap
 * a fragment into R.id.flcontent and retitle the toolbar, 5 opens a share chooser, 6 sends an
 * email through the activity's helper, and 7 calls openMarket. Positions must match the order of
 * items in MainActivity.setupDrawer and the drawerTitles array, so reordering either one means
 * changing this mapping.
 */
package ranjith.callblocker;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import ranjith.callblocker.ui.AboutFragment;
import ranjith.callblocker.ui.BlockListFragment;
import ranjith.callblocker.ui.BlockTimerFragment;
import ranjith.callblocker.ui.CallLogFragment;
import ranjith.callblocker.ui.SettingsFragment;
import ranjith.callblocker.ui.WhiteListFragment;
import ranjith.smartblocker.R;

class DrawerItemClickHandler implements Drawer.OnDrawerItemClickListener {
    /**
     * The activity supplies the fragment manager, resources, blockerHelper and drawerTitles; the
     * toolbar is retitled after content changes.
     */
    final MainActivity activity;
    final Toolbar toolbar;

    DrawerItemClickHandler(MainActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        // Only items that are instances of ImageHolder are handled. Any other item does nothing and returns
        // false.
        if (drawerItem instanceof ImageHolder) {
            System.out.println("position" + position);
            // Stays null for positions 5 to 7 and for unknown positions, so no fragment
            // transaction is made for them.
            Fragment fragment1 = null;
                // Position 0 is set here; it matches none of the following else-if branches, so
                // BlockTimerFragment is kept.
                if (position == 0) {
                    fragment1 = new BlockTimerFragment();
                }
                if (position == 1) {
                    fragment1 = new BlockListFragment();
                } else if (position == 2) {

                    fragment1 = new WhiteListFragment();

                } else if (position == 3) {

                    fragment1 = new CallLogFragment();

                } else if (position == 4) {

                    fragment1 = new SettingsFragment();
                } else if (position == 5) {
                    // A plain-text ACTION_SEND intent is wrapped in a chooser so the user picks
                    // the app that shares it.
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Very useful call blocker application.. No Ads..Safe & Secure");
                    share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.blocker \nTry this call blocker application.. you can block calls easily..");
                    activity.startActivity(Intent.createChooser(share, "share using"));
                } else if (position == 6) {

                    // Exceptions from the resource lookup or from sendEmail are printed and
                    // dropped, so this click cannot crash the activity.
                    try {
                        String[] recipients = {activity.getResources().getString(R.string.care_mail)};
                        activity.blockerHelper.sendEmail(activity, recipients, activity.getResources().getString(R.string.mail_subject));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (position == 7) {
                    activity.openMarket();
                } else if (position == 8) {
                    fragment1 = new AboutFragment();
                }

            if (fragment1 != null) {
                // replace removes whatever fragment the container held before adding the new one.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.flcontent, fragment1).commit();
            }
            // Positions 5 to 7 start other apps instead of changing the content, so the title is
            // left as it was.
            if (position != 5 && position != 6 && position != 7) {
                try {
                    if (position==0){
                        // Position 0 shows the app name instead of its drawer label.
                        toolbar.setTitle(activity.getResources().getString(R.string.app_name));
                    }else {
                        // The position indexes drawerTitles, so position 3 gives "Log"; an index
                        // past the array throws and is caught below.
                        toolbar.setTitle(activity.drawerTitles[position]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // Every click returns false, including the handled ones.
        return false;
    }
}
