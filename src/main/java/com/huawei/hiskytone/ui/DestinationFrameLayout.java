/*
 * Shows a country list built by DestinationAdapter inside the inflated destination dialog content
 * layout, once setCoverages supplies the data. A tap on a non-section row moves the enabled flag
 * from the previously selected row to the tapped one. The tap then broadcasts the row's Coverage
 * on event 44, tagged with this class's name as its source. The two-argument constructor delegates
 * to the three-argument one, so each constructor inflates the layout once.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.huawei.hiskytone.adapter.DestinationAdapter;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.widget.SearchCountryListView;
import com.huawei.hms.network.networkkit.api.CountryItem;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.List;

/**
 * 到达目的地全部国家列表布局DialogFrameLayout
 *
 */
public class DestinationFrameLayout extends FrameLayout {
    private static final String TAG = "DestinationFrameLayout";

    /**
     * 标记当前回到目的地选中的图标
     */
    private int selectedPosition = -1;

    /**
     * 创建到达目的地国家列表
     *
     * @param context 上下文
     */
    public DestinationFrameLayout(Context context) {
        super(context);
        ViewUtils2.inflateViewInGroup(R.layout.destination_dialog_content_layout, this);
    }

    /**
     * 创建到达目的地国家列表
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public DestinationFrameLayout(Context context, AttributeSet attrs) {
        // the delegated constructor already inflates the content layout
        this(context, attrs, 0);
    }

    /**
     * 创建到达目的地国家列表
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 风格
     */
    public DestinationFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewUtils2.inflateViewInGroup(R.layout.destination_dialog_content_layout, this);
    }

    /**
     * Puts the Coverage under "countryInfo" and this class's name under "from";
     * DestinationListActivity finishes itself only when "from" matches that name.
     */
    private void showCountryInfo(CountryItem item) {
        if (item.getCoverage() == null) {
            Logger2.error(TAG, "countryInfo is null");
            return;
        }
        Logger2.info(TAG, "mcc = " + item.getCoverage().getMcc() +
                ", name = " + item.getCoverage().getName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("countryInfo", item.getCoverage());
        bundle.putString("from", DestinationFrameLayout.class.getName());
        EventDispatcher.getInstance().notifyEvent(44, bundle);
    }

    /**
     * 设置国家列表
     *
     * @param activity       上下文
     * @param countryList    列表
     * @param defaultCountry 默认选择国家
     */
    public void setCoverages(BaseActivity activity, List<Coverage> countryList,
                             Coverage.CountryInfo defaultCountry, int countryNameLen) {
        // A null list or default country returns before any adapter or click listener is set, so
        // the list stays empty.
        if (countryList == null) {
            Logger2.error(TAG, "coverages is null");
            return;
        }
        if (defaultCountry == null) {
            Logger2.error(TAG, "countryInfo is null");
            return;
        }
        DestinationAdapter adapter = new DestinationAdapter(activity, R.layout.destination_item_layout, countryList,
                                                            defaultCountry, countryNameLen);
        // The initial selection comes from the adapter. If it is -1, the swap check in the click
        // handler never passes: taps still broadcast, but the highlight never moves.
        selectedPosition = adapter.getSelectedPosition();
        SearchCountryListView mListView = ViewUtils2.findViewOfType(this,
                R.id.destination_list, SearchCountryListView.class);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger2.debug(TAG, "onItemClick:position = " + position + ", mSelectPosition = "
                        + selectedPosition);
                CountryItem item = adapter.getItem(position);

                if (item == null) {
                    Logger2.error(TAG, "item is null");
                    return;
                }

                //如果是section则直接退出
                if (item.getCode() == 1) {
                    // Section rows neither change the selection nor broadcast anything.
                    Logger2.debug(TAG, "it is section");
                    return;
                }
                // For example, with 3 selected, a tap on 5 disables item 3, enables item 5 and
                // refreshes. A second tap on 5 changes nothing here but still broadcasts.
                if ((selectedPosition != -1) && (selectedPosition != position)) {
                    adapter.getItem(selectedPosition).setEnabled(false);
                    selectedPosition = position;
                    adapter.getItem(selectedPosition).setEnabled(true);
                    adapter.notifyDataSetChanged();
                }
                Logger2.debug(TAG, "item secPosition: " + item.getPages()
                        + " |listPosition: " + item.getCount());
                Logger2.info(TAG, "item.getCurMcc()," + item.getDescription() + " item.getName()= " + item.getName());
                showCountryInfo(item);
            }
        });
        // The adapter is attached after the click listener, which reads rows from that same
        // adapter.
        mListView.setAdapter(adapter);
    }
}
