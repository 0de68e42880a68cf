/*
 * Binds the detail page of a present card that is not in use, for a fixed set of eleven statuses,
 * none of which the in-use adapter accepts. bindView loads the card picture and then branches on
 * the card type. Type 0 fills the cash block with price, currency, remaining fee and a
 * transaction-details link; type 1 fills the package block with flux and remaining validity. Both
 * paths end in bindPresentStatus, which shows the give status and adjusts spacing and the divider
 * depending on whether the branch left its info block visible.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.presentdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hms.network.networkkit.api.CardIdBean;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.PresentCardUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;

/**
 * 未使用的礼品卡详情页的展示Adapter
 *
 */
public class PresentCardUnUsedAdapter extends PresentCardBaseAdapter {
    private static final String TAG = "PresentCardUnUsedAdapter";

    /**
     * 构造函数，固定设置本展示Adapter可以适用的View的状态
     *
     * @param statusValues 未使用
     */
    public PresentCardUnUsedAdapter(ViewStatus... statusValues) {
        super(ViewStatus.CLOSED_IN_SERVICE, ViewStatus.CLOSED_OUT_OF_SERVICE, ViewStatus.CLOSED_UNKNOWN_SERVICE,
                ViewStatus.CLOSING, ViewStatus.OPENING, ViewStatus.MASTER_REGISTERING, ViewStatus.MASTER_NORMAL,
                ViewStatus.SLAVE_REGISTERING, ViewStatus.LOADING_MASTER, ViewStatus.LOADING_SLAVE,
                ViewStatus.CHECKPAY_LOADING_NORMAL);
    }

    @Override
    public View createView(Context context) {
        return inflateLayout(context, R.layout.vsim_detail_presentcard_unused);
    }

    /**
     * Only the record from setPresentCardRecord is read; the using info argument is not used. A
     * card type other than 0 or 1 is only logged and leaves both info blocks as the layout
     * inflated them.
     */
    @Override
    public void bindView(View currentView, VSimUsingInfo vSimUsingInfo) {
        if (presentCardRecord == null) {
            Logger.error(TAG, "onBindViewData presentCardRecord is null.");
            return;
        }

        PresentCard presentCard = presentCardRecord.getCardInfo();

        Logger.debug(TAG, "onBindViewData presentCard " + presentCard);
        if (presentCard == null) {
            Logger.error(TAG, "onBindViewData presentCard is null.");
            return;
        }

        ImageView presentCardImg = ViewUtils2.findViewOfType(currentView, R.id.detail_present_card_img,
                ImageView.class);
        // The description picture is loaded before the type branch, so every card type gets its
        // image.
        GlideImageLoader2.loadDefault2(presentCard.getDescPic(), presentCardImg);

        int cardType = presentCard.getCardType();
        Logger.info(TAG, "cardType:" + cardType);
        if (cardType == 0) {
            bindCashCardInfo(currentView, presentCard, presentCardRecord);
        } else if (cardType == 1) {
            bindPackageCardInfo(currentView, presentCardRecord);
        } else {
            Logger.error(TAG, "else something.");
        }
    }

