/*
 * Binds a ManualSwitchModel and an event handler to the nine views of the manual switch screen and
 * to an included title app bar binding. The two setters and the seven LiveData change callbacks
 * each OR one bit into mDirtyFlags under the object lock. The setters then request a rebind.
 * executeBindings takes and clears those bits, rereads only the model values whose bits are set,
 * re-registers their LiveData observers and pushes the results into the views. The included app
 * bar binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * along with this one.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityManualSwitchBindingImpl extends ActivityManualSwitchBinding {

    /**
     * Tells mapBindings that slot 9 of the 10-slot bindings array holds the ui_title_appbar layout
     * included under the view at index 0. No view is looked up by id, so sViewsWithIds is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"ui_title_appbar"},
            new int[] {9},
            new int[] {com.huawei.hiskytone.R.layout.ui_title_appbar});
        sViewsWithIds = null;
    }
    // bit flags of the parts that still have to be rebound
    private long mDirtyFlags;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Binding of the included title app bar taken from slot 9. invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all forward to it.
     */
    @Nullable
    private final com.huawei.hiskytone.databinding.UiTitleAppbarBinding mboundView91;

    /**
     * mapBindings walks the root and fills a 10-slot array: indexes 0 to 8 are this layout's views
     * and index 9 is the included app bar binding.
     */
    public ActivityManualSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityManualSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData slots, matching localFieldId 0 to 6 in
        // onFieldChange and in the updateLiveDataRegistration calls.
        super(bindingComponent, root, 7
            );
        // -1L marks every bit dirty until invalidateAll at the end of the constructor replaces it
        // with 0x200.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the layout tags that mapBindings used to locate the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.skytone.widget.emui.EmuiProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.huawei.skytone.widget.emui.EmuiButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView91 = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[9];
        setContainedBinding(this.mboundView91);
        setRootTag(root);
        // Schedules the first full bind so every view gets its initial value.
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 title, 0x2 loading, 0x4 subtitle, 0x8 status, 0x10 hint title, 0x20 enabled,
     * 0x40 label, 0x80 handler, 0x100 model, 0x200 full rebind. Each mask in executeBindings
     * includes 0x200, so after this call every view group is refreshed.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this lock. A bit set while executeBindings
        // copies and clears the flags therefore lands either in that copy or in the next pass.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The app bar keeps its own flags, so it must be invalidated separately.
        mboundView91.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or if the included app bar still
            // has one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        // variable ids: 2 is the handler, 130 the switch model
        if (2 == variableId) {
            setHandler((BaseEventHandler) variable);
        }
        else if (130 == variableId) {
            setSwitchModel((com.huawei.hiskytone.viewmodel.ManualSwitchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable BaseEventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x80 is tested only by the mask 0x280, so a new handler reaches the app bar without
            // rereading the model.
            mDirtyFlags |= 0x80L;
        }
        // Uses the same id, 2, that setVariable maps to the handler.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSwitchModel(@Nullable com.huawei.hiskytone.viewmodel.ManualSwitchModel SwitchModel) {
        this.mSwitchModel = SwitchModel;
        synchronized(this) {
            // 0x100 appears in every model mask (0x301 to 0x340 and 0x300), so a new model
            // refreshes every view and re-registers all seven LiveData observers.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView91.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 title, 1 loading, 2
        // subtitle, 3 status, 4 hint title, 5 enabled, 6 label. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchModelTitle((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSwitchModelIsLoading((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeSwitchModelSubtitle((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSwitchModelStatus((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSwitchModelHintTitle((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSwitchModelEnabled((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeSwitchModelLabel((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwitchModelTitle(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> SwitchModelTitle, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Returning true makes ViewDataBinding
        // schedule a rebind that will see bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchModelIsLoading(com.huawei.hicloud.livedata.BooleanLiveData SwitchModelIsLoading, int fieldId) {
        // Same pattern as the title callback, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchModelSubtitle(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> SwitchModelSubtitle, int fieldId) {
        // Same pattern, setting bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchModelStatus(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> SwitchModelStatus, int fieldId) {
        // Same pattern, setting bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchModelHintTitle(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> SwitchModelHintTitle, int fieldId) {
        // Same pattern, setting bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchModelEnabled(com.huawei.hicloud.livedata.BooleanLiveData SwitchModelEnabled, int fieldId) {
        // Same pattern, setting bit 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchModelLabel(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> SwitchModelLabel, int fieldId) {
        // Same pattern, setting bit 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change that arrives during the
        // view updates below sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int safeUnboxSwitchModelIsLoadingGetViewValue0 = 0;
        BaseEventHandler handler = mHandler;
        java.lang.String switchModelTitleGet = null;
        int switchModelIsLoadingGetViewValue8Switchvi = 0;
        java.lang.String switchModelSubtitleGet = null;
        java.lang.String switchModelHintTitleGet = null;
        com.huawei.hiskytone.viewmodel.ManualSwitchModel switchModel = mSwitchModel;
        boolean safeUnboxSwitchModelEnabledGet = false;
        boolean safeUnboxSwitchModelIsLoadingGet = false;
        com.huawei.hicloud.livedata.BooleanLiveData switchModelEnabled = null;
        java.lang.Boolean switchModelEnabledGet = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> switchModelHintTitle = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> switchModelSubtitle = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> switchModelTitle = null;
        java.lang.String switchModelStatusGet = null;
        com.huawei.hicloud.databinding.action.PreventRepeatAction switchModelGetSwitchActionJavaLangObjectNull = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> switchModelStatus = null;
        com.huawei.hicloud.livedata.BooleanLiveData switchModelIsLoading = null;
        java.lang.Boolean switchModelIsLoadingGet = null;
        java.lang.String switchModelLabelGet = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> switchModelLabel = null;

        // 0x37f covers 0x1 to 0x40, 0x100 and 0x200 but not 0x80, so a handler-only change skips
        // reading the model.
        if ((dirtyFlags & 0x37fL) != 0) {

            // Example: a title change sets only 0x1, and 0x1 & 0x301 is non-zero, so this block
            // and the mboundView3 text update run while the other groups are skipped.
            if ((dirtyFlags & 0x301L) != 0) {
                if (switchModel != null) {
                    // read switchModel.title
                    switchModelTitle = switchModel.getTitle();
                }
                // Moves the slot 0 observer to the current title LiveData, or drops it when that
                // is null, so later title changes arrive at onChangeSwitchModelTitle.
                updateLiveDataRegistration(0, switchModelTitle);

                if (switchModelTitle != null) {
                    // read switchModel.title.getValue()
                    switchModelTitleGet = switchModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (switchModel != null) {
                    // read switchModel.isLoading
                    switchModelIsLoading = switchModel.getLoading();
                }
                updateLiveDataRegistration(1, switchModelIsLoading);

                if (switchModelIsLoading != null) {
                    // read switchModel.isLoading.getValue()
                    switchModelIsLoadingGet = switchModelIsLoading.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing model or unset value
                // counts as not loading.
                safeUnboxSwitchModelIsLoadingGet = ViewDataBinding.safeUnbox(switchModelIsLoadingGet);

                if((dirtyFlags & 0x302L) != 0) {
                    if(safeUnboxSwitchModelIsLoadingGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                        // the image is hidden while loading
                        switchModelIsLoadingGetViewValue8Switchvi = ((safeUnboxSwitchModelIsLoadingGet) ? (View.GONE) : (View.VISIBLE));
                        // the progress bar is shown only while loading
                        safeUnboxSwitchModelIsLoadingGetViewValue0 = ((safeUnboxSwitchModelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (switchModel != null) {
                    // read switchModel.subtitle
                    switchModelSubtitle = switchModel.getSubtitle();
                }
                updateLiveDataRegistration(2, switchModelSubtitle);

                if (switchModelSubtitle != null) {
                    // read switchModel.subtitle.getValue()
                    switchModelSubtitleGet = switchModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (switchModel != null) {
                    // read switchModel.status
                    switchModelStatus = switchModel.getStatus();
                }
                updateLiveDataRegistration(3, switchModelStatus);

                if (switchModelStatus != null) {
                    // read switchModel.status.getValue()
                    switchModelStatusGet = switchModelStatus.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (switchModel != null) {
                    // read switchModel.hintTitle
                    switchModelHintTitle = switchModel.getHintTitle();
                }
                updateLiveDataRegistration(4, switchModelHintTitle);

                if (switchModelHintTitle != null) {
                    // read switchModel.hintTitle.getValue()
                    switchModelHintTitleGet = switchModelHintTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (switchModel != null) {
                    // read switchModel.enabled
                    switchModelEnabled = switchModel.getEnabled();
                }
                updateLiveDataRegistration(5, switchModelEnabled);

                if (switchModelEnabled != null) {
                    // read switchModel.enabled.getValue()
                    switchModelEnabledGet = switchModelEnabled.getValue();
                }
                // A null enabled value unboxes to false, which leaves the button disabled.
                safeUnboxSwitchModelEnabledGet = ViewDataBinding.safeUnbox(switchModelEnabledGet);
            }
            // The switch action is not LiveData, so it is reread only when the model changes or on
            // a full rebind.
            if ((dirtyFlags & 0x300L) != 0) {
                if (switchModel != null) {
                    // read switchModel.getSwitchAction()
                    switchModelGetSwitchActionJavaLangObjectNull = switchModel.getSwitchAction();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (switchModel != null) {
                    // read switchModel.label
                    switchModelLabel = switchModel.getLabel();
                }
                updateLiveDataRegistration(6, switchModelLabel);

                if (switchModelLabel != null) {
                    // read switchModel.label.getValue()
                    switchModelLabelGet = switchModelLabel.getValue();
                }
            }
        }

        // The handler goes to the app bar when the handler bit 0x80 or the full rebind bit 0x200
        // is set.
        if ((dirtyFlags & 0x280L) != 0) {

                this.mboundView91.setHandler(handler);
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // The title comes from a fixed string resource, so it is set only on a full
                // rebind.
                this.mboundView91.setTitle(getRoot().getResources().getString(com.huawei.hiskytone.R.string.net_manual_switch_btn));
        }
        if ((dirtyFlags & 0x300L) != 0) {

                this.mboundView91.setViewModel(switchModel);
                // The click action comes from the model and is null while no model is set.
                com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.mboundView4, switchModelGetSwitchActionJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                // Example: when loading is true the image becomes GONE and the progress bar
                // VISIBLE. When loading is false or null it is the reverse.
                this.mboundView1.setVisibility(switchModelIsLoadingGetViewValue8Switchvi);
                this.mboundView2.setVisibility(safeUnboxSwitchModelIsLoadingGetViewValue0);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, switchModelTitleGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                this.mboundView4.setEnabled(safeUnboxSwitchModelEnabledGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, switchModelStatusGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, switchModelHintTitleGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, switchModelLabelGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, switchModelSubtitleGet);
        }
        // Runs after the handler, title and model have been pushed, so the app bar binds with
        // current values.
        executeBindingsOn(mboundView91);
    }
}
