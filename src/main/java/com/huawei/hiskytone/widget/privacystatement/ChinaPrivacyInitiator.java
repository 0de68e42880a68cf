/*
 * Fills the domestic privacy statement screen held in a PrivacyStatementViews. It sets the logo,
 * titles and app info, builds the clickable body text and the optional checkbox row, and wires the
 * two buttons. Whether the VSim mode is on is read once into pureMode. That flag picks the app
 * info text, which content builder runs, whether the checkbox row can appear and the exit dialog
 * title. Body text and checkbox row are only filled after an asynchronous child-mode query
 * answers. The positive button reports the checkbox state to the agree callback. The negative
 * button either runs the cancel action at once or first asks through a confirmation dialog.
 * Callbacks are read from fields at click time, so setters called after render still take effect.
 */
package com.huawei.hiskytone.widget.privacystatement;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.LanguageUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hive.core.Hive;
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
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.widget.emui.EmuiHwCheckBox;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;

/**
 * 隐私声明(国内)
 *
 */
class ChinaPrivacyInitiator implements PrivacyInitiator {
    /**
     * Log tag shared by every log line of this class.
     */
    private static final String TAG = "ViewChinaInitiator";
    private static final String NEWLINE = "\n";

    /**
     * Read once in the constructor; a later change in VSim support does not affect an existing
     * instance.
     */
    private final boolean pureMode;

    /**
     * Lets the anonymous dialog-result callback in handleCancel read confirmCallback when the
     * result arrives, so a cancel action set after the dialog opened is still used.
     */
    static Action2 getConfirmCallbackFor(ChinaPrivacyInitiator initiator) {
        return initiator.confirmCallback;
    }

    /**
     * Set through setCancelAction and may stay null; each caller wraps it in Optional before
     * calling it.
     */
    private Action2 confirmCallback;

    /**
     * When null, getSpanClickCallback substitutes a listener that only logs a warning.
     */
    private ResultCallback10<String> spanClickCallback;

    /**
     * Receives the checkbox state on a positive click; when null the click has no effect.
     */
    private ResultCallback10<Boolean> agreeCallback;

    ChinaPrivacyInitiator() {
        pureMode = VSimContext.getInstance().isVSimSupported();
    }

    /**
     * Static entry point used by the anonymous callback in loadChildModeText.
     */
    static void fillPureContentFor(ChinaPrivacyInitiator initiator, PrivacyStatementViews layout, boolean isChildMode) {
        initiator.fillPureContent(layout, isChildMode);
    }

    /**
     * In child mode the tip comes first and every part sits on its own line: child, pure1, pure2,
     * pure3 joined by newlines. Otherwise pure1 and pure2 are joined directly and only pure3
     * starts a new line, giving pure1 + pure2 + "\n" + pure3.
     */
    private void fillPureContent(PrivacyStatementViews layout, boolean isChildMode) {
        String child = ResourceUtils.getString(R.string.skytone_welcome_privacy_protocol_content_child_tip);
        String pureString1 = ResourceUtils.getString(R.string.skytone_welcome_privacy_protocol_content_pure_new_string_1);
        String pureString2 = ResourceUtils.getString(R.string.skytone_welcome_privacy_protocol_content_pure_string_2);
        String pureString3 = ResourceUtils.getString(R.string.skytone_welcome_privacy_protocol_content_pure_string_3);
        // The first part gets the primary text color and medium font but a null click handler, so
        // it is emphasized without routing clicks; parts 2 and 3 go through buildLinkedText and do
        // route clicks.
        CharSequence pure1 = com.huawei.hiskytone.utils.SpanUtils.buildClickableHtml(pureString1, null,
            R.color.h_textColorPrimary,
            false,
            R.string.emui_text_font_family_medium);
        CharSequence pure2 = buildLinkedText(pureString2);
        CharSequence pure3 = buildLinkedText(pureString3);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (isChildMode) {
            builder.append(child)
                .append(NEWLINE)
                .append(pure1)
                .append(NEWLINE)
                .append(pure2)
                .append(NEWLINE)
                .append(pure3);
        } else {
            builder.append(pure1)
                .append(pure2)
                .append(NEWLINE)
                .append(pure3);
        }
        layout.setContent(builder);
    }

