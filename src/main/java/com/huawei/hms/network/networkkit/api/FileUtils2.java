package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * File operation helpers.
 */
public abstract class FileUtils2 {
    private static final String LOG_TAG = "FileUtils";
    /**
     * 300 MiB is 314572800 bytes, which still fits in an int, so the running total in copyStream
     * cannot overflow before the limit check.
     */
    private static final int MAX_COPY_SIZE = (300 * 1024 * 1024);
    /**
     * Counted in chars, not bytes: 20 * 1024 * 1024 = 20971520 chars.
     */
    private static final int MAX_STRING_SIZE = (20 * 1024 * 1024);

    /**
     * check if the device is rooted.
     *
     * @param checkSu if it's true, check su
     * @return whether it's rooted
     */
    public static boolean isRootDevice(boolean checkSu) {
        Logger.debug(LOG_TAG, "checkRootDevice");
        // With checkSu false no check is made at all, and the result is always false.
        if (!checkSu) {
            return false;
        }
        // check su exist
        Logger.debug(LOG_TAG, "checkRootDevice check su");
        return findBinary("su");
    }

    private static boolean findBinary(String binaryName) {
        boolean found = false;
        String paths = System.getenv("PATH");
        if (paths == null) {
            // Used only when PATH is unset; an empty PATH still splits into entries and skips this
            // default.
            paths = "/vendor/bin:/system/bin:/system/xbin";
        }
        String[] pathArray = paths.split(":");
        for (String path : pathArray) {
            File file = new File(path, binaryName);
            // Only existence is checked, so any file named su on the path counts, even one that
            // cannot be run.
            if (file.exists()) {
                found = (found || true);
                break;
            }
        }
        return found;
    }

    /**
     * The copy function.
     *
     * @param destFileName The full path of the target file
     * @param sourceFileName The full path of the source file
     * @param force Whether to overwrite the existing file. If it's true, overwrite.
     * @return True if it succeeds, false if it fails.
     */
    public static boolean copyFile(String destFileName, String sourceFileName, boolean force) {
        Logger.debug(LOG_TAG, "copy enter.");
        if (TextUtils.isEmpty(sourceFileName) || TextUtils.isEmpty(destFileName)) {
            Logger.error(LOG_TAG, "desName or srcName is null. ");
            return false;
        }

        File from = new File(sourceFileName);
        File to = new File(destFileName);
        if (!from.exists()) {
            Logger.debug(LOG_TAG, "srcFile is not exist.");
            return false;
        }
        if (from.isDirectory()) {
            Logger.debug(LOG_TAG, "srcFile is dir.");
            return false;
        }
        // Without force, an existing regular target counts as success and is left untouched; an
        // existing directory fails.
        if (!force) {
            if (to.exists()) {
                Logger.debug(LOG_TAG, "desName file is exist. ");
                if (to.isDirectory()) {
                    Logger.debug(LOG_TAG, "destFile is dir.");
                    return false;
                } else {
                    Logger.debug(LOG_TAG, "destFile is exit.");
                    return true;
                }
            }
        }

        // With force, a target that is a directory is not rejected here; opening it for output
        // throws and copyStream returns false.
        return copyStream(from, to);
    }

    /**
     * Use this function to copy the files under one folder to another folder.
     *
     * @param sourceDirectory source file to copy
     * @param targetDirectory dest file
     * @param filter filter all files need to copy
     */
    public static void copyDirectory(File sourceDirectory, File targetDirectory, FileFilter filter) {
        Logger.debug(LOG_TAG, "copyDirectoryToDirectory");
        if (!sourceDirectory.exists() || !sourceDirectory.isDirectory()) {
            Logger.error(LOG_TAG, "params is illegal");
            return;
        }

        File[] fileListTmp = sourceDirectory.listFiles(filter);
        // An empty source directory, or a filter matching nothing, returns before the target
        // directory is created.
        if (fileListTmp == null || fileListTmp.length == 0) {
            Logger.error(LOG_TAG, "no files in src dir");
            return;
        }
        if (!targetDirectory.exists()) {
            Logger.debug(LOG_TAG, "make destination dir ret=" + targetDirectory.mkdirs());
        }
        try {
            // Only plain files at the top level are copied; subdirectories are skipped, not
            // recursed into.
            for (File fileTmp : fileListTmp) {
                String srcTmp = fileTmp.getCanonicalPath();
                /* from /main/dir to /target/dir/filename */
                String destStr = targetDirectory.getCanonicalPath() + File.separator + fileTmp.getName();
                if (fileTmp.isFile()) {
                    boolean res = copyFile(destStr, srcTmp, true);
                    Logger.debug(LOG_TAG, "copy ret=" + res);
                }
            }
        } catch (IOException e) {
            Logger.error(LOG_TAG, "copyDirectoryToDirectory IOException ");
        }
    }

