/*
 * Shows a single header with a required first title, an optional second line and optional
 * right-side text. resolveData uses the Block itself, cast to BlockTopTitle, as the data.
 * onBindViewHolder hides the header when that data or the first title is missing. Otherwise it
 * sets visibility, minimum height, maximum widths, text and the click behavior, in that order.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.alibaba.android.vlayout.LayoutHelper;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTopTitle;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 顶部标题
 *
 */
public class TopTitleAdapter extends
    SingleBlockAdapter<Block, BlockTopTitle, ComponentBehaviorList> {
    private static final String TAG = "TopTitleAdapter";

    /**
     * Computed once when the adapter is built; a 1080 px wide screen gives 720. It caps the titles
     * only while right-side text shows at a font scale that is not huge.
     */
    private final int twoThirdsWidth = ScreenUtils.getScreenSize().x * 2 / 3;

    /**
     * 最大文本宽度
     */
    private final int fullWidth = ScreenUtils.getScreenSize().x;

    private void setMaxWidthIfPresent(TextView view, int width){
        if (view != null) view.setMaxWidth(width);
    }

    @Override
    protected BlockTopTitle resolveData(@NonNull Block block) {
        return ClassCastUtils.cast(block, BlockTopTitle.class);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_top_tilte_item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder holder is null");
            return;
        }
        BlockTopTitle topTitle = getTitle();
        if (topTitle == null) {
            // Without data the whole title container is hidden, so a recycled view shows nothing
            // stale.
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_component_top_title, LinearLayout.class), View.GONE);
            Logger2.error(TAG, "onBindViewHolder block is null");
            return;
        }

        String titleOne = topTitle.getTitle1();
        String titleTwo = topTitle.getTitle2();
        String rightText = topTitle.getRightText();

        boolean titleOneIsNull = StringUtils3.isEmpty(titleOne);
        boolean titleTwoIsNull = StringUtils3.isEmpty(titleTwo);
        boolean rightTextIsNull = StringUtils3.isEmpty(rightText);

        // 标题为空时不展示
        if (titleOneIsNull) {
            // An empty first title hides the header even when the second title or the right text
            // is set.
            Logger2.error(TAG, "onBindViewHolder no title");
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_component_top_title, LinearLayout.class), View.GONE);
            return;
        }
        //获取TextView
        TextView titleOneView = holder.getView2(R.id.tv_component_top_title, TextView.class);
        TextView titleTwoView = holder.getView2(R.id.tv_component_top_title_describe, TextView.class);
        TextView rightTextView = holder.getView2(R.id.tv_component_top_title_right, TextView.class);
        //获取容器
        View rightTextContainer = holder.getView2(R.id.ln_component_top_title_second, View.class);
        View titleContainer = holder.getView2(R.id.ln_component_top_title, View.class);
        //初始化状态
        ViewUtils2.setVisibilityValue(titleContainer, View.VISIBLE);
        ViewUtils2.setVisibilityValue(titleOneView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(titleTwoView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(rightTextContainer, View.VISIBLE);

        if (titleTwoIsNull) {
            Logger2.error(TAG, "onBindViewHolder no title2");
            ViewUtils2.setVisibilityValue(titleTwoView, View.GONE);
            if (titleContainer != null){
                // One line gets one_line_view_min_height; with a second line the container uses
                // search_result_item_height_2 instead.
                titleContainer.setMinimumHeight(ResourceUtils.getDimensionPixelSize(R.dimen.one_line_view_min_height));
            }
        } else {
            ViewUtils2.setVisibilityValue(titleTwoView, View.VISIBLE);
            if (titleContainer != null){
                titleContainer.setMinimumHeight(ResourceUtils.getDimensionPixelSize(R.dimen.search_result_item_height_2));          }
        }

        // 右边按钮
        if (rightTextIsNull) {
            // Without right text the titles may take the full screen width; with it they are
            // capped at two thirds, unless FontScaleHelper.isHuge1 reports a huge font.
            Logger2.error(TAG, "onBindViewHolder no rightText or is FontWrap");
            ViewUtils2.setVisibilityValue(rightTextContainer, View.GONE);
            setMaxWidthIfPresent(titleOneView, fullWidth);
            setMaxWidthIfPresent(titleTwoView, fullWidth);
        } else {
            ViewUtils2.setVisibilityValue(rightTextContainer, View.VISIBLE);
            if (FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())){
                // Font wrap
                setMaxWidthIfPresent(titleOneView, fullWidth);
                setMaxWidthIfPresent(titleTwoView, fullWidth);
            } else {
                setMaxWidthIfPresent(titleOneView, twoThirdsWidth);
                setMaxWidthIfPresent(titleTwoView, twoThirdsWidth);
            }
        }

        // 刷写显示
        ViewUtils2.setTextSequence(titleOneView, titleOne);
        // The second title is written even when it is empty; in that case its view is already
        // GONE.
        ViewUtils2.setTextSequence(titleTwoView, titleTwo);
        ViewUtils2.setTextSequence(rightTextView, rightText);

        // The behavior is built fresh on each bind from the title's behavior list and single
        // behavior.
        ComponentBehaviorList behavior = new ComponentBehaviorList();
        behavior.setBehaviorList(topTitle.getBehaviors());
        behavior.setBlockBehavior(topTitle.getBehavior());
        // AccessibilityUtils.isScreenReaderActive decides whether the whole title layout or only the right-side container takes the
        // click.
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            holder.setOnClickListener(R.id.ln_component_top_title, getCurrentFragment(), behavior);
        } else {
            holder.setOnClickListener(R.id.ln_component_top_title_second, getCurrentFragment(), behavior);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The single header is laid out by vlayout's LinearLayoutHelper.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
