/*
 * Builds the display model for travel cards from a TravelResult, combining server travel data with
 * local state: engine version, VSim status, cached account open id, network status and cached
 * available services. composeResult prefers the default recommendation list and falls back to
 * per-travel composition. Per-travel composition turns each travel into an order list and an
 * optional recommendation block. The order list holds traffic entries assembled from the service
 * cache, with preload and buy-more markers, plus CP entries built from matching cards. Engine,
 * mcc, open id and network state are read once in the constructor, while engineUnavailable can
 * still flip to true during composition.
 */
package com.huawei.android.vsim.memory;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.ActivatedCoupon;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.CouponInfo;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.fastviewsdk.api.FastViewSDK;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.TravelInfo;
import com.huawei.skytone.support.data.model.TravelOrderInfo;
import com.huawei.skytone.support.data.model.TravelOrderItem;
import com.huawei.skytone.support.data.model.TravelRecommendInfo;
import com.huawei.skytone.support.data.model.TravelResult;
import com.huawei.skytone.support.data.model.TravelTrafficRecommend;
import com.huawei.skytone.support.data.model.TravelVSimCard;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.CPOrderInfo;
import com.huawei.skytone.support.data.model.compose.ComposeTravelCPOrderInfo;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;
import com.huawei.skytone.support.data.model.compose.ComposeTravelRecommendInfo;
import com.huawei.skytone.support.data.model.compose.RecommendInfo;
import com.huawei.skytone.support.data.model.compose.TravelTrafficOrderInfo;
import com.huawei.skytone.support.data.model.srvcenter.Card;
import com.huawei.skytone.support.data.model.srvcenter.CardStyle;
import com.huawei.skytone.support.data.model.srvcenter.ExtraParams;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Travel model composer: Get data from source
 */
public class TravelInfoComposer {
    private static final String TAG = "TravelInfoComposer";

    /**
     * Engine version and presence are captured once at construction, and every later version check
     * compares card requirements against this snapshot.
     */
    private final int engineVersion;
    private final boolean engineExists;
    /**
     * Set in the constructor when the engine is missing or its version is not positive, and also
     * set later by isEngineVersionSupported when a card asks for a newer parsable engine version,
     * so it only ever goes from false to true.
     */
    private boolean engineUnavailable = false;

    /**
     * True when no network is available or the VSim status reports a network error; it makes every
     * engine version check fail and drives the offline filtering of travels and CP orders.
     */
    private final boolean networkError;
    /**
     * Cached account open id, used to match coupon ownership and copied into the ExtraParams of
     * every enabled card.
     */
    private final String openId;

    /**
     * the mcc read when this composer is created
     */
    private final String mcc;

    /**
     * Reads all environment values a single time, so a composer reflects the state at the moment
     * it was created; create a new instance to pick up changes.
     */
    public TravelInfoComposer() {
        engineVersion = FastViewSDK.getEngineVersion();
        engineExists = FastViewSDKImpl.getInstance().isEngineExists();
        // A missing engine or a version of zero or below marks the engine unavailable up front.
        if (!engineExists || engineVersion <= 0) {
            engineUnavailable = true;
        }

        mcc = VSim.getVSimStatus().getMcc();

        openId = ServiceManager.getAccountService().getOpenIdFromCache();
        if (Logger.isDebugEnabled()) {
            Logger.i(TAG, "TravelInfoComposer() OpenId:" + openId);
        }

        // Either local connectivity loss or a VSim-reported network error counts as a network
        // error.
        networkError = !NetworkUtils.isNetworkAvailable(ContextUtils.getContext())
                || VSim.getVSimStatus().isNetworkError();

        Logger.d(TAG, (Object) ("engineVersion :" + engineVersion + ", engineExists:" + engineExists + ", mcc:" + mcc
                + ", networkError:" + networkError));
    }

    /**
     * get whether the engine is unavailable
     *
     * @return engine unavailable
     */
    public boolean getEngineUnavailable() {
        // Because compose calls can set this flag through card version checks, read it after
        // composing to see the complete result.
        return engineUnavailable;
    }

    /**
     * get result
     *
     * @param result the result data
     * @return result after composer
     */
    @Nullable
    public List<ComposeTravelInfo> composeResult(@Nullable TravelResult result) {
        // A null result yields null instead of an empty list, so callers must check for null.
        if (result == null) {
            Logger.w(TAG, "get result is null.");
            return null;
        }

        // The default recommendations win whenever they produce a non-empty list, which happens as
        // soon as any recommendation exists, even if none of its cards pass the filter.
        List<ComposeTravelInfo> travels = composeDefaultTravels(result.getRecommendInfo());
        if (!ArrayUtils.isEmpty(travels)) {
            return travels;
        }

        // Reached only when there is no default recommendation info or it has no recommends.
        return composeTravels(result.getTraveList());
    }

