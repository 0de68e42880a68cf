/*
 * Stand-in for HwProgressBar of the EMUI framework widgets huawei.widget.* (huawei.widget), outside code that no Maven registry
 * serves: the app uses it as a plain ProgressBar.
 */
package huawei.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwProgressBar extends android.widget.ProgressBar {
    public HwProgressBar(Context context) {
        super(context);
    }

    public HwProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
