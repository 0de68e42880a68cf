/*
 * Builds the payment-method picker for an order confirmation screen by inflating one row per
 * method directly into a caller-supplied LinearLayout, rather than through getView. The
 * constructor first decides which method starts selected (resolveSelectPayType). It then orders
 * and filters the enabled ids into PayTypeMode entries (buildPayTypeModes and addPayTypeMode).
 * Finally it inflates a layout for each mode and pairs it with a ViewHolder in viewHolders. Row
 * clicks go through itemClickListener to onPayTypeSelected, which moves the selection across every
 * holder and calls the Action1 callback only when the change involves type 4 or 5. setBalance
 * later drives views captured from the enterprise row.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.message.PayTypeLabel;
import com.huawei.android.vsim.interfaces.message.SystemParameters;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.utils.PayTypeLabelUtil;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付方式。
 */
@SuppressWarnings("PMD.GodClass")
public class PayTypeAdapter extends BaseAdapter {
    private static final String TAG = "PayTypeAdapter";

    static {
        Logger.registerModule(TAG, "vsimproduct");
    }

    // 支付方式的显示顺序
    private static final int[] payTypeOrder = {1, 3, 5, 2, 4};

    /**
     * Modes in display order as built by buildPayTypeModes; the constructor walks this list once
     * to create the rows.
     */
    private List<PayTypeMode> payTypeModes = new ArrayList<PayTypeMode>();
    /**
     * Keyed by PayTypeMode identity, since PayTypeMode does not override equals or hashCode. It
     * holds a holder for every built mode, including rows later removed from the container, so
     * selection updates and the getSelected lookups still see those modes.
     */
    private Map<PayTypeMode, ViewHolder> viewHolders = new HashMap<PayTypeMode, ViewHolder>();
    /**
     * Reads the PayType that createViewHolder stored as the row's tag; the cast relies on every
     * view carrying this listener having been tagged there.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PayType payType = (PayType) view.getTag();
            Logger.debug(TAG, "Select PayType:" + payType);
            onPayTypeSelected(payType);
        }
    };

    /**
     * Receives the newly selected type id; when null, selection changes only update the radio
     * buttons.
     */
    private Action1<Integer> selectListener;

    // 当前的支付方式
    private int selectPayType;

    /**
     * These three come from the enterprise row and are assigned only when that row is inflated;
     * setBalance works on them afterwards.
     */
    private TextView tvAvailableCredit;
    private View vPayType;
    private View vPayEnterpriseType;

