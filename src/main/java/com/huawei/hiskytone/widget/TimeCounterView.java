/*
 * Compound view that inflates a data-bound layout and writes two zero-padded numbers into a
 * TimeLeftViewModel for display. CounterTimer drives it through the package-private
 * updateCountText and counterListener. setCounterInfo feeds the same pair from a CounterInfo's
 * globalTime. Data binding can set the listener through the android:counterListener attribute.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

import com.huawei.hiskytone.databinding.TimeCountBinding;
import com.huawei.hiskytone.viewmodel.TimeLeftViewModel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;

import java.util.Locale;

@BindingMethods({
        @BindingMethod(type = TimeCounterView.class, attribute = "android:startCount", method = "startCount"),
        @BindingMethod(type = TimeCounterView.class, attribute = "android:counterListener", method = "setOnCounterListener")
})
public class TimeCounterView extends RelativeLayout {
    // Created only by the two-argument constructor after a successful inflate; otherwise it stays
    // null, which turns updateCountText into a no-op.
    private TimeLeftViewModel viewModel;
    private final Object lock = new Object();

    /**
     * CounterListener
     */
    public interface CounterListener {

        /**
         * <p>onCountChanged.</p>
         *
         * @param count a int.
         */
        void onCountChanged(int count);
    }

    // Immutable holder of two int times that is handed to setCounterInfo.
    public static class CounterInfo {
        final int chinaTime;
        final int globalTime;

        public CounterInfo(int chinaTime, int globalTime) {
            this.chinaTime = chinaTime;
            this.globalTime = globalTime;
        }
    }

    /**
     * TimeCounterView.
     *
     * @param context a {@link Context} object.
     */
    public TimeCounterView(Context context) {
        super(context);
    }

    /**
     * TimeCounterView
     *
     * @param context a {@link Context} object
     * @param attrs a {@link AttributeSet} object
     */
    public TimeCounterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TimeCountBinding binding = TimeCountBinding.inflate(LayoutInflater.from(context),
                this, true);
        if (binding == null) {
            Logger.warn("TimeCounterView", "binding is null");
            return;
        }
        viewModel = new TimeLeftViewModel();
        binding.setViewModel(viewModel);
    }

    // Package-private so CounterTimer can report each count to it; when it is null, no one is
    // told.
    CounterListener counterListener;

    /**
     * <p>setOnCounterListener.</p>
     *
     * @param listener a {@link CounterListener} object.
     */
    public void setOnCounterListener(CounterListener listener) {
        counterListener = listener;
    }

    /**
     * Shows the Wi-Fi time left (minutes) as hours and minutes, as the counter's finish does.
     */
    public void setCounterInfo(CounterInfo info) {
        if (info == null) {
            return;
        }
        // globalTime is split by TimeCalculateUtils with the same 59940 argument CounterTimer
        // uses, so both paths show one format.
        updateCountText(TimeCalculateUtils.minutesCapped(info.globalTime, 59940L),
                TimeCalculateUtils.secondsPart(info.globalTime, 59940L));
    }

    // The first argument goes to the hours field and the second to the days field, each as at
    // least two digits: 5 becomes "05" and 123 stays "123". Locale.ENGLISH keeps the digits ASCII
    // whatever the device locale.
    final void updateCountText(long time, long millisUntilFinished) {
        if (viewModel == null) {
            return;
        }
        viewModel.setHoursLeft(String.format(Locale.ENGLISH, "%02d", time));
        viewModel.setDaysLeft(String.format(Locale.ENGLISH, "%02d", millisUntilFinished));
    }
}
