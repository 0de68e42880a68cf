/*
 * Shows a second confirmation for an enterprise purchase and reports the user's choice through an
 * AsyncTasks future. The dialog lists the price, product name and account, and optionally the
 * balance. initContent inflates the layout, fills the fields, and wires the pay view, the cancel
 * view and the back key to resultFuture. Callers show the dialog with show2, which returns this,
 * and then subscribe to getResult.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.view.View;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;

public class EnterpriseSecondConfirmDialog extends SimpleDialog2 {
    private static final String LOG_TAG = "EnterpriseSecondConfirmDialog";

    /**
     * Completed by the user's choice: pay sets (0, 0), while cancel and the back key both set (0,
     * 90055), so a subscriber tells them apart by the second value.
     */
    private final AsyncTasks<Integer> resultFuture = new AsyncTasks<>();

    /**
     * 企业应用订购二次确认弹框构造
     *
     * @param symbol 货币符号
     * @param productPrice 产品价格
     * @param productName 产品名字
     * @param accountNum 企业账户
     * @param balance 余额
     * @param enoughBalance 是否显示余额
     */
    public EnterpriseSecondConfirmDialog(String symbol, int productPrice, String productName,
                                         String accountNum, int balance, boolean enoughBalance) {
        Logger2.warn(LOG_TAG, "CustomizableProductDialog ");
        initContent(symbol, productPrice, productName, accountNum, balance, enoughBalance);
    }

    /**
     * Listener for the layout's cancel view; it sets the result first and then dismisses the
     * dialog itself.
     */
    private View.OnClickListener createNegativeListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.info(LOG_TAG, "getNegativeListener.");
                resultFuture.setResult(0, 90055);
                dismiss();
            }
        };
    }

    private View.OnClickListener createPositiveListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.info(LOG_TAG, "getPositiveListener.");
                resultFuture.setResult(0, 0);
                dismiss();
            }
        };
    }

    private void initContent(String symbol, int productPrice, String productName,
                             String accountNum, int balance, boolean enoughBalance) {
        // Large font scales, as reported by FontScaleHelper.isHuge1, get a separate layout; both
        // layouts must contain the view ids used below.
        View enterpriseSecondConfirmView = ViewUtils2.inflateView(
                FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())
                        ? R.layout.enterprise_second_confirm_layout_huge
                        : R.layout.enterprise_second_confirm_layout);
        // The content view is set before the null check, so a failed inflate still sets a null
        // view, and the field filling is skipped.
        this.setContentView(enterpriseSecondConfirmView);

        if (null == enterpriseSecondConfirmView) {
            Logger2.warn(LOG_TAG, "customView is null");
            return;
        }
        View productPriceView = ViewUtils2.findViewOfType(
                enterpriseSecondConfirmView, R.id.product_price_layout, View.class);
        // The price container announces the symbol and the formatted price as one string, so
        // screen readers speak them as a single phrase.
        AccessibilityUtils.setContentDescriptionSafe(productPriceView, symbol
                + CurrencyUtil.formatIntCents(productPrice));
        // 货币符号
        ViewUtils2.setTextSequence(ViewUtils2.findViewOfType(
                enterpriseSecondConfirmView, R.id.product_symbol, View.class), symbol);
        // 价格
        ViewUtils2.setTextSequence(ViewUtils2.findViewOfType(
                enterpriseSecondConfirmView, R.id.product_price, View.class),
                CurrencyUtil.formatIntCents(productPrice));
        // 产品名称
        ViewUtils2.setTextSequence(ViewUtils2.findViewOfType(
                enterpriseSecondConfirmView, R.id.enterprise_product_name, View.class), productName);
        // 账号
        ViewUtils2.setTextSequence(ViewUtils2.findViewOfType(
                enterpriseSecondConfirmView, R.id.enterprise_account_num, View.class), accountNum);
        // 余额
        View balanceLayout = ViewUtils2.findViewOfType(
                enterpriseSecondConfirmView, R.id.balance_layout, View.class);
        // The balance row is made visible only when enoughBalance is true; otherwise it keeps the
        // visibility declared in the layout. The balance is formatted with formatPrice, while the
        // price above uses formatIntCents.
        if (enoughBalance) {
            ViewUtils2.setTextSequence(ViewUtils2.findViewOfType(
                    enterpriseSecondConfirmView, R.id.enterprise_balance, View.class),
                    symbol + CurrencyUtil.formatPrice(balance));
            ViewUtils2.setVisibilityValue(balanceLayout, View.VISIBLE);
        }

        // The back key dismisses through the back-key action below, which also completes the
        // future; outside touches are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // 点击支付
        ViewUtils2.setOnClickListenerSafe(
                ViewUtils2.findViewOfType(enterpriseSecondConfirmView, R.id.enterprise_pay, View.class),
                createPositiveListener());

        // 点击取消
        ViewUtils2.setOnClickListenerSafe(
                ViewUtils2.findViewOfType(enterpriseSecondConfirmView, R.id.enterprise_cancel, View.class),
                createNegativeListener());

        // The back action calls dismiss itself and then returns the base shouldDismiss result.
        setBackKeyAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(LOG_TAG, "setBackAction.");
                resultFuture.setResult(0, 90055);
                dismiss();
                return super.shouldDismiss();
            }
        });
    }

    public AsyncTasks<Integer> getResult() {
        return resultFuture;
    }

    /**
     * Overridden only to narrow the return type, so that show2 and getResult can be chained.
     */
    @Override
    public EnterpriseSecondConfirmDialog show2(Activity activity) {
        super.show2(activity);
        return this;
    }
}