    /**
     * 构造函数。
     *
     * @param containerLayout 容器视图
     * @param list 支持的支付方式
     * @param action 回调函数
     * @param labelList 标签列表
     * @param initPayType 当前支付方式
     * @param isUpgrade 为true时不显示Visa及企业支付
     * @param curPageNeedOpenVisiblePayType 是否显示全部支付方式
     */
    public PayTypeAdapter(LinearLayout containerLayout, List<Integer> list, Action1<Integer> action,
        List<PayTypeLabel> labelList, int initPayType, boolean isUpgrade, boolean curPageNeedOpenVisiblePayType) {
        selectListener = action;
        selectPayType = initPayType;
        // With an empty list no rows are built, selectPayType keeps initPayType unresolved, and
        // getSelectedPayType returns null.
        if (ArrayUtils.isEmpty(list)) {
            Logger.error(TAG, "list is empty");
            return;
        }

        // 是否支持Visa支付
        boolean isShowVisa = PayType.isSupportVisaPay();
        Logger.debug(TAG, "PayTypeAdapter(), selectPayType after:" + selectPayType);
        // isUpgrade is passed into the parameter that resolveSelectPayType names
        // curPageNeedOpenVisiblePayType. As a result an upgrade never starts with type 4 or 5
        // selected, which matches addPayTypeMode leaving those modes out when isUpgrade is true.
        selectPayType = resolveSelectPayType(list, isShowVisa, selectPayType, isUpgrade);

        Logger.debug(TAG, "PayTypeAdapter(), selectPayType after:" + selectPayType);
        buildPayTypeModes(list, labelList, isShowVisa, isUpgrade);

        // Clearing first stops rows from an earlier adapter on the same container from staying
        // beside the new ones.
        containerLayout.removeAllViews();
        // Total number of built modes, used to find the last row, whose divider is hidden.
        int creditState = payTypeModes.size();
        // index counts rows that stay visible, while counter counts every row built; the two
        // diverge once rows start being removed.
        int index = 0;
        int counter = 0;

        for (PayTypeMode payTypeMode : payTypeModes) {
            // At most one mode matches, because buildPayTypeModes emits each type id once. None
            // match if the resolved id was filtered out or is not one of the known types.
            payTypeMode.isSelect = payTypeMode.payType.getTypeId() == selectPayType;

            View itemView;
            if (payTypeMode.payType == PayType.VISAPAY) {
                itemView = ViewUtils.inflateViewById(R.layout.product_orderconfirm_paytype_visa);
            } else if (payTypeMode.payType == PayType.ENTERPRISEPAY) {
                itemView = ViewUtils.inflateViewById(R.layout.product_orderconfirm_paytype_enterprise);
                // The enterprise row starts in its plain state (pay_type shown,
                // pay_type_enterprise hidden); setBalance swaps these once a balance is known.
                tvAvailableCredit = ViewUtils.findViewOfType(itemView, R.id.txt_available_credit, TextView.class);
                vPayType = ViewUtils.findViewOfType(itemView, R.id.pay_type, View.class);
                vPayEnterpriseType = ViewUtils.findViewOfType(itemView, R.id.pay_type_enterprise, View.class);
                ViewUtils.setViewVisibility2(vPayType, View.VISIBLE);
                ViewUtils.setViewVisibility2(vPayEnterpriseType, View.GONE);
            } else {
                itemView = ViewUtils.inflateViewById(R.layout.product_orderconfirm_paytype_item_layout);
            }

            // 有标签
            if (!StringUtils.isEmpty7(payTypeMode.label)) {
                View newView = ViewUtils.findViewOfType(itemView, R.id.paytype_label, View.class);
                ViewUtils.setViewVisibility2(newView, View.VISIBLE);
                newView = ViewUtils.findViewOfType(itemView, R.id.paytype_label_enterprise, View.class);
                ViewUtils.setViewVisibility2(newView, View.VISIBLE);
            }

            // Hides the divider under the last row or, in the collapsed view, under the third
            // visible row (index 2). Example: five modes with curPageNeedOpenVisiblePayType false
            // show rows 0 to 2, and the divider under row 2 is hidden.
            if (index == creditState - 1 || (!curPageNeedOpenVisiblePayType && index == 2)) {
                View dividerView = ViewUtils.findViewOfType(itemView, R.id.paytype_divider, View.class);
                ViewUtils.setViewVisibility2(dividerView, View.INVISIBLE);
            }

            ViewHolder viewHolder = createViewHolder(payTypeMode, itemView);
            counter++;

            viewHolders.put(payTypeMode, viewHolder);
            containerLayout.addView(itemView);

            // In the collapsed view only the first three rows stay in the container. From the
            // fourth on, each row is added and then removed again, but its holder stays in
            // viewHolders and index is not advanced.
            if (counter > 3 && !curPageNeedOpenVisiblePayType) {
                containerLayout.removeView(itemView);
                continue;
            }
            index++;
            Logger.debug(TAG, " PayTypeAdapter(), PayTypeMode:" + payTypeMode);
        }
    }

    /**
     * 构造支付方式。
     */
    private void buildPayTypeModes(List<Integer> list, List<PayTypeLabel> labelList, boolean isShowVisa,
        boolean isUpgrade) {
        Logger.debug(TAG, "list :: " + list.toString());
        // valueList is sized to the list, so types in the list that are not in payTypeOrder leave
        // trailing slots null. Those slots are skipped when the modes are added.
        Integer[] valueList = new Integer[list.size()];
        int payTypeList = SkytoneSpManager.getPayType(PayType.ALIPAY.getTypeId());
        // Slot 0 holds the stored pay type if the enabled list contains it, else ALIPAY, or the
        // first enabled type in payTypeOrder when ALIPAY is not enabled. The
        // remaining slots follow payTypeOrder, skipping slot 0's type. For example, stored 3 with
        // list [1,2,3] gives [3,1,2].
        valueList[0] = !list.contains(payTypeList) ? PayType.ALIPAY.getTypeId() : payTypeList;
        payTypeModes.clear();
        // counter starts at 1 only when slot 0 is an enabled type. Otherwise slot 0 still holds
        // ALIPAY's id and is overwritten by the first enabled type found in payTypeOrder. Example:
        // stored 1 with list [2,3] gives slot 0 = 1 and counter 0; then 3 fills slot 0 and 2 fills
        // slot 1, giving [3,2].
        int counter = list.contains(valueList[0]) ? 1 : 0;
        for (int i = 0; i < payTypeOrder.length; i++) {
            if (payTypeOrder[i] == valueList[0]) {
                continue;
            }
            // The counter < valueList.length check keeps writes within the array size.
            if (list.contains(payTypeOrder[i]) && counter < valueList.length) {
                valueList[counter] = payTypeOrder[i];
                Logger.debug(TAG, "arr[i] :: " + valueList[counter]);
                counter += 1;
            }
        }
        // addPayTypeMode may still drop 4 or 5, so payTypeModes can end up shorter than valueList.
        for (int i = 0; i < valueList.length; i++) {
            if (valueList[i] == null) {
                continue;
            }
            addPayTypeMode(valueList[i], labelList, isShowVisa, isUpgrade);
        }
    }

