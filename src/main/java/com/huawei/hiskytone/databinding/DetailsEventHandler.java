/*
 * Translates clicks from a details screen into calls on a DetailsPresenter that the constructor
 * builds from the view model, activity, record data, present-card record, source string, refund
 * order ID and type. Each handler makes exactly one presenter call and ignores its view, except
 * onSecondaryClick, which passes the view on. A handler's effect is therefore the presenter call
 * it makes rather than what its name suggests. Back navigation first asks UiUtils whether the
 * source string claims custom handling before falling back to the base behaviour.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.viewmodel.DetailsViewModel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import lombok.NonNull;

public class DetailsEventHandler extends BaseEventHandler {
    private BaseActivity activity;
    private String cardName;
    private DetailsPresenter presenter;

    /**
     * 构造函数
     */
    public DetailsEventHandler(BaseActivity context, @NonNull DetailsViewModel model,
                               RecordCouponDetailData detailData, PresentCardRecord presentCardRecord,
                               String from, String refundOrderId, int type) {
        super(context);
        // The explicit check runs after super(context), so a null model fails with
        // NullPointerException before any presenter is created.
        if (model == null) {
            throw new NullPointerException("model is marked @NonNull but is null");
        }
        this.activity = context;
        // The source string is kept as cardName because onNavigationBack hands it to
        // UiUtils.interceptBackClick.
        this.cardName = from;
        presenter = new DetailsPresenter(model, context, detailData, presentCardRecord, from, refundOrderId, type);
    }

    /**
     * 更新数据
     *
     * @param detailData
     */
    public void updateData(RecordCouponDetailData detailData) {
        // Pushes newer record data into the presenter built in the constructor instead of creating
        // a new handler.
        presenter.updateData(detailData);
    }

    /**
     * 主按钮的点击事件。
     *
     * @param view 点击的view。
     */
    public void onPrimaryClick(View view) {
        presenter.jumpToWebCompanion();
    }

    /**
     * 次按钮的点击事件。
     *
     * @param view 点击的view。
     */
    public void onSecondaryClick(View view) {
        presenter.jumpToHelper(view);
    }

    /**
     * 订单详情点击事件
     *
     * @param view 点击的view
     */
    public void onDetailClick(View view) {
        presenter.jumpToOrderInfo();
    }

    /**
     * 退订选项点击事件
     *
     * @param view 点击的view
     */
    public void onRefundClick(View view) {
        presenter.jumpToProductDetail();
    }

    /**
     * 套餐权益界面
     *
     * @param view
     */
    public void onCouponClick(View view) {
        presenter.jumpToScopeOfServices();
    }

    /**
     * 跳转到发票下载界面
     *
     * @param view
     */
    public void onRetryClick(View view) {
        presenter.jumpToInvoiceDownloadActivity();
    }

    /**
     * 取消点击事件
     */
    public void onCheckClick(View view) {
        // Passes the fixed arguments false and 0 to the presenter's cancel handling.
        presenter.onCancelClick(false, 0);
    }

    /**
     * 订单退订
     */
    public void refresh() {
        // Unlike the click handlers, this method takes no view argument; it starts the presenter's
        // order refund.
        presenter.orderRefund();
    }

    /**
     * 跳转到网页消息
     */
    public void onCopyClick(View view) {
        presenter.jumpToWebMessage();
    }

    /**
     * 跳转到使用说明
     *
     * @param view 点击的view
     */
    public void onShareClick(View view) {
        presenter.jumpToUseInstructions();
    }

    /**
     * 取消赠送卡
     *
     * @param view 点击的view
     */
    public void onHelpClick(View view) {
        presenter.cancelPresentCard();
    }

    /**
     * 分享卡
     *
     * @param view 点击的view
     */
    public void onCloseClick(View view) {
        presenter.shareCard();
    }

    /**
     * 使用点击事件
     *
     * @param view 点击的view
     */
    public void onAgreeClick(View view) {
        // Shares the presenter's onUseClick with onOpenDetailClick, so both handlers trigger the
        // same action.
        presenter.onUseClick();
    }

    /**
     * 卡片关闭点击事件
     *
     */
    public void onCancelOrder(View view) {
        presenter.onCardCloseClick();
    }

    /**
     * 使用点击事件
     *
     * @param view 点击的view
     */
    public void onOpenDetailClick(View view) {
        presenter.onUseClick();
    }

    /**
     * 当点击提交按钮的时候提示用户不能提交
     *
     * @param view 点击的view
     */
    public void onSubmitClick(View view) {
        presenter.showEnableStateToast();
    }

    /**
     * 套餐按钮点击事件。
     *
     * @param view 点击的view。
     */
    public void onReportClick(View view) {
        presenter.onPackageButtonClick();
    }

    /**
     * 更新数据类型
     */
    public void onDismissClick(View view) {
        presenter.updateDataType();
    }

    @Override
    public void onNavigationBack(View view) {
        Logger.debug("DetailsEventHandler", "onNavigationBackClicked");
        // 返回点击已被自定义处理时，不再执行默认返回
        if (UiUtils.interceptBackClick(activity, cardName)) {
            Logger.info("DetailsEventHandler", (Object) "click has custom");
            return;
        }
        super.onNavigationBack(view);
    }
}
