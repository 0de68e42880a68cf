/*
 * Builds a non-cancelable agree/disagree dialog whose body is an HTML resource string turned into
 * clickable text, and a tap on any link in that text launches a page bundle from the hosting
 * activity.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.SpanUtils;

/**
 * 先用后付开通提示对话框
 */
public class PayAfterUseEnableTipDialog extends SimpleDialog2 {
    private static final String tag = "PayAfterUseEnableTipDialog";

    /**
     * Both flags are off so back presses and outside taps do nothing, and the user must choose one
     * of the two buttons.
     */
    public PayAfterUseEnableTipDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * SpanUtils turns the HTML resource into styled text and passes link taps to the callback
     * below; the color, boolean and font arguments style the links.
     */
    private CharSequence createAgreementText() {
        return SpanUtils.fromHtmlWithActions(ResourceUtils.getString(R.string.pay_after_use_subscribe_promise_confirm),
            new ResultCallback10<String>() {
                @Override
                public void call(String src) {
                    // The clicked link source is ignored: every tap opens the same bundle, tagged
                    // with the same from value, using the dialog's current activity.
                    Launcher.of(getActivity()).target(new BlockPageBundle().setMessageUrl("")
                            .setFrom("pay_after_use_agreement")).launch();
                }
            }, R.color.h_emuiColor2, false, R.string.h_textFontFamilyRegular);
    }

    @Override
    protected AlertDialog createDialog(Activity context) {
        View dialogContent = ViewUtils2.inflateView(R.layout.pay_after_use_enable_tip_dialog_layout);
        TextView tvContent = ViewUtils2.findViewOfType(dialogContent, R.id.tv_content_tips, TextView.class);
        // Without LinkMovementMethod the link spans would be drawn but would not respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtils2.setTextSequence(tvContent, createAgreementText());
        setContentView(dialogContent);
        setNegativeText(ResourceUtils.getString(R.string.cp_permission_disagree));
        setPositiveText(ResourceUtils.getString(R.string.cp_permission_agree));
        // Content and button texts are set first so they are in place when the parent's
        // createDialog builds the dialog.
        return super.createDialog(context);
    }
}
