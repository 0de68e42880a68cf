/*
 * Exposes the SquaresPicCard of a tab list item layout as a final field set once at construction;
 * no bindable variables are declared.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.aps.ui.view.SquaresPicCard;

/**
 * Tab列表的Item模板
 */
public abstract class ComponentTabListItemBinding extends ViewDataBinding {
  @NonNull
  public final SquaresPicCard card;

  protected ComponentTabListItemBinding(Object bindingComponent, View root, int localFieldCount,
      SquaresPicCard card) {
    super(bindingComponent, root, localFieldCount);
    this.card = card;
  }
}
