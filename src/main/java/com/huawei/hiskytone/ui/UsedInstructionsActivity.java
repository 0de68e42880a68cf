/*
 * Shows one of three instruction sections from a single layout, chosen by the usedType extra that
 * launchPage puts in the intent together with optional content text. onCreate inflates the layout,
 * fills three numbered text views, then shows the chosen section, hides the other two and sets the
 * app-bar title. The OM section also displays the passed content. An unknown type leaves every
 * section in its layout default state and the title unchanged.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.widget.emui.EmuiAppbar;

/**
 * 流量使用说明页面，部分项目流量卡和赠送流量都在这里进行说明
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.UsedInstructionsActivity")
public class UsedInstructionsActivity extends UiBaseActivity {
    private static final String TAG = "UsedInstructionsActivity";

    /**
     * 按使用类别展示对应的使用说明
     *
     * @param usedType 流量卡使用类别，详见 {@link UsedType}
     * @param content OM渠道的说明文案
     */
    private void initInstructionView(int usedType, String content) {
        Logger2.info(TAG,"initInstructionView");

        // 三种使用说明布局
        LinearLayout giftDataLayout = findViewById(R.id.gift_card_content, LinearLayout.class);
        LinearLayout couponDataLayout = findViewById(R.id.coupon_content, LinearLayout.class);
        LinearLayout omLayout = findViewById(R.id.om_content, LinearLayout.class);

        switch (usedType) {
            default:
                break;
            case UsedType.TYPE_GIFT_CARD: {
                setInstructionTitle(ResourceUtils.getString(R.string.used_instruction_gift_card_title));
                // 展示流量卡使用说明
                showOnlyInstruction(giftDataLayout, couponDataLayout, omLayout);
                break;
            }
            // 展示赠送流量使用说明
            case UsedType.TYPE_COUPON: {
                setInstructionTitle(ResourceUtils.getString(R.string.used_instruction_coupon_title));
                showOnlyInstruction(couponDataLayout, giftDataLayout, omLayout);
                break;
            }
            case UsedType.TYPE_OM: {
                // The OM type reuses the coupon title string rather than having its own.
                setInstructionTitle(ResourceUtils.getString(R.string.used_instruction_coupon_title));
                showOnlyInstruction(omLayout, giftDataLayout, couponDataLayout);
                TextView textView = findViewById(R.id.instructions_om, TextView.class);
                // Content is null when launchPage was given null or the extra is missing, and it
                // is set as-is.
                textView.setText(content);
                break;
            }
        }
    }


    /**
     * 绑定带序号的说明文案
     */
    private void bindInstructionTexts() {
        // 流量卡使用说明第二点
        ViewUtils2.setTextSequence(findViewById(R.id.instructions_tv_2),
                ResourceUtils.getString(R.string.used_instruction_gift_content_2_update, 2));
        // 流量卡使用说明第六点
        ViewUtils2.setTextSequence(findViewById(R.id.instructions_tv_6),
                ResourceUtils.getString(R.string.used_instruction_gift_content_6_update, 6));
        // 赠送流量使用说明第三点
        ViewUtils2.setTextSequence(findViewById(R.id.instructions_coupon_3),
                ResourceUtils.getString(R.string.used_instruction_coupon_content_3_new, 3));
    }

    /**
     * 设置title
     *
     * @param title title 文案
     */
    private void setInstructionTitle(String title) {
        findViewById(R.id.v_appbar, EmuiAppbar.class)
                .setTitle(title);
    }

    /**
     * 设置对应的 View 状态
     *
     * @param expectView    期望展示的 View
     * @param unexpectViews 不期望展示的 View
     */
    private void showOnlyInstruction(View expectView, View... unexpectViews) {
        // The expected view becomes VISIBLE and each listed view becomes GONE, so hidden sections
        // take no layout space. The caller decides which is which by argument order.
        ViewUtils2.setVisibilityValue(expectView, View.VISIBLE);

        for (View unexpectView : unexpectViews) {
            ViewUtils2.setVisibilityValue(unexpectView, View.GONE);
        }
    }

    /**
     * 启动流量使用说明界面
     *
     * @param context 启动依赖的 Context
     * @param usedType 流量卡使用类别，详见 {@link UsedType}
     * @param content OM渠道的说明文案
     *
     * @return 是否启动成功
     */
    public static boolean launchPage(BaseActivity context, int usedType, String content) {
        Intent intent = new Intent(context, UsedInstructionsActivity.class);
        intent.putExtra("usedType", usedType);
        intent.putExtra("content", content);
        // Returns the result of startActivitySafely, so callers can tell whether the page opened.
        return BaseActivity.startActivitySafely(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_instructions);

        Intent intent = getIntent();
        // With no intent, the layout stays as inflated: no section is chosen and the numbered
        // texts stay unbound.
        if (intent == null) {
            Logger2.warn(TAG,"intent is null");
            return;
        }

        bindInstructionTexts();
        // A missing usedType extra defaults to the gift-card section. For example, launchPage(ctx,
        // 2, null) shows the coupon section with the coupon title and hides the other two.
        int usedType = intent.getIntExtra("usedType", UsedType.TYPE_GIFT_CARD);
        initInstructionView(usedType, intent.getStringExtra("content"));
    }

    /**
     * These values are written as the usedType extra by launchPage and matched by the switch in
     * initInstructionView.
     */
    public interface UsedType {
        /**
         * 流量卡
         */
        int TYPE_GIFT_CARD = 1;
        /**
         * 赠送流量
         */
        int TYPE_COUPON = 2;
        /**
         * OM渠道返回的文案
         */
        int TYPE_OM = 3;
    }
}