    /**
     * Wraps the default recommends in a single ComposeTravelInfo. Example: three recommends of
     * which one has a supported card style gives one travel holding one recommend. With no engine,
     * the travel holds an empty list but is still returned.
     */
    @Nullable
    private List<ComposeTravelInfo> composeDefaultTravels(@Nullable TravelRecommendInfo recommendInfo) {
        if (recommendInfo == null || ArrayUtils.isEmpty(recommendInfo.getTravelRecommends())) {
            Logger.w(TAG, "getDefaultTravels recommendInfo is null.");
            return null;
        }
        List<ComposeTravelInfo> travels = new ArrayList<>();
        ComposeTravelInfo travel = new ComposeTravelInfo();
        List<TravelRecommend> travelRecommends = new ArrayList<>();
        // Cards are filtered only when the engine exists; each kept card gets fresh ExtraParams
        // carrying the open id, which mutates the incoming TravelRecommend.
        if (engineExists) {
            for (TravelRecommend t:recommendInfo.getTravelRecommends()) {
                if (t != null && isCardEnabled(t.getCard())) {
                    t.getCard().setExtraParams(createExtraParams());
                    travelRecommends.add(t);
                }
            }
        } else {
            Logger.w(TAG, "getDefaultTravels fail(), engine not Exists.");
        }
        travel.setDefaultTravelRecommendInfos(travelRecommends);
        travels.add(travel);
        return travels;
    }

    /**
     * get composeTravels information
     *
     * @param travelList travelList information
     * @return composeTravelInfo list
     */
    @Nullable
    public List<ComposeTravelInfo> composeTravels(@Nullable List<TravelInfo> travelList) {
        // Null or empty input gives null, matching composeResult's null contract.
        if (ArrayUtils.isEmpty(travelList)) {
            Logger.w(TAG, "getTravels travelList is null.");
            return null;
        }
        List<ComposeTravelInfo> travels = new ArrayList<>();
        // Marks the first travel that actually ends up in the output; skipped travels do not
        // consume it, so the preload marker goes to the first kept travel.
        boolean isFirstTravel = true;
        for (TravelInfo travel:travelList) {
            if (travel == null) {
                Logger.w(TAG, "getTravels t is null.");
                continue;
            }
            ComposeTravelInfo composeTravelInfo = new ComposeTravelInfo();
            composeTravelInfo.setTravelType(travel.getTravelType());
            composeTravelInfo.setTravelDest(travel.getTravelDest());
            composeTravelInfo.setTitle(travel.getTitle());

            List<BaseExpandItem> orderInfoList = composeOrderInfoList(travel, isFirstTravel);
            RecommendInfo recommendInfo = getRecommendInfo(travel);
            // Offline with no orders, a travel is kept only if it has recommendations and its
            // destination equals the mcc read at construction. Example: offline, no orders, mcc
            // "460", dest "460", with one recommend: kept. With dest "310": dropped.
            if (networkError && ArrayUtils.isEmpty(orderInfoList)) {
                if (recommendInfo == null) {
                    Logger.w(TAG, "getTravels recommendInfo is null.");
                    continue;
                }
                if (ArrayUtils.isEmpty(recommendInfo.getTravelRecommendInfos())) {
                    Logger.w(TAG, "getTravels recommendInfos is null.");
                    continue;
                }
                if (mcc == null || !mcc.equals(travel.getTravelDest())) {
                    Logger.w(TAG, "getTravels mcc is not equal.");
                    continue;
                }
            }

            composeTravelInfo.setOrderInfoList(orderInfoList);
            composeTravelInfo.setRecommendInfo(recommendInfo);
            travels.add(composeTravelInfo);
            // Flipped only after an add, so a null or filtered travel leaves the next travel as
            // first.
            isFirstTravel = false;
        }
        return travels;
    }

