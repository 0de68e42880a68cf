/*
 * Binds a FrameLayout root, its refresh layout, water component view and four included sub-layouts
 * to a RecommendViewModel and a RecommendFragmentEventHandler. The view-model and event-handler
 * setters, and view-model change callbacks, only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads from the view model only the values
 * whose bits are set, turns booleans into view visibility values, and pushes them into the views
 * and included bindings. invalidateAll sets the bit that forces every path, and the constructor
 * calls it so the first pass binds everything. Included bindings are invalidated, given the
 * lifecycle owner and flushed together with this binding.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.RecommendFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.RecommendViewModel;
import com.huawei.hiskytone.widget.component.BlockView;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.framework.ability.concurrent.Action1;

import java.util.List;

/**
 * 推荐页
 *
 */
public class RecommendLayoutBindingImpl extends RecommendLayoutBinding {

    /**
     * Describes the four included layouts and which binding slots they fill; it is built once in
     * the static block and shared by all instances.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the component_layout view id to binding slot 7, so mapBindings places that view there
     * for the constructor's cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view, taken from slot 0 of the mapped bindings.
     */
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Included binding from slot 3; executeBindings gives it the view model, the event handler and
     * both net-error visibility values.
     */
    @Nullable
    private final NetErrorLayoutBinding mboundView1;
    /**
     * Included binding from slot 4; executeBindings gives it the view model, the event handler and
     * the load-failed visibility.
     */
    @Nullable
    private final LoadFailedDoubleDescWithPhoneNumberLayoutBinding mboundView4;
    /**
     * Included binding from slot 6; it only ever receives the progress visibility.
     */
    @Nullable
    private final LoadDataProgressBinding mboundView6;
    // 标志位用来更新绑定对象
    private long mDirtyFlags = -1L;

