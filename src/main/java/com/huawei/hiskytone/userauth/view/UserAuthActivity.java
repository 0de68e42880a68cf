/*
 * Hosts the user authentication flow. On creation it tints the status bar, reads the launch
 * parameters, obtains a UserAuthViewModel and binds the layout. It then swaps fragments into
 * userauth_fl_content in response to view model events. The fragments bind the view model obtained
 * for this activity, so the fields set here (credential type, recognized card fields, progress and
 * submit flags) are what they display. Images come from a live scan or from a picked picture
 * decoded to a bitmap; both go through CardCaptureManager and meet in handleRecognizeResult. Most
 * exit paths return an AuthResult to the caller through Launcher.
 */
package com.huawei.hiskytone.userauth.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.base.ui.BaseActivityEx;
import com.huawei.hiskytone.constants.CredentialType;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.AuthReviewDurationPolicy;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.userauth.AuthResult;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.service.userauth.databinding.ActivityLayoutBinding;
import com.huawei.hiskytone.userauth.mlkit.CardCaptureManager;
import com.huawei.hiskytone.userauth.view.dialog.ReferenceSampleDialog;
import com.huawei.hiskytone.userauth.view.dialog.UploadChooseDialog;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.SettingsIntents;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.UserAuthTarget;
import com.huawei.hms.network.networkkit.api.AgeDissatisfyDialog;
import com.huawei.hms.network.networkkit.api.BitmapUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.CertificateDateUtils;
import com.huawei.hms.network.networkkit.api.CredentialInfo;
import com.huawei.hms.network.networkkit.api.ExpandedScreenUtils;
import com.huawei.secure.android.common.encrypt.hash.d;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import java.util.LinkedHashMap;
import java.util.Optional;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 用户实名认证页.
 *
 */
@LauncherTarget(receiver = UserAuthTarget.class)
public class UserAuthActivity extends BaseActivityEx implements HiAnalyticPageInfoGetter {

    private static final String TAG = "UserAuthActivity";
    /**
     * Opening and closing times substituted into the first upload reminder sentence.
     */
    private static final String WORK_START_TIME = "8:00";
    private static final String WORK_END_TIME = "20:00";

    private static final int UPLOAD_STEP_ONE = 1;
    private static final int UPLOAD_STEP_TWO = 2;

    /**
     * Null until init succeeds; onBackPressed checks for that and simply finishes.
     */
    private UserAuthViewModel viewModel;

    /**
     * Created lazily and reused for every sample-icon event, then dismissed and cleared in
     * onDestroy.
     */
    private ReferenceSampleDialog hintDialog;

    // 页面埋点
    private String analyticsTarget;

