/*
 * Queries the external files collection of MediaStore for image and video rows only, newest
 * modification first. loadInitialPage collects the distinct albums into MediaPage objects.
 * loadPage then fetches one page of one album, using that page's PageInfo, and sets its has-more
 * flag. Both return cold Observables built with fromCallable, so no query runs until something
 * subscribes, on whatever scheduler the caller chooses.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the feedback media picker's albums and pages of pictures and videos from the device's
 * media store through the content resolver, newest first.
 */
public class MediaLoader {
    /**
     * The album of all pictures and videos.
     */
    public static final long ALL_ALBUM_ID = -1L;

    private static final int PAGE_SIZE = 20;

    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    private static final String[] FILE_COLUMNS = {MediaStore.Files.FileColumns._ID,
        MediaStore.MediaColumns.BUCKET_ID, MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DURATION};

    /**
     * mediaTypes() fills both placeholders, image first and then video; loadPage appends the album
     * filter after them, which keeps the argument order aligned.
     */
    private static final String MEDIA_SELECTION = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
        + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";

    private static final String ORDER = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";

    /**
     * The albums holding pictures or videos: first the album of all of them, then one per folder
     * (none when the store holds no media).
     */
    public Observable<List<MediaPage>> loadInitialPage(Context context) {
        return Observable.fromCallable(() -> {
            Map<Long, String> albums = new LinkedHashMap<>();
            try (Cursor cursor = context.getContentResolver().query(FILES_URI,
                new String[]{MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME},
                MEDIA_SELECTION, mediaTypes(), ORDER)) {
                while (cursor != null && cursor.moveToNext()) {
                    // Rows arrive newest first, so the LinkedHashMap orders albums by their most
                    // recent item, and the first name seen for an album id is the one kept.
                    if (!albums.containsKey(cursor.getLong(0))) {
                        albums.put(cursor.getLong(0), cursor.getString(1));
                    }
                }
            }
            List<MediaPage> pages = new ArrayList<>();
            // The all-media entry is added only when some album exists, so an empty store yields
            // an empty list rather than one empty album.
            if (!albums.isEmpty()) {
                pages.add(new MediaPage(ALL_ALBUM_ID, null, PAGE_SIZE));
            }
            for (Map.Entry<Long, String> album : albums.entrySet()) {
                pages.add(new MediaPage(album.getKey(), album.getValue(), PAGE_SIZE));
            }
            return pages;
        });
    }

    /**
     * The page of the album that info asks for; info learns whether more pages follow.
     */
    public Observable<List<MediaFile>> loadPage(Context context, long albumId, PageInfo info) {
        return Observable.fromCallable(() -> {
            String selection = MEDIA_SELECTION;
            String[] args = mediaTypes();
            // A specific album adds a third argument holding its id; ALL_ALBUM_ID keeps only the
            // two type arguments.
            if (albumId != ALL_ALBUM_ID) {
                selection += " AND " + MediaStore.MediaColumns.BUCKET_ID + "=?";
                args = new String[]{args[0], args[1], String.valueOf(albumId)};
            }
            List<MediaFile> files = new ArrayList<>();
            boolean more = false;
            try (Cursor cursor = context.getContentResolver().query(FILES_URI, FILE_COLUMNS, selection, args, ORDER)) {
                // Pages are one-based: page 2 with size 20 starts at row 20. The query returns
                // every matching row each time, and earlier rows are skipped by position. If the
                // start row does not exist, nothing is read and more stays false.
                if (cursor != null && cursor.moveToPosition((info.getPage() - 1) * info.getPageSize())) {
                    do {
                        files.add(readFile(cursor));
                    } while (files.size() < info.getPageSize() && cursor.moveToNext());
                    // The cursor now sits on the last row read, or past the end if moveToNext
                    // failed, and more is true only when rows lie beyond it. Example with 45 rows:
                    // page 2 stops on row 39, so more is true; page 3 reads rows 40 to 44 and runs
                    // off the end, so more is false.
                    more = !cursor.isLast() && !cursor.isAfterLast();
                }
            }
            // This runs inside the callable, so info changes on the subscribing thread only when
            // the Observable is executed.
            info.setHasMore(more);
            return files;
        });
    }

    private static MediaFile readFile(Cursor cursor) {
        // Video rows become VideoMedia carrying the duration column; all other rows become a plain
        // MediaFile without it. The indexes follow FILE_COLUMNS order, so that array and these
        // reads must change together.
        if (cursor.getInt(2) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            return new VideoMedia(cursor.getLong(0), cursor.getLong(1), cursor.getString(3), cursor.getLong(4),
                cursor.getString(5), cursor.getLong(6));
        }
        return new MediaFile(cursor.getLong(0), cursor.getLong(1), cursor.getString(3), cursor.getLong(4),
            cursor.getString(5));
    }

    private static String[] mediaTypes() {
        return new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
    }
}
