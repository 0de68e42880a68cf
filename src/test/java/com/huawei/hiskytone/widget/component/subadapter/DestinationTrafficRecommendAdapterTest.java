/*
 * Builds one destination item of type 3 carrying a static card titled Popular with a single
 * destination, Thailand. It then makes and binds a holder for the static-item layout directly
 * through createItemHolder and bindItem, and checks that the card's first country-name view shows
 * that destination. setUp registers the application with both framework context holders before any
 * view is made.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hiskytone.model.http.skytone.response.block.DestList;
import com.huawei.hiskytone.model.http.skytone.response.block.StaticItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hms.network.networkkit.api.DestinationItem;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Browsing the home page: the destination traffic recommend component shows its static cards,
 * each listing the destinations the server sent for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DestinationTrafficRecommendAdapterTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ContextUtils.init(context);
        ApplicationContextHolder.init(context);
    }

    @Test
    public void staticCardWithOneDestinationShowsIt() {
        DestList dest = new DestList();
        dest.setDestination("Thailand");
        StaticItem staticItem = new StaticItem();
        staticItem.setTitle("Popular");
        staticItem.setDestinations(Collections.singletonList(dest));
        DestinationItem item = new DestinationItem();
        // Type 3 is the type this test pairs with a static card, so the card's data comes from the
        // static item set just below.
        item.setType(3);
        item.setStaticItem(staticItem);

        DestinationTrafficRecommendAdapter adapter = new DestinationTrafficRecommendAdapter();
        // createItemHolder takes a view type, and this test passes the static-item layout id in
        // that place.
        int layout = R.layout.component_destination_traffic_recommend_static_item;
        BaseViewHolder holder = adapter.createItemHolder(new FrameLayout(context), layout);
        adapter.bindItem(holder, item, 0, layout);

        // country_name1 is the first destination slot on the card. With a single destination, only
        // that slot is checked.
        TextView countryName = holder.getView2(R.id.country_name1, TextView.class);
        assertEquals("Thailand", countryName.getText().toString());
    }
}
