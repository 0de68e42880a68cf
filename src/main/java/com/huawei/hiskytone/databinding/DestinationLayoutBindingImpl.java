/*
 * Binds a destination screen's root FrameLayout, its refresh layout, a water component view and
 * four included layouts (network error, load failure, guide, load progress) to a RecommendBaseMode
 * and a DestinationFragmentEventHandler. Setters and observer callbacks record what changed as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads only the mode properties they select, and pushes the results into the views and included
 * bindings. Bit 0x1 stands for the mode object itself, 0x100 for the event handler, 0x4000 through
 * 0x20000000 for single mode properties, and 0x40000000 for a full rebind. invalidateAll,
 * hasPendingBindings and setLifecycleOwner pass on to each of the four included bindings.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.DestinationFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.RecommendBaseMode;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.skytone.framework.ability.concurrent.Action1;

import java.util.List;

public class DestinationLayoutBindingImpl extends DestinationLayoutBinding  {

    /**
     * Describes the four included layouts placed under slot 0, the root, whose bindings land in
     * slots 3 to 6 of the seven-entry array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Included bindings held only by this class; each is registered with setContainedBinding in
     * the constructor and updated from executeBindings.
     */
    @Nullable
    private final NetErrorLayoutBinding netErrorLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final LoadFailedDoubleDescWithPhoneNumberLayoutBinding loadFailedLayout;
    @Nullable
    private final LoadDataProgressBinding loadProgressLayout;

    static {
        // Seven slots: 0 is the root FrameLayout, 1 the refresh layout, 2 the water component, and
        // 3 to 6 the included bindings in the order listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"net_error_layout", "load_failed_double_desc_with_phone_number_layout", "guide_vsim_to_use_layout", "load_data_progress"},
            new int[] {3, 4, 5, 6},
            new int[] {com.huawei.hiskytone.R.layout.net_error_layout, com.huawei.hiskytone.R.layout.load_failed_double_desc_with_phone_number_layout, com.huawei.hiskytone.R.layout.guide_vsim_to_use_layout, com.huawei.hiskytone.R.layout.load_data_progress});
        sViewsWithIds = null;
    }

    public DestinationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns the seven-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DestinationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields are reserved: 0 for the mode and 1 for the guide binding,
        // matching the cases in onFieldChange. Slots 5, 2 and 1 become the parent's
        // guideVsimToUseLayout, waterComponent and refreshLayout.
        super(bindingComponent, root, 2
            , (com.huawei.hiskytone.databinding.GuideVsimToUseLayoutBinding) bindings[5]
            , (com.huawei.hiskytone.widget.component.WaterComponetView) bindings[2]
            , (com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag that marked this view for mapping is cleared once the reference is held.
        this.mboundView0.setTag(null);
        this.netErrorLayout = (com.huawei.hiskytone.databinding.NetErrorLayoutBinding) bindings[3];
        // Makes the net error include a child of this binding; the load-failed and progress
        // includes below are registered the same way.
        setContainedBinding(this.netErrorLayout);
        this.loadFailedLayout = (com.huawei.hiskytone.databinding.LoadFailedDoubleDescWithPhoneNumberLayoutBinding) bindings[4];
        setContainedBinding(this.loadFailedLayout);
        this.loadProgressLayout = (com.huawei.hiskytone.databinding.LoadDataProgressBinding) bindings[6];
        setContainedBinding(this.loadProgressLayout);
        this.waterComponent.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // The first executeBindings therefore pushes every value, including the fixed guide texts
        // that only a full rebind sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because the full-rebind bit alone selects every block
                // in executeBindings: each of those masks contains 0x40000000.
                mDirtyFlags = 0x40000000L;
        }
        // Each include keeps its own dirty flags, so each one is invalidated separately.
        netErrorLayout.invalidateAll();
        loadFailedLayout.invalidateAll();
        guideVsimToUseLayout.invalidateAll();
        loadProgressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This object's flags are read under the same lock the setters use; the includes are
            // checked afterwards, and the first one with pending work answers true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (netErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (loadFailedLayout.hasPendingBindings()) {
            return true;
        }
        if (guideVsimToUseLayout.hasPendingBindings()) {
            return true;
        }
        if (loadProgressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps data-binding variable ids to setters; an unknown id leaves variableSet false so the
        // caller learns this layout has no such variable. The int and boolean branches unbox the
        // argument, so a null there throws NullPointerException.
        boolean variableSet = true;
        if (13 == variableId) {
            setMode((com.huawei.hiskytone.viewmodel.RecommendBaseMode) variable);
        }
        else if (97 == variableId) {
            setPosition((int) variable);
        }
        else if (182 == variableId) {
            setTabIndex((int) variable);
        }
        else if (64 == variableId) {
            setLoadingEnabled((boolean) variable);
        }
        else if (151 == variableId) {
            setEmptyTextRes((int) variable);
        }
        else if (140 == variableId) {
            setErrorTextRes((int) variable);
        }
        else if (59 == variableId) {
            setTitle((String) variable);
        }
        else if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.DestinationFragmentEventHandler) variable);
        }
        else if (7 == variableId) {
            setSubtitle((String) variable);
        }
        else if (10 == variableId) {
            setButtonText((String) variable);
        }
        else if (23 == variableId) {
            setDescription((String) variable);
        }
        else if (143 == variableId) {
            setHint((String) variable);
        }
        else if (8 == variableId) {
            setMarginTop((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(@Nullable com.huawei.hiskytone.viewmodel.RecommendBaseMode Mode) {
        // Observes the new mode as local field 0, so its later property changes arrive through
        // onFieldChange at onModeChanged.
        updateRegistration(0, Mode);
        this.mMode = Mode;
        synchronized(this) {
            // Bit 0x1 is part of every mode-derived mask in executeBindings, so a new mode
            // recomputes all of them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Only stores the value; no dirty bit is set and no rebind is requested. The setters below
     * that lack a synchronized block behave the same way.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public void setTabIndex(int TabIndex) {
        this.mTabIndex = TabIndex;
    }
    public void setLoadingEnabled(boolean LoadingEnabled) {
        this.mLoadingEnabled = LoadingEnabled;
    }
    public void setEmptyTextRes(int EmptyTextRes) {
        this.mEmptyTextRes = EmptyTextRes;
    }
    public void setErrorTextRes(int ErrorTextRes) {
        this.mErrorTextRes = ErrorTextRes;
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }
    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.DestinationFragmentEventHandler EventHandler) {
        // The handler is not observed. Replacing it sets bit 0x100, which makes executeBindings
        // read its refreshListener and clickAction again and hand the handler to the includes.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
    }
    public void setButtonText(@Nullable String ButtonText) {
        this.mButtonText = ButtonText;
    }
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
    }
    public void setHint(@Nullable String Hint) {
        this.mHint = Hint;
    }
    public void setMarginTop(int MarginTop) {
        this.mMarginTop = MarginTop;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each include so their bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        netErrorLayout.setLifecycleOwner(lifecycleOwner);
        loadFailedLayout.setLifecycleOwner(lifecycleOwner);
        guideVsimToUseLayout.setLifecycleOwner(lifecycleOwner);
        loadProgressLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes observer callbacks by local field id; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onModeChanged((com.huawei.hiskytone.viewmodel.RecommendBaseMode) object, fieldId);
            case 1 :
                return onGuideLayoutChanged((com.huawei.hiskytone.databinding.GuideVsimToUseLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onModeChanged(com.huawei.hiskytone.viewmodel.RecommendBaseMode Mode, int fieldId) {
        // Id 0 means the whole mode changed, so it sets the same bit as replacing the mode. Every
        // other recognized id sets one bit that selects only its dependent block. For example, id
        // 57 sets 0x4000, and the mask 0x40004001 then recomputes only the network-error button's
        // visibility and clickability.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        // Property ids this layout does not use return false, so they cause no rebind.
        return false;
    }
    private boolean onGuideLayoutChanged(com.huawei.hiskytone.databinding.GuideVsimToUseLayoutBinding GuideLayout, int fieldId) {
        // Only a whole-object notification (id 0) from the guide binding is acted on.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated therefore sets fresh bits and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mode and handler are read once into locals, so the whole pass works with one consistent
        // pair of references.
        RecommendBaseMode mode = mMode;
        DestinationFragmentEventHandler eventHandler = mEventHandler;
        // With a null mode these defaults stand. Each visibility is derived from a false flag,
        // giving GONE or INVISIBLE; texts and blocks stay null and load-more stays disabled.
        int guideButtonVisibility = 0;
        int guideTextVisibility = 0;
        int guideProgressVisibility = 0;
        String guideSubtitleText = null;
        int guideTitleVisibility = 0;
        int netErrorButtonVisibility = 0;
        boolean netErrorClickable = false;
        int guideSecondTitleVisibility = 0;
        List<Block> blocks = null;
        int loadProgressVisibility = 0;
        int refreshLayoutVisibility = 0;
        boolean enableLoadMore = false;
        int guideIconPadding = 0;
        String guideSwitchText = null;
        int loadFailedVisibility = 0;
        String guideContentText = null;
        int netErrorVisibility = 0;
        int guideScrollVisibility = 0;

        // 0x7fffc001 is the union of the mode bit, every mode-property bit and the full-rebind
        // bit; when none is set, no mode getter is called.
        if ((dirtyFlags & 0x7fffc001L) != 0) {

            // Each mask is one property bit plus 0x1 and 0x40000000. Here 0x44000001 pairs bit
            // 0x4000000 (field id 139) with them, so the button visibility is recomputed on that
            // property change, a new mode or a full rebind.
            if ((dirtyFlags & 0x44000001L) != 0) {
                boolean guideButtonVisible = false;
                if (mode != null) {
                    guideButtonVisible = mode.isGuideButtonVisible();
                }
                if ((dirtyFlags & 0x44000001L) != 0) {
                    if (guideButtonVisible) {
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // The guide views use GONE and drop out of the layout; the error, load-failed,
                // progress, refresh and scroll views below use INVISIBLE and keep their space.
                guideButtonVisibility = guideButtonVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x42000001L) != 0) {
                boolean guideTextVisible = false;
                if (mode != null) {
                    guideTextVisible = mode.isGuideTextVisible();
                }
                if ((dirtyFlags & 0x42000001L) != 0) {
                    if (guideTextVisible) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                guideTextVisibility = guideTextVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x40800001L) != 0) {
                boolean guideProgressVisible = false;
                if (mode != null) {
                    guideProgressVisible = mode.isGuideProgressVisible();
                }
                if ((dirtyFlags & 0x40800001L) != 0) {
                    if (guideProgressVisible) {
                        dirtyFlags |= 0x400000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                guideProgressVisibility = guideProgressVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x40200001L) != 0) {
                if (mode != null) {
                    guideSubtitleText = mode.getGuideSubtitleText();
                }
            }

            if ((dirtyFlags & 0x40000001L) != 0) {
                boolean guideTitleVisible = false;
                if (mode != null) {
                    guideTitleVisible = mode.isGuideTitleVisible();
                }
                if ((dirtyFlags & 0x40000001L) != 0) {
                    if (guideTitleVisible) {
                        dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                guideTitleVisibility = guideTitleVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x40004001L) != 0) {
                boolean netErrorButtonVisible = false;
                if (mode != null) {
                    netErrorButtonVisible = mode.isNetErrorButtonVisible();
                }
                if ((dirtyFlags & 0x40004001L) != 0) {
                    if (netErrorButtonVisible) {
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                netErrorButtonVisibility = netErrorButtonVisible ? View.VISIBLE : View.INVISIBLE;
                // The error layout takes clicks only while its button is hidden. A null mode gives
                // INVISIBLE and clickable true.
                netErrorClickable = !netErrorButtonVisible;
            }

            if ((dirtyFlags & 0x48000001L) != 0) {
                boolean guideSecondTitleVisible = false;
                if (mode != null) {
                    guideSecondTitleVisible = mode.isGuideSecondTitleVisible();
                }
                if ((dirtyFlags & 0x48000001L) != 0) {
                    if (guideSecondTitleVisible) {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                guideSecondTitleVisibility = guideSecondTitleVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x40080001L) != 0) {
                if (mode != null) {
                    // The list reference from getBlocks goes to waterComponent.setData unchanged;
                    // it stays null when there is no mode.
                    blocks = mode.getBlocks();
                }
            }

            if ((dirtyFlags & 0x60000001L) != 0) {
                boolean loadingProgressVisible = false;
                if (mode != null) {
                    loadingProgressVisible = mode.isLoadingProgressVisible();
                }
                if ((dirtyFlags & 0x60000001L) != 0) {
                    if (loadingProgressVisible) {
                        dirtyFlags |= 0x40000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                loadProgressVisibility = loadingProgressVisible ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0x40040001L) != 0) {
                boolean refreshLayoutVisible = false;
                if (mode != null) {
                    refreshLayoutVisible = mode.isRefreshLayoutVisible();
                }
                if ((dirtyFlags & 0x40040001L) != 0) {
                    if (refreshLayoutVisible) {
                        dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                refreshLayoutVisibility = refreshLayoutVisible ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0x40020001L) != 0) {
                if (mode != null) {
                    enableLoadMore = mode.isEnableLoadMore();
                }
            }

            if ((dirtyFlags & 0x40400001L) != 0) {
                if (mode != null) {
                    guideIconPadding = mode.getGuideIconPadding();
                }
            }

            if ((dirtyFlags & 0x41000001L) != 0) {
                if (mode != null) {
                    guideSwitchText = mode.getGuideSwitchText();
                }
            }

            if ((dirtyFlags & 0x40010001L) != 0) {
                boolean loadFailedVisible = false;
                if (mode != null) {
                    loadFailedVisible = mode.isLoadFailedVisible();
                }
                if ((dirtyFlags & 0x40010001L) != 0) {
                    if (loadFailedVisible) {
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                loadFailedVisibility = loadFailedVisible ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0x40100001L) != 0) {
                if (mode != null) {
                    guideContentText = mode.getGuideContentText();
                }
            }

            if ((dirtyFlags & 0x40008001L) != 0) {
                boolean netErrorVisible = false;
                if (mode != null) {
                    netErrorVisible = mode.isNetErrorVisible();
                }
                if ((dirtyFlags & 0x40008001L) != 0) {
                    if (netErrorVisible) {
                        dirtyFlags |= 0x10000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                netErrorVisibility = netErrorVisible ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0x50000001L) != 0) {
                boolean guideScrollVisible = false;
                if (mode != null) {
                    guideScrollVisible = mode.isGuideScrollVisible();
                }
                if ((dirtyFlags & 0x50000001L) != 0) {
                    if (guideScrollVisible) {
                        dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                guideScrollVisibility = guideScrollVisible ? View.VISIBLE : View.INVISIBLE;
            }
        }

        RefreshListenerAdapter eventHandlerRefreshListener = null;
        Action1 eventHandlerClickAction = null;
        // Handler members are read only when the handler changed or on a full rebind. A null
        // handler leaves both locals null, so the click action and refresh listener are cleared.
        if ((dirtyFlags & 0x40000100L) != 0) {
            if (eventHandler != null) {
                eventHandlerRefreshListener = eventHandler.refreshListener;
                eventHandlerClickAction = eventHandler.clickAction;
            }
        }

        // fixed texts of the guide layout, set only on a full rebind
        if ((dirtyFlags & 0x40000000L) != 0) {
            // Strings are resolved from the root view's resources at bind time.
            guideVsimToUseLayout.setTitleText(getRoot().getResources().getString(R.string.guide_experience_slave_prelod_title));
            guideVsimToUseLayout.setImageResId(0);
            guideVsimToUseLayout.setTryItText(getRoot().getResources().getString(R.string.guide_experience_slave_preload_button_2));
        }
        if ((dirtyFlags & 0x40100001L) != 0) {
            guideVsimToUseLayout.setContentText(guideContentText);
        }
        if ((dirtyFlags & 0x40200001L) != 0) {
            guideVsimToUseLayout.setSubtitleText(guideSubtitleText);
        }
        if ((dirtyFlags & 0x40400001L) != 0) {
            guideVsimToUseLayout.setIconPadding(guideIconPadding);
        }
        if ((dirtyFlags & 0x40000100L) != 0) {
            // The handler and its members are handed to every receiver in one step, so the
            // includes, water component and refresh layout are updated together.
            guideVsimToUseLayout.setEventHandler(eventHandler);
            this.waterComponent.setOnClickAction(eventHandlerClickAction);
            this.netErrorLayout.setEventHandler(eventHandler);
            this.loadFailedLayout.setEventHandler(eventHandler);
            this.refreshLayout.setOnRefreshListener(eventHandlerRefreshListener);
        }
        if ((dirtyFlags & 0x40800001L) != 0) {
            guideVsimToUseLayout.setProgressVisibility(guideProgressVisibility);
        }
        if ((dirtyFlags & 0x41000001L) != 0) {
            guideVsimToUseLayout.setSwitchText(guideSwitchText);
        }
        if ((dirtyFlags & 0x42000001L) != 0) {
            guideVsimToUseLayout.setTextSize(guideTextVisibility);
        }
        if ((dirtyFlags & 0x44000001L) != 0) {
            guideVsimToUseLayout.setButtonVisibilityFlag(guideButtonVisibility);
        }
        if ((dirtyFlags & 0x40000001L) != 0) {
            guideVsimToUseLayout.setTitleColor(guideTitleVisibility);
            // Only a new mode or a full rebind passes the mode object itself to the error and
            // load-failed bindings.
            this.netErrorLayout.setErrorViewModel(mode);
            this.loadFailedLayout.setMode(mode);
        }
        if ((dirtyFlags & 0x48000001L) != 0) {
            guideVsimToUseLayout.setTitleColor2(guideSecondTitleVisibility);
        }
        if ((dirtyFlags & 0x50000001L) != 0) {
            guideVsimToUseLayout.setScrollVisibility(guideScrollVisibility);
        }
        if ((dirtyFlags & 0x40080001L) != 0) {
            this.waterComponent.setData(blocks);
        }
        if ((dirtyFlags & 0x40004001L) != 0) {
            this.netErrorLayout.setButtonVisibility(netErrorButtonVisibility);
            this.netErrorLayout.setClickable(netErrorClickable);
        }
        if ((dirtyFlags & 0x40008001L) != 0) {
            this.netErrorLayout.setLayoutVisibility(netErrorVisibility);
        }
        if ((dirtyFlags & 0x40010001L) != 0) {
            this.loadFailedLayout.setLayoutVisibility(loadFailedVisibility);
        }
        if ((dirtyFlags & 0x60000001L) != 0) {
            this.loadProgressLayout.setProgressVisibility(loadProgressVisibility);
        }
        if ((dirtyFlags & 0x40020001L) != 0) {
            this.refreshLayout.setEnableLoadmore(enableLoadMore);
        }
        if ((dirtyFlags & 0x40040001L) != 0) {
            this.refreshLayout.setVisibility(refreshLayoutVisibility);
        }
        // The includes run their pending bindings last, so the values set above reach their views
        // in this same pass.
        executeBindingsOn(netErrorLayout);
        executeBindingsOn(loadFailedLayout);
        executeBindingsOn(guideVsimToUseLayout);
        executeBindingsOn(loadProgressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
