/*
 * Turns a list of present-card records into list rows of four view types: type 2 is a title row,
 * type 3 is a footer that opens the coupon history screen, type 0 is a gift-mode card, and any
 * other type is a history card. getView inflates a layout for the type and keeps a ViewHolder in
 * the view's tag. For card rows, bindView then fills the holder from the record at that position,
 * branching on mode, card type, present status and card status. The records sit in one internal
 * list that setItems replaces as a whole. Click handlers cast the context to BaseActivity.
 */
package com.huawei.hiskytone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.ui.DetailsPresentCardActivity;
import com.huawei.hiskytone.ui.HistoryCouponTabActivtiy;
import com.huawei.hiskytone.ui.PresentCardFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ImageLoaderFacade;
import com.huawei.hms.network.networkkit.api.JumpParams;
import com.huawei.hiskytone.ui.adapter.BaseAdpaterEx;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.imageloader.RoundedImageTarget;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;

import java.util.ArrayList;
import java.util.List;

public class PresentCardListAdapter extends BaseAdpaterEx<PresentCardRecord> {
    private static final String LOG_TAG = "PresentCardListAdapter";

    /**
     * Backing store for all rows. setItems refills it, and getItems, getCount, getItem and the
     * last-row divider check in bindView read it.
     */
    private final List<PresentCardRecord> records = new ArrayList<>();
    /**
     * Set by the constructor. bindView takes its own mode argument, which getView derives from the
     * row's view type.
     */
    private final boolean isGiftMode;
    /**
     * The click handlers cast this to BaseActivity, so a context that is not a BaseActivity makes
     * those casts throw ClassCastException.
     */
    private final Context context;

    /**
     * 构造方法
     * @param isGiftMode 页面类型
     * @param context 上下文
     */
    public PresentCardListAdapter(boolean isGiftMode, Context context) {
        this.isGiftMode = isGiftMode;
        this.context = context;
    }

