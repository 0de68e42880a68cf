/*
 * Checks the confirm field against the activity's password input after every edit, reading the
 * password fresh each time. The constructor registers the watcher on the field, so creating one is
 * enough to make it active.
 */
package com.huawei.hwid.ui.common.password;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.huawei.hwid.core.util.ResourceLoader;

/**
 * Attaches itself to the confirm field: once it is as long as the new password, flags a mismatch;
 * clears the field's error otherwise.
 */
class ConfirmPasswordTextWatcher implements TextWatcher {
    private final Context context;
    private final ResetPwdByPhoneNumberActivity activity;
    private final EditText input;

    ConfirmPasswordTextWatcher(Context context, ResetPwdByPhoneNumberActivity activity, EditText input) {
        this.context = context;
        this.activity = activity;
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
        String password = activity.passwordInput.getText().toString();
        // The length check holds the error back while the user types. With password "abc123",
        // "abc" shows nothing and "abc12x" shows the error. Input longer than the password always
        // shows it, since it cannot be equal.
        if (s.length() >= password.length() && !password.contentEquals(s)) {
            input.setError(context.getString(ResourceLoader.getStringId(context, "CS_input_password_is_different")));
        } else {
            input.setError(null);
        }
    }
}
