/*
 * Keeps a card-code field grouped into blocks of four characters separated by single spaces, and
 * clears the view model's error state on each edit. beforeTextChanged records the old length.
 * afterTextChanged compares it with the new length and, whenever the length grew or shrank, strips
 * and re-inserts the separators, writes the text back and puts the cursor back near where it was.
 * toString returns the field's text without separators.
 */
package com.huawei.hiskytone.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.TakeCardViewModel;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import huawei.widget.HwEditText;

public class FormatTextWatcher implements TextWatcher {
    final TakeCardViewModel viewModel;
    private HwEditText editText;
    private int groupSize = 4; // 每组文字多少个后，添加分隔符
    private String separator = " "; // 分隔符内容
    private int lastLength = 0; // EditText改变前文字长度
    private int currentLength = 0; // 当前EditText输入文字长度
    private int cursorPosition = 0; // 光标位置
    /**
     * Set only around the write-back in applyFormattedText. That write fires these callbacks
     * again, and without the flag each reformat would start another one.
     */
    private boolean selfChanging = false; // 由自身改变EditText标志，防止递归循环

    public FormatTextWatcher(HwEditText editText, TakeCardViewModel viewModel) {
        this.editText = editText;
        this.viewModel = viewModel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit restores the normal background and posts false to the error flag, so an error
        // shown for earlier input disappears as soon as the user types.
        ViewUtils.setBackground(editText, ResUtils.getDrawable(R.drawable.card_code_normal_bg));
        if (viewModel != null) {
            viewModel.getShowError().postValue(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText == null) {
            return;
        }
        currentLength = s.length();

        // 自身改变EditText内容产生的回调，跳过
        if (selfChanging) {
            return;
        }

        // 增加了内容
        if (lastLength < currentLength) {
            // 取到光标位置
            cursorPosition = editText.getSelectionEnd();

            // 更新EditText内容，去除分隔符，再重新添加，因为光标位置会改变
            String result = s.toString();
            applyFormattedText(result);

            // 尝试重新恢复光标位置
            if (cursorPosition % (groupSize + 1) == 0) { // 当前位置是分割位置，向前推1格
                editText.setSelection(clampPosition(cursorPosition + 1));
            } else { // 分割位置之外，恢复到原位置
                editText.setSelection(clampPosition(cursorPosition));
            }
            return;
        }

        // 减少了内容
        if (lastLength > currentLength) {
            // 取到光标位置
            cursorPosition = editText.getSelectionEnd();

            // 更新EditText内容，去除分隔符，再重新添加，因为光标位置会改变
            String result = s.toString();
            applyFormattedText(result);

            // 尝试重新恢复光标位置
            if (cursorPosition % (groupSize + 1) == 0) { // 当前位置是分割位置，向后推1格
                editText.setSelection(clampPosition(cursorPosition - 1));
            } else { // 分割位置之外，恢复到原位置
                editText.setSelection(clampPosition(cursorPosition));
            }
            return;
        }

        // 长度没变，无需处理
    }

    /**
     * Keeps a cursor index between 0 and currentLength, which is the length measured before the
     * reformat.
     */
    private int clampPosition(int position) {
        if (position < 0) {
            return 0;
        } else if (position > currentLength) {
            return currentLength;
        } else {
            return position;
        }
    }

    private void applyFormattedText(String text) {
        // 标志自身改变，防止回调导致循环调用
        selfChanging = true;
        // 直接设置EditText内容，会导致光标回到起始位置
        ViewUtils.setTextValue(editText, format(text));
        // 恢复自身改变标志
        selfChanging = false;
    }

    private String format(String text) {
        // 过滤分隔符
        String noSeparator = stripSeparator(text);
        // 以分隔符加载原文字内容
        StringBuilder sb = new StringBuilder();
        // Each pass copies up to four characters and adds a separator only when more characters
        // follow. So 123456789 becomes 1234 5678 9 with no trailing space, and empty input gives
        // an empty string.
        for (int i = 0, imax = noSeparator.length(); i < imax; i += groupSize) {
            int endIndex = i + groupSize;
            if (endIndex > imax) {
                endIndex = imax;
            }
            sb.append(noSeparator.subSequence(i, endIndex));
            if (endIndex < imax) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * 去除分隔符
     *
     * @param text String
     * @return String
     */
    private String stripSeparator(String text) {
        if (text.contains(separator)) {
            return text.replace(separator, "");
        }
        return text;
    }

    @Override
    public String toString() {
        if (editText == null) {
            return "";
        }
        return stripSeparator(editText.getText().toString());
    }

}
