/*
 * Holds one int id for each bindable name that this module's layouts and view models use, in two
 * runs of consecutive ids, 134-165 and 224-285. Both runs are alphabetical except for their last
 * entry. The class extends the hicloud BR, so code in this package can read any name declared
 * there through this one class. The values are compile-time constants, which Java copies into
 * every class that reads them, so a changed value takes effect only where the reading code is
 * compiled again.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Data-binding ids of this module's bindable variables and properties. The ids that the hicloud
 * data-binding module declares are the same here (every module of the app shares one numbering),
 * so this class takes them over and adds the names only this module binds, after them.
 */
public class BR extends com.huawei.hicloud.databinding.BR {
    /**
     * Ids go up by one per name, from 134 through 165, which is 32 names. Each id must differ from
     * every other id here and in the parent. A lookup from id to name, such as the SparseArray
     * that the DataBinderMapperImpl classes fill, holds one name per id, and put replaces the name
     * stored before.
     */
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
    /**
     * A name added to this run past 165 would collide with the block 166-223 named in the comment
     * below, so new names belong at the end of the second run.
     */
    public static final int visible = 165;

    /*
     * Properties the view models of this package notify; their ids come after those of UiBindingIds (166-223).
     */
    public static final int agreementUrl = 224;
    /**
     * From here each id is one more than the one before, 225 through 284. Putting a new name in
     * its alphabetical place would mean renumbering every name after it.
     */
    public static final int answer = 225;
    public static final int appName = 226;
    public static final int bgColorRes = 227;
    public static final int cardCount = 228;
    public static final int cardDesc = 229;
    public static final int cardHint = 230;
    public static final int cardInfo = 231;
    public static final int cardLabel = 232;
    public static final int cardName = 233;
    public static final int cardNumber = 234;
    public static final int cardTitle = 235;
    public static final int cardType = 236;
    public static final int checked = 237;
    public static final int clientVersion = 238;
    public static final int companyName = 239;
    public static final int deviceModel = 240;
    public static final int hotline = 241;
    public static final int minWidth = 242;
    public static final int pageIndex = 243;
    public static final int phoneNumber = 244;
    public static final int presentCard = 245;
    public static final int privacyUrl = 246;
    public static final int question = 247;
    public static final int selected = 248;
    public static final int serviceEmail = 249;
    public static final int serviceName = 250;
    public static final int showAd = 251;
    public static final int showAddress = 252;
    public static final int showBanner = 253;
    public static final int showBindCard = 254;
    public static final int showBrand = 255;
    public static final int showBuy = 256;
    public static final int showClose = 257;
    public static final int showConnect2 = 258;
    public static final int showCountdown = 259;
    public static final int showCoupon = 260;
    public static final int showCover = 261;
    public static final int showDivider = 262;
    public static final int showEnterCard = 263;
    public static final int showExpire = 264;
    public static final int showFreeCard = 265;
    public static final int showHint = 266;
    public static final int showInActive = 267;
    public static final int showInfo = 268;
    public static final int showLimit = 269;
    public static final int showLimitAlert = 270;
    public static final int showMiniBar = 271;
    public static final int showMore = 272;
    public static final int showNoCard = 273;
    public static final int showPrice = 274;
    public static final int showPurchase = 275;
    public static final int showReconnect = 276;
    public static final int showRedeem = 277;
    public static final int showRenew = 278;
    public static final int showSmallCard = 279;
    public static final int showTip = 280;
    public static final int showTrial = 281;
    public static final int status = 282;
    public static final int tabIndex = 283;
    public static final int textColor = 284;
    /**
     * displaySettings stands outside the alphabetical order and takes the next id after textColor,
     * 285, the highest id in this class. A further name takes 286, so no earlier id moves.
     */
    public static final int displaySettings = 285;
}
