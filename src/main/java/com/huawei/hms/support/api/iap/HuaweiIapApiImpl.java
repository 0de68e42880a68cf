/*
 * Builds pending calls for in-app purchase operations and turns their responses into result
 * objects. Each public request method wraps the caller's request in one of four PendingResultImpl
 * subclasses, tagged with an operation name string. Each subclass's onComplete casts the response
 * entity it receives to the matching response type and copies its fields into a result object. Buy
 * requests are first rebuilt with a freshly generated request id, while the other requests are
 * passed along as given. getBuyResultInfoFromIntent works separately from these calls and reads a
 * purchase outcome straight from an intent's extras.
 */
package com.huawei.hms.support.api.iap;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.PendingResultImpl;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.iap.BuyIntentResp;
import com.huawei.hms.support.api.entity.iap.ConsumePurchaseReq;
import com.huawei.hms.support.api.entity.iap.ConsumePurchaseResp;
import com.huawei.hms.support.api.entity.iap.GetBuyIntentReq;
import com.huawei.hms.support.api.entity.iap.GetBuyIntentWithPriceReq;
import com.huawei.hms.support.api.entity.iap.GetPurchaseReq;
import com.huawei.hms.support.api.entity.iap.GetPurchaseResp;
import com.huawei.hms.support.api.entity.iap.SkuDetailReq;
import com.huawei.hms.support.api.entity.iap.SkuDetailResp;
import com.huawei.hms.support.log.HmsLogger;

import java.security.SecureRandom;

/**
 * In-app purchase API implemented on top of the HMS API client.
 */
public class HuaweiIapApiImpl implements HuaweiIapApi {

    /**
     * Log tag shared by the outer class and the static nested call classes, which reach it through
     * HuaweiIapApiImpl.TAG.
     */
    private static final String TAG = "HuaweiIapApiImpl";

    /**
     * Operation names are passed as the second constructor argument of each call; each name is
     * used by exactly one public method.
     */
    private static final String BUY_INTENT_OPER = "iap.buy";

    private static final String BUY_WITH_PRICE_INTENT_OPER = "iap.buyWithPrice";

    private static final String CONSUME_PURCHASE_OPER = "iap.consumePurchase";

    private static final String GET_PURCHASES_OPER = "iap.getPurchase";

    /**
     * getPurchases and getPurchaseHistory both build a GetPurchasesCall, so this string is the
     * only thing that tells the two requests apart.
     */
    private static final String GET_PURCHASES_HISTORY_OPER = "iap.getPurchaseHistory";

    private static final String GET_SKUDETAIL_OPER = "iap.getSkuDetails";

    /**
     * Shared by getBuyIntent and getBuyIntentWithPrice, so both buy variants produce the same
     * GetBuyIntentResult shape.
     */
    static class BuyIntentCall extends PendingResultImpl {
        public BuyIntentCall(ApiClient apiClient, String str, IMessageEntity iMessageEntity) {
            super(apiClient, str, iMessageEntity);
        }

        public GetBuyIntentResult toGetBuyIntentResult(BuyIntentResp buyIntentResp) {
            // A null response gives a null result rather than a result with an error status, so
            // consumers of the pending result must check for null; the other three call classes
            // behave the same way.
            if (buyIntentResp == null) {
                HmsLogger.error(HuaweiIapApiImpl.TAG, "buyIntentResp is null");
                return null;
            }
            HmsLogger.info(HuaweiIapApiImpl.TAG, "buyIntentResp returnCode :" + buyIntentResp.getReturnCode());
            GetBuyIntentResult getBuyIntentResult = new GetBuyIntentResult();
            getBuyIntentResult.setReturnCode(buyIntentResp.getReturnCode());
            getBuyIntentResult.setPaymentData(buyIntentResp.getPaymentData());
            getBuyIntentResult.setPaymentSignature(buyIntentResp.getPaymentSignature());
            getBuyIntentResult.setInAppPurchaseData(buyIntentResp.getInAppPurchaseData());
            getBuyIntentResult.setInAppSignature(buyIntentResp.getInAppSignature());
            // Unlike the other calls, which reuse the response's common status, this status is
            // built from the return code and the response's pending intent, so the pending intent
            // reaches the caller inside the Status.
            getBuyIntentResult.setStatus(new Status(buyIntentResp.getReturnCode(), null,
                    buyIntentResp.getPendingIntent()));

            return getBuyIntentResult;
        }

        @Override
        public Result onComplete(IMessageEntity iMessageEntity) {
            // The cast throws ClassCastException if the entity is not a BuyIntentResp; a null
            // entity passes the cast and reaches the null branch above.
            return toGetBuyIntentResult((BuyIntentResp) iMessageEntity);
        }
    }

