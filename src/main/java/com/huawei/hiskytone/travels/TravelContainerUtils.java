/*
 * Static helpers that decide, for a travel card container and its expandable items, the title to
 * show, whether an item can be displayed and whether it is treated as expanded. Type-one
 * containers use their per-language title list and their fold flags, while other containers get
 * fixed answers. isItemExpanded combines a state recorded in TravelExpandStateRecord with
 * isItemDisplayable, and clears that record for items that cannot be displayed.
 */
package com.huawei.hiskytone.travels;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.http.skytone.response.block.TravelTrafficOrderInfo;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.support.data.model.TravelCardContainer;
import com.huawei.skytone.support.data.model.TravelTitle;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.ComposeTravelCPOrderInfo;

import java.util.List;

public class TravelContainerUtils {
    private static final String TAG = "TravelContainerUtils";
    private static final int TYPE_ONE = 1;

    /**
     * Returns an empty string for a container that is not type one, or one whose title list is
     * empty. Titles are scanned in order, skipping null entries and empty language codes. When
     * isSupportWCdma is true the first zh_CN entry wins; otherwise the first entry with any other
     * language wins. Example: titles [en, zh_CN] give the zh_CN value in the first case and the en
     * value in the second. With no match the result is an empty string.
     */
    public static String getTitle(TravelCardContainer container) {
        if (isTypeOneContainer(container)) {
            List<TravelTitle> titles = container.getTitleList();
            if (CollectionUtils.isCollectionEmpty(titles)) {
                Logger2.error(TAG, "getTitle tile is null.");
                return "";
            }
            for (TravelTitle title : titles) {
                if (title == null) {
                    continue;
                }
                String lang = title.getLang();
                if (StringUtils3.isEmpty(lang)) {
                    continue;
                }
                if (FrameworkUtils.isSupportWCdma()) {
                    if (lang.equals("zh_CN")) {
                        return title.getValue();
                    }
                } else if (!lang.equals("zh_CN")) {
                    return title.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Null-safe: a null container is never type one.
     */
    public static boolean isTypeOneContainer(TravelCardContainer container) {
        return container != null && container.getType() == TravelStateA.ONE;
    }

    /**
     * Non-displayable items return false and have their record cleared. For displayable items, a
     * recorded state decides first. Without one, a type-one container returns false when its fold
     * support flag is 1 and otherwise returns whether its default fold is 0. Any other container
     * returns true.
     */
    public static boolean isItemExpanded(TravelCardContainer cardContainer, BaseExpandItem expandItem) {
        TravelExpandStateRecord.State state = TravelExpandStateRecord.getInstance().getExpandState(expandItem);
        boolean displayable = isItemDisplayable(cardContainer, expandItem);
        if (displayable) {
            if (state == TravelExpandStateRecord.State.COLLAPSED) {
                return true;
            } else if (state == TravelExpandStateRecord.State.EXPANDED) {
                return false;
            }

            if (isTypeOneContainer(cardContainer)) {
                int supportFold = cardContainer.getSurpportFold();
                int defaultFold = cardContainer.getDefaultFold();
                // Example: fold support 0 with default fold 0 gives true, while fold support 0
                // with default fold 1 gives false.
                if (supportFold == 1) {
                    return false;
                }
                return defaultFold == TravelStateB.ZERO;
            }
            return true;
        }
        // Clearing here stops an earlier record from deciding the result if the item becomes
        // displayable again.
        TravelExpandStateRecord.getInstance().clearExpandState(expandItem);
        return false;
    }

    /**
     * True only for a type-one container whose fold support flag is 0.
     */
    private static boolean isNoFoldSupport(TravelCardContainer cardContainer) {
        return isTypeOneContainer(cardContainer) && cardContainer.getSurpportFold() == TravelStateB.ZERO;
    }

    /**
     * expandItem must be non-null because its child list is read before any cast check. A traffic
     * order is shown when the container is not type one or has no fold support, it has at least
     * two children and it is not a preload item. A CP order is shown only with no fold support and
     * at least two children. Every other item type is shown. Example: a traffic order with three
     * children in a non-type-one container gives true; with one child it gives false.
     */
    public static boolean isItemDisplayable(TravelCardContainer cardContainer, BaseExpandItem expandItem) {
        boolean showItem = false;
        TravelTrafficOrderInfo orderInfo = ClassCastUtils.cast(expandItem, TravelTrafficOrderInfo.class);
        List<?> childList = expandItem.getChildList();
        boolean haveChildren = !CollectionUtils.isCollectionEmpty(childList) && childList.size() > 1;
        if (orderInfo != null) {
            // 流量订单需有多个子项且不是预加载项
            showItem = (!isTypeOneContainer(cardContainer) || isNoFoldSupport(cardContainer)) && haveChildren
                    && !isTrafficPreloadItem(orderInfo);
        } else {
            ComposeTravelCPOrderInfo cpOrderInfo = ClassCastUtils.cast(expandItem, ComposeTravelCPOrderInfo.class);
            if (cpOrderInfo != null) {
                showItem = isNoFoldSupport(cardContainer) && haveChildren;
            } else {
                showItem = true;
            }
        }
        return showItem;
    }

    /**
     * Checks only the first AvailableServiceData and compares its service name with
     * "Preload_Item". A null order, an empty list or a null first entry all give false.
     */
    private static boolean isTrafficPreloadItem(TravelTrafficOrderInfo orderInfo) {
        if (orderInfo == null) {
            return false;
        }
        List<AvailableServiceData> availableServiceDatas = orderInfo.getAvailableServiceDatas();
        if (CollectionUtils.isCollectionEmpty(availableServiceDatas)) {
            return false;
        }
        AvailableServiceData data = availableServiceDatas.get(0);
        if (data == null) {
            return false;
        }
        String orderId = data.getServiceName();

        Logger2.info(TAG, "isTrafficPreloadCollapsed orderId :" + orderId);
        return "Preload_Item".equals(orderId);
    }


    /**
     * Values compared with the container type in isTypeOneContainer.
     */
    public interface TravelStateA {
        int ZERO = 0;
        int ONE = 1;
    }

    /**
     * Values compared with the fold support and default fold flags.
     */
    public interface TravelStateB {
        int ZERO = 0;
        int ONE = 1;
    }

}
