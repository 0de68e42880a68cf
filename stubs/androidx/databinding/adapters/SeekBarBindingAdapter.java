/*
 * Stand-in for androidx.databinding.adapters.SeekBarBindingAdapter (androidx data-binding
 * adapters, not served by any Maven registry). Only the members the code calls.
 */
package androidx.databinding.adapters;

import android.widget.SeekBar;

/**
 * Binding adapters of SeekBar attributes and the callbacks of its listener attributes.
 */
public class SeekBarBindingAdapter {
    private SeekBarBindingAdapter() {
    }

    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }

    /**
     * Callback of android:onStartTrackingTouch.
     */
    public interface OnStartTrackingTouch {
        void onStartTrackingTouch(SeekBar seekBar);
    }

    /**
     * Callback of android:onStopTrackingTouch.
     */
    public interface OnStopTrackingTouch {
        void onStopTrackingTouch(SeekBar seekBar);
    }

    /**
     * Callback of android:onProgressChanged.
     */
    public interface OnProgressChanged {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }
}
