/*
 * Binds a travel screen layout to a TravelViewModel and a TravelEventHandler, and shows one of
 * several state panels: a refreshable list, network error, load failure, loading, guide, or the
 * undredge state. Setters and observable callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, reads only the view model getters that the
 * set bits cover, pushes the results into its own views and six included layout bindings, and then
 * runs those included bindings in the same pass. The view model is observed for changes; the event
 * handler is only swapped through its setter.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.travels.TravelEventHandler;
import com.huawei.hiskytone.travels.TravelView;
import com.huawei.hiskytone.travels.TravelViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.List;

/**
* {@link TravelViewModel}
* {@link TravelEventHandler}
* {@link ViewStatus}
*/
public class TravelLayoutBindingImpl extends TravelLayoutBinding  {

    /**
     * Sized for the 12 binding slots. setIncludes(0, ...) says the six included layouts live
     * inside the root at slot 0, and that their bindings fill slots 4 to 9 in the listed order.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to fixed slots, so mapBindings can still
     * find the refresh layout (slot 10) and the fold button (slot 11).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"net_error_layout", "load_data_fail_layout", "load_failed_double_desc_with_phone_number_layout", "load_data_progress", "guide_vsim_to_use_layout", "travel_state_undredge"},
            new int[] {4, 5, 6, 7, 8, 9},
            new int[] {R.layout.net_error_layout, R.layout.load_data_fail_layout,
            R.layout.load_failed_double_desc_with_phone_number_layout, R.layout.load_data_progress,
            R.layout.guide_vsim_to_use_layout, R.layout.travel_state_undredge});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 10);
        sViewsWithIds.put(R.id.btn_fold, 11);
    }
    // views
    @NonNull
    private final RefreshLinearLayout mboundView0;
    // included layouts
    @Nullable
    private final LoadFailedDoubleDescWithPhoneNumberLayoutBinding mboundView6;
    /**
     * Included loading-progress binding in slot 7; only its visibility is driven from here.
     */
    @Nullable
    private final LoadDataProgressBinding mboundView7;
    /**
     * Included guide binding in slot 8; it receives most of the guide-related view model values,
     * plus fixed strings on a full rebind.
     */
    @Nullable
    private final GuideVsimToUseLayoutBinding mboundView8;
    /**
     * Included network-error binding in slot 4; it gets the view model, the event handler, the
     * layout visibility, the button visibility and the clickable flag.
     */
    @Nullable
    private final NetErrorLayoutBinding mboundView4;
    /**
     * Created lazily the first time a non-null event handler is bound, then reused and re-pointed
     * on later handler changes.
     */
    private OnClickListenerImpl m_eventHandlerOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Bit set guarded by synchronized(this): 0x1 view model object, 0x2 load-fail include, 0x4
     * undredge include, 0x8 event handler, 0x20 through 0x400000 single view model properties, and
     * 0x800000 full rebind. The initial -1 is replaced by invalidateAll during construction.
     */
    private long mDirtyFlags = -1L;

