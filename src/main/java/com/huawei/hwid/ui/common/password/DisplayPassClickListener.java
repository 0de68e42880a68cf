/*
 * Switches both password fields of the reset screen between hidden and plain text on each click.
 * The switch view's selected flag is the only record of the current mode, so the two fields always
 * get the same input type.
 */
package com.huawei.hwid.ui.common.password;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * The "show password" switch of the reset screen: each click turns both password fields between
 * plain and hidden text; the switch view's selected state tells which.
 */
class DisplayPassClickListener implements View.OnClickListener {
    private final ResetPwdByPhoneNumberActivity activity;

    DisplayPassClickListener(ResetPwdByPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean show = !activity.displayPassView.isSelected();
        activity.displayPassView.setSelected(show);
        int type = InputType.TYPE_CLASS_TEXT
                | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setType(activity.passwordInput, type);
        setType(activity.confirmPasswordInput, type);
    }

    /**
     * Changing the input type can move the cursor, so it is put back after the last character; for
     * a seven-character entry the selection lands at 7.
     */
    private static void setType(EditText input, int type) {
        input.setInputType(type);
        input.setSelection(input.length());
    }
}
