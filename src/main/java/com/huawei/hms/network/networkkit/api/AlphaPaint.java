/*
 * A Paint subclass that can be built with a PorterDuff transfer mode. It clamps alpha into 0..255
 * and ignores text-locale changes.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class AlphaPaint extends Paint {
    public AlphaPaint() {
    }

    public AlphaPaint(int flags) {
        super(flags);
    }

    public AlphaPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override // android.graphics.Paint
    public void setAlpha(int alpha) {
        // Below Android R, alpha is written straight into the top byte of the colour and the low
        // 24 RGB bits are kept. For example, alpha 300 clamps to 255, and colour 0x12345678
        // becomes 0xFF345678.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            int d = com.airbnb.lottie.utils.MiscUtils.clamp(alpha, 0, 255) << 24;
            setColor((color & 0xffffff) | d);
            return;
        }
        super.setAlpha(com.airbnb.lottie.utils.MiscUtils.clamp(alpha, 0, 255));
    }

    /**
     * Empty override: the locale list passed here is dropped, and the paint keeps its current
     * locales.
     */
    @Override // android.graphics.Paint
    public void setTextLocales(@NonNull LocaleList localeList) {
    }
}
