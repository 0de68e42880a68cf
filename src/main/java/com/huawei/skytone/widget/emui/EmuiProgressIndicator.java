/*
 * A HwProgressIndicator that accepts progress in the caller's own units and converts it to a
 * percentage of a caller-set max before passing it on. The max lives in a field and is written
 * into a Bundle next to the superclass state on save. On restore it is read back, and progress is
 * set again.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.uikit.phone.hwprogressindicator.widget.HwProgressIndicator;

public class EmuiProgressIndicator extends HwProgressIndicator {
    private static final String TAG = "EmuiProgressIndicator";
    /**
     * getMax returns this when max is negative; a max of zero is returned as zero.
     */
    private static final int DEFAULT_MAX = 100;
    private int max;

    public EmuiProgressIndicator(@NonNull Context context) {
        super(context);
    }

    public EmuiProgressIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiProgressIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMax() {
        return max < 0 ? DEFAULT_MAX : max;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            try {
                max = bundle.getInt("max");
                this.setProgress(this.getProgress());
            } finally {
                // Inside finally, so the superclass still receives its nested saved_state even if
                // reading the max or setting progress throws.
                super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("saved_state", super.onSaveInstanceState());
        bundle.putInt("max", max);
        Logger2.debug(TAG, "onSaveInstanceState() max:" + max);
        return bundle;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public void setProgress(int progress) {
        if (max <= 0) {
            super.setProgress(progress);
        } else {
            // Example: max 50 and progress 20 give 20 * 100 / 50 = 40. Integer division truncates,
            // and a max of zero or below passes progress through unchanged.
            super.setProgress(progress * 100 / max);
        }
    }
}
