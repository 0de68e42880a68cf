/*
 * Shows the privacy and user agreement dialog and records the user's choice. Accepting saves the
 * agreed flags, stores the free-traffic agreement state from the checkbox when that feature
 * applies, and hands protocol signing to the sign manager, either now or after login. It then
 * notifies the host activity if it implements OnAcceptListener. Rejecting after an earlier
 * agreement first asks for confirmation in a second dialog whose answer arrives through a Promise.
 * A confirmed rejection checks for an active call, broadcasts a disable action and, one second
 * later, logs out while a progress dialog is shown. The agreement texts come from HTML resources
 * whose link targets are swapped for clickable spans that open the matching page or activity.
 */
package com.huawei.skytone.account.welcome;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.utils.common.StringUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.ui.util.EmuiBuildVersion;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HWAccountSDKMgr;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.AgreeMainPageReportBean;
import com.huawei.hiskytone.components.logout.LogoutEndListener;
import com.huawei.hiskytone.components.logout.LogoutTool;
import com.huawei.hiskytone.components.logout.LogoutType;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.logic.wlan.ProtocolSignMgr;
import com.huawei.hiskytone.ui.FreeTrafficAgreementActivity;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.ui.WebMessageActivity;
import com.huawei.hiskytone.utils.SpanUtils;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.skytone.account.welcome.utils.FreeAgreementChecker;
import com.huawei.skytone.account.welcome.utils.FreeAgreementMgr;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.concurrent.Callable;

/**
 * 隐私声明的提示对话框
 */

public class PrivacyAnnouncementDialog extends SimpleDialog {
    private static final String TAG = "PrivacyAnnouncementDialog";
    /**
     * Host activity, used as the OnAcceptListener source, as the context for opened pages and the
     * progress dialog, and checked with isActivityValid before the reject flow continues.
     */
    private BaseActivity activity;
    /**
     * Assigned in initProtocolContent. Its checked state picks free-traffic agreement state 1 or 2
     * and the reported checkState of 1 or 0.
     */
    private CheckBox checkBox;
    /**
     * Created lazily on the first rejection and reused after that; closeService's logout callback
     * dismisses it.
     */
    private SimpleProgressDialog progressDialog;
    /**
     * When this is null, onAgree skips the accept callback.
     */
    private OnAcceptListener acceptListener;

    public PrivacyAnnouncementDialog(@NonNull BaseActivity activity) {
        super(activity);
        this.activity = activity;
        this.acceptListener = ClassCastUtils.cast(activity, OnAcceptListener.class);
        // Runs after activity and acceptListener are set; initProtocolContent, reached from here,
        // assigns checkBox.
        initViews();
    }

    private void initViews() {
        View view = ViewUtils.inflate(R.layout.user_agreement_protocol_dialog);
        initProtocolContent(view);
        setView(view);
        // Outside taps and back presses cannot close the dialog, so it ends only through the
        // accept or reject button.
        setCanceledOnTouchOutside(false);
        setTitle(ResUtils.getString(R.string.privacy_protocol_dialog_title));
        setCancelable(false);
        setNegative(ResUtils.getString(R.string.setting_locationdg_cancel));
        setPositive(ResUtils.getString(R.string.user_accept));
        setNegativeColor(ResUtils.getColor(R.color.emui_skytone_color));
        setPositiveColor(ResUtils.getColor(R.color.emui_skytone_color));
        setOnPositive(new OnAction() {
            @Override
            public boolean onAction() {
                // Analytics are initialised before onAgree runs and the agree event is sent after
                // it, with checkState 1 when the box is ticked and 0 otherwise.
                HiAnalyticsReport.getInstance().init();
                Logger.i(TAG, "init end");
                onAgree();
                HiAnalyticsReport.getInstance().onEvent(new AgreeMainPageReportBean().setPageName(UIMainActivity.class
                    .getName()).setEventName("hiskytone_action_userpolicy_agree").setCheckState
                    (ViewUtils.isChecked(checkBox) ? 1 : 0));
                return super.onAction();
            }
        });
        setOnNegative(new OnAction() {
            @Override
            public boolean onAction() {
                // Every path in onReject that ends in rejection calls dismiss itself, so the
                // dialog stays open while the confirmation dialog is pending or after the user
                // backs out of rejecting.
                super.onAction();
                onReject();
                return false;
            }
        });
    }

