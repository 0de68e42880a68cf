package com.huawei.phoneservice.feedback.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.phoneservice.feedback.entity.MediaEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Feedback keeps its picked media in db_media_data (xUtils DbManager over SQLite): an upload's
 * cache and attachment code are written back by path, a path picked twice answers with its latest
 * record, and a deleted record is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaDataManagerTest {
    @Test
    public void mediaRecordsFollowTheUpload() {
        MediaDataManager manager = MediaDataManager.getInstance(RuntimeEnvironment.getApplication());
        MediaEntity first = entity("/sdcard/a.jpg", 1000L);
        MediaEntity second = entity("/sdcard/a.jpg", 2000L);
        manager.saveMediaEntity(first);
        manager.saveMediaEntity(second);

        assertEquals(second.id, manager.getMediaEntityByPath("/sdcard/a.jpg").id);

        manager.updateCacheByPath("/sdcard/a.jpg", "/cache/a.jpg");
        manager.updateAttachByCache("/cache/a.jpg", "att-1");
        manager.updateDurationByAttach("att-1", 42L);
        MediaEntity uploaded = manager.getMediaEntityByAttach("att-1");
        assertEquals("/cache/a.jpg", uploaded.cache);
        assertEquals(Long.valueOf(42L), uploaded.duration);
        assertEquals(2, manager.getAllMedias().size());

        manager.deleteMediaEntity(second);
        assertEquals(first.id, manager.getMediaEntityByPath("/sdcard/a.jpg").id);
        manager.deleteMediaEntity(first);
        assertNull(manager.getMediaEntityByAttach("att-1"));
    }

    private static MediaEntity entity(String path, long updateTime) {
        MediaEntity entity = new MediaEntity();
        entity.path = path;
        entity.type = "image/jpeg";
        entity.updateTime = updateTime;
        return entity;
    }
}