    /**
     * 增加支付方式。
     */
    private void addPayTypeMode(int value, List<PayTypeLabel> labelList, boolean isShowVisa, boolean isUpgrade) {
        Logger.debug(TAG, "payType :: " + value);
        // Ids are matched as raw numbers (1 ALIPAY, 2 HWPAY, 3 WEICHATPAY, 4 VISAPAY, 5
        // ENTERPRISEPAY, per the constants each case uses), and each label is looked up by the
        // same id. Unknown ids fall to default and add nothing.
        switch (value) {
            case 1:
                payTypeModes.add(new PayTypeMode(R.string.orderconfirm_num_alipay_update, PayType.ALIPAY,
                    R.drawable.ic_pay_alipay, PayTypeLabelUtil.getLabelByPayType(1, labelList)));
                break;
            case 2:
                payTypeModes.add(new PayTypeMode(R.string.orderconfirm_paytype_hwpay_name, PayType.HWPAY,
                    R.drawable.ic_pay_bankcard, PayTypeLabelUtil
                        .getLabelByPayType(2, labelList)));
                break;
            case 3:
                payTypeModes.add(new PayTypeMode(R.string.orderconfirm_num_weixingpay, PayType.WEICHATPAY,
                    R.drawable.ic_pay_wechat, PayTypeLabelUtil
                        .getLabelByPayType(3, labelList)));
                break;
            case 4:
                // Visa is listed only when supported and not an upgrade, the same conditions under
                // which resolveSelectPayType can keep 4.
                if (isShowVisa && !isUpgrade) {
                    payTypeModes.add(new PayTypeMode(R.string.paytype_visa_card, PayType.VISAPAY,
                        R.drawable.ic_pay_wechat_visa, PayTypeLabelUtil
                            .getLabelByPayType(4, labelList)));
                }
                break;
            case 5:
                Logger.debug(TAG, "isSupportEnterprisePay() :: " + SystemParameters.isWorksAppInstalled());
                Logger.debug(TAG, "isPresent :: " + isUpgrade);
                // Enterprise pay is listed only when SystemParameters.isWorksAppInstalled() is
                // true and this is not an upgrade, mirroring the check resolveSelectPayType makes
                // before keeping 5.
                if (SystemParameters.isWorksAppInstalled() && !isUpgrade) {
                    payTypeModes.add(new PayTypeMode(R.string.paytype_enterprise, PayType.ENTERPRISEPAY,
                        R.drawable.ic_pay_huawei, PayTypeLabelUtil.getLabelByPayType(5, labelList)));
                }
                break;
            default:
        }
    }

    /**
     * 返回当前的支付方式。
     */
    public int getSelectPayType() {
        // Returns the id resolved in the constructor or set by the latest click; with an empty
        // list it is still the unchanged initPayType.
        return selectPayType;
    }

