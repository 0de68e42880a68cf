/*
 * Binds a search error layout to its view model. The view model supplies two observed live data
 * values, error visibility and message text, plus a click action. A separately set integer
 * controls the content layout's visibility. Setters and live data callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads only what the set bits require and calls only the matching view setters. Live data
 * registrations are renewed on each pass that reads them, so replacing the view model moves the
 * observers to its live data.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.SearchDefaultModel;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout;

/**
 * Bit 0x1 is errorVisible live data, 0x2 message live data, 0x4 the view model, 0x8 errorType and
 * 0x10 full invalidation.
 */
public class SearchDefaultErrorBindingImpl extends SearchDefaultErrorBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Views that are bound only by id, with no expressions, go into the slots after the three
     * expression-bound views: the error image at 3 and the network error column at 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        SearchDefaultErrorBindingImpl.sViewsWithIds.put(R.id.search_error_img, 3);
        SearchDefaultErrorBindingImpl.sViewsWithIds.put(R.id.v_neterror, 4);
    }
    
    private long mDirtyFlags;
    
    public SearchDefaultErrorBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // mapBindings walks the view tree and fills a five-slot array, slots 0 to 4, which the
        // private constructor then unpacks by index.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, SearchDefaultErrorBindingImpl.sIncludes, SearchDefaultErrorBindingImpl.sViewsWithIds));
    }
    
    private SearchDefaultErrorBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 2 is the number of observed live data slots: 0 holds errorVisible and 1 holds the
        // message text.
        super(dataBindingComponent, view, 2, (SetNetworkBtn)array[2], (ScreenPercentRelativeLayout)array[0], (TextView)array[1], (ImageView)array[3], (ColumnLinearLayout)array[4]);
        // Every bit set here is replaced at once by invalidateAll, which leaves only 0x10, so the
        // first pass binds everything.
        this.mDirtyFlags = -1L;
        // The tags on bound views are cleared so they are not taken for nested binding roots, and
        // the root is then tagged with this binding.
        this.retryButton.setTag(null);
        this.contentLayout.setTag(null);
        this.messageText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    /**
     * Reached for slot 0 through onFieldChange. Only a whole-value change (_all) marks
     * errorVisible dirty, and returning true schedules a rebind.
     */
    private boolean onLoadingLiveDataChanged(final AnyThreadMutableLiveData<Boolean> anyThreadMutableLiveData, final int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onTextLiveDataChanged(final CharSequenceLiveData charSequenceLiveData, final int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during this pass sets new bits and triggers another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SearchDefaultModel searchViewModel = this.searchViewModel;
        final int errorType = this.errorType;
        int retryVisibility = 0;
        CharSequence message;
        ClickActionWrapper<Void> clickActionWrapper;
        // 0x17 covers the view model, both live data and full invalidation, but not errorType,
        // which is applied directly without reading the model.
        if ((mDirtyFlags & 0x17L) != 0x0L) {
            // The click action is not live data, so it is read only on a view model change (0x4)
            // or a full invalidation (0x10). A null view model yields a null action.
            if ((mDirtyFlags & 0x14L) != 0x0L && searchViewModel != null) {
                clickActionWrapper = searchViewModel.getErrorClickAction();
            }
            else {
                clickActionWrapper = null;
            }
            // Mask 0x15 is errorVisible, the view model and full invalidation. Example:
            // errorVisible posts false, so only 0x1 is set. The 0x17 test passes. The 0x14 test
            // fails, so the click action stays null and is not applied. The 0x15 test passes, so
            // retryVisibility becomes 8 and retryButton is hidden. The 0x16 test fails, so the
            // message text is left as it is.
            final long visibleFlags = mDirtyFlags & 0x15L;
            if (visibleFlags != 0x0L) {
                AnyThreadMutableLiveData<Boolean> errorVisible;
                if (searchViewModel != null) {
                    errorVisible = searchViewModel.getErrorVisible();
                }
                else {
                    errorVisible = null;
                }
                // The registration must be refreshed on every pass so a new view model's live data
                // is observed and the old one dropped; null removes it.
                this.updateLiveDataRegistration(0, errorVisible);
                // A null live data or a null value unboxes to false, which hides the retry button.
                final boolean safeUnbox = ViewDataBinding.safeUnbox(errorVisible != null ? errorVisible.getValue() : null);
                if (visibleFlags != 0x0L) {
                    // Bits 0x40 and 0x20 record which branch was taken. No later test in this
                    // method reads them.
                    mDirtyFlags |= safeUnbox ? 0x40L : 32L;
                }
                if (!safeUnbox) {
                    // 8 is View.GONE; retryVisibility stays 0 (visible) otherwise, including when
                    // these flags are clean, but then it is never applied.
                    retryVisibility = 8;
                }
            }
            // Mask 0x16 is the message live data, the view model and full invalidation. When these
            // bits are clean, message stays null, but setText is also skipped because it is
            // guarded by the same mask.
            if ((mDirtyFlags & 0x16L) != 0x0L) {
                CharSequenceLiveData messageText;
                if (searchViewModel != null) {
                    messageText = searchViewModel.getMessageText();
                }
                else {
                    messageText = null;
                }
                this.updateLiveDataRegistration(1, messageText);
                if (messageText != null) {
                    message = messageText.getValue();
                }
                else {
                    message = null;
                }
            }
            else {
                message = null;
            }
        }
        else {
            message = null;
            clickActionWrapper = null;
        }
        // errorTypeFlags covers errorType (0x8) and full invalidation only, so a view model change
        // alone does not reapply errorType.
        final long errorTypeFlags = mDirtyFlags & 0x18L;
        if ((mDirtyFlags & 0x15L) != 0x0L) {
            // This setter is guarded by the same 0x15 mask that computed retryVisibility, so the
            // default 0 never reaches the view.
            this.retryButton.setVisibility(retryVisibility);
        }
        // errorType is passed straight to setVisibility, so it must be a View visibility constant.
        if (errorTypeFlags != 0x0L) {
            this.contentLayout.setVisibility(errorType);
        }
        if ((mDirtyFlags & 0x14L) != 0x0L) {
            // The click action goes on contentLayout, not on retryButton. When the view model is
            // null, null is passed.
            ViewBindingAdapter.setClickAction(this.contentLayout, clickActionWrapper);
        }
        if ((mDirtyFlags & 0x16L) != 0x0L) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings here, so pending work is only this binding's own
            // bits.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which matches every mask in executeBindings.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers match the registration order in executeBindings: 0 for errorVisible, 1 for
        // the message text.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onTextLiveDataChanged((CharSequenceLiveData)object, fieldId);
            }
            case 0: {
                return this.onLoadingLiveDataChanged((AnyThreadMutableLiveData<Boolean>)object, fieldId);
            }
        }
    }
    
    @Override
    public void setErrorType(final int errorType) {
        // The field is stored before the bit is set, so the pass triggered by that bit reads the
        // new value.
        this.errorType = errorType;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        // UiBindingIds.w1 is the same id that setVariable maps to errorType.
        this.notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }
    
    @Override
    public void setSearchViewModel(@Nullable final SearchDefaultModel searchViewModel) {
        // The view model is stored before bit 0x4 is set, so the next pass reads it, re-registers
        // both live data slots and re-reads the click action.
        this.searchViewModel = searchViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (UiBindingIds.c0 == variableId) {
            this.setSearchViewModel((SearchDefaultModel)variable);
            return true;
        }
        if (UiBindingIds.w1 == variableId) {
            // Unboxing throws a NullPointerException if variable is null.
            this.setErrorType((int)variable);
            return true;
        }
        return false;
    }
}
