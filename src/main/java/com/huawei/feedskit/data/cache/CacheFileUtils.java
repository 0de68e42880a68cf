/*
 * Empties the Glide image cache folder depth first and logs how many entries it deleted.
 */
package com.huawei.feedskit.data.cache;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.uibase.glide.CommonGlideModule;

import java.io.File;

/**
 * The feed's cache files: the image cache folder of its Glide module.
 */
public final class CacheFileUtils {
    private CacheFileUtils() {
    }

    /** Deletes the files under the feed's image cache folder (the folder stays). */
    public static void deleteCacheFiles() {
        File dir = CommonGlideModule.getCacheDir();
        int deleted = deleteChildren(dir);
        FeedsLogger.info("CacheFileUtils", "deleted cache files: " + deleted);
    }

    private static int deleteChildren(File dir) {
        // A null folder, or one that cannot be listed, gives null children and a count of 0.
        File[] children = dir == null ? null : dir.listFiles();
        int count = 0;
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            // A subfolder's contents go first because File.delete fails on a folder that is not
            // empty; the subfolder is then counted too. Example: a subfolder holding two files
            // adds 3.
            if (child.isDirectory()) {
                count += deleteChildren(child);
            }
            if (child.delete()) {
                count++;
            }
        }
        return count;
    }
}