    /**
     * Returns a non-null list, possibly empty. Without order info or usable industry codes, it
     * holds only a synthetic traffic order, which is added when that order has service data.
     */
    @Nullable
    private List<BaseExpandItem> composeOrderInfoList(@NonNull TravelInfo travelInfo, boolean isFirstTravel) {
        TravelOrderInfo travelOrderInfo = travelInfo.getTravelOrderInfo();
        String travelDest = travelInfo.getTravelDest();
        List<BaseExpandItem> orderInfoList = new ArrayList<>();
        if (travelOrderInfo == null) {
            Logger.w(TAG, "getOrderInfoList travelOrderInfo is null, isFirstTravel" + isFirstTravel);
            TravelTrafficOrderInfo orderInfo = createExtraTrafficOrder(isFirstTravel, travelDest);
            if (orderInfo != null) {
                orderInfoList.add(orderInfo);
            }
            return orderInfoList;
        }
        List<TravelOrderItem> orderItems = travelOrderInfo.getOrders();
        List<TravelVSimCard> cards = travelOrderInfo.getCards();
        // Distinct industry code and card id pairs in first-seen order; null means no order had
        // both values set.
        HashSet<Pair<String, String>> industryCodes = getOrderIndustryCodeSet(orderItems);
        if (ArrayUtils.isEmpty(industryCodes)) {
            Logger.w(TAG, "getOrderInfoList industryCodes is isFirstTravel" + isFirstTravel);
            TravelTrafficOrderInfo orderInfo = createExtraTrafficOrder(isFirstTravel, travelDest);
            if (orderInfo != null) {
                orderInfoList.add(orderInfo);
            }
            return orderInfoList;
        }
        // Each pair becomes at most one item; order in the result follows the pair order.
        for (Pair<String, String> industryCode:industryCodes) {
            if (industryCode == null) {
                continue;
            }
            String mIndustryCode = industryCode.first;
            String cardId = industryCode.second;
            BaseExpandItem itemInfo;
            // Industry code "1000" selects the traffic branch, which gathers orders by industry
            // code only; every other code builds a CP item for that exact card id.
            if ("1000".equals(mIndustryCode)) {
                itemInfo = getTrafficOrderInfo(mIndustryCode, orderItems, cards, travelDest);
            } else {
                itemInfo = getCpOrderInfo(mIndustryCode, cardId, orderItems, cards, travelDest);
            }
            if (itemInfo != null) {
                orderInfoList.add(itemInfo);
            }
        }
        // Runs after all pair items exist so it can tell whether a traffic item is already
        // present.
        addExtraTrafficOrderInfo(orderInfoList, travelDest, isFirstTravel);
        return orderInfoList;
    }

    /**
     * Decorates the first traffic item found with the preload and buy-more markers; if none
     * exists, a synthetic traffic order is inserted at index 0 so traffic always comes first.
     */
    private void addExtraTrafficOrderInfo(List<BaseExpandItem> orderInfoList, String travelDest,
            boolean isFirstTravel) {
        Logger.d(TAG, (Object) ("addExtraTrafficOrderInfo start" + isFirstTravel));
        boolean hasOtherTrafficOrder = false;
        for (BaseExpandItem item:orderInfoList) {
            TravelTrafficOrderInfo trafficOrderInfo = ClassCastUtils.cast(item, TravelTrafficOrderInfo.class);
            if (trafficOrderInfo != null) {
                hasOtherTrafficOrder = true;
                addExtraAvailableServiceData(trafficOrderInfo, isFirstTravel);
                // Stops at the first traffic item, so only that one is decorated even if several
                // traffic items are present.
                break;
            } else {
                Logger.w(TAG, "addExtraTrafficOrderInfo travelTrafficOrderInfo is null,isFirstTravel" + isFirstTravel);
            }
        }
        if (!hasOtherTrafficOrder) {
            TravelTrafficOrderInfo orderInfo = createExtraTrafficOrder(isFirstTravel, travelDest);
            if (orderInfo != null) {
                orderInfoList.add(0, orderInfo);
            }
        }
    }

    /**
     * Builds a traffic order with industry code "1000" holding only the marker items. It returns
     * null when no marker applies, for example when this is not the first travel and there are no
     * services, because then the list stays empty.
     */
    @Nullable
    private TravelTrafficOrderInfo createExtraTrafficOrder(boolean isFirstTravel, String travelDest) {
        Logger.d(TAG, (Object) "getExtraTrafficOrder start");
        TravelTrafficOrderInfo orderInfo = new TravelTrafficOrderInfo();
        orderInfo.setIndustryCode("1000");
        orderInfo.setTravelMcc(travelDest);
        addExtraAvailableServiceData(orderInfo, isFirstTravel);
        if (ArrayUtils.isEmpty(orderInfo.getAvailableServiceDatas())) {
            Logger.w(TAG, "getExtraTrafficOrder availableServiceDatas is null");
            return null;
        }
        return orderInfo;
    }

