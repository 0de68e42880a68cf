/*
 * Route arguments that fromBundle reads from a BundleRequest and that are then exposed through
 * getters only. Fields start with defaults: -1 for idType, notifyType and type, and null or 0
 * otherwise. fromBundle overwrites them from the request, passing the current value as the default
 * for most keys.
 */
package com.huawei.hms.network.networkkit.api;

public class RouteParams extends BundleArgs {
    private int backToProductList;
    private String channel; // 渠道
    private String country; // 国家
    private String coupon;
    private int idType = -1;
    private String campaignId;//活动id
    private int notifyType = -1;//通知类型
    private String predicateId;
    private String mcc;// mcc
    private String skytoneStatus;
    private int type = -1;
    private String targetPid;// pid

    public String getCountry() {
        return country;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getSkytoneStatus() {
        return skytoneStatus;
    }

    public int getIdType() {
        return idType;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getPredicateId() {
        return predicateId;
    }

    @Override
    public void fromBundle(BundleRequest request) {
        // idType and type use getInt with no default argument, so their -1 initial value is not
        // offered as a fallback the way notifyType's is.
        this.idType = request.getInt("id_type");
        this.notifyType = request.getIntOrDefault("notifyType", this.notifyType);
        this.predicateId = request.getStringOrDefault("predicateId", this.predicateId);
        this.type = request.getInt("type");
        this.mcc = request.getStringOrDefault("mcc", this.mcc);
        this.country = request.getStringOrDefault("country", this.country);
        // Several keys differ from the field names: pid fills targetPid, fromSkytoneStatus fills
        // skytoneStatus and id_type fills idType.
        this.targetPid = request.getStringOrDefault("pid", this.targetPid);
        this.campaignId = request.getStringOrDefault("campaignId", this.campaignId);
        this.channel = request.getStringOrDefault("channel", this.channel);
        this.backToProductList = request.getIntOrDefault("backToProductList", this.backToProductList);
        this.skytoneStatus = request.getStringOrDefault("fromSkytoneStatus", this.skytoneStatus);
        this.coupon = request.getStringOrDefault("coupon", this.coupon);
    }

    public int getBackToProductList() {
        return backToProductList;
    }

    public String getCampaignID() {
        return campaignId;
    }

    public String getChannel() {
        return channel;
    }

    public String getMcc() {
        return mcc;
    }

    public String getTargetPid() {
        return targetPid;
    }

    public int getType() {
        return type;
    }
}
