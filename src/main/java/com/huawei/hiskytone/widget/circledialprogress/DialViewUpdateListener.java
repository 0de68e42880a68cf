package com.huawei.hiskytone.widget.circledialprogress;

import java.util.List;

/**
 * 表盘数据刷新监听：动画控制器每帧把全部块数据交给表盘绘制。
 */
public interface DialViewUpdateListener {
    /**
     * 表盘块数据改变
     *
     * @param dialDataList 每块的数据，按块序号排列
     */
    void onDialDataChanged(List<DialData> dialDataList);
}
