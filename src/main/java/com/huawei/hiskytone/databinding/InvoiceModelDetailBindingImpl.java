/*
 * Binds an invoice detail screen. An InvoiceModelEventHandler becomes the click listener of an
 * inner LinearLayout and is also passed to the included title bar. A BaseViewModel's ring offset
 * becomes the start and end padding of another container. Setters record the value, set a dirty
 * bit (0x2 for the view model, 0x4 for the handler) and request a rebind. executeBindings copies
 * and clears the bits, updates only the affected views and then flushes the title-bar binding; the
 * title text is set only on a full refresh (0x8).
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.invoice.viewmodel.InvoiceModelEventHandler;
import com.huawei.hiskytone.viewmodel.BaseViewModel;

public class InvoiceModelDetailBindingImpl extends InvoiceModelDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six binding slots: 0 to 2 are the nested LinearLayouts, 3 is the ui_title_appbar include
    // placed inside view 1, and 4 and 5 are views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1,
        new String[] {"ui_title_appbar"},
        new int[] {3},
        new int[] {R.layout.ui_title_appbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 4);
    sViewsWithIds.put(R.id.invoice_model_intro_content, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  @NonNull
  private final LinearLayout mboundView2;

  /**
   * The listener object is reused across passes; only the handler it calls is replaced.
   */
  private OnClickListenerImpl mEventHandlerOnInvoiceImgClickedAndroidViewViewOnClickListener;

  public InvoiceModelDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private InvoiceModelDetailBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Two local fields: 0 is the title-bar binding and 1 is the observable view model.
    super(bindingComponent, root, 2
    , (ImageView) bindings[4]
    , (TextView) bindings[5]
    , (UiTitleAppbarBinding) bindings[3]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 marks a full refresh; the title string is applied only in that case.
      mDirtyFlags = 0x8L;
    }
    subHeadLine.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (subHeadLine.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 2 is the event handler and 130 is the view model; any other id returns false.
    if (2 == variableId) {
      setEventHandler((InvoiceModelEventHandler) variable);
    }
    else if (130 == variableId) {
      setViewModel((BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEventHandler(@Nullable InvoiceModelEventHandler EventHandler) {
    this.eventHandler = EventHandler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable BaseViewModel ViewModel) {
    // Registers the view model as local field 1, so its property changes reach onChangeViewModel;
    // registering null drops the old observer.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(130);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    subHeadLine.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSubHeadLine((UiTitleAppbarBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((BaseViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSubHeadLine(UiTitleAppbarBinding SubHeadLine, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModel(BaseViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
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
    InvoiceModelEventHandler eventHandler = this.eventHandler;
    int viewModelRingOffset = 0;
    BaseViewModel viewModel = this.viewModel;
    OnClickListenerImpl eventHandlerOnInvoiceImgClickedAndroidViewViewOnClickListener = null;
    // 0xc means the handler changed or a full refresh is due. Example: after
    // setEventHandler(null), bit 0x4 is set and no listener is built, so both the title bar and
    // mboundView2 receive null, which clears the click listener.
    long eventHandlerFlags = dirtyFlags & 0xcL;
    if (eventHandlerFlags != 0 && eventHandler != null) {
      OnClickListenerImpl listener = mEventHandlerOnInvoiceImgClickedAndroidViewViewOnClickListener;
      if (listener == null) {
        listener = new OnClickListenerImpl();
        mEventHandlerOnInvoiceImgClickedAndroidViewViewOnClickListener = listener;
      }
      eventHandlerOnInvoiceImgClickedAndroidViewViewOnClickListener = listener.setValue(eventHandler);
    }
    long viewModelFlags = dirtyFlags & 0xaL;
    // With a null view model the offset stays 0, so the padding is reset to 0 rather than left at
    // its old value.
    if (viewModelFlags != 0 && viewModel != null) {
      viewModelRingOffset = viewModel.getRingOffset();
    }
    if (eventHandlerFlags != 0) {
      this.subHeadLine.setEventHandler(eventHandler);
      this.mboundView2.setOnClickListener(eventHandlerOnInvoiceImgClickedAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.subHeadLine.setTitle(getRoot().getResources().getString(R.string.invoice_intro_title));
    }
    if (viewModelFlags != 0) {
      ViewBindingAdapter.setPaddingStart(this.mboundView1, ((float) viewModelRingOffset));
      ViewBindingAdapter.setPaddingEnd(this.mboundView1, ((float) viewModelRingOffset));
    }
    // The title-bar binding is flushed last so it applies the handler and title set just above.
    executeBindingsOn(subHeadLine);
  }
  public static class OnClickListenerImpl implements View.OnClickListener{
    private InvoiceModelEventHandler value;
    /**
     * Returns null for a null handler so no listener is attached; otherwise it returns itself, so
     * an attached listener holds a non-null handler when set.
     */
    public OnClickListenerImpl setValue(InvoiceModelEventHandler value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.onInvoiceImgClicked(arg0); 
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
