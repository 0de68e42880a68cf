/*
 * Calculates the total price for a quantity of a product: the base is unit price times quantity,
 * and the discount, when present, replaces it according to the product's customizable flag. A
 * value of 1 looks for a step discount whose discountNo equals the quantity and returns that price
 * as the whole total. A value of 0 multiplies the discounted unit price by the quantity, and any
 * other value keeps the base total.
 */
package com.huawei.hiskytone.vsim.utils;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.ProductDiscount;
import com.huawei.android.vsim.interfaces.message.StepDiscountInfo;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * 商品统一计算工具类
 */
public class ProductUtil {
    /**
     * 计算订单详情总金额
     *
     * @param product  商品
     * @param quantity 份数
     * @return 总额
     */
    public static int calcPrice(Product product, int quantity) {
        // A null product prices at 0.
        if (product == null) {
            Logger.warn("ProductUtil", "calcPrice: ");
            return 0;
        }

        // Example: unit price 100 and quantity 3 give a base total of 300.
        int price = product.getPrice() * quantity;

        ProductDiscount discount = product.getDiscount();

        if (discount == null) {
            Logger.info("ProductUtil", "This product has no productDiscount");
            return price;
        }

        switch (product.getCustomizable()) {
            case 1:
                Logger.info("ProductUtil", "This product is CustomProduct");
                List<StepDiscountInfo> list = discount.getStepDiscounts();

                if (ArrayUtils.isEmpty(list)) {
                    Logger.info("ProductUtil", "This product is CustomProduct");
                    return price;
                }

                // Example: quantity 3 with a step of discountNo 3 and price 250 returns 250 as the
                // total, not 250 times 3.
                for (StepDiscountInfo info : list) {
                    if (info.getDiscountNo() == quantity) {
                        return info.getDiscountPrice();
                    }
                }
                // No step matched the quantity, so the base total is returned.
                break;
            case 0:
                if (quantity > 1) {
                    Logger.warn("ProductUtil", "This product is GeneralProduct, But Multiple product count:"
                            + quantity);
                } else {
                    Logger.info("ProductUtil", "This product is GeneralProduct");
                }
                // Example: discounted unit price 80 and quantity 2 return 160.
                return discount.getDiscountPrice() * quantity;
            default:
                break;
        }
        return price;
    }
}
