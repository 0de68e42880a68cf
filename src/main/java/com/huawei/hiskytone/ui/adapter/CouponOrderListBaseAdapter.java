/*
 * Base list adapter for coupon and order rows. It keeps its own copy of the items and inflates a
 * large-font or normal row layout, caching the row's views in a ViewHolder. Each row is filled
 * from abstract accessors that subclasses supply for their entity type. Binding runs getView,
 * initViewContent, updateCouponItem and then updateButtons; isShowValidData picks the valid or
 * invalid rendering, and the VSIM view status comes from translator singletons. Shared state is
 * the status snapshot taken in setItems and clear, the subPosition index written while binding and
 * read by setItemPadding, and the colors and dimensions cached at construction.
 */
package com.huawei.hiskytone.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.message.ActivatedCoupon;
import com.huawei.android.vsim.interfaces.message.CouponInfo;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 券列表页面adapter基类。
 *
 * @param <T> 实体数据类型
 */
public abstract class CouponOrderListBaseAdapter<T> extends BaseAdpaterEx<T> {
    /**
     * Status snapshot taken in setItems and clear. Only showAutoExecState and the logs read it;
     * buttons and validity text use a status fetched from CombinedTranslator on every bind
     * instead.
     */
    private ViewStatus status = ViewStatus.UNKNOWN;
    /**
     * Owned list of rows: setItems clears it and copies the caller's elements in, so later adds or
     * removes on the caller's list do not change the rows.
     */
    private List<T> dataList = new ArrayList<>();
    /**
     * -1 means no tip row is recorded. In valid mode applyItemLayout stores the position of a type
     * 3 row here, and setItemPadding drops the top padding of the row right after it. Example: a
     * type 3 row at position 2 sets this to 2, so row 3 gets top padding 0.
     */
    private int subPosition = -1;
    private OnClickListenerEx<T> clickListener;
    /**
     * Colors are resolved once when the adapter is built. applyValidColors and applyInvalidColors
     * copy them onto new rows, with tertiary used for every text of an invalid row.
     */
    private int tertiaryTextColor = ResUtils.getColor2(R.color.h_textColorTertiary);
    private int primaryTextColor = ResUtils.getColor2(R.color.h_textColorPrimary);
    /**
     * Also used for validText when a coupon is shown as in use.
     */
    private int cycleTextColor = ResUtils.getColor2(R.color.h_textColorPrimary);
    private int thresholdTextColor = ResUtils.getColor2(R.color.h_textColorPrimary);
    private int secondaryTextColor = ResUtils.getColor2(R.color.h_textColorSecondary);
    /**
     * Pixel sizes read in the constructor and used only by setItemPadding.
     */
    private int verticalMarginLarge;
    private int verticalMarginMedium;
    private int bottomPadding;

    /**
     * clickListener may be null; createClickListener checks for null before every call.
     */
    public CouponOrderListBaseAdapter(OnClickListenerEx<T> clickListener) {
        this.clickListener = clickListener;
        verticalMarginLarge = ResUtils.getDimensionPixelSize2(R.dimen.h_elementsMarginVerticalL);
        verticalMarginMedium = ResUtils.getDimensionPixelSize2(R.dimen.h_elementsMarginVerticalM);
        bottomPadding = ResUtils.getDimensionPixelSize2(R.dimen.h_defaultPaddingBottomFixed);
    }

    @Override
    public void setItems(List<T> dataList) {
        // The status is captured before the rows change, so the new list is drawn against the
        // current status.
        status = ViewStatusTranslator.getInstance().getCurrentStatus();
        this.dataList.clear();
        // Resets the tip position so padding from the previous list does not carry over to the new
        // one.
        subPosition = -1;
        // dataList must not be null here, since ArrayList.addAll throws NullPointerException on a
        // null collection.
        this.dataList.addAll(dataList);
        Logger.error("vsimproduct", getLogTag(),
            "refreshData mDataList.size:" + this.dataList.size());
        // Triggers getView again for the visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public List<T> getItems() {
        // Returns the internal list itself, not a copy.
        return dataList;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across setItems.
        return position;
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions log and return null; initViewContent then skips binding that row.
        if (0 <= position && position < dataList.size()) {
            return dataList.get(position);
        }
        Logger.error("vsimproduct", getLogTag(), "getItem is null");
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The layout is chosen only when a row is inflated, so a recycled view keeps the
            // layout it was created with.
            if (DensityUtils.isLargeMode(ContextUtils.getApplicationContext2())) {
                convertView = ViewUtils.inflateViewById(R.layout.product_coupon_order_list_item_large);
            } else {
                convertView = ViewUtils.inflateViewById(R.layout.product_coupon_order_list_item);
            }
            viewHolder = createViewHolder(convertView);
            // The holder is stored as the view tag so recycled rows skip the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initViewContent(viewHolder, position);
        return convertView;
    }

