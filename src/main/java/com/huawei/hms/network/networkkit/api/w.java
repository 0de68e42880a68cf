package com.huawei.hms.network.networkkit.api;

/**
 * 关于网页信息VM：标题、描述以及主体信息、网址、电话、邮箱四行的标签和取值。
 * 每个取值方法与同序的设置方法成对（l/x、m/y、n/z、o/A、q/C、r/D、t/F、u/G、v/H、w/I），
 * 设置后按绑定的属性ID通知刷新。
 */
public class w extends ObservableViewModel {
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
    public String l() {
        return callNumber;
    }

    /**
     * 电话标签
     */
    public String m() {
        return callNumberLabel;
    }

    /**
     * 邮箱地址
     */
    public String n() {
        return emailAddress;
    }

    /**
     * 邮箱标签
     */
    public String o() {
        return emailAddressLabel;
    }

    /**
     * 主体信息
     */
    public String q() {
        return mainInfo;
    }

    /**
     * 主体信息标签
     */
    public String r() {
        return mainInfoLabel;
    }

    /**
     * 描述
     */
    public String t() {
        return aboutSubText;
    }

    /**
     * 标题
     */
    public String u() {
        return aboutText;
    }

    /**
     * 网址标签
     */
    public String v() {
        return webAddressLabel;
    }

    /**
     * 网址
     */
    public String w() {
        return webAddress;
    }

    public void x(String value) {
        callNumber = value;
        notifyPropertyChanged(UiBindingIds.w);
    }

    public void y(String value) {
        callNumberLabel = value;
        notifyPropertyChanged(UiBindingIds.x);
    }

    public void z(String value) {
        emailAddress = value;
        notifyPropertyChanged(UiBindingIds.A);
    }

    public void A(String value) {
        emailAddressLabel = value;
        notifyPropertyChanged(UiBindingIds.B);
    }

    public void C(String value) {
        mainInfo = value;
        notifyPropertyChanged(UiBindingIds.X);
    }

    public void D(String value) {
        mainInfoLabel = value;
        notifyPropertyChanged(UiBindingIds.Y);
    }

    public void F(String value) {
        aboutSubText = value;
        notifyPropertyChanged(UiBindingIds.k1);
    }

    public void G(String value) {
        aboutText = value;
        notifyPropertyChanged(UiBindingIds.p1);
    }

    public void H(String value) {
        webAddressLabel = value;
        notifyPropertyChanged(UiBindingIds.y1);
    }

    public void I(String value) {
        webAddress = value;
        notifyPropertyChanged(UiBindingIds.z1);
    }
}
