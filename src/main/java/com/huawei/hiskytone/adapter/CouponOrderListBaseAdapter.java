/*
 * Renders a list of coupon or order items of type T into list rows, while subclasses supply every
 * item value through the abstract accessors at the end. getView inflates one of four layouts based
 * on the view type the subclass reports: 2 for available tips, 4 for history tips, 3 for the
 * history title, and any other value for a coupon card. It caches a ViewHolder in the row's tag,
 * then initViewContent binds the row. For a coupon card, binding runs in this order: section
 * visibility and mSubpos, then padding, then texts, then updateCouponItem and bindActionButtons.
 * Clicks reach ButtonClickCallback with the clicked view's id as the action. Shared state is
 * mDataList, the mStatus snapshot taken by setItems and refresh, and mSubpos. mSubpos is written
 * while one row is bound and read when the next row is bound, so that row's padding depends on
 * binding order.
 */
package com.huawei.hiskytone.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.ui.AvailableRecordFragment;
import com.huawei.hiskytone.ui.HistoryCouponTabActivtiy;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.ListAdapterBase;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券适配器基类
 *
 */
public abstract class CouponOrderListBaseAdapter<T> extends ListAdapterBase<T> {
    /**
     * Used only by the debug log in updatePadding; the other logs use getLogTag() or a literal
     * tag.
     */
    private static final String TAG = "CouponOrderListBaseAdapter";

    /**
     * ListView expects getItemViewType to return a value from 0 to 4, so getViewTypeForItem must
     * stay inside that range.
     */
    private static final int VIEW_TYPE_COUNT = 5;

    /**
     * 优惠券按钮点击回调接口
     */
    public interface ButtonClickCallback<T> {
        /**
         * action is the resource id of the clicked view: R.id.btn_exec, R.id.btn_close, or
         * R.id.coupon_cardview for a tap on the card.
         */
        void onAction(int position, T item, int action);
    }

    /**
     * May be null; handleButtonClick checks it before each call.
     */
    private final ButtonClickCallback<T> mCallback;
    private final List<T> mDataList = new ArrayList<>();
    /**
     * Snapshot taken by setItems and refresh, and read only by updateCouponItem's auto-exec branch
     * (updateAutoExecItem); the manual branch reads a fresh status from VSimController on each
     * bind.
     */
    private ViewStatus mStatus = ViewStatus.UNKNOWN;
    /**
     * -1 means no valid type-3 (unsupported) row has been bound since the last reset;
     * setSubPosition stores that row's position, and updateCouponSection and setItems reset it.
     */
    private int mSubpos = -1;
    private final int mTextPrimaryColor;
    private final int mTextSecondaryColor;
    /**
     * Sent as the "prePageSecond" extra when the history coupon screen opens.
     */
    private final String mPrePageName;

    /**
     * 构造函数
     *
     * @param callback    回调接口
     * @param prePageName 前置页名称
     */
    public CouponOrderListBaseAdapter(ButtonClickCallback<T> callback, String prePageName) {
        // Both colours are read once here and reused by every later bind.
        mTextPrimaryColor = ResourceUtils.getColor(R.color.h_textColorPrimary);
        mTextSecondaryColor = ResourceUtils.getColor(R.color.h_textColorSecondary);
        mCallback = callback;
        mPrePageName = prePageName;
    }

    @Override
    public List<T> getItems() {
        return mDataList;
    }

