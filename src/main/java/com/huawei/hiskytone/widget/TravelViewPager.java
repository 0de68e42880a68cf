/*
 * Shows one page per ComposeTravelInfo, each page a TravelView inflated from a layout. Data
 * binding drives setData and setGrayStatus. setData trims the view cache to the new size and hands
 * the list to the inner adapter, which rebuilds every page on each change. Page views are cached
 * by position in cacheView, which the pager and adapter share, so a position is inflated and given
 * its head layout once until trimmed.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.travels.TravelFragment;
import com.huawei.hiskytone.travels.TravelView;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiViewPager;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

    /**
     * Maps the binding attributes android:setTravelData and android:setGrayStatus to setData and
     * setGrayStatus.
     */
    @BindingMethods({@BindingMethod(attribute = "android:setTravelData", method = "setData", type = TravelViewPager.class),
            @BindingMethod(attribute = "android:setGrayStatus", method = "setGrayStatus", type = TravelViewPager.class)})
    public class TravelViewPager extends EmuiViewPager {

        private static final String TAG = "TravelViewPager";
        // Maps each position to its page view. It is public and returned by getCacheView, so
        // outside code sees the live cache.
        public final SparseArray<View> cacheView = new SparseArray<>();

        // Only the attribute-set constructor creates this. setData and setGrayStatus dereference
        // it, so they need an instance built that way.
        TravelPagerAdapter adapter;

    public TravelViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public TravelViewPager(@NonNull Context context) {
        super(context);
    }

    // Removes entries by storage index, which SparseArray orders by key. With positions 0 to 4
    // cached and 3 items, indexes 3 and 4 are removed; a size of zero or less clears everything.
    private void trimCacheView(int dataSize) {
        if (dataSize <= 0) {
            cacheView.clear();
            return;
        }
        int removeIndex = cacheView.size();

        if (dataSize < removeIndex) {
            cacheView.removeAtRange(dataSize, removeIndex - dataSize);
        }
    }

    private void initAdapter() {
        Logger2.debug(TAG, "setData: init");
        adapter = new TravelPagerAdapter();
        setAdapter(adapter);
    }

    public SparseArray<View> getCacheView() {
        return cacheView;
    }

    public void setData(List<ComposeTravelInfo> dataList) {
        // Trimming before the swap means positions past the new size are inflated afresh if the
        // list grows again.
        trimCacheView(CollectionUtils.sizeOfCollection(dataList));
        adapter.replaceData(dataList);
        Logger2.debug(TAG, "setData: cacheView size=" + cacheView.size());
    }

    public void setGrayStatus(boolean gray) {
        Logger2.debug(TAG, "setData: newGrayStatus=" + gray + ",oldGrayStatus=" + TravelPagerAdapter.grayStatusOf(adapter));
        // Notifies only on a real change, since each notification rebuilds every page.
        if (TravelPagerAdapter.grayStatusOf(adapter) != gray) {
            adapter.setGrayStatus2(gray);
            adapter.notifyDataSetChanged();
        }
    }

    class TravelPagerAdapter extends HwPagerAdapter {
        private static final String TAG = "TravelViewPagerAdapter";
        private List<ComposeTravelInfo> data = new ArrayList<>();
        private boolean grayStatus;

        /**
         * On a cache miss, this inflates the view without attaching it, caches it and runs
         * consumer on it once; a cache hit skips consumer. The view is then removed from container
         * so container is not already its parent when instantiateItem adds it, since
         * ViewGroup.addView throws for a view that has one.
         */
        private View getOrCreateView(ViewGroup container, int layoutId, int position, ResultCallback10<View> consumer) {
            Logger2.debug(TAG, "getView: layoutId =" + layoutId + ", position=" + position);
            View convertView = cacheView.get(position);
            if (null == convertView) {
                convertView = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                cacheView.put(position,convertView);
                consumer.call(convertView);
            } else {
                Logger2.debug(TAG, "getView: get from cache");
            }
            container.removeView(convertView);
            return convertView;
        }

        private static void addHeadLayout(int position, ViewGroup container, View convertView) {
            // Only the first page gets the head layout. Because this runs only when the view is
            // created, the header is not added again on reuse.
            if (position == 0) {
                TravelView travelView = convertView.findViewById(R.id.travel_view);
                travelView.addHeadViewDirect(LayoutInflater.from(container.getContext()).inflate(
                        R.layout.travel_head_layout, travelView, false));
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Logger2.debug(TAG, "instantiateItem position:" + position + ",cacheView size: " + cacheView.size());

            View convertView = getOrCreateView(container, R.layout.travel_viewpager_item, position,
                    (view) -> addHeadLayout(position, container, view));
            TravelView travelView = ViewUtils2.findViewOfType(convertView, R.id.travel_view, TravelView.class);
            travelView.enableTopOverScroll(false);
            travelView.enablePhysicalFling(false);

            ComposeTravelInfo composeTravelInfo = CollectionUtils.getListItemOrDefault(data, position, null);
            // For a missing item the view is returned detached: getOrCreateView removed it and it
            // is not added back.
            if (null == composeTravelInfo) {
                Logger2.warn(TAG, "instantiateItem composeTravelInfo is null");
                return convertView;
            }

            composeTravelInfo.setCurrentPageSecond(TravelFragment.class.getCanonicalName());
            travelView.setStatusWithData(Collections.singletonList(composeTravelInfo), grayStatus);
            UIServiceBusMethod.handleTravelCurrentPage();
            container.addView(convertView);
            return convertView;
        }

        @Override
        public int getCount() {
            return CollectionUtils.sizeOfCollection(data);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is POSITION_NONE in the standard pager adapter contract. It marks every page as
            // stale, so notifyDataSetChanged rebuilds all pages through instantiateItem from the
            // cached views.
            return -2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached and stays in cacheView for reuse.
            View scrollView = ClassCastUtils.cast(object, View.class);
            container.removeView(scrollView);
        }

        /**
         * Unlike replaceData, this swaps the list reference without notifying, so the caller's
         * later edits show through.
         */
        public void setData2(List<ComposeTravelInfo> dataList) {
            this.data = dataList;
        }

        public void setGrayStatus2(boolean newGrayStatus) {
            this.grayStatus = newGrayStatus;
        }

        /**
         * Copies into the existing list, keeping the instance that getData returned.
         */
        public void replaceData(List<ComposeTravelInfo> dataList) {
            data.clear();
            data.addAll(dataList);
            notifyDataSetChanged();
        }

        static boolean grayStatusOf(TravelPagerAdapter adapter) {
            return adapter.grayStatus;
        }

        public List<ComposeTravelInfo> getData() {
            return data;
        }

        public boolean isGrayStatus() {
            return grayStatus;
        }
    }
}
