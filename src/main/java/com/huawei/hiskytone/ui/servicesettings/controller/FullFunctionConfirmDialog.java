/*
 * Shows a confirmation dialog for turning on the full-function service and reports the user's
 * choice. show2 builds the text content with clickable links, sets the title, and wires the cancel
 * and accept buttons. It then starts an asynchronous child-mode query that sets the auto-login
 * checkbox. Cancel runs cancelAction. Accept checks the network first. If connected, it passes the
 * checkbox state to AuthGateway.get().setAutoLogin and then to agreeCallback; if not, it shows a
 * toast and runs cancelAction as a cancel would.
 */
package com.huawei.hiskytone.ui.servicesettings.controller;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.utils.SpanUtils;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ProtocolClickSpan;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;

import java.util.Optional;

/**
 * Both callbacks may be null; every call goes through Optional.ofNullable, so a null callback is
 * skipped rather than throwing.
 */
class FullFunctionConfirmDialog extends SimpleDialog2 {

    private static final String TAG = "FullFunctionConfirmDialog";

    /**
     * Receives the checkbox state, only when accept is pressed with the network connected.
     */
    @Nullable
    private final ResultCallback10<Boolean> agreeCallback;

    /**
     * Runs both on cancel and on accept without a network connection.
     */
    @Nullable
    private final Action2 cancelAction;

    FullFunctionConfirmDialog(@Nullable final ResultCallback10<Boolean> agreeCallback,
                                    @Nullable final Action2 cancelAction) {
        this.agreeCallback = agreeCallback;
        this.cancelAction = cancelAction;
    }

    /**
     * Turns HTML text into a spanned sequence whose link clicks go to openLink with this activity,
     * styled with emui_color_2 and the regular font.
     */
    private CharSequence buildLinkText(final String text, final Activity activity) {
        return SpanUtils.buildClickableHtml(
            text,
            content -> openLink(activity, content),
            R.color.emui_color_2, false, R.string.h_textFontFamilyRegular);
    }

    private View createContentView(final Activity activity) {
        final View contentView = ViewUtils.inflate(R.layout.full_function_confirm_dialog_layout);
        final TextView tv1 = ViewUtils.findViewById(contentView,
            R.id.tv_full_function_confirm_content1, TextView.class);
        // The view is cleared before appending, so it holds only the built span and not any text
        // from the layout.
        tv1.setText("");
        // LinkMovementMethod is what lets ClickableSpan instances in a TextView receive taps;
        // without it the links would render but not respond.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        // This paragraph gets a null click handler and the bold primary text colour, unlike the
        // two below that route clicks to openLink.
        tv1.append(
            SpanUtils.buildClickableHtml(ResourceUtils.getString(
                R.string.skytone_welcome_privacy_protocol_content_mix_string1), null,
            R.color.h_textColorPrimary, false, R.string.h_textFontFamilyBold)
        );

        final TextView tv2 = ViewUtils.findViewById(contentView,
            R.id.tv_full_function_confirm_content2, TextView.class);
        tv2.setText("");
        tv2.setMovementMethod(LinkMovementMethod.getInstance());
        tv2.append(
            buildLinkText(ResourceUtils.getString(
                R.string.skytone_welcome_privacy_protocol_content_mix_string2), activity)
        );

        //checkbox的文本内容
        final TextView tv3 = ViewUtils.findViewById(contentView,
            R.id.tv_full_function_confirm_check, TextView.class);
        tv3.setText("");
        tv3.setMovementMethod(LinkMovementMethod.getInstance());
        tv3.append(
            buildLinkText(ResourceUtils.getString(
                R.string.skytone_welcome_checkbox_content), activity)
        );
        return contentView;
    }

