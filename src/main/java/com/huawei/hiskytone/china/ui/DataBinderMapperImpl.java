/*
 * Resolves data-binding layouts for this UI module. It turns a layout resource id and an inflated
 * root view into the matching ViewDataBinding, turns a root view's tag string back into a layout
 * id, and turns a binding-variable id into its name. Three tables drive this:
 * LAYOUT_TYPE_BY_RES_ID maps each of 37 layout resources to a case code, LayoutTagMap maps each
 * expected tag string to its layout, and BindingVariableNames maps ids 0 through 133 to names.
 * getDataBinder maps the resource id to a case code, then checks the view's tag against the one
 * string that layout must carry before it builds a binding. Layouts not listed here yield null or
 * 0, and collectDependencies lists the other mappers the data binding library consults alongside
 * this one.
 */
package com.huawei.hiskytone.china.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.databinding.CardExecuteRecordBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.ClickTextBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.CountryCityItemBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.CurrencySearchBinding;
import com.huawei.hiskytone.china.ui.databinding.DestSelectDetailBinding;
import com.huawei.hiskytone.china.ui.databinding.DestSelectListBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.DestselectTabcontainterCityItemActivityBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.DetailsTitleBinding;
import com.huawei.hiskytone.china.ui.databinding.EnterpriseAccountLayoutBinding;
import com.huawei.hiskytone.china.ui.databinding.ExchangeChangeCurrencyFragmentBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.ExchangeRateBinding;
import com.huawei.hiskytone.china.ui.databinding.ExchangeRateBottomSheetBinding;
import com.huawei.hiskytone.china.ui.databinding.ExchangeRateNoticeBinding;
import com.huawei.hiskytone.china.ui.databinding.FreeDataLayoutBinding;
import com.huawei.hiskytone.china.ui.databinding.ImageTextBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.InvoiceModelContentBinding;
import com.huawei.hiskytone.china.ui.databinding.ItemTitleBinding;
import com.huawei.hiskytone.china.ui.databinding.LocationFailedItemBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.NetConnectModeBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.NetErrorBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.NetErrorLayoutBinding;
import com.huawei.hiskytone.china.ui.databinding.NetworkInfoItemBinding;
import com.huawei.hiskytone.china.ui.databinding.PlainTextBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.RecyclerListBinding;
import com.huawei.hiskytone.china.ui.databinding.RefreshListPageBinding;
import com.huawei.hiskytone.china.ui.databinding.RefreshTextBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.ScenicSelectActivityBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.ScenicSelectContentBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.ScenicSelectContentViewBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.ScenicSelectProvinceTabItemBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.SearchCurrencyBinding;
import com.huawei.hiskytone.china.ui.databinding.ServiceCardsBinding;
import com.huawei.hiskytone.china.ui.databinding.TextItemBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.TrafficSelectCountryItemBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.TrafficSelectTabcontainterActivityLayoutBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.TwoLayoutBindingImpl;
import com.huawei.hiskytone.china.ui.databinding.VisibilityLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper, so its four overrides are entry points the data binding
 * library calls. It has no instance fields, so every instance reads the same static tables, and
 * those tables are only read after their static blocks fill them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case codes used only inside this class to pick a switch branch in getDataBinder. Together they
   * cover 1 through 37 with no gaps or repeats, and none is 0, because 0 is what a SparseIntArray
   * lookup returns for a missing key and getDataBinder treats it as a layout this module does not
   * handle. A new layout needs a fresh code above 37, an entry in LAYOUT_TYPE_BY_RES_ID, a tag in
   * LayoutTagMap and a switch case.
   */
  private final static int TRAFFIC_SELECT_SEARCH_ITEM_TYPE = 33;
  private final static int SEARCH_CURRENCY_EMPTY_TYPE = 28;
  private final static int TRAFFIC_SELECT_CONTENT_VIEW_TYPE = 31;
  private final static int SCENIC_SELECT_CONTENT_SCENIC_NAME_ITEM_TYPE = 23;
  private final static int SCENIC_SELECT_PROVINCE_TAB_ITEM_TYPE = 26;
  private final static int SCENIC_SELECT_CONTENT_TAB_TITLE_ITEM_TYPE = 24;
  private final static int SCENIC_SELECT_CONTENT_VIEW_TYPE = 25;
  private final static int SCENIC_SELECT_SEARCH_ITEM_TYPE = 27;
  private final static int GLOBAL_TRAFFIC_SELECT_ACTIVITY_TYPE = 16;
  private final static int DESTSELECT_ACTIVITY_TYPE = 3;
  private final static int SETTING_GLOBAL_MOBILE_TYPE = 30;
  private final static int SERVICE_SETTINGS_ACTIVITY_TYPE = 29;
  private final static int TRAFFIC_SELECT_HOT_ITEM_TYPE = 36;
  private final static int EXCHANGE_CHANGE_CURRENCY_FRAGMENT_TYPE = 12;
  private final static int TRAFFIC_SELECT_COUNTRY_ITEM_TYPE = 35;
  private final static int EXCHANGE_RATE_FRAGMENT_TYPE = 14;
  private final static int EXCHANGE_RATE_ACTIVITY_TYPE = 13;
  private final static int TRAFFIC_SELECT_TAB_CONTAINER_ACTIVITY_TYPE = 34;
  private final static int INVOICE_MODEL_DETAIL_TYPE = 19;
  private final static int IN_SERVICE_NET_ERROR_INCLUDE_TYPE = 18;
  private final static int SCENIC_SELECT_ACTIVITY_TYPE = 21;
  private final static int TRAFFIC_SELECT_NET_ERROR_TYPE = 32;
  private final static int TRAFFIC_SELECT_TITLE_ITEM_TYPE = 37;
  private final static int DESTSELECT_TABCONTAINER_TITLE_ITEM_TYPE = 10;
  private final static int SCENIC_SELECT_CONTENT_TYPE = 22;
  private final static int DESTSELECT_TABCONTAINER_HOT_ITEM_TYPE = 8;
  private final static int ACTIVITY_CARD_EXECUTE_RECORD_TYPE = 1;
  private final static int DESTSELECT_SEARCH_ITEM_TYPE = 5;
  private final static int DESTSELECT_TAB_TITLE_ITEM_TYPE = 11;
  private final static int ACTIVITY_ENTERPRISE_SERVER_TYPE = 2;
  private final static int DESTSELECT_TABCONTAINER_CITY_ITEM_TYPE = 7;
  private final static int SCENIC_AREA_DETAIL_ACTIVITY_TYPE = 20;
  private final static int HISTORY_PRESENT_CARD_DETAILS_TYPE = 17;
  private final static int DESTSELECT_CONTENTS_VIEW_TYPE = 4;
  private final static int GLOBAL_FREE_INTERNET_TYPE = 15;
  private final static int DESTSELECT_TABCONTAINER_LOCATION_FAILED_TYPE = 9;
  private final static int DESTSELECT_TABCONTAINER_ACTIVITY_TYPE = 6;

  /**
   * Keyed by R.layout resource id, valued by the case codes above; the capacity of 37 matches the
   * number of puts in the static block below.
   */
  private static final SparseIntArray LAYOUT_TYPE_BY_RES_ID = new SparseIntArray(37);

  static {
    // Each layout appears once and each case code is used once, so the mapping is one to one. A
    // layout left out of this block is never bound by this mapper, even if it has a switch case
    // and a tag entry, because the lookup in getDataBinder yields 0 for it.
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.activity_card_execute_record, ACTIVITY_CARD_EXECUTE_RECORD_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.activity_enterprise_server, ACTIVITY_ENTERPRISE_SERVER_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.destselect_activity_layout, DESTSELECT_ACTIVITY_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.destselect_contents_view_layout, DESTSELECT_CONTENTS_VIEW_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.destselect_search_item_activity_layout, DESTSELECT_SEARCH_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.destselect_tabcontainter_activity_layout, DESTSELECT_TABCONTAINER_ACTIVITY_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.destselect_tabcontainter_city_item_activity_layout, DESTSELECT_TABCONTAINER_CITY_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.destselect_tabcontainter_hot_item_activity_layout, DESTSELECT_TABCONTAINER_HOT_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.destselect_tabcontainter_location_falied_item_layout, DESTSELECT_TABCONTAINER_LOCATION_FAILED_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.destselect_tabcontainter_title_item_activity_layout, DESTSELECT_TABCONTAINER_TITLE_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.destselect_tabtitle_item_activity_layout, DESTSELECT_TAB_TITLE_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.exchange_change_currency_fragment_layout, EXCHANGE_CHANGE_CURRENCY_FRAGMENT_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.exchange_rate_activity_layout, EXCHANGE_RATE_ACTIVITY_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.exchange_rate_fragment_layout, EXCHANGE_RATE_FRAGMENT_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.global_free_internet_layout, GLOBAL_FREE_INTERNET_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.global_traffic_select_activity_layout, GLOBAL_TRAFFIC_SELECT_ACTIVITY_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.history_prsent_card_details_layout, HISTORY_PRESENT_CARD_DETAILS_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.in_service_net_error_include_layout, IN_SERVICE_NET_ERROR_INCLUDE_TYPE);
    // The tag for this layout is "layout/invoice_model_detail_0": the pattern is "layout/", then
    // the resource name exactly as here, then "_0", with no "_layout" suffix added when the name
    // lacks one.
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.invoice_model_detail, INVOICE_MODEL_DETAIL_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.scenic_area_detail_activity_layout, SCENIC_AREA_DETAIL_ACTIVITY_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.scenic_select_activity, SCENIC_SELECT_ACTIVITY_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.scenic_select_content_layout, SCENIC_SELECT_CONTENT_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.scenic_select_content_scenic_name_item_layout, SCENIC_SELECT_CONTENT_SCENIC_NAME_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.scenic_select_content_tab_title_item_layout, SCENIC_SELECT_CONTENT_TAB_TITLE_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.scenic_select_content_view_layout, SCENIC_SELECT_CONTENT_VIEW_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.scenic_select_province_tab_item_layout, SCENIC_SELECT_PROVINCE_TAB_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.scenic_select_search_item_layout, SCENIC_SELECT_SEARCH_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.search_currency_empty_layout, SEARCH_CURRENCY_EMPTY_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.service_settings_activity_layout, SERVICE_SETTINGS_ACTIVITY_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.setting_global_mobile_layout, SETTING_GLOBAL_MOBILE_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.traffic_select_content_view_layout, TRAFFIC_SELECT_CONTENT_VIEW_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.traffic_select_net_error_include_layout, TRAFFIC_SELECT_NET_ERROR_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.traffic_select_search_item_activity_layout, TRAFFIC_SELECT_SEARCH_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.traffic_select_tabcontainter_activity_layout, TRAFFIC_SELECT_TAB_CONTAINER_ACTIVITY_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.traffic_select_tabcontainter_country_item_activity_layout, TRAFFIC_SELECT_COUNTRY_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.traffic_select_tabcontainter_hot_item_activity_layout, TRAFFIC_SELECT_HOT_ITEM_TYPE);
    LAYOUT_TYPE_BY_RES_ID.put(R.layout.traffic_select_tabcontainter_title_item_activity_layout, TRAFFIC_SELECT_TITLE_ITEM_TYPE);
  }

  /**
   * Returns a new list on each call holding eighteen mappers for the libraries and modules this
   * one builds on, first the androidx base adapters mapper. This mapper answers only for its own
   * 37 layouts and returns null or 0 for the rest, so layouts from those modules have to be
   * resolved by another mapper, such as one of those listed here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 18 equals the number of add calls below; adding a dependency without
    // raising it only makes the list grow once.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.ui.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.viewmodel.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.widget.privacystatement.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.widget.refreshview.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.appbar.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.error.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.fontscalelayout.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.listview.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.recyclerview.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.searchview.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.subtab.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.viewpager.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.progressindicator.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in BindingVariableNames; for example 119 gives "title" and 0 gives "_all".
   * SparseArray.get returns null for any key it does not hold, so an id outside 0 to 133 yields
   * null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BindingVariableNames.NAMES_BY_BR_ID.get(localId);
  }

  /**
   * Builds the binding for one inflated root view. A resource id with no case code makes the
   * method return null without touching the view. For a listed layout the root view must carry a
   * tag equal to "layout/<name>_0" for that same layout, otherwise the call throws. For example
   * R.layout.invoice_model_detail maps to 19, the view's tag must be
   * "layout/invoice_model_detail_0", and the result is a new InvoiceModelContentBinding wrapping
   * that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a resource id with no entry, which is why no case code may
    // be 0 and why the test below is "> 0".
    int localizedLayoutId = LAYOUT_TYPE_BY_RES_ID.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch because every case compares against it. A view from
      // a listed layout with no tag throws a RuntimeException here instead of falling through to
      // null, so the caller cannot mistake it for a layout this mapper does not handle.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each branch accepts only the single tag string for its own layout and otherwise throws
      // IllegalArgumentException naming the layout and the tag received. The comparison is equals
      // on the string literal, so a tag that is not a String, such as an Integer, never matches
      // and also throws.
      switch(localizedLayoutId) {
        // Code 1 needs the tag "layout/activity_card_execute_record_0". A view tagged
        // "layout/invoice_model_detail_0" reaching this branch still throws, even though that tag
        // is valid for code 19, because the tag must match the layout id passed in, not just any
        // listed layout.
        case  ACTIVITY_CARD_EXECUTE_RECORD_TYPE: {
          if ("layout/activity_card_execute_record_0".equals(tag)) {
            return new CardExecuteRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_execute_record is invalid. Received: " + tag);
        }
        case  ACTIVITY_ENTERPRISE_SERVER_TYPE: {
          if ("layout/activity_enterprise_server_0".equals(tag)) {
            return new EnterpriseAccountLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_enterprise_server is invalid. Received: " + tag);
        }
        case  DESTSELECT_ACTIVITY_TYPE: {
          if ("layout/destselect_activity_layout_0".equals(tag)) {
            return new CurrencySearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for destselect_activity_layout is invalid. Received: " + tag);
        }
        case  DESTSELECT_CONTENTS_VIEW_TYPE: {
          if ("layout/destselect_contents_view_layout_0".equals(tag)) {
            return new DestSelectListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for destselect_contents_view_layout is invalid. Received: " + tag);
        }
        case  DESTSELECT_SEARCH_ITEM_TYPE: {
          if ("layout/destselect_search_item_activity_layout_0".equals(tag)) {
            return new NetworkInfoItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for destselect_search_item_activity_layout is invalid. Received: " + tag);
        }
        case  DESTSELECT_TABCONTAINER_ACTIVITY_TYPE: {
          if ("layout/destselect_tabcontainter_activity_layout_0".equals(tag)) {
            return new DestSelectDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for destselect_tabcontainter_activity_layout is invalid. Received: " + tag);
        }
        case  DESTSELECT_TABCONTAINER_CITY_ITEM_TYPE: {
          if ("layout/destselect_tabcontainter_city_item_activity_layout_0".equals(tag)) {
            return new DestselectTabcontainterCityItemActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for destselect_tabcontainter_city_item_activity_layout is invalid. Received: " + tag);
        }
        case  DESTSELECT_TABCONTAINER_HOT_ITEM_TYPE: {
          if ("layout/destselect_tabcontainter_hot_item_activity_layout_0".equals(tag)) {
            return new CountryCityItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for destselect_tabcontainter_hot_item_activity_layout is invalid. Received: " + tag);
        }
        // The layout name and tag keep the spelling "falied" used by the resource, and the literal
        // must match the LayoutTagMap key character for character or this branch always throws.
        case  DESTSELECT_TABCONTAINER_LOCATION_FAILED_TYPE: {
          if ("layout/destselect_tabcontainter_location_falied_item_layout_0".equals(tag)) {
            return new LocationFailedItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for destselect_tabcontainter_location_falied_item_layout is invalid. Received: " + tag);
        }
        case  DESTSELECT_TABCONTAINER_TITLE_ITEM_TYPE: {
          if ("layout/destselect_tabcontainter_title_item_activity_layout_0".equals(tag)) {
            return new PlainTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for destselect_tabcontainter_title_item_activity_layout is invalid. Received: " + tag);
        }
        case  DESTSELECT_TAB_TITLE_ITEM_TYPE: {
          if ("layout/destselect_tabtitle_item_activity_layout_0".equals(tag)) {
            return new RefreshTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for destselect_tabtitle_item_activity_layout is invalid. Received: " + tag);
        }
        case  EXCHANGE_CHANGE_CURRENCY_FRAGMENT_TYPE: {
          if ("layout/exchange_change_currency_fragment_layout_0".equals(tag)) {
            return new ExchangeChangeCurrencyFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for exchange_change_currency_fragment_layout is invalid. Received: " + tag);
        }
        case  EXCHANGE_RATE_ACTIVITY_TYPE: {
          if ("layout/exchange_rate_activity_layout_0".equals(tag)) {
            return new ExchangeRateBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for exchange_rate_activity_layout is invalid. Received: " + tag);
        }
        case  EXCHANGE_RATE_FRAGMENT_TYPE: {
          if ("layout/exchange_rate_fragment_layout_0".equals(tag)) {
            return new ExchangeRateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for exchange_rate_fragment_layout is invalid. Received: " + tag);
        }
        case  GLOBAL_FREE_INTERNET_TYPE: {
          if ("layout/global_free_internet_layout_0".equals(tag)) {
            return new FreeDataLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for global_free_internet_layout is invalid. Received: " + tag);
        }
        case  GLOBAL_TRAFFIC_SELECT_ACTIVITY_TYPE: {
          if ("layout/global_traffic_select_activity_layout_0".equals(tag)) {
            return new SearchCurrencyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for global_traffic_select_activity_layout is invalid. Received: " + tag);
        }
        // As with the resource name, the tag keeps the spelling "prsent"; correcting it here alone
        // would make every view of this layout fail the tag check.
        case  HISTORY_PRESENT_CARD_DETAILS_TYPE: {
          if ("layout/history_prsent_card_details_layout_0".equals(tag)) {
            return new DetailsTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for history_prsent_card_details_layout is invalid. Received: " + tag);
        }
        case  IN_SERVICE_NET_ERROR_INCLUDE_TYPE: {
          if ("layout/in_service_net_error_include_layout_0".equals(tag)) {
            return new NetErrorLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for in_service_net_error_include_layout is invalid. Received: " + tag);
        }
        case  INVOICE_MODEL_DETAIL_TYPE: {
          if ("layout/invoice_model_detail_0".equals(tag)) {
            return new InvoiceModelContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for invoice_model_detail is invalid. Received: " + tag);
        }
        case  SCENIC_AREA_DETAIL_ACTIVITY_TYPE: {
          if ("layout/scenic_area_detail_activity_layout_0".equals(tag)) {
            return new RefreshListPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenic_area_detail_activity_layout is invalid. Received: " + tag);
        }
        case  SCENIC_SELECT_ACTIVITY_TYPE: {
          if ("layout/scenic_select_activity_0".equals(tag)) {
            return new ScenicSelectActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenic_select_activity is invalid. Received: " + tag);
        }
        case  SCENIC_SELECT_CONTENT_TYPE: {
          if ("layout/scenic_select_content_layout_0".equals(tag)) {
            return new ScenicSelectContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenic_select_content_layout is invalid. Received: " + tag);
        }
        case  SCENIC_SELECT_CONTENT_SCENIC_NAME_ITEM_TYPE: {
          if ("layout/scenic_select_content_scenic_name_item_layout_0".equals(tag)) {
            return new TwoLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenic_select_content_scenic_name_item_layout is invalid. Received: " + tag);
        }
        case  SCENIC_SELECT_CONTENT_TAB_TITLE_ITEM_TYPE: {
          if ("layout/scenic_select_content_tab_title_item_layout_0".equals(tag)) {
            return new ClickTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenic_select_content_tab_title_item_layout is invalid. Received: " + tag);
        }
        case  SCENIC_SELECT_CONTENT_VIEW_TYPE: {
          if ("layout/scenic_select_content_view_layout_0".equals(tag)) {
            return new ScenicSelectContentViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenic_select_content_view_layout is invalid. Received: " + tag);
        }
        case  SCENIC_SELECT_PROVINCE_TAB_ITEM_TYPE: {
          if ("layout/scenic_select_province_tab_item_layout_0".equals(tag)) {
            return new ScenicSelectProvinceTabItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenic_select_province_tab_item_layout is invalid. Received: " + tag);
        }
        case  SCENIC_SELECT_SEARCH_ITEM_TYPE: {
          if ("layout/scenic_select_search_item_layout_0".equals(tag)) {
            return new ExchangeRateNoticeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenic_select_search_item_layout is invalid. Received: " + tag);
        }
        case  SEARCH_CURRENCY_EMPTY_TYPE: {
          if ("layout/search_currency_empty_layout_0".equals(tag)) {
            return new VisibilityLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_currency_empty_layout is invalid. Received: " + tag);
        }
        case  SERVICE_SETTINGS_ACTIVITY_TYPE: {
          if ("layout/service_settings_activity_layout_0".equals(tag)) {
            return new NetConnectModeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for service_settings_activity_layout is invalid. Received: " + tag);
        }
        case  SETTING_GLOBAL_MOBILE_TYPE: {
          if ("layout/setting_global_mobile_layout_0".equals(tag)) {
            return new ServiceCardsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_global_mobile_layout is invalid. Received: " + tag);
        }
        case  TRAFFIC_SELECT_CONTENT_VIEW_TYPE: {
          if ("layout/traffic_select_content_view_layout_0".equals(tag)) {
            return new RecyclerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for traffic_select_content_view_layout is invalid. Received: " + tag);
        }
        case  TRAFFIC_SELECT_NET_ERROR_TYPE: {
          if ("layout/traffic_select_net_error_include_layout_0".equals(tag)) {
            return new NetErrorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for traffic_select_net_error_include_layout is invalid. Received: " + tag);
        }
        case  TRAFFIC_SELECT_SEARCH_ITEM_TYPE: {
          if ("layout/traffic_select_search_item_activity_layout_0".equals(tag)) {
            return new ItemTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for traffic_select_search_item_activity_layout is invalid. Received: " + tag);
        }
        case  TRAFFIC_SELECT_TAB_CONTAINER_ACTIVITY_TYPE: {
          if ("layout/traffic_select_tabcontainter_activity_layout_0".equals(tag)) {
            return new TrafficSelectTabcontainterActivityLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for traffic_select_tabcontainter_activity_layout is invalid. Received: " + tag);
        }
        case  TRAFFIC_SELECT_COUNTRY_ITEM_TYPE: {
          if ("layout/traffic_select_tabcontainter_country_item_activity_layout_0".equals(tag)) {
            return new TrafficSelectCountryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for traffic_select_tabcontainter_country_item_activity_layout is invalid. Received: " + tag);
        }
        case  TRAFFIC_SELECT_HOT_ITEM_TYPE: {
          if ("layout/traffic_select_tabcontainter_hot_item_activity_layout_0".equals(tag)) {
            return new ImageTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for traffic_select_tabcontainter_hot_item_activity_layout is invalid. Received: " + tag);
        }
        // Code 37 is the highest case code. The switch has no default, so a code added to
        // LAYOUT_TYPE_BY_RES_ID without its own case would skip every branch and end at the return
        // null below, looking like an unhandled layout.
        case  TRAFFIC_SELECT_TITLE_ITEM_TYPE: {
          if ("layout/traffic_select_tabcontainter_title_item_activity_layout_0".equals(tag)) {
            return new TextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for traffic_select_tabcontainter_title_item_activity_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id has no case code, since each of the 37 cases above either
    // returns a binding or throws.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource id. A null tag, and any
   * tag not in LayoutTagMap, gives 0, so 0 stands for a tag this module does not own. For example
   * "layout/scenic_select_activity_0" gives R.layout.scenic_select_activity, while
   * "layout/scenic_select_activity_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would also return null for a null key here, so the result is 0 either way; the
    // early exit just skips the lookup.
    if (tag == null) {
      return 0;
    }
    // The Integer is tested for null before it is unboxed, since returning a null Integer as int
    // would throw NullPointerException.
    Integer tmpVal = LayoutTagMap.LAYOUT_IDS_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout bound from an array of root views. It returns null for a null or empty
   * array and for a resource id with no case code. For a listed resource id it only checks that
   * the first view has a tag, throwing RuntimeException if it does not, and then still returns
   * null, so no call to it yields a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checking the length first keeps the views[0] read below from throwing
    // ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view variant: 0 means the layout is not one of this module's
    // 37.
    int localizedLayoutId = LAYOUT_TYPE_BY_RES_ID.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holder class for the id-to-name table. As a nested class it is initialized on its first use,
   * in convertBrIdToString, rather than when the outer class loads.
   */
  private static class BindingVariableNames {
    /**
     * Ids run from 0 to 133 without gaps, giving exactly the 134 entries the capacity allows for.
     * After "_all" at 0 the names are in character-code order, uppercase letters sorting before
     * lowercase, so "viewModel" (123) comes before "viewclickable" (124).
     */
    static final SparseArray<String> NAMES_BY_BR_ID = new SparseArray<String>(134);

    static {
      // Id 0 holds "_all", the only name here that does not start with a lowercase letter.
      NAMES_BY_BR_ID.put(0, "_all");
      NAMES_BY_BR_ID.put(1, "backDrawable");
      NAMES_BY_BR_ID.put(2, "blocks");
      NAMES_BY_BR_ID.put(3, "browsePackagesClickAction");
      NAMES_BY_BR_ID.put(4, "btnTitle");
      NAMES_BY_BR_ID.put(5, "canClick");
      NAMES_BY_BR_ID.put(6, "cancelContent");
      NAMES_BY_BR_ID.put(7, "card");
      NAMES_BY_BR_ID.put(8, "cardContinueUseContent");
      NAMES_BY_BR_ID.put(9, "cardData");
      NAMES_BY_BR_ID.put(10, "cardFee");
      NAMES_BY_BR_ID.put(11, "cardRefundEnable");
      NAMES_BY_BR_ID.put(12, "chinaVersion");
      NAMES_BY_BR_ID.put(13, "chooseViewModel");
      NAMES_BY_BR_ID.put(14, "clickAble");
      NAMES_BY_BR_ID.put(15, "componentMarginTopValue");
      NAMES_BY_BR_ID.put(16, "content");
      NAMES_BY_BR_ID.put(17, "coupon");
      NAMES_BY_BR_ID.put(18, "couponFee");
      NAMES_BY_BR_ID.put(19, "currentPage");
      NAMES_BY_BR_ID.put(20, "data");
      NAMES_BY_BR_ID.put(21, "description");
      NAMES_BY_BR_ID.put(22, "dialnumber");
      NAMES_BY_BR_ID.put(23, "dialtitle");
      NAMES_BY_BR_ID.put(24, "directionalFlow");
      NAMES_BY_BR_ID.put(25, "dispatchErrorText");
      NAMES_BY_BR_ID.put(26, "emailaddress");
      NAMES_BY_BR_ID.put(27, "emailtitle");
      NAMES_BY_BR_ID.put(28, "enableLoadmore");
      NAMES_BY_BR_ID.put(29, "enableVSimErrText");
      NAMES_BY_BR_ID.put(30, "enableVSimErrTitle");
      NAMES_BY_BR_ID.put(31, "enableVSimText");
      NAMES_BY_BR_ID.put(32, "enableVSimTitle");
      NAMES_BY_BR_ID.put(33, "errorCodeText");
      NAMES_BY_BR_ID.put(34, "errorText");
      NAMES_BY_BR_ID.put(35, "extraLarge");
      NAMES_BY_BR_ID.put(36, "failBtn");
      NAMES_BY_BR_ID.put(37, "faqItem");
      NAMES_BY_BR_ID.put(38, "guideBackground");
      NAMES_BY_BR_ID.put(39, "handler");
      NAMES_BY_BR_ID.put(40, "headerBackground");
      NAMES_BY_BR_ID.put(41, "icon");
      NAMES_BY_BR_ID.put(42, "image");
      NAMES_BY_BR_ID.put(43, "invoiceContentColor");
      NAMES_BY_BR_ID.put(44, "invoiceLayoutText");
      NAMES_BY_BR_ID.put(45, "invoiceTimeText");
      NAMES_BY_BR_ID.put(46, "invoiceTitleColor");
      NAMES_BY_BR_ID.put(47, "leftSelected");
      NAMES_BY_BR_ID.put(48, "listItem");
      NAMES_BY_BR_ID.put(49, "maininfo");
      NAMES_BY_BR_ID.put(50, "maintitle");
      NAMES_BY_BR_ID.put(51, "manualSwitchEnable");
      NAMES_BY_BR_ID.put(52, "marginTop");
      NAMES_BY_BR_ID.put(53, "maxWidth");
      NAMES_BY_BR_ID.put(54, "model");
      NAMES_BY_BR_ID.put(55, "networkErrorText");
      NAMES_BY_BR_ID.put(56, "networkMode");
      NAMES_BY_BR_ID.put(57, "networkvisibility");
      NAMES_BY_BR_ID.put(58, "noMoreData");
      NAMES_BY_BR_ID.put(59, "orderName");
      NAMES_BY_BR_ID.put(60, "packageCardEnable");
      NAMES_BY_BR_ID.put(61, "payAfterUseOrder");
      NAMES_BY_BR_ID.put(62, "payFailed");
      NAMES_BY_BR_ID.put(63, "presentViewModel");
      NAMES_BY_BR_ID.put(64, "productFee");
      NAMES_BY_BR_ID.put(65, "productViewModel");
      NAMES_BY_BR_ID.put(66, "provinceTabItem");
      NAMES_BY_BR_ID.put(67, "realPay");
      NAMES_BY_BR_ID.put(68, "scenicItem");
      NAMES_BY_BR_ID.put(69, "searchItem");
      NAMES_BY_BR_ID.put(70, "showActivating");
      NAMES_BY_BR_ID.put(71, "showAreasDivider");
      NAMES_BY_BR_ID.put(72, "showAuth");
      NAMES_BY_BR_ID.put(73, "showAutoExecute");
      NAMES_BY_BR_ID.put(74, "showBlockData");
      NAMES_BY_BR_ID.put(75, "showCancelOrder");
      NAMES_BY_BR_ID.put(76, "showCardClose");
      NAMES_BY_BR_ID.put(77, "showCardContinueUse");
      NAMES_BY_BR_ID.put(78, "showCardRefund");
      NAMES_BY_BR_ID.put(79, "showCardShare");
      NAMES_BY_BR_ID.put(80, "showCardUse");
      NAMES_BY_BR_ID.put(81, "showClosedBtn");
      NAMES_BY_BR_ID.put(82, "showCommonError");
      NAMES_BY_BR_ID.put(83, "showConnect");
      NAMES_BY_BR_ID.put(84, "showDataExit");
      NAMES_BY_BR_ID.put(85, "showDataFailed");
      NAMES_BY_BR_ID.put(86, "showDescription");
      NAMES_BY_BR_ID.put(87, "showDescriptionText");
      NAMES_BY_BR_ID.put(88, "showDiscoveryNetErr");
      NAMES_BY_BR_ID.put(89, "showEnableGuide");
      NAMES_BY_BR_ID.put(90, "showEnableVSim");
      NAMES_BY_BR_ID.put(91, "showEnableVSimBtn");
      NAMES_BY_BR_ID.put(92, "showEnableVSimBtnErr");
      NAMES_BY_BR_ID.put(93, "showEnableVSimErr");
      NAMES_BY_BR_ID.put(94, "showErrorButton");
      NAMES_BY_BR_ID.put(95, "showErrorCode");
      NAMES_BY_BR_ID.put(96, "showErrorText");
      NAMES_BY_BR_ID.put(97, "showInvoice");
      NAMES_BY_BR_ID.put(98, "showInvoiceTime");
      NAMES_BY_BR_ID.put(99, "showLoading");
      NAMES_BY_BR_ID.put(100, "showManualSwitch");
      NAMES_BY_BR_ID.put(101, "showNetWorkError");
      NAMES_BY_BR_ID.put(102, "showPaddingView");
      NAMES_BY_BR_ID.put(103, "showRefundButton");
      NAMES_BY_BR_ID.put(104, "showScanEntrance");
      NAMES_BY_BR_ID.put(105, "showSearchView");
      NAMES_BY_BR_ID.put(106, "showSetUpNet");
      // "showSetUpNet" (106) and "showSetupNet" (107) differ only in the case of one letter; names
      // are compared exactly, so they are two separate variables with separate ids.
      NAMES_BY_BR_ID.put(107, "showSetupNet");
      NAMES_BY_BR_ID.put(108, "showSlavePreload");
      NAMES_BY_BR_ID.put(109, "showTitle");
      NAMES_BY_BR_ID.put(110, "showUnActive");
      NAMES_BY_BR_ID.put(111, "showUndredge");
      NAMES_BY_BR_ID.put(112, "showVsimDisable");
      NAMES_BY_BR_ID.put(113, "showVsimEnable");
      NAMES_BY_BR_ID.put(114, "subtitle");
      NAMES_BY_BR_ID.put(115, "supportCopy");
      NAMES_BY_BR_ID.put(116, "tabItem");
      NAMES_BY_BR_ID.put(117, "textAnswer");
      NAMES_BY_BR_ID.put(118, "textQuestion");
      NAMES_BY_BR_ID.put(119, "title");
      NAMES_BY_BR_ID.put(120, "toolbarBackground");
      NAMES_BY_BR_ID.put(121, "tradingNumber");
      NAMES_BY_BR_ID.put(122, "tradingTime");
      NAMES_BY_BR_ID.put(123, "viewModel");
      NAMES_BY_BR_ID.put(124, "viewclickable");
      NAMES_BY_BR_ID.put(125, "viewstatus");
      NAMES_BY_BR_ID.put(126, "visibility");
      NAMES_BY_BR_ID.put(127, "vsimEnableStr");
      NAMES_BY_BR_ID.put(128, "webinfo");
      NAMES_BY_BR_ID.put(129, "website");
      NAMES_BY_BR_ID.put(130, "wifiWarningFaqAdvise");
      NAMES_BY_BR_ID.put(131, "wifiWarningFaqTip1");
      NAMES_BY_BR_ID.put(132, "wifiWarningFaqTip2");
      // Last entry; 133 is the highest id, so any larger id passed to convertBrIdToString gets
      // null.
      NAMES_BY_BR_ID.put(133, "wifiWarningFaqTip3");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId, initialized when that method first
   * touches it. Its 37 keys are the same tag strings the getDataBinder cases compare against, each
   * paired with the layout whose case accepts it, so for a view tagged with one of these keys,
   * passing getLayoutId's result to getDataBinder returns a binding instead of throwing.
   */
  private static class LayoutTagMap {
    /**
     * Every key ends in "_0", the only suffix the getDataBinder cases accept, and the capacity of
     * 37 matches the puts below.
     */
    static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(37);

    static {
      // Example of the pairing: this key maps to R.layout.activity_card_execute_record, whose case
      // code 1 checks for exactly this string.
      LAYOUT_IDS_BY_TAG.put("layout/activity_card_execute_record_0", R.layout.activity_card_execute_record);
      LAYOUT_IDS_BY_TAG.put("layout/activity_enterprise_server_0", R.layout.activity_enterprise_server);
      LAYOUT_IDS_BY_TAG.put("layout/destselect_activity_layout_0", R.layout.destselect_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/destselect_contents_view_layout_0", R.layout.destselect_contents_view_layout);
      LAYOUT_IDS_BY_TAG.put("layout/destselect_search_item_activity_layout_0", R.layout.destselect_search_item_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/destselect_tabcontainter_activity_layout_0", R.layout.destselect_tabcontainter_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/destselect_tabcontainter_city_item_activity_layout_0", R.layout.destselect_tabcontainter_city_item_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/destselect_tabcontainter_hot_item_activity_layout_0", R.layout.destselect_tabcontainter_hot_item_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/destselect_tabcontainter_location_falied_item_layout_0", R.layout.destselect_tabcontainter_location_falied_item_layout);
      LAYOUT_IDS_BY_TAG.put("layout/destselect_tabcontainter_title_item_activity_layout_0", R.layout.destselect_tabcontainter_title_item_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/destselect_tabtitle_item_activity_layout_0", R.layout.destselect_tabtitle_item_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/exchange_change_currency_fragment_layout_0", R.layout.exchange_change_currency_fragment_layout);
      LAYOUT_IDS_BY_TAG.put("layout/exchange_rate_activity_layout_0", R.layout.exchange_rate_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/exchange_rate_fragment_layout_0", R.layout.exchange_rate_fragment_layout);
      LAYOUT_IDS_BY_TAG.put("layout/global_free_internet_layout_0", R.layout.global_free_internet_layout);
      LAYOUT_IDS_BY_TAG.put("layout/global_traffic_select_activity_layout_0", R.layout.global_traffic_select_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/history_prsent_card_details_layout_0", R.layout.history_prsent_card_details_layout);
      LAYOUT_IDS_BY_TAG.put("layout/in_service_net_error_include_layout_0", R.layout.in_service_net_error_include_layout);
      LAYOUT_IDS_BY_TAG.put("layout/invoice_model_detail_0", R.layout.invoice_model_detail);
      LAYOUT_IDS_BY_TAG.put("layout/scenic_area_detail_activity_layout_0", R.layout.scenic_area_detail_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/scenic_select_activity_0", R.layout.scenic_select_activity);
      LAYOUT_IDS_BY_TAG.put("layout/scenic_select_content_layout_0", R.layout.scenic_select_content_layout);
      LAYOUT_IDS_BY_TAG.put("layout/scenic_select_content_scenic_name_item_layout_0", R.layout.scenic_select_content_scenic_name_item_layout);
      LAYOUT_IDS_BY_TAG.put("layout/scenic_select_content_tab_title_item_layout_0", R.layout.scenic_select_content_tab_title_item_layout);
      LAYOUT_IDS_BY_TAG.put("layout/scenic_select_content_view_layout_0", R.layout.scenic_select_content_view_layout);
      LAYOUT_IDS_BY_TAG.put("layout/scenic_select_province_tab_item_layout_0", R.layout.scenic_select_province_tab_item_layout);
      LAYOUT_IDS_BY_TAG.put("layout/scenic_select_search_item_layout_0", R.layout.scenic_select_search_item_layout);
      LAYOUT_IDS_BY_TAG.put("layout/search_currency_empty_layout_0", R.layout.search_currency_empty_layout);
      LAYOUT_IDS_BY_TAG.put("layout/service_settings_activity_layout_0", R.layout.service_settings_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/setting_global_mobile_layout_0", R.layout.setting_global_mobile_layout);
      LAYOUT_IDS_BY_TAG.put("layout/traffic_select_content_view_layout_0", R.layout.traffic_select_content_view_layout);
      LAYOUT_IDS_BY_TAG.put("layout/traffic_select_net_error_include_layout_0", R.layout.traffic_select_net_error_include_layout);
      LAYOUT_IDS_BY_TAG.put("layout/traffic_select_search_item_activity_layout_0", R.layout.traffic_select_search_item_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/traffic_select_tabcontainter_activity_layout_0", R.layout.traffic_select_tabcontainter_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/traffic_select_tabcontainter_country_item_activity_layout_0", R.layout.traffic_select_tabcontainter_country_item_activity_layout);
      LAYOUT_IDS_BY_TAG.put("layout/traffic_select_tabcontainter_hot_item_activity_layout_0", R.layout.traffic_select_tabcontainter_hot_item_activity_layout);
      // A tag added here without a matching LAYOUT_TYPE_BY_RES_ID entry would give a layout id for
      // which getDataBinder returns null.
      LAYOUT_IDS_BY_TAG.put("layout/traffic_select_tabcontainter_title_item_activity_layout_0", R.layout.traffic_select_tabcontainter_title_item_activity_layout);
    }
  }
}
