/*
 * Declares the abstract binding for the coupon error-state layout. It exposes a network button,
 * message text, image and column layout as public fields and holds a CommonStateViewModel and an
 * int state as bindable variables. Subclasses assign both variables through the abstract setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

/**
 * 门票信息失败布局控制
 */

public abstract class CardCouponErrLayoutBinding extends ViewDataBinding {
      @Bindable
      protected CommonStateViewModel mViewModel;
      @Bindable protected int mState;
      @NonNull
      public final TextView messageView;
      @NonNull
      public final ImageView imageView;
      @NonNull
      public final ColumnLinearLayout columnLayout;
      @NonNull
      public final SetNetworkBtn networkButton;

      /**
       * The network button comes first, then the message, image and column layout, and each is
       * stored before any bind runs, so callers must keep this order.
       */
      protected CardCouponErrLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SetNetworkBtn networkButton, TextView messageView, ImageView imageView, ColumnLinearLayout columnLayout) {
            super(_bindingComponent, _root, _localFieldCount);
            this.networkButton = networkButton;
            this.messageView = messageView;
            this.imageView = imageView;
            this.columnLayout = columnLayout;
      }
      public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.CommonStateViewModel viewModel);
      public abstract void setState(int visibility);
}
