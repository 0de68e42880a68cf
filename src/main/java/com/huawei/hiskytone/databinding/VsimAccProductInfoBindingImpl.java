/*
 * Binds a product-info layout to a page view model, an event handler and an integer product type,
 * writing texts, visibilities and a click listener onto its views. Setters and view model property
 * callbacks only OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, reads the view model getters that the bits
 * select, and updates only the views whose masks match. Bit 0x8000, set by invalidateAll, is part
 * of every view-update mask, so a full invalidation refreshes every bound view. Clicks on the
 * action icon reach the handler through one reused nested listener.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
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

public class VsimAccProductInfoBindingImpl extends VsimAccProductInfoBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no expressions of their own; mapBindings places
     * R.id.full_vsim_out_service_text at slot 10 and R.id.used_in_country at slot 11, and the
     * constructor passes both to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A single listener is created the first time a handler is bound and is reused by every later
     * bind, with only its handler swapped.
     */
    private OnClickListenerImpl clickListener;
    /**
     * Holds the pending-change bits: bit 1 is the view model, 2 the handler, 8 the product type,
     * 16 through 0x4000 individual view model properties, and 0x8000 everything; bits above 0x8000
     * exist only inside executeBindings.
     */
    private long mDirtyFlags;
    /**
     * These three views have no public field in the base class, so they are kept here for the
     * visibility and click updates.
     */
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final ImageView actionIcon;
    @NonNull
    private final LinearLayout iconLayout;

    static
    {
        sViewsWithIds.put(R.id.full_vsim_out_service_text, 10);
        sViewsWithIds.put(R.id.used_in_country, 11);
    }

    /**
     * Maps the inflated tree into a 12-slot array, with slots 0 to 9 coming from layout tags and
     * slots 10 and 11 from sViewsWithIds, then hands it to the private constructor.
     */
    public VsimAccProductInfoBindingImpl(@Nullable DataBindingComponent dataBingdingComponent, @NonNull View view)
    {
        this(dataBingdingComponent, view, mapBindings(dataBingdingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private VsimAccProductInfoBindingImpl(DataBindingComponent dataBingdingComponent, View view, Object bindings[])
    {
        // The slot order given to the base constructor is fixed: name text 1, price 8, data 9,
        // slot 10, name layout 0, detail 7, slot 11, tag 6, action 5; the count 1 is the single
        // observed local field, the view model.
        super(dataBingdingComponent, view, 1, (TextView)bindings[1], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[10], (LinearLayout)bindings[0], (TextView)bindings[7], (LinearLayout)bindings[11], (TextView)bindings[6], (TextView)bindings[5]);
        mDirtyFlags = -1L;
        // The tags were needed only to locate the views during mapping, so they are cleared here.
        nameText.setTag(null);
        priceText.setTag(null);
        dataText.setTag(null);
        contentLayout = (LinearLayout)bindings[2];
        contentLayout.setTag(null);
        actionIcon = (ImageView)bindings[3];
        actionIcon.setTag(null);
        iconLayout = (LinearLayout)bindings[4];
        iconLayout.setTag(null);
        nameLayout.setTag(null);
        detailText.setTag(null);
        tagText.setTag(null);
        actionText.setTag(null);
        // setRootTag lets the binding be found from its root view; invalidateAll then replaces the
        // -1 above with bit 0x8000 alone and schedules the first full bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        // The flags are replaced rather than ORed because bit 0x8000 on its own already selects
        // every view update.
        synchronized (this)
        {
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Pending work is reported whenever any dirty bit is set; with sIncludes null there are no
     * included bindings to consult.
     */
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
     * Routes a variable id to its setter: 1 goes to the handler, 134 to the view status, 72 to the
     * product type and 80 to the view model; any other id returns false so the caller knows the
     * value was not consumed. A value of the wrong type throws ClassCastException, and a null
     * value for id 72 throws NullPointerException when it is unboxed.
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
                    setProductType(((Integer)value).intValue());
            else
                setViewStatus((ViewStatus)value);
        else
            setEventHandler((FullVSimConnectPageEventHandler)value);
        return flag;
    }

    /**
     * Bit 2 is tested only by mask 0x8002, which rebuilds the action icon's click listener.
     */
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
     * Bit 8 feeds only mask 0x8008, and the value is passed unchanged to nameLayout.setVisibility,
     * so 0 shows that layout and 8 removes it.
     */
    @Override
    public void setProductType(int i)
    {
        productType = i;
        synchronized (this)
        {
            mDirtyFlags = 8L | mDirtyFlags;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * updateRegistration moves the property-change listener from the previous model to this one
     * under local field 0, so later property changes reach onFieldChange; bit 1 appears in every
     * model-derived mask, so each value is re-read.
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

    /**
     * Only local field 0, the view model, is observed; a true result tells the base class that
     * dirty bits were set and a rebind is needed.
     */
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
     * Translates a changed property id into a single dirty bit, with id 0 meaning the whole object
     * changed, which reuses bit 1. For example, id 182 sets bit 16, which falls only in mask
     * 0x8011, so only nameText is re-read and re-set. Ids 59, 172 and 46 set bits 0x100, 0x200 and
     * 0x400, which drive the tag and action-text visibility chain. Unknown ids return false and
     * leave the flags untouched.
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
        } else if (fieldId == 182)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 16L;
            }
        } else if (fieldId == 124)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 32L;
            }
        } else if (fieldId == 45)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 64L;
            }
        } else if (fieldId == 81)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 128L;
            }
        } else if (fieldId == 59)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 256L;
            }
        } else if (fieldId == 172)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 512L;
            }
        } else if (fieldId == 46)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 1024L;
            }
        } else if (fieldId == 41)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 2048L;
            }
        } else if (fieldId == 99)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 4096L;
            }
        } else if (fieldId == 194)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 0x2000L;
            }
        } else if (fieldId == 116)
        {
            synchronized (this)
            {
                mDirtyFlags = mDirtyFlags | 0x4000L;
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
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int actionIconVisibility = 0;
        int iconLayoutVisibility = 0;
        OnClickListenerImpl onClickListener = null;
        int contentLayoutVisibility = 0;
        // The fields are read once into locals, so a single pass works with a consistent handler,
        // model and product type.
        FullVSimConnectPageEventHandler handler = eventHandler;
        int nameLayoutVisibility = productType;
        boolean tagHidden = false;
        String priceTextValue = null;
        FullVSimConnectPageViewModel model = viewModel;
        // A listener is built only for a non-null handler; otherwise onClickListener stays null,
        // and the later setOnClickListener(null) removes any old listener.
        if ((0x8002L & dirtyFlags) != 0L && handler != null)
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
            onClickListener = listener.setValue(handler);
        }
        String nameTextValue;
        boolean tagHiddenByModel;
        String detailTextValue;
        String actionTextValue;
        String tagTextValue;
        String dataTextValue;
        // Mask 0xfff1 covers bit 1, every property bit and 0x8000. When only the handler or the
        // product type changed, the defaults in the else branch are never written, because each
        // setter that would use them is gated by a mask that lies inside 0xfff1.
        if ((0xfff1L & dirtyFlags) != 0L)
        {
            if ((0x8801L & dirtyFlags) != 0L && model != null)
                tagTextValue = model.getTagText();
            else
                tagTextValue = null;
            if ((0x8011L & dirtyFlags) != 0L && model != null)
                nameTextValue = model.getNameText();
            else
                nameTextValue = null;
            if ((0xc001L & dirtyFlags) != 0L && model != null)
                dataTextValue = model.getDataText();
            else
                dataTextValue = null;
            if ((0x8081L & dirtyFlags) != 0L && model != null)
                actionTextValue = model.getActionText();
            else
                actionTextValue = null;
            // isTagHidden is read whenever mask 0x8701 matches, and its result picks a helper bit:
            // 0x10000000 is set only when the model does not hide the tag, and that bit gates the
            // isAccelerated read below.
            if ((0x8701L & dirtyFlags) != 0L)
            {
                if (model != null)
                    tagHiddenByModel = model.isTagHidden();
                else
                    tagHiddenByModel = false;
                if ((0x8701L & dirtyFlags) != 0L)
                {
                    if (tagHiddenByModel)
                        dirtyFlags |= 0x20000000L;
                    else
                        dirtyFlags |= 0x10000000L;
                }
            } else
            {
                tagHiddenByModel = false;
            }
            if ((0x8041L & dirtyFlags) != 0L)
            {
                boolean iconVisible;
                if (model != null)
                    iconVisible = model.isActionIconVisible();
                else
                    iconVisible = false;
                if ((0x8041L & dirtyFlags) != 0L)
                    if (iconVisible)
                        dirtyFlags |= 0x80000L;
                    else
                        dirtyFlags |= 0x40000L;
                // For example, isActionIconVisible true gives 0 (VISIBLE), while false or a null
                // model gives 8 (GONE).
                actionIconVisibility = iconVisible ? 0 : 8;
            }
            if ((0xa001L & dirtyFlags) != 0L && model != null)
                priceTextValue = model.getPriceText();
            if ((0x8021L & dirtyFlags) != 0L)
            {
                boolean contentVisible;
                if (model != null)
                    contentVisible = model.isContentVisible();
                else
                    contentVisible = false;
                if ((0x8021L & dirtyFlags) != 0L)
                    if (contentVisible)
                    {
                        dirtyFlags = dirtyFlags | 0x200000L | 0x2000000L;
                    } else
                    {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x1000000L;
                    }
                // contentLayout and iconLayout are shown alternately: contentVisible true gives
                // content 0 and icon layout 8, while false or a null model gives the reverse.
                if (contentVisible)
                    iconLayoutVisibility = 8;
                else
                    iconLayoutVisibility = 0;
                contentLayoutVisibility = contentVisible ? 0 : 8;
            }
            if ((0x9001L & dirtyFlags) != 0L && model != null)
                detailTextValue = model.getDetailText();
            else
                detailTextValue = null;
        } else
        {
            dataTextValue = null;
            nameTextValue = null;
            iconLayoutVisibility = 0;
            priceTextValue = null;
            actionTextValue = null;
            detailTextValue = null;
            tagTextValue = null;
            actionIconVisibility = 0;
            contentLayoutVisibility = 0;
            tagHiddenByModel = false;
        }
        // isAccelerated is queried only when the model did not already hide the tag, so the result
        // works out to tagHidden = isTagHidden || isAccelerated with short-circuiting.
        boolean accelerated = (0x10000000L & dirtyFlags) != 0L && model != null ? model.isAccelerated() : false;
        int tagTextVisibility;
        // For example, isTagHidden false and isAccelerated true make tagHidden true, so tagText
        // gets 8 and, below, actionText is hidden as well without isActionTextHidden being
        // queried.
        if ((0x8701L & dirtyFlags) != 0L)
        {
            if (tagHiddenByModel)
                tagHidden = true;
            else
                tagHidden = accelerated;
            if ((0x8701L & dirtyFlags) != 0L)
            {
                if (tagHidden)
                    dirtyFlags |= 0x20000L;
                else
                    dirtyFlags |= 0x10000L;
            }
            if ((0x8301L & dirtyFlags) != 0L)
            {
                if (tagHidden)
                    dirtyFlags |= 0x8000000L;
                else
                    dirtyFlags |= 0x4000000L;
            }
            // Tag visibility is written only under 0x8301, which lacks bit 0x400, so a change
            // carrying only property id 46 updates the action text's visibility and leaves the
            // tag's as it was.
            if ((0x8301L & dirtyFlags) != 0L)
                tagTextVisibility = tagHidden ? 8 : 0;
            else
                tagTextVisibility = 0;
        } else
        {
            tagTextVisibility = 0;
        }
        boolean actionTextHidden;
        // Bit 0x10000 was set only when tagHidden is false, so the model's own action-text flag is
        // consulted only in that case.
        if ((0x10000L & dirtyFlags) != 0L && model != null)
            actionTextHidden = model.isActionTextHidden();
        else
            actionTextHidden = false;
        int actionTextVisibility;
        // The result is actionTextHidden = tagHidden || isActionTextHidden, so a hidden tag always
        // hides the action text as well.
        if ((0x8701L & dirtyFlags) != 0L)
        {
            if (tagHidden)
                actionTextHidden = true;
            if ((0x8701L & dirtyFlags) != 0L)
                if (actionTextHidden)
                {
                    dirtyFlags = dirtyFlags | 0x800000L;
                } else
                {
                    dirtyFlags |= 0x400000L;
                }
            actionTextVisibility = actionTextHidden ? 8 : 0;
        } else
        {
            actionTextVisibility = 0;
        }
        // Each view is written only when its mask matches, so views whose inputs did not change
        // keep their current state.
        if ((0x8011L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(nameText, nameTextValue);
        if ((0xa001L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(priceText, priceTextValue);
        if ((0xc001L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(dataText, dataTextValue);
        if ((0x8021L & dirtyFlags) != 0L)
        {
            contentLayout.setVisibility(contentLayoutVisibility);
            iconLayout.setVisibility(iconLayoutVisibility);
        }
        if ((0x8002L & dirtyFlags) != 0L)
            actionIcon.setOnClickListener(onClickListener);
        if ((0x8041L & dirtyFlags) != 0L)
            actionIcon.setVisibility(actionIconVisibility);
        if ((0x8008L & dirtyFlags) != 0L)
            nameLayout.setVisibility(nameLayoutVisibility);
        if ((0x9001L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(detailText, detailTextValue);
        if ((0x8801L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(tagText, tagTextValue);
        if ((0x8301L & dirtyFlags) != 0L)
            tagText.setVisibility(tagTextVisibility);
        if ((0x8081L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(actionText, actionTextValue);
        if ((dirtyFlags & 0x8701L) != 0L)
            actionText.setVisibility(actionTextVisibility);
    }

    /**
     * Forwards action icon clicks to the handler's onOutOfServiceTipClicked; one instance is kept
     * per binding and repointed on each bind.
     */
    public static class OnClickListenerImpl
        implements View.OnClickListener
    {

        private FullVSimConnectPageEventHandler handler;

        /**
         * Returns null for a null handler, so the view gets no listener instead of one whose
         * onClick would dereference null.
         */
        public OnClickListenerImpl setValue(FullVSimConnectPageEventHandler eventHandler)
        {
            handler = eventHandler;
            return eventHandler == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            handler.onOutOfServiceTipClicked(view);
        }
    }

}
