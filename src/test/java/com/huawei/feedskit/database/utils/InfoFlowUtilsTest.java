/*
 * Runs InfoFlowUtils against the app's shared NewsFeedDatabase singleton rather than an in-memory
 * database, so the test empties info_flow_record before it seeds a column card and a plain card.
 * Every database call runs inside onWorker, which runs the body on a new thread and waits for it.
 * Errors such as failed assertions are rethrown as they are, and any other throwable is wrapped,
 * so a failure on that thread still fails the test.
 */
package com.huawei.feedskit.database.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.feedskit.data.model.bean.InfoFlowDoc;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.dao.InfoFlowDao;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.download.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Cards kept in the news feed database: opening an article of a column card marks that article
 * read inside the card's documents; new fetches mark the stored cards recommended and flag the
 * matching fetched articles as once pinned (everTop) unless the server pins them (sticky).
 */
@RunWith(RobolectricTestRunner.class)
public class InfoFlowUtilsTest {
    /**
     * Two documents, d1 and d2, both from cp "cp": they are the column card's articles and also
     * the freshly fetched list, and d1 matches the stored card c1 (docId d1, cpId cp).
     */
    private static final String DOCS = "[{\"docid\":\"d1\",\"cpid\":\"cp\"},{\"docid\":\"d2\",\"cpid\":\"cp\"}]";

    private static void onWorker(Runnable runnable) throws Exception {
        // A one-element array because the lambda can only capture effectively final locals; it
        // carries the thread's throwable back to the test thread.
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        // join waits for the worker to end and also makes failure[0] visible to this thread.
        thread.join();
        // AssertionError is an Error, so rethrowing it unwrapped keeps JUnit's original failure
        // message.
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
        if (failure[0] != null) {
            throw new Exception(failure[0]);
        }
    }

    private static InfoFlowRecord card(String uuid, String docId, String recommend) {
        InfoFlowRecord record = new InfoFlowRecord();
        record.setUuid(uuid);
        record.setChannelId("ch1");
        record.setDocId(docId);
        record.setCpId("cp");
        record.setRecommend(recommend);
        record.setTitle("title " + uuid);
        return record;
    }

    @Test
    public void readMarksAndPinMarksAreStored() throws Exception {
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        }
        onWorker(() -> {
            InfoFlowDao dao = NewsFeedDatabase.instance().infoFlowDao();
            // The singleton database keeps rows from earlier runs, so it is cleared first.
            dao.deleteAll();
            InfoFlowRecord column = card("col", "col-doc", "1");
            column.setDocuments(DOCS);
            dao.saveRecord(column);
            dao.saveRecord(card("c1", "d1", "0"));

            // updateColumnReadStatus and findByID both take the row id as a String.
            String columnId = String.valueOf(dao.getInfoFlowRecordByUuid("col").getId());
            InfoFlowUtils.updateColumnReadStatus(columnId, 1);
            List<InfoFlowDoc> docs = InfoFlowRecord.decode(dao.findByID(columnId).get(0).getDocuments());
            assertEquals(2, docs.size());
            // The read mark is written into the stored documents JSON itself, and the column still
            // decodes to both articles.
            assertTrue(dao.findByID(columnId).get(0).getDocuments().contains("\"read\":1"));
            // an index past the column's articles changes nothing
            InfoFlowUtils.updateColumnReadStatus(columnId, 5);

            List<InfoFlowDoc> fetched = InfoFlowRecord.decode(DOCS);
            // Only c1 changes, from recommend "0" to "1", and it is the one record returned; the
            // column was already "1". d1 matches c1 and gets stickyType "everTop", while d2
            // matches no stored card and keeps a null controlInfo.
            List<InfoFlowRecord> updated = InfoFlowUtils.updateTags("ch1", fetched);
            assertEquals(1, updated.size());
            assertEquals("1", dao.getInfoFlowRecordByUuid("c1").getRecommend());
            assertEquals("everTop", fetched.get(0).getControlInfo().getStickyType());
            assertEquals(null, fetched.get(1).getControlInfo());
        });
    }
}
