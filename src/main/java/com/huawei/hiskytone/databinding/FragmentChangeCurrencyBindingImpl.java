/*
 * Drives the change-currency screen from an ExchangeRateViewModel. It watches the model's
 * search-text and search-results LiveData, switches which of the two recycler lists and the
 * empty-search hint are visible, and wires the change button to reset the model's state code.
 * Setting the model, a LiveData change or invalidateAll each set a bit in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits, re-reads only the values they
 * affect, derives helper bits for its branches and applies only the affected visibilities.
 * LiveData changes come back through onFieldChange, whose slot numbers match the
 * updateLiveDataRegistration calls.
 */
package com.huawei.hiskytone.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hiskytone.viewmodel.ExchangeRateViewModel;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.model.exchangerate.Currency;

import java.util.List;

public class FragmentChangeCurrencyBindingImpl extends FragmentChangeCurrencyBinding implements com.huawei.hiskytone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback11;

    static {
        // Six binding slots: 0 is the root; 1 to 3 are the tagged change button, search-result
        // list and currency list; 4 is the included empty layout; 5 is the search view found by
        // id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"search_currency_empty_layout"},
            new int[] {4},
            new int[] {com.huawei.hiskytone.R.layout.search_currency_empty_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.hiskytone.R.id.sv_search_currency, 5);
    }

    public FragmentChangeCurrencyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChangeCurrencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: slot 0 the included layout, slot 1 the search text,
        // slot 2 the search results.
        super(bindingComponent, root, 3
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (com.huawei.hiskytone.databinding.SearchCurrencyEmptyLayoutBinding) bindings[4]
            , (com.huawei.hiskytone.widget.SafeRecyclerView) bindings[2]
            , (com.huawei.hiskytone.widget.SafeRecyclerView) bindings[3]
            , (com.huawei.skytone.widget.emui.EmuiSearchView) bindings[5]
            );
        this.changeButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchResultRecycler.setTag(null);
        this.currencyRecycler.setTag(null);
        setRootTag(root);
        // Callback id 1 routes button clicks to _internalCallbackOnClick. It must exist before
        // invalidateAll, because the first pass attaches it when bit 0x10 is set.
        mCallback11 = new com.huawei.hiskytone.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means a full refresh; it lies inside every mask used in
                // executeBindings, so all visibilities are recomputed and the click listener is
                // attached.
                mDirtyFlags = 0x10L;
        }
        searchEmptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchEmptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 130 is the same id that setViewModel passes to notifyPropertyChanged; any other id is
        // reported as not handled.
        if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.ExchangeRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.ExchangeRateViewModel ViewModel) {
        this.exchangeRateViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new model, which forces both LiveData objects to be fetched again
            // and re-registered on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchEmptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets its own dirty bit and returns true only for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchEmptyLayout((com.huawei.hiskytone.databinding.SearchCurrencyEmptyLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSearchResults((androidx.lifecycle.LiveData<java.util.List<com.huawei.skytone.model.exchangerate.Currency>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchEmptyLayout(com.huawei.hiskytone.databinding.SearchCurrencyEmptyLayoutBinding SearchEmptyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies in none of the masks, so a change in the included layout leads only
                    // to executeBindingsOn at the end of the pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 means the search text changed; it affects the search-result list and the
                    // empty hint but not the currency list.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchResults(androidx.lifecycle.LiveData<java.util.List<com.huawei.skytone.model.exchangerate.Currency>> ViewModelSearchResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 means the results changed; it affects the currency list and the empty
                    // hint but not the search-result list.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExchangeRateViewModel viewModel = exchangeRateViewModel;
        int searchEmptyLayoutVisibility = 0;
        int searchResultRecyclerVisibility;
        int currencyRecyclerVisibility;
        boolean viewModelSearchTextEmpty;
        List<Currency> viewModelSearchResultsGetValue;
        LiveData<List<Currency>> viewModelSearchResults;

        // 0x1e covers 0x2, 0x4, 0x8 and 0x10, and any of them requires re-reading the search text,
        // because the empty hint and the search-result list both depend on it.
        if ((dirtyFlags & 0x1eL) != 0) {
            MutableLiveData<String> viewModelSearchText = null;
            if (viewModel != null) {
                viewModelSearchText = viewModel.getSearchText();
            }
            // Moves the slot 1 observation to the current model's LiveData, or to none without a
            // model, so later text changes arrive as onFieldChange case 1.
            updateLiveDataRegistration(1, viewModelSearchText);
            String viewModelSearchTextGetValue = null;
            if (viewModelSearchText != null) {
                viewModelSearchTextGetValue = viewModelSearchText.getValue();
            }
            // A null model, a null LiveData or a null value all count as empty text here.
            viewModelSearchTextEmpty = TextUtils.isEmpty(viewModelSearchTextGetValue);
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModelSearchTextEmpty) {
                        // 0x20 and 0x40 record the text branch for the search-result list, and
                        // 0x80 and 0x100 below record it for the empty hint; of these, only 0x80
                        // is read later.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                if (viewModelSearchTextEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Example: text "eur" after a model change (0x8) gives GONE, while empty text gives 0,
            // which is View.VISIBLE.
            if ((dirtyFlags & 0x1aL) != 0 && !viewModelSearchTextEmpty) {
                searchResultRecyclerVisibility = View.GONE;
            } else {
                searchResultRecyclerVisibility = 0;
            }
            // 0x1c covers 0x4, 0x8 and 0x10, so the results are re-read only when they or the
            // model changed, or on a full refresh.
            long searchResultsFlags = dirtyFlags & 0x1cL;
            if (searchResultsFlags != 0) {
                if (viewModel != null) {
                    viewModelSearchResults = viewModel.getSearchResults();
                } else {
                    viewModelSearchResults = null;
                }
                // Slot 2 now tracks the current model's results, so later changes arrive as
                // onFieldChange case 2.
                updateLiveDataRegistration(2, viewModelSearchResults);
                if (viewModelSearchResults != null) {
                    viewModelSearchResultsGetValue = viewModelSearchResults.getValue();
                } else {
                    viewModelSearchResultsGetValue = null;
                }
                boolean viewModelSearchResultsEmpty = ArrayUtils.isEmpty(viewModelSearchResultsGetValue);
                if (searchResultsFlags != 0) {
                    if (viewModelSearchResultsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                currencyRecyclerVisibility = viewModelSearchResultsEmpty ? View.GONE : View.VISIBLE;
            } else {
                // The values set here are never applied, because the matching setVisibility call
                // needs the same mask that was just found clear.
                currencyRecyclerVisibility = 0;
                viewModelSearchResultsGetValue = null;
                viewModelSearchResults = null;
            }
        } else {
            // None of the later visibility branches can run on this path; these values only give
            // every local a definite value.
            viewModelSearchTextEmpty = false;
            searchResultRecyclerVisibility = 0;
            currencyRecyclerVisibility = 0;
            viewModelSearchResultsGetValue = null;
            viewModelSearchResults = null;
        }
        boolean hideSearchEmptyLayout;
        // 0x80 is set above only when the text is non-empty, so the results are read again here to
        // decide the empty hint; without a model it falls back to the values read above.
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData<List<Currency>> viewModelSearchResults1 = viewModel != null ? viewModel.getSearchResults() : viewModelSearchResults;
            updateLiveDataRegistration(2, viewModelSearchResults1);
            boolean viewModelSearchResultsEmpty = ArrayUtils.isEmpty(
                    viewModelSearchResults1 != null ? viewModelSearchResults1.getValue() : viewModelSearchResultsGetValue);
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModelSearchResultsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Non-empty results hide the hint, while empty results with non-empty text leave it
            // visible.
            hideSearchEmptyLayout = !viewModelSearchResultsEmpty;
        } else {
            hideSearchEmptyLayout = false;
        }
        long searchEmptyLayoutFlags = dirtyFlags & 0x1eL;
        // Example: text "xyz" with no matches ends with hideSearchEmptyLayout false, so the hint
        // keeps visibility 0 and shows; non-empty matches or empty text give GONE.
        if (searchEmptyLayoutFlags != 0) {
            // the empty hint is hidden while there is no search text
            if (viewModelSearchTextEmpty) {
                hideSearchEmptyLayout = true;
            }
            if (searchEmptyLayoutFlags != 0) {
                if (hideSearchEmptyLayout) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if (hideSearchEmptyLayout) {
                searchEmptyLayoutVisibility = View.GONE;
            }
        }
        // Only a full refresh attaches the click listener; the listener object never changes, so
        // later passes need not touch it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.changeButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.searchEmptyLayout.setVisibility(searchEmptyLayoutVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.searchResultRecycler.setVisibility(searchResultRecyclerVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.currencyRecycler.setVisibility(currencyRecyclerVisibility);
        }
        // Runs the included layout's pending bindings on every pass, after its visibility has been
        // set above.
        executeBindingsOn(searchEmptyLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.huawei.hiskytone.viewmodel.ExchangeRateViewModel viewModel = exchangeRateViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A click with no model attached does nothing; sourceId is not checked because callback 1
        // is the only one created here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setStateCode(0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
