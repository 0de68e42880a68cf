package com.huawei.hiskytone.ui;

import android.view.View;
import android.widget.TextView;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.hms.network.networkkit.api.CopyHelper;
import com.huawei.hms.network.networkkit.api.BaseEventHandler;

/**
 * 订单信息页面的事件处理类
 *
 */
public class OrderInfoEventHandler extends BaseEventHandler {
    private static final String TAG = "OrderInfoEventHandler";
    private final View rootView;

    /**
     * 创建一个新的实例OrderInfoEventHandler。
     *
     * @param activity   activity
     * @param rootView   rootView
     */
    public OrderInfoEventHandler(BaseActivity activity, View rootView) {
        super(activity);
        this.rootView = rootView;
    }

    /**
     * Both the normal and the large transaction number views are read and passed to CopyHelper.copyText in turn,
     * so the value from the large view is the one passed last.
     */
    public void onCopyClick(View view) {
        // Without a root view the click does nothing.
        if (rootView != null) {
            Logger2.info(TAG, "click copy");
            TextView fullTransactionNumberTv = ViewUtils2
                .findViewOfType(rootView, R.id.tv_transaction_number, TextView.class);

            String orderNo = ViewUtils2.getTextOf(fullTransactionNumberTv);
            CopyHelper.copyText(orderNo);

            TextView fullTransactionNumberTvHuge = ViewUtils2
                .findViewOfType(rootView, R.id.tv_transaction_number_huge, TextView.class);

            String orderNoHuge = ViewUtils2.getTextOf(fullTransactionNumberTvHuge);
            CopyHelper.copyText(orderNoHuge);
        }
    }
}
