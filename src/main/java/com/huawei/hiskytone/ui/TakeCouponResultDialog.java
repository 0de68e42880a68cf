/*
 * Builds an AlertDialog reporting a taken coupon and manages its show and dismiss lifecycle around
 * the hosting activity. The constructor inflates the layout, fills coupon fields through
 * bindCouponInfo, and routes the button and cancel actions to dismissDialog. It optionally shows
 * the arrival auto-execute section and registers an activity status listener and a
 * close-system-dialogs receiver. showDialog must be called separately; it suppresses prompts,
 * shows the window, and installs a pre-draw hook that sizes the arrival view to the window's
 * height. dismissDialog nulls the dialog, so a dismissed instance cannot be shown again and repeat
 * dismissals do nothing.
 */
package com.huawei.hiskytone.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;

import java.util.ArrayList;

/**
 * Dialog showing the result of taking a coupon.
 */
public class TakeCouponResultDialog {
    private static final String TAG = "TakeCouponResultDialog";

    /**
     * 表示领取成功
     */
    public static final int MODE_SUCCESS = 1;

    /**
     * 表示领取结果
     */
    public static final int MODE_RESULT = 2;

    /**
     * Created once in the constructor and set to null by dismissDialog; the null check is what
     * makes showDialog and dismissDialog no-ops after dismissal.
     */
    private AlertDialog dialog;

    private final BaseActivity activity;

    /**
     * Registered at the end of the constructor; the onDestroy listener reads this field when it
     * runs, so it sees the instance assigned here.
     */
    private final CloseDialogReceiver closeReceiver;

    /**
     * Assigned only when the arrival section is supported; resizeExeLayout checks it for null
     * before setting its height.
     */
    private AutoExecuteOrderFrameLayout arrivalExecuteView;

    /**
     * Set after the two-argument constructor has returned; the window-attach listener reads this
     * field when it fires rather than capturing a value, so the bundle still reaches setData if
     * attachment happens later.
     */
    private Bundle bundle;

