/*
 * Product recommendation message built from a RecommendProduct and an mcc. store serialises the
 * whole object to JSON, and restore copies mcc, product, coupon flag and create time from a parsed
 * copy. getIntentForOrderConfirm adds order-confirm extras to the fixed action from toIntent, and
 * getRecommendNotifyText chooses the notification text from coupon, product name and discount
 * data. getRecommendNotifyText can set isDiscountCoupon, so calling it before store changes what
 * is saved.
 */
package com.huawei.skytone.support.notify.message;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.model.DiscountCouponInfo;
import com.huawei.skytone.support.data.model.DiscountInfo;
import com.huawei.skytone.support.data.model.RecommendProduct;
import com.huawei.skytone.support.model.R;
import com.huawei.skytone.support.utils.CurrencyUtils;

/**
 * 重营销——产品推荐消息
 */
@Keep
public class BackCnReMarketingMessage extends NotifyMessage {
    /**
     * BackCn营销的NID.
     */
    public static final int BACK_CN_NID = 111;

    private static final String TAG = "BackCnReMarketingMessage";
    private static final long serialVersionUID = -3970570738440337117L;

    /**
     * Changed by setDiscountCoupon, by restore, or by getRecommendNotifyText, which only ever sets
     * it to true when coupon info exists.
     */
    private boolean isDiscountCoupon = false;
    private RecommendProduct recommendProduct;
    private String mcc;

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public RecommendProduct getRecommendProduct() {
        return recommendProduct;
    }

    public void setRecommendProduct(RecommendProduct recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    /**
     * constructor.
     *
     * @param recommendProduct -recommendProduct
     * @param mcc              - mcc
     */
    public BackCnReMarketingMessage(RecommendProduct recommendProduct, String mcc) {
        this.recommendProduct = recommendProduct;
        this.mcc = mcc;
    }

    public BackCnReMarketingMessage() {
    }

    public boolean isDiscountCoupon() {
        return isDiscountCoupon;
    }

    public void setDiscountCoupon(boolean discountCoupon) {
        isDiscountCoupon = discountCoupon;
    }

    @Override
    public SuperSafeIntent toIntent() {
        SuperSafeIntent intent = new SuperSafeIntent();
        intent.setAction("com.huawei.skytone.ACTION_BACK_CN_REMARKETING_VIEW");
        return intent;
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(String storeString) {
        // Null or empty input is logged and leaves every field as it was.
        if (StringUtils.isEmpty(storeString)) {
            Logger.error(TAG, "Restore BackCnReMarketingMessage failed! For the store string is "
                    + "null or empty!");
            return;
        }

        BackCnReMarketingMessage message = JsonUtils.fromJson(storeString,
                BackCnReMarketingMessage.class);
        // A null parse result is logged as a failure and nothing is copied.
        if (message == null) {
            Logger.error(TAG, "Restore BackCnReMarketingMessage failed! parse json exception!");
            return;
        }

        this.mcc = message.getMcc();
        this.recommendProduct = message.getRecommendProduct();
        this.isDiscountCoupon = message.isDiscountCoupon();
        // Create time goes through the inherited accessors, so a restored message keeps the stored
        // creation time rather than its own.
        this.setCreateTime(message.getCreateTime());
    }

    /**
     * 附带跳转意图.
     *
     * @return 返回跳转至指定界面的Intent.
     */
    public SuperSafeIntent getIntentForOrderConfirm() {
        // Starts from toIntent's fixed action; without a product the intent is returned bare, with
        // no extras.
        SuperSafeIntent intent = toIntent();
        if (recommendProduct == null) {
            Logger.warn(TAG, "getIntentForOrderConfirm recommendProduct is null");
            return intent;
        }

        // Extras are backToProductList 1, a fixed channel code, the mcc and the product pid;
        // campaignId is added only when the product has discount info.
        intent.putIntExtra("backToProductList", 1);
        intent.putStringExtra("channel", "002012");
        intent.putStringExtra("mcc", this.mcc);
        intent.putStringExtra("pid", this.recommendProduct.getPid());
        DiscountInfo mDiscountInfo = this.recommendProduct.getInfo();
        if (mDiscountInfo != null) {
            intent.putStringExtra("campaignId", mDiscountInfo.getCampaignId());
        }

        return intent;
    }

    /**
     * 获取推荐通知的文本.
     *
     * @return 返回推荐通知的文本.
     */
    public String getRecommendNotifyText() {
        // Without a product the text is empty rather than null.
        if (recommendProduct == null) {
            Logger.warn(TAG, "getRecommendNotifyText recommendProduct is null");
            return "";
        }

        DiscountCouponInfo discountCouponInfo = this.recommendProduct.getDiscountCouponInfo();
        // Coupon info takes precedence: it marks the message as a coupon one and returns the
        // coupon name, or a default resource string when the name is empty.
        if (discountCouponInfo != null) {
            String couponName = discountCouponInfo.getCouponName();
            isDiscountCoupon = true;
            return StringUtils.isEmpty(couponName) ? ResUtils.getString(R.string.discount_coupon_notify_default)
                    : couponName;
        }

        String productName = this.recommendProduct.getProductName();
        // With no product name the product's recommendation text is returned as is, with no price.
        if (StringUtils.isEmpty(productName)) {
            Logger.warn(TAG, "product name is null");
            return this.recommendProduct.getRecommendDoc();
        }

        DiscountInfo info = this.recommendProduct.getInfo();
        // Without discount info the text shows the product's regular price; otherwise it shows the
        // discount price, in both cases through formatCents with the currency symbol in front.
        if (info == null) {
            Logger.warn(TAG, "discount info is null");
            return ResUtils.getStringFormatted(R.string.notify_tryout_recommend_screen_content,
                    productName, CurrencyUtils.getCurrencySymbol(null)
                            + CurrencyUtils.formatCents(this.recommendProduct.getPrice()));
        }

        return ResUtils.getStringFormatted(R.string.notify_tryout_recommend_screen_content,
                productName,
                CurrencyUtils.getCurrencySymbol(null) + CurrencyUtils.formatCents(
                        info.getDiscountPrice()));
    }

}