    private void initCancelButton() {
        // 取消按钮，不同意
        this.setNegativeText(ResourceUtils.getString(R.string.common_cancel));
        // cancelAction runs inside shouldDismiss, before the base class decides whether the dialog
        // closes.
        this.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // 回调取消
                Optional.ofNullable(cancelAction).ifPresent(Action2::call);
                return super.shouldDismiss();
            }
        });
    }

    /**
     * Queries HmsService for child mode and applies the result to the checkbox when the callback
     * fires, which may be after the dialog is already on screen.
     */
    private void bindChildModeCheck(final View root) {
        Hive.INST.route(HmsService.class)
            .isChildMode()
            .observe(new MainThreadCallback<Boolean>() {

                @Override
                public void onResult2(final AsyncTasks.TaskResult<Boolean> result) {
                    // 查询是否是儿童模式
                    boolean isChildMode = CallResults.getBooleanResult(result, false);
                    final CompoundButton checkBox = ViewUtils.findViewById(root,
                        R.id.cb_full_function_confirm_check, CompoundButton.class);
                    final View checkContainerView = ViewUtils.findViewById(root,
                        R.id.fl_full_function_confirm_check, View.class);
                    // 儿童模式控制checkbox的可见性
                    if (isChildMode) {
                        // In child mode the whole checkbox container is hidden and unchecked, so
                        // pressing accept passes false to setAutoLogin.
                        ViewUtils.setVisibility(checkContainerView, View.GONE);
                        // 儿童模式，取消勾选
                        ViewUtils.setChecked(checkBox, false);
                    } else {
                        ViewUtils.setVisibility(checkContainerView, View.VISIBLE);
                        // 普通模式设置为默认选中
                        ViewUtils.setChecked(checkBox, true);
                    }
                }
            });
    }

    /**
     * root must be the inflated content view, because the click handler looks the checkbox up
     * inside it at click time.
     */
    private void initAcceptButton(final View root) {
        //设置按钮文本
        this.setPositiveText(ResourceUtils.getString(R.string.common_accept));
        this.setPositiveTextColor(ResourceUtils.getColor(R.color.coupondesc_usedbtn_textcolor));
        //设置按钮背景图片
        this.setPositiveDrawable(ResourceUtils.getDrawable(R.drawable.button_theme_bg_selector));
        // 确认提交按钮
        this.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                //判断网络是否正常
                if (NetworkUtils2.isNetworkConnected()) {
                    //网络连通, 获取复选框的勾选状态
                    final CompoundButton checkBox = ViewUtils.findViewById(root,
                        R.id.cb_full_function_confirm_check, CompoundButton.class);
                    // The state is read when the button is pressed, so any change the user makes
                    // after the child-mode default was applied is respected.
                    final boolean isAutoLogin = ViewUtils.isChecked(checkBox);
                    // 1、开通全功能服务
                    AuthGateway.get().setAutoLogin(isAutoLogin);
                    // 2、回调通知外层真正的结果
                    Optional.ofNullable(agreeCallback).ifPresent(callback -> {
                        callback.call(isAutoLogin);
                    });
                } else {
                    //网络未连通. 作为取消来处理
                    Logger2.debug(TAG, "onPositiveAction, network not connect");
                    ToastUtils.showShortTextToast(
                        ResourceUtils.getString(com.huawei.hiskytone.ui.R.string.net_work_not_connected));
                    // Without a network the accept press is handled exactly like cancel: no
                    // gateway call and no agreeCallback.
                    Optional.ofNullable(cancelAction).ifPresent(Action2::call);
                }
                // Both branches defer to the base class for whether the dialog closes.
                return super.shouldDismiss();
            }
        });
    }

    /**
     * Hands the clicked link content to ProtocolClickSpan with the hosting activity.
     */
    private static void openLink(final Activity activity, final String link) {
        ProtocolClickSpan.onSpanClick(link, activity, true);
    }

    @Override
    public BaseDialog2 show2(final Activity activity) {

        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(TAG, "activity invalid, no need to show");
            // Continue
        }

        Logger2.info(TAG, "show FullFunctionConfirmDialog");

        // Order matters: the content view must exist before the accept button and the child-mode
        // binding, since both search it for the checkbox.
        final View contentView = createContentView(activity);
        //设置内容
        this.setContentView(contentView);

        // Non-cancelable, so the button handlers above are the paths that run cancelAction or
        // agreeCallback.
        this.setCancelable(false);
        //设置标题
        this.setMessage(ResourceUtils.getString(R.string.skytone_agreeing_open_full_function_title));

        initCancelButton();

        initAcceptButton(contentView);

        // Bound last; the query result arrives asynchronously and overwrites the checkbox default
        // whenever it lands.
        bindChildModeCheck(contentView);

        //显示
        return super.show2(activity);
    }
}
