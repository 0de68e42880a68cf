/*
 * Stand-in for HwEditText of the EMUI framework widgets huawei.widget.* (huawei.widget), outside code that no Maven registry
 * serves: the app uses it as a plain EditText.
 */
package huawei.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwEditText extends android.widget.EditText {
    public HwEditText(Context context) {
        super(context);
    }

    public HwEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
