/*
 * Shows an enterprise-account payment confirmation with the price, product name, account number
 * and, optionally, the balance, and reports the user's choice through a promise. The pay button
 * completes the promise with result 0. The cancel button and the neutral action complete it with
 * 90055, and each of these paths then dismisses the dialog. Callers show the dialog with show2 or
 * showDialog and wait on getResultPromise, which is created together with the instance.
 */
package com.huawei.hiskytone.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;

/**
 * 企业号二次确认页面，用于企业号扣费前的二次确认，如果用户点击确认后返回：0，
 * 如果点击取消或者返回键关闭：90055
 *
 */
public class EnterpriseSecondConfirmDialog extends SimpleDialog {
    /**
     * Every path completes it with code 0, so readers tell confirm from cancel by the result value
     * (0 or 90055), not by the code.
     */
    private final Promise<Integer> resultPromise = new Promise<>();

    /**
     * 构造方法
     *
     * @param currencySign
     *            货币单位符号
     * @param price
     *            购买的定制套餐价格
     * @param name
     *            购买的定制套餐名称
     * @param accountNum
     *            企业号
     * @param balance
     *            余额
     * @param pay
     *            是否显示余额
     */
    public EnterpriseSecondConfirmDialog(String currencySign, int price, String name, String accountNum, int balance,
            boolean pay) {
        super();
        Logger.warn("EnterpriseSecondConfirmDialog", "CustomizableProductDialog ");
        // The whole view is bound during construction, so the dialog is ready before show2 is
        // called.
        bindData(currencySign, price, name, accountNum, balance, pay);
    }

    @Override
    public BaseDialog show2(Activity activity) {
        // Callers that hold the base type still go through showDialog, which returns this dialog
        // typed as the subclass.
        return showDialog(activity);
    }

    public EnterpriseSecondConfirmDialog showDialog(Activity activity) {
        // Calls super.show2 directly, so this does not loop back through the override above.
        super.show2(activity);
        return this;
    }

    private void bindData(String currencySign, int price, String name, String accountNum, int balance, boolean pay) {
        // 设置内容布局
        View customView = ViewUtils.inflateViewById(R.layout.enterprise_second_confirm_layout);
        // setContentView runs before the null check, so a failed inflate still passes null to it.
        // In that case no fields, buttons or cancel settings are bound.
        setContentView(customView);
        if (customView == null) {
            Logger.warn("EnterpriseSecondConfirmDialog", "customView is null");
            return;
        }
        View payView = ViewUtils.findViewOfType(customView, R.id.product_price_layout, View.class);
        // The accessibility description joins the currency sign and the price formatted from int
        // cents, matching the two text views that are filled below.
        AccessibilityUtils.setContentDescription(payView, currencySign + CurrencyUtil.formatIntCents(price));

        View productSymbol = ViewUtils.findViewOfType(customView, R.id.product_symbol, View.class);
        ViewUtils.setTextValue(productSymbol, currencySign);

        View productPrice = ViewUtils.findViewOfType(customView, R.id.product_price, View.class);
        ViewUtils.setTextValue(productPrice, CurrencyUtil.formatIntCents(price));

        View entProductName = ViewUtils.findViewOfType(customView, R.id.enterprise_product_name, View.class);
        ViewUtils.setTextValue(entProductName, name);

        View entAccountNum = ViewUtils.findViewOfType(customView, R.id.enterprise_account_num, View.class);
        ViewUtils.setTextValue(entAccountNum, accountNum);

        View blanceLayout = ViewUtils.findViewOfType(customView, R.id.balance_layout, View.class);
        // The balance is filled and its layout is shown only when pay is true; otherwise the
        // layout keeps the visibility it was inflated with.
        if (pay) {
            View balanceView = ViewUtils.findViewOfType(customView, R.id.enterprise_balance, View.class);
            ViewUtils.setTextValue(balanceView, currencySign + CurrencyUtil.formatPrice(balance));
            ViewUtils.setViewVisibility2(blanceLayout, View.VISIBLE);
        }

        // The back key may cancel the dialog, but taps outside it may not.
        allowCancel(true);
        allowCanceledOnTouchOutside(false);

        View payButton = ViewUtils.findViewOfType(customView, R.id.enterprise_pay, View.class);
        ViewUtils.setClickListener(payButton, getConfirmListener());

        View cancelButton = ViewUtils.findViewOfType(customView, R.id.enterprise_cancel, View.class);
        ViewUtils.setClickListener(cancelButton, getCancelListener());
        // The neutral action reports 90055 just like the cancel button and dismisses explicitly
        // before returning the base decision.
        setNeutralAction(new OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info("EnterpriseSecondConfirmDialog", "setBackAction.");
                resultPromise.complete(0, 90055);
                dismiss2();
                return super.shouldDismiss();
            }
        });
    }

    private View.OnClickListener getCancelListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                Logger.info("EnterpriseSecondConfirmDialog", "getNegativeListener.");
                resultPromise.complete(0, 90055);
                dismiss2();
            }
        };
    }

    private View.OnClickListener getConfirmListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.info("EnterpriseSecondConfirmDialog", "getPositiveListener.");
                // Result 0 tells the caller that the user confirmed the charge.
                resultPromise.complete(0, 0);
                dismiss2();
            }
        };
    }

    public Promise<Integer> getResultPromise() {
        return resultPromise;
    }
}
