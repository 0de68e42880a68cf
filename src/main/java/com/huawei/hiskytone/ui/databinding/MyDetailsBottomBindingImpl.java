/*
 * Binds a MyViewModel to a details layout made of five RefreshLinearLayout rows, an image, two
 * title texts, a description and a divider. setViewModel and the four LiveData observers only set
 * dirty bits and request a rebind. executeBindings copies those bits, rereads just the view-model
 * getters whose mask matches, re-registers each LiveData in its observer slot, and then writes
 * only the views whose mask is set. The observer slot numbers used in executeBindings must stay in
 * step with the cases in onFieldChange. Every mask includes 0x10 and 0x20, so a new view model or
 * a full invalidate refreshes every view.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.MyViewModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

/**
 * Binds the details layout to a MyViewModel. Bits 0x1-0x8 track the four observed LiveData fields,
 * 0x10 the view model, and 0x20 a full rebind. Bits 0x40 and above are set only inside
 * executeBindings for branch choices and are never read afterwards.
 */
public class MyDetailsBottomBindingImpl extends MyDetailsBottomBinding {

    /**
     * Null because this layout includes no other layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Maps view ids to bindings-array slots for views that carry an id but no binding tag.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // my_details_setting lands in slot 11 and is passed to the superclass as its second
        // TextView.
        VIEW_IDS.put(R.id.my_details_setting, 11);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Slot 1. Its visibility follows showPayAfterUse and its click action is the cancel action.
     */
    @NonNull
    private final RefreshLinearLayout refreshLayoutFirst;

    /**
     * Slot 10. Its visibility follows the needCheckUpdate LiveData.
     */
    @NonNull
    private final ImageView imageView;

    @NonNull
    private final RefreshLinearLayout refreshLayoutSecond;

    /**
     * Slot 4. Its visibility follows vsimEnabled, and its click action is picked by
     * multiSimEnabled.
     */
    @NonNull
    private final RefreshLinearLayout refreshLayoutThird;

    /**
     * Slot 5. Visible only when multiSimEnabled is true.
     */
    @NonNull
    private final TextView titleView2;

    /**
     * Slot 6. Visible only when multiSimEnabled is false, the opposite of titleView2.
     */
    @NonNull
    private final TextView descView;

    @NonNull
    private final View divider;

    @NonNull
    private final RefreshLinearLayout refreshLayoutFourth;

    @NonNull
    private final RefreshLinearLayout refreshLayoutFifth;

    // Bits 0x1-0x8: observed live data fields, 0x10: view model, 0x20: full rebind
    private long dirtyFlags = -1L;

