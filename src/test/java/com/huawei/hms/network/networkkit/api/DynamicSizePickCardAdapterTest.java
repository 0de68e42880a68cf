package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.huawei.hiskytone.model.http.skytone.response.aps.Material;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Dynamic poster list: a material list with a missing entry still lays out, with a row for each
 * entry.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicSizePickCardAdapterTest {
    @Test
    public void listWithAMissingMaterialStillLaysOut() {
        Context context = RuntimeEnvironment.getApplication();
        ContextUtils.init(context);
        ApplicationContextHolder.init(context);
        DynamicSizePickCardAdapter adapter = new DynamicSizePickCardAdapter("TopicActivity",
            "waterfall", 0, "Japan", "card1");
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        adapter.addData(Collections.singletonList((Material) null));

        listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 1080, 1920);

        assertEquals(1, listView.getChildCount());
    }
}