    /**
     * On ACTION_CLOSE_SYSTEM_DIALOGS, for example when the home key is pressed, it only switches
     * the window to the platform dialog animation; it does not dismiss the dialog.
     */
    private class CloseDialogReceiver extends SuperSafeBroadcastReceiver {
        /**
         * volatile because the flag is set on the constructing thread and may be read in
         * onDestroy; onDestroy unregisters the receiver only while this flag is true.
         */
        private volatile boolean active = false;

        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent,
            @NonNull String action) {
            Logger2.info(TAG,
                " TakeCouponResultDialog Home is down");
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            }
        }

        @Override
        protected String getTag() {
            return null;
        }

        protected boolean isActive() {
            return active;
        }

        protected void setActive(boolean active) {
            this.active = active;
        }
    }

    /**
     * TakeCouponResultDialog constructor
     * @param activity context
     * @param coupon coupon info
     */
    public TakeCouponResultDialog(final BaseActivity activity, CouponInfo2 coupon) {
        this.activity = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = ViewUtils2.inflateView(R.layout.coupon_take_success);
        builder.setView(dialogView);
        LinearLayout couponInfo = ViewUtils2
            .findViewOfType(dialogView, R.id.coupon_info, LinearLayout.class);
        bindCouponInfo(coupon, couponInfo, MODE_SUCCESS);
        // Before dismissing, the window animation is reset to the platform dialog style, so the
        // exit uses it rather than the coupon style applied in showDialog.
        builder.setPositiveButton(R.string.take_coupon_success_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TakeCouponResultDialog.this.dialog != null) {
                    final Window myWindow = TakeCouponResultDialog.this.dialog.getWindow();
                    Logger2.info(TAG, "onClick");
                    if (myWindow != null) {
                        myWindow.setWindowAnimations(android.R.style.Animation_Dialog);
                    }
                }
                dismissDialog();
            }
        });
        dialog = builder.create();
        // Cancelling, for example by back press, also goes through dismissDialog so prompt
        // suppression is lifted on every close path.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissDialog();
            }
        });
        // Must run after builder.create(), because the attach listener is handed the dialog
        // field's current value, which would still be null before create.
        configArrivalExeLayout(activity, coupon, dialogView);
        // On activity destruction the dialog is dismissed, this listener removes itself, and the
        // receiver is unregistered if active. On resume the window switches to the resume
        // animation style.
        activity.addStatusListener(new BaseActivity.ActivityStatusListener() {
            @Override
            public void onDestroy() {
                dismissDialog();
                activity.removeStatusListener(this);
                if (closeReceiver != null && closeReceiver.isActive()) {
                    BroadcastUtils2.unregisterNetworkAwareReceiver(closeReceiver);
                }
            }

            @Override
            public void onResume() {
                if (dialog != null && dialog.getWindow() != null) {
                    dialog.getWindow().setWindowAnimations(R.style.coupon_dialog_anim_resume);
                }
            }
        });

        closeReceiver = new CloseDialogReceiver();
        BroadcastUtils2.registerPublicReceiver(closeReceiver, Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Marked active only after registration, so onDestroy never tries to unregister a receiver
        // that was not registered.
        closeReceiver.setActive(true);
    }

    /**
     * TakeCouponResultDialog constructor
     *
     * @param activity context
     * @param coupon   coupon info
     * @param bundle  bundle
     */
    public TakeCouponResultDialog(final BaseActivity activity, CouponInfo2 coupon, Bundle bundle) {
        this(activity, coupon);
        Logger2.info(TAG, "TakeCouponResultDialog with bundle");
        this.bundle = bundle;
    }

    /**
     * Hides the arrival section when the coupon is null or ArrivalOrderAutoExec rejects its
     * arrival setting and coverages. Otherwise it shows the section and defers initialising the
     * arrival view until that view is attached to a window.
     */
    private void configArrivalExeLayout(final BaseActivity mActivity, final CouponInfo2 coupon, View view) {
        View arrivalExeLayout = ViewUtils2.findViewOfType(view, R.id.arrival_exe_layout, View.class);
        if (coupon == null) {
            ViewUtils2.setVisibilityValue(arrivalExeLayout, View.GONE);
            Logger2.warn(TAG, "configArrivalExeLayout coupon is null.");
            return;
        }

        if (!ArrivalOrderAutoExec.isSupportByStatus(coupon.getArrivalExecute(), coupon.getCoverages())) {
            ViewUtils2.setVisibilityValue(arrivalExeLayout, View.GONE);
            Logger2.info(TAG, "configArrivalExeLayout stopped.");
            return;
        }

        ViewUtils2.setVisibilityValue(arrivalExeLayout, View.VISIBLE);
        arrivalExecuteView = ViewUtils2
            .findViewOfType(view, R.id.arrival_exe_view, AutoExecuteOrderFrameLayout.class);
        arrivalExecuteView.getViewTreeObserver().addOnWindowAttachListener(
            createWindowAttachListener(mActivity, coupon, arrivalExecuteView, dialog, this));
        Logger2.info(TAG, "configArrivalExeLayout success.");
    }

    private ViewTreeObserver.OnWindowAttachListener createWindowAttachListener(
            final BaseActivity mActivity, final CouponInfo2 coupon, final AutoExecuteOrderFrameLayout arrivalExecuteView,
            final AlertDialog dialog, final TakeCouponResultDialog takeCouponResultDialog) {
        return new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {
                // The coverages are passed as a new ArrayList built from the coupon's list rather
                // than the coupon's own list object.
                arrivalExecuteView.initView2(mActivity, coupon.getCouponId(), coupon.getArrivalExecute(),
                        new ArrayList<>(coupon.getCoverages()), 3, false);
                arrivalExecuteView.setData(dialog, takeCouponResultDialog, coupon, bundle);
                Logger2.info(TAG, "takeCouponResultDialog onWindowAttached");
            }

            @Override
            public void onWindowDetached() {
                // No processing is required.
            }
        };
    }

    /**
     * Static so other coupon views that use the same view ids can reuse it. Name, cycle value,
     * cycle unit and threshold are tinted emui_primary and the validity line gray. The cycle is
     * split by formatTimeParts into a value at index 0 and a unit at index 1.
     */
    public static void bindCouponInfo(final CouponInfo2 coupon, final View view, int mode) {
        if (coupon == null) {
            Logger2.error(TAG, "coupon is null");
            return;
        }
        final TextView couponName = ViewUtils2.findViewOfType(view, R.id.txt_product_name, TextView.class);
        final TextView couponValid = ViewUtils2.findViewOfType(view, R.id.txt_product_valid, TextView.class);
        final TextView couponCycleValue = ViewUtils2.findViewOfType(view, R.id.txt_product_cyclevalue, TextView.class);
        final TextView couponCycleUnit = ViewUtils2.findViewOfType(view, R.id.txt_product_cycleunit, TextView.class);
        final TextView couponThreshold = ViewUtils2.findViewOfType(view, R.id.txt_product_threshold, TextView.class);

        int colorId = R.color.emui_primary;
        ViewUtils2.setTextColorValue(couponName, ResourceUtils.getColor(colorId));
        ViewUtils2.setTextColorValue(couponValid, ResourceUtils.getColor(R.color.emui_color_gray_7));
        ViewUtils2.setTextColorValue(couponCycleValue, ResourceUtils.getColor(colorId));
        ViewUtils2.setTextColorValue(couponCycleUnit, ResourceUtils.getColor(colorId));
        ViewUtils2.setTextColorValue(couponThreshold, ResourceUtils.getColor(colorId));
        ViewUtils2.setTextSequence(couponName, coupon.getBrand());
        String couponValidTimeDesc = ProductInfoUtils
                .getValidTimeDesc(coupon.getValidType(), coupon.getValidBegin(), coupon.getValidEnd());
        ViewUtils2.setTextSequence(couponValid, couponValidTimeDesc);
        ViewUtils2.setTextSequence(couponThreshold, ProductInfoUtils.getCouponThreshold(coupon));
        String[] cycle = ProductInfoUtils.formatTimeParts(ProductInfoUtils.getCouponCycle(coupon));
        ViewUtils2.setTextSequence(couponCycleValue, cycle[0]);
        ViewUtils2.setTextSequence(couponCycleUnit, cycle[1]);
    }

    /**
     * resize arrival execute layout if necessary
     *
     * @param view Layout view
     * @return resize or not.
     */
    private boolean resizeExeLayout(final View view, final BaseActivity mActivity,
            ViewTreeObserver.OnPreDrawListener onPreDrawListener) {
        final int height = view.getHeight();
        if (view.getViewTreeObserver() != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
        }
        if (arrivalExecuteView != null) {
            arrivalExecuteView.setHeight(height);
            return true;
        } else {
            Logger2.info(TAG," view is null");
            return false;
        }
    }

    /**
     * Hooks the decor view's pre-draw so the arrival view can be sized once the dialog window has
     * a measured height. While the activity is not alive the hook returns false without resizing.
     */
    private void installPreDrawListener(Window window) {
        final View decorView = window.getDecorView();
        if (decorView != null) {
            final ViewTreeObserver treeObserver = decorView.getViewTreeObserver();
            if (treeObserver == null) {
                Logger2.error(TAG, "treeObserver is null");
                return;
            }
            treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (ActivityUtils2.isActivityAlive(activity)) {
                        return resizeExeLayout(decorView, activity, this);
                    } else {
                        Logger2.error(TAG, "activity is not available");
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Dismiss dialog.
     */
    public final void dismissDialog() {
        // Restores the prompt suppression that showDialog turned on, then nulls the dialog so the
        // button, cancel and onDestroy paths can all call this without acting twice.
        if (dialog != null) {
            if (activity instanceof UiBaseActivity) {
                ((UiBaseActivity) activity).setSuppressPrompt(false);
            } else {
                Logger2.error(TAG, "dismissDialog warn, activity is not instance of UiBaseActivity, activity:" + activity);
            }
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Show dialog.
     */
    public void showDialog() {
        // The guards run in order: a dismissed dialog, a dead activity, or a dialog already
        // showing each stop here before any prompt state is changed.
        if (dialog == null) {
            Logger2.error(TAG, "mAlertDialog is null");
            return;
        }
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(TAG, "mActivity is invaild");
            return;
        }
        if (dialog.isShowing()) {
            Logger2.error(TAG, "mAlertDialog is showing");
            return;
        }
        if (activity instanceof UiBaseActivity) {
            ((UiBaseActivity) activity).setSuppressPrompt(true);
        } else {
            Logger2.error(TAG, "mAlertDialog ,activity:" + activity);
        }
        dialog.show();

        // The positive button is looked up after show(), since AlertDialog creates its buttons
        // during show.
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (okButton != null) {
            okButton.setTextColor(ResourceUtils.getColor(R.color.emui_color_2));
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;

        }
        // The pre-draw hook and the show animation are applied after show(), when the dialog
        // window and its decor view exist.
        installPreDrawListener(window);
        window.setWindowAnimations(R.style.coupon_dialog_anim_style);
    }
}