    /**
     * Applied only in createViewHolder, so a recycled row keeps the colors of the mode it was
     * created in.
     */
    private void applyValidColors(ViewHolder viewHolder) {
        ViewUtils.setTextColor2(viewHolder.productNameText, primaryTextColor);
        ViewUtils.setTextColor2(viewHolder.validText, secondaryTextColor);
        ViewUtils.setTextColor2(viewHolder.cycleValueText, cycleTextColor);
        ViewUtils.setTextColor2(viewHolder.thresholdText, thresholdTextColor);
        ViewUtils.setTextColor2(viewHolder.onlyLimitText, secondaryTextColor);
    }

    private void applyInvalidColors(ViewHolder viewHolder) {
        ViewUtils.setTextColor2(viewHolder.productNameText, tertiaryTextColor);
        ViewUtils.setTextColor2(viewHolder.validText, tertiaryTextColor);
        ViewUtils.setTextColor2(viewHolder.cycleValueText, tertiaryTextColor);
        ViewUtils.setTextColor2(viewHolder.thresholdText, tertiaryTextColor);
        ViewUtils.setTextColor2(viewHolder.onlyLimitText, tertiaryTextColor);
    }

    @Override
    public void clear() {
        // Only refreshes the status snapshot; the rows in dataList stay as they are.
        status = ViewStatusTranslator.getInstance().getCurrentStatus();
    }

    private void initViewContent(@NonNull ViewHolder viewHolder, int position) {
        final T data = getItem(position);
        if (data == null) {
            Logger.error("vsimproduct", getLogTag(), "initViewContent e,data is null");
            return;
        }

        // The subclass decides the type. Types 1 and 2 get their own text and button handling, and
        // type 3 shows the unsupported tip in valid mode. Any other value gets only the shared
        // fields and the generic button rules.
        int type = getItemType(data);
        boolean isShowVaildData = isShowValidData();
        Logger.info("CouponOrderListBaseAdapter",
            (Object) ("initViewContent  type : " + type + ",isShowVaildData : " + isShowVaildData + " mStatus:"
                + status));
        // 根据券类型，显示（隐藏）相应栏目
        if (isShowVaildData) {
            // Valid mode: a type 3 row records its position in subPosition here.
            applyItemLayout(viewHolder, type, position);
        } else {
            resetItemLayout(viewHolder, type);
            // Invalid mode: the subclass hook gets the stub that createViewHolder inflated for
            // invalid rows.
            onBindInvalidView(position, viewHolder.invalidImageStub);
        }

        // Runs after the layout step, so subPosition already counts this row if it is type 3.
        setItemPadding(viewHolder, position, isShowVaildData);

        // 名称
        ViewUtils.setTextValue((View) viewHolder.productNameText, (CharSequence) getProductName(data));

        // 有效期 不同状态下文字信息不一致 放在不同接口更新
        updateCouponItem(type, viewHolder, data, position);

        // 使用门限
        ViewUtils.setTextValue((View) viewHolder.thresholdText, (CharSequence) getThresholdText(data));

        // 循环日周期
        final int productID = getProductId(data);
        // The cycle text is derived from the product id alone, not from the entity's cycle fields.
        final String cycle = ProductInfoUtils.formatSecondTime(productID);
        ViewUtils.setTextValue((View) viewHolder.cycleValueText, (CharSequence) cycle);
    }

