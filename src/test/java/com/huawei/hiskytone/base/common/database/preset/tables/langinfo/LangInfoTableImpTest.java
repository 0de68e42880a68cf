/*
 * Runs LangInfoTableImp.recreateTable twice against an in-memory SQLite database and counts the
 * rows in its table after each run, comparing the count with
 * FrameworkUtils.getSupportedLanguages().
 */
package com.huawei.hiskytone.base.common.database.preset.tables.langinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.skytone.framework.utils.FrameworkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The preset Wi-Fi database's language table gets one row per supported language when it is
 * made, with empty url, note and code; making it again adds the rows once more.
 */
@RunWith(RobolectricTestRunner.class)
public class LangInfoTableImpTest {
    private SQLiteDatabase database;

    @Before
    public void setUp() {
        // A null path gives an in-memory database, new for each test and closed in tearDown.
        database = SQLiteDatabase.create(null);
    }

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * Counts the rows and fails on any row whose url column is not the empty string.
     */
    private int rows() {
        try (Cursor cursor = database.rawQuery("SELECT " + LangInfoTableImp.COL_LANG + ", "
                + LangInfoTableImp.COL_URL + " FROM " + LangInfoTableImp.TABLE_INFO, null)) {
            int count = 0;
            while (cursor.moveToNext()) {
                assertEquals("", cursor.getString(1));
                count++;
            }
            return count;
        }
    }

    @Test
    public void recreateTableAddsOneRowPerSupportedLanguage() {
        int languages = FrameworkUtils.getSupportedLanguages().length;
        assertTrue(languages > 0);

        new LangInfoTableImp().recreateTable(database);
        assertEquals(languages, rows());

        // The second call keeps the first call's rows, so with N languages the table ends with 2N
        // rows.
        new LangInfoTableImp().recreateTable(database);
        assertEquals(2 * languages, rows());
    }
}