    /**
     * Works on a copy of the item's service list and writes it back at the end, so the getter's
     * list object is replaced rather than changed in place.
     */
    private void addExtraAvailableServiceData(TravelTrafficOrderInfo trafficOrderInfo, boolean isFirstTravel) {
        Logger.d(TAG, (Object) ("addExtraAvailableServiceData start" + isFirstTravel));
        List<AvailableServiceData> availableServiceDatas =
                trafficOrderInfo.getAvailableServiceDatas() == null ? new ArrayList<>() :
                        new ArrayList<>(trafficOrderInfo.getAvailableServiceDatas());
        State currentState = VSimStateManager.getInstance().getCurrentState();
        State contextState = VSimStateManager.getInstance().getContextState();
        // The context-state test treats WAITING with a PRELOAD context state the same as being in
        // PRELOAD itself.
        boolean isPreloadCase = contextState == VSimStateManager.PRELOAD &&
                currentState == VSimStateManager.WAITING;
        // Only the first travel gets the preload marker, and it is put at index 0 ahead of all
        // services.
        if (isFirstTravel && (currentState == VSimStateManager.PRELOAD || isPreloadCase)) {
            Logger.i(TAG, "addExtraAvailableServiceData state : " + currentState.getName2());
            AvailableServiceData preloadItem = new AvailableServiceData();
            preloadItem.setExtraText("Preload_Item");
            availableServiceDatas.add(0, preloadItem);
        }
        // A list holding exactly one tryout service gets no buy-more marker. Example: [tryout]
        // stays as is; [tryout, paid] becomes [tryout, paid, Buy_More_Item].
        boolean isOnlyTryout = availableServiceDatas.size() == 1 &&
                availableServiceDatas.get(0).isTryout();
        Logger.d(TAG, (Object) ("addExtraAvailableServiceData preload== buyMore isOnlyTryout" + isOnlyTryout
                + " available size is:" + availableServiceDatas.size()));
        // Buy-more goes at the end and only when the list is non-empty, so an empty list stays
        // empty and createExtraTrafficOrder returns null for it.
        if (!ArrayUtils.isEmpty(availableServiceDatas) && !isOnlyTryout) {
            AvailableServiceData buyMoreItem = new AvailableServiceData();
            buyMoreItem.setExtraText("Buy_More_Item");
            availableServiceDatas.add(buyMoreItem);
        }
        trafficOrderInfo.setAvailableServiceDatas(availableServiceDatas);
    }

    /**
     * Collects (industryCode, cardId) pairs, skipping null items and items missing either value;
     * returns null for null or empty input and may return an empty set when every item is skipped.
     */
    @Nullable
    private HashSet<Pair<String, String>> getOrderIndustryCodeSet(List<TravelOrderItem> orders) {
        if (ArrayUtils.isEmpty(orders)) {
            Logger.w(TAG, "getOrderIndustryCodeList travelOrderItems is null");
            return null;
        }
        // LinkedHashSet removes duplicate pairs and keeps first-seen order, so the order list
        // follows the order of the server's items.
        Set<Pair<String, String>> industryCodes = new LinkedHashSet<>();
        for (TravelOrderItem t:orders) {
            if (t == null) {
                Logger.w(TAG, "getOrderIndustryCodeList t is null");
                continue;
            }
            if (t.getCardId() == null || t.getIndustryCode() == null) {
                Logger.w(TAG, "getOrderIndustryCodeList cardId is null or industryCode is null");
            } else {
                industryCodes.add(new Pair<>(t.getIndustryCode(), t.getCardId()));
            }
        }
        // LinkedHashSet extends HashSet, so the cast succeeds and the iteration order is
        // preserved.
        return (HashSet<Pair<String, String>>) industryCodes;
    }

