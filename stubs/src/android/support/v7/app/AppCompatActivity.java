package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Toolbar;

/**
 * Stand-in for the support library's activity base, over android.app.Activity.
 */
public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The fragment manager, over the framework's. */
    public FragmentManager getSupportFragmentManager() {
        // Each call gives a new wrapper, unlike the library's single manager.
        return new FragmentManager(getFragmentManager());
    }
}
