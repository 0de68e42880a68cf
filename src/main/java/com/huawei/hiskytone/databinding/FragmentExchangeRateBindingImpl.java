/*
 * Keeps the exchange-rate screen's views in step with an ExchangeRateViewModel through a bitmask
 * of dirty flags. Setting the view model, or a change in any of its six LiveData sources, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears the mask. It
 * rereads only the sources whose own bit, the view-model bit or the full-rebind bit is set,
 * re-registers them in slots 0-5, and pushes amounts, currency codes, names, signs, text colours
 * and divider backgrounds to the views. Edits in the two amount inputs flow back into the view
 * model through the inverse listeners, and taps on the two layouts set the view model's state code
 * to 1 or 2. The constructor ends with invalidateAll, so the first pass binds everything and
 * attaches the listeners.
 */
package com.huawei.hiskytone.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.generated.callback.OnClickListener;
import com.huawei.hiskytone.viewmodel.ExchangeRateViewModel;
import com.huawei.hiskytone.widget.LastInputEditText;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.model.exchangerate.Currency;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class FragmentExchangeRateBindingImpl extends FragmentExchangeRateBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RefreshLinearLayout refreshLayout;
    @NonNull
    private final View toDivider;
    @NonNull
    private final View fromDivider;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;
    /**
     * Two-way path for sourceAmountInput: reads its current text and writes it into the view
     * model's base amount LiveData. With no view model or a null LiveData the edit is dropped. The
     * write reaches the observer registered in slot 0, which sets bit 0x1 for the next pass.
     */
    private InverseBindingListener fromTextInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String captureText = TextViewBindingAdapter.getTextString(sourceAmountInput);
            ExchangeRateViewModel tempViewModel = viewModel;
            if (tempViewModel != null) {
                MutableLiveData<String> tempObject = tempViewModel.getBaseAmount();
                if (tempObject != null) {
                    tempObject.setValue(captureText);
                }
            }
        }
    };
    /**
     * Two-way path for targetAmountInput: its text goes into getLocalAmount2(), the LiveData
     * registered in slot 1, so a successful write sets bit 0x2. With no view model or a null
     * LiveData nothing is stored.
     */
    private InverseBindingListener toTextInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String captureText = TextViewBindingAdapter.getTextString(targetAmountInput);
            ExchangeRateViewModel tempViewModel = viewModel;
            if (tempViewModel != null) {
                MutableLiveData<String> tempObject = tempViewModel.getLocalAmount2();
                if (tempObject != null) {
                    tempObject.setValue(captureText);
                }
            }
        }
    };
    // Bits 0x1-0x20 mark changed LiveData fields, 0x80 the view model, 0x100 a full rebind
    private long mDirtyFlags = -1L;

    static {
        // Both stay null and are passed to mapBindings, so the 13 views are found with no included
        // layouts and no id-only view table.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * bindings holds the 13 views from mapBindings. Indexes 1-5 and 7-11 go to the superclass
     * fields, while 0, 6 and 12 go to the root layout and the two dividers. The 6 given to super
     * is the number of LiveData slots later filled by updateLiveDataRegistration.
     */
    private FragmentExchangeRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 6, (LastInputEditText) bindings[11]
                , (LastInputEditText) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[1]
                , (EmuiTextView) bindings[9]
                , (EmuiTextView) bindings[8]
                , (EmuiTextView) bindings[10]
                , (EmuiTextView) bindings[3]
                , (EmuiTextView) bindings[2]
                , (EmuiTextView) bindings[4]);
        this.sourceAmountInput.setTag(null);
        this.targetAmountInput.setTag(null);
        this.sourceLayout.setTag(null);
        this.targetLayout.setTag(null);
        this.refreshLayout = (RefreshLinearLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.toDivider = (View) bindings[12];
        this.toDivider.setTag(null);
        this.fromDivider = (View) bindings[6];
        this.fromDivider.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        setRootTag(root);
        // 监听
        this.secondClickListener = new OnClickListener(this, 2);
        this.firstClickListener = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings also attaches the text watchers and
        // click listeners, which happens only when bit 0x100 is set.
        invalidateAll();
    }

    public FragmentExchangeRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Replaces the mask instead of ORing into it. 0x100 alone is enough, because every branch mask
     * in executeBindings includes it, so every source is reread.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setEventHandler((BaseEventHandler) variable);
        } else if (130 == variableId) {
            setExchangeRateViewModel((ExchangeRateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * @param eventHandler 点击事件处理
     */
    public void setEventHandler(@Nullable BaseEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void setExchangeRateViewModel(@Nullable ExchangeRateViewModel exchangeRateViewModel) {
        this.viewModel = exchangeRateViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFromAmountChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onToAmountChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onSwitchAChanged((BooleanLiveData) object, fieldId);
            case 3:
                return onSwitchBChanged((BooleanLiveData) object, fieldId);
            case 4:
                return onSourceCurrencyChanged((MutableLiveData<Currency>) object, fieldId);
            case 5:
                return onTargetCurrencyChanged((MutableLiveData<Currency>) object, fieldId);
            default:
                break;
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value change that a LiveData reports; any other id leaves the flags
     * alone and returns false. The five handlers below follow the same pattern with bits 0x2, 0x4,
     * 0x8, 0x10 and 0x20.
     */
    private boolean onFromAmountChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {

                mDirtyFlags |= 0x1L;

                return true;
            }
        }
        return false;
    }

    private boolean onToAmountChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {

                mDirtyFlags |= 0x2L;

                return true;
            }
        }
        return false;
    }

    private boolean onSwitchAChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {

                mDirtyFlags |= 0x4L;

                return true;
            }
        }
        return false;
    }

    private boolean onSwitchBChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {

                mDirtyFlags |= 0x8L;

                return true;
            }
        }
        return false;
    }

    private boolean onSourceCurrencyChanged(MutableLiveData<Currency> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {

                mDirtyFlags |= 0x10L;

                return true;
            }
        }
        return false;
    }

    private boolean onTargetCurrencyChanged(MutableLiveData<Currency> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {

                mDirtyFlags |= 0x20L;

                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long tempDirtyFlags;
        // Snapshot and clear under the lock, so a change arriving during this pass sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized (this) {
            tempDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ExchangeRateViewModel tempViewModel = this.viewModel;
        // 0x1b0 covers the currency bits 0x10 and 0x20 plus 0x80 and 0x100. The locale decides
        // here whether the Chinese name bits (0x1000, 0x4000000) or the English ones (0x800,
        // 0x2000000) are set, and the name lookups further down test only those bits.
        if ((tempDirtyFlags & 0x1b0L) != 0L) {
            if ((tempDirtyFlags & 0x190L) != 0L) {
                if (FrameworkUtils.isChinese()) {
                    tempDirtyFlags |= 0x1000L;
                } else {
                    tempDirtyFlags |= 0x800L;
                }
            }
            if ((tempDirtyFlags & 0x1a0L) != 0L) {
                if (FrameworkUtils.isChinese()) {
                    tempDirtyFlags |= 0x4000000L;
                } else {
                    tempDirtyFlags |= 0x2000000L;
                }
            }
        }
        Drawable fromDividerDrawable;
        boolean switchA;
        Boolean localFocusedValue;
        boolean localFocused;
        Currency localCurrency;
        Currency baseCurrency;
        String baseSign;
        String baseCurrencyCode;
        BooleanLiveData switchB;
        Drawable toDividerDrawable;
        String localAmount2;
        String localAmount1StrTemp;
        String localSign;
        String localCurrencyCode;
        // 0x1bf is any data bit, the view-model bit or the full-rebind bit. When none is set,
        // every value below falls to null or false.
        if ((tempDirtyFlags & 0x1bfL) != 0L) {
            // Each source is reread when its own bit, 0x80 or 0x100 is set. For example, a change
            // only in the base amount gives 0x1, which matches 0x181 but not 0x182, so only the
            // source input text is refreshed.
            if ((tempDirtyFlags & 0x181L) != 0L) {
                MutableLiveData<String> baseAmount;
                if (tempViewModel != null) {
                    baseAmount = tempViewModel.getBaseAmount();
                } else {
                    baseAmount = null;
                }
                // Registering in slot 0 makes later value changes reach onFieldChange with slot 0.
                // Registering null drops the observation of whatever the slot held before, such as
                // the previous view model's LiveData.
                updateLiveDataRegistration(0, baseAmount);
                if (baseAmount != null) {
                    localAmount1StrTemp = baseAmount.getValue();
                } else {
                    localAmount1StrTemp = null;
                }
            } else {
                localAmount1StrTemp = null;
            }
            if ((tempDirtyFlags & 0x182L) != 0L) {
                MutableLiveData<String> localAmount1;
                if (tempViewModel != null) {
                    localAmount1 = tempViewModel.getLocalAmount2();
                } else {
                    localAmount1 = null;
                }
                updateLiveDataRegistration(1, localAmount1);
                if (localAmount1 != null) {
                    localAmount2 = localAmount1.getValue();
                } else {
                    localAmount2 = null;
                }
            } else {
                localAmount2 = null;
            }
            // Bit 0x8 is part of this mask, so a change in the local-focused LiveData also rereads
            // switchA, since both feed the text colours.
            long switchAFlags = tempDirtyFlags & 0x18cL;
            if (switchAFlags != 0L) {
                BooleanLiveData switchAData;
                if (tempViewModel != null) {
                    switchAData = tempViewModel.initBooleanGroup();
                } else {
                    switchAData = null;
                }
                updateLiveDataRegistration(2, switchAData);
                // safeUnbox turns a missing or null value into false.
                switchA = ViewDataBinding.safeUnbox(switchAData != null ? switchAData.getValue() : null);
                if (switchAFlags != 0L) {
                    // Records which way switchA went: 0x400 for true, 0x200 for false. Bit 0x200
                    // triggers the second local-focused read after this block.
                    if (switchA) {
                        tempDirtyFlags |= 0x400L;
                    } else {
                        tempDirtyFlags |= 0x200L;
                    }
                }
                if ((tempDirtyFlags & 0x184L) != 0L) {
                    tempDirtyFlags |= switchA ? 0x10000L : 0x8000L;
                }
                if ((tempDirtyFlags & 0x184L) != 0L) {
                    // The divider under the source row takes the primary divider drawable when
                    // switchA is true, and the plain list divider otherwise.
                    fromDividerDrawable = getDrawableFromResource(this.fromDivider,
                            switchA ? R.drawable.emui_color_primary_list_divider_bg
                            : R.drawable.emui_color_list_divider_bg);
                } else {
                    fromDividerDrawable = null;
                }
            } else {
                switchA = false;
                fromDividerDrawable = null;
            }
            long switchBFlags = tempDirtyFlags & 0x188L;
            if (switchBFlags != 0L) {
                if (tempViewModel != null) {
                    switchB = tempViewModel.getLocalFocused();
                } else {
                    switchB = null;
                }
                updateLiveDataRegistration(3, switchB);
                if (switchB != null) {
                    localFocusedValue = switchB.getValue();
                } else {
                    localFocusedValue = null;
                }
                localFocused = ViewDataBinding.safeUnbox(localFocusedValue);
                if (switchBFlags != 0L) {
                    tempDirtyFlags |= localFocused ? 0x1000000L : 0x800000L;
                }
                // The divider under the target row follows localFocused the same way: primary
                // drawable when true, plain list divider when false or null.
                toDividerDrawable = getDrawableFromResource(this.toDivider,
                        localFocused ? R.drawable.emui_color_primary_list_divider_bg
                        : R.drawable.emui_color_list_divider_bg);
            } else {
                toDividerDrawable = null;
                switchB = null;
                localFocusedValue = null;
                localFocused = false;
            }
            if ((tempDirtyFlags & 0x190L) != 0L) {
                MutableLiveData<Currency> sourceCurrency;
                if (tempViewModel != null) {
                    sourceCurrency = tempViewModel.getLocalCurrency();
                } else {
                    sourceCurrency = null;
                }
                updateLiveDataRegistration(4, sourceCurrency);
                if (sourceCurrency != null) {
                    localCurrency = sourceCurrency.getValue();
                } else {
                    localCurrency = null;
                }
                // A null currency leaves the code and sign null, so textView4 and textView6 are
                // cleared rather than keeping old text.
                if (localCurrency != null) {
                    localCurrencyCode = localCurrency.getCurrencyCode();
                    localSign = localCurrency.getSign();
                } else {
                    localCurrencyCode = null;
                    localSign = null;
                }
            } else {
                localCurrency = null;
                localCurrencyCode = null;
                localSign = null;
            }
            if ((tempDirtyFlags & 0x1a0L) != 0L) {
                MutableLiveData<Currency> targetCurrency;
                if (tempViewModel != null) {
                    // This variable holds getBaseCurrency(), whose code, sign and name fill
                    // textView1 to textView3.
                    targetCurrency = tempViewModel.getBaseCurrency();
                } else {
                    targetCurrency = null;
                }
                updateLiveDataRegistration(5, targetCurrency);
                if (targetCurrency != null) {
                    baseCurrency = targetCurrency.getValue();
                } else {
                    baseCurrency = null;
                }
                if (baseCurrency != null) {
                    baseSign = baseCurrency.getSign();
                    baseCurrencyCode = baseCurrency.getCurrencyCode();
                } else {
                    baseSign = null;
                    baseCurrencyCode = null;
                }
            } else {
                baseCurrency = null;
                baseSign = null;
                baseCurrencyCode = null;
            }
        } else {
            baseCurrency = null;
            baseSign = null;
            localSign = null;
            switchA = false;
            localAmount1StrTemp = null;
            fromDividerDrawable = null;
            localAmount2 = null;
            toDividerDrawable = null;
            localFocusedValue = null;
            localCurrency = null;
            localCurrencyCode = null;
            baseCurrencyCode = null;
            switchB = null;
            localFocused = false;
        }
        if ((tempDirtyFlags & 0x200L) != 0L) {
            // Runs when switchA came out false (bit 0x200). localFocused is read again from the
            // slot 3 source; with no view model it falls back to the earlier switchB and its
            // value. The result drives the colour choice below.
            BooleanLiveData localFocusedData = tempViewModel != null ? tempViewModel.getLocalFocused() : switchB;
            updateLiveDataRegistration(3, localFocusedData);
            localFocused = ViewDataBinding.safeUnbox(localFocusedData != null ? localFocusedData.getValue() : localFocusedValue);
            if ((tempDirtyFlags & 0x188L) != 0L) {
                tempDirtyFlags |= localFocused ? 0x1000000L : 0x800000L;
            }
        }
        String baseCurrencyNameZh;
        // Only the name variant chosen by the locale bits is fetched; the other stays null. For
        // example, with a Chinese locale and bit 0x20 set, only getCurrencyNameZh() is called on
        // the base currency.
        if ((tempDirtyFlags & 0x4000000L) != 0L && baseCurrency != null) {
            baseCurrencyNameZh = baseCurrency.getCurrencyNameZh();
        } else {
            baseCurrencyNameZh = null;
        }
        String localCurrencyName;
        if ((tempDirtyFlags & 0x800L) != 0L && localCurrency != null) {
            localCurrencyName = localCurrency.getCurrencyNameEn();
        } else {
            localCurrencyName = null;
        }
        String localCurrencyNameZh = (tempDirtyFlags & 0x1000L) != 0L && localCurrency != null ? localCurrency.getCurrencyNameZh() : null;
        String baseCurrencyName = (tempDirtyFlags & 0x2000000L) != 0L && baseCurrency != null ? baseCurrency.getCurrencyNameEn() : null;
        long colorFlags = tempDirtyFlags & 0x18cL;
        int targetAmountColor;
        int localSignColor;
        int sourceAmountColor;
        int baseSignColor;
        if (colorFlags != 0L) {
            // Either focus flag highlights the amount and sign texts
            if (switchA) {
                localFocused = true;
            }
            if (colorFlags != 0L) {
                if (localFocused) {
                    tempDirtyFlags |= 0x4000L | 0x40000L | 0x100000L | 0x400000L;
                } else {
                    tempDirtyFlags |= 0x2000L | 0x20000L | 0x80000L | 0x200000L;
                }
            }
            // When focused, both amount inputs get the primary colour and the two sign texts get
            // the secondary colour; otherwise all four get tertiary. For example, switchA false
            // with localFocused true still gives primary amounts.
            if (localFocused) {
                sourceAmountColor = getColorFromResource(this.sourceAmountInput, R.color.h_textColorPrimary);
            } else {
                sourceAmountColor = getColorFromResource(this.sourceAmountInput, R.color.h_textColorTertiary);
            }
            if (localFocused) {
                baseSignColor = getColorFromResource(this.textView3, R.color.h_textColorSecondary);
            } else {
                baseSignColor = getColorFromResource(this.textView3, R.color.h_textColorTertiary);
            }
            if (localFocused) {
                targetAmountColor = getColorFromResource(this.targetAmountInput, R.color.h_textColorPrimary);
            } else {
                targetAmountColor = getColorFromResource(this.targetAmountInput, R.color.h_textColorTertiary);
            }
            if (localFocused) {
                localSignColor = getColorFromResource(this.textView6, R.color.h_textColorSecondary);
            } else {
                localSignColor = getColorFromResource(this.textView6, R.color.h_textColorTertiary);
            }
        } else {
            targetAmountColor = 0;
            baseSignColor = 0;
            localSignColor = 0;
            sourceAmountColor = 0;
        }
        // Under this mask, localCurrencyName already holds the English name unless the locale is
        // Chinese, in which case it takes the Chinese name from bit 0x1000. Without the mask it is
        // cleared, and textView4 to textView6 are not touched.
        long localCurrencyFlags = tempDirtyFlags & 0x190L;
        if (localCurrencyFlags != 0L) {
            if (FrameworkUtils.isChinese()) {
                localCurrencyName = localCurrencyNameZh;
            }
        } else {
            localCurrencyName = null;
        }
        // Same choice for the base currency, using bits 0x2000000 (English) and 0x4000000
        // (Chinese). The mask is kept for the textView1 to textView3 update at the end.
        long baseCurrencyFlags = tempDirtyFlags & 0x1a0L;
        if (baseCurrencyFlags != 0L) {
            if (FrameworkUtils.isChinese()) {
                baseCurrencyName = baseCurrencyNameZh;
            }
        } else {
            baseCurrencyName = null;
        }
        // The source input shows the base amount and is refreshed on bits 0x1, 0x80 or 0x100.
        if ((tempDirtyFlags & 0x181L) != 0L) {
            TextViewBindingAdapter.setText(this.sourceAmountInput, localAmount1StrTemp);
        }
        // Colours are pushed on the same 0x18c mask that computed them, so the zero defaults from
        // the else branch are never applied.
        if ((tempDirtyFlags & 0x18cL) != 0L) {
            Boolean nightModeFlag = null;
            NightModeBindingAdapters.setViewNightMode(this.sourceAmountInput, sourceAmountColor, 0, 0, 0, 0, 0, 0, 0, nightModeFlag, nightModeFlag);
            NightModeBindingAdapters.setViewNightMode(this.targetAmountInput, targetAmountColor, 0, 0, 0, 0, 0, 0, 0, nightModeFlag, nightModeFlag);
            NightModeBindingAdapters.setViewNightMode(this.textView3, baseSignColor, 0, 0, 0, 0, 0, 0, 0, nightModeFlag, nightModeFlag);
            NightModeBindingAdapters.setViewNightMode(this.textView6, localSignColor, 0, 0, 0, 0, 0, 0, 0, nightModeFlag, nightModeFlag);
        }
        // Watchers and click listeners are attached only on a full rebind. They read viewModel at
        // the time they fire, so setting a new view model needs no reattachment.
        if ((tempDirtyFlags & 0x100L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.sourceAmountInput, null, null, null, fromTextInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.targetAmountInput, null, null, null, toTextInverseListener);
            this.sourceLayout.setOnClickListener(this.secondClickListener);
            this.targetLayout.setOnClickListener(this.firstClickListener);
        }
        // The target input shows getLocalAmount2() and is refreshed on bits 0x2, 0x80 or 0x100.
        if ((tempDirtyFlags & 0x182L) != 0L) {
            TextViewBindingAdapter.setText(this.targetAmountInput, localAmount2);
        }
        if ((tempDirtyFlags & 0x188L) != 0L) {
            ViewBindingAdapter.setBackground(this.toDivider, toDividerDrawable);
        }
        if ((tempDirtyFlags & 0x184L) != 0L) {
            ViewBindingAdapter.setBackground(this.fromDivider, fromDividerDrawable);
        }
        // The code, name and sign texts for each currency update together under one mask, so they
        // never show values from different currencies.
        if (baseCurrencyFlags != 0L) {
            TextViewBindingAdapter.setText(this.textView1, baseCurrencyCode);
            TextViewBindingAdapter.setText(this.textView2, baseCurrencyName);
            TextViewBindingAdapter.setText(this.textView3, baseSign);
        }
        if (localCurrencyFlags != 0L) {
            TextViewBindingAdapter.setText(this.textView4, localCurrencyCode);
            TextViewBindingAdapter.setText(this.textView5, localCurrencyName);
            TextViewBindingAdapter.setText(this.textView6, localSign);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ExchangeRateViewModel tempViewModel;
        switch (sourceId) {
            case 1:
                tempViewModel = this.viewModel;
                if (tempViewModel != null) {
                    tempViewModel.setStateCode(1);
                }
                break;
            case 2:
                tempViewModel = this.viewModel;
                if (tempViewModel != null) {
                    tempViewModel.setStateCode(2);
                }
                break;
            default:
                break;
        }
    }
}
