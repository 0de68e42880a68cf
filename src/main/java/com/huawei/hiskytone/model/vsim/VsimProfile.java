/*
 * Describes a VSIM profile parsed from JSON by fromJson, with Lombok accessors for every field. A
 * profile carries an IMSI, a model, include and exclude strings, an ACQ value and a validity flag,
 * plus order, product and coupon details. The MODE constants and the nested VsimProfileCode
 * interface define integer codes for these values.
 */
package com.huawei.hiskytone.model.vsim;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("PMD.BooleanGetMethodName")
@Getter
@Setter
public class VsimProfile {
    public static final int MODE_NONE = 0;

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 1;

    public static final int MODE_THREE = 2;

    public static final int MODE_FOUR = 3;

    /**
     * IMSI
     */
    private String imsi;

    private int model;

    private String include;

    private String exclude;

    /**
     * ACQ
     */
    private String acq;

    private String productName;

    private int type;

    /**
     * 订单ID
     */
    private String orderId;

    private int act;

    private int valid;

    /**
     * 订单类型
     */
    private int orderType;

    private String couponId;

    private String couponName;

    private String pid;

    private String orderidOrigin;

    public static VsimProfile fromJson(JSONObject jsonObject) throws JSONException {
        // A null input returns null. The six keys imsi, model, include, exclude, acq and valid are
        // required, and fromJson throws JSONException when any of them is absent.
        if (jsonObject == null) {
            return null;
        }

        VsimProfile vsimProfile = new VsimProfile();
        vsimProfile.imsi = jsonObject.getString("imsi");
        vsimProfile.model = jsonObject.getInt("model");
        vsimProfile.include = jsonObject.getString("include");
        vsimProfile.exclude = jsonObject.getString("exclude");
        vsimProfile.acq = jsonObject.getString("acq");
        vsimProfile.valid = jsonObject.getInt("valid");

        // type, orderId and act are read, and then required, only when valid is 1. For any other
        // value they stay at 0 or null, even if they are present in the JSON.
        if (vsimProfile.getValid() == 1) {
            vsimProfile.type = jsonObject.getInt("type");
            vsimProfile.orderId = jsonObject.getString("orderId");
            vsimProfile.act = jsonObject.getInt("act");
        }
        // The remaining keys are optional and read only when present, and their JSON names differ
        // from the field names: for example, orderidOrgin fills orderidOrigin and ordertype fills
        // orderType. A missing key leaves its field null or 0.
        if (jsonObject.has("orderidOrgin")) {
            vsimProfile.orderidOrigin = jsonObject.getString("orderidOrgin");
        }
        if (jsonObject.has("ordertype")) {
            vsimProfile.orderType = jsonObject.getInt("ordertype");
        }
        if (jsonObject.has("pid")) {
            vsimProfile.pid = jsonObject.getString("pid");
        }
        if (jsonObject.has("couponid")) {
            vsimProfile.couponId = jsonObject.getString("couponid");
        }

        if (jsonObject.has("couponname")) {
            vsimProfile.couponName = jsonObject.getString("couponname");
        }
        if (jsonObject.has("productname")) {
            vsimProfile.productName = jsonObject.getString("productname");
        }
        return vsimProfile;
    }

    public interface VsimProfileCode {
        int CODE_0 = 0;

        int CODE_1 = 1;

        int CODE_2 = 2;

        int CODE_4 = 4;

        int CODE_5 = 5;

        int CODE_6 = 6;

        int CODE_7 = 7;

        int CODE_8 = 8;

        int CODE_12 = 12;

        int CODE_13 = 13;

        int CODE_14 = 14;
    }
}
