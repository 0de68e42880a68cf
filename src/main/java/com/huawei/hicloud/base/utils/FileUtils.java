/*
 * Static helpers for files on Android: recursive and single deletion, content-Uri deletion and
 * existence checks, digests, copying, reading and writing text or streams under size caps,
 * extracting bundled assets, and creating files or directory chains. No mutable state is shared;
 * the only common pieces are the two size constants and the logging tag. The methods chain into
 * one another: the writing methods and asset extraction call createFilePath to make a missing
 * target, copyDirectoryToDirectory calls copy for each file, readFromFile passes its stream to
 * readFromStream, and deleteFileEx falls back to deleteSingleFile. Failures are reported through
 * return values such as false, -1, null or an empty string, plus a log line, and most methods do
 * not throw.
 */
package com.huawei.hicloud.base.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.encrypt.hash.a;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.NoSuchFileException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

/**
 * 文件工具类
 *
 */
public abstract class FileUtils {
    /**
     * Charset name offered to callers; the methods below that encode or decode text name their
     * charset directly instead of reading this field.
     */
    public static final String DEFAULT_CODING = "UTF-8";

    private static final String TAG = "FileUtils";
    /**
     * Byte cap of 104,857,600 (100 × 1024 × 1024), used by copy and by the stream overload of
     * writeToFile.
     */
    private static final int MAX_FILE_SIZE = 100 * 1024 * 1024;

    /**
     * 读取内容时设置的内存限制，防止内存不足
     */
    private static final int BUFFER_SIZE = 20 * 1024 * 1024;

    /**
     * 递归删除文件
     *
     * @param file 被删除的文件
     * @return 是否删除成功
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            Logger.w(TAG, "file is not exist");
            return false;
        }

        // Children are deleted depth-first before their directory, because File.delete fails on a
        // non-empty directory. The children's results are ignored, so a child that stays behind
        // keeps the directory in place and makes the final result false.
        if (file.isDirectory()) {
            // listFiles returns null when the directory cannot be listed; then only the directory
            // itself is tried.
            File[] files = file.listFiles();
            if (files != null) {
                for (File listFile : files) {
                    deleteFile(listFile);
                }
            }
        }
        // Only the outcome for the top entry is returned.
        boolean ret = file.delete();
        Logger.i(TAG, "delete file ret:" + ret);
        return ret;
    }

    /**
     * The String overload walks the tree the same way, handing each child to the File overload,
     * but it returns nothing; a caller can confirm success only by checking existence afterwards.
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);

        if (!file.exists()) {
            Logger.w(TAG, "file string is not exist");
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File listFile : files) {
                    deleteFile(listFile);
                }
            }
        }
        boolean ret = file.delete();
        Logger.i(TAG, "delete string file ret:" + ret);
    }

    /**
     * 根据指定Uri删除对应文件
     *
     * @param context 上下文
     * @param uri Uri
     * @return 成功删除文件的个数
     */
    public static int deleteFile(@NonNull Context context, @NonNull Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        if (resolver != null) {
            try {
                // The provider's row count is returned as is and can be 0 when nothing matched,
                // while -1 marks a thrown exception or a missing resolver.
                return resolver.delete(uri, null, null);
            } catch (Exception ex) {
                Logger.e(TAG, "deleteFile by uri failed: " + ex.getMessage());
            }
        }
        return -1;
    }

    /**
     * 根据文件获取文件SHA-256摘要值
     *
     * @param file 文件
     * @return 文件摘要值
     */
    public static String getFileSHA256(File file) {
        return a.c(file);
    }

    /**
     * 根据文件路径获取文件SHA-256摘要值
     *
     * @param filePath 文件路径
     * @return 文件摘要值
     */
    public static String getFileSHA256(@Nullable String filePath) {
        // A null or empty path gives an empty string instead of a digest, so callers must treat ""
        // as "no digest".
        if (filePath == null || StringUtils.isEmpty(filePath)) {
            return "";
        }

        return getFileSHA256(new File(filePath));
    }

    /**
     * 根据文件Uri获取文件SHA-256摘要值
     *
     * @param uri 文件Uri
     * @return 文件摘要值
     */
    @Nullable
    public static String getFileSHA256(Context context, Uri uri) {
        // The algorithm is fixed to SHA-256 and the work is done by the Uri helper below.
        return getFileDigestByAlgorithm(context, uri, "SHA-256");
    }

