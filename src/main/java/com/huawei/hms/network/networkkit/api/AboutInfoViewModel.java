/*
 * View model for the about page, holding each displayed text alongside its label. Every setter
 * stores the value and then calls notifyPropertyChanged with that property's binding ID, so bound
 * views refresh; the getters only return fields and never notify.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 关于网页信息VM：标题、描述以及主体信息、网址、电话、邮箱四行的标签和取值。
 * 每个取值方法与同名的设置方法成对（getX/setX），设置后按绑定的属性ID通知刷新。
 */
public class AboutInfoViewModel extends ObservableViewModel {
    private String callNumber;

    private String callNumberLabel;

    private String emailAddress;

    private String emailAddressLabel;

    private String mainInfo;

    private String mainInfoLabel;

    private String aboutSubText;

    private String aboutText;

    private String webAddressLabel;

    private String webAddress;

    /**
     * 电话号码
     */
    public String getCallNumber() {
        return callNumber;
    }

    /**
     * 电话标签
     */
    public String getCallNumberLabel() {
        return callNumberLabel;
    }

    /**
     * 邮箱地址
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * 邮箱标签
     */
    public String getEmailAddressLabel() {
        return emailAddressLabel;
    }

    /**
     * 主体信息
     */
    public String getMainInfo() {
        return mainInfo;
    }

    /**
     * 主体信息标签
     */
    public String getMainInfoLabel() {
        return mainInfoLabel;
    }

    /**
     * 描述
     */
    public String getAboutSubText() {
        return aboutSubText;
    }

    /**
     * 标题
     */
    public String getAboutText() {
        return aboutText;
    }

    /**
     * 网址标签
     */
    public String getWebAddressLabel() {
        return webAddressLabel;
    }

    /**
     * 网址
     */
    public String getWebAddress() {
        return webAddress;
    }

    /**
     * The field is written before the notification, so an observer that calls getCallNumber from
     * its callback sees the new value.
     */
    public void setCallNumber(String value) {
        callNumber = value;
        notifyPropertyChanged(UiBindingIds.w);
    }

    /**
     * Nothing compares old and new values, so setting the same string again still triggers a
     * refresh.
     */
    public void setCallNumberLabel(String value) {
        callNumberLabel = value;
        notifyPropertyChanged(UiBindingIds.x);
    }

    public void setEmailAddress(String value) {
        emailAddress = value;
        notifyPropertyChanged(UiBindingIds.A);
    }

    public void setEmailAddressLabel(String value) {
        emailAddressLabel = value;
        notifyPropertyChanged(UiBindingIds.B);
    }

    public void setMainInfo(String value) {
        mainInfo = value;
        notifyPropertyChanged(UiBindingIds.X);
    }

    public void setMainInfoLabel(String value) {
        mainInfoLabel = value;
        notifyPropertyChanged(UiBindingIds.Y);
    }

    public void setAboutSubText(String value) {
        aboutSubText = value;
        notifyPropertyChanged(UiBindingIds.k1);
    }

    public void setAboutText(String value) {
        aboutText = value;
        notifyPropertyChanged(UiBindingIds.p1);
    }

    public void setWebAddressLabel(String value) {
        webAddressLabel = value;
        notifyPropertyChanged(UiBindingIds.y1);
    }

    /**
     * Each setter must keep its own binding ID; pairing a setter with another property's ID would
     * refresh the wrong view.
     */
    public void setWebAddress(String value) {
        webAddress = value;
        notifyPropertyChanged(UiBindingIds.z1);
    }
}
