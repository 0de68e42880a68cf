/*
 * Binds a UserAuthViewModel to the upload success screen. A text view shows a message resolved
 * from a LiveData string resource id and is hidden when that text is empty. A button takes its
 * text from a second LiveData integer and its click action from the view model. As in the upload
 * info binding, onFieldChange and setViewModel OR bits into mDirtyFlags under the lock.
 * executeBindings takes and clears those bits, then updates only the views whose sources changed.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.UserAuthBindingIds;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class UploadSuccessFragmentBindingImpl extends UserauthUploadSuccessFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RefreshLinearLayout mboundView0;
    @NonNull
    private final EmuiTextView mboundView1;
    @NonNull
    private final EmuiButton mboundView2;
    // bits 0-1: observed live data, bit 2: view model, bit 3: invalidate all, higher bits: branch flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the message id and slot 1 the button text value, matching the
        // updateLiveDataRegistration calls in executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAppMsg((AnyThreadMutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnText((AnyThreadMutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAppMsg(AnyThreadMutableLiveData<Integer> viewModelAppMsg, int fieldId) {
        // Only the _all field id marks the message dirty, and returning true makes the base class
        // request a rebind.
        if (fieldId == UserAuthBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnText(AnyThreadMutableLiveData<Integer> viewModelBtnText, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserAuthViewModel viewModel = this.viewModel;
        int viewModelBtnText = 0;
        String viewModelAppMsg = null;
        int viewModelAppMsgVisibility = 0;
        ClickActionWrapper<Void> viewModelButtonClickAction = null;

        // 0xf covers the two LiveData bits, the view model bit 0x4 and the invalidate-all bit 0x8.
        // 0xd is slot 0 plus the last two, 0xe is slot 1 plus the last two, and 0xc is the view
        // model or invalidation alone.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.getImageResId(): the view model holds the message as a string id
                LiveData<Integer> viewModelAppMsg1 = null;
                if (viewModel != null) {
                    viewModelAppMsg1 = viewModel.getImageResId();
                }
                updateLiveDataRegistration(0, viewModelAppMsg1);

                // A null LiveData or a null value unboxes to 0. Id 0 is never looked up, so the
                // message stays null.
                int viewModelAppMsgId = ViewDataBinding.safeUnbox(viewModelAppMsg1 != null ? viewModelAppMsg1.getValue() : null);
                if (viewModelAppMsgId != 0) {
                    viewModelAppMsg = ResourceUtils.getString(viewModelAppMsgId);
                }

                // Worked case: id 0, or an id whose string is empty, gives true, so the text view
                // gets null or empty text and GONE. Any non-empty string gives VISIBLE.
                boolean viewModelAppMsgEmpty = TextUtils.isEmpty(viewModelAppMsg);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelAppMsgEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // hide the message when it is empty
                viewModelAppMsgVisibility = viewModelAppMsgEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.getCountValue()
                LiveData<Integer> viewModelBtnText1 = null;
                if (viewModel != null) {
                    viewModelBtnText1 = viewModel.getCountValue();
                }
                updateLiveDataRegistration(1, viewModelBtnText1);

                // A null LiveData or a null value unboxes to 0 here.
                viewModelBtnText = ViewDataBinding.safeUnbox(viewModelBtnText1 != null ? viewModelBtnText1.getValue() : null);
            }
            // The click action is not LiveData, so it is re-read only for a new view model or a
            // full invalidation.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    viewModelButtonClickAction = viewModel.getUploadClick();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelAppMsg);
            // Text and visibility are written in the same step, so the view is hidden whenever its
            // text is empty.
            this.mboundView1.setVisibility(viewModelAppMsgVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView2.setText(viewModelBtnText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setClickAction(this.mboundView2, viewModelButtonClickAction);
        }
    }

    public UploadSuccessFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the views' binding tags. The 2 passed to super is
        // the number of LiveData slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UploadSuccessFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (RefreshLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EmuiTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EmuiButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8 over the -1 start value, so the first pass fills every view.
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
        // Any other variable id returns false and leaves the binding unchanged.
        if (UserAuthBindingIds.viewModel == variableId) {
            setViewModel((UserAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserAuthViewModel ViewModel) {
        // Bit 0x4 reruns every read in executeBindings, so both LiveData registrations follow the
        // new model. With null, both slots are cleared and the views get null or 0.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(UserAuthBindingIds.viewModel);
        super.requestRebind();
    }

}
