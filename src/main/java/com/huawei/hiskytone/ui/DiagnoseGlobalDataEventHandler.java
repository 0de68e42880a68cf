/*
 * Drives the global data diagnosis screen. At construction it builds the traffic description text
 * with restyled links and sets the switch text colour. It also registers lifecycle callbacks, so
 * it listens to VSimController view status only between onStart and onStop. The init click runs in
 * this order: calling check, confirmation dialog, progress dialog, then presenter.openVSim. The
 * result callback dismisses the progress dialog and shows a toast. On success it also jumps to the
 * main screen if the activity is still started, and resets the stored coupon and order markers.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.sp.VSimSpManager;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.notify.cache.NotifyJumpSwitch;
import com.huawei.hiskytone.base.service.notify.exception.NotifyIDIllegalException;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIdMgr;
import com.huawei.hiskytone.base.service.notify.utils.NotifyUtils;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.repositories.memory.WeakNetInfoMemoryCache;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.viewmodel.DiagnoseGlobalDataPresenter;
import com.huawei.hiskytone.viewmodel.DiagnoseGlobalDataViewModel;
import com.huawei.hms.network.networkkit.api.SwitchStateProvider;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 设置页面events.
 *
 */
public class DiagnoseGlobalDataEventHandler extends BaseEventHandler implements
    ViewStatusTranslator.ViewStatusListener {

    private final BaseActivity activity;
    private DiagnoseGlobalDataViewModel viewModel;
    private DiagnoseGlobalDataPresenter presenter;
    /**
     * Read from the "from_where" intent extra on each onStart; the value "notification" makes a
     * back press return to the main screen.
     */
    private String fromWhere;
    /**
     * True between onStart and onStop; onInitSuccess checks it to decide whether to jump to the
     * main screen.
     */
    private boolean started = false;
    /**
     * Progress dialog shown by the positive action and dismissed on both success and failure; the
     * local SimpleDialog in onInitClicked shadows this name.
     */
    private BaseDialog dialog;

    /**
     * DiagnoseGlobalDataEventHandler
     *
     * @param activity activity
     * @param viewModel viewModel
     */
    public DiagnoseGlobalDataEventHandler(BaseActivity activity,
        DiagnoseGlobalDataViewModel viewModel) {
        super(activity);
        this.activity = activity;
        this.viewModel = viewModel;
        // The presenter writes into the same view model the activity bound, so setting colour and
        // text here fills the screen before the first start.
        presenter = new DiagnoseGlobalDataPresenter(viewModel);
        presenter.updateSwitchTextColor();
        setupTrafficText();
        activity.addActivityStatusListener(new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onStart() {
                Logger.d("DiagnoseGlobalDataEventHandler", "onStart");
                started = true;
                // Added on every start and removed on every stop, so status changes reach
                // onViewStatusChanged only while the activity is started.
                VSimController.getInstance().addListener(DiagnoseGlobalDataEventHandler.this);
                Intent intent = activity.getIntent();
                if (intent != null) {
                    // When the intent is null, the value from the previous start is kept.
                    fromWhere = intent.getStringExtra("from_where");
                }
            }

            @Override
            public void onStop() {
                Logger.d("DiagnoseGlobalDataEventHandler", "onStop");
                started = false;
                VSimController.getInstance().removeListener(DiagnoseGlobalDataEventHandler.this);
            }

            @Override
            public void onBackPressed() {
                // A screen opened from a notification first goes back to the main screen, then the
                // base back handling still runs.
                if ("notification".equals(fromWhere)) {
                    UiUtils.backToMain(activity, -1);
                }
                super.onBackPressed();
            }
        });
    }

    /**
     * Visibility changes are posted through runOnUi, so they are applied on the UI thread.
     */
    private void updateViewOnUiThread(View view, boolean visible) {
        runOnUi(createViewRunnable(view, visible));
    }

    @NonNull
    private static Runnable createViewRunnable(View view, boolean visible) {
        return new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisible(view, visible);
            }
        };
    }

    /**
     * When the activity is no longer valid, the runnable is dropped with a warning instead of
     * being posted.
     */
    private void runOnUi(Runnable run) {
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.w("DiagnoseGlobalDataEventHandler", "runOnUiThread, activity invalid.");
            return;
        }
        activity.runOnUiThread(run);
    }

    /**
     * 初始化按钮
     *
     * @param view view
     */
    public void onInitClicked(View view) {
        // The clicked view is hidden first and shown again on both exits. That happens right after
        // the calling dialog, or right after the confirmation dialog is shown, not when that
        // dialog closes.
        updateViewOnUiThread(view, false);
        // When the calling check shows its dialog, init stops here and no confirmation dialog
        // appears.
        if (CallingCheckMgr.showCallingDialogIfNeeded(activity)) {
            Logger.e("DiagnoseGlobalDataEventHandler", "onCalling");
            updateViewOnUiThread(view, true);
            return;
        }

        SimpleDialog dialog = new SimpleDialog();
        dialog.setTitle(ResUtils.getString(R.string.setting_vsiminit_global_traffic_text)).setMessage(
            ResUtils.getString(R.string.setting_globaldata_dialog_content_new)).setPositiveText(
            ResUtils.getString(R.string.settting_vsiminit_dlg_btn)).setPositiveTextColor(
            ResUtils.getColor(R.color.emui_functional_red)).setNegativeText(
            ResUtils.getString(R.string.setting_locationdg_cancel));
        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                Logger.i("DiagnoseGlobalDataEventHandler", "onPositive");
                // Stored in the field, not the local, so the result callback can dismiss it
                // through dismissDialog.
                DiagnoseGlobalDataEventHandler.this.dialog = SimpleProgressDialog.showProgress(activity,
                    ResUtils.getString(R.string.settting_vsiminit_progresstip), false);
                // Entered before the request starts, so a callback that completes at once still
                // leaves the jump state after entering it.
                NotifyJumpSwitch.enterJump();
                presenter.openVSim().thenAccept(new ConsumerEx<Integer>() {
                    @Override
                    public void accept(Promise.Result<Integer> result) {
                        // Left on both success and failure, pairing with enterJump() called before the
                        // request is started.
                        NotifyJumpSwitch.exitJump();
                        // Only a non-null result with code 0 and an inner value of 0 counts as
                        // success. For example, code 0 with an inner value of 1 takes the failure
                        // path.
                        if (!isSuccess(result)) {
                            onInitFailed();
                            return;
                        }
                        onInitSuccess();
                        // After a successful init, the feedback time and the weak-network feedback
                        // flag are cleared before the switch state is dispatched.
                        SkytoneSpManager.clearFeedbackSystemTime();
                        WeakNetInfoMemoryCache.getInstance().setFeedbackInProgress(false);
                        SwitchStateProvider.dispatchSwitch(2);
                    }

                    private boolean isSuccess(Promise.Result<Integer> result) {
                        if (result == null) {
                            return false;
                        }
                        if (result.getCode() != 0) {
                            return false;
                        }
                        Integer re = result.getResult();
                        return re != null && re == 0;
                    }
                });
                return super.onAction();
            }
        });
        dialog.show(activity);
        updateViewOnUiThread(view, true);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onInitSuccess() {
        // The progress dialog is dismissed even when the activity is stopped; only the jump waits
        // on started.
        dismissDialog();
        if (started) {
            Intent intent = new Intent();
            try {
                Logger.d("DiagnoseGlobalDataEventHandler", "jump UIMainActivity");
                // The top activity, not the held one, is used as the start context for the jump to
                // UIMainActivity.
                NotifyUtils.startToActivity(BaseActivity.getTopActivity(), UIMainActivity.class,
                        NotifyIdMgr.composeCtrlId(202), intent, null);
            } catch (NotifyIDIllegalException e) {
                // The exception is only logged, so the toast and the resets below still run.
                Logger.e("DiagnoseGlobalDataEventHandler", e);
            }
        }
        ToastUtils.show(R.string.setting_init_success);
        // The new coupon and order flags and counters are reset to zero, and the read coupon and
        // order id lists are cleared.
        VSimSpManager.getInstance().setNewCouponFlag(false);
        VSimSpManager.getInstance().setNewCouponCount(0);
        VSimSpManager.getInstance().setNewOrderFlag(false);
        VSimSpManager.getInstance().setNewOrderCount(0);
        VSimSpManager.getInstance().setReadCouponIdList("");
        VSimSpManager.getInstance().setReadOrderIdList("");
    }

    private void onInitFailed() {
        dismissDialog();
        ToastUtils.show(R.string.settting_vsiminit_result_fail);
    }

    @Override
    public void onViewStatusChanged(ViewStatus status) {
        Logger.i("DiagnoseGlobalDataEventHandler", "onStatusChanged ,ViewStatus:" + status);
        // Each view status change recomputes the switch text colour through the presenter.
        presenter.updateSwitchTextColor();
    }

    /**
     * Parses the HTML title string and replaces every URLSpan with a ClickableSpan over the same
     * range, plus a medium font TypefaceSpan. If the parsed text is not Spannable, it is passed to
     * the view model unchanged.
     */
    private void setupTrafficText() {
        String source = ResUtils.getString(R.string.settting_vsiminit_global_traffic_text_title);
        Spanned result = Html.fromHtml(source);
        if (result instanceof Spannable) {
            int length = result.length();
            Spannable spannableResult = (Spannable) result;
            URLSpan[] annotations = spannableResult.getSpans(0, length, URLSpan.class);
            SpannableStringBuilder builder = new SpannableStringBuilder(result);
            for (URLSpan annotation : annotations) {
                if (annotation == null) {
                    Logger.d("DiagnoseGlobalDataEventHandler", "url is null, do nothing");
                    continue;
                }
                builder.removeSpan(annotation);
                ClickableSpan clickableSpan = createLinkSpan();
                // Span bounds are read from the parsed original, because the span has just been
                // removed from the builder, where its start and end would be -1.
                builder.setSpan(clickableSpan, spannableResult.getSpanStart(annotation),
                    spannableResult.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TypefaceSpan typefaceSpan = new TypefaceSpan(
                    ResUtils.getString(R.string.h_textFontFamilyMedium));
                // INCLUSIVE_EXCLUSIVE makes text inserted at the range start take the font, while
                // the clickable span stays exclusive at both ends.
                builder.setSpan(typefaceSpan, spannableResult.getSpanStart(annotation),
                    spannableResult.getSpanEnd(annotation), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            result = builder;
        }

        viewModel.setText(result);
    }

    private static ClickableSpan createLinkSpan() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn in the need_network colour with no underline, replacing the
                // default link look.
                ds.setColor(ResUtils.getColor(R.color.need_network));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        };
    }
}
