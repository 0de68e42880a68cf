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
import com.huawei.hms.network.networkkit.api.qh0;
import com.huawei.hms.network.networkkit.api.sq;
import com.huawei.hms.network.networkkit.api.ua3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

/**
 * 先用后付按钮的组合卡片对应的布局
 *
 */
public class PayAfterUseAdapter
        extends SingleBlockAdapter<Block, BlockPayAfterUse, sq> {
    private static final String TAG = "PayAfterUseAdapter";

    @Override
    protected BlockPayAfterUse getBlockData(@NonNull Block block) {
        // Returns null when the block is not a BlockPayAfterUse. onBindViewHolder then finds no
        // data and returns early.
        BlockPayAfterUse blockPayAfterUse = ClassCastUtils.cast(block, BlockPayAfterUse.class);
        if (blockPayAfterUse == null) {
            Logger2.debug(TAG, "blockPayAfterUse is null");
            return null;
        }
        return blockPayAfterUse;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        BlockPayAfterUse block = getDatas();
        if (null == block) {
            Logger2.e(TAG, "onBindViewHolder block is null");
            return;
        }
        AutoPayAfterUseProduct autoPayAfterUseProduct = block.getAutoPayProduct();
        // 判空
        if (autoPayAfterUseProduct == null) {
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
        // The subscribed flag is read from stored properties on every bind, not from the block, so
        // a change shows on the next rebind.
        boolean subscribedInt = VSimProperties.getInstance().getPayAfterUseSubscribed();
        if (subscribedInt) {
            ua3.M(notSubscribed, View.GONE);
            ua3.M(subscribed, View.VISIBLE);
            ua3.G(titleSubscribed, autoPayAfterUseProduct.getTitle());
        } else {
            ua3.M(notSubscribed, View.VISIBLE);
            ua3.M(subscribed, View.GONE);
            String originPrice = SkytoneDataService.get().getLastUpdate();
            String price = SkytoneDataService.get().getRegion();
            // 拿到了折扣价
            if (!StringUtils3.isEmpty(price)) {
                ua3.M(buttonPrice, View.VISIBLE);
                int stringId = R.string.custom_product_time_per_description_new;
                ua3.G(buttonPrice, ResourceUtils.getString(stringId, price));
                if (!StringUtils3.isEmpty(originPrice)) {
                    ua3.M(originalPrice, View.VISIBLE);
                    ua3.G(originalPrice, ResourceUtils.getString(stringId, originPrice));
                    TextPaint paint = originalPrice.getPaint();
                    if (paint != null) {
                        // Replaces all paint flags with strike-through plus anti-alias. On a
                        // recycled view the strike-through persists.
                        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                }
                // 未拿到折扣价，拿原价显示
            } else if (!StringUtils3.isEmpty(originPrice)) {
                ua3.M(originalPrice, View.GONE);
                ua3.M(buttonPrice, View.VISIBLE);
                ua3.G(buttonPrice,
                        ResourceUtils.getString(R.string.custom_product_time_per_description_new, originPrice));
                // 都没有隐藏价格
            } else {
                ua3.M(originalPrice, View.GONE);
                ua3.M(buttonPrice, View.GONE);
            }
            // Accessibility text is set even when the price views are hidden. A missing price is
            // passed through to the format string as is.
            AccessibilityUtils.setContentDescriptionSafe(originalPrice,
                    ResourceUtils.getString(R.string.talkback_original_price, originPrice));
            AccessibilityUtils.setContentDescriptionSafe(buttonPrice,
                    ResourceUtils.getString(R.string.talkback_price, price));
            ua3.G(title, autoPayAfterUseProduct.getTitle());
            ua3.G(subTitle, autoPayAfterUseProduct.getSubTitle());
            boolean isHuge = qh0.g(ApplicationContextHolder.getContext());
            boolean isHuge1 = qh0.d(ApplicationContextHolder.getContext());
            boolean isHuge2 = qh0.e(ApplicationContextHolder.getContext());
            boolean isHuge3 = qh0.f(ApplicationContextHolder.getContext());
            // The first size check that matches picks the background, so the order of these checks
            // matters.
            if (isHuge) {
                ua3.v(notSubscribed, R.drawable.ic_bg_pay_after_use145);
            } else if (isHuge1) {
                ua3.v(notSubscribed, R.drawable.ic_bg_pay_after_use175);
            } else if (isHuge2) {
                ua3.v(notSubscribed, R.drawable.ic_bg_pay_after_use2);
            } else if (isHuge3) {
                ua3.v(notSubscribed, R.drawable.ic_bg_pay_after_use32);
            } else {
                ua3.v(notSubscribed, R.drawable.ic_bg_pay_after_use);
            }
        }
        sq behaviorList = new sq();
        behaviorList.d(autoPayAfterUseProduct.getBehavior());
        behaviorList.c(autoPayAfterUseProduct.getBehaviors());
        // The same behaviour is attached to both the subscribed and unsubscribed layouts, because
        // only one of them is visible.
        holder.setOnClickListener(R.id.pay_after_use_item_not_subscribed, getCurrentFragment(), behaviorList);
        holder.setOnClickListener(R.id.pay_after_use_item_subscribed, getCurrentFragment(), behaviorList);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger2.debug(TAG, "onCreateViewHolder");
        boolean isHuge1 = qh0.d(ApplicationContextHolder.getContext());
        // The layout is picked when the holder is created, so a size change needs new holders to
        // take effect.
        int layoutId = isHuge1 ? R.layout.component_pay_after_use_item_huge : R.layout.component_pay_after_use_item;
        return BaseViewHolder.create(parent, layoutId);
    }

    @Override
    public com.alibaba.android.vlayout.b j() {
        return new com.alibaba.android.vlayout.layout.i();
    }
}
