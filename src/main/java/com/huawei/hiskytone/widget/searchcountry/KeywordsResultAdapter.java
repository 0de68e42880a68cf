/*
 * Fills the rows of a country search result list. resolveData takes a SearchResultData, keeps its
 * query as the keyword and hands its items to the base adapter; bindViewHolder then fills one row
 * per SearchCountryItem. Each row layout holds three alternative sub-layouts with three, two or
 * one text fields. Every binding branch shows one of them through showOnly and writes the item's
 * names into it, highlighting the keyword in some fields with one theme color. Because the keyword
 * is read while binding, a new result set must pass through resolveData before its rows are bound
 * for the highlight to match the query.
 */
package com.huawei.hiskytone.widget.searchcountry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.RecyclerListAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SearchCountryItem;
import com.huawei.hiskytone.components.search.SearchResultData;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 搜索结果展示Adapter
 */
public class KeywordsResultAdapter extends RecyclerListAdapter<SearchResultData, SearchCountryItem, SearchCountryItem> {

    private static final String TAG = "KeywordsResultAdapter";

    /**
     * Query of the last resolved result set, read by every highlighted field in bindViewHolder; it
     * is set only in resolveData and stays null until that runs.
     */
    private String keyword;

    /**
     * Makes showView visible and sets each of views to GONE rather than INVISIBLE, so the hidden
     * sub-layouts take no space; with no varargs only showView is touched.
     */
    private void showOnly(View showView, View... views) {
        ViewUtils2.setVisibilityValue(showView, View.VISIBLE);
        for (View view : views) {
            ViewUtils2.setVisibilityValue(view, View.GONE);
        }
    }

    @Override
    protected List<SearchCountryItem> resolveData(@NonNull SearchResultData data) {
        // The query is cached before the items are returned so that rows bound afterwards
        // highlight against this result set's keyword.
        this.keyword = data.getQuery();
        return data.getItems();
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, SearchCountryItem data, int position) {
        // Nothing is bound when the adapter's list is empty, even if an item was passed in; a null
        // item likewise leaves the row's views as they were.
        if (CollectionUtils.isCollectionEmpty(getData())) {
            Logger.warn(TAG, "list is null");
            return;
        }
        if (data == null) {
            Logger.warn(TAG, "search country item data is null");
            return;
        }

        final TextView twoItemText1ThreeItem = viewHolder.getView2(R.id.tv_text_1_three_item, TextView.class);
        final TextView twoItemText2ThreeItem = viewHolder.getView2(R.id.tv_text_2_three_item, TextView.class);
        final TextView twoItemText3ThreeItem = viewHolder.getView2(R.id.tv_text_3_three_item, TextView.class);
        final TextView twoItemText1TwoItem = viewHolder.getView2(R.id.tv_text_1_two_item, TextView.class);
        final TextView twoItemText2TwoItem = viewHolder.getView2(R.id.tv_text_2_two_item, TextView.class);
        final TextView twoItemTextSinle = viewHolder.getView2(R.id.tv_text_single, TextView.class);
        final View dividerLineView = viewHolder.getView2(R.id.divider_line, View.class);

        final RelativeLayout threeItemLinearLayout = viewHolder.getView2(R.id.result_three_item_layout, RelativeLayout.class);
        final RelativeLayout twoItemLinearLayout = viewHolder.getView2(R.id.result_two_item_layout, RelativeLayout.class);
        final RelativeLayout singelItemLinearLayout = viewHolder.getView2(R.id.result_single_item_layout, RelativeLayout.class);

        // The divider is hidden on the first row only: position 0 gives GONE, position 1 or higher
        // gives VISIBLE; both cases are set explicitly so a reused holder does not keep the other
        // state.
        if (position == 0) {
            ViewUtils2.setVisibilityValue(dividerLineView, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(dividerLineView, View.VISIBLE);
        }

        // Passes the current fragment and this item for the row's root layout on each bind, so the
        // click carries the item shown now.
        viewHolder.setOnClickListener(R.id.keywords_result_item_layout, getCurrentFragment(), data);

        // The row layout depends on both isSupportWCdma() and data.hasCityName(): with WCDMA support, hasCityName()
        // selects three fields over two; without it, hasCityName() selects two fields over one.
        if (FrameworkUtils.isSupportWCdma()) {
            if (data.hasCityName()) {
                // The other two sub-layouts must be hidden here as well, otherwise a holder that
                // earlier showed a two- or one-field row would display both.
                showOnly(threeItemLinearLayout, twoItemLinearLayout, singelItemLinearLayout);
                // 结果有3个字段
                ViewUtils2.setTextSequence(twoItemText1ThreeItem,
                        SpanUtils.highlightKeyword(data.getCityName(), this.keyword, ResourceUtils.getColor(R.color.h_emuiColor2)));
                // The country name is written plain in this layout; only the city and English
                // names get the keyword highlight.
                ViewUtils2.setTextSequence(twoItemText2ThreeItem, data.getCountryName());
                ViewUtils2.setTextSequence(twoItemText3ThreeItem,
                        SpanUtils.highlightKeyword(data.getEnglishName(), this.keyword, ResourceUtils.getColor(R.color.h_emuiColor2)));

            } else {
                // 结果有2个字段
                showOnly(twoItemLinearLayout, threeItemLinearLayout, singelItemLinearLayout);
                // Without a city name, both the country name and the English name are highlighted.
                ViewUtils2.setTextSequence(twoItemText1TwoItem,
                        SpanUtils.highlightKeyword(data.getCountryName(), this.keyword, ResourceUtils.getColor(R.color.h_emuiColor2)));
                ViewUtils2.setTextSequence(twoItemText2TwoItem,
                        SpanUtils.highlightKeyword(data.getEnglishName(), this.keyword, ResourceUtils.getColor(R.color.h_emuiColor2)));
            }
        } else {
            if (data.hasCityName()) {
                // 结果有2字段
                showOnly(twoItemLinearLayout, threeItemLinearLayout, singelItemLinearLayout);
                ViewUtils2.setTextSequence(twoItemText1TwoItem,
                        SpanUtils.highlightKeyword(data.getCityName(), this.keyword, ResourceUtils.getColor(R.color.h_emuiColor2)));
                // The country name stays unhighlighted beneath the city name, and no English name
                // is shown on this path.
                ViewUtils2.setTextSequence(twoItemText2TwoItem, data.getCountryName());

            } else {
                // 结果有1个字段
                showOnly(singelItemLinearLayout, threeItemLinearLayout, twoItemLinearLayout);
                // Single-field row: only the country name, highlighted against the keyword.
                ViewUtils2.setTextSequence(twoItemTextSinle,
                        SpanUtils.highlightKeyword(data.getCountryName(), this.keyword, ResourceUtils.getColor(R.color.h_emuiColor2)));
            }
        }

    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout regardless of view type, which is why bindViewHolder switches
        // sub-layouts instead of inflating different views.
        return BaseViewHolder.create(parent, R.layout.keywords_result_item);
    }

}
