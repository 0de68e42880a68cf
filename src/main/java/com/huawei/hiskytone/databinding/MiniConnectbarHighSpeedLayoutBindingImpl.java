/*
 * Binds one mini connect bar layout to a MiniVSimConnectBarViewModel and a root visibility value.
 * The setters and onChangeViewModel set bits in mDirtyFlags and ask for a rebind. executeBindings
 * then takes those bits, reads only the view-model properties whose bits are set, and writes the
 * results to the views. The view model is observed through local field 0, so a change to one of
 * its properties rebinds only the views that depend on that property. The visibility value is a
 * plain variable that only a setter call can change.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

/**
 * 迷你连接条高速布局对应DataBinding的实现
 *
 */
public class MiniConnectbarHighSpeedLayoutBindingImpl extends MiniConnectbarHighSpeedLayoutBinding  {

    /**
     * No included layouts are mapped, so mapBindings only resolves views inside this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The using_left view has an id but no binding expression, so it is found through this
        // table and put in slot 6, which the constructor passes up as the third TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.using_left, 6);
    }
    // bit flags of the pending bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public MiniConnectbarHighSpeedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has seven slots, 0 to 6, and each one is cast to its view type in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MiniConnectbarHighSpeedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that setViewModel registers
        // at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Each mapped view has its tag reset to null, and setRootTag then stores this binding on
        // the root view.
        this.signalText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.speedText.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first executeBindings pass fill every view.
        invalidateAll();
    }

    /**
     * The dirty bits are: 0x1 view model replaced, 0x2 visibility, 0x4 to 0x40 one view-model
     * field each, and 0x80 everything; the field starts at -1, and the constructor's call replaces
     * that with 0x80.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x80 alone satisfies every mask tested in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 72 and 126 are the ids the two setters pass to notifyPropertyChanged, and any other
        // id returns false. The (int) cast unboxes the value, so a null or non-Integer value
        // throws.
        if (72 == variableId) {
            setVisibility((int) variable);
        }
        else if (126 == variableId) {
            setViewModel((MiniVSimConnectBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibility(int Visibility) {
        this.visibility = Visibility;
        synchronized(this) {
            // Only bit 0x2 is set, so executeBindings rewrites nothing but the root's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MiniVSimConnectBarViewModel ViewModel) {
        // Registering at local field 0 moves observation to the new view model, so its property
        // changes arrive in onFieldChange with localFieldId 0; a null view model leaves nothing
        // observed.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each field id sets its own bit so that only dependent views rebind: 184 updates speedText,
     * 170 the paired visibilities, 48 signalText, 11 the bottom text, and 45 the signal tip. It
     * returns true when a rebind is needed and false for an unknown id.
     */
    private boolean onChangeViewModel(MiniVSimConnectBarViewModel ViewModel, int fieldId) {
        // field id 0 stands for all properties of the view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 184) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 45) {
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
        // The flags are copied and zeroed under the lock, so a change that arrives mid-pass sets
        // new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetSignalText = null;
        int viewModelShowHelpLinkVISIBLEGONE = 0;
        int viewModelShowHelpLinkGONEVISIBLE = 0;
        int visibility = this.visibility;
        java.lang.String viewModelGetTryoutNotice = null;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel viewModel = this.viewModel;
        java.lang.String viewModelGetBottomText = null;
        boolean viewModelSignalPoor = false;
        java.lang.String viewModelSignalPoorTipText = null;
        boolean viewModelGetShowHelpLink = false;

        // 0xfd is every bit except 0x2, so a visibility-only change (flags 0x2) skips all
        // view-model reads and only the 0x82 branch runs.
        if ((dirtyFlags & 0xfdL) != 0) {


                // For example, when field 45 changes the flags are 0x40, and 0x40 & 0xc1 is
                // nonzero, so the tip is recomputed from signalPoor and only mboundView5's text is
                // rewritten. With a null view model, signalPoor stays false and the no-service
                // string is used.
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.signalPoor
                        viewModelSignalPoor = viewModel.isSignalPoor();
                    }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelSignalPoor) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                        // read viewModel.signalPoor ? @string/net_poor_tip_text_short : @string/vsim_noservice_tip
                        viewModelSignalPoorTipText = viewModelSignalPoor ? mboundView5.getResources().getString(R.string.net_poor_tip_text_short) : mboundView5.getResources().getString(R.string.vsim_noservice_tip);
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.signalText
                        viewModelGetSignalText = viewModel.getSignalText();
                    }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.bottomText
                        viewModelGetBottomText = viewModel.getBottomText();
                    }
                }
                // When showHelpLink is true, mboundView5 becomes VISIBLE and mboundView2 GONE;
                // when it is false, including when there is no view model, the two swap.
                if ((dirtyFlags & 0x89L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.showHelpLink
                        viewModelGetShowHelpLink = viewModel.getShowHelpLink();
                    }
                    if((dirtyFlags & 0x89L) != 0) {
                        if(viewModelGetShowHelpLink) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }

                        // read viewModel.showHelpLink ? View.VISIBLE : View.GONE
                        viewModelShowHelpLinkVISIBLEGONE = ((viewModelGetShowHelpLink) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.showHelpLink ? View.GONE : View.VISIBLE
                        viewModelShowHelpLinkGONEVISIBLE = ((viewModelGetShowHelpLink) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.tryoutNotice
                        viewModelGetTryoutNotice = viewModel.getTryoutNotice();
                    }
                }
        }
        // Each write uses the same mask as its read, so a local is written to its view only when
        // its source was marked dirty.
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.signalText, viewModelGetSignalText);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.mboundView2.setVisibility(viewModelShowHelpLinkGONEVISIBLE);
            this.mboundView5.setVisibility(viewModelShowHelpLinkVISIBLEGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelGetBottomText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelSignalPoorTipText);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.speedText, viewModelGetTryoutNotice);
        }
    }
}
