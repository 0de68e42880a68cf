/*
 * Plain holder of observable fields for the order confirm screen; it computes nothing itself.
 * Every field is a final LiveData created together with the model, and each getter hands out that
 * same instance, so a binding or observer attached once sees every later value set on it. Text
 * uses CharSequenceLiveData, flags use BooleanLiveData, and the picture address, picture width and
 * dialog text use plain MutableLiveData. The model ties no flag to its text, so whoever writes the
 * values decides which flag goes with which field.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;

/**
 * 订单确认页套餐信息的视图模型 (written from OrderConfirmActivity, which fills these fields, and the
 * order confirm bindings, which take it as their payInfo/productModel/data variable).
 */
public class OrderConfirmProductViewModel extends ViewModelEx {
    /**
     * Fields are final on purpose: replacing an instance would cut off observers already bound to
     * the old one, so change values, never the fields.
     */
    private final CharSequenceLiveData customSwitchText = new CharSequenceLiveData();

    private final BooleanLiveData nameClickable = new BooleanLiveData();

    private final BooleanLiveData discountDescVisible = new BooleanLiveData();

    private final CharSequenceLiveData limitText = new CharSequenceLiveData();

    private final CharSequenceLiveData description = new CharSequenceLiveData();

    /**
     * A MutableLiveData created with no argument holds null, so readers of the picture address
     * must allow null until a value is set.
     */
    private final MutableLiveData<String> discountPicUrl = new MutableLiveData<>();

    private final CharSequenceLiveData discountLabel = new CharSequenceLiveData();

    /**
     * The width is a boxed Integer; unboxing it before any value is set would throw a
     * NullPointerException.
     */
    private final MutableLiveData<Integer> discountPicWidth = new MutableLiveData<>();

    private final BooleanLiveData submitEnabled = new BooleanLiveData();

    /**
     * Unlike the other texts this is a String, not a CharSequence, so styled text cannot be stored
     * here.
     */
    private final MutableLiveData<String> detailDialogText = new MutableLiveData<>();

    private final CharSequenceLiveData productName = new CharSequenceLiveData();

    /**
     * The original price text and originalPriceVisible are separate fields; setting one leaves the
     * other unchanged.
     */
    private final CharSequenceLiveData originalPrice = new CharSequenceLiveData();

    /**
     * Kept apart from priceText so that the text shown and the text read aloud can differ.
     */
    private final CharSequenceLiveData priceContentDesc = new CharSequenceLiveData();

    private final CharSequenceLiveData currency = new CharSequenceLiveData();

    private final CharSequenceLiveData priceText = new CharSequenceLiveData();

    private final BooleanLiveData customUnitVisible = new BooleanLiveData();

    /**
     * Each visibility flag is paired with its text only by name: limitVisible with limitText,
     * discountLabelVisible with discountLabel, discountPicVisible with discountPicUrl and
     * discountDescVisible with discountDesc.
     */
    private final BooleanLiveData limitVisible = new BooleanLiveData();

    private final BooleanLiveData discountInfoVisible = new BooleanLiveData();

    private final BooleanLiveData discountPicVisible = new BooleanLiveData();

    private final BooleanLiveData discountLabelVisible = new BooleanLiveData();

    /**
     * Nothing in this class sets this flag from the screen size; the writer must do that.
     */
    private final BooleanLiveData headerVisible = new BooleanLiveData();

    private final BooleanLiveData coverageLimitVisible = new BooleanLiveData();

    private final BooleanLiveData originalPriceVisible = new BooleanLiveData();

    private final CharSequenceLiveData thresholdText = new CharSequenceLiveData();

    private final CharSequenceLiveData discountDesc = new CharSequenceLiveData();

    /**
     * @return 定制套餐切换按钮文字（时长/流量）
     */
    public CharSequenceLiveData getCustomSwitchText() {
        return customSwitchText;
    }

    /**
     * @return 套餐名称栏是否可点击（加速套餐查询完成后恢复）
     */
    public BooleanLiveData getNameClickable() {
        return nameClickable;
    }

    /**
     * @return 优惠描述是否显示
     */
    public BooleanLiveData getDiscountDescVisible() {
        return discountDescVisible;
    }

    /**
     * @return 限购文字
     */
    public CharSequenceLiveData getLimitText() {
        return limitText;
    }

    /**
     * @return 套餐简介
     */
    public CharSequenceLiveData getDescription() {
        return description;
    }

    /**
     * @return 优惠图片地址
     */
    public MutableLiveData<String> getDiscountPicUrl() {
        return discountPicUrl;
    }

    /**
     * @return 优惠标签文字
     */
    public CharSequenceLiveData getDiscountLabel() {
        return discountLabel;
    }

    /**
     * @return 优惠图片宽度（屏幕宽度的三分之一）
     */
    public MutableLiveData<Integer> getDiscountPicWidth() {
        return discountPicWidth;
    }

    /**
     * @return 提交按钮是否可用
     */
    public BooleanLiveData getSubmitEnabled() {
        return submitEnabled;
    }

    /**
     * @return 无障碍模式下弹窗显示的套餐详情
     */
    public MutableLiveData<String> getDetailDialogText() {
        return detailDialogText;
    }

    /**
     * @return 套餐名称
     */
    public CharSequenceLiveData getProductName() {
        return productName;
    }

    /**
     * @return 原价
     */
    public CharSequenceLiveData getOriginalPrice() {
        return originalPrice;
    }

    /**
     * @return 价格（无障碍朗读文字）
     */
    public CharSequenceLiveData getPriceContentDesc() {
        return priceContentDesc;
    }

    /**
     * @return 币种
     */
    public CharSequenceLiveData getCurrency() {
        return currency;
    }

    /**
     * @return 价格文字
     */
    public CharSequenceLiveData getPriceText() {
        return priceText;
    }

    /**
     * @return 定制套餐单位栏是否显示
     */
    public BooleanLiveData getCustomUnitVisible() {
        return customUnitVisible;
    }

    /**
     * @return 限购文字是否显示
     */
    public BooleanLiveData getLimitVisible() {
        return limitVisible;
    }

    /**
     * @return 优惠信息栏是否显示
     */
    public BooleanLiveData getDiscountInfoVisible() {
        return discountInfoVisible;
    }

    /**
     * @return 优惠图片是否显示
     */
    public BooleanLiveData getDiscountPicVisible() {
        return discountPicVisible;
    }

    /**
     * @return 优惠标签是否显示
     */
    public BooleanLiveData getDiscountLabelVisible() {
        return discountLabelVisible;
    }

    /**
     * @return 大屏下是否显示套餐头部
     */
    public BooleanLiveData getHeaderVisible() {
        return headerVisible;
    }

    /**
     * @return 覆盖范围限制提示是否显示
     */
    public BooleanLiveData getCoverageLimitVisible() {
        return coverageLimitVisible;
    }

    /**
     * @return 原价是否显示（折后价低于原价时）
     */
    public BooleanLiveData getOriginalPriceVisible() {
        return originalPriceVisible;
    }

    /**
     * @return 流量阈值文字
     */
    public CharSequenceLiveData getThresholdText() {
        return thresholdText;
    }

    /**
     * @return 优惠描述文字
     */
    public CharSequenceLiveData getDiscountDesc() {
        return discountDesc;
    }
}
