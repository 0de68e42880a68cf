/*
 * Stand-in for HwButton of the EMUI framework widgets huawei.widget.* (huawei.widget), outside code that no Maven registry
 * serves: the app uses it as a plain Button.
 */
package huawei.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwButton extends android.widget.Button {
    public HwButton(Context context) {
        super(context);
    }

    public HwButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
