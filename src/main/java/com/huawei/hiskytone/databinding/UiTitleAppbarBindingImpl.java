/*
 * Implements the title bar binding by collecting the layout's views into a 12-slot array with
 * mapBindings and tracking changed variables in the bit mask dirtyFlags. Bits 0, 1 and 2 mark
 * eventHandler, visibility and text, and bit 4, set by invalidateAll, stands for everything. Each
 * setter stores its value, sets its bit and calls requestRebind. Later, executeBindings takes the
 * mask under a lock, clears it, and updates only the views whose bits are set. The event handler
 * is wrapped in a reusable click listener on backLayout that forwards clicks to
 * onNavigationBackClicked.
 */
package com.huawei.hiskytone.databinding;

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

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.BaseViewModelEx;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * 通用的title_appbar布局
 */
public class UiTitleAppbarBindingImpl extends UiTitleAppbarBinding {

    /**
     * No included layouts are bound, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots 3 through 11 of the bindings array; the constructor reads slots 0 to
     * 2 as rootLayout, titleText and backLayout and clears their tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.navigation_back, 3);
        viewIdMap.put(R.id.quick_entry_share, 4);
        viewIdMap.put(R.id.btn_quick_entry_share, 5);
        viewIdMap.put(R.id.quick_entry_l, 6);
        viewIdMap.put(R.id.quick_entry, 7);
        viewIdMap.put(R.id.quick_detail_l, 8);
        viewIdMap.put(R.id.quick_detail, 9);
        viewIdMap.put(R.id.quick_entry_text, 10);
        viewIdMap.put(R.id.quick_entry_tv, 11);
    }

    /**
     * Created lazily on the first binding pass that has a handler, then reused with a new handler
     * on later passes instead of being allocated each time.
     */
    private OnClickListenerImpl clickListener;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the mask to bit 4.
     */
    private long dirtyFlags = -1L;

    /**
     * UiTitleAppbarBindingImpl
     * 
     * @param bindingComponent bindingComponent
     * @param view view
     */
    public UiTitleAppbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 12 is the size of the bindings array, covering slots 0 through 11 read by the private
        // constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includes, viewIdMap));
    }

    private UiTitleAppbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot that mapBindings filled for that view; for example, slot 1 is
        // backLayout and slot 0 is the root RefreshLinearLayout.
        super(bindingComponent, root, 0, (EmuiTextView) bindings[2], (EmuiButton) bindings[5],
            (ImageView) bindings[3], (LinearLayout) bindings[1], (EmuiButton) bindings[9],
            (LinearLayout) bindings[8], (EmuiButton) bindings[7], (LinearLayout) bindings[6],
            (LinearLayout) bindings[4], (LinearLayout) bindings[10], (TextView) bindings[11],
            (RefreshLinearLayout) bindings[0]);
        // Clearing these tags keeps the view tags used for mapping from staying on views the app
        // may tag itself.
        this.titleText.setTag(null);
        this.backLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first binding pass writes every view, even though no setter has been
        // called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: any earlier pending bits are dropped, but bit 4 alone
            // passes every mask in executeBindings.
            dirtyFlags = 1L << 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; there are no child bindings to ask.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Maps the numeric variable ids 2, 118, 143 and 130 to the typed setters and returns false
        // for any other id, so the caller knows the value was not taken.
        if (2 == variableId) {
            setEventHandler((BaseEventHandler) value);
        } else if (118 == variableId) {
            setVisibility((Integer) value);
        } else if (143 == variableId) {
            setText((String) value);
        } else if (130 == variableId) {
            setViewModel((BaseViewModelEx) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable BaseEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized (this) {
            // The lock matches the one in executeBindings, so a bit set while a pass runs is kept
            // for the next pass rather than lost.
            dirtyFlags |= 1L << 0;
        }
        // Tells registered property listeners that variable 2 changed before the views are
        // rebound.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        synchronized (this) {
            dirtyFlags |= 1L << 1;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1L << 2;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BaseViewModelEx viewModel) {
        // Sets no dirty bit and requests no rebind, because nothing in executeBindings depends on
        // viewModel.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the mask under one lock; fields are then read outside it, so a
            // value set mid-pass is applied again on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseEventHandler eventHandler = this.eventHandler;
        int visibility = this.visibility;
        OnClickListenerImpl clickListenerInput = null;
        String text = this.text;
        if (((dirtyFlags & ((1L << 0) | (1L << 4))) != 0) && eventHandler != null) {

            if (this.clickListener == null) {
                this.clickListener = new OnClickListenerImpl();
            }
            // Because the handler is non-null here, setHandler returns the same listener object
            // rather than null.
            clickListenerInput = this.clickListener.setHandler(eventHandler);
        }
        if (((dirtyFlags & ((1L << 1) | (1L << 4))) != 0)) {
            // Runs on bit 1 or 4, passing the raw int to the root view's setVisibility.
            this.rootLayout.setVisibility(visibility);
        }
        if (((dirtyFlags & ((1L << 2) | (1L << 4))) != 0)) {
            // Runs on bit 2 or 4; TextViewBindingAdapter.setText is used instead of a direct
            // setText.
            TextViewBindingAdapter.setText(this.titleText, text);
        }
        if (((dirtyFlags & ((1L << 0) | (1L << 4))) != 0)) {
            this.backLayout.setOnClickListener(clickListenerInput);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered (count 0), so there is never a field change to
        // react to.
        return false;
    }

    /**
     * OnClickListenerImpl
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private BaseEventHandler value;

        /**
         * Returns this for a non-null handler and null otherwise, so a caller can pass the result
         * straight to setOnClickListener and clear the listener when there is no handler.
         */
        public OnClickListenerImpl setHandler(BaseEventHandler value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the handler; the listener is only attached after a
            // non-null handler was set.
            this.value.onNavigationBackClicked(arg0);
        }
    }
}
