/*
 * Non-cancellable success dialog for a claimed coupon, whose content is built at show time. The
 * constructor fixes the button text, colour and icon, and setDestination and setAction configure
 * the dialog. show2 then inflates the layout, fills the title and the destination line, and hands
 * over to SimpleCardViewDialog. Because the layout is inflated on every show2 call, the
 * destination set beforehand decides which variant appears.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.dialog.SimpleCardViewDialog;

/**
 * 优惠券领取成功弹窗（BaseDialog2 版本，供 ViewModelEx.show 显示；内容与 ui.CouponTakeSuccessDialog 相同）
 */
public class CouponTakeSuccessDialog2 extends SimpleCardViewDialog {
    /**
     * Read only inside show2, so a change made after showing appears only on the next show2 call.
     */
    private String destination;

    /**
     * The card is set up in the constructor, so the texts, icon and non-cancellable behaviour
     * apply before any show call.
     */
    public CouponTakeSuccessDialog2() {
        super();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setPositiveText(ResUtils.getString(R.string.ok_iknow));
        setPositiveTextColor(ResUtils.getColor(R.color.emui_color_2));
        setIcon(ResUtils.getDrawable(R.drawable.ic_complete));
    }

    @Override
    public BaseDialog2 show2(Activity activity) {
        final View contentView = ViewUtils.inflateViewById(R.layout.coupon_take_success_new);
        TextView take = ViewUtils.findViewOfType(contentView, R.id.coupon_take_title, TextView.class);
        TextView des = ViewUtils.findViewOfType(contentView, R.id.coupon_take_dest, TextView.class);
        TextView subDes = ViewUtils.findViewOfType(contentView, R.id.coupon_take_sub_dest, TextView.class);
        // If the layout lacks either description view, the dialog is still shown, but without the
        // content view or title set by this call.
        if (subDes == null || des == null) {
            return super.show2(activity);
        }

        // Without a destination the missing line is offset by a top margin on the sub-description.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewUtils.setTextValue(take, ResUtils.getString(R.string.coupon_take_success));
        // An empty string is handled like null.
        if (TextUtils.isEmpty(destination)) {
            ViewUtils.setViewVisibility(des, View.GONE);
            layoutParams.topMargin = ResUtils.getDimensionPixelSize(R.dimen.coupon_take_margin_5);
        } else {
            ViewUtils.setViewVisibility(des, View.VISIBLE);
            ViewUtils.setTextValue(des, ResUtils.getStringFormatted(R.string.get_coupon_success_des, destination));
        }
        // These fresh params replace the ones from the layout XML, so any margins declared there
        // are dropped and only topMargin may be non-zero.
        subDes.setLayoutParams(layoutParams);
        setContentView(contentView);
        return super.show2(activity);
    }

    /**
     * 设置目的地国家，需在显示前设置
     *
     * @param destination 目的地国家名称
     */
    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * 设置确定按钮的点击动作
     *
     * @param action 点击动作
     */
    public void setAction(BaseDialog2.ClickAction2 action) {
        // The action is attached to the positive button, whose text and colour the constructor
        // sets.
        setPositiveAction(action);
    }
}
