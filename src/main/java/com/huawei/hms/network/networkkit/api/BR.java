package com.huawei.hms.network.networkkit.api;

/**
 * Data-binding ids of this module's bindable variables and properties. The ids that the hicloud
 * data-binding module declares are the same here (every module of the app shares one numbering),
 * so this class takes them over and adds the names only this module binds, after them.
 */
public class BR extends com.huawei.hicloud.databinding.BR {
    public static final int buttonText = 134;
    public static final int buttonVisibility = 135;
    public static final int connectionState = 136;
    public static final int countryCity = 137;
    public static final int detailState = 138;
    public static final int enabled = 139;
    public static final int errorCode = 140;
    public static final int errorViewModel = 141;
    public static final int firstContent = 142;
    public static final int footer = 143;
    public static final int fourthContent = 144;
    public static final int guideItem = 145;
    public static final int hint = 146;
    public static final int iconRes = 147;
    public static final int item = 148;
    public static final int itemViewModel = 149;
    public static final int netInfo = 150;
    public static final int networkState = 151;
    public static final int position = 152;
    public static final int progressMax = 153;
    public static final int progressPercent = 154;
    public static final int progressValue = 155;
    public static final int secondContent = 156;
    public static final int selectedIndex = 157;
    public static final int showEmpty = 158;
    public static final int stepCount = 159;
    public static final int stepIndex = 160;
    public static final int switchEnabled = 161;
    public static final int thirdContent = 162;
    public static final int titleRes = 163;
    public static final int trafficData = 164;
    public static final int visible = 165;
}
