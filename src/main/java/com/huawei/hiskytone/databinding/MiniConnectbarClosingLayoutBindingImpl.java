/*
 * Keeps the closing mini connect bar in step with its inputs. The root's visibility follows the
 * int visibility, and titleText shows the view model's title. closeButton is visible only when
 * isShowTryoutEnded() is true. Setters and onFieldChange record changes as bits in mDirtyFlags and
 * request a rebind. executeBindings takes the bits and calls only those view-model getters whose
 * bits are set. subtitleText is found by resource id and is never written here.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public class MiniConnectbarClosingLayoutBindingImpl extends
    MiniConnectbarClosingLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index 3, found by this resource id, is the view passed to the base class as subtitleText.
    sViewsWithIds.put(R.id.open_and_start_content, 3);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * Bits: 0x1 view model, 0x2 visibility, 0x4 view-model field 81, 0x8 view-model field 2, 0x10
   * full invalidate. 0x20 and 0x40 are set only on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  public MiniConnectbarClosingLayoutBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MiniConnectbarClosingLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Argument order maps bindings[2] to closeButton, bindings[3] to subtitleText and bindings[1]
    // to titleText.
    super(bindingComponent, root, 1
        , (EmuiButton) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
    );
    this.closeButton.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 lies in every mask in executeBindings, so a full pass writes closeButton, rootLayout
      // and titleText.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 72 and 126 are the ids the two setters pass to notifyPropertyChanged; an unknown id returns
    // false.
    if (72 == variableId) {
      setVisibility((Integer) variable);
    } else if (126 == variableId) {
      setViewModel((MiniVSimConnectBarViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisibility(int Visibility) {
    this.visibility = Visibility;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MiniVSimConnectBarViewModel ViewModel) {
    // Registers the new view model in slot 0 so its field changes reach onChangeViewModel.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(126);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Field 81 sets only 0x4, which mask 0x15 covers but 0x19 does not, so it refreshes only the
   * title. Field 2 sets 0x8 and refreshes only the close button.
   */
  private boolean onChangeViewModel(MiniVSimConnectBarViewModel object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 81) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 2) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock lets changes made during this pass mark bits for the
    // next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    int visibilityViewModelShowTryoutEndedViewVisibleViewGone = 0;
    int visibility = this.visibility;
    com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel viewModel = this.viewModel;
    boolean viewModelShowTryoutEnded = false;

    // 0x1d = 0x1 | 0x4 | 0x8 | 0x10, which covers every bit that can change a view-model value.
    if ((dirtyFlags & 0x1dL) != 0) {

      if ((dirtyFlags & 0x15L) != 0) {


        // With a null view model, viewModelTitle stays null and setText receives that null.
        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
      }
      // Example: a field 2 change leaves dirtyFlags at 0x8. Since 0x8 & 0x19 is nonzero,
      // isShowTryoutEnded() is read and closeButton is updated. Since 0x8 & 0x15 is zero,
      // titleText keeps its text.
      if ((dirtyFlags & 0x19L) != 0) {


        if (viewModel != null) {
          // read viewModel.showTryoutEnded
          viewModelShowTryoutEnded = viewModel.isShowTryoutEnded();
        }
        if ((dirtyFlags & 0x19L) != 0) {
          if (viewModelShowTryoutEnded) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }


        // read viewModel.showTryoutEnded ? View.VISIBLE : View.GONE
        visibilityViewModelShowTryoutEndedViewVisibleViewGone =
            ((viewModelShowTryoutEnded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.closeButton.setVisibility(visibilityViewModelShowTryoutEndedViewVisibleViewGone);
    }
    // 0x12 = 0x2 | 0x10: the raw int goes straight to the root's setVisibility.
    if ((dirtyFlags & 0x12L) != 0) {

      this.rootLayout.setVisibility(visibility);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      TextViewBindingAdapter.setText(this.titleText,
          viewModelTitle);
    }
  }

}
