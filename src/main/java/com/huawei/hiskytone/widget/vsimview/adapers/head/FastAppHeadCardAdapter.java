/*
 * Shows a tip that the fast engine version is too low, with a button that starts an update.
 * createView inflates the layout, keeps the tip and button TextViews, and wires the button to
 * launch the fast engine. bindData only fills in fixed resource strings. createView must run
 * before bindData, because the kept views are null until it has run.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.head;

import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.utils.FastEngineUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 更新包较低的提示
 */
public class FastAppHeadCardAdapter extends FullHeadCardAdapter<VSimData> {
    /**
     * Both are set in createView and reused by every bindData call on this adapter.
     */
    private TextView tipsView;
    private TextView buttonView;

    @Override
    public View createView() {
        View view = ViewUtils.inflateViewById(R.layout.full_vsim_fast_tips);
        tipsView = ViewUtils.findViewOfType(view, R.id.fast_tips, TextView.class);
        buttonView = ViewUtils.findViewOfType(view, R.id.fast_button, TextView.class);
        // Enabled explicitly so that clicks reach the listener below.
        buttonView.setEnabled(true);
        ViewUtils.setClickListener(buttonView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top activity is looked up when the button is clicked, not when the view is
                // created.
                FastEngineUtils.launchFastEngine(BaseActivity.getTopActivity());
            }
        });
        return view;
    }

    /**
     * 绑定数据并更新视图
     *
     * @param view        该adapter下生成的view，请确保不为null
     * @param vSimDetails 显示的信息
     */
    @Override
    public void bindData(View view, VSimData vSimDetails) {
        // The text is the same for any vSimDetails, because both strings come from resources on
        // every bind.
        ViewUtils.setTextValue(tipsView, ResUtils.getString5(R.string.all_fast_engine_ver_low));
        ViewUtils.setTextValue(buttonView, ResUtils.getString5(R.string.fast_engine_update));
    }
}