    /**
     * mapBindings collects 12 views. Index 11 is the id-only my_details_setting view; the other
     * indices come from tagged views in the layout.
     */
    public MyDetailsBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array length. It must cover slot 11, the highest index read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
            INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private MyDetailsBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData observer slots, matching cases 0-3 in onFieldChange.
        super(bindingComponent, root, 4,
            (TextView) bindings[2], (TextView) bindings[11]);
        // Tags are cleared after mapping so the views don't keep binding tag strings.
        this.titleView.setTag(null);
        // The root LinearLayout is slot 0. Its layout tag is cleared here and then replaced by
        // setRootTag below.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayoutFirst = (RefreshLinearLayout) bindings[1];
        this.refreshLayoutFirst.setTag(null);
        this.imageView = (ImageView) bindings[10];
        this.imageView.setTag(null);
        this.refreshLayoutSecond = (RefreshLinearLayout) bindings[3];
        this.refreshLayoutSecond.setTag(null);
        this.refreshLayoutThird = (RefreshLinearLayout) bindings[4];
        this.refreshLayoutThird.setTag(null);
        this.titleView2 = (TextView) bindings[5];
        this.titleView2.setTag(null);
        this.descView = (TextView) bindings[6];
        this.descView.setTag(null);
        this.divider = (View) bindings[7];
        this.divider.setTag(null);
        this.refreshLayoutFourth = (RefreshLinearLayout) bindings[8];
        this.refreshLayoutFourth.setTag(null);
        this.refreshLayoutFifth = (RefreshLinearLayout) bindings[9];
        this.refreshLayoutFifth.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Sets the full-rebind bit so the first frame binds every view.
        invalidateAll();
    }

    /**
     * True from any setter or observer callback until the next executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than OR-ing into them, because 0x20 alone forces
            // every section to rebind.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids here must match the updateLiveDataRegistration calls in executeBindings.
        // Unknown ids report no change.
        switch (localFieldId) {
            // Slot 0 carries the needCheckUpdate LiveData. The cast holds only while
            // executeBindings registers that source in this slot.
            case 0 :
                return onButtonEnabledChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onLoadingChanged((BooleanLiveData) object, fieldId);
            case 2 :
                return onCheckedChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onTitleChanged((AnyThreadMutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onButtonEnabledChanged(BooleanLiveData ViewModel, int fieldId) {
        // Only whole-object change notifications (BR._all) mark the field dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, which is registered with getMultiSimEnabled. Bit 0x2 falls in the 0x32 mask
     * that refreshes the title, the description and the third-row action.
     */
    private boolean onLoadingChanged(BooleanLiveData ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, which is registered with getShowPayAfterUse. Bit 0x4 falls in the 0x34 mask
     * for the first row's visibility.
     */
    private boolean onCheckedChanged(BooleanLiveData ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, which is registered with getUpdateText. Bit 0x8 falls in the 0x38 mask that
     * rewrites titleView.
     */
    private boolean onTitleChanged(AnyThreadMutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Other ids return false and leave the flags untouched. A value
     * that is not a MyViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyViewModel ViewModel) {
        // The view model is not itself observed. Only its LiveData getters are registered, during
        // executeBindings.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The field is read once, after the flags are taken, so the whole pass uses one view
        // model. A setViewModel call during the pass sets 0x10 again and schedules another pass.
        MyViewModel viewModel = this.viewModel;
        // Always null. It is the third-row action chosen when the multi-SIM inputs are clean, and
        // in that case no action is applied.
        ClickActionWrapper noAction = null;
        boolean multiSimEnabled;
        String updateText;
        int secondVisibility;
        int descVisibility;
        ClickActionWrapper<Void> contactAction;
        ClickActionWrapper<Void> cancelAction;
        ClickActionWrapper<Void> aboutAction;
        ClickActionWrapper<Void> realNameAction;
        int firstVisibility;
        int titleVisibility;
        int imageVisibility;
        int thirdVisibility;
        // 0x3f covers every input bit. With none set, only the defaults below are used, and since
        // the view setters are each gated by their own input bits, no view is touched.
        if ((0x3fL & dirtyFlags) != 0L) {
            // The view model bit (0x10) and the full-rebind bit (0x20) together decide whether the
            // plain getters on the view model need to be read again.
            long viewModelDirty = dirtyFlags & 0x30L;
            if (viewModelDirty != 0L) {
                boolean bothEnabled;
                boolean vsimEnabled;
                // With no view model, every action becomes null and both flags become false. The
                // second row, the third row and the divider then go GONE, and the rows lose their
                // click actions.
                if (viewModel != null) {
                    contactAction = viewModel.getContactAction();
                    cancelAction = viewModel.getCancelAction();
                    aboutAction = viewModel.getAboutAction();
                    bothEnabled = viewModel.getBothEnabled();
                    vsimEnabled = viewModel.getVsimEnabled();
                    realNameAction = viewModel.getRealNameAction();
                } else {
                    bothEnabled = false;
                    vsimEnabled = false;
                    contactAction = null;
                    cancelAction = null;
                    aboutAction = null;
                    realNameAction = null;
                }
                if (viewModelDirty != 0L) {
                    // These branch bits (128/64) are recorded but no later mask tests them, so
                    // they have no effect on which views update.
                    dirtyFlags |= vsimEnabled ? 128L : 64L;
                }
                boolean bothEnabledUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(bothEnabled));
                // Example: vsimEnabled false gives 8, so the third row and the divider are both
                // GONE.
                thirdVisibility = vsimEnabled ? 0 : 8;
                // This tests the same 0x30 mask as viewModelDirty, so the check is always true
                // inside this block.
                if ((dirtyFlags & 0x30L) != 0L) {
                    dirtyFlags |= bothEnabledUnboxed ? 131072L : 65536L;
                }
                if (bothEnabledUnboxed) {
                    secondVisibility = 0;
                } else {
                    secondVisibility = 8;
                }
            } else {
                // These defaults are never written to views, because the views that use them
                // update only under the 0x30 mask.
                secondVisibility = 0;
                thirdVisibility = 0;
                contactAction = null;
                cancelAction = null;
                aboutAction = null;
                realNameAction = null;
            }
            // The image follows needCheckUpdate. It is re-read when that LiveData (0x1), the view
            // model or a full rebind is dirty. Example: 0x21 & 0x31 = 0x21, so it is re-read.
            long needCheckUpdateDirty = dirtyFlags & 0x31L;
            if (needCheckUpdateDirty != 0L) {
                LiveData needCheckUpdateData;
                if (viewModel != null) {
                    needCheckUpdateData = viewModel.getNeedCheckUpdate();
                } else {
                    needCheckUpdateData = null;
                }
                // Slot 0 must match case 0 in onFieldChange. Passing null drops the previous
                // observer, so swapping view models never leaves a stale source registered.
                updateLiveDataRegistration(0, needCheckUpdateData);
                // A null LiveData value unboxes to false, so the image is hidden (8 = GONE, 0 =
                // VISIBLE).
                boolean needCheckUpdate = ViewDataBinding.safeUnbox(
                    needCheckUpdateData != null ? (Boolean) needCheckUpdateData.getValue() : null);
                if (needCheckUpdateDirty != 0L) {
                    dirtyFlags |= needCheckUpdate ? 524288L : 262144L;
                }
                if (!needCheckUpdate) {
                    imageVisibility = 8;
                } else {
                    imageVisibility = 0;
                }
            } else {
                imageVisibility = 0;
            }
            // 0x32 means the multiSimEnabled LiveData (0x2), the view model or a full rebind is
            // dirty. Example: after only setViewModel the flags are 0x10, and 0x10 & 0x32 = 0x10,
            // so this section runs.
            long multiSimDirty = dirtyFlags & 0x32L;
            if (multiSimDirty != 0L) {
                LiveData multiSimData;
                if (viewModel != null) {
                    multiSimData = viewModel.getMultiSimEnabled();
                } else {
                    multiSimData = null;
                }
                // Slot 1 must match case 1 in onFieldChange, which marks 0x2.
                updateLiveDataRegistration(1, multiSimData);
                // A null source or null value unboxes to false, so the description shows and the
                // title hides.
                multiSimEnabled = ViewDataBinding.safeUnbox(
                    multiSimData != null ? (Boolean) multiSimData.getValue() : null);
                if (multiSimDirty != 0L) {
                    long flagsWithActions;
                    long flagsWithVisibility;
                    // Bit 0x800 later enables the getAdvancedAction read, and 0x400 enables
                    // getHelpAction. Exactly one of the two is set, so only the needed action is
                    // fetched.
                    if (multiSimEnabled) {
                        flagsWithActions = dirtyFlags | 0x200L | 0x800L;
                        flagsWithVisibility = 32768L;
                    } else {
                        flagsWithActions = dirtyFlags | 0x100L | 0x400L;
                        flagsWithVisibility = 16384L;
                    }
                    dirtyFlags = flagsWithActions | flagsWithVisibility;
                }
                // The title and the description show in opposite cases: multi-SIM shows the title
                // and hides the description.
                titleVisibility = multiSimEnabled ? 0 : 8;
                if (multiSimEnabled) {
                    descVisibility = 8;
                } else {
                    descVisibility = 0;
                }
            } else {
                multiSimEnabled = false;
                titleVisibility = 0;
                descVisibility = 0;
            }
            // 0x34 covers the showPayAfterUse LiveData (0x4), the view model and a full rebind.
            long showPayAfterUseDirty = dirtyFlags & 0x34L;
            if (showPayAfterUseDirty != 0L) {
                LiveData showPayAfterUseData;
                if (viewModel != null) {
                    showPayAfterUseData = viewModel.getShowPayAfterUse();
                } else {
                    showPayAfterUseData = null;
                }
                // Slot 2 must match case 2 in onFieldChange, which marks 0x4.
                updateLiveDataRegistration(2, showPayAfterUseData);
                boolean showPayAfterUse = ViewDataBinding.safeUnbox(
                    showPayAfterUseData != null ? (Boolean) showPayAfterUseData.getValue() : null);
                if (showPayAfterUseDirty != 0L) {
                    dirtyFlags |= showPayAfterUse ? 8192L : 4096L;
                }
                // Example: true makes the first row VISIBLE (0), and false or an unset value makes
                // it GONE (8).
                firstVisibility = showPayAfterUse ? 0 : 8;
            } else {
                firstVisibility = 0;
            }
            // 0x38 covers the updateText LiveData (0x8), the view model and a full rebind.
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData updateTextData;
                if (viewModel != null) {
                    updateTextData = viewModel.getUpdateText();
                } else {
                    updateTextData = null;
                }
                // Slot 3 must match case 3 in onFieldChange, which marks 0x8.
                updateLiveDataRegistration(3, updateTextData);
                // No default text is substituted. A missing source or an unset value passes null
                // to the text setter below.
                if (updateTextData != null) {
                    updateText = (String) updateTextData.getValue();
                } else {
                    updateText = null;
                }
            } else {
                updateText = null;
            }
        } else {
            // Reached only when no input bit is set. Every view write below is gated by a mask
            // inside 0x3f, so none of these defaults reaches a view.
            updateText = null;
            contactAction = null;
            cancelAction = null;
            aboutAction = null;
            realNameAction = null;
            firstVisibility = 0;
            secondVisibility = 0;
            multiSimEnabled = false;
            thirdVisibility = 0;
            imageVisibility = 0;
            titleVisibility = 0;
            descVisibility = 0;
        }
        // These reads depend on bits set only in the multi-SIM branch above. When that branch did
        // not run, both actions stay null.
        ClickActionWrapper advancedAction = (dirtyFlags & 0x800L) != 0L && viewModel != null
            ? viewModel.getAdvancedAction() : null;
        ClickActionWrapper helpAction = (0x400L & dirtyFlags) != 0L && viewModel != null
            ? viewModel.getHelpAction() : null;
        // Built from the same 0x32 bits that decided whether 0x400 or 0x800 was set, so the action
        // chosen below always matches the one that was read.
        long multiSimChanged = 0x32L & dirtyFlags;
        // The action is chosen only when multi-SIM inputs are dirty. Otherwise noAction (null) is
        // computed but never applied, because the setter below uses the same mask.
        ClickActionWrapper thirdAction = multiSimChanged != 0L ? multiSimEnabled ? advancedAction : helpAction : noAction;
        if ((0x38L & dirtyFlags) != 0L) {
            // Writes into the inherited titleView, which is bindings[2] as passed to the
            // superclass.
            TextViewBindingAdapter.setText(titleView, updateText);
        }
        // Example: a showPayAfterUse change alone gives 0x4. Since 0x4 & 0x34 is nonzero, this
        // row's visibility is rewritten and the 0x30 block is skipped.
        if ((0x34L & dirtyFlags) != 0L) {
            this.refreshLayoutFirst.setVisibility(firstVisibility);
        }
        // These writes all come from plain view-model getters, which are not observed. They
        // refresh only when the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0L) {
            ViewBindingAdapter.setClickAction(this.refreshLayoutFirst, cancelAction);
            refreshLayoutSecond.setVisibility(secondVisibility);
            ViewBindingAdapter.setClickAction(refreshLayoutSecond, realNameAction);
            refreshLayoutThird.setVisibility(thirdVisibility);
            // The divider shares the third row's visibility, so the two always appear and
            // disappear together.
            divider.setVisibility(thirdVisibility);
            ViewBindingAdapter.setClickAction(refreshLayoutFourth, aboutAction);
            ViewBindingAdapter.setClickAction(refreshLayoutFifth, contactAction);
        }
        // 0x31 is the same mask under which imageVisibility was computed, so the image always gets
        // a freshly read value.
        if ((dirtyFlags & 0x31L) != 0L) {
            imageView.setVisibility(imageVisibility);
        }
        // Example: multiSimEnabled true gives thirdAction = advancedAction, titleView2 VISIBLE and
        // descView GONE. False gives helpAction, the title GONE and the description VISIBLE.
        if (multiSimChanged != 0L) {
            ViewBindingAdapter.setClickAction(refreshLayoutThird, thirdAction);
            titleView2.setVisibility(titleVisibility);
            descView.setVisibility(descVisibility);
        }
    }
}
