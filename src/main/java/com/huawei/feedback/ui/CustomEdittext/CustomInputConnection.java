/*
 * Passes keyboard input to the editor through BaseInputConnection. No listener is set until
 * setListener is called, and until then delete keys are handled without notice.
 */
package com.huawei.feedback.ui.CustomEdittext;

import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

/**
 * Input connection of CustomEditText: a delete key (also a one-character deletion sent by the
 * keyboard as text) is reported to the listener, then handled as usual.
 */
public class CustomInputConnection extends BaseInputConnection {
    private CustomEditText.EmptyDeleteListener listener;

    public CustomInputConnection(CustomEditText editText) {
        // true selects the full-editor mode of BaseInputConnection.
        super(editText, true);
    }

    public void setListener(CustomEditText.EmptyDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only the down event notifies, so one key press calls the listener once, whether or not
        // the field is empty.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && listener != null) {
            listener.onEmptyDelete();
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0) {
            // Example: beforeLength 1 and afterLength 0 sends a down event then an up event; the
            // && skips the up when the down is not accepted. Other lengths take the default
            // deletion and do not notify.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
