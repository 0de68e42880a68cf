/*
 * A card view built on HwAdvancedCardView that reads one styleable flag when it is constructed to
 * turn its click animation on or off, using hwAdvancedCardViewStyle and
 * Widget_Emui_HwAdvancedCardView as the default style sources.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.huawei.skytone.widget.advancedcardview.R;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

public class EmuiAdvancedCardView extends HwAdvancedCardView {
    public EmuiAdvancedCardView(Context context) {
        // Cards built in code pass null attributes, so only the theme and default style decide the
        // flag.
        this(context, null);
    }

    public EmuiAdvancedCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.hwAdvancedCardViewStyle);
    }

    public EmuiAdvancedCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.hwAdvancedCardView, defStyleAttr, R.style.Widget_Emui_HwAdvancedCardView);
        // The animation stays on unless the layout or style sets
        // hwAdvancedCardViewClickAnimationEnable to false.
        setClickAnimationEnable(typedArray.getBoolean(R.styleable.hwAdvancedCardView_hwAdvancedCardViewClickAnimationEnable, true));
        typedArray.recycle();
    }
}
