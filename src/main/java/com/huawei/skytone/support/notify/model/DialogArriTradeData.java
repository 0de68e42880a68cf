/*
 * Gson model for the landing data-trade dialog: its display texts, an int dialog type and the
 * purchasable service, which is held as the string that AvailableServiceData.store() produces.
 * storeAvailableService and restoreAvailableService convert between that object and the string;
 * the other fields have plain accessors.
 */
package com.huawei.skytone.support.notify.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.support.data.cache.AvailableServiceData;

import java.io.Serializable;

/**
 * 落地流量交易弹窗
 *
 */
@Keep
public class DialogArriTradeData implements Serializable {
    private static final String TAG = "DialogArriTradeData";
    private static final long serialVersionUID = -6144690220489652912L;

    //弹窗标题
    @SerializedName("title")
    private String title;

    //弹窗副标题
    @SerializedName("subTitle")
    private String subTitle;

    //弹窗需要描述的文字
    @SerializedName("description")
    private String description;

    //弹窗按钮需要显示的文本
    @SerializedName("buttonStr")
    private String buttonStr;

    //弹窗的类型
    @SerializedName("dialogType")
    private int dialogType;

    //购买可用的策略信息
    @SerializedName("availableService")
    private String availableService;

    public String getAvailableService() {
        return this.availableService;
    }

    public String getButtonStr() {
        return this.buttonStr;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * This dialogType is a bare int, separate from the DiaLogType enum used by
     * AbstractNotifyMessage.
     */
    public int getDialogType() {
        return this.dialogType;
    }

    public String getSubTitle() {
        return this.subTitle;
    }


    public String getTitle() {
        return this.title;
    }

    public AvailableServiceData restoreAvailableService() {
        // Returns null only when nothing was stored; any non-null string, even an empty one,
        // yields a fresh AvailableServiceData after its restore runs.
        if (this.availableService == null) {
            return null;
        }
        AvailableServiceData availableServiceData = new AvailableServiceData();
        availableServiceData.restore(this.availableService);
        return availableServiceData;
    }

    public void setAvailableService(String availableService) {
        this.availableService = availableService;
    }

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void storeAvailableService(final AvailableServiceData availableServiceData) {
        // Passing null clears the stored string, so restoreAvailableService then returns null.
        if (availableServiceData == null) {
            this.availableService = null;
            return;
        }

        this.availableService = availableServiceData.store();
    }
}
