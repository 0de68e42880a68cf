/*
 * Pushes two plain strings into a header: imageUrl goes to the avatar through
 * DataBindingAdapters.setImageUri, and text goes to the text view. Neither value is observable, so
 * only the setters mark work: bit 0x1 for imageUrl, 0x2 for text and 0x4 for everything.
 * executeBindings then updates only the views whose bits are set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.skytone.framework.widget.RoundCornerImageView;

public class MyDetailsHeadAfterBindingImpl extends MyDetailsHeadAfterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is looked up by id; all three slots are filled by mapBindings without an id map.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public MyDetailsHeadAfterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private MyDetailsHeadAfterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is ever registered, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (com.huawei.skytone.framework.widget.RoundCornerImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.avatarView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // 80 and 129 are the ids the two setters pass to notifyPropertyChanged; anything else returns
    // false.
    if (80 == variableId) {
      setImageUrl((String) variable);
    }
    else if (129 == variableId) {
      setText((String) variable);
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
  public void setText(@Nullable String Text) {
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(129);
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
    java.lang.String imageUrl = this.imageUrl;
    java.lang.String text = this.text;

    // Mask 0x5 is the imageUrl bit or invalidate-all. For example, setText alone leaves 0x2, so
    // the avatar is not reloaded.
    if ((dirtyFlags & 0x5L) != 0) {
      DataBindingAdapters.setImageUri(this.avatarView, imageUrl);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The library adapter skips setting the text when the content is unchanged.
      TextViewBindingAdapter.setText(this.textView, text);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
