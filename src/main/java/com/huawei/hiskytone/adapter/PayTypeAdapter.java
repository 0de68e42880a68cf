/*
 * Builds a pay-type chooser directly inside a caller's LinearLayout, adding the rows itself
 * instead of serving them through the adapter list methods. The constructor first resolves which
 * type id starts selected. It then orders the types with a default first and inflates one row per
 * type. Each PayTypeMode is mapped to a holder of its row's views. A click on any row goes through
 * the shared listener to selectPayType, which rewrites every mode's selected flag and radio button
 * and calls switchListener only when the change moves into or out of ids 4 or 5. The getters read
 * the stored id or scan the map, and setBalance swaps the views of the enterprise row.
 */
package com.huawei.hiskytone.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.PayTypeLabel;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.PayTypeLabelUtils;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.W3AccountManager;

/**
 * 支付方式列表Adapter
 */
public class PayTypeAdapter extends BaseAdapter {

    private static final String logTag = "PayTypeAdapter";

    /**
     * Ids matched in the switch of addPayTypeMode; ids 4, 5 and 8 are matched there as literals,
     * and 4 and 5 also in resolvePayType and isUpdatePrice.
     */
    private static final int payTypeAlipay = 1;
    private static final int payTypeHwPay = 2;
    private static final int payTypeWeChat = 3;

    // Huawei Pay(不国际化)
    private static final String huaweiPayName = "Huawei Pay";

    static {
        // Registers the log tag with the Logger under a product group once, when the class loads.
        Logger.addTagItem(logTag, "vsimproduct");
    }

    /**
     * Modes in display order, rebuilt by buildPayTypeList; it can hold fewer entries than the
     * server id list because unknown ids and some cases of 4 and 5 add no mode.
     */
    private final List<PayTypeMode> payTypeModes = new ArrayList<>();

    // 控件与数据Bean
    private final Map<PayTypeMode, PayTypeItemHolder> map = new HashMap<>();

    // 当前选中的支付方式
    private int selectPayType;

