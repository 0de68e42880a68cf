/*
 * Shows the privacy statement screen and applies the user's decision to accept or reject it. The
 * body text, the info line and whether an extra checkbox appears depend on whether VSim is
 * enabled. The checkbox is also hidden in child mode, which is looked up asynchronously. Accepting
 * stores the agreement and sign flags in shared preferences. It then signs the protocol or records
 * a local sign, depending on whether HmsService reports a logged-in account, notifies the host
 * activity through OnAcceptListener and dispatches event 140. Rejecting may first ask for
 * confirmation and then checks the call state; it shows a progress dialog, broadcasts the disable
 * action and, one second later, logs out while waiting for the service to close.
 */
package com.huawei.skytone.account.welcome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.vsim.VSim;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.AgreeMainPageReportBean;
import com.huawei.hiskytone.components.logout.LogoutEndListener;
import com.huawei.hiskytone.components.logout.LogoutTool;
import com.huawei.hiskytone.components.logout.LogoutType;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.logic.wlan.ProtocolSignMgr;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.utils.FastEngineUtils;
import com.huawei.hiskytone.utils.SpanUtils;
import com.huawei.hive.core.Hive;
import com.huawei.oversea.pay.system.AppProfile;
import com.huawei.skytone.account.welcome.utils.FreeAgreementChecker;
import com.huawei.skytone.account.welcome.utils.FreeAgreementMgr;
import com.huawei.skytone.account.welcome.utils.ProtocolClickSpanUtil;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.hms.HmsService;

import huawei.widget.HwButton;

import java.util.concurrent.Callable;

/**
 * 隐私声明View
 */
