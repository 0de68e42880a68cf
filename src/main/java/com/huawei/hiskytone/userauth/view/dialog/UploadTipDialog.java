/*
 * Non-cancelable alert for the upload step whose custom layout can show an extra warning line.
 * createDialog sets the message and inflates the layout. It reveals the warning only when the
 * master VSim state from the init service equals 8. It then sets the texts of both buttons, the
 * positive text colour and both button backgrounds, and finally lets the base class build the
 * AlertDialog.
 */
package com.huawei.hiskytone.userauth.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.ViewTextProvider;

public class UploadTipDialog extends SimpleDialog2 {
    private static final String TAG = "UploadTipDialog";

    public UploadTipDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected AlertDialog createDialog(Activity activity) {
        setMessage(ResourceUtils.getString(R.string.userauth_dialog_title));
        final View view = ViewUtils2.inflateView(R.layout.upload_tip_dialog_layout);
        // 初始化状态为8时显示额外提示文案
        if (VSimManager2.getVSimInitService().getMasterVSimState() == 8) {
            TextView warnView = ViewUtils2.findViewOfType(view, R.id.custom_preload_view, TextView.class);
            // The text comes from a plurals resource bound through ViewTextProvider, not from a
            // fixed string.
            ViewTextProvider.get().bindView(warnView,
                    R.plurals.userauth_dialog_message_2_no_network_new);
            ViewUtils2.setVisibilityValue(warnView, View.VISIBLE);
        }
        // The custom view is set before the base class builds the dialog, so it appears under the
        // message.
        setContentView(view);
        setNegativeTextRes(R.string.userauth_dialog_negative_btn_for_buy);
        setPositiveText(ResourceUtils.getString(R.string.userauth_dialog_positive_btn));
        setPositiveTextColor(ResourceUtils.getColor(R.color.coupondesc_usedbtn_textcolor));
        setNegativeDrawable(ResourceUtils.getDrawable(R.drawable.button_theme_bg_left_selector));
        setPositiveDrawable(ResourceUtils.getDrawable(R.drawable.button_theme_bg_selector));

        return super.createDialog(activity);
    }
}
