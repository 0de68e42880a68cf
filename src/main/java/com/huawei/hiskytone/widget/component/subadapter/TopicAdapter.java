/*
 * Binds a horizontally scrolling row of topic cards, where each BlockTopicItem becomes a card with
 * a title, a colored rounded background and three topic entries. resolveData flattens the topics
 * of all items into topicList. Every click behavior serializes that whole list together with the
 * tapped topic's absolute index. Colors come from the item's light or dark value, falling back to
 * resource colors keyed by ColorType. Card width depends on whether the font scale is huge and
 * whether the screen is foldable or square, and it is recomputed on each bind.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTopicItem;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTopics;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.HorizontalScrollAdapter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BehaviorParam;
import com.huawei.hms.network.networkkit.api.BlockTopic;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文组件-水平滑动组件
 *
 */
public class TopicAdapter extends HorizontalScrollAdapter<Block, BlockTopicItem, ComponentBehaviorList> {
    private static final String TAG = "TopicAdapter";
    /**
     * All topics of all items, in item order. resolveData rebuilds it, and it is serialized into
     * every click behavior.
     */
    private final ArrayList<BlockTopic> topicList = new ArrayList<>();
    /**
     * Maps each ColorType key to the fallback color resource used when the item's own color value
     * is empty.
     */
    private final SparseIntArray colorResIds = new SparseIntArray();

    /**
     * Page title of the resolved block, passed as the page title of every click behavior.
     */
    private String blockCode;
    private int fullWidth;
    private int halfWidth;
    private int quarterWidth;

    /**
     * True under a huge font scale, in which case getItemWidth2 doubles the card share: full
     * instead of half, or half instead of quarter.
     */
    private boolean compactScreen;

    public TopicAdapter() {
        // Colors and widths are initialized before any bind. The base value follows the same
        // huge-font check as compactScreen: 1f when huge, 2f otherwise.
        super(FontScaleHelper.isHuge1(ApplicationContextHolder.getContext()) ? 1f : 2f);
        initColorMap();
        initWidths();
    }

    @Nullable
    private ComponentBehaviorList createTopicBehavior(int absolutePosition, @NonNull BlockTopicItem blockItem) {
        // The parameter JSON holds the absolute topic index under position and the serialized
        // topicList under list, with blockCode as page title; page 101 and act 2 are fixed. The
        // item's own behavior contributes only its extra field. A JSONException yields null, so
        // the tapped view receives a null behavior list.
        ComponentBehaviorList result = new ComponentBehaviorList();
        try {
            JSONObject paramJsonObject = new JSONObject();
            paramJsonObject.put("position", absolutePosition);
            paramJsonObject.put("list", JsonUtils.toJson(topicList));
            BehaviorParam.Params params = new BehaviorParam.Params();
            params.setJsonData(paramJsonObject.toString());
            params.setPageTitle(blockCode);

            BehaviorParam behaviorParam = new BehaviorParam();
            behaviorParam.setPage(101);
            behaviorParam.setParams(params);

            BlockBehavior blockBehavior = new BlockBehavior();
            blockBehavior.setAct(2);
            blockBehavior.setParam(JsonUtils.toJson(behaviorParam));

            if (blockItem.getBehavior() != null) {
                blockBehavior.setExtra(blockItem.getBehavior().getExtra());
            }
            result.setBlockBehavior(blockBehavior);
        } catch (JSONException e) {
            return null;
        }

        return result;
    }

