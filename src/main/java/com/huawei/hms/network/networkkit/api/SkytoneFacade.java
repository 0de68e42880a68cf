/*
 * Declares the client's requests to the service backend, reached through get. There are three call
 * styles. Blocking methods return the response object directly. AsyncTasks methods deliver it
 * later. Future methods take a callback and a timeout in milliseconds. Two default methods,
 * getOrderRecords and claimCouponRecord, only forward to createOrder and queryPayStatus, so an
 * implementation supplies just the abstract methods. Several calls share one response type, so
 * callers must tell results apart by the call they made.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.hiskytone.facade.message.ArrivalExecuteStatusRsp;
import com.huawei.hiskytone.facade.message.CardExeRecordRsp;
import com.huawei.hiskytone.facade.message.CountryListRsp;
import com.huawei.hiskytone.facade.message.CouponsRsp;
import com.huawei.hiskytone.facade.message.FaqsListResponse;
import com.huawei.hiskytone.facade.message.GetCountryAndCityInfoRsp;
import com.huawei.hiskytone.facade.message.GetCurrencyInfoRsp;
import com.huawei.hiskytone.facade.message.GetExchangeRateRsp;
import com.huawei.hiskytone.facade.message.GetMccCityRsp;
import com.huawei.hiskytone.facade.message.GetMccKeywordsRsp;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.facade.message.GetPackagesRsp;
import com.huawei.hiskytone.facade.message.GetPageBlocksRsp;
import com.huawei.hiskytone.facade.message.GetPayTypeLabelRsp;
import com.huawei.hiskytone.facade.message.GetProductRsp;
import com.huawei.hiskytone.facade.message.GetScenicAreaInfoRsp;
import com.huawei.hiskytone.facade.message.GetTabPageRsp;
import com.huawei.hiskytone.facade.message.GetUsdExchangeRateRsp;
import com.huawei.hiskytone.facade.message.InvoiceRsp;
import com.huawei.hiskytone.facade.message.LoginByCsRsp;
import com.huawei.hiskytone.facade.message.OpenTakeCouponResponse;
import com.huawei.hiskytone.facade.message.OrderInfoRsp2;
import com.huawei.hiskytone.facade.message.OrderInfoRsp;
import com.huawei.hiskytone.facade.message.OrderPresentCardResponse;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.facade.message.PactListRsp;
import com.huawei.hiskytone.facade.message.PasswordFreePaySignRsp;
import com.huawei.hiskytone.facade.message.PresentCardsRsp;
import com.huawei.hiskytone.facade.message.PresentRsp;
import com.huawei.hiskytone.facade.message.QueryCouponDetailRsp;
import com.huawei.hiskytone.facade.message.QueryW3AccountBalanceRsp;
import com.huawei.hiskytone.facade.message.RestorableRsp;
import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.facade.message.ServiceParamsResponse;
import com.huawei.hiskytone.facade.message.ServiceStatusRsp;
import com.huawei.hiskytone.facade.message.StatusResponse;
import com.huawei.hiskytone.facade.message.TagsRsp;
import com.huawei.hiskytone.facade.message.TakeCouponRsp;
import com.huawei.hiskytone.facade.message.TakeCouponsRsp;
import com.huawei.hiskytone.facade.message.ThirdOrderQueryRsp;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.model.http.skytone.request.SkytoneRequest;
import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;
import java.util.concurrent.Future;

public interface SkytoneFacade {
   /**
    * Looks the implementation up through ServiceLocator on every call; nothing is cached in this
    * interface.
    */
   static SkytoneFacade get() {
      return ServiceLocator.getService(SkytoneFacade.class);
   }

   SearchResultRsp search(int searchType, String keyword, int pageIndex, String mcc, List<SearchCondition> conditions, int pageSize);

   /**
    * One of several requests that return the shared VSimResponse. The type alone does not say
    * which request produced it.
    */
   VSimResponse deleteRecord(String orderId);

   GetCurrencyInfoRsp getCurrencyInfo(String currency);

   GetOrderRecordsRsp createOrder(String mcc, int type, int scene, int pageIndex, int pageSize, String countryId, String extData);

   /**
    * Same request as createOrder, under the name the record services use.
    */
   default GetOrderRecordsRsp getOrderRecords(String mcc, int type, int scene, int pageIndex, int pageSize, String countryId,
      String extData) {
      // Passes all seven arguments in the same order, so changing createOrder changes this call
      // too.
      return createOrder(mcc, type, scene, pageIndex, pageSize, countryId, extData);
   }

   /**
    * The asynchronous form wraps a Float in CommonResult, while the blocking getExchangeRate
    * returns GetExchangeRateRsp instead.
    */
   AsyncTasks<CommonResult<Float>> getExchangeRates();

   GetExchangeRateRsp getExchangeRate();

   PasswordFreePaySignRsp getPasswordFreePaySign(int orderId);

   OrderInfoRsp getCountryAndCityInfo(String mcc);

   AsyncTasks<GetTabPageRsp> queryProductPrice(String productId, String featureId, String assistedId, String payChannel, int subscriptionType);

   /**
    * The asynchronous status query, delivering a VSimResponse through AsyncTasks.
    */
   AsyncTasks<VSimResponse> getVSimStatusAsync();

   GetMccCityRsp getMccCity();

   CountryListRsp getOrderStatus(long orderId);

   VSimResponse submitApply(String mcc, int locationId, String address, boolean isGetLocationFailed, int score);

   /**
    * Future form of getProduct: it takes the same three ids plus a callback and a timeout in
    * milliseconds.
    */
   Future<GetProductRsp> getProductAsync(String productId, String featureId, String assistedId, AbstractThreadPool.Callback<GetProductRsp> callback, long timeoutMillis);

   AsyncTasks<ThirdOrderQueryRsp> queryThirdOrder(int packageOrderId, int productType, int status);

   VSimResponse getStatusDetail(String service);

   TagsRsp getTags(String type);

   TakeCouponRsp queryPayStatus(String orderId, String payChannel, String orderType, boolean autoCancelToClientPay);

   /**
    * Same request as queryPayStatus (the self-service claim), under the name the cash card coupon
    * service uses.
    */
   default TakeCouponRsp claimCouponRecord(String orderId, String payChannel, String orderType,
      boolean autoCancelToClientPay) {
      // Forwards all four arguments unchanged, so this and queryPayStatus always send the same
      // request.
      return queryPayStatus(orderId, payChannel, orderType, autoCancelToClientPay);
   }

   GetUsdExchangeRateRsp getUsdExchangeRate();

   /**
    * Takes an int product type, as queryTryout does, and both return VSimResponse.
    */
   VSimResponse getTryoutInfo(int productType);

   TakeCouponRsp queryPayResult(String orderId, String convertOrderId, String giftCode, String extData, String payChannel, boolean needGetInvoice);

   /**
    * Claims the coupon of a campaign (request "takecoupon"); without needLogin the request is sent
    * with a forced UAT.
    */
   TakeCouponsRsp takeCoupon(String campaignId, String extendId, String channelId, boolean needLogin);

   FaqsListResponse getFaqsList(long areaId, List<String> ids);

   VSimResponse updateRecord(int suggestion, int languageValue, OperatorConfig operatorConfig);

   PactListRsp queryPackagesByIds(List<Integer> packageOrderIds);

   /**
    * Has the same three int parameters and the same CouponsRsp result as the blocking
    * queryOverseasList, but is delivered through AsyncTasks.
    */
   AsyncTasks<CouponsRsp> getPresentList(int display, int index, int haveOverseas);

   GetMccKeywordsRsp getOrderInfo(long orderId);

   StatusResponse getArrivalExecuteStatus(String orderId, int status);

   AsyncTasks<InvoiceRsp> queryCountryList(String group, int index, boolean unset);

   GetCountryAndCityInfoRsp queryAccountInfo(String accountId);

   /**
    * Same parameter and return types as convertRequest; both return OrderInfoRsp2 directly.
    */
   OrderInfoRsp2 convertRequestSync(ProductInfo productInfo);

   OrderPresentCardResponse sendRequest(OrderProductData request);

   RestorableRsp getCardExeRecord(String orderId);

   /**
    * The AsyncTasks form of the blocking getOpenTakeCoupon.
    */
   AsyncTasks<OpenTakeCouponResponse> getOpenTakeCouponAsync();

   /**
    * Takes the same first eight parameters as queryOrderList, which adds orderType and
    * receivePackageType. Both return GetPageBlocksRsp.
    */
   GetPageBlocksRsp queryOrderPage(long index, long size, int productType, int payType, String countryId, String cityId, String searchKey, int needFeedback);

   OpenTakeCouponResponse getOpenTakeCoupon();

   QueryW3AccountBalanceRsp queryW3Balance(String customAddress, String startTime, String endTime);

   GetScenicAreaInfoRsp getScenicAreaInfo(String mcc);

   CardExeRecordRsp getProfile(String nickName);

   ServiceParamsResponse getServiceParams(long modifiedStamp);

   GetPageBlocksRsp queryOrderList(long index, long size, int productType, int payType, String countryId, String cityId, String searchKey, int needFeedback, String orderType, String receivePackageType);

   ServiceStatusRsp getServiceStatus(int index);

   PresentCardsRsp getSimInfo(String simOperator);

   VSimResponse updateStatus(String state, String province, int count);

   /**
    * Asynchronous; needLocation is an int, not a boolean.
    */
   AsyncTasks<GetPackagesRsp> getPackagesAsync(String mcc, int needLocation);

   VSimResponse queryTryout(int type);

   OrderInfoRsp2 convertRequest(ProductInfo productInfo);

   /**
    * Future-returning submit that takes a callback and a timeout in milliseconds, alongside the
    * order id, MCC and location.
    */
   Future<VSimResponse> submitAsync(String orderId, String mcc, int remind, boolean notice, String location, AbstractThreadPool.Callback<VSimResponse> callback, long timeoutMillis);

   GetProductRsp getProduct(String productId, String featureId, String assistedId);

   GetPayTypeLabelRsp getPayTypeLabel(String orderId);

   CouponsRsp queryOverseasList(int display, int index, int haveOverseas);

   VSimResponse queryOrderDetail(String orderId);

   RestorableRsp queryRestorable(String orderId);

   LoginByCsRsp loginByCs(String payType, String deviceType);

   VSimResponse cancelOrder(String orderId);

   GetPageBlocksRsp queryTradeList(long index, long size, int category, int pageSize, String phone, String flag, int sort);

   PresentRsp getPresentInfo(String extData, String type);

   /**
    * Asynchronous, returning OverwriteRsp through AsyncTasks.
    */
   AsyncTasks<OverwriteRsp> getRoamingPlans(int packageId, String orderId, int mileRecordStatus, String custAddr, boolean isQueryPay);

   /**
    * The photo travels as Base64 text, not raw bytes.
    */
   ArrivalExecuteStatusRsp getConsentInfo(String photoBase64, boolean convertSeamlessOrderId);

   /**
    * The only call that takes a prebuilt SkytoneRequest rather than separate fields.
    */
   VSimResponse submitRequest(SkytoneRequest request);

   VSimResponse getOrderDetail(String service, int status, boolean longitude, int page, OrderKind orderKind);

   QueryCouponDetailRsp queryCouponDetail(String couponId);
}
