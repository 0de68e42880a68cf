/*
 * Shows the default travel recommendation cards, one per TravelRecommend taken from a
 * ComposeTravelInfo, by binding each card's package, JSON content and size into a
 * FastViewContainer. resolveData supplies the list that onBindViewHolder later reads back through
 * getData. Binding stops with a log message at the first missing piece, checked in this order:
 * holder, list, item, container, card, card style. The card width and the pixel factor that scales
 * the style height are adapter fields that setCardWidth and setCardViewPixel may change, and the
 * next bind uses the new values. Messages the card sends back go to TravelJumpUtils with the
 * bottom text link and a flag telling whether the card carries a user id.
 */
package com.huawei.hiskytone.travels;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.api.CardMessageListener;
import com.huawei.fastviewsdk.api.CardOptions;
import com.huawei.fastviewsdk.api.FastViewCardInfo;
import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.fastviewsdk.utils.FastViewUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleLayoutAdapter;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.srvcenter.Card;
import com.huawei.skytone.support.data.model.srvcenter.CardStyle;
import com.huawei.skytone.support.data.model.srvcenter.ExtraParams;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;

import java.util.List;

/**
 * 系统默认 创建推荐图卡控制器
 */
public class DefaultRecommendAdapter
    extends SingleLayoutAdapter<ComposeTravelInfo, TravelRecommend, Boolean> {
    private static final String TAG = "DefaultRecommendAdapter";
    private static final float DESIGN_WIDTH = 750.0f;
    /**
     * Starts from ScreenUtils.getScreenWidth(true) and can be replaced through setCardWidth; each bind reads the
     * current value.
     */
    private int cardWidth = ScreenUtils.getScreenWidth(true);
    /**
     * Scale factor that turns the style height into pixels in each bind; it starts from
     * FastViewUtils.getCardViewPixel and can be replaced through setCardViewPixel.
     */
    private float cardViewPixel = FastViewUtils.getCardViewPixel();

    public DefaultRecommendAdapter() {
        super(R.layout.travel_default_recommend_layout, 1);
    }

    public void setCardWidth(int width) {
        this.cardWidth = width;
    }

    public void setCardViewPixel(float pixel) {
        this.cardViewPixel = pixel;
    }

    /**
     * Returns null for a null or empty list rather than an empty list; otherwise it returns the
     * list held by data itself.
     */
    @Override
    protected List<TravelRecommend> resolveData(@NonNull final ComposeTravelInfo data) {
        List<TravelRecommend> travelRecommendInfos = data.getDefaultTravelRecommendInfos();
        if (CollectionUtils.isCollectionEmpty(travelRecommendInfos)) {
            return null;
        }
        return data.getDefaultTravelRecommendInfos();
    }

    /**
     * Each early return below leaves the container exactly as it was, because nothing is written
     * to it until all checks pass.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder holder is null");
            return;
        }

        final List<TravelRecommend> travelRecommends = getData();
        if (CollectionUtils.isCollectionEmpty(travelRecommends)) {
            Logger2.error(TAG, "onBindViewHolder travelRecommends is null");
            return;
        }

        // ClassCastUtils.cast returns the item only as a TravelRecommend; any other element type ends the bind
        // with nothing shown.
        final TravelRecommend travelRecommendInfo = ClassCastUtils.cast(travelRecommends.get(position), TravelRecommend.class);
        if (travelRecommendInfo == null) {
            Logger2.error(TAG, "onBindViewHolder travelRecommendInfo is null");
            return;
        }

        FastViewContainer fastViewContainer = holder.getView2(
            R.id.recommend_fast_view, FastViewContainer.class);
        if (fastViewContainer == null) {
            Logger2.error(TAG, "onBindViewHolder fastViewContainer is null");
            return;
        }

        Card card = travelRecommendInfo.getCard();
        if (card == null) {
            Logger2.error(TAG, "onBindViewHolder card is null");
            return;
        }

        CardStyle cardStyle = card.getCardStyle();
        if (cardStyle == null) {
            Logger2.error(TAG, "onBindViewHolder cardStyle is null");
            return;
        }

        final String id = card.getCardId();
        final String packageName = cardStyle.getPackagePath();
        final String version = cardStyle.getPackageVersion();
        final int height = cardStyle.getHeight();
        // Worked example: with cardViewPixel 2.5 and style height 120, h is 300.0; the int cast
        // used for the card size drops any fraction, so height 121 gives 302.5 and then 302.
        final float h = cardViewPixel * height;
        // The engine version arrives as a string and is converted with 0 passed as the fallback
        // value.
        final int engineVersion = StringUtils3.toIntOrDefault(cardStyle.getEngineVersion(), 0);
        final String defaultCardContent = JsonUtils.toJson(travelRecommendInfo);
        // The content sent to the card is a new TravelRecommend built only from the card and its
        // card data; the JSON of the whole item is used only when that comes out empty.
        final String fastViewCardContent = JsonUtils.toJson(
            new TravelRecommend(travelRecommendInfo.getCard(), travelRecommendInfo.getCardDatas()));
        final String cardContent = StringUtils3.isEmpty(fastViewCardContent) ? defaultCardContent : fastViewCardContent;
        final FastViewCardInfo.CardSize cardSize = new FastViewCardInfo.CardSize(cardWidth, (int) h);
        Logger2.debug(TAG, "bindView() : cardContent = " + cardContent);

        // 绑定数据
        fastViewContainer.bind(new FastViewCardInfo(
                packageName,
                cardContent,
                engineVersion,
                cardSize,
                id,
                version),
            CardOptions.Builder.aCardOptions(fastViewContainer.getContext())
                .setDefaultWidgetInfo()
                .validateBySha256(cardStyle.getHash())
                .build());

        // 添加页面跳转动作
        fastViewContainer.setMessageListener(new CardMessageListener() {
            @Override
            public void onMessage(FastViewCardInfo fastViewCardInfo, String msg) {
                Logger2.debug(TAG, "onMessage message " + msg);
                final ExtraParams extraParams = card.getExtraParams();
                // True only when extra params exist and carry a non-empty user id.
                boolean isLogin = extraParams != null && !StringUtils3.isEmpty(extraParams.getUserId());
                TravelJumpUtils.getInstance().handleCardMessage(msg, getBottomTextLink(), isLogin);
            }
        });
    }
}
