/*
 * Drives the identity verification screen for one account, from the login check through to the
 * server's identity result. The constructor reads the login and auth state under a 120 second
 * timeout, and onLoginInfoLoaded then leaves the screen or skips to step 7. LiveData sources keep
 * the screen in sync: the credential type drives the title, hint and valid state, and the
 * next-enabled, valid-state and agree-checked values set the upload button colour held in
 * getLeftCount. An upload click runs a chain of checks, then onExampleImageChanged compresses the
 * bitmap on GlobalExecutor, and checkIdentity sends the inputs and maps the result to a step index
 * and an event. onCleared recycles both bitmaps.
 */
package com.huawei.hiskytone.userauth.viewmodel;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.api.service.IdentityCheckResult;
import com.huawei.hiskytone.constants.CredentialType;
import com.huawei.hiskytone.model.http.skytone.request.SkytoneRequest;
import com.huawei.hiskytone.model.userauth.AuthResult;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BitmapUtils;
import com.huawei.hms.network.networkkit.api.IdentityChecker;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.CertificateDateUtils;
import com.huawei.secure.android.common.encrypt.hash.d;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.UserAuthState;

/**
 * 实名认证
 *
 */
@ViewModel(api = UserAuthViewModel.class)
@HiSkyToneFlavor(region = Region.CHINA)
public class UserAuthViewModelImpl extends UserAuthViewModel {
    private static final String TAG = "UserAuthViewModelImpl";

    /**
     * 120 * 1000 = 120000 ms, two minutes, passed to timeout() when the auth state is loaded in
     * initUserInfo.
     */
    private static final int TIMEOUT_MS = 120 * 1000;
    /**
     * Only affects onLoginInfoLoaded, where it adds a toast when the loaded state is null or 2.
     */
    private final boolean remindAuth;

    /**
     * Holds the latest value from onTextChanged; the two hash-mismatch checks compare against it.
     */
    private String imagePath = "";

    /**
     * The order matters: onCreate is registered before the load starts, and the credential-type
     * sources are bound before refreshCredentialType re-emits the value, so the title and valid
     * state are computed from it.
     */
    public UserAuthViewModelImpl(boolean isOpenSkytone, boolean remindAuth) {
        this.remindAuth = remindAuth;
        onCreate(this::refreshCredentialType);
        initUserInfo();
        bindTitleSource();
        getSampleText().setValue(SpanUtils.fromHtmlWithImageAndActions(ResourceUtils.getString(
                R.string.userauth_content_reference_sample), getSampleSpanListener(),
                R.color.emui_color_theme, false, R.string.h_textFontFamilyMedium, getArrowDrawable(), "src"));
        updateSuccessTexts(isOpenSkytone);
        getValidState().addSource(getCredentialType(), this::updatePhotoRequired);
        getAgreeChecked().setValue(true);
        initButtonState();
        bindUploadAction();
        bindNextAction();
        // Kept in a local so the same listener object reaches unregisterHandler on destroy; a
        // second this::onNetworkStateEvent would be a different object and would not match the
        // registered one.
        EventDispatcher.EventListener eventListener = this::onNetworkStateEvent;
        EventDispatcher.getInstance().registerHandler(0, eventListener);
        onDestroy(() -> unregisterNetworkListener(eventListener));
    }

    private static void unregisterNetworkListener(EventDispatcher.EventListener eventListener) {
        EventDispatcher.getInstance().unregisterHandler(0, eventListener);
    }

    /**
     * If the user is not logged in, it shows a toast, returns an AuthResult with code 1 and goes
     * back. A failed or timed-out load gives null from getOrDefault and is handled like state 2
     * (back event, plus a toast if remindAuth). State 1 moves to step 7 and skips. Any other state
     * just goes back.
     */
    private void onLoginInfoLoaded(AsyncTasks.TaskResult<UserAuthState> result) {
        if (!Hive.INST.route(HmsService.class).isLogin()) {
            ToastUtils.showShortResToast(R.string.not_login_account);
            AuthResult authResult = new AuthResult();
            authResult.setCode(1);
            launcher().with(authResult).back();
            return;
        }
        final UserAuthState authState = CallResults.getOrDefault(result, null);
        if (authState == null || authState.getAuthState() == 2) {
            getBackEvent().call();
            if (remindAuth) {
                ToastUtils.showShortResToast(R.string.userauth_login_succeed_remaind_auth);
            }
        } else if (authState.getAuthState() == 1) {
            getStepIndex().setValue(7);
            getSkipEvent().call();
        } else {
            getBackEvent().call();
        }
    }

