/*
 * Converts between a local and a base amount in two edit fields, using the rate from the view
 * model shared with ExchangeRateActivity. Each field has its own AmountTextWatcher, attached only
 * while that field has focus. Typing formats the field and writes the converted amount into the
 * other field; losing focus detaches the watcher and refills an empty field with 100. Focus
 * changes also update the view model's editing flags, and the local flag drives the soft keyboard.
 * Both fields are registered for the activity's context menus while the view exists.
 */
package com.huawei.hiskytone.ui.exchangerate.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.ExchangeRateFragmentBinding;
import com.huawei.hiskytone.ui.exchangerate.viewmodel.ExchangeRateViewModel;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.DataRepository;
import com.huawei.skytone.framework.utils.InputMethodUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.widget.emui.LastInputEditText;

import java.util.Optional;

/**
 * 汇率首页的视图实现
 */
public class ExchangeRateFragment extends BaseFragment {
    private static final String TAG = "ExchangeRateFragment";

    private LastInputEditText localAmountEditText;
    private LastInputEditText baseAmountEditText;

    private ExchangeRateViewModel viewModel;

    /**
     * Shared by both watchers: it holds the last trimmed text seen and is used to skip repeated
     * notifications, including the one caused by a watcher's own setText.
     */
    private String lastInputText = "";

    /**
     * Set up a view here.
     *
     * @param view View.
     */
    private void setupViews(@NonNull View view) {
        localAmountEditText = ViewUtils2.findViewOfType(view, R.id.et_local_amount, LastInputEditText.class);
        baseAmountEditText = ViewUtils2.findViewOfType(view, R.id.et_base_amount, LastInputEditText.class);
        // Registering with the activity sends long-presses on these fields through
        // ExchangeRateActivity.onCreateContextMenu, which records that a menu is open.
        Optional.ofNullable(getActivity()).ifPresent(this::registerContextMenus);

        // The local watcher converts forward and the base watcher backward, and each writes into
        // the opposite field.
        AmountTextWatcher localWatcher = new AmountTextWatcher(localAmountEditText, baseAmountEditText, true);
        AmountTextWatcher baseWatcher = new AmountTextWatcher(baseAmountEditText, localAmountEditText, false);

        // Watchers are attached on focus gain rather than here, so text that code sets into an
        // unfocused field does not convert back into the other field.
        localAmountEditText.setOnFocusChangeListener((v, hasFocus) ->
            onLocalFocusChanged(localWatcher, v, hasFocus));
        baseAmountEditText.setOnFocusChangeListener((v, hasFocus) ->
            onBaseFocusChanged(baseWatcher, v, hasFocus));
        // Observed per view lifecycle, so the keyboard handling stops when the view is destroyed.
        viewModel.getLocalEditing().observe(getViewLifecycleOwner(), this::onAmountStateChanged);
        View vLocalAmount = ViewUtils2.findViewOfType(view, R.id.ll_local_amount, View.class);
        vLocalAmount.setOnClickListener(this::focusLocalAmount);

        View vBaseAmount = ViewUtils2.findViewOfType(view, R.id.ll_base_amount, View.class);
        vBaseAmount.setOnClickListener(this::focusBaseAmount);
    }

    private void registerContextMenus(FragmentActivity activity) {
        Optional.ofNullable(localAmountEditText).ifPresent(activity::registerForContextMenu);
        Optional.ofNullable(baseAmountEditText).ifPresent(activity::registerForContextMenu);
    }

    /**
     * AmountTextWatcher.
     * 监听 editText 输入变化
     */
    public class AmountTextWatcher implements TextWatcher {
        private final EditText sourceEditText;
        private final EditText targetEditText;
        /**
         * True when the source is the local field; passed to formatPrice to choose the conversion
         * direction.
         */
        private final boolean forward;

        public AmountTextWatcher(EditText sourceEditText, EditText targetEditText, boolean forward) {
            this.sourceEditText = sourceEditText;
            this.targetEditText = targetEditText;
            this.forward = forward;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String sourceText = s.toString().trim();
            // 内容未变化则不做处理
            if (TextUtils.equals(lastInputText, sourceText)) {
                return;
            }
            // Updated before the setText calls below, because rewriting the source field calls
            // this method again and the check above must then see the new value.
            lastInputText = sourceText;
            // 格式化输入内容（最多 13 位，2 位小数）
            String formatInput = DataRepository.get().formatTraffic(sourceText, 13, 2);
            // Clearing the field shows 0.00 in the other field; the source field then gets
            // whatever formatTraffic returns for the empty text.
            if (TextUtils.isEmpty(sourceText) || TextUtils.equals("", sourceText)) {
                targetEditText.setText("0.00");
            } else {
                // 根据输入内容，获取对应汇率计算数据并显示
                String text = DataRepository.get().formatPrice(sourceText,
                    BoxingUtils.unboxDouble(viewModel.getRate().getValue()), forward);
                targetEditText.setText(text);
            }
            // This re-enters afterTextChanged through this same watcher; when the formatted text
            // equals lastInputText, the nested call ends at the equality check.
            sourceEditText.setText(formatInput);
            // 光标移到末尾
            sourceEditText.setSelection(formatInput.length());
        }
    }

