/*
 * Backs a credential-authentication screen as a view model whose state is held mostly in LiveData
 * fields that a data-bound layout reads through getters and drives through exposed actions. There
 * are four CheckedAction handlers, one per credential kind, and each reacts only when checked: it
 * raises its own selection flag, records the CredentialType, and rebuilds the sample and tips
 * text. For the three kinds other than OTHER_CARD, the sample text carries an arrow image and
 * sampleSpanListener. That callback reads the current credentialType to choose an example drawable
 * and posts it on sampleIconRes. Click wrappers turn taps into Void events such as nextEvent and
 * uploadEvent, while the close and back wrappers stay null until a caller sets them. The
 * constructor registers the four selection flags under the "passType" group, the same key as their
 * @BooleanGroup annotation.
 */
package com.huawei.hiskytone.userauth.viewmodel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;
import com.huawei.hiskytone.constants.CredentialType;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SpanUtils;

public class UserAuthViewModel extends ViewModelEx {

    /**
     * Passed as the two format arguments of the userauth_content_tips string in all four
     * CheckedAction handlers, so changing either changes the tips text for every credential kind.
     */
    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;
    /**
     * Last credential kind recorded by a checked handler; null until one fires. onSampleChanged
     * reads it, and a null value falls through to the passport example image.
     */
    private final AnyThreadMutableLiveData<CredentialType> credentialType = new AnyThreadMutableLiveData<>();
    private final MediatorLiveData<CharSequence> contentText = new MediatorLiveData<>();
    private final AnyThreadMutableLiveData<CharSequence> sampleText = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> inputText = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> hintText = new AnyThreadMutableLiveData<>();
    /**
     * Last argument handed to fromHtmlWithImageAndActions together with the arrow drawable;
     * getSourceTag returns an equal literal rather than reading this field.
     */
    final String source = "src";
    private final AnyThreadMutableLiveData<CharSequence> tipsText = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> progressVisible = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> submitEnabled = new AnyThreadMutableLiveData<>();
    /**
     * Back Event
     */
    private final SingleLiveEvent<Void> backEvent = new SingleLiveEvent<>();
    /**
     * Submit Event
     */
    private final SingleLiveEvent<Void> submitEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> skipEvent = new SingleLiveEvent<>();
    private final AnyThreadMutableLiveData<String> detailText = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> agreeChecked = new AnyThreadMutableLiveData<>();
    /**
     * All four flags carry the group key that bindPassTypes also passes to PreBinderBooleanGroup.
     * passSelected, the flag hkMacaoCheck raises, starts true and the other three start false.
     */
    @BooleanGroup("passType")
    private final BooleanLiveData passSelected = new BooleanLiveData(true);
    @BooleanGroup("passType")
    private final BooleanLiveData passportSelected = new BooleanLiveData(false);
    @BooleanGroup("passType")
    private final BooleanLiveData hkSelected = new BooleanLiveData(false);
    @BooleanGroup("passType")
    private final BooleanLiveData otherSelected = new BooleanLiveData(false);
    private final MediatorLiveData<Boolean> validState = new MediatorLiveData<>();
    private final AnyThreadMutableLiveData<String> numberInput = new AnyThreadMutableLiveData<>();
    private final MediatorLiveData<Integer> numberValue = new MediatorLiveData<>();
    private final AnyThreadMutableLiveData<String> dateInput = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> fieldValue = new AnyThreadMutableLiveData<>();
    /**
     * Built from a method reference, so onSampleChanged reads credentialType and sampleIconRes
     * only when invoked, by which time every field, including sampleIconRes declared further down,
     * is initialised.
     */
    private final ResultCallback10<String> sampleSpanListener = this::onSampleChanged;
    /**
     * Ignores the span text and maps the current credentialType to an example drawable:
     * HK_MACAO_CARD gives img_example_pass, HK_ID_CARD gives img_example_idphoto, OTHER_CARD
     * leaves 0, and any other value, null included, falls to img_example_passport. For example,
     * after passportCheck stores NORMAL_PASSPORT, the first two tests fail and the third passes,
     * so the passport image id is posted.
     */
    private void onSampleChanged(String text) {
        Logger2.debug("UserAuthViewModel", "onChanged11");
        int imageRes = 0;
        CredentialType typeValue = credentialType.getValue();
        if (typeValue == CredentialType.HK_MACAO_CARD) {
            imageRes = R.drawable.img_example_pass;
        } else if (typeValue == CredentialType.HK_ID_CARD) {
            imageRes = R.drawable.img_example_idphoto;
        } else if (typeValue != CredentialType.OTHER_CARD) {
            imageRes = R.drawable.img_example_passport;
        }
        sampleIconRes.setValue(imageRes);
    }