    /**
     * Any type not listed, null included, falls through to the passport title. Only the passport
     * case sets a hint; every other type resets the hint label to "".
     */
    private void updateTitleByCredential(CredentialType credentialType) {
        String title;
        String hint = "";
        if (credentialType == CredentialType.HK_MACAO_CARD) {
            title = ResourceUtils.getString(R.string.userauth_content_title_HK_and_Macao_with_color);
        } else if (credentialType == CredentialType.HK_ID_CARD) {
            title = ResourceUtils.getString(R.string.userauth_content_title_hk_certificate_with_color);
        } else if (credentialType == CredentialType.OTHER_CARD) {
            title = ResourceUtils.getString(R.string.userauth_content_title_travel_certificate_with_color);
        } else {
            title = ResourceUtils.getString(R.string.userauth_content_title_passport_with_color);
            hint = ResourceUtils.getString(R.string.userauth_input_passport_real_info_tip);
        }
        getContentText().setValue(SpanUtils.fromHtmlWithActions(title, null, R.color.mini_bar_limit_end_color, false,
                R.string.h_textFontFamilyMedium));
        getHintLabel().setValue(hint);
    }

    /**
     * Losing the network calls setUploading(true), which also turns off next and cancel; regaining
     * it only clears the retry flag.
     */
    private void onNetworkStateEvent(int event, Bundle bundle) {
        setUploading(!NetworkUtils2.isNetworkConnected());
    }

    private void onUploadEnabledChanged(Boolean aBoolean) {
        updateUploadButtonState();
    }

    private void onPromiseChanged(Boolean checked) {
        updateUploadButtonByPromise();
    }

    /**
     * Each text change stores the text and raises the error flag, whatever the text is.
     */
    @Override
    public void onTextChanged(@NonNull String imagePath) {
        this.imagePath = imagePath;
        getErrorFlag().setValue(true);
    }

    private void onNextClick(Void unused) {
        nextEvent.call();
    }

    /**
     * Receives the next-enabled value. When it unboxes to false, the colour is recomputed from the
     * valid state and the promise; when it is true, the button turns grey.
     */
    private void onUploadingChanged(Boolean isUploading) {
        if (!BoxingUtils.unboxBoolean(BoxingUtils.unboxBoolean(isUploading))) {
            updateUploadButtonState();
        } else {
            getLeftCount().setValue(R.color.button_text_uneble_color);
        }
    }

    /**
     * The checks run in this order and each one stops the upload: promise not accepted while the
     * valid state is true, not logged in, no network (which also sets the retry state), no sample
     * bitmap, empty or flagged input, then the adult check. Only input that passes all of them
     * reaches onExampleImageChanged.
     */
    private void onUploadClick2(Void unused) {
        if (BoxingUtils.unboxBoolean(getValidState().getValue()) && !BoxingUtils.unboxBoolean(getAgreeChecked().getValue())) {
            ToastUtils.showShortResToast(R.string.userauth_upload_check_promise_tip);
            return;
        }
        if (!Hive.INST.route(HmsService.class).isLogin()) {
            ToastUtils.showShortResToast(R.string.not_login_account);
            return;
        }
        if (!NetworkUtils2.isNetworkConnected()) {
            setUploading(true);
            return;
        } else {
            setUploading(false);
        }
        Bitmap bitmap = getSampleImage().getValue();
        if (bitmap == null) {
            Logger2.error(TAG, "upload bitmap is null");
            return;
        }
        if (hasEmptyInput() || hasUploadError()) {
            ToastUtils.showShortResToast(R.string.userauth_upload_info_error_tip);
            return;
        }
        if (CertificateDateUtils.isAdult(getDateInput().getValue())) {
            getDismissEvent().call();
            return;
        }
        Optional.ofNullable(this.imagePath).map(this::isInfoHashMismatch).orElse(false);
        onExampleImageChanged(bitmap);
    }

    /**
     * Joins hint, input, date and number in that fixed order, and returns true when hash differs
     * from d.b of the result. Null LiveData values join as the text "null".
     */
    private Boolean isInfoHashMismatch(String hash) {
        final String userInputInfo = getHintText().getValue() + getInputText().getValue() + getDateInput()
                .getValue() + getNumberInput().getValue();
        return !hash.equals(d.b(userInputInfo));
    }