public class WelcomeFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "WelcomeFragment";

    /**
     * Delay in milliseconds, as used by Handler.postDelayed, between sending the disable broadcast
     * and starting the logout.
     */
    private static final int LOGOUT_DELAY = 1000;

    /**
     * Assigned in setupViews and hidden there. It is only made visible later, by the child-mode
     * callback. Its checked state is read on accept, so a box that stayed hidden and unchecked
     * counts as not checked.
     */
    private CheckBox privacyCheckBox;
    /**
     * Set in onAttach and cleared in onDetach, so callers must null-check it before notifying the
     * host.
     */
    private OnAcceptListener acceptListener;
    /**
     * Host activity captured in onCreateView. It hosts every dialog and is passed to the protocol
     * click actions. The reject path checks it with isActivityValid before using it.
     */
    private BaseActivity activity;
    /**
     * Created lazily on the first reject and then reused, so repeated rejects do not stack up new
     * dialog instances.
     */
    private SimpleProgressDialog progressDialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.hwprivacystatement_layout, container, false);
        // Must be set before setupViews, because setAgreementText passes this activity into the
        // protocol click actions it builds.
        activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        setupViews(view);
        // Has to run after setupViews, which assigns privacyCheckBox. The callback below only
        // changes that field when the async result arrives.
        initCheckBoxState();
        return view;
    }

    private void setupViews(View v) {
        ImageView appImg = ViewUtils.findViewOfType(v, R.id.privacy_app_icon, ImageView.class);
        TextView welTxv = ViewUtils.findViewOfType(v, R.id.privacy_welcome, TextView.class);
        TextView appNameTxv = ViewUtils.findViewOfType(v, R.id.privacy_app_name, TextView.class);
        TextView appInfoTxv = ViewUtils.findViewOfType(v, R.id.privacy_app_info, TextView.class);
        ImageView securityIconImg = ViewUtils.findViewOfType(v, R.id.privacy_security_icon, ImageView.class);
        TextView contentTxv = ViewUtils.findViewOfType(v, R.id.privacy_content, TextView.class);
        HwButton cancelBtn = ViewUtils.findViewOfType(v, R.id.privacy_negative_button, HwButton.class);
        HwButton okBtn = ViewUtils.findViewOfType(v, R.id.privacy_positive_button, HwButton.class);
        privacyCheckBox = ViewUtils.findViewOfType(v, R.id.privacy_checkbox, CheckBox.class);

        // Kept hidden until the child-mode lookup in initCheckBoxState decides whether it should
        // appear.
        ViewUtils.setViewVisibility2(privacyCheckBox, View.GONE);
        ViewUtils.setImageResource(appImg, R.drawable.img_about_logo);
        ViewUtils.setTextValue3(welTxv, ResUtils.getString5(R.string.skytone_notification_privacy_title_1));
        ViewUtils.setTextValue3(appNameTxv, ResUtils.getString5(R.string.skytone_notification_privacy_title_2));
        ViewUtils.setImageResource(securityIconImg, R.drawable.ic_notice_privacy);

        // cancel button style
        ViewUtils.setTextValue3(cancelBtn, ResUtils.getString5(R.string.skytone_notification_privacy_button_cancel));
        ViewUtils.setTextColor2(cancelBtn, ResUtils.getColor2(com.huawei.aps.R.color.h_emuiColor2));
        ViewUtils.setClickListener(cancelBtn, this);

        // ok button style
        ViewUtils.setTextValue3(okBtn, ResUtils.getString5(R.string.skytone_notification_privacy_button_confirm));
        ViewUtils.setBackground3(okBtn, ResUtils.getDrawable2(R.drawable.use_blue_btn_bg));
        ViewUtils.setClickListener(okBtn, this);

        // In VSim mode the info line and agreement text use the mixed wording; otherwise they use
        // the service-scope and pure wording.
        if (VSimContext.getInstance().isVSimEnabled()) {
            ViewUtils.setTextValue3(appInfoTxv, ResUtils.getString5(R.string.skytone_notification_privacy_content_1_new));
            setAgreementText(contentTxv, true);
        } else {
            ViewUtils.setTextValue3(appInfoTxv, ResUtils.getString5(R.string.service_scope));
            setAgreementText(contentTxv, false);
        }
    }

    private void initCheckBoxState() {
        // The child-mode lookup is asynchronous, so the checkbox appearance is decided inside this
        // consumer rather than during view creation.
        Hive.INST.route(HmsService.class).isChildMode().addConsumer(new ConsumerEx<Boolean>() {
            @Override
            public void onResult2(Promise.Result<Boolean> result) {
                // A null result or a non-true value counts as not child mode, so a failed lookup
                // can still show the box when VSim is enabled.
                final boolean isChildMode = result != null && Boolean.TRUE.equals(result.getResult());
                final boolean isVsimEnabled = VSimContext.getInstance().isVSimEnabled();
                // Without VSim the box is always hidden and unchecked, whatever the child-mode
                // answer is.
                if (!isVsimEnabled) {
                    ViewUtils.setViewVisibility2(privacyCheckBox, View.GONE);
                    ViewUtils.setChecked2(privacyCheckBox, false);
                    return;
                }
                if (isChildMode) {
                    ViewUtils.setViewVisibility2(privacyCheckBox, View.GONE);
                    ViewUtils.setChecked2(privacyCheckBox, false);
                } else if (privacyCheckBox != null) {
                    // Clears the text so the box holds only the span appended below, with no
                    // layout text before it.
                    privacyCheckBox.setText("");
                    // LinkMovementMethod is what lets clickable spans inside the checkbox label
                    // receive taps.
                    privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

                    final CharSequence checkBoxCS = SpanUtils.buildClickableHtml(ResUtils
                                .getString5(R.string.skytone_notification_privacy_content_5_last),
                            ProtocolClickSpanUtil.getProtocolClickAction(activity, isVsimEnabled),
                            com.huawei.aps.R.color.emui_color_2,
                            false, 0);
                    privacyCheckBox.append(checkBoxCS);
                    privacyCheckBox.setButtonDrawable(com.huawei.aps.R.drawable.skytone_hwcheckbox_emui);
                    ViewUtils.setTextSize(privacyCheckBox, ResUtils.getDimension2(com.huawei.aps.R.dimen.h_textSizeBody2));
                    // Posted so the line count is measured after layout. getLineCount returns 0
                    // before the text has been laid out.
                    privacyCheckBox.post(createCheckBoxLayoutTask());
                    ViewUtils.setViewVisibility2(privacyCheckBox, View.VISIBLE);
                }
            }
        });
    }

    private Runnable createCheckBoxLayoutTask() {
        return new Runnable() {
            @Override
            public void run() {
                // A label that wraps onto two or more lines is aligned to the top with padding
                // above and below. A one-line label is centered vertically with only left padding.
                if (privacyCheckBox.getLineCount() > 1) {
                    privacyCheckBox.setGravity(Gravity.TOP);
                    privacyCheckBox.setPadding(ResUtils.getDimensionPixelSize2(R.dimen.welcome_checkbox_left),
                            ResUtils.getDimensionPixelSize2(R.dimen.welcome_checkbox_edge), 0,
                            ResUtils.getDimensionPixelSize2(R.dimen.welcome_checkbox_edge));
                } else {
                    privacyCheckBox.setGravity(Gravity.CENTER_VERTICAL);
                    privacyCheckBox.setPadding(ResUtils.getDimensionPixelSize2(R.dimen.welcome_checkbox_left), 0, 0, 0);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_negative_button:
                handleReject();
                break;
            case R.id.privacy_positive_button:
                // These initializations happen only once the user accepts, and before
                // handleAccept. Analytics is therefore initialized before the agree event below is
                // reported.
                AppProfile.initGrs();
                FastEngineUtils.initEngine();
                HiAnalyticsReport.getInstance().init(true, false);
                Logger.info(TAG, "init end");
                handleAccept();
                HiAnalyticsReport.getInstance().onEvent(
                        new AgreeMainPageReportBean().withActivityName(UIMainActivity.class.getName())
                        .withPageName("hiskytone_action_userpolicy_agree")
                        .setActivityChecked(ViewUtils.isButtonChecked(privacyCheckBox) ? 1 : 0));
                break;
            default:
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnAcceptListener, otherwise attaching fails at once with
        // IllegalArgumentException.
        if (!(context instanceof OnAcceptListener)) {
            throw new IllegalArgumentException("should implement OnAcceptListener");
        }
        acceptListener = ClassCastUtils.cast(context, OnAcceptListener.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops a later accept from calling back into a host that is no
        // longer attached.
        acceptListener = null;
    }

    private void handleAccept() {
        Logger.info(TAG, "onAccept");
        // The free-agreement state is reset on every accept before it is re-recorded below, and it
        // is also reset on reject.
        FreeAgreementChecker.resetFreeAgreement();
        if (VSimContext.getInstance().isVSimEnabled()) {
            // This preparation flag is written only in VSim mode, before the agreement itself is
            // saved.
            SkytoneSpManager.setNeedPrepareVsimAfterAllowPrivacy(true);
        }
        saveAgreementState(true);
        if (VSimContext.getInstance().isVSimEnabled()) {
            // The recorded free-agreement value is 1 when the box is checked and 2 otherwise. The
            // follow flag is set to 1 or 0 to match.
            if (ViewUtils.isButtonChecked(privacyCheckBox)) {
                FreeAgreementMgr.recordFreeAgreement(1);
                Logger.info(TAG, "checkBoxAcceptAgreement is true");
                SkytoneSpManager.setFollowImPublicUser(1);
            } else {
                FreeAgreementMgr.recordFreeAgreement(2);
                Logger.info(TAG, "checkBoxAcceptAgreement is false");
                SkytoneSpManager.setFollowImPublicUser(0);
            }
        }
        if (acceptListener != null) {
            Logger.info(TAG, "onAccept");
            acceptListener.onAccepted();
        }
        // Dispatched even when no listener is attached, so other subscribers to event 140 still
        // hear about the accept.
        Dispatcher.getInstance().notifyEvent(140, null);
    }

    private void handleReject() {
        Logger.info(TAG, "onReject");
        // A confirmation dialog is shown only if privacy was already agreed earlier and the
        // activity is still valid. Otherwise the reject goes straight to doReject.
        if (PrivacyAgreedChecker.isPrivacyAgreed() && BaseActivity.isActivityValid(activity)) {
            showRejectDialog(activity).addConsumer(new ConsumerEx<Boolean>() {
                @Override
                public void onResult2(Promise.Result<Boolean> result) {
                    // A nonzero code, such as the -1 reported when the dialog is dismissed, is
                    // logged and the reject is dropped without further action.
                    if (result == null || result.getCode() != 0) {
                        Logger.error(TAG, "null or failed Promise.Result");
                        return;
                    }
                    final Boolean isHarassReject = result.getResult();
                    if (isHarassReject == null) {
                        Logger.error(TAG, "null Promise.Result.getResult()");
                        // Releases the busy flag so protocol signing is not left blocked when the
                        // dialog yields no value.
                        ProtocolSignMgr.getInstance().setBusy(false);
                        return;
                    }
                    Logger.error(TAG, "" + isHarassReject);
                    // false comes from the negative button and proceeds with the reject. true
                    // comes from the positive button and only releases the busy flag, so the user
                    // stays on this screen.
                    if (!isHarassReject) {
                        doReject();
                    } else {
                        ProtocolSignMgr.getInstance().setBusy(false);
                    }
                }
            });
        } else {
            doReject();
        }
    }

    private Promise<Boolean> showRejectDialog(@NonNull final BaseActivity activity) {
        final SimpleDialog dlg = new SimpleDialog();
        // The warning text depends on VSim mode. Touch-outside and back cancellation are both
        // disabled, so the user has to press one of the two buttons.
        dlg.setMessage2(ResUtils.getString5(VSimContext.getInstance().isVSimEnabled()
                        ? R.string.disagree_privacy_warning
                        : R.string.disagree_privacy_warning_for_pure))
                .setPositiveText(ResUtils.getString5(R.string.disagree_privacy_give_up))
                .setNegativeText(ResUtils.getString5(R.string.setting_logout)).allowCanceledOnTouchOutside(false)
                .allowCancel(false);
        final Promise<Boolean> awaitPromise = new Promise<>();
        dlg.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                // The positive button completes the promise with code 0 and the value true.
                awaitPromise.setResult(0, true);
                return super.shouldDismiss();
            }
        });

        dlg.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                // The negative button completes the promise with code 0 and the value false.
                awaitPromise.setResult(0, false);
                return super.shouldDismiss();
            }
        });

        // Dismissal reports code -1 with no value, which handleReject treats as a failure and
        // ignores.
        dlg.setDismissAction(createCancelAction(awaitPromise));
        dlg.show2(activity);
        return awaitPromise;
    }

    @NonNull
    private static Action0 createCancelAction(final com.huawei.skytone.framework.ability.concurrent.Promise<Boolean> pm) {
        return new Action0() {
            @Override
            public void call() {
                pm.setResult(-1, null);
            }
        };
    }

    private void doReject() {
        Logger.info(TAG, "doReject");
        // The busy flag is released and the free agreement reset even when the activity turns out
        // to be invalid below.
        ProtocolSignMgr.getInstance().setBusy(false);
        FreeAgreementChecker.resetFreeAgreement();

        if (!BaseActivity.isActivityValid(activity)) {
            Logger.error(TAG, "activity is null");
            return;
        }

        // Both the first action and the no-call callback lead to onRejectConfirmed. The second
        // action only dismisses, which leaves the reject unfinished.
        CallingCheckMgr.checkCallingState(activity, new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "onReject onPositive");
                onRejectConfirmed();
                return super.shouldDismiss();
            }
        }, new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                return super.shouldDismiss();
            }
        }, new CallingCheckMgr.CallStateListener() {
            @Override
            public void onNoCallingState() {
                Logger.info(TAG, "onReject callbackNoCallingState");
                onRejectConfirmed();
            }
        });
    }

    private void setAgreementText(TextView tvUsrAgreement, boolean isVsimEnabled) {
        Logger.debug(TAG, "setTextEx");
        if (tvUsrAgreement == null) {
            Logger.error(TAG, "setTextEx tvUsrAgreement is null");
            return;
        }
        // Clears the text so each call rebuilds the agreement text from the appended parts alone.
        // LinkMovementMethod makes the final clickable part respond to taps.
        tvUsrAgreement.setText("");
        tvUsrAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The VSim text is built from four appended parts: highlighted intro, medium-weight
        // primary-color line, plain text, then the clickable protocol link. The pure text omits
        // the medium-weight line.
        if (isVsimEnabled) {
            final String highlighted1 = ResUtils.getString5(R.string.skytone_welcome_privacy_protocol_content_mix_networking);
            final String highlighted2 = ResUtils.getString5(R.string.skytone_welcome_privacy_protocol_content_mix_content_permission);
            final CharSequence hightlightedCSInMix = SpanUtils.highlightTwoKeywords(ResUtils
                            .getString5(R.string.skytone_welcome_privacy_protocol_content_mix_change_new_1),
                    highlighted1, highlighted2);
            tvUsrAgreement.append(hightlightedCSInMix);

            // Typeface and color spans cover the whole string, from 0 to its length. They are
            // exclusive at both ends, so text appended after it does not inherit them.
            SpannableString tyfaceAndColor = new SpannableString(ResUtils.getString5(R.string.skytone_notification_privacy_content_3_exchange));
            tyfaceAndColor.setSpan(new TypefaceSpan(ResUtils
                            .getString5(com.huawei.aps.R.string.h_textFontFamilyMedium)), 0, tyfaceAndColor.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tyfaceAndColor.setSpan(new ForegroundColorSpan(ResUtils
                            .getColor2(com.huawei.aps.R.color.h_textColorPrimary)), 0, tyfaceAndColor.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUsrAgreement.append(tyfaceAndColor);

            // Passes no click action, so this part is built only for its color and is not a link.
            final CharSequence textCSInMix = SpanUtils.buildClickableHtml(ResUtils
                            .getString5(R.string.skytone_notification_privacy_content_add),
                    null, com.huawei.aps.R.color.h_textColorPrimary, false, 0);
            tvUsrAgreement.append(textCSInMix);

            final CharSequence clickableCSInMix = SpanUtils.buildClickableHtml(
                ResUtils.getString5(R.string.skytone_notification_privacy_content_4_add_permission_des),
                    ProtocolClickSpanUtil.getProtocolClickAction(activity, isVsimEnabled), com.huawei.aps.R.color.emui_color_2,
                    false, 0);
            tvUsrAgreement.append(clickableCSInMix);
        } else {
            final String highlighted1 = ResUtils.getString5(R.string.skytone_welcome_privacy_protocol_content_mix_networking);
            final String highlighted2 = ResUtils.getString5(R.string.skytone_welcome_privacy_protocol_content_mix_content_permission);
            // Uses the same two highlighted keywords as the VSim branch but a different base
            // string.
            final CharSequence hightlightedCSInPure = SpanUtils
                    .highlightTwoKeywords(ResUtils.getString5(R.string.skytone_welcome_privacy_protocol_content_pure_change_new_1),
                    highlighted1, highlighted2);
            tvUsrAgreement.append(hightlightedCSInPure);

            final CharSequence textCSInPure = SpanUtils.buildClickableHtml(ResUtils.getString5(R.string.skytone_notification_privacy_wlan_content_3_pure),
                    null, com.huawei.aps.R.color.h_textColorPrimary, false, 0);
            tvUsrAgreement.append(textCSInPure);

            final CharSequence clickableCSInPure = SpanUtils.buildClickableHtml(
                ResUtils.getString5(R.string.wlan_notification_privacy_content_4_pure_add_permission_des),
                    ProtocolClickSpanUtil.getProtocolClickAction(activity, isVsimEnabled), com.huawei.aps.R.color.emui_color_2,
                    false, 0);
            tvUsrAgreement.append(clickableCSInPure);
        }
    }

    private void onRejectConfirmed() {
        // The progress dialog is shown first. It stays up until the logout callback dismisses it.
        showProgressDialog();
        sendDisableBroadcast();
    }

    private void sendDisableBroadcast() {
        Logger.info(TAG, "sendBroadcast action:com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION");
        Intent intent = new Intent("com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION");
        // The intent is sent with a permission, so only receivers that hold that permission get
        // it.
        BroadcastUtils.sendBroadcastWithPermission(intent, "com.huawei.skytone.permission.VSIM_BUSSINESS");
        Logger.info(TAG, "delay 1 s");
        // A no-argument Handler binds to the looper of the calling thread, here the UI thread that
        // handled the click, so the logout starts on that thread.
        new Handler().
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logoutService();
                    }
                }, LOGOUT_DELAY);
    }

    private void logoutService() {
        LogoutTool.logout(LogoutType.LOGOUT_WAIT_CLOSESERVICE, new LogoutEndListener() {
            @Override
            public void onLogoutEnd(boolean isSuc) {
                // A failed logout shows a toast. The progress dialog is dismissed in both cases,
                // so it never stays on screen after the callback.
                if (!isSuc) {
                    ToastUtils.showShortToast(ResUtils.getString5(R.string.close_service_fail));
                }
                if (progressDialog != null) {
                    progressDialog.dismiss2();
                }
            }
        });
    }

    private void showProgressDialog() {
        Logger.info(TAG, "showProgressDiaLog");
        if (progressDialog == null) {
            // The dialog cannot be cancelled, so it stays up until the logout finishes.
            progressDialog = new SimpleProgressDialog();
            progressDialog.setMessage3(ResUtils.getString5(R.string.closing_service)).setCancelable(false);
        }
        progressDialog.show2(activity);
    }

    /**
     * With allow true, sign state is reset and then the sign flag and branch ids are written. With
     * allow false, sign state is reset and background service is turned off. In both cases busy is
     * released and the agreement is saved first.
     */
    private static void saveAgreementState(final boolean allow) {
        ProtocolSignMgr.getInstance().setBusy(false);
        Logger.info(TAG, "set AllowPrivacy flag to sp, allow: " + allow);
        PrivacyAgreedChecker.savePrivacyAgreed(allow, VSimContext.getInstance().isVSimEnabled());
        if (allow) {
            SkytoneSpManager.resetUserSignState();
            SkytoneSpManager.setSign(true);
            SkytoneSpManager.setBranchId(6);
            SkytoneSpManager.setWlanBranchId(4);
            SkytoneSpManager.setNovsimBranchId(6);
            // A logged-in account gets the account sign flag and an immediate protocol sign.
            // Otherwise the sign is only recorded locally.
            boolean isHwIDLogined = Hive.INST.route(HmsService.class).isHwIDLogined();
            Logger.debug(TAG, "isLogin? : " + isHwIDLogined);
            if (isHwIDLogined) {
                SkytoneSpManager.setAccountSignFlag(true);
                ProtocolSignMgr.getInstance().signProtocol(true);
            } else {
                ProtocolSignMgr.getInstance().recordLocalSign(true);
            }
        } else {
            SkytoneSpManager.resetUserSignState();
            SkytoneSpManager.setAllowBackgroundService(false);
        }

        // The remaining work runs on a background executor, so this method returns before the VSim
        // agreement is saved and observers are notified.
        GlobalExecutor.getInstance4().submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (VSim.getInstance().isInitialized()) {
                    // Read inside the task, so it reflects the background-service flag as it was
                    // just written above.
                    final boolean allowBk = SkytoneSpManager.isAllowBackgroundService();
                    // The agreement is pushed to VSim only when VSim is already initialized at
                    // this moment. If it is not initialized, the stored preferences are the only
                    // record.
                    VSim.getInstance().getVSimManager().saveAgreement(allow, allowBk);
                    Logger.info(TAG, "saveSkytoneAgreement after vsim initialized, allow: " + allow);
                }
                // Notifies observers of the provider's "all" URI after the agreement and
                // background flags have been updated, so they can re-read them.
                ContextUtils.getApplicationContext2().getContentResolver()
                        .notifyChange(Uri.parse("content://com.huawei.hiskytone.provider.DataProvider/all"), null);
                return null;
            }
        });
    }

    /**
     * 接受回调
     */
    interface OnAcceptListener {
        /**
         * 接受回调
         */
        void onAccepted();
    }
}
