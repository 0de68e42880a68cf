/*
 * Shows a RecyclerView list made of one header row at position 0, followed by one fast-view card
 * row for each ThirdOrder. Orders are kept in orderList in row order, and card metadata is kept in
 * cardArray keyed by card ID. Binding a row takes the order at position minus one, finds its
 * CardInfo by the order's card ID, sizes the card from cardWidth and the card height times
 * cardPixel, attaches a message listener, and binds the card container. Header views are collected
 * in headerViews and placed into a vertical LinearLayout; that layout is rebuilt when a header
 * holder is created and dropped on detach. addOrders, addCards and clear do not notify the
 * RecyclerView, so callers must trigger a refresh themselves.
 */
package com.huawei.hiskytone.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.interfaces.message.ThirdOrder;
import com.huawei.fastviewsdk.api.CardMessageListener;
import com.huawei.fastviewsdk.api.CardOptions;
import com.huawei.fastviewsdk.api.FastViewCardInfo;
import com.huawei.fastviewsdk.utils.FastViewUtils;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.utils.FastMessageUtils;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.flowable.Action;
import com.huawei.skytone.framework.ability.flowable.CollectionFlow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.fastcard.CardInfo;
import com.huawei.skytone.support.data.model.fastcard.ThirdOrderCardExtra;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter class
 */
public class FastCardViewAdapter extends RecyclerView.Adapter {
    private static final String TAG = "FastCardViewAdapter";

    /**
     * Row types: position 0 always gets VIEW_TYPE_HEADER and every later position gets
     * VIEW_TYPE_CARD_ITEM.
     */
    private static final int VIEW_TYPE_HEADER = 0;

    private static final int VIEW_TYPE_CARD_ITEM = 1;

    /**
     * One entry per card row; row index equals list index plus one because of the header.
     */
    private List<ThirdOrder> orderList = new ArrayList<>();

    /**
     * Card metadata keyed by card ID and looked up through ThirdOrder.getCardID() during binding.
     */
    private SparseArray<CardInfo> cardArray = new SparseArray<>();

    /**
     * Every header view ever added, kept so that a freshly created header layout can be refilled;
     * duplicates are skipped on add.
     */
    private final List<View> headerViews = new ArrayList<>();

    private int cardWidth = ScreenUtils.getScreenWidth(true);

    /**
     * Multiplier that turns a CardInfo height into the card's minimum pixel height.
     */
    private float cardPixel = FastViewUtils.getCardViewPixel();

    /**
     * Null until the first header holder is created or addHeaderView2 runs, and reset to null on
     * detach.
     */
    private LinearLayout headerLayout;

    /**
     * 构造 FastCardViewAdapter
     *
     */
    public FastCardViewAdapter() {
    }

    /**
     * setCardWidth
     *
     * @param cardWidth cardWidth
     */
    public void setCardWidth(int cardWidth) {
        // Read only in bindCard, so rows already bound keep their old width until they are bound
        // again.
        this.cardWidth = cardWidth;
    }

    /**
     * setCardPixel
     *
     * @param cardPixel cardPixel
     */
    public void setCardPixel(float cardPixel) {
        this.cardPixel = cardPixel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return createCardViewHolder(parent, type);
    }

