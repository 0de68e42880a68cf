/*
 * Drives DynamicSizePickCardAdapter through a real ListView and through its data-replacement
 * calls. The first test lays the list out at a fixed size and counts the child rows it builds. The
 * second replaces the data twice and lets the main looper run before reading the count, so any
 * posted update has been applied.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.huawei.hiskytone.model.http.skytone.response.aps.Material;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * Dynamic poster list: a material list with a missing entry still lays out, with a row for each
 * entry; replacing the data twice in a row shows only the latest items.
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
        // The list holds one null Material, so building that row must not throw during the layout
        // below.
        adapter.addData(Collections.singletonList((Material) null));

        // Measuring and laying out with EXACTLY specs at 1080 by 1920 makes the ListView ask the
        // adapter for views. Without these calls no children exist and the count would be 0.
        listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 1080, 1920);

        assertEquals(1, listView.getChildCount());
    }

    @Test
    public void twoQuickReplacesKeepOnlyTheLatestItems() {
        DynamicSizePickCardAdapter adapter = new DynamicSizePickCardAdapter("activity", "fragment", 0, "tab", "card");

        adapter.replaceData(Collections.singletonList(new Material()));
        adapter.replaceData(Arrays.asList(new Material(), new Material()));
        // Runs everything queued on the main looper, so an asynchronously applied replacement has
        // finished before getCount is read. The expected 2 is the size of the second list, not the
        // first list's 1 or a sum of 3.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, adapter.getCount());
    }
}
