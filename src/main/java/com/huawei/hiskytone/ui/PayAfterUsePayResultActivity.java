/*
 * Shows the outcome of a pay-after-use payment from intent extras and offers the next step.
 * initResultView reads the order status, product and order id, picks the success or failure icon,
 * text and button label, and wires the button. On success the button broadcasts an order-success
 * action and opens the available-records page; on failure it reports the click and reopens order
 * confirmation for the same product and order. getPageInfo reports whether the payment succeeded.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hms.network.networkkit.api.AvailableRecordParams;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.HianalyticsReporter;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.PayStatusParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

import java.util.LinkedHashMap;

@StatisticPage("com.huawei.hiskytone.ui.PayAfterUsePayResultActivity")
public class PayAfterUsePayResultActivity extends UiBaseActivity implements HiAnalyticPageInfoGetter {
    private static final String TAG = "PayAfterUsePayFailActivity";

    static {
        Logger2.addTagItem(TAG, "vsimproduct");
    }

    private String orderId;

    private boolean paySuccess;

    private Product2 product;

    /**
     * Only orderStatus 1 counts as success; any other value, a missing extra or a missing intent
     * leaves paySuccess false and shows the failure state. Without an intent, product and orderId
     * stay null, and the retry button passes them on as null.
     */
    private void initResultView() {
        Intent intent = getIntent();
        if (intent != null) {
            int orderStatus = intent.getIntExtra("orderStatus", 0);
            product = BundleParser.parse(intent.getSerializableExtra("product"), Product2.class);
            orderId = intent.getStringExtra("orderId");
            paySuccess = orderStatus == 1;
        }

        ImageView tipIcon = ViewUtils2.findViewInWindow(getWindow(), R.id.icon, ImageView.class);
        ViewUtils2.setImageResourceId(tipIcon,
            paySuccess ? R.drawable.ic_success : R.drawable.ic_pay_failed);

        EmuiTextView tipText = ViewUtils2.findViewInWindow(getWindow(), R.id.tips, EmuiTextView.class);
        ViewUtils2.setTextSequence(tipText, ResourceUtils.getString(
            paySuccess ? R.string.orderconfirm_pay_success : R.string.pay_after_use_pay_failed_tips));

        HwButton callbackButton = findViewById(R.id.button, HwButton.class);

        ViewUtils2.setTextSequence(callbackButton,
            ResourceUtils.getString(paySuccess ? R.string.orderconfirm_pay_btnok : R.string.re_pay));
        callbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paySuccess) {
                    BroadcastUtils2.sendLocalAction("order_success_action");
                    // Both branches launch from the base activity of the stack and use autoFinish.
                    Launcher.of(ActivityStack.getBaseActivity())
                        .target(new AvailableRecordParams()).autoFinish()
                        .launch();
                } else {
                    HianalyticsReporter
                        .reportEvent("hiskytone_pay_result_fail_re_pay_btn_click");
                    // The retry order keeps the pay-after-use product type and reuses the order id
                    // as its reference, with OrderConfirmActivity named as the source.
                    Launcher.of(ActivityStack.getBaseActivity())
                        .target(new OrderParams().setProduct(product)
                            .setProductType(ProductType.TYPE_PAY_AFTER_USE)
                            .setOrderRef(orderId)
                            .setCompPage(0)
                            .setFromDepartureBefore(false)
                            .setFromWhere(OrderConfirmActivity.class.getCanonicalName())
                        )
                        .autoFinish()
                        .launch();
                }
            }
        });
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState lifeState) {
        // Statistics carry only the paid flag, so they match the state that initResultView derived
        // from the intent.
        PayStatusParams payStatusParams = new PayStatusParams();
        payStatusParams.setPaid(paySuccess);
        return payStatusParams.buildAllParams();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pay_after_use_pay_result_layout);
        EmuiAppbar titleBar = findViewById(R.id.title, EmuiAppbar.class);
        titleBar.setTitle(ResourceUtils.getString(R.string.pay_after_use_pay_result_title));
        initResultView();
    }
}
