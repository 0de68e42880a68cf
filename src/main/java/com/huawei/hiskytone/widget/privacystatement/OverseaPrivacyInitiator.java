/*
 * Fills the overseas privacy statement screen held in a PrivacyStatementViews. Unlike the domestic
 * variant, no child-mode query is made. The body text is built synchronously from three strings
 * formatted into a template, made clickable, with two phrases emphasized. The checkbox row is
 * always hidden, yet the positive button still reports the checkbox state to the agree callback.
 * The negative button runs the cancel action at once, or asks first when privacy is agreed and the
 * activity is alive. Callbacks are read from fields at click time, so they may be set after
 * render.
 */
package com.huawei.hiskytone.widget.privacystatement;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import androidx.annotation.NonNull;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.BrandUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.widget.emui.EmuiHwCheckBox;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;

/**
 * 隐私声明(海外)
 *
 */
public class OverseaPrivacyInitiator implements PrivacyInitiator {
    private static final String TAG = "ViewOverseaInitiator";

    /**
     * Receives the checkbox state on a positive click; when null the click is ignored.
     */
    private ResultCallback10<Boolean> agreeCallback;

    /**
     * When null, getSpanClickCallback substitutes a listener that only logs.
     */
    private ResultCallback10<String> spanClickCallback;

    /**
     * The cancel action; may stay null, and each caller wraps it in Optional.
     */
    private Action2 confirmCallback;

    @Override
    public void setAgreeCallback(ResultCallback10<Boolean> listener) {
        agreeCallback = listener;
    }

    /**
     * Sets everything synchronously in one pass. It runs again on each configuration change from
     * PrivacyStatementView.
     */
    @Override
    public void render(PrivacyStatementViews layout) {
        // 适配logo, 荣耀与华为logo不同
        int logo = BrandUtils.isHonorDevice() ? R.drawable.img_about_logo_honor : R.drawable.img_about_logo;
        layout.setAppIcon(logo);

        layout.setWelcome(R.string.skytone_notification_privacy_title_1);
        layout.setAppName(R.string.skytone_notification_privacy_title_2);
        layout.setAppInfo(R.string.skytone_notification_privacy_oversea_content);

        layout.setContent(buildOverseaText());
        layout.setSecurityIcon(R.drawable.ic_notice_privacy);

        EmuiHwCheckBox checkBox = layout.getCheckBox();
        // The checkbox row is always hidden here, but the checkbox is still read when the positive
        // button is pressed.
        ViewUtils2.setVisibilityValue(layout.getInterServiceView(), View.GONE);

        layout.setColoredButton(R.id.hwprivacystatement_negative_button,
            ResourceUtils.getString(R.string.skytone_notification_privacy_button_cancel),
            R.color.h_emuiColor2,
            ignore -> onNegativeClicked(layout, ignore));

        layout.setDrawableButton(R.id.hwprivacystatement_positive_button,
            ResourceUtils.getString(R.string.skytone_notification_privacy_button_confirm),
            ResourceUtils.getDrawable(R.drawable.skytone_blue_btn_emphasize),
            ignore -> onPositiveClicked(checkBox, ignore));
    }

    @Override
    public void setCancelAction(Action2 action) {
        this.confirmCallback = action;
    }

    @Override
    public void setSpanClickCallback(ResultCallback10<String> listener) {
        spanClickCallback = listener;
    }

