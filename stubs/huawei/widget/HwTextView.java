/*
 * Stand-in for HwTextView of the EMUI framework widgets huawei.widget.* (huawei.widget), outside code that no Maven registry
 * serves: the app uses it as a plain TextView.
 */
package huawei.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwTextView extends android.widget.TextView {
    public HwTextView(Context context) {
        super(context);
    }

    public HwTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
