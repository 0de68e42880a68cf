/*
 * Renders a block's scene cards as fast-view cards stacked vertically in one linear layout, and
 * turns the messages those cards send into jump requests. resolveData keeps the block's scene card
 * list, or null when it is empty. onBindViewHolder clears the root layout, adds one
 * FastViewContainer per card with a 12dp gap above every card after the first, and calls bindCard.
 * bindCard sizes the card from cardWidth and cardPixel, binds it with a SHA-256 check, and
 * registers onCardMessage, which logs analytics, checks the network and forwards either a rebuilt
 * fast-app jump or the raw message.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import com.huawei.hiskytone.hianalytics.bean.ScenicCardLog;
import com.huawei.hms.network.networkkit.api.FastMessageHelper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.huawei.fastmessage.models.CardMessage;
import com.huawei.fastmessage.models.ScenePackCardMessage;
import com.huawei.fastmessage.models.jump.JumpByAction;
import com.huawei.fastmessage.models.jump.JumpToMessage;
import com.huawei.fastviewsdk.api.CardOptions;
import com.huawei.fastviewsdk.api.FastViewCardInfo;
import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.fastviewsdk.utils.FastViewUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.SceneCardInfo;

import java.util.List;
import java.util.Optional;

/**
 * ScenicAreaCardAdapter
 *
 */
public class ScenicAreaCardAdapter extends SingleBlockAdapter<Block, List<SceneCardInfo>, Void> {
    private static final String TAG = "ScenicAreaCardAdapter";

    /**
     * Height used when the card's height string cannot be parsed as an integer.
     */
    private static final int DEFAULT_CARD_HEIGHT = 452;

    /**
     * Width and scale factor are read once when the adapter is created; the setters replace them,
     * and a change affects only cards bound afterwards, since bindCard reads them at bind time.
     */
    private int cardWidth = ScreenUtils.getScreenWidth(true);
    private float cardPixel = FastViewUtils.getCardViewPixel();
    /**
     * Scales the declared height by cardPixel: a height of 300 with cardPixel 2.0 gives a
     * 600-pixel card across cardWidth. A parse failure falls back to 452, while a zero or negative
     * parsed height leaves cardSize null, so the card info carries no fixed size. The listener set
     * at the end captures this card and its index, so each message is attributed to the card that
     * sent it.
     */
    private void bindCard(FastViewContainer fastViewContainer, SceneCardInfo card, int cardIndex) {
        FastViewCardInfo.CardSize cardSize = null;
        int height = DEFAULT_CARD_HEIGHT;
        try {
            height = Integer.parseInt(card.getHeight());
        } catch (NumberFormatException e) {
            Logger2.error(TAG, "parseInt NumberFormatException");
            Logger2.debug(TAG, "parseInt NumberFormatException height:" + card.getHeight());
        }
        if (height > 0) {
            cardSize = new FastViewCardInfo.CardSize(cardWidth, (int) (height * cardPixel));
        }
        Logger2.info(TAG, "scenic height:" + height + " scenic card info:" + card);
        FastViewCardInfo cardInfo = new FastViewCardInfo(card.getUrl(), card.getParam(), 0, cardSize, card.getId(),
                card.getFastCardVer());
        String cardHashVer = card.getCardHashVer();
        // Keeps the part after the first colon, so "a:b" yields "b"; with no colon, indexOf
        // returns -1 and the whole string is kept.
        String sha256 = cardHashVer.substring(cardHashVer.indexOf(":") + 1);
        CardOptions cardOptions = CardOptions.Builder.aCardOptions(fastViewContainer.getContext())
                .validateBySha256(sha256).setDefaultWidgetInfo().build();
        if (isInScrollState()) {
            fastViewContainer.bindInScrollState(cardInfo, cardOptions);
        } else {
            fastViewContainer.bind(cardInfo, cardOptions);
        }
        // 设置卡片消息监听器
        fastViewContainer.setMessageListener((fastViewCardInfo, message)
                -> onCardMessage(card, cardIndex, fastViewCardInfo, message));
    }