    // 支付方式条目点击监听
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the PayType that buildItemHolder stored on the row, so one listener
            // instance serves every row.
            PayType type = (PayType) view.getTag();
            Logger.debug(logTag, "Select PayType:" + type);
            PayTypeAdapter.this.selectPayType(type);
        }
    };

    // 支付方式切换监听
    private final ResultCallback10<Integer> switchListener;

    // 企业支付相关View
    private EmuiTextView availableCreditView;
    /**
     * These and availableCreditView are assigned only when an enterprise row is inflated and stay
     * null otherwise; setBalance toggles between the two.
     */
    private View payTypeView;
    private View enterprisePayTypeView;

    /**
     * 华为银联支付绑定的银行卡号；未绑定时为空
     */
    private String bankCardNo;

    /**
     * 构造函数
     *
     * @param paylayout 支付方式View
     * @param payUrlList 支持支付方式列表
     * @param switchListener 支付方式切换监听
     * @param labels 推荐标签
     * @param selectPayType 选中的支付方式
     * @param isPresent 是否订阅赠送流程
     * @param defExpend 是否默认展开
     */
    public PayTypeAdapter(LinearLayout paylayout, List<Integer> payUrlList,
        ResultCallback10<Integer> switchListener, List<PayTypeLabel> labels,
        int selectPayType, boolean isPresent, boolean defExpend) {
        // Both fields are set before the empty check, so with an empty or null list no row is
        // built and getSelectedTypeId still returns the caller's id.
        this.switchListener = switchListener;
        this.selectPayType = selectPayType;

        // 空值检查
        if (CollectionUtils.isCollectionEmpty(payUrlList)) {
            Logger.error(logTag, "list is empty");
            return;
        }

        // VISA功能开关
        boolean visaEnable = PayType.isSupportVisaPay();
        Logger.debug(logTag, "PayTypeAdapter(), selectPayType after:" + selectPayType);
        // Example: list [1,3,4], caller passes 4, VISA disabled and not present; 4 is rejected,
        // the union pay id is not listed, so the first listed id 1 is chosen.
        selectPayType = resolvePayType(payUrlList, visaEnable, selectPayType, isPresent);
        Logger.debug(logTag, "PayTypeAdapter(), selectPayType after:" + selectPayType);
        this.selectPayType = selectPayType;

        // 加载支付方式列表
        buildPayTypeList(payUrlList, labels, visaEnable, isPresent);

        // 重新加载界面
        paylayout.removeAllViews();
        // Counts built modes, not server ids, so the last-row divider test below matches the last
        // built row.
        int total = payTypeModes.size();
        int num = 0;
        int count = 0;
        for (PayTypeMode mode : payTypeModes) {
            // If the resolved id matches no built mode, no radio starts checked and
            // getSelectedPayType returns null.
            mode.selected = mode.payType.getTypeId() == selectPayType;
            View itemView = null;
            // Under a huge font scale the larger variant of each layout is inflated.
            boolean isHuge = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
            if (mode.payType == PayType.VISAPAY) {
                itemView = ViewUtils2.inflateView(
                    isHuge ? R.layout.product_orderconfirm_paytype_visa_huge
                        : R.layout.product_orderconfirm_paytype_visa);
            } else if (mode.payType == PayType.ENTERPRISEPAY) {
                itemView = ViewUtils2.inflateView(
                    isHuge ? R.layout.product_orderconfirm_paytype_enterprise_huge
                        : R.layout.product_orderconfirm_paytype_enterprise);
                // The enterprise row shows its plain view and hides the credit view until
                // setBalance receives a non-empty balance.
                availableCreditView = ViewUtils2.findViewOfType(itemView,
                    R.id.txt_available_credit, EmuiTextView.class);
                payTypeView = ViewUtils2.findViewOfType(itemView, R.id.pay_type, View.class);
                enterprisePayTypeView = ViewUtils2.findViewOfType(itemView, R.id.pay_type_enterprise, View.class);
                ViewUtils2.setVisibilityValue(payTypeView, View.VISIBLE);
                ViewUtils2.setVisibilityValue(enterprisePayTypeView, View.GONE);
            } else {
                itemView = ViewUtils2.inflateView(isHuge
                    ? R.layout.product_orderconfirm_paytype_item_layout_huge
                    : R.layout.product_orderconfirm_paytype_item_layout);
            }

            // 银联支付需要显示额外ICON
            if (mode.payType == PayType.HUAWEI_UNIONPAY) {
                View iconView = ViewUtils2.findViewOfType(itemView, R.id.huaweipay_unionpay_icon,
                    View.class);
                ViewUtils2.setVisibilityValue(iconView, View.VISIBLE);
                ViewUtils2.setBackgroundResourceId(iconView, R.drawable.ic_pay_union);
                Logger.debug(logTag, "load union pay icon view");
            }

            // 存在标签
            if (!StringUtils3.isEmpty(mode.label)) {
                // Both label views are made visible because enterprise rows use the second one;
                // with an empty label they keep the visibility the layout gives them.
                ViewUtils2.setVisibilityValue(
                    ViewUtils2.findViewOfType(itemView, R.id.paytype_label, View.class),
                    View.VISIBLE);
                ViewUtils2.setVisibilityValue(ViewUtils2
                        .findViewOfType(itemView, R.id.paytype_label_enterprise, View.class),
                    View.VISIBLE);
            }

            // 最后一项，或者非展开模式下的第三项，隐藏分割线
            if (num == total - 1 || (!defExpend && num == 2)) {
                // With defExpend false only three rows stay on screen, so the third shown row (num
                // 2) acts as the last one and loses its divider.
                ViewUtils2.setVisibilityValue(
                    ViewUtils2.findViewOfType(itemView, R.id.paytype_divider, View.class),
                    View.INVISIBLE);
            }
            // Trace with five modes and defExpend false: rows 1-3 are added with num 0, 1, 2, then
            // rows 4 and 5 reach count 4 and 5, are removed again and leave num at 2.
            count++;
            // 添加holder
            PayTypeItemHolder holder = buildItemHolder(mode, itemView);
            // The holder is mapped before the row may be removed, so hidden rows still take part
            // in selection updates and in the selected-mode getters.
            map.put(mode, holder);

            paylayout.addView(itemView);
            if (count > 3 && !defExpend) {
                paylayout.removeView(itemView);
                continue;
            }
            num++;
            Logger.debug(logTag, " PayTypeAdapter(), PayTypeMode:" + mode);
        }
    }

    /**
     * Returns the id to preselect; 0 means none given and is replaced by the saved preference,
     * falling back to union pay. A listed id is kept, except that in the present flow 4 and 5 are
     * never kept, and outside it 4 needs visaEnable and 5 needs W3AccountManager isExpired() to be
     * true. Any rejected id falls back to union pay if listed, else the first listed id.
     */
    private int resolvePayType(List<Integer> payUrlList, boolean visaEnable, int selectPayType, boolean isPresent) {
        if (selectPayType == 0) {
            selectPayType = SkytoneSpManager.getPaytype(PayType.HUAWEI_UNIONPAY.getTypeId());
            Logger.debug(logTag, "selectPayType :: " + selectPayType);
        }
        Logger.debug(logTag, "isPresent :: " + isPresent);

        // 4: VISA支付, 5: 企业支付
        if (isPresent) {
            if (payUrlList.contains(selectPayType) && selectPayType != 4
                && selectPayType != 5) {
                return selectPayType;
            } else if (payUrlList.contains(PayType.HUAWEI_UNIONPAY.getTypeId())) {
                return PayType.HUAWEI_UNIONPAY.getTypeId();
            } else {
                return CollectionUtils.getListItemOrDefault(payUrlList, 0,
                    PayType.HUAWEI_UNIONPAY.getTypeId());
            }
        } else {
            if (payUrlList.contains(selectPayType)) {
                if (selectPayType == 4) {
                    return resolvePayTypeOrDefault(payUrlList, visaEnable, selectPayType);
                } else if (selectPayType == 5) {
                    return resolvePayTypeOrDefault(payUrlList,
                        W3AccountManager.getInstance().isExpired(), selectPayType);
                }
                return selectPayType;
            } else if (payUrlList.contains(PayType.HUAWEI_UNIONPAY.getTypeId())) {
                return PayType.HUAWEI_UNIONPAY.getTypeId();
            } else {
                return CollectionUtils.getListItemOrDefault(payUrlList, 0,
                    PayType.HUAWEI_UNIONPAY.getTypeId());
            }
        }
    }

    /**
     * Keeps selectPayType when cond is true, otherwise applies the same union-pay-then-first-item
     * fallback as resolvePayType.
     */
    private int resolvePayTypeOrDefault(List<Integer> payUrlList, boolean cond, int selectPayType) {
        if (cond) {
            return selectPayType;
        } else if (payUrlList.contains(PayType.HUAWEI_UNIONPAY.getTypeId())) {
            return PayType.HUAWEI_UNIONPAY.getTypeId();
        } else {
            return CollectionUtils.getListItemOrDefault(payUrlList, 0,
                PayType.HUAWEI_UNIONPAY.getTypeId());
        }
    }

    /**
     * Binds one inflated row: it fills the icon, name and label from the mode, checks the radio to
     * match mode.selected, and tags the clickable item with its PayType for the shared listener.
     */
    private PayTypeItemHolder buildItemHolder(PayTypeMode mode, View itemView) {
        PayTypeItemHolder holder = new PayTypeItemHolder();
        holder.iconView = ViewUtils2.findViewOfType(itemView, R.id.paytype_icon, View.class);
        holder.nameView = ViewUtils2
            .findViewOfType(itemView, R.id.paytype_name, TextView.class);
        holder.enterpriseNameView = ViewUtils2
            .findViewOfType(itemView, R.id.paytype_name_enterprise, TextView.class);
        holder.labelView = ViewUtils2
            .findViewOfType(itemView, R.id.paytype_label, TextView.class);
        holder.enterpriseLabelView = ViewUtils2
            .findViewOfType(itemView, R.id.paytype_label_enterprise, TextView.class);
        View radioView = ViewUtils2.findViewOfType(itemView, R.id.radioButton_paytype, View.class);
        // A missing or non-RadioButton view leaves radioButton null, which setRadioChecked
        // tolerates.
        if (radioView instanceof RadioButton) {
            holder.radioButton = (RadioButton) radioView;
        }
        // 银联支付Huawei Pay不国际化
        String cardName = (mode.payType == PayType.HUAWEI_UNIONPAY) ? huaweiPayName
            : ResourceUtils.getString(mode.nameResId);
        // Name and label go to both the normal and the enterprise text views so either view shows
        // the same text after setBalance swaps them.
        ViewUtils2.setTextSequence(holder.nameView, cardName);
        ViewUtils2.setTextSequence(holder.enterpriseNameView, cardName);

        ViewUtils2.setBackgroundResourceId(holder.iconView, mode.iconResId);
        ViewUtils2.setTextSequence(holder.labelView, mode.label);
        ViewUtils2.setTextSequence(holder.enterpriseLabelView, mode.label);
        setRadioChecked(holder.radioButton, mode.selected);

        // 添加点击
        View viewItem = ViewUtils2.findViewOfType(itemView, R.id.paytype_item, View.class);
        viewItem.setOnClickListener(listener);
        viewItem.setTag(mode.payType);
        return holder;
    }

    /**
     * selectPayType 为 VISA支付 或者企业支付，且和之前选择的VISA支付 或者企业支付不同时，需要刷新价格。
     *
     * @param selectPayType 选中支付方式
     * @param currentPayType 之前支付方式
     * @return true 刷新 false不刷新
     */
    private boolean isUpdatePrice(int selectPayType, int currentPayType) {
        // Examples: 3 to 1 gives false, 1 to 4 gives true, 5 to 3 gives true, 4 to 4 gives false;
        // only changes touching ids 4 or 5 report a price refresh.
        boolean isUpdate = false;

        if (selectPayType == currentPayType) {
            Logger.debug(logTag, "isUpdatePrice same select ret false.");
            return false;
        }

        if (selectPayType == 4
            || selectPayType == 5) {
            return true;
        }
        if (currentPayType == 4
            || currentPayType == 5) {
            return true;
        }

        return isUpdate;
    }

    /**
     * 支付方式类型
     */
    public static class PayTypeMode {
        /**
         * Fields are read and written directly by the adapter; selected is rewritten on every
         * selection change. The class has no equals or hashCode, so map keys compare by identity.
         */
        int iconResId;
        int nameResId;
        PayType payType;
        boolean selected;
        String label;

        public PayTypeMode(int nameResId, PayType payType, int iconResId, String label) {
            this.iconResId = iconResId;
            this.payType = payType;
            this.nameResId = nameResId;
            this.label = label;
        }

        @Override
        public String toString() {
            // payType must be non-null here because its type id is read.
            return "PayTypeMode [nameResId=" + nameResId + ", payType=" + payType.getTypeId()
                + ", iconResId=" + iconResId + ", isSelect=" + selected + ",label=" + label + "]";
        }

    }

    /**
     * 按照payType顺序添加paytypemode
     */
    private void addPayTypeMode(int payType, List<PayTypeLabel> labels,
        boolean visaEnable, boolean isPresent) {
        Logger.debug(logTag, "payType :: " + payType);
        // Adds at most one mode per id; ids outside 1, 2, 3, 4, 5 and 8 add nothing.
        switch (payType) {
            case payTypeAlipay:
                payTypeModes.add(new PayTypeMode(R.string.orderconfirm_num_alipay_update,
                    PayType.ALIPAY, R.drawable.ic_pay_alipay,
                    PayTypeLabelUtils.findLabel(1, labels)));
                break;
            case payTypeHwPay:
                payTypeModes.add(new PayTypeMode(R.string.orderconfirm_paytype_hwpay_name,
                    PayType.HWPAY, R.drawable.ic_pay_bankcard,
                    PayTypeLabelUtils.findLabel(2, labels)));
                break;
            case payTypeWeChat:
                payTypeModes.add(new PayTypeMode(R.string.orderconfirm_num_weixingpay,
                    PayType.WEICHATPAY, R.drawable.ic_pay_wechat,
                    PayTypeLabelUtils.findLabel(3, labels)));
                break;
            case 4:
                // VISA支付
                if (!visaEnable || isPresent) {
                    // VISA is left out of the present flow and when the VISA switch is off, which
                    // keeps the rows in line with resolvePayType's rejection of 4.
                    return;
                }
                payTypeModes.add(new PayTypeMode(R.string.paytype_visa_card, PayType.VISAPAY,
                    R.drawable.ic_pay_wechat_visa,
                    PayTypeLabelUtils.findLabel(4, labels)));
                break;
            case 5:
                // 企业支付
                Logger.debug(logTag, "isSupportEnterprisePay() :: " + W3AccountManager.getInstance().isExpired());
                Logger.debug(logTag, "isPresent :: " + isPresent);
                // Enterprise pay is added only when isExpired() returns true and the flow is not a
                // present flow.
                if (!W3AccountManager.getInstance().isExpired() || isPresent) {
                    return;
                }
                payTypeModes.add(new PayTypeMode(R.string.paytype_enterprise,
                    PayType.ENTERPRISEPAY,
                    R.drawable.ic_pay_huawei,
                    PayTypeLabelUtils.findLabel(5, labels)));
                break;
            case 8:
                // 银联支付，名称不取资源，见buildItemHolder
                payTypeModes.add(new PayTypeMode(8,
                    PayType.HUAWEI_UNIONPAY,
                    R.drawable.ic_pay_huawei_uinonpay,
                    PayTypeLabelUtils.findLabel(8, labels)));
                break;
            // Unknown ids produce no row, so they can never be shown as selected.
            default:
                break;
        }
    }

    /**
     * 加载支付方式列表
     */
    private void buildPayTypeList(List<Integer> payUrlList, List<PayTypeLabel> labels,
        boolean visaEnable, boolean isPresent) {
        // Orders the ids for display: a default id comes first, then the remaining server ids in
        // their given order. This ordering default is worked out separately from the selection
        // chosen by resolvePayType, so the first row need not be the selected one.
        int defaultPayType;
        if (VSimContext.getInstance().isChina()) {
            // Reads the saved preference, falling back to union pay in China and HWPAY elsewhere;
            // if the saved id is not listed, union pay is used when listed, else the first listed
            // id.
            defaultPayType = SkytoneSpManager
                .getPaytype(PayType.HUAWEI_UNIONPAY.getTypeId());
        } else {
            defaultPayType = SkytoneSpManager.getPaytype(PayType.HWPAY.getTypeId());
        }
        // Example: saved preference 2, list [1,3,8]; 2 is unlisted, so union pay is used if its id
        // is listed, otherwise 1.
        if (!payUrlList.contains(defaultPayType)) {
            defaultPayType = payUrlList.contains(PayType.HUAWEI_UNIONPAY.getTypeId())
                ? PayType.HUAWEI_UNIONPAY.getTypeId()
                : CollectionUtils.getListItemOrDefault(payUrlList, 0,
                    PayType.HUAWEI_UNIONPAY.getTypeId());
        }
        Logger.debug(logTag, "default list :: " + payUrlList + ",default select payType:"
            + defaultPayType);
        // 清空数据
        payTypeModes.clear();
        List<Integer> payTypeList = new ArrayList<>();
        // 首先加入默认支付方式,后续保持原序
        payTypeList.add(defaultPayType);
        // Every copy of the default id is skipped, so with default 3 the list [1,3,8] ranks as
        // [3,1,8].
        for (int payType = 0; payType < payUrlList.size(); payType++) {
            int item = payUrlList.get(payType);
            if (item != defaultPayType) {
                payTypeList.add(item);
            }
        }
        Logger.debug(logTag, "rank list :: " + payTypeList);

        for (int payType : payTypeList) {
            addPayTypeMode(payType, labels, visaEnable, isPresent);
        }
    }

    /**
     * 设置radio选中
     *
     * @param radioButton RadioButton
     * @param isSelected 是否选中
     */
    private void setRadioChecked(RadioButton radioButton, boolean isSelected) {
        // Null radio buttons are skipped, so rows whose layout lacks one still bind.
        if (radioButton != null) {
            radioButton.setChecked(isSelected);
        }
    }

    /**
     * 选择支付方式
     *
     * @param type PayType
     */
    private void selectPayType(PayType type) {
        // The previous id is kept before the field is overwritten because isUpdatePrice compares
        // the new id against it to decide whether to call back.
        int currentPayType = this.selectPayType;
        this.selectPayType = type.getTypeId();
        // 界面显示选中
        Iterator<Entry<PayTypeMode, PayTypeItemHolder>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<PayTypeMode, PayTypeItemHolder> entry = iterator.next();
            PayTypeMode payTypeMode = entry.getKey();
            // The radios are not grouped, so each row is checked or unchecked here one by one;
            // with duplicate types several rows can end up selected.
            payTypeMode.selected = payTypeMode.payType == type;
            PayTypeItemHolder holder = entry.getValue();
            setRadioChecked(holder.radioButton, payTypeMode.selected);
        }
        // 回调传出
        if (switchListener != null && isUpdatePrice(selectPayType, currentPayType)) {
            // Reached only with a listener set and a change into or out of ids 4 or 5, for example
            // a move from 1 to 3 does not notify.
            Logger.info(logTag, "setSelectItem");
            switchListener.call(type.getTypeId());
        }
    }

    /**
     * 返回当前选择的支付方式
     *
     * @return 支付方式Id
     */
    public int getSelectedTypeId() {
        // Returns the stored id even when no built row matches it.
        return this.selectPayType;
    }

    /**
     * 获取支付方式标签
     *
     * @return 标签
     */
    public String getSelectedLabel() {
        // Map iteration order is unspecified, so if several modes were selected the returned label
        // is from whichever comes first; with none selected it returns null.
        Set<PayTypeMode> keySets = map.keySet();
        for (PayTypeMode payTypeMode : keySets) {
            if (payTypeMode.selected) {
                Logger.debug(logTag, payTypeMode.label);
                return payTypeMode.label;
            }
        }
        return null;
    }

    /**
     * 获取选中的支付方式
     *
     * @return 支付方式
     */
    public PayType getSelectedPayType() {
        // Returns the type of the first selected mode found, or null when none is selected, for
        // example after an empty list.
        Set<PayTypeMode> keySets = map.keySet();
        for (PayTypeMode payTypeMode : keySets) {
            if (payTypeMode.selected) {
                return payTypeMode.payType;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        // Rows live in the LinearLayout passed to the constructor, so the list-adapter methods
        // report no items and create no views.
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0L;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        return null;
    }

    /**
     * 刷新列表界面
     */
    public void refresh() {
        // Only notifies observers registered on this adapter; the rows built in the constructor
        // are not rebuilt by this class.
        this.notifyDataSetChanged();
    }

    /**
     * 支付方式listItem控件
     */
    private static class PayTypeItemHolder {
        /**
         * Views of one row, looked up once in buildItemHolder and reused by selectPayType for
         * radio updates.
         */
        View iconView;
        TextView nameView;
        TextView enterpriseNameView;
        TextView labelView;
        TextView enterpriseLabelView;
        RadioButton radioButton;
    }

    /**
     * 设置企业支付可用金额
     *
     * @param balance 余额
     */
    public void setBalance(String balance) {
        Logger.info(logTag, "setBalance");
        // An empty balance shows the plain enterprise view; otherwise the credit text is set and
        // the credit view replaces it.
        if (StringUtils3.isEmpty(balance)) {
            ViewUtils2.setVisibilityValue(payTypeView, View.VISIBLE);
            ViewUtils2.setVisibilityValue(enterprisePayTypeView, View.GONE);
        } else {
            ViewUtils2.setTextSequence(availableCreditView, balance);
            ViewUtils2.setVisibilityValue(payTypeView, View.GONE);
            ViewUtils2.setVisibilityValue(enterprisePayTypeView, View.VISIBLE);
        }
    }

    /**
     * 获取当前支付方式
     *
     * @return 当前支付方式
     */
    public PayType getCurrentPayType() {
        // Same result as getSelectedPayType, read from the selected flags rather than from the
        // stored id.
        return getSelectedPayType();
    }

    /**
     * 获取华为银联支付绑定的银行卡号
     *
     * @return 银行卡号，未绑定时为空
     */
    public String getBankCardNo() {
        return bankCardNo;
    }
}