    /**
     * Shows the cash block and hides the package block. The top price is formatted with
     * formatPrice and the remaining fee with formatIntCents, and both use the same currency
     * symbol.
     */
    private void bindCashCardInfo(View currentView, PresentCard presentCard, final PresentCardRecord cardRecord) {
        TextView cardFeeCurrency = ViewUtils2.findViewOfType(currentView, R.id.card_feeCurrency, TextView.class);
        TextView cardFee = ViewUtils2.findViewOfType(currentView, R.id.card_fee_flux, TextView.class);

        View packageCardInfoLayout = ViewUtils2.findViewOfType(currentView, R.id.package_card_info_layout, View.class);
        ViewUtils2.setVisibilityValue(packageCardInfoLayout, View.GONE);

        View cashCardInfoLayout = ViewUtils2.findViewOfType(currentView, R.id.cash_card_info_layout, View.class);
        ViewUtils2.setVisibilityValue(cashCardInfoLayout, View.VISIBLE);
        TextView cashCardFeeCurrency = ViewUtils2.findViewOfType(cashCardInfoLayout, R.id.cash_card_feeCurrency,
                TextView.class);
        TextView cashCardLeftFee = ViewUtils2.findViewOfType(cashCardInfoLayout, R.id.cash_card_left_fee,
                TextView.class);

        TextView openTransactionTv = ViewUtils2.findViewOfType(cashCardInfoLayout, R.id.open_transaction_details,
                TextView.class);
        // The activity is looked up at click time, and the launch is skipped if it is no longer
        // alive. The card id comes from the record captured when binding.
        ViewUtils2.setOnClickListenerSafe(openTransactionTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BaseActivity activity = ActivityStack.getBaseActivity();
                if (ActivityUtils.isActivityAlive(activity)) {
                    Launcher.of(activity).target(new CardIdBean().setCardId(cardRecord.getCardId())).launch();
                }
            }
        });

        String currencySymbol = CurrencyUtil.getCurrencySymbol(presentCard.getFeeCurrency());
        String formatPrice = CurrencyUtil.formatPrice(presentCard.getPrice());
        ViewUtils2.setTextSequence(cardFeeCurrency, currencySymbol);
        ViewUtils2.setTextSequence(cardFee, formatPrice);

        String leftFee = CurrencyUtil.formatIntCents(cardRecord.getLeftFee());
        ViewUtils2.setTextSequence(cashCardFeeCurrency, currencySymbol);
        ViewUtils2.setTextSequence(cashCardLeftFee, leftFee);
        // The cash block was just made visible, so this normally passes true.
        bindPresentStatus(cashCardInfoLayout.getVisibility() == View.VISIBLE, currentView, cardRecord);
    }

    /**
     * Hides the price currency and the cash block and shows the package block. The total flux is
     * the threshold times 1024 in long arithmetic, and it is skipped when the record has no card
     * info. Only card status 1 or 2 gets a remaining validity from the activated order, formatted
     * as hours or days. Any other status hides the package block again, so bindPresentStatus
     * receives false.
     */
    private void bindPackageCardInfo(View currentView, final PresentCardRecord cardRecord) {
        TextView cardFeeCurrency = ViewUtils2.findViewOfType(currentView, R.id.card_feeCurrency, TextView.class);
        ViewUtils2.setVisibilityValue(cardFeeCurrency, View.GONE);
        TextView cardFee = ViewUtils2.findViewOfType(currentView, R.id.card_fee_flux, TextView.class);

        View packageCardInfoLayout = ViewUtils2.findViewOfType(currentView, R.id.cash_card_info_layout, View.class);
        ViewUtils2.setVisibilityValue(packageCardInfoLayout, View.GONE);
        View packageInfoLayout = ViewUtils2.findViewOfType(currentView, R.id.package_card_info_layout, View.class);
        ViewUtils2.setVisibilityValue(packageInfoLayout, View.VISIBLE);

        // Looked up from the root view; it is filled only in the card status 1 or 2 branch.
        TextView productValidityDate = ViewUtils2.findViewOfType(currentView, R.id.product_validity_date, TextView.class);

        int cardStatus = cardRecord.getCardStatus();
        Logger.info(TAG, "cardStatus is " + cardStatus);

        PresentCard presentCard = cardRecord.getCardInfo();
        if (presentCard != null) {
            int threshold = presentCard.getThreshold();
            Logger.info(TAG, "threshold is " + threshold);
            ViewUtils2.setTextSequence(cardFee, VSimViewHelper.formatFlux(threshold * 1024L));
        }

        if (cardStatus == 2 || cardStatus == 1) {
            long leftTimeFromActivatedOrder = PresentCardUtils2.getLeftTimeFromActivatedOrder(cardRecord);
            String leftTime2HoursOrDays = ProductInfoUtils.formatHoursOrDays(leftTimeFromActivatedOrder);
            Logger.info(TAG, "setDataFromPresentCardRecord leftTime :" + leftTimeFromActivatedOrder);
            ViewUtils2.setTextSequence(productValidityDate, leftTime2HoursOrDays);
        } else {
            ViewUtils2.setVisibilityValue(packageInfoLayout, View.GONE);
        }
        bindPresentStatus(packageInfoLayout.getVisibility() == View.VISIBLE, currentView, cardRecord);
    }

    /**
     * Shows the give-status row with the resale text for present status 1 or the
     * received-by-friend text for status 2, and hides it otherwise. It then replaces the row's
     * layout params. When the info block is visible, the row gets only the h_margin_12_dp bottom
     * margin and the divider is hidden. Otherwise the row also gets the h_margin_24_dp top margin,
     * and the divider shows only when the row is hidden. Example: a package card with card status
     * 0 and present status 2 gets both margins and no divider.
     */
    private void bindPresentStatus(boolean visibleView, View currentView, PresentCardRecord cardRecord) {
        int presentStatus = cardRecord.getPresentStatus();
        Logger.info(TAG, "setPresentStatus presentStatus：" + presentStatus);
        View presentCardGiveStatusLayout = ViewUtils2.findViewOfType(currentView, R.id.present_card_give_status_layout,
                View.class);
        TextView presentCardAppliedRefundTv = ViewUtils2.findViewOfType(currentView, R.id.present_card_give_status,
                TextView.class);
        if (presentStatus == 1) {
            ViewUtils2.setVisibilityValue(presentCardGiveStatusLayout, View.VISIBLE);
            ViewUtils2.setTextSequence(presentCardAppliedRefundTv,
                    ResourceUtils.getString(R.string.present_card_status_resale));
        } else if (presentStatus == 2) {
            ViewUtils2.setVisibilityValue(presentCardGiveStatusLayout, View.VISIBLE);
            ViewUtils2.setTextSequence(presentCardAppliedRefundTv,
                    ResourceUtils.getString(R.string.present_card_friend_have_received));
        } else {
            ViewUtils2.setVisibilityValue(presentCardGiveStatusLayout, View.GONE);
        }

        //线动态控制间距
        View cardDivider = ViewUtils2.findViewOfType(currentView, R.id.card_divider, View.class);
        // A new params object is built on each bind, so any margins from the layout file are
        // replaced by the ones set below.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The dimensions are read as floats and truncated to whole pixels by the int cast.
        int h24dp = (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp);
        int h12dp = (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp);

        if (visibleView) {
            layoutParams.setMargins(0, 0, 0, h12dp);
            presentCardGiveStatusLayout.setLayoutParams(layoutParams);
            ViewUtils2.setVisibilityValue(cardDivider, View.GONE);
        } else {
            layoutParams.setMargins(0, h24dp, 0, h12dp);
            presentCardGiveStatusLayout.setLayoutParams(layoutParams);
            ViewUtils2.setVisibilityValue(cardDivider, presentCardGiveStatusLayout.getVisibility() == View.VISIBLE
                    ? View.GONE : View.VISIBLE);
        }
    }
}
