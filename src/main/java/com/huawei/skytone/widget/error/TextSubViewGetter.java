/*
 * Puts the main text in tv_secondary and text1 in tv_tertiary for the sub-text layout, while text2
 * and text3 only log that they are unsupported. The button and icon use the base class lookups
 * unchanged.
 */
package com.huawei.skytone.widget.error;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.errorview.R;

/**
 * 带子描述的文本显示
 */
class TextSubViewGetter extends ViewGetter {
    private static final String TAG = "ErrorView-TextSubViewGetter";
    public TextSubViewGetter(final int layoutId) {
        super(layoutId);
    }

    @Override
    public void setText(final CharSequence text) {
        setViewText(R.id.tv_secondary, text);
    }

    @Override
    public void setText1(final CharSequence text) {
        setViewText(R.id.tv_tertiary, text);
    }

    @Override
    public void setText2(final CharSequence text) {
        Logger2.warn(TAG, "setText2: unSupport." + "CharSequence=" + text + " ,layoutId=" + getLayoutId());
    }

    @Override
    public void setText3(final CharSequence text) {
        Logger2.warn(TAG, "setText3: unSupport." + "CharSequence=" + text + " ,layoutId=" + getLayoutId());
    }
}