    /**
     * One-shot carrier of the drawable id chosen by onSampleChanged; 0 is posted when the type is
     * OTHER_CARD.
     */
    private final SingleLiveEvent<Integer> sampleIconRes = new SingleLiveEvent<>();
    /**
     * Acts only when checked; unchecking does nothing here. Unlike the other three handlers, it
     * sets sampleText to a plain resource string with no arrow image and no sampleSpanListener, so
     * this text gives no route to onSampleChanged.
     */
    private final CheckedAction otherCheck = (checked, byUser) -> {
        if (checked) {
            otherSelected.setValue(true);
            credentialType.setValue(CredentialType.OTHER_CARD);
            sampleText.setValue(ResourceUtils.getString(R.string.userauth_content_message_new));
            // The tips text is built identically in all four handlers: formatted with VALUE_ONE
            // and VALUE_TWO, styled with the limit colour and the medium font family, and given a
            // null action callback.
            CharSequence tipsContent = SpanUtils.fromHtmlWithActions(
                    ResourceUtils.getString(R.string.userauth_content_tips, VALUE_ONE, VALUE_TWO),
                    null, R.color.mini_bar_limit_end_color, false, R.string.h_textFontFamilyMedium);
            tipsText.setValue(tipsContent);
        }
    };
    /**
     * Checked handler for HK_ID_CARD: raises hkSelected, then stores the type before building the
     * sample span, so the span's callback sees HK_ID_CARD.
     */
    private final CheckedAction hkIdCheck = (checked, byUser) -> {
        if (checked) {
            hkSelected.setValue(true);
            credentialType.setValue(CredentialType.HK_ID_CARD);
            // The sample span wires sampleSpanListener as its action and embeds a fresh arrow
            // drawable from getArrowDrawable, with source as the final argument; passportCheck and
            // hkMacaoCheck build it the same way.
            CharSequence messageContent = SpanUtils.fromHtmlWithImageAndActions(
                    ResourceUtils.getString(R.string.userauth_content_reference_sample),
                    sampleSpanListener, R.color.emui_color_theme, false,
                    R.string.h_textFontFamilyMedium, getArrowDrawable(), source);
            sampleText.setValue(messageContent);
            CharSequence tipsContent = SpanUtils.fromHtmlWithActions(
                    ResourceUtils.getString(R.string.userauth_content_tips, VALUE_ONE, VALUE_TWO),
                    null, R.color.mini_bar_limit_end_color, false, R.string.h_textFontFamilyMedium);
            tipsText.setValue(tipsContent);
        }
    };
    /**
     * Checked handler for HK_MACAO_CARD; the flag it raises is passSelected, the group member that
     * starts true.
     */
    private final CheckedAction hkMacaoCheck = (checked, byUser) -> {
        if (checked) {
            passSelected.setValue(true);
            credentialType.setValue(CredentialType.HK_MACAO_CARD);
            CharSequence sampleContent = SpanUtils.fromHtmlWithImageAndActions(
                    ResourceUtils.getString(R.string.userauth_content_reference_sample),
                    sampleSpanListener, R.color.emui_color_theme, false,
                    R.string.h_textFontFamilyMedium, getArrowDrawable(), source);
            sampleText.setValue(sampleContent);
            CharSequence tipsContent = SpanUtils.fromHtmlWithActions(
                    ResourceUtils.getString(R.string.userauth_content_tips, VALUE_ONE, VALUE_TWO),
                    null, R.color.mini_bar_limit_end_color, false, R.string.h_textFontFamilyMedium);
            tipsText.setValue(tipsContent);
        }
    };
    /**
     * Checked handler for NORMAL_PASSPORT, raising passportSelected. onSampleChanged reaches the
     * passport image for this type through its final else-if branch rather than a direct match.
     */
    private final CheckedAction passportCheck = (checked, byUser) -> {
        if (checked) {
            passportSelected.setValue(true);
            credentialType.setValue(CredentialType.NORMAL_PASSPORT);
            CharSequence sampleContent = SpanUtils.fromHtmlWithImageAndActions(
                    ResourceUtils.getString(R.string.userauth_content_reference_sample),
                    sampleSpanListener, R.color.emui_color_theme, false,
                    R.string.h_textFontFamilyMedium, getArrowDrawable(), source);
            sampleText.setValue(sampleContent);
            CharSequence tipsContent = SpanUtils.fromHtmlWithActions(
                    ResourceUtils.getString(R.string.userauth_content_tips, VALUE_ONE, VALUE_TWO),
                    null, R.color.mini_bar_limit_end_color, false, R.string.h_textFontFamilyMedium);
            tipsText.setValue(tipsContent);
        }
    };
    private final SingleLiveEvent<Void> cancelEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> confirmEvent = new SingleLiveEvent<>();

