/*
 * Binds a CommonStateViewModel and an integer error code onto a failure layout. The view model's
 * fail code and content title LiveData fill the two text views, its first action drives the retry
 * button, and the error code becomes the root layout's visibility. Setters and LiveData callbacks
 * only set bits in dirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits under the object lock and updates only the views whose bits are set. Local field 0 observes
 * the fail code and local field 1 the content title.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.emui.EmuiButton;

public class ExceptionBinding extends CardCouponLoadFailBinding
{
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    // Dirty bits: 0x1 fail code, 0x2 content title, 0x4 view model, 0x8 error code, 0x10 all.
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    
    static {
        // There are no included layouts, and exception_imageview is the only view looked up by id;
        // it lands at index 4 of the mapped array.
        includes = null;
        (viewIdMap = new SparseIntArray()).put(R.id.exception_imageview, 4);
    }
    
    public ExceptionBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // mapBindings collects 5 views into an array that the private constructor unpacks by
        // index: 0 root, 1 message text, 2 title text, 3 retry button, 4 image.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, ExceptionBinding.includes, ExceptionBinding.viewIdMap));
    }
    
    private ExceptionBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 2 reserves two local field slots for observed LiveData, matching ids 0 and 1 used in
        // executeBindings and onFieldChange.
        super(dataBindingComponent, view, 2, (ImageView)array[4], (EmuiButton)array[3], (TextView)array[2], (TextView)array[1]);
        // invalidateAll below replaces this with just the all bit, which every mask in
        // executeBindings includes.
        this.dirtyFlags = -1L;
        this.retryButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        (this.rootLayout = (LinearLayout)array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    /**
     * Handles local field 0, the fail code LiveData. Only a BR._all change marks bit 0x1, and
     * returning true tells the base class a rebind is needed.
     */
    private boolean onPrimaryTextChanged(final AnyThreadMutableLiveData<String> anyThreadMutableLiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Works like the handler above, but for local field 1, the content title, and marks bit 0x2.
     */
    private boolean onSecondaryTextChanged(final AnyThreadMutableLiveData<String> anyThreadMutableLiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Copying and clearing the flags in one locked step means a change that arrives while
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CommonStateViewModel viewModel = this.viewModel;
        final int errorCode = this.errorCode;
        // 0x17 covers every bit that needs data from the view model. After only setErrorCode the
        // flags are 0x8, so this test fails, the view model is not read, and only the 0x18
        // visibility step below runs.
        final long changedFlags = dirtyFlags & 0x17L;
        String value3 = null;
        String value2 = null;
        ClickActionWrapper<Void> firstAction = null;
        if (changedFlags != 0x0L) {
            // 0x14 is the view model bit or the all bit. With a null view model, firstAction stays
            // null and the button's action is cleared.
            if ((dirtyFlags & 0x14L) != 0x0L && viewModel != null) {
                firstAction = viewModel.getFirstAction();
            }
            if ((dirtyFlags & 0x15L) != 0x0L) {
                LiveData failCode;
                if (viewModel != null) {
                    failCode = viewModel.getFailCode();
                }
                else {
                    failCode = null;
                }
                // Registering under slot 0 points the observer at the current LiveData, so its
                // later changes reach onPrimaryTextChanged; a null argument removes the
                // registration and the title is cleared.
                this.updateLiveDataRegistration(0, failCode);
                if (failCode != null) {
                    value2 = (String)failCode.getValue();
                }
                else {
                    value2 = null;
                }
            }
            // 0x16 is the content title, view model or all bit.
            if ((dirtyFlags & 0x16L) != 0x0L) {
                LiveData contentTitle;
                if (viewModel != null) {
                    contentTitle = viewModel.getContentTitle();
                }
                else {
                    contentTitle = null;
                }
                this.updateLiveDataRegistration(1, contentTitle);
                if (contentTitle != null) {
                    value3 = (String)contentTitle.getValue();
                }
                else {
                    value3 = null;
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0x0L) {
            ViewBindingAdapter.setClickAction(this.retryButton, firstAction);
        }
        if ((dirtyFlags & 0x15L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, value2);
        }
        if ((dirtyFlags & 0x16L) != 0x0L) {
            TextViewBindingAdapter.setText(this.messageText, value3);
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            // errorCode is passed straight to setVisibility, so it is expected to hold a View
            // visibility constant such as 0 (VISIBLE) or 8 (GONE).
            this.rootLayout.setVisibility(errorCode);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the all bit is set. Because it is in every mask in executeBindings, the next
            // pass refreshes every view and re-reads both LiveData.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the fail code and 1
        // is the content title.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onSecondaryTextChanged((AnyThreadMutableLiveData<String>)object, fieldId);
            }
            case 0: {
                return this.onPrimaryTextChanged((AnyThreadMutableLiveData<String>)object, fieldId);
            }
        }
    }
    
    @Override
    public void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
        synchronized (this) {
            // Bit 0x8 is tested only by the visibility mask, so this alone changes just the root
            // layout's visibility on the next pass.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.errorCode);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // This is the generic entry point keyed by BR ids, and it returns false for any id other
        // than model and errorCode. The error code is unboxed, so it must arrive as a non-null
        // Integer.
        if (BR.model == variableId) {
            this.setViewModel((CommonStateViewModel)variable);
        }
        else {
            if (BR.errorCode != variableId) {
                return false;
            }
            this.setErrorCode((Integer)variable);
        }
        return true;
    }
    
    @Override
    public void setViewModel(@Nullable final CommonStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in the click, fail code and title masks, so a new view model re-reads all
            // three and re-registers both LiveData.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
}
