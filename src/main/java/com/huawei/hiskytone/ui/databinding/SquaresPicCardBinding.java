/*
 * Binds a layout whose single view, a SquaresPicCard at the root, has no data expressions. It
 * keeps the base class's dirty-flag protocol, but executeBindings only clears the flag, and no
 * variables or observable fields are tracked.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.aps.ui.view.SquaresPicCard;

public class SquaresPicCardBinding extends TabListItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public SquaresPicCardBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SquaresPicCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
        , (SquaresPicCard) bindings[0]
        );
    this.squaresPicCard.setTag(null);
    setRootTag(root);
    // Sets bit 0x1 so hasPendingBindings reports a pass until the first executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for any id without storing the value, so callers see every variable as
      // accepted while nothing reaches the view.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to apply, so resetting the pending bit is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
