/*
 * Shows the converter's two amount fields and keeps them in step: typing in one converts it at the
 * view model's current rate into the other. Each field has its own FormatNumTextWatcher, attached
 * when the field gains focus and removed when it loses it. Only the focused field drives
 * conversion, and text written into the other field triggers nothing. On focus loss an empty field
 * is refilled with 100 and its converted value. The two watchers share lastAmount.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.FragmentExchangeRateBinding;
import com.huawei.hiskytone.logic.exchangerate.utils.ExchangeRateUtils;
import com.huawei.hiskytone.viewmodel.ExchangeRateViewModel;
import com.huawei.hiskytone.widget.LastInputEditText;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.InputMethodUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

public class ExchangeRateFragment extends BaseFragment {
    private ExchangeRateViewModel viewModel;
    /**
     * The last trimmed text a watcher handled, shared by both watchers; it lets afterTextChanged
     * ignore the echo caused by rewriting the source field.
     */
    private String lastAmount = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentExchangeRateBinding binding =
                DataBindingExUtils.inflate(this, inflater, R.layout.fragment_exchange_rate, container, false);
        if (binding == null) {
            Logger.error("ExchangeRateFragment", "binding is null");
            return null;
        }

        // Looked up with the hosting activity as owner, the same scope ExchangeRateActivity uses
        // when it builds the view model from the intent extras.
        viewModel = ViewModelProviderEx.of(getActivity()).get(ExchangeRateViewModel.class);
        // This observer only logs the rate; conversion reads the current value directly each time
        // text changes.
        viewModel.getConvertedRate().observe(this, new Observer() {
            @Override
            public void onChanged(Object rate) {
                logExchangeRate((Double) rate);
            }

            public void logExchangeRate(Double rate) {
                Logger.debug("ExchangeRateFragment", "exchangeRateViewModel onChanged" + SafeUnbox.unbox(rate));
            }
        });

        binding.setExchangeRateViewModel(viewModel);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAmountInputs(view);
    }

    private void setupAmountInputs(@NonNull View parent) {
        final LastInputEditText localAmountEdit = ViewUtils.findViewOfType(parent, R.id.et_local_amount, LastInputEditText.class);
        final LastInputEditText baseAmountEdit = ViewUtils.findViewOfType(parent, R.id.et_base_amount, LastInputEditText.class);
        // The flag tells applyRate which way to convert: true when the local field is the source,
        // false when the base field is.
        final FormatNumTextWatcher convertLocalWatcher = new FormatNumTextWatcher(localAmountEdit, baseAmountEdit, true);
        final FormatNumTextWatcher convertBaseWatcher = new FormatNumTextWatcher(baseAmountEdit, localAmountEdit, false);

        localAmountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Each field publishes its focus state to the view model through the getter used
                // here, before its watcher is attached or removed.
                ExchangeRateFragment.this.viewModel.initBooleanGroup().setValue(hasFocus);
                if (hasFocus) {
                    Logger.debug("ExchangeRateFragment", "etLocalAmount has focus");
                    // The watcher is added on every focus gain and fillDefaultAmount removes it on
                    // every loss, so the field holds it only while focused.
                    localAmountEdit.addTextChangedListener(convertLocalWatcher);
                } else {
                    Logger.debug("ExchangeRateFragment", "etLocalAmount lose focus");
                    fillDefaultAmount(localAmountEdit, baseAmountEdit, convertLocalWatcher, true);
                }
            }
        });

        baseAmountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ExchangeRateFragment.this.viewModel.getLocalFocused().setValue(hasFocus);
                if (hasFocus) {
                    Logger.debug("ExchangeRateFragment", "etBaseAmount has focus");
                    baseAmountEdit.addTextChangedListener(convertBaseWatcher);
                } else {
                    Logger.debug("ExchangeRateFragment", "etBaseAmount lose focus");
                    fillDefaultAmount(baseAmountEdit, localAmountEdit, convertBaseWatcher, false);
                }
            }
        });

        // Focus and the keyboard are requested 100 ms after setup so the screen opens ready for
        // typing in the local amount; this focus gain also attaches the local watcher.
        localAmountEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                localAmountEdit.requestFocus();
                InputMethodUtils.showSoftInput(ExchangeRateFragment.this.getActivity());
            }
        }, 100);
    }

    /**
     * The first field is the one that lost focus and the second is the one opposite it. The
     * watcher is removed before any text is set, so writing 100 does not start a conversion. Only
     * an empty field is refilled: it gets 100, and the other field gets 100 converted at the
     * current rate in the direction given by the flag.
     */
    private void fillDefaultAmount(EditText baseAmountEdit,
                                   EditText localAmountEdit,
                                   TextWatcher watcher, boolean isLocalAmount) {
        baseAmountEdit.removeTextChangedListener(watcher);
        if (TextUtils.isEmpty(ViewUtils.getEditTextString(baseAmountEdit))) {
            String result = ExchangeRateUtils.applyRate("100", SafeUnbox.unbox((Double) viewModel.getConvertedRate().getValue()), isLocalAmount);
            localAmountEdit.setText(result);
            baseAmountEdit.setText("100");
        }
    }

    public class FormatNumTextWatcher implements TextWatcher {
        private EditText sourceEdit;
        private EditText targetEdit;

        private boolean isLocalSource;

        public FormatNumTextWatcher(EditText sourceEdit, EditText targetEdit, boolean isLocalSource) {
            this.sourceEdit = sourceEdit;
            this.targetEdit = targetEdit;
            this.isLocalSource = isLocalSource;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Writing the formatted amount back into sourceEdit calls this method again; the
         * lastAmount check returns once the text matches what was last handled, which ends the
         * loop.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String amount = s.toString().trim();

            if (TextUtils.equals(lastAmount, amount)) {
                return;
            }

            lastAmount = amount;
            // The truncation limits are 13 and 2, and the result replaces the typed text in the
            // source field.
            String formattedAmount = ExchangeRateUtils.truncateDecimal(amount, 13, 2);

            // An emptied field sets the other field to 0.00 instead of converting.
            if (TextUtils.isEmpty(amount) || TextUtils.equals("", amount)) {
                targetEdit.setText("0.00");
            } else {
                String result = ExchangeRateUtils.applyRate(amount, SafeUnbox.unbox((Double) viewModel.getConvertedRate().getValue()), isLocalSource);
                targetEdit.setText(result);
            }
            sourceEdit.setText(formattedAmount);
            // The cursor is moved to the end after setText so that typing continues after the last
            // character.
            sourceEdit.setSelection(formattedAmount.length());
        }
    }
}
