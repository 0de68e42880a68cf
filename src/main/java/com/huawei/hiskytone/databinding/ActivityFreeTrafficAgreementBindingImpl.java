/*
 * Binds the free-traffic agreement screen to a BaseViewModel and an event handler. Instead of
 * watching LiveData, it observes the view model itself in slot 0. Any whole-object change
 * notification re-reads getRingOffset and applies it as start and end padding on layoutContent.
 * The handler goes to the included title bar, whose fixed title is set on a full refresh. Bits:
 * 0x1 view model, 0x2 handler, 0x4 full refresh.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.BaseViewModel;

public class ActivityFreeTrafficAgreementBindingImpl extends ActivityFreeTrafficAgreementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots; the title bar is included inside the view at slot 1 and takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar"},
            new int[] {2},
            new int[] {com.huawei.hiskytone.R.layout.ui_title_appbar});
        sViewsWithIds = new SparseIntArray();
        // The two content text views are matched by id into slots 3 and 4, which become
        // contentTextTwo and contentTextThree.
        sViewsWithIds.put(com.huawei.hiskytone.R.id.tv_free_traffic_content_2, 3);
        sViewsWithIds.put(com.huawei.hiskytone.R.id.tv_free_traffic_content_3, 4);
    }
    // bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout layoutTop;
    @NonNull
    private final LinearLayout layoutContent;
    @Nullable
    private final UiTitleAppbarBinding titleAppbar;

    public ActivityFreeTrafficAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFreeTrafficAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.layoutTop = (LinearLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.layoutContent = (LinearLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.titleAppbar = (UiTitleAppbarBinding) bindings[2];
        setContainedBinding(this.titleAppbar);
        setRootTag(root);
        // Sets the mask to 0x4 so the first pass applies the padding, the handler and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in every mask executeBindings tests (0x5, 0x6, 0x4).
                mDirtyFlags = 0x4L;
        }
        titleAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the handler and 130 is the view model; a value of another class throws
        // ClassCastException.
        if (2 == variableId) {
            setHandler((BaseEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable BaseEventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        // Moves the change listener from the previous view model to the new one before storing it;
        // a null model only drops the old listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This is the same bit a change notification from the model sets, so both lead to
            // reading the ring offset again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleAppbar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged(((BaseViewModel) object), fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(BaseViewModel viewModel, int fieldId) {
        // Only fieldId 0, a notice that the whole object changed, marks the model dirty; a
        // single-property change returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change during the pass schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRingOffset = 0;
        BaseEventHandler handler = mHandler;
        BaseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x5L) != 0) {

                // With no view model the offset stays 0, which removes the padding. For example,
                // an offset of 24 gives 24 pixels at both the start and the end of layoutContent.
                if (viewModel != null) {
                    viewModelRingOffset = viewModel.getRingOffset();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.layoutContent, viewModelRingOffset);
            ViewBindingAdapter.setPaddingEnd(this.layoutContent, viewModelRingOffset);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The handler reaches the title bar on a handler change or a full refresh (mask 0x6).
            this.titleAppbar.setEventHandler(handler);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The title is a fixed string, set only when 0x4 is set.
            this.titleAppbar.setTitle(getRoot().getResources().getString(R.string.intelligent_online_assistant));
        }
        // The title bar binds after its variables are set above.
        executeBindingsOn(titleAppbar);
    }

}