    /**
     * Resolves every order of this industry code to a cached service and groups each one into a
     * bucket: in use, activated orders, activated coupons, available orders, available coupons, or
     * others. The buckets are joined in that order, and the four middle buckets are sorted by
     * descending sort date.
     */
    @NonNull
    private TravelTrafficOrderInfo getTrafficOrderInfo(String industryCode, List<TravelOrderItem> orders,
            List<TravelVSimCard> cards, String travelDest) {
        Logger.d(TAG, (Object) "getTrafficOrderInfo start");
        TravelTrafficOrderInfo trafficOrderInfo = new TravelTrafficOrderInfo();
        trafficOrderInfo.setTravelMcc(travelDest);
        List<AvailableServiceData> usingData = new ArrayList<>();
        List<AvailableServiceData> activatedOrderList = new ArrayList<>();
        List<AvailableServiceData> activatedCouponList = new ArrayList<>();
        List<AvailableServiceData> availableOrderList = new ArrayList<>();
        List<AvailableServiceData> availableCouponList = new ArrayList<>();
        List<AvailableServiceData> others = new ArrayList<>();
        State state = VSimStateManager.getInstance().getCurrentState();
        Logger.d(TAG, (Object) ("getTrafficOrderInfo(), State" +
                (state == null ? "<NULL>" : state.getId2() + " " + state.getName2())));
        // When the VSim state is CLOSED, tryout and pending services are left out entirely instead
        // of being listed.
        boolean isClosed = (state == VSimStateManager.CLOSED);
        // Location country is passed to classification, where it is compared with the card id of
        // available orders.
        String locationCountry = VSim.getLocationInfo().getCurrentCountry();
        for (TravelOrderItem t:orders) {
            if (t == null) {
                Logger.w(TAG, "getTrafficOrderInfo(), t is null");
                continue;
            }
            if (!industryCode.equals(t.getIndustryCode())) {
                continue;
            }

            // The container comes from the first order whose card id matches a card; later orders
            // do not overwrite it.
            if (trafficOrderInfo.getCardContainer() == null) {
                TravelVSimCard card = findCard(cards, t.getCardId());
                if (card != null) {
                    trafficOrderInfo.setCardContainer(card.getContainer());
                }
            }

            String itemCode = t.getCpOrderID();
            // Looks the order up in the service memory cache by its CP order id, passed as both
            // key arguments; orders with no cached service are skipped.
            AvailableServiceData data =
                    AvailableServiceSelector.select(AvailableServiceMemoryCache.getInstance().getCachedServices(),
                            itemCode, itemCode);
            if (data == null) {
                Logger.w(TAG, "getTrafficOrderInfo(), data is null");
                continue;
            }
            if (isClosed) {
                if (data.isTryout()) {
                    Logger.d(TAG, (Object) ("getTrafficOrderInfo(), closed remove TryOutOrder:" + data.getName()));
                    continue;
                } else if (data.isPending()) {
                    Logger.d(TAG, (Object) ("getTrafficOrderInfo(), closed remove ExperienceCoupon:"
                            + data.getName()));
                    continue;
                }
            }

            // Selected services bypass the support check. Inserting at index 0 puts the most
            // recently seen selected service first.
            if (data.isSelected()) {
                Logger.i(TAG, "getTrafficOrderInfo(), used or loading,"
                        + "travelDest:" + travelDest + ","
                        + "industryCode" + industryCode + ", name:" + data.getName());
                usingData.add(0, data);
            } else {
                // Support is checked against the mcc read at construction rather than the travel
                // destination. The resulting state is stored on the service object so the UI can
                // read it.
                int enableState = AvailableDataChecker.checkSupport(data, mcc);
                Logger.i(TAG, "checkSupport enableState " + enableState + " data:" + data.getName());
                data.setEnableState(enableState);
                // Any enable state other than 10000 sends the service to others. A supported
                // service whose classification fails, meaning an unknown type or a failed
                // ownership check, also goes to others.
                if (10000 != enableState) {
                    Logger.i(TAG, "getTrafficOrderInfo(), disable,"
                            + "travelDest:" + travelDest + ","
                            + "industryCode" + industryCode + ", name:" + data.getName()
                            + " enable:" + enableState);
                    others.add(data);
                } else if (!classifyServiceData(data, activatedOrderList, activatedCouponList, availableOrderList,
                        availableCouponList, locationCountry)) {
                    Logger.i(TAG, "getTrafficOrderInfo(), disable,"
                            + "travelDest:" + travelDest + ","
                            + "industryCode:" + industryCode + ", name:" + data.getName() + "others enable:"
                            + enableState);
                    others.add(data);
                }
            }
        }
        trafficOrderInfo.setIndustryCode(industryCode);
        // The others list is not sorted and keeps encounter order at the end.
        List<AvailableServiceData> availableServiceDataList = new ArrayList<>();
        availableServiceDataList.addAll(usingData);
        availableServiceDataList.addAll(sortAvailableServices(activatedOrderList));
        availableServiceDataList.addAll(sortAvailableServices(activatedCouponList));
        availableServiceDataList.addAll(sortAvailableServices(availableOrderList));
        availableServiceDataList.addAll(sortAvailableServices(availableCouponList));
        availableServiceDataList.addAll(others);
        Logger.i(TAG, "getTrafficOrderInfo(), travelDest:" + travelDest + ","
                + "industryCode:" + industryCode
                + ",usingData:" + usingData.size()
                + " activatedOrderList:" + activatedOrderList.size()
                + " activatedCouponList:" + activatedCouponList.size()
                + " availableOrderList:" + availableOrderList.size()
                + " availableCouponList:" + availableCouponList.size()
                + " others:" + others.size());
        trafficOrderInfo.setAvailableServiceDatas(availableServiceDataList);
        return trafficOrderInfo;
    }

