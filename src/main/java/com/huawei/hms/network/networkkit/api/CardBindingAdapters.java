/*
 * Data binding adapters for the "cardArgs" attribute. Data binding picks between the two static
 * methods by the view type and the argument type. Each one copies the image loader, jump callback
 * and jump interceptor from the argument's getters into the card, then binds the material and
 * bundle. The square card also gets a rank icon.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.BindingAdapter;

import com.huawei.aps.ui.view.DynamicSizePickCard;
import com.huawei.aps.ui.view.SquaresPicCard;

/**
 * 业务卡片逻辑关联类
 */
public class CardBindingAdapters {
    /**
     * 绑定动态尺寸的PickCard
     *
     * @param card DynamicSizePickCard
     * @param productContext ProductContext
     */
    @BindingAdapter({"cardArgs"})
    public static void bindDynamicPickCard(final DynamicSizePickCard card, final ProductContext productContext) {
        // A null card is skipped quietly, and nothing is bound.
        if (card == null) {
            return;
        }
        // The setters are chained, so each one returns an object that exposes the next setter. The
        // handlers are set before bindData runs.
        card.setImageLoaderHandler(productContext.getChannel())
                .setJumpCallback(productContext.getRequest())
                .setJumpInterceptor(productContext.getRoute());
        // The third bindData argument is always null here.
        card.bindData(productContext.getMaterial(), productContext.getBundle(), null);
    }

    /**
     * 绑定方格图片卡片
     *
     * @param card SquaresPicCard
     * @param flagHolder FlagHolder
     */
    @BindingAdapter("cardArgs")
    public static void bindSquaresPickCard(final SquaresPicCard card, final FlagHolder flagHolder) {
        if (card == null) {
            return;
        }

        card.setImageLoaderHandler(flagHolder.getChannel()).setJumpCallback(flagHolder.getRequest()).setJumpInterceptor(flagHolder.getRoute());
        card.bindData(flagHolder.getMaterial(), flagHolder.getBundle(), null);
        // The rank icon and its enabled flag are applied after the main data is bound.
        card.setRankIcon(flagHolder.getRankIcon(), flagHolder.getEnabled());
    }
}