    /**
     * The done event fires before the load starts. The result goes to onLoginInfoLoaded even on
     * timeout or failure.
     */
    private void initUserInfo() {
        getDoneEvent().call();
        UserAuthStateMemoryCache.getInstance().loadForce().timeout(TIMEOUT_MS).onComplete(this::onLoginInfoLoaded);
    }

    /**
     * Cancel is turned off and next on while compression runs. The next-enabled change also
     * reaches onUploadingChanged, which greys the button.
     */
    @Override
    public void onExampleImageChanged(@NonNull Bitmap bitmap) {
        getCancelEnabled().setValue(false);
        getNextEnabled().setValue(true);
        AsyncTasks.submit(() -> encodeBitmap(bitmap), GlobalExecutor.getInstance())
                .onComplete(this::checkIdentity);
    }

    /**
     * Runs on GlobalExecutor. A thrown exception gives a failed TaskResult, which checkIdentity
     * reads as null and treats like an empty file.
     */
    private static String encodeBitmap(Bitmap bitmap) throws Exception {
        return BitmapUtils.compressImage(bitmap, ApplicationContextHolder.getContext());
    }

    /**
     * An empty compressed file resets the screen to step -1 and re-enables cancel. Otherwise it
     * builds the request from the current inputs and calls the checker synchronously in the
     * completion callback.
     */
    private void checkIdentity(AsyncTasks.TaskResult<String> result) {
        final String fileString = CallResults.getOrDefault(result, null);
        if (StringUtils3.isEmpty(fileString)) {
            Logger2.error(TAG, "upload file is null");
            getNextEnabled().setValue(false);
            getStepIndex().setValue(-1);
            getCancelEnabled().setValue(true);
            return;
        }

        // True when the current inputs no longer match the stored imagePath. It is false only when
        // imagePath is null and there is nothing to compare.
        boolean hashDifferent = Optional.ofNullable(this.imagePath).map(this::isSubmittedHashMismatch)
                .orElse(false);

        // The generic request fields carry the upload (see UpLoadFileReq): userId the file,
        // packageName the Chinese name, deviceId the English name, useCache the changed flag,
        // language the birth date, signature the expiry date, appVersion the licence number.
        SkytoneRequest request = SkytoneRequest.builder()
                .setUserId(fileString)
                .setPackageName(getHintText().getValue())
                .setDeviceId(getInputText().getValue())
                .setUseCache(hashDifferent)
                .setLanguage(getDateInput().getValue())
                .setSignature(getFieldValue().getValue())
                .setAppVersion(getNumberInput().getValue())
                .setCredentialType(getCredentialType().getValue())
                .build();

        // checkIdentity is called straight from the completion callback. Next is disabled only
        // after it returns.
        final IdentityCheckResult identityResult = IdentityChecker.checkIdentity(request);
        Logger2.debug(TAG, "checkIdentity result = " + identityResult);

        // Next is turned off for every outcome. SUCCESS and HAS_AUTH go to step 0 and submit.
        // UNDER_REVIEW goes to step 7 and skips, as auth state 1 does in onLoginInfoLoaded. Any
        // other result returns to step -1 with cancel enabled.
        getNextEnabled().setValue(false);
        if (identityResult == IdentityCheckResult.SUCCESS || identityResult == IdentityCheckResult.HAS_AUTH) {
            getStepIndex().setValue(0);
            getSubmitEvent().call();
        } else if (identityResult == IdentityCheckResult.UNDER_REVIEW) {
            getStepIndex().setValue(7);
            getSkipEvent().call();
        } else {
            getStepIndex().setValue(-1);
            getCancelEnabled().setValue(true);
        }
    }

    private Boolean isSubmittedHashMismatch(String hash) {
        final String userInputInfo = getHintText().getValue() + getInputText().getValue() + getDateInput()
                .getValue() + getNumberInput().getValue();
        return !hash.equals(d.b(userInputInfo));
    }

    /**
     * Setting the same value again notifies the observers, so the title and valid state are
     * recomputed on create.
     */
    private void refreshCredentialType() {
        getCredentialType().setValue(getCredentialType().getValue());
    }

    private void updatePhotoRequired(CredentialType credentialType) {
        // HK_ID_CARD gives false; every other type, null included, gives true.
        getValidState().setValue(credentialType != CredentialType.HK_ID_CARD);
    }

