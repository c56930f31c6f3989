/*
 * Exercises the main activity's navigation drawer. Each row either swaps the fragment in the
 * content frame and the action-bar title, or starts another activity: a share chooser, a mail
 * compose or a market page. Other tests check that an empty ColorHolder falls back to the theme
 * colour and that the about screen shows the version. They also check that back closes an open
 * drawer before finishing and that saved state keeps the selected row.
 */
package ranjith.callblocker;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ranjith.callblocker.ui.AboutFragment;
import ranjith.callblocker.ui.BlockListFragment;
import ranjith.callblocker.ui.BlockTimerFragment;
import ranjith.callblocker.ui.CallLogFragment;
import ranjith.callblocker.ui.SettingsFragment;
import ranjith.callblocker.ui.WhiteListFragment;
import ranjith.smartblocker.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {

    @Test
    public void drawerItemsSwapScreenAndTitle() {
        MainActivity activity = startMain();
        // Nine rows: home at 0 and eight more.
        assertEquals(9, drawerPanel(activity).getChildCount());
        // Indexed by position minus one; the nulls mark rows 5 to 7, which start other activities
        // and are checked in their own tests.
        Class<?>[] screens = {BlockListFragment.class, WhiteListFragment.class, CallLogFragment.class,
                SettingsFragment.class, null, null, null, AboutFragment.class};
        for (int position = 1; position <= 8; position++) {
            if (screens[position - 1] != null) {
                tapDrawer(activity, position);
                assertEquals(screens[position - 1], activity.getFragmentManager().findFragmentById(R.id.flcontent).getClass());
                // drawerTitles is indexed by drawer position, so the title matches the tapped row.
                assertEquals(activity.drawerTitles[position], activity.getActionBar().getTitle());
                // The drawer closes after each choice.
                assertFalse(drawerPanel(activity).isShown());
            }
        }
        // Row 0 brings back the timer screen and the home title.
        tapDrawer(activity, 0);
        assertEquals(BlockTimerFragment.class, activity.getFragmentManager().findFragmentById(R.id.flcontent).getClass());
        assertEquals("Smart Blocker", activity.getActionBar().getTitle());
    }

    @Test
    public void colorHolderWithNoColorSetGivesThemeColor() {
        MainActivity activity = startMain();
        // A new ColorHolder has colour 0 and resource -1, so color(ctx) gives 0 and the
        // three-argument call falls back to the same theme lookup.
        assertEquals(com.mikepenz.materialize.util.UIUtils.getThemeColorFromAttrOrRes(activity, android.R.attr.colorAccent, R.color.accent),
                new com.mikepenz.materialdrawer.holder.ColorHolder().color(activity, android.R.attr.colorAccent, R.color.accent));
    }

    @Test
    public void shareStartsChooserForText() {
        MainActivity activity = startMain();
        tapDrawer(activity, 5);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("call blocker"));
        // Sharing starts an activity without changing the home title.
        assertEquals("Smart Blocker", activity.getActionBar().getTitle());
    }

    @Test
    public void emailGoesToMailApp() {
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        // Registers a fake activity for SENDTO with the mailto scheme, so the compose intent has
        // something to resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mailApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mailApp, filter);

        MainActivity activity = startMain();
        tapDrawer(activity, 6);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address travels in EXTRA_EMAIL, and the data is only the bare mailto scheme.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{app.getString(R.string.care_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.mail_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateUsOpensMarketOrToasts() {
        MainActivity activity = startMain();
        tapDrawer(activity, 7);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=ranjith.smartblocker", market.getDataString());

        // With checkActivities on, starting an activity that nothing handles throws, and the app
        // then shows a toast and starts nothing.
        shadowOf(app).checkActivities(true);
        tapDrawer(activity, 7);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsVersion() {
        MainActivity activity = startMain();
        tapDrawer(activity, 8);
        assertEquals("Version 0.9.6", ((TextView) activity.findViewById(R.id.tv_about_versionname)).getText().toString());
    }

    @Test
    public void backClosesOpenDrawerAndStateIsSaved() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        tapDrawer(activity, 3);
        ((android.view.View) drawerPanel(activity).getParent()).setVisibility(android.view.View.VISIBLE);
        // The first back press only closes the drawer, keeping the activity and the call log
        // screen.
        activity.onBackPressed();
        assertFalse(drawerPanel(activity).isShown());
        assertFalse(activity.isFinishing());
        assertEquals(CallLogFragment.class, activity.getFragmentManager().findFragmentById(R.id.flcontent).getClass());

        Bundle state = new Bundle();
        // The selected drawer row, 3, is saved under drawer_selection.
        controller.saveInstanceState(state);
        assertEquals(3, state.getInt("drawer_selection"));

        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
