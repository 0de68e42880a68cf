/*
 * Renders a third-party order card into a FastViewContainer through data binding. It indexes the
 * supplied card descriptions by card id, picks the one the order names, and builds a
 * FastViewCardInfo sized to the screen width and the card's height units. It then binds that info
 * with SHA-256 validation options. Messages coming back from the card are forwarded only when the
 * device has a network connection and is neither on an active virtual SIM nor on the slave
 * network; otherwise a network-error toast is shown.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseArray;

import androidx.databinding.BindingAdapter;

import com.huawei.fastviewsdk.api.CardMessageListener;
import com.huawei.fastviewsdk.api.CardOptions;
import com.huawei.fastviewsdk.api.FastViewCardInfo;
import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.fastviewsdk.utils.FastViewUtils;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.http.skytone.response.ThirdOrder;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.FastMessageHelper;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.fastcard.CardInfo;
import com.huawei.skytone.support.data.model.fastcard.ThirdOrderCardExtra;

import java.util.List;

/**
 * 实现data binding功能
 */
public class FastViewContainerDataBindingAdapter {
    private static final String TAG = "FastViewContainerDataBindingAdapter";

    /**
     * 第三方订单卡片数据绑定
     *
     * @param view 卡片
     * @param thirdOrder 第三方订单数据
     * @param cardInfoList 方便卡片信息
     */
    @BindingAdapter({"thirdOrder", "cardInfoList"})
    public static void bindThirdOrderCard(FastViewContainer view, ThirdOrder thirdOrder,
        List<CardInfo> cardInfoList) {
        int screenWidth = ScreenUtils.getScreenWidth(true);
        float cardViewPixel = FastViewUtils.getCardViewPixel();

        // Without an order or with no card descriptions, the method returns before touching the
        // view, so no listener is set and nothing is bound.
        if (thirdOrder == null || CollectionUtils.isCollectionEmpty(cardInfoList)) {
            Logger.warn(TAG, "onBindViewHolder failed, order info is null.");
            return;
        }

        Logger.debug(TAG, "onBindViewHolder() : render cardID = " + thirdOrder.getCardID());

        // SparseArray.append falls back to put for keys that are not larger than the last one, so
        // a later description with a duplicate card id replaces the earlier one.
        SparseArray<CardInfo> cardInfos = new SparseArray<>();
        cardInfoList.forEach((data) -> putCardInfo(cardInfos, data));

        // 获取卡片信息
        CardInfo cardInfo = cardInfos.get(thirdOrder.getCardID());
        // The order's card id must match one of the supplied descriptions; otherwise binding is
        // abandoned with an error log.
        if (cardInfo == null) {
            Logger.error(TAG, "bindView, cardInfo is null.");
            return;
        }

        // 最小显示高度
        int minHeightUnit = cardInfo.getHeight();
        // Height units are scaled to pixels and truncated when building CardSize. For example, 3
        // units with a pixel factor of 120.5 give 361.5, which becomes 361.
        float displayHeight = minHeightUnit * cardViewPixel;

        // 获取卡片minDeltaVer值
        int minDeltaVer = cardInfo.getMinDeltaVer();

        String cardId = String.valueOf(cardInfo.getCardID());
        String cardVersion = cardInfo.getVersion();
        Logger.info(TAG, "minimum display height: " + minHeightUnit + " ,displayHeight: "
            + displayHeight + " ,minDeltaVer: " + minDeltaVer);
        FastViewCardInfo.CardSize cardSize = new FastViewCardInfo.CardSize(screenWidth,
            (int) displayHeight);
        // The payload handed to the card is the JSON of the order together with the card
        // description's toString text.
        String extraData = JsonUtils.toJson(new ThirdOrderCardExtra(thirdOrder.getOrder(), cardInfo.toString()));
        FastViewCardInfo fastViewCardInfo =
                new FastViewCardInfo(cardInfo.getCardUrl(), extraData, minDeltaVer, cardSize, cardId,
                    cardVersion);

        view.setMessageListener(new CardMessageListener() {
            @Override
            public void onMessage(FastViewCardInfo cardInfo, String data) {
                Logger.debug(TAG, "onMessage " + data);
                // All three conditions must hold to send: a connected network, no active virtual
                // SIM, and not on the slave network. If any fails, the message is dropped and a
                // toast is shown instead.
                if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())
                    && !VSimManager2.getVSimInitService().isVSimActive() && !VsimUtils.isSlaveNet()) {
                    FastMessageHelper.sendCardMessage(data);
                } else {
                    ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
                }
            }
        });

        // The card's hash version is passed to validateBySha256 on the options used for this bind.
        CardOptions cardOptions = CardOptions.Builder.aCardOptions(view.getContext())
                .validateBySha256(cardInfo.getHashver()).build();
        view.bind(fastViewCardInfo, cardOptions);
    }

    /**
     * Used by forEach so each description is stored under its own card id.
     */
    private static void putCardInfo(SparseArray<CardInfo> cardInfos, CardInfo data) {
        cardInfos.append(data.getCardID(), data);
    }
}