    /**
     * Chooses vertical padding by the row's place in the list. Examples in valid mode: with a
     * count of 1, the row gets large top and bottom padding. With a count of 4 and subPosition 1,
     * row 2 gets 0 on all sides and row 3 gets medium top and the fixed bottom padding. With
     * subPosition 2, row 3 gets 0 top and large bottom padding instead.
     */
    private void setItemPadding(@NonNull ViewHolder viewHolder, int position, boolean isShowVaildData) {
        Logger.debug("CouponOrderListBaseAdapter", "pos = " + position + ";count = " + getCount()
            + ";mSubpos = " + subPosition + ";isShowVaildData = " + isShowVaildData);
        // The first row always gets large top padding; only a sole row in valid mode also gets
        // large bottom padding.
        if (position == 0) {
            if (isShowVaildData && getCount() == 1) {
                viewHolder.couponItemLayout.setPadding(0, verticalMarginLarge, 0, verticalMarginLarge);
            } else {
                viewHolder.couponItemLayout.setPadding(0, verticalMarginLarge, 0, 0);
            }
        } else if (position == getCount() - 1) {
            if (isShowVaildData && position == subPosition + 1) {
                if (position == subPosition + 1) {
                    viewHolder.couponItemLayout.setPadding(0, 0, 0, verticalMarginLarge);
                } else {
                    viewHolder.couponItemLayout.setPadding(0, verticalMarginMedium, 0, verticalMarginLarge);
                }
            } else {
                viewHolder.couponItemLayout.setPadding(0, verticalMarginMedium, 0, bottomPadding);
            }
        } else {
            // Middle rows have a medium top gap, except the row right after a tip row in valid
            // mode.
            if (isShowVaildData && position == subPosition + 1) {
                viewHolder.couponItemLayout.setPadding(0, 0, 0, 0);
            } else {
                viewHolder.couponItemLayout.setPadding(0, verticalMarginMedium, 0, 0);
            }
        }
    }

