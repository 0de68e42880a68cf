/*
 * Stores a one-record gift cache to its string form and restores it into a fresh instance built
 * with no records. The string from store is the only link between the two objects, so every field
 * checked after restore must survive that encoding.
 */
package com.huawei.hiskytone.repositories.cache;

import static org.junit.Assert.assertEquals;

import com.huawei.skytone.support.data.model.PresentCardRecord;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The available gift cards come back from the cache's stored form.
 */
@RunWith(RobolectricTestRunner.class)
public class AvailableGiftsCacheDataTest {
    @Test
    public void recordsSurviveStoreAndRestore() {
        PresentCardRecord record = new PresentCardRecord();
        record.setCardId("c-1");
        record.setFee(1500);
        List<PresentCardRecord> records = new ArrayList<>();
        records.add(record);
        String stored = new AvailableGiftsCacheData(records).store();

        // Built with null records so that anything the instance holds afterwards can only have
        // come from restore.
        AvailableGiftsCacheData restored = new AvailableGiftsCacheData(null);
        restored.restore(stored);

        assertEquals(AvailableGiftsCacheData.VERSION, restored.getVersion());
        assertEquals(1, restored.getPresentCardRecords().size());
        assertEquals("c-1", restored.getPresentCardRecords().get(0).getCardId());
        // The fee of 1500 comes back as the same integer, not rescaled.
        assertEquals(1500, restored.getPresentCardRecords().get(0).getFee());
    }
}
