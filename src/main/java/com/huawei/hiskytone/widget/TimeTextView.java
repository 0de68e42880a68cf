/*
 * Shows a count of minutes either as minutes alone or as hours plus minutes, each number followed
 * by a plural unit string, using four text views from an inflated layout. Data binding calls
 * setTimeText through the android:setTimeText attribute. setTimeText splits the value and picks
 * which pair of views to show.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

import java.text.DecimalFormat;

/**
 * TimeTextView
 *
 */
@BindingMethods({
        @BindingMethod(type = TimeTextView.class, attribute = "android:setTimeText", method = "setTimeText"),
})
public class TimeTextView extends FrameLayout {
    private TextView text1;
    private TextView unit1;

    private TextView text2;
    private TextView unit2;

    /**
     * TimeTextView
     *
     * @param context a {@link Context} object.
     */
    public TimeTextView(Context context) {
        // Inflates nothing, so the text fields stay null; setTimeText needs a view built by the
        // two-argument constructor.
        super(context);
    }

    /**
     * TimeTextView
     *
     * @param context a {@link Context} object.
     * @param attrs a {@link AttributeSet} object.
     */
    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.time_textview_layout, this);
        text1 = findViewById(R.id.text1);
        unit1 = findViewById(R.id.unit1);
        text2 = findViewById(R.id.text2);
        unit2 = findViewById(R.id.unit2);
    }

    /**
     * setTimeText
     *
     * @param minute to check
     */
    public void setTimeText(long minute) {
        // Example: 135 gives hour 2 and minute2 15, shown as "02" h "15" min, while 45 gives hour
        // 0, so only "45" min is shown. A negative value gives a non-positive hour and takes the
        // minutes-only path.
        long minute2 = minute % 60;
        long hour = minute / 60;
        Logger.debug("", "id:" + this.getId() + "  setTimeText hour:" + hour + " minute:"
                + minute2);
        if (hour > 0) {
            showHoursMinutes(hour, minute2);
        } else {
            showMinutes(minute2);
        }
    }

    // Hides the second pair with GONE so it takes no space, and prints the minutes without
    // padding, unlike showHoursMinutes.
    private void showMinutes(long minute) {
        text1.setVisibility(View.VISIBLE);
        unit1.setVisibility(View.VISIBLE);

        text2.setVisibility(View.GONE);
        unit2.setVisibility(View.GONE);

        text1.setText(String.valueOf(minute));
        // The minute count, cast to int, selects the plural form of the unit.
        unit1.setText(ResUtils.getQuantityString(R.plurals.skytone_vsim_min, (int) minute, ""));
    }

    private void showHoursMinutes(long hour, long minute) {
        text1.setVisibility(View.VISIBLE);
        unit1.setVisibility(View.VISIBLE);

        text2.setVisibility(View.VISIBLE);
        unit2.setVisibility(View.VISIBLE);

        text1.setText(formatTwoDigits(hour));
        unit1.setText(ResUtils.getQuantityString(R.plurals.skytone_vsim_h, (int) hour, ""));
        text2.setText(formatTwoDigits(minute));
        unit2.setText(ResUtils.getQuantityString(R.plurals.skytone_vsim_min, (int) minute, ""));
    }

    // The "00" pattern pads to at least two digits without truncating: 7 gives "07" and 125 gives
    // "125". If the pattern is rejected, the plain number is used.
    private String formatTwoDigits(long value) {
        DecimalFormat decimalFormat;

        try {
            decimalFormat = new DecimalFormat("00");
            return decimalFormat.format(value);
        } catch (IllegalArgumentException exception) {
            return String.valueOf(value);
        }
    }
}
