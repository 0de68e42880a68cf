/*
 * A text view used as a divider label. Each constructor calls one styling step that forces
 * all-caps text. On EMUI 5.0 or later that step also aligns the text to the bottom and adds side
 * and bottom padding; otherwise it only centers the text vertically.
 */
package com.huawei.phoneservice.faq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.phoneservice.faq.R;
import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;

/**
 *  Divide label.
 */
public class FaqDivideTextView extends AppCompatTextView {

    public FaqDivideTextView(Context context) {
        super(context);
        applyStyle(context, null);
    }

    public FaqDivideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context, attrs);
    }

    public FaqDivideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle(context, attrs);
    }

    private void applyStyle(Context context, AttributeSet attrs) {
        setAllCaps(true);
        int padding = (int) context.getResources().getDimension(R.dimen.faq_sdk_list_item_padding_start);
        // The bottom padding reads the same dimension as the side padding, so all three values are
        // equal.
        int paddingBottom = (int) context.getResources().getDimension(R.dimen.faq_sdk_list_item_padding_start);
        if (FaqCommonUtils.isEmui50OrLater()) {
            setGravity(Gravity.BOTTOM);
            setPadding(padding, 0, padding, paddingBottom);
        } else {
            // No padding is set on this branch, so any padding from attributes or the style stays
            // as it is.
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }
}
