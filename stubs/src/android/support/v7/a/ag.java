package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Toolbar;

/**
 * Stand-in for the support library's activity base, over android.app.Activity.
 */
public class ag extends Activity {

    /** Makes the toolbar the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The fragment manager, over the framework's. */
    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }
}
