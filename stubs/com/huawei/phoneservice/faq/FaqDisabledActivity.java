/*
 * Stand-in for FaqDisabledActivity of the FAQ SDK (com.huawei.phoneservice.faq), outside code that
 * no Maven registry serves: the page the SDK opens when it cannot start (its "code" extra says why,
 * -1 or absent when the SDK is not initialised). A plain Activity saying so.
 */
package com.huawei.phoneservice.faq;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FaqDisabledActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(com.huawei.hiskytone.R.string.faq_sdk_disabled);
        setContentView(text);
    }
}
