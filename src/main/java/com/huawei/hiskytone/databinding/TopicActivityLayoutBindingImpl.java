/*
 * Binds the hot-topic screen: a root LinearLayout, an inner LinearLayout that holds the included
 * title app bar, and a tab strip and view pager passed up to the base class. Setters record what
 * changed as bits in dirtyFlags and request a rebind. executeBindings takes those bits and pushes
 * the event handler and the title string into the app-bar binding, then runs that binding. Setting
 * the view model only stores it.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.TopicViewModel;

public class TopicActivityLayoutBindingImpl extends TopicActivityLayoutBinding {

    /**
     * Five bound views in all; slot 1 (the inner layout) includes ui_title_appbar, whose binding
     * fills slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Gives the tab and pager ids fixed slots 3 and 4, so mapBindings can place them in the array.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap;
    @NonNull
    private final LinearLayout outerLayout;
    @NonNull
    private final LinearLayout innerLayout;
    @Nullable
    private final UiTitleAppbarBinding titleAppbar;
    // Bit 1: event handler changed; bit 4: full rebind requested.
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, new String[]{"ui_title_appbar"}, new int[]{2}, new int[]{R.layout.ui_title_appbar});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.tab_topic, 3);
        viewIndexMap.put(R.id.vp_topic, 4);
    }

    public TopicActivityLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree into a 5-slot array indexed as set up in the static
        // block.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, includedLayouts, viewIndexMap));
    }

    private TopicActivityLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(dataBindingComponent, view, 0, (TabLayout) objArr[3], (ViewPager) objArr[4]);
        this.outerLayout = (LinearLayout) objArr[0];
        // Clears the tag data binding used to locate this view.
        this.outerLayout.setTag(null);
        this.innerLayout = (LinearLayout) objArr[1];
        this.innerLayout.setTag(null);
        this.titleAppbar = (UiTitleAppbarBinding) objArr[2];
        setContainedBinding(this.titleAppbar);
        setRootTag(view);
        // Sets bit 4 so the first executeBindings pushes both the handler and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a pending bit 1; the handler is still pushed
            // because executeBindings tests mask 5.
            this.dirtyFlags = 4;
        }
        // The included binding is invalidated too, so its own views are redrawn on the next pass.
        this.titleAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock covers only the flag read; the child binding is checked outside it.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleAppbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object viewObject) {
        // Id 2 is the event handler and 130 the view model; any other id returns false.
        if (2 == variableId) {
            setEventHandler((BaseEventHandler) viewObject);
        } else if (130 != variableId) {
            return false;
        } else {
            setViewModel((TopicViewModel) viewObject);
        }
        return true;
    }

    @Override
    public void setEventHandler(@Nullable BaseEventHandler baseEventHandler) {
        this.eventHandler = baseEventHandler;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TopicViewModel topicViewModel) {
        // Sets no dirty bit and requests no rebind.
        this.viewModel = topicViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Lets the included binding observe with the same owner.
        this.titleAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during this pass sets fresh
            // bits for the next one.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseEventHandler baseEventHandler = this.eventHandler;
        // Mask 5 is bits 1 and 4. After setEventHandler alone, j = 1: 1 & 5 = 1, so the handler is
        // pushed, and 1 & 4 = 0, so the title is skipped.
        if ((j & 5) != 0) {
            this.titleAppbar.setEventHandler(baseEventHandler);
        }
        if ((j & 4) != 0) {
            // The title is a fixed resource, so it is set only on a full rebind.
            this.titleAppbar.setTitle(getRoot().getResources().getString(R.string.hot_topic));
        }
        // Runs the child's bindings right after setting its inputs, so they take effect in the
        // same pass.
        executeBindingsOn(this.titleAppbar);
    }
}
