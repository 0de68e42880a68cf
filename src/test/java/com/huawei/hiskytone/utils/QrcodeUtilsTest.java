/*
 * Checks that QrcodeUtils.parseBitmapByPhotoAlbum returns null for a content URI whose provider
 * finds no picture. The test registers an album provider that answers every query with no rows
 * under a test authority, then asks for an image URI under that authority.
 */
package com.huawei.hiskytone.utils;

import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reading a QR code from a picture chosen in the album.
 */
@RunWith(RobolectricTestRunner.class)
public class QrcodeUtilsTest {
    /**
     * The authority the empty provider is registered under and the picture URI points at.
     */
    private static final String AUTHORITY = "com.example.album";

    /**
     * An album provider that knows no picture for any URI.
     */
    public static class EmptyAlbumProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded and ready for queries.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
            // A MatrixCursor with the requested columns and zero rows.
            return new MatrixCursor(projection);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts, deletes and updates change nothing and report nothing changed.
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

    @Test
    public void pictureUnknownToAlbumGivesNoCode() {
        Robolectric.setupContentProvider(EmptyAlbumProvider.class, AUTHORITY);
        Uri picture = Uri.parse("content://" + AUTHORITY + "/images/1");

        // The picture cannot be found, so the parser returns null instead of a decoded code.
        assertNull(QrcodeUtils.parseBitmapByPhotoAlbum(RuntimeEnvironment.getApplication(), picture));
    }
}
