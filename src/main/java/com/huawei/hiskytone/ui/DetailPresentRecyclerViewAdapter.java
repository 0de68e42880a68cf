/*
 * Shows the details of one present card in a RecyclerView. getItemCount always returns 1, so the
 * list has a single row inflated from present_order_detail_collapse. The card comes from
 * setPresentCard and is bound in onBindViewHolder through DetailViewHolder.bindCard. bindCard
 * looks up its views on each bind and fills the image, name, price and data threshold. It then
 * branches on card type: type 0 hides the flux and time layouts and shows a price value line,
 * while any other type hides the value line and shows the usage duration. Last, it sets the
 * valid-until date and the description.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * Recyclerview Adapter
 *
 */
public class DetailPresentRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = "DetailPresentRecyclerViewAdapter";

    /**
     * The only data this adapter shows. It stays null until setPresentCard runs, and then bindCard
     * logs a warning and leaves the inflated layout as it is.
     */
    private PresentCard presentCard;

    /**
     * DetailViewHolder for adapter
     *
     */
    private class DetailViewHolder extends BaseViewHolder {
        RoundCornerImageView picView;
        EmuiTextView nameView;
        EmuiTextView priceView;
        EmuiTextView thresholdView;
        EmuiTextView useTimeView;
        EmuiTextView validView;
        EmuiTextView useTxtView;
        EmuiTextView valueView;

        DetailViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A null card returns before any view lookup, leaving every field of this holder unset.
         */
        void bindCard(final PresentCard card) {
            if (card == null) {
                Logger2.warn(TAG,"initData card is null");
                return;
            }
            picView = ViewUtils2
                .findViewOfType(itemView, R.id.detail_present_card_pic, RoundCornerImageView.class);
            nameView = ViewUtils2
                .findViewOfType(itemView, R.id.detail_present_card_name, EmuiTextView.class);
            priceView = ViewUtils2
                .findViewOfType(itemView, R.id.detail_present_price, EmuiTextView.class);
            thresholdView = ViewUtils2
                .findViewOfType(itemView, R.id.detail_present_threshold, EmuiTextView.class);
            useTimeView = ViewUtils2
                .findViewOfType(itemView, R.id.detail_present_use_time, EmuiTextView.class);
            validView = ViewUtils2
                .findViewOfType(itemView, R.id.detail_present_valid, EmuiTextView.class);
            useTxtView = ViewUtils2
                .findViewOfType(itemView, R.id.detail_use_txt, EmuiTextView.class);
            valueView = ViewUtils2
                .findViewOfType(itemView, R.id.detail_value, EmuiTextView.class);
            Logger2.debug(TAG,"name: " + card.getName() + " fee: " + card.getFee() + " price: "
                + card.getPrice() + " cardType: " + card.getCardType() + " url: " + card.getDescPic()
                + " currency " + card.getFeeCurrency() + " threhold: "
                + card.getThreshold() + " cycle :" + card.getCycle() + " iDay: "
                + card.getLastValidDays());
            GlideImageLoader2.loadDefault1(card.getDescPic(), picView);
            ViewUtils2.setTextSequence(nameView, card.getName());
            // The symbol is looked up once and reused for the fee line and, for type 0 cards, the
            // price line.
            String currencySymbol = CurrencyUtil.getCurrencySymbol(card.getFeeCurrency());
            // The fee is formatted by CurrencyUtil.formatIntCents and prefixed with the currency
            // symbol, with no separator between them.
            ViewUtils2.setTextSequence(priceView, currencySymbol + CurrencyUtil
                .formatIntCents(card.getFee()));
            // Elements 0 and 1 of the returned array are joined with a space. The code assumes the
            // array has at least two elements.
            String[] thresholdData = ProductInfoUtils.formatFluxData(card.getThreshold());
            ViewUtils2.setTextSequence(thresholdView,
                ResourceUtils.getString(R.string.product_detail_threshold_data,
                    thresholdData[0] + " " + thresholdData[1]));
            // Card type 0 is the only type that shows the value line. Every other type goes to the
            // else branch.
            if (card.getCardType() == 0) {
                ViewUtils2.setVisibilityValue(
                    ViewUtils2.findViewOfType(itemView, R.id.detail_flux_layout, LinearLayout.class),
                    View.GONE);
                ViewUtils2.setVisibilityValue(
                    ViewUtils2.findViewOfType(itemView, R.id.detail_time_layout, LinearLayout.class),
                    View.GONE);

                // Reuses the same symbol-plus-formatIntCents format as the fee, but applied to the
                // card price.
                String fluxCardPrice = ResourceUtils.getString(
                        R.string.orderconfirm_cash_present_price,
                        currencySymbol  + CurrencyUtil.formatIntCents(card.getPrice()));
                ViewUtils2.setTextSequence(valueView, fluxCardPrice);
            } else {
                // No branch sets a view back to VISIBLE, so each visibility change lasts for the
                // life of the inflated row.
                ViewUtils2.setVisibilityValue(valueView, View.GONE);
                ViewUtils2.setTextSequence(useTimeView,
                    ProductInfoUtils.formatTimeDuration(card.getCycle()));
            }
            // The remaining valid days are formatted by TimeCalculateUtils.getDateAfterDays and put into the valid-date string.
            final int iDay = card.getLastValidDays();
            // The valid-until text is built from the card's remaining valid days, as explained
            // above.
            ViewUtils2.setTextSequence(validView,
                ResourceUtils.getString(R.string.present_ordercomfirm_valid_date,
                    TimeCalculateUtils.getDateAfterDays(iDay)));
            // For every card type, the description is placed in the usage-text view.
            ViewUtils2.setTextSequence(useTxtView, card.getDescription());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        Logger2.info(TAG, "onBindViewHolder");
        // When the cast gives null, binding is skipped and the row keeps its inflated defaults.
        DetailViewHolder detailViewHolder = ClassCastUtils.cast(viewHolder, DetailViewHolder.class);
        if (detailViewHolder == null) {
            Logger2.warn(TAG, "onBindViewHolder detailViewHolder is null");
            return;
        }
        Logger2.debug(TAG, "onBindViewHolder initData.");
        detailViewHolder.bindCard(presentCard);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // If the parent has no context, the application context is used for inflation instead.
        if (context == null) {
            Logger2.warn(TAG, "onCreateViewHolder context is null");
            context = ApplicationContextHolder.getContext();
        }
        Logger2.debug(TAG, "onCreateViewHolder .");
        View contentView = LayoutInflater.from(context)
            .inflate(R.layout.present_order_detail_collapse, parent, false);
        return new DetailViewHolder(contentView);
    }

    /**
     * set present card
     * @param cardInfo card Info
     */
    public void setPresentCard(PresentCard cardInfo) {
        // No notify call is made here, so the new card appears only on the next bind of the row.
        presentCard = cardInfo;
        Logger2.info(TAG,
            "refreshData card. ");
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 1, so one row is created even while presentCard is still null.
        return 1;
    }
}
