/*
 * Stores each string entry as one file in a directory, naming the file by passing the URI through
 * the file name generator. The file count and total bytes are kept in memory and loaded from the
 * directory on the first bytes, find, remove, save or size call. After that, saves and removals
 * adjust both figures instead of rescanning. Most public methods are synchronized on the cache
 * object, so the list and the byte total change together.
 */
package com.huawei.fastviewsdk.framework.cache.disk;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.disk.naming.FileNameGenerator;
import com.huawei.hicloud.base.utils.FileUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * <markdown>
 * <p>基于DiskCache实现跟多定制化的缓存。
 *      Implement cache of multiple customization based on Disk Cache.
 *
 */
public abstract class BaseDiskCache implements DiskCache {
    private final File cacheDir;
    private final FileNameGenerator fileNameGenerator;
    /**
     * Running total of the lengths of tracked files, kept in step with cacheFiles by save and
     * remove(File).
     */
    private final AtomicLong usedBytes = new AtomicLong(0);
    private final List<File> cacheFiles = new ArrayList<>();
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public BaseDiskCache(File cacheDir, FileNameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
        this.cacheDir = cacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public synchronized long bytes() {
        ensureInitialized();
        return usedBytes.get();
    }

    @Override
    public synchronized void clear() {
        cacheFiles.clear();
        usedBytes.set(0L);
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtils.deleteFile(file);
            }
        }
    }

    /**
     * Runs once: it lists every entry in the directory, including files this instance never wrote,
     * sums their lengths and replaces the tracked list. clear() leaves the flag set, since it
     * resets both totals itself.
     */
    protected void ensureInitialized() {
        if (initialized.get()) {
            return;
        }
        List<File> cacheFiles = getAllCacheFilesFromLocal();
        long total = 0L;
        for (File file : cacheFiles) {
            total += getFileSize(file);
        }
        usedBytes.set(total);
        this.cacheFiles.clear();
        this.cacheFiles.addAll(cacheFiles);
        initialized.set(true);
    }

    @Override
    public synchronized String find(@NonNull String uri) {
        ensureInitialized();
        return getCacheFromUri(uri);
    }

    @Override
    public synchronized File findFile(@NonNull String uri) {
        // Does not load the tracked list; it only checks whether the generated file exists, and
        // returns null otherwise.
        File file = getFileFromUri(uri);
        return file.exists() ? file : null;
    }

    protected List<File> getAllCacheFilesFromLocal() {
        if (cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            if (files != null && files.length > 0) {
                return Arrays.asList(files);
            }
        }
        return new ArrayList<>();
    }

    protected String getCacheFromUri(String uri) {
        File file = getFileFromUri(uri);
        return FileUtils.readFromFile(file.getPath());
    }

    @Override
    public synchronized File getDirectory() {
        return cacheDir;
    }

    protected File getFileFromUri(String uri) {
        String fileName = fileNameGenerator.generate(uri);
        return new File(cacheDir, fileName);
    }

    protected long getFileSize(File file) {
        // A null file counts as zero bytes, and File.length() also gives 0 for a file that does
        // not exist.
        return file == null ? 0 : file.length();
    }

    @Override
    public synchronized boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public synchronized boolean remove(@NonNull String uri) {
        ensureInitialized();
        return remove(getFileFromUri(uri));
    }

    @Override
    public synchronized boolean save(@NonNull String uri, @NonNull String content) {
        ensureInitialized();
        // Dropping any earlier entry for the URI first stops its bytes and list entry from being
        // counted twice. For a new URI this subtracts 0, and the delete returns false.
        remove(uri);

        File file = getFileFromUri(uri);

        boolean saved = FileUtils.writeToFile(file, content);

        // Totals change only when the write succeeded; if it failed, the earlier entry removed
        // above stays gone.
        if (saved) {
            usedBytes.addAndGet(getFileSize(file));
            cacheFiles.add(file);
        }

        return saved;
    }

    @Override
    public synchronized int size() {
        ensureInitialized();
        return cacheFiles.size();
    }

    @Override
    public String toString() {
        return MessageFormat.format("DiskCache: [size={0}, bytes={1}]", size(), bytes());
    }

    protected synchronized boolean remove(File file) {
        // The length is read before delete because a deleted file reports 0, which would leave its
        // bytes in the total.
        cacheFiles.remove(file);
        usedBytes.addAndGet((-1) * getFileSize(file));
        return file.delete();
    }
}
