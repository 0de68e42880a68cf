/*
 * Callbacks for clicks on the My screen's entries; each receives the clicked view, and the
 * implementer decides where it leads.
 */
package com.huawei.hiskytone.ui;

import android.view.View;

/**
 * 我的界面的点击事件响应：个人信息、订单、优惠券、收藏、消息、设置与帮助入口。
 */
public interface MyFragmentEventHandler {
    void onClickUserInfo(View view);

    void onClickInfoLayout(View view);

    void onOrderClicked(View view);

    void onFavoriteClicked(View view);

    void onCouponClicked(View view);

    void onMessageClicked(View view);

    void onSimCardManagerClicked(View view);

    void onSettingClicked(View view);

    void onHelpClicked(View view);

    void onSettingGlobalClicked(View view);
}
