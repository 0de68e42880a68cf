/*
 * Loads a single imageUrl into the avatar of a header whose username and VIP-type text views are
 * located but never updated. setImageUrl sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock and calls
 * DataBindingAdapters.setImageUri when either bit is set.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.widget.RoundCornerImageView;

public class MyDetailsHeadBeforeBindingImpl extends MyDetailsHeadBeforeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_username, 2);
    // The two text views are found by id at slots 2 and 3; the root and the avatar take slots 0
    // and 1.
    sViewsWithIds.put(R.id.tv_vip_type, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public MyDetailsHeadBeforeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MyDetailsHeadBeforeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slot is reserved, so onFieldChange below never has anything to report.
    super(bindingComponent, root, 0
        , (com.huawei.skytone.framework.widget.RoundCornerImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.avatarImage.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 80 is the id setImageUrl passes to notifyPropertyChanged; other ids return false.
    if (80 == variableId) {
      setImageUrl((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setImageUrl(@Nullable String ImageUrl) {
    this.imageUrl = ImageUrl;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Because the flags are copied and cleared under the lock, a setImageUrl call during binding
    // sets its bit again for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String imageUrl = this.imageUrl;

    // For example, after construction the flags are 0x2, so the first pass calls setImageUri with
    // a null URL unless setImageUrl ran first and made them 0x3.
    if ((dirtyFlags & 0x3L) != 0) {
      DataBindingAdapters.setImageUri(this.avatarImage, imageUrl);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
