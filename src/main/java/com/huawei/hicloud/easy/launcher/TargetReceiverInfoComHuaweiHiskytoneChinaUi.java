/*
 * Fills the receiver table for the China UI module with nine pairs. Each pair maps a parameter or
 * target class from the networkkit api package to the Activity that opens for it. Each receiver
 * class appears once here, in the order of the constructor.
 */
package com.huawei.hicloud.easy.launcher;

import com.huawei.hiskytone.ui.cardinfo.view.CardInfoActivity;
import com.huawei.hiskytone.ui.exchangerate.view.ExchangeRateActivity;
import com.huawei.hiskytone.ui.invoice.view.InvoiceDetailActivity;
import com.huawei.hiskytone.ui.present.view.CardExecuteRecordActivity;
import com.huawei.hiskytone.ui.present.view.HistoryPresentCardDetailsActivity;
import com.huawei.hiskytone.ui.present.view.PayPresentSuccessActivity;
import com.huawei.hiskytone.ui.scan.view.WebQRCodeCampaignActivity;
import com.huawei.hiskytone.ui.scenicarea.view.ScenicAreaDetailActivity;
import com.huawei.hiskytone.ui.scenicselect.view.ScenicSelectActivity;
import com.huawei.hms.network.networkkit.api.OrderDetail;
import com.huawei.hms.network.networkkit.api.CardIdBean;
import com.huawei.hms.network.networkkit.api.PresentCardRecord2;
import com.huawei.hms.network.networkkit.api.KeyValueItem;
import com.huawei.hms.network.networkkit.api.JumpParams;
import com.huawei.hms.network.networkkit.api.MessageUrlBundle;
import com.huawei.hms.network.networkkit.api.BundleOrderParams;
import com.huawei.hms.network.networkkit.api.ExchangeInfo;
import com.huawei.hms.network.networkkit.api.StringPair2;

/**
 * 模块UI组件接收器与目标Activity的对应关系（中国UI组件，请勿添加功能实现等代码）
 *
 */
@SuppressWarnings("serial")
class TargetReceiverInfoComHuaweiHiskytoneChinaUi extends TargetReceiverInfo {
    /**
     * Each target Activity here is used by a single receiver, so replacing an entry affects only
     * that one class.
     */
    protected TargetReceiverInfoComHuaweiHiskytoneChinaUi() {
        put(KeyValueItem.class, ScenicAreaDetailActivity.class);
        put(OrderDetail.class, InvoiceDetailActivity.class);
        put(MessageUrlBundle.class, WebQRCodeCampaignActivity.class);
        put(ExchangeInfo.class, ExchangeRateActivity.class);
        put(PresentCardRecord2.class, CardInfoActivity.class);
        put(CardIdBean.class, CardExecuteRecordActivity.class);
        put(JumpParams.class, HistoryPresentCardDetailsActivity.class);
        put(BundleOrderParams.class, PayPresentSuccessActivity.class);
        // ScenicSelectActivity is also reachable by the "ScenicSelectActivity" path name in this
        // module's path table.
        put(StringPair2.class, ScenicSelectActivity.class);
    }
}
