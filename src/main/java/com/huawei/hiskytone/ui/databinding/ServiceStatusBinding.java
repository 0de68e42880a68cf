/*
 * Fills the manual-switch status screen from a ManualSwitchModel: seven LiveData values from the
 * model drive the texts, the loading state and the button's enabled state, and the model's switch
 * action becomes the button's click action. Each LiveData is registered under its own local id, 0
 * to 6. A change arrives in onFieldChange, which sets that id's dirty bit, and executeBindings
 * then rereads and repaints only the views under set bits. Setting a new model sets bit 7, which
 * every mask in executeBindings includes, so all seven LiveData are re-registered and all views
 * refreshed. Field and view names pair differently (rule3Text is shown in hintText), so trace by
 * the bit masks.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ManualSwitchModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hms.network.networkkit.api.ProgressBindingAdapters;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressIndicator;

/**
 * Binds the manual-switch status screen to a ManualSwitchModel, pushing seven observed
 * LiveData values plus the switch action into nine views and repainting only the parts whose dirty
 * bits are set.
 */
public class ServiceStatusBinding extends ManualSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 and 10 are the title bar and the switch row, handed to the superclass; slots 0
        // to 8 are the root and the eight views bound here.
        sViewsWithIds.put(R.id.title_layout, 9);
        sViewsWithIds.put(R.id.ll_manual_switch, 10);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Its waiting animation runs while loadingView holds true.
     */
    @NonNull
    private final EmuiProgressIndicator progressIndicator;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    @NonNull
    private final TextView firstText;
    @NonNull
    private final TextView secondText;
    @NonNull
    private final TextView thirdText;
    /**
     * Shows rule3Text, which arrives through local id 2 and dirty bit 0x4.
     */
    @NonNull
    private final TextView hintText;
    /**
     * Enabled from normalView and clicked through the model's switch action.
     */
    @NonNull
    private final EmuiButton actionButton;

    public ServiceStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ServiceStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData slots, local ids 0 to 6 in executeBindings.
        super(bindingComponent, root, 7
            , (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[10]
            , (com.huawei.skytone.widget.emui.EmuiAppbar) bindings[9]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressIndicator = (EmuiProgressIndicator) bindings[1];
        this.progressIndicator.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        this.firstText = (TextView) bindings[4];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[5];
        this.secondText.setTag(null);
        this.thirdText = (TextView) bindings[6];
        this.thirdText.setTag(null);
        this.hintText = (TextView) bindings[7];
        this.hintText.setTag(null);
        this.actionButton = (EmuiButton) bindings[8];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 alone triggers every block, because each mask in executeBindings contains
                // 0x100.
                mDirtyFlags = 0x100L;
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
        if (UiBindingIds.t1 == variableId) {
            setViewModel((ManualSwitchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ManualSwitchModel ViewModel) {
        // Only the reference is stored; the model itself is not observed, only the LiveData read
        // from it in executeBindings, so swapping a LiveData object inside the same model is not
        // picked up until setViewModel or invalidateAll runs again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 statusText, 1 loadingView,
        // 2 rule3Text, 3 ruleTitleText, 4 rule1Text, 5 normalView, 6 rule2Text; each handler sets
        // bit 1 << id.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((AnyThreadMutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeVisibleData((BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeSecondTextData((AnyThreadMutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeFirstTextData((AnyThreadMutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeThirdTextData((AnyThreadMutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeEnabledData((BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeHintTextData((AnyThreadMutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleData(AnyThreadMutableLiveData<String> TitleData, int fieldId) {
        // Only a whole-value change (UiBindingIds._all) marks the field dirty; other field ids are ignored and
        // return false so no rebind is scheduled.
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which repaints the progress indicator and the title and subtitle visibility.
     */
    private boolean onChangeVisibleData(BooleanLiveData VisibleData, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which covers only the button's enabled state.
     */
    private boolean onChangeEnabledData(BooleanLiveData EnabledData, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdTextData(AnyThreadMutableLiveData<String> ThirdTextData, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondTextData(AnyThreadMutableLiveData<String> SecondTextData, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstTextData(AnyThreadMutableLiveData<String> FirstTextData, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintTextData(AnyThreadMutableLiveData<String> HintTextData, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock, so a value posted while views are being
            // set marks new bits and triggers a further pass instead of being dropped.
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model or a LiveData is null: texts null,
        // loading false, button disabled.
        java.lang.String titleDataGet = null;
        boolean visibleDataGet = false;
        ManualSwitchModel viewModel = this.viewModel;
        java.lang.String secondTextDataGet = null;
        java.lang.String firstTextDataGet = null;
        java.lang.String thirdTextDataGet = null;
        java.lang.String hintTextDataGet = null;
        boolean enabledDataGet = false;
        int visibleDataViewVISIBLE = 0;
        int visibleDataViewGONE = 0;
        ClickActionWrapper<java.lang.Void> switchActionGet = null;

        // 0x1ff covers bits 0 to 8; with none of them set, no LiveData is read or re-registered.
        if ((0x1ffL & dirtyFlags) != 0) {

            // Each read block's mask is its own bit plus 0x180 (model and full rebind); 0x181 is
            // statusText's.
            if ((dirtyFlags & 0x181L) != 0) {
                // read viewModel.statusText
                LiveData TitleData = viewModel != null ? viewModel.getStatusText() : null;
                // Re-points id 0 at the current statusText so its later changes come back through
                // onChangeTitleData; LiveData changes are delivered only once a lifecycle owner is
                // set on the binding.
                updateLiveDataRegistration(0, TitleData);
                titleDataGet = TitleData != null ? (String) TitleData.getValue() : null;
            }
            if ((dirtyFlags & 0x182L) != 0) {

                // read viewModel.loadingView
                LiveData VisibleData = viewModel != null ? viewModel.getLoadingView() : null;
                updateLiveDataRegistration(1, VisibleData);


                java.lang.Boolean visibleDataGetViewModelLoadingView = VisibleData != null ? (Boolean) VisibleData.getValue() : null;
                // safeUnbox turns a missing value into false, so a null model or an unset
                // loadingView counts as not loading.
                visibleDataGet = ViewDataBinding.safeUnbox(visibleDataGetViewModelLoadingView);
                if((dirtyFlags & 0x182L) != 0) {
                    if(visibleDataGet) {
                            dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }
                // read visibleData ? View.VISIBLE : View.GONE
                visibleDataViewVISIBLE = (visibleDataGet) ? View.VISIBLE : View.GONE;
                // read visibleData ? View.GONE : View.VISIBLE
                visibleDataViewGONE = (visibleDataGet) ? View.GONE : View.VISIBLE;
            }
            // Example: rule3Text posts a new string, onChangeSecondTextData sets 0x4, and 0x4 &
            // 0x184 is 4, so only this block and the hintText update run; 0x4 & 0x181 is 0, so the
            // title is left alone.
            if ((dirtyFlags & 0x184L) != 0) {
                // read viewModel.rule3Text
                LiveData SecondTextData = viewModel != null ? viewModel.getRule3Text() : null;
                updateLiveDataRegistration(2, SecondTextData);
                secondTextDataGet = SecondTextData != null ? (String) SecondTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // read viewModel.ruleTitleText
                LiveData FirstTextData = viewModel != null ? viewModel.getRuleTitleText() : null;
                updateLiveDataRegistration(3, FirstTextData);
                firstTextDataGet = FirstTextData != null ? (String) FirstTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read viewModel.rule1Text
                LiveData ThirdTextData = viewModel != null ? viewModel.getRule1Text() : null;
                updateLiveDataRegistration(4, ThirdTextData);
                thirdTextDataGet = ThirdTextData != null ? (String) ThirdTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // read viewModel.normalView
                LiveData EnabledData = viewModel != null ? viewModel.getNormalView() : null;
                updateLiveDataRegistration(5, EnabledData);
                // A missing normalView value unboxes to false, which disables the button below.
                enabledDataGet = ViewDataBinding.safeUnbox(EnabledData != null ? (Boolean) EnabledData.getValue() : null);
            }
            // switchAction is a plain getter, not LiveData, so it is reread only when the model
            // changes or everything is invalidated, never on a LiveData change.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel.switchAction
                switchActionGet = viewModel.getSwitchAction();
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                // read viewModel.rule2Text
                LiveData HintTextData = viewModel != null ? viewModel.getRule2Text() : null;
                updateLiveDataRegistration(6, HintTextData);
                hintTextDataGet = HintTextData != null ? (String) HintTextData.getValue() : null;
            }
        }
        // Example: loadingView turns true, giving bit 0x2; the indicator animates, the title
        // becomes GONE and the subtitle VISIBLE, and the reverse happens when it turns false.
        if ((dirtyFlags & 0x182L) != 0) {

            ProgressBindingAdapters.bindWaitingAnimation(this.progressIndicator, visibleDataGet);
            this.title.setVisibility(visibleDataViewGONE);
            this.subtitle.setVisibility(visibleDataViewVISIBLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.title, titleDataGet);
            // Both views get the same statusText, so with the opposite visibility set above the
            // text shows in the title when idle and in the subtitle while loading.
            TextViewBindingAdapter.setText(this.subtitle, titleDataGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.firstText, firstTextDataGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The secondText view takes rule1Text (id 4, bit 0x10).
            TextViewBindingAdapter.setText(this.secondText, thirdTextDataGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The thirdText view takes rule2Text (id 6, bit 0x40).
            TextViewBindingAdapter.setText(this.thirdText, hintTextDataGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, secondTextDataGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Bit 0x20 alone reaches this line, so a normalView change touches nothing else.
            this.actionButton.setEnabled(enabledDataGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // With no model set, switchActionGet stays null and null is what the button receives
            // as its action.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.actionButton, switchActionGet);
        }
    }
    // dirty flag: bits 0-6 observed live data, bit 7 view model, bit 8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
