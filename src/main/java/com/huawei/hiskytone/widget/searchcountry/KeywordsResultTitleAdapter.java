/*
 * Shows one fixed section header: the title given to the constructor is written into the content
 * text view of the sub-header layout on every bind, and the block is laid out with a plain linear
 * layout helper.
 */
package com.huawei.hiskytone.widget.searchcountry;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * 单行标题的Adapter
 */
public class KeywordsResultTitleAdapter extends SingleBlockAdapter<String, String, String> {

    private static final String TAG = "KeywordsResultTitleAdapter";
    private final String title;

    /**
     * 构造函数
     * @param title 显示的title
     */
    public KeywordsResultTitleAdapter(String title) {
        this.title = title;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // A null holder is logged and skipped rather than failing.
        if (null == viewHolder) {
            Logger.warn(TAG, "base view holder is null");
            return;
        }

        final EmuiTextView login = viewHolder.getView2(R.id.content_text_view, EmuiTextView.class);
        // The position is ignored; the same title is written however often the header is rebound.
        ViewUtils2.setTextSequence(login, this.title);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.hw_sub_header_layout);
    }

    @Override
    protected String resolveData(@NonNull String data) {
        // The title comes only from the constructor, so the resolved data is discarded and null is
        // returned.
        return null;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