    /**
     * 决策当前应该选中的支付方式。
     *
     * @param enabledTypes 当前可选的支付方式
     * @param isShowVisa 如果支持显示Visa支付方式
     * @param selectPayType 默认的支付方式
     * @param curPageNeedOpenVisiblePayType 为true时不选中Visa及企业支付方式
     * @return 当前应该选中的支付方式
     */
    private int resolveSelectPayType(List<Integer> enabledTypes, boolean isShowVisa, int selectPayType,
        boolean curPageNeedOpenVisiblePayType) {
        // 0 means the caller gave no preference, so the stored type is used, with ALIPAY's id
        // passed to SkytoneSpManager.getPayType as the default.
        if (selectPayType == 0) {
            selectPayType = SkytoneSpManager.getPayType(PayType.ALIPAY.getTypeId());
            Logger.debug(TAG, "selectPayType :: " + selectPayType);
        }
        Logger.debug(TAG, "isPresent :: " + curPageNeedOpenVisiblePayType);
        // When this flag is true (the constructor passes isUpgrade here), types 4 and 5 are never
        // kept, even if enabled. Example: stored 5 with list [1,5] returns 1.
        if (curPageNeedOpenVisiblePayType) {
            if (enabledTypes.contains(selectPayType) && selectPayType != 4
                && selectPayType != 5) {
                return selectPayType;
            }
            if (enabledTypes.contains(PayType.ALIPAY.getTypeId())) {
                return PayType.ALIPAY.getTypeId();
            }
            // Falls back to the first enabled type, with ALIPAY's id passed to ArrayUtils.get as
            // the default value.
            return ArrayUtils.get(enabledTypes, 0, PayType.ALIPAY.getTypeId());
        } else {
            // Example: initPayType 4, list [1,3,4] and isShowVisa false go through
            // resolveFallbackPayType and return 1.
            if (enabledTypes.contains(selectPayType)) {
                if (selectPayType == 4) {
                    return resolveFallbackPayType(enabledTypes, isShowVisa, selectPayType);
                }
                if (selectPayType == 5) {
                    return resolveFallbackPayType(enabledTypes, SystemParameters.isWorksAppInstalled(), selectPayType);
                }
                return selectPayType;
            } else {
                if (enabledTypes.contains(PayType.ALIPAY.getTypeId())) {
                    return PayType.ALIPAY.getTypeId();
                }
                return ArrayUtils.get(enabledTypes, 0, PayType.ALIPAY.getTypeId());
            }
        }
    }

    /**
     * 回退当前应该选的支付方式。
     *
     * @param enabledTypes 当前可选的支付方式
     * @param enableFlag 当前支付应用是否可用
     * @param selectPayType 默认的支付方式
     * @return 当前应该选中的支付方式
     */
    private int resolveFallbackPayType(List<Integer> enabledTypes, boolean enableFlag, int selectPayType) {
        // enableFlag says whether the chosen method can be shown. Only then is it kept; otherwise
        // the same ALIPAY-then-first-enabled fallback used in resolveSelectPayType applies.
        if (enableFlag) {
            return selectPayType;
        }

        if (enabledTypes.contains(PayType.ALIPAY.getTypeId())) {
            return PayType.ALIPAY.getTypeId();
        }

        return ArrayUtils.get(enabledTypes, 0, PayType.ALIPAY.getTypeId());
    }

    /**
     * 选中支付方式：更新选中状态，必要时回调以重新获取价格。
     */
    private void onPayTypeSelected(PayType payType) {
        // The old id is captured before it is overwritten so that isPriceUpdateNeeded can compare
        // the two.
        int oldSelectPayType = selectPayType;
        selectPayType = payType.getTypeId();
        // 更新选中的UI项
        for (Map.Entry<PayTypeMode, ViewHolder> item : viewHolders.entrySet()) {
            PayTypeMode pm = item.getKey();
            pm.isSelect = pm.payType == payType;
            setRadioChecked(item.getValue().radioButton, pm.isSelect);
        }
        // 回调
        if (selectListener != null && isPriceUpdateNeeded(selectPayType, oldSelectPayType)) {
            // 当前修改成价格会变化的支付方式，要走这里去重新获取价格
            Logger.info(TAG, "setSelectItem");
            // Example: switching 1 to 3 makes no callback, while 3 to 4 or 5 to 2 calls perform
            // with the new id.
            selectListener.perform(payType.getTypeId());
        }
    }

    /**
     * 判断是否需要请求价格。
     * 1.选中的方式与oldSelectPayType相同时不请求
     * 2.选中或取消了Visa支付或企业支付时，要请求一下
     *
     * @param selectPayType 当前选中的支付方式
     * @param oldSelectPayType 之前选中的支付方式
     * @return 是否需要请求价格
     */
    private boolean isPriceUpdateNeeded(int selectPayType, int oldSelectPayType) {
        if (oldSelectPayType == selectPayType) {
            Logger.debug(TAG, "isUpdatePrice same select ret false.");
            return false;
        }
        // 过去的选择或者现在的选择只要有一个是Visa支付或者enterprise,就请求
        return oldSelectPayType == 4 || selectPayType == 4 || oldSelectPayType == 5
            || selectPayType == 5;
    }

    /**
     * 返回当前选中的支付方式。
     *
     * @return 选中的支付方式
     */
    public PayType getSelectedPayType() {
        // The HashMap's iteration order does not matter, since at most one mode is selected.
        // Returns null when the list was empty or no built mode matched the selected id.
        for (PayTypeMode pm : viewHolders.keySet()) {
            if (pm.isSelect) {
                return pm.payType;
            }
        }
        return null;
    }

