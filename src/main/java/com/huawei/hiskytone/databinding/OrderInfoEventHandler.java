/*
 * Handles the copy click on the order details screen by reading the text of the transaction number
 * view under the root view and passing it to CopyHelper.copy.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.helper.CopyHelper;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * <p>
 * 订单详情页面事件处理器
 *
 */
public class OrderInfoEventHandler extends BaseEventHandler {

    private View rootView;

    public OrderInfoEventHandler(BaseActivity activity, View rootView) {
        super(activity);
        this.rootView = rootView;
    }

    public void onCopyClick(View v) {
        // With no root view the click is ignored, since the transaction number view cannot be
        // looked up.
        if (rootView != null) {
            Logger.i("OrderInfoEventHandler", "click copy");
            //处理复制事件
            TextView orderNoTV = ViewUtils.findViewOfType(rootView, R.id.tv_transaction_number, TextView.class);
            CopyHelper.copy(ViewUtils.getViewText(orderNoTV));
        }

    }
}
