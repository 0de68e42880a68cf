/*
 * Binds a travel-guide layout to a TravelBaseViewModel. Each LiveData the view model exposes is
 * observed in its own numbered slot, and each slot owns one bit in mDirtyFlags. setViewModel,
 * invalidateAll or a LiveData change sets bits and requests a rebind. executeBindings then takes a
 * snapshot of the mask, clears it, and re-reads only the LiveData whose bits are set. It converts
 * booleans into View visibility codes and pushes the values into error views, the view pager, two
 * containers and two included child bindings. Those child bindings run last, and they share this
 * binding's lifecycle owner and view model.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.travels.TravelBaseViewModel;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.SkytoneTipBarView;
import com.huawei.hiskytone.widget.TravelViewPager;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hms.network.networkkit.api.ErrorViewBindingAdapter;
import com.huawei.skytone.widget.emui.EmuiDotsPageIndicator;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.List;

/**
 * Layout fields such as guideErrorView, netErrorView, travelViewPager, travelStateLayout and
 * mViewModel live in TravelLayoutChinaBinding. This class only adds the two unnamed containers,
 * the first included binding and the dirty-flag mask.
 */
public class TravelGuideLayoutBinding extends TravelLayoutChinaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, matching the twelve entries mapBindings fills in the constructor (indices
        // 0 to 11).
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Declares two included layouts inside view 0. They land at binding indices 7 and 8, and
        // the constructor reads them back from those same indices.
        sIncludes.setIncludes(0, 
            new String[] {"guide_vsim_to_use_layout_travel_new", "travel_state_undredge"},
            new int[] {7, 8},
            new int[] {R.layout.guide_vsim_to_use_layout_travel_new,
                R.layout.travel_state_undredge});
        // Views with an id but no binding expression. They are still collected, at indices 9 to
        // 11, so the superclass can expose them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip_bar, 9);
        sViewsWithIds.put(R.id.indicator_dot_layout, 10);
        sViewsWithIds.put(R.id.indicator_dot, 11);
    }
    /**
     * The container at binding index 1. Its visibility follows the view model's
     * getTravelDataState, and it is only changed in executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ErrorView mboundView6;
    /**
     * The first included child binding (index 7). It receives the view model, fixed labels, texts
     * and several visibility codes in executeBindings. It is invalidated, executed and given the
     * lifecycle owner together with this binding.
     */
    @Nullable
    private final GuideVsimToUseTravelBinding mboundView71;
    /**
     * One bit per observed slot (bits 0 to 22), bit 23 (0x800000) for a new view model, and bit 24
     * (0x1000000) for a full refresh. Starting at -1 sets every bit, but invalidateAll in the
     * constructor replaces that with the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public TravelGuideLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and collects up to twelve views and included
        // bindings into an array, using the include and id tables above. The private constructor
        // then casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TravelGuideLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 23 is the number of observable slots, 0 to 22, which matches the cases handled in
        // onFieldChange. Changing the set of observed LiveData means changing this count and the
        // bit layout together.
        super(bindingComponent, root, 23
            , (com.huawei.skytone.widget.error.ErrorView) bindings[5]
            , (com.huawei.skytone.widget.error.ErrorView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.skytone.widget.emui.EmuiDotsPageIndicator) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.huawei.skytone.widget.error.ErrorView) bindings[3]
            , (com.huawei.hiskytone.widget.SkytoneTipBarView) bindings[9]
            , (com.huawei.hiskytone.ui.databinding.TravelStateUndredgeBinding) bindings[8]
            , (com.huawei.hiskytone.widget.TravelViewPager) bindings[2]
            );
        // Clearing the tag that mapBindings used to locate this view lets the view carry other
        // tags later. The same is done for each bound view below.
        this.guideErrorView.setTag(null);
        this.loadingErrorView.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView71 = (com.huawei.hiskytone.ui.databinding.GuideVsimToUseTravelBinding) bindings[7];
        // Registering the included binding as contained makes this binding the parent that
        // schedules and executes its rebinds.
        setContainedBinding(this.mboundView71);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (com.huawei.skytone.widget.error.ErrorView) bindings[6];
        this.mboundView6.setTag(null);
        this.netErrorView.setTag(null);
        setContainedBinding(this.travelStateLayout);
        this.travelViewPager.setTag(null);
        // Links the root view to this binding object, so it can be looked up again from the view.
        setRootTag(root);
        // Schedules the first full bind. Views show their layout defaults until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. Any pending bits are dropped, but that is harmless:
                // bit 0x1000000 is part of every mask tested in executeBindings, so every value is
                // re-read and every view updated anyway.
                mDirtyFlags = 0x1000000L;
        }
        // Included bindings keep their own dirty state, so a full refresh here must also be
        // forwarded to them, or they would keep stale values.
        mboundView71.invalidateAll();
        travelStateLayout.invalidateAll();
        // Only schedules a rebind. The actual work happens later in executeBindings, on the frame
        // callback of the data binding runtime.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own mask is read under the same lock that setters and change callbacks use. A
            // bit set from another thread is therefore seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in either included binding as well. The parent's answer covers the
        // whole view tree it controls.
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        if (travelStateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view-model variable id is accepted. Any other id leaves state unchanged and
        // returns false. A value of the wrong type under this id fails the cast with
        // ClassCastException.
        if (UiBindingIds.t1 == variableId) {
            setViewModel((com.huawei.hiskytone.travels.TravelBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.travels.TravelBaseViewModel ViewModel) {
        // Stores into the field inherited from the superclass. A null view model is allowed:
        // executeBindings then treats every LiveData as absent and unregisters all observed slots.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 23 appears in every block mask of executeBindings. A new view model therefore
            // re-reads all LiveData and re-registers every slot against the new instances.
            mDirtyFlags |= 0x800000L;
        }
        // Tells observers of this binding that the view-model property changed, using the same id
        // setVariable accepts.
        notifyPropertyChanged(UiBindingIds.t1);
        // Rebind is requested after the flag is set inside the lock. A rebind that runs
        // immediately therefore sees the new bit.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData observation in each binding depends on its own lifecycle owner. Without
        // forwarding, the included layouts would not observe their LiveData under the same owner.
        mboundView71.setLifecycleOwner(lifecycleOwner);
        travelStateLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // Each case marks bit (1 << slot), for example slot 6 sets 0x40. Ids outside 0 to 22 are
        // ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressValue((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVisibleFlag((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHiddenFlag((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeIndicatorVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onChangePrimaryText((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 5 :
                return onChangeLoading((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeTravelInfoList((com.huawei.hicloud.livedata.ListLiveData<com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo>) object, fieldId);
            case 7 :
                return onChangeLayoutVisible((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeTipVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 9 :
                return onChangeHeadline((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 10 :
                return onChangePreloadVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 11 :
                return onChangeTitle((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeSkipVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 13 :
                return onChangeActionVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 14 :
                return onChangeCheckable((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 15 :
                return onChangeMessage((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeClickable((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 17 :
                return onChangeSubtitle((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeSecondaryText((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 19 :
                return onChangeGrayStatus((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 20 :
                return onChangeSplashVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 21 :
                // Slot 21 is the only case that casts to an included binding rather than a
                // LiveData. Its bit, 0x200000, is excluded from the outer mask in executeBindings.
                return onChangeIncludedViewModel((com.huawei.hiskytone.ui.databinding.TravelStateUndredgeBinding) object, fieldId);
            case 22 :
                return onChangeButtonVisible((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressValue(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Integer> ProgressValue, int fieldId) {
        // Only a whole-object change (_all) counts. A change to any single property id is reported
        // as not handled, and no bit is set. All the handlers below follow this same pattern with
        // their own bit.
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                // Bit 0 pairs with the 0x1800001 mask in executeBindings. That mask re-reads
                // progress and calls setProgress on the included binding.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> VisibleFlag, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHiddenFlag(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> HiddenFlag, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIndicatorVisible(com.huawei.hicloud.livedata.BooleanLiveData IndicatorVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimaryText(com.huawei.hicloud.livedata.CharSequenceLiveData PrimaryText, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(com.huawei.hicloud.livedata.BooleanLiveData Loading, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelInfoList(com.huawei.hicloud.livedata.ListLiveData<com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo> TravelInfoList, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVisible(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> LayoutVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipVisible(com.huawei.hicloud.livedata.BooleanLiveData TipVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadline(com.huawei.hicloud.livedata.CharSequenceLiveData Headline, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreloadVisible(com.huawei.hicloud.livedata.BooleanLiveData PreloadVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkipVisible(com.huawei.hicloud.livedata.BooleanLiveData SkipVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionVisible(com.huawei.hicloud.livedata.BooleanLiveData ActionVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckable(com.huawei.hicloud.livedata.BooleanLiveData Checkable, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> Message, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClickable(com.huawei.hicloud.livedata.BooleanLiveData Clickable, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryText(com.huawei.hicloud.livedata.CharSequenceLiveData SecondaryText, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGrayStatus(com.huawei.hicloud.livedata.BooleanLiveData GrayStatus, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSplashVisible(com.huawei.hicloud.livedata.BooleanLiveData SplashVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedViewModel(com.huawei.hiskytone.ui.databinding.TravelStateUndredgeBinding IncludedViewModel, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                // Marks bit 21. No block in executeBindings tests this bit, so it triggers a pass
                // but updates no view of its own.
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonVisible(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> ButtonVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                // Bit 22. This is the only slot whose mask (0x1c00000) is not of the form
                // 0x1800000 plus its bit, because 0x1800000 already contains bit 22.
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step. A LiveData change that arrives
        // while views are being updated sets a fresh bit and causes another pass, instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view-model instance even if
        // setViewModel runs meanwhile.
        TravelBaseViewModel viewModel = mViewModel;
        // These defaults are what the views get when the view model or its LiveData is absent.
        // Texts become null. Booleans unbox to false, so visibilities become 4 (INVISIBLE) or 8
        // (GONE) depending on the block.
        int progressValueGet = 0;
        int visibleFlagVisibility = 0;
        int hiddenFlagVisibility = 0;
        ClickActionWrapper<Void> collapsedClickAction = null;
        ClickActionWrapper<Void> vSimClickAction = null;
        int indicatorVisibility = 0;
        CharSequence primaryTextGet = null;
        CharSequence secondaryTextGet = null;
        int loadingVisibility = 0;
        List<ComposeTravelInfo> travelInfoListGetValue = null;
        int layoutVisibility = 0;
        int tipVisibility = 0;
        CharSequence headlineGet = null;
        int preloadVisibility = 0;
        String titleGet = null;
        int skipVisibility = 0;
        int actionVisibility = 0;
        int checkableVisibility = 0;
        String messageGet = null;
        boolean clickableGetValue = false;
        String subtitleGet = null;
        boolean grayStatusGetValue = false;
        int splashVisibility = 0;
        int buttonVisibility = 0;

        // the view model itself (0x200000) does not require re-reading the live data
        if ((dirtyFlags & 0x1dfffffL) != 0) {
            // Each block tests the full-refresh bit, the view-model bit and its own slot bit. For
            // example, a change only to slot 5 sets 0x20, so only the 0x1800020 block runs, and
            // only loadingErrorView's visibility is reapplied below.
            if ((dirtyFlags & 0x1800001L) != 0) {
                AnyThreadMutableLiveData<Integer> progressValue = null;
                if (viewModel != null) {
                    progressValue = viewModel.getProgress();
                }
                // Registers an observer on this LiveData for slot 0, replacing any earlier one.
                // Passing null, when there is no view model, removes the observer.
                updateLiveDataRegistration(0, progressValue);
                // safeUnbox turns a null Integer into 0. A LiveData that has never been set
                // therefore shows progress 0 rather than throwing.
                progressValueGet = safeUnbox(progressValue != null ? progressValue.getValue() : null);
            }
            if ((dirtyFlags & 0x1800002L) != 0) {
                AnyThreadMutableLiveData<Boolean> visibleFlag = null;
                if (viewModel != null) {
                    visibleFlag = viewModel.getTipVisible();
                }
                updateLiveDataRegistration(1, visibleFlag);
                boolean visibleFlagGetValue = safeUnbox(visibleFlag != null ? visibleFlag.getValue() : null);
                if((dirtyFlags & 0x1800002L) != 0) {
                    if(visibleFlagGetValue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // true becomes View.VISIBLE (0) and false becomes View.GONE (8). The result is
                // handed to the included binding's setThirdValue rather than applied to a view
                // here.
                visibleFlagVisibility = visibleFlagGetValue?0:8;
            }
            if ((dirtyFlags & 0x1800004L) != 0) {
                AnyThreadMutableLiveData<Boolean> hiddenFlag = null;
                if (viewModel != null) {
                    hiddenFlag = viewModel.getErrorVisible();
                }
                updateLiveDataRegistration(2, hiddenFlag);
                boolean hiddenFlagGetValue = safeUnbox(hiddenFlag != null ? hiddenFlag.getValue() : null);
                if((dirtyFlags & 0x1800004L) != 0) {
                    if(hiddenFlagGetValue) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                hiddenFlagVisibility = hiddenFlagGetValue?0:8;
            }
            // The click actions are plain getters, not LiveData. They are re-fetched only on a
            // full refresh or a new view model, never when an observed slot changes.
            if ((dirtyFlags & 0x1800000L) != 0 && viewModel != null) {
                collapsedClickAction = viewModel.getCollapsedClickAction();
                vSimClickAction = viewModel.getVSimClickAction();
            }
            if ((dirtyFlags & 0x1800008L) != 0) {
                BooleanLiveData indicatorVisible = null;
                if (viewModel != null) {
                    indicatorVisible = viewModel.getNetErrorState();
                }
                updateLiveDataRegistration(3, indicatorVisible);
                boolean indicatorVisibleGetValue = safeUnbox(indicatorVisible != null ? indicatorVisible.getValue() : null);
                if((dirtyFlags & 0x1800008L) != 0) {
                    if(indicatorVisibleGetValue) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                // This block maps false to INVISIBLE (4), so the view keeps its space. Other
                // blocks, such as the one for slot 1, use GONE (8).
                indicatorVisibility = indicatorVisibleGetValue?0:4;
            }
            // Slots 4 and 18 share one block, mask 0x1840010, because both feed the same
            // setContent call. A change to either re-reads and re-registers both.
            if ((dirtyFlags & 0x1840010L) != 0) {
                CharSequenceLiveData primaryText = null;
                CharSequenceLiveData secondaryText = null;
                if (viewModel != null) {
                    primaryText = viewModel.getNetErrorMessage();
                    secondaryText = viewModel.getErrorButtonText();
                }
                updateLiveDataRegistration(4, primaryText);
                updateLiveDataRegistration(18, secondaryText);
                // The primary text may stay null. setContent below receives it unchanged,
                // alongside a null for every unused argument.
                primaryTextGet = primaryText != null ? primaryText.getValue() : null;
                if (secondaryText != null) {
                    secondaryTextGet = secondaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x1800020L) != 0) {
                BooleanLiveData loading = null;
                if (viewModel != null) {
                    loading = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(5, loading);
                boolean loadingGetValue = safeUnbox(loading != null ? loading.getValue() : null);
                if((dirtyFlags & 0x1800020L) != 0) {
                    if(loadingGetValue) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                loadingVisibility = loadingGetValue?0:4;
            }
            // The list is passed to the pager as is. It is null when there is no view model or
            // when the LiveData holds no value.
            if ((dirtyFlags & 0x1800040L) != 0) {
                ListLiveData<ComposeTravelInfo> travelInfoList = null;
                if (viewModel != null) {
                    travelInfoList = viewModel.getTravelInfoList();
                }
                updateLiveDataRegistration(6, travelInfoList);
                if (travelInfoList != null) {
                    travelInfoListGetValue = travelInfoList.getValue();
                }
            }
            if ((dirtyFlags & 0x1800080L) != 0) {
                AnyThreadMutableLiveData<Boolean> layoutVisible = null;
                if (viewModel != null) {
                    layoutVisible = viewModel.getLoadingVisible();
                }
                updateLiveDataRegistration(7, layoutVisible);
                boolean layoutVisibleGetValue = safeUnbox(layoutVisible != null ? layoutVisible.getValue() : null);
                if((dirtyFlags & 0x1800080L) != 0) {
                    if(layoutVisibleGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // The computed visibility code is passed to the included binding's setStep further
                // down. It is not applied to any view in this class.
                layoutVisibility = layoutVisibleGetValue?0:8;
            }
            if ((dirtyFlags & 0x1800100L) != 0) {
                BooleanLiveData tipVisible = null;
                if (viewModel != null) {
                    tipVisible = viewModel.getCommonErrorState();
                }
                updateLiveDataRegistration(8, tipVisible);
                boolean tipVisibleGetValue = safeUnbox(tipVisible != null ? tipVisible.getValue() : null);
                if((dirtyFlags & 0x1800100L) != 0) {
                    if(tipVisibleGetValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                tipVisibility = tipVisibleGetValue?0:4;
            }
            if ((dirtyFlags & 0x1800200L) != 0) {
                CharSequenceLiveData headline = null;
                if (viewModel != null) {
                    headline = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(9, headline);
                if (headline != null) {
                    headlineGet = headline.getValue();
                }
            }
            if ((dirtyFlags & 0x1800400L) != 0) {
                BooleanLiveData preloadVisible = null;
                if (viewModel != null) {
                    preloadVisible = viewModel.getVsimActive();
                }
                updateLiveDataRegistration(10, preloadVisible);
                boolean preloadVisibleGetValue = safeUnbox(preloadVisible != null ? preloadVisible.getValue() : null);
                if((dirtyFlags & 0x1800400L) != 0) {
                    if(preloadVisibleGetValue) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                preloadVisibility = preloadVisibleGetValue?0:4;
            }
            if ((dirtyFlags & 0x1800800L) != 0) {
                AnyThreadMutableLiveData<String> title = null;
                if (viewModel != null) {
                    title = viewModel.getInitText();
                }
                updateLiveDataRegistration(11, title);
                if (title != null) {
                    titleGet = title.getValue();
                }
            }
            if ((dirtyFlags & 0x1801000L) != 0) {
                BooleanLiveData skipVisible = null;
                if (viewModel != null) {
                    skipVisible = viewModel.getConnectShown();
                }
                updateLiveDataRegistration(12, skipVisible);
                boolean skipVisibleGetValue = safeUnbox(skipVisible != null ? skipVisible.getValue() : null);
                if((dirtyFlags & 0x1801000L) != 0) {
                    if(skipVisibleGetValue) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                skipVisibility = skipVisibleGetValue?0:8;
            }
            if ((dirtyFlags & 0x1802000L) != 0) {
                BooleanLiveData actionVisible = null;
                if (viewModel != null) {
                    actionVisible = viewModel.getCtaShown();
                }
                updateLiveDataRegistration(13, actionVisible);
                boolean actionVisibleGetValue = safeUnbox(actionVisible != null ? actionVisible.getValue() : null);
                if((dirtyFlags & 0x1802000L) != 0) {
                    if(actionVisibleGetValue) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                actionVisibility = actionVisibleGetValue?0:8;
            }
            if ((dirtyFlags & 0x1804000L) != 0) {
                BooleanLiveData checkable = null;
                if (viewModel != null) {
                    checkable = viewModel.getFastAppLowState();
                }
                updateLiveDataRegistration(14, checkable);
                boolean checkableGetValue = safeUnbox(checkable != null ? checkable.getValue() : null);
                if((dirtyFlags & 0x1804000L) != 0) {
                    if(checkableGetValue) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                checkableVisibility = checkableGetValue?0:4;
            }
            if ((dirtyFlags & 0x1808000L) != 0) {
                AnyThreadMutableLiveData<String> message = null;
                if (viewModel != null) {
                    message = viewModel.getTipText();
                }
                updateLiveDataRegistration(15, message);
                if (message != null) {
                    messageGet = message.getValue();
                }
            }
            if ((dirtyFlags & 0x1810000L) != 0) {
                BooleanLiveData clickable = null;
                if (viewModel != null) {
                    clickable = viewModel.getNetErrorClickable();
                }
                updateLiveDataRegistration(16, clickable);
                // A missing value unboxes to false, and netErrorView is then made non-clickable
                // below.
                clickableGetValue = safeUnbox(clickable != null ? clickable.getValue() : null);
            }
            if ((dirtyFlags & 0x1820000L) != 0) {
                AnyThreadMutableLiveData<String> subtitle = null;
                if (viewModel != null) {
                    subtitle = viewModel.getErrorText();
                }
                updateLiveDataRegistration(17, subtitle);
                if (subtitle != null) {
                    subtitleGet = subtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1880000L) != 0) {
                BooleanLiveData grayStatus = null;
                if (viewModel != null) {
                    grayStatus = viewModel.getProgressVisible();
                }
                updateLiveDataRegistration(19, grayStatus);
                grayStatusGetValue = safeUnbox(grayStatus != null ? grayStatus.getValue() : null);
            }
            if ((dirtyFlags & 0x1900000L) != 0) {
                BooleanLiveData splashVisible = null;
                if (viewModel != null) {
                    splashVisible = viewModel.getTravelDataState();
                }
                updateLiveDataRegistration(20, splashVisible);
                boolean splashVisibleGetValue = safeUnbox(splashVisible != null ? splashVisible.getValue() : null);
                if((dirtyFlags & 0x1900000L) != 0) {
                    if(splashVisibleGetValue) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                // With false, the container at index 1 becomes INVISIBLE (4), not GONE.
                splashVisibility = splashVisibleGetValue?0:4;
            }
            // Mask 0x1c00000 equals full refresh plus view model plus slot 22, so a
            // retry-visibility change alone still enters this block.
            if ((dirtyFlags & 0x1c00000L) != 0) {
                AnyThreadMutableLiveData<Boolean> buttonVisible = null;
                if (viewModel != null) {
                    buttonVisible = viewModel.getRetryVisible();
                }
                updateLiveDataRegistration(22, buttonVisible);
                boolean buttonVisibleGetValue = safeUnbox(buttonVisible != null ? buttonVisible.getValue() : null);
                if((dirtyFlags & 0x1c00000L) != 0) {
                    if(buttonVisibleGetValue) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                buttonVisibility = buttonVisibleGetValue?0:8;
            }
        }
        // The wiring that depends only on which view model is bound is redone here: the click
        // actions and the view model handed to both included bindings.
        if ((dirtyFlags & 0x1800000L) != 0) {
            // When there is no view model, both click actions stay null and are passed as such to
            // the adapter.
            ViewBindingAdapter.setClickAction(this.guideErrorView, vSimClickAction);
            this.mboundView71.setViewModel(viewModel);
            ViewBindingAdapter.setClickAction(this.netErrorView, collapsedClickAction);
            // The second included binding receives the whole view model as its item. Its own
            // LiveData are then read by its own executeBindings, at the end of this method.
            this.travelStateLayout.setTravelItem(viewModel);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {
            this.guideErrorView.setVisibility(tipVisibility);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {
            // guideErrorView gets only the headline, in the second content position. Its other
            // content arguments are passed as null.
            ErrorViewBindingAdapter.setContent(this.guideErrorView, null, headlineGet, null, null, null, null);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            this.loadingErrorView.setVisibility(loadingVisibility);
        }
        // Only the full-refresh bit selects this block. The fixed labels are therefore set once
        // after invalidateAll, and not on view-model changes.
        if ((dirtyFlags & 0x1000000L) != 0) {
            // The text is resolved through the root view's Resources, so it follows the
            // configuration active when the bind runs.
            this.mboundView71.setFirstLabel(getRoot().getResources().getString(R.string.guide_experience_slave_preload_button_2));
            // The first value is always set to the constant 0, independent of the view model.
            this.mboundView71.setFirstValue(0);
            this.mboundView71.setButtonText(getRoot().getResources().getString(R.string.guide_experience_slave_prelod_title));
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            this.mboundView71.setMessage(messageGet);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            this.mboundView71.setHint(subtitleGet);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            this.mboundView71.setProgress(progressValueGet);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
            // The argument is a visibility code, 0 or 8, computed from the getLoadingVisible
            // LiveData.
            this.mboundView71.setStep(layoutVisibility);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            this.mboundView71.setSecondLabel(titleGet);
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
            this.mboundView71.setThirdValue(visibleFlagVisibility);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {
            this.mboundView71.setMaxValue(hiddenFlagVisibility);
        }
        if ((dirtyFlags & 0x1802000L) != 0) {
            this.mboundView71.setMinValue(actionVisibility);
        }
        if ((dirtyFlags & 0x1c00000L) != 0) {
            this.mboundView71.setSecondValue(buttonVisibility);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            this.mboundView71.setStatus(preloadVisibility);
        }
        // The two container views are only toggled for visibility. Their content comes from the
        // layout.
        if ((dirtyFlags & 0x1900000L) != 0) {
            this.mboundView1.setVisibility(splashVisibility);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            this.mboundView6.setVisibility(checkableVisibility);
        }
        if ((dirtyFlags & 0x1810000L) != 0) {
            // Clickability and visibility of netErrorView are separate slots, 16 and 3. A change
            // to one leaves the other as it was.
            this.netErrorView.setClickable(clickableGetValue);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            this.netErrorView.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x1840010L) != 0) {
            // netErrorView gets the primary text in the first content position and the secondary
            // text in the fifth. Either may be null when its LiveData is absent or empty.
            ErrorViewBindingAdapter.setContent(this.netErrorView, primaryTextGet, null, null, null, secondaryTextGet, null);
        }
        if ((dirtyFlags & 0x1801000L) != 0) {
            this.travelStateLayout.setCount(skipVisibility);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
            // Slot 19 drives the pager's gray status directly as a boolean. No visibility
            // conversion takes place here.
            this.travelViewPager.setGrayStatus(grayStatusGetValue);
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
            this.travelViewPager.setData(travelInfoListGetValue);
        }
        // The included bindings run after this binding has pushed their variables during this
        // pass. They therefore bind fresh values in the same frame instead of waiting for a
        // separate rebind.
        executeBindingsOn(mboundView71);
        executeBindingsOn(travelStateLayout);
    }
}
