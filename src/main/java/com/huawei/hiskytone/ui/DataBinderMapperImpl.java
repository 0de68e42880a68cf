/*
 * Turns an inflated root view into the data binding object for one of this module's layouts, and
 * answers the reverse and naming queries of the data binding library. getDataBinder looks the
 * layout resource id up in INTERNAL_LAYOUT_ID_LOOKUP to get a local id from 1 to 93. It picks
 * bindFirstGroup or bindSecondGroup from (id - 1) / 50, and the chosen switch checks the view's
 * tag string before it builds the binding. getLayoutId maps such a tag back to its resource id
 * through InnerLayoutIdLookup, and convertBrIdToString reads BrIdNames. Static initializers fill
 * all three tables once and afterwards they are only read, while collectDependencies lists the
 * mappers of other modules.
 */
package com.huawei.hiskytone.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.databinding.SettingVsimLayoutBindingImpl;
import com.huawei.hiskytone.databinding.UiTitleAppbarBindingImpl;
import com.huawei.hiskytone.ui.databinding.AboutActivityBinding;
import com.huawei.hiskytone.ui.databinding.AboutBinding;
import com.huawei.hiskytone.ui.databinding.AccountWindowActivityBindingImpl;
import com.huawei.hiskytone.ui.databinding.ActionButtonBinding;
import com.huawei.hiskytone.ui.databinding.ActionPanelBinding;
import com.huawei.hiskytone.ui.databinding.AdvancedSettingsBinding;
import com.huawei.hiskytone.ui.databinding.ButtonsBinding;
import com.huawei.hiskytone.ui.databinding.CardCouponBinding;
import com.huawei.hiskytone.ui.databinding.CashCouponBinding;
import com.huawei.hiskytone.ui.databinding.ClaimBinding;
import com.huawei.hiskytone.ui.databinding.ClickableBinding;
import com.huawei.hiskytone.ui.databinding.ClickableItemBinding;
import com.huawei.hiskytone.ui.databinding.ClickableLinearLayoutBinding;
import com.huawei.hiskytone.ui.databinding.ContentFocusBinding;
import com.huawei.hiskytone.ui.databinding.CountSelectorBinding;
import com.huawei.hiskytone.ui.databinding.CouponInfoBinding;
import com.huawei.hiskytone.ui.databinding.CouponListBinding;
import com.huawei.hiskytone.ui.databinding.CouponLoadStateBinding;
import com.huawei.hiskytone.ui.databinding.DestinationRecommendBindingImpl;
import com.huawei.hiskytone.ui.databinding.DetailDispatchBindingImpl;
import com.huawei.hiskytone.ui.databinding.DetailDispatchRetrieveFailedLayoutBindingImpl;
import com.huawei.hiskytone.ui.databinding.DetailsAvailableLayoutBinding;
import com.huawei.hiskytone.ui.databinding.DetailsPresentCardLayoutBindingImpl;
import com.huawei.hiskytone.ui.databinding.DiagnoseAnswerBinding;
import com.huawei.hiskytone.ui.databinding.DiscountInfoBinding;
import com.huawei.hiskytone.ui.databinding.ErrorLayoutBinding;
import com.huawei.hiskytone.ui.databinding.ExceptionBinding;
import com.huawei.hiskytone.ui.databinding.ExecuteRecordListBinding;
import com.huawei.hiskytone.ui.databinding.FastTipsBinding;
import com.huawei.hiskytone.ui.databinding.FragmentBinding;
import com.huawei.hiskytone.ui.databinding.FreeTrafficAgreementBindingImpl;
import com.huawei.hiskytone.ui.databinding.GuideBinding;
import com.huawei.hiskytone.ui.databinding.GuideExperienceBinding;
import com.huawei.hiskytone.ui.databinding.GuideExperienceSlaveBinding;
import com.huawei.hiskytone.ui.databinding.GuidePageBinding;
import com.huawei.hiskytone.ui.databinding.HintButtonBinding;
import com.huawei.hiskytone.ui.databinding.HintDialogBinding;
import com.huawei.hiskytone.ui.databinding.HistoryRecordProgressBinding;
import com.huawei.hiskytone.ui.databinding.InfoTextBinding;
import com.huawei.hiskytone.ui.databinding.ItemHintBinding;
import com.huawei.hiskytone.ui.databinding.ItemImageTextBinding;
import com.huawei.hiskytone.ui.databinding.LimitCardBinding;
import com.huawei.hiskytone.ui.databinding.LimitLayoutBinding;
import com.huawei.hiskytone.ui.databinding.MyDetailsBinding;
import com.huawei.hiskytone.ui.databinding.MyDetailsBottomBindingImpl;
import com.huawei.hiskytone.ui.databinding.NetErrorBinding;
import com.huawei.hiskytone.ui.databinding.NetErrorBtnBinding;
import com.huawei.hiskytone.ui.databinding.NetErrorLayoutBindingImpl;
import com.huawei.hiskytone.ui.databinding.NetworkErrorBinding;
import com.huawei.hiskytone.ui.databinding.NetworkModeCardBinding;
import com.huawei.hiskytone.ui.databinding.NetworkQualityBindingImpl;
import com.huawei.hiskytone.ui.databinding.NetworkQualitySignalStatusBindingImpl;
import com.huawei.hiskytone.ui.databinding.OrderConfirmBindingImpl;
import com.huawei.hiskytone.ui.databinding.OrderDetailBinding;
import com.huawei.hiskytone.ui.databinding.OrderconfirmTitleProductIncludeLayoutBinding;
import com.huawei.hiskytone.ui.databinding.PayAfterUseBindingImpl;
import com.huawei.hiskytone.ui.databinding.PayAfterUseItemBinding;
import com.huawei.hiskytone.ui.databinding.PayBinding;
import com.huawei.hiskytone.ui.databinding.PaySuccessBinding;
import com.huawei.hiskytone.ui.databinding.PaySuccessSubCouponIncludeBindingImpl;
import com.huawei.hiskytone.ui.databinding.PreloadLayoutBinding;
import com.huawei.hiskytone.ui.databinding.PrivacyStatementBinding;
import com.huawei.hiskytone.ui.databinding.ProblemItemBinding;
import com.huawei.hiskytone.ui.databinding.ProductDiscountBinding;
import com.huawei.hiskytone.ui.databinding.QuestionBinding;
import com.huawei.hiskytone.ui.databinding.RecommendProductBindingImpl;
import com.huawei.hiskytone.ui.databinding.RefreshListBinding;
import com.huawei.hiskytone.ui.databinding.SearchDefaultErrorBindingImpl;
import com.huawei.hiskytone.ui.databinding.SearchErrorBinding;
import com.huawei.hiskytone.ui.databinding.SearchResultLayoutBinding;
import com.huawei.hiskytone.ui.databinding.ServiceCardBinding;
import com.huawei.hiskytone.ui.databinding.ServicePageBinding;
import com.huawei.hiskytone.ui.databinding.ServiceSearchBinding;
import com.huawei.hiskytone.ui.databinding.ServiceStatusBinding;
import com.huawei.hiskytone.ui.databinding.SettingBinding;
import com.huawei.hiskytone.ui.databinding.SlaveLimitBinding;
import com.huawei.hiskytone.ui.databinding.SquaresPicCardBinding;
import com.huawei.hiskytone.ui.databinding.SwitchItemBinding;
import com.huawei.hiskytone.ui.databinding.ThirdOrderCardBinding;
import com.huawei.hiskytone.ui.databinding.ThirdOrderEmptyBindingImpl;
import com.huawei.hiskytone.ui.databinding.ThirdOrderFragmentBindingImpl;
import com.huawei.hiskytone.ui.databinding.TitleCardBinding;
import com.huawei.hiskytone.ui.databinding.TopicBinding;
import com.huawei.hiskytone.ui.databinding.TravelCardSlaveLimitOutsideSublayoutBindingImpl;
import com.huawei.hiskytone.ui.databinding.TravelGuideLayoutBinding;
import com.huawei.hiskytone.ui.databinding.TravelStateBinding;
import com.huawei.hiskytone.ui.databinding.TravelStateUndredgeBindingImpl;
import com.huawei.hiskytone.ui.databinding.WarningLoadFailBinding;
import com.huawei.hiskytone.ui.databinding.WarningLogoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

 /**
  * Carries no instance fields. Every method either reads the static tables below or builds new
  * objects, so separate instances give the same answers. A layout this class does not list gives
  * null from both getDataBinder methods and 0 from getLayoutId, so this mapper never builds a
  * binding for it.
  */
 public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 89, in alphabetical order of the layout name up to 88; 89
   * (pay_after_use_layout) was added after them, then 90 and 91 (setting_vsim_layout and its app
   * bar ui_title_appbar, whose bindings only the unbuilt app mapper lists), then 92 and 93 (wlan_left_time
   * and the time_count of its counter view). Zero is never
   * used, because SparseIntArray.get returns 0 for a key it does not hold. getDataBinder relies on
   * that to tell its own layouts from layouts of other modules. The values also pick the bind
   * method: 1 to 50 go to bindFirstGroup and 51 to 91 go to bindSecondGroup.
   */
  private static final int LAYOUT_ACCOUNTWINDOWACTIVITYLAYOUT = 1;

  /**
   * Each LAYOUT_ constant is a compile-time constant, which lets it be both a value stored in
   * INTERNAL_LAYOUT_ID_LOOKUP and a case label in a bind method. Giving two constants the same
   * value would make duplicate case labels in one switch, which does not compile, so the ids stay
   * unique.
   */
  private static final int LAYOUT_ACTIVITYAUTHMANAGER = 2;

  private static final int LAYOUT_ACTIVITYCASHCARDCOUPONSELECTLAYOUT = 3;

  /**
   * Worked example of the grouping: (4 - 1) / 50 is 0 in integer division, so
   * activity_claim_present_card goes to bindFirstGroup, where its case builds ClaimBinding. Every
   * id from 1 to 50 takes the same path.
   */
  private static final int LAYOUT_ACTIVITYCLAIMPRESENTCARD = 4;

  private static final int LAYOUT_ACTIVITYCONTENTFOCUSLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYDIAGNOSEANSWER = 6;

  private static final int LAYOUT_ACTIVITYFREETRAFFICAGREEMENT = 7;

  private static final int LAYOUT_ACTIVITYMANUALSWITCH = 8;

  private static final int LAYOUT_ACTIVITYSETTING = 9;

  private static final int LAYOUT_ACTIVITYSETTINGADVANCED = 10;

  private static final int LAYOUT_ACTIVITYTAKECOUPON = 11;

  private static final int LAYOUT_ACTIVITYWIFIWARNINGFAQ = 12;

  private static final int LAYOUT_CARDCOUPONEMPTYLAYOUT = 13;

  private static final int LAYOUT_CARDCOUPONERRLAYOUT = 14;

  private static final int LAYOUT_CARDCOUPONLISTLAYOUT = 15;

  private static final int LAYOUT_CARDCOUPONLOADFAILLAYOUT = 16;

  private static final int LAYOUT_CARDSLAVELIMITINNETWORKQUALITYSUBLAYOUT = 17;

  private static final int LAYOUT_CARDSLAVELIMITOUTSIDESUBLAYOUT = 18;

  private static final int LAYOUT_CASHCOUPONINCLUDELAYOUT = 19;

  /**
   * claim_error_hint (20), claim_retry (21) and claim_success (22) are three layouts with three
   * tags. A root view that carries the tag of one of them but is looked up under another one's
   * resource id fails the string check in bindFirstGroup and throws IllegalArgumentException.
   */
  private static final int LAYOUT_CLAIMERRORHINT = 20;

  private static final int LAYOUT_CLAIMRETRY = 21;

  private static final int LAYOUT_CLAIMSUCCESS = 22;

  private static final int LAYOUT_COMMONEMPTYLAYOUT = 23;

  private static final int LAYOUT_COMMONLOADFAILLAYOUT = 24;

  private static final int LAYOUT_COMPONENTTABLISTITEM = 25;

  private static final int LAYOUT_CUSTOMHOTQUESTIONLAYOUT = 26;

  /**
   * destination_layout (27) and destination_recommend_layout (28) build unrelated classes,
   * PreloadLayoutBinding and DestinationRecommendBindingImpl. Only the second class name follows
   * its layout, so the case, not the class name, shows which binding a layout gets.
   */
  private static final int LAYOUT_DESTINATIONLAYOUT = 27;

  private static final int LAYOUT_DESTINATIONRECOMMENDLAYOUT = 28;

  private static final int LAYOUT_DETAILDISPATCHLAYOUT = 29;

  private static final int LAYOUT_DETAILDISPATCHNETWORKERRORLAYOUT = 30;

  private static final int LAYOUT_DETAILDISPATCHRETRIEVEFAILEDLAYOUT = 31;

  private static final int LAYOUT_DETAILSAVAILABLELAYOUT = 32;

  private static final int LAYOUT_DETAILSPRESENTCARDLAYOUT = 33;

  private static final int LAYOUT_DIAGNOSEPROBLEMITEMLAYOUT = 34;

  private static final int LAYOUT_DISCOUNTLABELANDTEXTCOMMONLAYOUT = 35;

  private static final int LAYOUT_DISCOVERYLAYOUT = 36;

  private static final int LAYOUT_ENTRANCEACTIVITYLAYOUT = 37;

  private static final int LAYOUT_GUIDEVSIMTOUSELAYOUT = 38;

  private static final int LAYOUT_GUIDEVSIMTOUSELAYOUTTRAVELNEW = 39;

  private static final int LAYOUT_INCLUDEERRORGROUPLAYOUT = 40;

  private static final int LAYOUT_INCLUDEEXCHANGERATEERRORGROUPLAYOUT = 41;

  private static final int LAYOUT_LOADDATAFAILLAYOUT = 42;

  private static final int LAYOUT_LOADDATAPROGRESS = 43;

  private static final int LAYOUT_LOCALPROBLEMLAYOUT = 44;

  private static final int LAYOUT_LOGINHWACCOUNT = 45;

  private static final int LAYOUT_MYDETAILSAUTHLAYOUT = 46;

  private static final int LAYOUT_MYDETAILSBOTTOM = 47;

  private static final int LAYOUT_MYDETAILSITEMFOUR = 48;

  private static final int LAYOUT_NETERRORLAYOUT = 49;

  /**
   * Largest id in the first group: (50 - 1) / 50 = 0, so network_quality_layout is the last case
   * of bindFirstGroup. If it were renumbered to 51, its case would have to move into
   * bindSecondGroup, or getDataBinder would return null for it after the tag check.
   */
  private static final int LAYOUT_NETWORKQUALITYLAYOUT = 50;

  /**
   * (51 - 1) / 50 = 1, so this is the first id that getDataBinder sends to bindSecondGroup. Its
   * case therefore sits in that method and not in bindFirstGroup.
   */
  private static final int LAYOUT_NETWORKQUALITYNETLISTITEM = 51;

  private static final int LAYOUT_NETWORKQUALITYSIGNALSTATUSLAYOUT = 52;

  private static final int LAYOUT_NEWCOMMONERRORLAYOUT = 53;

  private static final int LAYOUT_NEWNETERRORLAYOUT = 54;

  private static final int LAYOUT_NORMALERRORLAYOUTGROUP = 55;

  private static final int LAYOUT_ORDERINFOLAYOUT = 56;

  /**
   * orderconfirm_activity_layout is 57 and its five include layouts take 58 to 62. All six fall in
   * the second group, and each has its own tag string and its own binding class in
   * bindSecondGroup.
   */
  private static final int LAYOUT_ORDERCONFIRMACTIVITYLAYOUT = 57;

  private static final int LAYOUT_ORDERCONFIRMBOTTOMINCLUDELAYOUT = 58;

  private static final int LAYOUT_ORDERCONFIRMCHOOSEINCLUDELAYOUT = 59;

  private static final int LAYOUT_ORDERCONFIRMTITLEACCINCLUDELAYOUT = 60;

  private static final int LAYOUT_ORDERCONFIRMTITLEPRESENTINCLUDELAYOUT = 61;

  private static final int LAYOUT_ORDERCONFIRMTITLEPRODUCTINCLUDELAYOUT = 62;

  private static final int LAYOUT_PAYSUCCESSACTIVITYLAYOUT = 63;

  private static final int LAYOUT_PAYSUCCESSSUBCOUPONINCLUDELAYOUT = 64;

  private static final int LAYOUT_PAYSUCCESSSUBINCLUDELAYOUT = 65;

  private static final int LAYOUT_PRIVACYSTATEMENTACTIVITYLAYOUT = 66;

  private static final int LAYOUT_RECOMMENDLAYOUT = 67;

  private static final int LAYOUT_SEARCHDEFAULTERRORLAYOUT = 68;

  private static final int LAYOUT_SEARCHDEFAULTLAYOUT = 69;

  private static final int LAYOUT_SEARCHRESULTINSERVICEAREA = 70;

  private static final int LAYOUT_SETTINGLAYOUT = 71;

  /**
   * take_coupon_error_hint builds ItemHintBinding, activity_take_coupon at 11 builds
   * GuideExperienceSlaveBinding, and take_coupon_success at 73 builds ActionPanelBinding. The
   * three take_coupon layouts share no binding class.
   */
  private static final int LAYOUT_TAKECOUPONERRORHINT = 72;

  /**
   * The layout take_coupon_success is bound to ActionPanelBinding. The class name does not follow
   * the layout name.
   */
  private static final int LAYOUT_TAKECOUPONSUCCESS = 73;

  private static final int LAYOUT_THIRDHISTORYORDERTIPSLAYOUT = 74;

  private static final int LAYOUT_THIRDHISTORYORDERTITLELAYOUT = 75;

  private static final int LAYOUT_THIRDORDERFOOTERENGINEUPDATE = 76;

  private static final int LAYOUT_THIRDORDERFOOTERSELFQUERY = 77;

  private static final int LAYOUT_THIRDORDERFRAGMENTEMPTYLAYOUT = 78;

  private static final int LAYOUT_THIRDORDERFRAGMENTITEMLAYOUT = 79;

  private static final int LAYOUT_THIRDORDERFRAGMENTLAYOUT = 80;

  private static final int LAYOUT_TOPICACTIVITYLAYOUT = 81;

  private static final int LAYOUT_TRAVELCARDSLAVELIMITOUTSIDESUBLAYOUT = 82;

  /**
   * travel_layout_china (83) builds TravelGuideLayoutBinding and travel_layout_oversea (84) builds
   * TravelStateBinding. Neither class name contains the layout name, so the cases in
   * bindSecondGroup are what tie each layout to its binding.
   */
  private static final int LAYOUT_TRAVELLAYOUTCHINA = 83;

  private static final int LAYOUT_TRAVELLAYOUTOVERSEA = 84;

  private static final int LAYOUT_TRAVELOVERSEAITEMEMPTYSERVICE = 85;

  /**
   * travel_state_undredge builds RecommendProductBindingImpl. The class whose name matches it,
   * TravelStateUndredgeBindingImpl, belongs to travel_oversea_item_empty_service at 85. Go by the
   * cases when looking for either binding.
   */
  private static final int LAYOUT_TRAVELSTATEUNDREDGE = 86;

  private static final int LAYOUT_UIABOUTSHOW = 87;

  /**
   * Highest alphabetical local id. Anything above 100 would give group index 2, which getDataBinder does not
   * handle, so such an id would bind to null.
   */
  private static final int LAYOUT_WEBVIEWMOREINFO = 88;

  /**
   * pay_after_use_layout takes 89 although its name would sort among the p entries near 63. Ids
   * need not follow names: they only have to be unique, above zero, and inside the range of the
   * method that holds their case. Here (89 - 1) / 50 = 1 sends it to bindSecondGroup.
   */
  private static final int LAYOUT_PAYAFTERUSELAYOUT = 89;

  /**
   * The binding class for this id comes from a different package than most bindings built here, as
   * its import shows. Four things tie the layout to this mapper: this constant, its entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, its case in bindSecondGroup and its tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SETTINGVSIMLAYOUT = 90;

  /**
   * ui_title_appbar is a layout of its own with its own tag, so it needs all four pieces
   * (constant, lookup entry, case and tag entry) even where it appears inside setting_vsim_layout.
   */
  private static final int LAYOUT_UITITLEAPPBAR = 91;

  /**
   * The binding built for this id, WlanLeftTimeBindingImpl, is written with its full package name
   * in bindSecondGroup instead of being imported. TimeCountBindingImpl for id 93 is handled the
   * same way.
   */
  private static final int LAYOUT_WLANLEFTTIME = 92;

  /**
   * Highest local id in use: (93 - 1) / 50 = 1, so bindSecondGroup still handles it. Ids 94 to 100
   * would also land there. The seven ids from 94 to 100 are the room left before a third group
   * method would be needed.
   */
  private static final int LAYOUT_TIMECOUNT = 93;

  /**
   * Initial capacity 89 equals the number of layouts put in the static block below. The keys are
   * R.layout resource ids and the values are the local ids 1 to 89.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

  static {
    // Keys are resource ids from R.layout and values are the local ids above. SparseIntArray keeps
    // its keys sorted and finds them by binary search, so the order of these puts does not affect
    // lookups. Putting the same key twice would keep only the later value. The array starts with
    // room for 89 pairs and grows as needed while the 93 puts run.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_window_activity_layout, LAYOUT_ACCOUNTWINDOWACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_manager, LAYOUT_ACTIVITYAUTHMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_card_coupon_select_layout, LAYOUT_ACTIVITYCASHCARDCOUPONSELECTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_claim_present_card, LAYOUT_ACTIVITYCLAIMPRESENTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_focus_layout, LAYOUT_ACTIVITYCONTENTFOCUSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diagnose_answer, LAYOUT_ACTIVITYDIAGNOSEANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_traffic_agreement, LAYOUT_ACTIVITYFREETRAFFICAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_switch, LAYOUT_ACTIVITYMANUALSWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_advanced, LAYOUT_ACTIVITYSETTINGADVANCED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_coupon, LAYOUT_ACTIVITYTAKECOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_warning_faq, LAYOUT_ACTIVITYWIFIWARNINGFAQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_coupon_empty_layout, LAYOUT_CARDCOUPONEMPTYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_coupon_err_layout, LAYOUT_CARDCOUPONERRLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_coupon_list_layout, LAYOUT_CARDCOUPONLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_coupon_load_fail_layout, LAYOUT_CARDCOUPONLOADFAILLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_slave_limit_in_network_quality_sublayout, LAYOUT_CARDSLAVELIMITINNETWORKQUALITYSUBLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_slave_limit_outside_sublayout, LAYOUT_CARDSLAVELIMITOUTSIDESUBLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cash_coupon_include_layout, LAYOUT_CASHCOUPONINCLUDELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.claim_error_hint, LAYOUT_CLAIMERRORHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.claim_retry, LAYOUT_CLAIMRETRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.claim_success, LAYOUT_CLAIMSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_empty_layout, LAYOUT_COMMONEMPTYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_load_fail_layout, LAYOUT_COMMONLOADFAILLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_tab_list_item, LAYOUT_COMPONENTTABLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_hot_question_layout, LAYOUT_CUSTOMHOTQUESTIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.destination_layout, LAYOUT_DESTINATIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.destination_recommend_layout, LAYOUT_DESTINATIONRECOMMENDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_dispatch_layout, LAYOUT_DETAILDISPATCHLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_dispatch_network_error_layout, LAYOUT_DETAILDISPATCHNETWORKERRORLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_dispatch_retrieve_failed_layout, LAYOUT_DETAILDISPATCHRETRIEVEFAILEDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_available_layout, LAYOUT_DETAILSAVAILABLELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_present_card_layout, LAYOUT_DETAILSPRESENTCARDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnose_problem_item_layout, LAYOUT_DIAGNOSEPROBLEMITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discount_label_and_text_common_layout, LAYOUT_DISCOUNTLABELANDTEXTCOMMONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discovery_layout, LAYOUT_DISCOVERYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entrance_activity_layout, LAYOUT_ENTRANCEACTIVITYLAYOUT);
        // Each layout put here also needs a case in one of the bind methods and a tag entry in
        // InnerLayoutIdLookup. With an entry here but no case, getDataBinder would pass the tag
        // check and then return null for that layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_vsim_to_use_layout, LAYOUT_GUIDEVSIMTOUSELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_vsim_to_use_layout_travel_new, LAYOUT_GUIDEVSIMTOUSELAYOUTTRAVELNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_error_group_layout, LAYOUT_INCLUDEERRORGROUPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_exchange_rate_error_group_layout, LAYOUT_INCLUDEEXCHANGERATEERRORGROUPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_data_fail_layout, LAYOUT_LOADDATAFAILLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_data_progress, LAYOUT_LOADDATAPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_problem_layout, LAYOUT_LOCALPROBLEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_hw_account, LAYOUT_LOGINHWACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_details_auth_layout, LAYOUT_MYDETAILSAUTHLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_details_bottom, LAYOUT_MYDETAILSBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_details_item_four, LAYOUT_MYDETAILSITEMFOUR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_error_layout, LAYOUT_NETERRORLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_quality_layout, LAYOUT_NETWORKQUALITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_quality_net_list_item, LAYOUT_NETWORKQUALITYNETLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_quality_signal_status_layout, LAYOUT_NETWORKQUALITYSIGNALSTATUSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_common_error_layout, LAYOUT_NEWCOMMONERRORLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_net_error_layout, LAYOUT_NEWNETERRORLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.normal_error_layout_group, LAYOUT_NORMALERRORLAYOUTGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_layout, LAYOUT_ORDERINFOLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orderconfirm_activity_layout, LAYOUT_ORDERCONFIRMACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orderconfirm_bottom_include_layout, LAYOUT_ORDERCONFIRMBOTTOMINCLUDELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orderconfirm_choose_include_layout, LAYOUT_ORDERCONFIRMCHOOSEINCLUDELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orderconfirm_title_acc_include_layout, LAYOUT_ORDERCONFIRMTITLEACCINCLUDELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orderconfirm_title_present_include_layout, LAYOUT_ORDERCONFIRMTITLEPRESENTINCLUDELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orderconfirm_title_product_include_layout, LAYOUT_ORDERCONFIRMTITLEPRODUCTINCLUDELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_success_activity_layout, LAYOUT_PAYSUCCESSACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_success_sub_coupon_include_layout, LAYOUT_PAYSUCCESSSUBCOUPONINCLUDELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_success_sub_include_layout, LAYOUT_PAYSUCCESSSUBINCLUDELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_statement_activity_layout, LAYOUT_PRIVACYSTATEMENTACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_layout, LAYOUT_RECOMMENDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_default_error_layout, LAYOUT_SEARCHDEFAULTERRORLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_default_layout, LAYOUT_SEARCHDEFAULTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_in_service_area, LAYOUT_SEARCHRESULTINSERVICEAREA);
        // setting_layout maps to 71 and, in bindSecondGroup, builds MyDetailsBinding.
        // my_details_item_four maps to 48 and builds SettingBinding, so the class names point the
        // other way from the layout names.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_layout, LAYOUT_SETTINGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.take_coupon_error_hint, LAYOUT_TAKECOUPONERRORHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.take_coupon_success, LAYOUT_TAKECOUPONSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_history_order_tips_layout, LAYOUT_THIRDHISTORYORDERTIPSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_history_order_title_layout, LAYOUT_THIRDHISTORYORDERTITLELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_order_footer_engine_update, LAYOUT_THIRDORDERFOOTERENGINEUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_order_footer_self_query, LAYOUT_THIRDORDERFOOTERSELFQUERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_order_fragment_empty_layout, LAYOUT_THIRDORDERFRAGMENTEMPTYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_order_fragment_item_layout, LAYOUT_THIRDORDERFRAGMENTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_order_fragment_layout, LAYOUT_THIRDORDERFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_activity_layout, LAYOUT_TOPICACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travel_card_slave_limit_outside_sublayout, LAYOUT_TRAVELCARDSLAVELIMITOUTSIDESUBLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travel_layout_china, LAYOUT_TRAVELLAYOUTCHINA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travel_layout_oversea, LAYOUT_TRAVELLAYOUTOVERSEA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travel_oversea_item_empty_service, LAYOUT_TRAVELOVERSEAITEMEMPTYSERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travel_state_undredge, LAYOUT_TRAVELSTATEUNDREDGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_aboutshow, LAYOUT_UIABOUTSHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_more_info, LAYOUT_WEBVIEWMOREINFO);
        // The last five puts come after the alphabetical run. Their keys are still found, because
        // SparseIntArray sorts each key into place on insertion.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_after_use_layout, LAYOUT_PAYAFTERUSELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_vsim_layout, LAYOUT_SETTINGVSIMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_title_appbar, LAYOUT_UITITLEAPPBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wlan_left_time, LAYOUT_WLANLEFTTIME);
        // After this put the table holds 93 pairs. Nothing outside this static block writes to it,
        // so its contents are fixed once the class is initialized.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_count, LAYOUT_TIMECOUNT);
  }

  /**
   * Handles local ids 1 to 50, which getDataBinder sends here when (id - 1) / 50 is 0. Every id in
   * that range has a case. Each case accepts one exact tag string, builds the binding from the
   * component and the view, and otherwise throws IllegalArgumentException. The view and the
   * component are passed straight to the binding constructor.
   */
  private final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view,
                                               int localizedLayoutId, Object tag) {
    // Map localizedLayoutId to the corresponding binding class.
    switch (localizedLayoutId) {
      // Trace: getDataBinder gets local id 1 for account_window_activity_layout, and (1 - 1) / 50
      // = 0 sends it here. A root view tagged "layout/account_window_activity_layout_0" then
      // yields an AccountWindowActivityBindingImpl.
      case LAYOUT_ACCOUNTWINDOWACTIVITYLAYOUT: {
        // The constant string is the receiver of equals, so the tag may be of any type. A
        // non-String tag such as an Integer compares false and leads to the throw below, not to a
        // ClassCastException. A null tag never reaches this point, because getDataBinder throws
        // first.
        if ("layout/account_window_activity_layout_0".equals(tag)) {
          return new AccountWindowActivityBindingImpl(component, view);
        }
        // The message joins the received tag by string concatenation, which calls the tag's
        // toString. For example, a view tagged "layout/claim_retry_0" but looked up as
        // account_window_activity_layout ends here, and the message names the tag it actually
        // carried.
        throw new IllegalArgumentException("The tag for account_window_activity_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAUTHMANAGER: {
        if ("layout/activity_auth_manager_0".equals(tag)) {
          // activity_auth_manager gets ClickableLinearLayoutBinding. The two names share no part,
          // so this case is the place to find which class the layout uses.
          return new ClickableLinearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_manager is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCASHCARDCOUPONSELECTLAYOUT: {
        if ("layout/activity_cash_card_coupon_select_layout_0".equals(tag)) {
          // activity_cash_card_coupon_select_layout gets RefreshListBinding. Other layouts that
          // use refreshing lists do not reuse this class here, because each case builds a distinct
          // binding type.
          return new RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cash_card_coupon_select_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCLAIMPRESENTCARD: {
        if ("layout/activity_claim_present_card_0".equals(tag)) {
          return new ClaimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_claim_present_card is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCONTENTFOCUSLAYOUT: {
        if ("layout/activity_content_focus_layout_0".equals(tag)) {
          return new ContentFocusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_content_focus_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDIAGNOSEANSWER: {
        if ("layout/activity_diagnose_answer_0".equals(tag)) {
          return new DiagnoseAnswerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnose_answer is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFREETRAFFICAGREEMENT: {
        if ("layout/activity_free_traffic_agreement_0".equals(tag)) {
          return new FreeTrafficAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_traffic_agreement is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMANUALSWITCH: {
        if ("layout/activity_manual_switch_0".equals(tag)) {
          // activity_manual_switch gets ServiceStatusBinding. As a round trip,
          // getLayoutId("layout/activity_manual_switch_0") returns
          // R.layout.activity_manual_switch, which INTERNAL_LAYOUT_ID_LOOKUP turns into local id 8
          // and so leads back to this case.
          return new ServiceStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manual_switch is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          // activity_setting builds AdvancedSettingsBinding, while activity_setting_advanced (next
          // case) builds FragmentBinding. When matching a screen to its binding, go by these two
          // cases and not by the class names.
          return new AdvancedSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSETTINGADVANCED: {
        if ("layout/activity_setting_advanced_0".equals(tag)) {
          return new FragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_advanced is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTAKECOUPON: {
        if ("layout/activity_take_coupon_0".equals(tag)) {
          // activity_take_coupon gets GuideExperienceSlaveBinding. The similarly named
          // GuideExperienceBinding belongs to recommend_layout in bindSecondGroup.
          return new GuideExperienceSlaveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_take_coupon is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWIFIWARNINGFAQ: {
        if ("layout/activity_wifi_warning_faq_0".equals(tag)) {
          return new InfoTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_warning_faq is invalid. Received: " + tag);
      }
      case LAYOUT_CARDCOUPONEMPTYLAYOUT: {
        if ("layout/card_coupon_empty_layout_0".equals(tag)) {
          return new ServiceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_coupon_empty_layout is invalid. Received: " + tag);
      }
      case LAYOUT_CARDCOUPONERRLAYOUT: {
        if ("layout/card_coupon_err_layout_0".equals(tag)) {
          // card_coupon_err_layout gets NetworkErrorBinding. Four layouts use classes named after
          // network errors: this one, net_error_layout (NetErrorLayoutBindingImpl),
          // new_net_error_layout (NetErrorBtnBinding) and search_result_in_service_area
          // (NetErrorBinding).
          return new NetworkErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_coupon_err_layout is invalid. Received: " + tag);
      }
      case LAYOUT_CARDCOUPONLISTLAYOUT: {
        if ("layout/card_coupon_list_layout_0".equals(tag)) {
          return new CouponListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_coupon_list_layout is invalid. Received: " + tag);
      }
      case LAYOUT_CARDCOUPONLOADFAILLAYOUT: {
        if ("layout/card_coupon_load_fail_layout_0".equals(tag)) {
          // card_coupon_load_fail_layout gets ExceptionBinding, while common_load_fail_layout gets
          // WarningLogoBinding and load_data_fail_layout gets WarningLoadFailBinding. Each failure
          // layout has its own type, so a binding for one cannot be cast to another's class.
          return new ExceptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_coupon_load_fail_layout is invalid. Received: " + tag);
      }
      case LAYOUT_CARDSLAVELIMITINNETWORKQUALITYSUBLAYOUT: {
        if ("layout/card_slave_limit_in_network_quality_sublayout_0".equals(tag)) {
          // The two card_slave_limit sublayouts get LimitCardBinding (17) and LimitLayoutBinding
          // (18). The travel_card variant at 82 gets
          // TravelCardSlaveLimitOutsideSublayoutBindingImpl in bindSecondGroup.
          return new LimitCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_slave_limit_in_network_quality_sublayout is invalid. Received: " + tag);
      }
      case LAYOUT_CARDSLAVELIMITOUTSIDESUBLAYOUT: {
        if ("layout/card_slave_limit_outside_sublayout_0".equals(tag)) {
          return new LimitLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_slave_limit_outside_sublayout is invalid. Received: " + tag);
      }
      case LAYOUT_CASHCOUPONINCLUDELAYOUT: {
        if ("layout/cash_coupon_include_layout_0".equals(tag)) {
          return new CouponInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cash_coupon_include_layout is invalid. Received: " + tag);
      }
      case LAYOUT_CLAIMERRORHINT: {
        if ("layout/claim_error_hint_0".equals(tag)) {
          return new HintDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for claim_error_hint is invalid. Received: " + tag);
      }
      case LAYOUT_CLAIMRETRY: {
        if ("layout/claim_retry_0".equals(tag)) {
          return new ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for claim_retry is invalid. Received: " + tag);
      }
      case LAYOUT_CLAIMSUCCESS: {
        if ("layout/claim_success_0".equals(tag)) {
          return new ButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for claim_success is invalid. Received: " + tag);
      }
      case LAYOUT_COMMONEMPTYLAYOUT: {
        if ("layout/common_empty_layout_0".equals(tag)) {
          return new ItemImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_empty_layout is invalid. Received: " + tag);
      }
      case LAYOUT_COMMONLOADFAILLAYOUT: {
        if ("layout/common_load_fail_layout_0".equals(tag)) {
          // common_load_fail_layout gets WarningLogoBinding; the class name does not follow the
          // layout name.
          return new WarningLogoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_load_fail_layout is invalid. Received: " + tag);
      }
      case LAYOUT_COMPONENTTABLISTITEM: {
        if ("layout/component_tab_list_item_0".equals(tag)) {
          return new SquaresPicCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_tab_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_CUSTOMHOTQUESTIONLAYOUT: {
        if ("layout/custom_hot_question_layout_0".equals(tag)) {
          return new QuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_hot_question_layout is invalid. Received: " + tag);
      }
      // destination_layout is bound to PreloadLayoutBinding, whose name does not follow the layout name.
      case LAYOUT_DESTINATIONLAYOUT: {
        if ("layout/destination_layout_0".equals(tag)) {
          // The tag checked is still the one for destination_layout. getLayoutId for
          // "layout/destination_layout_0" gives R.layout.destination_layout, local id 27, and so
          // this case.
          return new PreloadLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for destination_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DESTINATIONRECOMMENDLAYOUT: {
        if ("layout/destination_recommend_layout_0".equals(tag)) {
          return new DestinationRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for destination_recommend_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DETAILDISPATCHLAYOUT: {
        if ("layout/detail_dispatch_layout_0".equals(tag)) {
          return new DetailDispatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_dispatch_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DETAILDISPATCHNETWORKERRORLAYOUT: {
        if ("layout/detail_dispatch_network_error_layout_0".equals(tag)) {
          // detail_dispatch_network_error_layout gets SearchErrorBinding. The search error layouts
          // in bindSecondGroup use other classes: SearchDefaultErrorBindingImpl and
          // SearchResultLayoutBinding.
          return new SearchErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_dispatch_network_error_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DETAILDISPATCHRETRIEVEFAILEDLAYOUT: {
        if ("layout/detail_dispatch_retrieve_failed_layout_0".equals(tag)) {
          return new DetailDispatchRetrieveFailedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_dispatch_retrieve_failed_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DETAILSAVAILABLELAYOUT: {
        if ("layout/details_available_layout_0".equals(tag)) {
          // details_available_layout builds DetailsAvailableLayoutBinding directly, while its
          // neighbour details_present_card_layout builds a class ending in Impl. Either way the
          // returned object is only known here as a ViewDataBinding.
          return new DetailsAvailableLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for details_available_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DETAILSPRESENTCARDLAYOUT: {
        if ("layout/details_present_card_layout_0".equals(tag)) {
          return new DetailsPresentCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for details_present_card_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DIAGNOSEPROBLEMITEMLAYOUT: {
        if ("layout/diagnose_problem_item_layout_0".equals(tag)) {
          return new ProblemItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnose_problem_item_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DISCOUNTLABELANDTEXTCOMMONLAYOUT: {
        if ("layout/discount_label_and_text_common_layout_0".equals(tag)) {
          return new ProductDiscountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_label_and_text_common_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DISCOVERYLAYOUT: {
        if ("layout/discovery_layout_0".equals(tag)) {
          return new ServiceSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discovery_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ENTRANCEACTIVITYLAYOUT: {
        if ("layout/entrance_activity_layout_0".equals(tag)) {
          // entrance_activity_layout gets SlaveLimitBinding; the class name does not follow the
          // layout name.
          return new SlaveLimitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for entrance_activity_layout is invalid. Received: " + tag);
      }
      case LAYOUT_GUIDEVSIMTOUSELAYOUT: {
        if ("layout/guide_vsim_to_use_layout_0".equals(tag)) {
          // guide_vsim_to_use_layout and guide_vsim_to_use_layout_travel_new are separate layouts
          // with tags that differ only by a suffix. equals compares the whole string, so neither
          // tag matches the other's case: this one builds GuidePageBinding, the next builds
          // GuideBinding.
          return new GuidePageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for guide_vsim_to_use_layout is invalid. Received: " + tag);
      }
      case LAYOUT_GUIDEVSIMTOUSELAYOUTTRAVELNEW: {
        if ("layout/guide_vsim_to_use_layout_travel_new_0".equals(tag)) {
          return new GuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for guide_vsim_to_use_layout_travel_new is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDEERRORGROUPLAYOUT: {
        if ("layout/include_error_group_layout_0".equals(tag)) {
          // The two error group includes get CardCouponBinding (40) and CouponLoadStateBinding
          // (41); neither class name follows its layout name.
          return new CardCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_error_group_layout is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDEEXCHANGERATEERRORGROUPLAYOUT: {
        if ("layout/include_exchange_rate_error_group_layout_0".equals(tag)) {
          return new CouponLoadStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_exchange_rate_error_group_layout is invalid. Received: " + tag);
      }
      case LAYOUT_LOADDATAFAILLAYOUT: {
        if ("layout/load_data_fail_layout_0".equals(tag)) {
          return new WarningLoadFailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for load_data_fail_layout is invalid. Received: " + tag);
      }
      case LAYOUT_LOADDATAPROGRESS: {
        if ("layout/load_data_progress_0".equals(tag)) {
          // load_data_progress gets HistoryRecordProgressBinding; the class name does not follow
          // the layout name.
          return new HistoryRecordProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for load_data_progress is invalid. Received: " + tag);
      }
      case LAYOUT_LOCALPROBLEMLAYOUT: {
        if ("layout/local_problem_layout_0".equals(tag)) {
          return new ServicePageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for local_problem_layout is invalid. Received: " + tag);
      }
      case LAYOUT_LOGINHWACCOUNT: {
        if ("layout/login_hw_account_0".equals(tag)) {
          // login_hw_account gets HintButtonBinding, one of the binding classes whose name does
          // not follow its layout name.
          return new HintButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_hw_account is invalid. Received: " + tag);
      }
      case LAYOUT_MYDETAILSAUTHLAYOUT: {
        if ("layout/my_details_auth_layout_0".equals(tag)) {
          return new TitleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_details_auth_layout is invalid. Received: " + tag);
      }
      case LAYOUT_MYDETAILSBOTTOM: {
        if ("layout/my_details_bottom_0".equals(tag)) {
          // my_details_bottom is the only my_details layout whose class follows its name.
          // my_details_auth_layout builds TitleCardBinding, and my_details_item_four builds
          // SettingBinding.
          return new MyDetailsBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_details_bottom is invalid. Received: " + tag);
      }
      case LAYOUT_MYDETAILSITEMFOUR: {
        if ("layout/my_details_item_four_0".equals(tag)) {
          return new SettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_details_item_four is invalid. Received: " + tag);
      }
      case LAYOUT_NETERRORLAYOUT: {
        if ("layout/net_error_layout_0".equals(tag)) {
          return new NetErrorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for net_error_layout is invalid. Received: " + tag);
      }
      case LAYOUT_NETWORKQUALITYLAYOUT: {
        if ("layout/network_quality_layout_0".equals(tag)) {
          // Last case of this group, at id 50. Id 51 and above do not reach this method, because
          // getDataBinder sends them to bindSecondGroup.
          return new NetworkQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for network_quality_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id without a case here. getDataBinder passes only ids 1 to 50, and every
    // one of them has a case, so with the current tables this is hit only by a direct call with
    // another id.
    return null;
  }

  /**
   * Binds layouts with local ids 51 to 89 under the same rules as bindFirstGroup: an exact
   * "layout/<name>_0" tag builds the binding, any other tag throws IllegalArgumentException, and
   * an unmatched id gives null.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view,
                                               int localizedLayoutId, Object tag) {
    // Map localizedLayoutId to the corresponding binding class.
    switch (localizedLayoutId) {
      // Trace for the first id of this group: network_quality_net_list_item maps to 51, (51 - 1) /
      // 50 = 1 in getDataBinder, and a view with the matching tag yields NetworkModeCardBinding.
      case LAYOUT_NETWORKQUALITYNETLISTITEM: {
        if ("layout/network_quality_net_list_item_0".equals(tag)) {
          return new NetworkModeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for network_quality_net_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_NETWORKQUALITYSIGNALSTATUSLAYOUT: {
        if ("layout/network_quality_signal_status_layout_0".equals(tag)) {
          return new NetworkQualitySignalStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for network_quality_signal_status_layout is invalid. Received: " + tag);
      }
      case LAYOUT_NEWCOMMONERRORLAYOUT: {
        if ("layout/new_common_error_layout_0".equals(tag)) {
          // new_common_error_layout gets ErrorLayoutBinding, while normal_error_layout_group (next
          // but one) gets ExecuteRecordListBinding. Neither of these two class names follows its
          // layout name.
          return new ErrorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_common_error_layout is invalid. Received: " + tag);
      }
      case LAYOUT_NEWNETERRORLAYOUT: {
        if ("layout/new_net_error_layout_0".equals(tag)) {
          return new NetErrorBtnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_net_error_layout is invalid. Received: " + tag);
      }
      case LAYOUT_NORMALERRORLAYOUTGROUP: {
        if ("layout/normal_error_layout_group_0".equals(tag)) {
          return new ExecuteRecordListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for normal_error_layout_group is invalid. Received: " + tag);
      }
      case LAYOUT_ORDERINFOLAYOUT: {
        if ("layout/order_info_layout_0".equals(tag)) {
          return new OrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_info_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ORDERCONFIRMACTIVITYLAYOUT: {
        if ("layout/orderconfirm_activity_layout_0".equals(tag)) {
          return new OrderConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for orderconfirm_activity_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ORDERCONFIRMBOTTOMINCLUDELAYOUT: {
        if ("layout/orderconfirm_bottom_include_layout_0".equals(tag)) {
          // The orderconfirm include layouts each get a class named after their content, not their
          // layout: bottom gets PayBinding, choose gets SwitchItemBinding, title_acc gets
          // DiscountInfoBinding, title_present gets CountSelectorBinding. Only title_product keeps
          // the layout name.
          return new PayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for orderconfirm_bottom_include_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ORDERCONFIRMCHOOSEINCLUDELAYOUT: {
        if ("layout/orderconfirm_choose_include_layout_0".equals(tag)) {
          return new SwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for orderconfirm_choose_include_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ORDERCONFIRMTITLEACCINCLUDELAYOUT: {
        if ("layout/orderconfirm_title_acc_include_layout_0".equals(tag)) {
          return new DiscountInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for orderconfirm_title_acc_include_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ORDERCONFIRMTITLEPRESENTINCLUDELAYOUT: {
        if ("layout/orderconfirm_title_present_include_layout_0".equals(tag)) {
          return new CountSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for orderconfirm_title_present_include_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ORDERCONFIRMTITLEPRODUCTINCLUDELAYOUT: {
        if ("layout/orderconfirm_title_product_include_layout_0".equals(tag)) {
          return new OrderconfirmTitleProductIncludeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for orderconfirm_title_product_include_layout is invalid. Received: " + tag);
      }
      case LAYOUT_PAYSUCCESSACTIVITYLAYOUT: {
        if ("layout/pay_success_activity_layout_0".equals(tag)) {
          return new PaySuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pay_success_activity_layout is invalid. Received: " + tag);
      }
      case LAYOUT_PAYSUCCESSSUBCOUPONINCLUDELAYOUT: {
        if ("layout/pay_success_sub_coupon_include_layout_0".equals(tag)) {
          // pay_success_sub_coupon_include_layout and pay_success_sub_include_layout have tags
          // that differ only by the word coupon. The check is an exact equals, so neither tag is
          // accepted by the other's case: this one builds PaySuccessSubCouponIncludeBindingImpl,
          // the next builds CashCouponBinding.
          return new PaySuccessSubCouponIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pay_success_sub_coupon_include_layout is invalid. Received: " + tag);
      }
      case LAYOUT_PAYSUCCESSSUBINCLUDELAYOUT: {
        if ("layout/pay_success_sub_include_layout_0".equals(tag)) {
          return new CashCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pay_success_sub_include_layout is invalid. Received: " + tag);
      }
      case LAYOUT_PRIVACYSTATEMENTACTIVITYLAYOUT: {
        if ("layout/privacy_statement_activity_layout_0".equals(tag)) {
          return new PrivacyStatementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_statement_activity_layout is invalid. Received: " + tag);
      }
      case LAYOUT_RECOMMENDLAYOUT: {
        if ("layout/recommend_layout_0".equals(tag)) {
          // recommend_layout gets GuideExperienceBinding, the counterpart of the
          // GuideExperienceSlaveBinding that activity_take_coupon gets in bindFirstGroup.
          return new GuideExperienceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recommend_layout is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHDEFAULTERRORLAYOUT: {
        if ("layout/search_default_error_layout_0".equals(tag)) {
          // search_default_error_layout (68) and search_default_layout (69) share a prefix but
          // have separate tags. The first builds SearchDefaultErrorBindingImpl; the second, below,
          // builds SearchResultLayoutBinding.
          return new SearchDefaultErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_default_error_layout is invalid. Received: " + tag);
      }
      // search_default_layout is bound to SearchResultLayoutBinding, whose name does not follow the
      // layout name.
      case LAYOUT_SEARCHDEFAULTLAYOUT: {
        if ("layout/search_default_layout_0".equals(tag)) {
          return new SearchResultLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_default_layout is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHRESULTINSERVICEAREA: {
        if ("layout/search_result_in_service_area_0".equals(tag)) {
          // NetErrorBinding belongs to search_result_in_service_area. It is not the class for
          // net_error_layout, whose case at id 49 builds NetErrorLayoutBindingImpl, nor for
          // new_net_error_layout, which builds NetErrorBtnBinding.
          return new NetErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_in_service_area is invalid. Received: " + tag);
      }
      case LAYOUT_SETTINGLAYOUT: {
        if ("layout/setting_layout_0".equals(tag)) {
          return new MyDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_layout is invalid. Received: " + tag);
      }
      case LAYOUT_TAKECOUPONERRORHINT: {
        if ("layout/take_coupon_error_hint_0".equals(tag)) {
          return new ItemHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for take_coupon_error_hint is invalid. Received: " + tag);
      }
      // The tag is that of take_coupon_success, but the object built is ActionPanelBinding.
      case LAYOUT_TAKECOUPONSUCCESS: {
        if ("layout/take_coupon_success_0".equals(tag)) {
          return new ActionPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for take_coupon_success is invalid. Received: " + tag);
      }
      case LAYOUT_THIRDHISTORYORDERTIPSLAYOUT: {
        if ("layout/third_history_order_tips_layout_0".equals(tag)) {
          // The two third_history_order layouts get ClickableBinding (tips) and
          // PayAfterUseItemBinding (title). PayAfterUseItemBinding is a different class from the
          // PayAfterUseBindingImpl built for pay_after_use_layout at id 89.
          return new ClickableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for third_history_order_tips_layout is invalid. Received: " + tag);
      }
      case LAYOUT_THIRDHISTORYORDERTITLELAYOUT: {
        if ("layout/third_history_order_title_layout_0".equals(tag)) {
          return new PayAfterUseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for third_history_order_title_layout is invalid. Received: " + tag);
      }
      case LAYOUT_THIRDORDERFOOTERENGINEUPDATE: {
        if ("layout/third_order_footer_engine_update_0".equals(tag)) {
          // The two third_order footers get FastTipsBinding (engine update) and
          // ClickableItemBinding (self query). The third_order fragment layouts that follow build
          // ThirdOrderEmptyBindingImpl, ThirdOrderCardBinding and ThirdOrderFragmentBindingImpl.
          return new FastTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for third_order_footer_engine_update is invalid. Received: " + tag);
      }
      case LAYOUT_THIRDORDERFOOTERSELFQUERY: {
        if ("layout/third_order_footer_self_query_0".equals(tag)) {
          return new ClickableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for third_order_footer_self_query is invalid. Received: " + tag);
      }
      case LAYOUT_THIRDORDERFRAGMENTEMPTYLAYOUT: {
        if ("layout/third_order_fragment_empty_layout_0".equals(tag)) {
          return new ThirdOrderEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for third_order_fragment_empty_layout is invalid. Received: " + tag);
      }
      case LAYOUT_THIRDORDERFRAGMENTITEMLAYOUT: {
        if ("layout/third_order_fragment_item_layout_0".equals(tag)) {
          return new ThirdOrderCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for third_order_fragment_item_layout is invalid. Received: " + tag);
      }
      case LAYOUT_THIRDORDERFRAGMENTLAYOUT: {
        if ("layout/third_order_fragment_layout_0".equals(tag)) {
          return new ThirdOrderFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for third_order_fragment_layout is invalid. Received: " + tag);
      }
      case LAYOUT_TOPICACTIVITYLAYOUT: {
        if ("layout/topic_activity_layout_0".equals(tag)) {
          return new TopicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_activity_layout is invalid. Received: " + tag);
      }
      case LAYOUT_TRAVELCARDSLAVELIMITOUTSIDESUBLAYOUT: {
        if ("layout/travel_card_slave_limit_outside_sublayout_0".equals(tag)) {
          return new TravelCardSlaveLimitOutsideSublayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_card_slave_limit_outside_sublayout is invalid. Received: " + tag);
      }
      case LAYOUT_TRAVELLAYOUTCHINA: {
        if ("layout/travel_layout_china_0".equals(tag)) {
          return new TravelGuideLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_layout_china is invalid. Received: " + tag);
      }
      case LAYOUT_TRAVELLAYOUTOVERSEA: {
        if ("layout/travel_layout_oversea_0".equals(tag)) {
          return new TravelStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_layout_oversea is invalid. Received: " + tag);
      }
      case LAYOUT_TRAVELOVERSEAITEMEMPTYSERVICE: {
        if ("layout/travel_oversea_item_empty_service_0".equals(tag)) {
          // travel_oversea_item_empty_service is the layout that gets
          // TravelStateUndredgeBindingImpl. The check is on this layout's own tag, not on the
          // travel_state_undredge tag of the next case.
          return new TravelStateUndredgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_oversea_item_empty_service is invalid. Received: " + tag);
      }
      case LAYOUT_TRAVELSTATEUNDREDGE: {
        if ("layout/travel_state_undredge_0".equals(tag)) {
          return new RecommendProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_state_undredge is invalid. Received: " + tag);
      }
      case LAYOUT_UIABOUTSHOW: {
        if ("layout/ui_aboutshow_0".equals(tag)) {
          // ui_aboutshow gets AboutActivityBinding, while webview_more_info at 88 gets
          // AboutBinding. The two about classes belong to two different layouts.
          return new AboutActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_aboutshow is invalid. Received: " + tag);
      }
      // This is the last alphabetical case, at local id 88. A new case added after it stays in this method only
      // while its id is at most 100.
      case LAYOUT_WEBVIEWMOREINFO: {
        if ("layout/webview_more_info_0".equals(tag)) {
          return new AboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_more_info is invalid. Received: " + tag);
      }
      case LAYOUT_PAYAFTERUSELAYOUT: {
        if ("layout/pay_after_use_layout_0".equals(tag)) {
          // Id 89, outside the alphabetical run; (89 - 1) / 50 = 1 is why its case is here.
          return new PayAfterUseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pay_after_use_layout is invalid. Received: " + tag);
      }
      case LAYOUT_SETTINGVSIMLAYOUT: {
        if ("layout/setting_vsim_layout_0".equals(tag)) {
          // SettingVsimLayoutBindingImpl and UiTitleAppbarBindingImpl are imported from another
          // package than most bindings in this file. They are still built only when the tag
          // matches exactly.
          return new SettingVsimLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_vsim_layout is invalid. Received: " + tag);
      }
      case LAYOUT_UITITLEAPPBAR: {
        if ("layout/ui_title_appbar_0".equals(tag)) {
          return new UiTitleAppbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_title_appbar is invalid. Received: " + tag);
      }
      case LAYOUT_WLANLEFTTIME: {
        if ("layout/wlan_left_time_0".equals(tag)) {
          // Fully qualified constructor call: WlanLeftTimeBindingImpl is not imported. A tag with
          // any suffix other than _0 still throws here.
          return new com.huawei.hiskytone.databinding.WlanLeftTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wlan_left_time is invalid. Received: " + tag);
      }
      case LAYOUT_TIMECOUNT: {
        if ("layout/time_count_0".equals(tag)) {
          // Highest id handled, 93. The tag must be exactly "layout/time_count_0"; any other
          // value, including another layout's tag, throws below.
          return new com.huawei.hiskytone.databinding.TimeCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for time_count is invalid. Received: " + tag);
      }
    }
    // Every id from 51 to 93 has a case above, so with the current tables only an id outside that
    // range reaches this null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 20 matches the 20 mappers added below, so the list does not grow while it is
    // filled. Each call builds a new list and new mapper objects, so changing the returned list
    // does not affect later calls.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    // The data binding library joins these mappers with this one, so layouts and variable ids of
    // those modules also resolve; each entry is a fresh instance of that module's mapper class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.aps.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.service.userauth.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.viewmodel.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.widget.privacystatement.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.widget.refreshview.DataBinderMapperImpl());
    result.add(new com.huawei.hiskytone.widget.tab.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.appbar.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.error.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.fontscalelayout.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.listview.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.recyclerview.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.searchview.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.subtab.DataBinderMapperImpl());
    result.add(new com.huawei.skytone.widget.databinding.viewpager.DataBinderMapperImpl());
    // Last of the 20 entries. Adding another one past the initial capacity only makes the
    // ArrayList grow; it does not fail.
    result.add(new com.huawei.skytone.widget.progressindicator.databinding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Reads BrIdNames, whose first use here initializes its table. Ids 0 to 126 give a name, 0
    // giving "_all". Any other id gives null, because SparseArray.get returns null for a key it
    // does not hold.
    return BrIdNames.brNames.get(localId);
  }

  /**
   * Called with the root view of an inflated layout and that layout's resource id. Each call
   * returns a new binding object, null for a layout this mapper does not list, or an exception for
   * a listed layout whose view has no tag or the wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                       int layoutId) {
    // Find which method handles the id; -1 is needed because the first id starts with 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the resource id is not in the table. The method then skips the tag check and
    // returns null, so a view from another module's layout never raises "view must have a tag"
    // here.
    if(localizedLayoutId > 0) {
      // Only the view passed in is read, and only its tag. The bind methods then compare that tag
      // with the one exact string for the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
        // Worked cases: id 50 gives 49 / 50 = 0, so bindFirstGroup; id 51 gives 50 / 50 = 1; id 93
        // gives 92 / 50 = 1. Without the minus one, id 50 would give 1 and go to bindSecondGroup,
        // which has no case for it, and null would come back for a listed layout.
        switch((localizedLayoutId - 1) / 50) {
          case 0: {
            // Every id from 1 to 50 has a case in bindFirstGroup, so on this branch a listed
            // layout with the matching tag always yields a binding.
            return bindFirstGroup(component, view, localizedLayoutId, tag);
         }
          // Local ids 51 to 89. A group index of 2 or more has no case and falls through to null.
          case 1: {
            // Ids 51 to 93 all have cases in bindSecondGroup. A new id from 94 to 100 would also
            // come here and needs its case there.
            return bindSecondGroup(component, view, localizedLayoutId, tag);
         }
       }
    }
    // Reached for resource ids missing from the table, and for a group index of 2 or more.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read, so this path does not even initialize
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null here: for example one with a suffix other than _0, one from
    // another module's layout, or a tag that differs in letter case.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on the non-null branch, so a missing key cannot cause a
    // NullPointerException. Example: "layout/claim_retry_0" returns R.layout.claim_retry, which
    // INTERNAL_LAYOUT_ID_LOOKUP turns into local id 21.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                       int layoutId) {
    // A null or empty array returns null before the lookup, which guarantees views[0] exists
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view method, zero means the layout is not listed, and no tag is checked
    // then.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here. Known and unknown layouts
    // alike get null from this overload.
    return null;
  }

  /**
   * Holds variable names by id for convertBrIdToString. As a nested class it is initialized on
   * first use of brNames, so the 127 puts run only when a name is first asked for.
   */
  private static class BrIdNames {
    /**
     * Capacity 127 equals the entries for ids 0 to 126, so the array does not grow while it is
     * filled.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(127);

    static {
      // Id 0 is "_all". The rest follow the names in character-code order, where uppercase sorts
      // before lowercase: "backDrawable" is 1 and "wifiWarningFaqTip3" is 126.
      brNames.put(0, "_all");
      brNames.put(1, "backDrawable");
      brNames.put(2, "blocks");
      brNames.put(3, "btnTitle");
      brNames.put(4, "canClick");
      brNames.put(5, "cancelContent");
      brNames.put(6, "card");
      brNames.put(7, "cardContinueUseContent");
      brNames.put(8, "cardData");
      brNames.put(9, "cardFee");
      brNames.put(10, "cardRefundEnable");
      brNames.put(11, "chinaVersion");
      brNames.put(12, "chooseViewModel");
      brNames.put(13, "clickAble");
      brNames.put(14, "componentMarginTopValue");
      brNames.put(15, "content");
      brNames.put(16, "coupon");
      brNames.put(17, "couponFee");
      brNames.put(18, "currentPage");
      brNames.put(19, "data");
      brNames.put(20, "description");
      brNames.put(21, "dialnumber");
      brNames.put(22, "dialtitle");
      brNames.put(23, "directionalFlow");
      brNames.put(24, "dispatchErrorText");
      brNames.put(25, "emailaddress");
      brNames.put(26, "emailtitle");
      brNames.put(27, "enableLoadmore");
      brNames.put(28, "enableVSimErrText");
      brNames.put(29, "enableVSimErrTitle");
      brNames.put(30, "enableVSimText");
      brNames.put(31, "enableVSimTitle");
      brNames.put(32, "errorCodeText");
      brNames.put(33, "errorText");
      brNames.put(34, "extraLarge");
      brNames.put(35, "failBtn");
      brNames.put(36, "faqItem");
      brNames.put(37, "guideBackground");
      brNames.put(38, "handler");
      brNames.put(39, "headerBackground");
      brNames.put(40, "icon");
      brNames.put(41, "image");
      brNames.put(42, "invoiceContentColor");
      brNames.put(43, "invoiceLayoutText");
      brNames.put(44, "invoiceTimeText");
      brNames.put(45, "invoiceTitleColor");
      brNames.put(46, "leftSelected");
      brNames.put(47, "listItem");
      brNames.put(48, "maininfo");
      brNames.put(49, "maintitle");
      brNames.put(50, "manualSwitchEnable");
      brNames.put(51, "marginTop");
      brNames.put(52, "maxWidth");
      brNames.put(53, "model");
      brNames.put(54, "networkErrorText");
      brNames.put(55, "networkMode");
      brNames.put(56, "networkvisibility");
      brNames.put(57, "noMoreData");
      brNames.put(58, "orderName");
      brNames.put(59, "packageCardEnable");
      brNames.put(60, "presentViewModel");
      brNames.put(61, "productFee");
      brNames.put(62, "productViewModel");
      brNames.put(63, "realPay");
      brNames.put(64, "showActivating");
      brNames.put(65, "showAreasDivider");
      brNames.put(66, "showAuth");
      brNames.put(67, "showAutoExecute");
      brNames.put(68, "showBlockData");
      brNames.put(69, "showCancelOrder");
      brNames.put(70, "showCardClose");
      brNames.put(71, "showCardContinueUse");
      brNames.put(72, "showCardRefund");
      brNames.put(73, "showCardShare");
      brNames.put(74, "showCardUse");
      brNames.put(75, "showClosedBtn");
      brNames.put(76, "showCommonError");
      brNames.put(77, "showConnect");
      brNames.put(78, "showDataExit");
      brNames.put(79, "showDataFailed");
      brNames.put(80, "showDescription");
      brNames.put(81, "showDescriptionText");
      brNames.put(82, "showDiscoveryNetErr");
      brNames.put(83, "showEnableGuide");
      brNames.put(84, "showEnableVSim");
      brNames.put(85, "showEnableVSimBtn");
      brNames.put(86, "showEnableVSimBtnErr");
      brNames.put(87, "showEnableVSimErr");
      brNames.put(88, "showErrorButton");
      brNames.put(89, "showErrorCode");
      brNames.put(90, "showErrorText");
      brNames.put(91, "showInvoice");
      brNames.put(92, "showInvoiceTime");
      brNames.put(93, "showLoading");
      brNames.put(94, "showManualSwitch");
      brNames.put(95, "showNetWorkError");
      brNames.put(96, "showPaddingView");
      brNames.put(97, "showRefundButton");
      brNames.put(98, "showScanEntrance");
      brNames.put(99, "showSearchView");
      // showSetUpNet (100) and showSetupNet (101) differ only in the case of one letter. They are
      // two distinct ids, and uppercase U sorts first.
      brNames.put(100, "showSetUpNet");
      brNames.put(101, "showSetupNet");
      brNames.put(102, "showSlavePreload");
      brNames.put(103, "showTitle");
      brNames.put(104, "showUnActive");
      brNames.put(105, "showUndredge");
      brNames.put(106, "showVsimDisable");
      brNames.put(107, "showVsimEnable");
      brNames.put(108, "subtitle");
      brNames.put(109, "supportCopy");
      brNames.put(110, "textAnswer");
      brNames.put(111, "textQuestion");
      brNames.put(112, "title");
      brNames.put(113, "toolbarBackground");
      brNames.put(114, "tradingNumber");
      brNames.put(115, "tradingTime");
      // viewModel (116) comes before viewclickable (117) because uppercase M has a lower character
      // code than lowercase c.
      brNames.put(116, "viewModel");
      brNames.put(117, "viewclickable");
      brNames.put(118, "viewstatus");
      brNames.put(119, "visibility");
      brNames.put(120, "vsimEnableStr");
      brNames.put(121, "webinfo");
      brNames.put(122, "website");
      brNames.put(123, "wifiWarningFaqAdvise");
      brNames.put(124, "wifiWarningFaqTip1");
      brNames.put(125, "wifiWarningFaqTip2");
      // Highest id, 126. convertBrIdToString(127) gives null.
      brNames.put(126, "wifiWarningFaqTip3");
    }
  }

  /**
   * Tag string to R.layout id, the reverse of the tag checks in the bind methods. As a nested
   * class it is initialized only when getLayoutId first reads sKeys with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 89 matches the 89 layouts. At the default load factor the map resizes once it
     * passes 66 entries, so the capacity is a starting size and not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(89);

    static {
      // HashMap rounds the requested 89 up to a table of 128 buckets. At the default load factor
      // of 0.75 that table resizes only past 96 entries, so the 93 puts below fill it without a
      // resize.
      sKeys.put("layout/account_window_activity_layout_0", R.layout.account_window_activity_layout);
      sKeys.put("layout/activity_auth_manager_0", R.layout.activity_auth_manager);
      sKeys.put("layout/activity_cash_card_coupon_select_layout_0", R.layout.activity_cash_card_coupon_select_layout);
      sKeys.put("layout/activity_claim_present_card_0", R.layout.activity_claim_present_card);
      sKeys.put("layout/activity_content_focus_layout_0", R.layout.activity_content_focus_layout);
      sKeys.put("layout/activity_diagnose_answer_0", R.layout.activity_diagnose_answer);
      sKeys.put("layout/activity_free_traffic_agreement_0", R.layout.activity_free_traffic_agreement);
      sKeys.put("layout/activity_manual_switch_0", R.layout.activity_manual_switch);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_setting_advanced_0", R.layout.activity_setting_advanced);
      sKeys.put("layout/activity_take_coupon_0", R.layout.activity_take_coupon);
      sKeys.put("layout/activity_wifi_warning_faq_0", R.layout.activity_wifi_warning_faq);
      sKeys.put("layout/card_coupon_empty_layout_0", R.layout.card_coupon_empty_layout);
      sKeys.put("layout/card_coupon_err_layout_0", R.layout.card_coupon_err_layout);
      sKeys.put("layout/card_coupon_list_layout_0", R.layout.card_coupon_list_layout);
      sKeys.put("layout/card_coupon_load_fail_layout_0", R.layout.card_coupon_load_fail_layout);
      sKeys.put("layout/card_slave_limit_in_network_quality_sublayout_0", R.layout.card_slave_limit_in_network_quality_sublayout);
      sKeys.put("layout/card_slave_limit_outside_sublayout_0", R.layout.card_slave_limit_outside_sublayout);
      sKeys.put("layout/cash_coupon_include_layout_0", R.layout.cash_coupon_include_layout);
      sKeys.put("layout/claim_error_hint_0", R.layout.claim_error_hint);
      sKeys.put("layout/claim_retry_0", R.layout.claim_retry);
      sKeys.put("layout/claim_success_0", R.layout.claim_success);
      sKeys.put("layout/common_empty_layout_0", R.layout.common_empty_layout);
      sKeys.put("layout/common_load_fail_layout_0", R.layout.common_load_fail_layout);
      sKeys.put("layout/component_tab_list_item_0", R.layout.component_tab_list_item);
      sKeys.put("layout/custom_hot_question_layout_0", R.layout.custom_hot_question_layout);
      // For this tag getLayoutId returns R.layout.destination_layout. That resource id maps to
      // local id 27, whose case builds PreloadLayoutBinding.
      sKeys.put("layout/destination_layout_0", R.layout.destination_layout);
      sKeys.put("layout/destination_recommend_layout_0", R.layout.destination_recommend_layout);
      sKeys.put("layout/detail_dispatch_layout_0", R.layout.detail_dispatch_layout);
      sKeys.put("layout/detail_dispatch_network_error_layout_0", R.layout.detail_dispatch_network_error_layout);
      sKeys.put("layout/detail_dispatch_retrieve_failed_layout_0", R.layout.detail_dispatch_retrieve_failed_layout);
      sKeys.put("layout/details_available_layout_0", R.layout.details_available_layout);
      sKeys.put("layout/details_present_card_layout_0", R.layout.details_present_card_layout);
      sKeys.put("layout/diagnose_problem_item_layout_0", R.layout.diagnose_problem_item_layout);
      sKeys.put("layout/discount_label_and_text_common_layout_0", R.layout.discount_label_and_text_common_layout);
      sKeys.put("layout/discovery_layout_0", R.layout.discovery_layout);
      sKeys.put("layout/entrance_activity_layout_0", R.layout.entrance_activity_layout);
      sKeys.put("layout/guide_vsim_to_use_layout_0", R.layout.guide_vsim_to_use_layout);
      sKeys.put("layout/guide_vsim_to_use_layout_travel_new_0", R.layout.guide_vsim_to_use_layout_travel_new);
      sKeys.put("layout/include_error_group_layout_0", R.layout.include_error_group_layout);
      sKeys.put("layout/include_exchange_rate_error_group_layout_0", R.layout.include_exchange_rate_error_group_layout);
      sKeys.put("layout/load_data_fail_layout_0", R.layout.load_data_fail_layout);
      sKeys.put("layout/load_data_progress_0", R.layout.load_data_progress);
      sKeys.put("layout/local_problem_layout_0", R.layout.local_problem_layout);
      sKeys.put("layout/login_hw_account_0", R.layout.login_hw_account);
      sKeys.put("layout/my_details_auth_layout_0", R.layout.my_details_auth_layout);
      sKeys.put("layout/my_details_bottom_0", R.layout.my_details_bottom);
      sKeys.put("layout/my_details_item_four_0", R.layout.my_details_item_four);
      sKeys.put("layout/net_error_layout_0", R.layout.net_error_layout);
      sKeys.put("layout/network_quality_layout_0", R.layout.network_quality_layout);
      // Each key must match, character for character, the string compared in the bind method's
      // case for the same layout. If a key here differed, getLayoutId would give a resource id for
      // a tag that the bind method rejects, and the view would throw on binding.
      sKeys.put("layout/network_quality_net_list_item_0", R.layout.network_quality_net_list_item);
      sKeys.put("layout/network_quality_signal_status_layout_0", R.layout.network_quality_signal_status_layout);
      sKeys.put("layout/new_common_error_layout_0", R.layout.new_common_error_layout);
      sKeys.put("layout/new_net_error_layout_0", R.layout.new_net_error_layout);
      sKeys.put("layout/normal_error_layout_group_0", R.layout.normal_error_layout_group);
      sKeys.put("layout/order_info_layout_0", R.layout.order_info_layout);
      sKeys.put("layout/orderconfirm_activity_layout_0", R.layout.orderconfirm_activity_layout);
      sKeys.put("layout/orderconfirm_bottom_include_layout_0", R.layout.orderconfirm_bottom_include_layout);
      sKeys.put("layout/orderconfirm_choose_include_layout_0", R.layout.orderconfirm_choose_include_layout);
      sKeys.put("layout/orderconfirm_title_acc_include_layout_0", R.layout.orderconfirm_title_acc_include_layout);
      sKeys.put("layout/orderconfirm_title_present_include_layout_0", R.layout.orderconfirm_title_present_include_layout);
      sKeys.put("layout/orderconfirm_title_product_include_layout_0", R.layout.orderconfirm_title_product_include_layout);
      sKeys.put("layout/pay_success_activity_layout_0", R.layout.pay_success_activity_layout);
      sKeys.put("layout/pay_success_sub_coupon_include_layout_0", R.layout.pay_success_sub_coupon_include_layout);
      sKeys.put("layout/pay_success_sub_include_layout_0", R.layout.pay_success_sub_include_layout);
      sKeys.put("layout/privacy_statement_activity_layout_0", R.layout.privacy_statement_activity_layout);
      sKeys.put("layout/recommend_layout_0", R.layout.recommend_layout);
      sKeys.put("layout/search_default_error_layout_0", R.layout.search_default_error_layout);
      sKeys.put("layout/search_default_layout_0", R.layout.search_default_layout);
      sKeys.put("layout/search_result_in_service_area_0", R.layout.search_result_in_service_area);
      sKeys.put("layout/setting_layout_0", R.layout.setting_layout);
      sKeys.put("layout/take_coupon_error_hint_0", R.layout.take_coupon_error_hint);
      // This tag resolves to take_coupon_success, whose binding class is ActionPanelBinding.
      sKeys.put("layout/take_coupon_success_0", R.layout.take_coupon_success);
      sKeys.put("layout/third_history_order_tips_layout_0", R.layout.third_history_order_tips_layout);
      sKeys.put("layout/third_history_order_title_layout_0", R.layout.third_history_order_title_layout);
      sKeys.put("layout/third_order_footer_engine_update_0", R.layout.third_order_footer_engine_update);
      sKeys.put("layout/third_order_footer_self_query_0", R.layout.third_order_footer_self_query);
      sKeys.put("layout/third_order_fragment_empty_layout_0", R.layout.third_order_fragment_empty_layout);
      sKeys.put("layout/third_order_fragment_item_layout_0", R.layout.third_order_fragment_item_layout);
      sKeys.put("layout/third_order_fragment_layout_0", R.layout.third_order_fragment_layout);
      sKeys.put("layout/topic_activity_layout_0", R.layout.topic_activity_layout);
      sKeys.put("layout/travel_card_slave_limit_outside_sublayout_0", R.layout.travel_card_slave_limit_outside_sublayout);
      sKeys.put("layout/travel_layout_china_0", R.layout.travel_layout_china);
      sKeys.put("layout/travel_layout_oversea_0", R.layout.travel_layout_oversea);
      sKeys.put("layout/travel_oversea_item_empty_service_0", R.layout.travel_oversea_item_empty_service);
      sKeys.put("layout/travel_state_undredge_0", R.layout.travel_state_undredge);
      sKeys.put("layout/ui_aboutshow_0", R.layout.ui_aboutshow);
      // The count of puts in this block should equal the 89 in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/webview_more_info_0", R.layout.webview_more_info);
      // Tag for local id 89. From here on the keys follow the order of the later additions to
      // INTERNAL_LAYOUT_ID_LOOKUP, not alphabetical order, which a HashMap does not need.
      sKeys.put("layout/pay_after_use_layout_0", R.layout.pay_after_use_layout);
      sKeys.put("layout/setting_vsim_layout_0", R.layout.setting_vsim_layout);
      sKeys.put("layout/ui_title_appbar_0", R.layout.ui_title_appbar);
      sKeys.put("layout/wlan_left_time_0", R.layout.wlan_left_time);
      // After this put the map holds 93 keys, one for each entry in INTERNAL_LAYOUT_ID_LOOKUP.
      // Nothing outside this block writes to it.
      sKeys.put("layout/time_count_0", R.layout.time_count);
    }
  }
}
