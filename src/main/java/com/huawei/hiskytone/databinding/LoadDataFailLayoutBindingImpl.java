/*
 * Binds an ErrorViewModel's title, message, hint and two visibility flags to two TextViews and an
 * EmuiButton, an ErrorEventHandler to the button's click, and the int errorCode to the root
 * LinearLayout's visibility. Each view model property has its own dirty bit, so a single property
 * change re-reads and updates only the view it feeds. Bit 0x1 (view model replaced) and bit 0x100
 * (full refresh) re-apply all of them. Setters and change callbacks only set bits and request a
 * rebind; executeBindings copies and clears the bits, reads values under the masks and then writes
 * to the views.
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
import com.huawei.skytone.widget.emui.EmuiButton;

public class LoadDataFailLayoutBindingImpl extends LoadDataFailLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no includes; only warning_logo is looked up by id, in slot 4, and the other slots
    // come from the layout's tags.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.warning_logo, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private OnClickListenerImpl mEventHandlerOnSettingsClickAndroidViewViewOnClickListener;

  public LoadDataFailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LoadDataFailLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One local field: the view model, observed as field 0.
    super(bindingComponent, root, 1
    , (EmuiButton) bindings[3]
    , (TextView) bindings[2]
    , (TextView) bindings[1]
    , (ImageView) bindings[4]
    );
    this.loadDetailFail.setTag(null);
    this.messageText.setTag(null);
    this.overSeaTitle.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 is the full-refresh bit and is part of every mask in executeBindings.
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (13 == variableId) {
      setViewModel((ErrorViewModel) variable);
    }
    else if (2 == variableId) {
      setEventHandler((ErrorEventHandler) variable);
    }
    else if (118 == variableId) {
      // The Object is cast to int, so it must be an Integer; a null value fails on unboxing.
      setErrorCode((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ErrorViewModel ViewModel) {
    // Registers the view model as local field 0, so its property notifications arrive in
    // onChangeViewModel.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setEventHandler(@Nullable ErrorEventHandler EventHandler) {
    this.eventHandler = EventHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setErrorCode(int ErrorCode) {
    this.errorCode = ErrorCode;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ErrorViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ErrorViewModel ViewModel, int fieldId) {
    // Field id 0 marks the whole view model dirty (0x1). Each other listed id sets its own bit:
    // 175→0x8 for the message, 126→0x10 for message visibility, 179→0x20 for the title, 184→0x40
    // for isVisible and 77→0x80 for the hint. Any id not listed returns false and triggers no
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    if (fieldId == 175) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    if (fieldId == 126) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    if (fieldId == 179) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    if (fieldId == 184) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
        return true;
      }
    }
    if (fieldId == 77) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ErrorViewModel viewModel = this.viewModel;
    ErrorEventHandler eventHandler = this.eventHandler;
    int mErrorCode = this.errorCode;
    OnClickListenerImpl eventHandlerOnSettingsClickAndroidViewViewOnClickListener = null;
    int viewModelMessageVisibility = 0;
    String viewModelHint;
    String viewModelMessage;
    int viewModelTitleVisibility;
    String viewModelTitle;

    // 0x1f9 covers every view model property bit plus 0x1 and 0x100; a change to only the handler
    // or errorCode skips all the getters.
    if ((dirtyFlags & 0x1f9L) != 0) {
        // Example: a notification with field id 77 sets 0x80, which matches mask 0x181, so only
        // getHint is called and only the button text is rewritten below.
        viewModelHint = (dirtyFlags & 0x181L) != 0 && viewModel != null ? viewModel.getHint() : null;
        long titleVisibilityFlags = dirtyFlags & 0x141L;
        if (titleVisibilityFlags != 0) {
            boolean viewModelIsVisible;
            if (viewModel != null) {
                viewModelIsVisible = viewModel.isVisible();
            }
            else {
                viewModelIsVisible = false;
            }
            if(titleVisibilityFlags != 0) {
                dirtyFlags |= viewModelIsVisible ? 0x400L : 0x200L;
            }
            if(viewModelIsVisible) {
                    viewModelTitleVisibility = View.VISIBLE;
            }
            else {
                    viewModelTitleVisibility = View.GONE;
            }
        }
        else {
            viewModelTitleVisibility = 0;
        }
        long messageVisibilityFlags = dirtyFlags & 0x111L;
        if (messageVisibilityFlags != 0) {
            boolean viewModelIsMessageVisible;
            if (viewModel != null) {
                viewModelIsMessageVisible = viewModel.isMessageVisible();
            }
            else {
                viewModelIsMessageVisible = false;
            }
            if(messageVisibilityFlags != 0) {
                dirtyFlags |= viewModelIsMessageVisible ? 0x1000L : 0x800L;
            }
            // Message visibility starts at 0 (View.VISIBLE) and is only ever set to GONE, so a
            // null view model hides the text.
            if(!viewModelIsMessageVisible) {
                    viewModelMessageVisibility = View.GONE;
            }
        }
        // By the code, getTitle feeds messageText and getMessage feeds overSeaTitle.
        viewModelTitle = (dirtyFlags & 0x121L) != 0 && viewModel != null ? viewModel.getTitle() : null;
        viewModelMessage = (dirtyFlags & 0x109L) != 0 && viewModel != null ? viewModel.getMessage() : null;
    }
    else {
        viewModelTitle = null;
        viewModelHint = null;
        viewModelMessage = null;
        viewModelTitleVisibility = 0;
        viewModelMessageVisibility = 0;
    }
    // 0x102 means the handler changed or a full refresh is due; with a null handler the local
    // listener stays null, which clears the button's click listener.
    long eventHandlerFlags = dirtyFlags & 0x102L;
    if (eventHandlerFlags != 0 && eventHandler != null) {
        OnClickListenerImpl listener = mEventHandlerOnSettingsClickAndroidViewViewOnClickListener;
        if (listener == null) {
            listener = new OnClickListenerImpl();
            mEventHandlerOnSettingsClickAndroidViewViewOnClickListener = listener;
        }
        eventHandlerOnSettingsClickAndroidViewViewOnClickListener = listener.setValue(eventHandler);
    }
    long errorCodeFlags = dirtyFlags & 0x104L;
    if (eventHandlerFlags != 0) {
            this.loadDetailFail.setOnClickListener(eventHandlerOnSettingsClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.loadDetailFail, viewModelHint);
    }
    if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelTitle);
    }
    if ((dirtyFlags & 0x141L) != 0) {
            this.messageText.setVisibility(viewModelTitleVisibility);
    }
    if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.overSeaTitle, viewModelMessage);
    }
    if ((dirtyFlags & 0x111L) != 0) {
            this.overSeaTitle.setVisibility(viewModelMessageVisibility);
    }
    // errorCode is passed unchanged as the root container's visibility whenever errorCode changes
    // or a full refresh runs.
    if (errorCodeFlags != 0) {
            this.mboundView0.setVisibility(mErrorCode);
    }
  }
  public static class OnClickListenerImpl implements View.OnClickListener{
    private ErrorEventHandler value;
    /**
     * A null handler returns null, so no listener is attached to the button.
     */
    public OnClickListenerImpl setValue(ErrorEventHandler value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.onSettingsClick(arg0); 
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