    /**
     * 根据文件Uri和传入的计算摘要的算法获取文件摘要值
     *
     * @param uri 文件Uri
     * @return 文件摘要值
     */
    @Nullable
    private static String getFileDigestByAlgorithm(Context context, Uri uri, @NonNull String algorithm) {
        // Missing arguments give an empty string rather than an exception.
        if (context == null || uri == null) {
            return "";
        }

        ContentResolver resolver = context.getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor = null;
        FileInputStream fis = null;
        String result = "";
        try {
            // The Uri is opened read-only through the provider; a null descriptor ends the work
            // with an empty result.
            parcelFileDescriptor = resolver.openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null) {
                return result;
            }
            // The digest is created inside the try, so an unknown algorithm is logged and the
            // finally block still closes the descriptor.
            MessageDigest md = MessageDigest.getInstance(algorithm);
            fis = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            byte[] dataBytes = new byte[4096];

            // The first read is checked on its own, so a file with no bytes returns an empty
            // string instead of a digest over no input.
            int len = fis.read(dataBytes);
            if (len <= 0) {
                return "";
            }
            md.update(dataBytes, 0, len);
            // Reading uses 4096-byte chunks until read returns -1, which keeps memory flat for any
            // file size; a 10,000-byte file is fed to the digest as 4096, 4096 and 1808 bytes.
            while ((len = fis.read(dataBytes)) > 0) {
                md.update(dataBytes, 0, len);
            }
            result = StringUtils.byte2hex(md.digest());
        } catch (FileNotFoundException fileExp) {
            Logger.e(TAG, "Exception, invalid file");
        } catch (NoSuchAlgorithmException noSuchAE) {
            Logger.e(TAG, "NoSuchAlgorithmException: " + noSuchAE.getMessage());
        } catch (IOException ioExp) {
            Logger.e(TAG, "IOException: " + ioExp.getMessage());
        } finally {
            // The stream that reads through the descriptor's file descriptor is closed first, then
            // the descriptor itself. Unchecked exceptions from opening, such as SecurityException,
            // are not caught here and reach the caller.
            CloseUtils.close(fis);
            CloseUtils.close(parcelFileDescriptor);
        }

