/*
 * Declares the typed view references and bindable variables for a details row with coupon, order,
 * ticket, message and favorite entries, and leaves the variable setters to a concrete subclass.
 * The subclass looks up the views and passes them into the constructor by position. It then drives
 * those views from the view model and event handler declared here. Every view field is final and
 * assigned once in the constructor, so the references stay fixed for the binding's life, while the
 * two bindable variables can be replaced at any time through the abstract setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.MyFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.MyViewModel;

/**
 * Abstract so that the variable setters, the dirty tracking and executeBindings live in
 * MyDetailsItemFourBindingImpl.
 */
public abstract class MyDetailsItemFourBinding extends ViewDataBinding {

    /**
     * item控制器.
     */
    @Bindable
    protected com.huawei.hiskytone.ui.MyFragmentEventHandler eventHandler;

    /**
     * 我的显示控制
     */
    @Bindable protected MyViewModel viewModel;

    /**
     * 优惠券
     */
    @NonNull
    public final TextView couponText;

    /**
     * 订单
     */
    @NonNull
    public final LinearLayout ordersLayout;

    /**
     * 收藏
     */
    @NonNull
    public final ImageView favoriteImage;

    /**
     * 收藏描述
     */
    @NonNull
    public final TextView favoriteText;

    /**
     * 工单
     */
    @NonNull
    public final LinearLayout ticketsLayout;

    /**
     * 优惠券
     */
    @NonNull
    public final LinearLayout couponLayout;

    /**
     * 消息
     */
    @NonNull
    public final LinearLayout messageLayout;

    /**
     * 消息描述
     */
    @NonNull
    public final TextView messageText;

    /**
     * 工单描述
     */
    @NonNull
    public final TextView ticketsText;

    /**
     * 消息提示
     */
    @NonNull
    public final ImageView messageTipsImage;

    /**
     * 订单描述
     */
    @NonNull
    public final TextView orderText;

    /**
     * 订单提示展示
     */
    @NonNull
    public final TextView ordersText;

    /**
     * 订单提示
     */
    @NonNull
    public final ImageView ordersTipsImage;

    /**
     * 工单提示展示
     */
    @NonNull
    public final TextView ticketsCountText;

    /**
     * 工单提示
     */
    @NonNull
    public final ImageView ticketsTipsImage;

    /**
     * Receives the views in a fixed positional order from the subclass; because several parameters
     * share a type, swapping two of them still compiles but points a field at the wrong view.
     */
    protected MyDetailsItemFourBinding(Object _bindingComponent, View _root, int _localFieldCount,

                                       TextView couponText, LinearLayout ordersLayout, ImageView favoriteImage,
                                       TextView favoriteText, LinearLayout ticketsLayout, LinearLayout couponLayout,
                                       LinearLayout messageLayout, TextView messageText, TextView ticketsText,
                                       ImageView messageTipsImage, TextView orderText, TextView ordersText,
                                       ImageView ordersTipsImage, TextView ticketsCountText,
                                       ImageView ticketsTipsImage) {

        // The base class keeps the binding component, the root view and the count of observable
        // local fields the subclass may register; MyDetailsItemFourBindingImpl passes 1, for the
        // view model.
        super(_bindingComponent, _root, _localFieldCount);

        this.couponText = couponText;
        this.ordersLayout = ordersLayout;
        this.favoriteImage = favoriteImage;
        this.favoriteText = favoriteText;
        this.ticketsLayout = ticketsLayout;
        this.couponLayout = couponLayout;
        this.messageLayout = messageLayout;
        this.messageText = messageText;
        this.ticketsText = ticketsText;
        this.messageTipsImage = messageTipsImage;
        this.orderText = orderText;
        this.ordersText = ordersText;
        this.ordersTipsImage = ordersTipsImage;
        this.ticketsCountText = ticketsCountText;
        this.ticketsTipsImage = ticketsTipsImage;
    }

    /**
     * 设置viewModel.
     *
     * @param viewModel 我的列表VM
     */
    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.MyViewModel viewModel);

    /**
     * 设置事件代理.
     *
     * @param handler 控制器
     */
    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.MyFragmentEventHandler handler);

}
