/*
 * Checks the new-password field live. The constructor registers the watcher on the field, so
 * creating it is all the setup needed. Only afterTextChanged acts, setting or clearing the field's
 * error after each edit.
 */
package com.huawei.hwid.ui.common.password;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.huawei.hwid.core.util.PasswordUtil;
import com.huawei.hwid.core.util.ResourceLoader;

/**
 * Attaches itself to the new-password field: while typing, flags characters a password may not hold
 * and clears the field's error otherwise (the full checks run on submit).
 */
class PasswordTextWatcher implements TextWatcher {
    private final Context context;
    private final EditText input;

    PasswordTextWatcher(Context context, ResetPwdByPhoneNumberActivity activity, EditText input) {
        this.context = context;
        this.input = input;
        input.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field never shows the error. Otherwise the whole text goes to
        // PasswordUtil.isValidChars as a one-element array, and a rejection shows the string
        // looked up by the resource name below.
        if (s.length() > 0 && !PasswordUtil.isValidChars(new String[]{s.toString()})) {
            input.setError(context.getString(ResourceLoader.getStringId(context, "CS_password_input_invalid")));
        } else {
            input.setError(null);
        }
    }
}