    /**
     * Runs for each message a bound card sends. Analytics common params are set first, so they are
     * recorded even when the jump is then refused.
     */
    private void onCardMessage(SceneCardInfo card, int cardIndex,
                               FastViewCardInfo fastViewCardInfo, String message) {
        Logger2.debug(TAG, "onMessage " + message);
        // The page duration field gets the block's current fragment, or an empty string when there
        // is no block.
        HiAnalyticsReporter.getInstance().setCommonParams(new ScenicCardLog()
                .setCardId(card.getId())
                .setCardName(card.getName())
                .setCardIndex(cardIndex)
                .setPageType("hiskytone_action_scenic_card")
                .setCurrentPageDuration(block != null ? block.getCurrentFragment() : ""));
        // The jump is blocked and a toast is shown if the NetworkUtils2 check fails, if the VSim is open, or
        // if VsimUtils.isSlaveNet() is true.
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext()) || VSimManager2.getVSimInitService().isVSimMasterNetwork()
                || VsimUtils.isSlaveNet()) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
            return;
        }
        // An empty result means the message could not be rebuilt as a fast-app jump, so the
        // original is forwarded unchanged; otherwise only the rebuilt jump is sent.
        String jumpMessage = buildOpenFastAppJson(message);
        if (StringUtils3.isEmpty(jumpMessage)) {
            FastMessageHelper.sendCardMessage(message);
        } else {
            FastMessageHelper.sendCardMessage(jumpMessage);
        }
    }

    /**
     * Sets only the top margin, zeroing the other three, and reapplies the params so the container
     * picks up the change.
     */
    private static void applyTopMargin(int topMarginInPixel, FastViewContainer fastViewContainer,
                                       LinearLayout.LayoutParams layoutParams) {
        layoutParams.setMargins(0, topMarginInPixel, 0, 0);
        fastViewContainer.setLayoutParams(layoutParams);
    }

    /**
     * 将旅游类型卡片消息转换为fastapp链接跳转消息
     *
     * @param message 旅游类型卡片消息
     * @return fastapp链接跳转消息
     */
    private String buildOpenFastAppJson(String message) {
        // Returns an empty string on a parse exception, a null result or any action other than
        // OPEN_FASTAPP (compared without case), which tells onCardMessage to send the raw message
        // instead.
        ScenePackCardMessage scenePackCardMessage;
        try {
            scenePackCardMessage = JsonUtils.fromJson(message, ScenePackCardMessage.class);
        } catch (Exception e) {
            Logger2.error(TAG, "An error occurred parsing JSON to ScenePackCardMessage.");
            return "";
        }
        if (scenePackCardMessage == null) {
            return "";
        }
        if (!"OPEN_FASTAPP".equalsIgnoreCase(scenePackCardMessage.getAction())) {
            Logger2.error(TAG, "unsupported action: " + scenePackCardMessage.getAction());
            return "";
        }
        // The card's uri becomes the deep link of a jump message with the fixed action code 4.
        // That message is serialized into a card action of type 1, and the wrapping card message
        // is serialized again, giving JSON nested inside a JSON string.
        JumpByAction jumpByAction = new JumpByAction();
        jumpByAction.setJumpDeepLink(scenePackCardMessage.getUri());
        JumpToMessage jumpToMessage = new JumpToMessage();
        jumpToMessage.setParam(jumpByAction);
        jumpToMessage.setAction(4);
        CardMessage.Action action = new CardMessage.Action();
        action.setType(1);
        action.setMessage(JsonUtils.toJson(jumpToMessage));
        CardMessage cardMessage = new CardMessage();
        cardMessage.setAction(action);
        return JsonUtils.toJson(cardMessage);
    }

    @Override
    protected List<SceneCardInfo> resolveData(@NonNull Block block) {
        List<SceneCardInfo> sceneCardInfoList = block.getSceneCards();
        // An empty or null list resolves to null rather than to an empty list.
        if (CollectionUtils.isCollectionEmpty(sceneCardInfoList)) {
            return null;
        }
        Logger2.debug(TAG, "data size:" + CollectionUtils.sizeOfCollection(sceneCardInfoList));
        return sceneCardInfoList;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder holder is null, type:" + getItemViewType(0));
            return;
        }
        // The root must be a LinearLayout for the cards to stack; any other root is logged and
        // left untouched.
        LinearLayout linearLayout = ClassCastUtils.cast(holder.getRootView(),
                LinearLayout.class);
        if (linearLayout == null) {
            Logger2.warn(TAG, "onBindViewHolder() LinearLayout null, itemView:"
                    + holder.getRootView() + ",type:" + getItemViewType(0));
            return;
        }
        // Old containers are removed before the data check, so an empty list leaves the layout
        // blank instead of showing the previous cards.
        linearLayout.removeAllViews();
        List<SceneCardInfo> sceneCardInfoList = getTitle();
        if (CollectionUtils.isCollectionEmpty(sceneCardInfoList)) {
            Logger2.error(TAG, "onBindViewHolder sceneCardInfoList is null, type:" + getItemViewType(0));
            return;
        }
        int dataSize = CollectionUtils.sizeOfCollection(sceneCardInfoList);
        Logger2.debug(TAG, "onBindViewHolder: dataSize:" + dataSize
                + ", type:" + getItemViewType(0));
        int cardMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp);
        for (int i = 0; i < dataSize; i++) {
            SceneCardInfo sceneCard = sceneCardInfoList.get(i);
            // A null entry stops the whole loop: cards before it stay added and cards after it are
            // never shown.
            if (sceneCard == null) {
                Logger2.error(TAG, "onBindViewHolder travelRecommendInfo is null ,"
                        + "type:" + getItemViewType(0));
                return;
            }
            // 快应用展示
            FastViewContainer fastViewContainer = new FastViewContainer(linearLayout.getContext());
            // 将view添加到父布局
            linearLayout.addView(fastViewContainer);
            // The container is added before this point so the parent has given it default
            // LinearLayout params to adjust; the first card gets no top margin and sits flush at
            // the top.
            if (i != 0) {
                Optional.ofNullable(ClassCastUtils.cast(fastViewContainer.getLayoutParams(),
                        LinearLayout.LayoutParams.class))
                        .ifPresent(e -> applyTopMargin(cardMargin, fastViewContainer, e));
            }
            bindCard(fastViewContainer, sceneCard, i);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_scenic_area_card_layout);
    }

    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
    }

    public void setCardPixel(float cardPixel) {
        this.cardPixel = cardPixel;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
