/*
 * Stand-in base of the FAQ SDK's screens (com.huawei.phoneservice.faq.ui), outside code that no
 * Maven registry serves: a plain Activity showing the "title" extra it was started with; the
 * screens' start methods put their arguments as extras under the SDK's own key names.
 */
package com.huawei.phoneservice.faq.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public abstract class FaqSdkScreen extends Activity {
    static void launch(Activity from, Class<? extends Activity> screen, String[] keys, Object... values) {
        Intent intent = new Intent(from, screen);
        for (int i = 0; i < keys.length && i < values.length; i++) {
            if (values[i] instanceof Boolean) {
                intent.putExtra(keys[i], (Boolean) values[i]);
            } else if (values[i] != null) {
                intent.putExtra(keys[i], values[i].toString());
            }
        }
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        setContentView(title);
    }
}
