/*
 * Decodes a JSON block of type 26, checks that Block.decode picks BlockTopTitle, then puts it
 * through BlockCacheData's store and restore. The restored list is typed as Block, so the
 * instanceof checks after the round trip show that the stored form keeps the subclass and its own
 * fields, not only the base ones.
 */
package com.huawei.hiskytone.repositories.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTopTitle;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A server block is decoded as the class of its type and comes back as that class from the block
 * cache's stored form.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockCacheDataTest {
    @Test
    public void topTitleBlockSurvivesDecodeAndCacheRoundTrip() throws Exception {
        // decode reads "type" to choose the class, and title1, title2 and rightText are fields of
        // that class.
        Block block = Block.decode(new JSONObject(
                "{\"type\":26,\"title1\":\"Hot\",\"title2\":\"Asia\",\"rightText\":\"More\"}"));
        assertTrue(block instanceof BlockTopTitle);
        assertEquals("Hot", ((BlockTopTitle) block).getTitle1());

        ArrayList<Block> blocks = new ArrayList<>();
        blocks.add(block);
        // Only the blocks list is checked after the round trip; the other constructor arguments
        // are not asserted on here.
        String stored = new BlockCacheData(7L, blocks, 1, 0, null, null).store();
        BlockCacheData restored = new BlockCacheData(0);
        restored.restore(stored);

        assertEquals(1, restored.getRawBlocks().size());
        Block back = restored.getRawBlocks().get(0);
        assertTrue(back instanceof BlockTopTitle);
        // The type read back is 26, the same value decode used to choose the class.
        assertEquals(26, back.getType());
        assertEquals("Asia", ((BlockTopTitle) back).getTitle2());
        assertEquals("More", ((BlockTopTitle) back).getRightText());
    }
}
