/*
 * Caps an Android text field at maxLength characters by trimming whatever is typed or pasted.
 */
package com.huawei.phoneserviceuni.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class EditTextInputFilter implements InputFilter {
    private int maxLength;

    public EditTextInputFilter(int max)
    {
        maxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the room left once the replaced span is removed. With maxLength 10, dest length
        // 8 and two characters selected, keep = 10 - (8 - 2) = 4.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            return source.subSequence(start, start + keep);
        }
    }
}
