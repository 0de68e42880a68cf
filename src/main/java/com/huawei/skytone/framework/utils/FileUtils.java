/*
 * Static helpers for local files: recursive deletion of a file or directory tree, listing a
 * directory's entry names, creating directory paths, reading a stream as UTF-8 text with a size
 * cap, copying a single file or a directory's top-level files with a size cap, deleting .zip files
 * in a directory, and looking for an su file in the PATH directories. The class keeps only
 * constants, so calls share no state. Most failures are logged and reported by a boolean or null
 * return. Copying runs copyDirectoryToDirectory into copyFile once per regular file, and
 * deleteFileByPath hands each child to the recursive deleteFile2. The wrappers at the end forward
 * unchanged to these methods.
 */
package com.huawei.skytone.framework.utils;

import com.huawei.hicloud.base.utils.CloseUtils;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * file utils
 *
 */
public abstract class FileUtils {

    /**
     * Log tag used by every log call in this class.
     */
    private static final String TAG = "FileUtils";

    /**
     * 16,384; used here only to derive FILE_SIZE_MAX (16,384 × 6,400 = 104,857,600 bytes).
     */
    private static final int BUFFER_SIZE_MAX = 1024 * 16;

    /**
     * Size of the char buffer that readStreamToString fills on each read.
     */
    private static final int READ_BUFFER_SIZE = 16384; // 16K

    /**
     * Cap on the text that readStreamToString collects, counted in chars rather than bytes: 20 ×
     * 1024 × 1024 = 20,971,520.
     */
    private static final int READ_SIZE_MAX = 20971520; // 20M

    // 上限为100M
    private static final int FILE_SIZE_MAX = BUFFER_SIZE_MAX * 6400;

    /**
     * delete file, and file nest
     *
     * @param path file abs path
     */
    public static void deleteFileByPath(String path) {
        File file = new File(path);
        if (file.exists()) {
            // Children go first because File.delete fails on a directory that still has entries.
            if (file.isDirectory()) {
                // listFiles returns null on an I/O error, so the loop is guarded and the directory
                // delete below then reports false.
                File[] childurl = file.listFiles();
                if (childurl != null) {
                    for (int i = 0; i < childurl.length; i++) {
                        deleteFile2(childurl[i]);
                    }
                }
            }
            // Runs for a plain file, and for a directory once its children are handled; the result
            // is only logged, never returned.
            boolean deleteRet = file.delete();
            Logger.buildHeader(TAG, "delete string file ret:" + deleteRet);
        } else {
            Logger.buildHeader(TAG, "file string is not exist");
        }
    }

    /**
     * delete file, and file nest
     *
     * @param file file
     */
    public static void deleteFile2(File file) {
        // 校验参数
        if (file == null || !file.exists()) {
            // A null or vanished entry just logs and returns, so a child removed between listing
            // and deletion does no harm.
            Logger.buildHeader(TAG, "file is not exist");
            return;
        }

        // 递归删除文件
        if (file.isDirectory()) {
            // Depth-first: each subdirectory is emptied by recursion before its own delete below.
            File[] childUrl = file.listFiles();
            if (childUrl != null) {
                for (int i = 0; i < childUrl.length; i++) {
                    deleteFile2(childUrl[i]);
                }
            }
        }
        boolean deleteRet = file.delete();
        Logger.buildHeader(TAG, "delete file ret:" + deleteRet);
    }

    /**
     * get file names in the dictionary
     *
     * @param dictionary dictionary
     *
     * @return list file names
     */
    public static List<String> listFileNames(File dictionary) {
        // A new list on each call; it stays empty when the argument is null, is not a directory,
        // or cannot be listed.
        List<String> list = new ArrayList<String>();

        // 校验参数
        if (dictionary == null) {
            return list;
        }

        // 遍历文件
        if (dictionary.isDirectory()) {
            File[] childUrl = dictionary.listFiles();
            if (childUrl != null) {
                for (File f : childUrl) {
                    list.add(f.getName());
                }
            }
        }
        return list;
    }

    /**
     * create file dir path
     *
     * @param path dir path
     */
    public static boolean createFileDirPath(String path) {
        // Null or empty path returns false without touching the file system.
        if (TextUtils.isEmpty(path)) {
            Logger.error(TAG, "createFileDirPath, path is empty.");
            return false;
        }

        File file = new File(path);
        // Any existing entry counts as success, even a plain file at that path.
        if (file.exists()) { // 校验文件是否存在
            Logger.error(TAG, "createFileDirPath, file is exist.");
            return true;
        }
        // 创建自路径
        boolean ret = file.mkdirs();
        // mkdirs also creates missing parents; false means the full chain could not be created.
        Logger.buildHeader(TAG, "create path ret:" + ret);
        return ret;
    }

