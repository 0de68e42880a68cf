/*
 * Binds a single pay-after-use card that shows either a subscribed or a not-subscribed layout,
 * chosen by a flag stored in VSimProperties. resolveData casts the block to BlockPayAfterUse, and
 * onBindViewHolder reads its auto-pay product for titles and click behaviors. In the
 * not-subscribed layout, two strings from SkytoneDataService decide what the price area shows: a
 * price with a struck-through original, a single price, or nothing. The background also follows
 * the font scale. onCreateViewHolder chooses a separate layout for the huge1 font scale, so the
 * view ids looked up at bind time come from whichever layout was inflated.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.model.http.skytone.response.block.AutoPayAfterUseProduct;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockPayAfterUse;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 先用后付按钮的组合卡片对应的布局
 *
 */
public class PayAfterUseAdapter
        extends SingleBlockAdapter<Block, BlockPayAfterUse, ComponentBehaviorList> {
    private static final String TAG = "PayAfterUseAdapter";

    @Override
    protected BlockPayAfterUse resolveData(@NonNull Block block) {
        // Whatever the cast yields is returned as the data. A null result makes onBindViewHolder
        // return before binding anything.
        BlockPayAfterUse blockPayAfterUse = ClassCastUtils.cast(block, BlockPayAfterUse.class);
        if (blockPayAfterUse == null) {
            Logger2.debug(TAG, "blockPayAfterUse is null");
            return null;
        }
        return blockPayAfterUse;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        BlockPayAfterUse block = getData();
        // With no block, the holder gets no text, visibility changes or click listeners.
        if (null == block) {
            Logger2.e(TAG, "onBindViewHolder block is null");
            return;
        }
        AutoPayAfterUseProduct autoPayAfterUseProduct = block.getAutoPayProduct();
        // 判空
        if (autoPayAfterUseProduct == null) {
            // A missing product also stops binding, because titles and behaviors all come from it.
            Logger2.e(TAG, "onBindViewHolder autoPayAfterUseProduct is null");
            return;
        }
        View notSubscribed = holder.getView2(R.id.pay_after_use_item_not_subscribed, View.class);
        View title = holder.getView2(R.id.title, View.class);
        View subTitle = holder.getView2(R.id.subtitle, View.class);
        View subscribed = holder.getView2(R.id.pay_after_use_item_subscribed, View.class);
        View titleSubscribed = holder.getView2(R.id.title_subscribed, View.class);
        TextView originalPrice = holder.getView2(R.id.original_price, EmuiTextView.class);
        HwButton buttonPrice = holder.getView2(R.id.price_btn, HwButton.class);
        // When the flag is true, only the subscribed layout is shown, filled with the product
        // title. The price, subtitle and background logic below is skipped.
        boolean subscribedInt = VSimProperties.getInstance().getPayAfterUseSubscribed();
        if (subscribedInt) {
            ViewUtils2.setVisibilityValue(notSubscribed, View.GONE);
            ViewUtils2.setVisibilityValue(subscribed, View.VISIBLE);
            ViewUtils2.setTextSequence(titleSubscribed, autoPayAfterUseProduct.getTitle());
        } else {
            ViewUtils2.setVisibilityValue(notSubscribed, View.VISIBLE);
            ViewUtils2.setVisibilityValue(subscribed, View.GONE);
            // originPrice comes from getLastUpdate() and price from getRegion(). Whether each of
            // them is empty selects one of the three price displays below.
            String originPrice = SkytoneDataService.get().getLastUpdate();
            String price = SkytoneDataService.get().getRegion();
            // 拿到了折扣价
            if (!StringUtils3.isEmpty(price)) {
                ViewUtils2.setVisibilityValue(buttonPrice, View.VISIBLE);
                int stringId = R.string.custom_product_time_per_description_new;
                ViewUtils2.setTextSequence(buttonPrice, ResourceUtils.getString(stringId, price));
                if (!StringUtils3.isEmpty(originPrice)) {
                    ViewUtils2.setVisibilityValue(originalPrice, View.VISIBLE);
                    ViewUtils2.setTextSequence(originalPrice, ResourceUtils.getString(stringId, originPrice));
                    TextPaint paint = originalPrice.getPaint();
                    if (paint != null) {
                        // setFlags replaces all of the paint's flags with exactly the
                        // strike-through and anti-alias flags.
                        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                }
                // 未拿到折扣价，拿原价显示
            } else if (!StringUtils3.isEmpty(originPrice)) {
                // When only originPrice is present, the button shows that value in the same
                // format, and the separate original-price view is hidden.
                ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
                ViewUtils2.setVisibilityValue(buttonPrice, View.VISIBLE);
                ViewUtils2.setTextSequence(buttonPrice,
                        ResourceUtils.getString(R.string.custom_product_time_per_description_new, originPrice));
                // 都没有隐藏价格
            } else {
                // When both values are empty, the whole price area is hidden.
                ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
                ViewUtils2.setVisibilityValue(buttonPrice, View.GONE);
            }
            // The talkback descriptions are set on every not-subscribed bind, even when their
            // views are hidden. The values formatted into them may be empty strings.
            AccessibilityUtils.setContentDescriptionSafe(originalPrice,
                    ResourceUtils.getString(R.string.talkback_original_price, originPrice));
            AccessibilityUtils.setContentDescriptionSafe(buttonPrice,
                    ResourceUtils.getString(R.string.talkback_price, price));
            ViewUtils2.setTextSequence(title, autoPayAfterUseProduct.getTitle());
            ViewUtils2.setTextSequence(subTitle, autoPayAfterUseProduct.getSubTitle());
            boolean isHuge = FontScaleHelper.isHuge(ApplicationContextHolder.getContext());
            boolean isHuge1 = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
            boolean isHuge2 = FontScaleHelper.isHuge2(ApplicationContextHolder.getContext());
            boolean isHuge3 = FontScaleHelper.isHuge3(ApplicationContextHolder.getContext());
            // The first true check in the order isHuge, isHuge1, isHuge2, isHuge3 picks the
            // background, and the default background is used when none is true. Only the
            // not-subscribed container gets this background.
            if (isHuge) {
                ViewUtils2.setBackgroundResourceId(notSubscribed, R.drawable.ic_bg_pay_after_use145);
            } else if (isHuge1) {
                ViewUtils2.setBackgroundResourceId(notSubscribed, R.drawable.ic_bg_pay_after_use175);
            } else if (isHuge2) {
                ViewUtils2.setBackgroundResourceId(notSubscribed, R.drawable.ic_bg_pay_after_use2);
            } else if (isHuge3) {
                ViewUtils2.setBackgroundResourceId(notSubscribed, R.drawable.ic_bg_pay_after_use32);
            } else {
                ViewUtils2.setBackgroundResourceId(notSubscribed, R.drawable.ic_bg_pay_after_use);
            }
        }
        // The same behavior list is registered on both containers, so clicks are handled whichever
        // layout is visible.
        ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        behaviorList.setBlockBehavior(autoPayAfterUseProduct.getBehavior());
        behaviorList.setBehaviorList(autoPayAfterUseProduct.getBehaviors());
        holder.setOnClickListener(R.id.pay_after_use_item_not_subscribed, getCurrentFragment(), behaviorList);
        holder.setOnClickListener(R.id.pay_after_use_item_subscribed, getCurrentFragment(), behaviorList);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger2.debug(TAG, "onCreateViewHolder");
        // The layout is chosen once, when the holder is created. A holder inflated before a font
        // change keeps its layout, while the background choice in onBindViewHolder is made again
        // on each bind.
        boolean isHuge1 = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
        int layoutId = isHuge1 ? R.layout.component_pay_after_use_item_huge : R.layout.component_pay_after_use_item;
        return BaseViewHolder.create(parent, layoutId);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        // The card is a single full-width item, so a plain LinearLayoutHelper is enough.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
