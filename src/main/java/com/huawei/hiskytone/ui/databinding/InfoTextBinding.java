/*
 * Binds an observable InfoTextModel to four TextViews, one per content property. setModel
 * registers the model in observable slot 0. Later property notifications arrive through
 * onFieldChange and onItemChanged, which set one dirty bit per property. executeBindings then
 * reads and writes only the texts whose own bit, the whole-model bit 0x1 or the full-refresh bit
 * 0x20 is set. A null model clears all four texts.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.InfoTextModel;

public class InfoTextBinding extends WifiWarningFaqBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView firstText;

  @NonNull
  private final TextView fourthText;

  /**
   * Bits: 0x1 is the whole model, 0x2 to 0x10 are first to fourth content, and 0x20 is a full
   * refresh. The -1 start value is replaced by the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final TextView secondText;

  @NonNull
  private final TextView thirdText;

  public InfoTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private InfoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 holds the model's change registration.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[0]
        );
    this.firstText = (TextView) bindings[1];
    this.firstText.setTag(null);
    this.secondText = (TextView) bindings[2];
    this.secondText.setTag(null);
    this.thirdText = (TextView) bindings[3];
    this.thirdText.setTag(null);
    this.fourthText = (TextView) bindings[4];
    this.fourthText.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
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
    boolean variableSet = true;
    // Only the model variable is accepted; other ids return false. A value of another type throws
    // ClassCastException.
    if (BR.model == variableId) {
      setModel((InfoTextModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable InfoTextModel Model) {
    // Registering before storing moves the change listener from any previous model to this one, so
    // only the current model's notifications mark views dirty.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only slot 0 exists. Any other id returns false, so no rebind follows.
        return onItemChanged((InfoTextModel) object, fieldId);
    }
    return false;
  }
  private boolean onItemChanged(InfoTextModel Item, int fieldId) {
    // BR._all signals that every property changed, so it sets the whole-model bit that each text
    // mask includes.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.firstContent) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.secondContent) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.thirdContent) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.fourthContent) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // Unrelated property ids leave the flags untouched and report no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelString = null;
    java.lang.String modelFourthContentString = null;
    java.lang.String modelThirdContentString = null;
    InfoTextModel model = this.model;
    java.lang.String modelSecondContentString = null;

    // 0x3f covers every bit, so this guard only skips the reads when nothing is dirty.
    if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.fourthContent
                        modelFourthContentString = model.getFourthContent();
                    }
        }

        // 0x23 is 0x20 | 0x2 | 0x1. Example: a firstContent notification sets 0x2, so only this
        // getter runs and only firstText is updated, since secondText's mask gives 0x25 & 0x2 = 0.
        if ((dirtyFlags & 0x23L) != 0) {
                    if (model != null) {
                        // read model.firstContent
                        modelString = model.getFirstContent();
                    }
        }

        if ((dirtyFlags & 0x29L) != 0) {
                    if (model != null) {
                        // read model.thirdContent
                        modelThirdContentString = model.getThirdContent();
                    }
        }

        if ((dirtyFlags & 0x25L) != 0) {
                    if (model != null) {
                        // read model.secondContent
                        modelSecondContentString = model.getSecondContent();
                    }
        }
    }
    // With a null model the string stays null, so the TextView is cleared rather than left
    // unchanged.
    if ((dirtyFlags & 0x23L) != 0) {
        TextViewBindingAdapter.setText(this.firstText, modelString);
    }
    if ((dirtyFlags & 0x25L) != 0) {
        TextViewBindingAdapter.setText(this.secondText, modelSecondContentString);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        TextViewBindingAdapter.setText(this.thirdText, modelThirdContentString);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.fourthText, modelFourthContentString);
    }
  }
}
