/*
 * Binds the diagnose answer screen to a DiagnoseAnswerViewModel. Its padding, title and
 * explanation text go to the content container, the included title bar and the error text, and the
 * event handler goes to the title bar. Setters and property-change callbacks set bits in
 * mDirtyFlags. executeBindings reads and clears those bits under a lock and rereads only the
 * properties whose bits are set. The view model is the one observed slot, and the title bar
 * binding is invalidated, given the lifecycle owner and flushed along with this one.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.DiagnoseAnswerViewModel;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.webview.SafeWebViewEx;

public class ActivityDiagnoseAnswerBindingImpl extends ActivityDiagnoseAnswerBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots; the title bar layout is included inside the view at slot 1 and
        // takes slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar"},
            new int[] {4},
            new int[] {R.layout.ui_title_appbar});
        // Views that have an id but no binding expression are found by id at slots 3 and 5 to 8,
        // and the constructor hands them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_error, 3);
        sViewsWithIds.put(R.id.loading_progress, 5);
        sViewsWithIds.put(R.id.scroll_answer_view, 6);
        sViewsWithIds.put(R.id.faq_linearLayout, 7);
        sViewsWithIds.put(R.id.webview, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final UiTitleAppbarBinding titleAppbar;

    public ActivityDiagnoseAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDiagnoseAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, the view model at slot 0; the error text at slot 2
        // is the only base-class view whose content this class sets.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (LinearLayout) bindings[7]
            , (EmuiProgressBar) bindings[5]
            , (ScrollView) bindings[6]
            , (View) bindings[3]
            , (SafeWebViewEx) bindings[8]
            );
        this.errorText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleAppbar = (UiTitleAppbarBinding) bindings[4];
        setContainedBinding(this.titleAppbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask in executeBindings, so setting it alone reapplies
                // everything, and the assignment discards any other pending bits.
                mDirtyFlags = 0x10L;
        }
        titleAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 130 route to the two setters; anything else returns false.
        if (2 == variableId) {
            setEventHandler((BaseEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((DiagnoseAnswerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable BaseEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 is only in the 0x12 mask, so a new handler just updates the title bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DiagnoseAnswerViewModel ViewModel) {
        // Observes the new view model at slot 0 and drops the previous one; bit 0x1 is in every
        // property mask, so all three properties are reread.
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
        titleAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DiagnoseAnswerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DiagnoseAnswerViewModel ViewModel, int fieldId) {
        // A whole-object change (id 0) marks all three properties through 0x1, id 127 marks only
        // the title (0x4, read under 0x15) and id 18 only the explanation text (0x8, read under
        // 0x19); other ids return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so later changes set new bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseEventHandler eventHandler = mEventHandler;
        DiagnoseAnswerViewModel viewModel = mViewModel;
        // With a null view model these defaults are applied: padding 0 and null title and
        // explanation text.
        int viewModelPadding = 0;
        java.lang.String viewModelExplain = null;
        java.lang.String viewModelTitle1 = null;

        // 0x1d is 0x10 | 0x8 | 0x4 | 0x1, so the event-handler bit 0x2 alone skips all view-model
        // reads.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPadding()
                        viewModelPadding = viewModel.getPadding();
                    }
            }
            // A change with field id 127 leaves the flags at 0x4: 0x4 & 0x15 is nonzero so the
            // title is read and set, while 0x4 & 0x11 and 0x4 & 0x19 are zero, so padding and text
            // are left as they are.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle1 = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getExplain()
                        viewModelExplain = viewModel.getExplain();
                    }
            }
        }
        // The writes below use the same masks as the reads above, so each view is written only
        // when its value was freshly read.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, viewModelExplain);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Applied as start and end padding on the container at slot 1, with the int widened to
            // the adapter's float.
            ViewBindingAdapter.setPaddingStart(this.mboundView1, viewModelPadding);
            ViewBindingAdapter.setPaddingEnd(this.mboundView1, viewModelPadding);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleAppbar.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.titleAppbar.setTitle(viewModelTitle1);
        }
        // Flushes the title bar after the handler and title were pushed into it.
        executeBindingsOn(titleAppbar);
    }

    // dirty flags; 0x10 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
