/*
 * Tests decodeBitmapFromUri against a fake content provider registered under a test authority. The
 * provider answers every query with a _data column whose single row is the static path, or with no
 * row when path is null. setUp registers it and resets path, so each test starts from an empty
 * answer. One test expects null for the empty cursor. The other writes a 4 by 4 PNG to the cache
 * directory and points path at it. It then expects a bitmap, with the file's bytes unchanged
 * afterwards.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Decoding a picked image neither crashes on an empty query nor rewrites the picked file.
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    private static final String AUTHORITY = "com.example.bitmaputilstest";

    /**
     * Static so the provider instance that Robolectric creates, which the test never holds, sees
     * the value the test sets.
     */
    private static String path;

    /**
     * Answers every query with the _data column holding path, or with no row when path is null.
     */
    public static class PathProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
            // The column exists even when no row is added; the empty-query test relies on a cursor
            // with zero rows, not a null cursor.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            if (path != null) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is exercised by the tests; this and the remaining overrides return null
            // or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(PathProvider.class, AUTHORITY);
        // Reset because path is static and would otherwise carry over from the previous test.
        path = null;
    }

    @Test
    public void emptyQueryGivesNull() {
        assertNull(BitmapUtils.decodeBitmapFromUri(Uri.parse("content://" + AUTHORITY + "/images/1")));
    }

    @Test
    public void pickedFileIsNotRewritten() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Compressing a real bitmap gives valid PNG bytes to decode; PNG is lossless, so the
        // quality value of 100 has no effect.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png.toByteArray());
        }
        path = picked.getAbsolutePath();

        assertNotNull(BitmapUtils.decodeBitmapFromUri(Uri.parse("content://" + AUTHORITY + "/images/1")));

        // Compares the file byte for byte with what was written, so any rewrite of the picked file
        // fails, even one that keeps the same image.
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(picked.toPath()));
    }
}
