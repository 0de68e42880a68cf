/*
 * Shows a prepay failure page whose error view holds a contact message and a code derived from the
 * intent's order status. Pressing back runs the default back handling first and then lets
 * OrderPayLogic pick the next prepay page.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.ui.pay.viewmodel.OrderPayLogic;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.Optional;

/**
 * Payment failed activity.
 */
@StatisticPage("com.huawei.hiskytone.ui.PrepayFailActivity")
public class PrepayFailActivity extends UiBaseActivity {
    private static final String TAG = "PrepayFailActivity";

    static {
        Logger2.addTagItem(TAG, "vsimproduct");
    }

    /**
     * get order status from intent
     */
    private int readOrderStatus() {
        // A missing intent or extra yields 0, which statusToCode displays as 83000.
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getIntExtra("orderStatus", 0);
        } else {
            return 0;
        }
    }

    private void showError(final int status) {
        ErrorView errorView = findViewById(R.id.prepay_fail, ErrorView.class);
        Logger2.info(TAG, "status:" + status);
        // A layout without the error view is tolerated; binding is simply skipped.
        Optional.ofNullable(errorView).ifPresent(view -> bindErrorView(status, view));
    }

    private void bindErrorView(int status, ErrorView errorView) {
        errorView.setText1(ResourceUtils.getString(R.string.prepay_fail_contact_context));
        errorView.setText("(" + statusToCode(status) + ")");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger2.debug(TAG, "onClick, back");
        // The default back handling runs first, then OrderPayLogic decides where the prepay flow
        // continues.
        OrderPayLogic.getInstance().jumpActivityForPrepay(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_prepay_fail_layout);
        EmuiAppbar titleBar = findViewById(R.id.err_title, EmuiAppbar.class);
        titleBar.setTitle(ResourceUtils.getString(R.string.checkpaytype_title));
        showError(readOrderStatus());
    }

    /**
     * Maps statuses 0, 2 and 3 to 83000, 83001 and 83002. Any other status, such as 5, is shown
     * unchanged, giving "(5)".
     */
    private int statusToCode(int status) {
        switch (status) {
            case 0:
                return 83000;
            case 2:
                return 83001;
            case 3:
                return 83002;
            default:
                return status;
        }
    }
}
