/*
 * Binds the accelerate layout's two buttons and its root to a page view model, an event handler
 * and an integer position. Setters and the view model's property callback OR bits into mDirtyFlags
 * under the lock and request a rebind. executeBindings then takes and clears the bits, wires the
 * click listeners, toggles the buttons by the model's accelerated state and sets the root
 * visibility from position. Bit 32, set by invalidateAll, is in all three masks, so a full
 * invalidation refreshes every update.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public class VsimAccelerateLayoutBindingImpl extends VsimAccelerateLayoutBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * btn_layout and accelerate_tip_layout have ids but no expressions; mapBindings places them at
     * slots 3 and 4 of the 5-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * There are two listeners, one per button, each created the first time a handler is bound and
     * reused by later binds.
     */
    private OnClickListenerImpl clickListener;
    private OnClickListenerImpl1 clickListener1;
    /**
     * Bit 1 is the view model, 2 the handler, 8 the position, 16 the model's property 172 and 32
     * everything; bits 0x40 to 0x200 are set only inside executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static
    {
        sViewsWithIds.put(R.id.btn_layout, 3);
        sViewsWithIds.put(R.id.accelerate_tip_layout, 4);
    }

    public VsimAccelerateLayoutBindingImpl(@Nullable DataBindingComponent dataBingdingComponent, @NonNull View view)
    {
        this(dataBingdingComponent, view, mapBindings(dataBingdingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private VsimAccelerateLayoutBindingImpl(DataBindingComponent dataBingdingComponent, View view, Object bindings[])
    {
        // The base arguments are confirm at slot 1, tip layout at 4, button layout at 3 and cancel
        // at 2; slot 0 is the root, kept locally for the position-driven visibility.
        super(dataBingdingComponent, view, 1, (EmuiButton)bindings[1], (LinearLayout)bindings[4], (LinearLayout)bindings[3], (EmuiButton)bindings[2]);
        mDirtyFlags = -1L;
        btnConfirm.setTag(null);
        rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag(null);
        btnCancel.setTag(null);
        setRootTag(view);
        // Replaces the -1 above with bit 32 alone and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        boolean flag;
        synchronized (this)
        {
            flag = mDirtyFlags != 0L;
        }
        return flag;
    }

    /**
     * Uses the same id routing as the product-info binding except that 72 goes to setPosition;
     * unknown ids return false, and a null value for 72 throws when it is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value)
    {
        boolean flag = true;
        if (1 != variableId)
            if (134 != variableId)
                if (72 != variableId)
                    if (80 != variableId)
                        flag = false;
                    else
                        setViewModel((FullVSimConnectPageViewModel)value);
                else
                    setPosition(((Integer)value).intValue());
            else
                setViewStatus((ViewStatus)value);
        else
            setEventHandler((FullVSimConnectPageEventHandler)value);
        return flag;
    }

    @Override
    public void setEventHandler(@Nullable FullVSimConnectPageEventHandler handler)
    {
        eventHandler = handler;
        synchronized (this)
        {
            mDirtyFlags = 2L | mDirtyFlags;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewStatus(@Nullable ViewStatus status)
    {
        viewStatus = status;
    }

    /**
     * Bit 8 feeds only mask 0x28, which passes position unchanged to rootLayout.setVisibility; for
     * example, 8 removes the whole layout.
     */
    @Override
    public void setPosition(int i)
    {
        position = i;
        synchronized (this)
        {
            mDirtyFlags = 8L | mDirtyFlags;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Re-registers the property listener on the new model under local field 0; bit 1 falls in mask
     * 0x31, so the accelerated state is re-read.
     */
    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel model)
    {
        updateRegistration(0, model);
        viewModel = model;
        synchronized (this)
        {
            mDirtyFlags = 1L | mDirtyFlags;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        boolean flag;
        switch (localFieldId)
        {
        case 0:
            flag = onChangeViewModel((FullVSimConnectPageViewModel)object, fieldId);
            break;

        default:
            flag = false;
            break;
        }
        return flag;
    }

    /**
     * Only property id 172, mapped to bit 16, and id 0 for a whole-object change are handled; any
     * other id returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModel(FullVSimConnectPageViewModel model, int fieldId)
    {
        boolean flag = true;
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 1L;
            }
        } else if (fieldId == 172)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 16L;
            }
        } else
        {
            flag = false;
        }
        return flag;
    }

    // Each dirty bit marks a changed variable or view model property; only the affected views are updated.
    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes made during the pass are
        // kept for the next one.
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FullVSimConnectPageEventHandler handler = eventHandler;
        OnClickListenerImpl retryListener = null;
        int rootVisibility = position;
        int cancelVisibility = 0;
        int confirmVisibility = 0;
        OnClickListenerImpl1 queryListener = null;
        FullVSimConnectPageViewModel model = viewModel;
        // With a null handler both listeners stay null, and the buttons lose any earlier listener
        // at the writes below.
        if ((0x22L & dirtyFlags) != 0L && handler != null)
        {
            OnClickListenerImpl listener;
            if (clickListener == null)
            {
                listener = new OnClickListenerImpl();
                clickListener = listener;
            } else
            {
                listener = clickListener;
            }
            retryListener = listener.setValue(handler);
            OnClickListenerImpl1 listener1;
            if (clickListener1 == null)
            {
                listener1 = new OnClickListenerImpl1();
                clickListener1 = listener1;
            } else
            {
                listener1 = clickListener1;
            }
            queryListener = listener1.setValue(handler);
        }
        // The buttons swap by accelerated state: true shows cancel (0) and hides confirm (8),
        // while false or a null model does the opposite.
        if ((0x31L & dirtyFlags) != 0L)
        {
            boolean accelerated;
            if (model != null)
                accelerated = model.isAccelerated();
            else
                accelerated = false;
            if ((0x31L & dirtyFlags) != 0L)
            {
                if (accelerated)
                {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                } else
                {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
            cancelVisibility = accelerated ? 0 : 8;
            confirmVisibility = accelerated ? 8 : 0;
        }
        if ((0x22L & dirtyFlags) != 0L)
        {
            // Confirm forwards to onQueryAccelerateClicked, and cancel forwards to onRetryClicked.
            btnConfirm.setOnClickListener(queryListener);
            btnCancel.setOnClickListener(retryListener);
        }
        if ((0x31L & dirtyFlags) != 0L)
        {
            btnConfirm.setVisibility(confirmVisibility);
            btnCancel.setVisibility(cancelVisibility);
        }
        if ((0x28L & dirtyFlags) != 0L)
            rootLayout.setVisibility(rootVisibility);
    }

    /**
     * Holds the handler for the cancel button; setValue returns null for a null handler, so no
     * listener is attached.
     */
    public static class OnClickListenerImpl
        implements View.OnClickListener
    {

        private FullVSimConnectPageEventHandler handler;

        public OnClickListenerImpl setValue(FullVSimConnectPageEventHandler eventHandler)
        {
            handler = eventHandler;
            return eventHandler == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            handler.onRetryClicked(view);
        }
    }


    /**
     * Holds the handler for the confirm button; setValue returns null for a null handler in the
     * same way.
     */
    public static class OnClickListenerImpl1
        implements View.OnClickListener
    {

        private FullVSimConnectPageEventHandler handler;

        public OnClickListenerImpl1 setValue(FullVSimConnectPageEventHandler eventHandler)
        {
            handler = eventHandler;
            return eventHandler == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            handler.onQueryAccelerateClicked(view);
        }
    }

}