    /**
     * Sets button visibility, enabled state and listeners. status is the fresh status passed in by
     * updateCouponItem. The steps run in order and later ones override earlier ones: the
     * airplane-mode and other-phone checks at the end disable the exec button whatever was set
     * before.
     */
    private void updateButtons(
        @NonNull ViewHolder viewHolder, int position, T data, int type, ViewStatus status) {
        // Invalid list: both buttons are hidden and validText is greyed, overriding the color set
        // earlier in the bind.
        if (!isShowValidData()) {
            Logger.info("CouponOrderListBaseAdapter", (Object) "invalid coupon, do not show button");
            ViewUtils.setViewVisibility2(viewHolder.execButton, View.GONE);
            ViewUtils.setViewVisibility2(viewHolder.closeButton, View.GONE);
            ViewUtils.setTextColor2(viewHolder.validText, tertiaryTextColor);
            return;
        }
        if (isValidCoupon(data)) {
            // Each listener captures this bind's position and data. The flag passed on is the
            // button's view id, so the receiver can tell exec from close.
            ViewUtils.setClickListener(viewHolder.execButton,
                createClickListener(position, data, clickListener, R.id.btn_exec));
            ViewUtils.setClickListener(viewHolder.closeButton,
                createClickListener(position, data, clickListener, R.id.btn_close));

            // A busy status disables both buttons.
            final boolean isBusyStatus = ViewStatusUtils.busyStatuses.contains(status);
            ViewUtils.setEnabled2(viewHolder.closeButton, !isBusyStatus);
            ViewUtils.setEnabled2(viewHolder.execButton, !isBusyStatus);
            // This disable is overwritten by the re-enable at the end of this branch; the last
            // check in the method applies it again.
            if (isActivatedOnOtherPhone(data)) {
                ViewUtils.setEnabled2(viewHolder.execButton, false);
            }

            // Types 1 and 2 share the rule: an in-use coupon whose status is neither closed nor
            // master shows only the close button; otherwise only the exec button is shown.
            if (type == 1) {
                if (isInUse(data) && !ViewStatusUtils.isClosedStatus(status) && !ViewStatusUtils.isMasterStatus(
                    status)) {
                    ViewUtils.setViewVisibility2(viewHolder.execButton, View.GONE);
                    ViewUtils.setViewVisibility2(viewHolder.closeButton, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility2(viewHolder.execButton, View.VISIBLE);

                    // 停用按钮隐藏
                    ViewUtils.setViewVisibility2(viewHolder.closeButton, View.GONE);
                }
            } else if (type == 2) {
                if (isInUse(data) && !ViewStatusUtils.isClosedStatus(status) && !ViewStatusUtils.isMasterStatus(
                    status)) {
                    ViewUtils.setViewVisibility2(viewHolder.execButton, View.GONE);
                    ViewUtils.setViewVisibility2(viewHolder.closeButton, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility2(viewHolder.execButton, View.VISIBLE);
                    ViewUtils.setViewVisibility2(viewHolder.closeButton, View.GONE);
                }
            }
            // Resets exec to depend on busy status alone after the visibility changes.
            ViewUtils.setEnabled2(viewHolder.execButton, !isBusyStatus);
            ViewUtils.setClickable2(viewHolder.execButton, true);
        } else {
            // 无效券
            ViewUtils.setViewVisibility2(viewHolder.execButton, View.VISIBLE);
            ViewUtils.setEnabled2(viewHolder.execButton, false);
            ViewUtils.setViewVisibility2(viewHolder.closeButton, View.GONE);
            onBindButton(viewHolder.execButton, viewHolder.buttonParentView, data);
        }
        // 获取当前飞行模式状态
        if (NetworkUtils.isAirplaneModeOn(ContextUtils.getApplicationContext2())) {
            Logger.info("CouponOrderListBaseAdapter", (Object) "isAirModeOn");
            ViewUtils.setViewVisibility2(viewHolder.closeButton, View.GONE);
            ViewUtils.setViewVisibility2(viewHolder.execButton, View.VISIBLE);
            ViewUtils.setEnabled2(viewHolder.execButton, false);
        }
        // Runs last, so a coupon activated on another phone always ends with a disabled exec
        // button.
        boolean isAccountDevice = isActivatedOnOtherPhone(data);
        Logger.info("CouponOrderListBaseAdapter", (Object) ("isAccountDevice " + isAccountDevice));
        if (isAccountDevice) {
            ViewUtils.setEnabled2(viewHolder.execButton, false);
        }
    }

    /**
     * Valid mode: a type 3 row shows only the unsupported tip and records its position. Every
     * other type shows the regular item layout.
     */
    private void applyItemLayout(@NonNull ViewHolder viewHolder, int type, int position) {
        if (type == 3) {
            subPosition = position;
            ViewUtils.setViewVisibility2(viewHolder.unsupportTip, View.VISIBLE);
            ViewUtils.setViewVisibility2(viewHolder.itemLayout, View.GONE);
        } else {
            ViewUtils.setViewVisibility2(viewHolder.itemLayout, View.VISIBLE);
            ViewUtils.setViewVisibility2(viewHolder.unsupportTip, View.GONE);
        }
    }

    /**
     * Invalid mode never shows the tip and clears subPosition. A type 3 row hides its item layout,
     * so it shows neither the item layout nor the tip.
     */
    private void resetItemLayout(@NonNull ViewHolder itemViewHolder, int type) {
        ViewUtils.setViewVisibility2(itemViewHolder.unsupportTip, View.GONE);
        subPosition = -1;
        if (type == 3) {
            ViewUtils.setViewVisibility2(itemViewHolder.itemLayout, View.GONE);
        } else {
            ViewUtils.setViewVisibility2(itemViewHolder.itemLayout, View.VISIBLE);
        }
    }

    /**
     * The status is fetched fresh on each bind. Auto-exec coupons return early and never reach
     * updateButtons; showAutoExecState hides both buttons itself. Types other than 1 and 2 go
     * straight to updateButtons.
     */
    private void updateCouponItem(int type, @NonNull ViewHolder viewHolder,
                                  T data, int position) {
        Logger.error("CouponOrderListBaseAdapter", "updateCouponItem type : " + type);

        final ViewStatus status3 = CombinedTranslator.getInstance().getStatus3();
        if (isAutoExec(data)) {
            showAutoExecState(viewHolder, data);
            return;
        }

        // Type 2 shows either the in-use text or the formatted validity, and the country line only
        // when it is non-empty. The only-this-device layout is hidden when isLimitedToThisDevice
        // returns true and shown otherwise.
        if (type == 2) {
            // 使用中
            if (isInUse(data) && !ViewStatusUtils.isClosedStatus(status3) && !ViewStatusUtils.isMasterStatus(
                status3)) {
                ViewUtils.setTextValue((View) viewHolder.validText,
                    (CharSequence) ResUtils.getString5(R.string.current_using_service));
                ViewUtils.setTextColor2(viewHolder.validText, cycleTextColor);
            } else {
                // 有效期限
                final String valid =
                    ProductInfoUtils.formatValidTime(getCycleValue(data), getValidDate(data), getCycleUnit(data));
                ViewUtils.setTextValue((View) viewHolder.validText, (CharSequence) valid);
                ViewUtils.setTextColor2(viewHolder.validText, secondaryTextColor);
            }

            ViewUtils.setTextValue((View) viewHolder.execButton,
                (CharSequence) ResUtils.getString5(R.string.product_coupondesc_used));

            final String exeCountry = getExecCountry(data);
            Logger.error("CouponOrderListBaseAdapter", "updateCouponItem exeCountry : " + exeCountry);
            if (!TextUtils.isEmpty(exeCountry)) {
                // 适用国家
                ViewUtils.setTextValue((View) viewHolder.execCountryText, (CharSequence) exeCountry);
                ViewUtils.setViewVisibility2(viewHolder.execCountryText, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility2(viewHolder.execCountryText, View.GONE);
            }

            ViewUtils.setViewVisibility2(viewHolder.onlyLimitLayout,
                isLimitedToThisDevice(data) ? View.GONE : View.VISIBLE);
        } else if (type == 1) {
            ViewUtils.setViewVisibility2(viewHolder.execCountryText, View.GONE);
            ViewUtils.setTextColor2(viewHolder.validText, cycleTextColor);
            showActivatedState(viewHolder, data);

            // 使用中
            if (isInUse(data) && !ViewStatusUtils.isClosedStatus(status3) && !ViewStatusUtils.isMasterStatus(
                status3)) {
                ViewUtils.setViewVisibility2(viewHolder.onlyLimitLayout, View.GONE);
                ViewUtils.setTextValue((View) viewHolder.validText,
                    (CharSequence) ResUtils.getString5(R.string.current_using_service));
            }
        }
        updateButtons(viewHolder, position, data, type, status3);
    }

    /**
     * 展示已激活券的剩余时间
     *
     * @param viewHolder viewHolder
     * @param data       item data
     */
    private void showActivatedState(ViewHolder viewHolder, T data) {
        ViewUtils.setTextValue((View) viewHolder.execButton,
            (CharSequence) ResUtils.getString5(R.string.continued_use_btn_text));
        final ActivatedCoupon activatedCoupon = getActivatedCoupon(data);
        if (activatedCoupon == null) {
            return;
        }
        final String leftTime = ProductInfoUtils.formatDayOrHourTime(activatedCoupon.getLeftTime());
        final CouponInfo couponInfo = activatedCoupon.getCouponInfo();
        boolean isOnCurrentDevice = activatedCoupon.isOnCurrentDevice();
        boolean hasAccount = couponInfo == null ? false : couponInfo.hasAccount();
        if (!isOnCurrentDevice && hasAccount) {
            ViewUtils.setTextValue((View) viewHolder.validText,
                (CharSequence) ResUtils.getQuantityString2(R.plurals.activated_on_other_phone_new,
                    (int) activatedCoupon.getLeftTime(), new Object[]{leftTime}));
        } else {
            ViewUtils.setTextValue((View) viewHolder.validText,
                (CharSequence) ResUtils.getStringFormatted(R.string.availservice_left_time, new Object[]{leftTime}));
        }

        ViewUtils.setViewVisibility2(viewHolder.onlyLimitLayout,
            isActivatedOnOtherPhone(data) ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses the status snapshot, not the fresh status. A slave status with the coupon in use shows
     * the in-use text; otherwise it shows the no-manual-execute text with the only-this-device
     * layout. Both buttons are always hidden.
     */
    private void showAutoExecState(ViewHolder viewHolder, T data) {
        ViewUtils.setViewVisibility2(viewHolder.execCountryText, View.VISIBLE);
        ViewUtils.setTextRes(viewHolder.execCountryText, R.string.coupon_order_item_auto_exec_tip);
        if (ViewStatusUtils.isSlaveStatus(status) && isInUse(data)) {
            ViewUtils.setViewVisibility2(viewHolder.onlyLimitLayout, View.GONE);
            ViewUtils.setTextValue((View) viewHolder.validText,
                (CharSequence) ResUtils.getString5(R.string.current_using_service));
            ViewUtils.setTextColor2(viewHolder.validText, cycleTextColor);
        } else {
            ViewUtils.setViewVisibility2(viewHolder.onlyLimitLayout, View.VISIBLE);
            ViewUtils.setTextRes(viewHolder.validText, R.string.no_manual_execute);
            ViewUtils.setTextColor2(viewHolder.validText, secondaryTextColor);
        }
        ViewUtils.setViewVisibility2(viewHolder.execButton, View.GONE);
        ViewUtils.setViewVisibility2(viewHolder.closeButton, View.GONE);
    }


    /**
     * Static so that the listener holds only what it captures. A null clickListener makes clicks
     * do nothing, and type is the view id of the button.
     */
    private static <T> View.OnClickListener createClickListener(final int position, T data,
                                                                final OnClickListenerEx<T> clickListener, int type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemButtonClick(position, data, type);
                }
            }
        };
    }

    /**
     * The invalid image stub is inflated only when the holder is created in invalid mode; in valid
     * mode invalidImageStub stays null.
     */
    private ViewHolder createViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.productNameText = ViewUtils.findViewOfType(
            convertView, R.id.txt_product_name, TextView.class);
        viewHolder.validText = ViewUtils.findViewOfType(
            convertView, R.id.txt_product_valid, TextView.class);
        viewHolder.cycleValueText = ViewUtils.findViewOfType(
            convertView, R.id.txt_product_cyclevalue, TextView.class);
        viewHolder.thresholdText = ViewUtils.findViewOfType(
            convertView, R.id.txt_product_threshold, TextView.class);
        viewHolder.onlyLimitText = ViewUtils.findViewOfType(
            convertView, R.id.only_limit_textView, TextView.class);

        if (isShowValidData()) {
            applyValidColors(viewHolder);
        } else {
            applyInvalidColors(viewHolder);
            viewHolder.invalidImageStub =
                ViewUtils.showViewStubInView(R.id.vstub_invaildimg,
                    R.id.v_vstub_invaildimg, convertView);
        }

        viewHolder.execCountryText = ViewUtils.findViewOfType(
            convertView, R.id.txt_product_exec_country, TextView.class);
        viewHolder.execButton = ViewUtils.findViewOfType(
            convertView, R.id.btn_exec, EmuiButton.class);
        viewHolder.buttonParentView = ViewUtils.findViewOfType(
            convertView, R.id.button_parent_view, View.class);
        viewHolder.closeButton = ViewUtils.findViewOfType(
            convertView, R.id.btn_close, EmuiButton.class);
        viewHolder.unsupportTip = ViewUtils.findViewOfType(
            convertView, R.id.unsupport_tip, View.class);
        viewHolder.itemLayout = ViewUtils.findViewOfType(
            convertView, R.id.v_item_layout, View.class);

        viewHolder.onlyLimitLayout = ViewUtils.findViewOfType(
            convertView, R.id.only_limit_this_machine_layout, View.class);
        viewHolder.couponItemLayout = ViewUtils.findViewOfType(
            convertView, R.id.coupon_order_item_layout, View.class);
        return viewHolder;
    }

    /**
     * Same rule as in showActivatedState: not on this device and the CouponInfo has an account. No
     * activation data returns false.
     */
    private boolean isActivatedOnOtherPhone(T data) {
        final ActivatedCoupon activatedCoupon = getActivatedCoupon(data);
        if (activatedCoupon != null) {
            final CouponInfo couponInfo = activatedCoupon.getCouponInfo();
            boolean isOnCurrentDevice = activatedCoupon.isOnCurrentDevice();
            boolean hasAccount = couponInfo == null ? false : couponInfo.hasAccount();
            return !isOnCurrentDevice && hasAccount;
        }
        return false;
    }

    /**
     * 返回当前卡权益是否正在使用。
     *
     * @param data 实体类型数据
     * @return 如果当前卡权益正在使用，返回true；否则返回false
     */
    protected abstract boolean isInUse(T data);

    /**
     * 返回阈值数据。
     *
     * @param data 实体类型数据
     * @return 阈值信息
     */
    protected abstract String getThresholdText(T data);

    /**
     * 返回有效期文本。
     *
     * @param data 实体类型数据
     * @return 有效期信息
     */
    protected abstract String getValidDate(T data);

    /**
     * 根据当前数据获取适用国家
     *
     * @param data 实体类型数据
     * @return 适用国家文本
     */
    protected abstract String getExecCountry(T data);

    /**
     * 根据当前数据返回数据类型
     *
     * @param data 实体类型数据
     * @return 数据类型
     */
    protected abstract int getItemType(T data);

    /**
     * 返回 UI 的产品 ID。
     *
     * @param data 实体类型数据
     * @return 返回产品 ID
     */
    protected abstract int getProductId(T data);

    /**
     * 判断当前列表页面是否显示有效数据部分。
     *
     * @return 当前列表页面显示有效数据部分时，返回true；否则返回false
     */
    protected abstract boolean isShowValidData();

    /**
     * 对按钮请求和按钮的父视图进行处理
     *
     * @param button 按钮
     * @param supportCoutryprocess supportCoutryprocess
     * @param data supportCoutryprocessdata
     */
    protected void onBindButton(EmuiButton button, View supportCoutryprocess, T data) {
    }

    /**
     * isValidCoupon。
     *
     * @param data 实体类型数据
     * @return 判断当前网络卡状态是否支持使用该券
     */
    protected abstract boolean isValidCoupon(T data);

    /**
     * 绑定无效券图标视图。
     *
     * @param position position
     * @param invalidImageStub invalidImageStub
     */
    protected void onBindInvalidView(int position, View invalidImageStub) {
    }

    /**
     * 返回当前券是否为自动执行类型
     *
     * @param data 实体类型数据
     * @return 自动执行类型返回true；手动执行类型返回false
     */
    protected abstract boolean isAutoExec(T data);

    /**
     * 返回日周期时长
     *
     * @param data 实体类型数据
     * @return 日周期
     */
    protected abstract int getCycleValue(T data);

    /**
     * 获取打印log前缀。
     *
     * @return 打印log前缀
     */
    protected abstract String getLogTag();

    /**
     * 是否限制本机
     *
     * @param data 实体类型数据
     * @return 限制本机返回true
     */
    protected abstract boolean isLimitedToThisDevice(T data);

    /**
     * 返回产品名称。
     *
     * @param data 实体类型数据
     * @return 产品名称
     */
    protected abstract String getProductName(T data);

    /**
     * 返回周期单位
     *
     * @param data 实体数据
     * @return 单位
     */
    protected abstract String getCycleUnit(T data);

    /**
     * 获取激活信息
     *
     * @param data 实体数据
     * @return 激活信息
     */
    protected abstract ActivatedCoupon getActivatedCoupon(T data);

    /**
     * 监听接口类。
     *
     * @param <T> 实体数据类型
     */
    public interface OnClickListenerEx<T> {
        /**
         * 一般是监听到使用、停用等按钮的回调。
         *
         * @param pos   position
         * @param data  实体数据
         * @param flag  flag
         */
        void onItemButtonClick(int pos, T data, int flag);
    }

    /**
     * Plain cache of one row's views, filled once by createViewHolder.
     */
    protected class ViewHolder {
        private TextView productNameText;
        private TextView validText;
        private TextView cycleValueText;
        private TextView thresholdText;
        private TextView execCountryText;
        /**
         * Null unless the holder was created while isShowValidData was false.
         */
        private View invalidImageStub;
        private EmuiButton execButton;
        private EmuiButton closeButton;
        /**
         * Shown in place of itemLayout for type 3 rows in valid mode.
         */
        private View unsupportTip;
        private View onlyLimitText;
        private View itemLayout;
        private View onlyLimitLayout;
        /**
         * The container that setItemPadding pads.
         */
        private View couponItemLayout;
        private View buttonParentView;
    }
}
