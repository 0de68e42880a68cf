/*
 * Binds fourteen plain values, namely texts, ints and a click handler, to the guide layout's
 * views. Each setter stores its value, sets its own bit in mDirtyFlags, announces the change under
 * its variable id and requests a rebind. setVariable routes the same ids to those setters.
 * executeBindings then takes the bits and updates only the views whose mask matches, so one setter
 * call touches only the views tied to its bit. No observable objects are watched, so changes
 * arrive only through the setters.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.huawei.hiskytone.R;

public class GuideVsimToUseLayoutBindingImpl extends GuideVsimToUseLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the four ids below are views that have ids but no bound
        // expressions, and they are placed in slots 11 to 14.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_scroll, 11);
        sViewsWithIds.put(R.id.percent_imageview, 12);
        sViewsWithIds.put(R.id.try_it_layout, 13);
        sViewsWithIds.put(R.id.switch_vsimbtn_progress, 14);
    }

    /**
     * Two cached listeners, one for each handler method, created on first use and reused on later
     * rebinds.
     */
    private OnClickListenerImpl mEventHandlerOnConfirmClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventHandlerOnSkipClickAndroidViewViewOnClickListener;
    /**
     * One bit per setter, in setter order, from 0x1 for textSize to 0x2000 for imageResId, plus
     * 0x4000 for a full rebind. Starts with all bits set until the constructor's invalidateAll
     * sets it to 0x4000.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final LinearLayout mboundView6;

    public GuideVsimToUseLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots; slots 11 to 14 come from the id table above, and the rest are found by
        // their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private GuideVsimToUseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count of 0 matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[4]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.huawei.skytone.widget.emui.EmuiProgressBar) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Clears the tags that mapBindings used to find these views.
        this.vsimButton.setTag(null);
        this.tryItButton.setTag(null);
        this.guideLayout.setTag(null);
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so every bound view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is part of every mask in executeBindings, so the next pass rewrites every
                // bound view.
                mDirtyFlags = 0x4000L;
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
        if (182 == variableId) {
            setTextSize((int) variable);
        }
        else if (151 == variableId) {
            setTitleColor((int) variable);
        }
        else if (140 == variableId) {
            setButtonVisibilityFlag((int) variable);
        }
        else if (154 == variableId) {
            setButtonVisibility((int) variable);
        }
        else if (59 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setIconPadding((int) variable);
        }
        else if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.GuideVSimToUseEventHandler) variable);
        }
        else if (7 == variableId) {
            setContentText((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setTextColor((int) variable);
        }
        else if (10 == variableId) {
            setSwitchText((java.lang.String) variable);
        }
        else if (118 == variableId) {
            setScrollVisibility((int) variable);
        }
        else if (23 == variableId) {
            setSubtitleText((java.lang.String) variable);
        }
        else if (143 == variableId) {
            setTryItText((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setImageResId((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextSize(int TextSize) {
        this.mTextSize = TextSize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }
    @Override
    public void setTitleColor(int TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setButtonVisibilityFlag(int ButtonVisibilityFlag) {
        this.mButtonVisibilityFlag = ButtonVisibilityFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    @Override
    public void setButtonVisibility(int ButtonVisibility) {
        this.mButtonVisibility = ButtonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setIconPadding(int IconPadding) {
        this.mIconPadding = IconPadding;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is the only setter bit that rebuilds the click listeners.
     */
    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.GuideVSimToUseEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setContentText(@Nullable String ContentText) {
        this.mContentText = ContentText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTextColor(int TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSwitchText(@Nullable String SwitchText) {
        this.mSwitchText = SwitchText;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setScrollVisibility(int ScrollVisibility) {
        this.mScrollVisibility = ScrollVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(@Nullable String SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setTryItText(@Nullable String TryItText) {
        this.mTryItText = TryItText;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    public void setImageResId(int ImageResId) {
        this.mImageResId = ImageResId;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are swapped to 0 under the lock, so a setter that runs during this pass sets new
        // bits and triggers another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is copied once into a local, and only the locals are used below.
        int textSize = mTextSize;
        int titleColor = mTitleColor;
        int buttonVisibilityFlag = mButtonVisibilityFlag;
        int buttonVisibility = mButtonVisibility;
        java.lang.String titleText = mTitleText;
        int iconPadding = mIconPadding;
        com.huawei.hiskytone.ui.GuideVSimToUseEventHandler eventHandler = mEventHandler;
        java.lang.String contentText = mContentText;
        int textColor = mTextColor;
        java.lang.String switchText = mSwitchText;
        int scrollVisibility = mScrollVisibility;
        java.lang.String subtitleText = mSubtitleText;
        java.lang.String tryItText = mTryItText;
        int imageResId = mImageResId;
        android.view.View.OnClickListener eventHandlerOnConfirmClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventHandlerOnSkipClickAndroidViewViewOnClickListener = null;

        // Listeners are rebuilt only when the handler changed (0x40) or a full rebind is pending.
        if ((dirtyFlags & 0x4040L) != 0) {



                if (eventHandler != null) {
                    // read eventHandler::onConfirmClick
                    if (mEventHandlerOnConfirmClickAndroidViewViewOnClickListener == null) {
                        mEventHandlerOnConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setHandler returns null for a null handler, so both buttons then get no
                    // click listener.
                    eventHandlerOnConfirmClickAndroidViewViewOnClickListener = mEventHandlerOnConfirmClickAndroidViewViewOnClickListener.setHandler(eventHandler);
                    // read eventHandler::onSkipClick
                    if (mEventHandlerOnSkipClickAndroidViewViewOnClickListener == null) {
                        mEventHandlerOnSkipClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    eventHandlerOnSkipClickAndroidViewViewOnClickListener = mEventHandlerOnSkipClickAndroidViewViewOnClickListener.setHandler(eventHandler);
                }
        }
        if ((dirtyFlags & 0x4040L) != 0) {

            // The skip listener goes on vsimButton and the confirm listener on tryItButton.
            this.vsimButton.setOnClickListener(eventHandlerOnSkipClickAndroidViewViewOnClickListener);
            this.tryItButton.setOnClickListener(eventHandlerOnConfirmClickAndroidViewViewOnClickListener);
        }
        // Each block from here on tests 0x4000 plus one setter bit. Example: setTryItText sets
        // 0x1000, so dirtyFlags is 0x1000; only mask 0x5000 matches, and only mboundView2's text
        // is rewritten.
        if ((dirtyFlags & 0x4010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vsimButton, titleText);
        }
        if ((dirtyFlags & 0x4008L) != 0) {

            this.tryItButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x4004L) != 0) {

            this.guideLayout.setVisibility(buttonVisibilityFlag);
        }
        if ((dirtyFlags & 0x4400L) != 0) {

            this.mboundView0.setVisibility(scrollVisibility);
        }
        if ((dirtyFlags & 0x4020L) != 0) {

            // Re-applied only when iconPadding changed or a full rebind is pending; every other
            // argument is a fixed value.
            com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView0, 0, 0, 0, 0, iconPadding, 0, 0, 0, (java.lang.Boolean)null, (java.lang.Boolean)null);
        }
        if ((dirtyFlags & 0x5000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, tryItText);
        }
        if ((dirtyFlags & 0x4200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, switchText);
        }
        // mboundView3 is updated by two separate blocks: bit 0x200 rewrites its text and bit
        // 0x2000 its visibility.
        if ((dirtyFlags & 0x6000L) != 0) {

            this.mboundView3.setVisibility(imageResId);
        }
        if ((dirtyFlags & 0x4100L) != 0) {

            this.mboundView5.setVisibility(textColor);
        }
        if ((dirtyFlags & 0x4001L) != 0) {

            this.mboundView6.setVisibility(textSize);
        }
        if ((dirtyFlags & 0x4002L) != 0) {

            this.rootLayout.setVisibility(titleColor);
        }
        if ((dirtyFlags & 0x4800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitleText);
        }
        if ((dirtyFlags & 0x4080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, contentText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick calls onConfirmClick on the handler most recently passed to setHandler and
         * forwards the clicked view.
         */
        private com.huawei.hiskytone.ui.GuideVSimToUseEventHandler value;
        public OnClickListenerImpl setHandler(com.huawei.hiskytone.ui.GuideVSimToUseEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfirmClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same shape as OnClickListenerImpl, but it forwards the click to onSkipClick.
         */
        private com.huawei.hiskytone.ui.GuideVSimToUseEventHandler value;
        public OnClickListenerImpl1 setHandler(com.huawei.hiskytone.ui.GuideVSimToUseEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSkipClick(arg0);
        }
    }
}
