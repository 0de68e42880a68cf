/*
 * Drives the currency search screen's visibilities from two LiveData values on the view model, the
 * search keyword and the search result list. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, re-reads
 * the LiveData they call for, registers it as local field 0 or 1, and sets the visibility of the
 * history list, the result card and the included empty layout. The card shows whenever results
 * exist, and the empty layout only when a keyword is entered and no results came back.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.exchangerate.viewmodel.ExchangeRateViewModel;
import com.huawei.hms.network.networkkit.api.CurrencyInfo;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.emui.EmuiSearchView;

import java.util.List;

public class ExchangeChangeCurrencyFragmentBindingImpl extends ExchangeChangeCurrencyFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 root, 1 history list, 2 result card and 3 the included empty layout are found by
        // tag; slots 4 search view and 5 result list are found by the ids registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"search_currency_empty_layout"},
            new int[] {3},
            new int[] { R.layout.search_currency_empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_search_currency, 4);
        sViewsWithIds.put(R.id.srv_result_currency, 5);
    }
    /**
     * Bits: 0x1 keyword, 0x2 result list, 0x4 empty layout, 0x8 view model, 0x10 full
     * invalidation. Higher bits are set only on the local copy in executeBindings. Starting at -1
     * keeps hasPendingBindings true until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final EmuiAdvancedCardView cardView;

    public ExchangeChangeCurrencyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ExchangeChangeCurrencyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (SearchCurrencyEmptyLayoutBinding) bindings[3], (EmuiRecyclerView) bindings[1]
            , (EmuiRecyclerView) bindings[5], (EmuiSearchView) bindings[4]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.cardView = (EmuiAdvancedCardView) bindings[2];
        this.cardView.setTag(null);
        // Makes this binding the container of emptyLayout, which executeBindingsOn then drives at
        // the end of each pass.
        setContainedBinding(this.emptyLayout);
        this.historyRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks (0x19, 0x1a, 0x1b), so the next pass recomputes every
                // visibility.
                mDirtyFlags = 0x10L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((ExchangeRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Only the viewModel id is accepted; any other id returns false, telling the caller
            // this layout has no such variable.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExchangeRateViewModel vm) {
        this.viewModel = vm;
        synchronized(this) {
            // 0x8 is in every mask, so a new view model re-reads both LiveData values and moves
            // the observers to them. A null view model reads as an empty keyword and no results:
            // history list visible, card and empty layout gone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included layout's LiveData bindings follow the same
        // lifecycle.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the keyword and field 1 the result list, as registered in executeBindings;
        // field 2 maps to bit 0x4. Each handler marks its bit only for the _all field id.
        switch (localFieldId) {
            case 0 :
                return onKeywordChange((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onResultListChange((LiveData<List<CurrencyInfo>>) object, fieldId);
            case 2 :
                return onEmptyLayoutChange((SearchCurrencyEmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onKeywordChange(MutableLiveData<String> Keyword, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onResultListChange(LiveData<List<CurrencyInfo>> ResultList, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onEmptyLayoutChange(SearchCurrencyEmptyLayoutBinding EmptyLayout, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass leaves fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String keywordGetValue = null;
        List<CurrencyInfo> resultListGetValue = null;
        boolean isEmptyKeyword = false;
        boolean isEmptyResult = false;
        boolean hasResult = false;
        boolean hideEmptyLayout = true;
        LiveData<List<CurrencyInfo>> resultList = null;
        MutableLiveData<String> keyword = null;
        int componentHistoryList = 0;
        int cardViewVisibleEmptyResultViewGone = 0;
        int emptyLayoutVisibility = 0;
        ExchangeRateViewModel viewModel = this.viewModel;

        // The keyword is read for any of the keyword, results, view model or invalidate bits,
        // because the empty-layout decision depends on both values.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    keyword = viewModel.getSearchKeyword();
                }
                // Re-pointing field 0 at the current keyword LiveData, or clearing it when that is
                // null, keeps onKeywordChange tied to the view model in use.
                updateLiveDataRegistration(0, keyword);


                if (keyword != null) {
                    keywordGetValue = keyword.getValue();
                }


                isEmptyKeyword = TextUtils.isEmpty(keywordGetValue);
            if((dirtyFlags & 0x19L) != 0) {
                if(isEmptyKeyword) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Of the flags set on the local copy, only 0x80 (non-empty keyword) is read later.
            if((dirtyFlags & 0x1bL) != 0) {
                if(isEmptyKeyword) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // the history list is hidden while a keyword is entered
                componentHistoryList = ((isEmptyKeyword) ? (0x0) : (0x8));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    resultList = viewModel.getSearchResults();
                }
                updateLiveDataRegistration(1, resultList);


                if (resultList != null) {
                    resultListGetValue = resultList.getValue();
                }


                isEmptyResult = CollectionUtils.isCollectionEmpty(resultListGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(isEmptyResult) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the card hides whenever the list is
                // null or empty.
                cardViewVisibleEmptyResultViewGone = ((isEmptyResult) ? (0x8) : (0x0));
            }
        }

        // With a non-empty keyword the results are read again, so hasResult is known even when the
        // block above skipped them. For example, typing "eur" sets only 0x1; 0x1 & 0x1a is 0, but
        // 0x80 is set, so the list is fetched here.
        if ((dirtyFlags & 0x80L) != 0) {



                if (viewModel != null) {
                    resultList = viewModel.getSearchResults();
                }
                updateLiveDataRegistration(1, resultList);


                if (resultList != null) {
                    resultListGetValue = resultList.getValue();
                }


                isEmptyResult = CollectionUtils.isCollectionEmpty(resultListGetValue);
            if((dirtyFlags & 0x1aL) != 0) {
                if(isEmptyResult) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                hasResult = !isEmptyResult;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
                // the empty layout shows only for a non-empty keyword without results
                if (!isEmptyKeyword) {
                    // Trace: keyword "eur" with an empty list makes hasResult false, so the empty
                    // layout gets 0 (visible). With an empty keyword, hideEmptyLayout stays true
                    // and the layout gets 8.
                    hideEmptyLayout = hasResult;
                }
            if((dirtyFlags & 0x1bL) != 0) {
                if(hideEmptyLayout) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                emptyLayoutVisibility = ((hideEmptyLayout) ? (0x8) : (0x0));
        }
        // A keyword-only change lacks the 0x1a bits, so the card keeps its previous visibility.
        if ((dirtyFlags & 0x1aL) != 0) {
                    this.cardView.setVisibility(cardViewVisibleEmptyResultViewGone);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
                    this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                    this.historyRecyclerView.setVisibility(componentHistoryList);
        }
        // Runs the included layout's own pending bindings after its visibility has been set.
        executeBindingsOn(emptyLayout);
    }
}