    private final AnyThreadMutableLiveData<Boolean> nextEnabled = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> cancelEnabled = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> errorVisible = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> retryEnabled = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Integer> imageResId = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> hintLabel = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Integer> countValue = new AnyThreadMutableLiveData<>();
    private final SingleLiveEvent<Void> uploadEvent = new SingleLiveEvent<>();
    /**
     * Each ClickActionWrapper forwards its Void argument to a private handler that only fires a
     * one-shot event; uploadClick ends in uploadEvent.
     */
    private final ClickActionWrapper<Void> uploadClick = new ClickActionWrapper<>(this::onUploadClick);
    private final SingleLiveEvent<Void> uploadDoneEvent = new SingleLiveEvent<>();
    /**
     * Tapping help fires uploadDoneEvent, and onHelpClick is the only place in this class that
     * calls that event.
     */
    private final ClickActionWrapper<Void> helpClick = new ClickActionWrapper<>(this::onHelpClick);
    private final MediatorLiveData<Integer> leftCount = new MediatorLiveData<>();
    private final AnyThreadMutableLiveData<Bitmap> sampleImage = new AnyThreadMutableLiveData<>();

    private final SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();
    private final AnyThreadMutableLiveData<Boolean> lockFlag = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> codeValue = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> tokenValue = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> busyFlag = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> refreshFlag = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> validFlag = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> textValue = new AnyThreadMutableLiveData<>();
    private final MediatorLiveData<Integer> dayCount = new MediatorLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> enabledFlag = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> nameValue = new AnyThreadMutableLiveData<>();
    private final MediatorLiveData<Integer> rightCount = new MediatorLiveData<>();
    /**
     * Drops the byUser flag, so programmatic and user changes both reach agreeChecked.
     */
    private final CheckedAction agreeCheck = (checked, byUser) -> onAgreeChanged(checked);
    private final AnyThreadMutableLiveData<Bitmap> exampleImage = new AnyThreadMutableLiveData<>();

    /**
     * firstClick and secondClick both end in nextEvent, so an observer of nextEvent cannot tell
     * which one was tapped.
     */
    private final ClickActionWrapper<Void> firstClick = new ClickActionWrapper<>(this::onFirstClick);
    private final ClickActionWrapper<Void> secondClick = new ClickActionWrapper<>(this::onSecondClick);
    /**
     * Protected, so subclasses can fire or observe the same event directly.
     */
    protected final SingleLiveEvent<Void> nextEvent = new SingleLiveEvent<>();
    /**
     * closeClick and backClick start null and are filled only by setCloseClick and setBackClick;
     * their getters return null until then.
     */
    private ClickActionWrapper<Void> closeClick;
    private ClickActionWrapper<Void> backClick;
    private final AnyThreadMutableLiveData<Boolean> errorFlag = new AnyThreadMutableLiveData<>();
    private final MediatorLiveData<Integer> pageValue = new MediatorLiveData<>();
    private final AnyThreadMutableLiveData<Integer> stepIndex = new AnyThreadMutableLiveData<>();
    private final SingleLiveEvent<Void> doneEvent = new SingleLiveEvent<>();

    private void onFirstClick(Void e) {
        nextEvent.call();
    }

    private void onSecondClick(Void e) {
        nextEvent.call();
    }

    private void onUploadClick(Void e) {
        uploadEvent.call();
    }

    private void onHelpClick(Void e) {
        uploadDoneEvent.call();
    }

    private void onAgreeChanged(boolean checked) {
        agreeChecked.setValue(checked);
    }

