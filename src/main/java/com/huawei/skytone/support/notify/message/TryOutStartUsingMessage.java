/*
 * Carries the data of a trial-start notification and turns it into an intent. store serializes the
 * whole object to a JSON string with JsonUtils, and restore parses such a string into a temporary
 * instance and copies its fields onto this one, so a message can be persisted and rebuilt later.
 * toIntent then packs the fields into extras under the order-view action.
 */
package com.huawei.skytone.support.notify.message;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.model.RecommendProduct;

/**
 * 试用开始通知消息
 */
@Keep
public class TryOutStartUsingMessage extends NotifyMessage {
    private static final String TAG = "TryOutStartUsingMessage";

    private int type; //试用的类型
    private String mcc; // 国家或地区码
    private RecommendProduct recommendProduct; // 原始试用商品
    private String pid; // 商品id
    private String campaignId; // 营销编码
    private int notifyType; //通知类型
    private int isTryout; //是否是试用
    /**
     * Defaults to 1, and restore never overwrites it, so a rebuilt message keeps whatever value
     * this instance already held.
     */
    private int needStart = 1; //是否启动新界面
    /**
     * Sent as the backToProductList extra by toIntent.
     */
    public static final int BACK_TO_LIST = 1; //打开新界面后返回上一页要回到商品列表

    /**
     * 通知类型
     */
    public interface NotifyType {
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setIsTryout(int isTryout) {
        this.isTryout = isTryout;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setNeedStart(int needStart) {
        this.needStart = needStart;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRecommendProduct(RecommendProduct recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RecommendProduct getRecommendProduct() {
        return recommendProduct;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public int getType() {
        return type;
    }

    public String getMcc() {
        return mcc;
    }

    public String getPid() {
        return pid;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public int getIsTryout() {
        return isTryout;
    }

    public int getNeedStart() {
        return needStart;
    }

    @Override
    public String store() {
        // Serializes the fields JsonUtils picks up, including the nested RecommendProduct, and
        // restore reads back this same format.
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(String sval) {
        // A null or empty string leaves every field unchanged and only logs an error.
        if (StringUtils.isEmpty7(sval)) {
            Logger.error(TAG,
                    "Restore " + this.getClass().getSimpleName() + " failed! " + "For the store string is null or empty!");
            return;
        }

        // Parsing into a separate instance means a string that fails to parse (item is null)
        // leaves this object untouched rather than half-filled.
        TryOutStartUsingMessage item =
                JsonUtils.fromJson(sval, TryOutStartUsingMessage.class);
        if (item == null) {
            Logger.error(TAG, "Restore TryOutStartUsingMessage failed! parse json exception!");
            return;
        }

        // Seven fields are copied back, and needStart is not among them.
        type = item.getType();
        mcc = item.getMcc();
        recommendProduct = item.getRecommendProduct();
        pid = item.getPid();
        campaignId = item.getCampaignId();
        notifyType = item.getNotifyType();
        isTryout = item.getIsTryout();
    }

    @Override
    public SuperSafeIntent toIntent() {
        // pid is sent under the key target_pid rather than pid.
        SuperSafeIntent i = new SuperSafeIntent();
        i.putStringExtra("mcc", mcc);
        i.putIntExtra("type", type);
        i.putStringExtra("target_pid", pid);
        i.putStringExtra("campaignId", campaignId);
        i.putIntExtra("notifyType", notifyType);
        // isTryout and needStart are written as the constant 1, not taken from the fields, and
        // channel is a fixed code.
        i.putIntExtra("isTryout", 1);
        i.putIntExtra("needStart", 1);
        i.putStringExtra("channel", "002008");
        i.putIntExtra("backToProductList", BACK_TO_LIST);
        i.setAction("com.huawei.skytone.ACTION_NOTIFY_ORDER_VIEW");
        Logger.info(TAG, "toIntent");

        return i;
    }
}