    public TravelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 12-slot array, which the private constructor
        // unpacks by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TravelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange;
        // the superclass fields take slots 11, 5, 3, 0, 10, 9 and 2.
        super(bindingComponent, root, 3
            , (EmuiButton) bindings[11]
            , (LoadDataFailLayoutBinding) bindings[5]
            , (FrameLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TwinklingRefreshLayout) bindings[10]
            , (TravelStateUndredgeBinding) bindings[9]
            , (TravelView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views, so the tags don't linger on
        // the views.
        this.contentFrame.setTag(null);
        this.travelRelativeLayout.setTag(null);
        // Slot 1 is kept privately; its visibility follows isRefreshLayoutVisible in
        // executeBindings.
        this.mboundView0 = (RefreshLinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView4 = (NetErrorLayoutBinding) bindings[4];
        // Registers each include as a child of this binding, so later lifecycle, invalidation and
        // pending-binding calls from here reach it.
        setContainedBinding(this.mboundView4);
        this.mboundView6 = (LoadFailedDoubleDescWithPhoneNumberLayoutBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (LoadDataProgressBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (GuideVsimToUseLayoutBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.travelView.setTag(null);
        // Stores this binding on the root view, so a lookup from the root returns this instance.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800000 is part of every mask in executeBindings, so
                // this one bit forces every branch to run.
                mDirtyFlags = 0x800000L;
        }
        // Included bindings keep their own dirty state, so each one must be invalidated
        // separately.
        mboundView4.invalidateAll();
        loadFailLayout.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        undredgeStateBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding or any include still has work. The own-flag check is under the
     * lock; the includes then answer for themselves.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (loadFailLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (undredgeStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The ids are the binding library's property ids. Returning false tells the caller
            // that this layout has no variable with that id.
            if (13 == variableId) {
                setViewModel((TravelViewModel) variable);
            }
            else if (2 == variableId) {
                setEventHandler((TravelEventHandler) variable);
            }
            else if (42 == variableId) {
                setViewStatus((ViewStatus) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TravelViewModel ViewModel) {
        // Local field 0 observes the view model and replaces any earlier registration; its change
        // events arrive in onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable TravelEventHandler EventHandler) {
        // The event handler is not observed, so a new handler takes effect only through this
        // setter and dirty bit 0x8.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Stores the value only; it sets no dirty bit and requests no rebind.
     */
    public void setViewStatus(@Nullable ViewStatus ViewStatus) {
        this.mViewStatus = ViewStatus;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to each include so that their lifecycle-aware observers follow the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        loadFailLayout.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        undredgeStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleViewModelChange((TravelViewModel) object, fieldId);
            case 1 :
                return handleLoadDataFailChange((LoadDataFailLayoutBinding) object, fieldId);
            case 2 :
                return handleStateUndredgeChange((TravelStateUndredgeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a view model property id into one dirty bit, so only the matching branch reruns. For
     * example, id 71 sets 0x20, which is in mask 0x800021 and updates only the refresh layout
     * visibility. Id 0 sets 0x1, the same bit as a new view model, so every view-model branch
     * reruns. Unknown ids return false and cause no rebind.
     */
    private boolean handleViewModelChange(TravelViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 on the included load-fail binding records bit 0x2; other ids are ignored.
     */
    private boolean handleLoadDataFailChange(LoadDataFailLayoutBinding LoadDataFail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the load-fail case, but for the undredge include, using bit 0x4.
     */
    private boolean handleStateUndredgeChange(TravelStateUndredgeBinding StateUndredge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied into locals so the whole pass uses one view model and one handler, even if a
        // setter runs concurrently.
        TravelViewModel viewModel = mViewModel;
        TravelEventHandler eventHandler = mEventHandler;
        android.view.View.OnClickListener eventHandlerOnViewClickedAndroidViewView = null;
        // These defaults are used when the view model is null: booleans false, so each visibility
        // becomes GONE or INVISIBLE, strings null, and padding 0.
        boolean viewModelStatus = false;
        int guideButtonVisibility = 0;
        int undredgeStateVisibility = 0;
        int guideTextVisibility = 0;
        int loadFailVisibility = 0;
        int guideScrollVisibility = 0;
        int guideProgressVisibility = 0;
        java.lang.String viewModelGuideSubtitle = null;
        int guideLayoutVisibility = 0;
        List<ComposeTravelInfo> viewModelData = null;
        int refreshLayoutVisibility = 0;
        int netErrorButtonVisibility = 0;
        boolean netErrorClickable = false;
        int guideTitleVisibility = 0;
        int loadingVisibility = 0;
        int viewModelGuideIconPadding = 0;
        java.lang.String viewModelGuideSwitchText = null;
        int contentFrameVisibility = 0;
        int loadFailedWithPhoneVisibility = 0;
        java.lang.String viewModelGuideContent = null;
        int netErrorVisibility = 0;

        // 0xffffe1 covers bit 0x1, bits 0x20 to 0x400000 and 0x800000, which is every
        // view-model-related bit. A change to the event handler alone (0x8) skips every getter
        // call.
        if ((dirtyFlags & 0xffffe1L) != 0) {
            // Example: mask 0x800041 re-reads getStatus on a full rebind, a new view model, or
            // field id 43 (bit 0x40). A change to field 71 (0x20) alone leaves it untouched.
            if ((dirtyFlags & 0x800041L) != 0) {
                    if (viewModel != null) {
                        viewModelStatus = viewModel.getStatus();
                    }
            }
            if ((dirtyFlags & 0x820001L) != 0) {
                boolean viewModelGuideButtonVisible = false;
                    if (viewModel != null) {
                        viewModelGuideButtonVisible = viewModel.isGuideButtonVisible();
                    }
                // The high bits ORed into this local copy record which branch was taken; they are
                // never written back to mDirtyFlags.
                dirtyFlags |= viewModelGuideButtonVisible ? 0x200000000L : 0x100000000L;
                guideButtonVisibility = viewModelGuideButtonVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x810001L) != 0) {
                boolean viewModelGuideTextVisible = false;
                    if (viewModel != null) {
                        viewModelGuideTextVisible = viewModel.isGuideTextVisible();
                    }
                dirtyFlags |= viewModelGuideTextVisible ? 0x2000000L : 0x1000000L;
                guideTextVisibility = viewModelGuideTextVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x800401L) != 0) {
                boolean viewModelLoadFailVisible = false;
                    if (viewModel != null) {
                        viewModelLoadFailVisible = viewModel.isLoadFailVisible();
                    }
                dirtyFlags |= viewModelLoadFailVisible ? 0x800000000L : 0x400000000L;
                // INVISIBLE, unlike the GONE used for the guide flags, keeps the panel's layout
                // space when hidden.
                loadFailVisibility = viewModelLoadFailVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x880001L) != 0) {
                boolean viewModelGuideProgressVisible = false;
                    if (viewModel != null) {
                        viewModelGuideProgressVisible = viewModel.isGuideProgressVisible();
                    }
                dirtyFlags |= viewModelGuideProgressVisible ? 0x80000000000L : 0x40000000000L;
                guideProgressVisibility = viewModelGuideProgressVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x804001L) != 0) {
                    if (viewModel != null) {
                        viewModelGuideSubtitle = viewModel.getGuideSubtitle();
                    }
            }
            if ((dirtyFlags & 0x800001L) != 0) {
                boolean viewModelGuideLayoutVisible = false;
                    if (viewModel != null) {
                        viewModelGuideLayoutVisible = viewModel.isGuideLayoutVisible();
                    }
                dirtyFlags |= viewModelGuideLayoutVisible ? 0x8000000000000L : 0x4000000000000L;
                guideLayoutVisibility = viewModelGuideLayoutVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x800081L) != 0) {
                    if (viewModel != null) {
                        viewModelData = viewModel.getData();
                    }
            }
            if ((dirtyFlags & 0x800021L) != 0) {
                boolean viewModelRefreshLayoutVisible = false;
                    if (viewModel != null) {
                        viewModelRefreshLayoutVisible = viewModel.isRefreshLayoutVisible();
                    }
                dirtyFlags |= viewModelRefreshLayoutVisible ? 0x800000000000L : 0x400000000000L;
                refreshLayoutVisibility = viewModelRefreshLayoutVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x800201L) != 0) {
                boolean viewModelNetErrorButtonVisible = false;
                    if (viewModel != null) {
                        viewModelNetErrorButtonVisible = viewModel.isNetErrorButtonVisible();
                    }
                if (viewModelNetErrorButtonVisible) {
                        dirtyFlags |= 0x8000000L | 0x20000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L | 0x10000000000000L;
                }
                netErrorButtonVisibility = viewModelNetErrorButtonVisible ? View.VISIBLE : View.INVISIBLE;
                // The clickable flag is the inverse of the button visibility: a visible retry
                // button leaves the error layout non-clickable, and a hidden button makes the
                // whole layout clickable.
                netErrorClickable = !viewModelNetErrorButtonVisible;
            }
            if ((dirtyFlags & 0x840001L) != 0) {
                boolean viewModelGuideTitleVisible = false;
                    if (viewModel != null) {
                        viewModelGuideTitleVisible = viewModel.isGuideTitleVisible();
                    }
                dirtyFlags |= viewModelGuideTitleVisible ? 0x20000000000L : 0x10000000000L;
                guideTitleVisibility = viewModelGuideTitleVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x801001L) != 0) {
                boolean viewModelLoadingVisible = false;
                    if (viewModel != null) {
                        viewModelLoadingVisible = viewModel.isLoadingVisible();
                    }
                dirtyFlags |= viewModelLoadingVisible ? 0x8000000000L : 0x4000000000L;
                loadingVisibility = viewModelLoadingVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x900001L) != 0) {
                    if (viewModel != null) {
                        viewModelGuideIconPadding = viewModel.getGuideIconPadding();
                    }
            }
            if ((dirtyFlags & 0x808001L) != 0) {
                    if (viewModel != null) {
                        viewModelGuideSwitchText = viewModel.getGuideSwitchText();
                    }
            }
            if ((dirtyFlags & 0xc00001L) != 0) {
                boolean viewModelUndredgeStateVisible = false;
                    if (viewModel != null) {
                        viewModelUndredgeStateVisible = viewModel.isUndredgeStateVisible();
                    }
                if (viewModelUndredgeStateVisible) {
                        dirtyFlags |= 0x80000000L | 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L | 0x100000000000L;
                }
                // the content frame and the undredge state are shown alternately
                contentFrameVisibility = viewModelUndredgeStateVisible ? View.GONE : View.VISIBLE;
                // Both values come from one read of isUndredgeStateVisible, so they always
                // disagree; for example, true gives content GONE and undredge VISIBLE.
                undredgeStateVisibility = viewModelUndredgeStateVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x800801L) != 0) {
                boolean viewModelLoadFailedWithPhoneVisible = false;
                    if (viewModel != null) {
                        viewModelLoadFailedWithPhoneVisible = viewModel.isLoadFailedWithPhoneVisible();
                    }
                dirtyFlags |= viewModelLoadFailedWithPhoneVisible ? 0x20000000L : 0x10000000L;
                loadFailedWithPhoneVisibility = viewModelLoadFailedWithPhoneVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x802001L) != 0) {
                    if (viewModel != null) {
                        viewModelGuideContent = viewModel.getGuideContent();
                    }
            }
            if ((dirtyFlags & 0x800101L) != 0) {
                boolean viewModelNetErrorVisible = false;
                    if (viewModel != null) {
                        viewModelNetErrorVisible = viewModel.isNetErrorVisible();
                    }
                dirtyFlags |= viewModelNetErrorVisible ? 0x2000000000L : 0x1000000000L;
                netErrorVisibility = viewModelNetErrorVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xa00001L) != 0) {
                boolean viewModelGuideScrollVisible = false;
                    if (viewModel != null) {
                        viewModelGuideScrollVisible = viewModel.isGuideScrollVisible();
                    }
                dirtyFlags |= viewModelGuideScrollVisible ? 0x2000000000000L : 0x1000000000000L;
                guideScrollVisibility = viewModelGuideScrollVisible ? View.VISIBLE : View.INVISIBLE;
            }
        }

        // Builds the click listener only for a non-null handler. With a null handler the listener
        // stays null, and the content frame's click listener is cleared below.
        if ((dirtyFlags & 0x800008L) != 0) {

                if (eventHandler != null) {
                    // read (eventHandler)::onViewClicked
                    eventHandlerOnViewClickedAndroidViewView = (((m_eventHandlerOnViewClickedAndroidViewViewOnClickListener == null) ? (m_eventHandlerOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : m_eventHandlerOnViewClickedAndroidViewViewOnClickListener).setValue(eventHandler));
                }
        }
        if ((dirtyFlags & 0x800008L) != 0) {

            // Event handler wiring runs only for bit 0x8 or a full rebind.
            this.loadFailLayout.setEventHandler(eventHandler);
            this.contentFrame.setOnClickListener(eventHandlerOnViewClickedAndroidViewView);
            this.mboundView4.setErrorEventHandler(eventHandler);
            this.mboundView6.setEventHandler(eventHandler);
            this.mboundView8.setEventHandler(eventHandler);
            this.undredgeStateBinding.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x800001L) != 0) {

            // A new view model object is passed to each include, which then binds its own fields
            // from it.
            this.loadFailLayout.setViewModel(viewModel);
            this.mboundView4.setErrorViewModel(viewModel);
            this.mboundView6.setViewModel(viewModel);
            this.mboundView8.setTitleColor(guideLayoutVisibility);
            this.undredgeStateBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x800401L) != 0) {

            this.loadFailLayout.setErrorCode(loadFailVisibility);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {

            // Applies the complementary pair computed under mask 0xc00001.
            this.contentFrame.setVisibility(contentFrameVisibility);
            this.undredgeStateBinding.setStateValue(undredgeStateVisibility);
        }
        if ((dirtyFlags & 0x800101L) != 0) {

            this.mboundView4.setLayoutVisibility(netErrorVisibility);
        }
        if ((dirtyFlags & 0x800201L) != 0) {

            this.mboundView4.setButtonVisibility(netErrorButtonVisibility);
            // The button visibility and the clickable flag share mask 0x800201 because both come
            // from isNetErrorButtonVisible.
            this.mboundView4.setClickable(netErrorClickable);
        }
        if ((dirtyFlags & 0x800801L) != 0) {

            this.mboundView6.setVisibility(loadFailedWithPhoneVisibility);
        }
        if ((dirtyFlags & 0x801001L) != 0) {

            this.mboundView7.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x800000L) != 0) {

            // Mask 0x800000 alone means these resource strings and the image id are set only on a
            // full rebind, since they don't depend on the view model.
            this.mboundView8.setTitleText(getRoot().getResources().getString(R.string.guide_experience_slave_prelod_title));
            this.mboundView8.setImageResId(0);
            this.mboundView8.setTryItText(getRoot().getResources().getString(R.string.guide_experience_slave_preload_button_2));
        }
        if ((dirtyFlags & 0x802001L) != 0) {

            this.mboundView8.setContentText(viewModelGuideContent);
        }
        if ((dirtyFlags & 0x804001L) != 0) {

            this.mboundView8.setSubtitleText(viewModelGuideSubtitle);
        }
        if ((dirtyFlags & 0x808001L) != 0) {

            this.mboundView8.setSwitchText(viewModelGuideSwitchText);
        }
        if ((dirtyFlags & 0x810001L) != 0) {

            this.mboundView8.setTextSize(guideTextVisibility);
        }
        if ((dirtyFlags & 0x820001L) != 0) {

            this.mboundView8.setButtonVisibilityFlag(guideButtonVisibility);
        }
        if ((dirtyFlags & 0x840001L) != 0) {

            this.mboundView8.setTitleColor2(guideTitleVisibility);
        }
        if ((dirtyFlags & 0x880001L) != 0) {

            this.mboundView8.setProgressVisibility(guideProgressVisibility);
        }
        if ((dirtyFlags & 0x900001L) != 0) {

            this.mboundView8.setIconPadding(viewModelGuideIconPadding);
        }
        if ((dirtyFlags & 0xa00001L) != 0) {

            this.mboundView8.setScrollVisibility(guideScrollVisibility);
        }
        if ((dirtyFlags & 0x800021L) != 0) {

            // Slot 1, not the refreshLayout field, receives the refresh-layout visibility.
            this.mboundView0.setVisibility(refreshLayoutVisibility);
        }
        if ((dirtyFlags & 0x800041L) != 0) {

            // getStatus is read under bit 0x40 and getData under 0x80, so a status change does not
            // re-push the list and a list change does not re-push the status.
            this.travelView.setStatus(viewModelStatus);
        }
        if ((dirtyFlags & 0x800081L) != 0) {

            this.travelView.setData(viewModelData);
        }
        // Runs each include's pending bindings now, so the values just pushed into them reach
        // their views in this same pass.
        executeBindingsOn(mboundView4);
        executeBindingsOn(loadFailLayout);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(undredgeStateBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TravelEventHandler value;
        /**
         * Returns null for a null handler, so the caller ends up with no listener rather than one
         * holding nothing.
         */
        public OnClickListenerImpl setValue(TravelEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged.
            this.value.onViewClicked(arg0); 
        }
    }

}
