/*
 * Exercises two DAOs of SkytoneDatabase on a fresh in-memory Room instance for each test. The
 * keyword DAO is searched with LIKE patterns that the caller wraps in % signs, filtered by
 * language. The report test inserts five rows and traces counting, paging, trimming and deleting
 * by id. Its expected names rely on rows coming back in insertion order.
 */
package com.huawei.hiskytone.repositories.room.skytone;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import com.huawei.hiskytone.repositories.room.skytone.dao.MiddlePlatformReportDao;
import com.huawei.hiskytone.repositories.room.skytone.dao.SearchCountryDao;
import com.huawei.hiskytone.repositories.room.skytone.po.ReportMiddlePlatformEntity;
import com.huawei.hiskytone.repositories.room.skytone.po.SearchCountryEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The skytone database keeps the country search keywords and the queued middle-platform reports:
 * keywords are found by city, pinyin, English name or first letter within one language; reports
 * are counted, read a page at a time, trimmed from the oldest and deleted by id once sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SkytoneDatabaseTest {
    private SkytoneDatabase database;

    @Before
    public void setUp() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SkytoneDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void tearDown() {
        database.close();
    }

    private static SearchCountryEntity keyword(String mcc, String city, String pinyin, String enName, String lang) {
        SearchCountryEntity entity = new SearchCountryEntity();
        entity.setMcc(mcc);
        entity.setCity(city);
        entity.setCityPinyin(pinyin);
        entity.setEnName(enName);
        entity.setLang(lang);
        return entity;
    }

    @Test
    public void keywordSearchMatchesAnyNameWithinOneLanguage() {
        SearchCountryDao dao = database.searchCountryDao();
        dao.insertAll(Arrays.asList(keyword("440", "东京", "dongjing", "Tokyo", "zh_CN"),
                keyword("440", "Tokyo", "", "", "en_US"), keyword("450", "首尔", "shouer", "Seoul", "zh_CN")));

        // The caller supplies the % wildcards, and dongjing is the only zh_CN row that contains
        // "jing".
        List<SearchCountryEntity> byPinyin = dao.queryByCityAndLang("%jing%", "zh_CN");
        assertEquals(1, byPinyin.size());
        assertEquals("440", byPinyin.get(0).getMcc());
        // "Seo" matches the English name Seoul, so enName is searched too.
        assertEquals(1, dao.queryByCityAndLang("%Seo%", "zh_CN").size());
        // The en_US row is found through its city column, since its pinyin and English name are
        // empty.
        assertEquals(1, dao.queryByCityAndLang("%Tokyo%", "en_US").size());
        // "shouer" exists only in a zh_CN row, so the language filter removes it.
        assertEquals(0, dao.queryByCityAndLang("%shouer%", "en_US").size());

        dao.deleteAll();
        assertEquals(0, dao.getAll().size());
    }

    @Test
    public void reportsArePagedTrimmedAndDeletedById() {
        MiddlePlatformReportDao dao = database.reportMiddlePlatformDao();
        // Five reports, et0 to et4 in order, with ids left unset for the database to assign.
        for (int i = 0; i < 5; i++) {
            ReportMiddlePlatformEntity entity = new ReportMiddlePlatformEntity();
            entity.setEventType("et" + i);
            dao.insertAll(entity);
        }
        assertEquals(5, dao.count2());

        // The page starts at et1 and holds two rows, so the first argument skips one row and the
        // second sets the page size.
        List<ReportMiddlePlatformEntity> page = dao.getRange(1, 2);
        assertEquals(2, page.size());
        assertEquals("et1", page.get(0).getEventType());

        // Removes the two oldest rows, et0 and et1, which leaves et2, et3 and et4.
        dao.deleteFirst(2);
        assertEquals(3, dao.count2());

        List<Integer> ids = new ArrayList<>();
        for (ReportMiddlePlatformEntity entity : dao.getAll()) {
            ids.add(entity.getId());
        }
        // Deletes et2 and et3 by their ids, so et4 is the only row left.
        dao.deleteByIds(ids.subList(0, 2));
        List<ReportMiddlePlatformEntity> left = dao.getAll();
        assertEquals(1, left.size());
        assertEquals("et4", left.get(0).getEventType());
    }
}
