/*
 * Shows VSim prompts in response to event 78 from an EventDispatcher. onEvent reads a numeric
 * "type" from the bundle and posts the matching action to the main thread: a low-version notice, a
 * location-settings prompt, showing or dismissing a root warning, or a coupon result built from
 * JSON. The single instance keeps its dialog references between events, so repeat requests can be
 * skipped, reused or replaced. Confirming the root warning starts a logout behind a progress
 * dialog; onLogout clears the login info or shows a failure toast, then closes that dialog.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hiskytone.account.AccountInfoStore;
import com.huawei.hiskytone.base.service.notify.NotifySwitchManager;
import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hiskytone.controller.impl.logout.LogoutType;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * vsim提示弹出流程管理
 */
public final class VsimDialogFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "VsimDialogFlow";

    /**
     * Eager singleton; the private constructor keeps this the only instance, so the dialog fields
     * are shared by all callers.
     */
    private static final VsimDialogFlow INSTANCE = new VsimDialogFlow();

    /**
     * Guards against showing the low-version dialog twice. It is cleared only by the positive
     * button, so a dialog closed any other way keeps further requests blocked.
     */
    private final AtomicBoolean versionLowShown = new AtomicBoolean(false);
    /**
     * Activities on this list suppress the coupon dialog. Matching uses the exact runtime class,
     * so subclasses are not covered.
     */
    private final Set<Class> forbiddenActivities = new HashSet<>();
    /**
     * Bound to the main looper so that event-triggered dialog work runs on the UI thread whatever
     * thread delivers the event.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialogBuilder logoutProgressDialog;
    private SimpleDialog2 rootDialog;
    private SimpleDialog2 locationDialog;
    private SimpleDialog2 versionLowDialog;

    private VsimDialogFlow() {
    }

    public static VsimDialogFlow getInstance() {
        return INSTANCE;
    }

    /**
     * The progress dialog is shown before logout starts; onLogout, called from the logout
     * callback, dismisses it.
     */
    private void logout(LogoutType type) {
        Logger2.info(TAG, "logoutApp");
        showLogoutProgressDialog();
        LogoutTool.logout(type, ret -> onLogout(ret));
    }

    /**
     * Success clears stored login info and failure only shows a toast. Either way, the progress
     * dialog closes and the result is returned as an already completed task.
     */
    private AsyncTasks<Boolean> onLogout(boolean ret) {
        Logger2.debug(TAG, "onLogout ret:" + ret);
        if (ret) {
            AccountInfoStore.clearLoginInfo();
        } else {
            // 注销失败
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.setting_logout_fail));
        }
        if (null != logoutProgressDialog) {
            logoutProgressDialog.dismiss();
        }
        return AsyncTasks.completed(ret);
    }

    private void showRootDialog(BaseActivity activity) {
        Logger2.debug(TAG, "showIsRootDialog");
        // A root dialog that is still showing is kept, not stacked. The activity argument only
        // gates the call; the dialog itself attaches to ActivityStack's base activity.
        if (null != rootDialog && rootDialog.isShowing()) {
            Logger2.debug(TAG, "isRootDialog  isShowing");
            return;
        }

        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Not cancelable, so the only way out is the positive button, which logs out.
        rootDialog = new SimpleDialog2().setTitle(ResourceUtils.getString(R.string.order_device_has_been_root))
                .setPositiveText(ResourceUtils.getString(R.string.open_vsim_renegodialog_button)).setCancelable(false);
        rootDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.debug(TAG, "onPositive");
                logout(LogoutType.LOGOUT_WAIT_CLOSESERVICE);
                return super.shouldDismiss();
            }

        });
        rootDialog.show2(ActivityStack.getBaseActivity());
    }

    private void showLogoutProgressDialog() {
        Logger2.info(TAG, "showLogoutProgressDialog");
        if (logoutProgressDialog != null && logoutProgressDialog.isShowing()) {
            Logger2.debug(TAG, "logoutProgressDialog  isShowing");
            return;
        }
        // Built once and reused on every later logout.
        if (null == logoutProgressDialog) {
            logoutProgressDialog = new ProgressDialogBuilder()
                    .setTitle(ResourceUtils.getString(R.string.Skytone_root_logout))
                    .setCancelable(false);
        }

        logoutProgressDialog.show2(ActivityStack.getBaseActivity());
    }

    private void showLocationDialog(FragmentActivity activity) {
        // Unlike the root dialog, an existing location dialog is always dismissed and rebuilt, so
        // only the latest one stays open.
        if (null != locationDialog) {
            locationDialog.dismiss();
            locationDialog = null;
        }
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        locationDialog = new SimpleDialog2().setTitle(ResourceUtils.getString(R.string.location_dialog_content))
                .setMessage(ResourceUtils.getString(R.string.location_dialog_title))
                .setPositiveText(ResourceUtils.getString(R.string.location_dialog_open))
                .setNegativeText(ResourceUtils.getString(R.string.common_forbid)).setCancelable(false);
        locationDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // Opens the system location settings from the activity captured when the dialog
                // was built.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
                return super.shouldDismiss();
            }

        });
        locationDialog.show2(ActivityStack.getBaseActivity());
    }

    private void showCouponDialog(CouponInfo2 couponInfo2) {
        if (null == couponInfo2) {
            Logger2.error(TAG, "coupon is null");
            return;
        }
        // Nothing is shown when there is no base activity, the app is in the background, or the
        // current activity is on the forbidden list.
        if (ActivityStack.getBaseActivity() == null) {
            Logger2.error(TAG, "current activity is null");
            return;
        }
        if (!SysUtils.isAppForeground()) {
            Logger2.error(TAG, "vsim is not in foreground, do NOT show success page");
            return;
        }
        if (forbiddenActivities.contains(ActivityStack.getBaseActivity().getClass())) {
            Logger2.error(TAG, "current activity forbids to show dialog");
            return;
        }
        new TakeCouponResultDialog(ActivityStack.getBaseActivity(), couponInfo2).showDialog();
    }

    private void showVersionLowDialog() {
        Logger2.debug(TAG, "showVersionLowDialog...");
        // The first call flips false to true and shows the dialog. Later calls fail the
        // compareAndSet and do nothing until the positive button resets the flag.
        if (versionLowShown.compareAndSet(false, true)) {
            versionLowDialog = new SimpleDialog2().setMessage(ResourceUtils.getString(R.string.system_low_version))
                    .setPositiveText(ResourceUtils.getString(R.string.ok_iknow)).setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            versionLowDialog.setNegativeAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    return super.shouldDismiss();
                }
            });

            versionLowDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    Logger2.debug(TAG, "onPositive");
                    // The switch manager is told of the confirmation before the flag is reset and
                    // the dialog closes.
                    NotifySwitchManager.getInstance().onVersionLowConfirmed();
                    versionLowShown.set(false);
                    return super.shouldDismiss();
                }
            });

            versionLowDialog.show2(ActivityStack.getBaseActivity());
        }
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(TAG, "register dispatcher");
        // Only event 78 is registered; any other event reaching onEvent is just logged.
        dispatcher.registerHandler(78, this);
    }

    /**
     * 添加禁止显示dialog的Activity
     */
    public void addForbiddenActivity(Class clazz) {
        // Backed by a HashSet, so adding the same class twice has no extra effect.
        forbiddenActivities.add(clazz);
    }

    /**
     * 控制rootDialog消失
     */
    public void dismissRootDialog() {
        if (null == rootDialog) {
            Logger2.info(TAG, "RootDialog is null");
            return;
        }
        Logger2.info(TAG, "dismissRootDialog");
        rootDialog.dismiss();
        // Cleared so the next showRootDialog builds a fresh dialog, and a repeat call here only
        // logs.
        rootDialog = null;
    }

    @Override
    public void onEvent(final int event, final Bundle bundle) {
        Logger2.info(TAG, "handle event " + event);
        if (event == 78) {
            if (null == bundle) {
                return;
            }

            // Bundle.getInt returns 0 when "type" is missing, which falls to the default case and
            // does nothing.
            final int executeType = bundle.getInt("type");
            Logger2.info(TAG, "Execute type: " + executeType);
            // The bundle is captured and read again on the main thread when case 5 needs the
            // coupon JSON.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (executeType) {
                        case 1:
                            showVersionLowDialog();
                            break;
                        case 2:
                            showLocationDialog(ActivityStack.getBaseActivity());
                            break;
                        case 3:
                            showRootDialog(ActivityStack.getBaseActivity());
                            break;
                        case 4:
                            dismissRootDialog();
                            break;
                        case 5:
                            final String couponInfoJson = bundle.getString("couponInfo");
                            // A missing or empty JSON string skips the dialog. Otherwise a fresh
                            // CouponInfo2 is passed to restore with the string, then to
                            // showCouponDialog.
                            if (!TextUtils.isEmpty(couponInfoJson)) {
                                CouponInfo2 couponInfo2 = new CouponInfo2();
                                couponInfo2.restore(couponInfoJson);
                                showCouponDialog(couponInfo2);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            Logger2.info(TAG, "no event match " + event);
        }
    }
}
