/*
 * Binds block items into a horizontal scroll row of large icon cards. Each card shows the item's
 * icon and up to two text lines, each hidden when empty. Its width is set so two cards (four on a
 * square screen) fit across the screen between the outer margins and gaps. toItemList unwraps the
 * data object, taken to be a Block, into its BlockItem list, and onBindViewHolder casts each item
 * back to BlockItem before bindItem lays it out.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.android.vsim.interfaces.message.BlockItem;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.utils.PicassoFacade;
import com.huawei.hiskytone.widget.component.base.BaseHorizontalScrollAdapter;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.framework.widget.RoundCornerImageView;

import java.util.List;

/**
 * 带icon的横向滚动专用adapter
 *
 */
public class Toptic2BigHscrollAdapter extends BaseHorizontalScrollAdapter {
    public Toptic2BigHscrollAdapter() {
        super(0, ResUtils.getDrawable(R.drawable.decoration_divider));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_topic_big_horizontal_scroll_item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, Object item, int position, int size) {
        // The cast throws ClassCastException if an item is not a BlockItem.
        bindItem(holder, (BlockItem) item, position, size);
    }

    protected void bindItem(BaseViewHolder holder, BlockItem blockItem, int position, int size) {
        // A null holder or item returns early, and the view keeps whatever content it had before.
        if (holder == null) {
            Logger.e("Toptic2BigHscrollAdapter", (Object) "onBindViewHolder.holder is null");
            return;
        }
        if (blockItem == null) {
            Logger.e("Toptic2BigHscrollAdapter", (Object) "onBindViewHolder.blockItem is null");
            return;
        }

        View hostView = holder.getItemView();
        // 加载icon
        RoundCornerImageView icon = ViewUtils.findView(hostView, R.id.topci2_big_scroll_icon, RoundCornerImageView.class);
        PicassoFacade.displayDefault2WithTag(blockItem.getIcon(), icon, getImageTag());

        // 加载文本1
        TextView txt1 = ViewUtils.findView(hostView, R.id.topci2_big_scroll_icon_text, TextView.class);
        String text1 = blockItem.getText1();
        // GONE frees the space of an empty text; the else branch sets VISIBLE explicitly because
        // the same view may have been hidden by an earlier bind.
        if (StringUtils.isEmpty(text1)) {
            Logger.d("Toptic2BigHscrollAdapter", "text1 is null, so hide tv1");
            ViewUtils.setVisibility(txt1, View.GONE);
        } else {
            ViewUtils.setVisibility(txt1, View.VISIBLE);
            ViewUtils.setText(txt1, text1);
        }

        // 加载文本2
        TextView txt2 = ViewUtils.findView(hostView, R.id.topci2_big_scroll_icon_desc, TextView.class);
        String text2 = blockItem.getText2();
        if (StringUtils.isEmpty(text2)) {
            Logger.d("Toptic2BigHscrollAdapter", "text2 is null, so hide tv1");
            ViewUtils.setVisibility(txt2, View.GONE);
        } else {
            ViewUtils.setVisibility(txt2, View.VISIBLE);
            ViewUtils.setText(txt2, text2);
        }

        // 处理每个item的宽度布局问题
        LinearLayout llContainer = ViewUtils.findView(hostView, R.id.component_topic_big_layout, LinearLayout.class);
        // Built through the ViewGroup.LayoutParams overload, which copies only width and height,
        // so margins start at zero and each branch sets only the ones it needs; middle items
        // therefore get no end margin.
        LinearLayout.LayoutParams newLayout = new LinearLayout.LayoutParams(llContainer.getLayoutParams());
        // 第一个tab的item
        if (0 == position) {
            // With a single item, position 0 is also the last, but this branch wins, so that item
            // gets no end margin.
            newLayout.setMarginStart(ResUtils.getDimensionPixelSize(R.dimen.ui_topic_marginStart));
        } else if ((size - 1) == position) {
            // 最后一个item
            newLayout.setMarginStart(ResUtils.getDimensionPixelSize(R.dimen.margin_m));
            newLayout.setMarginEnd(ResUtils.getDimensionPixelSize(R.dimen.ui_topic_marginStart));
        } else {
            newLayout.setMarginStart(ResUtils.getDimensionPixelSize(R.dimen.margin_m));
            Logger.d("Toptic2BigHscrollAdapter", "do nothing");
        }

        int spaceMarginsm = ResUtils.getDimensionPixelSize(R.dimen.margin_m);
        int screenWidth = ScreenUtils.getScreenSize().x;
        // Twice the outer margin, one for each screen edge.
        int spaceMargin = ResUtils.getDimensionPixelSize(R.dimen.ui_topic_marginStart) * 2;
        // 默认2列显示，方屏时4列显示
        if (ScreenUtils.isSquareScreen()) {
            Logger.d("Toptic2BigHscrollAdapter", "isSquareScreen");
            // Four columns share the width left after both outer margins and three gaps; e.g.
            // screen 1440, outer 48, gap 24 gives (1440 - 96 - 72) / 4 = 318.
            newLayout.width = (screenWidth - spaceMargin - spaceMarginsm * 3) / 4;
        } else {
            Logger.d("Toptic2BigHscrollAdapter", "NOT isSquareScreen");
            // Two columns leave one gap; e.g. screen 1080, outer 48, gap 24 gives (1080 - 96 - 24)
            // / 2 = 480, with any remainder truncated.
            newLayout.width = (screenWidth - spaceMargin - spaceMarginsm) / 2;
        }
        llContainer.setLayoutParams(newLayout);
        // 设置点击事件包装和埋点
        holder.setClickBehavior(R.id.topic_big_layout, getItemTag(), blockItem.getBehavior());
    }

    @Override
    public Object toItemList(@NonNull Object o) {
        Block block = (Block) o;
        // The cast throws ClassCastException if the object is not a Block.
        return getBlockItems(block);
    }

    protected List<BlockItem> getBlockItems(@NonNull Block block) {
        // Protected, so a subclass can supply a different item list from the same block; this
        // default returns the block's own list as is.
        return block.getItems();
    }
}
