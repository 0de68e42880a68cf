/*
 * Binds a block holding one item of type 1 and source 2, whose value is a weather entry with a
 * title and a temperature but no background colours. It then creates and binds the holder for the
 * view type the adapter reports at position 0. The assertion that the weather card has a click
 * listener shows that binding reached that step even though the colours are absent.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.model.http.skytone.response.block.MultiValue;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.IllegalDataException;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Home page multi-data block: a weather item the server sends without background colours is still
 * bound, and its card can be tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiDataSourceAdapterTest {
    @Test
    public void weatherItemWithoutColoursIsShown() throws IllegalDataException {
        Context context = RuntimeEnvironment.getApplication();
        ContextUtils.init(context);
        ApplicationContextHolder.init(context);
        // No colour setters are called on this value, so its colour fields keep whatever defaults
        // MultiValue gives them.
        MultiValue weather = new MultiValue();
        weather.setTitle("Tokyo");
        weather.setTemperature("21°C");
        BlockItem item = new BlockItem();
        // Type 1 with source 2 is the combination this test uses for a weather item.
        item.setType(1);
        item.setSrc(2);
        item.setValue(weather);
        Block block = new Block();
        block.setItems(Collections.singletonList(item));
        MultiDataSourceAdapter adapter = new MultiDataSourceAdapter();
        adapter.bind(block, Block.class);

        // The view type is asked of the adapter rather than assumed, so the test uses the same
        // type the list would pass for this item.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context),
            adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        // The bind goes on past the background to the card's tap handler.
        assertTrue(holder.getView2(R.id.multi_data_weather, View.class).hasOnClickListeners());
    }
}
