/*
 * Shows the protocol-version-change dialog and drives the agree and reject flows, reporting each
 * step to ProtocolStateMachine with the stored protocol bundle. show2 goes on only for a live
 * activity and a non-empty updated id list, and then builds the content and the buttons. The
 * positive button sends PROTOCOL_AGREED or PROTOCOL_LOCAL_AGREED. The negative button opens a
 * confirmation dialog through ProtocolConfirmAction, and its answer either shows this dialog again
 * or calls callReject. Rejecting checks the calling state, then shows a progress dialog, sends a
 * broadcast and, after DELAY_MS, logs out and dismisses the progress dialog once the result
 * arrives.
 */
package com.huawei.hiskytone.logic.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.event.FocusPublicUserFlow;
import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hiskytone.controller.impl.logout.LogoutType;
import com.huawei.hiskytone.logic.protocol.state.ProtocolStateEvent;
import com.huawei.hiskytone.logic.protocol.state.ProtocolStateMachine;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.CallingCheckMgr;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.FreeAgreementChecker;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.BaseDialog2.ClickAction2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProtocolVersionChangeDialog extends SimpleDialog2 {
    private static final String TAG = "ProtocolVersionChangeDialog";

    /**
     * Milliseconds between sending the disable broadcast and starting the logout.
     */
    private static final int DELAY_MS = 1000;

    /**
     * Created lazily on the first close-service attempt and reused after that, so
     * handleCloseServiceResult dismisses the same instance that was shown.
     */
    private ProgressDialogBuilder progressDialog;

    /**
     * Starts as an empty Bundle, so getProtocolBundle never returns null, even when the
     * constructor receives null.
     */
    private Bundle protocolBundle = new Bundle();

    /**
     * 协议版本变更弹窗构造方法
     *
     * @param bundle 协议相关的Bundle
     */
    public ProtocolVersionChangeDialog(Bundle bundle) {
        // With a null bundle the empty default stays in place; show2 then finds no updated id list
        // and shows nothing.
        if (bundle == null) {
            Logger2.error("ProtocolVersionChangeDialog", "bundle is null");
            return;
        }
        this.protocolBundle = bundle;
    }

    private ClickAction2 createPositiveAction() {
        return new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.debug("ProtocolVersionChangeDialog", "onPositiveAction dismiss dialog");
                // Without a network connection the click only shows a toast; no state event is
                // sent and true is returned.
                if (!NetworkUtils2.isNetworkConnected()) {
                    Logger2.debug("ProtocolVersionChangeDialog", "onPositiveAction, network not connect");
                    ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.net_work_not_connected));
                    return true;
                }
                boolean isClickFollow = FreeAgreementChecker.isFreeAgreementAgreed();
                // Follow status is 1 when the free agreement has been agreed and 0 otherwise.
                FocusPublicUserFlow.getInstance().setFollowStatus(isClickFollow ? 1 : 0);
                ArrayList<Parcelable> updatedProtocolViewIdList = getProtocolBundle().getParcelableArrayList("updated_protocol_view_list");
                // A null or empty updated view list sends PROTOCOL_LOCAL_AGREED, and a list with
                // any entries sends PROTOCOL_AGREED; both events carry the same bundle.
                if (CollectionUtils.isCollectionEmpty(updatedProtocolViewIdList)) {
                    // 无更新的协议视图时走本地同意流程
                    ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.PROTOCOL_LOCAL_AGREED, getProtocolBundle());
                    return super.shouldDismiss();
                }
                ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.PROTOCOL_AGREED, getProtocolBundle());
                return super.shouldDismiss();
            }
        };
    }

    private void configureButtons(Activity activity) {
        // The negative action keeps the activity so the confirmation and reject flows can show
        // their own dialogs on it.
        setNegativeAction(createRejectAction(activity));
        setPositiveAction(createPositiveAction());
    }

    /**
     * Returns at once with an uncompleted task, which completes with code 0 and TRUE from the
     * positive button or FALSE from the negative one. The dialog can't be cancelled by the back
     * key or by touches outside it, so one of the two buttons has to complete the task.
     */
    private AsyncTasks<Boolean> showConfirmDialog(@NonNull Activity activity) {
        Logger2.debug(TAG, "showConfirmDialog");
        // 需要构造一个设定同意，取消同意的弹窗
        final SimpleDialog2 confirmDialog = new SimpleDialog2();
        // The title depends on VSim support. The positive button carries the give-up text and the
        // negative button carries the logout text.
        confirmDialog.setTitle(VSimContext.getInstance().isVSimSupported()
                ? ResourceUtils.getString(R.string.disagree_privacy_warning) : ResourceUtils.getString(R.string.disagree_privacy_warning_for_pure))
                .setPositiveText(ResourceUtils.getString(R.string.disagree_privacy_give_up))
                .setNegativeText(ResourceUtils.getString(R.string.setting_logout))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false);
        AsyncTasks<Boolean> future = new AsyncTasks<>();
        confirmDialog.setPositiveAction(new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                future.complete(0, Boolean.TRUE);
                return super.shouldDismiss();
            }
        });
        confirmDialog.setNegativeAction(new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                future.complete(0, Boolean.FALSE);
                return super.shouldDismiss();
            }
        });
        confirmDialog.show2(activity);
        return future;
    }

    private void showProgressDialog(Activity activity) {
        Logger2.info(TAG, "showProgressDiaLog");
        // Reused across calls, so a second close attempt shows the same progress dialog instead of
        // building a new one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogBuilder();
            progressDialog.setTitle(ResourceUtils.getString(R.string.closing_service)).setCancelable(false);
        }
        progressDialog.show2(activity);
    }

    /**
     * Only configures this dialog (message, content view, buttons, non-cancelable, dismiss
     * callback); show2 calls it just before super.show2 displays the dialog.
     */
    private void showPrivacyChangeDialog(Activity activity) {
        Logger2.info(TAG, "show privacy change dialog start");
        // 设置内容
        View view = createContentView(activity);
        setMessage(VSimContext.getInstance().isChina()
                ? ResourceUtils.getString(R.string.skytone_dialog_privacy_title)
                : ResourceUtils.getString(R.string.skytone_notification_privacy_update_title_3));
        setContentView(view);
        setNegativeText(ResourceUtils.getString(R.string.skytone_dialog_privacy_cancel));
        setPositiveText(ResourceUtils.getString(R.string.skytone_dialog_privacy_confirm));
        setCancelable(false);
        configureButtons(activity);
        // Each time this dismiss callback runs, it reports DLG_EXIT with the stored bundle.
        setOnDismissCallback(() -> onDialogExit());
    }

    private void handleReject(Activity activity) {
        Logger2.info(TAG, "doReject");
        // A dead activity ends the reject flow before the calling check, so no service is closed.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(TAG, "activity is null");
            return;
        }
        // CallingCheckMgr gets three handlers. The positive action closes the service, the
        // negative one only dismisses, and the last one runs onRejectNoCallingState, which also
        // closes the service.
        CallingCheckMgr.checkCalling(activity, new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "onReject onPositive");
                startCloseService(activity);
                return super.shouldDismiss();
            }
        }, new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                return super.shouldDismiss();
            }
        }, () -> onRejectNoCallingState(activity));
    }

    /**
     * Turns the HTML text into spans in the given colour and font resources; tapping a link calls
     * openLink with that link.
     */
    private CharSequence createLinkText(String originText, Activity activity) {
        return SpanUtils.fromHtmlWithActions(originText, link -> openLink(activity, link),
                R.color.emui_color_2, false,
                R.string.h_textFontFamilyRegular);
    }

    private CharSequence buildProtocolNameList() {
        List<String> protocolList = new ArrayList<>();
        if (VSimContext.getInstance().isVSimSupported()) {
            protocolList.add(ResourceUtils.getString(R.string.data_service_user_protocol_content));
            protocolList.add(ResourceUtils.getString(R.string.vsim_privacy_statement_content));
        }
        // The two checks are independent, so the list holds zero, two or four names. For example,
        // with VSim support and isChina both true, all four names are joined with "、" in the order
        // they were added.
        if (VSimContext.getInstance().isChina()) {
            protocolList.add(ResourceUtils.getString(R.string.novsim_user_protocol_content_modify));
            protocolList.add(ResourceUtils.getString(R.string.novsim_privacy_statement_content_modify));
        }
        String[] protocolNames = new String[protocolList.size()];
        protocolList.toArray(protocolNames);
        return StringUtils3.joinTrimmed("、", protocolNames);
    }

    private View createContentView(Activity activity) {
        // A fresh view is inflated on every call, so each show gets a new content view.
        View view = ViewUtils2.inflateView(R.layout.protocol_change_dialog_content);

        TextView textView1 = ViewUtils2.findViewOfType(view, R.id.privacy_content_1_tv, TextView.class);
        if (textView1 != null) {
            if (VSimContext.getInstance().isChina()) {
                // The text is cleared before append so that it holds only the link spans;
                // LinkMovementMethod makes those spans respond to taps.
                textView1.setText("");
                textView1.setMovementMethod(LinkMovementMethod.getInstance());
                CharSequence text1 = createLinkText(
                        ResourceUtils.getString(R.string.skytone_dialog_privacy_change_content_1), activity);
                textView1.append(text1);
            } else {
                textView1.setText(ResourceUtils.getString(R.string.skytone_notification_privacy_update_content_3));
            }
        }
        TextView textView2 = ViewUtils2.findViewOfType(view, R.id.privacy_content_2_tv, TextView.class);
        if (textView2 != null) {
            textView2.setText("");
            textView2.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text2 = buildProtocolNameList();
            // The joined protocol names are formatted into a string chosen by isChina, and its
            // links are then parsed to launch the privacy page.
            String message = VSimContext.getInstance().isChina()
                    ? ResourceUtils.getString(R.string.skytone_dialog_privacy_change_content_2, text2)
                    : ResourceUtils.getString(R.string.skytone_notification_privacy_update_bottom, text2);
            CharSequence charSequence = SpanUtils.fromHtmlWithActions(message, createLaunchCallback(activity),
                    R.color.h_emuiColor2, false, R.string.h_textFontFamilyRegular);
            textView2.append(charSequence);
        }
        return view;
    }

    private void onDialogExit() {
        ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.DLG_EXIT, protocolBundle);
    }

    private void onRejectNoCallingState(Activity activity) {
        Logger2.info(TAG, "onReject callbackNoCallingState");
        startCloseService(activity);
    }

    private void openLink(Activity activity, String url) {
        ResultCallback10<String> callback = createLaunchCallback(activity);
        callback.call(url);
    }

    private ResultCallback10<String> createLaunchCallback(Activity activity) {
        // The tapped link text is passed to launchPrivacyPage as its url argument.
        return link -> launchPrivacyPage(activity, link);
    }

    /**
     * A false result shows a failure toast. In both cases the progress dialog is dismissed if it
     * exists, and the result is wrapped in an already-completed task.
     */
    private AsyncTasks<Boolean> handleCloseServiceResult(boolean result) {
        if (!result) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.close_service_fail));
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        return AsyncTasks.completed(result);
    }

    private static void launchPrivacyPage(Activity activity, String url) {
        BlockPageBundle callbackBundle = new BlockPageBundle();
        callbackBundle.setMessageUrl("");
        callbackBundle.setFrom("from_privacy_change");
        // Launches the target described by the bundle, with its origin set to the privacy-change
        // tag.
        Launcher.of(activity)
                .target(callbackBundle)
                .launch();
    }

    /**
     * The progress dialog appears first and the broadcast follows; the logout itself runs later on
     * the main thread, after the delay.
     */
    private void startCloseService(Activity activity) {
        showProgressDialog(activity);
        sendDisableAgreementBroadcast();
    }

    private void performLogout() {
        // The callback receives the logout result and passes it to handleCloseServiceResult, which
        // dismisses the progress dialog.
        LogoutTool.logout(LogoutType.LOGOUT_WAIT_CLOSESERVICE,
                (result) -> handleCloseServiceResult(result));
    }

    private void sendDisableAgreementBroadcast() {
        Logger2.info(TAG, "sendBroadcast action:com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION");
        BroadcastUtils2.sendProtectedBroadcast(new Intent("com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION"), "com.huawei.skytone.permission.VSIM_BUSSINESS");
        // 延时后执行注销
        Logger2.info(TAG, "delay 1 s");
        // performLogout is posted to the main thread and runs DELAY_MS (1000 ms) after the
        // broadcast was sent.
        ThreadUtils.postToMainDelayed(() -> performLogout(), DELAY_MS);
    }

    private ClickAction2 createRejectAction(Activity activity) {
        return new ProtocolConfirmAction(this, activity);
    }

    @Override
    public BaseDialog2 show2(Activity activity) {
        // Null is returned when nothing was shown; callers get the BaseDialog2 from super.show2
        // only when both checks pass.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(TAG, "activity invalid, no need to show");
            return null;
        }
        ArrayList<Integer> updatedProtocolList = protocolBundle.getIntegerArrayList("updated_protocol_id_list");
        // A null or empty id list means no protocol is reported as changed, so the dialog is
        // skipped.
        if (updatedProtocolList == null || updatedProtocolList.size() == 0) {
            Logger2.error(TAG, "no updated, no need to show");
            return null;
        }
        // Content and buttons are rebuilt on every show2, including the re-show from
        // ConfirmResultCallback.
        showPrivacyChangeDialog(activity);
        return super.show2(activity);
    }

    /**
     * Package-private accessors that let ProtocolConfirmAction and ConfirmResultCallback reach the
     * bundle and the private flows.
     */
    Bundle getProtocolBundle() {
        return protocolBundle;
    }

    void callReject(Activity activity) {
        handleReject(activity);
    }

    AsyncTasks<Boolean> callShowConfirmDialog(Activity activity) {
        return showConfirmDialog(activity);
    }
}
