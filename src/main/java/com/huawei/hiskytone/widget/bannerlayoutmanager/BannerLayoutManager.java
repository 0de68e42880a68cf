/*
 * A ViewPagerLayoutManager for banners that applies no per-item offset. Item spacing is the
 * inherited itemSize, reduced by a screen padding except on foldable or square screens.
 */
package com.huawei.hiskytone.widget.bannerlayoutmanager;

import android.content.Context;
import android.view.View;

import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ScreenInfo;

/**
 * Banner样式的LayoutManager
 * package:com.huawei.hiskytone.widget.bannerlayoutmanager
 */
public class BannerLayoutManager extends ViewPagerLayoutManager {

    public BannerLayoutManager(Context context) {
        super(context);
    }

    public BannerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    protected float getItemDistance() {
        // On a ring screen the padding comes from DisplayHelper, otherwise from ScreenInfo. For
        // example, itemSize 1000 with padding 40 gives a distance of 960.
        boolean isUseDeminHelper = DisplayHelper.getInstance().isRingScreen();
        int itemDis;
        if (ScreenUtils.isFoldableOrSquare()) {
            itemDis = itemSize;
        } else {
            // 减去display多出来的宽度
            int subWidth = isUseDeminHelper ? DisplayHelper.getInstance().getPadding() : ScreenInfo.getInstance().getPadding();
            itemDis = itemSize - subWidth;
        }
        return itemDis;
    }

    @Override
    protected void applyItemOffset(View itemView, float targetOffset) {
        //这里什么也不做
    }
}
