/*
 * Drives the privacy-statement screen, wiring span clicks, cancel and agree to private handlers in
 * the constructor. Agreeing marks login as required and finishes with AGREE_PRIVACY_SMART_SERVICE
 * or AGREE_PRIVACY, depending on the smart-service flag. Cancelling opens a basic-function dialog
 * when VSim is supported. Otherwise it goes straight to a disagree result, which waits for a
 * confirmation dialog while a call is in progress. Every outcome ends in finishWithResult, which
 * hands an EntranceResultHolder back through the launcher. The nested dialog builds its text from
 * HTML resources and shows or hides its consent checkbox once the child-mode query answers.
 */
package com.huawei.hiskytone.ui.privacystatement.viewmodel;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.EntranceResultHolder;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.PrivacyStatementViewModel;
import com.huawei.hms.network.networkkit.api.PrivacyLinkMovementMethod;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.hms.HmsService;

import java.util.Optional;

/**
 * 隐私声明页面实现
 */
@Flavors({
    // Enabled for the China region both with and without VSim support; onCancel picks its path
    // from that support at runtime.
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
})
@ViewModel(api = PrivacyStatementViewModel.class)
public class PrivacyStatementViewModelImpl extends PrivacyStatementViewModel {
    private static final String TAG = "PrivacyStatementViewModelImpl";

    private PrivacyStatementViewModelImpl() {
        Logger2.debug(TAG, "PrivacyStatementViewModelImpl...");

        // Each wrapper adapts a private handler to the action type the base view model exposes, so
        // the page's bindings reach onSpanClick, onCancel and onAgree.
        setSpanClickAction(new ClickActionWrapper<>(this::onSpanClick));
        setCancelAction(new ClickActionWrapper<>(this::onCancel));
        setAgreeAction(new ClickActionWrapper<>(this::onAgree));
        Logger2.debug(TAG, "PrivacyStatementViewModelImpl .");
    }

