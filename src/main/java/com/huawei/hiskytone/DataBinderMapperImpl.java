/*
 * Builds data-binding objects for the twenty layouts of this module and answers the reverse
 * lookups the data-binding runtime asks of a mapper. A bind request passes through three tables
 * that must agree. tagCheckIds turns a layout resource id into a local number, LAYOUT_NAMES turns
 * that number into the name the root view's tag must carry, and the switch in bindLayout turns it
 * into a binding class. getLayoutId goes the other way, from a root tag to a layout id, through
 * LayoutIdMap. convertBrIdToString maps bindable-property ids to their names through BrIdStrings.
 */
package com.huawei.hiskytone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.databinding.ActivityTakeCardBindingImpl;
import com.huawei.hiskytone.databinding.ApTipLayoutBindingImpl;
import com.huawei.hiskytone.databinding.CardmanagerTipLayoutBindingImpl;
import com.huawei.hiskytone.databinding.DiagnoseProblemLayoutBindingImpl;
import com.huawei.hiskytone.databinding.FavoritesLayoutBindingImpl;
import com.huawei.hiskytone.databinding.LoadFailedDoubleDescLayoutBindingImpl;
import com.huawei.hiskytone.databinding.LoadFailedDoubleDescWithPhoneNumberLayoutBindingImpl;
import com.huawei.hiskytone.databinding.LoadFailedSingleDescLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MyDetailsHeadAfterBindingImpl;
import com.huawei.hiskytone.databinding.MyDetailsHeadBeforeBindingImpl;
import com.huawei.hiskytone.databinding.NoDeviceIdLayoutBindingImpl;
import com.huawei.hiskytone.databinding.NoImeiLayoutBindingImpl;
import com.huawei.hiskytone.databinding.OrderConfirmUiTitleAppbarBindingImpl;
import com.huawei.hiskytone.databinding.ProductDiscountTitleBindingImpl;
import com.huawei.hiskytone.databinding.SettingSelfDiagnoseLayoutBindingImpl;
import com.huawei.hiskytone.databinding.SettingWlanDisableBindingImpl;
import com.huawei.hiskytone.databinding.SkytoneTipsBarViewBindingImpl;
import com.huawei.hiskytone.databinding.WeakNewTipLayoutBindingImpl;
import com.huawei.hiskytone.databinding.WlanDataLayoutBindingImpl;
import com.huawei.hiskytone.databinding.WlanerrorTipLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper for this module. It binds the layouts of the built bindings in
 * com.huawei.hiskytone.databinding that no other module's mapper binds; for any other layout it
 * returns null and callers fall through to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout id to local id (1-based); get() returns 0 for a layout of another module, and for a
   * layout listed in LAYOUT_NAMES whose binding is not built or that another mapper binds.
   */
  private static final SparseIntArray tagCheckIds = new SparseIntArray(20);

  /**
   * The layouts of this module's bindings (package com.huawei.hiskytone.databinding), by local id
   * minus one.
   */
  private static final String[] LAYOUT_NAMES = {
      "activity_exchange_rate",
      "activity_take_card",
      "ap_tip_layout",
      "available_service_using_layout",
      "cardmanager_tip_layout",
      "details_layout",
      "diagnose_problem_layout",
      "favorites_layout",
      "fragment_change_currency",
      "fragment_exchange_rate",
      "full_vsim_connect_layout",
      "full_vsim_connect_layout_head",
      "history_prsent_card_details_large_layout",
      "load_failed_double_desc_layout",
      "load_failed_double_desc_with_phone_number_layout",
      "load_failed_single_desc_layout",
      "mini_connectbar_activing_layout",
      "mini_connectbar_airplane_layout",
      "mini_connectbar_closing_layout",
      "mini_connectbar_content_layout",
      "mini_connectbar_error_layout",
      "mini_connectbar_high_speed_layout",
      "mini_connectbar_in_coverage_layout",
      "mini_connectbar_inactive_layout",
      "mini_connectbar_load_accelerate_failed_layout",
      "mini_connectbar_load_order_failed_layout",
      "mini_connectbar_loading_accelerate_layout",
      "mini_connectbar_loading_order_layout",
      "mini_connectbar_network_disconnect_layout",
      "mini_connectbar_network_feedback_layout",
      "mini_connectbar_normal_speed_layout",
      "mini_connectbar_opening_layout",
      "mini_connectbar_out_coverage_layout",
      "mini_connectbar_slave_preload_layout",
      "mini_connectbar_unknown_layout",
      "mini_connectbar_use_experience_coupon_layout",
      "mini_connectbar_use_tryout_layout",
      "my_details_head_after",
      "my_details_head_before",
      "my_tools_layout",
      "no_device_id_layout",
      "no_imei_layout",
      "order_confirm_ui_title_appbar",
      "product_discount_title",
      "setting_self_diagnose_layout",
      "setting_sub_wlan_layout",
      "setting_vsim_layout",
      "setting_wlan_disable",
      "skytone_tips_bar_view",
      "time_count",
      "travel_layout",
      "ui_title_appbar",
      "vsim_acc_product_info",
      "vsim_accelerate_layout",
      "vsim_business_open_out_service",
      "vsim_business_out_of_service",
      "vsim_business_state_airmode",
      "vsim_business_state_checkpay_loading_normal",
      "vsim_business_state_closed",
      "vsim_business_state_closing",
      "vsim_business_state_load_error",
      "vsim_business_state_low_version",
      "vsim_business_state_master_normal",
      "vsim_business_state_master_registing",
      "vsim_business_state_not_support",
      "vsim_business_state_opening",
      "vsim_business_state_pay_check_limit",
      "vsim_business_state_register_limit",
      "vsim_business_state_registering",
      "vsim_business_state_registering_slave",
      "vsim_business_state_root",
      "vsim_business_state_slave_low_stock",
      "vsim_business_state_slavenormal_order",
      "vsim_business_state_slavepreload",
      "vsim_business_state_slavepreload_unknow",
      "vsim_business_state_undredge",
      "vsim_business_state_unknow",
      "vsim_business_state_wifi_network_error",
      "vsim_circle_business_all",
      "vsim_circle_busniess",
      "vsim_directional_flow_layout",
      "vsim_first_use_after_buy",
      "vsim_flux_product_info",
      "vsim_productinfo_state_normal_limit",
      "vsim_state_preload_time_product_info",
      "vsim_time_product_info",
      "vsim_tryout_layout",
      "weak_new_tip_layout",
      "wlan_data_layout",
      "wlan_left_time",
      "wlanerror_tip_layout",
  };

  static {
    // Each value is the 1-based position of the layout's name in LAYOUT_NAMES. For example,
    // activity_take_card is the second entry and gets 2, my_details_head_after is the 38th and
    // gets 38, and wlanerror_tip_layout, the last of the 91 names, gets 91. Adding a layout means
    // adding its name in the array at the right position, its number here, a matching case in
    // bindLayout and a tag in LayoutIdMap. A wrong number makes the tag check compare against
    // another layout's name and throw.
    tagCheckIds.put(R.layout.activity_take_card, 2);
    tagCheckIds.put(R.layout.ap_tip_layout, 3);
    tagCheckIds.put(R.layout.cardmanager_tip_layout, 5);
    tagCheckIds.put(R.layout.diagnose_problem_layout, 7);
    tagCheckIds.put(R.layout.favorites_layout, 8);
    tagCheckIds.put(R.layout.load_failed_double_desc_layout, 14);
    tagCheckIds.put(R.layout.load_failed_double_desc_with_phone_number_layout, 15);
    tagCheckIds.put(R.layout.load_failed_single_desc_layout, 16);
    tagCheckIds.put(R.layout.my_details_head_after, 38);
    tagCheckIds.put(R.layout.my_details_head_before, 39);
    tagCheckIds.put(R.layout.no_device_id_layout, 41);
    tagCheckIds.put(R.layout.no_imei_layout, 42);
    tagCheckIds.put(R.layout.order_confirm_ui_title_appbar, 43);
    tagCheckIds.put(R.layout.product_discount_title, 44);
    tagCheckIds.put(R.layout.setting_self_diagnose_layout, 45);
    tagCheckIds.put(R.layout.setting_wlan_disable, 48);
    tagCheckIds.put(R.layout.skytone_tips_bar_view, 49);
    tagCheckIds.put(R.layout.weak_new_tip_layout, 88);
    tagCheckIds.put(R.layout.wlan_data_layout, 89);
    tagCheckIds.put(R.layout.wlanerror_tip_layout, 91);
  }

  /**
   * Returns the other modules' mappers, which the data-binding runtime also consults for layouts
   * this mapper answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 is the number of mappers added below. A module whose bindings this app
    // inflates needs its mapper listed here, or its layouts have no mapper to bind them.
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

  /**
   * Binds a single root view: finds the local number of layoutId, requires a tag on the view, and
   * hands off to bindLayout, which checks the tag and builds the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. So 0 means the layout is not bound
    // here, and null is returned so another mapper can try. Local numbers start at 1, which keeps
    // 0 free for this meaning.
    int localizedLayoutId = tagCheckIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout listed here is bound only from a view that carries its root tag. A missing tag is
      // reported as an error rather than passed on, because no other mapper would bind this layout
      // id.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      return bindLayout(bindingComponent, view, localizedLayoutId, tag);
    }
    return null;
  }

  /**
   * Builds the binding of a layout of this module once its root tag is "layout/<name>_0".
   */
  private static ViewDataBinding bindLayout(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Callers pass only positive local numbers, so subtracting one gives the array index. For
    // example, local number 14 reads index 13, "load_failed_double_desc_layout", and the view must
    // then carry the tag "layout/load_failed_double_desc_layout_0".
    String name = LAYOUT_NAMES[localizedLayoutId - 1];
    // The tag is compared with equals against a String. A tag of another type, or the root tag of
    // a different layout, fails and throws IllegalArgumentException naming the expected layout and
    // the tag received.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    // The cases are exactly the twenty numbers put into tagCheckIds. The default branch is reached
    // only if a number is added there without a case here.
    switch (localizedLayoutId) {
      case 2:
        return new ActivityTakeCardBindingImpl(component, view);
      case 3:
        return new ApTipLayoutBindingImpl(component, view);
      case 5:
        return new CardmanagerTipLayoutBindingImpl(component, view);
      case 7:
        return new DiagnoseProblemLayoutBindingImpl(component, view);
      case 8:
        return new FavoritesLayoutBindingImpl(component, view);
      case 14:
        return new LoadFailedDoubleDescLayoutBindingImpl(component, view);
      case 15:
        return new LoadFailedDoubleDescWithPhoneNumberLayoutBindingImpl(component, view);
      case 16:
        return new LoadFailedSingleDescLayoutBindingImpl(component, view);
      case 38:
        return new MyDetailsHeadAfterBindingImpl(component, view);
      case 39:
        return new MyDetailsHeadBeforeBindingImpl(component, view);
      case 41:
        return new NoDeviceIdLayoutBindingImpl(component, view);
      case 42:
        return new NoImeiLayoutBindingImpl(component, view);
      case 43:
        return new OrderConfirmUiTitleAppbarBindingImpl(component, view);
      case 44:
        return new ProductDiscountTitleBindingImpl(component, view);
      case 45:
        return new SettingSelfDiagnoseLayoutBindingImpl(component, view);
      case 48:
        return new SettingWlanDisableBindingImpl(component, view);
      case 49:
        return new SkytoneTipsBarViewBindingImpl(component, view);
      case 88:
        return new WeakNewTipLayoutBindingImpl(component, view);
      case 89:
        return new WlanDataLayoutBindingImpl(component, view);
      case 91:
        return new WlanerrorTipLayoutBindingImpl(component, view);
      default:
        return null;
    }
  }

  /**
   * Binds a layout made of several root views. Only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a layout listed in tagCheckIds, the only effect is the exception when the first view has
    // no tag. Whatever the lookup finds, the method returns null.
    int localizedLayoutId = tagCheckIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag of the form "layout/<name>_0" back to its layout resource id, using 0 for
   * "none", as tagCheckIds does.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // An absent tag gives a null Integer. Testing it before returning avoids auto-unboxing null,
    // which would throw NullPointerException.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a bindable-property id, or null for an id outside 0 to 133,
   * since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = BrIdStrings.names.get(id);
    return tmpVal;
  }

  /**
   * Holder class. Its table is filled by its static initializer the first time convertBrIdToString
   * reads it, not when the mapper class loads. The ids run without gaps from 0 to 133, which is
   * the 134 given as the capacity.
   */
  private static class BrIdStrings {
    static final SparseArray<String> names = new SparseArray<String>(134);

    static {
      // Id 0, "_all", is the data-binding id that stands for a change to every property of an
      // observable.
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
   * The root tag of each layout of this module and its layout id.
   */
  private static class LayoutIdMap {
    /**
     * The capacity of 20 matches the twenty entries. Each key is built the same way bindLayout
     * builds its expected tag, "layout/" plus the name plus "_0", so a tag accepted there is also
     * found here.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(20);

    static {
      layoutIds.put("layout/activity_take_card_0", R.layout.activity_take_card);
      layoutIds.put("layout/ap_tip_layout_0", R.layout.ap_tip_layout);
      layoutIds.put("layout/cardmanager_tip_layout_0", R.layout.cardmanager_tip_layout);
      layoutIds.put("layout/diagnose_problem_layout_0", R.layout.diagnose_problem_layout);
      layoutIds.put("layout/favorites_layout_0", R.layout.favorites_layout);
      layoutIds.put("layout/load_failed_double_desc_layout_0", R.layout.load_failed_double_desc_layout);
      layoutIds.put("layout/load_failed_double_desc_with_phone_number_layout_0", R.layout.load_failed_double_desc_with_phone_number_layout);
      layoutIds.put("layout/load_failed_single_desc_layout_0", R.layout.load_failed_single_desc_layout);
      layoutIds.put("layout/my_details_head_after_0", R.layout.my_details_head_after);
      layoutIds.put("layout/my_details_head_before_0", R.layout.my_details_head_before);
      layoutIds.put("layout/no_device_id_layout_0", R.layout.no_device_id_layout);
      layoutIds.put("layout/no_imei_layout_0", R.layout.no_imei_layout);
      layoutIds.put("layout/order_confirm_ui_title_appbar_0", R.layout.order_confirm_ui_title_appbar);
      layoutIds.put("layout/product_discount_title_0", R.layout.product_discount_title);
      layoutIds.put("layout/setting_self_diagnose_layout_0", R.layout.setting_self_diagnose_layout);
      layoutIds.put("layout/setting_wlan_disable_0", R.layout.setting_wlan_disable);
      layoutIds.put("layout/skytone_tips_bar_view_0", R.layout.skytone_tips_bar_view);
      layoutIds.put("layout/weak_new_tip_layout_0", R.layout.weak_new_tip_layout);
      layoutIds.put("layout/wlan_data_layout_0", R.layout.wlan_data_layout);
      layoutIds.put("layout/wlanerror_tip_layout_0", R.layout.wlanerror_tip_layout);
    }
  }
}