    /**
     * Returns a new sorted copy and leaves the input untouched; null or empty input gives an empty
     * list.
     */
    @NonNull
    private List<AvailableServiceData> sortAvailableServices(@Nullable List<AvailableServiceData> dataList) {
        List<AvailableServiceData> sortDataList = new ArrayList<>();
        if (ArrayUtils.isEmpty(dataList)) {
            return sortDataList;
        }
        sortDataList.addAll(dataList);
        Collections.sort(sortDataList, new Comparator<AvailableServiceData>()
        {
            public int compare(AvailableServiceData first, AvailableServiceData second) {
                return compareBySortDate(first, second);
            }

            public int compareBySortDate(@Nullable AvailableServiceData service1, @Nullable AvailableServiceData
                    service2) {
                // Null elements compare as equal to anything, which leaves them where the stable
                // sort finds them.
                if (service1 == null || service2 == null) {
                    return 0;
                }

                // bigger is first
                int result = service1.getSortDate().compareTo(service2.getSortDate());
                // Inverts the natural comparison so later sort dates come first. Example: dates B
                // > A gives result > 0, so -1 is returned and B sorts before A.
                return result > 0 ? -1 : (result < 0 ? 1 : 0);
            }
        });
        return sortDataList;
    }

    /**
     * Routes by valid type: 3 to the activated order list, 4 to the activated coupon list, 1 to
     * the available order list and 2 to the available coupon list, each behind an ownership check.
     * It returns true only when the service was added.
     */
    private boolean classifyServiceData(AvailableServiceData data, List<AvailableServiceData> orderList,
            List<AvailableServiceData> couponList, List<AvailableServiceData> availableOrderList,
            List<AvailableServiceData> availableCouponList, String locationCountry) {
        if (3 == data.getValidType()) {
            if (isOrderOwnedHere(data)) {
                orderList.add(data);
                return true;
            } else {
                Logger.d(TAG, (Object) ("account order used in other devices, name:" + data.getName()));
                return false;
            }
        } else if (4 == data.getValidType()) {
            if (isActivatedCouponValid(data, locationCountry)) {
                couponList.add(data);
                return true;
            } else {
                Logger.d(TAG, (Object) ("account coupon used in other devices, name:" + data.getName()));
                return false;
            }
        } else if (1 == data.getValidType()) {
            if (isAvailableOrderOwner(data, locationCountry)) {
                availableOrderList.add(data);
                return true;
            } else {
                Logger.d(TAG, (Object) ("Available account order is other user, name:" + data.getName()));
                return false;
            }
        } else if (2 == data.getValidType()) {
            if (isAvailableCouponOwner(data, locationCountry)) {
                availableCouponList.add(data);
                return true;
            } else {
                Logger.d(TAG, (Object) ("Available account coupon is other user, name:" + data.getName()));
                return false;
            }
        }
        // Any other valid type is not added here, and the caller puts it in others.
        return false;
    }

    /**
     * Accepted when pay type is 0 or the service reports itself active.
     */
    private boolean isOrderOwnedHere(AvailableServiceData data) {
        return data.getPayType() == 0 || data.isActive();
    }

    /**
     * Accepted when pay type is 0 or the service's card id equals the location country, compared
     * with StringUtils.isEqual.
     */
    private boolean isAvailableOrderOwner(AvailableServiceData data, String locationCountry) {
        return data.getPayType() == 0 ||
                StringUtils.isEqual(data.getCardId(), locationCountry);
    }

    /**
     * The valid type is checked again here, so the method stays correct if it is called from
     * elsewhere; a missing activated coupon means rejection.
     */
    private boolean isActivatedCouponValid(AvailableServiceData data, String locationCountry) {
        if (data.getValidType() != 4) {
            return false;
        }
        ActivatedCoupon couponInfo = data.getActivatedCoupon();
        if (couponInfo == null) {
            return false;
        }
        return couponInfo.isOnCurrentDevice();
    }

