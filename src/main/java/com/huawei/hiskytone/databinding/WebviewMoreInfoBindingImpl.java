/*
 * Binds a layout of label and value text views to an AboutWebViewModel, wires three click
 * listeners to an AboutWebViewActivityEventHandler, and drives an included title bar binding.
 * Setting the view model or the handler, or a change in an observed view model property, sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under
 * the instance lock, calls only the getters whose bits are set, and updates only the matching
 * views. The included title bar binding receives the handler, a fixed title string and every
 * invalidation, and its own bindings run after this one's.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.AboutWebViewActivityEventHandler;
import com.huawei.hiskytone.viewmodel.AboutWebViewModel;
import com.huawei.hiskytone.widget.WrapWidthTextView;
import com.huawei.skytone.framework.widget.RoundCornerImageView;

public class WebviewMoreInfoBindingImpl extends WebviewMoreInfoBinding {

    /**
     * The root view at slot 0 includes one layout, ui_title_appbar, whose binding is stored in
     * slot 11 of the 18-slot array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[] {"ui_title_appbar"}, new int[] {11},
                new int[] {R.layout.ui_title_appbar});
        // Views with an id but no bound expression get slots 12 to 17 so mapBindings can find
        // them; they are handed to the superclass and never updated in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_logo_linearlayout, 12);
        sViewsWithIds.put(R.id.about_logo, 13);
        sViewsWithIds.put(R.id.main_info, 14);
        sViewsWithIds.put(R.id.email_address, 15);
        sViewsWithIds.put(R.id.call_number, 16);
        sViewsWithIds.put(R.id.web_address, 17);
    }

    /**
     * Binding of the included title bar; this class forwards invalidateAll, pending checks, the
     * lifecycle owner, the event handler and the title to it, since its state is not tracked in
     * mDirtyFlags.
     */
    @Nullable
    private final com.huawei.hiskytone.databinding.UiTitleAppbarBinding mboundView11;

    /**
     * Each listener object is created on the first rebind that has a non-null handler and then
     * reused, with setValue pointing it at the current handler.
     */
    private OnClickListenerImpl mEventHandlerOnEmailClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventHandlerOnWebsiteClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mEventHandlerOnTelephoneClickAndroidViewViewOnClickListener;

    // 0x1: view model, 0x2: event handler, 0x4..0x800: view model fields, 0x1000: full rebind
    private long mDirtyFlags = -1L;

    public WebviewMoreInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns an array of 18 entries, indexed as
        // in sIncludes and sViewsWithIds, which the private constructor casts to the expected view
        // types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private WebviewMoreInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the superclass how many local observable fields to track; only field 0, the
        // view model, is ever registered.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (RoundCornerImageView) bindings[13]
            , (RelativeLayout) bindings[12]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[8]
            , (WrapWidthTextView) bindings[7]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[6]
            , (WrapWidthTextView) bindings[5]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[4]
            , (WrapWidthTextView) bindings[3]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[10]
            , (WrapWidthTextView) bindings[9]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // The tags of the bound views are cleared once mapBindings has located them.
        this.aboutText.setTag(null);
        this.callNumberText.setTag(null);
        this.callNumberLabel.setTag(null);
        this.emailAddressText.setTag(null);
        this.emailAddressLabel.setTag(null);
        this.mboundView11 = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mainInfoText.setTag(null);
        this.mainInfoLabel.setTag(null);
        this.webAddressText.setTag(null);
        this.webAddressLabel.setTag(null);
        this.aboutSubText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so that the first executeBindings sees the full-rebind bit and fills every
        // view, every listener and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because every mask tested in executeBindings includes 0x1000,
                // so all views and listeners are rebound; bits set earlier are replaced, which
                // loses nothing since 0x1000 covers them.
                mDirtyFlags = 0x1000L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings count as pending if this object has any dirty bit or the included title bar
            // still has work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 2 and 130 are the same ones this class passes to notifyPropertyChanged for the
        // handler and the view model; any other id returns false so the caller knows the variable
        // does not belong to this layout.
        if (2 == variableId) {
            setEventHandler((AboutWebViewActivityEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((AboutWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable AboutWebViewActivityEventHandler EventHandler) {
        // Only the dirty bit is written under the lock; executeBindings reads mEventHandler after
        // taking the bits, so it sees this value or a newer one.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AboutWebViewModel ViewModel) {
        // updateRegistration observes the new view model as local field 0 and stops observing the
        // previous one, so its property changes reach onFieldChange with localFieldId 0; passing
        // null just removes the observer.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((AboutWebViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelFieldChange(AboutWebViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1, the same bit as replacing the view model, so all ten getters run
        // again on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Returning false leaves the flags unchanged, so an unlisted property change causes no
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed in one locked step; a change that lands while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied into locals after the snapshot, so the whole pass works with
        // one handler and one view model.
        AboutWebViewActivityEventHandler eventHandler = mEventHandler;
        AboutWebViewModel viewModel = mViewModel;
        android.view.View.OnClickListener eventHandlerOnEmailClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventHandlerOnWebsiteClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventHandlerOnTelephoneClickAndroidViewViewOnClickListener = null;
        String viewModelGetCallNumberLabel = null;
        String viewModelGetMainInfo = null;
        String viewModelGetEmailAddressLabel = null;
        String viewModelGetWebAddressLabel = null;
        String viewModelGetMainInfoLabel = null;
        String viewModelGetCallNumber = null;
        String viewModelGetAboutText = null;
        String viewModelGetAboutSubText = null;
        String viewModelGetWebAddress = null;
        String viewModelGetEmailAddress = null;

        // 0x1002 means the handler changed or a full rebind is due; with a null handler the three
        // locals stay null, so the later block removes the click listeners from the views.
        if ((dirtyFlags & 0x1002L) != 0) {
            if (eventHandler != null) {
                // setValue returns the listener itself for a non-null handler, so the same three
                // objects are repointed and set on the views again.
                eventHandlerOnEmailClickAndroidViewViewOnClickListener = ((mEventHandlerOnEmailClickAndroidViewViewOnClickListener == null) ? (mEventHandlerOnEmailClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHandlerOnEmailClickAndroidViewViewOnClickListener).setValue(eventHandler);
                eventHandlerOnWebsiteClickAndroidViewViewOnClickListener = ((mEventHandlerOnWebsiteClickAndroidViewViewOnClickListener == null) ? (mEventHandlerOnWebsiteClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventHandlerOnWebsiteClickAndroidViewViewOnClickListener).setValue(eventHandler);
                eventHandlerOnTelephoneClickAndroidViewViewOnClickListener = ((mEventHandlerOnTelephoneClickAndroidViewViewOnClickListener == null) ? (mEventHandlerOnTelephoneClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mEventHandlerOnTelephoneClickAndroidViewViewOnClickListener).setValue(eventHandler);
            }
        }
        // 0x1ffd is every bit except 0x2, so a pass caused only by a new handler skips all view
        // model getters.
        if ((dirtyFlags & 0x1ffdL) != 0) {
            // Each getter runs only if its own property bit, 0x1 or 0x1000 is set; for example
            // after a change to field 156 the flags are 0x100, 0x100 & 0x1101 is non-zero, and
            // only getCallNumberLabel is called. With a null view model every value stays null and
            // the matching views are cleared.
            if ((dirtyFlags & 0x1101L) != 0 && viewModel != null) {
                viewModelGetCallNumberLabel = viewModel.getCallNumberLabel();
            }
            if ((dirtyFlags & 0x1021L) != 0 && viewModel != null) {
                viewModelGetMainInfo = viewModel.getMainInfo();
            }
            if ((dirtyFlags & 0x1041L) != 0 && viewModel != null) {
                viewModelGetEmailAddressLabel = viewModel.getEmailAddressLabel();
            }
            if ((dirtyFlags & 0x1401L) != 0 && viewModel != null) {
                viewModelGetWebAddressLabel = viewModel.getWebAddressLabel();
            }
            if ((dirtyFlags & 0x1011L) != 0 && viewModel != null) {
                viewModelGetMainInfoLabel = viewModel.getMainInfoLabel();
            }
            if ((dirtyFlags & 0x1201L) != 0 && viewModel != null) {
                viewModelGetCallNumber = viewModel.getCallNumber();
            }
            if ((dirtyFlags & 0x1005L) != 0 && viewModel != null) {
                viewModelGetAboutText = viewModel.getAboutText();
            }
            if ((dirtyFlags & 0x1009L) != 0 && viewModel != null) {
                viewModelGetAboutSubText = viewModel.getAboutSubText();
            }
            if ((dirtyFlags & 0x1801L) != 0 && viewModel != null) {
                viewModelGetWebAddress = viewModel.getWebAddress();
            }
            if ((dirtyFlags & 0x1081L) != 0 && viewModel != null) {
                viewModelGetEmailAddress = viewModel.getEmailAddress();
            }
        }
        // TextViewBindingAdapter.setText skips the update when the new text equals the current
        // text, so repeated passes leave unchanged views alone.
        if ((dirtyFlags & 0x1005L) != 0) {
            TextViewBindingAdapter.setText(this.aboutText, viewModelGetAboutText);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            TextViewBindingAdapter.setText(this.callNumberText, viewModelGetCallNumber);
        }
        // The three click listeners and the included bar's handler are all updated together from
        // the same handler snapshot.
        if ((dirtyFlags & 0x1002L) != 0) {
            this.callNumberText.setOnClickListener(eventHandlerOnTelephoneClickAndroidViewViewOnClickListener);
            this.emailAddressText.setOnClickListener(eventHandlerOnEmailClickAndroidViewViewOnClickListener);
            this.mboundView11.setEventHandler(eventHandler);
            this.webAddressText.setOnClickListener(eventHandlerOnWebsiteClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            TextViewBindingAdapter.setText(this.callNumberLabel, viewModelGetCallNumberLabel);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            TextViewBindingAdapter.setText(this.emailAddressText, viewModelGetEmailAddress);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            TextViewBindingAdapter.setText(this.emailAddressLabel, viewModelGetEmailAddressLabel);
        }
        // The title comes from a string resource rather than the view model, so it is set only on
        // a full rebind.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.mboundView11.setTitle(getRoot().getResources().getString(R.string.setting_about_text));
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            TextViewBindingAdapter.setText(this.mainInfoText, viewModelGetMainInfo);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            TextViewBindingAdapter.setText(this.mainInfoLabel, viewModelGetMainInfoLabel);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.webAddressText, viewModelGetWebAddress);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            TextViewBindingAdapter.setText(this.webAddressLabel, viewModelGetWebAddressLabel);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            TextViewBindingAdapter.setText(this.aboutSubText, viewModelGetAboutSubText);
        }
        // Runs the included bar's pending bindings after this layout's views, so the handler and
        // title set above take effect in the same pass.
        executeBindingsOn(mboundView11);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.AboutWebViewActivityEventHandler value;
        /**
         * setValue stores the handler and returns this listener, or null when the handler is null,
         * so the result can be set on a view directly and no listener is attached without a
         * handler.
         */
        public OnClickListenerImpl setValue(com.huawei.hiskytone.ui.AboutWebViewActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler's email action.
            this.value.onEmailClick(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but clicks go to onWebsiteClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.AboutWebViewActivityEventHandler value;
        public OnClickListenerImpl1 setValue(com.huawei.hiskytone.ui.AboutWebViewActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWebsiteClick(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but clicks go to onTelephoneClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.AboutWebViewActivityEventHandler value;
        public OnClickListenerImpl2 setValue(com.huawei.hiskytone.ui.AboutWebViewActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTelephoneClick(arg0);
        }
    }
}
