/*
 * Binds a six-view tools layout to an event handler and a view model. Setters and view-model
 * notifications only record bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * later turns those bits into view updates. From the view model's status it derives the root
 * visibility, the tool icon, the label color and whether the tools entry is clickable, and from
 * the handler it builds three cached click listeners. Source bits are 0x1 for the view model, 0x2
 * for the handler, 0x8 for a view-model field change and 0x10 for invalidateAll.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class MyToolsLayoutBindingImpl extends MyToolsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no bindings; mapBindings puts them in slots 6 and 7, which the
        // constructor hands to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.v_txt, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Each listener is created the first time executeBindings needs it and then reused, with only
     * its handler replaced.
     */
    private OnClickListenerImpl1 mOnClickListener1;
    private OnClickListenerImpl2 mOnClickListener2;
    private OnClickListenerImpl mOnClickListener;
    // variables
    private long mDirtyFlags = -1L;

    public MyToolsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the layout's eight views under root; slots 0 to 5 become the bound views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MyToolsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by updateRegistration for the view model.
        super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks executeBindings tests (0x19, 0x12, 0x1b), so every
                // view is refreshed; the assignment also drops any other pending bits.
                mDirtyFlags = 0x10L;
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
        // Routes by id: 1 to the event handler, 134 to the status, 80 to the view model. Other ids
        // return false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((FullVSimConnectPageEventHandler) variable);
        }
        else if (134 == variableId) {
            setStatus((ViewStatus) variable);
        }
        else if (80 == variableId) {
            setViewModel((FullVSimConnectPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 is in masks 0x12 and 0x1b but not 0x19, so a new handler redoes the
            // listeners and leaves icon, color and visibility alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setStatus(@Nullable ViewStatus Status) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings reads the status from the view model, not from this field.
        this.mStatus = Status;
    }
    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
        // Registers the new view model in local slot 0, replacing the earlier one, so its
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in masks 0x19 and 0x1b, so everything except the two entry listeners is
            // recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is handled; other slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId) {
        // Field id 0 is a whole-object change and sets the same bit as setViewModel. Id 133 sets
        // 0x8, which is also in masks 0x19 and 0x1b; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change during the pass sets fresh
        // bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declaration
        final FullVSimConnectPageEventHandler EventHandler = mEventHandler;
        boolean unavailable = false;
        boolean anyClosedState = false;
        int rootVisibility = 0;
        FullVSimConnectPageViewModel viewModel = mViewModel;
        OnClickListenerImpl1 secondEntryListener;
        boolean closing;
        ViewStatus status;
        OnClickListenerImpl toolsListener;
        OnClickListenerImpl2 firstEntryListener;

        // Higher bits added to the local copy from here on (0x20 to 0x100000) only record which
        // branch each status test took, so later steps know whether to run the next comparison.
        // They never reach mDirtyFlags.
        if ((dirtyFlags & 0x1bL) != 0) {
            if (EventHandler != null) {
                // setValue returns null for a null handler, so the view gets no listener.
                toolsListener = ((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl())
                    : mOnClickListener).setValue(EventHandler);
            }
            else {
                toolsListener = null;
            }

            if (viewModel != null) {
                // read mViewModel.status
                status = viewModel.getStatus();
            }
            else {
                // With no view model the status is null and every comparison below is false, so
                // the layout ends up visible, enabled, and clickable if a handler exists.
                status = null;
            }

            // read status == ViewStatus.CLOSING
            closing = status == ViewStatus.CLOSING;
            if((dirtyFlags & 0x1bL) != 0) {
                    if(closing) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
            }
            // Visibility depends only on CLOSED_OUT_OF_SERVICE, taken here before the later chain
            // widens unavailable, so the closing and other closed statuses keep the layout
            // visible.
            if ((dirtyFlags & 0x19L) != 0) {
                // read status == ViewStatus.CLOSED_OUT_OF_SERVICE
                unavailable = status == ViewStatus.CLOSED_OUT_OF_SERVICE;
                if((dirtyFlags & 0x19L) != 0) {
                        if(unavailable) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                }
                // the whole tools layout is hidden while out of service
                rootVisibility = unavailable ? View.GONE : View.VISIBLE;
            }
            // Both entry listeners need bit 0x2 or 0x10 and a non-null handler; otherwise they are
            // null, which clears clicks on both entries when applied.
            if ((dirtyFlags & 0x12L) != 0 && EventHandler != null) {
                secondEntryListener = ((mOnClickListener1 == null) ? (mOnClickListener1 = new OnClickListenerImpl1())
                    : mOnClickListener1).setValue(EventHandler);
                firstEntryListener = ((mOnClickListener2 == null) ? (mOnClickListener2 = new OnClickListenerImpl2())
                    : mOnClickListener2).setValue(EventHandler);
            }
            else {
                secondEntryListener = null;
                firstEntryListener = null;
            }
        }
        else {
            // None of the source bits is set, so these defaults are never applied; every view
            // write below is gated by the same masks.
            status = null;
            secondEntryListener = null;
            rootVisibility = 0;
            unavailable = false;
            closing = false;
            firstEntryListener = null;
            toolsListener = null;
        }

        boolean closingOrUnknown;
        // Each status test runs only if the one before was false, so closingOrUnknown means
        // CLOSING or CLOSED_UNKNOWN_SERVICE.
        if ((dirtyFlags & 0x2000L) != 0) {
            // read status == ViewStatus.CLOSED_UNKNOWN_SERVICE
            closingOrUnknown = status == ViewStatus.CLOSED_UNKNOWN_SERVICE;
        }
        else {
            closingOrUnknown = false;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            if (closing) {
                closingOrUnknown = true;
            }
            if((dirtyFlags & 0x1bL) != 0) {
                    if(closingOrUnknown) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
            }
        }
        else {
            closingOrUnknown = false;
        }

        boolean closingOrClosed;
        // closingOrClosed adds CLOSED_IN_SERVICE to that set, and anyClosedState keeps the result.
        if ((dirtyFlags & 0x20000L) != 0) {
            // read status == ViewStatus.CLOSED_IN_SERVICE
            closingOrClosed = status == ViewStatus.CLOSED_IN_SERVICE;
        }
        else {
            closingOrClosed = false;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            if (closingOrUnknown) {
                closingOrClosed = true;
            }
            if((dirtyFlags & 0x1bL) != 0) {
                    if(closingOrClosed) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
            }
            anyClosedState = closingOrClosed;
        }

        if ((dirtyFlags & 0x800L) != 0) {
            // read status == ViewStatus.CLOSED_OUT_OF_SERVICE
            unavailable = status == ViewStatus.CLOSED_OUT_OF_SERVICE;
            if((dirtyFlags & 0x19L) != 0) {
                    if(unavailable) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
            }
        }
        // After this step unavailable is true for CLOSING, CLOSED_UNKNOWN_SERVICE,
        // CLOSED_IN_SERVICE and CLOSED_OUT_OF_SERVICE.
        if ((dirtyFlags & 0x1bL) != 0) {
            if (anyClosedState) {
                unavailable = true;
            }
            if((dirtyFlags & 0x1bL) != 0) {
                    if(unavailable) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
            }
        }
        else {
            unavailable = false;
        }

        // read status == ViewStatus.AIRMODE
        boolean disabled = (dirtyFlags & 0x20L) != 0 && status == ViewStatus.AIRMODE;
        Drawable toolIcon;
        int labelColor;
        boolean toolsClickable;
        if ((dirtyFlags & 0x1bL) != 0) {
            // the tools entry is greyed out while closing, closed or in airplane mode
            if (unavailable) {
                // So disabled covers those four statuses plus AIRMODE. With AIRMODE the layout
                // stays visible but gets the disabled icon, the disable color and no clicks.
                disabled = true;
            }
            if((dirtyFlags & 0x19L) != 0) {
                    if(disabled) {
                        dirtyFlags |= 0x100L | 0x10000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x8000L;
                    }
            }
            if((dirtyFlags & 0x1bL) != 0) {
                    if(disabled) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
            }
            // Icon and color are resolved only for bits 0x1, 0x8 or 0x10; after a handler-only
            // change those views are not written.
            if ((dirtyFlags & 0x19L) != 0) {
                toolIcon = disabled ? getDrawableFromResource(mboundView4, R.drawable.ic_tools_off_disabled)
                    : getDrawableFromResource(mboundView4, R.drawable.my_tool_pratical_tools);
                labelColor = disabled ? getColorFromResource(mboundView5, R.color.emui_primary_disable)
                    : getColorFromResource(mboundView5, R.color.emui_primary);
            }
            else {
                labelColor = 0;
                toolIcon = null;
            }
            // Clickability is the inverse of disabled and is applied with the tools listener
            // whenever any source bit is set.
            toolsClickable = !disabled;
        }
        else {
            labelColor = 0;
            toolsClickable = false;
            toolIcon = null;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView0.setVisibility(rootVisibility);
            DataBindingAdapters.setImageDrawable(this.mboundView4, toolIcon);
            this.mboundView5.setTextColor(labelColor);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView1.setOnClickListener(firstEntryListener);
            this.mboundView2.setOnClickListener(secondEntryListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Passes the clickable flag with the listener, so a disabled entry is not clickable
            // even when a listener is set.
            ViewBindingAdapter.setOnClick(this.mboundView3, toolsListener, toolsClickable);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private FullVSimConnectPageEventHandler value;
        /**
         * Returns this only for a non-null handler, so the caller assigns null as the listener;
         * onClick relies on a handler having been set.
         */
        public OnClickListenerImpl2 setValue(FullVSimConnectPageEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Clicks on bound view 1 go to onFirstEntryClick.
            this.value.onFirstEntryClick(arg0);
        }
    }
    /**
     * Same pattern for bound view 2, calling onSecondEntryClick.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private FullVSimConnectPageEventHandler value;
        public OnClickListenerImpl1 setValue(FullVSimConnectPageEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSecondEntryClick(arg0);
        }
    }
    /**
     * Same pattern for the tools entry, bound view 3, calling onToolsClick; its clickability is
     * set separately in executeBindings.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private FullVSimConnectPageEventHandler value;
        public OnClickListenerImpl setValue(FullVSimConnectPageEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onToolsClick(arg0);
        }
    }
}
