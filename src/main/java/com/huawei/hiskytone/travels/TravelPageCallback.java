package com.huawei.hiskytone.travels;

import android.view.View;

import com.huawei.hiskytone.ui.UIMainActivityBottomSheetHelper;

/**
 * 卡片点击时间回调接口，用于处理卡片上元素触发的事件
 *
 */
interface TravelPageCallback {
    /**
     * 从Travel切换到其它的Fragment
     */
    void onAttach(TravelFragment fragment);

    /**
     * 卡片View绑定事件
     *
     * @param fragment           出游Fragment
     * @param bottomSheetHelper  首页底部ItemBar帮助类，用于更新可用服务卡片高度
     * @param rvChildRecyclerView 流量卡控件
     * @param viewModel          卡服务数据模型
     */
    void onViewBound(TravelFragment fragment,
                     UIMainActivityBottomSheetHelper bottomSheetHelper,
                     View rvChildRecyclerView, TravelBaseViewModel viewModel);

    /**
     * 刷新布局高度
     */
    void onRefresh();

    /**
     * scroll页面
     */
    void scrollToTop();
}
