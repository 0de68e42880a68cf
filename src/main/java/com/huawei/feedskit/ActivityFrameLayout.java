/*
 * At construction, finds the activity behind the given context by unwrapping ContextWrapper
 * layers, and throws InvalidContextException when there is none.
 */
package com.huawei.feedskit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame layout that lives in an activity: it keeps the activity its context wraps.
 */
public class ActivityFrameLayout extends FrameLayout {
    protected final Activity activity;

    public ActivityFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context current = context;
        // Example: a theme wrapper around an activity is unwrapped once. An application context
        // unwraps to a base context that is neither a wrapper nor an activity, so the loop ends
        // and the constructor throws.
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (!(current instanceof Activity)) {
            throw new InvalidContextException("the context is not an activity");
        }
        activity = (Activity) current;
    }
}