    /**
     * Formats oversea1..3 into the split template and makes its links clickable. It then
     * emphasizes the networking and permission phrases where they occur. For example, a token
     * found at 10 with length 4 gets a medium typeface and primary color over [10, 14). A position
     * of -1 means the phrase was not found, and that phrase is left plain.
     */
    private SpannableStringBuilder buildOverseaText() {
        String token = ResourceUtils.getString(R.string.skytone_welcome_privacy_protocol_content_mix_networking);
        String mediaString = ResourceUtils.getString(R.string.skytone_notification_privacy_oversea_content_permission);
        String oversea1 = ResourceUtils.getString(R.string.skytone_notification_privacy_oversea_content_1);
        String oversea2 = ResourceUtils.getString(R.string.skytone_notification_privacy_oversea_content_2);
        String oversea3 = ResourceUtils.getString(R.string.skytone_notification_privacy_oversea_content_3);

        String text = ResourceUtils.getString(R.string.skytone_notification_privacy_oversea_split,
            oversea1, oversea2, oversea3);
        CharSequence oversea = buildLinkedText(text);

        SpannableStringBuilder builder = new SpannableStringBuilder(oversea);
        // Positions come from the same text the builder was created from, so they index the
        // builder directly.
        final int tokenPos = SpanUtils.indexOfSubstring(String.valueOf(oversea), token);
        final int mediaPos = SpanUtils.indexOfSubstring(String.valueOf(oversea), mediaString);
        Logger2.info(TAG, "networkIndex: " + tokenPos + ";permissionIndex:" + mediaPos);

        if (tokenPos != -1) {
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the emphasis.
            builder.setSpan(new TypefaceSpan(ResourceUtils.getString(R.string.h_textFontFamilyMedium)), tokenPos,
                tokenPos + token.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.h_textColorPrimary)), tokenPos,
                tokenPos + token.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (mediaPos != -1) {
            builder.setSpan(new TypefaceSpan(ResourceUtils.getString(R.string.h_textFontFamilyMedium)), mediaPos,
                mediaPos + mediaString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.h_textColorPrimary)), mediaPos,
                mediaPos + mediaString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * Same task contract as the domestic dialog: TRUE to continue, FALSE to exit, code -1 with no
     * value on dismiss. The title is always disagree_privacy_warning.
     */
    private AsyncTasks<Boolean> showExitConfirmDialog(@NonNull final Activity activity) {
        SimpleDialog2 dialog = new SimpleDialog2();
        dialog.setTitle(ResourceUtils.getString(R.string.disagree_privacy_warning))
            .setPositiveText(ResourceUtils.getString(R.string.disagree_privacy_give_up))
            .setNegativeText(ResourceUtils.getString(R.string.setting_logout))
            .setCanceledOnTouchOutside(false)
            .setCancelable(false);

        final AsyncTasks<Boolean> result = new AsyncTasks<>();

        dialog.setPositiveClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "showExitConfirmDialog continue click");
                result.complete(0, Boolean.TRUE);
                return super.shouldDismiss();
            }
        });

        dialog.setNegativeClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "showExitConfirmDialog exit click");
                result.complete(0, Boolean.FALSE);
                return super.shouldDismiss();
            }
        });
        // The dismiss callback completes the task with code -1 and a null value.
        dialog.setOnDismissCallback(() -> dismissWithResult(result));

        dialog.show2(activity);
        return result;
    }

    /**
     * 内容构建
     *
     * @param text 入参文本
     * @return 返回构建的可描述字符
     */
    public CharSequence buildLinkedText(String text) {
        return com.huawei.hiskytone.utils.SpanUtils.buildClickableHtml(text, this::dispatchSpanClick,
            R.color.emui_color_2,
            false,
            R.string.h_textFontFamilyMedium);
    }

    /**
     * Resolves the listener at click time so a later setSpanClickCallback applies.
     */
    private void dispatchSpanClick(String url) {
        ResultCallback10<String> listener = getSpanClickCallback();
        listener.call(url);
    }

    private static void invokeCallback(boolean isChecked, ResultCallback10<Boolean> listener) {
        listener.call(isChecked);
    }

    private void onNegativeClicked(PrivacyStatementViews layout, View ignore) {
        handleCancel(layout);
    }

    private void onPositiveClicked(EmuiHwCheckBox checkBox, View ignore) {
        boolean isChecked = ViewUtils2.isChecked(checkBox);
        notifyAgreeResult(isChecked);
    }

    private static void onPrivacySpanClick(String type) {
        // 未指定隐私声明处理回调，暂仅输出日志
        Logger2.warn(TAG, "onPrivacySpanClickAction is no implement");
    }

    private static ResultCallback10<String> defaultSpanClickListener() {
        return OverseaPrivacyInitiator::onPrivacySpanClick;
    }

    private static void dismissWithResult(AsyncTasks result) {
        result.complete(-1, null);
    }

    private void notifyAgreeResult(boolean agreed) {
        Optional.ofNullable(agreeCallback)
            .ifPresent(callback -> invokeCallback(agreed, callback));
    }

    /**
     * The cancel action runs immediately when privacy is not agreed or the activity is gone.
     * Otherwise it runs only after the dialog result reads as not continuing, with false as the
     * default.
     */
    private void handleCancel(PrivacyStatementViews layout) {
        final Activity activity = layout.getActivity();
        if (!PrivacyAgreementChecker.isPrivacyAgreed() || !ActivityUtils2.isActivityAlive(activity)) {
            // 无需弹窗的情况
            Optional.ofNullable(confirmCallback).ifPresent(Action2::call);
            return;
        }

        // 需要弹窗
        AsyncTasks<Boolean> result = showExitConfirmDialog(activity);
        result.observe(new MainThreadCallback<Boolean>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<Boolean> result) {
                boolean continueUse = CallResults.getBooleanResult(result, false);
                Logger2.info(TAG, "showExitConfirmDialog: continueUse=" + continueUse);
                if (!continueUse) {
                    Optional.ofNullable(getConfirmCallbackFor(OverseaPrivacyInitiator.this))
                        .ifPresent(Action2::call);
                }
            }
        });
    }

    /**
     * Lets the anonymous dialog callback read confirmCallback when the result arrives rather than
     * when the dialog opened.
     */
    static Action2 getConfirmCallbackFor(OverseaPrivacyInitiator initiator) {
        return initiator.confirmCallback;
    }

    /**
     * Never returns null: it falls back to the logging listener.
     */
    private ResultCallback10<String> getSpanClickCallback() {
        return Optional.ofNullable(spanClickCallback)
            .orElseGet(OverseaPrivacyInitiator::defaultSpanClickListener);
    }
}
