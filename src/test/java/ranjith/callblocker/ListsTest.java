/*
 * Covers the block list and white list screens, which both show their entries in lv_blocked_list.
 * Entries are added through the floating action menu, either as a typed number in a dialog or by
 * ticking rows in a contacts chooser. They are removed one by one or with the remove-all menu
 * item. Tests check both the rows the adapter builds and what BlockerDatabase returns afterwards.
 * They also check that the dialog refuses an empty or duplicate number and that a refused contacts
 * permission shows a toast.
 */
package ranjith.callblocker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ranjith.callblocker.database.BlockerDatabase;
import ranjith.smartblocker.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListsTest extends AppTest {

    /** Opens the FAB menu and taps one of its buttons. */
    private void tapFab(MainActivity activity, int button) {
        // The menu's third child opens it; the two buttons stay hidden until then and hide again
        // once one is tapped.
        View menu = activity.findViewById(R.id.fab_menu);
        assertFalse(activity.findViewById(button).isShown());
        ((ViewGroup) menu).getChildAt(2).performClick();
        assertTrue(activity.findViewById(R.id.fab_add_from_contacts).isShown());
        assertTrue(activity.findViewById(R.id.fab_custom_number).isShown());
        activity.findViewById(button).performClick();
        assertFalse(activity.findViewById(button).isShown());
        idle();
    }

    /** Fills in the custom number dialog and taps Add. */
    private AlertDialog addNumber(MainActivity activity, String number, String name) {
        tapFab(activity, R.id.fab_custom_number);
        // The custom number dialog is the most recent one shown.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_custom_number)).setText(number);
        ((EditText) dialog.findViewById(R.id.ed_custom_name)).setText(name);
        // A refused input leaves the dialog open, so callers check isShowing on the returned
        // dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    /**
     * Builds a fresh row view from the adapter for the position and reads one text view of it.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void blockListAddsDeletesAndRemovesAll() {
        MainActivity activity = startMain();
        tapDrawer(activity, 1);
        ListView list = activity.findViewById(R.id.lv_blocked_list);
        // The empty view shows while the list has no rows.
        assertTrue(activity.findViewById(R.id.emptyview).isShown());

        AlertDialog dialog = addNumber(activity, "12345", "Ann");
        assertFalse(dialog.isShowing());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.contactname)).getText().toString());
        assertEquals("12345", ((TextView) row.findViewById(R.id.contactno)).getText().toString());
        // With no contact photo, the row still gets a bitmap drawable.
        assertTrue(((ImageView) row.findViewById(R.id.contactimage)).getDrawable() instanceof BitmapDrawable);
        assertEquals("[12345]", BlockerDatabase.getBlockedNumbers().toString());

        // Deleting a row removes it from the adapter and from the database.
        row.findViewById(R.id.delete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(BlockerDatabase.getBlockedNumbers().isEmpty());

        // With an empty name, the row shows the number in the name field.
        addNumber(activity, "777", "");
        assertEquals("777", rowText(list, 0, R.id.contactname));
        // Remove all clears the database at once and brings back the empty view.
        shadowOf(activity).clickMenuItem(R.id.menu_remove_all);
        assertTrue(BlockerDatabase.getBlockedNumbers().isEmpty());
        assertTrue(activity.findViewById(R.id.emptyview).isShown());
    }

    @Test
    public void customNumberDialogRefusesEmptyAndListedNumbers() {
        MainActivity activity = startMain();
        tapDrawer(activity, 1);
        AlertDialog dialog = addNumber(activity, "", "Ann");
        // An empty number sets an error on the field and keeps the dialog open.
        assertEquals("Number is mandatory", ((EditText) dialog.findViewById(R.id.ed_custom_number)).getError());
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());

        addNumber(activity, "12345", "Ann");
        // A second entry with the same number is refused whatever its name, and only one entry is
        // stored.
        dialog = addNumber(activity, "12345", "Bob");
        assertEquals("Already this number in blocklist", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(1, BlockerDatabase.getBlockedNumbers().size());
    }

    @Test
    public void whiteListAddsRefusesListedAndDeletes() {
        MainActivity activity = startMain();
        tapDrawer(activity, 2);
        ListView list = activity.findViewById(R.id.lv_blocked_list);
        addNumber(activity, "12345", "Ann");
        assertEquals("Ann", rowText(list, 0, R.id.contactname));
        assertEquals("[12345]", BlockerDatabase.getWhiteNumbers().toString());
        // White list entries are kept apart from the block list, which stays empty.
        assertTrue(BlockerDatabase.getBlockedNumbers().isEmpty());

        AlertDialog dialog = addNumber(activity, "12345", "Ann");
        assertEquals("Already this number in whitelist", ShadowToast.getTextOfLatestToast());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        assertTrue(BlockerDatabase.getWhiteNumbers().isEmpty());
        shadowOf(activity).clickMenuItem(R.id.menu_remove_all);
        assertTrue(activity.findViewById(R.id.emptyview).isShown());
    }

    @Test
    public void chooserSavesTickedContacts() throws Exception {
        addContact(8, "Bob", "5550102");
        addContact(7, "Ann", "5550101");
        // The contact with no name is listed first with empty text, ahead of Ann and Bob, although
        // Bob was inserted first.
        addContact(9, null, "5550103");
        // Granted before the activity starts, so the chooser loads contacts instead of asking for
        // the permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity activity = startMain();
        tapDrawer(activity, 2);
        tapFab(activity, R.id.fab_add_from_contacts);

        ViewGroup container = activity.findViewById(R.id.data_container);
        // The contacts load off the main thread, so the test waits first for the chooser's list
        // view and then for its adapter.
        await(() -> container.getChildCount() > 0);
        ListView chooser = (ListView) container.getChildAt(0);
        await(() -> chooser.getAdapter() != null);
        assertEquals("", rowText(chooser, 0, R.id.contactname));
        assertEquals("Ann", rowText(chooser, 1, R.id.contactname));
        assertEquals("Bob", rowText(chooser, 2, R.id.contactname));
        // Ticks Ann and Bob at positions 1 and 2, leaving the unnamed contact out.
        for (int i = 1; i < 3; i++) {
            View row = chooser.getAdapter().getView(i, null, chooser);
            chooser.performItemClick(row, i, i);
            assertTrue(((CheckBox) row.findViewById(R.id.contactcheck)).isChecked());
        }
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // Saving completes through posted work, so the looper runs for a second before the lists
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Both ticked numbers are saved, and the chooser is gone from the view tree.
        assertEquals("[5550101, 5550102]", BlockerDatabase.getWhiteNumbers().toString());
        assertEquals(null, activity.findViewById(R.id.data_container));
        ListView list = activity.findViewById(R.id.lv_blocked_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Bob", rowText(list, 1, R.id.contactname));
    }

    @Test
    public void refusedContactsPermissionToasts() {
        MainActivity activity = startMain();
        tapDrawer(activity, 1);
        tapFab(activity, R.id.fab_add_from_contacts);
        // Without the permission the app asks for it, which Robolectric records as a
        // start-for-result with request code 100.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        Intent refused = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_CONTACTS})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        // The result is built by hand with the extras a permission request returns, marking
        // READ_CONTACTS as denied.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, refused);
        assertEquals("Until you grant the permission, we can`t display the contacts", ShadowToast.getTextOfLatestToast());
    }
}
