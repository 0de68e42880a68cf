/*
 * Declares an avatar image view and username and VIP-type text views for a header, with one
 * bindable imageUrl. Only the avatar is driven by binding; the two text views are public fields
 * that no binding expression updates.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.skytone.framework.widget.RoundCornerImageView;

public abstract class MyDetailsHeadBeforeBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerImageView avatarImage;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView vipTypeText;

  @Bindable
  protected String imageUrl;

  protected MyDetailsHeadBeforeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImageView avatarImage, TextView usernameText, TextView vipTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.usernameText = usernameText;
    this.vipTypeText = vipTypeText;
  }
}
