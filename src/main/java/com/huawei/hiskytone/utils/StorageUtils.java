/*
 * Decides whether a file path lies in a particular storage area. It reads the device's storage
 * volumes by reflection on StorageManager and StorageVolume. getVolumeList supplies the volumes,
 * and getVolumePath picks the first whose emulated flag matches the requested kind.
 * isVolumeMounted asks StorageManager for that volume's state. isPathInStorage uses whether the
 * non-emulated volume is mounted to choose between two containment tests. Lookups that find no
 * path fall back to PathContants.DEFAULT_PATH.
 */
package com.huawei.hiskytone.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import com.huawei.hiskytone.contants.PathContants;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.io.File;

public final class StorageUtils {

    /**
     * 获取外置存储路径，卡槽路径等独立于内置EMMC之外的存储区域。
     * 如果获取失败，则使用默认路径。
     * @return 外置存储路径
     */
    private static String getExternalStoragePath() {
        Logger.debug("StorageUtils", "getExternalStoragePath");
        // Passing false selects the first non-emulated volume.
        String path = getVolumePath(false);
        if (TextUtils.isEmpty(path)) {
            path = PathContants.DEFAULT_PATH;
            Logger.debug("StorageUtils", "getExternalStoragePath null");
        }
        return path;
    }

    /**
     * 获取默认路径，一般是内置EMMC路径。
     * @return 默认存储路径,通常对应内置EMMC。
     */
    private static String getDefaultPath() {
        String path = getVolumePath(true);
        if (TextUtils.isEmpty(path)) {
            path = PathContants.DEFAULT_PATH;
            Logger.debug("StorageUtils", "default path");
        }
        return path;
    }

    /**
     * 判断路径是否在指定的存储区域内。
     * @param path 待判断路径
     * @return 该路径是否在对应区域内。
     */
    public static boolean isPathInStorage(final String path) {
        boolean isIn = false;
        if (!isSdCardAvailable()) {
            Logger.debug("StorageUtils", "sd card not available");
            // With no mounted card, the result is true only for a path outside both the default
            // volume and the system data directory. For example, a path under the data directory
            // gives false.
            isIn = !isPathWithin(path, getDefaultPath()) && !isPathWithin(path, Environment.getDataDirectory().getAbsolutePath());
        } else {
            // With a card mounted, the result is true only when the path lies within the card's
            // volume path.
            isIn = isPathWithin(path, getExternalStoragePath());
        }

        return isIn;
    }

    /**
     * sd卡是否可用
     * @return true 可用 false 不可用
     */
    private static boolean isSdCardAvailable() {
        // The path may be null when no non-emulated volume exists, and isVolumeMounted then
        // returns false.
        String path = getVolumePath(false);
        return isVolumeMounted(path);
    }

    /**
     * 存储路径是否正确挂载
     * @param path 路径
     * @return true 已挂载 false 未挂载
     */
    private static boolean isVolumeMounted(final String path) {
        StorageManager manager = ClassCastUtils.cast(
                ContextUtils.getContext().getSystemService(Context.STORAGE_SERVICE), StorageManager.class);
        boolean isMount = false;
        if (!TextUtils.isEmpty(path) && null != manager) {
            // The state is read through the reflective getVolumeState call. Comparing from the
            // MEDIA_MOUNTED constant side makes a null state count as not mounted.
            String state = ClassCastUtils.cast(Reflect.invoke(manager,
                    Reflect.getMethod(StorageManager.class, "getVolumeState", String.class), path), String.class);
            Logger.info("StorageUtils", "isSdCardAvailable state:" + state);
            isMount = Environment.MEDIA_MOUNTED.equals(state);
        }
        return isMount;
    }

    /**
     * 获取 外置存储/默认存储设备 路径
     * @param isDefault 是否为默认存储
     * @return path
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static String getVolumePath(final boolean isDefault) {
        StorageVolume[] volumes = getVolumeList();
        if (volumes != null) {
            for (StorageVolume volume : volumes) {
                if (volume != null) {
                    boolean emulated = volume.isEmulated();
                    // Matches when the emulated flag equals isDefault. True selects an emulated
                    // volume and false a non-emulated one. The first match wins, null entries are
                    // skipped, and null is returned when nothing matches.
                    if (!(emulated ^ isDefault)) {
                        Object local = Reflect.invoke(volume, Reflect.getDeclaredMethod(StorageVolume.class, "getPath"));
                        return ClassCastUtils.cast(local, String.class);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取 sdcard 的 list
     * @return storageVolumes
     */
    private static StorageVolume[] getVolumeList() {
        StorageManager manager = ClassCastUtils.cast(
                ContextUtils.getContext().getSystemService(Context.STORAGE_SERVICE), StorageManager.class);
        if (null == manager) {
            // With no storage service, an empty array makes getVolumePath's loop run zero times,
            // so it returns null.
            return new StorageVolume[0];
        }
        // The reflective result may be null, which getVolumePath checks before iterating.
        return ClassCastUtils.cast(Reflect.invoke(manager, Reflect.getMethod(StorageManager.class, "getVolumeList")),
                StorageVolume[].class);
    }

    /**
     * 路径是否包含另外的路径
     * @param path 待比较路径
     * @param included 包含于该路径中
     * @return 路径是否包含另外的路径
     */
    private static boolean isPathWithin(final String path, final String included) {
        // An empty path on either side always counts as not contained.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(included)) {
            return false;
        }
        // Both strings end in a separator before comparing, so a sibling sharing a prefix does not
        // match. For example, "/mnt/ab/" does not contain "/mnt/a/". The check is contains, not
        // startsWith, so a match anywhere in the path counts.
        return withTrailingSeparator(path).contains(withTrailingSeparator(included));
    }

    /**
     * 如果路径不包含末尾的分离符号就给路径加上.
     * @param path 待校验路径
     * @return 校验之后的路径。
     */
    private static String withTrailingSeparator(final String path) {
        // A path that is empty or already ends with a separator is returned unchanged.
        if (!TextUtils.isEmpty(path) && !path.endsWith(File.separator)) {
            return path + File.separator;
        } else {
            return path;
        }
    }
}