    /**
     * The translucent flag is cleared and the system-bar-background flag is set only when
     * SysUtils.needsThemeAdapter() says so. Android applies setStatusBarColor only when the window
     * draws system bar backgrounds without translucency, so on other devices the color call relies
     * on the window's existing flags.
     */
    private static void applyStatusBarColor(int color, Window window) {
        if (SysUtils.needsThemeAdapter()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        window.setStatusBarColor(color);
    }

    private static void logUploadLoading(Boolean isUploadLoading) {
        Logger2.debug(TAG, "isUploadLoading = " + isUploadLoading);
    }

    /**
     * Empty when the picker's result intent carries no data URI, which ends onImagePicked's chain
     * without action.
     */
    private static Optional<Uri> getIntentUri(Intent intent) {
        return Optional.ofNullable(intent.getData());
    }

    private static void logCheckPromise(Boolean checkPromise) {
        Logger2.debug(TAG, "checkPromise = " + checkPromise);
    }

    private static void logButtonColor(Integer buttonColor) {
        Logger2.debug(TAG, "ButtonColor = " + buttonColor);
    }

    private static void logShowCheckPromise(Boolean isShowCheckPromise) {
        Logger2.debug(TAG, "isShowCheckPromise = " + isShowCheckPromise);
    }

    private static void logChooseType(CredentialType chooseType) {
        Logger2.debug(TAG, "chooseType = " + chooseType);
    }

    /**
     * 适配状态栏颜色
     *
     * @param color    颜色
     * @param activity activity
     */
    private void setStatusBarColor(int color, Activity activity) {
        // A missing window skips tinting instead of throwing.
        Optional.ofNullable(activity.getWindow()).ifPresent(window -> applyStatusBarColor(color, window));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EMUI 10 or later, or any non-dark theme, uses the main background color; only pre-10
        // EMUI in dark theme gets the 9.x status bar color.
        if (EmuiBuildVersion2.isEmui10OrLater() || !SysUtils.isDarkTheme()) {
            setStatusBarColor(ResourceUtils.getColor(R.color.main_background_color), this);
        } else {
            setStatusBarColor(ResourceUtils.getColor(R.color.status_bar_color_9x), this);
        }
        DisplayHelper.getInstance().adaptScreen(this);
        ExpandedScreenUtils.setScreenOrientation(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hintDialog != null) {
            hintDialog.dismiss();
            hintDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // init returned before creating the view model (no launch target), so there is no state to
        // report and the activity just closes.
        if (viewModel == null) {
            finish();
            return;
        }
        Integer stepIndex = viewModel.getStepIndex().getValue();
        // No step recorded yet: the caller gets code 5, logged here as CANCEL, with no credential
        // type.
        if (stepIndex == null) {
            Logger2.debug(TAG, "onBackPressed , resultCode = CANCEL");
            AuthResult authResult = new AuthResult();
            authResult.setCode(5);
            Launcher.of(this).with(authResult).back();
            return;
        }
        CredentialType credentialType = viewModel.getCredentialType().getValue();
        // With both a step and a type, the step index itself becomes the result code. For example,
        // stepIndex -1 after a failed recognition returns code -1 with the type. Without a type,
        // default back handling runs and no AuthResult is sent.
        if (credentialType != null) {
            Logger2.debug(TAG, "onBackPressed , resultCode = " + stepIndex);
            AuthResult authResult = new AuthResult();
            authResult.setCode(stepIndex);
            authResult.setCertificateType(credentialType);
            Launcher.of(this).with(authResult).back();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState pagePresentState) {
        // analyticsTarget holds the launcher's custom params; it stays null if init found no
        // target.
        return PageStatisticsEvent.commonParamsWithPrePage(analyticsTarget);
    }

    private void init() {
        // Without the launch target nothing is bound, the content view is never set and viewModel
        // stays null.
        UserAuthTarget targetReceiver = Launcher.of(this).getTargetReceiver(UserAuthTarget.class);
        if (targetReceiver == null) {
            Logger2.debug(TAG, "target is null");
            return;
        }
        analyticsTarget = targetReceiver.getCustomParams();
        // The target's scene and just-logged-in flags are passed to the provider before the view
        // model is fetched.
        viewModel = ViewModelProviderEx.of(this).with(targetReceiver.isEnableScene()).with(targetReceiver.isJustLoggedIn())
            .get(UserAuthViewModel.class);
        ActivityLayoutBinding activityLayoutBinding = DataBindingExUtils.setContentView(this,
            R.layout.userauth_activity_layout);
        // Observers and reminder text need both; fillUploadRemindText dereferences viewModel
        // without its own check, relying on this guard.
        if (activityLayoutBinding != null && viewModel != null) {
            activityLayoutBinding.setViewModel(viewModel);
            bindObservers();
            fillUploadRemindText();
        }
    }

    private void fillUploadRemindText() {
        ServiceParams serviceParams = ServiceParamsCache.getInstance().getRaw();
        // A missing cached params object or a missing policy both fall back to a
        // default-constructed policy, so the counts below then come from its defaults.
        AuthReviewDurationPolicy authReviewDurationPolicy = serviceParams == null ? null :
            serviceParams.getAuthReviewDuration();
        if (authReviewDurationPolicy == null) {
            authReviewDurationPolicy = new AuthReviewDurationPolicy();
        }
        String remindText1 = ResourceUtils.getString(R.string.userauth_upload_info_remind1, WORK_START_TIME, WORK_END_TIME);
        // Each count is used twice: it picks the plural form and, converted to a string, fills the
        // placeholder. For example, a working time of 2 selects the form for 2 and prints "2".
        String remindText2 = ResourceUtils.getQuantityString(R.plurals.userauth_upload_info_remind2,
            authReviewDurationPolicy.getWorkingTime(), String.valueOf(authReviewDurationPolicy.getWorkingTime()));

        String remindText3 = ResourceUtils.getQuantityString(R.plurals.userauth_upload_info_remind3,
            authReviewDurationPolicy.getNonWorkingTime(), String.valueOf(authReviewDurationPolicy.getNonWorkingTime()));

        // The three parts are joined by one outer template and published as the detail text.
        String remindText = ResourceUtils.getString(R.string.userauth_upload_info_remind, remindText1, remindText2,
            remindText3);
        viewModel.getDetailText().setValue(remindText);
        // The upload-done event ends the activity with code 7 through handleUnderReviewClick; it
        // is registered here rather than in bindObservers.
        viewModel.getUploadDoneEvent().observe(this, this::onUnderReviewClicked);
    }

    private void jumpUserAuthFragment() {
        Logger2.debug(TAG, "jumpUserAuthFragment");
        // Setting the type before the fragment swap gives the later scan and photo paths a type to
        // use, since both do nothing when it is null.
        viewModel.getCredentialType().setValue(CredentialType.HK_MACAO_CARD);
        ViewUtils2.replaceFragmentForced(getSupportFragmentManager(), R.id.userauth_fl_content,
            UserAuthFragment.class.getName(), true, this);
    }

    private void jumpUnderReview() {
        Logger2.debug(TAG, "jumpUnderReview");
        // 替换成审核中界面
        ViewUtils2.replaceFragmentForced(getSupportFragmentManager(), R.id.userauth_fl_content,
            UserAuthUnderReviewFragment.class.getName(), true, this);
    }

    private void showChooseDialog() {
        Logger2.debug(TAG, "showChooseDialog");
        // The dialog receives the view model; the scan and photo paths start from that view
        // model's cancel and confirm events.
        UploadChooseDialog.launchCardScan(this, viewModel);
    }

    private void jumpToPhoto() {
        Logger2.debug(TAG, "jumpToPhoto");
        // The picker result arrives asynchronously in onImagePicked.
        Launcher.of(this).with(SettingsIntents.pickImageIntent()).launchForResult().addCallback(this::onImagePicked);
    }

    // 跳转进入用户认证扫描页面
    private void jumpToScan() {
        Logger2.debug(TAG, "jumpToScan");
        // With no credential type, no scan starts and nothing is reported.
        Optional.ofNullable(viewModel.getCredentialType().getValue())
                .ifPresent(this::recognizeByScan);
    }

    private void jumpToSuccess() {
        Logger2.debug(TAG, "jumpToSuccess");
        ViewUtils2.replaceFragmentForced(getSupportFragmentManager(), R.id.userauth_fl_content,
            UserAuthUploadSuccessFragment.class.getName(), true, this);
    }

    private void handleSuccessClick() {
        // A missing step index becomes result code 0.
        int resultCode = BoxingUtils.unboxIntOrDefault(viewModel.getStepIndex().getValue(), 0);
        Logger2.debug(TAG, "handleSuccessClick resultCode = " + resultCode);
        AuthResult authResult = new AuthResult();
        authResult.setCode(resultCode);
        authResult.setCertificateType(viewModel.getCredentialType().getValue());
        Launcher.of(this).with(authResult).back();
    }

    private void handleUnderReviewClick() {
        Logger2.debug(TAG, "handleUnderReviewClick");
        AuthResult authResult = new AuthResult();
        // Fixed code 7 whatever the current step, paired with the current credential type, which
        // may be null.
        authResult.setCode(7);
        authResult.setCertificateType(viewModel.getCredentialType().getValue());
        Launcher.of(this).with(authResult).back();
    }

    private void bindObservers() {
        // 处理提示语
        final String tipsText = ResourceUtils.getString(R.string.userauth_content_tips, 1, 2);
        viewModel.getTipsText().setValue(SpanUtils.fromHtmlWithActions(tipsText, null,
            R.color.mini_bar_limit_end_color, false, R.string.h_textFontFamilyMedium));

        // Event routing: done shows the loading fragment, back the scan fragment, next the choose
        // dialog; cancel starts a scan, confirm opens the picker, submit shows success, upload
        // returns the step result, and skip shows under review.
        viewModel.getDoneEvent().observe(this, this::onLoadingObserved);
        viewModel.getBackEvent().observe(this, this::onUserAuthObserved);
        viewModel.getNextEvent().observe(this, this::onUploadObserved);
        viewModel.getCancelEvent().observe(this, this::onScanObserved);
        viewModel.getConfirmEvent().observe(this, this::onPhotoObserved);
        viewModel.getSubmitEvent().observe(this, this::onSuccessObserved);
        viewModel.getUploadEvent().observe(this, this::onConfirmObserved);
        viewModel.getSkipEvent().observe(this, this::onUnderReviewObserved);
        // These five observers only log the current values and drive no UI.
        viewModel.getCredentialType().observe(this, UserAuthActivity::logChooseType);
        viewModel.getValidState().observe(this, UserAuthActivity::logShowCheckPromise);
        viewModel.getNextEnabled().observe(this, UserAuthActivity::logUploadLoading);
        viewModel.getAgreeChecked().observe(this, UserAuthActivity::logCheckPromise);
        viewModel.getLeftCount().observe(this, UserAuthActivity::logButtonColor);
        // A dismiss event shows AgeDissatisfyDialog; a new sample icon id opens the reference
        // sample dialog with that icon.
        viewModel.getDismissEvent().observe(this, this::onHelpObserved);
        viewModel.getSampleIconRes().observe(this, this::showHintDialog);
    }

    private void onHelpObserved(Void helpVoid) {
        new AgeDissatisfyDialog().show2(this);
    }

    private void onLoadingObserved(Void doneVoid) {
        showLoading();
    }

    private void showHintDialog(Integer iconId) {
        // One instance is kept and reused, so repeated events reset the icon on the same dialog
        // object.
        if (hintDialog == null) {
            hintDialog = new ReferenceSampleDialog();
        }
        hintDialog.setIconResId(BoxingUtils.unboxInt(iconId));
        hintDialog.show2(this);
    }

    private void showLoading() {
        Logger2.debug(TAG, "showLoading");
        // Like jumpUserAuthFragment, this fixes the type before the loading fragment is shown.
        viewModel.getCredentialType().setValue(CredentialType.HK_MACAO_CARD);
        ViewUtils2.replaceFragmentForced(getSupportFragmentManager(), R.id.userauth_fl_content,
            UserAuthLoadingFragment.class.getName(), true, this);
    }

    private void onUserAuthObserved(Void backVoid) {
        jumpUserAuthFragment();
    }

    private void onUploadObserved(Void nextVoid) {
        showChooseDialog();
    }

    private void onScanObserved(Void cancelVoid) {
        jumpToScan();
    }

    private void onPhotoObserved(Void confirmVoid) {
        jumpToPhoto();
    }

    private void onSuccessObserved(Void submitVoid) {
        jumpToSuccess();
    }

    private void onConfirmObserved(Void uploadVoid) {
        handleSuccessClick();
    }

    private void onUnderReviewObserved(Void skipVoid) {
        jumpUnderReview();
    }

    private void onUnderReviewClicked(Void skipVoid) {
        handleUnderReviewClick();
    }

    private void recognizeByScan(CredentialType credentialType) {
        // Scanning runs from the live preview through CardCaptureManager; the result reaches
        // handleRecognizeResult through a MainThreadCallback.
        new CardCaptureManager().scanFromPreview(this, credentialType)
        .addCallback(new MainThreadCallback<CredentialInfo>() {
            @Override
            public void onResult(TaskResult<CredentialInfo> result) {
                handleRecognizeResult(result);
            }
        });
    }

    private void handleRecognizeResult(TaskResult<CredentialInfo> result) {
        // Code 0 with a non-null info fills the form. Code 3 is logged as a cancel and changes
        // nothing. Anything else, including 0 with a null info, is treated as a failure.
        int resCode = result.getCode();
        CredentialInfo credentialInfo = CallResults.getResult2(result, null);
        if (resCode == 0 && credentialInfo != null) {
            Logger2.debug(TAG, "capture Image success");
            // A card reported with a back side gets a toast, and the form is left untouched.
            if (credentialInfo.isHasBackSide()) {
                ToastUtils.showLongResToast(R.string.userauth_scan_card_not_support);
                return;
            }
            final String cardNumber = credentialInfo.getCardNumber();
            // The display date is built from the credential type and the value of getAddress().
            // The getPhone() value becomes the number input, and refreshFlag is true only when
            // that value is non-empty.
            final String dateString = CertificateDateUtils.getDisplayDate(credentialInfo.getCredentialType(), credentialInfo.getAddress());
            final String address = credentialInfo.getPhone();
            viewModel.getHintText().setValue(credentialInfo.getName());
            viewModel.getInputText().setValue(cardNumber);
            viewModel.getDateInput().setValue(dateString);
            viewModel.getNumberInput().setValue(address);
            viewModel.getRefreshFlag().setValue(!StringUtils3.isEmpty(address));
            viewModel.getFieldValue().setValue(credentialInfo.getExpiryDate());
            viewModel.getSampleImage().setValue(credentialInfo.getPhoto());
            // The name, card number, display date and phone are concatenated and passed through
            // d.b. The result goes to onTextChanged before the info fragment is shown.
            String foldHash = d.b(credentialInfo.getName() + cardNumber + dateString + credentialInfo.getPhone());
            viewModel.onTextChanged(foldHash);
            jumpToInfo();
        } else if (resCode == 3) {
            Logger2.debug(TAG, "capture Image cancel");
        } else {
            Logger2.debug(TAG, "capture Image failed");
            // Failure sets step index -1, which onBackPressed then returns as the code. It also
            // hides progress and re-enables submit.
            viewModel.getStepIndex().setValue(-1);
            viewModel.getProgressVisible().setValue(false);
            viewModel.getSubmitEnabled().setValue(true);
        }
    }

    private void recognizeCard(Bitmap bitmap, CredentialType credentialType) {
        Logger2.debug(TAG, "credentialType=" + credentialType);
        // Progress is hidden and the picked bitmap is published as the example image before
        // recognition starts; UserAuthFragment observes that image.
        viewModel.getProgressVisible().setValue(false);
        viewModel.getExampleImage().setValue(bitmap);
        new CardCaptureManager().scanBitmap(bitmap, credentialType)
            .addCallback(new MainThreadCallback<CredentialInfo>() {
                @Override
                public void onResult(TaskResult<CredentialInfo> result) {
                    // Whatever the outcome, the error flag raised in onImageSelected is cleared
                    // before the shared handling runs.
                    viewModel.getErrorVisible().setValue(false);
                    handleRecognizeResult(result);
                }
            });
    }

    private void onImageSelected(Uri uri) {
        // A URI that cannot be decoded only re-enables submit; nothing else changes.
        Bitmap bitmap = BitmapUtils.decodeBitmapFromUri(uri);
        if (bitmap == null) {
            viewModel.getSubmitEnabled().setValue(true);
        } else {
            // While recognition runs, submit is disabled and the error flag is raised. With no
            // credential type, recognition is skipped and both flags stay as set.
            viewModel.getSubmitEnabled().setValue(false);
            viewModel.getErrorVisible().setValue(true);
            Optional.ofNullable(viewModel.getCredentialType().getValue())
                .ifPresent(credentialType -> recognizeCard(bitmap, credentialType));
        }
    }

    private void onImagePicked(TaskResult<CodeValue<Intent>> result) {
        // Any step may yield nothing: no task result, no intent in the CodeValue, or an intent
        // without data each end the chain silently.
        Optional.ofNullable(CallResults.getResult2(result, null))
            .map(CodeValue::getValue)
            .flatMap(UserAuthActivity::getIntentUri)
            .ifPresent(this::onImageSelected);
    }

    private void jumpToInfo() {
        Logger2.debug(TAG, "jumpToInfo");
        // Reached only after a successful recognition, once the view model holds the parsed
        // fields.
        ViewUtils2.replaceFragmentForced(getSupportFragmentManager(), R.id.userauth_fl_content,
            UserAuthUploadInfoFragment.class.getName(), true, this);
    }
}
