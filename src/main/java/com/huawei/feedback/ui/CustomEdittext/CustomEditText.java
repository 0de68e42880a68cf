/*
 * Extends EditText so the host can react when the user deletes in an empty field or with the
 * cursor at the very start. onCreateInputConnection returns a CustomInputConnection whose listener
 * is an InputDeleteListener built on this view. handleEmptyDelete decides whether such a delete
 * counts and, if so, sends message -109 to the handler given to setHandler. Without a handler,
 * handleEmptyDelete always returns false.
 */
package com.huawei.feedback.ui.CustomEdittext;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.phoneservice.faq.base.util.FaqLogger;

public class CustomEditText extends EditText {
    private static final String TAG = "CustomEditText";
    private EmptyDeleteListener listener;
    private Handler handler;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomEditText(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    public void setListener(EmptyDeleteListener emptyDeleteListener) {
        this.listener = emptyDeleteListener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        super.onCreateInputConnection(editorInfo);
        CustomInputConnection customInputConnection = new CustomInputConnection(this);
        customInputConnection.setListener(this.listener);
        // Passes the current selection and caps mode to the input method so it starts in step with
        // the text already in the field.
        editorInfo.initialSelStart = Selection.getSelectionStart(this.getEditableText());
        editorInfo.initialSelEnd = Selection.getSelectionEnd(this.getEditableText());
        editorInfo.initialCapsMode = customInputConnection.getCursorCapsMode(this.getInputType());
        // This replaces the listener set a few lines above, so the returned connection ends up
        // holding the InputDeleteListener bound to this view.
        customInputConnection.setListener(new InputDeleteListener(this));
        return customInputConnection;
    }

    /**
     * Only a collapsed selection (no highlighted range) qualifies. For example, with the cursor at
     * 0 it sends -109 and returns true; with "ab" and the cursor at 2 it returns false.
     */
    public boolean handleEmptyDelete() {
        if (this.handler != null && this.getSelectionEnd() - this.getSelectionStart() <= 0) {
            if (this.getSelectionStart() == 0 || this.getText().length() == 0) {
                FaqLogger.e("CustomEditText", "doEmptyDelete");
                this.handler.sendEmptyMessage(-109);
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        try {
            super.setText(charSequence, bufferType);
        } catch (IndexOutOfBoundsException exception) {
            // On IndexOutOfBoundsException it retries with a plain String copy of the text; null
            // text is simply dropped.
            if (charSequence != null) {
                this.setText(charSequence.toString());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public static interface EmptyDeleteListener {
        public void onEmptyDelete();
    }
}