    private void initWidths() {
        // Re-read on every call, so a font-scale change takes effect on the next bind.
        compactScreen = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
        int screenWidth = getScreenWidth();
        int multiWindowBlackFramePaddingWidth = ScreenInfo.getInstance().getMargin();
        int paddingWidth = DisplayHelper.getInstance().getPadding();
        int margin = ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM);
        // Width left after the multi-window frame and display padding on both sides. For example,
        // screen 1080, frame 0 and padding 48 give 984. With margin 24, half is (984 - 24) / 2 =
        // 480 and quarter is (984 - 72) / 4 = 228.
        int contentWidth = screenWidth - (multiWindowBlackFramePaddingWidth + paddingWidth) * 2;
        fullWidth = contentWidth;
        halfWidth= (contentWidth - margin) / 2;
        quarterWidth= (contentWidth - margin*3) / 4;

    }

    /**
     * Keys into colorResIds, one for each colorable part of a card.
     */
    private interface ColorType {
        int COLOR_TYPE_TITLE = 1;
        int COLOR_TYPE_TOPIC_TITLE = 2;
        int COLOR_TYPE_BACKGROUND = 3;
    }

    private void initColorMap() {
        colorResIds.put(ColorType.COLOR_TYPE_TITLE, R.color.topic_component_title_color);
        colorResIds.put(ColorType.COLOR_TYPE_TOPIC_TITLE, R.color.topic_component_topic_title_color);
        colorResIds.put(ColorType.COLOR_TYPE_BACKGROUND, R.color.topic_component_background_color);
    }

    private int resolveColor(String value, String valueDarkMode, int type) {
        // Dark theme or night mode selects the dark-mode value. An empty value falls back to the
        // resource color for the type. A non-empty value goes to Color.parseColor, which throws
        // IllegalArgumentException for a malformed string, and nothing here catches it.
        if (SysUtils.isDarkTheme() || SysUtils.isNightMode()) {
            return StringUtils3.isEmpty(valueDarkMode)
                ? ResourceUtils.getColor(colorResIds.get(type))
                : Color.parseColor(valueDarkMode);
        } else {
            return StringUtils3.isEmpty(value)
                ? ResourceUtils.getColor(colorResIds.get(type))
                : Color.parseColor(value);
        }
    }

    @Override
    protected List<BlockTopicItem> resolveData(@NonNull Block block) {
        List<BlockTopicItem> result;
        // A block that is not a BlockTopics yields no data and leaves blockCode and topicList
        // untouched.
        BlockTopics blockTopics = BundleParser.safeCast(block, BlockTopics.class);
        if (blockTopics == null) {
            return null;
        }

        blockCode = blockTopics.getPageTitle();
        // Cleared first so that resolving again does not duplicate topics. The list is rebuilt
        // even when the result below turns out null.
        topicList.clear();
        List<BlockTopicItem> items = blockTopics.getItems3();
        for (BlockTopicItem item : items) {
            topicList.addAll(item.getTopics());
        }

        // Fewer than two items gives null data instead of the item list.
        if (items.size() < 2) {
            Logger2.debug(TAG, "topicItems size < 2 ");
            result = null;
        } else {
            result= blockTopics.getItems3();
        }

        return result;
    }

    protected int getItemWidth2() {
        int layoutWidth;
        // Foldable or square screens fit four cards, or two under a huge font. Other screens fit
        // two, or a single full-width card under a huge font.
        if(ScreenUtils.isFoldableOrSquare()){
            layoutWidth = compactScreen ? halfWidth : quarterWidth;
        }else{
        layoutWidth = compactScreen ? fullWidth : halfWidth;
        }
        return layoutWidth;
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_topic_horizontal_scroll);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, BlockTopicItem blockItem,
                                      int position, int viewType) {
        if (viewHolder == null) {
            Logger2.error(TAG, "onBindChildViewHolder,viewHolder is null");
            return;
        }
        if (blockItem == null) {
            Logger2.error(TAG, "onBindChildViewHolder blockItem is null");
            return;
        }
        int viewId = R.id.component_topic_horizontal_scroll_layout;
        LinearLayout layout = viewHolder.getView2(viewId, LinearLayout.class);
        if (layout != null) {
            LinearLayout.LayoutParams lp = BundleParser.safeCast(layout.getLayoutParams(), LinearLayout.LayoutParams.class);
            if (lp != null) {
                // Widths are recomputed on each bind, so the card follows the current screen size
                // and font scale.
                initWidths();
                lp.width = getItemWidth2();
            }
            layout.setLayoutParams(lp);
        }

        TextView title = viewHolder.getView2(R.id.component_topic_title, TextView.class);
        // The title falls back to the title resource color when the item gives none.
        ViewUtils2.setTextSequence(title, blockItem.getTitle());
        ViewUtils2.setTextColor(title, resolveColor(
                blockItem.getTitleColVal(), blockItem.getTitleColValDarkMode(), ColorType.COLOR_TYPE_TITLE));

        List<BlockTopic> topics = blockItem.getTopics();
        // Resolved once and shared by all three topic texts.
        int topicTitleColor = resolveColor(blockItem.getTopicTitleColVal(),
                blockItem.getTopicTitleColValDarkMode(), ColorType.COLOR_TYPE_TOPIC_TITLE);
        // A card with fewer than three topics keeps only its width and title; no topic, background
        // or click action is bound.
        if (topics.size() < 3) {
            Logger2.debug(TAG, "onBindChildViewHolder ,topics size < 3");
            return;
        }

        // Topic k of the card at position p gets absolute index 3 * p + k; for example, card 2's
        // second topic gets 7. That matches topicList only while every earlier item contributed
        // exactly three topics, since resolveData adds all topics of each item. Topics past the
        // third are not shown but still count in topicList.
        BlockTopic topic1 = topics.get(0);
        if (topic1 != null) {
            ImageView img1 = viewHolder.getView2(R.id.component_topic_img_1, ImageView.class);
            GlideImageLoader2.loadDefault2(topic1.getTopicIcon(), img1);
            TextView textView = viewHolder.getView2(R.id.component_topic_content_1, TextView.class);
            ViewUtils2.setTextSequence(textView, topic1.getTopicTitle());
            ViewUtils2.setTextColor(textView, topicTitleColor);
            viewHolder.setOnClickListener(
                    R.id.component_topic_content_layout_1,
                    getCurrentFragment(),
                    createTopicBehavior(3 * position, blockItem));
        }

        BlockTopic topic2 = topics.get(1);
        if (topic2 != null) {
            ImageView img2 = viewHolder.getView2(R.id.component_topic_img_2, ImageView.class);
            GlideImageLoader2.loadDefault2(topic2.getTopicIcon(), img2);
            TextView textView = viewHolder.getView2(R.id.component_topic_content_2, TextView.class);
            ViewUtils2.setTextSequence(textView, topic2.getTopicTitle());
            ViewUtils2.setTextColor(textView, topicTitleColor);
            viewHolder.setOnClickListener(
                    R.id.component_topic_content_layout_2,
                    getCurrentFragment(),
                    createTopicBehavior(3 * position + 1, blockItem));
        }

        BlockTopic topic3 = topics.get(2);
        if (topic3 != null) {
            ImageView img3 = viewHolder.getView2(R.id.component_topic_img_3, ImageView.class);
            GlideImageLoader2.loadDefault2(topic3.getTopicIcon(), img3);
            TextView textView = viewHolder.getView2(R.id.component_topic_content_3, TextView.class);
            ViewUtils2.setTextSequence(textView, topic3.getTopicTitle());
            ViewUtils2.setTextColor(textView, topicTitleColor);
            viewHolder.setOnClickListener(
                    R.id.component_topic_content_layout_3,
                    getCurrentFragment(),
                    createTopicBehavior(3 * position + 2, blockItem));
        }

        // A new drawable on each bind gives the card its resolved background color with the large
        // default corner radius.
        GradientDrawable backDrawable = new GradientDrawable();
        backDrawable.setColor(resolveColor(blockItem.getBackgroundColVal(),
                blockItem.getBackgroundColValDarkMode(), ColorType.COLOR_TYPE_BACKGROUND));
        backDrawable.setCornerRadius(ResourceUtils.getDimension(R.dimen.h_defaultCornerRadiusL));
        viewHolder.setBackgroundDrawable(viewId, backDrawable);
        // A tap elsewhere on the card opens the same absolute index as the card's first topic.
        viewHolder.setOnClickListener(viewId, getCurrentFragment(), createTopicBehavior(3 * position, blockItem));
    }
}