    /**
     * Asks HmsService for child mode and fills the content only when the answer arrives. The mix
     * content or the pure content is chosen by isForPure.
     */
    private void loadChildModeText(PrivacyStatementViews layout, boolean isForPure) {
        Hive.INST.route(HmsService.class)
            .isChildMode()
            .observe(new MainThreadCallback<Boolean>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<Boolean> result) {
                    // False is passed as the default, so the content without the child tip is used
                    // when no boolean result is given.
                    boolean isChildMode = CallResults.getBooleanResult(result, false);
                    // A true isForPure, which render passes as pureMode, selects the mix content;
                    // false selects the pure content.
                    if (isForPure) {
                        fillMixContentFor(ChinaPrivacyInitiator.this, layout, isChildMode);
                    } else {
                        fillPureContentFor(ChinaPrivacyInitiator.this, layout, isChildMode);
                    }
                }
            });
    }

    static void fillMixContentFor(ChinaPrivacyInitiator initiator, PrivacyStatementViews layout, boolean isChildMode) {
        initiator.fillMixContent(layout, isChildMode);
    }

    /**
     * Splits the text over two areas. The content area gets the optional child tip plus the
     * emphasized, non-clickable mix1. The protocol area gets mix2 with clickable links. Detail
     * scrolling is enabled only when LanguageUtils.isCN() holds.
     */
    private void fillMixContent(PrivacyStatementViews layout, boolean isChildMode) {
        String child = ResourceUtils.getString(R.string.skytone_welcome_privacy_protocol_content_child_tip);
        String mix1String =
            ResourceUtils.getString(R.string.skytone_welcome_privacy_protocol_content_mix_string1);
        String mix2String =
            ResourceUtils.getString(R.string.skytone_welcome_privacy_protocol_content_mix_string2);
        CharSequence mix1 = com.huawei.hiskytone.utils.SpanUtils.buildClickableHtml(mix1String, null, R.color.h_textColorPrimary,
            false, R.string.emui_text_font_family_medium);
        SpannableStringBuilder content = new SpannableStringBuilder();
        if (isChildMode) {
            content.append(child)
                .append(NEWLINE)
                .append(mix1);
        } else {
            content.append(mix1);
        }
        layout.setContent(content);

        CharSequence mix2 = buildLinkedText(mix2String);
        SpannableStringBuilder protocol = new SpannableStringBuilder();
        protocol.append(mix2);
        layout.setProtocol(protocol);

        layout.setDetailScrollEnabled(LanguageUtils.isCN());
    }

    @Override
    public void setAgreeCallback(ResultCallback10<Boolean> listener) {
        agreeCallback = listener;
    }

    /**
     * Sets the views in a fixed order: logo, titles, app info, async content, security icon,
     * checkbox row, buttons, then icon margin. PrivacyStatementView also calls this on each
     * configuration change, and each call starts new child-mode queries.
     */
    @Override
    public void render(PrivacyStatementViews layout) {
        // 适配logo, 荣耀与华为logo不同
        int logo = BrandUtils.isHonorDevice() ? R.drawable.img_about_logo_honor : R.drawable.img_about_logo;
        layout.setAppIcon(logo);

        layout.setWelcome(R.string.skytone_notification_privacy_title_1);
        layout.setAppName(R.string.skytone_notification_privacy_title_2);
        // With pureMode the newer content string is used; otherwise the service scope string is
        // used.
        int appInfoResId = pureMode ? R.string.skytone_notification_privacy_content_1_new
            : R.string.service_scope;
        layout.setAppInfo(appInfoResId);

        loadChildModeText(layout, pureMode);

        layout.setSecurityIcon(R.drawable.ic_notice_privacy);

        EmuiHwCheckBox checkBox = layout.getCheckBox();
        TextView checkBoxText = layout.getCheckBoxText();
        View interVisitText = layout.getInterServiceView();
        // Without pureMode the checkbox row stays hidden and the box is forced unchecked. With
        // pureMode, setupCheckBoxLink decides after its own child-mode query.
        if (!pureMode) {
            ViewUtils2.setVisibilityValue(interVisitText, View.GONE);
            ViewUtils2.setCheckedState(checkBox, false);
        } else {
            setupCheckBoxLink(interVisitText, checkBox, checkBoxText, layout);
        }

        // Both listeners capture this call's layout and checkBox. The callbacks they end in are
        // looked up only when a button is pressed.
        layout.setColoredButton(R.id.hwprivacystatement_negative_button,
            ResourceUtils.getString(R.string.skytone_notification_privacy_button_cancel),
            R.color.h_emuiColor2,
            ignore -> onNegativeClicked(layout, ignore));

        layout.setDrawableButton(R.id.hwprivacystatement_positive_button,
            ResourceUtils.getString(R.string.skytone_notification_privacy_button_confirm),
            ResourceUtils.getDrawable(R.drawable.skytone_blue_btn_emphasize),
            ignore -> onPositiveClicked(checkBox, ignore));

        layout.adjustIconTopMargin();
    }

    @Override
    public void setCancelAction(Action2 action) {
        confirmCallback = action;
    }

    @Override
    public void setSpanClickCallback(ResultCallback10<String> listener) {
        spanClickCallback = listener;
    }

    /**
     * Hides the row first, then repeats the child-mode query. In child mode the row stays hidden
     * and unchecked. Otherwise, and only when both the checkbox and its text exist, the row gets
     * linked text and is shown.
     */
    private void setupCheckBoxLink(View interVisitText, EmuiHwCheckBox checkBox, TextView checkBoxText,
        PrivacyStatementViews layout) {
        ViewUtils2.setVisibilityValue(interVisitText, View.GONE);
        Hive.INST.route(HmsService.class)
            .isChildMode()
            .observe(new MainThreadCallback<Boolean>() {
                private static void adaptAlignLeft(TextView textView) {
                    // If the text's layout params are not RelativeLayout params the cast yields
                    // nothing and the margin is left alone.
                    Optional.ofNullable(ClassCastUtils.cast(textView.getLayoutParams(),
                        RelativeLayout.LayoutParams.class))
                        .ifPresent(factory -> adaptAlignLeft(textView, factory));
                }

                private static void adaptAlignLeft(final TextView textView, RelativeLayout.LayoutParams params) {
                    // Multi-line text gets the welcome_checkbox_edge top margin and single-line
                    // text gets 0. For example, two lines use the dimension and one line uses 0.
                    // The other margins are reset to 0.
                    int topMargin = textView.getLineCount() > 1 ? ResourceUtils.getDimensionPixelSize(R.dimen.welcome_checkbox_edge) : 0;
                    params.setMargins(0, topMargin, 0, 0);
                    textView.setLayoutParams(params);
                }

                @Override
                public void onResult(AsyncTasks.TaskResult<Boolean> result) {
                    boolean isChildMode = CallResults.getBooleanResult(result, false);
                    if (isChildMode) {
                        ViewUtils2.setVisibilityValue(interVisitText, View.GONE);
                        ViewUtils2.setCheckedState(checkBox, false);
                    } else if (checkBox != null && checkBoxText != null) {
                        layout.setLinkText(
                            checkBoxText, buildLinkedText(
                                ResourceUtils.getString(R.string.skytone_welcome_checkbox_content)));
                        // Posted so the line count is read after the new text has been laid out.
                        checkBoxText.post(() -> adaptAlignLeft(checkBoxText));
                        ViewUtils2.setVisibilityValue(interVisitText, View.VISIBLE);
                    }
                }
            });
    }

    /**
     * Returns a task that completes with TRUE for the positive button, FALSE for the negative
     * button, and code -1 with no value on dismiss. The dialog cannot be cancelled by back or by
     * an outside touch, so the buttons are the way out. The title is disagree_privacy_warning when
     * pureMode is set and the for_pure variant otherwise.
     */
    private AsyncTasks<Boolean> showExitConfirmDialog(@NonNull final Activity activity) {
        SimpleDialog2 dialog = new SimpleDialog2();
        dialog.setTitle(ResourceUtils.getString(pureMode ? R.string.disagree_privacy_warning : R.string.disagree_privacy_warning_for_pure))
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
        // The dismiss callback completes the same task with code -1 and a null value.
        dialog.setOnDismissCallback(() -> dismissWithResult(result));

        dialog.show2(activity);
        return result;
    }

    static CharSequence buildLinkedTextFor(ChinaPrivacyInitiator initiator, String text) {
        return initiator.buildLinkedText(text);
    }

    /**
     * Link spans get color emui_color_2 and the medium font. A click passes the link's string to
     * dispatchSpanClick.
     */
    private CharSequence buildLinkedText(String text) {
        return com.huawei.hiskytone.utils.SpanUtils.buildClickableHtml(text, this::dispatchSpanClick,
            R.color.emui_color_2,
            false,
            R.string.h_textFontFamilyMedium);
    }

    /**
     * Resolves the listener at click time, so a span listener set after render is used.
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

    /**
     * True means the box was checked when the user confirmed.
     */
    private void onPositiveClicked(EmuiHwCheckBox checkBox, View ignore) {
        boolean isChecked = ViewUtils2.isChecked(checkBox);
        notifyAgreeResult(isChecked);
    }

    private static void onPrivacySpanClick(String type) {
        // 未指定隐私声明处理回调，暂仅输出日志
        Logger2.warn(TAG, "onPrivacySpanClickAction is no implement");
    }

    private static ResultCallback10<String> defaultSpanClickListener() {
        return ChinaPrivacyInitiator::onPrivacySpanClick;
    }

    private static void dismissWithResult(AsyncTasks result) {
        result.complete(-1, null);
    }

    /**
     * A click before any agree callback is set is dropped silently.
     */
    private void notifyAgreeResult(boolean agreed) {
        Optional.ofNullable(agreeCallback)
            .ifPresent(callback -> invokeCallback(agreed, callback));
    }

    /**
     * No dialog is shown when privacy is not yet agreed or the activity is no longer alive; the
     * cancel action runs immediately. Otherwise the dialog decides, and the cancel action runs
     * only when the user does not choose to continue.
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
                // With false as the default, only a true result keeps the user on the screen; any
                // other result runs the cancel action.
                boolean continueUse = CallResults.getBooleanResult(result, false);
                Logger2.info(TAG, "showExitConfirmDialog: continueUse=" + continueUse);
                if (!continueUse) {
                    Optional.ofNullable(getConfirmCallbackFor(ChinaPrivacyInitiator.this))
                        .ifPresent(Action2::call);
                }
            }
        });
    }

    /**
     * Falls back to a listener that only logs, so dispatchSpanClick always has a listener to call.
     */
    private ResultCallback10<String> getSpanClickCallback() {
        return Optional.ofNullable(spanClickCallback)
            .orElseGet(ChinaPrivacyInitiator::defaultSpanClickListener);
    }
}
