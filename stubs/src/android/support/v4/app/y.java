package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment under its shrunk name; the work is in Fragment.
 */
public class y extends Fragment {
}
