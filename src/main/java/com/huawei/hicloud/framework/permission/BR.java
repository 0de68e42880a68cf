/*
 * Holds a fixed table of named int constants in one class with no methods or state. Each name gets
 * its own value, running from 0 upward with no gaps, in the order the names sort.
 */
package com.huawei.hicloud.framework.permission;

/**
 * Callers read the fields directly without creating an instance. Each value is a compile-time
 * constant, so code using it keeps the number itself; renumbering a field only reaches callers
 * after they are rebuilt.
 */
public class BR {
  /**
   * The only name with a leading underscore takes 0 and sorts ahead of every lowercase name, so
   * each named entry below starts at 1.
   */
  public static final int _all = 0;

  public static final int backDrawable = 1;

  public static final int blocks = 2;

  public static final int browsePackagesClickAction = 3;

  public static final int btnTitle = 4;

  public static final int canClick = 5;

  public static final int cancelContent = 6;

  public static final int card = 7;

  public static final int cardContinueUseContent = 8;

  public static final int cardData = 9;

  public static final int cardFee = 10;

  public static final int cardRefundEnable = 11;

  public static final int chinaVersion = 12;

  public static final int chooseViewModel = 13;

  public static final int clickAble = 14;

  public static final int componentMarginTopValue = 15;

  public static final int content = 16;

  public static final int coupon = 17;

  public static final int couponFee = 18;

  public static final int currentPage = 19;

  public static final int data = 20;

  public static final int description = 21;

  public static final int dialnumber = 22;

  public static final int dialtitle = 23;

  public static final int directionalFlow = 24;

  public static final int dispatchErrorText = 25;

  public static final int emailaddress = 26;

  public static final int emailtitle = 27;

  public static final int enableLoadmore = 28;

  public static final int enableVSimErrText = 29;

  public static final int enableVSimErrTitle = 30;

  public static final int enableVSimText = 31;

  public static final int enableVSimTitle = 32;

  public static final int errorCodeText = 33;

  public static final int errorText = 34;

  public static final int extraLarge = 35;

  public static final int failBtn = 36;

  public static final int faqItem = 37;

  public static final int guideBackground = 38;

  public static final int handler = 39;

  public static final int headerBackground = 40;

  public static final int icon = 41;

  public static final int image = 42;

  public static final int invoiceContentColor = 43;

  public static final int invoiceLayoutText = 44;

  public static final int invoiceTimeText = 45;

  public static final int invoiceTitleColor = 46;

  public static final int leftSelected = 47;

  public static final int listItem = 48;

  public static final int maininfo = 49;

  public static final int maintitle = 50;

  /**
   * Each name has its own value, so code that keys on these numbers treats every entry separately.
   */
  public static final int manualSwitchEnable = 51;

  public static final int marginTop = 52;

  public static final int maxWidth = 53;

  public static final int model = 54;

  public static final int networkErrorText = 55;

  public static final int networkMode = 56;

  public static final int networkvisibility = 57;

  public static final int noMoreData = 58;

  public static final int orderName = 59;

  public static final int packageCardEnable = 60;

  public static final int payAfterUseOrder = 61;

  public static final int payFailed = 62;

  public static final int presentViewModel = 63;

  public static final int productFee = 64;

  public static final int productViewModel = 65;

  public static final int provinceTabItem = 66;

  public static final int realPay = 67;

  public static final int scenicItem = 68;

  public static final int searchItem = 69;

  public static final int showActivating = 70;

  public static final int showAreasDivider = 71;

  public static final int showAuth = 72;

  public static final int showAutoExecute = 73;

  public static final int showBlockData = 74;

  public static final int showCancelOrder = 75;

  public static final int showCardClose = 76;

  public static final int showCardContinueUse = 77;

  public static final int showCardRefund = 78;

  public static final int showCardShare = 79;

  public static final int showCardUse = 80;

  public static final int showClosedBtn = 81;

  public static final int showCommonError = 82;

  public static final int showConnect = 83;

  public static final int showDataExit = 84;

  public static final int showDataFailed = 85;

  public static final int showDescription = 86;

  public static final int showDescriptionText = 87;

  public static final int showDiscoveryNetErr = 88;

  public static final int showEnableGuide = 89;

  public static final int showEnableVSim = 90;

  public static final int showEnableVSimBtn = 91;

  public static final int showEnableVSimBtnErr = 92;

  public static final int showEnableVSimErr = 93;

  public static final int showErrorButton = 94;

  public static final int showErrorCode = 95;

  public static final int showErrorText = 96;

  public static final int showInvoice = 97;

  public static final int showInvoiceTime = 98;

  public static final int showLoading = 99;

  public static final int showManualSwitch = 100;

  public static final int showNetWorkError = 101;

  public static final int showPaddingView = 102;

  public static final int showRefundButton = 103;

  public static final int showScanEntrance = 104;

  public static final int showSearchView = 105;

  public static final int showSetUpNet = 106;

  /**
   * The names sort by character code, with uppercase letters before lowercase. That is why
   * showSetUpNet is 106 and showSetupNet is 107. The two are different constants, and passing one
   * where the other is expected would be a different key.
   */
  public static final int showSetupNet = 107;

  public static final int showSlavePreload = 108;

  public static final int showTitle = 109;

  public static final int showUnActive = 110;

  public static final int showUndredge = 111;

  public static final int showVsimDisable = 112;

  public static final int showVsimEnable = 113;

  public static final int subtitle = 114;

  public static final int supportCopy = 115;

  public static final int tabItem = 116;

  public static final int textAnswer = 117;

  public static final int textQuestion = 118;

  public static final int title = 119;

  public static final int toolbarBackground = 120;

  public static final int tradingNumber = 121;

  public static final int tradingTime = 122;

  public static final int viewModel = 123;

  public static final int viewclickable = 124;

  public static final int viewstatus = 125;

  public static final int visibility = 126;

  public static final int vsimEnableStr = 127;

  public static final int webinfo = 128;

  public static final int website = 129;

  public static final int wifiWarningFaqAdvise = 130;

  public static final int wifiWarningFaqTip1 = 131;

  public static final int wifiWarningFaqTip2 = 132;

  /**
   * The highest value is 133, which gives 134 entries in all from 0. Code that sizes a table by
   * these values needs room for index 133.
   */
  public static final int wifiWarningFaqTip3 = 133;
}
