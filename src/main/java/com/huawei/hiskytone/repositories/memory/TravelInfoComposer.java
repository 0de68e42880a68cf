/*
 * Builds the travel screens' display models (ComposeTravelInfo lists) from a TravelResult by
 * merging travel orders, cached service data, VSim state and card recommendations. The constructor
 * snapshots engine version, engine presence, the device MCC, the token and network status once;
 * every later check reads these fields. composeFromResult first tries the default recommendation
 * path and returns it if non-empty; otherwise it fetches a located MCC with a bounded wait and
 * hands the travel list to composeTravels. For each travel, getOrderInfoList groups orders by
 * industry code and card ID, checkTravelBelong flags the travel, and getRecommendInfo merges card
 * and traffic recommendations. The engineDisabled, locatedMcc and fromTravelCache fields are
 * shared state, so setFromTravelCache must be called before composing.
 */
package com.huawei.hiskytone.repositories.memory;

import android.util.Pair;
import androidx.annotation.NonNull;
import com.huawei.fastviewsdk.api.FastViewSDK;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.TravelTrafficOrderInfo;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.vsim.VsimInfo;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.VSimService;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.utils.CollectionUtils;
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
import com.huawei.skytone.support.data.model.compose.ComposeTravelRecommendInfo;
import com.huawei.skytone.support.data.model.compose.RecommendInfo;
import com.huawei.skytone.support.data.model.srvcenter.Card;
import com.huawei.skytone.support.data.model.srvcenter.CardStyle;
import com.huawei.skytone.support.data.model.srvcenter.ExtraParams;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.TokenProvider;

/**
 * 数据组装
 *
 */
public class TravelInfoComposer {
    /**
     * Service name of a synthetic entry inserted at the head of a traffic order's list;
     * checkTravelBelong treats a head entry with this name as proof the travel belongs to the
     * current session.
     */
    public static final String PRELOAD_ITEM = "Preload_Item";
    /**
     * Service name of a synthetic entry appended as the last element of a traffic order's service
     * list by addExtraAvailableServiceData.
     */
    public static final String BUY_MORE_ITEM = "Buy_More_Item";
    private static final String TAG = "TravelInfoComposer";
    private final int engineVersion;
    private final boolean engineExists;
    /**
     * Starts false and is set once the engine is missing or reports a version of 0 or less;
     * isEngineVersionEnable can also set it during composition, and nothing resets it.
     */
    private boolean engineDisabled = false;
    private final String mcc;
    private final String openId;
    /**
     * Computed once in the constructor; when true, isEngineVersionEnable rejects every card,
     * getCpOrderInfo can return null, and composeTravels drops order-less travels that fail its
     * extra checks.
     */
    private final boolean networkError;
    /**
     * Set through setFromTravelCache; when true, each composed travel gets notice info from
     * NoticeListGetter.
     */
    private boolean fromTravelCache = false;
    /**
     * Filled only by composeFromResult when the location task returns code 0; it stays null if
     * composeTravels is called directly, and getTrafficOrderInfo passes it to
     * AvailableDataChecker.
     */
    private String locatedMcc;

