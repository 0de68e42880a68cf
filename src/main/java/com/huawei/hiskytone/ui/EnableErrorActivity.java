/*
 * Shows a non-cancellable dialog whose title is the string resource passed in the msg_id extra,
 * with one button that finishes the activity. A missing intent or extra finishes it at once and
 * shows nothing.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;

/**
 * 开启失败的提示界面
 */
@StatisticPage("com.huawei.hiskytone.ui.EnableErrorActivity")
public class EnableErrorActivity extends UiBaseActivity {
    private static final String TAG = "ForegroundUpgradeActivity";

    /**
     * Default for getIntExtra; -1 marks the extra as absent.
     */
    private static final int NO_MESSAGE_ID = -1;

    private SimpleDialog2 dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "onCreate");
        Intent intent = getIntent();
        if (intent == null) {
            Logger2.error(TAG, "Intent is null!");
            finish();
            return;
        }
        int messageId = intent.getIntExtra("msg_id", NO_MESSAGE_ID);
        if (messageId == NO_MESSAGE_ID) {
            Logger2.error(TAG, "Text resource id is null!");
            finish();
            return;
        }

        // The dialog is built once per instance, while the positive action is set again on each
        // onCreate.
        if (dialog == null) {
            dialog = new SimpleDialog2()
                .setTitle(ResourceUtils.getString(messageId))
                .setPositiveText(
                    ResourceUtils.getString(R.string.alert_enable_error_button_text))
                .setCancelable(false);
        }
        dialog.setPositiveAction(
            new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    // Finishing here closes the activity along with the dialog; this button is the
                    // only way out because the dialog cannot be cancelled.
                    Logger2.debug(TAG, "onPositive click");
                    finish();
                    return super.shouldDismiss();
                }
            }
        );
        dialog.show2(this);
    }
}
