package com.huawei.hiskytone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper for this module. No layouts are registered here, so every lookup either fails or
 * returns null and callers fall through to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty map, so get() returns 0 for every layout id and the tag check below never runs.
   */
  private static final SparseIntArray tagCheckIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below. Keep the two in step when adding or
    // removing a module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.china.ui.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.service.userauth.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.ui.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.viewmodel.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for unknown keys, and 0 is treated as "not a layout of this
    // module".
    int localizedLayoutId = tagCheckIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returning null tells the data binding framework this mapper does not own the layout, so the
    // next mapper is tried.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array is rejected before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagCheckIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked for merged layouts with several roots.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same "unknown layout" value used for missing entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Unboxing is guarded, because HashMap.get returns null for absent tags and unboxing null
    // would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for ids outside 0..133, since SparseArray.get has no default here.
    String tmpVal = BrIdStrings.names.get(id);
    return tmpVal;
  }

  private static class BrIdStrings {
    /**
     * Ids are dense and sorted from 0 to 133, 134 entries in all. The capacity must cover the
     * highest id plus one to avoid growth during static init.
     */
    static final SparseArray<String> names = new SparseArray<String>(134);

    static {
      // Id 0 is the wildcard entry "_all". Other ids follow alphabetical property order, so
      // inserting a name shifts every later id.
      names.put(0, "_all");
      names.put(1, "backDrawable");
      names.put(2, "blocks");
      names.put(3, "browsePackagesClickAction");
      names.put(4, "btnTitle");
      names.put(5, "canClick");
      names.put(6, "cancelContent");
      names.put(7, "card");
      names.put(8, "cardContinueUseContent");
      names.put(9, "cardData");
      names.put(10, "cardFee");
      names.put(11, "cardRefundEnable");
      names.put(12, "chinaVersion");
      names.put(13, "chooseViewModel");
      names.put(14, "clickAble");
      names.put(15, "componentMarginTopValue");
      names.put(16, "content");
      names.put(17, "coupon");
      names.put(18, "couponFee");
      names.put(19, "currentPage");
      names.put(20, "data");
      names.put(21, "description");
      names.put(22, "dialnumber");
      names.put(23, "dialtitle");
      names.put(24, "directionalFlow");
      names.put(25, "dispatchErrorText");
      names.put(26, "emailaddress");
      names.put(27, "emailtitle");
      names.put(28, "enableLoadmore");
      names.put(29, "enableVSimErrText");
      names.put(30, "enableVSimErrTitle");
      names.put(31, "enableVSimText");
      names.put(32, "enableVSimTitle");
      names.put(33, "errorCodeText");
      names.put(34, "errorText");
      names.put(35, "extraLarge");
      names.put(36, "failBtn");
      names.put(37, "faqItem");
      names.put(38, "guideBackground");
      names.put(39, "handler");
      names.put(40, "headerBackground");
      names.put(41, "icon");
      names.put(42, "image");
      names.put(43, "invoiceContentColor");
      names.put(44, "invoiceLayoutText");
      names.put(45, "invoiceTimeText");
      names.put(46, "invoiceTitleColor");
      names.put(47, "leftSelected");
      names.put(48, "listItem");
      names.put(49, "maininfo");
      names.put(50, "maintitle");
      names.put(51, "manualSwitchEnable");
      names.put(52, "marginTop");
      names.put(53, "maxWidth");
      names.put(54, "model");
      names.put(55, "networkErrorText");
      names.put(56, "networkMode");
      names.put(57, "networkvisibility");
      names.put(58, "noMoreData");
      names.put(59, "orderName");
      names.put(60, "packageCardEnable");
      names.put(61, "payAfterUseOrder");
      names.put(62, "payFailed");
      names.put(63, "presentViewModel");
      names.put(64, "productFee");
      names.put(65, "productViewModel");
      names.put(66, "provinceTabItem");
      names.put(67, "realPay");
      names.put(68, "scenicItem");
      names.put(69, "searchItem");
      names.put(70, "showActivating");
      names.put(71, "showAreasDivider");
      names.put(72, "showAuth");
      names.put(73, "showAutoExecute");
      names.put(74, "showBlockData");
      names.put(75, "showCancelOrder");
      names.put(76, "showCardClose");
      names.put(77, "showCardContinueUse");
      names.put(78, "showCardRefund");
      names.put(79, "showCardShare");
      names.put(80, "showCardUse");
      names.put(81, "showClosedBtn");
      names.put(82, "showCommonError");
      names.put(83, "showConnect");
      names.put(84, "showDataExit");
      names.put(85, "showDataFailed");
      names.put(86, "showDescription");
      names.put(87, "showDescriptionText");
      names.put(88, "showDiscoveryNetErr");
      names.put(89, "showEnableGuide");
      names.put(90, "showEnableVSim");
      names.put(91, "showEnableVSimBtn");
      names.put(92, "showEnableVSimBtnErr");
      names.put(93, "showEnableVSimErr");
      names.put(94, "showErrorButton");
      names.put(95, "showErrorCode");
      names.put(96, "showErrorText");
      names.put(97, "showInvoice");
      names.put(98, "showInvoiceTime");
      names.put(99, "showLoading");
      names.put(100, "showManualSwitch");
      names.put(101, "showNetWorkError");
      names.put(102, "showPaddingView");
      names.put(103, "showRefundButton");
      names.put(104, "showScanEntrance");
      names.put(105, "showSearchView");
      names.put(106, "showSetUpNet");
      names.put(107, "showSetupNet");
      names.put(108, "showSlavePreload");
      names.put(109, "showTitle");
      names.put(110, "showUnActive");
      names.put(111, "showUndredge");
      names.put(112, "showVsimDisable");
      names.put(113, "showVsimEnable");
      names.put(114, "subtitle");
      names.put(115, "supportCopy");
      names.put(116, "tabItem");
      names.put(117, "textAnswer");
      names.put(118, "textQuestion");
      names.put(119, "title");
      names.put(120, "toolbarBackground");
      names.put(121, "tradingNumber");
      names.put(122, "tradingTime");
      names.put(123, "viewModel");
      names.put(124, "viewclickable");
      names.put(125, "viewstatus");
      names.put(126, "visibility");
      names.put(127, "vsimEnableStr");
      names.put(128, "webinfo");
      names.put(129, "website");
      names.put(130, "wifiWarningFaqAdvise");
      names.put(131, "wifiWarningFaqTip1");
      names.put(132, "wifiWarningFaqTip2");
      names.put(133, "wifiWarningFaqTip3");
    }
  }

  /**
   * Empty because this module registers no layouts. getLayoutId therefore always returns 0 for
   * non-null tags.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
