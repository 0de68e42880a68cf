/*
 * Shows a card dialog that reports a coupon was taken. It cannot be dismissed by a back press or
 * an outside touch, and it has one positive button. The constructor sets up the fixed card parts.
 * Each show2 call then inflates new content whose destination line depends on what setDestination
 * stored, so setDestination must be called before show2.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.dialog.SimpleCardDialog;

/**
 * 优惠券领取成功弹窗
 *
 */
public class CouponTakeSuccessDialog extends SimpleCardDialog {
    /**
     * This holds the value passed to setDestination. A null or empty value hides the destination
     * line.
     */
    private String destination;

    public CouponTakeSuccessDialog() {
        super();
        setupCard();
    }

    private void setupCard() {
        allowCancel(false);
        allowCanceledOnTouchOutside(false);
        setPositiveText(ResUtils.getString(R.string.ok_iknow));
        setPositiveTextColor(ResUtils.getColor(R.color.emui_color_2));
        setIcon(ResUtils.getDrawable(R.drawable.ic_complete));
    }

    /**
     * The content view is inflated again on every call. If either description view is missing, the
     * card is shown without the custom content.
     */
    @Override
    public BaseDialog show2(Activity activity) {
        final View contentView = ViewUtils.inflateViewById(R.layout.coupon_take_success_new);
        TextView take = ViewUtils.findViewOfType(contentView, R.id.coupon_take_title, TextView.class);
        TextView des = ViewUtils.findViewOfType(contentView, R.id.coupon_take_dest, TextView.class);
        TextView subDes = ViewUtils.findViewOfType(contentView, R.id.coupon_take_sub_dest, TextView.class);

        if (subDes == null || des == null) {
            return super.show2(activity);
        }

        // These fresh layout params replace the sub-description's own params. They get a top
        // margin only when the destination line is hidden, so the spacing is kept without that
        // line.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewUtils.setTextValue(take, ResUtils.getString(R.string.coupon_take_success));
        if (TextUtils.isEmpty(destination)) {
            ViewUtils.setViewVisibility(des, View.GONE);
            layoutParams.topMargin = ResUtils.getDimensionPixelSize(R.dimen.coupon_take_margin_5);
        } else {
            ViewUtils.setViewVisibility(des, View.VISIBLE);
            ViewUtils.setTextValue(des, ResUtils.getStringFormatted(R.string.get_coupon_success_des,
                    destination));
        }
        subDes.setLayoutParams(layoutParams);
        setContentView(contentView);
        return super.show2(activity);
    }

    public void setDestination(String apnCode) {
        this.destination = apnCode;
    }

    /**
     * The action is wired to the positive button set up in setupCard.
     */
    public void setAction(OnAction action) {
        setPositiveAction(action);
    }
}