    static {
        // Eight slots: the root at 0, the bound views at 1, 2 and 7, and the four included
        // bindings at 3 to 6. The casts in the private constructor depend on exactly these
        // positions, so a change here must be matched there.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"net_error_layout", "load_failed_double_desc_with_phone_number_layout",
                "guide_vsim_to_use_layout", "load_data_progress"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.net_error_layout, R.layout.load_failed_double_desc_with_phone_number_layout,
                R.layout.guide_vsim_to_use_layout, R.layout.load_data_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.component_layout, 7);
    }

    /**
     * @param bindingComponent 绑定组件
     * @param root 根布局
     */
    public RecommendLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // mapBindings walks the root and fills an array of 8 slots using the include and id
        // tables; the private constructor then casts each slot to its expected type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
            sIncludes, sViewsWithIds));
    }

    private RecommendLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Passes 2 as the local field count, matching the two ids onFieldChange handles: 0 for the
        // view model and 1 for the guide layout. Slots 7, 5, 2 and 1 become the inherited
        // component, guide, water and refresh fields.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[7]
            , (GuideVsimToUseLayoutBinding) bindings[5]
            , (WaterComponetView) bindings[2]
            , (TwinklingRefreshLayout) bindings[1]
        );
        // Once mapBindings has used the views' tags to find them, the tags are cleared.
        this.mWaterView.setTag(null);
        this.mboundView1 = (NetErrorLayoutBinding) bindings[3];
        // setContainedBinding links each included binding to this one as its parent binding.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LoadFailedDoubleDescWithPhoneNumberLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView6 = (LoadDataProgressBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mRefreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views get values even if no
        // setter is ever called.
        invalidateAll();
    }

    /**
     * Replaces the flags, rather than ORing into them, with bit 0x40000000. Every mask in
     * executeBindings contains that bit, so the next pass recomputes and pushes every value. Each
     * included binding is invalidated as well, so it also rebinds fully.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40000000L;
        }
        mboundView1.invalidateAll();
        mboundView4.invalidateAll();
        mGuideLayout.invalidateAll();
        mboundView6.invalidateAll();
        // The actual work is deferred: requestRebind only schedules executeBindings.
        requestRebind();
    }

    /**
     * True if this binding or any of the four included bindings still has changes that are not yet
     * applied. Its own flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mGuideLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter. Any other id changes nothing and returns false. The int
     * and boolean cases unbox the argument, so passing null for them throws NullPointerException.
     * A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.RecommendViewModel) variable);
        } else if (97 == variableId) {
            setStatusVisibility((int) variable);
        } else if (182 == variableId) {
            setRetryVisibility((int) variable);
        } else if (64 == variableId) {
            setRefreshing((boolean) variable);
        } else if (151 == variableId) {
            setTopMargin((int) variable);
        } else if (140 == variableId) {
            setScrollOffset((int) variable);
        } else if (59 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (2 == variableId) {
            setEventHandler((RecommendFragmentEventHandler) variable);
        } else if (7 == variableId) {
            setButtonText((java.lang.String) variable);
        } else if (10 == variableId) {
            setDescriptionText((java.lang.String) variable);
        } else if (23 == variableId) {
            setPhoneNumber((java.lang.String) variable);
        } else if (143 == variableId) {
            setErrorMessage((java.lang.String) variable);
        } else if (8 == variableId) {
            setIconRes((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves the change listener for local field 0 from the old view
     * model to the new one. That is how the view model's property notifications reach
     * onViewModelFieldChange.
     */
    @Override
    public void setViewModel(@Nullable RecommendViewModel viewModel) {
        // 当我们设置变量值时，如果是observable字段，则需要更新变量
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        // Bit 0x1 is part of every view-model mask in executeBindings. Replacing the view model,
        // even with null, therefore makes the next pass reread every derived value. With null,
        // each boolean reads as false and each text or list as null.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // 用来触发重绘
        super.requestRebind();
    }

    /**
     * Unlike setViewModel and setEventHandler, this setter and the other plain setters below only
     * store the value. They set no dirty bit and request no rebind.
     */
    public void setStatusVisibility(int statusVisibility) {
        this.mStatusVisibility = statusVisibility;
    }

    public void setRetryVisibility(int retryVisibility) {
        this.mRetryVisibility = retryVisibility;
    }

    public void setRefreshing(boolean refreshing) {
        this.mRefreshing = refreshing;
    }

    public void setTopMargin(int topMargin) {
        this.mTopMargin = topMargin;
    }

    public void setScrollOffset(int scrollOffset) {
        this.mScrollOffset = scrollOffset;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
    }

    @Override
    public void setEventHandler(@Nullable RecommendFragmentEventHandler eventHandler) {
        // The handler is not registered for change notifications. Only calling this setter again,
        // or invalidateAll, refreshes the listeners taken from it.
        this.mEventHandler = eventHandler;
        synchronized (this) {
            // Bit 0x100, together with the invalidate bit, forms handlerFlags in executeBindings.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setButtonText(@Nullable String buttonText) {
        this.mButtonText = buttonText;
    }

    public void setDescriptionText(@Nullable String descriptionText) {
        this.mDescriptionText = descriptionText;
    }

    public void setPhoneNumber(@Nullable String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public void setErrorMessage(@Nullable String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public void setIconRes(int iconRes) {
        this.mIconRes = iconRes;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to each included binding, so any lifecycle-aware data in them is
        // observed under the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mGuideLayout.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel, and 1 is the guide layout
        // binding. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((RecommendViewModel) object, fieldId);
            case 1 :
                return onGuideLayoutFieldChange((GuideVsimToUseLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Turns one view-model property id into one dirty bit. Returning true lets the base class
     * request a rebind. Id 0 sets 0x1, the same bit as replacing the view model, so everything is
     * recomputed. Every other listed id sets a single bit from 0x4000 to 0x20000000, and each such
     * bit belongs to exactly one value's mask in executeBindings. For example, id 139 sets
     * 0x4000000, which only mask 0x44000001 contains, so only the guide layout's overall
     * visibility is reread and reapplied. Unknown ids return false.
     */
    private boolean onViewModelFieldChange(RecommendViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized (this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized (this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized (this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized (this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 from the included guide binding sets bit 0x2; any other id returns false and marks
     * nothing.
     */
    private boolean onGuideLayoutFieldChange(GuideVsimToUseLayoutBinding guideLayout,
            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Applies pending changes in one pass. It snapshots the flags, computes only the values whose
     * bits are dirty, and calls each view or included-binding setter under the same mask that
     * guarded the computation. Finally it flushes the included bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and requests another rebind, and its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reading the fields once into locals makes the whole pass use one view model and one
        // handler, even if a setter replaces them meanwhile.
        RecommendViewModel viewModel = mViewModel;
        RecommendFragmentEventHandler eventHandler = mEventHandler;
        int guideTitleVisibility;
        int guideButtonVisibility;
        int guideTextVisibility;
        String errorMessage;
        int netErrorContentVisibility;
        int guideSubtitleVisibility;
        boolean netErrorContentHidden;
        List<Block> blocks;
        int progressVisibility;
        int contentVisibility;
        boolean loadmoreEnabled;
        int pageType;
        String guideText;
        int loadFailedVisibility;
        String subtitle;
        int netErrorVisibility;
        int guideContentVisibility;
        int guideVisibility;
        // 0x7fffc001 is the union of bit 0x1, the property bits 0x4000 to 0x20000000 and the
        // invalidate bit 0x40000000. When none of them is set, the else branch gives every derived
        // value its default instead.
        if ((0x7fffc001L & dirtyFlags) != 0L) {
            long guideFlags = dirtyFlags & 0x44000001L;
            // Starts as 8 (View.GONE). The guide-title block further down only overwrites it, with
            // 0, when the title is visible.
            guideTitleVisibility = 8;
            // Each derived value follows one pattern: read it only when its mask hits, treat a
            // null view model as false, and map the boolean to 0 (View.VISIBLE) or to 8
            // (View.GONE). Here and for the guide button, text, content and title the hidden value
            // is 8; the guide subtitle and the non-guide views use 4 (View.INVISIBLE). Example:
            // with a null view model after invalidateAll, guideVisibility becomes 8 and the guide
            // layout is removed from layout.
            if (guideFlags != 0L) {
                boolean visible;
                if (viewModel != null) {
                    visible = viewModel.isGuideVisible();
                } else {
                    visible = false;
                }
                if (guideFlags != 0L) {
                    dirtyFlags |= visible ? 274877906944L : 137438953472L;
                }
                if (!visible) {
                    guideVisibility = 8;
                } else {
                    guideVisibility = 0;
                }
            } else {
                // When the mask misses, 0 is only a placeholder. The setter below is guarded by
                // the same mask, so the placeholder is never applied.
                guideVisibility = 0;
            }
            long guideButtonFlags = dirtyFlags & 0x42000001L;
            if (guideButtonFlags != 0L) {
                boolean visible;
                if (viewModel != null) {
                    visible = viewModel.isGuideButtonVisible();
                } else {
                    visible = false;
                }
                if (guideButtonFlags != 0L) {
                    dirtyFlags |= visible ? 4294967296L : 2147483648L;
                }
                if (!visible) {
                    guideButtonVisibility = 8;
                } else {
                    guideButtonVisibility = 0;
                }
            } else {
                guideButtonVisibility = 0;
            }
            long guideTextFlags = dirtyFlags & 0x40800001L;
            if (guideTextFlags != 0L) {
                boolean visible;
                if (viewModel != null) {
                    visible = viewModel.isGuideTextVisible();
                } else {
                    visible = false;
                }
                if (guideTextFlags != 0L) {
                    dirtyFlags |= visible ? 70368744177664L : 35184372088832L;
                }
                if (!visible) {
                    guideTextVisibility = 8;
                } else {
                    guideTextVisibility = 0;
                }
            } else {
                guideTextVisibility = 0;
            }
            // Texts and the block list fall back to null, pageType to 0 and loadmoreEnabled to
            // false when their bit is clear or the view model is null. If the mask hit, that
            // fallback is then pushed to the view as is.
            if ((dirtyFlags & 0x40200001L) != 0L && viewModel != null) {
                errorMessage = viewModel.getErrorMessage();
            } else {
                errorMessage = null;
            }
            long guideContentFlags = dirtyFlags & 0x40000001L;
            if (guideContentFlags != 0L) {
                boolean visible;
                if (viewModel != null) {
                    visible = viewModel.isGuideContentVisible();
                } else {
                    visible = false;
                }
                if (guideContentFlags != 0L) {
                    dirtyFlags |= visible ? 4503599627370496L : 2251799813685248L;
                }
                if (!visible) {
                    guideContentVisibility = 8;
                } else {
                    guideContentVisibility = 0;
                }
            } else {
                guideContentVisibility = 0;
            }
            long netErrorContentFlags = dirtyFlags & 0x40004001L;
            // 4 is View.INVISIBLE. The guide subtitle uses it as its hidden value, so the subtitle
            // keeps its space in the layout.
            int invisible = 4;
            if (netErrorContentFlags != 0L) {
                boolean visible;
                if (viewModel != null) {
                    visible = viewModel.isNetErrorContentVisible();
                } else {
                    visible = false;
                }
                if (netErrorContentFlags != 0L) {
                    long flagsWithVisibility;
                    long visibilityFlag;
                    if (visible) {
                        flagsWithVisibility = dirtyFlags | 0x400000000L;
                        visibilityFlag = 18014398509481984L;
                    } else {
                        flagsWithVisibility = dirtyFlags | 0x200000000L;
                        visibilityFlag = 9007199254740992L;
                    }
                    dirtyFlags = flagsWithVisibility | visibilityFlag;
                }
                if (visible) {
                    netErrorContentVisibility = 0;
                } else {
                    netErrorContentVisibility = 4;
                }
                // The net error binding gets the same state in two forms: an int visibility of 0
                // or 4, and a boolean that is true exactly when that visibility is 4.
                netErrorContentHidden = !visible;
            } else {
                netErrorContentVisibility = 0;
                netErrorContentHidden = false;
            }
            long guideTitleFlags = dirtyFlags & 0x48000001L;
            if (guideTitleFlags != 0L) {
                boolean visible;
                if (viewModel != null) {
                    visible = viewModel.isGuideTitleVisible();
                } else {
                    visible = false;
                }
                if (guideTitleFlags != 0L) {
                    dirtyFlags |= visible ? 17592186044416L : 8796093022208L;
                }
                // No else branch: a hidden title keeps the GONE default assigned at the top of
                // this block.
                if (visible) {
                    guideTitleVisibility = 0;
                }
            } else {
                guideTitleVisibility = 0;
            }
            if ((dirtyFlags & 0x40080001L) != 0L && viewModel != null) {
                blocks = viewModel.getBlocks();
            } else {
                blocks = null;
            }
            // The mask includes bit 0x20000000, set by view-model field id 54. getShowLoading true
            // gives 0; false, or a null view model, gives 4.
            long progressFlags = dirtyFlags & 0x60000001L;
            if (progressFlags != 0L) {
                boolean visible;
                if (viewModel != null) {
                    visible = viewModel.getShowLoading();
                } else {
                    visible = false;
                }
                if (progressFlags != 0L) {
                    dirtyFlags |= visible ? 4398046511104L : 2199023255552L;
                }
                if (!visible) {
                    progressVisibility = 4;
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            long contentFlags = dirtyFlags & 0x40040001L;
            if (contentFlags != 0L) {
                boolean visible;
                if (viewModel != null) {
                    visible = viewModel.isContentVisible();
                } else {
                    visible = false;
                }
                if (contentFlags != 0L) {
                    dirtyFlags |= visible ? 1125899906842624L : 562949953421312L;
                }
                if (!visible) {
                    contentVisibility = 4;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }
            if ((dirtyFlags & 0x40020001L) != 0L && viewModel != null) {
                loadmoreEnabled = viewModel.getLoadmoreEnabled();
            } else {
                loadmoreEnabled = false;
            }
            if ((dirtyFlags & 0x40400001L) != 0L && viewModel != null) {
                pageType = viewModel.getPageType();
            } else {
                pageType = 0;
            }
            if ((dirtyFlags & 0x41000001L) != 0L && viewModel != null) {
                guideText = viewModel.getGuideText();
            } else {
                guideText = null;
            }
            long loadFailedFlags = dirtyFlags & 0x40010001L;
            if (loadFailedFlags != 0L) {
                boolean visible;
                if (viewModel != null) {
                    visible = viewModel.isLoadFailedVisible();
                } else {
                    visible = false;
                }
                if (loadFailedFlags != 0L) {
                    dirtyFlags |= visible ? 68719476736L : 34359738368L;
                }
                if (!visible) {
                    loadFailedVisibility = 4;
                } else {
                    loadFailedVisibility = 0;
                }
            } else {
                loadFailedVisibility = 0;
            }
            if ((dirtyFlags & 0x40100001L) != 0L && viewModel != null) {
                subtitle = viewModel.getSubtitle();
            } else {
                subtitle = null;
            }
            long netErrorFlags = dirtyFlags & 0x40008001L;
            if (netErrorFlags != 0L) {
                boolean visible;
                if (viewModel != null) {
                    visible = viewModel.isNetErrorVisible();
                } else {
                    visible = false;
                }
                if (netErrorFlags != 0L) {
                    dirtyFlags |= visible ? 1099511627776L : 549755813888L;
                }
                if (!visible) {
                    netErrorVisibility = 4;
                } else {
                    netErrorVisibility = 0;
                }
            } else {
                netErrorVisibility = 0;
            }
            long guideSubtitleFlags = dirtyFlags & 0x50000001L;
            if (guideSubtitleFlags != 0L) {
                boolean visible;
                if (viewModel != null) {
                    visible = viewModel.isGuideSubtitleVisible();
                } else {
                    visible = false;
                }
                if (guideSubtitleFlags != 0L) {
                    dirtyFlags |= visible ? 281474976710656L : 140737488355328L;
                }
                guideSubtitleVisibility = visible ? 0 : invisible;
            } else {
                guideSubtitleVisibility = 0;
            }
        } else {
            // Nothing derived from the view model is dirty. These defaults only satisfy Java's
            // definite-assignment rule, because every setter that uses them is guarded by a mask
            // that missed.
            subtitle = null;
            errorMessage = null;
            guideText = null;
            blocks = null;
            guideButtonVisibility = 0;
            pageType = 0;
            guideTextVisibility = 0;
            guideVisibility = 0;
            guideContentVisibility = 0;
            guideTitleVisibility = 0;
            guideSubtitleVisibility = 0;
            netErrorContentVisibility = 0;
            netErrorContentHidden = false;
            netErrorVisibility = 0;
            loadFailedVisibility = 0;
            progressVisibility = 0;
            loadmoreEnabled = false;
            contentVisibility = 0;
        }
        // The handler's listeners are refreshed only after setEventHandler (0x100) or
        // invalidateAll. A null handler yields three null listeners, which are then passed to the
        // views as null.
        long handlerFlags = dirtyFlags & 0x40000100L;
        RefreshListenerAdapter eventHandlerRefreshListener;
        Action1 eventHandlerBlockBehaviorAction;
        BlockView.OnScrollPositionChanged eventHandlerScrollPositionListener;
        if (handlerFlags != 0L && eventHandler != null) {
            eventHandlerRefreshListener = eventHandler.refreshListener;
            eventHandlerBlockBehaviorAction = eventHandler.blockBehaviorAction;
            eventHandlerScrollPositionListener = eventHandler.scrollPositionListener;
        } else {
            eventHandlerBlockBehaviorAction = null;
            eventHandlerScrollPositionListener = null;
            eventHandlerRefreshListener = null;
        }
        // Runs only after invalidateAll. The guide layout gets a fixed title and description from
        // string resources, and its icon resource is set to 0.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            this.mGuideLayout.setTitleText(getRoot().getResources().getString(R.string.guide_experience_slave_preload_button_2));
            this.mGuideLayout.setIconRes(0);
            this.mGuideLayout.setDescriptionText(getRoot().getResources().getString(R.string.guide_experience_slave_prelod_title));
        }
        if ((dirtyFlags & 0x40100001L) != 0L) {
            this.mGuideLayout.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0x40200001L) != 0L) {
            this.mGuideLayout.setErrorMessage(errorMessage);
        }
        if ((dirtyFlags & 0x40400001L) != 0L) {
            this.mGuideLayout.setIconRext(pageType);
        }
        // The handler and the three listeners taken from it go to the guide, water view, both
        // error bindings and refresh layout under one flag, so all of them receive values from the
        // same handler in this pass.
        if (handlerFlags != 0L) {
            this.mGuideLayout.setEventHandler(eventHandler);
            this.mWaterView.setOnClickAction(eventHandlerBlockBehaviorAction);
            this.mWaterView.setOnScrollPositionChanged(eventHandlerScrollPositionListener);
            this.mboundView1.setErrorEventHandler(eventHandler);
            this.mboundView4.setHandler(eventHandler);
            this.mRefreshLayout.setOnRefreshListener(eventHandlerRefreshListener);
        }
        if ((dirtyFlags & 0x40800001L) != 0L) {
            this.mGuideLayout.setTextVisibility(guideTextVisibility);
        }
        if ((0x41000001L & dirtyFlags) != 0L) {
            this.mGuideLayout.setTextString(guideText);
        }
        if ((dirtyFlags & 0x42000001L) != 0L) {
            this.mGuideLayout.setButtonVisibility(guideButtonVisibility);
        }
        if ((dirtyFlags & 0x44000001L) != 0L) {
            this.mGuideLayout.setVisibility(guideVisibility);
        }
        // 0x40000001 hits only on a new view model, a view-model change with id 0, or
        // invalidateAll. Only then do the included net-error and load-failed bindings receive the
        // view model itself.
        if ((0x40000001L & dirtyFlags) != 0L) {
            this.mGuideLayout.setContentVisibility(guideContentVisibility);
            this.mboundView1.setViewModel(viewModel);
            this.mboundView4.setViewModel(viewModel);
        }
        if ((0x48000001L & dirtyFlags) != 0L) {
            this.mGuideLayout.setTitleVisibility(guideTitleVisibility);
        }
        if ((0x50000001L & dirtyFlags) != 0L) {
            this.mGuideLayout.setSubtitleVisibility(guideSubtitleVisibility);
        }
        // blocks is null when the view model is null, and it is passed to the water view
        // unchanged.
        if ((0x40080001L & dirtyFlags) != 0L) {
            this.mWaterView.setData(blocks);
        }
        // Both net-error values come from the same isNetErrorContentVisible read, so the int and
        // the boolean stay consistent.
        if ((0x40004001L & dirtyFlags) != 0L) {
            this.mboundView1.setContentVisibility(netErrorContentVisibility);
            this.mboundView1.setContentHidden(netErrorContentHidden);
        }
        if ((0x40008001L & dirtyFlags) != 0L) {
            this.mboundView1.setErrorVisibility(netErrorVisibility);
        }
        if ((0x40010001L & dirtyFlags) != 0L) {
            this.mboundView4.setFailedVisibility(loadFailedVisibility);
        }
        if ((0x60000001L & dirtyFlags) != 0L) {
            this.mboundView6.setProgressVisibility(progressVisibility);
        }
        if ((0x40020001L & dirtyFlags) != 0L) {
            this.mRefreshLayout.setEnableLoadmore(loadmoreEnabled);
        }
        // The refresh layout's own visibility follows isContentVisible, with 4 rather than 8 when
        // hidden, so the layout keeps its space.
        if ((dirtyFlags & 0x40040001L) != 0L) {
            this.mRefreshLayout.setVisibility(contentVisibility);
        }
        // Included bindings are flushed last, after their variables were set above, so their views
        // show this pass's values now instead of waiting for their own scheduled rebind.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mGuideLayout);
        executeBindingsOn(mboundView6);
    }
}
