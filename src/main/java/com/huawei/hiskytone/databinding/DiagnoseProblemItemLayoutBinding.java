/*
 * Base type for the binding of one problem row: it exposes the row's views as final fields and
 * holds the bound faqItem, whose title the subclass writes into problemText. The constructor only
 * stores the views it is given; finding them in the inflated layout happens before it is called.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.android.vsim.interfaces.message.FaqItem;

public abstract class DiagnoseProblemItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout diagnoseItemView;

  @NonNull
  public final ImageView problemArrow;

  @NonNull
  public final TextView problemText;

  @NonNull
  public final View viewDivider;

  /**
   * Protected so the subclass can read it during its binding pass; changes arrive through the
   * subclass setter, which marks the binding dirty and asks for a rebind.
   */
  @Bindable
  protected FaqItem faqItem;

  protected DiagnoseProblemItemLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout content, RelativeLayout diagnoseItemView,
      ImageView problemArrow, TextView problemText, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.diagnoseItemView = diagnoseItemView;
    this.problemArrow = problemArrow;
    this.problemText = problemText;
    this.viewDivider = viewDivider;
  }
}