    /**
     * The listener is called last, so it sees the privacy flags and free-traffic state already
     * saved. The VSIM agreed flag is set only when the running app is the package checked here.
     */
    private void onAgree() {
        Logger.i(TAG, "onAccept");
        FreeAgreementChecker.reset();
        if (PackageUtils.isCurrentPackage(ContextUtils.getApplicationContext(), "com.huawei.skytone")) {
            SkytoneSpManager.setVsimAgreed(true);
        }
        saveAllowPrivacy(true);
        // The checkbox is read under the same three conditions that keep its row visible in
        // initProtocolContent. When any one fails, no free-traffic state is written.
        if (ApInterface.getInstance().isFreeTrafficSupported() && PackageUtils.isCurrentPackage(
            ContextUtils.getApplicationContext(), "com.huawei.skytone") && PackageUtils.isSystemPackage(
            ContextUtils.getApplicationContext(), "com.huawei.skytone")) {
            if (ViewUtils.isChecked(checkBox)) {
                FreeAgreementMgr.setAgreeState(1);
                Logger.i(TAG, "checkBoxAcceptAgreement is true");
            } else {
                FreeAgreementMgr.setAgreeState(2);
                Logger.i(TAG, "checkBoxAcceptAgreement is false");
            }
        }
        if (acceptListener != null) {
            Logger.i(TAG, "onAccept");
            acceptListener.onAccept();
        }
    }

    private void onReject() {
        Logger.i(TAG, "onReject");
        // A confirmation is asked only if the user had agreed earlier and the activity is still
        // valid. On a first run, rejection proceeds at once.
        if (PrivacyAgreedChecker.isAgreed() && BaseActivity.isActivityValid(activity)) {
            final Promise result = showDisagreeDialog(activity);
            result.thenAccept((new ConsumerEx<Boolean>() {
                @Override
                public void accept(Promise.Result<Boolean> untrustedResult) {
                    // A non-zero code comes from the cancel action, which completes with -1 and a
                    // null result. Either case leaves the dialog open.
                    if (untrustedResult == null || untrustedResult.getCode() != 0) {
                        Logger.w(TAG, (Object) "null or failed Promise.Result");
                        return;
                    }
                    Boolean result = untrustedResult.getResult();
                    if (result == null) {
                        Logger.w(TAG, (Object) "null Promise.Result.getResult()");
                        return;
                    }
                    Logger.w(TAG, (Object) ("" + result));
                    // true comes from the positive button, labelled to give up rejecting, and
                    // keeps this dialog. false comes from the negative logout button and carries
                    // on with the rejection.
                    if (!result) {
                        dismiss();
                        doReject();
                    }
                }
            }));
        } else {
            dismiss();
            doReject();
        }
    }

