/*
 * Builds the views of an expandable list of CP order cards, each rendered by a fast-view card
 * container. createParentView reads the group's card container, stores it in travelCardContainer
 * and, for type-one containers, builds a title row whose click toggles the expand view and records
 * the new state. isMultiChild and bindExpandState read that stored container, so they see
 * whichever group's createParentView ran last. Child content comes from createChildView (one order
 * per card) or createChildViews (all orders merged into one taller card). Both hand off to
 * bindCard, which sizes and binds the card and sends card messages to
 * TravelJumpUtils.handleCardMessage.
 */
package com.huawei.hiskytone.travels;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.api.CardMessageListener;
import com.huawei.fastviewsdk.api.CardOptions;
import com.huawei.fastviewsdk.api.FastViewCardInfo;
import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.fastviewsdk.utils.FastViewUtils;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseTravelViewHolder;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.TravelCardContainer;
import com.huawei.skytone.support.data.model.TravelVSimCard;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.CPOrderInfo;
import com.huawei.skytone.support.data.model.compose.ComposeTravelCPOrderInfo;
import com.huawei.skytone.support.data.model.fastcard.CpOrderCardExtra;
import com.huawei.skytone.widget.emui.EmuiExpandView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * CP服务订单卡片列表的Adapter
 */
class TravelCPOrderListAdapter extends ExpandListAdapter<ComposeTravelCPOrderInfo, ComposeTravelCPOrderInfo, Boolean> {

    private static final String TAG = "TravelCPOrderListAdapter";
    private static final int DEFAULT_VIEW_TYPE = 1;

    /**
     * Holds the container of the group most recently passed to createParentView; null until then,
     * which makes isMultiChild false.
     */
    private TravelCardContainer travelCardContainer;

    /**
     * Card宽度
     */
    private int cardWidth = ScreenUtils.getScreenWidth(true);

    /**
     * dp转px的数值
     */
    private float cardViewPixel = FastViewUtils.getCardViewPixel();

    public TravelCPOrderListAdapter() {}

    /**
     * 绑定card并设置card消息监听
     *
     * @param container card容器
     * @param detailInfoStr 传给card的附加数据
     * @param travelVSimCard card配置
     * @param cardHeight card高度
     */
    private void bindCard(FastViewContainer container, String detailInfoStr, TravelVSimCard travelVSimCard,
        int cardHeight) {
        // Width comes from cardWidth (screen width unless setCardWidth changed it); the height
        // passed in is already in pixels.
        FastViewCardInfo.CardSize cardSize = new FastViewCardInfo.CardSize(cardWidth, cardHeight);
        // If the minimum delta version string does not convert to an int, 0 is used.
        FastViewCardInfo cardInfo = new FastViewCardInfo(travelVSimCard.getCardUrl(), detailInfoStr,
            StringUtils3.toIntOrDefault(travelVSimCard.getMinDeltaVer(), 0), cardSize, travelVSimCard.getCardId(),
            travelVSimCard.getVersion());
        // The card is checked against the SHA-256 value from the card config's hashver before it
        // is shown.
        CardOptions options = CardOptions.Builder.aCardOptions(container.getContext())
            .validateBySha256(travelVSimCard.getHashver())
            .build();
        // While the list is scrolling the card is bound through bindInScrollState instead of the
        // normal bind.
        boolean isScrollable = isInScrollState();
        if (isScrollable) {
            container.bindInScrollState(cardInfo, options);
        } else {
            container.bind(cardInfo, options);
        }
        // Each bind installs a new listener on this container.
        container.setMessageListener(new CardMessageListener() {
            /**
             * 卡片交互消息回调方法
             */
            @Override
            public void onMessage(FastViewCardInfo cardInfo, String message) {
                Logger.d(TAG, "onMessage message " + message);
                // getPageView() goes in as the isLoading flag, so a true value stops the message
                // before any jump. needGuide is true, so canOpenCard skips the jump-link checks.
                TravelJumpUtils.getInstance().handleCardMessage(message, getPageView(), true);
            }
        });
    }