    /**
     * Every value is read once here, so a composer reflects engine, network and token state as of
     * its creation; create a new instance to pick up changes.
     */
    public TravelInfoComposer() {
        engineVersion = FastViewSDK.getEngineVersion();
        engineExists = FastViewSDKImpl.getInstance().isEngineExists();
        // Example: with the engine present but getEngineVersion returning 0, engineDisabled is
        // still set here.
        if (!engineExists || engineVersion <= 0) {
            engineDisabled = true;
        }
        boolean isFenceFastEnable = VsimInfo.getInstance().isEnabled();
        // The fence-fast path takes the MCC from VsimInfo; otherwise it comes from ClientInfoProvider. Later
        // filters compare against this value, not locatedMcc.
        mcc = isFenceFastEnable ? VsimInfo.getInstance().getSecondaryId() : ClientInfoProvider.get().getDeviceModel();
        // This token becomes the userId in every ExtraParams attached to recommendation cards.
        openId = TokenProvider.get().getToken();
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "TravelInfoComposer() OpenId:" + openId);
        }
        VSimService.get();
        // Either no connectivity or the VSim master network counts as a network error; the value
        // is never recomputed.
        networkError = !NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())
                || VSimManager2.getVSimInitService().isVSimMasterNetwork();

        Logger2.info(TAG, "engineVersion :" + engineVersion
                + ", engineExists:" + engineExists
                + ", isFenceFastEnable:" + isFenceFastEnable
                + ", mcc:" + mcc
                + ", networkError:" + networkError);
    }

    /**
     * Sets belongThis on travelInfo by walking the expand items in order; a true result breaks the
     * loop, while each non-matching item sets false, so the value comes from the first qualifying
     * traffic item, or else from the last item. An empty list leaves belongThis untouched.
     * Example: [CP order, traffic order whose head is PRELOAD_ITEM] gives false then true.
     */
    private void checkTravelBelong(ComposeTravelInfo travelInfo, List<BaseExpandItem> orderInfoList) {
        for (BaseExpandItem item : orderInfoList) {
            TravelTrafficOrderInfo trafficOrderInfo =
                    ClassCastUtils.cast(item, TravelTrafficOrderInfo.class);

            // Any item that is not a TravelTrafficOrderInfo (for example a
            // ComposeTravelCPOrderInfo) marks the travel as not belonging, but the loop keeps
            // scanning later items.
            if (trafficOrderInfo == null) {
                Logger2.info(TAG, "this travel no order, title " + travelInfo.getTitle());
                travelInfo.setBelongThis(false);
                continue;
            }
            List<AvailableServiceData> availableServiceDatas = trafficOrderInfo.getAvailableServiceDatas();

            // Only the head entry is inspected; this works because addExtraAvailableServiceData
            // puts PRELOAD_ITEM at index 0 and getTrafficOrderInfo puts in-use entries first.
            AvailableServiceData firstAvailableServiceData = CollectionUtils.getListItemOrDefault(availableServiceDatas, 0, null);
            if (firstAvailableServiceData == null) {
                Logger2.info(TAG, "this travel firstAvailableServiceData is null, " + travelInfo.getTitle());
                travelInfo.setBelongThis(false);
                continue;
            }
            Logger2.debug(TAG, " firstAvailableServiceData id: "
                    + firstAvailableServiceData.getMatchId() + " Name:"
                    + firstAvailableServiceData.getServiceName());

            // Both states are re-read for each item, so a state change between iterations can give
            // different answers within one call.
            State currentState = VSimStateManager.getInstance().getState();
            State lastState = VSimStateManager.getInstance().getContextState();
            Logger2.debug(TAG, "current state " + currentState + " lastState:" + lastState);

            // True when the previous context state is one of the slave-abnormal, low-version or
            // abnormal states and the current state is disabled.
            boolean usingClosing = (lastState== VSimStateManager.slaveAbnormalState|| lastState==VSimStateManager.lowVersionState || lastState== VSimStateManager.abnormalState)
                    && currentState == VSimStateManager.disabledState;

            boolean payAfterUseClosed = firstAvailableServiceData.isUserUsing() && currentState == VSimStateManager.disabledState;
            Logger2.debug(TAG, " usingClosing "+usingClosing);
            if (PRELOAD_ITEM.equals(firstAvailableServiceData.getServiceName())
                    || firstAvailableServiceData.isUserUsing()
                    || usingClosing
                    || payAfterUseClosed) {
                Logger2.info(TAG, "preload card has add.");
                travelInfo.setBelongThis(true);
                break;
            } else {
                Logger2.info(TAG, "is not in used.");
                travelInfo.setBelongThis(false);
            }
        }
    }

    /**
     * Returns true when the entry was added to one of the five lists, and false when its ownership
     * or device check fails or its service type is not 7, 3, 4, 1 or 2; the caller then files a
     * false result under "others". Type 7 entries are added without any check.
     */
    private boolean classifyServiceData(AvailableServiceData availableServiceData,
                                        List<AvailableServiceData> payAfterUseOrderList,
                                        List<AvailableServiceData> activatedOrderList,
                                        List<AvailableServiceData> activatedCouponList,
                                        List<AvailableServiceData> availableOrderList,
                                        List<AvailableServiceData> availableCouponList,
                                        String userName) {
        if (7 == availableServiceData.getServiceType()) {
            payAfterUseOrderList.add(availableServiceData);
            return true;
        } else if (3 == availableServiceData.getServiceType()) {
            if (isOrderUsableHere(availableServiceData)) {
                activatedOrderList.add(availableServiceData);
            } else {
                Logger2.info(TAG, "account order used in other devices, name:" + availableServiceData.getServiceName());
                return false;
            }
        } else if (4 == availableServiceData.getServiceType()) {
            if (isCouponUsableHere(availableServiceData, userName)) {
                activatedCouponList.add(availableServiceData);
            } else {
                Logger2.info(TAG, "account coupon used in other devices, name:" + availableServiceData.getServiceName());
                return false;
            }
        } else if (1 == availableServiceData.getServiceType()) {
            if (isOrderOwnedBy(availableServiceData, userName)) {
                availableOrderList.add(availableServiceData);
            } else {
                Logger2.info(TAG, "Available account order is other user, name:" + availableServiceData.getServiceName());
                return false;
            }
        } else if (2 == availableServiceData.getServiceType()) {
            if (isCouponOwnedBy(availableServiceData, userName)) {
                availableCouponList.add(availableServiceData);
            } else {
                Logger2.info(TAG, "Available account coupon is other user, name:" + availableServiceData.getServiceName());
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the order's service list as a new ArrayList, optionally inserting PRELOAD_ITEM at
     * the head and BUY_MORE_ITEM at the tail, then stores the new list back on trafficOrderInfo. A
     * null list is treated as empty.
     */
    private void addExtraAvailableServiceData(TravelTrafficOrderInfo trafficOrderInfo, boolean isFirstTravel) {
        Logger2.info(TAG, "addExtraAvailableServiceData start" + isFirstTravel);
        List<AvailableServiceData> availableServiceDatas;
        if (trafficOrderInfo.getAvailableServiceDatas() == null) {
            availableServiceDatas = new ArrayList<>();
        } else {
            availableServiceDatas = new ArrayList<>(trafficOrderInfo.getAvailableServiceDatas());
        }
        State currentState = VSimStateManager.getInstance().getState();
        State lastState = VSimStateManager.getInstance().getContextState();
        // Narrower than the check in checkTravelBelong: only an abnormal-to-disabled transition
        // counts here.
        boolean usingClosing = lastState == VSimStateManager.abnormalState && currentState == VSimStateManager.disabledState;
        // The preload entry goes only on the first travel, and only while the VSim state is
        // abnormal or has just left abnormal for disabled.
        if (isFirstTravel
                && (currentState == VSimStateManager.abnormalState || usingClosing)) {
            Logger2.debug(TAG, "addExtraAvailableServiceData state : " + currentState.getName());
            AvailableServiceData preloaItem = new AvailableServiceData();
            preloaItem.setServiceName(PRELOAD_ITEM);
            availableServiceDatas.add(0, preloaItem);
        }

        // Evaluated after the preload insertion, so a preload entry counts toward the size of 1.
        boolean isOnlyTryout = availableServiceDatas.size() == 1 && availableServiceDatas.get(0).isTryout();

        boolean onlyHasEmergencyOrderOrPayAfterUseBenefits = onlyEmergencyOrPayAfter(availableServiceDatas);

        Logger2.info(TAG, "addExtraAvailableServiceData preload== buyMore isOnlyTryout" + isOnlyTryout
                + ", onlyHasEmergencyOrderOrPayAfterUseBenefits: " + onlyHasEmergencyOrderOrPayAfterUseBenefits
                + " available size is:" + availableServiceDatas.size());
        // BUY_MORE_ITEM is appended unless the list is empty, holds a single tryout entry, or
        // consists only of service types 8 and 9. Example: [paid order] gives [paid order,
        // BUY_MORE_ITEM]; [tryout] stays unchanged.
        if (!CollectionUtils.isCollectionEmpty(availableServiceDatas)
                && !isOnlyTryout && !onlyHasEmergencyOrderOrPayAfterUseBenefits) {
            AvailableServiceData finalOneBuyMore = new AvailableServiceData();
            finalOneBuyMore.setServiceName(BUY_MORE_ITEM);
            availableServiceDatas.add(finalOneBuyMore);
        }

        trafficOrderInfo.setAvailableServiceDatas(availableServiceDatas);
    }

    /**
     * Adds the extra entries to the first TravelTrafficOrderInfo in expandItems and stops there;
     * later traffic items are left as they are. If there is no traffic item, a synthetic one is
     * prepended, but only when getExtraTrafficOrder produced a non-empty list.
     */
    private void addExtraTrafficOrderInfo(List<BaseExpandItem> expandItems, String mcc, boolean isFirstTravel) {
        Logger2.info(TAG, "addExtraTrafficOrderInfo start" + isFirstTravel);
        boolean hasTraffic = false;
        for (BaseExpandItem baseExpandItem : expandItems) {
            TravelTrafficOrderInfo travelTrafficOrderInfo =
                    ClassCastUtils.cast(baseExpandItem, TravelTrafficOrderInfo.class);
            if (travelTrafficOrderInfo == null) {
                Logger2.warn(TAG, "addExtraTrafficOrderInfo travelTrafficOrderInfo is null,isFirstTravel" + isFirstTravel);
                continue;
            }
            hasTraffic = true;
            addExtraAvailableServiceData(travelTrafficOrderInfo, isFirstTravel);
            break;
        }
        if (!hasTraffic) {
            TravelTrafficOrderInfo trafficOrderInfo2 = getExtraTrafficOrder(isFirstTravel, mcc);
            if (trafficOrderInfo2 != null) {
                expandItems.add(0, trafficOrderInfo2);
            }
        }
    }

    /**
     * A card is usable only when it and its CardStyle are present and its required engine version
     * passes isEngineVersionEnable.
     */
    private boolean isCardEnable(Card card) {
        if (card == null) {
            return false;
        }
        CardStyle cardStyle = card.getCardStyle();
        if (cardStyle == null) {
            Logger2.debug(TAG, "cardEnable: CardStyle null");
            return false;
        }
        return isEngineVersionEnable(cardStyle.getEngineVersion());
    }

    /**
     * Returns false whenever networkError is set. A missing or unparseable version defaults to
     * Integer.MAX_VALUE, which is rejected without setting engineDisabled. Example: engineVersion
     * 1050 and card "1100" gives false and sets engineDisabled; card "1000" gives true.
     */
    private boolean isEngineVersionEnable(String cardMinVer) {
        if (networkError) {
            return false;
        }
        int cardVersion = StringUtils3.toIntOrDefault(cardMinVer, Integer.MAX_VALUE);
        boolean isVersionLarger = this.engineVersion < cardVersion;
        if (isVersionLarger && cardVersion != Integer.MAX_VALUE) {
            engineDisabled = true;
        }
        return !isVersionLarger;
    }

    /**
     * A fresh ExtraParams is created for each card so every card carries the openId captured in
     * the constructor.
     */
    private ExtraParams buildExtraParams() {
        ExtraParams extraParams = new ExtraParams();
        extraParams.setUserId(openId);
        return extraParams;
    }

    /**
     * Collects every order item whose industry code and card ID both match, pairing each with its
     * card. It returns an empty object with no industry code when the engine is missing, and null
     * as soon as a matching item with a found card is met while networkError is set. Items whose
     * card is absent or whose engine version is too high are skipped.
     */
    private ComposeTravelCPOrderInfo getCpOrderInfo(@NonNull String industryCode,
                                                    @NonNull String cardId,
                                                    List<TravelOrderItem> travelOrderItems,
                                                    List<TravelVSimCard> travelVSimCards,
                                                    String travelDest) {
        Logger2.info(TAG, "getCpOrderInfo start");
        ComposeTravelCPOrderInfo composeTravelCPOrderInfo = new ComposeTravelCPOrderInfo();
        if (!engineExists) {
            return composeTravelCPOrderInfo;
        }
        List<CPOrderInfo> cpOrderInfoList = new ArrayList<>();
        CPOrderInfo cpOrderInfo;
        for (TravelOrderItem travelOrderItem : travelOrderItems) {
            if (travelOrderItem == null) {
                Logger2.info(TAG, "getCpOrderInfo travelOrderItem is null");
                continue;
            }

            if (industryCode.equals(travelOrderItem.getIndustryCode())
                    && cardId.equals(travelOrderItem.getCardId())) {
                TravelVSimCard card = findCard(travelVSimCards, travelOrderItem.getCardId());
                if (card == null) {
                    Logger2.info(TAG, "getCpOrderInfo card is null");
                    continue;
                }
                if (networkError) {
                    Logger2.warn(TAG, "getCpOrderInfo networkError is null");
                    return null;
                }

                if (!isEngineVersionEnable(card.getMinDeltaVer())) {
                    Logger2.info(TAG, "card version larger:" + card.getMinDeltaVer());
                    continue;
                }
                cpOrderInfo = new CPOrderInfo();
                cpOrderInfo.setTravelVSimCard(card);
                cpOrderInfo.setOrderData(travelOrderItem.getDetails());
                cpOrderInfoList.add(cpOrderInfo);
                // Overwritten on each accepted item, so the container of the last accepted card
                // wins; all matches share the same cardId, so they resolve to the same card.
                composeTravelCPOrderInfo.setCardContainer(card.getContainer());
            }
        }
        composeTravelCPOrderInfo.setIndustryCode(industryCode);
        composeTravelCPOrderInfo.setTravelDest(travelDest);
        composeTravelCPOrderInfo.setCpOrderInfos(cpOrderInfoList);
        return composeTravelCPOrderInfo;
    }

    /**
     * Returns null for a null or empty input, but can return an empty list when every card is
     * filtered out. Each kept recommendation gets type 2, while buildTrafficRecommend uses type 1.
     */
    private List<ComposeTravelRecommendInfo> getCpRecommend(List<TravelRecommend> travelRecommends) {
        Logger2.debug(TAG, "getCpRecommend: size:" + CollectionUtils.sizeOfCollection(travelRecommends));
        if (CollectionUtils.isCollectionEmpty(travelRecommends)) {
            return null;
        }
        List<ComposeTravelRecommendInfo> cpRecommendInfos = new ArrayList<>();
        for (TravelRecommend travelRecommend : travelRecommends) {
            if (travelRecommend == null || !isCardEnable(travelRecommend.getCard())) {
                continue;
            }
            // ExtraParams is set on the card before serialization so the JSON content also carries
            // the userId; swapping these two steps would drop it from the content.
            travelRecommend.getCard().setExtraParams(buildExtraParams());
            ComposeTravelRecommendInfo cpRecommend = new ComposeTravelRecommendInfo();
            cpRecommend.setContent(JsonUtils.toJson(travelRecommend));
            cpRecommend.setCard(travelRecommend.getCard());
            cpRecommend.setType(2);
            cpRecommendInfos.add(cpRecommend);
        }
        return cpRecommendInfos;
    }

    /**
     * Returns null when there are no recommendations; otherwise it returns a list with exactly one
     * ComposeTravelInfo, even when the engine is missing or every card is filtered out.
     * composeFromResult therefore takes this path and ignores the travel list whenever the result
     * has any travel recommendations.
     */
    private List<ComposeTravelInfo> getDefaultTravels(TravelRecommendInfo recommendInfo) {
        if (recommendInfo == null || CollectionUtils.isCollectionEmpty(recommendInfo.getTravelRecommends())) {
            Logger2.warn(TAG, "getDefaultTravels recommendInfo is null.");
            return null;
        }
        List<ComposeTravelInfo> defaultTravelInfos = new ArrayList<>();
        ComposeTravelInfo composeTravelInfo = new ComposeTravelInfo();
        List<TravelRecommend> travelRecommends = new ArrayList<>();
        if (!engineExists) {
            Logger2.warn(TAG, "getDefaultTravels fail(), engine not Exists.");
        } else {
            for (TravelRecommend travelRecommend : recommendInfo.getTravelRecommends()) {
                if (travelRecommend == null || !isCardEnable(travelRecommend.getCard())) {
                    continue;
                }
                travelRecommend.getCard().setExtraParams(buildExtraParams());
                travelRecommends.add(travelRecommend);
            }
        }
        composeTravelInfo.setDefaultTravelRecommendInfos(travelRecommends);
        if (fromTravelCache) {
            NoticeListGetter.addNoticeInfo(composeTravelInfo);
        }
        defaultTravelInfos.add(composeTravelInfo);
        return defaultTravelInfos;

    }

    /**
     * Builds a traffic order with industry code "1000", the same key getOrderInfoList routes to
     * getTrafficOrderInfo. It returns null when the built list is empty, for example on a later
     * travel or while the VSim state is not abnormal, because then neither extra entry is added.
     */
    private TravelTrafficOrderInfo getExtraTrafficOrder(boolean isFirstTravel, String mcc) {
        Logger2.info(TAG, "getExtraTrafficOrder start");
        TravelTrafficOrderInfo trafficOrderInfo = new TravelTrafficOrderInfo();
        trafficOrderInfo.setIndustryCode("1000");
        trafficOrderInfo.setTravelMcc(mcc);
        addExtraAvailableServiceData(trafficOrderInfo, isFirstTravel);
        if (CollectionUtils.isCollectionEmpty(trafficOrderInfo.getAvailableServiceDatas())) {
            Logger2.warn(TAG, "getExtraTrafficOrder availableServiceDatas is null");
            return null;
        }
        return trafficOrderInfo;
    }

    /**
     * Returns null for an empty input and skips null items or items missing either field. The
     * LinkedHashSet keeps first-seen order and Pair equality removes duplicates. Example:
     * (1000,A),(2000,C),(1000,A) gives (1000,A),(2000,C).
     */
    private HashSet<Pair<String, String>> getOrderIndustryCodeList(List<TravelOrderItem> travelOrderItems) {
        if (CollectionUtils.isCollectionEmpty(travelOrderItems)) {
            Logger2.warn(TAG, "getOrderIndustryCodeList travelOrderItems is null");
            return null;
        }
        HashSet<Pair<String, String>> industryCodeList = new LinkedHashSet<>();
        for (TravelOrderItem travelOrderItem : travelOrderItems) {
            if (travelOrderItem == null) {
                Logger2.warn(TAG, "getOrderIndustryCodeList t is null");
                continue;
            }
            if (travelOrderItem.getCardId() == null || travelOrderItem.getIndustryCode() == null) {
                Logger2.warn(TAG, "getOrderIndustryCodeList cardId is null or industryCode is null");
                continue;
            }
            industryCodeList.add(new Pair<>(travelOrderItem.getIndustryCode(), travelOrderItem.getCardId()));

        }
        return industryCodeList;
    }

    /**
     * Produces the expand items for one travel: a lone synthetic traffic order when there is no
     * order info or no usable pair, otherwise one item per distinct (industryCode, cardId) pair
     * followed by the extras from addExtraTrafficOrderInfo. The local mcc is the travel
     * destination, not the device MCC field.
     */
    private List<BaseExpandItem> getOrderInfoList(TravelInfo travelInfo, boolean isFirstTravel) {
        TravelOrderInfo travelOrderInfo = travelInfo.getTravelOrderInfo();
        final String mcc = travelInfo.getTravelDest();
        List<BaseExpandItem> expandItems = new ArrayList<>();
        if (travelOrderInfo == null) {
            Logger2.warn(TAG, "getOrderInfoList travelOrderInfo is null, isFirstTravel" + isFirstTravel);
            TravelTrafficOrderInfo trafficOrderInfo = getExtraTrafficOrder(isFirstTravel, mcc);
            if (trafficOrderInfo != null) {
                expandItems.add(trafficOrderInfo);
            }
            return expandItems;
        }
        List<TravelOrderItem> travelOrderItemList = travelOrderInfo.getOrders();
        List<TravelVSimCard> travelVSimCardList = travelOrderInfo.getCards();

        HashSet<Pair<String, String>> industryCodeSet = getOrderIndustryCodeList(travelOrderItemList);
        if (CollectionUtils.isCollectionEmpty(industryCodeSet)) {
            Logger2.warn(TAG, "getOrderInfoList industryCodes is isFirstTravel" + isFirstTravel);
            TravelTrafficOrderInfo trafficOrderInfo2 = getExtraTrafficOrder(isFirstTravel, mcc);
            if (trafficOrderInfo2 != null) {
                expandItems.add(trafficOrderInfo2);
            }
            return expandItems;
        }
        for (Pair<String, String> industryCodeItem : industryCodeSet) {
            if (industryCodeItem == null) {
                continue;
            }
            String industryCode = industryCodeItem.first;
            String cardId = industryCodeItem.second;
            BaseExpandItem baseExpandItem;
            // getTrafficOrderInfo ignores cardId, so two "1000" pairs with different cards each
            // produce a traffic item built from every "1000" order.
            if ("1000".equals(industryCode)) {
                baseExpandItem = getTrafficOrderInfo(industryCode,
                        travelOrderItemList, travelVSimCardList, mcc);
            } else {
                baseExpandItem = getCpOrderInfo(industryCode, cardId,
                        travelOrderItemList, travelVSimCardList, mcc);
            }
            if (baseExpandItem != null) {
                expandItems.add(baseExpandItem);
            }
        }
        addExtraTrafficOrderInfo(expandItems, mcc, isFirstTravel);
        return expandItems;
    }

    /**
     * Merges card recommendations (only when the engine exists) with an optional traffic
     * recommendation, and returns null when there is no recommendation info or the merged list
     * ends up empty.
     */
    private RecommendInfo getRecommendInfo(TravelInfo travelInfo) {
        TravelRecommendInfo travelRecommendInfo = travelInfo.getTravelRecommendInfo();
        final String mcc = travelInfo.getTravelDest();
        int travelType = travelInfo.getTravelType();
        if (travelRecommendInfo == null) {
            Logger2.debug(TAG, "getRecommendInfo: travelRecommendInfo null");
            return null;
        }
        List<ComposeTravelRecommendInfo> composeTravelRecommendInfos = new ArrayList<>();
        if (engineExists) {
            List<ComposeTravelRecommendInfo> cpTravelRecommendInfos =
                    getCpRecommend(travelRecommendInfo.getTravelRecommends());
            if (!CollectionUtils.isCollectionEmpty(cpTravelRecommendInfos)) {
                composeTravelRecommendInfos.addAll(cpTravelRecommendInfos);
            }
        }

        int trafficIndex = travelRecommendInfo.getTrafficRecommendIndex();
        ComposeTravelRecommendInfo trafficComposeRecommendInfo = null;
        if (trafficIndex >= 0) {
            TravelTrafficRecommend trafficRecommend = travelRecommendInfo.getTrafficRecommend();
            trafficComposeRecommendInfo = buildTrafficRecommend(trafficRecommend);

        }
        if (trafficComposeRecommendInfo != null) {
            // An index past the end appends. Example: two card entries and index 5 puts traffic at
            // position 2; index 0 puts it first. A negative index means no traffic entry is built
            // at all.
            if (trafficIndex > composeTravelRecommendInfos.size()) {
                composeTravelRecommendInfos.add(trafficComposeRecommendInfo);
            } else {
                composeTravelRecommendInfos.add(trafficIndex, trafficComposeRecommendInfo);
            }
        }

        if (!composeTravelRecommendInfos.isEmpty()) {
            RecommendInfo recommendInfo = new RecommendInfo();
            recommendInfo.setTravelDest(mcc);
            recommendInfo.setTravelType(travelType);
            recommendInfo.setTravelRecommendInfos(composeTravelRecommendInfos);
            return recommendInfo;
        }
        return null;
    }

    /**
     * Returns a sorted copy in descending sortKey order and leaves the input list as it was.
     * Collections.sort is stable, so equal keys and pairs involving a null element keep their
     * input order; getSortKey must not return null for non-null elements.
     */
    private List<AvailableServiceData> sortServiceData(List<AvailableServiceData> availableServiceData) {
        List<AvailableServiceData> result = new ArrayList<>();
        if (CollectionUtils.isCollectionEmpty(availableServiceData)) {
            return result;
        }
        result.addAll(availableServiceData);
        Collections.sort(result, new Comparator<AvailableServiceData>() {
            @Override
            public int compare(AvailableServiceData data1, AvailableServiceData data2) {
                if (data1 != null && data2 != null) {
                    int comparRes = data1.getSortKey().compareTo(data2.getSortKey());
                    if (comparRes > 0) {
                        return -1;
                    } else if (comparRes < 0) {
                        return 1;
                    }
                }

                return 0;
            }
        });
        return result;
    }

    /**
     * Builds the "1000" traffic order by looking up each matching order item's service in
     * AvailableServiceMemoryCache by its CP order ID. Final order: in-use entries, then type 7, 3,
     * 4, 1 and 2 groups each sorted by sortKey descending, then disabled or rejected entries in
     * encounter order.
     */
    private TravelTrafficOrderInfo getTrafficOrderInfo(String industryCode,
                                                        List<TravelOrderItem> travelOrderItems,
                                                        List<TravelVSimCard> travelVSimCards,
                                                        String mcc) {
        Logger2.info(TAG, "getTrafficOrderInfo start");
        TravelTrafficOrderInfo travelTrafficOrderInfo = new TravelTrafficOrderInfo();
        travelTrafficOrderInfo.setTravelMcc(mcc);

        List<AvailableServiceData> usingServiceDataList = new ArrayList<>();
        List<AvailableServiceData> payAfterUseOrderList = new ArrayList<>();
        List<AvailableServiceData> activatedOrderList = new ArrayList<>();
        List<AvailableServiceData> activatedCouponList = new ArrayList<>();
        List<AvailableServiceData> availableOrderList = new ArrayList<>();
        List<AvailableServiceData> availableCouponList = new ArrayList<>();
        List<AvailableServiceData> othersServiceDataList = new ArrayList<>();

        State state = VSimStateManager.getInstance().getState();
        Logger2.info(TAG, "getTrafficOrderInfo(), State" + (state == null ? "<NULL>" : (state.getId() + " " + state.getName())));
        // With the Wi-Fi-unavailable state, auto-renew entries are dropped entirely rather than
        // listed under "others".
        boolean isWifiUnavailable = state == VSimStateManager.wifiUnavailableState;

        String userId = AccountService2.get().getUserId();
        for (TravelOrderItem travelOrderItem : travelOrderItems) {
            if (travelOrderItem == null) {
                Logger2.warn(TAG, "getTrafficOrderInfo(), t is null");
                continue;
            }

            if (!industryCode.equals(travelOrderItem.getIndustryCode())) {
                continue;
            }

            // The card container comes from the first order item whose card is found; later items
            // do not replace it.
            if (travelTrafficOrderInfo.getCardContainer() == null) {
                TravelVSimCard card = findCard(travelVSimCards, travelOrderItem.getCardId());
                if (card != null) {
                    travelTrafficOrderInfo.setCardContainer(card.getContainer());
                }
            }

            String cpOrderID = travelOrderItem.getCpOrderID();
            AvailableServiceData availableServiceData = AvailableServiceSelector.selectByIds(AvailableServiceMemoryCache.getInstance().getCachedServices(),
                    cpOrderID, cpOrderID);
            if (availableServiceData == null) {
                Logger2.warn(TAG, "getTrafficOrderInfo(), data is null");
                continue;
            }
            if (isWifiUnavailable && availableServiceData.isAutoRenew()) {
                Logger2.info(TAG, "getTrafficOrderInfo(), closed remove ExperienceCoupon:" + availableServiceData.getServiceName());
                continue;
            }

            if (availableServiceData.isUserUsing()) {
                Logger2.debug(TAG, "getTrafficOrderInfo(), used or loading,"
                        + "travelDest:" + mcc + ",industryCode" + industryCode
                        + ", name:" + availableServiceData.getServiceName());
                // Adding at index 0 puts in-use entries in reverse encounter order, ahead of all
                // other groups.
                usingServiceDataList.add(0, availableServiceData);
                continue;
            }

            // The device MCC field and locatedMcc are checked, not the travel destination; the
            // returned state is written onto the selected service object before filtering.
            int enableState = AvailableDataChecker.checkSupportWithLocate(availableServiceData, this.mcc, locatedMcc);
            Logger2.debug(TAG, "checkSupport enableState " + enableState + " data:" + availableServiceData.getServiceName());
            availableServiceData.setEnableState(enableState);
            // Any enable state other than 10000 sends the entry to the others list without
            // classification.
            if (enableState != 10000) {
                Logger2.debug(TAG, "getTrafficOrderInfo(), disable,travelDest:"
                        + mcc + ",industryCode" + industryCode
                        + ", name:" + availableServiceData.getServiceName()
                        + " enable:" + enableState + " type:" + availableServiceData.getServiceType());
                othersServiceDataList.add(availableServiceData);
                continue;
            }

            if (!classifyServiceData(availableServiceData, payAfterUseOrderList, activatedOrderList,
                    activatedCouponList, availableOrderList, availableCouponList, userId)) {
                Logger2.debug(TAG, "getTrafficOrderInfo(), disable,travelDest:" + mcc
                        + ",industryCode:" + industryCode + ", name:"
                        + availableServiceData.getServiceName() + "others enable:" + enableState);
                othersServiceDataList.add(availableServiceData);
            }
        }
        travelTrafficOrderInfo.setIndustryCode(industryCode);
        List<AvailableServiceData> availableServiceDatas = new ArrayList<>();
        availableServiceDatas.addAll(usingServiceDataList);
        availableServiceDatas.addAll(sortServiceData(payAfterUseOrderList));
        availableServiceDatas.addAll(sortServiceData(activatedOrderList));
        availableServiceDatas.addAll(sortServiceData(activatedCouponList));
        availableServiceDatas.addAll(sortServiceData(availableOrderList));
        availableServiceDatas.addAll(sortServiceData(availableCouponList));
        availableServiceDatas.addAll(othersServiceDataList);

        Logger2.debug(TAG, "getTrafficOrderInfo(), travelDest:" + mcc
                + ",industryCode:" + industryCode + ",usingData:"
                + usingServiceDataList.size()
                + " payAfterUseOrderList:" + payAfterUseOrderList.size()
                + " activatedOrderList:" + activatedOrderList.size()
                + " activatedCouponList:" + activatedCouponList.size()
                + " availableOrderList:" + availableOrderList.size()
                + " availableCouponList:" + availableCouponList.size()
                + " others:" + othersServiceDataList.size());

        travelTrafficOrderInfo.setAvailableServiceDatas(availableServiceDatas);

        return travelTrafficOrderInfo;
    }

    private ComposeTravelRecommendInfo buildTrafficRecommend(TravelTrafficRecommend trafficRecommend) {
        if (trafficRecommend == null) {
            return null;
        }
        ComposeTravelRecommendInfo trafficComposeRecommendInfo;
        trafficComposeRecommendInfo = new ComposeTravelRecommendInfo();
        trafficComposeRecommendInfo.setTravelTrafficRecommend(trafficRecommend);
        trafficComposeRecommendInfo.setType(1);
        return trafficComposeRecommendInfo;
    }

    /**
     * Linear search over the card list; null entries are skipped.
     */
    private TravelVSimCard findCard(List<TravelVSimCard> travelVSimCards, String cardId) {
        // Returns null for an empty list or a cardId that StringUtils3.isEmpty rejects; otherwise it returns the
        // first card whose ID matches.
        if (CollectionUtils.isCollectionEmpty(travelVSimCards) || StringUtils3.isEmpty(cardId)) {
            return null;
        }
        for (TravelVSimCard travelVSimCard : travelVSimCards) {
            if (travelVSimCard == null || !cardId.equals(travelVSimCard.getCardId())) {
                continue;
            }
            return travelVSimCard;
        }
        return null;
    }

    /**
     * A display status of 0 accepts the order without checking its availability.
     */
    private boolean isOrderUsableHere(AvailableServiceData serviceData) {
        if (serviceData.getDisplayStatus() == 0) {
            return true;
        }
        return serviceData.isAvailable();
    }

    private boolean isCouponUsableHere(AvailableServiceData serviceData, String userId) {
        if (serviceData.getServiceType() != 4) {
            return false;
        }
        ActivatedCoupon serviceCoupon = serviceData.getActivatedCoupon();
        if (serviceCoupon == null) {
            return false;
        }
        return serviceCoupon.isOnCurrentDevice();
    }

    /**
     * A coupon without an account is accepted for any user; otherwise its account ID must equal
     * userId, compared null-safely.
     */
    private boolean isCouponOwnedBy(AvailableServiceData serviceData, String userId) {
        CouponInfo2 serviceCombo = serviceData.getCouponInfo();
        if (serviceCombo == null) {
            return false;
        }
        if (!serviceCombo.hasAccount()) {
            return true;
        }
        return StringUtils3.equalsNullSafe(serviceCombo.getAccountId(), userId);
    }

    /**
     * A display status of 0 accepts the order; otherwise the product code is compared null-safely
     * with userId.
     */
    private boolean isOrderOwnedBy(AvailableServiceData serviceData, String userId) {
        if (serviceData.getDisplayStatus() == 0) {
            return true;
        }
        return (StringUtils3.equalsNullSafe(serviceData.getProductCode(), userId));
    }

    /**
     * Asks TravelCoverageService for the MCC with a 5000 ms limit; composeFromResult also caps its
     * own wait at 5000 ms.
     */
    private static String fetchLocatedMcc()
            throws Exception
    {
        return TravelCoverageService.get().getMcc(5000L);
    }

    /**
     * Must be called before composeFromResult or composeTravels to affect the notice info they
     * attach.
     */
    public void setFromTravelCache(final boolean fromTravelCache) {
        this.fromTravelCache = fromTravelCache;
    }

    /**
     * Returns null for a null result and otherwise returns the default-travel list when it is
     * non-empty; only after that does it block the calling thread up to five seconds for the
     * located MCC before composing the travel list.
     */
    public List<ComposeTravelInfo> composeFromResult(TravelResult travelResult) {
        if (travelResult == null) {
            Logger2.warn(TAG, "get result is null.");
            return null;
        }
        List<ComposeTravelInfo> travelInfos = getDefaultTravels(travelResult.getRecommendInfo());
        if (!CollectionUtils.isCollectionEmpty(travelInfos)) {
            return travelInfos;
        }

        AsyncTasks.TaskResult<String> locatedResult = AsyncTasks
                .submit(() -> fetchLocatedMcc(), GlobalExecutor.getInstance())
                .await(5000L);
        // Only a code of 0 stores the result; on a timeout or failure locatedMcc keeps whatever
        // value it had before.
        if (locatedResult.getCode() == 0) {
            locatedMcc = locatedResult.getResult();
            Logger2.debug(TAG, "locateMcc: " + locatedMcc);
        }
        return composeTravels(travelResult.getTraveList());
    }

    /**
     * Returns null for an empty input; otherwise returns a list, possibly empty, with one entry
     * per kept travel in input order. Null travels are skipped.
     */
    public List<ComposeTravelInfo> composeTravels(List<TravelInfo> travelList) {
        if (CollectionUtils.isCollectionEmpty(travelList)) {
            Logger2.warn(TAG, "getTravels travelList is null.");
            return null;
        }
        List<ComposeTravelInfo> composeTravelInfos = new ArrayList<>();
        boolean isFirstTravel = true;
        for (TravelInfo t : travelList) {
            if (t == null) {
                Logger2.warn(TAG, "getTravels t is null.");
                continue;
            }
            ComposeTravelInfo composeTravelInfo = new ComposeTravelInfo();
            composeTravelInfo.setTravelType(t.getTravelType());
            composeTravelInfo.setTravelDest(t.getTravelDest());
            composeTravelInfo.setTitle(t.getTitle());

            // Orders and the belong flag are computed before the network filter below, so a travel
            // that is later skipped still ran with isFirstTravel set.
            List<BaseExpandItem> orderInfoList = getOrderInfoList(t, isFirstTravel);
            checkTravelBelong(composeTravelInfo, orderInfoList);
            RecommendInfo recommendInfo = getRecommendInfo(t);
            boolean orderEmpty = CollectionUtils.isCollectionEmpty(orderInfoList);
            // With a network error and no orders, a travel is kept only if it has non-empty
            // recommendations and its destination equals the device MCC field; a null field MCC
            // drops it.
            if (networkError && orderEmpty) {
                if (recommendInfo == null) {
                    Logger2.warn(TAG, "getTravels recommendInfo is null.");
                    continue;
                }
                if (CollectionUtils.isCollectionEmpty(recommendInfo.getTravelRecommendInfos())) {
                    Logger2.warn(TAG, "getTravels recommendInfos is null.");
                    continue;
                }
                if (mcc == null || !mcc.equals(t.getTravelDest())) {
                    Logger2.warn(TAG, "getTravels mcc is not equal.");
                    continue;
                }
            }
            // Cleared only for a kept travel, so a skipped travel does not use up the first-travel
            // preload slot.
            isFirstTravel = false;
            composeTravelInfo.setOrderInfoList(orderInfoList);
            composeTravelInfo.setRecommendInfo(recommendInfo);
            if (fromTravelCache) {
                NoticeListGetter.addNoticeInfo(composeTravelInfo);
            }
            composeTravelInfos.add(composeTravelInfo);
        }
        return composeTravelInfos;
    }

    /**
     * Reflects changes made during composition by isEngineVersionEnable, so read it after
     * composing.
     */
    public boolean isEngineDisabled() {
        return engineDisabled;
    }
    /**
    * @param availableServiceDataList service data to check
    * @return true if every item is of service type 8 or 9
    */
    public boolean onlyEmergencyOrPayAfter(List<AvailableServiceData> availableServiceDataList) {
        // An empty list returns true; a null list throws NullPointerException from the enhanced
        // for loop.
        for (AvailableServiceData availableServiceData : availableServiceDataList) {
            boolean isEmergency = availableServiceData.getServiceType()
                    == 8;
            boolean isPayAfterBenefit = availableServiceData.getServiceType()
                    == 9;

            if (!isEmergency && !isPayAfterBenefit) {
                Logger2.info(TAG, "has pay after or other orders");
                return false;
            }
        }
        Logger2.info(TAG, "onlyHasEmergencyOrderOrPayAfterUseBenefits");
        return true;
    }
}
