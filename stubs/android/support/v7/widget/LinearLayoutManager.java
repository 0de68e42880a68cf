/*
 * Stand-in for LinearLayoutManager of android.support (legacy support lib) (android.support.v7.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package android.support.v7.widget;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(android.content.Context a0) {
        super(a0);
    }
}
