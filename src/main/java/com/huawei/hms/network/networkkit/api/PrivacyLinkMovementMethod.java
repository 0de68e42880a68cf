/*
 * LinkMovementMethod that moves press and release touches landing outside the TextView's measured
 * bounds to (0, 0) before standard link handling. getInstance creates one shared instance lazily
 * on first use.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.huawei.skytone.framework.ability.log.Logger2;

public class PrivacyLinkMovementMethod extends LinkMovementMethod {

    private static final String TAG = "PrivacyLinkMovement";
    private static PrivacyLinkMovementMethod sInstance;

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new PrivacyLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int)event.getX();
            int y = (int)event.getY();

            // The bounds include the measured width and height, so x equal to the width stays put
            // while x of -1 is moved. The event is modified in place, so the caller's object
            // carries the new location afterwards.
            if (x < 0 || x > widget.getMeasuredWidth() || y < 0 || y > widget.getMeasuredHeight()) {
                Logger2.debug(TAG, "click event move out");
                event.setLocation(0, 0);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

}
