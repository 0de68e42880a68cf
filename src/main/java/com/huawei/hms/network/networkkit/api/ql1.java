package com.huawei.hms.network.networkkit.api;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;

/**
 * 订单确认页套餐信息的视图模型 (written from OrderConfirmActivity, which fills these fields, and the
 * order confirm bindings, which take it as their payInfo/productModel/data variable).
 */
public class ql1 extends ViewModelEx {
    private final CharSequenceLiveData kValue = new CharSequenceLiveData();

    private final BooleanLiveData lValue = new BooleanLiveData();

    private final BooleanLiveData mValue = new BooleanLiveData();

    private final CharSequenceLiveData nValue = new CharSequenceLiveData();

    private final CharSequenceLiveData oValue = new CharSequenceLiveData();

    private final MutableLiveData<String> pValue = new MutableLiveData<>();

    private final CharSequenceLiveData qValue = new CharSequenceLiveData();

    private final MutableLiveData<Integer> rValue = new MutableLiveData<>();

    private final BooleanLiveData sValue = new BooleanLiveData();

    private final MutableLiveData<String> tValue = new MutableLiveData<>();

    private final CharSequenceLiveData uValue = new CharSequenceLiveData();

    private final CharSequenceLiveData vValue = new CharSequenceLiveData();

    private final CharSequenceLiveData wValue = new CharSequenceLiveData();

    private final CharSequenceLiveData xValue = new CharSequenceLiveData();

    private final CharSequenceLiveData yValue = new CharSequenceLiveData();

    private final BooleanLiveData zValue = new BooleanLiveData();

    private final BooleanLiveData AValue = new BooleanLiveData();

    private final BooleanLiveData BValue = new BooleanLiveData();

    private final BooleanLiveData CValue = new BooleanLiveData();

    private final BooleanLiveData DValue = new BooleanLiveData();

    private final BooleanLiveData EValue = new BooleanLiveData();

    private final BooleanLiveData FValue = new BooleanLiveData();

    private final BooleanLiveData GValue = new BooleanLiveData();

    private final CharSequenceLiveData HValue = new CharSequenceLiveData();

    private final CharSequenceLiveData IValue = new CharSequenceLiveData();

    /**
     * @return 定制套餐切换按钮文字（时长/流量）
     */
    public CharSequenceLiveData k() {
        return kValue;
    }

    /**
     * @return 套餐名称栏是否可点击（加速套餐查询完成后恢复）
     */
    public BooleanLiveData l() {
        return lValue;
    }

    /**
     * @return 优惠描述是否显示
     */
    public BooleanLiveData m() {
        return mValue;
    }

    /**
     * @return 限购文字
     */
    public CharSequenceLiveData n() {
        return nValue;
    }

    /**
     * @return 套餐简介
     */
    public CharSequenceLiveData o() {
        return oValue;
    }

    /**
     * @return 优惠图片地址
     */
    public MutableLiveData<String> p() {
        return pValue;
    }

    /**
     * @return 优惠标签文字
     */
    public CharSequenceLiveData q() {
        return qValue;
    }

    /**
     * @return 优惠图片宽度（屏幕宽度的三分之一）
     */
    public MutableLiveData<Integer> r() {
        return rValue;
    }

    /**
     * @return 提交按钮是否可用
     */
    public BooleanLiveData s() {
        return sValue;
    }

    /**
     * @return 无障碍模式下弹窗显示的套餐详情
     */
    public MutableLiveData<String> t() {
        return tValue;
    }

    /**
     * @return 套餐名称
     */
    public CharSequenceLiveData u() {
        return uValue;
    }

    /**
     * @return 原价
     */
    public CharSequenceLiveData v() {
        return vValue;
    }

    /**
     * @return 价格（无障碍朗读文字）
     */
    public CharSequenceLiveData w() {
        return wValue;
    }

    /**
     * @return 币种
     */
    public CharSequenceLiveData x() {
        return xValue;
    }

    /**
     * @return 价格文字
     */
    public CharSequenceLiveData y() {
        return yValue;
    }

    /**
     * @return 定制套餐单位栏是否显示
     */
    public BooleanLiveData z() {
        return zValue;
    }

    /**
     * @return 限购文字是否显示
     */
    public BooleanLiveData A() {
        return AValue;
    }

    /**
     * @return 优惠信息栏是否显示
     */
    public BooleanLiveData B() {
        return BValue;
    }

    /**
     * @return 优惠图片是否显示
     */
    public BooleanLiveData C() {
        return CValue;
    }

    /**
     * @return 优惠标签是否显示
     */
    public BooleanLiveData D() {
        return DValue;
    }

    /**
     * @return 大屏下是否显示套餐头部
     */
    public BooleanLiveData E() {
        return EValue;
    }

    /**
     * @return 覆盖范围限制提示是否显示
     */
    public BooleanLiveData F() {
        return FValue;
    }

    /**
     * @return 原价是否显示（折后价低于原价时）
     */
    public BooleanLiveData G() {
        return GValue;
    }

    /**
     * @return 流量阈值文字
     */
    public CharSequenceLiveData H() {
        return HValue;
    }

    /**
     * @return 优惠描述文字
     */
    public CharSequenceLiveData I() {
        return IValue;
    }
}
