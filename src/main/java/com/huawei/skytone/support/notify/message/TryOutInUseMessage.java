package com.huawei.skytone.support.notify.message;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;

/**
 * tryout正在使用过程中通知信息定义
 *
 */
@Keep
public class TryOutInUseMessage extends NotifyMessage {
    private static final String TAG = "TryOutInUseMessage";

    /**
     * product id
     */
    private String pid;

    /**
     * product name
     */
    private String productName;

    /**
     * mcc
     */
    private String mcc;

    /**
     * channel
     */
    private String channel;

    /**
     * campaignId
     */
    private String campaignId;

    /**
     * setter of campaignId
     *
     * @param campaignId campaignId
     */
    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    /**
     * setter of channel
     *
     * @param channel channel
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * setter of mcc
     *
     * @param mcc mcc
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * setter of product id
     *
     * @param pid product id
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * setter of product name
     *
     * @param productName product name
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * getter of productId
     *
     * @return product id
     */
    public String getPid() {
        return pid;
    }

    /**
     * getter of product name
     *
     * @return product name
     */
    public String getProductName() {
        return productName;
    }

    /**
     * getter of mcc
     *
     * @return mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * getter of channel
     *
     * @return channel
     */
    public String getChannel() {
        return channel;
    }

    /**
     * getter of campaignId
     *
     * @return campaignId
     */
    public String getCampaignId() {
        return campaignId;
    }


    @Override
    public SuperSafeIntent toIntent() {
        // Unlike the other messages, each string extra is put even when null or empty.
        SuperSafeIntent superSafeIntent = new SuperSafeIntent();
        superSafeIntent.setAction("com.huawei.skytone.ACTION_TRY_OUT_IN_USE_NOTIFY");
        // mcc
        superSafeIntent.putStringExtra("mcc", mcc);
        // pid
        superSafeIntent.putStringExtra("target_pid", pid);
        // channel
        superSafeIntent.putStringExtra("channel", channel);
        // campaignId
        superSafeIntent.putStringExtra("campaignId", campaignId);
        // needStart and backToProductList are always sent with value 1.
        superSafeIntent.putIntExtra("needStart", 1);
        // 返回需要用到的
        superSafeIntent.putIntExtra("backToProductList", 1);
        return superSafeIntent;
    }

    @Override
    public String store() {
        // Whole-object Gson serialisation; restore copies back only the five fields listed below.
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(String data) {
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore failed, data is null");
            return;
        }
        // Parsing goes into a temporary instance; a null result means the JSON could not be
        // parsed, and the current fields are kept.
        TryOutInUseMessage tryOutInUseMessage = JsonUtils.fromJson(data, TryOutInUseMessage.class);
        if (tryOutInUseMessage == null) {
            Logger.error(TAG, "Restore TryOutInUseMessage failed! parse json exception!");
            return;
        }
        pid = tryOutInUseMessage.getPid();
        productName = tryOutInUseMessage.getProductName();
        mcc = tryOutInUseMessage.getMcc();
        channel = tryOutInUseMessage.getChannel();
        campaignId = tryOutInUseMessage.getCampaignId();
    }
}