    @Override
    public void setItems(List<T> items) {
        // The status is captured before notifyDataSetChanged so that the rebinds it triggers
        // already see the new value.
        mStatus = ViewStatusTranslator.getInstance().getViewStatus();
        mDataList.clear();
        // Positions from the old list mean nothing for the new one, so the unsupported-row marker
        // is cleared along with the data.
        mSubpos = -1;
        // Element references are copied into the adapter's own list, so the caller can later
        // change its list without affecting this adapter.
        mDataList.addAll(items);
        Logger2.error("vsimproduct", getLogTag(), "refreshData mDataList.size:" + mDataList.size());
        notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // Only the status snapshot changes; nothing is redrawn until the list rebinds its rows.
        mStatus = ViewStatusTranslator.getInstance().getViewStatus();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing, which getItemViewType and
        // initViewContent both handle.
        if (position < 0 || position >= mDataList.size()) {
            Logger2.error("vsimproduct", getLogTag(), "getItem is null");
            return null;
        }
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable across setItems calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        // A null item falls back to the base class's view type instead of calling the subclass
        // with null.
        return item != null ? getViewTypeForItem(item) : super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // A layout is chosen only for a new view; ListView hands back a convertView of the same
        // view type, so a recycled view already has the matching layout.
        if (view == null) {
            int itemViewType = getItemViewType(position);
            // 2: 可用券提示, 4: 历史券提示, 3: 历史券标题
            if (itemViewType == 2) {
                view = ViewUtils2.inflateView(R.layout.available_coupon_tips_layout);
            } else if (itemViewType == 4) {
                view = ViewUtils2.inflateView(R.layout.history_coupon_tips_layout);
            } else if (itemViewType == 3) {
                view = ViewUtils2.inflateView(R.layout.history_coupon_title_layout);
            } else {
                // Every type other than 2, 3 and 4 gets the coupon card, using the large variant
                // on big screens.
                view = ViewUtils2.inflateView(BigScreenUtils.isBigScreen(
                    ApplicationContextHolder.getContext()) ? R.layout.product_coupon_order_list_item_large :
                        R.layout.product_coupon_order_list_item);
            }
            // The holder is built for the item at this position, which decides once whether the
            // invalid-state colours and overlay are applied to this view.
            holder = createViewHolder(view, position);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Content is rebound on every call, for new views and recycled ones alike, because the
        // view's state from an earlier item remains.
        initViewContent(holder, position);
        return view;
    }

    private void initViewContent(@NonNull ViewHolder holder, int position) {
        T data = getItem(position);
        int itemViewType = getItemViewType(position);
        // A missing item leaves the row as it was, with no rebinding.
        if (data == null) {
            Logger2.error("vsimproduct", getLogTag(), "initViewContent e,data is null");
        } else if (itemViewType == 2) {
            Logger2.info("vsimproduct", getLogTag(), "initViewContent, VIEW_TYPE_AVAILABLE_TIPS");
            ViewUtils2.setOnClickListenerSafe(holder.getHowUseView(), v -> openAvailableRecord(v));
        } else if (itemViewType == 3) {
            Logger2.info("vsimproduct", getLogTag(), "initViewContent, VIEW_TYPE_HISTORY_TITLE");
            // The title row has no dynamic content, so it returns before the coupon binding below.
            return;
        } else if (itemViewType == 4) {
            Logger2.info("vsimproduct", getLogTag(), "initViewContent, VIEW_TYPE_HISTORY_TIPS");
            ViewUtils2.setOnClickListenerSafe(holder.getMoreHistoryView(), v -> openHistoryCoupon(v));
        } else {
            // Type 3 marks an unsupported coupon row; types 1 and 2 select the text and button
            // variants in updateCouponItem.
            int type = getCouponType(data);
            boolean isShowVaildData = isValid(data);
            Logger2.info("CouponOrderListBaseAdapter", "initViewContent  type : " + type +
                ",isShowVaildData : " + isShowVaildData + " mStatus:" + mStatus);
            // A valid item may set mSubpos and makes the whole card clickable; an invalid item
            // clears mSubpos and passes the overlay view to the subclass.
            if (isShowVaildData) {
                setSubPosition(holder, type, position);
                // 卡片点击事件
                holder.getCardView().setOnClickListener(createClickListener(
                    position, data, mCallback, R.id.coupon_cardview, holder.getExecButton()));
            } else {
                updateCouponSection(holder, type);
                onBindPlaceholder(position, holder.getInvalidView());
            }
            if (holder.getExecButton() != null) {
                // Clears the waiting state that a click on the exec button may have left on a
                // recycled view, since handleButtonClick turns it on.
                holder.getExecButton().setWaitingEnable(false, "");
            }
            // Runs after the section step because updatePadding reads the mSubpos value that step
            // may have just written.
            updatePadding(holder, position, isShowVaildData);
            ViewUtils2.setTextSequence(holder.getNameView(), getTitle(data));

            updateCouponItem(type, holder, data, position);

            ViewUtils2.setTextSequence(holder.getThresholdView(), getValidTime(data));

            // The subclass's expire time is turned into a duration string for the cycle view.
            String useTimeDesc = ProductInfoUtils.formatTimeDuration(getExpireTime(data));
            ViewUtils2.setTextSequence(holder.getCycleView(), useTimeDesc);
        }
    }

    /**
     * True only when an order exists, it is not on the current device, and its coupon has an
     * account. For example, isOnCurrentDevice false with hasAccount true gives true, and a null
     * coupon gives false.
     */
    private boolean isAccountDevice(T data) {
        boolean isAccountDevice = false;
        ActivatedCoupon orderInfo = getOrderInfo(data);
        if (orderInfo != null) {
            CouponInfo2 coupon = orderInfo.getCouponInfo();
            boolean isCurrentDevice = orderInfo.isOnCurrentDevice();
            boolean hasAccount = coupon != null && coupon.hasAccount();
            if (!isCurrentDevice && hasAccount) {
                isAccountDevice = true;
            }
        }
        return isAccountDevice;
    }

    /**
     * The exec button enters a waiting state before the callback runs; every other id goes
     * straight to the callback. The state is cleared again on the next bind, in initViewContent.
     */
    private static void handleButtonClick(int id, EmuiButton executeBtn, ButtonClickCallback callback,
        int position, Object data, View v) {
        if (id == R.id.btn_exec) {
            if (executeBtn != null) {
                executeBtn.setWaitingEnable(true, "");
            }
        }
        if (callback != null) {
            callback.onAction(position, data, id);
        }
    }

    /**
     * Opens the available-record screen from the base activity that ActivityStack holds.
     */
    private static void openAvailableRecord(View view) {
        AvailableRecordFragment.gotoCompanion(ActivityStack.getBaseActivity());
    }

    private void openHistoryCoupon(View view) {
        // The history screen receives a fixed "from" marker and the page name given to the
        // constructor.
        Intent intent = new Intent();
        intent.putExtra("from", "from_flux_coupon");
        intent.putExtra("prePageSecond", mPrePageName);
        Launcher.of(ActivityStack.getBaseActivity()).with(intent).to(
            HistoryCouponTabActivtiy.class).launch();
    }

    /**
     * The final exec-button state comes from a fixed order of checks. Transition status, airplane
     * mode or an account-device item each leave the button disabled, because the airplane-mode and
     * account-device checks run last.
     */
    private void bindActionButtons(@NonNull ViewHolder holder, int position,
        T data, int type, ViewStatus status) {
        // 如果优惠券不可用，隐藏所有按钮并设置默认颜色
        if (!isValid(data)) {
            Logger2.info("CouponOrderListBaseAdapter", "invalid coupon, do not show button");
            ViewUtils2.setVisibilityValue(holder.getExecButton(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getCloseButton(), View.GONE);
            ViewUtils2.setTextColorValue(holder.getValidView(), mTextPrimaryColor);
        } else {
            // 可执行时绑定执行/关闭按钮
            if (isExecutable(data)) {
                // Both listeners get the exec button, so a close click still passes it along, but
                // only an exec click sets the waiting state.
                ViewUtils2.setOnClickListenerSafe(holder.getExecButton(), createClickListener(
                    position, data, mCallback, R.id.btn_exec, holder.getExecButton()));
                ViewUtils2.setOnClickListenerSafe(holder.getCloseButton(), createClickListener(
                    position, data, mCallback, R.id.btn_close, holder.getExecButton()));
                // True when the status is one of ViewStatusUtils.transitionStatuses, and then both
                // buttons are disabled.
                boolean isClickable = ViewStatusUtils.transitionStatuses.contains(status);
                ViewUtils2.setEnabledState(holder.getCloseButton(), !isClickable);
                ViewUtils2.setEnabledState(holder.getExecButton(), !isClickable);
                boolean isAccountDevice = isAccountDevice(data);
                if (isAccountDevice) {
                    ViewUtils2.setEnabledState(holder.getExecButton(), false);
                }
                // 根据类型切换执行/关闭按钮的显示
                if (type == 1) {
                    if (isCurrentlyUsing(data) && !ViewStatusUtils.isClosed(status) &&
                        !ViewStatusUtils.isMasterBusy(status)) {
                        ViewUtils2.setVisibilityValue(holder.getExecButton(), View.GONE);
                        ViewUtils2.setVisibilityValue(holder.getCloseButton(), View.VISIBLE);
                    } else {
                        ViewUtils2.setVisibilityValue(holder.getExecButton(), View.VISIBLE);
                        ViewUtils2.setVisibilityValue(holder.getCloseButton(), View.GONE);
                    }
                } else if (type == 2) {
                    if (isCurrentlyUsing(data) && !ViewStatusUtils.isClosed(status) &&
                        !ViewStatusUtils.isMasterBusy(status)) {
                        ViewUtils2.setVisibilityValue(holder.getExecButton(), View.GONE);
                        ViewUtils2.setVisibilityValue(holder.getCloseButton(), View.VISIBLE);
                    } else {
                        ViewUtils2.setVisibilityValue(holder.getExecButton(), View.VISIBLE);
                        ViewUtils2.setVisibilityValue(holder.getCloseButton(), View.GONE);
                    }
                }
                // This re-enables the exec button unless the status is a transition status. It
                // overrides the other-device disable made above. The later airplane-mode
                // and account-device checks then disable it again.
                ViewUtils2.setEnabledState(holder.getExecButton(), !isClickable);
                // The exec button stays clickable even while disabled.
                ViewUtils2.setClickableState(holder.getExecButton(), true);
            } else {
                // A valid but non-executable item shows a disabled exec button, and the subclass
                // hook may then adjust that button or its parent.
                ViewUtils2.setVisibilityValue(holder.getExecButton(), View.VISIBLE);
                ViewUtils2.setEnabledState(holder.getExecButton(), false);
                ViewUtils2.setVisibilityValue(holder.getCloseButton(), View.GONE);
                bindExtraButton(holder.getExecButton(), holder.getButtonParentView(), data);
            }
            // Airplane mode overrides every branch above, always hiding close and showing exec
            // disabled.
            if (NetworkUtils2.isAirplaneModeOn(ApplicationContextHolder.getContext())) {
                Logger2.info("CouponOrderListBaseAdapter", "isAirModeOn");
                ViewUtils2.setVisibilityValue(holder.getCloseButton(), View.GONE);
                ViewUtils2.setVisibilityValue(holder.getExecButton(), View.VISIBLE);
                ViewUtils2.setEnabledState(holder.getExecButton(), false);
            }
            // Checked again here so that the re-enable above cannot undo the account-device
            // disable.
            boolean isAccountDevice = isAccountDevice(data);
            Logger2.info("CouponOrderListBaseAdapter", "isAccountDevice " + isAccountDevice);
            if (isAccountDevice) {
                ViewUtils2.setEnabledState(holder.getExecButton(), false);
            }
        }
    }

    /**
     * Applied only when a holder is created for an invalid item; it is not reapplied on later
     * binds.
     */
    private void bindTextColors(ViewHolder holder) {
        // 优惠券无效时设置特定的文本颜色
        ViewUtils2.setTextColorValue(holder.getNameView(), mTextSecondaryColor);
        ViewUtils2.setTextColorValue(holder.getValidView(), mTextSecondaryColor);
        ViewUtils2.setTextColorValue(holder.getCycleView(), mTextPrimaryColor);
        ViewUtils2.setTextColorValue(holder.getThresholdView(), mTextPrimaryColor);
        ViewUtils2.setTextColorValue(holder.getLimitView(), mTextSecondaryColor);
    }

    /**
     * Pads the row by its place in the list and by the unsupported row bound before it. With 1
     * item at position 0: top 8 and bottom 16 (valid) or 24 (invalid). Position 0 of several: top
     * 8 only. For 4 items with a valid unsupported item at 1 (mSubpos 1): position 2 gets zero
     * padding and position 3, the last, gets top 12 and bottom 16. With mSubpos -1, position 0
     * equals mSubpos+1, but the first branch handles it.
     */
    private void updatePadding(@NonNull CouponOrderListBaseAdapter.ViewHolder holder, int position,
        boolean isShowVaildData) {
        Logger2.debug(TAG,
            "pos= " + position + " ,count= " + getCount() + ", " + "mSubpos= " + mSubpos +
                ", isShowVaildData= " + isShowVaildData);
        // Dimensions are resolved again on each bind.
        int margin8 = (int) ResourceUtils.getDimension(R.dimen.h_margin_8_dp);
        int margin12 = (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp);
        int margin16 = (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp);
        int margin24 = (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp);
        //如果只有一个item
        if (position == 0) {
            if (getCount() == 1) {
                if (isShowVaildData) {
                    holder.getOrderItemLayout().setPadding(0, margin8, 0, margin16);
                } else {
                    holder.getOrderItemLayout().setPadding(0, margin8, 0, margin24);
                }
            } else {
                holder.getOrderItemLayout().setPadding(0, margin8, 0, 0);
            }
        } else if (position == getCount() - 1) {
            if (isShowVaildData) {
                if (position == mSubpos + 1) {
                    if (position == mSubpos + 1) {
                        holder.getOrderItemLayout().setPadding(0, 0, 0, margin16);
                    } else {
                        holder.getOrderItemLayout().setPadding(0, margin12, 0, margin12);
                    }
                    return;
                }
            }
            if (isShowVaildData) {
                holder.getOrderItemLayout().setPadding(0, margin12, 0, margin16);
            } else {
                holder.getOrderItemLayout().setPadding(0, margin12, 0, margin24);
            }
        } else {
            if (isShowVaildData) {
                if (position == mSubpos + 1) {
                    holder.getOrderItemLayout().setPadding(0, 0, 0, 0);
                    return;
                }
            }
            holder.getOrderItemLayout().setPadding(0, margin12, 0, 0);
        }
    }

    /**
     * 恢复默认
     *
     * @param holder viewHolder
     */
    private void resetTextColors(ViewHolder holder) {
        ViewUtils2.setTextColorValue(holder.getNameView(), mTextSecondaryColor);
        ViewUtils2.setTextColorValue(holder.getValidView(), mTextSecondaryColor);
        ViewUtils2.setTextColorValue(holder.getCycleView(), mTextPrimaryColor);
        ViewUtils2.setTextColorValue(holder.getThresholdView(), mTextPrimaryColor);
        ViewUtils2.setTextColorValue(holder.getLimitView(), mTextSecondaryColor);
    }

    /**
     * Used for invalid items: it hides the unsupported tip, clears mSubpos so the next row is not
     * treated as following an unsupported row, and hides the item body for type 3.
     */
    private void updateCouponSection(@NonNull ViewHolder holder, int type) {
        ViewUtils2.setVisibilityValue(holder.getUnsupportView(), View.GONE);
        mSubpos = -1;
        if (type == 3) {
            ViewUtils2.setVisibilityValue(holder.getItemLayoutView(), View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(holder.getItemLayoutView(), View.VISIBLE);
        }
    }

    /**
     * For a valid type-3 item it records this position for the next row's padding, shows the
     * unsupported tip and hides the item body. Any other type reverses both visibilities.
     */
    private void setSubPosition(@NonNull ViewHolder holder, int type, int position) {
        if (type == 3) {
            mSubpos = position;
            ViewUtils2.setVisibilityValue(holder.getUnsupportView(), View.VISIBLE);
            ViewUtils2.setVisibilityValue(holder.getItemLayoutView(), View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(holder.getUnsupportView(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getItemLayoutView(), View.VISIBLE);
        }
    }

    /**
     * 更新优惠券信息
     *
     * @param viewType view Type
     * @param holder viewHolder
     * @param data 被更新的数据
     * @param position item的位置
     */
    private void updateCouponItem(int viewType, @NonNull ViewHolder holder, T data, int position) {
        // The status is read fresh here and passed on to bindActionButtons, unlike the mStatus
        // snapshot.
        Logger2.error("CouponOrderListBaseAdapter", "updateCouponItem type : " + viewType);
        ViewStatus status = VSimController.getInstance().getViewStatus();

        // The auto-exec branch returns early, skipping the user-auth tip, the re-enable below and
        // bindActionButtons; updateAutoExecItem hides both buttons itself.
        if (isAutoExec(data)) {
            updateAutoExecItem(holder, data);
            return;
        }

        if (viewType == 2) {
            // The in-use test is the same one bindActionButtons uses, so the "current using" text
            // and the close button appear together.
            if (isCurrentlyUsing(data) && !ViewStatusUtils.isClosed(status) &&
                !ViewStatusUtils.isMasterBusy(status)) {
                ViewUtils2.setTextSequence(holder.getValidView(),
                    ResourceUtils.getString(R.string.current_using_service));
                ViewUtils2.setTextColorValue(holder.getValidView(), mTextSecondaryColor);
            } else {
                // 设置有效期文字信息
                String validTimeDesc = ProductInfoUtils.getValidTimeDesc(getRemainingDays(data),
                    getStartTime(data), getEndTime(data));
                ViewUtils2.setTextSequence(holder.getValidView(), validTimeDesc);
                ViewUtils2.setTextColorValue(holder.getValidView(), mTextSecondaryColor);
            }
            ViewUtils2.setTextSequence(holder.getExecButton(),
                ResourceUtils.getString(R.string.product_coupondesc_used));
            String exeCountry = getExecCountry(data);
            Logger2.error("CouponOrderListBaseAdapter", "updateCouponItem exeCountry : " + exeCountry);
            // A null or empty country hides the view, so no stale country from a recycled row is
            // left showing.
            if (!TextUtils.isEmpty(exeCountry)) {
                ViewUtils2.setTextSequence(holder.getExecCountryView(), exeCountry);
                ViewUtils2.setVisibilityValue(holder.getExecCountryView(), View.VISIBLE);
            } else {
                ViewUtils2.setVisibilityValue(holder.getExecCountryView(), View.GONE);
            }

            // History items hide the limit view, while others show it.
            ViewUtils2.setVisibilityValue(holder.getLimitView(),
                isHistoryItem(data) ? View.GONE : View.VISIBLE);
        } else if (viewType == 1) {
            ViewUtils2.setVisibilityValue(holder.getExecCountryView(), View.GONE);
            ViewUtils2.setTextColorValue(holder.getValidView(), mTextSecondaryColor);
            // Sets the remaining-time text first; if the item is in use, the text is then replaced
            // with the current-using string.
            updateContinuedUseItem(holder, data);
            if (isCurrentlyUsing(data) && !ViewStatusUtils.isClosed(status) &&
                !ViewStatusUtils.isMasterBusy(status)) {
                ViewUtils2.setVisibilityValue(holder.getLimitView(), View.GONE);
                ViewUtils2.setTextSequence(holder.getValidView(),
                    ResourceUtils.getString(R.string.current_using_service));
            }
        }

        // 用户授权信息提示
        if (UserAuthService.get().a()) {
            boolean inCoverage = UserAuthService.get().isHkAndMacaoArea(getCoverages(data));
            ViewUtils2.setTextResId(holder.getUserAuthView(), VSimViewHelper.getUserAuthTipId());
            ViewUtils2.setVisibilityValue(holder.getUserAuthView(),
                inCoverage ? View.VISIBLE : View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(holder.getUserAuthView(), View.GONE);
        }
        // Re-enabled on every bind because the auto-exec path disables these views on recycled
        // views.
        ViewUtils2.setEnabledState(holder.getOrderItemLayout(), true);
        ViewUtils2.setEnabledState(holder.getCardView(), true);

        // 绑定操作按钮
        bindActionButtons(holder, position, data, viewType, status);
    }

    /**
     * Sets the exec text to continued use. With no order it returns early, leaving validView and
     * the limit view as they were.
     */
    private void updateContinuedUseItem(CouponOrderListBaseAdapter.ViewHolder holder, T data) {
        ViewUtils2.setTextSequence(holder.getExecButton(),
            ResourceUtils.getString(R.string.continued_use_btn_text));
        ActivatedCoupon orderInfo = getOrderInfo(data);
        if (orderInfo == null) {
            return;
        }
        // The left time decides both the formatted string and, cast to int, the plural form. For
        // example, 1 selects the singular-quantity string.
        String timeLeft = ProductInfoUtils.formatHoursOrDays(orderInfo.getLeftTime());
        CouponInfo2 coupon = orderInfo.getCouponInfo();
        boolean isCurrentDevice = orderInfo.isOnCurrentDevice();
        boolean hasAccount = coupon != null && coupon.hasAccount();
        // Same condition as isAccountDevice: an item active on another device with an account gets
        // the other-phone text; otherwise it gets the left-time text.
        if (!isCurrentDevice && hasAccount) {
            ViewUtils2.setTextSequence(holder.getValidView(), ResourceUtils.getQuantityString(
                R.plurals.activated_on_other_phone_new, (int) orderInfo.getLeftTime(), timeLeft));
        } else {
            ViewUtils2.setTextSequence(holder.getValidView(), ResourceUtils.getString(
                R.string.availservice_left_time, timeLeft));
        }

        ViewUtils2.setVisibilityValue(holder.getLimitView(),
            isAccountDevice(data) ? View.GONE : View.VISIBLE);
    }

    /**
     * Makes the card and item layout non-clickable, shows the auto-exec tip in the country view,
     * and hides both buttons. It uses the mStatus snapshot and shows the current-using text only
     * when that status is slave and the item is in use.
     */
    private void updateAutoExecItem(CouponOrderListBaseAdapter.ViewHolder holder, T data) {
        // 自动生效的设置为不可点击
        ViewUtils2.setEnabledState(holder.getOrderItemLayout(), false);
        ViewUtils2.setEnabledState(holder.getCardView(), false);
        // 显示自动生效提示
        ViewUtils2.setVisibilityValue(holder.getExecCountryView(), View.VISIBLE);
        ViewUtils2.setTextResId(holder.getExecCountryView(), R.string.coupon_order_item_auto_exec_tip);
        if (ViewStatusUtils.isSlave(mStatus) && isCurrentlyUsing(data)) {
            // 使用中时显示正在使用
            ViewUtils2.setVisibilityValue(holder.getLimitView(), View.GONE);
            ViewUtils2.setTextSequence(holder.getValidView(),
                ResourceUtils.getString(R.string.current_using_service));
            ViewUtils2.setTextColorValue(holder.getValidView(), mTextSecondaryColor);
        } else {
            ViewUtils2.setVisibilityValue(holder.getLimitView(), View.VISIBLE);
            ViewUtils2.setTextResId(holder.getValidView(),
                R.string.no_manual_execute);
            ViewUtils2.setTextColorValue(holder.getValidView(), mTextSecondaryColor);
        }
        ViewUtils2.setVisibilityValue(holder.getExecButton(), View.GONE);
        ViewUtils2.setVisibilityValue(holder.getCloseButton(), View.GONE);
    }

    /**
     * Position and data are captured when the row binds, so a click reports the values of that
     * view's latest bind.
     */
    private static <T> View.OnClickListener createClickListener(int position, T data,
        ButtonClickCallback<T> callback, int buttonId, EmuiButton button) {
        return v -> handleButtonClick(buttonId, button, callback, position, data, v);
    }

    /**
     * The same lookups run for every layout type, tip and title rows included. Validity is read
     * once for the first item bound here.
     */
    private ViewHolder createViewHolder(View view, int position) {
        ViewHolder holder = new ViewHolder();
        // 找到基础 UI 元素
        holder.setCardView(ViewUtils2.findViewOfType(view, R.id.coupon_cardview, View.class));
        holder.setNameView(ViewUtils2.findViewOfType(view, R.id.txt_product_name, TextView.class));
        holder.setValidView(ViewUtils2.findViewOfType(view, R.id.txt_product_valid, TextView.class));
        holder.setCycleView(
            ViewUtils2.findViewOfType(view, R.id.txt_product_cyclevalue, TextView.class));
        holder.setThresholdView(
            ViewUtils2.findViewOfType(view, R.id.txt_product_threshold, TextView.class));
        holder.setLimitView(
            ViewUtils2.findViewOfType(view, R.id.only_limit_textView, TextView.class));
        holder.setUserAuthView(
            ViewUtils2.findViewOfType(view, R.id.userauth_before_use, TextView.class));

        // 处理有效性显示
        boolean isShowVaildData = isValid(getItem(position));
        if (isShowVaildData) {
            resetTextColors(holder);
        } else {
            bindTextColors(holder);  // 无效时设置颜色并显示失效标识
            // invalidView is set only here and only for an invalid first item; otherwise it stays
            // null for the holder's lifetime.
            holder.setInvalidView(ViewUtils2.showViewStubFromView(
                R.id.vstub_invaildimg, R.id.v_vstub_invaildimg, view));
        }

        // 找到其他视图
        holder.setExecCountryView(
            ViewUtils2.findViewOfType(view, R.id.txt_product_exec_country, TextView.class));
        holder.setExecButton(
            ViewUtils2.findViewOfType(view, R.id.btn_exec, EmuiButton.class));
        holder.setButtonParentView(
            ViewUtils2.findViewOfType(view, R.id.button_parent_view, View.class));
        holder.setCloseButton(
            ViewUtils2.findViewOfType(view, R.id.btn_close, EmuiButton.class));
        holder.setUnsupportView(ViewUtils2.findViewOfType(view, R.id.unsupport_tip, View.class));
        holder.setItemLayoutView(ViewUtils2.findViewOfType(view, R.id.v_item_layout, View.class));
        holder.setOrderItemLayout(
            ViewUtils2.findViewOfType(view, R.id.coupon_order_item_layout, View.class));
        holder.setHowUseView(ViewUtils2.findViewOfType(view, R.id.coupon_how_use, View.class));
        holder.setMoreHistoryView(ViewUtils2.findViewOfType(view, R.id.more_history, View.class));
        return holder;
    }

    /**
     * Holder Model处理类
     */
    protected class ViewHolder {
        /**
         * Each field is filled once by createViewHolder and read on every bind of the row that
         * owns this holder.
         */
        private EmuiButton execButton;
        private View buttonParentView;
        private EmuiButton closeButton;
        private TextView nameView;
        private TextView validView;
        private View userAuthView;
        private TextView execCountryView;
        private View unsupportView;
        private TextView cycleView;
        private TextView thresholdView;
        private View invalidView;
        private View cardView;
        private View itemLayoutView;
        private View howUseView;
        private View orderItemLayout;
        private View moreHistoryView;
        private View limitView;

        void setExecCountryView(TextView execCountryView) {
            this.execCountryView = execCountryView;
        }

        void setNameView(TextView nameView) {
            this.nameView = nameView;
        }

        void setThresholdView(TextView thresholdView) {
            this.thresholdView = thresholdView;
        }

        void setValidView(TextView validView) {
            this.validView = validView;
        }

        void setUserAuthView(View textView) {
            this.userAuthView = textView;
        }

        void setInvalidView(View invalidView) {
            this.invalidView = invalidView;
        }

        void setItemLayoutView(View itemLayoutView) {
            this.itemLayoutView = itemLayoutView;
        }

        void setUnsupportView(View unsupportView) {
            this.unsupportView = unsupportView;
        }

        EmuiButton getCloseButton() {
            return closeButton;
        }

        EmuiButton getExecButton() {
            return execButton;
        }

        View getButtonParentView() {
            return buttonParentView;
        }

        View getCardView() {
            return cardView;
        }

        View getHowUseView() {
            return howUseView;
        }

        View getOrderItemLayout() {
            return orderItemLayout;
        }

        View getMoreHistoryView() {
            return moreHistoryView;
        }

        View getLimitView() {
            return limitView;
        }

        TextView getCycleView() {
            return cycleView;
        }

        TextView getExecCountryView() {
            return execCountryView;
        }

        TextView getNameView() {
            return nameView;
        }

        TextView getThresholdView() {
            return thresholdView;
        }

        TextView getValidView() {
            return validView;
        }

        View getUserAuthView() {
            return userAuthView;
        }

        View getInvalidView() {
            return invalidView;
        }

        View getItemLayoutView() {
            return itemLayoutView;
        }

        View getUnsupportView() {
            return unsupportView;
        }

        void setCloseButton(EmuiButton closeButton) {
            this.closeButton = closeButton;
        }

        void setExecButton(EmuiButton execButton) {
            this.execButton = execButton;
        }

        void setButtonParentView(View buttonParentView) {
            this.buttonParentView = buttonParentView;
        }

        void setCardView(View cardView) {
            this.cardView = cardView;
        }

        void setHowUseView(View howUseView) {
            this.howUseView = howUseView;
        }

        void setOrderItemLayout(View orderItemLayout) {
            this.orderItemLayout = orderItemLayout;
        }

        void setMoreHistoryView(View moreHistoryView) {
            this.moreHistoryView = moreHistoryView;
        }

        void setLimitView(View limitView) {
            this.limitView = limitView;
        }

        void setCycleView(TextView cycleView) {
            this.cycleView = cycleView;
        }
    }

    /**
     * 判断当前和可用的流量包
     *
     * @param item {@link T}
     * @return boolean true 如果正在使用，否则 false
     */
    protected abstract boolean isCurrentlyUsing(T item);

    /**
     * Must stay inside 0 to 4, where 2, 3 and 4 are taken by the tip and title rows; any other
     * value is drawn as a coupon card.
     */
    protected abstract int getViewTypeForItem(T item);

    /**
     * May return null; every caller here checks for null before use.
     */
    protected abstract ActivatedCoupon getOrderInfo(T item);

    /**
     * 3 marks the unsupported section; 1 and 2 choose the continued-use or used variant in
     * updateCouponItem and bindActionButtons.
     */
    protected abstract int getCouponType(T item);

    /**
     * The start time, end time and remaining days are passed together to
     * ProductInfoUtils.getValidTimeDesc for type-2 items that are not in use.
     */
    protected abstract String getStartTime(T item);

    protected abstract String getEndTime(T item);

    /**
     * For type-2 items only, a history item hides the limit view.
     */
    protected abstract boolean isHistoryItem(T item);

    protected abstract int getRemainingDays(T item);

    // 优惠券标题
    protected abstract String getTitle(T item);

    /**
     * Checked only when a() on UserAuthService returns true, to decide whether the user-auth tip
     * shows.
     */
    protected abstract List<Coverage> getCoverages(T item);

    // 获取描述线上说的有效期
    protected abstract String getValidTime(T item);

    // 有效时长
    protected abstract String getValidity(T item);

    /**
     * Formatted by ProductInfoUtils.formatTimeDuration into the cycle view.
     */
    protected abstract int getExpireTime(T item);

    // 判断是否有效
    protected abstract boolean isValid(T item);

    /**
     * Decides between bound exec/close listeners and the disabled exec button with
     * bindExtraButton.
     */
    protected abstract boolean isExecutable(T item);

    /**
     * Called only for valid, non-executable items, after the exec button has been shown and
     * disabled; airplane-mode and account-device checks run after it.
     */
    protected void bindExtraButton(EmuiButton execButton, View button, T item) {
        // 默认啥也不干
    }

    /**
     * Called for invalid items with the holder's invalid view, which is null when the row's first
     * item was valid.
     */
    protected void onBindPlaceholder(int position, View nativeContainer) {
        // 默认啥也不干
    }

    protected abstract String getPrice(T item);

    /**
     * Shown only for type-2 items; a null or empty value hides the country view.
     */
    protected abstract String getExecCountry(T item);

    /**
     * Used as the tag for the item and data-list logs in this class.
     */
    protected abstract String getLogTag();

    /**
     * 判断是否是自动生效的流量包
     */
    protected abstract boolean isAutoExec(T data);
}