    /**
     * A missing coupon info rejects the service outright, before the account test.
     */
    private boolean isAvailableCouponOwner(AvailableServiceData data, String locationCountry) {
        CouponInfo couponInfo = data.getCouponInfo();
        if (couponInfo == null) {
            return false;
        }
        if (!couponInfo.hasAccount()) {
            return true;
        }
        // A coupon without an account is accepted for anyone; otherwise its account id must match
        // the cached account open id.
        return StringUtils.isEqual(couponInfo.getAccountId(), openId);
    }

    /**
     * Builds one CP item for a single industry code and card id. Each matching order whose card is
     * found and whose minimum engine version is met adds a CPOrderInfo with that card and the
     * order details.
     */
    @Nullable
    private ComposeTravelCPOrderInfo getCpOrderInfo(@NonNull String industryCode, @NonNull String cardId,
            List<TravelOrderItem> orders, List<TravelVSimCard> cards, String travelDest) {
        Logger.d(TAG, (Object) "getCpOrderInfo start");
        ComposeTravelCPOrderInfo cpOrderInfo = new ComposeTravelCPOrderInfo();
        // Without an engine, a bare item with no industry code, destination or orders is returned,
        // and the caller still adds it.
        if (!engineExists) {
            return cpOrderInfo;
        }

        List<CPOrderInfo> cpOrderInfos = new ArrayList<>();
        for (TravelOrderItem t:orders) {
            if (t == null) {
                Logger.d(TAG, (Object) "getCpOrderInfo travelOrderItem is null");
                continue;
            }
            if (!industryCode.equals(t.getIndustryCode())) {
                continue;
            }
            // Both the industry code and the card id must match, because the traffic branch groups
            // by industry code only but CP items are per card.
            if (!cardId.equals(t.getCardId())) {
                continue;
            }
            TravelVSimCard card = findCard(cards, t.getCardId());
            if (card == null) {
                Logger.d(TAG, (Object) "getCpOrderInfo card is null");
                continue;
            }

            // Offline, the whole CP item is dropped with null as soon as one fully matching order
            // is reached, so nothing is shown for that pair.
            if (networkError) {
                Logger.w(TAG, "getCpOrderInfo networkError is null");
                return null;
            }

            // An unmet card version skips just this order and may set engineUnavailable.
            if (!isEngineVersionSupported(card.getMinDeltaVer())) {
                Logger.d(TAG, (Object) ("card version larger:" + card.getMinDeltaVer()));
                continue;
            }
            CPOrderInfo cpOrderInfo1 = new CPOrderInfo();
            cpOrderInfo1.setTravelVSimCard(card);
            cpOrderInfo1.setOrderData(t.getDetails());
            cpOrderInfos.add(cpOrderInfo1);
            // The container is overwritten by each accepted order, so the last accepted card's
            // container wins.
            cpOrderInfo.setCardContainer(card.getContainer());
        }
        cpOrderInfo.setIndustryCode(industryCode);
        cpOrderInfo.setTravelDest(travelDest);
        cpOrderInfo.setCpOrderInfos(cpOrderInfos);
        return cpOrderInfo;
    }

    /**
     * Returns the first non-null card with an equal id, or null for an empty list, an empty id or
     * no match.
     */
    private TravelVSimCard findCard(List<TravelVSimCard> cards, String cardId) {
        if (ArrayUtils.isEmpty(cards) || StringUtils.isEmpty(cardId)) {
            return null;
        }
        for (TravelVSimCard card:cards) {
            if (card != null && cardId.equals(card.getCardId())) {
                return card;
            }
        }
        return null;
    }

