/*
 * Checks that store() and restore() carry the use-as-you-like item through a round trip when no
 * static items are set. The check compares the item's sort value after restoring into a fresh
 * block.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.huawei.hiskytone.model.http.skytone.response.block.PayAfterUseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A block stored without static items keeps its pay-after-use item when restored.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockDestTrafficRecommendTest {
    @Test
    public void restoreKeepsPayAfterUseItemWithoutStaticItems() {
        PayAfterUseItem item = new PayAfterUseItem();
        // A sort of 3, not the default, shows the restored item's data came through instead of a
        // new empty item.
        item.setSort(3);
        BlockDestTrafficRecommend block = new BlockDestTrafficRecommend();
        block.setUseAsYouLikeItem(item);

        BlockDestTrafficRecommend restored = new BlockDestTrafficRecommend();
        // Restoring into a separate instance means nothing can be left over from the block that
        // stored it.
        restored.restore(block.store());

        assertNotNull(restored.getUseAsYouLikeItem());
        assertEquals(3, restored.getUseAsYouLikeItem().getSort());
    }
}
