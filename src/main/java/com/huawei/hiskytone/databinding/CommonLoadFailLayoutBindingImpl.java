/*
 * Binds a CommonStateViewModel and a visibility value onto the load-failure layout: message text,
 * click action and clickability of the root, and root visibility. Two LiveData values read from
 * the view model, clickability and the empty text, are registered as observed slots 0 and 1, so
 * their changes set dirty bits without any setter call. Bits are 0x1 clickable, 0x2 text, 0x4 view
 * model, 0x8 visibility and 0x10 full invalidate. executeBindings snapshots and clears them and
 * refreshes each view only when its mask matches.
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

import com.huawei.hicloud.databinding.action.PreventRepeatAction;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;

/**
 * 加载失败布局
 *
 */
public class CommonLoadFailLayoutBindingImpl extends CommonLoadFailLayoutBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 2 is the icon with id warning_logo; slot 0 is the root and slot 1 the message view.
    sViewsWithIds.put(R.id.warning_logo, 2);
  }

  private long dirtyFlags = -1;
  @NonNull
  private final LinearLayout rootLayout;

  public CommonLoadFailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CommonLoadFailLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
    );
    this.messageView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 matches every mask in executeBindings, so all views refresh on the next pass.
      dirtyFlags = 16;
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
    boolean variableSet = true;
    if (13 == variableId) {
      setViewModel((CommonStateViewModel) variable);
    } else if (118 == variableId) {
      setVisibility((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CommonStateViewModel viewModel) {
    // A new view model sets 0x4, which falls in the text, action and clickable masks, so all three
    // are re-read and re-registered from it.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setVisibility(int visibility) {
    this.visibility = visibility;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onClickableChange((BooleanLiveData) object, fieldId);
      case 1:
        // The cast is unchecked; slot 1 only holds what updateLiveDataRegistration(1, ...)
        // registered.
        return onTextChange((AnyThreadMutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onClickableChange(BooleanLiveData viewClickable, int fieldId) {
    // Only fieldId 0 counts as a change; other ids return false and request no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onTextChange(AnyThreadMutableLiveData<String> emptyText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PreventRepeatAction viewModelRetryAction = null;
    CommonStateViewModel viewModel = this.viewModel;
    boolean viewModelViewClickableGet = false;
    AnyThreadMutableLiveData<String> viewModelEmptyText = null;
    String viewModelEmptyTextGet = null;
    BooleanLiveData viewModelViewClickable = null;
    int visibility = this.visibility;

    if ((dirtyFlags & 0x17L) != 0) {
      // Example: the clickable LiveData changes, leaving 0x1; 0x1 & 0x15 is nonzero so
      // clickability is re-read, while 0x1 & 0x14 and 0x1 & 0x16 are zero, so action and text
      // stay.
      if ((dirtyFlags & 0x15L) != 0) {
        if (viewModel != null) {
          viewModelViewClickable = viewModel.getViewClickable();
        }
        // Called even with a null view model, so the old LiveData stops being observed; safeUnbox
        // then turns a missing or null value into false.
        updateLiveDataRegistration(0, viewModelViewClickable);
        viewModelViewClickableGet = ViewDataBinding
            .safeUnbox(viewModelViewClickable != null ? viewModelViewClickable.getValue() : null);
      }
      if ((dirtyFlags & 0x14L) != 0) {
        if (viewModel != null) {
          viewModelRetryAction = viewModel.getRetryAction();
        }
      }
      if ((dirtyFlags & 0x16L) != 0) {
        if (viewModel != null) {
          viewModelEmptyText = viewModel.getEmptyText();
        }
        // Same re-registration for the text; with no LiveData or a null value the message is set
        // to null.
        updateLiveDataRegistration(1, viewModelEmptyText);
        if (viewModelEmptyText != null) {
          viewModelEmptyTextGet = viewModelEmptyText.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x16L) != 0) {
      TextViewBindingAdapter.setText(this.messageView, viewModelEmptyTextGet);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // Uses ViewBindingAdapter.setClickAction with the view model's PreventRepeatAction, or null
      // when there is no view model.
      ViewBindingAdapter.setClickAction(this.rootLayout, viewModelRetryAction);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      this.rootLayout.setClickable(viewModelViewClickableGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.rootLayout.setVisibility(visibility);
    }
  }
}
