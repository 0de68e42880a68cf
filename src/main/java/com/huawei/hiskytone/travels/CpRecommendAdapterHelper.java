/*
 * Turns one recommendation list item into a bound fast-view card. bindRecommendCard checks the
 * item's outer card and its style, parses the item's JSON content into a TravelRecommend, and then
 * checks that recommend's inner card and its style. It returns true at the first missing piece, so
 * the caller can treat the item as invalid. Only when all of them are present does it call
 * bindCard. bindCard builds the card payload and options, binds the container, and installs a
 * listener that forwards card messages to TravelJumpUtils.
 */
package com.huawei.hiskytone.travels;

import com.huawei.fastviewsdk.api.CardMessageListener;
import com.huawei.fastviewsdk.api.CardOptions;
import com.huawei.fastviewsdk.api.FastViewCardInfo;
import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.compose.ComposeTravelRecommendInfo;
import com.huawei.skytone.support.data.model.srvcenter.Card;
import com.huawei.skytone.support.data.model.srvcenter.CardStyle;
import com.huawei.skytone.support.data.model.srvcenter.ExtraParams;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;

public class CpRecommendAdapterHelper {
    private static final String TAG = "CpRecommendAdapterHelper";

    /**
     * Values come from two sources. The package path, hash, height and engine version come from
     * the outer item's style, while the card id and package version come from the inner card
     * parsed out of the content.
     */
    private static void bindCard(FastViewContainer cardContainer, CardStyle cardStyle, String packagePath,
                                 int cardHeight, int engineVersion,
                                 TravelRecommend travelRecommend, Card tCard,
                                 int containerWidth, boolean isScrolling, boolean isDisable) {
        String info = JsonUtils.toJson(travelRecommend);
        // The payload sent to the card holds only the inner card and its card data. If that
        // serializes to an empty string, the full serialized recommend is sent instead.
        String data = JsonUtils.toJson(new TravelRecommend(
                travelRecommend.getCard(),
                travelRecommend.getCardDatas()));
        if (StringUtils3.isEmpty(data)) {
            data = info;
        }
        FastViewCardInfo card = new FastViewCardInfo(
                packagePath,
                data,
                engineVersion,
                new FastViewCardInfo.CardSize(containerWidth, cardHeight),
                tCard.getCardId(),
                tCard.getCardStyle().getPackageVersion());
        // The container checks the card package against the SHA-256 hash taken from the outer
        // style, not the inner card's style.
        CardOptions cardOptions = CardOptions.Builder
                .aCardOptions(cardContainer.getContext())
                .validateBySha256(cardStyle.getHash())
                .setDefaultWidgetInfo()
                .build();
        // While the list is scrolling, the container's scroll-state bind is used instead of the
        // plain bind.
        if (isScrolling) {
            cardContainer.bindInScrollState(card, cardOptions);
        } else {
            cardContainer.bind(card, cardOptions);
        }
        // The listener is installed after the bind and captures the inner card and the disable
        // flag for later messages.
        cardContainer.setMessageListener(new CardMessageListener() {
            @Override
            public void onMessage(FastViewCardInfo card, String message) {
                Logger2.debug(TAG, "onMessage message " + message);
                ExtraParams extraParams = tCard.getExtraParams();
                // A card whose extra params carry a non-empty user id is flagged as GCC for jump
                // handling. Missing extra params count as not GCC.
                boolean isGCC = extraParams != null && !StringUtils3.isEmpty(extraParams.getUserId());
                TravelJumpUtils.getInstance().handleCardMessage(message, isDisable, isGCC);
            }
        });
    }


    /**
     * 绑定推荐列表卡片
     *
     * @param item  需要展示的数据
     * @param cardContainer 容器
     * @param cardDensity     卡片和窗口的缩放比例（客户端在容器中需要根据该缩放调整卡片大小）
     * @param containerWidth 容器的尺寸
     * @return 数据无效时返回true
     */
    public static boolean bindRecommendCard(ComposeTravelRecommendInfo item,
                                            FastViewContainer cardContainer,
                                            float cardDensity, int containerWidth, boolean isScrolling,
                                            boolean isDisable) {

        Card tCard = item.getCard();
        if (tCard == null) {
            Logger2.error(TAG, "onBindViewHolder card is null");
            return true;
        }

        CardStyle cardStyle = tCard.getCardStyle();
        if (cardStyle == null) {
            Logger2.error(TAG, "onBindViewHolder cardStyle is null");
            return true;
        }

        String packagePath = cardStyle.getPackagePath();
        // Height is the style height scaled by the density and then truncated. For example, a
        // height of 101 at density 1.5 gives 151.5, which is bound as 151.
        float cardHeightPx = cardStyle.getHeight() * cardDensity;
        int cardHeight = (int) cardHeightPx;
        // The engine version string is read as an int, with 0 as the default.
        int engineVersion = StringUtils3.toIntOrDefault(cardStyle.getEngineVersion(), 0);

        // The item content is parsed separately from the item's card. A null parse result ends the
        // bind as invalid.
        TravelRecommend travelRecommend = JsonUtils.fromJson(item.getContent(), TravelRecommend.class);

        Logger2.debug(TAG, "travelRecommend is null? " + (travelRecommend == null));
        if (travelRecommend == null) {
            Logger2.error(TAG, "onBindViewHolder travelRecommend is null");
            return true;
        }

        Card innerCard = travelRecommend.getCard();
        if (innerCard == null) {
            Logger2.error(TAG, "onBindViewHolder tCard is null");
            return true;
        }
        if (innerCard.getCardStyle() == null) {
            Logger2.error(TAG, "onBindViewHolder tCard cardStyle is null");
            return true;
        }

        // The outer style is passed along with the inner card, so the hash and package path follow
        // the list item rather than the parsed content.
        bindCard(
                cardContainer,
                cardStyle,
                packagePath,
                cardHeight,
                engineVersion,
                travelRecommend,
                innerCard,
                containerWidth,
                isScrolling,
                isDisable);

        return false;
    }
}
