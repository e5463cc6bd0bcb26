// Stand-in for AndroidX's Fragment: the platform fragment does the work.
package androidx.fragment.app;

/**
 * Extends the platform android.app.Fragment here, unlike AndroidX's Fragment, which does not.
 */
public class Fragment extends android.app.Fragment {
}
