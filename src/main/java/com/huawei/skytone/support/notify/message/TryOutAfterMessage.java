/*
 * Describes the notification about a trial plan: the trial product in use, a product to recommend,
 * popup settings and click extras. toIntent turns ClickData into an intent for the trial follow-up
 * dialog, and that intent always carries backToProductList. store and restore go through
 * JsonUtils, with restore copying a chosen subset of fields from a freshly parsed instance. The
 * lazily built Notification reads currentTrialProduct for its title, so that product must be set
 * before the first getNotification call.
 */
package com.huawei.skytone.support.notify.message;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.model.RecommendProduct;
import com.huawei.skytone.support.model.R;

import java.io.Serializable;

/**
 * Tryout等试用超值购通知
 *
 */
@Keep
public class TryOutAfterMessage extends NotifyMessage {
    /**
     * 序列化标识，请勿轻易修改
     */
    private static final long serialVersionUID = 6403487628465900752L;

    public static final int IS_TRYOUT = 1;

    /**
     * The value buildIntent always puts under backToProductList.
     */
    public static final int BACK_TO_LIST = 1;

    private static final String TAG = "TryOutAfterMessage";

    /**
     * Set only through setCurrentTrialProduct. restore does not copy it, so a restored message
     * titles its notification with the resource text alone.
     */
    private RecommendProduct currentTrialProduct;

    private RecommendProduct recommendProduct;

    private AlertType alertType;

    /**
     * Final and never replaced. restore does not take it over from the parsed message, so its
     * extras stay as they were on this instance.
     */
    private final ClickData clickData = new ClickData();

    /**
     * 弹窗内容配置
     */
    private TryOutAfterDataSelector tryOutAfterDataSelector = new TryOutAfterDataSelector();

    /**
     * touch事件id
     */
    private String touchId;

    private String mcc;

    private int nid;

    private Notification notification;

    /**
     * get mcc
     *
     * @return mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * set mcc
     *
     * @param mcc mcc
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * get nid
     *
     * @return nid
     */
    public int getNid() {
        return nid;
    }

    /**
     * set nid
     *
     * @param nid nid
     */
    public void setNid(int nid) {
        this.nid = nid;
    }

    /**
     * get type
     *
     * @return type
     */
    public AlertType getAlertType() {
        return alertType;
    }

    /**
     * set type
     *
     * @param alertType alertType
     */
    public void setAlertType(AlertType alertType) {
        this.alertType = alertType;
    }

    /**
     * get recommendProduct
     *
     * @return recommendProduct
     */
    public RecommendProduct getRecommendProduct() {
        return recommendProduct;
    }

    /**
     * set recommendProduct
     *
     * @param recommendProduct recommendProduct
     */
    public void setRecommendProduct(RecommendProduct recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    /**
     * 设置当前正在使用的试用套餐
     */
    public void setCurrentTrialProduct(RecommendProduct currentTrialProduct) {
        this.currentTrialProduct = currentTrialProduct;
    }

    public TryOutAfterMessage() {
    }

    public TryOutAfterMessage(String mcc, RecommendProduct recommendProduct) {
        this.mcc = mcc;
        this.recommendProduct = recommendProduct;
    }

    public ClickData getClickData() {
        return clickData;
    }

    public TryOutAfterDataSelector getTryOutAfterDataSelector() {
        return tryOutAfterDataSelector;
    }

    public void setTryOutAfterDataSelector(TryOutAfterDataSelector tryOutAfterDataSelector) {
        this.tryOutAfterDataSelector = tryOutAfterDataSelector;
    }

    /**
     * get touchId
     *
     * @return touchId
     */
    public String getTouchId() {
        return touchId;
    }

    /**
     * set touchId
     *
     * @param touchId touchId
     */
    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    /**
     * The extras come from ClickData; the action is applied afterwards to the returned intent.
     */
    @Override
    public SuperSafeIntent toIntent() {
        SuperSafeIntent superSafeIntent = clickData.buildIntent();
        superSafeIntent.setAction("com.huawei.skytone.ACTION_DLG_TRYOUT_AFTER_VIEW");
        Logger.info(TAG, "toIntent mcc:" + mcc);
        return superSafeIntent;
    }

    /**
     * 序列化为JSON字符串.
     */
    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }

