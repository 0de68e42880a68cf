/*
 * A TextView that also holds a ProductDisplayActivity reference and exposes three requests. Each
 * request only posts message code 100, 101 or 102 to a TextViewExHandler built around this view,
 * so the work runs when that handler processes the message.
 */
package com.huawei.skytone.product.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("HandlerLeak")
public class TextViewEx extends TextView {
    /**
     * Set through setActivity by ProductDisplayActivity; null until then.
     */
    ProductDisplayActivity activity;

    public TextViewEx(Context context) {
        super(context);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Field initializers run in every constructor after the superclass constructor, so each
     * instance gets its own handler.
     */
    private Handler handler = new TextViewExHandler(this);

    public void requestUpdate() {
        this.handler.sendEmptyMessage(100);
    }

    public void setActivity(ProductDisplayActivity activity) {
        this.activity = activity;
    }

    public void requestClear() {
        this.handler.sendEmptyMessage(101);
    }

    public void requestReset() {
        this.handler.sendEmptyMessage(102);
    }
}
