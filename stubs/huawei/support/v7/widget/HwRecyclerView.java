/*
 * Stand-in for HwRecyclerView of Huawei EMUI widgets huawei.* (huawei.support.v7.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package huawei.support.v7.widget;

public class HwRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public HwRecyclerView(android.content.Context a0) {
        super(a0);
    }
    public HwRecyclerView(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwRecyclerView(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