    /**
     * Field initialisers run before this body, so all four selection flags exist when
     * bindPassTypes registers them.
     */
    public UserAuthViewModel() {
        bindPassTypes();
    }

    /**
     * Tags each flag with a field name built from the class-name prefix plus a type suffix, then
     * adds all four, in declaration order, to the "passType" group obtained for this instance.
     */
    private void bindPassTypes() {
        String prefix = "com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel - ";
        passSelected.setField(prefix + "typePass");
        passportSelected.setField(prefix + "typePassport");
        hkSelected.setField(prefix + "typeHK");
        otherSelected.setField(prefix + "typeOther");
        PreBinderBooleanGroup.get("passType", this)
            .add(passSelected)
            .add(passportSelected)
            .add(hkSelected)
            .add(otherSelected);
    }

    /**
     * Returns its own literal rather than the source field; both currently hold "src".
     */
    public String getSourceTag() {
        return "src";
    }

    public AnyThreadMutableLiveData<Boolean> getProgressVisible() {
        return progressVisible;
    }

    public AnyThreadMutableLiveData<Integer> getCountValue() {
        return countValue;
    }

    public AnyThreadMutableLiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public AnyThreadMutableLiveData<Integer> getImageResId() {
        return imageResId;
    }

    public AnyThreadMutableLiveData<Boolean> getErrorVisible() {
        return errorVisible;
    }

    public AnyThreadMutableLiveData<String> getHintLabel() {
        return hintLabel;
    }

    public MediatorLiveData<Boolean> getValidState() {
        return validState;
    }

    public AnyThreadMutableLiveData<Boolean> getCancelEnabled() {
        return cancelEnabled;
    }

    public AnyThreadMutableLiveData<CharSequence> getTipsText() {
        return tipsText;
    }

    public AnyThreadMutableLiveData<Boolean> getNextEnabled() {
        return nextEnabled;
    }

    public AnyThreadMutableLiveData<String> getFieldValue() {
        return fieldValue;
    }

    public AnyThreadMutableLiveData<Boolean> getRetryEnabled() {
        return retryEnabled;
    }

    public SingleLiveEvent<Void> getConfirmEvent() {
        return confirmEvent;
    }

    public SingleLiveEvent<Void> getCancelEvent() {
        return cancelEvent;
    }

    public SingleLiveEvent<Void> getSkipEvent() {
        return skipEvent;
    }

    public SingleLiveEvent<Void> getSubmitEvent() {
        return submitEvent;
    }

    public SingleLiveEvent<Void> getBackEvent() {
        return backEvent;
    }

    public AnyThreadMutableLiveData<String> getNumberInput() {
        return numberInput;
    }

    public MediatorLiveData<Integer> getNumberValue() {
        return numberValue;
    }

    public AnyThreadMutableLiveData<String> getCodeValue() {
        return codeValue;
    }

    public AnyThreadMutableLiveData<Boolean> getLockFlag() {
        return lockFlag;
    }

    public AnyThreadMutableLiveData<Boolean> getRefreshFlag() {
        return refreshFlag;
    }

    public AnyThreadMutableLiveData<Bitmap> getExampleImage() {
        return exampleImage;
    }

    public AnyThreadMutableLiveData<String> getHintText() {
        return hintText;
    }

    /**
     * Replaces any earlier wrapper; getCloseClick hands back this same reference.
     */
    public void setCloseClick(ClickActionWrapper<Void> closeClick) {
        this.closeClick = closeClick;
    }

    public MediatorLiveData<Integer> getRightCount() {
        return rightCount;
    }

    /**
     * Replaces any earlier wrapper; getBackClick hands back this same reference.
     */
    public void setBackClick(ClickActionWrapper<Void> backClick) {
        this.backClick = backClick;
    }

    public AnyThreadMutableLiveData<String> getTextValue() {
        return textValue;
    }

    public AnyThreadMutableLiveData<Boolean> getValidFlag() {
        return validFlag;
    }

    public AnyThreadMutableLiveData<String> getInputText() {
        return inputText;
    }

    public MediatorLiveData<Integer> getDayCount() {
        return dayCount;
    }

    public AnyThreadMutableLiveData<String> getNameValue() {
        return nameValue;
    }

    public AnyThreadMutableLiveData<Boolean> getEnabledFlag() {
        return enabledFlag;
    }

    public CheckedAction getAgreeCheck() {
        return agreeCheck;
    }

