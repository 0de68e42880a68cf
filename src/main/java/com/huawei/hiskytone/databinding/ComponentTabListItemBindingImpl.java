/*
 * Binds the tab list item layout whose only view is the root SquaresPicCard; with no variables and
 * no observed fields, a rebind only clears the dirty flag.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.aps.ui.view.SquaresPicCard;

/**
 * Tab列表的Item模板
 */
public class ComponentTabListItemBindingImpl extends ComponentTabListItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long dirtyFlags = -1;

  public ComponentTabListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot and no id map: slot 0 is the root card itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ComponentTabListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (SquaresPicCard) bindings[0]
    );
    this.card.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is reported as set, though nothing is stored or bound.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are cleared under the lock but no view is written, so hasPendingBindings turns
    // false after the first pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
