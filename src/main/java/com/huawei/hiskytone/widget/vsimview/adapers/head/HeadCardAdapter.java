/*
 * Base head-card adapter for VSimUsingInfo: it passes its statuses to StatusViewAdapter, creates
 * no view and binds nothing, so each subclass overrides createView and bindView.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.head;

import android.content.Context;
import android.view.View;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.widget.vsimview.adapers.StatusViewAdapter;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewUsingHelper;

/**
 * 头卡适配器
 */
public class HeadCardAdapter extends StatusViewAdapter<VSimUsingInfo> {
    private static final String TAG = "FullHeadCardAdapter";

    /**
     * Subclasses send close actions through this helper.
     */
    protected final VSimViewUsingHelper util = new VSimViewUsingHelper();

    protected HeadCardAdapter(ViewStatus... status) {
        super(status);
    }

    @Override
    public View createView(Context parent) {
        return null;
    }

    @Override
    public void bindView(View view, VSimUsingInfo data) {
    }
}
