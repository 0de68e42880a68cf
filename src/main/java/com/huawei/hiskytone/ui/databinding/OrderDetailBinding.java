/*
 * Binds an order-info screen: an app bar titled from a string, rows of text and visibility driven
 * by an observable ConfigViewModel, and two action views wired to an OrderInfoEventHandler.
 * Setters and field-change notifications from the observed model each set a bit in mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears the bits, reads only the model
 * values whose bits are set, and writes only the views those bits guard. Many rows come in pairs
 * whose visibility follows the model's isHugeFontScale, so at most one row of each pair is shown.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hiskytone.ui.OrderInfoEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ConfigViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hms.network.networkkit.api.AppbarBindingAdapters;
import com.huawei.skytone.widget.emui.EmuiAppbar;

public class OrderDetailBinding extends OrderInfoBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        // These ids fill slots 26 and 27 of the 28-slot array that mapBindings returns; both go
        // straight to the base-class constructor.
        OrderDetailBinding.sViewsWithIds.put(R.id.transaction_nu, 26);
        OrderDetailBinding.sViewsWithIds.put(R.id.order_num_dsc, 27);
    }
    
    @NonNull
    private final EmuiAppbar appBar;
    
    /**
     * Made on the first pass that has a handler and then reused, with its handler swapped on each
     * such pass.
     */
    private ClickListener clickListener;
    
    /**
     * Low bits mark changed inputs: 0x1 a new or wholly changed orderInfo, 0x2 the handler, 0x4
     * the text, 0x8 to 0x400 single model fields, 0x800 a full invalidation. executeBindings ORs
     * higher bits into its local copy to record branch choices within one pass.
     */
    private long mDirtyFlags;
    
    @NonNull
    private final TextView noteText;
    
    @NonNull
    private final LinearLayout rootLayout;
    
    @NonNull
    private final LinearLayout rowEight;
    
    @NonNull
    private final TextView rowEightValue;
    
    @NonNull
    private final LinearLayout rowFive;
    
    @NonNull
    private final TextView rowFiveAction;
    
    @NonNull
    private final TextView rowFourValue;
    
    @NonNull
    private final LinearLayout rowNine;
    
    @NonNull
    private final TextView rowNineValue;
    
    @NonNull
    private final LinearLayout rowOne;
    
    @NonNull
    private final TextView rowOneValue;
    
    @NonNull
    private final LinearLayout rowSeven;
    
    @NonNull
    private final TextView rowSevenValue;
    
    @NonNull
    private final LinearLayout rowSix;
    
    @NonNull
    private final TextView rowSixAction;
    
    @NonNull
    private final LinearLayout rowTen;
    
    @NonNull
    private final LinearLayout rowThree;
    
    @NonNull
    private final TextView rowThreeValue;
    
    @NonNull
    private final LinearLayout rowTwo;
    
    @NonNull
    private final TextView rowTwoValue;
    
    @NonNull
    private final TextView titleText;
    
    @NonNull
    private final LinearLayout titleView;
    
    @NonNull
    private final TextView titleValue;
    
    public OrderDetailBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 28, OrderDetailBinding.sIncludes, OrderDetailBinding.sViewsWithIds));
    }
    
    private OrderDetailBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The value 1 is the count of observed local fields; orderInfo is registered as local
        // field 0.
        super(dataBindingComponent, view, 1, (TextView)array[27], (LinearLayout)array[26], (TextView)array[21], (TextView)array[24]);
        // -1 marks everything dirty while the views are wired; invalidateAll below narrows it to
        // 0x800 and schedules the first pass.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout)array[0];
        // Each view's tag is cleared once the view has been taken from the array.
        this.rootLayout.setTag(null);
        this.appBar = (EmuiAppbar)array[1];
        this.appBar.setTag(null);
        this.titleText = (TextView)array[10];
        this.titleText.setTag(null);
        this.titleView = (LinearLayout)array[11];
        this.titleView.setTag(null);
        this.titleValue = (TextView)array[12];
        this.titleValue.setTag(null);
        this.rowOne = (LinearLayout)array[13];
        this.rowOne.setTag(null);
        this.rowOneValue = (TextView)array[14];
        this.rowOneValue.setTag(null);
        this.rowTwo = (LinearLayout)array[15];
        this.rowTwo.setTag(null);
        this.rowTwoValue = (TextView)array[16];
        this.rowTwoValue.setTag(null);
        this.rowThree = (LinearLayout)array[17];
        this.rowThree.setTag(null);
        this.rowThreeValue = (TextView)array[18];
        this.rowThreeValue.setTag(null);
        this.rowFourValue = (TextView)array[19];
        this.rowFourValue.setTag(null);
        this.noteText = (TextView)array[2];
        this.noteText.setTag(null);
        this.rowFive = (LinearLayout)array[20];
        this.rowFive.setTag(null);
        this.rowFiveAction = (TextView)array[22];
        this.rowFiveAction.setTag(null);
        this.rowSix = (LinearLayout)array[23];
        this.rowSix.setTag(null);
        this.rowSixAction = (TextView)array[25];
        this.rowSixAction.setTag(null);
        this.rowSeven = (LinearLayout)array[3];
        this.rowSeven.setTag(null);
        this.rowSevenValue = (TextView)array[4];
        this.rowSevenValue.setTag(null);
        this.rowEight = (LinearLayout)array[5];
        this.rowEight.setTag(null);
        this.rowEightValue = (TextView)array[6];
        this.rowEightValue.setTag(null);
        this.rowNine = (LinearLayout)array[7];
        this.rowNine.setTag(null);
        this.rowNineValue = (TextView)array[8];
        this.rowNineValue.setTag(null);
        this.rowTen = (LinearLayout)array[9];
        this.rowTen.setTag(null);
        this.priceText.setTag(null);
        this.timeText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    /**
     * Turns a change notification from the observed model into one dirty bit and returns true; an
     * unknown field id returns false and marks nothing. _all sets 0x1, which makes executeBindings
     * re-read every model value, while each listed id sets a single bit: h0 0x8 (title), m0 0x10
     * (subtitle), s 0x20 (buttonText), k 0x40 (message), p0 0x80 (imageUrl), s1 0x100 (actionUrl),
     * r1 0x200 (actionText), l1 0x400 (clickable).
     */
    private boolean onOrderInfoChanged(final ConfigViewModel orderInfo, final int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == UiBindingIds.h0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == UiBindingIds.m0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == UiBindingIds.s) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == UiBindingIds.k) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == UiBindingIds.p0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == UiBindingIds.s1) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == UiBindingIds.r1) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        if (fieldId == UiBindingIds.l1) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ConfigViewModel orderInfo = this.orderInfo;
        final OrderInfoEventHandler actionHandler = this.actionHandler;
        final String text = this.text;
        ClickListener listener = null;
        String message;
        String actionText;
        int clickableVisibility;
        String buttonText;
        String actionUrl;
        String imageUrl;
        String title;
        String subtitle;
        boolean hugeFontScale;
        boolean normalFontScale;
        int hugeFontVisibility;
        int normalFontVisibility;
        // 0xFF9 is 0x1, 0x8 through 0x400 and 0x800, every bit that affects a model-derived value;
        // a pass caused only by setActionHandler (0x2) or setText (0x4) takes the else branch, and
        // every view write that uses those values is then skipped because its own mask fails too.
        if ((0xFF9L & mDirtyFlags) != 0x0L) {
            // Each mask is 0x800 (full invalidation), 0x1 (new orderInfo) and the bit of the one
            // field read; for example 0x841 is message, set by field id UiBindingIds.k.
            if ((mDirtyFlags & 0x841L) != 0x0L && orderInfo != null) {
                message = orderInfo.getMessage();
            }
            else {
                message = null;
            }
            if ((mDirtyFlags & 0xA01L) != 0x0L && orderInfo != null) {
                actionText = orderInfo.getActionText();
            }
            else {
                actionText = null;
            }
            final long clickableFlags = mDirtyFlags & 0xC01L;
            if (clickableFlags != 0x0L) {
                boolean clickable;
                if (orderInfo != null) {
                    clickable = orderInfo.isClickable();
                }
                else {
                    // A null orderInfo counts as not clickable, so rowFiveAction and rowSixAction
                    // become GONE.
                    clickable = false;
                }
                if (clickableFlags != 0x0L) {
                    mDirtyFlags |= clickable ? 0x800000000L : 0x400000000L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, here and in every visibility below.
                clickableVisibility = clickable ? 0 : 8;
            }
            else {
                clickableVisibility = 0;
            }
            if ((mDirtyFlags & 0x821L) != 0x0L && orderInfo != null) {
                buttonText = orderInfo.getButtonText();
            }
            else {
                buttonText = null;
            }
            if ((mDirtyFlags & 0x901L) != 0x0L && orderInfo != null) {
                actionUrl = orderInfo.getActionUrl();
            }
            else {
                actionUrl = null;
            }
            if ((mDirtyFlags & 0x881L) != 0x0L && orderInfo != null) {
                imageUrl = orderInfo.getImageUrl();
            }
            else {
                imageUrl = null;
            }
            if ((mDirtyFlags & 0x809L) != 0x0L && orderInfo != null) {
                title = orderInfo.getTitle();
            }
            else {
                title = null;
            }
            if ((mDirtyFlags & 0x811L) != 0x0L && orderInfo != null) {
                subtitle = orderInfo.getSubtitle();
            }
            else {
                subtitle = null;
            }
            final long fontFlags = mDirtyFlags & 0x801L;
            // hugeFontScale has no field bit of its own in onOrderInfoChanged, so it is re-read
            // only on 0x1 or 0x800; a null orderInfo counts as normal font scale.
            if (fontFlags != 0x0L) {
                if (orderInfo != null) {
                    hugeFontScale = orderInfo.isHugeFontScale();
                }
                else {
                    hugeFontScale = false;
                }
                if (fontFlags != 0x0L) {
                    // these flags select which of the dependent values below get read
                    if (hugeFontScale) {
                        mDirtyFlags |= 0x8000L | 0x20000L | 0x8000000L | 0x2000000000L;
                    }
                    else {
                        mDirtyFlags |= 0x4000L | 0x10000L | 0x4000000L | 0x1000000000L;
                    }
                }
                // Exactly one of hugeFontScale and normalFontScale is true, so exactly one bit of
                // each pair 0x20000/0x200000, 0x8000000/0x8000000000 and 0x2000000000/0x2000000
                // gets set, and showProgress, showClose and showLogo below are all read whenever
                // 0x801 is dirty.
                normalFontScale = !hugeFontScale;
                hugeFontVisibility = hugeFontScale ? 0 : 8;
                if ((mDirtyFlags & 0x801L) != 0x0L) {
                    if (normalFontScale) {
                        mDirtyFlags |= 0x200000L | 0x800000L | 0x2000000L | 0x8000000000L;
                    }
                    else {
                        mDirtyFlags |= 0x100000L | 0x400000L | 0x1000000L | 0x4000000000L;
                    }
                }
                normalFontVisibility = normalFontScale ? 0 : 8;
            }
            else {
                // These values never reach a view, because every write that uses them is guarded
                // by 0x801.
                normalFontVisibility = 0;
                hugeFontVisibility = 0;
                normalFontScale = false;
                hugeFontScale = false;
            }
        }
        else {
            message = null;
            buttonText = null;
            actionUrl = null;
            imageUrl = null;
            actionText = null;
            title = null;
            subtitle = null;
            clickableVisibility = 0;
            normalFontVisibility = 0;
            hugeFontVisibility = 0;
            normalFontScale = false;
            hugeFontScale = false;
        }
        // 0x802 is a new handler or a full invalidation; with a null handler listener stays null,
        // so both action views lose their click listener.
        if ((mDirtyFlags & 0x802L) != 0x0L && actionHandler != null) {
            // One ClickListener is kept per binding and re-pointed at the current handler, so a
            // handler change allocates nothing new.
            ClickListener cachedListener = this.clickListener;
            if (cachedListener == null) {
                cachedListener = new ClickListener();
                this.clickListener = cachedListener;
            }
            listener = cachedListener.withPresenter(actionHandler);
        }
        boolean showProgress;
        // showProgress, showClose and showLogo are gated by bits set only in the font block, and
        // no field id maps to them, so like hugeFontScale they are refreshed only on 0x1 or 0x800;
        // a null orderInfo counts as false.
        if ((mDirtyFlags & 0x220000L) != 0x0L && orderInfo != null) {
            showProgress = orderInfo.isShowProgress();
        }
        else {
            showProgress = false;
        }
        boolean showClose;
        if ((mDirtyFlags & 0x8008000000L) != 0x0L && orderInfo != null) {
            showClose = orderInfo.isShowClose();
        }
        else {
            showClose = false;
        }
        boolean showLogo;
        if ((mDirtyFlags & 0x2002000000L) != 0x0L && orderInfo != null) {
            showLogo = orderInfo.isShowLogo();
        }
        else {
            showLogo = false;
        }
        final long visibilityFlags = mDirtyFlags & 0x801L;
        int normalProgressVisibility;
        int hugeLogoVisibility;
        int hugeProgressVisibility;
        int normalCloseVisibility;
        int normalLogoVisibility;
        int hugeCloseVisibility;
        if (visibilityFlags != 0x0L) {
            // Each row pair shows at most one of its rows. Example: hugeFontScale false and
            // showLogo true give normalLogo true and hugeLogo false, so rowSeven gets 0 and
            // rowEight gets 8; with showLogo false both get 8.
            final boolean hugeProgress = hugeFontScale && showProgress;
            final boolean normalProgress = normalFontScale && showProgress;
            final boolean normalLogo = normalFontScale && showLogo;
            final boolean hugeClose = hugeFontScale && showClose;
            final boolean hugeLogo = hugeFontScale && showLogo;
            final boolean normalClose = normalFontScale && showClose;
            if (visibilityFlags != 0x0L) {
                mDirtyFlags |= hugeProgress ? 0x200000000L : 0x100000000L;
            }
            if ((mDirtyFlags & 0x801L) != 0x0L) {
                mDirtyFlags |= normalProgress ? 0x20000000000L : 0x10000000000L;
            }
            if ((mDirtyFlags & 0x801L) != 0x0L) {
                mDirtyFlags |= normalLogo ? 0x20000000L : 0x10000000L;
            }
            if ((mDirtyFlags & 0x801L) != 0x0L) {
                mDirtyFlags |= hugeClose ? 0x2000L : 0x1000L;
            }
            if ((mDirtyFlags & 0x801L) != 0x0L) {
                mDirtyFlags |= hugeLogo ? 0x80000000L : 0x40000000L;
            }
            if ((mDirtyFlags & 0x801L) != 0x0L) {
                mDirtyFlags |= normalClose ? 0x80000L : 0x40000L;
            }
            normalProgressVisibility = normalProgress ? 0 : 8;
            hugeLogoVisibility = hugeLogo ? 0 : 8;
            hugeProgressVisibility = hugeProgress ? 0 : 8;
            normalCloseVisibility = normalClose ? 0 : 8;
            normalLogoVisibility = normalLogo ? 0 : 8;
            hugeCloseVisibility = hugeClose ? 0 : 8;
        }
        else {
            // These defaults never reach a view, since the only writes that use them sit under the
            // same 0x801 mask.
            hugeProgressVisibility = 0;
            normalProgressVisibility = 0;
            normalLogoVisibility = 0;
            hugeLogoVisibility = 0;
            normalCloseVisibility = 0;
            hugeCloseVisibility = 0;
        }
        if ((mDirtyFlags & 0x804L) != 0x0L) {
            // Only setText (0x4) or a full invalidation retitles the app bar; model changes never
            // touch it.
            AppbarBindingAdapters.bindTitle(this.appBar, text);
        }
        if ((mDirtyFlags & 0x821L) != 0x0L) {
            // Most values go to two views at once: buttonText to titleText and rowNineValue,
            // message to titleValue and rowOneValue, imageUrl to rowTwoValue and rowThreeValue,
            // subtitle to rowSevenValue and rowEightValue, actionText to priceText and timeText.
            TextViewBindingAdapter.setText(this.titleText, buttonText);
            TextViewBindingAdapter.setText(this.rowNineValue, buttonText);
        }
        if ((mDirtyFlags & 0x801L) != 0x0L) {
            // Pairs of rows swap on font scale: titleView/rowOne follow showProgress, rowTwo and
            // rowFive versus rowThree and rowSix follow the font scale alone, rowSeven/rowEight
            // follow showLogo and rowNine/rowTen follow showClose, normal-scale row first in each
            // pair.
            this.titleView.setVisibility(normalProgressVisibility);
            this.rowOne.setVisibility(hugeProgressVisibility);
            this.rowTwo.setVisibility(normalFontVisibility);
            this.rowThree.setVisibility(hugeFontVisibility);
            this.rowFive.setVisibility(normalFontVisibility);
            this.rowSix.setVisibility(hugeFontVisibility);
            this.rowSeven.setVisibility(normalLogoVisibility);
            this.rowEight.setVisibility(hugeLogoVisibility);
            this.rowNine.setVisibility(normalCloseVisibility);
            this.rowTen.setVisibility(hugeCloseVisibility);
        }
        if ((mDirtyFlags & 0x841L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleValue, message);
            TextViewBindingAdapter.setText(this.rowOneValue, message);
        }
        if ((0x881L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.rowTwoValue, imageUrl);
            TextViewBindingAdapter.setText(this.rowThreeValue, imageUrl);
        }
        if ((0x901L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.rowFourValue, actionUrl);
        }
        if ((0x809L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.noteText, title);
        }
        if ((mDirtyFlags & 0x802L) != 0x0L) {
            this.rowFiveAction.setOnClickListener(listener);
            this.rowSixAction.setOnClickListener(listener);
        }
        if ((mDirtyFlags & 0xC01L) != 0x0L) {
            // With clickable false both action views are GONE, whatever listener they hold.
            this.rowFiveAction.setVisibility(clickableVisibility);
            this.rowSixAction.setVisibility(clickableVisibility);
        }
        if ((0x811L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.rowSevenValue, subtitle);
            TextViewBindingAdapter.setText(this.rowEightValue, subtitle);
        }
        if ((mDirtyFlags & 0xA01L) != 0x0L) {
            TextViewBindingAdapter.setText(this.priceText, actionText);
            TextViewBindingAdapter.setText(this.timeText, actionText);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800, which every mask guarding a view write includes, so the next pass
            // rewrites every view.
            this.mDirtyFlags = 2048L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the orderInfo registered in setOrderInfo, is observed; a
        // notification from anything else is ignored.
        return localFieldId == 0 && this.onOrderInfoChanged((ConfigViewModel)object, fieldId);
    }
    
    @Override
    public void setActionHandler(@Nullable final OrderInfoEventHandler actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(UiBindingIds.N);
        super.requestRebind();
    }
    
    @Override
    public void setOrderInfo(@Nullable final ConfigViewModel orderInfo) {
        // Registering under local field id 0 makes the model's change notifications reach
        // onFieldChange with localFieldId 0.
        this.updateRegistration(0, orderInfo);
        this.orderInfo = orderInfo;
        synchronized (this) {
            // 0x1 makes the next pass re-read every model value, since every model mask includes
            // it.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }
    
    @Override
    public void setText(@Nullable final String text) {
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(UiBindingIds.p1);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // True is returned for the three known ids c0, N and p1; the casts are unchecked, so a
        // value of the wrong type throws ClassCastException, while null is accepted.
        if (UiBindingIds.c0 == variableId) {
            this.setOrderInfo((ConfigViewModel)variable);
        }
        else if (UiBindingIds.N == variableId) {
            this.setActionHandler((OrderInfoEventHandler)variable);
        }
        else {
            if (UiBindingIds.p1 != variableId) {
                return false;
            }
            this.setText((String)variable);
        }
        return true;
    }
    
    /**
     * Forwards clicks from rowFiveAction and rowSixAction to the current handler's onCopyClick.
     */
    public static class ClickListener implements View.OnClickListener
    {
        private OrderInfoEventHandler presenter;
        
        // returns null when there is no presenter, so no listener gets attached
        public ClickListener withPresenter(final OrderInfoEventHandler presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            // In this binding withPresenter is only called with a non-null handler, so presenter
            // is set when a click arrives.
            this.presenter.onCopyClick(view);
        }
    }
}
