package com.huawei.hiskytone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.databinding.ActivityExchangeRateBindingImpl;
import com.huawei.hiskytone.databinding.ActivityTakeCardBindingImpl;
import com.huawei.hiskytone.databinding.ApTipLayoutBindingImpl;
import com.huawei.hiskytone.databinding.AvailableServiceUsingLayoutBindingImpl;
import com.huawei.hiskytone.databinding.CardmanagerTipLayoutBindingImpl;
import com.huawei.hiskytone.databinding.DetailsLayoutBindingImpl;
import com.huawei.hiskytone.databinding.DiagnoseProblemLayoutBindingImpl;
import com.huawei.hiskytone.databinding.FavoritesLayoutBindingImpl;
import com.huawei.hiskytone.databinding.FragmentChangeCurrencyBindingImpl;
import com.huawei.hiskytone.databinding.FragmentExchangeRateBindingImpl;
import com.huawei.hiskytone.databinding.FullVsimConnectLayoutBindingImpl;
import com.huawei.hiskytone.databinding.FullVsimConnectLayoutHeadBindingImpl;
import com.huawei.hiskytone.databinding.HistoryPrsentCardDetailsLargeLayoutBindingImpl;
import com.huawei.hiskytone.databinding.LoadFailedDoubleDescLayoutBindingImpl;
import com.huawei.hiskytone.databinding.LoadFailedDoubleDescWithPhoneNumberLayoutBindingImpl;
import com.huawei.hiskytone.databinding.LoadFailedSingleDescLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarActivingLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarAirplaneLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarClosingLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarContentLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarErrorLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarHighSpeedLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarInCoverageLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarInactiveLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarLoadAccelerateFailedLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarLoadOrderFailedLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarLoadingAccelerateLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarLoadingOrderLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarNetworkDisconnectLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarNetworkFeedbackLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarNormalSpeedLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarOpeningLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarOutCoverageLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarSlavePreloadLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarUnknownLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarUseExperienceCouponLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MiniConnectbarUseTryoutLayoutBindingImpl;
import com.huawei.hiskytone.databinding.MyDetailsHeadAfterBindingImpl;
import com.huawei.hiskytone.databinding.MyDetailsHeadBeforeBindingImpl;
import com.huawei.hiskytone.databinding.MyToolsLayoutBindingImpl;
import com.huawei.hiskytone.databinding.NoDeviceIdLayoutBindingImpl;
import com.huawei.hiskytone.databinding.NoImeiLayoutBindingImpl;
import com.huawei.hiskytone.databinding.OrderConfirmUiTitleAppbarBindingImpl;
import com.huawei.hiskytone.databinding.ProductDiscountTitleBindingImpl;
import com.huawei.hiskytone.databinding.SettingSelfDiagnoseLayoutBindingImpl;
import com.huawei.hiskytone.databinding.SettingSubWlanLayoutBindingImpl;
import com.huawei.hiskytone.databinding.SettingVsimLayoutBindingImpl;
import com.huawei.hiskytone.databinding.SettingWlanDisableBindingImpl;
import com.huawei.hiskytone.databinding.SkytoneTipsBarViewBindingImpl;
import com.huawei.hiskytone.databinding.TimeCountBindingImpl;
import com.huawei.hiskytone.databinding.TravelLayoutBindingImpl;
import com.huawei.hiskytone.databinding.UiTitleAppbarBindingImpl;
import com.huawei.hiskytone.databinding.VsimAccProductInfoBindingImpl;
import com.huawei.hiskytone.databinding.VsimAccelerateLayoutBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessOpenOutServiceBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessOutOfServiceBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateAirmodeBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateCheckpayLoadingNormalBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateClosedBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateClosingBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateLoadErrorBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateLowVersionBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateMasterNormalBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateMasterRegistingBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateNotSupportBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateOpeningBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStatePayCheckLimitBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateRegisterLimitBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateRegisteringBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateRegisteringSlaveBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateRootBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateSlaveLowStockBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateSlavenormalOrderBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateSlavepreloadBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateSlavepreloadUnknowBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateUndredgeBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateUnknowBindingImpl;
import com.huawei.hiskytone.databinding.VsimBusinessStateWifiNetworkErrorBindingImpl;
import com.huawei.hiskytone.databinding.VsimCircleBusinessAllBindingImpl;
import com.huawei.hiskytone.databinding.VsimCircleBusniessBindingImpl;
import com.huawei.hiskytone.databinding.VsimDirectionalFlowLayoutBindingImpl;
import com.huawei.hiskytone.databinding.VsimFirstUseAfterBuyBindingImpl;
import com.huawei.hiskytone.databinding.VsimFluxProductInfoBindingImpl;
import com.huawei.hiskytone.databinding.VsimProductinfoStateNormalLimitBindingImpl;
import com.huawei.hiskytone.databinding.VsimStatePreloadTimeProductInfoBindingImpl;
import com.huawei.hiskytone.databinding.VsimTimeProductInfoBindingImpl;
import com.huawei.hiskytone.databinding.VsimTryoutLayoutBindingImpl;
import com.huawei.hiskytone.databinding.WeakNewTipLayoutBindingImpl;
import com.huawei.hiskytone.databinding.WlanDataLayoutBindingImpl;
import com.huawei.hiskytone.databinding.WlanLeftTimeBindingImpl;
import com.huawei.hiskytone.databinding.WlanerrorTipLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper for this module. It binds the layouts of the bindings in
 * com.huawei.hiskytone.databinding; for any other layout it returns null and callers fall through
 * to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout id to local id (1-based); get() returns 0 for a layout of another module.
   */
  private static final SparseIntArray tagCheckIds = new SparseIntArray(91);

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
    tagCheckIds.put(R.layout.activity_exchange_rate, 1);
    tagCheckIds.put(R.layout.activity_take_card, 2);
    tagCheckIds.put(R.layout.ap_tip_layout, 3);
    tagCheckIds.put(R.layout.available_service_using_layout, 4);
    tagCheckIds.put(R.layout.cardmanager_tip_layout, 5);
    tagCheckIds.put(R.layout.details_layout, 6);
    tagCheckIds.put(R.layout.diagnose_problem_layout, 7);
    tagCheckIds.put(R.layout.favorites_layout, 8);
    tagCheckIds.put(R.layout.fragment_change_currency, 9);
    tagCheckIds.put(R.layout.fragment_exchange_rate, 10);
    tagCheckIds.put(R.layout.full_vsim_connect_layout, 11);
    tagCheckIds.put(R.layout.full_vsim_connect_layout_head, 12);
    tagCheckIds.put(R.layout.history_prsent_card_details_large_layout, 13);
    tagCheckIds.put(R.layout.load_failed_double_desc_layout, 14);
    tagCheckIds.put(R.layout.load_failed_double_desc_with_phone_number_layout, 15);
    tagCheckIds.put(R.layout.load_failed_single_desc_layout, 16);
    tagCheckIds.put(R.layout.mini_connectbar_activing_layout, 17);
    tagCheckIds.put(R.layout.mini_connectbar_airplane_layout, 18);
    tagCheckIds.put(R.layout.mini_connectbar_closing_layout, 19);
    tagCheckIds.put(R.layout.mini_connectbar_content_layout, 20);
    tagCheckIds.put(R.layout.mini_connectbar_error_layout, 21);
    tagCheckIds.put(R.layout.mini_connectbar_high_speed_layout, 22);
    tagCheckIds.put(R.layout.mini_connectbar_in_coverage_layout, 23);
    tagCheckIds.put(R.layout.mini_connectbar_inactive_layout, 24);
    tagCheckIds.put(R.layout.mini_connectbar_load_accelerate_failed_layout, 25);
    tagCheckIds.put(R.layout.mini_connectbar_load_order_failed_layout, 26);
    tagCheckIds.put(R.layout.mini_connectbar_loading_accelerate_layout, 27);
    tagCheckIds.put(R.layout.mini_connectbar_loading_order_layout, 28);
    tagCheckIds.put(R.layout.mini_connectbar_network_disconnect_layout, 29);
    tagCheckIds.put(R.layout.mini_connectbar_network_feedback_layout, 30);
    tagCheckIds.put(R.layout.mini_connectbar_normal_speed_layout, 31);
    tagCheckIds.put(R.layout.mini_connectbar_opening_layout, 32);
    tagCheckIds.put(R.layout.mini_connectbar_out_coverage_layout, 33);
    tagCheckIds.put(R.layout.mini_connectbar_slave_preload_layout, 34);
    tagCheckIds.put(R.layout.mini_connectbar_unknown_layout, 35);
    tagCheckIds.put(R.layout.mini_connectbar_use_experience_coupon_layout, 36);
    tagCheckIds.put(R.layout.mini_connectbar_use_tryout_layout, 37);
    tagCheckIds.put(R.layout.my_details_head_after, 38);
    tagCheckIds.put(R.layout.my_details_head_before, 39);
    tagCheckIds.put(R.layout.my_tools_layout, 40);
    tagCheckIds.put(R.layout.no_device_id_layout, 41);
    tagCheckIds.put(R.layout.no_imei_layout, 42);
    tagCheckIds.put(R.layout.order_confirm_ui_title_appbar, 43);
    tagCheckIds.put(R.layout.product_discount_title, 44);
    tagCheckIds.put(R.layout.setting_self_diagnose_layout, 45);
    tagCheckIds.put(R.layout.setting_sub_wlan_layout, 46);
    tagCheckIds.put(R.layout.setting_vsim_layout, 47);
    tagCheckIds.put(R.layout.setting_wlan_disable, 48);
    tagCheckIds.put(R.layout.skytone_tips_bar_view, 49);
    tagCheckIds.put(R.layout.time_count, 50);
    tagCheckIds.put(R.layout.travel_layout, 51);
    tagCheckIds.put(R.layout.ui_title_appbar, 52);
    tagCheckIds.put(R.layout.vsim_acc_product_info, 53);
    tagCheckIds.put(R.layout.vsim_accelerate_layout, 54);
    tagCheckIds.put(R.layout.vsim_business_open_out_service, 55);
    tagCheckIds.put(R.layout.vsim_business_out_of_service, 56);
    tagCheckIds.put(R.layout.vsim_business_state_airmode, 57);
    tagCheckIds.put(R.layout.vsim_business_state_checkpay_loading_normal, 58);
    tagCheckIds.put(R.layout.vsim_business_state_closed, 59);
    tagCheckIds.put(R.layout.vsim_business_state_closing, 60);
    tagCheckIds.put(R.layout.vsim_business_state_load_error, 61);
    tagCheckIds.put(R.layout.vsim_business_state_low_version, 62);
    tagCheckIds.put(R.layout.vsim_business_state_master_normal, 63);
    tagCheckIds.put(R.layout.vsim_business_state_master_registing, 64);
    tagCheckIds.put(R.layout.vsim_business_state_not_support, 65);
    tagCheckIds.put(R.layout.vsim_business_state_opening, 66);
    tagCheckIds.put(R.layout.vsim_business_state_pay_check_limit, 67);
    tagCheckIds.put(R.layout.vsim_business_state_register_limit, 68);
    tagCheckIds.put(R.layout.vsim_business_state_registering, 69);
    tagCheckIds.put(R.layout.vsim_business_state_registering_slave, 70);
    tagCheckIds.put(R.layout.vsim_business_state_root, 71);
    tagCheckIds.put(R.layout.vsim_business_state_slave_low_stock, 72);
    tagCheckIds.put(R.layout.vsim_business_state_slavenormal_order, 73);
    tagCheckIds.put(R.layout.vsim_business_state_slavepreload, 74);
    tagCheckIds.put(R.layout.vsim_business_state_slavepreload_unknow, 75);
    tagCheckIds.put(R.layout.vsim_business_state_undredge, 76);
    tagCheckIds.put(R.layout.vsim_business_state_unknow, 77);
    tagCheckIds.put(R.layout.vsim_business_state_wifi_network_error, 78);
    tagCheckIds.put(R.layout.vsim_circle_business_all, 79);
    tagCheckIds.put(R.layout.vsim_circle_busniess, 80);
    tagCheckIds.put(R.layout.vsim_directional_flow_layout, 81);
    tagCheckIds.put(R.layout.vsim_first_use_after_buy, 82);
    tagCheckIds.put(R.layout.vsim_flux_product_info, 83);
    tagCheckIds.put(R.layout.vsim_productinfo_state_normal_limit, 84);
    tagCheckIds.put(R.layout.vsim_state_preload_time_product_info, 85);
    tagCheckIds.put(R.layout.vsim_time_product_info, 86);
    tagCheckIds.put(R.layout.vsim_tryout_layout, 87);
    tagCheckIds.put(R.layout.weak_new_tip_layout, 88);
    tagCheckIds.put(R.layout.wlan_data_layout, 89);
    tagCheckIds.put(R.layout.wlan_left_time, 90);
    tagCheckIds.put(R.layout.wlanerror_tip_layout, 91);
  }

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
      return bindLayout(bindingComponent, view, localizedLayoutId, tag);
    }
    // Returning null tells the data binding framework this mapper does not own the layout, so the
    // next mapper is tried.
    return null;
  }

  /**
   * Builds the binding of a layout of this module once its root tag is "layout/<name>_0".
   */
  private static ViewDataBinding bindLayout(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    String name = LAYOUT_NAMES[localizedLayoutId - 1];
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    switch (localizedLayoutId) {
      case 1:
        return new ActivityExchangeRateBindingImpl(component, view);
      case 2:
        return new ActivityTakeCardBindingImpl(component, view);
      case 3:
        return new ApTipLayoutBindingImpl(component, view);
      case 4:
        return new AvailableServiceUsingLayoutBindingImpl(component, view);
      case 5:
        return new CardmanagerTipLayoutBindingImpl(component, view);
      case 6:
        return new DetailsLayoutBindingImpl(component, view);
      case 7:
        return new DiagnoseProblemLayoutBindingImpl(component, view);
      case 8:
        return new FavoritesLayoutBindingImpl(component, view);
      case 9:
        return new FragmentChangeCurrencyBindingImpl(component, view);
      case 10:
        return new FragmentExchangeRateBindingImpl(component, view);
      case 11:
        return new FullVsimConnectLayoutBindingImpl(component, view);
      case 12:
        return new FullVsimConnectLayoutHeadBindingImpl(component, view);
      case 13:
        return new HistoryPrsentCardDetailsLargeLayoutBindingImpl(component, view);
      case 14:
        return new LoadFailedDoubleDescLayoutBindingImpl(component, view);
      case 15:
        return new LoadFailedDoubleDescWithPhoneNumberLayoutBindingImpl(component, view);
      case 16:
        return new LoadFailedSingleDescLayoutBindingImpl(component, view);
      case 17:
        return new MiniConnectbarActivingLayoutBindingImpl(component, view);
      case 18:
        return new MiniConnectbarAirplaneLayoutBindingImpl(component, view);
      case 19:
        return new MiniConnectbarClosingLayoutBindingImpl(component, view);
      case 20:
        return new MiniConnectbarContentLayoutBindingImpl(component, view);
      case 21:
        return new MiniConnectbarErrorLayoutBindingImpl(component, view);
      case 22:
        return new MiniConnectbarHighSpeedLayoutBindingImpl(component, view);
      case 23:
        return new MiniConnectbarInCoverageLayoutBindingImpl(component, view);
      case 24:
        return new MiniConnectbarInactiveLayoutBindingImpl(component, view);
      case 25:
        return new MiniConnectbarLoadAccelerateFailedLayoutBindingImpl(component, view);
      case 26:
        return new MiniConnectbarLoadOrderFailedLayoutBindingImpl(component, view);
      case 27:
        return new MiniConnectbarLoadingAccelerateLayoutBindingImpl(component, view);
      case 28:
        return new MiniConnectbarLoadingOrderLayoutBindingImpl(component, view);
      case 29:
        return new MiniConnectbarNetworkDisconnectLayoutBindingImpl(component, view);
      case 30:
        return new MiniConnectbarNetworkFeedbackLayoutBindingImpl(component, view);
      case 31:
        return new MiniConnectbarNormalSpeedLayoutBindingImpl(component, view);
      case 32:
        return new MiniConnectbarOpeningLayoutBindingImpl(component, view);
      case 33:
        return new MiniConnectbarOutCoverageLayoutBindingImpl(component, view);
      case 34:
        return new MiniConnectbarSlavePreloadLayoutBindingImpl(component, view);
      case 35:
        return new MiniConnectbarUnknownLayoutBindingImpl(component, view);
      case 36:
        return new MiniConnectbarUseExperienceCouponLayoutBindingImpl(component, view);
      case 37:
        return new MiniConnectbarUseTryoutLayoutBindingImpl(component, view);
      case 38:
        return new MyDetailsHeadAfterBindingImpl(component, view);
      case 39:
        return new MyDetailsHeadBeforeBindingImpl(component, view);
      case 40:
        return new MyToolsLayoutBindingImpl(component, view);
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
      case 46:
        return new SettingSubWlanLayoutBindingImpl(component, view);
      case 47:
        return new SettingVsimLayoutBindingImpl(component, view);
      case 48:
        return new SettingWlanDisableBindingImpl(component, view);
      case 49:
        return new SkytoneTipsBarViewBindingImpl(component, view);
      case 50:
        return new TimeCountBindingImpl(component, view);
      case 51:
        return new TravelLayoutBindingImpl(component, view);
      case 52:
        return new UiTitleAppbarBindingImpl(component, view);
      case 53:
        return new VsimAccProductInfoBindingImpl(component, view);
      case 54:
        return new VsimAccelerateLayoutBindingImpl(component, view);
      case 55:
        return new VsimBusinessOpenOutServiceBindingImpl(component, view);
      case 56:
        return new VsimBusinessOutOfServiceBindingImpl(component, view);
      case 57:
        return new VsimBusinessStateAirmodeBindingImpl(component, view);
      case 58:
        return new VsimBusinessStateCheckpayLoadingNormalBindingImpl(component, view);
      case 59:
        return new VsimBusinessStateClosedBindingImpl(component, view);
      case 60:
        return new VsimBusinessStateClosingBindingImpl(component, view);
      case 61:
        return new VsimBusinessStateLoadErrorBindingImpl(component, view);
      case 62:
        return new VsimBusinessStateLowVersionBindingImpl(component, view);
      case 63:
        return new VsimBusinessStateMasterNormalBindingImpl(component, view);
      case 64:
        return new VsimBusinessStateMasterRegistingBindingImpl(component, view);
      case 65:
        return new VsimBusinessStateNotSupportBindingImpl(component, view);
      case 66:
        return new VsimBusinessStateOpeningBindingImpl(component, view);
      case 67:
        return new VsimBusinessStatePayCheckLimitBindingImpl(component, view);
      case 68:
        return new VsimBusinessStateRegisterLimitBindingImpl(component, view);
      case 69:
        return new VsimBusinessStateRegisteringBindingImpl(component, view);
      case 70:
        return new VsimBusinessStateRegisteringSlaveBindingImpl(component, view);
      case 71:
        return new VsimBusinessStateRootBindingImpl(component, view);
      case 72:
        return new VsimBusinessStateSlaveLowStockBindingImpl(component, view);
      case 73:
        return new VsimBusinessStateSlavenormalOrderBindingImpl(component, view);
      case 74:
        return new VsimBusinessStateSlavepreloadBindingImpl(component, view);
      case 75:
        return new VsimBusinessStateSlavepreloadUnknowBindingImpl(component, view);
      case 76:
        return new VsimBusinessStateUndredgeBindingImpl(component, view);
      case 77:
        return new VsimBusinessStateUnknowBindingImpl(component, view);
      case 78:
        return new VsimBusinessStateWifiNetworkErrorBindingImpl(component, view);
      case 79:
        return new VsimCircleBusinessAllBindingImpl(component, view);
      case 80:
        return new VsimCircleBusniessBindingImpl(component, view);
      case 81:
        return new VsimDirectionalFlowLayoutBindingImpl(component, view);
      case 82:
        return new VsimFirstUseAfterBuyBindingImpl(component, view);
      case 83:
        return new VsimFluxProductInfoBindingImpl(component, view);
      case 84:
        return new VsimProductinfoStateNormalLimitBindingImpl(component, view);
      case 85:
        return new VsimStatePreloadTimeProductInfoBindingImpl(component, view);
      case 86:
        return new VsimTimeProductInfoBindingImpl(component, view);
      case 87:
        return new VsimTryoutLayoutBindingImpl(component, view);
      case 88:
        return new WeakNewTipLayoutBindingImpl(component, view);
      case 89:
        return new WlanDataLayoutBindingImpl(component, view);
      case 90:
        return new WlanLeftTimeBindingImpl(component, view);
      case 91:
        return new WlanerrorTipLayoutBindingImpl(component, view);
      default:
        return null;
    }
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
   * The root tag of each layout of this module and its layout id.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(91);

    static {
      layoutIds.put("layout/activity_exchange_rate_0", R.layout.activity_exchange_rate);
      layoutIds.put("layout/activity_take_card_0", R.layout.activity_take_card);
      layoutIds.put("layout/ap_tip_layout_0", R.layout.ap_tip_layout);
      layoutIds.put("layout/available_service_using_layout_0", R.layout.available_service_using_layout);
      layoutIds.put("layout/cardmanager_tip_layout_0", R.layout.cardmanager_tip_layout);
      layoutIds.put("layout/details_layout_0", R.layout.details_layout);
      layoutIds.put("layout/diagnose_problem_layout_0", R.layout.diagnose_problem_layout);
      layoutIds.put("layout/favorites_layout_0", R.layout.favorites_layout);
      layoutIds.put("layout/fragment_change_currency_0", R.layout.fragment_change_currency);
      layoutIds.put("layout/fragment_exchange_rate_0", R.layout.fragment_exchange_rate);
      layoutIds.put("layout/full_vsim_connect_layout_0", R.layout.full_vsim_connect_layout);
      layoutIds.put("layout/full_vsim_connect_layout_head_0", R.layout.full_vsim_connect_layout_head);
      layoutIds.put("layout/history_prsent_card_details_large_layout_0", R.layout.history_prsent_card_details_large_layout);
      layoutIds.put("layout/load_failed_double_desc_layout_0", R.layout.load_failed_double_desc_layout);
      layoutIds.put("layout/load_failed_double_desc_with_phone_number_layout_0", R.layout.load_failed_double_desc_with_phone_number_layout);
      layoutIds.put("layout/load_failed_single_desc_layout_0", R.layout.load_failed_single_desc_layout);
      layoutIds.put("layout/mini_connectbar_activing_layout_0", R.layout.mini_connectbar_activing_layout);
      layoutIds.put("layout/mini_connectbar_airplane_layout_0", R.layout.mini_connectbar_airplane_layout);
      layoutIds.put("layout/mini_connectbar_closing_layout_0", R.layout.mini_connectbar_closing_layout);
      layoutIds.put("layout/mini_connectbar_content_layout_0", R.layout.mini_connectbar_content_layout);
      layoutIds.put("layout/mini_connectbar_error_layout_0", R.layout.mini_connectbar_error_layout);
      layoutIds.put("layout/mini_connectbar_high_speed_layout_0", R.layout.mini_connectbar_high_speed_layout);
      layoutIds.put("layout/mini_connectbar_in_coverage_layout_0", R.layout.mini_connectbar_in_coverage_layout);
      layoutIds.put("layout/mini_connectbar_inactive_layout_0", R.layout.mini_connectbar_inactive_layout);
      layoutIds.put("layout/mini_connectbar_load_accelerate_failed_layout_0", R.layout.mini_connectbar_load_accelerate_failed_layout);
      layoutIds.put("layout/mini_connectbar_load_order_failed_layout_0", R.layout.mini_connectbar_load_order_failed_layout);
      layoutIds.put("layout/mini_connectbar_loading_accelerate_layout_0", R.layout.mini_connectbar_loading_accelerate_layout);
      layoutIds.put("layout/mini_connectbar_loading_order_layout_0", R.layout.mini_connectbar_loading_order_layout);
      layoutIds.put("layout/mini_connectbar_network_disconnect_layout_0", R.layout.mini_connectbar_network_disconnect_layout);
      layoutIds.put("layout/mini_connectbar_network_feedback_layout_0", R.layout.mini_connectbar_network_feedback_layout);
      layoutIds.put("layout/mini_connectbar_normal_speed_layout_0", R.layout.mini_connectbar_normal_speed_layout);
      layoutIds.put("layout/mini_connectbar_opening_layout_0", R.layout.mini_connectbar_opening_layout);
      layoutIds.put("layout/mini_connectbar_out_coverage_layout_0", R.layout.mini_connectbar_out_coverage_layout);
      layoutIds.put("layout/mini_connectbar_slave_preload_layout_0", R.layout.mini_connectbar_slave_preload_layout);
      layoutIds.put("layout/mini_connectbar_unknown_layout_0", R.layout.mini_connectbar_unknown_layout);
      layoutIds.put("layout/mini_connectbar_use_experience_coupon_layout_0", R.layout.mini_connectbar_use_experience_coupon_layout);
      layoutIds.put("layout/mini_connectbar_use_tryout_layout_0", R.layout.mini_connectbar_use_tryout_layout);
      layoutIds.put("layout/my_details_head_after_0", R.layout.my_details_head_after);
      layoutIds.put("layout/my_details_head_before_0", R.layout.my_details_head_before);
      layoutIds.put("layout/my_tools_layout_0", R.layout.my_tools_layout);
      layoutIds.put("layout/no_device_id_layout_0", R.layout.no_device_id_layout);
      layoutIds.put("layout/no_imei_layout_0", R.layout.no_imei_layout);
      layoutIds.put("layout/order_confirm_ui_title_appbar_0", R.layout.order_confirm_ui_title_appbar);
      layoutIds.put("layout/product_discount_title_0", R.layout.product_discount_title);
      layoutIds.put("layout/setting_self_diagnose_layout_0", R.layout.setting_self_diagnose_layout);
      layoutIds.put("layout/setting_sub_wlan_layout_0", R.layout.setting_sub_wlan_layout);
      layoutIds.put("layout/setting_vsim_layout_0", R.layout.setting_vsim_layout);
      layoutIds.put("layout/setting_wlan_disable_0", R.layout.setting_wlan_disable);
      layoutIds.put("layout/skytone_tips_bar_view_0", R.layout.skytone_tips_bar_view);
      layoutIds.put("layout/time_count_0", R.layout.time_count);
      layoutIds.put("layout/travel_layout_0", R.layout.travel_layout);
      layoutIds.put("layout/ui_title_appbar_0", R.layout.ui_title_appbar);
      layoutIds.put("layout/vsim_acc_product_info_0", R.layout.vsim_acc_product_info);
      layoutIds.put("layout/vsim_accelerate_layout_0", R.layout.vsim_accelerate_layout);
      layoutIds.put("layout/vsim_business_open_out_service_0", R.layout.vsim_business_open_out_service);
      layoutIds.put("layout/vsim_business_out_of_service_0", R.layout.vsim_business_out_of_service);
      layoutIds.put("layout/vsim_business_state_airmode_0", R.layout.vsim_business_state_airmode);
      layoutIds.put("layout/vsim_business_state_checkpay_loading_normal_0", R.layout.vsim_business_state_checkpay_loading_normal);
      layoutIds.put("layout/vsim_business_state_closed_0", R.layout.vsim_business_state_closed);
      layoutIds.put("layout/vsim_business_state_closing_0", R.layout.vsim_business_state_closing);
      layoutIds.put("layout/vsim_business_state_load_error_0", R.layout.vsim_business_state_load_error);
      layoutIds.put("layout/vsim_business_state_low_version_0", R.layout.vsim_business_state_low_version);
      layoutIds.put("layout/vsim_business_state_master_normal_0", R.layout.vsim_business_state_master_normal);
      layoutIds.put("layout/vsim_business_state_master_registing_0", R.layout.vsim_business_state_master_registing);
      layoutIds.put("layout/vsim_business_state_not_support_0", R.layout.vsim_business_state_not_support);
      layoutIds.put("layout/vsim_business_state_opening_0", R.layout.vsim_business_state_opening);
      layoutIds.put("layout/vsim_business_state_pay_check_limit_0", R.layout.vsim_business_state_pay_check_limit);
      layoutIds.put("layout/vsim_business_state_register_limit_0", R.layout.vsim_business_state_register_limit);
      layoutIds.put("layout/vsim_business_state_registering_0", R.layout.vsim_business_state_registering);
      layoutIds.put("layout/vsim_business_state_registering_slave_0", R.layout.vsim_business_state_registering_slave);
      layoutIds.put("layout/vsim_business_state_root_0", R.layout.vsim_business_state_root);
      layoutIds.put("layout/vsim_business_state_slave_low_stock_0", R.layout.vsim_business_state_slave_low_stock);
      layoutIds.put("layout/vsim_business_state_slavenormal_order_0", R.layout.vsim_business_state_slavenormal_order);
      layoutIds.put("layout/vsim_business_state_slavepreload_0", R.layout.vsim_business_state_slavepreload);
      layoutIds.put("layout/vsim_business_state_slavepreload_unknow_0", R.layout.vsim_business_state_slavepreload_unknow);
      layoutIds.put("layout/vsim_business_state_undredge_0", R.layout.vsim_business_state_undredge);
      layoutIds.put("layout/vsim_business_state_unknow_0", R.layout.vsim_business_state_unknow);
      layoutIds.put("layout/vsim_business_state_wifi_network_error_0", R.layout.vsim_business_state_wifi_network_error);
      layoutIds.put("layout/vsim_circle_business_all_0", R.layout.vsim_circle_business_all);
      layoutIds.put("layout/vsim_circle_busniess_0", R.layout.vsim_circle_busniess);
      layoutIds.put("layout/vsim_directional_flow_layout_0", R.layout.vsim_directional_flow_layout);
      layoutIds.put("layout/vsim_first_use_after_buy_0", R.layout.vsim_first_use_after_buy);
      layoutIds.put("layout/vsim_flux_product_info_0", R.layout.vsim_flux_product_info);
      layoutIds.put("layout/vsim_productinfo_state_normal_limit_0", R.layout.vsim_productinfo_state_normal_limit);
      layoutIds.put("layout/vsim_state_preload_time_product_info_0", R.layout.vsim_state_preload_time_product_info);
      layoutIds.put("layout/vsim_time_product_info_0", R.layout.vsim_time_product_info);
      layoutIds.put("layout/vsim_tryout_layout_0", R.layout.vsim_tryout_layout);
      layoutIds.put("layout/weak_new_tip_layout_0", R.layout.weak_new_tip_layout);
      layoutIds.put("layout/wlan_data_layout_0", R.layout.wlan_data_layout);
      layoutIds.put("layout/wlan_left_time_0", R.layout.wlan_left_time);
      layoutIds.put("layout/wlanerror_tip_layout_0", R.layout.wlanerror_tip_layout);
    }
  }
}
