/*
 * Binds an InvoiceModelEventHandler and a BaseViewModel onto the invoice model layout. The item's
 * count LiveData sets equal start and end padding on the content layout, and the handler's
 * onInvoiceImgClicked becomes the title layout's click listener. Setters and change callbacks only
 * OR bits into mDirtyFlags and request a rebind; executeBindings takes and clears those bits under
 * the lock and refreshes only the views whose masks they hit. The item is observed as local field
 * 1 and its count LiveData as field 0, so changes in either also mark work without a setter call.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.invoice.viewmodel.InvoiceModelEventHandler;
import com.huawei.hiskytone.viewmodel.BaseViewModel;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiAppbar;

public class InvoiceModelContentBinding extends InvoiceModelDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill binding slots 3 to 5, which the constructor hands to the
        // superclass as appBar, image and title; slots 0 to 2 hold the tagged root, content and
        // title layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invoice_model_title, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.invoice_model_intro_content, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout titleLayout;

    /**
     * Bits: 0x1 count LiveData changed, 0x2 item set or changed, 0x4 handler set, 0x8 full
     * invalidation.
     */
    private long mDirtyFlags = -1;

    public InvoiceModelContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InvoiceModelContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: 0 for the count LiveData and 1 for the item.
        super(bindingComponent, root, 2
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (EmuiAppbar) bindings[3]
                );
        this.rootLayout =  (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout =  (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleLayout =  (LinearLayout) bindings[2];
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, which lies in both masks in executeBindings, so the first pass binds
        // both the padding and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The N id routes to setViewModel and the viewModel id to setItem; any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (ChinaUiBindingIds.N == variableId) {
            setViewModel((com.huawei.hiskytone.ui.invoice.viewmodel.InvoiceModelEventHandler) variable);
        }
        else if (ChinaUiBindingIds.viewModel == variableId) {
            setItem((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.ui.invoice.viewmodel.InvoiceModelEventHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.N);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable BaseViewModel Item) {
        // Moves the field 1 observation to the new item before storing it, so later property
        // changes on that item reach onItemChanged.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onItemChanged((BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData<Integer> LiveData, int fieldId) {
        // Any field id other than _all is ignored and returns false, leaving the bindings
        // untouched.
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(BaseViewModel Item, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoiceClickListener viewModelOnInvoiceImgClickedAndroidViewViewOnClickListener = null;
        InvoiceModelEventHandler viewModel = mViewModel;
        Integer liveDataGetValue = null;
        int liveDataGetValueInt = 0;
        LiveData liveData = null;
        BaseViewModel item = mItem;

        // Mask 0xc is handler (0x4) or invalidation (0x8); for example, a lone setItem leaves 0x2,
        // which misses this mask, so the click listener is kept.
        long dirtyFlagsForView = dirtyFlags & 0xcL;
        if (dirtyFlagsForView != 0) {
            if (viewModel != null) {
                // read (viewModel::onInvoiceImgClicked)::viewModel
                InvoiceClickListener viewModelOnInvoiceImgClickedAndroidViewViewOnClickListenerTemp = mClicksViewModelOnInvoiceImgClickedAndroidViewViewOnClickListener;
                // One InvoiceClickListener is created lazily and reused with only its handler
                // swapped; with a null handler the local stays null, so the title layout's
                // listener is cleared.
                viewModelOnInvoiceImgClickedAndroidViewViewOnClickListener = ((viewModelOnInvoiceImgClickedAndroidViewViewOnClickListenerTemp == null) ? (mClicksViewModelOnInvoiceImgClickedAndroidViewViewOnClickListener = new InvoiceClickListener()) : viewModelOnInvoiceImgClickedAndroidViewViewOnClickListenerTemp).setViewModel(viewModel);
            }
        }

        // Mask 0xb is LiveData (0x1), item (0x2) or invalidation (0x8), so setItem alone re-reads
        // the count.
        long dirtyFlagsForView2 = dirtyFlags & 0xbL;
        if (dirtyFlagsForView2 != 0) {



                if (item != null) {
                    // read item.countLiveData
                    liveData = item.getCountLiveData();
                }
                // Points the field 0 observation at the current item's LiveData, so the padding
                // follows whichever item is bound now.
                updateLiveDataRegistration(0, liveData);


                if (liveData != null) {
                    // read item.countLiveData.getValue()
                    liveDataGetValue = (Integer) liveData.getValue();
                }


                // read safeUnbox(item.countLiveData.getValue())
                liveDataGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(liveDataGetValue);
        }
        // safeUnbox turns a null count into 0, so a missing item or value gives zero padding; a
        // count of 16 sets both start and end padding to 16.
        if ((dirtyFlags & 0xbL) != 0) {
            // the same value is used as start and end padding
            float padding = liveDataGetValueInt;
            ViewBindingAdapter.setPaddingStart(this.contentLayout, padding);
            ViewBindingAdapter.setPaddingEnd(this.contentLayout, padding);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.titleLayout.setOnClickListener(viewModelOnInvoiceImgClickedAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards clicks to the handler's onInvoiceImgClicked; setViewModel returns this only for a
     * non-null handler, which lets executeBindings pass null to clear the listener.
     */
    public static class InvoiceClickListener implements android.view.View.OnClickListener{
        private InvoiceModelEventHandler value;
        public InvoiceClickListener setViewModel(InvoiceModelEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Calls the handler stored by the last setViewModel; executeBindings attaches this
            // listener only after giving it a non-null handler.
            this.value.onInvoiceImgClicked(view);
        }
    }
    // Listener Stub Implementations
    private InvoiceClickListener mClicksViewModelOnInvoiceImgClickedAndroidViewViewOnClickListener;
}