    /**
     * Exposes the same listener instance embedded in the sample spans, so invoking it directly
     * also posts an id to sampleIconRes.
     */
    public ResultCallback10<String> getSampleSpanListener() {
        return sampleSpanListener;
    }

    public SingleLiveEvent<Integer> getSampleIconRes() {
        return sampleIconRes;
    }

    public AnyThreadMutableLiveData<CharSequence> getSampleText() {
        return sampleText;
    }

    public ClickActionWrapper<Void> getCloseClick() {
        return closeClick;
    }

    public AnyThreadMutableLiveData<Boolean> getErrorFlag() {
        return errorFlag;
    }

    public AnyThreadMutableLiveData<String> getDetailText() {
        return detailText;
    }

    public SingleLiveEvent<Void> getNextEvent() {
        return nextEvent;
    }

    public SingleLiveEvent<Void> getDoneEvent() {
        return doneEvent;
    }

    public ClickActionWrapper<Void> getUploadClick() {
        return uploadClick;
    }

    public SingleLiveEvent<Void> getUploadEvent() {
        return uploadEvent;
    }

    public MediatorLiveData<CharSequence> getContentText() {
        return contentText;
    }

    public BooleanLiveData getHkSelected() {
        return hkSelected;
    }

    public CheckedAction getHkIdCheck() {
        return hkIdCheck;
    }

    public BooleanLiveData getOtherSelected() {
        return otherSelected;
    }

    public CheckedAction getOtherCheck() {
        return otherCheck;
    }

    public SingleLiveEvent<Void> getDismissEvent() {
        return dismissEvent;
    }

    public void onTextChanged(String s) {
    }

    public BooleanLiveData getPassSelected() {
        return passSelected;
    }

    public AnyThreadMutableLiveData<String> getDateInput() {
        return dateInput;
    }

    public void onExampleImageChanged(@NonNull Bitmap bitmap) {
    }

    public CheckedAction getHkMacaoCheck() {
        return hkMacaoCheck;
    }

    public MediatorLiveData<Integer> getPageValue() {
        return pageValue;
    }

    public BooleanLiveData getPassportSelected() {
        return passportSelected;
    }

    public AnyThreadMutableLiveData<String> getTokenValue() {
        return tokenValue;
    }

    public CheckedAction getPassportCheck() {
        return passportCheck;
    }

    public AnyThreadMutableLiveData<Boolean> getBusyFlag() {
        return busyFlag;
    }

    public ClickActionWrapper<Void> getHelpClick() {
        return helpClick;
    }

    public AnyThreadMutableLiveData<Bitmap> getSampleImage() {
        return sampleImage;
    }

    public SingleLiveEvent<Void> getUploadDoneEvent() {
        return uploadDoneEvent;
    }

    public MediatorLiveData<Integer> getLeftCount() {
        return leftCount;
    }

    public ClickActionWrapper<Void> getFirstClick() {
        return firstClick;
    }

    public AnyThreadMutableLiveData<Boolean> getAgreeChecked() {
        return agreeChecked;
    }

    public ClickActionWrapper<Void> getBackClick() {
        return backClick;
    }

    /**
     * Holds null until a CheckedAction fires with checked true.
     */
    public AnyThreadMutableLiveData<CredentialType> getCredentialType() {
        return credentialType;
    }

    public AnyThreadMutableLiveData<Integer> getStepIndex() {
        return stepIndex;
    }

    /**
     * Loads the arrow icon and sets its bounds with left and top at h_margin_4_dp and right and
     * bottom at sample_icon_size, so the drawn size is the icon size minus the margin on each
     * axis. For example, a 12 px margin and a 48 px icon give bounds (12, 12, 48, 48): a 36 px
     * square inset by 12 px. It is called once per span built in the three image handlers, and it
     * is protected so a subclass can supply a different drawable.
     */
    protected Drawable getArrowDrawable() {
        Drawable drawableArrow = ResourceUtils.getDrawable(R.drawable.ic_example_arrow_right);
        drawableArrow.setBounds(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp),
            ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp),
            ResourceUtils.getDimensionPixelSize(R.dimen.sample_icon_size),
            ResourceUtils.getDimensionPixelSize(R.dimen.sample_icon_size));
        return drawableArrow;
    }

    /**
     * Shares nextEvent with firstClick through onSecondClick.
     */
    public ClickActionWrapper<Void> getSecondClick() {
        return secondClick;
    }
}
