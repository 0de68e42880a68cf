/*
 * Fills the four text slots of the centered and percent text layouts, one view id per slot, and
 * keeps the base class behavior for button and icon; an empty text hides its slot.
 */
package com.huawei.skytone.widget.error;

import com.huawei.skytone.widget.errorview.R;

/**
 * 普通文本显示
 */
class TextViewGetter extends ViewGetter {
    public TextViewGetter(final int layoutId) {
        super(layoutId);
    }

    @Override
    public void setText(final CharSequence text) {
        setViewText(R.id.tv_forground_alpha_fourth, text);
    }

    @Override
    public void setText1(final CharSequence text) {
        setViewText(R.id.tv_tertiary1, text);
    }

    @Override
    public void setText2(final CharSequence text) {
        setViewText(R.id.tv_tertiary2, text);
    }

    @Override
    public void setText3(final CharSequence text) {
        setViewText(R.id.tv_tertiary3, text);
    }
}
