/*
 * Data binding adapters for HwSeekBar: one merges the four seek-bar change attributes into a
 * single listener, and the other passes the three tip attributes straight to setTip.
 */
package com.huawei.hicloud.widget.databinding.seekbar;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import huawei.widget.HwSeekBar;

public class HwSeekBarBindingAdapter {
    @BindingAdapter(value = {"android:onStartTrackingTouch",
            "android:onStopTrackingTouch",
            "android:onProgressChanged",
            "android:progressAttrChanged"},
            requireAll = false)
    public static void setOnSeekBarChangeListener(HwSeekBar view, final SeekBarBindingAdapter.OnStartTrackingTouch start,
                                                  final SeekBarBindingAdapter.OnStopTrackingTouch stop, final SeekBarBindingAdapter.OnProgressChanged progressChanged,
                                                  final InverseBindingListener progressChange) {
        // When none of the attributes is bound, the listener is removed instead of being replaced
        // by one that does nothing.
        if (start ==null && stop ==null && progressChanged ==null && progressChange ==null) {
            view.setOnSeekBarChangeListener((HwSeekBar.OnSeekBarChangeListener) null);
        } else {
            // One listener serves any combination of the optional attributes and forwards each
            // event only to the handlers that are non-null.
            view.setOnSeekBarChangeListener(new HwSeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(HwSeekBar seekBar, int progress, boolean fromUser) {
                    if (progressChanged !=null) {
                        progressChanged.onProgressChanged(seekBar, progress, fromUser);
                    }
                    // The inverse-binding listener is notified on every progress change, so
                    // two-way binding of progress can read the new value back.
                    if (progressChange !=null) {
                        progressChange.onChange();
                    }
                }

                public void onStartTrackingTouch(HwSeekBar seekBar) {
                    if (start !=null) {
                        start.onStartTrackingTouch(seekBar);
                    }
                }

                public void onStopTrackingTouch(HwSeekBar seekBar) {
                    if (stop !=null) {
                        stop.onStopTrackingTouch(seekBar);
                    }
                }
            });
        }
    }
    /**
     * requireAll defaults to true here, so setTip runs only when all three attributes are set in
     * the layout.
     */
    @BindingAdapter({"isDigitalScale", "stepNum", "isBubbleTip"})
    public static void setTip(HwSeekBar view, boolean isDigitalScale, int stepNum, boolean isBubbleTip) {
        view.setTip(isDigitalScale, stepNum, isBubbleTip);
    }
}