    /**
     * A true isExpand shows the down arrow and false shows the up arrow. On a click it is given
     * the expand view's state read before the toggle.
     */
    private void updateArrow(boolean isExpand, ImageView view) {
        if (isExpand) {
            view.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_card_title_arrow_down));
        } else {
            view.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_card_title_arrow_up));
        }
    }

    @Override
    protected boolean isMultiChild() {
        // Only a stored container whose type is 1 counts as multi-child.
        return travelCardContainer != null && travelCardContainer.getType() == DEFAULT_VIEW_TYPE;
    }

    @Override
    protected View createChildView(BaseTravelViewHolder holder, Object object, int index) {
        if (holder == null) {
            Logger.e(TAG, "onBindViewHolder holder is null");
            return null;
        }

        if (holder.getRootView() == null) {
            Logger.e(TAG, "onBindViewHolder holder item is null");
            return null;
        }

        int layoutID = R.layout.travel_cp_service;
        // Views are cached in the holder's indexed views under the key layoutID + index (index 2
        // uses layoutID + 2), so a rebind at the same index reuses the inflated view.
        View cardView = holder.getIndexedView(layoutID, index, View.class);
        if (cardView == null) {
            cardView = LayoutInflater.from(holder.getRootView().getContext()).inflate(layoutID, null, false);
            SparseArray<View> views = holder.getIndexedViews();
            views.put(layoutID + index, cardView);
        }

        FastViewContainer fastViewContainer = ViewUtils2.findViewOfType(cardView, R.id.cp_fast_view, FastViewContainer.class);
        // The raw child object is parsed into a CPOrderInfo; if that fails, no view is returned
        // even though the inflated view stays cached.
        CPOrderInfo cpOrderInfo = BundleParser.parse(object,CPOrderInfo.class);

        if (fastViewContainer == null) {
            Logger.e(TAG, "onBindContentView fastViewContainer is null");
            return null;
        }

        if (cpOrderInfo == null) {
            Logger.e(TAG, "onBindContentView cpOrderInfo is null");
            return null;
        }

        // Match-parent width and wrap-content height are applied only when the container has no
        // layout params yet.
        if (fastViewContainer.getLayoutParams() == null) {
            fastViewContainer.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // A single order becomes a one-element list and is flagged false, unlike the merged card
        // in createChildViews, which passes true.
        List<String> orderData = Arrays.asList(cpOrderInfo.getOrderData());
        CpOrderCardExtra cpOrderCardExtra = new CpOrderCardExtra(orderData, false);
        String detailInfoStr = JsonUtils.toJson(cpOrderCardExtra);
        TravelVSimCard travelCard = cpOrderInfo.getTravelVSimCard();
        if (travelCard == null) {
            Logger.e(TAG, "onBindContentView " + " is null");
            return null;
        }
        int cardHeight = travelCard.getHeight();
        // The card config's height is scaled by cardViewPixel and truncated to an int, e.g. height
        // 100 with pixel factor 3.0 gives 300 px.
        bindCard(fastViewContainer, detailInfoStr, travelCard, (int) (cardViewPixel * cardHeight));
        return cardView;
    }

    /**
     * 创建折叠号标题
     *
     * @param expandView 折叠展开view容器
     * @param holder view holder
     * @param item 标题对应的数据
     * @param index 位置
     * @return 标题view
     */
    @Override
    protected View createParentView(EmuiExpandView expandView, BaseTravelViewHolder holder, BaseExpandItem item,
        int index) {
        Logger.e(TAG, "onBindTitleView.");
        // Replacing travelCardContainer here also changes what isMultiChild and bindExpandState
        // read afterwards.
        ComposeTravelCPOrderInfo composeTravelCPOrderInfo = BundleParser.parse(item,ComposeTravelCPOrderInfo.class);
        if (composeTravelCPOrderInfo == null) {
            Logger.e(TAG, "onBindTitleView composeTravelCPOrderInfo is null.");
            return null;
        }

        travelCardContainer = composeTravelCPOrderInfo.getCardContainer();
        // A title row is built only for type-one containers; for any other container this returns
        // null.
        if (TravelContainerUtils.isTypeOneContainer(travelCardContainer)) {
            View titleView = null;
            // Inflated with the application context and no parent, so the row gets no layout
            // params from a parent here.
            titleView = LayoutInflater.from(ApplicationContextHolder.getContext())
                .inflate(R.layout.travel_card_title, null, false);
            LinearLayout titleLayout = ViewUtils2.findViewOfType(titleView, R.id.travel_card_container, LinearLayout.class);
            if (titleLayout == null) {
                return null;
            }

            ImageView container_arrow_img = ViewUtils2.findViewOfType(titleView, R.id.ic_arrow, ImageView.class);
            ImageView title_icon_img = ViewUtils2.findViewOfType(titleView, R.id.title_icon, ImageView.class);
            TextView title_content_tv = ViewUtils2.findViewOfType(titleView, R.id.title_content, TextView.class);
            String titleTxt = TravelContainerUtils.getTitle(travelCardContainer);
            String img = travelCardContainer.getLogo();
            ViewUtils2.setTextSequence(title_content_tv, titleTxt);
            GlideImageLoader2.loadDefault1(img, title_icon_img);
            // The arrow is visible only when the container reports this item as displayable; the
            // click handler uses the same test.
            if (TravelContainerUtils.isItemDisplayable(travelCardContainer, item)) {
                ViewUtils2.setVisibilityValue(container_arrow_img, View.VISIBLE);
            } else {
                ViewUtils2.setVisibilityValue(container_arrow_img, View.GONE);
            }

            // The whole title row is disabled while getPageView() is true.
            ViewUtils2.setEnabledState(titleView,!getPageView());

            final TravelCardContainer container = travelCardContainer;
            final EmuiExpandView emuiExpandView = expandView;
            // The arrow's first state comes from the same isItemExpanded check that
            // bindExpandState uses.
            boolean isExpand = TravelContainerUtils.isItemExpanded(container, composeTravelCPOrderInfo);
            updateArrow(isExpand, container_arrow_img);
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i(TAG, "onBindTitleView travelCardContainer onClick.");
                    // This reads the captured container, so this title's own container is the one
                    // checked even if a later group has been bound since.
                    if (TravelContainerUtils.isItemDisplayable(container, item)) {
                        // The arrow is set from the state before the toggle; the state recorded
                        // after the toggle is stored per item in TravelExpandStateRecord.
                        updateArrow(emuiExpandView.isExpanded(), container_arrow_img);
                        emuiExpandView.toggleExpand();
                        TravelExpandStateRecord.getInstance().setExpandState(item, emuiExpandView.isExpanded());
                    }
                }
            });

            return titleView;
        } else {
            Logger.e(TAG, "onBindTitleView travelContainer is null");
            return null;
        }
    }

    /**
     * 创建合并号卡片正文
     *
     * @param holder view holder
     * @param objects 订单数据列表
     * @param index 位置
     * @return 卡片view
     */
    @Override
    protected View createChildViews(BaseTravelViewHolder holder, List<Object> objects, int index) {
        if (holder == null) {
            Logger.e(TAG, "onBindTotalContentView holder is null");
            return null;
        }

        if (holder.getRootView() == null) {
            Logger.e(TAG, "onBindTotalContentView holder item is null");
            return null;
        }

        View cardView = null;
        SparseArray<View> views = holder.getItemViews();
        int layoutID = R.layout.travel_cp_service;
        // The merged card is cached in the holder's item views under layoutID + index, a different
        // map from the indexed views used by createChildView.
        cardView = holder.getViewFrom(views, index, layoutID, View.class);
        if (cardView == null) {
            cardView = LayoutInflater.from(holder.getRootView().getContext()).inflate(layoutID, null, false);
            SparseArray<View> itemViews = holder.getItemViews();
            itemViews.put(layoutID + index, cardView);
        }
        FastViewContainer fastViewContainer = ViewUtils2.findViewOfType(cardView, R.id.cp_fast_view, FastViewContainer.class);
        if (fastViewContainer == null) {
            Logger.e(TAG, "onBindTotalContentView fastViewContainer is null");
            return null;
        }

        if (fastViewContainer.getLayoutParams() == null) {
            fastViewContainer.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // An empty list is rejected only after the view has been inflated and cached.
        if (CollectionUtils.isCollectionEmpty(objects)) {
            Logger.e(TAG, "onBindTotalContentView objects is null");
            return null;
        }

        List<String> orders = new ArrayList<String>();
        CPOrderInfo cpOrderInfo = null;
        // Entries that fail to parse are skipped. Each parsed entry adds its order data, and the
        // last parsed entry supplies the card config for the whole merged card.
        for (Object object : objects) {
            CPOrderInfo obj = BundleParser.parse(object, CPOrderInfo.class);
            if (obj == null) {
                continue;
            }

            String orderData = obj.getOrderData();
            orders.add(orderData);
            cpOrderInfo = obj;
        }

        // The extra is flagged true to mark it as merged. The JSON is built before the null check
        // below, so it is discarded when nothing parsed.
        CpOrderCardExtra cpOrderCardExtra = new CpOrderCardExtra(orders, true);
        String jsonForExtra = JsonUtils.toJson(cpOrderCardExtra);

        // Reached when every entry failed to parse.
        if (cpOrderInfo == null) {
            return null;
        }

        TravelVSimCard travelCard = cpOrderInfo.getTravelVSimCard();
        if (travelCard == null) {
            return null;
        }

        int cardHeight = travelCard.getHeight();
        // Height is the per-order pixel height times the number of input objects, counting any
        // skipped entries, e.g. 100 × 3.0 = 300 px per order × 4 objects = 1200 px.
        bindCard(fastViewContainer, jsonForExtra, travelCard,
            (int) (cardViewPixel * cardHeight) * objects.size());
        return cardView;
    }

    /**
     * 设置是否默认可折叠展开 是否默认展示detail布局
     *
     * @param expandView 实际折叠展开view容器
     * @param item 旅行卡片容器对应数据结构对象
     */
    @Override
    protected void bindExpandState(EmuiExpandView expandView, BaseExpandItem item) {
        // Uses the stored travelCardContainer, not a container taken from item, so it depends on
        // createParentView having stored this group's container.
        Logger.d(TAG, "setConfig " + TravelContainerUtils.isItemExpanded(travelCardContainer, item));
        // The default expand state is the negation of isItemExpanded, and the content is shown
        // right after the defaults are applied.
        expandView.setDefaultExpandState(!TravelContainerUtils.isItemExpanded(travelCardContainer, item));
        expandView.setIsShowDefaultView(true);
        expandView.showContent();
    }

    @Override
    protected List<ComposeTravelCPOrderInfo> convertData(@NonNull ComposeTravelCPOrderInfo groupItem) {
        // A group with no children produces no child data.
        if (CollectionUtils.isCollectionEmpty(groupItem.getChildList())) {
            return null;
        }
        // The group itself is the only child entry, so each group yields one child. The list is
        // fixed-size.
        return Arrays.asList(groupItem);
    }

    /**
     * 设置Card宽度
     *
     */
    public void setCardWidth(int cardWidth) {
        // Takes effect on cards bound after this call; cards already bound keep their size.
        this.cardWidth = cardWidth;
    }

    /**
     * 设置dp转px的数值
     *
     */
    public void setCardViewPixel(float cardViewPixel) {
        // Used to turn a card config's height into pixels on later binds.
        this.cardViewPixel = cardViewPixel;
    }
}
