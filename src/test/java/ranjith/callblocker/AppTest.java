/*
 * Base class for the Robolectric tests. Before each test it resets static state that survives
 * between tests in one JVM. It then takes the application, installs contacts and starts services
 * through the host helpers, and opens the database. Subclasses build the main activity with
 * startMain, reach drawer rows and the content frame through the view-tree helpers, and read
 * posted notices through notices. startMain and tapDrawer run the main looper after acting, so
 * queued UI work is done before assertions. await covers work done on other threads.
 */
package ranjith.callblocker;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.EndCallTelephony;
import host.Host;
import ranjith.callblocker.adapters.ContactSelection;
import ranjith.callblocker.database.BlockerDatabase;
import ranjith.callblocker.service_receivers.BlockerService;
import ranjith.smartblocker.R;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the start command does, after clearing the statics that live on between
 * tests in one JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    /** The services that the app started, the first of them holding the phone-state receiver. */
    protected List<ServiceController<?>> services;

    @Before
    public void startApp() throws Exception {
        // Reflection sets these static fields to null so that BlockerDatabase.init below builds
        // new ones; otherwise the previous test's database objects would carry over.
        clear(BlockerDatabase.class, "instance");
        clear(BlockerDatabase.class, "helper");
        clear(BlockerService.class, "receiver");
        // A countdown kept in a static field from an earlier test is cancelled and dropped so it
        // cannot tick into this test.
        if (MainActivity.countDownTimer != null) {
            MainActivity.countDownTimer.cancel();
            MainActivity.countDownTimer = null;
        }
        ContactSelection.items.clear();
        // Reset so each test starts counting ended calls from zero.
        EndCallTelephony.callsEnded = 0;
        app = RuntimeEnvironment.getApplication();
        Host.installContacts();
        // Kept so tests can reach the started service controllers, for example to call
        // onTaskRemoved or destroy one.
        services = Host.runStartedServices();
        // The database is opened last, after the statics it keeps were cleared above.
        BlockerDatabase.init(app);
    }

    /**
     * Works only on static fields, because the value is set with a null receiver; a wrong field
     * name throws NoSuchFieldException and fails the setup.
     */
    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Contact id and raw contact id get the same value, so a test names one id for both when it
     * later refers to the contact.
     */
    protected void addContact(int rawContactId, String name, String number) {
        ContentValues values = new ContentValues();
        values.put(Phone.RAW_CONTACT_ID, rawContactId);
        values.put(Phone.CONTACT_ID, rawContactId);
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        app.getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    protected ShadowNotificationManager notices() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * setup() takes the activity through create, start, resume and visible; idle then runs the
     * work it posted to the main looper.
     */
    protected MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Opens the drawer with the toolbar's navigation button and taps the row at the position. */
    protected void tapDrawer(MainActivity activity, int position) {
        // Every ImageButton child of the toolbar is clicked, the navigation button among them, so
        // the drawer is open before its row is tapped.
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Position counts children of the drawer panel, so 0 is its first row.
        drawerPanel(activity).getChildAt(position).performClick();
        idle();
    }

    /**
     * The drawer is the last child of the drawer layout; its first child holds the rows.
     */
    protected ViewGroup drawerPanel(MainActivity activity) {
        ViewGroup root = activity.findViewById(R.id.drawer_layout);
        return (ViewGroup) ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0);
    }

    /**
     * Runs the tasks that are due now on the main looper, without moving the clock forward.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on other threads, running the main looper meanwhile. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all, idling between
        // checks so results posted back to the main thread get delivered. The final assert fails
        // the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the view currently placed inside the content frame.
     */
    protected static View content(MainActivity activity) {
        return ((ViewGroup) activity.findViewById(R.id.flcontent)).getChildAt(0);
    }
}
