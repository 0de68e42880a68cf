/*
 * Base for head-card adapters. It passes the view statuses it handles up to VSimViewAdapter, and
 * its createView and bindData do nothing, so subclasses override them.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.head;

import android.view.View;

import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimViewAdapter;

/**
 * head card adapter
 */
public class FullHeadCardAdapter<T extends VSimData> extends VSimViewAdapter<T> {
    /**
     * The subclasses here declare no constructor, so their implicit super() call lands here with
     * an empty statuses array.
     */
    protected FullHeadCardAdapter(ViewStatus... statuses) {
        super(statuses);
    }

    /**
     * 子类需重写此方法，创建视图
     *
     * @return 创建好的view
     */
    @Override
    public View createView() {
        // Returns null when a subclass does not override this method.
        return null;
    }

    /**
     * 绑定数据并更新视图
     *
     * @param view        该adapter下生成的view，请确保不为null
     * @param vSimDetails 显示的信息
     */
    @Override
    public void bindData(View view, T vSimDetails) {

    }
}