        return result;
    }

    /**
     * 判断当前uri对应的文件是否存在
     *
     * @param context Context
     * @param uri uri
     * @return 是否存在
     */
    public static boolean fileExists(@NonNull Context context, @NonNull Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            // Existence means the provider allows the Uri to be opened for reading, so denied
            // access or a malformed Uri both count as absent.
            ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r");
            // The descriptor is closed at once because only the ability to open it matters; a null
            // descriptor still counts as existing.
            if (descriptor != null) {
                descriptor.close();
            }
            return true;
        } catch (FileNotFoundException e) {
            Logger.w(TAG, "file not found");
        } catch (SecurityException e) {
            Logger.w(TAG, "has no access");
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "illegal argument");
        } catch (IOException e) {
            // This IOException can only come from close, and it turns an open that succeeded into
            // a false result.
            Logger.w(TAG, "close file error");
        }
        return false;
    }

    /**
     * 判断文件是否存在
     *
     * @param retPath 文件路径
     * @return 是否存在
     */
    public static boolean fileExists(String retPath) {
        boolean bool = false;
        if (retPath != null) {
            File file = new File(retPath);
            // Only a regular file counts, so a directory at the path gives false.
            if (file.exists() && file.isFile()) {
                bool = true;
            }
        }
        return bool;
    }

    public static boolean deleteZipFile(String rootPath) {
        // An empty path, a missing directory and a directory with no entries are all treated as
        // nothing to do and return true.
        if (TextUtils.isEmpty(rootPath)) {
            Logger.w(TAG, "deleteZipFile path is null.");
            return true;
        }

        boolean delete = false;
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            Logger.w(TAG, "deleteZipFile not exist.");
            return true;
        }

        File[] files = rootFile.listFiles();
        if (files == null || files.length == 0) {
            Logger.w(TAG, "deleteZipFile files length == 0.");
            return true;
        }
        for (File file : files) {
            // Only direct children are examined: a name must end in ".zip" with that exact case
            // and must not be a directory. Subdirectories are not searched.
            if (file.getName().endsWith(".zip") && !file.isDirectory()) {
                delete = file.delete();
                Logger.w(TAG, "deleteZipFile file:" + delete);
            } else {
                Logger.d(TAG, "deleteZipFile no zip file.");
            }
        }
        // This holds the outcome of the most recent .zip deletion, and stays false when the
        // directory has entries but none of them is a .zip file.
        return delete;
    }

    /**
     * The destination comes first in the argument list. Only a regular source file is copied.
     */
    public static boolean copy(String desName, String srcName, boolean overWrite) {
        Logger.d(TAG, "copy enter.");
        if (TextUtils.isEmpty(srcName) || TextUtils.isEmpty(desName)) {
            Logger.e(TAG, "desName or srcName is null. ");
            return false;
        }
        File srcFile = new File(srcName);
        File destFile = new File(desName);
        if (!srcFile.exists()) {
            Logger.w(TAG, "srcFile is not exist.");
            return false;
        }
        if (srcFile.isDirectory()) {
            Logger.w(TAG, "srcFile is dir.");
            return false;
        }
        // The file is written when overwriting is allowed or the destination is absent. Otherwise
        // an existing regular file counts as success and nothing is copied.
        if (overWrite || !destFile.exists()) {
            try (FileOutputStream outputStream = new FileOutputStream(destFile);
                 FileInputStream inputStream = new FileInputStream(srcFile)) {
                int size;
                int count = 0;
                byte[] buffer = new byte[1024];
                // Data is copied in 1024-byte chunks, and the running total is checked before each
                // chunk is written. For a 104,858,000-byte source, the total reaches exactly
                // 104,857,600 after 102,400 full chunks and that passes; the next 400-byte read
                // makes 104,858,000, which exceeds the cap, so that chunk is not written and false
                // is returned.
                while ((size = inputStream.read(buffer)) > 0) {
                    count += size;
                    if (count > MAX_FILE_SIZE) {
                        Logger.e(TAG, "copy file size is over maxsize.");
                        return false;
                    }
                    outputStream.write(buffer, 0, size);
                }
                outputStream.flush();
                Logger.w(TAG, "copy success.");
            } catch (IOException e) {
                Logger.e(TAG, "copy file exception.");
                Logger.w(TAG, "copy fail.");
                return false;
            }
        } else {
            Logger.w(TAG, "desName file is exist. ");
            if (destFile.isDirectory()) {
                Logger.w(TAG, "destFile is dir.");
                return false;
            } else {
                Logger.w(TAG, "destFile is exit.");
                return true;
            }
        }
        return true;
    }

    public static void copyDirectoryToDirectory(File srcDir, File destDir, FileFilter filter) {
        Logger.d(TAG, "copyDirectoryToDirectory");
        // Only a directory that exists is accepted; otherwise the call just logs and returns.
        if (!srcDir.exists() || !srcDir.isDirectory()) {
            Logger.e(TAG, "params is illegal");
            return;
        }
        // A null filter accepts every entry, and an empty result ends the call before the
        // destination is created.
        File[] files = srcDir.listFiles(filter);
        if (files == null || files.length == 0) {
            Logger.e(TAG, "no files in src dir");
            return;
        }

        if (!destDir.exists()) {
            // The result of mkdirs is only logged. If the directory could not be made, each copy
            // below fails on its own.
            boolean result = destDir.mkdirs();
            Logger.w(TAG, "make destination dir ret=" + result);
        }
        for (File srcFile : files) {
            String srcPath = srcFile.getAbsolutePath();
            // The destination keeps each source file's name and is overwritten. Nested directories
            // are skipped, so the copy covers one level only.
            String destPath = destDir.getAbsolutePath() + File.separator + srcFile.getName();
            if (srcFile.isFile()) {
                Logger.w(TAG, "copy ret=" + FileUtils.copy(destPath, srcPath, true));
            }
        }
    }

    public static boolean createFilePath(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        // Anything already at the path, including a directory, counts as success.
        if (file.exists()) {
            return true;
        }
        String parentPath = file.getParent();
        // A bare name such as "a.txt" has a null parent and returns false without creating
        // anything.
        if (TextUtils.isEmpty(parentPath)) {
            return false;
        }
        boolean ret = false;
        File parentFile = new File(parentPath);
        if (!parentFile.exists()) {
            // Missing parents are created first, because createNewFile cannot create intermediate
            // directories.
            ret = parentFile.mkdirs();
            if (!ret) {
                return ret;
            }
        }
        try {
            // createNewFile returns false if the file came into existence after the check above.
            ret = file.createNewFile();
        } catch (IOException e) {
            Logger.e(TAG, "create file err");
        }
        Logger.d(TAG, "create path ret:" + ret);
        return ret;
    }

    public static boolean createFileDirPath(String path) {
        if (TextUtils.isEmpty(path)) {
            Logger.e(TAG, "createFileDirPath, path is empty.");
            return false;
        }
        File file = new File(path);
        // An existing entry counts as success even if it is a regular file rather than a
        // directory.
        if (file.exists()) {
            Logger.e(TAG, "createFileDirPath, file is exist.");
            return true;
        }
        boolean ret = file.mkdirs();
        Logger.d(TAG, "create path ret:" + ret);
        return ret;
    }

    public static List<String> readFileList(String rootPath) {
        List<String> list = new ArrayList<>();

        if (TextUtils.isEmpty(rootPath)) {
            return list;
        }
        File file = new File(rootPath);
        // Only the names of direct children are returned, not full paths, in whatever order
        // listFiles gives. A missing path, a non-directory or a failed listing gives an empty
        // list.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File newFile : files) {
                    list.add(newFile.getName());
                }
            }
        }
        return list;
    }

    public static List<String> readFileList(File rootPath) {
        List<String> list = new ArrayList<>();

        if (rootPath == null) {
            return list;
        }
        // Same rules as the String overload; null gives an empty list.
        if (rootPath.isDirectory()) {
            File[] files = rootPath.listFiles();
            if (files != null) {
                for (File newFile : files) {
                    list.add(newFile.getName());
                }
            }
        }
        return list;
    }

    public static boolean checkRootDevice(boolean isSystemUser) {
        Logger.d(TAG, "checkRootDevice");
        boolean result = false;
        // The check runs only for a system user; every other caller gets false without any file
        // access.
        if (!isSystemUser) {
            return false;
        }
        Logger.d(TAG, "checkRootDevice check su");
        String path = System.getenv("PATH");
        if (path == null) {
            // These directories are searched when the PATH environment variable is unset.
            path = "/vendor/bin:/system/bin:/system/xbin";
        }
        // Each PATH entry is tried for a file named "su", and a single match is enough to return
        // true.
        String[] pathArray = path.split(":");
        int count = 0;
        for (String value : pathArray) {
            File su = new File(value, "su");
            if (su.exists()) {
                ++count;
            }
        }
        if (count > 0) {
            result = true;
        }
        return result;
    }

    public static void copyAssertToFile(Context context, String name) {
        FileOutputStream fos = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(name);
            // The target is filesDir/temp/<name>, and any subpath inside the asset name is kept,
            // so "fonts/a.ttf" becomes temp/fonts/a.ttf with its parent made by createFilePath.
            String dirPath = context.getFilesDir().getPath() + File.separator + "temp" + File.separator + name;
            if (!createFilePath(dirPath)) {
                Logger.w(TAG, "file is not exist");
                return;
            }
            // createFilePath also returns true for an existing file, and opening this stream
            // truncates that file before it is rewritten.
            fos = new FileOutputStream(dirPath);
            byte[] buffer = new byte[1024];
            int ret;
            while ((ret = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, ret);
            }
            fos.flush();
        } catch (IOException exception) {
            Logger.e(TAG, "copy file failed");
        } finally {
            CloseUtils.close(fos);
            CloseUtils.close(inputStream);
        }
    }

    public static void copyDirFromAssert(Context context, String dir) {
        try {
            // Each listed entry is copied as a single asset. copyAssertToFile catches its own
            // IOException, so one failed entry is logged and the loop continues; only the listing
            // itself can reach this catch.
            String[] fileDir = context.getAssets().list(dir);
            for (String fileName : fileDir) {
                copyAssertToFile(context, dir + File.separator + fileName);
            }
        } catch (IOException exception) {
            Logger.e(TAG, "copy dir failed");
        }
    }

    public static String getSplitLastName(String path) {
        String name = "";
        try {
            if (!TextUtils.isEmpty(path)) {
                // The result is the text after the last '/': "a/b/c.txt" gives "c.txt". Trailing
                // empty parts are dropped by split, so "a/b/" gives "b", and "/" gives an empty
                // array and so "".
                String[] split = path.split("/");
                if (split.length > 0) {
                    name = split[split.length - 1];
                }
            }
        } catch (PatternSyntaxException exception) {
            Logger.e(TAG, "split err: " + exception.getMessage());
        }
        return name;
    }

    /**
     * 支持大内存空间写文件
     *
     * @param outFile 被写的文件
     * @param inputStream 输入流
     * @return 写进去的大小
     */
    public static long writeToFile(File outFile, InputStream inputStream) {
        if (outFile == null || inputStream == null) {
            Logger.e(TAG, "Input file or stream is null!");
            return -1;
        }

        long writeSize = 0;
        FileOutputStream fos = null;
        try {
            // The canonical path resolves "." and ".." before parent directories are created.
            if (!outFile.exists()) {
                Logger.i(TAG, "File does not exist. Create new file.");
                String canonicalPath = outFile.getCanonicalPath();
                if (!createFilePath(canonicalPath)) {
                    Logger.e(TAG, "Create file failed!");
                    return -1;
                }
            }

            // This guards against a directory at the path, which FileOutputStream could not open
            // for writing.
            if (!outFile.isFile()) {
                Logger.e(TAG, "Input File is not a file!");
                return -1;
            }
            long originSize = outFile.length();

            // Opening without append truncates any existing content. The caller's input stream is
            // never closed here and stays the caller's to close.
            fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[16 * 1024];
            int bytesRead = 0;
            // The loop reads 16 KiB chunks until read returns -1. A return of -1 means an
            // argument, creation or I/O failure, while a non-negative value is the number of bytes
            // written.
            while (-1 != (bytesRead = inputStream.read(buffer))) {
                // The limit is checked against what has been written so far, since the file was
                // truncated on open, and this happens before each chunk is written, so a
                // return here reports only the bytes already written.
                if (writeSize > MAX_FILE_SIZE) {
                    Logger.e(TAG, "copy file size is over maxsize.");
                    return writeSize;
                }
                fos.write(buffer, 0, bytesRead);
                writeSize += bytesRead;
            }
        } catch (FileNotFoundException fio) {
            Logger.e(TAG, "File to write not found!");
            return -1;
        } catch (IOException io) {
            Logger.e(TAG, "IOException occurs!");
            Logger.d(TAG, "Details: " + io.getMessage());
            return -1;
        } finally {
            CloseUtils.close(fos);
        }
        return writeSize;
    }

    /**
     * 写字符串到指定文件
     *
     * @param outFile 被写文件
     * @param content 写入内容
     * @return 写入是否成功
     */
    public static boolean writeToFile(File outFile, String content) {
        if (outFile == null) {
            Logger.e(TAG, "Input file is null!");
            return false;
        }

        FileOutputStream fos = null;
        try {
            if (!outFile.exists()) {
                Logger.i(TAG, "File does not exist. Create new file.");
                // The absolute path is used here, unlike the canonical path in the stream
                // overload.
                if (!createFilePath(outFile.getAbsolutePath())) {
                    Logger.e(TAG, "Create file failed!");
                    return false;
                }
            }

            if (!outFile.isFile()) {
                Logger.e(TAG, "Input File is not a file!");
                return false;
            }

            // Empty content is rejected only after a missing file has been created, so such a call
            // leaves an empty file behind and returns false.
            if (TextUtils.isEmpty(content)) {
                Logger.e(TAG, "Content to write is empty!");
                return false;
            }

            fos = new FileOutputStream(outFile);
            // The whole string is encoded as UTF-8 at once and replaces any previous content.
            fos.write(content.getBytes(Charset.forName("UTF-8")));
        } catch (FileNotFoundException fio) {
            Logger.e(TAG, "File to write not found!");
            return false;
        } catch (IOException io) {
            Logger.e(TAG, "IOException occurs!");
            Logger.d(TAG, "Details: " + io.getMessage());
            return false;
        } finally {
            CloseUtils.close(fos);
        }
        return true;
    }

    /**
     * 从文件输入流中读取信息
     *
     * @param fis 文件输入流
     * @return 读出内容
     */
    @Nullable
    public static String readFromStream(InputStream fis) {
        if (fis == null) {
            Logger.e(TAG, "readFromStream failed,InputStream is null.");
            return null;
        }

        // try-with-resources closes the reader and, through it, the caller's stream, so that
        // stream cannot be read again after this call.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(fis, "utf-8"))) {
            StringBuilder buffer = new StringBuilder();
            char[] chars = new char[16 * 1024];
            int readLen;
            // The size check runs after each append, so up to BUFFER_SIZE plus 16,383 characters
            // can be held before null is returned.
            while ((readLen = br.read(chars)) > 0) {
                buffer.append(new String(chars, 0, readLen));

                // 当读取文件超过20M则退出
                if (buffer.length() > BUFFER_SIZE) {
                    Logger.e(TAG, "readFromStream failed,very big response");
                    return null;
                }
            }

            return buffer.toString();
        } catch (IllegalStateException ex) {
            Logger.e(TAG, "readFromStream failed, IllegalStateException: " + ex.getMessage());
        } catch (IOException ex) {
            Logger.e(TAG, "readFromStream failed, IOException: " + ex.getMessage());
        }
        return null;
    }

    /**
     * 从文件路径中读取文件内容
     *
     * @param filePath 文件绝对路径
     * @return 文件内容
     */
    @Nullable
    public static String readFromFile(String filePath) {
        // null is returned for a missing file, a denied read, an I/O error or content over the
        // limit, so callers cannot tell these cases apart.
        try (FileInputStream fis = new FileInputStream(filePath)) {
            return readFromStream(fis);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "readFromFile error: FNF");
        } catch (SecurityException se) {
            Logger.e(TAG, "readFromFile SecurityException");
        } catch (IOException e) {
            Logger.e(TAG, "readFromFile IOException");
        }

        return null;
    }

    /**
     * 从assets目录下文件中读取信息
     *
     * @param context 调用该方法所在的context
     * @return 读出内容
     */
    @Nullable
    public static String readFromAssets(Context context, String assetPath) {
        // Decoding is UTF-8, with the same character limit as readFromStream, checked after each
        // append of up to 1024 characters.
        try (BufferedReader br = new BufferedReader(
            new InputStreamReader(context.getAssets().open(assetPath), Charset.forName("utf-8")))) {
            StringBuilder buffer = new StringBuilder();
            char[] chars = new char[1024];
            int readLen;
            while ((readLen = br.read(chars)) > 0) {
                buffer.append(new String(chars, 0, readLen));

                // 当读取文件超过20M则退出
                if (buffer.length() > BUFFER_SIZE) {
                    Logger.e(TAG, "readFromAssets failed, too big file");
                    return null;
                }
            }

            return buffer.toString();
        } catch (IOException ex) {
            Logger.e(TAG, "IOException while read from assets: " + ex.getMessage());
        }
        return null;
    }

    public static boolean batchWriteLinesIntoFile(@Nullable File outFile, @NonNull List<String> lines) {

        if (outFile == null) {
            Logger.i(TAG, "batchWriteLineIntoFile: input file is null!");
            return false;
        }

        // An empty list is rejected before any file is created.
        if (lines.isEmpty()) {
            Logger.i(TAG, "batchWriteLineIntoFile: input lines is empty!");
            return false;
        }

        if (!outFile.exists()) {
            Logger.i(TAG, "batchWriteLineIntoFile: file does not exist. Create new file.");
            String canonicalPath;
            try {
                // The canonical path resolves relative parts before createFilePath builds the
                // parents.
                canonicalPath = outFile.getCanonicalPath();
            } catch (IOException e) {
                Logger.e(TAG, "Exception occurred while getting canonical path of input file!");
                return false;
            }
            if (!createFilePath(canonicalPath)) {
                Logger.e(TAG, "batchWriteLineIntoFile: create file failed!");
                return false;
            }
        }

        if (!outFile.isFile()) {
            Logger.e(TAG, "Input File is not a file!");
            return false;
        }

        // FileWriter truncates the file and uses the platform's default charset. newLine ends
        // every line with the system line separator, so ["a", "b"] is written as "a\nb\n" on
        // Android.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(outFile))) {
            for (String line : lines) {
                bw.write(line);
                bw.newLine();
            }
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "Exception occurred while writing lines.");
            return false;
        }
    }

    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // File.delete is not recursive and gives no reason, so a missing file, a non-empty
        // directory and a denied deletion all look the same.
        if (!file.delete()) {
            Logger.e(TAG, "deleteSingleFile failed: " + filePath);
            return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean deleteFileEx(String filePath) {
        // java.nio.file.Files exists only from API 26, so older releases fall back to File.delete.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return deleteSingleFile(filePath);
        }

        File file = new File(filePath);
        try {
            // Files.delete reports the reason through the exception type. A non-empty directory
            // raises DirectoryNotEmptyException, which is handled by the IOException branch.
            Files.delete(file.toPath());
            return true;
        } catch (InvalidPathException e) {
            Logger.e(TAG, "deleteFile InvalidPathException: " + e.getMessage());
        } catch (NoSuchFileException e) {
            Logger.e(TAG, "deleteFile NoSuchFileException: " + e.getMessage());
        } catch (IOException e) {
            Logger.e(TAG, "deleteFile IOException: " + e.getMessage());
        }
        return false;
    }
}