    /**
     * Wraps a one-off warning dialog in a Promise. The positive button completes it with (0,
     * true), the negative button with (0, false) and the cancel action with (-1, null).
     */
    private Promise<Boolean> showDisagreeDialog(@NonNull BaseActivity activity) {
        SimpleDialog dialog = new SimpleDialog(activity);
        dialog.setMessage(ResUtils.getString(R.string.disagree_privacy_warning))
            .setPositive(ResUtils.getString(R.string.disagree_privacy_give_up))
            .setNegative(ResUtils.getString(R.string.setting_logout))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false);
        final Promise<Boolean> promise = new Promise<>();
        dialog.setOnPositive(new OnAction() {
            @Override
            public boolean onAction() {
                promise.complete(0, true);
                return super.onAction();
            }
        });
        dialog.setOnNegative(new OnAction() {
            @Override
            public boolean onAction() {
                promise.complete(0, false);
                return super.onAction();
            }
        });
        dialog.setOnCancel(createCancelAction(promise));
        dialog.show();
        return promise;
    }

    @NonNull
    private static Action0 createCancelAction(final Promise<Boolean> promise) {
        return new Action0() {
            @Override
            public void call() {
                promise.complete(-1, null);
            }
        };
    }

    /**
     * Sign needs, the free-agreement cache and the ad SDK's user info are turned off before the
     * activity check, so they take effect even if the activity is gone. Only the service shutdown
     * needs a valid activity.
     */
    private void doReject() {
        Logger.i(TAG, "doReject");
        ProtocolSignMgr.getInstance().setNeedSign(false);
        FreeAgreementChecker.reset();
        HiAd.getInstance(getContext()).enableUserInfo(false);
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.w(TAG, (Object) "activity is null");
            return;
        }
        // The first action and the no-call callback both lead to onRejectConfirmed. The second
        // action runs only the default handling and leaves the service running.
        CallingCheckMgr.checkCalling(activity, new OnAction() {
            @Override
            public boolean onAction() {
                Logger.i(TAG, "onReject onPositive");
                onRejectConfirmed();
                return super.onAction();
            }
        }, new OnAction() {
            @Override
            public boolean onAction() {
                return super.onAction();
            }
        }, new CallingCheckMgr.CallStateListener() {
            @Override
            public void callbackNoCallingState() {
                Logger.i(TAG, "onReject callbackNoCallingState");
                onRejectConfirmed();
            }
        });
    }

    /**
     * The main package gets VSIM and WLAN texts. Any other package gets WLAN-only texts with the
     * VSIM sections hidden.
     */
    private void initProtocolContent(View view) {
        if (view == null) {
            return;
        }
        TextView notification1 = ViewUtils.findViewById(view, R.id.skytone_notification_msg_1,
            TextView.class);
        boolean isSkytone = PackageUtils.isCurrentPackage(ContextUtils.getApplicationContext(),
            "com.huawei.skytone");
        // isSkytone is passed as the flag, so the fixed bottom height applies when running as the
        // main package.
        adjustContentLayout(isSkytone, view);
        // 用户协议和隐私协议开始
        if (isSkytone) {
            ViewUtils.setTextRes(notification1, R.string.skytone_notification_msg_vsim_1);
            CharSequence contentInfo2 = SpanUtils.highlight(ResUtils.getString(R.string
                .skytone_notification_msg_vsim_2), null, com.huawei.vsim.R.color.emui_primary, false);
            TextView notification2 = ViewUtils.findViewById(view, R.id.privacy_protocol_content,
                TextView.class);
            ViewUtils.setText(notification2, contentInfo2);
            TextView tvNotification3 = ViewUtils.findViewById(view, R.id.tv_user_agreement_3, TextView.class);
            setLinkedHtmlText(tvNotification3, R.string.skytone_notification_msg_vsim_20_update);
        } else {
            ViewUtils.setTextRes(notification1, R.string.skytone_notification_msg_wlan_1);
            CharSequence contentInfo = SpanUtils.highlight(ResUtils.getString(R.string
                .skytone_notification_msg_wlan_2), null, com.huawei.vsim.R.color.emui_primary, false);
            TextView protocolContent = ViewUtils.findViewById(view, R.id.privacy_protocol_content,
                TextView.class);
            ViewUtils.setText(protocolContent, contentInfo);
            ViewUtils.setVisibility(ViewUtils.findViewById(view, R.id.vsim_protocol, View.class), View.GONE);
            ViewUtils.setVisibility(ViewUtils.findViewById(view, R.id.travel_assistants_enhance, View.class),
                View.GONE);
            TextView tvNotification3 = ViewUtils.findViewById(view, R.id.tv_user_agreement_3, TextView.class);
            setLinkedHtmlText(tvNotification3, R.string.skytone_notification_msg_wlan_20);
        }

        // The free-traffic checkbox row is hidden unless the feature is supported and the app is
        // the main package installed as a system package.
        if (!ApInterface.getInstance().isFreeTrafficSupported() || !PackageUtils.isCurrentPackage(
            ContextUtils.getApplicationContext(), "com.huawei.skytone") || !PackageUtils.isSystemPackage(
            ContextUtils.getApplicationContext(), "com.huawei.skytone")) {
            ViewUtils.setVisibility(ViewUtils.findViewById(view, R.id.ln_free_traffic_agreement,
                LinearLayout.class), View.GONE);
            Logger.i(TAG, "initView free_traffic_agreement gone");
        }

        // Extra top padding only on EMUI 9.x, meaning 9 or above but below 10.
        if (EmuiBuildVersion.isEmui9OrAbove() && !EmuiBuildVersion.isEmui10OrAbove()) {
            int topPadding = ResUtils.getDimensionPixelSize(R.dimen.protocol_margin_tb);
            LinearLayout lnUserAgreementDialog = ViewUtils.findViewById(view, R.id.ln_user_agreement_dialog,
                LinearLayout.class);
            lnUserAgreementDialog.setPadding(0, topPadding, 0, 0);
        }

        final ScrollView scrollView = ViewUtils.findViewById(view, R.id.bottom_scroll, ScrollView.class);
        final LinearLayout bottomLinear = ViewUtils.findViewById(view, R.id.bottom_linear, LinearLayout.class);
        // Posting waits for layout, so getBottom() returns the measured position. Called directly
        // it could still read 0, and the scroll would not move.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, bottomLinear.getBottom(), scrollView);
            }
        });
        // 协议的选择框
        checkBox = ViewUtils.findViewById(view, R.id.cbx_accept_agreement, CheckBox.class);
        TextView freeTrafficAgreement = ViewUtils.findViewById(view, R.id.tv_free_traffic_agreement,
                TextView.class);
        setLinkedHtmlText(freeTrafficAgreement, R.string.skytone_notification_msg_vsim_19);
        // A transparent highlight colour stops the selection tint from flashing over a link when
        // it is tapped.
        freeTrafficAgreement.setHighlightColor(ResUtils.getColor(R.color.transparent));
    }

    /**
     * 桌面Wi-Fi版本 去掉VSIM相关内容，调整剩余布局
     *
     * @param isWLANApplication 是否是VSIM应用
     * @param view 入参
     */
    private void adjustContentLayout(boolean isWLANApplication, View view) {
        // Both containers must exist, or the layout is left as inflated. The top one takes the
        // remaining space through weight 1 with a height of 0. The bottom one wraps its content,
        // or uses the fixed dimension height when the flag is true.
        LinearLayout linearAbove = ViewUtils.findViewById(view, R.id.linear_content_top, LinearLayout.class);
        LinearLayout linearBelow = ViewUtils.findViewById(
            view, R.id.linear_content_bottom, LinearLayout.class);
        if (linearAbove != null && linearBelow != null) {
            linearAbove.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
            LinearLayout.LayoutParams linearBelowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (isWLANApplication) {
                linearBelowParams.height = (int) ResUtils.getDimension(R.dimen
                    .privacy_announcement_bottom_height);
            }
            linearBelow.setLayoutParams(linearBelowParams);
        }
    }

    /**
     * Animates scrollX and scrollY together over 1000 ms. ObjectAnimator drives them through the
     * view's setScrollX and setScrollY.
     */
    private void smoothScrollTo(int x, int y, ScrollView scrollView) {
        ObjectAnimator xtranslater = ObjectAnimator.ofInt(scrollView, "scrollX", x);
        ObjectAnimator ytranslator = ObjectAnimator.ofInt(scrollView, "scrollY", y);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1000);
        set.playTogether(xtranslater, ytranslator);
        set.start();
    }

    /**
     * Each <a href> in the HTML resource becomes a URLSpan whose URL is a keyword, not a web
     * address. For example, href="user" around "Terms" becomes a span over "Terms" that opens the
     * user agreement.
     */
    private void setLinkedHtmlText(TextView textView, int resId) {
        if (textView == null) {
            return;
        }
        textView.setText("");
        // Without LinkMovementMethod, taps would never reach ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence msg = Html.fromHtml(ResUtils.getString(resId));
        if (msg instanceof Spannable) {
            int end = msg.length();
            Spannable spannable = (Spannable) msg;
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            // The copy keeps the same character indices, so span bounds read from the original
            // spannable stay valid in ssb.
            SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
            for (URLSpan urlSpan : urlSpans) {
                // The URLSpan is removed before its keyword is checked. An unknown keyword
                // therefore leaves plain text instead of a link to a bare word.
                ssb.removeSpan(urlSpan);
                if (urlSpan == null) {
                    Logger.i(TAG, "url is null, do nothing");
                    continue;
                }
                ClickableSpan clickableSpan;
                if ("user".equals(urlSpan.getURL())) {
                    clickableSpan = createUserAgreementSpan();
                } else if ("datasrv".equals(urlSpan.getURL())) {
                    clickableSpan = createDataServiceSpan();
                } else if ("free".equals(urlSpan.getURL())) {
                    clickableSpan = createFreeTrafficSpan();
                } else if ("blodcontent".equals(urlSpan.getURL())) {
                    clickableSpan = createBoldHighlightSpan();
                } else if ("wlan_services_privacy".equals(urlSpan.getURL())) {
                    clickableSpan = createWlanPrivacySpan();
                } else if ("vsim_services_privacy".equals(urlSpan.getURL())) {
                    clickableSpan = createVsimPrivacySpan();
                } else {
                    Logger.i(TAG, "error type, do nothing");
                    continue;
                }
                // INCLUSIVE_EXCLUSIVE: text inserted at the span's start joins it, and text at its
                // end does not.
                ssb.setSpan(clickableSpan, spannable.getSpanStart(urlSpan),
                    spannable.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ssb);
        } else {
            // Text that is not spannable carries no links, so it is shown as is.
            textView.setText(msg);
        }
    }

    /**
     * The progress dialog appears first and stays up until closeService's logout callback
     * dismisses it.
     */
    private void onRejectConfirmed() {
        showProgressDialog();
        ProtocolSignMgr.getInstance().setNeedSign(false);
        sendDisableAgreementBroadcast();
    }

    private void sendDisableAgreementBroadcast() {
        // 发送广播，通知关闭用户协议
        Logger.i(TAG, "sendBroadcast action:"
            + "com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION");
        Intent disableUserAgreementIntent =
            new Intent("com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION");
        // The permission argument limits delivery to receivers that hold that permission.
        BroadcastUtils.sendBroadcast(disableUserAgreementIntent,
            "com.huawei.skytone.permission.VSIM_BUSSINESS");
        Logger.i(TAG, "delay 1 s");
        // 延时1S再关闭服务
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                closeService();
            }
        }, 1000);
    }

    /**
     * Link colour with no underline. The page opened depends on whether the running app is the
     * main package.
     */
    private ClickableSpan createUserAgreementSpan() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResUtils.getColor(R.color.emui_skytone_color));
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {

                if (PackageUtils.isCurrentPackage(ContextUtils.getApplicationContext(), "com.huawei.skytone")) {
                    if (StringUtils.isEmpty("https://docs.example/app/terms.htm")
                        || StringUtils.isEmpty("wlan_userpro_agreement")) {
                        Logger.e(TAG, "url or jumpFlag is null!");
                    } else {
                        WebMessageActivity.start(activity, "https://docs.example/app/terms.htm",
                            "wlan_userpro_agreement");
                    }
                } else {
                    if (StringUtils.isEmpty("https://docs.example/wlan/terms.htm")
                        || StringUtils.isEmpty("wlan_userpro_agreement")) {
                        Logger.e(TAG, "url or jumpFlag is null!");
                    } else {
                        WebMessageActivity.start(activity, "https://docs.example/wlan/terms.htm",
                            "wlan_userpro_agreement");
                    }
                }
            }
        };
    }

    /**
     * Opens the data service terms page. Nothing happens if there is no activity.
     */
    private ClickableSpan createDataServiceSpan() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResUtils.getColor(R.color.emui_skytone_color));
                ds.setUnderlineText(false);
            }

            @Override public void onClick(View widget) {
                if (activity == null) {
                    return;
                }
                if (StringUtils.isEmpty("https://docs.example/app/data-terms.htm")
                    || StringUtils.isEmpty("vsim_userpro_agreement")) {
                    Logger.e(TAG, "url or jumpFlag is null!");
                } else {
                    WebMessageActivity.start(activity, "https://docs.example/app/data-terms.htm",
                        "vsim_userpro_agreement");
                }
            }
        };
    }

    /**
     * Opens the WLAN privacy page, choosing the URL by package as the user agreement span does.
     */
    private ClickableSpan createWlanPrivacySpan() {
        Logger.d(TAG, "getWlanPrivacyClickableSpan start");
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResUtils.getColor(R.color.emui_skytone_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (PackageUtils.isCurrentPackage(ContextUtils.getApplicationContext(), "com.huawei.skytone")) {
                    if (StringUtils.isEmpty("https://docs.example/app/privacy.htm")
                        || StringUtils.isEmpty("wlan_privacy_agreement")) {
                        Logger.e(TAG, "url or jumpFlag is null!");
                    } else {
                        WebMessageActivity.start(activity,
                                "https://docs.example/app/privacy.htm", "wlan_privacy_agreement");
                    }
                } else {
                    if (StringUtils.isEmpty("https://docs.example/wlan/privacy.htm")
                        || StringUtils.isEmpty("wlan_privacy_agreement")) {
                        Logger.e(TAG, "url or jumpFlag is null!");
                    } else {
                        WebMessageActivity.start(activity,
                                "https://docs.example/wlan/privacy.htm", "wlan_privacy_agreement");
                    }
                }
            }
        };
    }

    /**
     * Static, so the page is started from the current top activity rather than this dialog's
     * activity.
     */
    private static ClickableSpan createVsimPrivacySpan() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResUtils.getColor(R.color.emui_skytone_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (StringUtils.isEmpty("https://docs.example/app/data-privacy.htm")
                    || StringUtils.isEmpty("vsim_privacy_agreement")) {
                    Logger.e(TAG, "url or jumpFlag is null!");
                } else {
                    WebMessageActivity.start(BaseActivity.getTopActivity(),
                        "https://docs.example/app/data-privacy.htm", "vsim_privacy_agreement");
                }
            }
        };
    }

    /**
     * Style only: bold text in the primary colour with no underline. onClick is empty, so tapping
     * it has no effect.
     */
    private static ClickableSpan createBoldHighlightSpan() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResUtils.getColor(com.huawei.vsim.R.color.emui_primary));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        };
    }
    /**
     * FLAG_ACTIVITY_CLEAR_TOP: if the agreement activity is already in the task, the activities
     * above it are finished rather than a second copy being stacked.
     */
    private ClickableSpan createFreeTrafficSpan() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResUtils.getColor(R.color.emui_skytone_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent();
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                intent.setFlags(flags);
                intent.setClass(activity, FreeTrafficAgreementActivity.class);
                BaseActivity.startActivitySafely(activity, intent);
            }
        };
    }

    /**
     * The progress dialog is dismissed whether logout succeeds or fails. A failure also shows a
     * toast.
     */
    private void closeService() {
        // 关闭服务
        LogoutTool.logout(LogoutType.LOGOUT_WAIT_CLOSESERVICE, new LogoutEndListener() {
            @Override public void onLogoutEnd(boolean success) {
                if (!success) {
                    ToastUtils.show(ResUtils.getString(R.string.close_service_fail));
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Not cancelable, so the user cannot dismiss it while the service is closing.
     */
    private void showProgressDialog() {
        Logger.i(TAG, "showProgressDiaLog");
        if (progressDialog == null) {
            progressDialog = new SimpleProgressDialog(activity);
            progressDialog.setMessage(ResUtils.getString(R.string.closing_service)).setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * When allow is true, user info is cleared, then the agreed flags and protocol version 1 are
     * saved. Signing happens now if logged in, or is deferred until login. When allow is false,
     * user info is cleared and privacy is marked as not allowed.
     */
    private static void saveAllowPrivacy(boolean allow) {
        ProtocolSignMgr.getInstance().setNeedSign(false);
        Logger.i(TAG, "set AllowPrivacy flag to sp, allow: " + allow);
        PrivacyAgreedChecker.saveAgreed(allow,
            PackageUtils.isCurrentPackage(ContextUtils.getApplicationContext(), "com.huawei.skytone"));
        if (allow) {
            SkytoneSpManager.clearUserInfo();
            SkytoneSpManager.setUserAgreed(true);
            SkytoneSpManager.setProtocolVersion(1);
            boolean isLogin = HWAccountSDKMgr.getInstance().isLogin();
            Logger.d(TAG, "isLogin? : " + isLogin);
            if (isLogin) {
                SkytoneSpManager.setProtocolSigned(true);
                ProtocolSignMgr.getInstance().sign();
            } else {
                ProtocolSignMgr.getInstance().setSignAfterLogin(true);
            }
        } else {
            SkytoneSpManager.clearUserInfo();
            SkytoneSpManager.setPrivacyAllowed(false);
        }
        // 把同意协议的标识存放到VSIM的sp
        GlobalExecutor.getInstance().submit(new Callable<Void>() {
            @Override
            public Void call() {
                if (VSim.getInstance().isInitialized()) {
                    boolean isServerRequesting = SkytoneSpManager.isServerRequesting();
                    VSim.getInstance().getAgreementManager().saveSkytoneAgreement(allow, isServerRequesting);
                    Logger.i(TAG, "saveSkytoneAgreement after vsim initialized, allow: "
                        + allow);
                }
                // Notifies observers of the provider's "all" URI that the stored agreement data
                // has changed.
                ContextUtils.getApplicationContext().getContentResolver().notifyChange(Uri.parse(
                    "content://com.huawei.hiskytone.provider.DataProvider/all"), null);
                return null;
            }
        });
    }

    /**
     * Implemented by the host activity to learn of acceptance. onAgree calls it after all
     * agreement state is saved.
     */
    interface OnAcceptListener {
        void onAccept();
    }
}
