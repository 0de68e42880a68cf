/*
 * Base adapter for present-card detail views. It holds the card record shared with subclasses and
 * forwards the accepted ViewStatus values to StatusViewAdapter. Its createView returns null and
 * its bindView does nothing, so subclasses override both. The record should be set before binding,
 * since the shown subclasses stop binding when it is null.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.presentdetail;

import android.content.Context;
import android.view.View;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.widget.vsimview.adapers.StatusViewAdapter;
import com.huawei.skytone.support.data.model.PresentCardRecord;

/**
 * 设置普通礼品卡的匹配的View的状态的Adapter
 *
 */
public class PresentCardBaseAdapter extends StatusViewAdapter<VSimUsingInfo> {
    /**
     * View状态对应的礼品卡的信息
     */
    protected PresentCardRecord presentCardRecord;

    /**
     * 设置指定的礼品卡的信息
     *
     * @param presentCardRecord 指定的礼品卡的信息
     */
    public void setPresentCardRecord(PresentCardRecord presentCardRecord) {
        this.presentCardRecord = presentCardRecord;
    }

    /**
     * 构造函数，设置本展示Adapter可以适用的View的状态
     *
     * @param statusValues View的状态
     */
    public PresentCardBaseAdapter(ViewStatus... statusValues) {
        super(statusValues);
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public void bindView(View currentView, VSimUsingInfo vSimUsingInfo) {
    }
}
