/*
 * Feeds a destination picker that mixes two row kinds in one flat ArrayAdapter: code 1 rows are
 * continent headers and code 0 rows are destinations. The constructor copies the coverage list and
 * builds all rows once: a leading no-limit row with MCC "000", then each continent header followed
 * by its countries. While building, it checks rows whose MCC matches the current country, records
 * the position in selectedPosition, and flags the last row of each group so getView can hide its
 * divider and round its corners. getView recycles views through tag-held holders, and display mode
 * 3 switches to dialog layouts without rounded backgrounds.
 */
package com.huawei.hiskytone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.SearchCountryListView;
import com.huawei.hms.network.networkkit.api.CountryItem;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地适配器（含目的地一级列表和二级列表）
 */
public class DestinationAdapter extends ArrayAdapter<CountryItem>
    implements SearchCountryListView.SectionProvider {
    private static final String TAG = "DestinationAdapter";

    // 所有分组中国家的总数
    private static int sectionCount;

    /**
     * 列表项类型数量
     */
    private static final int VIEW_TYPE_COUNT = 2;

    /**
     * Private copy filled from the constructor's list, so later changes to the caller's list do
     * not alter the rows built here.
     */
    private final List<Coverage> coverages = new ArrayList<>();

    private int displayMode = 0;
    /**
     * Flat position of the checked destination; it stays -1 when no row matches the current MCC.
     */
    private int selectedPosition = -1;

    /**
     * 构造函数
     *
     * @param context 上下文环境
     * @param resId 资源ID
     * @param list 覆盖区域
     * @param currentCountryInfo 国家信息
     * @param displayMode 显示状态
     */
    public DestinationAdapter(Context context, int resId,
                              List<Coverage> list, Coverage.CountryInfo currentCountryInfo, int displayMode) {
        super(context, resId);
        this.coverages.clear();
        this.coverages.addAll(list);
        // clear() drops any existing rows before buildItems adds them; list and currentCountryInfo
        // are both dereferenced, so neither may be null.
        clear();
        this.displayMode = displayMode;
        buildItems(currentCountryInfo);
    }

    private void buildItems(Coverage.CountryInfo currentCountryInfo) {
        String defaultMcc = currentCountryInfo.getMcc();
        // count tracks the flat position of the next row added, so each header and country stores
        // its own adapter index through setCount.
        int count = 0;
        Logger2.info(TAG, "defaultMcc = " + defaultMcc);
        // 类型0为国家项，类型1为分组标题
        CountryItem item = new CountryItem(0, ResourceUtils.getString(R.string.no_limited_area),
                "000",
                new Coverage.CountryInfo(ResourceUtils.getString(R.string.no_limited_area),
                        "000", null, null, null, null, null));
        // The no-limit row is checked only when the current MCC is exactly "000"; selectedPosition
        // then takes that row's own count value.
        if (!TextUtils.isEmpty(defaultMcc) && "000".equals(defaultMcc)) {
            item.setEnabled(true);
            count = item.getCount();
            selectedPosition = count;
        }
        // Flagged as the last row of its group, so it gets no divider, and at position 0 it keeps
        // the fully rounded background.
        item.setSelected(true);
        add(item);
        count++;
        sectionCount = 0;
        // Each coverage adds one header row and then its countries: with two continents of 3 and 2
        // countries, the rows are 0 no-limit, 1 header, 2–4, 5 header, 6–7, and sectionCount ends
        // at 5.
        for (Coverage coverage : coverages) {
            CountryItem sectionItem = new CountryItem(1, coverage.getContinent(), null, null);
            sectionItem.setPages(0);
            sectionItem.setCount(count);
            count++;
            add(sectionItem);
            List<Coverage.CountryInfo> countryList = coverage.getCountries();
            int countryCount = countryList.size();
            sectionCount += countryCount;
            for (int idx = 0; idx < countryCount; ++idx) {
                Coverage.CountryInfo country = countryList.get(idx);
                String countryName = country.getName();
                String countryMcc = country.getMcc();
                CountryItem countryItem = new CountryItem(0, countryName,
                        countryMcc, country);
                countryItem.setPages(0);
                countryItem.setCount(count);
                count++;
                // Every row with a matching MCC is checked, and selectedPosition keeps the
                // position of the last match.
                if (!TextUtils.isEmpty(countryMcc) && countryMcc.equals(defaultMcc)) {
                    countryItem.setEnabled(true);
                    selectedPosition = countryItem.getCount();
                }
                // Only the last country of a continent is flagged, which drives the bottom
                // rounding and hidden divider in getView.
                if (idx == countryCount - 1) {
                    countryItem.setSelected(true);
                }
                add(countryItem);
            }
        }
    }

    /**
     * The background shape follows the row's place in its group: a row right after a header that
     * is also the last is fully rounded, a last row alone gets bottom rounding, a first row alone
     * gets top rounding, and middle rows get the plain background. The "000" row is rounded first,
     * and at position 0 the early return keeps that background.
     */
    private void applyItemBackground(int position, View convertView, CountryItem item) {
        if (convertView == null) {
            return;
        }
        int margin4dp = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp);
        if ("000".equals(item.getDescription())) {
            ViewUtils2.setBackgroundDrawable(
                    convertView, ResourceUtils.getDrawable(R.drawable.list_item_round_bg));
            convertView.setPadding(0, margin4dp, 0, margin4dp);
        }
        int previousPos = position - 1;
        if (previousPos < 0) {
            return;
        }
        CountryItem previousItem = getItem(previousPos);
        final boolean isPrevious = previousItem != null && previousItem.getCode() == 1;
        //同时满足前一项是标题栏，当前项是选中项
        if (isPrevious && item.isSelected()) {
            ViewUtils2.setBackgroundDrawable(
                    convertView, ResourceUtils.getDrawable(R.drawable.list_item_round_bg));
            convertView.setPadding(0, margin4dp, 0, margin4dp);
        } else if (item.isSelected()) {
            ViewUtils2.setBackgroundDrawable(
                    convertView, ResourceUtils.getDrawable(R.drawable.list_item_bottom_round_bg));
            convertView.setPadding(0, 0, 0, margin4dp);
        } else if (isPrevious) {
            ViewUtils2.setBackgroundDrawable(
                    convertView, ResourceUtils.getDrawable(R.drawable.list_item_top_round_bg));
            convertView.setPadding(0, margin4dp, 0, 0);
        } else {
            ViewUtils2.setBackgroundDrawable(
                    convertView, ResourceUtils.getDrawable(R.drawable.list_item_click_bg));
        }
    }

    /**
     * 获取选定的位置
     *
     * @return selectedPosition
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSectionName(int sectionPos) {
        CountryItem item = getItem(sectionPos);
        // Non-header rows and null items yield an empty string.
        return item != null && item.getCode() == 1 ? item.getName() : "";
    }

    public int getDisplayMode() {
        return displayMode;
    }

    @Override
    public int getItemViewType(int position) {
        // The row code is returned as the view type, so every code must be 0 or 1 to stay below
        // getViewTypeCount.
        return getItem(position).getCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryItem item = getItem(position);
        // A recycled convertView always comes from a row of the same type, so casting its tag to
        // that type's holder matches what was stored when it was inflated.
        switch (item.getCode()) {
            case 1:
                SectionViewHolder sectionHolder;
                if (convertView == null) {
                    if (displayMode == 3) {
                        convertView = ViewUtils2.inflateView(R.layout.destination_item_section_dialog_layout);
                    } else {
                        convertView = ViewUtils2.inflateView(R.layout.destination_item_section_layout);
                    }
                    sectionHolder = new SectionViewHolder();
                    sectionHolder.sectionNameView = ViewUtils2.findViewOfType(convertView,
                            R.id.destination_section_name, TextView.class);
                    convertView.setTag(sectionHolder);
                } else {
                    sectionHolder = (SectionViewHolder) convertView.getTag();
                }
                ViewUtils2.setTextSequence(sectionHolder.sectionNameView, item.getName());
                break;
            case 0:
                DestinationViewHolder countryHolder;
                if (convertView == null) {
                    if (displayMode == 3) {
                        convertView = ViewUtils2.inflateView(R.layout.destination_item_dialog_layout);
                    } else {
                        convertView = ViewUtils2.inflateView(R.layout.destination_item_layout);
                    }
                    countryHolder = new DestinationViewHolder();
                    countryHolder.countryNameView = ViewUtils2.findViewOfType(convertView,
                            R.id.txt_destination_country, TextView.class);
                    countryHolder.divider = ViewUtils2.findViewOfType(convertView, R.id.destination_divider, View.class);
                    countryHolder.radioButton = ViewUtils2.findViewOfType(convertView, R.id.rb_selection,
                            RadioButton.class);
                    convertView.setTag(countryHolder);
                } else {
                    countryHolder = (DestinationViewHolder) convertView.getTag();
                }
                ViewUtils2.setTextSequence(countryHolder.countryNameView, item.getName());
                // The radio shows the enabled flag set for matching MCCs during building; the
                // selected flag only controls the divider and the background.
                ViewUtils2.setCheckedState(countryHolder.radioButton, item.isEnabled());
                if (item.isSelected()) {
                    ViewUtils2.setVisibilityValue(countryHolder.divider, View.GONE);
                } else {
                    ViewUtils2.setVisibilityValue(countryHolder.divider, View.VISIBLE);
                }
                // 对话框模式下不设置圆角背景
                if (displayMode != 3) {
                    applyItemBackground(position, convertView, item);
                }
                break;
            default:
                // An unknown code is logged and the incoming convertView is returned unchanged.
                Logger2.error(TAG, "getView() error,unknown type:" + item.getCode());
        }
        return convertView;
    }

    @Override
    public boolean isSectionPosition(int position) {
        // A position counts as a section position when its row is a continent header (code 1).
        CountryItem item = position >= 0 && position < getCount() ? getItem(position) : null;
        // Positions outside the list give false instead of calling getItem.
        return item != null && item.getCode() == 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types: destination rows (code 0) and continent headers (code 1).
        return VIEW_TYPE_COUNT;
    }

    /**
     * 目的地视图的加载
     */
    private static class DestinationViewHolder {
        TextView countryNameView;
        View divider;
        RadioButton radioButton;
    }

    /**
     * 目的地列表视图的加载
     */
    private static class SectionViewHolder {
        TextView sectionNameView;
    }
}
