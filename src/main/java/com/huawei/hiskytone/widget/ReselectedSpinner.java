/*
 * An HwSpinner that also notifies its item-selected listener when setSelection is called with the
 * same position as the previous call, by invoking the listener itself after the normal selection.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwspinner.widget.HwSpinner;

public class ReselectedSpinner extends HwSpinner {

    /**
     * Position passed to the most recent setSelection call. It starts at 0, so a first
     * setSelection(0) also triggers the manual callback.
     */
    private int lastPosition;

    public ReselectedSpinner(Context context) {
        super(context);
    }

    public ReselectedSpinner(Context context, int mode) {
        super(context, mode);
    }

    public ReselectedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReselectedSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReselectedSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);

        if (position == lastPosition && getOnItemSelectedListener() != null) {
            // The id argument is always passed as 0, not the adapter's item id; both overloads
            // behave the same way.
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, 0);
        }
        lastPosition = position;
    }

    @Override
    public void setSelection(int position, boolean animate) {
        super.setSelection(position, animate);
        if (position == lastPosition && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, 0);
        }
        lastPosition = position;
    }
}
