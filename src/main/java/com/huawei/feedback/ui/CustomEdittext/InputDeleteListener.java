/*
 * Ties one CustomEditText to the listener, so each reported delete runs that field's
 * handleEmptyDelete.
 */
package com.huawei.feedback.ui.CustomEdittext;

/**
 * Hands a delete key of CustomEditText to its empty-delete handling.
 */
public class InputDeleteListener implements CustomEditText.EmptyDeleteListener {
    private final CustomEditText editText;

    public InputDeleteListener(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onEmptyDelete() {
        editText.handleEmptyDelete();
    }
}
