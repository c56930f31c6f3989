package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment, over the framework's android.app.Fragment. The
 * short names hand on to the framework's lifecycle and options menu calls.
 */
public class Fragment extends android.app.Fragment {

    /** The hosting activity. */
    public final Activity h() {
        return getActivity();
    }

    /** Whether this fragment has an options menu. */
    public final void d(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public final void g(Bundle args) {
        setArguments(args);
    }

    public final Bundle g() {
        return getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** Creates the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public boolean a(MenuItem item) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        o();
    }

    /** Resume. */
    public void o() {
    }

    @Override
    public void onPause() {
        super.onPause();
        p();
    }

    /** Pause. */
    public void p() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        b();
    }

    /** Detach. */
    public void b() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        d();
    }

    /** Destroy. */
    public void d() {
    }
}
