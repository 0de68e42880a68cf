/*
 * Builds the upload request for a verification picture. The constructor copies the credential type
 * and the other fields from a SkytoneRequest. encode puts them into JSON together with the file,
 * which readFileBytes reads and which is then Base64-encoded. JSON and I/O failures both become a
 * SkytoneReqEncodeException.
 */
package com.huawei.hiskytone.facade.message;

import android.util.Base64;

import com.huawei.hiskytone.model.http.skytone.request.SkytoneRequest;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hms.network.networkkit.api.StreamCloser;
import com.huawei.secure.android.common.util.SafeBase64;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.model.request.VSimRequestType;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传验证图片请求
 *
 */
@VSimRequestType(isNeedAccount = true, reqType = 1)
public class UpLoadFileReq extends BaseVSimRequest {
    private static final String TAG = "UpLoadFileReq";

    private final int type;
    /**
     * A path on the local file system whose bytes are read only inside encode.
     */
    private final String filePath;
    private final String nameEn;
    private final String nameZh;
    private final String licenseId;
    private final String birthDay;
    private final String validEndDay;
    /**
     * Sent as "1" when true and "0" when false.
     */
    private boolean modified = false;

    /**
     * 上传验证图片请求构造函数
     *
     * @param request 用于上传验证照片的实体
     */
    public UpLoadFileReq(SkytoneRequest request) {
        super("uploadfile");
        // Each field takes the value of the SkytoneRequest getter named on its line, and
        // getCredentialType must return non-null.
        this.type = request.getCredentialType().getType();
        this.filePath = request.getUserId();
        this.nameEn = request.getDeviceId();
        this.nameZh = request.getPackageName();
        this.licenseId = request.getAppVersion();
        this.birthDay = request.getLanguage();
        this.validEndDay = request.getSignature();
        this.modified = request.isUseCache();
        this.markNeedUat();
    }

    /**
     * Reads the whole file into memory and returns its bytes. A missing file throws
     * FileNotFoundException before any stream is opened.
     */
    private byte[] readFileBytes(String filePath) throws IOException {
        File f = new File(filePath);

        if (!f.exists()) {
            throw new FileNotFoundException(filePath);
        }

        ByteArrayOutputStream outputStream = null;
        FileInputStream fileStream = null;
        BufferedInputStream bufferedInputStream = null;

        try {
            // The buffer is presized to the file length cast to int, and it still grows if the
            // file turns out longer.
            outputStream = new ByteArrayOutputStream((int) f.length());
            fileStream = new FileInputStream(f);
            bufferedInputStream = new BufferedInputStream(fileStream);
            byte[] buf = new byte[1024];

            int readBufferSize;

            // Copies in 1024-byte chunks until read returns -1, e.g. a 3000-byte file takes reads
            // of 1024, 1024 and 952 bytes.
            while ((readBufferSize = bufferedInputStream.read(buf, 0, buf.length)) != -1) {
                outputStream.write(buf, 0, readBufferSize);
            }

            return outputStream.toByteArray();
        } catch (IOException e) {
            Logger2.error(TAG, "IOException");
            // The exception is logged and rethrown so that encode can turn it into a
            // SkytoneReqEncodeException.
            throw e;
        } finally {
            // Each stream is closed whether reading succeeded or not, with the buffered wrapper
            // closed first.
            StreamCloser.closeQuietly(bufferedInputStream);
            StreamCloser.closeQuietly(fileStream);
            StreamCloser.closeQuietly(outputStream);
        }
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        try {
            JSONObject jsonObj = new JSONObject();
            // The text fields are put before the file is read, so a read failure discards the
            // whole body.
            jsonObj.put("type", type);
            jsonObj.put("birthDay", birthDay);
            jsonObj.put("nameEn", nameEn);
            jsonObj.put("nameZh", nameZh);
            jsonObj.put("validEndDay", validEndDay);
            jsonObj.put("licenseId", licenseId);
            // The file must exist when encode runs, or FileNotFoundException becomes an
            // SkytoneReqEncodeException.
            jsonObj.put("fileType", "jpg");
            // The file goes in as Base64 text with no line breaks. fileType is always labelled jpg, whatever the file really is.
            jsonObj.put("file",
                    new String(SafeBase64.encode(readFileBytes(filePath), Base64.NO_WRAP),
                        StandardCharsets.UTF_8));
            jsonObj.put("modified", modified ? "1" : "0");
            return super.encodeParam(jsonObj.toString());

        } catch (JSONException | IOException e) {
            throw new SkytoneReqEncodeException("catch JSONException or IOException when "
                    + "TakePresentCardReq encode.");
        }
    }
}
