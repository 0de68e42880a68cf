/*
 * A mini-bar card adapter for the unknown VSim state. createView inflates the minibar_card_unknown
 * layout, and bindView runs the base binding and then starts the waiting animation on the progress
 * indicator found in that view.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.view.View;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardBaseAdapter;
import com.huawei.skytone.widget.emui.EmuiProgressIndicator;

/**
 * VSIM未知状态适配器
 *
 */
public class UnknownMiniBarAdapter extends VSimMiniBarCardBaseAdapter {

    private static final String TAG = "UnKnownMiniBarAdapter";

    /**
     * 构造函数
     *
     * @param keys Viewstatus
     */
    public UnknownMiniBarAdapter(ViewStatus... keys) {
        super(keys);
    }

    @Override
    public void bindView(View root, VSimUsingInfo vSimInfo) {
        super.bindView(root, vSimInfo);
        //开启等待动画
        EmuiProgressIndicator progressIndicator = ViewUtils2.findViewOfType(root, R.id.mini_connect_bar_icon_unknown, EmuiProgressIndicator.class);
        // Guards against a null lookup result. If the indicator is missing, binding simply leaves
        // no animation running.
        if (progressIndicator != null) {
            progressIndicator.setWaitingAnimationEnabled(true);
        }
    }


    @Override
    public View createView(Context context) {
        //加载布局
        return inflateView(context, R.layout.minibar_card_unknown);
    }
}
