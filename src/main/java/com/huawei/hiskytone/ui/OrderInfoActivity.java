/*
 * Shows the details of one paid order. startOrderInfo packs the order name and the fields of a
 * RecordCouponDetail.Info into Intent extras, writing each of the three fee extras only when that
 * fee is non-empty. onCreate binds the layout and title, then fillOrderInfo reads the extras back
 * into a ConfigViewModel. Its generic setters carry the order fields, and each fee extra's
 * presence switches on a matching show flag. An OrderInfoEventHandler is bound as the action
 * handler.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.ui.databinding.OrderInfoBinding;
import com.huawei.hms.network.networkkit.api.ConfigViewModel;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;

@StatisticPage("com.huawei.hiskytone.ui.OrderInfoActivity")
public class OrderInfoActivity extends UiBaseActivity {
    private static final String TAG = "OrderInfoActivity";

    /**
     * Maps the extras onto ConfigViewModel fields: title is the order name, imageUrl the real
     * payment, actionText the trade number, and actionUrl the normalized trade time. With a null
     * intent, neither the order info nor the handler is bound.
     */
    private void fillOrderInfo(OrderInfoBinding binding) {
        final Intent intent = getIntent();
        if (intent != null) {
            String orderName = intent.getStringExtra("order_name");
            String realPay = intent.getStringExtra("real_pay");
            String tradeTime = intent.getStringExtra("trading_time");
            String tradeNumber = intent.getStringExtra("trading_number");
            ConfigViewModel orderInfo = new ConfigViewModel();
            orderInfo.setTitle(orderName);
            orderInfo.setImageUrl(realPay);
            orderInfo.setActionText(tradeNumber);
            orderInfo.setActionUrl(TimeCalculateUtils.normalizeDateTime(tradeTime));
            // The row is clickable only when a trade number exists; an empty or absent number
            // leaves it not clickable.
            orderInfo.setClickable(!StringUtils3.isEmpty(tradeNumber));
            // Checks presence rather than value, which pairs with startOrderInfo writing fee
            // extras only when non-empty; a fee that was empty therefore leaves its show flag
            // false.
            if (intent.hasExtra("product_fee")) {
                String fee = intent.getStringExtra("product_fee");
                orderInfo.setSubtitle(fee);
                orderInfo.setShowLogo(true);
            }
            if (intent.hasExtra("coupon_fee")) {
                String fee = intent.getStringExtra("coupon_fee");
                orderInfo.setButtonText(fee);
                orderInfo.setShowClose(true);
            }
            if (intent.hasExtra("crad_fee")) {
                String fee = intent.getStringExtra("crad_fee");
                orderInfo.setMessage(fee);
                orderInfo.setShowProgress(true);
            }
            OrderInfoEventHandler handler = new OrderInfoEventHandler(this, binding.getRoot());
            binding.setOrderInfo(orderInfo);
            binding.setActionHandler(handler);
        }
    }

    /**
     * start OrderInfoActivity
     */
    public static void startOrderInfo(final Activity context, final String orderName,
        final RecordCouponDetail.Info information) {
        final Intent intent = new Intent();
        intent.setClass(context, OrderInfoActivity.class);
        intent.putExtra("order_name", orderName);
        // With null information, only the order name is sent, so the other fields read back as
        // null and the trade-number row is not clickable.
        if (information != null) {
            intent.putExtra("trading_time", information.getTradingTime());
            intent.putExtra("trading_number", information.getTradingNumber());
            if (!StringUtils3.isEmpty(information.getProductFee())) {
                intent.putExtra("product_fee", information.getProductFee());
            }
            if (!StringUtils3.isEmpty(information.getCouponFee())) {
                intent.putExtra("coupon_fee", information.getCouponFee());
            }
            if (!StringUtils3.isEmpty(information.getCradFee())) {
                intent.putExtra("crad_fee", information.getCradFee());
            }
            // The real payment is always written when information is present, even if empty,
            // unlike the three fees.
            intent.putExtra("real_pay", information.getRealPay());
            Logger2.debug(TAG, "jumpOrderInfo productFee=" + information.getProductFee()
                + ",couponFee=" + information.getCouponFee() + ",cardFee=" + information.getCradFee());
        }
        // Launches through the base activity helper rather than calling context.startActivity
        // directly.
        BaseActivity.startActivitySafely(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger2.info(TAG, "onCreate");

        OrderInfoBinding binding = DataBindingUtil.setContentView(this, R.layout.order_info_layout);
        binding.setText(getResources().getString(R.string.details_page_order_info));

        fillOrderInfo(binding);
    }
}