    /*
     * The for will be exited in time, if the IOException occurs.
     *
     */
    private static boolean copyStream(File dbFile, File newDbFile) {
        FileOutputStream fos = null;
        FileInputStream fis = null;
        int totalWriteSize = 0;
        try {
            byte[] buffers = new byte[1024];
            int len;
            fis = new FileInputStream(dbFile);
            fos = new FileOutputStream(newDbFile);
            while (true) {
                len = fis.read(buffers);
                // read returns -1 at end of stream; a 0 is also treated as the end.
                if (len <= 0) {
                    break;
                } else {
                    totalWriteSize += len;
                    // On the oversize branch the partial target is closed but kept on disk.
                    if (totalWriteSize > MAX_COPY_SIZE) {
                        Logger.error(LOG_TAG, "copy file size is over maxsize.");
                        return false;
                    }
                    fos.write(buffers, 0, len);
                }
            }
            fos.flush();
            Logger.debug(LOG_TAG, "copy success.");
            return true;
        } catch (IOException ioe) {
            Logger.error(LOG_TAG, "copy file exception.");
        } finally {
            StreamCloser.closeQuietly(fos);
            StreamCloser.closeQuietly(fis);
        }
        Logger.debug(LOG_TAG, "copy fail.");
        return false;
    }

    /**
     * Create a folder. When folder exists, then just return true.
     *
     * @param dirPath path of create
     * @return true, if allocate success, else not.
     */
    public static boolean makeDirs(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            Logger.error(LOG_TAG, "createFileDirPath, path is empty.");
            return false;
        }
        File dir = new File(dirPath);
        // Success is reported for any existing path, even when it is a regular file and not a
        // directory.
        if (dir.exists()) {
            Logger.error(LOG_TAG, "createFileDirPath, file is exist.");
            return true;
        }
        boolean ret = dir.mkdirs();
        Logger.debug(LOG_TAG, "create path ret:" + ret);
        return ret;
    }

    /**
     * Create a file. Return false when the path is empty. Return true when the file exists. If
     * not, create parent directory of the file and the file. If failed, return false.
     *
     * @param path file path to create.
     * @return Return true when file exists or creating file succeeds.
     */
    public static boolean createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        String parentPath = file.getParent();
        // A bare name with no parent part returns false, not a file in the working directory.
        if (TextUtils.isEmpty(parentPath)) {
            return false;
        }
        File parentFile = new File(parentPath);
        boolean ret = false;
        if (!parentFile.exists()) {
            ret = parentFile.mkdirs();
            if (!ret) {
                return false;
            }
        }
        try {
            // createNewFile returns false if another caller created the file in the meantime, so a
            // lost race is reported as failure.
            ret = file.createNewFile();
        } catch (IOException ex) {
            Logger.error(LOG_TAG, "create file err");
        }
        Logger.debug(LOG_TAG, "create path ret:" + ret);
        return ret;
    }

    /**
     * Delete a folder. When folder exists, delete folder with recursive.
     *
     * @param path The absolute path to the file to delete.
     */
    public static void deleteRecursively(File path) {
        if (path == null || !path.exists()) {
            Logger.debug(LOG_TAG, "file is not exist");
            return;
        }
        if (path.isDirectory()) {
            File[] list = path.listFiles();
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    deleteRecursively(list[i]);
                }
            }
        }
        // Children are deleted first, because File.delete fails on a directory that is not empty.
        boolean deleted = path.delete();
        Logger.debug(LOG_TAG, "delete file ret:" + deleted);
    }

    /**
     * Delete a folder. When folder exists, delete folder with recursive.
     *
     * @param path The absolute path to the file to delete.
     */
    public static void deleteFile(String path) {
        // A null path throws from the File constructor; unlike deleteRecursively, null is not
        // checked.
        File file = new File(path);
        if (!file.exists()) {
            Logger.debug(LOG_TAG, "file string is not exist");
            return;
        }
        deleteFile(file);
    }

    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] list = file.listFiles();
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    deleteRecursively(list[i]);
                }
            }
        }
        boolean deleted = file.delete();
        Logger.debug(LOG_TAG, "delete string file ret:" + deleted);
    }

    /**
     * Clears files in directory.
     *
     * @param path The absolute path to the file to delete.
     */
    public static void clearDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Logger.debug(LOG_TAG, "file is not exist");
            return;
        }
        if (!file.isDirectory()) {
            Logger.debug(LOG_TAG, "not a directory");
            return;
        }

        // The directory itself is kept; only what is inside it is removed.
        File[] list = file.listFiles();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                deleteRecursively(list[i]);
            }
        }
    }

    /**
     * delete zip files after unzip.
     *
     * @param parentPath zip file path.
     * @return delete result.
     */
    public static boolean deleteZipFiles(String parentPath) {
        if (TextUtils.isEmpty(parentPath)) {
            Logger.debug(LOG_TAG, "deleteZipFile path is null.");
            // Empty, missing or empty-directory input counts as success.
            return true;
        }
        File parentFile = new File(parentPath);
        if (!parentFile.exists()) {
            Logger.debug(LOG_TAG, "deleteZipFile not exist.");
            return true;
        }
        File[] files = parentFile.listFiles();
        if (files == null || files.length == 0) {
            Logger.debug(LOG_TAG, "deleteZipFile files length == 0.");
            return true;
        }
        // Only the last .zip delete decides the result: with a.zip then b.zip, a failed a.zip and
        // a deleted b.zip give true. A directory holding no zip files gives false.
        boolean ret = false;
        for (File file : files) {
            if (file.getName().endsWith(".zip") && !file.isDirectory()) {
                ret = file.delete();
                Logger.debug(LOG_TAG, "deleteZipFile file:" + ret);
            } else {
                Logger.debug(LOG_TAG, "deleteZipFile no zip file.");
            }
        }

        return ret;
    }

    /**
     * Check if a normal file.
     *
     * @param filePath the file path to check
     * @return true when the file is normal file
     */
    public static boolean isRegularFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        return file.isFile();
    }

    /**
     * Get file canonical path.
     *
     * @param file File to get canonical path.
     * @return File canonical path.
     */
    public static String getCanonicalPath(File file) {
        if (file == null) {
            return "";
        }
        String filePath = null;
        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            Logger.error(LOG_TAG, "Failed to get file canonical path!");
            Logger.debug(LOG_TAG, "Detail: " + e.getMessage());
            // Callers get an empty string both for a null file and for a failed lookup, never
            // null.
            filePath = "";
        }
        return filePath;
    }

    /**
     * Get getExternalFilesDir.
     *
     * @return File of getExternalFilesDir
     */
    public static File getExternalFilesDir() {
        File[] fileLists = ContextCompat.getExternalFilesDirs(ApplicationContextHolder.getContext(), null);
        // Only the first entry is used, the primary external storage; an unmounted volume can show
        // up as a null entry.
        if (fileLists.length <= 0) {
            return null;
        }
        return fileLists[0];
    }

    /**
     * List file name with given file.
     *
     * @param file the file to list.
     * @return the list of file name.
     */
    public static List<String> listFileNames(File file) {
        List<String> nodeNameList = new ArrayList<String>();
        if (file == null) {
            return nodeNameList;
        }
        // A missing path or a regular file gives an empty list, same as a null argument.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File nodeFile : files) {
                    nodeNameList.add(nodeFile.getName());
                }
            }
        }

        return nodeNameList;
    }

    /**
     * List file name with given file path.
     *
     * @param filePath the file path to list.
     * @return the list of file name.
     */
    public static List<String> listFileNamesAt(String filePath) {
        List<String> nodeNameList = new ArrayList<String>();
        if (TextUtils.isEmpty(filePath)) {
            return nodeNameList;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File nodeFile : files) {
                    nodeNameList.add(nodeFile.getName());
                }
            }
        }
        return nodeNameList;
    }

    /**
     * read file from given file path.
     *
     * @param originalPath the original file path to read
     * @return the file object.
     */
    public static Object readObjectFromFile(String originalPath) {
        // Every failure, including a missing file or an unknown class, comes back as null, so a
        // stored null cannot be told apart from a failed read.
        File file = new File(originalPath);
        // Closing the object stream also closes the file stream below it; the second close only
        // covers a failed ObjectInputStream constructor.
        Object object = null;
        FileInputStream inputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            inputStream = new FileInputStream(file);
            objectInputStream = new ObjectInputStream(inputStream);
            object = objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logger.error(LOG_TAG, "readFileWithPath failed");
            Logger.debug(LOG_TAG, "readFileWithPath failed: " + e.getMessage());
        } finally {
            StreamCloser.closeQuietly(objectInputStream);
            StreamCloser.closeQuietly(inputStream);
        }
        return object;
    }

    /**
     * read file content according filePath;
     *
     * @param filePath the file path to read
     * @return the content of the filePath
     */
    public static String readFileContent(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            // readStream closes the stream through its reader, so the close in finally is a second
            // close of the same stream.
            return readStream(inputStream);
        } catch (FileNotFoundException e) {
            Logger.error(LOG_TAG, "File info/content not found!");
        } finally {
            StreamCloser.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * Decodes as UTF-8 and returns null for null input, a read error, or content over
     * MAX_STRING_SIZE chars; empty input returns an empty string.
     */
    public static String readStream(InputStream inputStream) {
        if (inputStream == null) {
            Logger.error(LOG_TAG, "readFromStream failed,InputStream is null.");
            return null;
        }
        BufferedReader reader = null;
        StringBuilder resp = new StringBuilder();
        char[] data = new char[16 * 1024];
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            int count;
            while ((count = reader.read(data)) > 0) {
                resp.append(new String(data, 0, count));
                // Checked after each append, so up to one buffer (16384 chars) past the limit is
                // read before giving up.
                if (resp.length() > MAX_STRING_SIZE) {
                    Logger.error(LOG_TAG, "readFromStream failed,very big response");
                    return null;
                }
            }
            return resp.toString();
        } catch (IllegalStateException e) {
            Logger.error(LOG_TAG, "FileUtils readFromStream failed, IllegalStateException: ");
        } catch (IOException e) {
            Logger.error(LOG_TAG, "FileUtils readFromStream failed, IOException: ");
        } finally {
            StreamCloser.closeQuietly(reader);
        }
        return null;
    }

    /**
     * save the map file to filePath
     *
     * @param filePath file path
     * @param map file to save
     * @return true: success; false: file is invalid.
     */
    public static boolean saveMapToFile(String filePath, HashMap<Integer, String> map) {
        File file = new File(filePath);
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            // An existing file is reused, and opening it with append false truncates the old
            // content.
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
            fileOutputStream = new FileOutputStream(file, false);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(map);
            // The stream is not flushed here; closeQuietly in finally flushes it, so a failure at
            // that point is not reflected in the returned true.
            return true;
        } catch (IOException e) {
            Logger.error(LOG_TAG, "saveFile failed");
            Logger.debug(LOG_TAG, "saveFile failed: " + e.getMessage());
        } finally {
            StreamCloser.closeQuietly(objectOutputStream);
            StreamCloser.closeQuietly(fileOutputStream);
        }
        return false;
    }
}
