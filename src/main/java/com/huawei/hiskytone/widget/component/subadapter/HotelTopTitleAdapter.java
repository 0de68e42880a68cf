/*
 * Binds a one-row section header from a HotelTopTitleItem: a main title, an optional second line
 * and an optional right-hand text. onBindViewHolder hides the whole row when there is no item or
 * no main title. Otherwise it first resets every part to visible, then hides or sizes each part
 * according to which strings are empty and to the font scale. Click behaviours from the item are
 * wrapped in a ComponentBehaviorList and attached either to the whole row or only to its right
 * part, depending on whether a screen reader is active.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.HotelTopTitleItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public class HotelTopTitleAdapter
        extends SingleBlockAdapter<Block, HotelTopTitleItem, ComponentBehaviorList> {
    private static final String LOG_TAG = "HotelTopTitleAdapter";
    /**
     * Both widths are read once, when the adapter is constructed, and stay fixed for its lifetime.
     * Multiplication comes before division, so a 1080 px screen gives 2 * 1080 / 3 = 720 px here.
     */
    private final int TWO_THIRDS_WIDTH = 2 * ScreenUtils.getScreenSize().x / 3;
    private final int SCREEN_WIDTH = ScreenUtils.getScreenSize().x;

    /**
     * Caps a text view's width rather than fixing it. Null views are skipped, so a missing id in
     * the layout does not stop binding.
     */
    private void setWidth(TextView textView, int width) {
        if (textView != null) {
            textView.setMaxWidth(width);
        }
    }

    /**
     * Selects the top-title part of the block; its type is the same HotelTopTitleItem that
     * getTitle() hands back in onBindViewHolder.
     */
    @Override
    protected HotelTopTitleItem resolveData(@NonNull Block block) {
        return block.getTopTitle();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            Logger2.error(LOG_TAG, "onBindViewHolder holder is null");
            return;
        }

        HotelTopTitleItem hotelTopTitleItem = getTitle();

        // A missing item collapses the whole header row, so a reused holder does not keep showing
        // a previous header.
        if (hotelTopTitleItem == null) {
            LinearLayout layout =  viewHolder.getView2(R.id.ln_component_top_title, LinearLayout.class);
            ViewUtils2.setVisibilityValue(layout, View.GONE);
            Logger2.error(LOG_TAG, "onBindViewHolder block is null");
            return;
        }

        String title1 = hotelTopTitleItem.getTitle1();
        String title2 = hotelTopTitleItem.getTitle2();
        String rightText = hotelTopTitleItem.getRightText();

        boolean isEmptyTitle1 = StringUtils3.isEmpty(title1);
        boolean isEmptyTitle2 = StringUtils3.isEmpty(title2);
        boolean isEmptyRightText = StringUtils3.isEmpty(rightText);

        // Only the main title is required; an empty second line or empty right text just hides its
        // own part further down.
        if (isEmptyTitle1) {
            Logger2.error(LOG_TAG, "onBindViewHolder no title");
            LinearLayout layout =  viewHolder.getView2(R.id.ln_component_top_title, LinearLayout.class);
            ViewUtils2.setVisibilityValue(layout, View.GONE);
            return;
        }

        TextView topTitle = viewHolder.getView2(R.id.tv_component_top_title, TextView.class);
        TextView topTitleDescribe = viewHolder.getView2(R.id.tv_component_top_title_describe, TextView.class);
        TextView topTitleRight = viewHolder.getView2(R.id.tv_component_top_title_right, TextView.class);
        View topTitleSecondLayout = viewHolder.getView2(R.id.ln_component_top_title_second, View.class);
        View topTitleLayout = viewHolder.getView2(R.id.ln_component_top_title, View.class);

        // Every part is forced visible first because holders are reused; the checks below then
        // hide only what this item lacks.
        ViewUtils2.setVisibilityValue(topTitle, View.VISIBLE);
        ViewUtils2.setVisibilityValue(topTitleDescribe, View.VISIBLE);
        ViewUtils2.setVisibilityValue(topTitleSecondLayout,View.VISIBLE);
        ViewUtils2.setVisibilityValue(topTitleLayout, View.VISIBLE);

        // The minimum row height follows the line count: the one-line height without a second
        // line, and the taller two-line height when there is one.
        if (isEmptyTitle2) {
            Logger2.error(LOG_TAG, "onBindViewHolder no title2");
            ViewUtils2.setVisibilityValue(topTitleDescribe, View.GONE);
            if(topTitleLayout!=null) {
                topTitleLayout.setMinimumHeight(ResourceUtils.getDimensionPixelSize(R.dimen.one_line_view_min_height));
            }
        } else {
            ViewUtils2.setVisibilityValue(topTitleDescribe, View.VISIBLE);
            if (topTitleLayout!=null) {
                topTitleLayout.setMinimumHeight(ResourceUtils.getDimensionPixelSize(R.dimen.search_result_item_height_2));
            }
        }

        // Without right text the titles may span the full screen width. With right text they are
        // held to two thirds, for example 720 px on a 1080 px screen, which leaves room for the
        // right part.
        if (isEmptyRightText) {
            Logger2.error(LOG_TAG, "onBindViewHolder no rightText or is FontWrap");
            ViewUtils2.setVisibilityValue(topTitleSecondLayout,View.GONE);
            setWidth(topTitle, SCREEN_WIDTH);
            setWidth(topTitleDescribe, SCREEN_WIDTH);
        } else {
            ViewUtils2.setVisibilityValue(topTitleSecondLayout,View.VISIBLE);
            // At the largest font scale the titles keep the full screen width even when the right
            // text is shown.
            if (FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())) {
                setWidth(topTitle, SCREEN_WIDTH);
                setWidth(topTitleDescribe, SCREEN_WIDTH);
            } else {
                setWidth(topTitle, TWO_THIRDS_WIDTH);
                setWidth(topTitleDescribe, TWO_THIRDS_WIDTH);
            }
        }


        // Texts are set after visibility and widths are settled; title2 and rightText are set even
        // when they are empty.
        ViewUtils2.setTextSequence(topTitle, title1);
        ViewUtils2.setTextSequence(topTitleDescribe, title2);
        ViewUtils2.setTextSequence(topTitleRight, rightText);

        // A new behaviour wrapper is built on each bind. It carries both the item's behaviour list
        // and its single block behaviour for the click branch below.
        ComponentBehaviorList behavior = new ComponentBehaviorList();
        behavior.setBehaviorList(hotelTopTitleItem.getBehaviors());
        behavior.setBlockBehavior(hotelTopTitleItem.getBehavior());



        // When AccessibilityUtils.isScreenReaderActive holds, the whole header row is the click target. If there are no behaviors and
        // no single behavior, the row is passed to ua3.x with false instead of getting a listener.
        // Otherwise only the second layout, which holds the right text, receives the click.
        if(AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            if (ListUtil.isEmpty(behavior.getBehaviorList()) && (behavior.getBlockBehavior() == null)) {
                View choseCityBtn;
                choseCityBtn = viewHolder.getView2(R.id.ln_component_top_title, View.class);
                ViewUtils2.setClickableState(choseCityBtn,false);
            } else {
                viewHolder.setOnClickListener(R.id.ln_component_top_title, getCurrentFragment(), behavior);
            }
        }else {
            viewHolder.setOnClickListener(R.id.ln_component_top_title_second, getCurrentFragment(), behavior);
        }


    }

    /**
     * Each holder inflates the same top-title layout, whatever the viewType.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_top_tilte_item);
    }

    /**
     * A plain linear layout helper places this single header row in the vlayout-based list.
     */
    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
