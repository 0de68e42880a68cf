/*
 * Declares an avatar image view and a text view for a header layout, plus bindable imageUrl and
 * text strings. The subclass supplies the views through the constructor and adds the setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.skytone.framework.widget.RoundCornerImageView;

public abstract class MyDetailsHeadAfterBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerImageView avatarView;

  @NonNull
  public final TextView textView;

  @Bindable
  protected String imageUrl;

  @Bindable
  protected String text;

  protected MyDetailsHeadAfterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImageView avatarView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.textView = textView;
  }
}
