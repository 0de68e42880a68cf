/*
 * Builds one ServiceSchemaList tied to this registry and fills it with a fixed sequence of HubInfo
 * class literals. The constructor only creates the list, so none of these classes reach it until
 * register() runs. register() then makes 226 add calls in straight-line code with no branches, so
 * every run passes the same classes in the same order. Class literals are passed, not instances,
 * so no HubInfo object is created here; what ServiceSchemaList does with each class is up to it.
 * Callers read the result through the public infoList field, the only state the two members share.
 */
package com.huawei.skytone.servicehub.core;

import com.huawei.hms.network.networkkit.api.ServiceSchemaList;
import com.huawei.skytone.servicehub.serviceinfo.AccountCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.AccountJumpControllerEmtyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.AnalogThreeCardServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.AnalogThreeCardServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ArrivalAutoExecTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.AutoCloseInPreloadTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.AvailableGiftsCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.AvailableOrdersCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.AvailableServiceUsingCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.BackCnReMarketingTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.BehaviorLogServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.BehaviorLogServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.BehaviourCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.BlockDataCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.BusinessInitHandlerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CardManagerServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CashCardCouponServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CheckRoamingServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ChinaFlavorRegionHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ClearAidApiHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CodeValueTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ContextAwarenessServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ContextAwarenessServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ControllTempImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ControllerTempEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CountryCityDestSelectServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CountryCityDestSelectServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CountryCityServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CountryCityServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CountryIssueDataServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CouponListTransferHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CouponTabHistoryTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CouponTabTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CoverageServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CoverageServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CpPermissionControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.CpPermissionControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DealFeedbackControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DealFeedbackControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DeepLinkLauncherHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DefaultConnectionServiceHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DestinationDeductServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DestinationDeductServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DestinationLocationServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DestinationLocationServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DestinationMccServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DestinationMccServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DeviceIdServiceNoVSimImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.DeviceIdServiceVSimImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.EmptyLocateMccControllerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.EntranceChinaCheckerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.EntranceControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.EntranceControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.EntranceGlobalCheckerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.EntrancePermissionHandlerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.EventControllerAllVSimImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.EventControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.EventControllerNoVSimImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.EventControllerVSimImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ExchangeRateServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.FeedbackServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.FeedbackServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.FullServiceControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.FullServiceControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.GetCouponRecordServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.GetHistoryCouponsApiHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.GetOrderRecordServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.GetPresentRecordServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.GetPresentRecordServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.GlobalTrafficSelectControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.GlobalTrafficSelectControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.H5TargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.HiAnalyticsReportEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.HiAnalyticsReportImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.HistoryCouponOrderCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.HistoryGiftsCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.HistoryOrdersCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.HistorySearchCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.HistorySearchControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.HwAccountCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.HwIDServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.HwIDServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.HwIDServiceNoVSimImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.IHttpLinkRestClientImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.IHttpProtocolImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ImeiCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.IntelligentLauncherHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.MccNoVSimServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.MccServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.MccServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.MiddlePlatformHttpServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.MiddlePlatformHttpServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.MiddleReportServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.MiddleReportServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.NetworkCallbackImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.NetworkConnectControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.NetworkConnectControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.NewUserTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.NewUserTryoutTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.NoOpServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.NoVSimAIDLServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.NoVSimServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.NotificationTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.NotifyOutServiceCloseVSimTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OpenIdCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OpenIdServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OpenIdServiceNoVSimImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OpenIdServiceVSimImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OpenPopPolicyCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OpenPopSpManagerCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OrderChannelSaveHandlerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OrderConfirmControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OrderConfirmControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OrderConfirmTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OrderDetailDispatchTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OrderRecordTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OrderServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OrderServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.OverPredicationTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PasswordFreePayServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PasswordFreePayServiceNoVSimImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PayAfterUseServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PayAfterUseServiceNoVSimImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PayAfterUseTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PaySuccessControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PaySuccessControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PermissionServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PermissionServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PhoneStateServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PhoneStateServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PlmnServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PlmnServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PreOutboundTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PreOutboundTryoutTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PreloadMgrShowTimeControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PreloadMgrShowTimeControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PresentCardClaimTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PresentCardDetailTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PrivacyStatementCheckHandlerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PrivacyStatementResultHandlerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ProductCardProviderHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ProductListTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ProductServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ProductServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ProtocolCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ProtocolServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ProtocolServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.PushMsgManagerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.QueryHotelControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.QueryHotelControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.RefreshUnreadMsgApiHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.RenewalTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ReportDataServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ReportDataServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ScenicSelectControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ScenicSelectControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SearchControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SearchControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SearchCountryCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SearchCountryTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ServiceParamsNoVSimServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ServiceParamsServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ServiceParamsServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SettingLauncherVSimTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ShareServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ShareServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SignApiHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SimSettingTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SiteKitHttpServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SiteKitHttpServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SiteKitServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SiteKitServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SkyToneEnvironmentCheckHandlerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SkyToneHttpChinaServiceFacadeHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SkyToneHttpChinaServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SkyToneNotifyLauncherHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SkyToneUpdateHandlerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SkyToneVSimAutoActiveHandlerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SkyToneVSimInitHandlerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SkyToneVSimNetworkPolicyHandlerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SkytoneSpManagerCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SmartNotifyTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SpManagerCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SwitchCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.SwitchesServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.TakeCouponApiHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.TakeCouponTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ThirdOrderListControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ThirdOrderListControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ThirdPayServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.ThirdPayServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.TmsHttpServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.TmsHttpServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.TrafficRecommendDeduceControllerEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.TrafficRecommendDeduceControllerImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.TravelDataEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.TryOutAfterUseTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.TryOutInUseNotifyTargetSelectorHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.UatCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.UcsEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.UcsServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.UserAuthEmptyServiceHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.UserAuthServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.UserAuthServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.UserAuthTargetGetterHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.UserAuthTransferHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.UserChoiseCityCacheCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimAIDLApiEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimAIDLServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimAIDLServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimCompatApiEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimCompatApiImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimNotifyActionServiceHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimProviderApiEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimProviderApiImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimSpManagerCleanerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimTmpServiceEmptyHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VSimTmpServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VsimTipServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.VsimTipServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.WeLinkCacheHandlerHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.WeLinkServiceEmptyImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.WeLinkServiceImplHubInfo;
import com.huawei.skytone.servicehub.serviceinfo.WlanSpManagerCleanerHubInfo;

