/*
 * Presents the coverage countries as one flat list for a pinned-section list view. The list holds
 * a no-limit entry first, then for each coverage a section header followed by its countries.
 * buildItems gives each entry its list index and marks the entry whose code equals the default
 * country's MCC as selected, keeping that index in selectedPosition. getView inflates a row or
 * header layout by view type, using dialog variants when the style is 3. isPinnedSection tells
 * SearchCountryListView which type to pin.
 */
package com.huawei.hiskytone.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.widget.SearchCountryListView;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家列表的适配器类
 *
 */
public class DestinationAdapter extends ArrayAdapter<DestinationCountryItem> implements
    SearchCountryListView.PinnedSectionListAdapter {
    private static final String TAG = "DestinationAdapter";
    private static final int TYPEITEM = 0;
    private static final int TYPESECTION = 1;
    /**
     * Code of the no-limit entry; a default country with this MCC selects that entry.
     */
    private static final String MCC_NO_LIMIT = "000";
    /**
     * Static, so it is shared by all instances; each buildItems resets it and adds every
     * coverage's country count.
     */
    private static int countryTotal;
    private List<Coverage> coverages = new ArrayList<>();
    private int layoutStyle = 0;
    /**
     * Stays -1 when no entry matches the default MCC.
     */
    private int selectedPosition = -1;

    /**
     * 构造方法
     *
     * @param context 上文对象
     * @param textViewResourceId view的resource id
     * @param coverages 国家列表跟coverage
     * @param defaultCountry 默认国家
     * @param style 布局风格
     */
    public DestinationAdapter(Context context, int textViewResourceId, List<Coverage> coverages,
        Coverage.CountryInfo defaultCountry, int style) {
        super(context, textViewResourceId);
        // Copies the caller's list into this adapter's own list, so later changes to the caller's
        // list do not change the entries built here.
        this.coverages.clear();
        this.coverages.addAll(coverages);
        clear();
        layoutStyle = style;
        // Needs coverages already filled and a non-null default country, whose MCC is read at
        // once.
        buildItems(defaultCountry);
    }

    private void buildItems(Coverage.CountryInfo defaultCountry) {
        String defaultMcc = defaultCountry.getMcc();
        Logger.info(TAG, (Object) ("defaultMcc = " + defaultMcc));
        DestinationCountryItem noLimitItem;
        int index = 0;

        noLimitItem = new DestinationCountryItem(TYPEITEM,
            ResUtils.getString(R.string.no_limited_area), MCC_NO_LIMIT,
            new Coverage.CountryInfo(ResUtils.getString(R.string.no_limited_area),
            MCC_NO_LIMIT, null, null, null, null, null));
        // The no-limit entry never has its index set, so getIndex returns 0 and the selection
        // becomes position 0, which is its place in the list.
        if (!TextUtils.isEmpty(defaultMcc) && MCC_NO_LIMIT.equals(defaultMcc)) {
            noLimitItem.setSelected(true);
            index = noLimitItem.getIndex();
            selectedPosition = index;
        }
        // Marked last in its group so its divider is hidden.
        noLimitItem.setLastInSection(true);
        add(noLimitItem);
        // index follows every add, so each entry's index equals its adapter position; for example
        // the first header gets 1 and its countries get 2, 3 and so on.
        index++;

        countryTotal = 0;
        for (Coverage coverage : coverages) {
            DestinationCountryItem sectionItem = new DestinationCountryItem(TYPESECTION,
                coverage.getName(), null, null);
            sectionItem.setSection(0);
            sectionItem.setIndex(index);
            add(sectionItem);
            index++;

            List<Coverage.CountryInfo> countries = coverage.getCountryInfos();
            // Each coverage must supply a non-null country list, because its size is read
            // directly.
            int itemLength = countries.size();
            countryTotal += itemLength;
            for (int i = 0; i < itemLength; i++) {
                Coverage.CountryInfo country = countries.get(i);
                String countryName = country.getCountryName();
                String mcc = country.getMcc();
                DestinationCountryItem countryItem;
                countryItem = new DestinationCountryItem(TYPEITEM, countryName, mcc, country);
                countryItem.setSection(0);
                countryItem.setIndex(index);
                // If several countries share the default MCC, each is flagged, and
                // selectedPosition keeps the last one.
                if (!TextUtils.isEmpty(mcc) && mcc.equals(defaultMcc)) {
                    countryItem.setSelected(true);
                    selectedPosition = countryItem.getIndex();
                }
                // The last country of each coverage hides its divider, so no divider appears just
                // above the next header.
                if (i == itemLength - 1) {
                    countryItem.setLastInSection(true);
                }
                add(countryItem);
                index++;
            }
        }
    }

    /**
     * 获取显示类型
     *
     * @return int
     */
    public int getLayoutStyle() {
        return layoutStyle;
    }

    /**
     * 获取分组标题
     *
     * @param position 位置
     * @return 分组标题，非分组项返回空串
     */
    public String getSectionTitle(int position) {
        DestinationCountryItem item = getItem(position);
        if (item != null && (item.getViewType() == TYPESECTION)) {
            return item.getText();
        }
        return "";
    }

    @Override
    public int getItemViewType(int position) {
        DestinationCountryItem item = getItem(position);
        // Returns 0 for countries and 1 for headers; this must stay within the range given by
        // getViewTypeCount.
        return item.getViewType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DestinationCountryItem item = getItem(position);
        if (TYPEITEM == item.getViewType()) {
            CountryViewHolder holder;

            if (convertView == null) {
                // Style 3 uses the dialog layouts; every other style uses the normal layouts.
                if (layoutStyle == 3) {
                    convertView = ViewUtils.inflateViewById(R.layout.destination_item_dialog_layout);
                } else {
                    convertView = ViewUtils.inflateViewById(R.layout.destination_item_layout);
                }

                holder = new CountryViewHolder();
                holder.countryName = ViewUtils.findViewOfType(convertView, R.id.txt_destination_country,
                    TextView.class);
                holder.divider = ViewUtils.findViewOfType(convertView, R.id.destination_divider, View.class);
                holder.radioButton = ViewUtils.findViewOfType(convertView, R.id.rb_selection, RadioButton.class);

                // Stores the holder on the view, so a recycled view of the same type can skip the
                // findView lookups.
                convertView.setTag(holder);
            } else {
                holder = (CountryViewHolder) convertView.getTag();
            }
            ViewUtils.setTextValue(holder.countryName, item.getText());
            // The radio state comes from the flag set at build time; this adapter never changes
            // the flags afterwards.
            ViewUtils.setChecked(holder.radioButton, item.isSelected());

            if (item.isLastInSection()) {
                ViewUtils.setViewVisibility(holder.divider, View.GONE);
            } else {
                ViewUtils.setViewVisibility(holder.divider, View.VISIBLE);
            }

        } else if (TYPESECTION == item.getViewType()) {
            TitleViewHolder holder;
            if (convertView == null) {
                if (layoutStyle == 3) {
                    convertView = ViewUtils.inflateViewById(R.layout.destination_item_section_dialog_layout);
                } else {
                    convertView = ViewUtils.inflateViewById(R.layout.destination_item_section_layout);
                }

                holder = new TitleViewHolder();
                holder.sectionName = ViewUtils.findViewOfType(convertView, R.id.destination_section_name,
                    TextView.class);

                convertView.setTag(holder);
            } else {
                holder = (TitleViewHolder) convertView.getTag();
            }
            ViewUtils.setTextValue(holder.sectionName, item.getText());
        } else {
            // An unknown type is only logged, and convertView is returned unchanged, so it may be
            // null.
            Logger.error(TAG, "getView() error,unknown type:" + item.getViewType());
        }

        return convertView;
    }

    /**
     * 获取选中项的位置
     *
     * @return int
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public boolean isPinnedSection(int viewType) {
        // Only section headers are pinned at the top while scrolling.
        return (viewType == TYPESECTION);
    }

    /**
     * countryViewHolder
     *
     */
    static class CountryViewHolder {
        TextView countryName;
        View divider;
        RadioButton radioButton;

        private CountryViewHolder() {}
    }

    /**
     * sectionViewHolder
     *
     */
    static class TitleViewHolder {
        TextView sectionName;

        private TitleViewHolder() {}
    }
}