    /**
     * 从InputStream中读取字符串
     *
     * @param inputStream stream
     *
     * @return context data
     */
    public static String readStreamToString(InputStream inputStream) {
        String rtnStr = null;

        // A null stream returns null without reading.
        if (null == inputStream) {
            Logger.error(TAG, "readFromStream failed,InputStream is null.");
            return null;
        }

        // Declared outside the try so finally can close it; closing the BufferedReader also closes
        // the wrapped reader and the caller's stream.
        BufferedReader reader = null;
        try {
            // 读取文件流
            reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            StringBuilder sBuilder = new StringBuilder();
            char[] buffer = new char[READ_BUFFER_SIZE];
            int len = 0;
            // Each read fills up to 16,384 chars; the loop ends when read returns -1 at end of
            // stream.
            while ((len = reader.read(buffer)) > 0) {
                sBuilder.append(new String(buffer, 0, len));
                // The check runs after the append, so text of exactly 20,971,520 chars is
                // returned, while one char more returns null.
                if (sBuilder.length() > READ_SIZE_MAX) {
                    Logger.error(TAG, "readFromStream failed,very big response");
                    return null;
                }
            }
            rtnStr = sBuilder.toString();
        } catch (IllegalStateException e) {
            Logger.error(TAG, "FileUtils readFromStream failed, IllegalStateException: ");
            // Both exception paths return null; the finally block still closes the reader.
            return null;
        } catch (IOException e) {
            Logger.error(TAG, "FileUtils readFromStream failed, IOException: ");
            return null;
        } finally {
            CloseUtils.close(reader);
        }
        return rtnStr;
    }

    /**
     * rom信任
     *
     * @param isCheck check
     *
     * @return whether an su file was found
     */
    public static boolean checkRootDevice(boolean isCheck) {
        Logger.buildHeader(TAG, "checkRootDevice");

        // With isCheck false the file system is never looked at and the answer is false.
        if (!isCheck) {
            return false;
        }
        return checkRootFile();
    }

    /**
     * Returns true when an entry named su exists in at least one PATH directory.
     */
    private static boolean checkRootFile() {
        Logger.buildHeader(TAG, "checkRootDevice check su");
        String checkRoot = System.getenv("PATH");
        if (null == checkRoot) {
            // PATH is unset, fall back to a fixed PATH
            checkRoot = "/vendor/bin:/system/bin:/system/xbin";
        }

        // For example, "/system/bin:/system/xbin" gives two checks: /system/bin/su and
        // /system/xbin/su.
        String[] paths = checkRoot.split(":");
        int rootNum = 0;
        for (String path : paths) {
            // if root, the su file shall exist
            File f = new File(path, "su");
            if (f.exists()) {
                rootNum++;
            }
        }
        return rootNum > 0;
    }

    /**
     * copy the files of a folder
     *
     * @param srcDirFile source dir
     * @param dstDirFile dstdir
     * @param filter     filter some filter dir
     */
    public static void copyDirectoryToDirectory(File srcDirFile, File dstDirFile, FileFilter filter) {
        Logger.buildHeader(TAG, "copyDirectoryToDirectory");
        if (srcDirFile.exists() && srcDirFile.isDirectory()) {
            // A null filter accepts every entry, as File.listFiles(FileFilter) defines.
            File[] files = srcDirFile.listFiles(filter);
            // Returns before the destination is created, so an empty source leaves no new
            // directory.
            if (files == null || files.length == 0) {
                Logger.error(TAG, "no files in src dir");
                return;
            }

            if (!dstDirFile.exists()) {
                // The mkdirs result is only logged; if it fails, each copy below fails on its own.
                boolean result = dstDirFile.mkdirs();
                Logger.buildHeader(TAG, "make destination dir ret=" + result);
            }
            try {
                // An IOException from getCanonicalPath stops the loop, and files copied before it
                // stay in place.
                for (File file : files) {
                    String srcPath = file.getCanonicalPath();
                    String desPath = dstDirFile.getCanonicalPath() + File.separator + file.getName();
                    // Subdirectories are skipped, not recursed into.
                    if (file.isFile()) {
                        // copyFile takes the destination first; replace true overwrites an
                        // existing destination file.
                        boolean copyRet = copyFile(desPath, srcPath, true);
                        Logger.buildHeader(TAG, "copy ret=" + copyRet);
                    }
                }
            } catch (IOException e) {
                Logger.error(TAG, "copyDirectoryToDirectory IOException ");
            }
        } else {
            Logger.error(TAG, "params is illegal");
        }
    }