    static class SkuDetailCall extends PendingResultImpl {

        public SkuDetailCall(ApiClient apiClient, String str, IMessageEntity iMessageEntity) {
            super(apiClient, str, iMessageEntity);
        }

        public SkuDetailResult toSkuDetailResult(SkuDetailResp skuDetailResp) {
            if (skuDetailResp == null) {
                HmsLogger.error(HuaweiIapApiImpl.TAG, "skuDetailResp is null");
                return null;
            }
            HmsLogger.info(HuaweiIapApiImpl.TAG, "skuDetailResp returnCode :" + skuDetailResp.getReturnCode());
            SkuDetailResult skuDetailResult = new SkuDetailResult();
            skuDetailResult.setReturnCode(skuDetailResp.getReturnCode());
            skuDetailResult.setErrMsg(skuDetailResp.getErrMsg());
            skuDetailResult.setSkuList(skuDetailResp.getSkuList());
            // The status comes straight from the response's common status, so no pending intent is
            // attached here.
            skuDetailResult.setStatus(skuDetailResp.getCommonStatus());

            return skuDetailResult;
        }

        @Override
        public Result onComplete(IMessageEntity iMessageEntity) {
            return toSkuDetailResult((SkuDetailResp) iMessageEntity);
        }
    }

    static class ConsumePurchaseCall extends PendingResultImpl {

        public ConsumePurchaseCall(ApiClient apiClient, String str, IMessageEntity iMessageEntity) {
            super(apiClient, str, iMessageEntity);
        }

        public ConsumePurchaseResult toConsumePurchaseResult(ConsumePurchaseResp consumePurchaseResp) {
            if (consumePurchaseResp == null) {
                HmsLogger.error(HuaweiIapApiImpl.TAG, "consumeProductResp is null");
                return null;
            }
            HmsLogger.info(HuaweiIapApiImpl.TAG, "consumeProductResp returnCode :" + consumePurchaseResp.getReturnCode());
            ConsumePurchaseResult consumeProductResult = new ConsumePurchaseResult();
            consumeProductResult.setReturnCode(consumePurchaseResp.getReturnCode());
            consumeProductResult.setErrMsg(consumePurchaseResp.getErrMsg());
            consumeProductResult.setConsumePurchaseData(consumePurchaseResp.getConsumePurchaseData());
            consumeProductResult.setDataSignature(consumePurchaseResp.getDataSignature());
            // The status is taken as-is from the response, the same way SkuDetailCall does it.
            consumeProductResult.setStatus(consumePurchaseResp.getCommonStatus());

            return consumeProductResult;
        }

        @Override
        public Result onComplete(IMessageEntity iMessageEntity) {
            return toConsumePurchaseResult((ConsumePurchaseResp) iMessageEntity);
        }
    }

    static class GetPurchasesCall extends PendingResultImpl {

        public GetPurchasesCall(ApiClient apiClient, String apiName, IMessageEntity request) {
            super(apiClient, apiName, request);
        }

        /**
         * Copies every list and the continuation token unchanged, for both current purchases and
         * purchase history.
         */
        public GetPurchasesResult toGetPurchasesResult(GetPurchaseResp getPurchaseResp) {
            if (getPurchaseResp == null) {
                HmsLogger.error(HuaweiIapApiImpl.TAG, "getPurchaseResp is null");
                return null;
            }
            HmsLogger.info(HuaweiIapApiImpl.TAG, "getPurchaseResp returnCode :" + getPurchaseResp.getReturnCode());
            GetPurchasesResult purchasesResult = new GetPurchasesResult();
            purchasesResult.setReturnCode(getPurchaseResp.getReturnCode());
            purchasesResult.setErrMsg(getPurchaseResp.getErrMsg());
            purchasesResult.setContinuationToken(getPurchaseResp.getContinuationToken());
            purchasesResult.setItemList(getPurchaseResp.getItemList());
            purchasesResult.setInAppPurchaseDataList(getPurchaseResp.getInAppPurchaseDataList());
            purchasesResult.setInAppSignature(getPurchaseResp.getInAppSignatureList());
            purchasesResult.setStatus(getPurchaseResp.getCommonStatus());
            // The placed purchase data and signature lists are copied separately from the in-app
            // purchase data and signature lists above.
            purchasesResult.setPlacedInappPurchaseDataList(getPurchaseResp.getPlacedInappPurchaseDataList());
            purchasesResult.setPlacedInappSignatureList(getPurchaseResp.getPlacedInappSignatureList());

            return purchasesResult;
        }

        @Override
        public Result onComplete(IMessageEntity iMessageEntity) {
            return toGetPurchasesResult((GetPurchaseResp) iMessageEntity);
        }
    }

