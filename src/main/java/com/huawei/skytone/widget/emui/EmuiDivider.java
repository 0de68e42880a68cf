/*
 * ImageView that, once inflated from XML, shows a fixed horizontal gray divider drawable stretched
 * with FIT_XY to fill its bounds; every constructor chains down to the four-argument super
 * constructor, using zero for the unused style defaults.
 */
package com.huawei.skytone.widget.emui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.widget.divider.R;

@SuppressLint("AppCompatCustomView")
public class EmuiDivider extends ImageView {
    public EmuiDivider(@NonNull Context context) {
        this(context, null);
    }

    public EmuiDivider(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmuiDivider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EmuiDivider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Runs only after XML inflation, so a divider built in code gets neither the drawable nor the
     * scale type, while values given in the layout XML are replaced here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setScaleType(ScaleType.FIT_XY);
        setImageResource(R.drawable.hwdivider_horizontal_gray_emui);
    }
}