    /**
     * bindCardStatus
     * @param holder holder
     * @param presentCardRecord presentCardRecord
     */
    private void bindCardStatus(ViewHolder holder, PresentCardRecord presentCardRecord) {
        // 流量包相关的展示要请空
        ViewUtils2.setVisibilityValue(holder.leftFeeLayout, View.GONE);
        // Views are recycled, so the fee layout, bottom bar and authorization hint are first reset
        // to the non-cash state. The branches below then rewrite only the used-info text.
        ViewUtils2.setVisibilityValue(holder.bottomBar, View.VISIBLE);
        ViewUtils2.setVisibilityValue(holder.userAuthView, View.GONE);
        String orderId = null; // 已激活的当前套餐
        long leftTime = 0;
        String activatedOrderStr = presentCardRecord.getActivatedOrder();
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(LOG_TAG, "setPackageLeftTime activatedOrderStr :" + activatedOrderStr);
        }
        ActivatedOrder activatedOrder = new ActivatedOrder();
        // The activated order is parsed before the status branches because its order id and left
        // time feed both the status 1 text and the status 2 text.
        activatedOrder.restore(activatedOrderStr);
        if (activatedOrder.getOrderTrade() != null) {
            orderId = activatedOrder.getOrderTrade().getOrderId();
        }
        leftTime = activatedOrder.getLeftTime();
        int cardStatus = presentCardRecord.getCardStatus();
        // This is the default text resource. It switches to a plural resource only when the
        // activated order was activated on another device, and that switch changes which
        // formatting call is used below.
        int leftTimeStringId = R.string.availservice_left_time;
        Logger2.info(LOG_TAG,"package cardStatus:" + cardStatus);
        // validEnd comes from the available order's trade when an available-order string exists,
        // and from the record's end time otherwise. If the string exists but has no trade, the
        // empty validEnd is what gets normalized.
        if (cardStatus == 0) {
            // 优惠券包，且没有激活订单，根据优惠券展示即可
            String availableOrderStr = presentCardRecord.getAvailableOrder();
            String validEnd = "";
            if (!StringUtils3.isEmpty(availableOrderStr)) {
                AvailableOrder availableOrder = new AvailableOrder();
                availableOrder.restore(availableOrderStr);
                if (availableOrder.getOrderTrade() != null) {
                    validEnd = availableOrder.getOrderTrade().getValidEnd();
                }
            } else {
                validEnd = presentCardRecord.getEndTime();
            }
            ViewUtils2.setTextSequence(
                    holder.usedInfoView,
                    ResourceUtils.getString(R.string.coupon_discount_date,
                            TimeCalculateUtils.normalizeDateSlash(validEnd)));
        } else if (cardStatus == 1) {
            // 流量包已激活
            AvailableServiceData currentOrder = AvailableServiceCache
                    .queryAvailableService(AvailableServiceMemoryCache.getInstance().getCachedServices());
            String usingOrderId = null;
            if (currentOrder != null) {
                usingOrderId = currentOrder.getPkgCode(); // 正在使用订单
            }
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(LOG_TAG, "presentCardRecord orderId:" + orderId);
                Logger2.debug(LOG_TAG, "AvailableServiceData using" + " orderId:" + usingOrderId);
            }
            // The activated order is parsed again here only to test whether it belongs to the
            // current device.
            String activatedOrder0Str = presentCardRecord.getActivatedOrder();
            if (!StringUtils3.isEmpty(activatedOrder0Str)) {
                ActivatedOrder activatedOrder0 = new ActivatedOrder();
                activatedOrder0.restore(activatedOrder0Str);
                if (!activatedOrder0.isCurrentDevice()) {
                    leftTimeStringId = R.plurals.activated_on_other_phone_new;
                }
            }
            // When the activated order id matches the package code in use, the row shows the
            // in-use text instead of a remaining time.
            if (StringUtils3.equalsNullSafe(orderId, usingOrderId)) {
                ViewUtils2.setTextSequence(
                        holder.usedInfoView,
                        ResourceUtils.getText(R.string.card_using));
            } else {
                // The plural resource needs a quantity, so leftTime is cast to int. For example,
                // leftTime 3 selects the plural form for 3, while formatHoursOrDays supplies the
                // displayed value. The singular string resource takes only the formatted value.
                ViewUtils2.setTextSequence(holder.usedInfoView,
                        leftTimeStringId == R.string.availservice_left_time
                                ? ResourceUtils.getString(leftTimeStringId,
                                        ProductInfoUtils.formatHoursOrDays(leftTime))
                                : ResourceUtils.getQuantityString(leftTimeStringId, (int) leftTime,
                                        ProductInfoUtils.formatHoursOrDays(leftTime)));
            }
        } else if (cardStatus == 2) {
            // 流量包已使用完
            ViewUtils2.setTextSequence(holder.usedInfoView,
                    ResourceUtils.getString(leftTimeStringId,
                            ProductInfoUtils.formatHoursOrDays(leftTime)));
        }

        // A status other than 0, 1 or 2 leaves the used-info text as the recycled view had it.
        // Unless this check on UserAuthService passes, the authorization hint stays hidden from
        // the reset above.
        if (!UserAuthService.get().a()) {
            return;
        }

        // The hint becomes visible only when the available order has a product whose coverages
        // isHkAndMacaoArea accepts. Its text resource comes from VSimViewHelper and is set
        // whenever a product exists, even if the hint ends up hidden.
        String availableOrder0Str = presentCardRecord.getAvailableOrder();
        if (!StringUtils3.isEmpty(availableOrder0Str)) {
            AvailableOrder availableOrder0 = new AvailableOrder();
            availableOrder0.restore(availableOrder0Str);
            if (availableOrder0.getProduct() != null) {
                boolean needAuthArea = UserAuthService.get().isHkAndMacaoArea(availableOrder0.getProduct().getCoverages());
                Logger2.debug(LOG_TAG, "updateCouponItem needAuthArea: " + needAuthArea);
                ViewUtils2.setTextResId(holder.userAuthView, VSimViewHelper.getUserAuthTipId());
                ViewUtils2.setVisibilityValue(holder.userAuthView,
                        needAuthArea ? View.VISIBLE : View.GONE);
            }
        }
    }

    private boolean handleSpecialType(int viewType, View convertView) {
        // Title and footer rows bind no data. Returning true makes getView return the view as it
        // is, before bindView touches the empty holder. The footer listener is set again on every
        // call, so recycled footers keep it.
        if (viewType == 2) {
            return true;
        }
        if (viewType == 3) {
            convertView.setOnClickListener(this::openHistoryCoupons);
            return true;
        }
        return false;
    }

    /**
     * 获取 endtime
     * @param presentCardRecord presentCardRecord
     * @return endtime
     */
    private String getEndTimeText(PresentCardRecord presentCardRecord) {
        // An end time that is present is returned in slash form. An empty one falls back to a date
        // computed from the card's remaining valid days.
        String endTime = presentCardRecord.getEndTime();
        if (StringUtils3.isEmpty(endTime)) {
            Logger2.error(LOG_TAG, "endTime is null.");
            return getVariableEndTime(presentCardRecord);
        }
        return TimeCalculateUtils.normalizeDateSlash(endTime);
    }

    /**
     * getVariableEndTime
     * @param record record
     * @return end time
     */
    private String getVariableEndTime(PresentCardRecord record) {
        // Without card info there is nothing to compute from, so an empty string is returned.
        PresentCard presentCard = record.getCardInfo();
        if (presentCard == null) {
            Logger2.error(LOG_TAG, "getVariableEndTime, presentCard is null.");
            return "";
        }
        long lastValidDays = presentCard.getLastValidDays();
        long currentSec = System.currentTimeMillis();
        long hourForSec = 3600;
        // currentTimeMillis is in milliseconds, so the offset in seconds is scaled by 1000
        long validSec = currentSec + 24 * lastValidDays * hourForSec * 1000L;
        // Example: lastValidDays 3 adds 24 × 3 × 3600 × 1000 = 259,200,000 ms, so the date is
        // three days after now. With this pattern, single-digit months and days are not
        // zero-padded.
        String pattern = "yyyy/M/d";
        // A new formatter is built on each call. It uses the default locale and time zone.
        SimpleDateFormat mSdf = new SimpleDateFormat(pattern);
        String dateStr = mSdf.format(validSec);
        Logger2.info(LOG_TAG, "lastValidDays : " + lastValidDays + " dateStr: "
                + dateStr);
        return dateStr;
    }

    private ViewHolder createViewHolder(View convertView, int viewType) {
        ViewHolder viewHolder = new ViewHolder();
        // Title and footer rows get an empty holder whose fields all stay null. The same set of
        // ids is looked up for both the gift and history layouts.
        if (viewType == 2 || viewType == 3) {
            return viewHolder;
        }
        viewHolder.container = ViewUtils2.findViewOfType(convertView,
                R.id.gift_card_view_layout, View.class);
        viewHolder.pictureView = ViewUtils2.findViewOfType(convertView,
                R.id.present_card_pic, RoundCornerImageView.class);
        viewHolder.giftCardLayout = ViewUtils2.findViewOfType(convertView,
                R.id.gift_card_layout, LinearLayout.class);
        viewHolder.nameView = ViewUtils2.findViewOfType(convertView,
                R.id.present_card_name, TextView.class);
        viewHolder.usedInfoView = ViewUtils2.findViewOfType(convertView,
                R.id.present_card_used_info, TextView.class);
        viewHolder.userAuthView = ViewUtils2.findViewOfType(convertView,
                R.id.present_card_userauth_before_use, TextView.class);
        viewHolder.leftFeeLayout = ViewUtils2.findViewOfType(convertView,
                R.id.present_card_left_fee_layout, View.class);
        viewHolder.bottomBar = ViewUtils2.findViewOfType(convertView,
                R.id.package_card_bottom, View.class);
        viewHolder.leftFeeView = ViewUtils2.findViewOfType(convertView,
                R.id.present_card_left_fee, TextView.class);
        viewHolder.ascriptionLayout = ViewUtils2.findViewOfType(convertView,
                R.id.present_card_ascription_status_layout, LinearLayout.class);
        viewHolder.ascriptionStatusView = ViewUtils2.findViewOfType(convertView,
                R.id.present_card_ascription_status, TextView.class);
        viewHolder.usedStatusView = ViewUtils2.findViewOfType(convertView,
                R.id.history_present_card_used_status, TextView.class);
        viewHolder.invalidStatusView = ViewUtils2.findViewOfType(convertView,
                R.id.history_gift_card_status_invaild, TextView.class);
        viewHolder.divider = ViewUtils2.findViewOfType(convertView,
                R.id.present_card_diver, View.class);
        viewHolder.bottomDivider = ViewUtils2.findViewOfType(convertView,
                R.id.bottom_present_card_diver, View.class);
        return viewHolder;
    }

    private void bindView(ViewHolder holder, int position, boolean isGiftMode) {
        // A position with no record, or a record without card info, is logged and left unbound, so
        // a recycled view keeps its earlier content.
        if (holder == null) {
            Logger2.error(LOG_TAG, "holder is null");
            return;
        }
        PresentCardRecord presentCardRecord =
                CollectionUtils.getListItemOrDefault(getItems(), position, null);
        if (presentCardRecord == null || presentCardRecord.getCardInfo() == null) {
            Logger2.warn(LOG_TAG, "initView position PresentCardRecord or CardInfo is null. "
                    + "position:" + position);
            return;
        }
        PresentCard cardInfo = presentCardRecord.getCardInfo();
        String pictureUrl = cardInfo.getDescPic();
        // Gift rows load through a rounded-corner target with a default drawable and background
        // color. History rows use the default loader.
        if (isGiftMode) {
            loadCardImage(pictureUrl, holder.pictureView, holder.container);
        } else {
            GlideImageLoader2.loadDefault2(pictureUrl, holder.pictureView);
        }
        // The listener captures this row's record. It is set on every bind so that a recycled view
        // opens the record it now shows.
        holder.container.setOnClickListener((view) -> onCardClick(isGiftMode, presentCardRecord, view));

        String name = cardInfo.getName();
        ViewUtils2.setTextSequence(holder.nameView, name);

        int type = cardInfo.getCardType();
        Logger2.info(LOG_TAG, "cardType is: " + type + " position:" + position);

        int presentStatus = presentCardRecord.getPresentStatus();
        Logger2.info(LOG_TAG, "presentStatus is: " + presentStatus);
        // History mode shows the end date and a friend-received label for present status 2. It
        // also shows a status label for card status 2, 3 or 4, each with its own text and color.
        // Any other card status hides that label.
        if (!isGiftMode) {
            ViewUtils2.setTextSequence(holder.usedInfoView, ResourceUtils.getString(R.string.coupon_discount_date, getEndTimeText(presentCardRecord)));
            if (presentStatus == 2) {
                ViewUtils2.setVisibilityValue(holder.usedStatusView, View.VISIBLE);
                ViewUtils2.setTextSequence(holder.usedStatusView,
                        ResourceUtils.getText(R.string.present_card_friend_have_received));
            } else {
                ViewUtils2.setVisibilityValue(holder.usedStatusView, View.GONE);
            }
            int cardStatus = presentCardRecord.getCardStatus();
            Logger2.info(LOG_TAG, "history cardStatus " + cardStatus);
            if (cardStatus == 2) {
                ViewUtils2.setVisibilityValue(holder.invalidStatusView, View.VISIBLE);
                ViewUtils2.setTextSequence(holder.invalidStatusView,
                        ResourceUtils.getText(R.string.has_been_used));
                ViewUtils2.setTextColorValue(holder.invalidStatusView,
                        ResourceUtils.getColor(R.color.h_textColorTertiary));
            } else if (cardStatus == 3) {
                ViewUtils2.setVisibilityValue(holder.invalidStatusView, View.VISIBLE);
                ViewUtils2.setTextSequence(holder.invalidStatusView,
                        ResourceUtils.getText(R.string.order_record_status_overdue));
                ViewUtils2.setTextColorValue(holder.invalidStatusView,
                        ResourceUtils.getColor(R.color.h_colorError));
            } else if (cardStatus == 4) {
                ViewUtils2.setVisibilityValue(holder.invalidStatusView, View.VISIBLE);
                ViewUtils2.setTextSequence(holder.invalidStatusView,
                        ResourceUtils.getText(R.string.present_card_status_refund));
                ViewUtils2.setTextColorValue(holder.invalidStatusView,
                        ResourceUtils.getColor(R.color.h_textColorTertiary));
            } else {
                ViewUtils2.setVisibilityValue(holder.invalidStatusView, View.GONE);
            }
        } else {
            // cardType=0,那就是现金券
            if (presentStatus == 1) { // 代表【转让中】
                // Present status 1 shows the ascription label with a top margin of 16 dp on
                // foldable or square screens and 12 dp otherwise. When the label is hidden, the
                // margin is 0 dp or 24 dp instead, so the card spacing follows the label.
                ViewUtils2.setVisibilityValue(holder.ascriptionLayout, View.VISIBLE);
                ViewUtils2.setTextSequence(holder.ascriptionStatusView, ResourceUtils.getText(R.string.present_card_status_resale)); // 转让中
                if (ScreenUtils.isFoldableOrSquare()) {
                    LinearLayout.LayoutParams operateParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    operateParams.setMargins(
                            0, (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp), 0, 0);
                    holder.giftCardLayout.setLayoutParams(operateParams);
                } else {
                    LinearLayout.LayoutParams operateParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    operateParams.setMargins(
                            0, (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp), 0, 0);
                    holder.giftCardLayout.setLayoutParams(operateParams);
                }
            } else {
                ViewUtils2.setVisibilityValue(holder.ascriptionLayout, View.GONE);
                if (ScreenUtils.isFoldableOrSquare()) {
                    LinearLayout.LayoutParams operateParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    operateParams.setMargins(0, 0, 0, 0);
                    holder.giftCardLayout.setLayoutParams(operateParams);
                } else {
                    LinearLayout.LayoutParams operateParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    operateParams.setMargins(
                            0, (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp), 0, 0);
                    holder.giftCardLayout.setLayoutParams(operateParams);
                }
            }
            // Card type 0 shows an end date, or the confirming text when card status is 5, plus
            // the remaining fee. This branch swaps in the fee layout for the bottom bar, the
            // opposite of bindCardStatus, so every bind sets both.
            if (type == 0) {
                int cardStatus = presentCardRecord.getCardStatus();
                Logger2.info(LOG_TAG, "cash cardStatus " + cardStatus);
                if (cardStatus == 5) {
                    // 确认中
                    ViewUtils2.setTextSequence(holder.usedInfoView,
                            ResourceUtils.getText(R.string.confirm_dealing));// 确认中
                } else {
                    ViewUtils2.setTextSequence(holder.usedInfoView, ResourceUtils.getString(R.string.coupon_discount_date, getEndTimeText(presentCardRecord)));
                }
                String fee = CurrencyUtil.formatIntCents(presentCardRecord.getLeftFee());
                // The currency symbol from the card info is joined directly in front of the
                // formatted amount, with no space between them.
                String feeText = CurrencyUtil.getCurrencySymbol(cardInfo.getFeeCurrency()) + fee;
                ViewUtils2.setVisibilityValue(holder.leftFeeLayout, View.VISIBLE);
                ViewUtils2.setVisibilityValue(holder.bottomBar, View.GONE);
                ViewUtils2.setTextSequence(holder.leftFeeView, feeText);
                ViewUtils2.setVisibilityValue(holder.userAuthView, View.GONE);
            } else {
                bindCardStatus(holder, presentCardRecord);
            }
        }
        // The top divider is 8 dp on the first row. On other rows it is 16 dp in gift mode and 12
        // dp in history mode.
        LinearLayout.LayoutParams dividerParams = BundleParser.castTo(
                holder.divider.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (dividerParams != null) {
            if (position == 0) {
                dividerParams.height = (int) ResourceUtils.getDimension(R.dimen.h_margin_8_dp);
            } else {
                dividerParams.height = (int) ResourceUtils.getDimension(
                        isGiftMode ? R.dimen.h_margin_16_dp : R.dimen.h_margin_12_dp);
            }
        }
        holder.divider.setLayoutParams(dividerParams);
        // Only the last row shows the bottom divider. For example, with 5 items, position 4 shows
        // it and positions 0 to 3 hide it.
        if (CollectionUtils.isCollectionEmpty(getItems())) {
            ViewUtils2.setVisibilityValue(holder.bottomDivider, View.GONE);
        } else if (position == getItems().size() - 1) {
            ViewUtils2.setVisibilityValue(holder.bottomDivider, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(holder.bottomDivider, View.GONE);
        }
    }

    private void openHistoryCoupons(View view) {
        // Reached only from the footer row's listener.
        Launcher.of((BaseActivity) context).to(HistoryCouponTabActivtiy.class).launch();
    }

    private void onCardClick(boolean isGiftMode, PresentCardRecord record, View view) {
        // Gift rows open the detail screen with the record, the constant 5 and this fragment's
        // canonical name. History rows launch a JumpParams target that carries the record
        // serialized to JSON and is set not to return to the main screen.
        if (isGiftMode) {
            DetailsPresentCardActivity.jumpPresentCardDetail((BaseActivity) context, record,
                    5, PresentCardFragment.class.getCanonicalName());
        } else {
            Launcher.of((BaseActivity) context).target(new JumpParams()
                    .setPresentCardRecord(JsonUtils.toJson(record))
                    .setNeedReturnMain(false)).launch();
        }
    }

    private void loadCardImage(String picUrl, ImageView container, View photoFrame) {
        // The same default drawable goes into both fallback slots of the loader. The target rounds
        // the image corners and gives photoFrame the default card background color.
        Drawable defaultDrawable = ResourceUtils.getDrawable(R.drawable.img_default_2);
        RoundedImageTarget roundedGlideTarget = RoundedImageTarget
                .create(container)
                .setCornerRadius((int) ResourceUtils.getDimension(R.dimen.h_defaultCornerRadiusL))
                .setTargetView(photoFrame)
                .setBackgroundColor(ResourceUtils.getColor(R.color.h_present_card_default_color));
        ImageLoaderFacade.loadIntoTarget(picUrl, roundedGlideTarget, defaultDrawable, defaultDrawable);
    }

    @Override
    public List<PresentCardRecord> getItems() {
        return records;
    }

    @Override
    public void setItems(List<PresentCardRecord> presentCardRecords) {
        // addAll copies the elements into the adapter's own list, so later changes to the caller's
        // list do not reach the rows. A null argument throws NullPointerException.
        records.clear();
        records.addAll(presentCardRecords);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // nothing
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOfCollection(records);
    }

    @Override
    public PresentCardRecord getItem(int position) {
        // An out-of-range position returns null, and getItemViewType then falls back to the base
        // adapter's view type.
        if (position >= 0 && position < records.size()) {
            return records.get(position);
        }
        Logger2.error(LOG_TAG, "getItem is null");
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the record itself. It has to be within 0 to 3, because ListView
        // requires view types below getViewTypeCount.
        PresentCardRecord record = getItem(position);
        if (record != null) {
            return record.getViewType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Layouts: 2 is the title, 3 is the footer, and 0 is a gift card with a separate layout on
        // foldable or square screens. Any other value gets the history layout.
        int viewType = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            if (viewType == 2) {
                convertView = ViewUtils2.inflateView(R.layout.gift_card_list_title_item);
            } else if (viewType == 3) {
                convertView = ViewUtils2.inflateView(R.layout.gift_card_list_footer_item);
            } else {
                if (viewType == 0) {
                    if (ScreenUtils.isFoldableOrSquare()) {
                        convertView = ViewUtils2.inflateView(R.layout.gift_card_list_tahit_item);
                    } else {
                        convertView = ViewUtils2.inflateView(R.layout.gift_card_list_item);
                    }
                } else {
                    convertView = ViewUtils2.inflateView(R.layout.gift_card_list_history_item);
                }
            }
            holder = createViewHolder(convertView, viewType);
            convertView.setTag(holder);
        } else {
            // Reusing the tag depends on ListView passing back only views of the same type, since
            // title and footer holders are empty.
            holder = (ViewHolder) convertView.getTag();
        }
        if (handleSpecialType(viewType, convertView)) {
            return convertView;
        }
        // Gift mode is exactly view type 0, so every other card type binds in history mode.
        bindView(holder, position, viewType == 0);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Four view types cover the values 0 to 3 that getView handles.
        return 4;
    }

    /**
     * Caches one row's views, found by id. For title and footer rows every field stays null.
     */
    protected static class ViewHolder {
        View container;
        RoundCornerImageView pictureView;
        View giftCardLayout;
        TextView nameView;
        TextView usedInfoView;
        TextView userAuthView;
        View leftFeeLayout;
        View bottomBar;
        TextView leftFeeView;
        View ascriptionLayout;
        TextView ascriptionStatusView;
        TextView usedStatusView;
        TextView invalidStatusView;
        View divider;
        View bottomDivider;
    }
}