    // Runs action at once unless the VSim init service reports an ongoing call. In that case it
    // shows a confirm dialog, and action runs only if the positive button is tapped, so the
    // negative button drops it.
    private void confirmThenCall(final Action2 action) {
        if (VSimManager2.getVSimInitService().isCalling()) {
            SimpleDialog2 dialog = new SimpleDialog2().setTitleRes(R.string.Skytone_call_3)
                .setMessageRes(R.string.Skytone_call_1)
                .setPositiveTextRes(R.string.Skytone_call_4)
                .setNegativeTextRes(R.string.dialog_cancel);
            dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    // The action runs first, then the base class decides whether the dialog
                    // closes.
                    action.call();
                    return super.shouldDismiss();
                }
            });
            show(dialog);
            // Returning here keeps the action from running before the user confirms.
            return;
        }
        action.call();
    }

    private void onSpanClick(String url) {
        Logger2.debug(TAG, "OnSpanClick url: " + url);
        // Publishes the clicked link through the view model's URL holder so the page can open it;
        // the basic-function dialog posts its links to the same holder.
        getSpanClickUrl().postValue(url);
    }

    private void disagreePrivacy() {
        finishWithResult(EntranceResult.DISAGREE_PRIVACY);
    }

    private void onCancel(Void unused) {
        Logger2.debug(TAG, "OnCancel ");

        // With VSim the user gets a choice of full, basic or no service; without it, cancel means
        // disagree.
        if (VSimContext.getInstance().isVSimSupported()) {
            showBasicFunctionDialog();
        } else {
            confirmThenCall(this::disagreePrivacy);
        }
    }

    // The flag comes from the page's agree binding and selects between the two agree results in
    // agreeAndFinish.
    private void onAgree(Boolean agreeSmartService) {

        Logger2.debug(TAG, "OnAgree agreeSmartService: " + agreeSmartService);
        agreeAndFinish(agreeSmartService);
    }

    // Offers three exits. The positive button accepts full service, with the smart-service choice
    // read from the checkbox. The negative button gives basic functions only, with login not
    // required and AGREE_PRIVACY. The neutral button gives DISAGREE_PRIVACY after any call
    // confirmation.
    private void showBasicFunctionDialog() {
        Logger2.info(TAG, "show basic function confirm dialog");
        // Links inside the dialog are posted to the same URL holder as links on the page.
        BasicFunctionConfirmDialog dialog = new BasicFunctionConfirmDialog(getSpanClickUrl()::postValue);
        dialog.setPositiveText(ResourceUtils.getString(R.string.agree_and_continue))
            .setPositiveTextColor(ResourceUtils.getColor(R.color.coupondesc_usedbtn_textcolor))
            .setPositiveDrawable(ResourceUtils.getDrawable(R.drawable.button_theme_bg_selector))
            .setPositiveAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    Logger2.debug(TAG, "basic dialog:click accept");
                    // The checkbox is read at click time; in child mode it was forced unchecked
                    // and hidden, so accepting there yields AGREE_PRIVACY rather than the
                    // smart-service result.
                    View view = dialog.getContentView();
                    boolean checked = ViewUtils2.isChecked(ViewUtils2.findViewOfType(view,
                            R.id.cb_basic_function_confirm_check, CompoundButton.class));
                    agreeAndFinish(checked);
                    return super.shouldDismiss();
                }
            });
        dialog.setNegativeText(ResourceUtils.getString(R.string.basic_function_service_title))
            .setNegativeAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    Logger2.debug(TAG, "basic dialog:click basic");
                    // Basic mode clears the login requirement, unlike agreeAndFinish, which sets
                    // it, and reports AGREE_PRIVACY whatever the checkbox shows.
                    AuthGateway.get().setLoginRequired(false);
                    finishWithResult(EntranceResult.AGREE_PRIVACY);
                    return super.shouldDismiss();
                }
            });
        dialog.setNeutralText(ResourceUtils.getString(R.string.skytone_dialog_privacy_cancel))
            .setNeutralAction(new BaseDialog2.ClickAction2() {
                private void finishDisagree() {
                    finishWithResult(EntranceResult.DISAGREE_PRIVACY);
                }

                @Override
                public boolean shouldDismiss() {
                    Logger2.debug(TAG, "basic dialog:click cancel");
                    // If a call is active, the disagree result waits for the separate confirm
                    // dialog that confirmThenCall opens.
                    confirmThenCall(this::finishDisagree);
                    return super.shouldDismiss();
                }
            });
        show(dialog);
    }

    // Login is marked required before finishing; true selects AGREE_PRIVACY_SMART_SERVICE and
    // false selects AGREE_PRIVACY.
    private void agreeAndFinish(Boolean agreeSmartService) {
        AuthGateway.get().setLoginRequired(true);
        finishWithResult(agreeSmartService
                ? EntranceResult.AGREE_PRIVACY_SMART_SERVICE : EntranceResult.AGREE_PRIVACY);
    }

    private void finishWithResult(EntranceResult result) {
        // The result travels in a holder and the launcher navigates back, so whoever opened this
        // page receives the outcome.
        launcher().with(new EntranceResultHolder().setEntranceResult(result)).back();
    }

    // 协议内容文本存在不同的点击效果
    public static class BasicFunctionConfirmDialog extends SimpleDialog2 {
        /**
         * Last checkbox state, starting true; it is put back on the checkbox when child mode is
         * off and updated by the change listener.
         */
        private boolean agreeChecked = true;
        /**
         * Receives link URLs from the third paragraph and from the checkbox label.
         */
        private final ResultCallback10<String> urlConsumer;

        /**
         * BaseFunctionConfirmDialog
         *
         * @param urlConsumer Span click callback
         */
        public BasicFunctionConfirmDialog(ResultCallback10<String> urlConsumer) {
            this.urlConsumer = urlConsumer;
        }

        /**
         * Turns HTML into styled text whose links are sent to urlConsumer, using the given color
         * resource and the regular font.
         */
        private CharSequence buildSpannableText(String textContent) {
            return SpanUtils.fromHtmlWithActions(textContent,
                    urlConsumer,
                    R.color.emui_color_2,
                    false,
                    R.string.h_textFontFamilyRegular);
        }

        /**
         * Inflates the dialog layout and fills four text views: two bold paragraphs without link
         * handling, then a paragraph and a checkbox label whose links go to urlConsumer. The
         * checkbox itself is configured later, when the child-mode result arrives.
         */
        private View createContentView() {
            View view = ViewUtils2.inflateView(R.layout.basic_function_confirm_dialog_layout);
            ScrollView scrollView =
                    ViewUtils2.findViewOfType(view, R.id.basic_function_detail, ScrollView.class);
            scrollView.setVerticalScrollBarEnabled(false);

            TextView textView1 =
                    ViewUtils2.findViewOfType(view, R.id.tv_basic_function_confirm_content1, TextView.class);
            // Clearing first means the appended span text is all the view shows; the movement
            // method lets link spans in it be tapped.
            textView1.setText("");
            textView1.setMovementMethod(PrivacyLinkMovementMethod.getInstance());
            SpannableStringBuilder text1 = new SpannableStringBuilder();
            // The first two paragraphs pass no URL consumer and use the primary text color with
            // the bold font, unlike the third paragraph and the checkbox label.
            text1.append(SpanUtils.fromHtmlWithActions(
                    ResourceUtils.getString(R.string.skytone_basic_service_confirm_content1_new),
                    null,
                    R.color.h_textColorPrimary,
                    false,
                    R.string.h_textFontFamilyBold));
            textView1.append(text1);

            TextView textView2 =
                    ViewUtils2.findViewOfType(view, R.id.tv_basic_function_confirm_content2, TextView.class);
            textView2.setText("");
            textView2.setMovementMethod(PrivacyLinkMovementMethod.getInstance());
            SpannableStringBuilder text2 = new SpannableStringBuilder();
            text2.append(SpanUtils.fromHtmlWithActions(
                    ResourceUtils.getString(R.string.skytone_basic_service_confirm_content2_new),
                    null,
                    R.color.h_textColorPrimary,
                    false,
                    R.string.h_textFontFamilyBold));
            textView2.append(text2);

            TextView textView =
                    ViewUtils2.findViewOfType(view, R.id.tv_basic_function_confirm_content3, TextView.class);
            textView.setText("");
            textView.setMovementMethod(PrivacyLinkMovementMethod.getInstance());
            String skytoneBasicServiceConfirmContent3 =
                    ResourceUtils.getString(R.string.skytone_basic_service_confirm_content3_new);
            CharSequence charSequence = buildSpannableText(skytoneBasicServiceConfirmContent3);
            textView.append(charSequence);

            TextView textViewCheck =
                    ViewUtils2.findViewOfType(view, R.id.tv_basic_function_confirm_check, TextView.class);
            textViewCheck.setText("");
            textViewCheck.setMovementMethod(PrivacyLinkMovementMethod.getInstance());
            CharSequence charSequence1 =
                    buildSpannableText(ResourceUtils.getString(R.string.skytone_welcome_checkbox_content));
            textViewCheck.append(charSequence1);
            // Child mode is queried asynchronously, and the checkbox is set up only when the
            // result arrives on the main thread; until then its state and visibility come from the
            // layout.
            Hive.INST.route(HmsService.class).isChildMode().subscribe(new MainThreadCallback<Boolean>() {
                private void onCheckChanged(CompoundButton button, boolean checked) {
                    BasicFunctionConfirmDialog.this.agreeChecked = checked;
                }

                private void bindCheckListener(CompoundButton button) {
                    button.setOnCheckedChangeListener(this::onCheckChanged);
                }

                @Override
                public void onResult(AsyncTasks.TaskResult<Boolean> result) {
                    // A failed or missing result counts as not child mode, so the checkbox is
                    // shown.
                    boolean isChildMode = CallResults.getBooleanResult(result, false);
                    CompoundButton checkbox =
                            ViewUtils2.findViewOfType(view, R.id.cb_basic_function_confirm_check, CompoundButton.class);
                    View checkedLayout = ViewUtils2.findViewOfType(view, R.id.fl_basic_function_confirm_check, View.class);

                    // 儿童模式下隐藏勾选项且不勾选
                    if (isChildMode) {
                        ViewUtils2.setVisibilityValue(checkedLayout, View.GONE);
                        // agreeChecked is left as it was, so only the checkbox is cleared, not the
                        // remembered choice.
                        ViewUtils2.setCheckedState(checkbox, false);
                    } else {
                        ViewUtils2.setVisibilityValue(checkedLayout, View.VISIBLE);
                        ViewUtils2.setCheckedState(checkbox, agreeChecked);
                        // The listener is bound only outside child mode and only when the checkbox
                        // exists, so agreeChecked follows the user's taps there.
                        Optional.ofNullable(checkbox).ifPresent(this::bindCheckListener);
                    }
                }
            });
            return view;
        }

        @Override
        public BaseDialog2 show2(Activity activity) {
            if (!ActivityUtils2.isActivityAlive(activity)) {
                Logger2.error(TAG, "activity invalid, no need to show");
            }
            Logger2.info(TAG, "show BaseFunctionConfirmDialog");
            // The content view is rebuilt on each show, so every showing inflates the layout again
            // and repeats the child-mode query. Being not cancelable, the dialog is meant to close
            // through one of its buttons.
            setContentView(createContentView());
            setCancelable(false);
            return super.show2(activity);
        }
    }
}