    /**
     * select label
     */
    public String getSelectedLabel() {
        // Same lookup as getSelectedPayType, but returns the label. The result is null both when
        // nothing is selected and when the selected mode's label is null.
        for (PayTypeMode pm : viewHolders.keySet()) {
            if (pm.isSelect) {
                Logger.debug(TAG, pm.label);
                return pm.label;
            }
        }
        return null;
    }

    private ViewHolder createViewHolder(PayTypeMode payTypeMode, View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = ViewUtils.findViewOfType(convertView, R.id.paytype_icon, View.class);
        viewHolder.name = ViewUtils.findViewOfType(convertView, R.id.paytype_name, TextView.class);
        viewHolder.nameEnterprise = ViewUtils.findViewOfType(convertView, R.id.paytype_name_enterprise,
            TextView.class);
        viewHolder.newLabel = ViewUtils.findViewOfType(convertView, R.id.paytype_label, TextView.class);
        viewHolder.newLabelEnterprise = ViewUtils.findViewOfType(convertView, R.id.paytype_label_enterprise,
            TextView.class);
        View radioButton = ViewUtils.findViewOfType(convertView, R.id.radioButton_paytype, View.class);
        // The radio button is kept only when the found view really is a RadioButton; otherwise the
        // field stays null and setRadioChecked skips it.
        if (radioButton instanceof RadioButton) {
            viewHolder.radioButton = (RadioButton) radioButton;
        }

        // Name and label text go to both the normal and the enterprise views of the row.
        ViewUtils.setTextValue(viewHolder.name, ResUtils.getString5(payTypeMode.nameResId));
        ViewUtils.setTextValue(viewHolder.nameEnterprise,
            ResUtils.getString5(payTypeMode.nameResId));
        ViewUtils.setBackgroundRes(viewHolder.icon, payTypeMode.iconResId);
        ViewUtils.setTextValue(viewHolder.newLabel, payTypeMode.label);
        ViewUtils.setTextValue(viewHolder.newLabelEnterprise, payTypeMode.label);
        setRadioChecked(viewHolder.radioButton, payTypeMode.isSelect);
        View contentView = ViewUtils.findViewOfType(convertView, R.id.paytype_item, View.class);
        // The tag set here is what itemClickListener casts back to PayType on a click.
        contentView.setOnClickListener(itemClickListener);
        contentView.setTag(payTypeMode.payType);
        return viewHolder;
    }

    private void setRadioChecked(RadioButton radioButton, boolean isSelect) {
        // The null check covers holders whose row had no RadioButton.
        if (radioButton != null) {
            radioButton.setChecked(isSelect);
        }
    }

    /**
     * Sets balance.
     *
     * @param balance balance
     */
    public void setBalance(String balance) {
        Logger.info(TAG, "setBalance");
        // An empty balance puts the enterprise row back into its plain state. Otherwise the
        // balance text is shown in the enterprise panel in place of the plain one. These views are
        // assigned only when an enterprise row was built.
        if (StringUtils.isEmpty7(balance)) {
            ViewUtils.setViewVisibility2(vPayType, View.VISIBLE);
            ViewUtils.setViewVisibility2(vPayEnterpriseType, View.GONE);
            return;
        }
        ViewUtils.setTextValue(tvAvailableCredit, balance);
        ViewUtils.setViewVisibility2(vPayType, View.GONE);
        ViewUtils.setViewVisibility2(vPayEnterpriseType, View.VISIBLE);
    }

    /**
     * refresh
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Data for one row: name and icon resource ids, the PayType, the label text and a mutable
     * isSelect flag, which the constructor and onPayTypeSelected change.
     */
    public static class PayTypeMode {
        public PayTypeMode(int nameResId, PayType payType, int iconResId, String label) {
            this.iconResId = iconResId;
            this.payType = payType;
            this.nameResId = nameResId;
            this.label = label;
        }

        int iconResId;
        PayType payType;
        int nameResId;
        String label;
        boolean isSelect;

        @Override
        public String toString() {
            return "PayTypeMode [nameResId=" + nameResId + ", payType=" + payType.getTypeId() + ", iconResId="
                + iconResId + ", isSelect=" + isSelect + "," + "label=" + label + "]";
        }
    }

    /**
     * Views of one row, filled once in createViewHolder; the private constructor keeps creation
     * inside the adapter.
     */
    static class ViewHolder {
        // 支付方式的图标
        View icon;
        // 支付方式的名称
        TextView name;
        TextView nameEnterprise;
        // 支付方式的标签
        TextView newLabel;
        TextView newLabelEnterprise;
        // 是否选中
        RadioButton radioButton;

        private ViewHolder() {}
    }
}