    /**
     * Merges CP recommends and the optional traffic recommend into one list; returns null when the
     * travel has no recommend info or nothing survives.
     */
    @Nullable
    private RecommendInfo getRecommendInfo(TravelInfo travel) {
        TravelRecommendInfo travelRecommendInfo = travel.getTravelRecommendInfo();
        String travelDest = travel.getTravelDest();
        int travelType = travel.getTravelType();
        if (travelRecommendInfo == null) {
            Logger.i(TAG, "getRecommendInfo: travelRecommendInfo null");
            return null;
        }

        List<ComposeTravelRecommendInfo> recommendInfos = new ArrayList<>();
        // CP recommends are only considered when the engine exists, so without it only the traffic
        // recommend can appear.
        if (engineExists) {
            List<ComposeTravelRecommendInfo> cpRecommendInfos =
                    getCpRecommends(travelRecommendInfo.getTravelRecommends());
            if (!ArrayUtils.isEmpty(cpRecommendInfos)) {
                recommendInfos.addAll(cpRecommendInfos);
            }
        }

        ComposeTravelRecommendInfo trafficRecommendInfo = null;
        int trafficIndex = travelRecommendInfo.getTrafficRecommendIndex();
        // A negative traffic index disables the traffic recommend even when one is present.
        if (trafficIndex >= 0) {
            trafficRecommendInfo = getTrafficRecommendInfo(travelRecommendInfo.getTrafficRecommend());
        }

        if (trafficRecommendInfo != null) {
            // The index is clamped to the end. Example: with 2 CP recommends, index 1 puts traffic
            // between them, index 0 puts it first, and index 5 appends it.
            if (trafficIndex > recommendInfos.size()) {
                recommendInfos.add(trafficRecommendInfo);
            } else {
                recommendInfos.add(trafficIndex, trafficRecommendInfo);
            }
        }

        if (recommendInfos.isEmpty()) {
            return null;
        }

        RecommendInfo recommendInfo = new RecommendInfo();
        recommendInfo.setTravelDest(travelDest);
        recommendInfo.setTravelType(travelType);
        recommendInfo.setTravelRecommendInfos(recommendInfos);
        return recommendInfo;
    }

    /**
     * Returns null for null or empty input, otherwise a list of enabled cards tagged type 2; the
     * caller treats null and empty alike.
     */
    private List<ComposeTravelRecommendInfo> getCpRecommends(List<TravelRecommend> travelRecommends) {
        Logger.i(TAG, "getCpRecommend: size:" + ArrayUtils.size(travelRecommends));
        if (ArrayUtils.isEmpty(travelRecommends)) {
            return null;
        }
        List<ComposeTravelRecommendInfo> result = new ArrayList<>();
        for (TravelRecommend t:travelRecommends) {
            if (t != null && isCardEnabled(t.getCard())) {
                // Extra params are set before serialization, so the JSON content also carries the
                // open id.
                t.getCard().setExtraParams(createExtraParams());
                ComposeTravelRecommendInfo travelRecommendInfo = new ComposeTravelRecommendInfo();
                travelRecommendInfo.setContent(JsonUtils.toJson(t));
                travelRecommendInfo.setCard(t.getCard());
                travelRecommendInfo.setType(2);
                result.add(travelRecommendInfo);
            }
        }
        return result;
    }

    /**
     * Wraps a non-null traffic recommend and tags it type 1; null input gives null.
     */
    @Nullable
    private ComposeTravelRecommendInfo getTrafficRecommendInfo(TravelTrafficRecommend trafficRecommend) {
        if (trafficRecommend == null) {
            return null;
        }

        ComposeTravelRecommendInfo travelRecommendInfo = new ComposeTravelRecommendInfo();
        travelRecommendInfo.setTravelTrafficRecommend(trafficRecommend);
        travelRecommendInfo.setType(1);
        return travelRecommendInfo;
    }

    /**
     * A card is enabled only if it has a card style whose engine version requirement is met;
     * missing card or style means disabled.
     */
    private boolean isCardEnabled(Card cardRecommend) {
        if (cardRecommend == null) {
            return false;
        }
        CardStyle style = cardRecommend.getCardStyle();
        if (style == null) {
            Logger.i(TAG, "cardEnable: CardStyle null");
            return false;
        }
        return isEngineVersionSupported(style.getEngineVersion());
    }

    /**
     * Offline, every version check fails and the flag is left unchanged.
     */
    private boolean isEngineVersionSupported(String cardEngineVersionStr) {
        if (networkError) {
            return false;
        }
        // Unparsable versions fall back to Integer.MAX_VALUE. That makes the check fail without
        // marking the engine unavailable, because the sentinel is excluded below.
        int cardEngineVersion = StringUtils.parseInt(cardEngineVersionStr, Integer.MAX_VALUE);
        boolean result = engineVersion < cardEngineVersion;
        // Example: engine 1070 and card "1080" fails and sets engineUnavailable; card "1070" or
        // "1060" passes because only a strictly greater requirement fails.
        if (result && cardEngineVersion != Integer.MAX_VALUE) {
            engineUnavailable = true;
        }
        return !result;
    }

    /**
     * Each call makes a new ExtraParams holding the cached open id, so cards never share one
     * params object.
     */
    private ExtraParams createExtraParams() {
        ExtraParams extraParams = new ExtraParams();
        extraParams.setUserId(openId);
        return extraParams;
    }
}