    @Override
    public PendingResult<GetBuyIntentResult> getBuyIntentWithPrice(HuaweiApiClient huaweiApiClient,
                                                                   GetBuyIntentWithPriceReq getBuyIntentWithPriceReq) {
        HmsLogger.info(TAG, "Enter getBuyIntentWithPrice");
        // A new request object is built from the caller's request plus a new id on each call, so
        // retrying the same caller request sends a different id each time.
        return new BuyIntentCall(huaweiApiClient, BUY_WITH_PRICE_INTENT_OPER, new GetBuyIntentWithPriceReq(
                getBuyIntentWithPriceReq, generateRequestId()));
    }

    @Override
    public PendingResult<GetBuyIntentResult> getBuyIntent(HuaweiApiClient huaweiApiClient,
                                                          GetBuyIntentReq getBuyIntentReq) {
        HmsLogger.info(TAG, "Enter getBuyIntent");
        // Same flow as getBuyIntentWithPrice, differing only in request type and operation name.
        return new BuyIntentCall(huaweiApiClient, BUY_INTENT_OPER, new GetBuyIntentReq(getBuyIntentReq, generateRequestId()));
    }

    // Current time in milliseconds followed by six random digits.
    private static String generateRequestId() {
        // Worked example: a time of 1700000000000 ms with a random value of 42 gives
        // "1700000000000000042", that is 13 time digits followed by "000042".
        String valueOf = String.valueOf(System.currentTimeMillis());
        SecureRandom secureRandom = new SecureRandom();
        // %06d left-pads the value from 0 to 999999 to exactly six digits, so the random part
        // always has a fixed width. Two ids can match only when the millisecond and the random
        // draw both match.
        return valueOf + String.format("%06d", Integer.valueOf(secureRandom.nextInt(1000000)));
    }

    @Override
    public BuyResultInfo getBuyResultInfoFromIntent(Intent intent) {
        // A null intent or one without extras yields null rather than a BuyResultInfo, and this is
        // logged as an error.
        if (intent == null) {
            HmsLogger.error(TAG, "getBuyResultInfoFromIntent intent is null");
            return null;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            HmsLogger.error(TAG, "getBuyResultInfoFromIntent bundle is null");
            return null;
        }
        BuyResultInfo buyResultInfo = new BuyResultInfo();
        // Bundle.getInt returns 0 when the key is missing, so a missing return code cannot be told
        // apart from a code of 0.
        buyResultInfo.setReturnCode(extras.getInt("returnCode"));
        buyResultInfo.setErrMsg(extras.getString("errMsg"));
        buyResultInfo.setInAppPurchaseData(extras.getString("inAppPurchaseData"));
        // The signature is read under the key "Signature", with a capital S, unlike the other
        // lower-camel-case keys.
        buyResultInfo.setInAppDataSignature(extras.getString("Signature"));
        // Only the return code is logged; the purchase data and signature are not.
        HmsLogger.info(TAG, "final pay result info::" + buyResultInfo.getReturnCode());
        return buyResultInfo;
    }

    @Override
    public PendingResult<SkuDetailResult> getSkuDetail(HuaweiApiClient huaweiApiClient,
                                                       SkuDetailReq skuDetailReq) {
        HmsLogger.info(TAG, "Enter getSkuDetail");
        // The request is passed through as given, with no request id added, as in consumePurchase
        // and getPurchases.
        return new SkuDetailCall(huaweiApiClient, GET_SKUDETAIL_OPER, skuDetailReq);
    }

    @Override
    public PendingResult<ConsumePurchaseResult> consumePurchase(HuaweiApiClient huaweiApiClient,
                                                                ConsumePurchaseReq consumePurchaseReq) {
        HmsLogger.info(TAG, "Enter consumePurchase");
        return new ConsumePurchaseCall(huaweiApiClient, CONSUME_PURCHASE_OPER, consumePurchaseReq);
    }

    @Override
    public PendingResult<GetPurchasesResult> getPurchases(HuaweiApiClient huaweiApiClient,
                                                          GetPurchaseReq getPurchaseReq) {
        HmsLogger.info(TAG, "Enter getPurchases");
        return new GetPurchasesCall(huaweiApiClient, GET_PURCHASES_OPER, getPurchaseReq);
    }

    @Override
    public PendingResult<GetPurchasesResult> getPurchaseHistory(HuaweiApiClient huaweiApiClient,
                                                                GetPurchaseReq getPurchaseReq) {
        HmsLogger.info(TAG, "Enter getPurchaseHistory");
        // Reuses GetPurchasesCall, so history results have the same GetPurchasesResult fields as
        // current purchases.
        return new GetPurchasesCall(huaweiApiClient, GET_PURCHASES_HISTORY_OPER, getPurchaseReq);
    }
}