    /**
     * 反序列化.
     *
     * @param str 序列话数据
     */
    @Override
    public void restore(final String str) {
        if (StringUtils.isEmpty(str)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        // Parses into a separate instance and copies fields one by one. currentTrialProduct,
        // clickData and the cached notification are not taken over.
        TryOutAfterMessage tryOutAfterMessage = JsonUtils.fromJson(str, TryOutAfterMessage.class);
        if (tryOutAfterMessage == null) {
            Logger.error(TAG, "Restore TryOutAfterMessage failed! parse json exception!");
            return;
        }
        mcc = tryOutAfterMessage.getMcc();
        nid = tryOutAfterMessage.getNid();
        setCreateTime(tryOutAfterMessage.getCreateTime());
        recommendProduct = tryOutAfterMessage.getRecommendProduct();
        alertType = tryOutAfterMessage.getAlertType();
        touchId = tryOutAfterMessage.getTouchId();
        // The selector is replaced by whatever the parsed instance holds.
        tryOutAfterDataSelector = tryOutAfterMessage.getTryOutAfterDataSelector();
    }

    public Notification getNotification() {
        if (null == notification) {
            // Built on the first call and cached, so later changes to currentTrialProduct are not
            // reflected.
            notification = new Notification().build();
        }
        return notification;
    }

    public enum AlertType {
        /**
         * 标题一recommend
         */
        TRYOUT_RECOMMEND,

        /**
         * 默认
         */
        TRYOUT_DEFAULT
    }

    public static class ClickData implements Serializable {

        private static final long serialVersionUID = 1405386678691074547L;

        /**
         * 运营商mcc
         */
        private String mcc;

        private String productId;

        private String orderId;

        private String couponId;

        private String channel;

        private String campaignId;

        private int isTryout;

        private int type;

        /**
         * Adds each extra only when it is set: strings when non-empty, and type and isTryout when
         * nonzero, so an isTryout of 2 is passed as is. backToProductList is then added in every
         * case.
         */
        public SuperSafeIntent buildIntent() {
            SuperSafeIntent superSafeIntent = new SuperSafeIntent();

            if (!StringUtils.isEmpty(mcc)) {
                superSafeIntent.putStringExtra("mcc", mcc);
            }

            if (!StringUtils.isEmpty(orderId)) {
                superSafeIntent.putStringExtra("target_orderid", orderId);
            }

            if (type != 0) {
                superSafeIntent.putIntExtra("type", type);
            }

            if (!StringUtils.isEmpty(productId)) {
                superSafeIntent.putStringExtra("target_pid", productId);
            }

            if (!StringUtils.isEmpty(couponId)) {
                superSafeIntent.putStringExtra("target_couponid", couponId);
            }

            if (isTryout != 0) {
                superSafeIntent.putIntExtra("isTryout", isTryout);
            }

            if (!StringUtils.isEmpty(campaignId)) {
                superSafeIntent.putStringExtra("campaignId", campaignId);
            }

            if (!StringUtils.isEmpty(channel)) {
                superSafeIntent.putStringExtra("channel", channel);
            }

            // Unconditional, unlike the other extras, so every intent built here carries
            // backToProductList with the value 1.
            superSafeIntent.putIntExtra("backToProductList", BACK_TO_LIST);

            return superSafeIntent;
        }
    }

    /**
     * 提示消息内容
     */
    public class Notification implements Serializable {
        /**
         * 序列化标识，请勿轻易修改
         */
        private static final long serialVersionUID = 7619868752698689446L;

        private String title;
        private String text;
        private String roamText;

        /**
         * The title, text and roaming text are built together; only the title depends on the
         * message's state.
         */
        Notification build() {
            title = buildTitle(currentTrialProduct);
            text = buildText();
            roamText = buildRoamText();
            return this;
        }

        /**
         * Puts the trial product's name in front of the title resource text. With no trial product
         * or an empty name, the resource text is used alone.
         */
        private String buildTitle(RecommendProduct currentTrialProduct) {
            String productName = currentTrialProduct != null ? currentTrialProduct.getProductName() : null;
            if (StringUtils.isEmpty(productName)) {
                return ResUtils.getString(R.string.tryout_after_title);
            } else {
                return productName + ResUtils.getString(R.string.tryout_after_title);
            }
        }

        private String buildText() {
            return ResUtils.getString(R.string.tryout_after_text);
        }

        private String buildRoamText() {
            return ResUtils.getString(R.string.disable_vsim_success_notify_roam_content);
        }
    }
}