    /**
     * copy the file
     *
     * @param desName dst name
     * @param srcName src name
     * @param replace whether an existing destination file is overwritten
     *
     * @return copy result
     */
    public static boolean copyFile(String desName, String srcName, boolean replace) {
        Logger.buildHeader(TAG, "copy enter.");

        if (TextUtils.isEmpty(srcName) || TextUtils.isEmpty(desName)) {
            Logger.error(TAG, "desName or srcName is null. ");
            return false;
        }

        File srcFile = new File(srcName);
        File destFile = new File(desName);
        // A missing source or a directory source fails before any destination is opened.
        if (!srcFile.exists()) {
            Logger.buildHeader(TAG, "srcFile is not exist.");
            return false;
        }

        if (srcFile.isDirectory()) {
            Logger.buildHeader(TAG, "srcFile is dir.");
            return false;
        }

        // 如果 NoReplace 且目标文件已存在，认为COPY成功
        if (!replace && destFile.exists()) {
            // Only reached with replace false: an existing file counts as copied, an existing
            // directory counts as failure.
            Logger.buildHeader(TAG, "desName file is exist. ");

            if (destFile.isDirectory()) {
                Logger.buildHeader(TAG, "destFile is dir.");
                return false;
            } else {
                Logger.buildHeader(TAG, "destFile is exit.");
                return true;
            }
        }

        FileInputStream in = null;
        FileOutputStream out = null;
        // 拷贝文件
        try {
            // Copies in 1,024-byte chunks.
            byte[] buffer = new byte[1024];
            in = new FileInputStream(srcFile);
            // FileOutputStream opens without append, so an existing destination is truncated
            // before writing.
            out = new FileOutputStream(destFile);
            int readLen = 0;
            int sumLen = 0;
            while ((readLen = in.read(buffer)) > 0) {
                // 防止超容量，做文件大小限制
                sumLen += readLen;
                // A 104,857,600-byte file copies fully; one byte more fails on the last chunk,
                // after the earlier chunks are already written.
                if (sumLen > FILE_SIZE_MAX) {
                    Logger.error(TAG, "copy file size is over maxsize.");
                    return false;
                }

                /*
                 * 通过流进行读写文件
                 */
                out.write(buffer, 0, readLen);
            }

            out.flush();
            Logger.buildHeader(TAG, "copy success.");
            return true;
        } catch (IOException e) {
            Logger.error(TAG, "copy file exception.");
            Logger.buildHeader(TAG, "copy fail.");
            return false;
        } finally {
            // 关闭流
            CloseUtils.close(out);
            // The output is closed before the input.
            CloseUtils.close(in);
        }
    }

    /**
     * delete zip file
     *
     * @param path zip path
     *
     * @return res
     */
    public static boolean deleteZipFiles(String path) {
        // 校验参数
        if (TextUtils.isEmpty(path)) {
            // An empty path means nothing to delete and counts as success.
            Logger.buildHeader(TAG, "deleteZipFile path is null.");
            return true;
        }

        // 校验文件是否存在
        File file = new File(path);
        if (!file.exists()) {
            Logger.buildHeader(TAG, "deleteZipFile not exist.");
            return true;
        }

        // 删除压缩包
        File[] fileNames = file.listFiles();
        // listFiles is null when the path is a plain file, so that case also returns true.
        if (fileNames == null || fileNames.length == 0) {
            Logger.buildHeader(TAG, "deleteZipFile files length == 0.");
            return true;
        }

        // Holds the result of the last .zip delete only; it stays false when entries exist but
        // none is a .zip file.
        boolean deleteRet = false;
        for (File f : fileNames) {
            String fileName = f.getName();
            // 如果是zip文件
            if (fileName.endsWith(".zip") && !f.isDirectory()) {
                // Only regular entries ending in ".zip" directly inside the path are deleted;
                // subdirectories are not searched.
                deleteRet = f.delete();
                Logger.buildHeader(TAG, "deleteZipFile file:" + deleteRet);
            } else {
                Logger.buildHeader(TAG, "deleteZipFile no zip file.");
            }
        }

        return deleteRet;
    }

    /*
     * The forms the callers use; each goes to the method above for the same job.
     */
    public static void copyFiles(File srcDirFile, File dstDirFile, FileFilter filter) {
        // Same arguments and behaviour as copyDirectoryToDirectory.
        copyDirectoryToDirectory(srcDirFile, dstDirFile, filter);
    }

    public static boolean deleteDir(String path) {
        // Deletes only the .zip files inside path, not the directory itself.
        return deleteZipFiles(path);
    }

    public static void deletePath(String path) {
        // Deletes the whole tree at path, as deleteFileByPath does.
        deleteFileByPath(path);
    }

    public static void deleteFile(File file) {
        // Same as deleteFile2, including recursion into directories.
        deleteFile2(file);
    }
}