    /**
     * 创建 BaseViewHolder
     *
     * @param parent parent
     * @param viewType viewType
     * @return BaseViewHolder
     */
    @NonNull
    public BaseViewHolder createCardViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.info(TAG, "onCreateViewHolder type: " + viewType);
        // Each header holder builds a new headerLayout and moves all headerViews into it,
        // replacing any earlier layout instance.
        if (viewType == VIEW_TYPE_HEADER) {
            initHeaderLayout(parent.getContext());
            for (View headerView : headerViews) {
                addHeadContentView(headerView);
            }
            return new BaseViewHolder(headerLayout);
        } else {
            // Card rows are inflated from fastview_card_item_layout as FastCardViewHolder, which
            // bindCard relies on when it casts.
            return FastCardViewHolder.createCardHolder(parent, R.layout.fastview_card_item_layout);
        }
    }

    /**
     * 新增header view
     *
     * @param headerView headerView
     */
    public void addHeaderView2(@NonNull View headerView) {
        // The contains check keeps headerViews free of duplicates, but the view is still detached
        // and re-added to the layout below.
        if (!headerViews.contains(headerView)) {
            headerViews.add(headerView);
        }
        // Creates the layout lazily so header views can be added before any holder exists.
        if (headerLayout == null) {
            initHeaderLayout(headerView.getContext());
        }
        ViewParent parent = headerView.getParent();
        // A view may have only one parent, and LinearLayout.addView throws if the view is still
        // attached elsewhere, so it is detached first.
        if (parent != null) {
            ViewGroup viewGroup = ClassCastUtils.cast(parent, ViewGroup.class);
            viewGroup.removeView(headerView);
        }
        Logger.info(TAG, "addHeaderView() : headerCount = " + headerLayout.getChildCount());
        headerLayout.addView(headerView);
    }

    /**
     * Requires headerLayout to be non-null; it is only called right after initHeaderLayout.
     */
    private void addHeadContentView(View headContentView) {
        if (headContentView == null) {
            Logger.info(TAG, "addHeadContentView() : headContentView is null");
            return;
        }
        ViewGroup parent = ClassCastUtils.cast(headContentView.getParent(), ViewGroup.class);
        if (parent != null) {
            parent.removeView(headContentView);
        }
        headerLayout.addView(headContentView);
    }

    private void initHeaderLayout(Context context) {
        this.headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams are used because this layout is the root view of a
        // RecyclerView row: full width, height wrapping its children.
        headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getItemViewType(int position) {
        // The header row exists even when no header views were added; it is then an empty layout.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_CARD_ITEM;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the children frees the header views from the old layout, so the next header
        // holder can add them again.
        if (headerLayout != null) {
            headerLayout.removeAllViews();
        }
        headerLayout = null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindCardItem((BaseViewHolder) viewHolder, position);
    }

    /**
     * 绑定快应用卡片
     *
     * @param baseViewHolder baseViewHolder
     * @param position position
     */
    public void bindCardItem(@NonNull BaseViewHolder baseViewHolder, int position) {
        // The header has nothing to bind, because its content is placed when the holder is
        // created.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == VIEW_TYPE_CARD_ITEM) {
            FastCardViewHolder holder = ClassCastUtils.cast(baseViewHolder, FastCardViewHolder.class);
            Logger.debug(TAG, "onBindViewHolder(), position : " + position);
            // Subtracting one skips the header: row 1 binds orderList index 0, and row 3 binds
            // index 2.
            bindCard(position - 1, holder);
        }
    }

    private void bindCard(int position, FastCardViewHolder viewHolder) {
        ThirdOrder order = ArrayUtils.get(orderList, position, null);
        // A missing order or missing card info returns without touching the container.
        if (order == null) {
            Logger.error(TAG, "onBindViewHolder failed, order info is null.");
            return;
        }
        Logger.debug(TAG, "onBindViewHolder() : reder cardID = " + order.getCardID());
        CardInfo cardInfo = cardArray.get(order.getCardID());
        if (cardInfo == null) {
            Logger.error(TAG, "onBindViewHolder, cardInfo is null.");
            return;
        }
        int cardHeight = cardInfo.getHeight();
        String cardID = String.valueOf(cardInfo.getCardID());
        String cardVer = cardInfo.getVersion();
        Logger.info(TAG, "card height = " + cardHeight);
        // Example: height 100 and cardPixel 2.75 give 275.0; height 101 gives 277.75, which the
        // int cast below truncates to 277.
        float minHeight = cardHeight * cardPixel;
        Logger.info(TAG, "minimum display height = " + minHeight);
        FastViewCardInfo.CardSize cardSize = new FastViewCardInfo.CardSize(cardWidth, (int) minHeight);
        Logger.info(TAG, "onBindViewHolder() : minDeltaVer = " + cardInfo.getMinDeltaVer());
        // The card payload is JSON wrapping the order's own payload together with
        // cardInfo.toString().
        String cardData = JsonUtils.toJson(new ThirdOrderCardExtra(order.getOrder(), cardInfo.toString()));
        Logger.debug(TAG, "cardData is " + cardData);
        FastViewCardInfo fastViewCardInfo = new FastViewCardInfo(
            cardInfo.getCardUrl(), cardData, cardInfo.getMinDeltaVer(),  cardSize, cardID, cardVer);
        ((FastCardViewHolder) viewHolder).getFastViewContainer().setMessageListener(new CardMessageListener() {
            @Override
            public void onMessage(FastViewCardInfo cardInfo, String message) {
                // Card messages are forwarded only while some network is connected, the master
                // network is not in use and the vsim is not available; otherwise a toast is shown.
                if (NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext()) &&
                    !MasterNetworkProcessor.INST.isMasterNetWork() && !VsimUtils.isVsimAvailable()) {
                    FastMessageUtils.receiveCardMessage(message);

                } else {
                    ToastUtils.showShortToast(ResUtils.getString(R.string.nererrot_tip_txt));
                }
            }
        });
        // The card options carry the card's hashver for SHA-256 validation of the card.
        CardOptions cardOptions = CardOptions.Builder.aCardOptions(
            ((FastCardViewHolder) viewHolder).getFastViewContainer().getContext())
            .validateBySha256(cardInfo.getHashver()).build();
        ((FastCardViewHolder) viewHolder).getFastViewContainer().bind(fastViewCardInfo, cardOptions);
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty order list still reports one row.
        return ArrayUtils.size(orderList) + 1;
    }

    /**
     * 添加多个数据源数据
     *
     * @param list ThirdOrder
     */
    public void addOrders(List<ThirdOrder> list) {
        // Empty input is logged and ignored, and existing orders are kept. Otherwise the new
        // orders are appended after the current ones.
        if (ArrayUtils.isEmpty(list)) {
            Logger.error(TAG, "addData() : list is empty!");
            return;
        }
        orderList.addAll(list);
        Logger.info(TAG, "addData end , orderCOntentList.size = " + ArrayUtils.size(orderList));
    }

    /**
     * 添加多个卡片信息
     *
     * @param list CardInfo
     */
    public void addCards(List<CardInfo> list) {
        // SparseArray.append falls back to put when the key is not larger than every existing key,
        // so a duplicate card ID replaces the earlier CardInfo.
        CollectionFlow.of(list).forEach(new Action() {
            @Override
            public void accept4(Object input) {
                // Every element of the list must be a CardInfo, or this cast throws.
                appendCard((CardInfo) input);
            }

            public void appendCard(CardInfo cardInfo) {
                cardArray.append(cardInfo.getCardID(), cardInfo);
            }
        });
        Logger.info(TAG, "addCard end , cardArray.size = " + cardArray.size());
    }

    /**
     * 清除数据
     */
    public void clear() {
        // Clears both stores; the header row remains, and the RecyclerView is not notified here.
        cardArray.clear();
        orderList.clear();
    }
}
