package host;

import android.app.Activity;
import android.app.FragmentManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Back as on a phone: Robolectric's activity only finishes, where Android first pops the fragment
 * back stack. This pops it, and finishes the activity only when there is nothing to pop.
 */
@Implements(Activity.class)
public class BackActivity extends ShadowActivity {

    /**
     * Android first collapses an expanded action view.
     */
    @Implementation
    @Override
    protected void onBackPressed() {
        FragmentManager fragments = realActivity.getFragmentManager();
        if (fragments.isStateSaved() || !fragments.popBackStackImmediate()) {
            realActivity.finish();
        }
    }
}
