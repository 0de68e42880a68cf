/*
 * Runs InfoFlowDao and CityDao against an in-memory Room FeedTestDatabase, built in setUp and
 * closed in tearDown, so each test starts with empty tables. card derives a record's doc id,
 * title, title hash, URL and date from its uuid and orderFlag, so the asserts can predict the
 * stored values. feedList returns "uuid/title" strings in cursor order, so comparing lists checks
 * both membership and order.
 */
package com.huawei.feedskit.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import androidx.room.Room;

import com.huawei.feedskit.database.entities.CityRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.utils.NewsFeedCursor;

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
 * The news feed keeps its cards in info_flow_record: cards fetched for a channel are stored
 * through InfoFlowDao and the feed list reads them back through a cursor, pinned cards first,
 * newest first, deleted cards left out.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoFlowDaoTest {
    private FeedTestDatabase database;

    private InfoFlowDao dao;

    @Before
    public void setUp() {
        // The DAO calls run on the test thread, and Room throws on a query there unless
        // main-thread queries are allowed.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FeedTestDatabase.class)
                .allowMainThreadQueries()
                .build();
        dao = database.infoFlowDao();
    }

    @After
    public void tearDown() {
        database.close();
    }

    private static InfoFlowRecord card(String uuid, String channelId, String recommend, int orderFlag) {
        InfoFlowRecord record = new InfoFlowRecord();
        record.setUuid(uuid);
        record.setChannelId(channelId);
        record.setRecommend(recommend);
        record.setOrderFlag(orderFlag);
        record.setDocId("doc-" + uuid);
        record.setCpId("cp1");
        record.setCardType("news");
        record.setTitle("title " + uuid);
        record.setTitleHash("hash-" + uuid);
        record.setUrl("https://news.invalid/" + uuid);
        // The date is 1000 plus orderFlag; for example, orderFlag 3 gives 1003. Order and date
        // therefore rise together.
        record.setDate(1000L + orderFlag);
        return record;
    }

    private List<String> feedList(String channelId) {
        List<String> uuids = new ArrayList<>();
        try (Cursor cursor = new NewsFeedCursor(dao.getCursorByChannelId(channelId))) {
            while (cursor.moveToNext()) {
                uuids.add(cursor.getString(cursor.getColumnIndexOrThrow("uuid")) + "/"
                        + cursor.getString(cursor.getColumnIndexOrThrow("title")));
            }
        }
        return uuids;
    }

    @Test
    public void storedCardsComeBackAsTheFeedListShowsThem() {
        dao.saveRecord(Arrays.asList(card("a", "ch1", "1", 1), card("b", "ch1", "1", 3),
                card("top", "ch1", "0", 0), card("other", "ch2", "1", 9)));

        // top has the lowest orderFlag, 0, yet comes first because its recommend is "0". b (date
        // 1003) comes before a (1001). other is left out because it belongs to ch2.
        assertEquals(Arrays.asList("top/title top", "b/title b", "a/title a"), feedList("ch1"));

        InfoFlowRecord stored = dao.getInfoFlowRecordByUuid("b");
        assertEquals("doc-b", stored.getDocId());
        assertEquals(1003L, stored.getDate());
        assertEquals("https://news.invalid/b", stored.getUrl());
    }

    @Test
    public void deletedCardsLeaveTheFeedButStayFindable() {
        dao.saveRecord(Arrays.asList(card("a", "ch1", "1", 1), card("b", "ch1", "1", 2)));

        dao.setDelByUuid("a");

        assertEquals(Arrays.asList("b/title b"), feedList("ch1"));
        assertEquals(0, dao.findByUuid("a").size());
        // findByUuidWithDelete still returns the row, now with isDel 1, while findByUuid above
        // finds nothing.
        assertEquals(1, dao.findByUuidWithDelete("a").get(0).getIsDel());
    }

    @Test
    public void savingARecordWithItsIdReplacesTheRowAndNewOnesGetFreshIds() {
        dao.saveRecord(card("a", "ch1", "1", 1));
        InfoFlowRecord stored = dao.getInfoFlowRecordByUuid("a");
        stored.setTitle("updated");
        // stored carries the id that Room assigned, so this save replaces row a rather than adding
        // another row.
        dao.saveRecord(stored);
        dao.saveRecord(card("a2", "ch1", "1", 2));

        // There are two rows, a (updated) and a2; a count of 3 would mean the save inserted a row
        // instead of replacing one.
        assertEquals(2, dao.queryByChannelId("ch1").size());
        assertEquals("updated", dao.findByID(String.valueOf(stored.getId())).get(0).getTitle());

        // The id is passed as a string; after the delete, the uuid lookup returns null.
        dao.deleteById(String.valueOf(stored.getId()));
        assertNull(dao.getInfoFlowRecordByUuid("a"));
    }

    @Test
    public void titleHashLookupMatchesOnlyLiveNonAdCardsOfTheChannel() {
        InfoFlowRecord ad = card("ad", "ch1", "1", 2);
        ad.setCardType("cpad");
        dao.saveRecord(Arrays.asList(card("a", "ch1", "1", 1), ad, card("b", "ch2", "1", 1)));

        // Only hash-a matches. hash-ad belongs to a card of type cpad, and hash-b belongs to
        // channel ch2.
        List<InfoFlowRecord> found = dao.findByTitleHash("ch1", new String[] {"hash-a", "hash-ad", "hash-b"});

        assertEquals(1, found.size());
        assertEquals("a", found.get(0).getUuid());
        assertEquals(0, dao.findByTitleHash("ch1", new String[0]).size());
    }

    @Test
    public void docLookupOfACityFindsTheCardOfThatCity() {
        InfoFlowRecord local = card("a", "ch1", "1", 1);
        local.setCityId("c1");
        dao.saveRecord(local);

        // The city id c1, doc id doc-a and cp id cp1 all come from the record saved above.
        List<InfoFlowRecord> found = dao.findByDocIdAndCpIdCityId("ch1", "c1", "doc-a", "cp1");

        assertEquals(1, found.size());
        assertEquals("a", found.get(0).getUuid());
    }

    @Test
    public void expiryDeletesUpToTheCutoffAndChannelMovesKeepCards() {
        dao.saveRecord(Arrays.asList(card("old", "ch1", "1", 0), card("edge", "ch1", "1", 5),
                card("new", "ch1", "1", 6)));

        // The dates are 1000, 1005 and 1006, so the cutoff 1005 removes old and edge and leaves
        // only new.
        dao.deleteExpireRecord("ch1", "1005");
        dao.updateChannelID("ch1", "ch9");

        assertEquals(0, dao.queryByChannelId("ch1").size());
        assertEquals("new", dao.queryByChannelId("ch9").get(0).getUuid());
        // deleteChannelData returns the number of rows it removed, here the one card that was
        // moved.
        assertEquals(1, dao.deleteChannelData("ch9"));
    }

    @Test
    public void citiesOfAChannelComeSortedByCategoryAndIndex() {
        CityDao cityDao = database.cityDao();
        cityDao.insertRecord(Arrays.asList(city("sz", "B", 2), city("gz", "B", 1), city("bj", "A", 5)));

        List<CityRecord> cities = cityDao.queryByChannelId("local");

        // bj comes first even though its index, 5, is the highest, because category A sorts before
        // B. Within B, gz (index 1) comes before sz (2).
        assertEquals("bj", cities.get(0).getCityId());
        assertEquals("gz", cities.get(1).getCityId());
        assertEquals(3, cityDao.querySizeByChannelId("local"));
        assertEquals("sz", cityDao.findByChannelIdAndCityId("local", "sz").getCityId());
    }

    private static CityRecord city(String id, String category, int index) {
        CityRecord city = new CityRecord();
        city.setChannelId("local");
        city.setCityId(id);
        city.setCategory(category);
        city.setIndex(index);
        return city;
    }
}
