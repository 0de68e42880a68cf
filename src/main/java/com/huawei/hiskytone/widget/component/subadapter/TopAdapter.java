/*
 * Builds a block's header from up to two rows, each chosen by idx 1 or 2; a row can hold a title
 * with a description and a clickable top link. resolveData pairs the Block's titles and top items,
 * and returns null only when both are empty. onBindViewHolder first hides every row part. It then
 * replays all titles through bindFirstBlock and all top items through bindSecondBlock. Last, it
 * reads four boolean fields that those methods wrote to decide whether each row's right-side part
 * shows and how wide its texts may grow. Those fields are shared instance state, so both binding
 * passes must run before the width step.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.alibaba.android.vlayout.LayoutHelper;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTitle;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTop;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.FontScale;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 适配器：顶部
 */
public class TopAdapter extends
    SingleBlockAdapter<Block, Pair<List<BlockTitle>, List<BlockTop>>, ComponentBehaviorList> {
    private static final String TAG = "TopAdapter";

    /**
     * True once an idx 1 top item has been bound in the current bind; onBindViewHolder clears it
     * before the binding passes and reads it after them.
     */
    private boolean firstTopShown;

    /**
     * Written for each idx 1 title: false when its align is 2, true for any other align value.
     */
    private boolean firstTitleLeftAligned;

    /**
     * Same as firstTopShown, but for idx 2 top items.
     */
    private boolean secondTopShown;

    /**
     * Same as firstTitleLeftAligned, but for idx 2 titles.
     */
    private boolean secondTitleLeftAligned;

    /**
     * Computed once when the adapter is built: a 1080 px wide screen gives 1080 * 2 / 3 = 720. It
     * caps the titles when a left-aligned row also shows its top link.
     */
    private final int twoThirdsWidth = ScreenUtils.getScreenSize().x * 2 / 3;

    /**
     * 最大文本宽度
     */
    private final int fullWidth = ScreenUtils.getScreenSize().x;

    /**
     * The view gets View.GONE or View.VISIBLE based on StringUtils3.isEmpty(text); rich text is set only on the
     * visible branch, so a hidden view keeps its old content.
     */
    private void setTextOrHide(BaseViewHolder holder, int textViewId, String text) {
        if (StringUtils3.isEmpty(text)) {
            ViewUtils2.setVisibilityValue(holder.getView2(textViewId, TextView.class), View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(holder.getView2(textViewId, TextView.class), View.VISIBLE);
            holder.setRichText(textViewId, text);
        }
    }

    /**
     * 绑定BlockTitle
     * @param blockTitle 标题
     * @param holder 组件holder
     */
    private void bindFirstBlock(BlockTitle blockTitle, BaseViewHolder holder) {
        // Titles are applied in list order, so a later title with the same idx overwrites an
        // earlier one's text, height, gravity and alignment flag.
        if (blockTitle == null) {
            return;
        }
        // Only idx 1 and 2 map to rows; any other idx leaves the views untouched.
        switch (blockTitle.getIdx()) {
            case 1:
                // Either a title or a top item makes the row visible, so a row with only one of
                // the two still shows.
                ViewUtils2.setVisibilityValue(
                    holder.getView2(R.id.rl_component_top_first, RelativeLayout.class),
                    View.VISIBLE);
                ViewUtils2.setVisibilityValue(
                    holder.getView2(R.id.ln_component_title_first, View.class),
                    View.VISIBLE);

                setTextOrHide(holder, R.id.tv_component_title_first, blockTitle.getName());
                setTextOrHide(holder, R.id.tv_component_describe_first, blockTitle.getDesc());

                // Only align 2 centers; any other value, including an unset one, takes the
                // left-aligned branch.
                if (blockTitle.getAlign() == 2) {
                    // 居中
                    final int titleMaxLineH = ResourceUtils
                        .getDimensionPixelSize(R.dimen.component_top_min_height);
                    // The minimum height is one_line_view_min_height when there is no description
                    // and component_top_min_height when there is one.
                    final int height = StringUtils3.isEmpty(blockTitle.getDesc()) ? ResourceUtils
                        .getDimensionPixelSize(R.dimen.one_line_view_min_height) : titleMaxLineH;
                    holder.getView2(R.id.ln_component_title_first, View.class).setMinimumHeight(height);
                    holder.getView2(R.id.tv_component_title_first, TextView.class).setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.getView2(R.id.tv_component_describe_first, TextView.class)
                        .setGravity(Gravity.CENTER_HORIZONTAL);

                    // Centered texts get the whole screen width so that CENTER_HORIZONTAL centers
                    // them across the row.
                    holder.getView2(R.id.tv_component_title_first, TextView.class).setWidth(fullWidth);
                    holder.getView2(R.id.tv_component_describe_first, TextView.class).setWidth(fullWidth);
                    firstTitleLeftAligned = false;
                } else {
                    // 居左
                    final int titleMaxLineH = ResourceUtils
                        .getDimensionPixelSize(R.dimen.component_top_min_height);
                    final int height = StringUtils3.isEmpty(blockTitle.getDesc()) ? ResourceUtils
                        .getDimensionPixelSize(R.dimen.one_line_view_min_height) : titleMaxLineH;
                    holder.getView2(R.id.ln_component_title_first, View.class).setMinimumHeight(height);

                    holder.getView2(R.id.tv_component_title_first, TextView.class).setGravity(Gravity.START);
                    holder.getView2(R.id.tv_component_describe_first, TextView.class).setGravity(Gravity.START);

                    holder.getView2(R.id.tv_component_title_first, TextView.class).setWidth(-2);
                    holder.getView2(R.id.tv_component_describe_first, TextView.class).setWidth(-2);
                    // Read after the binding passes: only a left-aligned title makes room for its
                    // row's top link.
                    firstTitleLeftAligned = true;
                }

                break;
            case 2:
                ViewUtils2.setVisibilityValue(
                    holder.getView2(R.id.rl_component_top_second, RelativeLayout.class),
                    View.VISIBLE);
                ViewUtils2.setVisibilityValue(
                    holder.getView2(R.id.ln_component_title_second, View.class),
                    View.VISIBLE);

                setTextOrHide(holder, R.id.tv_component_title_second, blockTitle.getName());
                setTextOrHide(holder, R.id.tv_component_describe_second, blockTitle.getDesc());

                // The idx 2 row follows the same align, height and width rules as idx 1, writing
                // secondTitleLeftAligned instead.
                if (blockTitle.getAlign() == 2) {
                    // 居中
                    secondTitleLeftAligned = false;
                    final int titleMaxLineH = ResourceUtils
                        .getDimensionPixelSize(R.dimen.component_top_min_height);
                    final int height = StringUtils3.isEmpty(blockTitle.getDesc()) ? ResourceUtils
                        .getDimensionPixelSize(R.dimen.one_line_view_min_height) : titleMaxLineH;
                    holder.getView2(R.id.ln_component_title_second, View.class).setMinimumHeight(height);
                    holder.getView2(R.id.tv_component_title_second, TextView.class).setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.getView2(R.id.tv_component_describe_second, TextView.class)
                        .setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.getView2(R.id.tv_component_title_second, TextView.class).setWidth(fullWidth);
                    holder.getView2(R.id.tv_component_describe_second, TextView.class).setWidth(fullWidth);
                } else {
                    // 居左
                    secondTitleLeftAligned = true;
                    final int titleMaxLineH = ResourceUtils
                        .getDimensionPixelSize(R.dimen.component_top_min_height);
                    final int height = StringUtils3.isEmpty(blockTitle.getDesc()) ? ResourceUtils
                        .getDimensionPixelSize(R.dimen.one_line_view_min_height) : titleMaxLineH;
                    holder.getView2(R.id.ln_component_title_second, View.class).setMinimumHeight(height);
                    holder.getView2(R.id.tv_component_title_second, TextView.class).setGravity(Gravity.START);
                    holder.getView2(R.id.tv_component_describe_second, TextView.class).setGravity(Gravity.START);
                    holder.getView2(R.id.tv_component_title_second, TextView.class).setWidth(-2);
                    holder.getView2(R.id.tv_component_describe_second, TextView.class).setWidth(-2);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 绑定BlockTop
     * @param blockTop 顶部
     * @param holder 组件holder
     */
    private void bindSecondBlock(BlockTop blockTop, BaseViewHolder holder) {
        // Null top items are skipped; as with titles, a later item with the same idx replaces the
        // text and sets the click again.
        if (blockTop == null) {
            return;
        }
        final ComponentBehaviorList behavior;
        switch (blockTop.getIdx()) {
            case 1:
                ViewUtils2.setVisibilityValue(holder
                    .getView2(R.id.rl_component_top_first, RelativeLayout.class), View.VISIBLE);
                // Recorded for the width step at the end of onBindViewHolder.
                firstTopShown = true;
                ViewUtils2.setTextSequence(holder.getView2(R.id.tv_component_top_first, TextView.class),
                    blockTop.getName());
                // Each row gets its own behavior, built from the top item's behavior list and
                // single behavior and bound to the current fragment.
                behavior = new ComponentBehaviorList();
                behavior.setBehaviorList(blockTop.getBehaviors());
                behavior.setBlockBehavior(blockTop.getBehavior());
                // AccessibilityUtils.isScreenReaderActive decides whether the click is on the whole row container or only on the top
                // text view.
                if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
                    holder.setOnClickListener(R.id.rl_component_top_first, getCurrentFragment(), behavior);
                } else {
                    holder.setOnClickListener(R.id.tv_component_top_first, getCurrentFragment(), behavior);
                }
                break;
            case 2:
                ViewUtils2.setVisibilityValue(
                    holder.getView2(R.id.rl_component_top_second, RelativeLayout.class),
                    View.VISIBLE);
                secondTopShown = true;
                ViewUtils2.setTextSequence(holder.getView2(R.id.tv_component_top_second, TextView.class),
                    blockTop.getName());
                behavior = new ComponentBehaviorList();
                behavior.setBlockBehavior(blockTop.getBehavior());
                behavior.setBehaviorList(blockTop.getBehaviors());
                // Same target choice as the idx 1 row: the whole row when a screen reader is
                // active, only the top text otherwise.
                if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
                    holder.setOnClickListener(R.id.rl_component_top_second, getCurrentFragment(), behavior);
                } else {
                    holder.setOnClickListener(R.id.tv_component_top_second, getCurrentFragment(), behavior);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected Pair<List<BlockTitle>, List<BlockTop>> resolveData(@NonNull Block block) {
        // A null result stands for a block with neither titles nor top items; when only one list
        // is empty, it is still carried in the pair and checked again when binding.
        List<BlockTitle> titles = block.getTitles();
        List<BlockTop> blockTops = block.getTopItems();
        boolean titlesIsNull = CollectionUtils.isCollectionEmpty(titles);
        boolean blockTopsIsNull = CollectionUtils.isCollectionEmpty(blockTops);
        if (titlesIsNull && blockTopsIsNull) {
            return null;
        }
        return new Pair<>(titles, blockTops);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder holder is null");
            return;
        }
        Pair<List<BlockTitle>, List<BlockTop>> pair = getTitle();
        // A null pair is logged and leaves the views as they were.
        if (pair == null) {
            Logger2.error(TAG, "onBindViewHolder pair is null");
            return;
        }
        List<BlockTitle> titles = pair.first;
        List<BlockTop> blockTops = pair.second;
        boolean titlesIsNull = CollectionUtils.isCollectionEmpty(titles);
        boolean blockTopsIsNull = CollectionUtils.isCollectionEmpty(blockTops);
        // 当两个都为空时，不在展示
        boolean isTopShow = titlesIsNull && blockTopsIsNull;
        if (isTopShow) {
            Logger2.error(TAG, "onBindViewHolder isTop is True");
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_component_top, LinearLayout.class), View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_component_top, LinearLayout.class), View.VISIBLE);
            // Every row part starts GONE on each bind so a recycled view does not keep rows from
            // earlier data; the binding passes switch back on only the rows present now.
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.rl_component_top_first, RelativeLayout.class),
                View.GONE);
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.rl_component_top_second, RelativeLayout.class),
                View.GONE);
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_component_title_first, View.class),
                View.GONE);
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_component_title_second, RelativeLayout.class),
                View.GONE);

            // The shown flags are reset here so they reflect only this bind's top items.
            firstTopShown = false;
            secondTopShown = false;

            if (!titlesIsNull) {
                int titlesSize = titles.size();
                // All titles are bound before any top item, and the width step below needs the
                // results of both passes.
                for (int index = 0; index < titlesSize; index++) {
                    BlockTitle blockTitle = titles.get(index);
                    bindFirstBlock(blockTitle, holder);
                }
            }

            if (!blockTopsIsNull) {
                int topNum = blockTops.size();
                for (int index = 0; index < topNum; index++) {
                    BlockTop blockTop = blockTops.get(index);
                    bindSecondBlock(blockTop, holder);
                }
            }

            // fontWrap is true once the font scale reaches HUGE1; the titles then keep the full
            // width even next to the top link.
            boolean fontWrap = FontScaleHelper
                .isFontScaleReached(FontScale.HUGE1, ApplicationContextHolder.getContext());
            // The right-side part shows only when the row has a top item and a left-aligned title.
            // The titles are then capped at twoThirdsWidth, for example 720 px of a 1080 px
            // screen, unless fontWrap is set. In the else branch they may use the full width.
            if (firstTopShown && firstTitleLeftAligned) {
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_component_top_first, LinearLayout.class),
                    View.VISIBLE);
                // 根据字体最大宽度判断title和右侧的显示
                holder.getView2(R.id.tv_component_title_first, TextView.class)
                    .setMaxWidth(fontWrap ? fullWidth : twoThirdsWidth);
                holder.getView2(R.id.tv_component_describe_first, TextView.class)
                    .setMaxWidth(fontWrap ? fullWidth : twoThirdsWidth);
            } else {
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_component_top_first, LinearLayout.class),
                    View.GONE);
                holder.getView2(R.id.tv_component_title_first, TextView.class).setMaxWidth(fullWidth);
                holder.getView2(R.id.tv_component_describe_first, TextView.class).setMaxWidth(fullWidth);
            }
            // The idx 2 row uses the same rule with its own flags and views.
            if (secondTopShown && secondTitleLeftAligned) {
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_component_top_second, LinearLayout.class),
                    View.VISIBLE);
                // 根据字体最大宽度判断title和右侧的显示
                holder.getView2(R.id.tv_component_title_second, TextView.class)
                    .setMaxWidth(fontWrap ? fullWidth : twoThirdsWidth);
                holder.getView2(R.id.tv_component_describe_second, TextView.class)
                    .setMaxWidth(fontWrap ? fullWidth : twoThirdsWidth);
            } else {
                ViewUtils2.setVisibilityValue(holder.getView2(R.id.ln_component_top_second, LinearLayout.class),
                    View.GONE);
                holder.getView2(R.id.tv_component_title_second, TextView.class).setMaxWidth(fullWidth);
                holder.getView2(R.id.tv_component_describe_second, TextView.class).setMaxWidth(fullWidth);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout holds both header rows; the bind step shows or hides their parts.
        return BaseViewHolder.create(parent, R.layout.component_top_item);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The single header item is laid out by vlayout's LinearLayoutHelper.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
