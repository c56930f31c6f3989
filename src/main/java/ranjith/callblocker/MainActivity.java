/*
 * Hosts one content container, R.id.flcontent, behind a navigation drawer. onCreate sets up
 * BlockerDatabase, starts a background contacts sync, builds the nine-item drawer and, on a fresh
 * start, shows BlockTimerFragment. Extras on the launch intent can clear the stored block end time
 * or switch straight to the call log. Back closes an open drawer before leaving the activity, and
 * the drawer's state is saved along with the activity's state.
 */
package ranjith.callblocker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import ranjith.callblocker.database.BlockerDatabase;
import ranjith.callblocker.ui.BlockTimerFragment;
import ranjith.callblocker.ui.CallLogFragment;
import ranjith.callblocker.util.AppUtils;
import ranjith.smartblocker.R;

public class MainActivity extends AppCompatActivity {
    /**
     * Null until setupDrawer runs in onCreate, which is why onBackPressed checks it.
     */
    private Drawer drawer;
    /**
     * Index equals drawer position: these strings label the drawer items and are reused by
     * DrawerItemClickHandler as toolbar titles.
     */
    String[] drawerTitles = {"Home", "BlackList", "WhiteList", "Log","Settings", "Share", "Email", "Rate Us", "About"};
    /**
     * Package-private so DrawerItemClickHandler can use it to send email; it is created in
     * onCreate.
     */
    AppUtils blockerHelper;

    @Override
    public void onBackPressed() {
        // With the drawer open, the first back press only closes it, and the next one reaches the
        // default handling.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            try {
                super.onBackPressed();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so a single timer is shared by every instance of this activity and outlives activity
     * recreation.
     */
    public static CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        blockerHelper=new AppUtils();
        // Must run before the sync task below, because that task writes contacts through
        // BlockerDatabase.
        BlockerDatabase.init(getApplicationContext());
        // A new sync task starts on every onCreate, including after recreation.
        new ContactsSyncTask(this).execute();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The drawer has to exist before setSelection is called below.
        setupDrawer(savedInstanceState, toolbar);
        BlockTimerFragment fragment1;
        // On recreation the fragment manager restores the previous fragment, so the home fragment
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            // Opened from the blocking notice's cancel action: the block time ends before the home
            // fragment reads it.
            if (getIntent().getBooleanExtra("isCancelBlocking", false)) {
                // Runs before BlockTimerFragment is created, so the fragment sees an end time of
                // 0.
                BlockerDatabase.insertEndMillis(0);
            }
            drawer.setSelection(0L, false);
            fragment1 = new BlockTimerFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.flcontent, fragment1).commit();
        }
        // Checked whether or not state was restored; on a fresh start with this extra, two
        // transactions commit and CallLogFragment is the one left in the container.
        boolean isfLog = getIntent().getBooleanExtra("isLogNotification", false);
        if (isfLog){
            try {
                CallLogFragment callLogFragment = new CallLogFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.flcontent, callLogFragment).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupDrawer(Bundle savedInstanceState, Toolbar toolbar) {
        // Item order fixes the positions DrawerItemClickHandler switches on; only the first item
        // gets identifier 1L and starts selected.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .b(false)
                .a(false)
                .c(true)
                .withToolbar(toolbar)
                .withRootView(R.id.drawer_layout)
                .e(true)
                .d(true)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(drawerTitles[0]).withIcon(FontAwesome.Icon.faw_home).withIdentifier(1L).withSetSelected(true),
                        new PrimaryDrawerItem().withName(drawerTitles[1]).withIcon(FontAwesome.Icon.faw_thumbs_down),
                        new PrimaryDrawerItem().withName(drawerTitles[2]).withIcon(FontAwesome.Icon.faw_thumbs_up),
                        new PrimaryDrawerItem().withName(drawerTitles[3]).withIcon(FontAwesome.Icon.faw_file_text),
                        new PrimaryDrawerItem().withName(drawerTitles[4]).withIcon(FontAwesome.Icon.faw_cog),
                        new PrimaryDrawerItem().withName(drawerTitles[5]).withIcon(FontAwesome.Icon.faw_share_alt),
                        new PrimaryDrawerItem().withName(drawerTitles[6]).withIcon(FontAwesome.Icon.faw_envelope),
                        new PrimaryDrawerItem().withName(drawerTitles[7]).withIcon(FontAwesome.Icon.faw_star),
                        new PrimaryDrawerItem().withName(drawerTitles[8]).withIcon(FontAwesome.Icon.faw_info)
                )
                .withOnDrawerItemClickListener(new DrawerItemClickHandler(this, toolbar))
                .build();
    }

    final void openMarket() {
        // Builds a market: URI from this app's own package name.
        Uri uri = Uri.parse("market://details?id=" +
                this.getPackageName());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // With no app able to handle the URI, a toast is shown instead of a crash.
            Toast.makeText(this, "Unable to find market app", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer writes its state into the bundle before super stores it; drawer is non-null
        // here because onCreate built it.
        outState = drawer.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }




    @Override
    protected void onStart() {
        super.onStart();
    }
}