    private void onLocalFocusChanged(AmountTextWatcher watcher, View view, boolean hasFocus) {
        // Changing the flag also triggers onAmountStateChanged through the observer registered in
        // setupViews.
        viewModel.getLocalEditing().setValue(hasFocus);
        if (hasFocus) {
            Logger2.debug(TAG, "etLocalAmount has focus");
            localAmountEditText.addTextChangedListener(watcher);
        } else {
            Logger2.debug(TAG, "etLocalAmount lose focus");
            restoreDefaultAmount(localAmountEditText, baseAmountEditText, watcher);
        }
    }

    private void onBaseFocusChanged(AmountTextWatcher watcher, View view, boolean hasFocus) {
        // Only the base flag changes here, so onAmountStateChanged is not triggered by this
        // field's focus.
        viewModel.getBaseEditing().setValue(hasFocus);
        if (hasFocus) {
            Logger2.debug(TAG, "etBaseAmount has focus");
            baseAmountEditText.addTextChangedListener(watcher);
        } else {
            Logger2.debug(TAG, "etBaseAmount lose focus");
            restoreDefaultAmount(baseAmountEditText, localAmountEditText, watcher);
        }
    }

    private void onAmountStateChanged(Boolean editing) {
        // The argument is ignored and the current local flag is read instead: true focuses the
        // local field and shows the keyboard, while false or null hides it.
        if (BoxingUtils.unboxBoolean(viewModel.getLocalEditing().getValue())) {
            localAmountEditText.requestFocus();
            InputMethodUtils.showSoftInput(getActivity());
        } else {
            InputMethodUtils.hideSoftInput(getActivity());
        }
    }

    private void focusLocalAmount(View view) {
        localAmountEditText.requestFocus();
        InputMethodUtils.showSoftInput(getActivity());
    }

    private void focusBaseAmount(View view) {
        baseAmountEditText.requestFocus();
        InputMethodUtils.showSoftInput(getActivity());
    }

    /**
     * Only logs the new rate; conversions read getRate() directly whenever text changes.
     */
    private static void onExchangeRateChanged(Double rate) {
        Logger2.debug(TAG, "exchangeRateViewModel onChanged" + BoxingUtils.unboxDouble(rate));
    }

    private void unregisterContextMenus(FragmentActivity activity) {
        Optional.ofNullable(localAmountEditText).ifPresent(activity::unregisterForContextMenu);
        Optional.ofNullable(baseAmountEditText).ifPresent(activity::unregisterForContextMenu);
    }

    private void restoreDefaultAmount(EditText sourceEditText, EditText targetEditText, TextWatcher watcher) {
        // The watcher is removed before any setText below, so refilling the fields does not start
        // a conversion.
        sourceEditText.removeTextChangedListener(watcher);
        if (TextUtils.isEmpty(ViewUtils2.getEditTextString(sourceEditText))) {
            // An empty field is refilled with 100 and the other field shows the converted value,
            // in the same direction as that field's watcher (forward only from the local field).
            String text = DataRepository.get().formatPrice("100", BoxingUtils.unboxDouble(viewModel.getRate().getValue()),
                sourceEditText == localAmountEditText);
            targetEditText.setText(text);
            sourceEditText.setText("100");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ExchangeRateFragmentBinding binding = DataBindingExUtils.inflate(this, inflater,
            R.layout.exchange_rate_fragment_layout, container, false);
        if (binding == null) {
            Logger2.error(TAG, "binding is null");
            return null;
        }
        // Taken from the activity's scope, so the rate and editing flags are those of the view
        // model ExchangeRateActivity created with its launch values.
        viewModel = ViewModelProviderEx.of(getActivity()).get(ExchangeRateViewModel.class);
        viewModel.getRate().observe(getViewLifecycleOwner(), ExchangeRateFragment::onExchangeRateChanged);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    @MainThread
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
        // Reverses registerContextMenus so the activity no longer keeps the destroyed fields
        // registered.
        Optional.ofNullable(getActivity()).ifPresent(this::unregisterContextMenus);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called only when onCreateView returned a view, so viewModel is set before setupViews
        // uses it.
        setupViews(view);
    }
}