/**
 * The only state is infoList and there are no static members, so each new ServiceHubRegistry owns
 * a separate ServiceSchemaList made by its own constructor.
 */
public class ServiceHubRegistry {
    /**
     * Assigned once, in the constructor, and final, so the reference never changes, though its
     * contents still grow when register() adds to this same object. Being public, this is how
     * outside code reads what register() put in. Since add is callable from this package, nothing
     * here stops other code from adding classes before or after register().
     */
    public final ServiceSchemaList infoList;

    /**
     * Creates the list and stops there: none of the 226 HubInfo classes are added until register()
     * is called on the finished object. Code that reads infoList between the two calls sees only
     * what ServiceSchemaList itself sets up when it is constructed.
     */
    public ServiceHubRegistry() {
        // The registry hands itself to ServiceSchemaList before this assignment completes. Anything that reads
        // infoList through that reference while the ServiceSchemaList constructor is still running sees null.
        infoList = new ServiceSchemaList(this);
    }

    /**
     * Adds every HubInfo class in one pass, with no guard against a second run and no try/catch.
     * If any add call throws, the method ends with the earlier classes added and the later ones
     * not. A second call hands all 226 classes to the same list again, and whether that duplicates
     * entries depends on how ServiceSchemaList.add treats a class it already holds. Order comes
     * only from line order, so moving a line changes the sequence the list receives.
     */
    public void register() {
        // First group, the 1st to 31st calls: four classes named as account, OpenId and UAT
        // cleaners, two IHttp implementations, then mostly ...Impl service and controller classes.
        // Position follows from line order, so AccountCacheCleanerHubInfo is the 1st class passed
        // and WeLinkCacheHandlerHubInfo the 31st.
        infoList.add(AccountCacheCleanerHubInfo.class);
        infoList.add(HwAccountCleanerHubInfo.class);
        infoList.add(OpenIdCacheCleanerHubInfo.class);
        infoList.add(UatCacheCleanerHubInfo.class);
        infoList.add(IHttpLinkRestClientImplHubInfo.class);
        infoList.add(IHttpProtocolImplHubInfo.class);
        // CountryIssueDataServiceImplHubInfo (7th) and ExchangeRateServiceImplHubInfo (22nd) have
        // no Empty-named partner anywhere in this method, unlike many of their neighbours.
        infoList.add(CountryIssueDataServiceImplHubInfo.class);
        // FullServiceControllerImplHubInfo is the 8th class passed and
        // FullServiceControllerEmptyImplHubInfo the 126th. The two variants of one service are
        // added far apart, so moving or deleting one line leaves the other where it is; check both
        // when a service is renamed.
        infoList.add(FullServiceControllerImplHubInfo.class);
        infoList.add(ContextAwarenessServiceImplHubInfo.class);
        // WeLinkServiceImplHubInfo goes in 10th, its Empty variant 200th, and
        // WeLinkCacheHandlerHubInfo 31st, at the end of this group.
        infoList.add(WeLinkServiceImplHubInfo.class);
        infoList.add(ThirdPayServiceImplHubInfo.class);
        infoList.add(ShareServiceImplHubInfo.class);
        infoList.add(CashCardCouponServiceImplHubInfo.class);
        infoList.add(CountryCityDestSelectServiceImplHubInfo.class);
        // CountryCityServiceImplHubInfo is the 15th class added and
        // CountryCityServiceEmptyImplHubInfo the 118th. The count runs from the top of register():
        // 31, 30, 16, 18 and 18 calls in the first five groups make 113, and the Empty class is
        // the fifth call after them.
        infoList.add(CountryCityServiceImplHubInfo.class);
        infoList.add(DestinationDeductServiceImplHubInfo.class);
        infoList.add(DestinationLocationServiceImplHubInfo.class);
        infoList.add(DestinationMccServiceImplHubInfo.class);
        infoList.add(EntranceChinaCheckerHubInfo.class);
        // Two of the four EventController variants are added back to back here, NoVSim 20th and
        // VSim 21st. EventControllerAllVSimImplHubInfo follows 89th and
        // EventControllerEmptyImplHubInfo 125th. register() makes no choice among them: each one
        // is handed to the list.
        infoList.add(EventControllerNoVSimImplHubInfo.class);
        infoList.add(EventControllerVSimImplHubInfo.class);
        infoList.add(ExchangeRateServiceImplHubInfo.class);
        infoList.add(GetOrderRecordServiceImplHubInfo.class);
        infoList.add(GetPresentRecordServiceImplHubInfo.class);
        infoList.add(GlobalTrafficSelectControllerImplHubInfo.class);
        // MiddleReportServiceImplHubInfo (26th), QueryHotelControllerImplHubInfo (28th),
        // ReportDataServiceImplHubInfo (29th) and ScenicSelectControllerImplHubInfo (30th) have
        // Empty variants at 130th, 137th, 138th and 139th.
        infoList.add(MiddleReportServiceImplHubInfo.class);
        infoList.add(PushMsgManagerHubInfo.class);
        infoList.add(QueryHotelControllerImplHubInfo.class);
        infoList.add(ReportDataServiceImplHubInfo.class);
        infoList.add(ScenicSelectControllerImplHubInfo.class);
        infoList.add(WeLinkCacheHandlerHubInfo.class);

        // Second group, the 32nd to 61st calls, mostly classes named as target selectors, target
        // getters, handlers, launchers and transfers. It ends with two protocol classes.
        infoList.add(ArrivalAutoExecTargetSelectorHubInfo.class);
        infoList.add(AutoCloseInPreloadTargetSelectorHubInfo.class);
        infoList.add(BackCnReMarketingTargetSelectorHubInfo.class);
        infoList.add(BusinessInitHandlerHubInfo.class);
        infoList.add(CodeValueTargetSelectorHubInfo.class);
        infoList.add(CouponListTransferHubInfo.class);
        infoList.add(CouponTabHistoryTargetGetterHubInfo.class);
        infoList.add(CouponTabTargetGetterHubInfo.class);
        infoList.add(DeepLinkLauncherHubInfo.class);
        infoList.add(EntrancePermissionHandlerHubInfo.class);
        infoList.add(H5TargetGetterHubInfo.class);
        infoList.add(IntelligentLauncherHubInfo.class);
        infoList.add(NewUserTargetSelectorHubInfo.class);
        infoList.add(NewUserTryoutTargetSelectorHubInfo.class);
        infoList.add(NotificationTargetSelectorHubInfo.class);
        infoList.add(NotifyOutServiceCloseVSimTargetSelectorHubInfo.class);
        infoList.add(OrderChannelSaveHandlerHubInfo.class);
        infoList.add(OrderConfirmTargetGetterHubInfo.class);
        infoList.add(OrderDetailDispatchTargetGetterHubInfo.class);
        infoList.add(OrderRecordTargetGetterHubInfo.class);
        infoList.add(OverPredicationTargetSelectorHubInfo.class);
        infoList.add(PreOutboundTargetSelectorHubInfo.class);
        infoList.add(PreOutboundTryoutTargetSelectorHubInfo.class);
        infoList.add(PresentCardClaimTargetGetterHubInfo.class);
        infoList.add(PresentCardDetailTargetGetterHubInfo.class);
        // PrivacyStatementCheckHandlerHubInfo (57th) goes in just before
        // PrivacyStatementResultHandlerHubInfo (58th). This method fixes that order only by line
        // order, so swapping the two lines swaps their places in the call sequence.
        infoList.add(PrivacyStatementCheckHandlerHubInfo.class);
        infoList.add(PrivacyStatementResultHandlerHubInfo.class);
        infoList.add(ProductListTargetGetterHubInfo.class);
        infoList.add(ProtocolCleanerHubInfo.class);
        // ProtocolServiceImplHubInfo is the 61st class and closes this group;
        // ProtocolServiceEmptyImplHubInfo is added much later, 188th.
        infoList.add(ProtocolServiceImplHubInfo.class);

        // Third group, the 62nd to 77th calls, again mostly target selectors and getters, with one
        // consecutive block of SkyTone-prefixed handler and launcher classes.
        infoList.add(RenewalTargetSelectorHubInfo.class);
        infoList.add(SearchCountryTargetGetterHubInfo.class);
        infoList.add(SettingLauncherVSimTargetSelectorHubInfo.class);
        infoList.add(SimSettingTargetSelectorHubInfo.class);
        // The six SkyTone-prefixed classes from here to SkyToneVSimNetworkPolicyHandlerHubInfo are
        // the 66th to 71st calls, placed between the SIM setting selector and the smart notify
        // selector.
        infoList.add(SkyToneEnvironmentCheckHandlerHubInfo.class);
        infoList.add(SkyToneNotifyLauncherHubInfo.class);
        infoList.add(SkyToneUpdateHandlerHubInfo.class);
        infoList.add(SkyToneVSimAutoActiveHandlerHubInfo.class);
        infoList.add(SkyToneVSimInitHandlerHubInfo.class);
        infoList.add(SkyToneVSimNetworkPolicyHandlerHubInfo.class);
        infoList.add(SmartNotifyTargetSelectorHubInfo.class);
        infoList.add(TakeCouponTargetGetterHubInfo.class);
        infoList.add(TryOutAfterUseTargetSelectorHubInfo.class);
        infoList.add(TryOutInUseNotifyTargetSelectorHubInfo.class);
        infoList.add(UserAuthTargetGetterHubInfo.class);
        infoList.add(UserAuthTransferHubInfo.class);

        // Fourth group, the 78th to 95th calls, mostly ...Impl service and controller classes.
        // UserAuthServiceImplHubInfo opens it. With the UserAuth target getter (76th) and transfer
        // (77th) just above, plus UserAuthServiceEmptyImplHubInfo (193rd) and
        // UserAuthEmptyServiceHubInfo (225th), five UserAuth-named classes reach the list.
        infoList.add(UserAuthServiceImplHubInfo.class);
        // HiAnalyticsReportImplHubInfo (79th) and SiteKitServiceImplHubInfo (81st) have Empty
        // variants at 181st and 191st. SiteKitHttpServiceImplHubInfo (80th) and
        // MiddlePlatformHttpServiceImplHubInfo (82nd) pair with Empty classes at 203rd and 202nd.
        infoList.add(HiAnalyticsReportImplHubInfo.class);
        infoList.add(SiteKitHttpServiceImplHubInfo.class);
        infoList.add(SiteKitServiceImplHubInfo.class);
        infoList.add(MiddlePlatformHttpServiceImplHubInfo.class);
        // AnalogThreeCardServiceImplHubInfo is the 83rd class, and its Empty variant is the 115th,
        // the second call of the Empty group.
        infoList.add(AnalogThreeCardServiceImplHubInfo.class);
        infoList.add(CardManagerServiceImplHubInfo.class);
        infoList.add(CpPermissionControllerImplHubInfo.class);
        infoList.add(DealFeedbackControllerImplHubInfo.class);
        infoList.add(EntranceControllerImplHubInfo.class);
        infoList.add(EntranceGlobalCheckerHubInfo.class);
        // EventControllerAllVSimImplHubInfo, the 89th call, is the third EventController variant.
        // EntranceGlobalCheckerHubInfo just above is the 88th, while EntranceChinaCheckerHubInfo
        // went in 19th.
        infoList.add(EventControllerAllVSimImplHubInfo.class);
        infoList.add(HistorySearchControllerImplHubInfo.class);
        infoList.add(NetworkConnectControllerImplHubInfo.class);
        infoList.add(NoVSimServiceImplHubInfo.class);
        infoList.add(OrderConfirmControllerImplHubInfo.class);
        infoList.add(OrderServiceImplHubInfo.class);
        // PaySuccessControllerImplHubInfo is the 95th call and ends the group; its Empty variant
        // is added 134th.
        infoList.add(PaySuccessControllerImplHubInfo.class);
        // Pay-after-use, password-free pay and UCS services, each with its NoVSim or Empty
        // counterpart.
        infoList.add(PasswordFreePayServiceImplHubInfo.class);
        infoList.add(PasswordFreePayServiceNoVSimImplHubInfo.class);
        infoList.add(PayAfterUseServiceImplHubInfo.class);
        infoList.add(PayAfterUseServiceNoVSimImplHubInfo.class);
        infoList.add(PayAfterUseTargetGetterHubInfo.class);
        // UcsEmptyImplHubInfo (101st) goes in before UcsServiceImplHubInfo (102nd), the reverse of
        // BehaviorLogService, whose Impl is added 176th and its Empty 177th. register() does not
        // reorder anything, so each pair keeps the order its lines give.
        infoList.add(UcsEmptyImplHubInfo.class);
        infoList.add(UcsServiceImplHubInfo.class);
        infoList.add(PreloadMgrShowTimeControllerImplHubInfo.class);
        infoList.add(ProductServiceImplHubInfo.class);
        infoList.add(SearchControllerImplHubInfo.class);
        infoList.add(SpManagerCleanerHubInfo.class);
        infoList.add(ThirdOrderListControllerImplHubInfo.class);
        infoList.add(TrafficRecommendDeduceControllerImplHubInfo.class);
        // VSimServiceImplHubInfo (109th) and VSimTmpServiceImplHubInfo (110th) have Empty classes
        // at 198th and 199th. VsimTipServiceImplHubInfo (111th), spelled with a lower-case s,
        // pairs with VsimTipServiceEmptyImplHubInfo at 144th, so a search for one spelling misses
        // the other.
        infoList.add(VSimServiceImplHubInfo.class);
        infoList.add(VSimTmpServiceImplHubInfo.class);
        infoList.add(VsimTipServiceImplHubInfo.class);
        // SkyToneHttpChinaServiceImplHubInfo (112th) and SkyToneHttpChinaServiceFacadeHubInfo
        // (113th) close the group; no Empty-named class with either stem is added here.
        infoList.add(SkyToneHttpChinaServiceImplHubInfo.class);
        infoList.add(SkyToneHttpChinaServiceFacadeHubInfo.class);

        // Fifth group, the 114th to 144th calls. Each of its 31 class names contains Empty, except
        // this first one, spelled Emty, which must match its import exactly for the code to
        // compile.
        infoList.add(AccountJumpControllerEmtyImplHubInfo.class);
        infoList.add(AnalogThreeCardServiceEmptyImplHubInfo.class);
        // ControllerTempEmptyImplHubInfo is added 116th. The class named ControllTempImplHubInfo
        // goes in 213th, in the Api group near the end, and the two names differ by more than the
        // Empty suffix.
        infoList.add(ControllerTempEmptyImplHubInfo.class);
        infoList.add(CountryCityDestSelectServiceEmptyImplHubInfo.class);
        infoList.add(CountryCityServiceEmptyImplHubInfo.class);
        infoList.add(CpPermissionControllerEmptyImplHubInfo.class);
        infoList.add(DealFeedbackControllerEmptyImplHubInfo.class);
        infoList.add(DestinationDeductServiceEmptyImplHubInfo.class);
        infoList.add(DestinationLocationServiceEmptyImplHubInfo.class);
        infoList.add(DestinationMccServiceEmptyImplHubInfo.class);
        infoList.add(EntranceControllerEmptyImplHubInfo.class);
        infoList.add(EventControllerEmptyImplHubInfo.class);
        infoList.add(FullServiceControllerEmptyImplHubInfo.class);
        // GetCouponRecordServiceEmptyImplHubInfo (127th) and TravelDataEmptyImplHubInfo (143rd)
        // are the only classes in this method with the CouponRecord or TravelData stem; no
        // Impl-named class with those stems is added.
        infoList.add(GetCouponRecordServiceEmptyImplHubInfo.class);
        infoList.add(GetPresentRecordServiceEmptyImplHubInfo.class);
        infoList.add(GlobalTrafficSelectControllerEmptyImplHubInfo.class);
        infoList.add(MiddleReportServiceEmptyImplHubInfo.class);
        infoList.add(NetworkConnectControllerEmptyImplHubInfo.class);
        infoList.add(OrderConfirmControllerEmptyImplHubInfo.class);
        infoList.add(OrderServiceEmptyImplHubInfo.class);
        infoList.add(PaySuccessControllerEmptyImplHubInfo.class);
        infoList.add(PreloadMgrShowTimeControllerEmptyImplHubInfo.class);
        infoList.add(ProductServiceEmptyImplHubInfo.class);
        infoList.add(QueryHotelControllerEmptyImplHubInfo.class);
        infoList.add(ReportDataServiceEmptyImplHubInfo.class);
        infoList.add(ScenicSelectControllerEmptyImplHubInfo.class);
        infoList.add(SearchControllerEmptyImplHubInfo.class);
        infoList.add(ThirdOrderListControllerEmptyImplHubInfo.class);
        infoList.add(TrafficRecommendDeduceControllerEmptyImplHubInfo.class);
        infoList.add(TravelDataEmptyImplHubInfo.class);
        infoList.add(VsimTipServiceEmptyImplHubInfo.class);

        // Sixth group, the 145th to 156th calls: ten classes named as cache or data cleaners, with
        // the two ServiceParams implementations near its end.
        infoList.add(AvailableGiftsCacheCleanerHubInfo.class);
        infoList.add(AvailableOrdersCacheCleanerHubInfo.class);
        infoList.add(AvailableServiceUsingCleanerHubInfo.class);
        infoList.add(BlockDataCacheCleanerHubInfo.class);
        infoList.add(HistoryCouponOrderCleanerHubInfo.class);
        infoList.add(HistoryGiftsCacheCleanerHubInfo.class);
        infoList.add(HistoryOrdersCacheCleanerHubInfo.class);
        infoList.add(OpenPopPolicyCacheCleanerHubInfo.class);
        infoList.add(SearchCountryCacheCleanerHubInfo.class);
        // ServiceParamsNoVSimServiceImplHubInfo (154th) and ServiceParamsServiceImplHubInfo
        // (155th) sit among the cleaners, and ServiceParamsServiceEmptyImplHubInfo completes the
        // set at 189th.
        infoList.add(ServiceParamsNoVSimServiceImplHubInfo.class);
        infoList.add(ServiceParamsServiceImplHubInfo.class);
        infoList.add(UserChoiseCityCacheCleanerHubInfo.class);

        // Seventh group, the 157th to 174th calls: permission, coverage, device id, HwID, MCC,
        // OpenId, phone state, PLMN and VSim API classes. DeviceId, MCC and OpenId each come as
        // adjacent VSim and NoVSim variants. PermissionServiceImplHubInfo (157th) and
        // CoverageServiceImplHubInfo (158th) pair with Empty classes at 185th and 179th.
        infoList.add(PermissionServiceImplHubInfo.class);
        infoList.add(CoverageServiceImplHubInfo.class);
        infoList.add(DeviceIdServiceNoVSimImplHubInfo.class);
        infoList.add(DeviceIdServiceVSimImplHubInfo.class);
        // HwID has three variants: Impl 161st, NoVSim 162nd and, in the next group, Empty 182nd.
        infoList.add(HwIDServiceImplHubInfo.class);
        infoList.add(HwIDServiceNoVSimImplHubInfo.class);
        infoList.add(ImeiCacheCleanerHubInfo.class);
        // MccNoVSimServiceImplHubInfo (164th) and MccServiceImplHubInfo (165th) pair with
        // MccServiceEmptyImplHubInfo at 183rd.
        infoList.add(MccNoVSimServiceImplHubInfo.class);
        infoList.add(MccServiceImplHubInfo.class);
        infoList.add(NoVSimAIDLServiceImplHubInfo.class);
        infoList.add(OpenIdServiceNoVSimImplHubInfo.class);
        infoList.add(OpenIdServiceVSimImplHubInfo.class);
        infoList.add(PhoneStateServiceImplHubInfo.class);
        infoList.add(PlmnServiceImplHubInfo.class);
        // VSimAIDLServiceImplHubInfo, VSimCompatApiImplHubInfo and VSimProviderApiImplHubInfo are
        // the 171st to 173rd calls, and their Empty variants the 195th to 197th.
        // VSimAIDLApiEmptyImplHubInfo, added 194th, has no Impl-named partner, while
        // NoVSimAIDLServiceImplHubInfo went in 166th.
        infoList.add(VSimAIDLServiceImplHubInfo.class);
        infoList.add(VSimCompatApiImplHubInfo.class);
        infoList.add(VSimProviderApiImplHubInfo.class);
        infoList.add(VSimSpManagerCleanerHubInfo.class);

        // Eighth group, the 175th to 204th calls. It opens with FeedbackServiceImplHubInfo and the
        // BehaviorLog pair, then runs mostly Empty classes for services whose Impl variants were
        // added in earlier groups.
        infoList.add(FeedbackServiceImplHubInfo.class);
        infoList.add(BehaviorLogServiceImplHubInfo.class);
        infoList.add(BehaviorLogServiceEmptyImplHubInfo.class);
        infoList.add(ContextAwarenessServiceEmptyImplHubInfo.class);
        infoList.add(CoverageServiceEmptyImplHubInfo.class);
        infoList.add(FeedbackServiceEmptyImplHubInfo.class);
        infoList.add(HiAnalyticsReportEmptyImplHubInfo.class);
        infoList.add(HwIDServiceEmptyImplHubInfo.class);
        infoList.add(MccServiceEmptyImplHubInfo.class);
        infoList.add(OpenIdServiceEmptyImplHubInfo.class);
        infoList.add(PermissionServiceEmptyImplHubInfo.class);
        infoList.add(PhoneStateServiceEmptyImplHubInfo.class);
        infoList.add(PlmnServiceEmptyImplHubInfo.class);
        infoList.add(ProtocolServiceEmptyImplHubInfo.class);
        infoList.add(ServiceParamsServiceEmptyImplHubInfo.class);
        infoList.add(ShareServiceEmptyImplHubInfo.class);
        infoList.add(SiteKitServiceEmptyImplHubInfo.class);
        infoList.add(ThirdPayServiceEmptyImplHubInfo.class);
        infoList.add(UserAuthServiceEmptyImplHubInfo.class);
        infoList.add(VSimAIDLApiEmptyImplHubInfo.class);
        infoList.add(VSimAIDLServiceEmptyImplHubInfo.class);
        infoList.add(VSimCompatApiEmptyImplHubInfo.class);
        infoList.add(VSimProviderApiEmptyImplHubInfo.class);
        infoList.add(VSimServiceEmptyImplHubInfo.class);
        infoList.add(VSimTmpServiceEmptyHubInfo.class);
        infoList.add(WeLinkServiceEmptyImplHubInfo.class);
        // TmsHttpServiceImplHubInfo, the 201st call, is the one Impl class among the trailing
        // Empty entries. Its own Empty variant follows at 204th, after the MiddlePlatform and
        // SiteKit HTTP Empty classes at 202nd and 203rd.
        infoList.add(TmsHttpServiceImplHubInfo.class);
        infoList.add(MiddlePlatformHttpServiceEmptyImplHubInfo.class);
        infoList.add(SiteKitHttpServiceEmptyImplHubInfo.class);
        infoList.add(TmsHttpServiceEmptyImplHubInfo.class);

        // Ninth group, the 205th to 211th calls: switch-related classes and more cleaners,
        // including three SpManager-named cleaners. SpManagerCleanerHubInfo itself went in 106th
        // and VSimSpManagerCleanerHubInfo 174th.
        infoList.add(SwitchCacheCleanerHubInfo.class);
        infoList.add(SwitchesServiceImplHubInfo.class);
        infoList.add(HistorySearchCacheCleanerHubInfo.class);
        infoList.add(BehaviourCacheCleanerHubInfo.class);
        infoList.add(OpenPopSpManagerCleanerHubInfo.class);
        infoList.add(SkytoneSpManagerCleanerHubInfo.class);
        infoList.add(WlanSpManagerCleanerHubInfo.class);

        // Tenth group, the 212th to 217th calls, made up of five classes named ...Api and
        // ControllTempImplHubInfo.
        infoList.add(SignApiHubInfo.class);
        infoList.add(ControllTempImplHubInfo.class);
        infoList.add(TakeCouponApiHubInfo.class);
        infoList.add(RefreshUnreadMsgApiHubInfo.class);
        infoList.add(GetHistoryCouponsApiHubInfo.class);
        infoList.add(ClearAidApiHubInfo.class);

        // Registrations of @HubService classes that the generated list lacks (written with the
        // hub), each after the registrations of its group above.
        infoList.add(CheckRoamingServiceImplHubInfo.class);
        // From here to the end the calls run 219th to 226th, after CheckRoamingServiceImplHubInfo
        // at 218th. They are the last classes handed over, so code that needs any of them in the
        // list must wait until register() has returned.
        infoList.add(ChinaFlavorRegionHubInfo.class);
        infoList.add(DefaultConnectionServiceHubInfo.class);
        infoList.add(EmptyLocateMccControllerHubInfo.class);
        infoList.add(NetworkCallbackImplHubInfo.class);
        infoList.add(NoOpServiceImplHubInfo.class);
        infoList.add(ProductCardProviderHubInfo.class);
        // UserAuthEmptyServiceHubInfo (225th) and UserAuthServiceEmptyImplHubInfo (193rd) are
        // different classes with similar names; both are passed to the list, so when editing,
        // neither line stands in for the other.
        infoList.add(UserAuthEmptyServiceHubInfo.class);
        // This 226th add call is the last; register() returns right after it, with every class
        // above passed exactly as many times as it appears here.
        infoList.add(VSimNotifyActionServiceHubInfo.class);
    }
}
