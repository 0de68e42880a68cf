/*
 * Binds a single int to the visibility of a root LinearLayout. setVisibility stores the value,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under a lock and applies mVisibility when either bit is set. The binding has no
 * includes, no id-mapped views and no observed fields, so onFieldChange always returns false.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * 绑定布局文件实现类
 */
public class SearchCurrencyEmptyLayoutBindingImpl extends SearchCurrencyEmptyLayoutBinding {
    /* include 信息，会在预编译阶段生成 */
    @Nullable
    private static final IncludedLayouts mIncludes;
    /* 用来获取具有 id 的 view 的 id 号 */
    @Nullable
    private static final SparseIntArray mViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // 标志位用来更新绑定对象
    private long mDirtyFlags = -1L;
    static {
        // With no included layouts and no id-mapped views, mapBindings fills a single slot, the
        // root.
        mIncludes = null;
        mViewsWithIds = null;
    }
    /**
     * @param bindingComponent 绑定组件
     * @param root 根布局
     */
    public SearchCurrencyEmptyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, mIncludes, mViewsWithIds));
    }
    private SearchCurrencyEmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone makes the first pass apply mVisibility. If setVisibility was never
                // called, that value is the int default 0 (View.VISIBLE).
                mDirtyFlags = 0x2L;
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
            // 118 is the only variable id handled. The int cast unboxes the argument, so null
            // throws NullPointerException.
            if (118 == variableId) {
                setVisibility((int) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

        @Override
    public void setVisibility(int Visibility) {
            this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibility = this.mVisibility;

        // Mask 0x3 covers both the setter bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(visibility);
        }
    }
}
