/*
 * Hosts a vertical inner list of notices as one block. Each bind finds the RecyclerView with id
 * recycle_view in notice_tip_recycler_layout. It gives that view a new LinearLayoutManagerEx and a
 * new TravelTipAdapter, then hands the ComposeTravelInfo notice list to that adapter. resolveData
 * returns the block data unchanged, so getData is the whole ComposeTravelInfo.
 */
package com.huawei.hiskytone.travels;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.skytone.support.data.model.NoticeInfo;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.layout.LinearLayoutManagerEx;

import java.util.List;

/**
 * 提示列表外层Adapter
 */
public class NoticeInfoListAdapter extends SingleBlockAdapter<ComposeTravelInfo, ComposeTravelInfo, Boolean> {

    private static final String TAG = "NoticeInfoListAdapter";

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // 获取列表控件
        EmuiRecyclerView recyclerView = holder.getView2(R.id.recycle_view, EmuiRecyclerView.class);
        // A new layout manager on each bind, vertical and not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManagerEx(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));

        // A new inner adapter on every bind, so nothing from an earlier bind carries into the
        // nested list.
        SingleBlockAdapter<ComposeTravelInfo, List<NoticeInfo>, Boolean> adapter = new TravelTipAdapter();
        recyclerView.setAdapter(adapter);
        ComposeTravelInfo composeTravelInfo = getData();
        // The inner adapter receives the notice list, not the ComposeTravelInfo, even though its
        // own resolveData takes a ComposeTravelInfo.
        adapter.setData(composeTravelInfo.getNoticeInfoList());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.notice_tip_recycler_layout);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    protected ComposeTravelInfo resolveData(@NonNull ComposeTravelInfo data) {
        return data;
    }
}
