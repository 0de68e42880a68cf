/*
 * Computes zip4j header version fields from ZipParameters. The version-made-by short pairs the
 * specification version with the host system. The version needed to extract is the strongest
 * requirement among compression method, entry size and encryption.
 */
package com.huawei.hms.network.networkkit.api;

import net.lingala.zip4j.headers.VersionMadeBy;
import net.lingala.zip4j.headers.VersionNeededToExtract;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * 版本信息工具类
 *
 */
public class ZipVersionUtils {
    /**
     * 获取兼容的版本信息
     *
     * @param zipParameters 压缩参数
     * @param zipHeaderWriter 流操作类
     * @return 版本信息
     */
    public static int getVersionMadeBy(ZipParameters zipParameters, net.lingala.zip4j.util.RawIO zipHeaderWriter) {
        // The bytes are read little-endian, so the result is b[0] | (b[1] << 8). The low byte is
        // the specification version and the high byte is the host system: UNIX, unless running on
        // Windows without Unix mode.
        byte[] b = new byte[2];
        b[0] = VersionMadeBy.SPECIFICATION_VERSION.getCode();
        b[1] = VersionMadeBy.UNIX.getCode();
        if (net.lingala.zip4j.util.FileUtils.isWindows() && !zipParameters.isUnixMode()) {
            b[1] = VersionMadeBy.WINDOWS.getCode();
        }
        return zipHeaderWriter.readShortLittleEndian(b, 0);
    }

    /**
     * 获取最旧兼容的解压版本
     *
     * @param zipParameters 压缩参数
     * @return 解压 version
     */
    public static VersionNeededToExtract getVersionNeededToExtract(ZipParameters zipParameters) {
        // Later checks overwrite earlier ones, so AES takes precedence over ZIP64, which takes
        // precedence over DEFLATE, which takes precedence over the default. For example, an
        // unencrypted DEFLATE entry of 5 GB yields ZIP_64_FORMAT, and adding AES encryption yields
        // AES_ENCRYPTED.
        VersionNeededToExtract versionNeededToExtract = VersionNeededToExtract.DEFAULT;
        if (zipParameters.getCompressionMethod() == CompressionMethod.DEFLATE) {
            versionNeededToExtract = VersionNeededToExtract.DEFLATE_COMPRESSED;
        }

        // sizes above the 32-bit limit need ZIP_64_FORMAT
        if (zipParameters.getEntrySize() > 4294967295L) {
            versionNeededToExtract = VersionNeededToExtract.ZIP_64_FORMAT;
        }

        // The encryption method is only consulted when file encryption is on.
        if (zipParameters.isEncryptFiles() && zipParameters.getEncryptionMethod().equals(EncryptionMethod.AES)) {
            versionNeededToExtract = VersionNeededToExtract.AES_ENCRYPTED;
        }

        return versionNeededToExtract;
    }
}
