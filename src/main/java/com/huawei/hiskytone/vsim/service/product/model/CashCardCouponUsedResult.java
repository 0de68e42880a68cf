/*
 * Carries the outcome of applying a cash coupon or present card: which screen to launch, the MCC
 * stored as selectedId, and the matched product, which is set only for order confirmation. Any
 * field left unset stays null.
 */
package com.huawei.hiskytone.vsim.service.product.model;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.hiskytone.vsim.contants.LaunchTarget;

public class CashCardCouponUsedResult {
    private LaunchTarget target;

    private String selectedId;

    private Product product;

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setTarget(LaunchTarget target) {
        this.target = target;
    }

    public LaunchTarget getTarget() {
        return target;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public Product getProduct() {
        return product;
    }
}
