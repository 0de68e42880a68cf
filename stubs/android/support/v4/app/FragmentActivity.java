/*
 * Stand-in for FragmentActivity of android.support (legacy support lib) (android.support.v4.app), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
