package android.support.v4.app;

/**
 * Stand-in for the support library's fragment manager, over the framework's manager of the
 * activity, so Back pops its back stack.
 */
public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
