/*
 * Connects the views of the bound layout to a MyViewModel. Three LiveData values (message text,
 * title text and a logged-in flag) and several plain getters drive an avatar image, three text
 * views, a relative layout and three included layout bindings. Observer callbacks and setViewModel
 * only set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, reads the model, registers again the LiveData it used, and writes only the views whose
 * bits were set. The included bindings share this binding's lifecycle owner, invalidation and
 * pending state, and they run after this binding's own views are written.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.MyViewModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.ImageViewBindingAdapters;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class MyDetailsBinding extends SettingLayoutBinding {

    /**
     * Twelve binding slots in all: index 0 is the root, and indexes 1 to 11 are filled by binding
     * tag, by include or by id, as set up below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(12);

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The three included layouts sit inside the view at index 6 (footerLayout) and take slots
        // 7, 8 and 9 in the order their names are listed: auth is 7, item four is 8 and bottom is
        // 9.
        INCLUDED_LAYOUTS.setIncludes(6, 
            new String[] {"my_details_auth_layout", "my_details_item_four", "my_details_bottom"},
            new int[] {7, 8, 9},
            new int[] {com.huawei.hiskytone.ui.R.layout.my_details_auth_layout,
                com.huawei.hiskytone.ui.R.layout.my_details_item_four,
                com.huawei.hiskytone.ui.R.layout.my_details_bottom});
        // Views listed here are found by resource id rather than by binding tag: collapsing_login
        // lands in slot 10 and iv_search in slot 11.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.huawei.hiskytone.ui.R.id.collapsing_login, 10);
        VIEWS_WITH_IDS.put(com.huawei.hiskytone.ui.R.id.iv_search, 11);
    }

    /**
     * Slot 0, the root view of the layout.
     */
    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    @NonNull
    private final RelativeLayout relativeLayout;

    @NonNull
    private final LinearLayout footerLayout;

    // Each bit marks a bound expression that must be evaluated again
    private long dirtyFlags = -1;

    public MyDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 12 entries, indexed as
        // the static tables describe.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private MyDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed as the local field count sizes the slots that onFieldChange receives. Slots
        // 0 to 2 hold LiveData, and slots 3 to 5 take the included binding types.
        super(bindingComponent, root, 6, (CollapsingToolbarLayout) bindings[10], (ImageView) bindings[11], (RoundCornerImageView) bindings[2], (EmuiTextView) bindings[4], (EmuiTextView) bindings[5], (EmuiTextView) bindings[3], (com.huawei.hiskytone.ui.databinding.MyDetailsAuthLayoutBinding) bindings[7], (com.huawei.hiskytone.ui.databinding.MyDetailsBottomBinding) bindings[9], (com.huawei.hiskytone.ui.databinding.MyDetailsItemFourBinding) bindings[8]);
        // Clears the binding tags the layout put on these views once they have been located.
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[6];
        this.footerLayout.setTag(null);
        // Makes each included binding belong to this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.authInclude);
        setContainedBinding(this.infoInclude);
        setContainedBinding(this.footerInclude);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x80 alone is enough because every view-writing mask in
            // executeBindings (0xc0, 0xc1, 0xc2, 0xc4) includes it.
            dirtyFlags = 128;
        }
        // Each include keeps its own flags, so each one has to be invalidated separately before
        // the single rebind request.
        authInclude.invalidateAll();
        footerInclude.invalidateAll();
        infoInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then each include, so a change pending only
        // inside an included layout still reports true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (authInclude.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        if (infoInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        // Passing an object that is not a MyViewModel throws ClassCastException at the cast.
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
        // Bit 0x40 is part of every mask in executeBindings. A new model therefore reruns every
        // block, including registering all three LiveData slots again, because the model brings
        // its own LiveData instances.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slot 0 is the message
        // text, 1 the title text and 2 the logged-in flag; their handlers set bits 0x1, 0x2 and
        // 0x4. Cases 3 to 5 set 0x8, 0x10 and 0x20, which keep hasPendingBindings true until the
        // next pass clears the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLoading((BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeItemFour((com.huawei.hiskytone.ui.databinding.MyDetailsBottomBinding) object, fieldId);
            case 4 :
                return onChangeBottom((com.huawei.hiskytone.ui.databinding.MyDetailsItemFourBinding) object, fieldId);
            case 5 :
                return onChangeAuthLayout((com.huawei.hiskytone.ui.databinding.MyDetailsAuthLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(AnyThreadMutableLiveData<java.lang.String> viewModel, int fieldId) {
        // Only BR._all sets the bit and returns true, and returning true is what makes the
        // framework request a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(AnyThreadMutableLiveData<java.lang.String> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(BooleanLiveData viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFour(com.huawei.hiskytone.ui.databinding.MyDetailsBottomBinding viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottom(com.huawei.hiskytone.ui.databinding.MyDetailsItemFourBinding viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthLayout(com.huawei.hiskytone.ui.databinding.MyDetailsAuthLayoutBinding viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the LiveData observed by the included bindings follow the same
        // lifecycle as this binding's own slots.
        super.setLifecycleOwner(lifecycleOwner);
        authInclude.setLifecycleOwner(lifecycleOwner);
        footerInclude.setLifecycleOwner(lifecycleOwner);
        infoInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. A change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<String> viewModelGetMessageText = null;
        LiveData<Boolean> viewModelGetLoggedIn = null;
        // Read once into a local so the whole pass uses the same model even if setViewModel is
        // called meanwhile.
        MyViewModel viewModel = this.viewModel;
        LiveData<String> viewModelGetTitleText = null;
        int titleTextVisibility = 0;
        int subtitleTextVisibility = 0;
        int descriptionTextVisibility = 0;
        String viewModelGetMessageTextVALUE = null;
        String viewModelGetTitleTextVALUE = null;
        Boolean viewModelGetLoggedInVALUE = null;
        ClickActionWrapper<Void> viewModelGetInfoAction = null;
        boolean viewModelGetVsimEnabled = false;
        int viewModelGetSearchMarginEnd = 0;
        int relativeLayoutVisibility = 0;
        ClickActionWrapper<Void> viewModelGetCloseAction = null;

        // 0xc7 is the union of the LiveData bits 0x1, 0x2 and 0x4 with the model bit 0x40 and the
        // full-rebind bit 0x80. If none of them is set, nothing here is computed.
        if ((dirtyFlags & 0xc7L) != 0) {
            // Slot 0: the message text, which becomes the avatar's image URL.
            if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            viewModelGetMessageText = viewModel.getMessageText();
                        }
                        // Called even with a null LiveData, so an earlier observer in this slot is
                        // dropped when the model is null.
                        updateLiveDataRegistration(0, viewModelGetMessageText);

                        if (viewModelGetMessageText != null) {
                            viewModelGetMessageTextVALUE = viewModelGetMessageText.getValue();
                        }
            }
            // Slot 1: the title text, which is written into descriptionText.
            if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            viewModelGetTitleText = viewModel.getTitleText();
                        }
                        updateLiveDataRegistration(1, viewModelGetTitleText);

                        if (viewModelGetTitleText != null) {
                            viewModelGetTitleTextVALUE = viewModelGetTitleText.getValue();
                        }
            }
            // Slot 2: the logged-in flag, which sets the visibility of the three text views.
            if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            viewModelGetLoggedIn = viewModel.getLoggedIn();
                        }
                        updateLiveDataRegistration(2, viewModelGetLoggedIn);

                        if (viewModelGetLoggedIn != null) {
                            viewModelGetLoggedInVALUE = viewModelGetLoggedIn.getValue();
                        }
                    // safeUnbox turns a null LiveData or a null value into false, so a missing
                    // model is shown as logged out.
                    boolean loggedIn = ViewDataBinding.safeUnbox(viewModelGetLoggedInVALUE);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(loggedIn) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                        }
                        else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                        }
                }

                        // Example: loggedIn true gives titleText INVISIBLE (4), subtitleText GONE
                        // (8) and descriptionText VISIBLE (0); false gives VISIBLE, VISIBLE and
                        // INVISIBLE. INVISIBLE keeps the view's space, GONE removes it.
                        if(loggedIn) {
                                titleTextVisibility = 4;
                        }
                        else {
                                titleTextVisibility = 0;
                        }
                        if(loggedIn) {
                                subtitleTextVisibility = 8;
                        }
                        else {
                                subtitleTextVisibility = 0;
                        }
                        if(loggedIn) {
                                descriptionTextVisibility = 0;
                        }
                        else {
                                descriptionTextVisibility = 4;
                        }
            }
            // These getters are not observed, so their values refresh only on a new model (0x40)
            // or a full rebind (0x80).
            if ((dirtyFlags & 0xc0L) != 0) {
                        if (viewModel != null) {
                            viewModelGetSearchMarginEnd = viewModel.getSearchMarginEnd();
                            viewModelGetInfoAction = viewModel.getInfoAction();
                            viewModelGetVsimEnabled = viewModel.getVsimEnabled();
                            viewModelGetCloseAction = viewModel.getCloseAction();
                        }
                    if((dirtyFlags & 0xc0L) != 0) {
                        if(viewModelGetVsimEnabled) {
                                dirtyFlags |= 0x200L;
                            }
                            else {
                                dirtyFlags |= 0x100L;
                            }
                    }
                    // When vsim is enabled, relativeLayout is VISIBLE (0); otherwise it is GONE
                    // (8), and that includes the case of a null model.
                    if(viewModelGetVsimEnabled) {
                            relativeLayoutVisibility = 0;
                    }
                    else {
                            relativeLayoutVisibility = 8;
                    }
            }
        }
        // With a null model, each click action is set to null, the end margin to 0, and the
        // includes receive null.
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapter.setClickAction(this.avatarImage, viewModelGetInfoAction);
            ViewBindingAdapter.setClickAction(this.titleText, viewModelGetInfoAction);
            ViewBindingAdapter.setClickAction(this.subtitleText, viewModelGetInfoAction);
            ViewBindingAdapter.setClickAction(this.descriptionText, viewModelGetInfoAction);
            ViewBindingAdapter.setLayoutMarginEnd(this.relativeLayout, viewModelGetSearchMarginEnd);
            this.relativeLayout.setVisibility(relativeLayoutVisibility);
            ViewBindingAdapter.setClickAction(this.relativeLayout, viewModelGetCloseAction);
            // Hands the same model to each include; the views inside the includes are written when
            // executeBindingsOn runs at the end of this pass.
            this.authInclude.setViewModel(viewModel);
            this.infoInclude.setViewModel(viewModel);
            this.footerInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Receives null when the model, its LiveData or the value is missing.
            ImageViewBindingAdapters.setImageUrl(this.avatarImage, viewModelGetMessageTextVALUE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
            this.subtitleText.setVisibility(subtitleTextVisibility);
            this.descriptionText.setVisibility(descriptionTextVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Only the text is tied to bit 0x2; descriptionText's visibility comes from the
            // logged-in block.
            TextViewBindingAdapter.setText(this.descriptionText, viewModelGetTitleTextVALUE);
        }
        // Runs after this binding's own writes, so each include applies the model it was just
        // given.
        executeBindingsOn(authInclude);
        executeBindingsOn(footerInclude);
        executeBindingsOn(infoInclude);
    }
}