    /**
     * Theme colour when the promise box is checked, grey otherwise.
     */
    private void updateUploadButtonByPromise() {
        if (BoxingUtils.unboxBoolean(getAgreeChecked().getValue())) {
            getLeftCount().setValue(R.color.emui_color_theme);
        } else {
            getLeftCount().setValue(R.color.button_text_uneble_color);
        }
    }

    /**
     * When the valid state is false the promise is ignored and the theme colour is used, matching
     * onUploadClick2, which asks for the promise only when the valid state is true.
     */
    private void updateUploadButtonState() {
        if (BoxingUtils.unboxBoolean(getValidState().getValue())) {
            updateUploadButtonByPromise();
        } else {
            getLeftCount().setValue(R.color.emui_color_theme);
        }
    }

    /**
     * Example: with OTHER_CARD, a blank hint and the other three fields filled in, this returns
     * false and the upload goes on.
     */
    private boolean hasEmptyInput() {
        // The hint field may be empty only for OTHER_CARD. The other three fields count as empty
        // when StringUtils3.isEmptyOrBlank is true for them, with its flag set to true.
        return (StringUtils3.isEmptyOrBlank(getHintText().getValue(), true)
                && getCredentialType().getValue() != CredentialType.OTHER_CARD)
                || StringUtils3.isEmptyOrBlank(getInputText().getValue(), true)
                || StringUtils3.isEmptyOrBlank(getDateInput().getValue(), true)
                || StringUtils3.isEmptyOrBlank(getNumberInput().getValue(), true);
    }

    /**
     * A null flag counts as false, so an error is reported only when at least one of the four
     * flags is set to true.
     */
    private boolean hasUploadError() {
        return BoxingUtils.unboxBooleanOrDefault(getValidFlag().getValue(), false)
                || BoxingUtils.unboxBooleanOrDefault(getEnabledFlag().getValue(), false)
                || BoxingUtils.unboxBooleanOrDefault(getLockFlag().getValue(), false)
                || BoxingUtils.unboxBooleanOrDefault(getBusyFlag().getValue(), false);
    }

    /**
     * The upload handler is bound to the back click and the next handler to the close click.
     */
    private void bindUploadAction() {
        setBackClick(new ClickActionWrapper<>(this::onUploadClick2));
    }

    private void bindNextAction() {
        setCloseClick(new ClickActionWrapper<>(this::onNextClick));
    }

    private void bindTitleSource() {
        getContentText().addSource(getCredentialType(), this::updateTitleByCredential);
    }

    /**
     * Picks the button text and success text resources from isOpenSkytone.
     */
    private void updateSuccessTexts(boolean isOpenSkytone) {
        if (isOpenSkytone) {
            getCountValue().setValue(R.string.userauth_upload_success_btn);
            getImageResId().setValue(R.string.userauth_upload_travel_certificates_success);
        } else {
            getCountValue().setValue(R.string.finish);
            getImageResId().setValue(R.string.userauth_content_upload_success);
        }
    }

    /**
     * Passing false clears only the retry flag. Next and cancel stay as they were until another
     * step changes them.
     */
    private void setUploading(boolean isUploading) {
        getRetryEnabled().setValue(isUploading);
        if (isUploading) {
            getNextEnabled().setValue(false);
            getCancelEnabled().setValue(false);
        }
    }

    /**
     * Starts with the theme colour. Later changes to next-enabled, valid state or agree-checked
     * recompute it.
     */
    private void initButtonState() {
        getLeftCount().setValue(R.color.emui_color_theme);
        getLeftCount().addSource(getNextEnabled(), this::onUploadingChanged);
        getLeftCount().addSource(getValidState(), this::onUploadEnabledChanged);
        getLeftCount().addSource(getAgreeChecked(), this::onPromiseChanged);
    }

    private void releaseBitmap(AnyThreadMutableLiveData<Bitmap> bitmapLiveData) {
        Optional.ofNullable(bitmapLiveData.getValue())
                .ifPresent(bitmap -> recycleBitmap(bitmapLiveData, bitmap));
    }

    /**
     * Recycles the bitmap once, then clears the LiveData so later readers get null and no recycled
     * bitmap.
     */
    private static void recycleBitmap(AnyThreadMutableLiveData<Bitmap> bitmapLiveData,
                                      @NonNull Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmapLiveData.setValue(null);
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Both the example and sample bitmaps are freed after the parent clean-up.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        releaseBitmap(getExampleImage());
        releaseBitmap(this.getSampleImage());
    }

    public boolean isRemindAuth() {
        return remindAuth;
    }

}
