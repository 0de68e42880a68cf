/*
 * Stand-in for HwSubTabViewContainer of the EMUI framework widgets huawei.widget.* (huawei.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. A horizontal scroll view holding the
 * strip of tab views.
 */
package huawei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HwSubTabViewContainer extends HorizontalScrollView {
    /**
     * The strip of tab views, with the colour of the selected tab's indicator.
     */
    public static class SlidingTabStrip extends LinearLayout {
        private int selectedIndicatorColor;

        private int scrollPosition;

        private float scrollOffset;

        public SlidingTabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        public void setSelectedIndicatorColor(int color) {
            selectedIndicatorColor = color;
            invalidate();
        }

        public int getSelectedIndicatorColor() {
            return selectedIndicatorColor;
        }

        void setScrollingOffset(int position, float offset) {
            scrollPosition = position;
            scrollOffset = offset;
            invalidate();
        }
    }

    private final SlidingTabStrip tabStrip;

    public HwSubTabViewContainer(Context context) {
        this(context, null);
    }

    public HwSubTabViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public SlidingTabStrip getTabStrip() {
        return tabStrip;
    }
}
