/*
 * Stand-in for androidx.percentlayout.widget.PercentRelativeLayout (androidx percentlayout 1.0.0,
 * published on Google's Maven repository only, not on Maven Central): a RelativeLayout, which the
 * real class is; the percent layout attributes are not applied.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that the bindings cast their percent-layout roots to.
 */
public class PercentRelativeLayout extends RelativeLayout {
    /**
     * Unlike the library, no onMeasure, onLayout or generateLayoutParams override here calls
     * PercentLayoutHelper.
     */
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
