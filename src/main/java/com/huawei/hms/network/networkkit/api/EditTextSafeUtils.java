/*
 * Calls EditText.setSelection for a cursor position or a range without letting a null view or a
 * thrown exception, such as an out-of-range index, reach the caller. Both cases are logged as
 * errors and the call then does nothing more.
 */
package com.huawei.hms.network.networkkit.api;

import android.widget.EditText;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * editText的安全用法
 *
 */
public final class EditTextSafeUtils {
    private static final String TAG = "EditTextSafeUtils";

    /**
     * 设置文本内容的位置指针
     *
     * @param editText 文本控件
     * @param index 设置的位置
     */
    public static void setSelectionSafe(EditText editText, int index) {
        // A null view is logged with the requested index and the method returns.
        if (editText == null) {
            Logger2.error(TAG, "setSelection: EditText null. selection=" + index);
            return;
        }

        // Any exception from setSelection is logged with the view and index and swallowed.
        try {
            editText.setSelection(index);
        } catch (Exception e) {
            Logger2.error(TAG, "[EditText:]"+ editText + "  , setSelection(" + index + ")" + " : catch exception =" + e.getMessage());
        }
    }

    /**
     * 设置文本内容的选择范围
     *
     * @param editText        文本控件
     * @param startSelection 起始位置
     * @param endSelection   结束位置
     */
    public static void setSelectionRangeSafe(EditText editText, int startSelection, int endSelection) {
        if (editText == null) {
            Logger2.error(TAG, "setSelection: EditText null. start=" + startSelection + ",stop=" + endSelection);
            return;
        }

        try {
            editText.setSelection(startSelection, endSelection);
        } catch (Exception e) {
            Logger2.error(TAG, "[EditText:]" + editText + "  , setSelection(" + startSelection + "," + endSelection + ")"
                    + " : catch exception =" + e.getMessage());
        }
    }
}
