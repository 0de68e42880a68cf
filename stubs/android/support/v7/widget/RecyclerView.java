/*
 * Stand-in for RecyclerView of android.support (legacy support lib) (android.support.v7.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package android.support.v7.widget;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(android.content.Context a0) {
        super(a0);
    }
    public RecyclerView(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public RecyclerView(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
