/*
 * Shows the credential fields held in the activity's UserAuthViewModel and lets the user correct
 * them. onCreateView inflates the data-binding layout and, only when an activity is attached, gets
 * the view model, stores it and binds it; otherwise the fragment returns no view. onViewCreated
 * validates every field once in its original state, then wires the sample image and the click
 * handlers. Each edit dialog or the date picker writes back into a view model LiveData and then
 * re-runs checkAllFields. Every check sets a divider drawable, a tip flag and, for empty input, a
 * tip text, which the layout reads through binding.
 */
package com.huawei.hiskytone.userauth.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.constants.CredentialType;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.service.userauth.databinding.UserauthUploadInfoFragmentLayoutBinding;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hiskytone.view.SkytoneNestedScrollView;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.CertificateDateUtils;
import com.huawei.hms.network.networkkit.api.CalendarDatePickerDialog;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.uikit.hwdatepicker.widget.HwDatePicker;
import com.huawei.uikit.hwdatepicker.widget.HwDatePickerDialog;
import java.time.LocalDate;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 实名制页面的信息展示
 */
public class UserAuthUploadInfoFragment extends BaseFragment {
    private static final String TAG = "UserAuthUploadInfoFragment";

    /**
     * Set in bindViewModel during onCreateView and read by every later callback; it stays null
     * when no activity was attached, and onViewCreated then logs and wires nothing.
     */
    private UserAuthViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Null is returned when inflation yields no binding or no activity is attached, because
        // the Optional chain stops at the first empty step.
        return Optional.ofNullable((UserauthUploadInfoFragmentLayoutBinding) DataBindingExUtils.inflate(this, inflater,
                R.layout.userauth_upload_info_fragment_layout, container, false))
                .flatMap(this::bindRoot).orElse(null);
    }

    /**
     * Empty when getActivity() is null, so no view model is requested for a detached fragment.
     */
    private Optional<View> bindRoot(UserauthUploadInfoFragmentLayoutBinding dataBinding) {
        return Optional.ofNullable(getActivity())
                .map(this::createViewModel)
                .map(viewModelInst -> bindViewModel(dataBinding, viewModelInst));
    }

    private UserAuthViewModel createViewModel(FragmentActivity activity) {
        return ViewModelProviderEx.of(getActivity()).get(UserAuthViewModel.class);
    }

    /**
     * The instance is stored before binding, so field checks and dialogs work on the same object
     * the layout observes.
     */
    private View bindViewModel(UserauthUploadInfoFragmentLayoutBinding dataBinding, UserAuthViewModel viewModelInst) {
        viewModel = viewModelInst;
        dataBinding.setViewModel(viewModelInst);
        return dataBinding.getRoot();
    }

    @CallSuper
    @MainThread
    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the scroll to the view's message queue, after layout work already queued,
        // so fullScroll reaches the bottom of the laid-out content each time the fragment resumes.
        SkytoneNestedScrollView scrollView = ViewUtils2.findViewOfType(getView(),
                R.id.userauth_scroll_view, SkytoneNestedScrollView.class);
        if (scrollView != null) {
            scrollView.post(() -> scrollDown(scrollView));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        // Both guards are needed: every later step reads viewModel, and the birthday picker uses
        // the activity as its context.
        if (viewModel == null || activity == null) {
            Logger2.error(TAG, "viewModel or activity is null");
            return;
        }
        // With isOrigin true, nothing has been edited yet, so only empty fields are flagged.
        checkAllFields(true);
        // The image follows the view model's sample bitmap for as long as the activity's lifecycle
        // allows; the observer is skipped if the layout has no such view.
        Optional.ofNullable(ViewUtils2.findViewOfType(view,
                R.id.userauth_parse_image, RoundCornerImageView.class))
                .ifPresent(image -> observeParseImage(activity, image));
        ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(view, R.id.userauth_info_name_cn,
                View.class), this::onChineseNameClick);
        ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(view, R.id.userauth_info_name_en,
                View.class), this::onEnglishNameClick);
        ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(view, R.id.userauth_info_license_id,
                View.class), this::onLicenseIdClick);
        // The activity captured here is the one checked non-null above, and it is reused each time
        // the picker opens.
        ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(view, R.id.userauth_info_birth_day,
                View.class), viewV -> onBirthDayClick(activity, viewV));
    }

    private static void scrollDown(SkytoneNestedScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void observeParseImage(FragmentActivity activity, RoundCornerImageView image) {
        viewModel.getSampleImage().observe(activity, image::setImageBitmap);
    }

    /**
     * Checks the four rows in a fixed order, pairing each input LiveData with its own icon, flag
     * and tip LiveData. Only the first row passes isOtherCard true, so it alone may stay empty
     * without an error when the credential type is OTHER_CARD.
     */
    private void checkAllFields(boolean isOrigin) {
        // CHECKSTYLE:OFF
        checkField(viewModel.getHintText().getValue(), viewModel.getRightCount(),
                viewModel.getValidFlag(), viewModel.getTextValue(), true, isOrigin);
        checkField(viewModel.getInputText().getValue(), viewModel.getDayCount(),
                viewModel.getEnabledFlag(), viewModel.getNameValue(), false, isOrigin);
        checkField(viewModel.getNumberInput().getValue(), viewModel.getNumberValue(),
                viewModel.getLockFlag(), viewModel.getCodeValue(), false, isOrigin);
        checkField(viewModel.getDateInput().getValue(), viewModel.getPageValue(),
                viewModel.getBusyFlag(), viewModel.getTokenValue(), false, isOrigin);
        // CHECKSTYLE:ON
    }

    /**
     * Sets the visual state of one row. Example: empty input with a credential type other than
     * OTHER_CARD sets the error divider, the empty-field tip text and flag true. Empty input on
     * the OTHER_CARD first row sets the gray divider and flag false and leaves the tip text as it
     * was. Any non-empty input ends with the gray divider and flag false; when isOrigin is true a
     * warning is also logged.
     */
    private void checkField(String inputContent, MediatorLiveData<Integer> iconValue,
                            AnyThreadMutableLiveData<Boolean> tipFlagValue,
                            AnyThreadMutableLiveData<String> tipContentValue, boolean isOtherCard,
                            boolean isOrigin) {
        Logger2.debug(TAG, "check:" + inputContent);
        // Both conditions must hold, so rows that pass isOtherCard false are always flagged when
        // empty, whatever the credential type.
        final boolean isOther = (viewModel.getCredentialType().getValue() == CredentialType.OTHER_CARD)
                && isOtherCard;
        if (StringUtils3.isEmpty(inputContent)) {
            if (!isOther) {
                iconValue.setValue(R.drawable.hwdivider_horizontal_error_emui);
                tipContentValue
                        .setValue(ResourceUtils.getString(R.string.userauth_upload_info_empty_tip));
                tipFlagValue.setValue(true);
            } else {
                iconValue.setValue(R.drawable.hwdivider_horizontal_gray_emui);
                tipFlagValue.setValue(false);
            }
            // Returning here keeps empty input out of the non-empty branches below.
            return;
        }
        if (isOrigin) {
            Logger2.warn(TAG, "check isOriginContent.");
            iconValue.setValue(R.drawable.hwdivider_horizontal_gray_emui);
            tipFlagValue.setValue(false);
            return;
        }
        iconValue.setValue(R.drawable.hwdivider_horizontal_gray_emui);
        tipFlagValue.setValue(false);
    }

    /**
     * Opens the edit dialog prefilled from getHintText(); confirming writes the edited text back
     * into that same LiveData.
     */
    private void onChineseNameClick(View view) {
        // CHECKSTYLE:OFF
        // Secure Module: Data are from local resource
        showInfoChangeDialog(ResourceUtils.getString(
                R.string.userauth_upload_travel_certificates_confirm_chinese_name),
                viewModel.getHintText());
        // CHECKSTYLE:ON
    }

    /**
     * Opens the edit dialog prefilled from getInputText(); confirming writes the edited text back
     * into it.
     */
    private void onEnglishNameClick(View view) {
        // CHECKSTYLE:OFF
        // Secure Module: Data are from local resource
        showInfoChangeDialog(ResourceUtils.getString(
                R.string.userauth_upload_travel_certificates_confirm_english_name),
                viewModel.getInputText());
        // CHECKSTYLE:ON
    }

    private void onLicenseIdClick(View view) {
        // CHECKSTYLE:OFF
        // Secure Module: Data are from local resource
        if (SafeUnbox.unbox(viewModel.getRefreshFlag().getValue())) {
            ToastUtils.showShortResToast(R.string.userauth_id_not_support_modify);
            return;
        }
        showInfoChangeDialog(ResourceUtils.getString(
                R.string.userauth_upload_travel_certificates_confirm_number),
                viewModel.getNumberInput());
        // CHECKSTYLE:ON
    }

    private void onBirthDayClick(FragmentActivity activity, View view) {
        showBirthDatePicker(activity);
    }

    /**
     * The picker starts from the current date text, converted by CertificateDateUtils.toCalendar.
     * Confirming writes the formatted date back and rechecks all fields with isOrigin false.
     * Cancelling changes nothing.
     */
    private void showBirthDatePicker(FragmentActivity activity) {
        final HwDatePickerDialog.OnButtonClickCallback dialogListener = new HwDatePickerDialog
                .OnButtonClickCallback() {
            @Override
            public void onPositiveButtonClick(HwDatePicker datePicker) {

                // The picker's month is shifted by one into LocalDate's 1 to 12 range; for
                // example, year 1990, picker month 0 and day 15 become 1990-01-15.
                final LocalDate birthData = LocalDate.of(datePicker.getYear(),
                    (datePicker.getMonth() + 1), datePicker.getDayOfMonth());
                viewModel.getDateInput().setValue(CertificateDateUtils.formatDate(birthData));
                checkAllFields(false);
            }

            @Override
            public void onNegativeButtonClick(HwDatePicker datePicker) {
            }
        };
        final HwDatePickerDialog dialog = new CalendarDatePickerDialog(activity,
                R.style.EmuiDatePickerDialogStyle, dialogListener,
            CertificateDateUtils.toCalendar(viewModel.getDateInput().getValue()));
        dialog.setTitleStyle(true, ResourceUtils
                .getString(R.string.userauth_upload_travel_certificates_confirm_birth_date));
        // The lunar switch is turned off and western mode is set before showing.
        dialog.setLunarSwitch(false);
        dialog.setWestern(true);
        dialog.show();
    }

    /**
     * Builds a two-button dialog whose EditText starts with the field's current value. Cancel only
     * logs and dismisses. Confirm copies the edited text into the LiveData, even when it is
     * unchanged or empty, and rechecks all fields with isOrigin false, so a field that was emptied
     * is flagged at once.
     */
    private void showInfoChangeDialog(@NonNull String dialogTitle,
                                      @NonNull AnyThreadMutableLiveData<String> value) {
        Logger2.debug(TAG, "showInfoChangeDialog title = " + dialogTitle + " , value="
                + value.getValue());
        final SimpleDialog2 dialog2 = new SimpleDialog2();
        dialog2.setMessage(dialogTitle);
        final View contentView = ViewUtils2.inflateView(R.layout.userauth_confirm_info_dialog_layout);
        dialog2.setContentView(contentView);
        final EditText messageEdit = ViewUtils2.findViewOfType(contentView, R.id.dialog_message,
                EditText.class);
        ViewUtils2.setTextSequence(messageEdit, value.getValue());
        dialog2.setNegativeText(ResourceUtils.getString(R.string.dialog_cancel));
        dialog2.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "click NegativeButton");
                return super.shouldDismiss();
            }
        });
        dialog2.setPositiveText(ResourceUtils.getString(R.string.common_sure));
        dialog2.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "click PositiveButton");
                // The write must come before checkAllFields, because the checks read the LiveData
                // values and not the EditText.
                value.setValue(ViewUtils2.getEditTextString(messageEdit));
                checkAllFields(false);
                return super.shouldDismiss();
            }
        });
        // Shown on whatever activity the fragment has when the click occurs.
        dialog2.show2(getActivity());
    }

}
