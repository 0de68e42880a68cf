/*
 * Asks a remote check service whether a newer build of one installed package exists, and reports
 * the outcome to a Handler. run() turns device properties and the package's identity (version
 * code, version name, MD5 of its first signature) into a JSON body, posts it to the check URL and
 * parses the JSON reply into an ApplicationInfo. When the reply's status is 0, a second GET
 * fetches filelist.xml from the component URL's "full/" folder and adds file details such as
 * source path, sizes and hashes to that same object. The result is stored through
 * HwSelfUpdateUtility.setApplicationInfo, and a Message with what 1 or 0 is posted unless the
 * static cancel flag is set.
 */
package com.huawei.android.selfupdate.thread;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;

import com.huawei.android.selfupdate.info.AppNewVersionInfo;
import com.huawei.android.selfupdate.pojo.AppTransitionInfo;
import com.huawei.android.selfupdate.pojo.ApplicationInfo;
import com.huawei.android.selfupdate.util.HwSelfUpdateUtility;
import com.huawei.android.selfupdate.util.Log;
import com.huawei.android.selfupdate.util.MD5Calculator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CheckNewVersionThread implements Runnable {
    /**
     * Appended after the component URL and "full/" to form the file list address in run().
     */
    private static final String FILELISTNAME = "filelist.xml";

    /**
     * Static, so it is shared by every instance; run() reads it only after storing its result, so
     * a cancelled check still updates the stored ApplicationInfo but posts no Message.
     */
    private static boolean cancelCheckFlag = false;

    private Context mContext;

    private Handler mHandler;

    private String packageName;

    public CheckNewVersionThread(Context context, String pn, Handler mHandler) {
        this.mContext = context;
        this.packageName = pn;
        this.mHandler = mHandler;
    }

    /**
     * Parses the check reply's JSON. A status of 1 returns an object with only STATUS set. For any
     * other status, an object exists only when "components" holds exactly one entry, so zero or
     * several entries give null. Any exception is caught and whatever was built so far is
     * returned. For example, a non-numeric componentID throws after the object exists, so a partly
     * filled object comes back without the config or polling fields.
     */
    private ApplicationInfo buildNewVersionInfoXML(String result) {
        ApplicationInfo applicationInfo = null;

        try {
            JSONObject resultObject = new JSONObject(result);

            // "status" is read as a string and then parsed; a missing or non-numeric value throws
            // before any object exists, so the method returns null.
            int status = Integer.parseInt(resultObject.getString("status"));

            Log.d("HwSelfUpdate", "check new version status= "
                    + status);

            // Status 1 returns at once: no component, config or polling fields are read.
            if (status == 1) {
                applicationInfo = new ApplicationInfo();
                applicationInfo.STATUS = status;
                return applicationInfo;
            }

            boolean parseComponentResult = false;
            if (resultObject.has("components")) {
                JSONArray componentArray = resultObject
                        .getJSONArray("components");
                // Only a one-element array is accepted; an empty or longer array leaves
                // parseComponentResult false.
                if (componentArray.length() == 1) {
                    JSONObject componentjson = componentArray.getJSONObject(0);
                    Log.i("HwSelfUpdate", "componentjson is "
                            + componentjson.toString());
                    parseComponentResult = true;

                    applicationInfo = new ApplicationInfo();
                    applicationInfo.STATUS = status;

                    if (componentjson.has("name")) {
                        applicationInfo.NAME = componentjson.getString("name");
                    }

                    if (componentjson.has("version")) {
                        applicationInfo.VERSION = componentjson
                                .getString("version");
                    }

                    if (componentjson.has("versionID")) {
                        applicationInfo.VERSION_ID = componentjson
                                .getString("versionID");
                    }

                    if (componentjson.has("description")) {
                        applicationInfo.DESCRIPTION = componentjson
                                .getString("description");
                    }
                    if (componentjson.has("url")) {
                        applicationInfo.URL = componentjson.getString("url");
                    }

                    if (componentjson.has("createTime")) {
                        applicationInfo.CREATETIME = componentjson
                                .getString("createTime");
                    }

                    if (componentjson.has("size")) {
                        applicationInfo.FILESIZE = componentjson
                                .getString("size");
                    }

                    if (componentjson.has("componentID")) {
                        applicationInfo.componentID = Integer
                                .parseInt(componentjson
                                        .getString("componentID"));
                    }
                }
            }

            if (!parseComponentResult) {
                applicationInfo = null;
            }

            if (resultObject.has("config")) {
                JSONObject configJSON = resultObject.getJSONObject("config");
                if (configJSON != null) {
                    // forceRemind is read from the nested "config" object and applied only when a
                    // component was parsed.
                    if (configJSON.has("forceRemind") && applicationInfo != null) {
                        applicationInfo.FORCEREMIND = Integer
                                .parseInt(configJSON.getString("forceRemind"));
                    }
                }
            }

            // autoPollingCycle sits at the top level of the reply rather than inside "config", and
            // is likewise dropped when no component was parsed.
            if (resultObject.has("autoPollingCycle")) {
                if (applicationInfo != null) {
                    applicationInfo.AUTOPOLLYINCYCLE = Integer
                            .parseInt(resultObject
                                    .getString("autoPollingCycle"));
                    Log.d("HwSelfUpdate",
                            "autoPollingCycle return,autoPollingCycle="
                                    + applicationInfo.AUTOPOLLYINCYCLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return applicationInfo;
    }

    /**
     * Gathers the device fields and then lets getComponent fill the package fields; if the package
     * lookup fails those fields stay unset and the request is still built. HOTA_VERSION is set
     * only when isSoFileExist reports true.
     */
    private AppTransitionInfo buildVersionFilterXML(Context context,
            String packageName) {
        AppTransitionInfo info = new AppTransitionInfo();
        info.FINGERPRINT = getFingerprint();
        info.DEVICE_NAME = getDeviceName();
        info.FIRMWARE_VERSION = getFirmwareVersion();
        info.IMEI = HwSelfUpdateUtility.getIMEI(context);
        info.IMSI = HwSelfUpdateUtility.getIMSI(context);
        info.LANGUAGE = getLanguage(context);
        info.OS = getOs();
        info.CUSTOM_C_VERSION = getCversion();
        info.CUSTOM_D_VERSION = getDversion();
        info = getComponent(context, packageName, info);
        if (HwSelfUpdateUtility.isSoFileExist(context)) {
            info.HOTA_VERSION = "1.1.3";
        }
        return info;
    }

    /**
     * Builds the request body as {"components":[{PackageName, PackageVersionCode,
     * PackageVersionName, sign}], "rules":{...}} and writes it as UTF-8 bytes into a
     * ByteArrayOutputStream. run() casts the result to ByteArrayOutputStream, which holds because
     * the stream is always created here. If a JSONException or other exception is thrown before
     * the write, the stream comes back empty and run() posts an empty body.
     */
    private OutputStream convertVersionFilterJsonToStream(Context context,
            String packageName) {
        Log.d("HwSelfUpdate",
                "convertVersionFilterJsonToStream JSON begin");
        OutputStream outputStream = new ByteArrayOutputStream();
        AppTransitionInfo info = buildVersionFilterXML(context, packageName);

        try {
            JSONObject mJsonStr = new JSONObject();
            JSONObject mJsonRules = new JSONObject();
            JSONArray mJsonarray = new JSONArray();
            JSONObject mJsonComponent = new JSONObject();

            mJsonRules.put("FingerPrint", info.FINGERPRINT);
            mJsonRules.put("DeviceName", info.DEVICE_NAME);
            mJsonRules.put("FirmWare", info.FIRMWARE_VERSION);
            mJsonRules.put("IMEI", info.IMEI);
            mJsonRules.put("IMSI", info.IMSI);
            mJsonRules.put("Language", info.LANGUAGE);
            mJsonRules.put("OS", info.OS);
            mJsonRules.put("C_version", info.CUSTOM_C_VERSION);
            mJsonRules.put("D_version", info.CUSTOM_D_VERSION);
            // isSoFileExist is checked again here, so HotaVersion is only sent when both calls
            // agree.
            if (HwSelfUpdateUtility.isSoFileExist(context)) {
                mJsonRules.put("HotaVersion", info.HOTA_VERSION);
            }
            mJsonComponent.put("PackageName", info.PACKAGE_NAME);
            mJsonComponent.put("PackageVersionCode", info.PACKAGE_VERSION_CODE);
            mJsonComponent.put("PackageVersionName", info.PACKAGE_VERSION_NAME);
            mJsonComponent.put("sign", info.SIGNATRUE);
            mJsonarray.put(mJsonComponent);
            mJsonStr.put("components", mJsonarray);
            mJsonStr.putOpt("rules", mJsonRules);
            Log.d("HwSelfUpdate", "JSON, rules="
                    + mJsonStr.toString());

            // The bytes are taken from the same string that was just logged, so the log shows
            // exactly what is sent.
            byte[] bytes = mJsonStr.toString().getBytes("UTF-8");
            try {
                outputStream.write(bytes);
                outputStream.flush();
            } catch (IOException e) {
            }
        } catch (JSONException e1) {
            Log.d("HwSelfUpdate",
                    "convertVersionFilterJsonToStream, JSONException");
        } catch (Exception e) {
            Log.d("HwSelfUpdate",
                    "convertVersionFilterJsonToStream, Exception");
        }
        return outputStream;
    }

    /**
     * Copies only the listed display fields into the object placed in the Message; URL,
     * DOWNLOADURL, paths and hashes are not carried over and stay in the stored ApplicationInfo.
     */
    private AppNewVersionInfo getAppNewVersionInfo(ApplicationInfo info) {
        AppNewVersionInfo appInfo = new AppNewVersionInfo();
        appInfo.NAME = info.NAME;
        appInfo.VERSION_NAME = info.VERSION_NAME;
        appInfo.BYTESIZE = info.BYTESIZE;
        appInfo.CREATETIME = info.CREATETIME;
        appInfo.DESCRIPTION = info.DESCRIPTION;
        appInfo.VERSION_CODE = info.VERSION_CODE;
        appInfo.VERSION_ID = info.VERSION_ID;
        appInfo.FORCEREMIND = info.FORCEREMIND;
        appInfo.AUTOPOLLYINCYCLE = info.AUTOPOLLYINCYCLE;
        return appInfo;
    }

    /**
     * Looks the package up with GET_SIGNATURES and hashes the character form of its first
     * signature with MD5Calculator. All package fields are assigned only after that hash succeeds,
     * so a missing package (NameNotFoundException) or any other failure leaves them unset. The
     * same info object is returned either way.
     */
    private AppTransitionInfo getComponent(Context context,
            String packageName, AppTransitionInfo info) {
        try {
            PackageManager pkgManager = context.getPackageManager();
            Signature signature = pkgManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures[0];
            String signatureMD5Value = MD5Calculator.getMD5Value(signature
                    .toCharsString());
            Log.d("HwSelfUpdate", "packageName=" + packageName
                    + ",signatureMD5Value = " + signatureMD5Value);
            info.PACKAGE_NAME = packageName;
            info.PACKAGE_VERSION_CODE = HwSelfUpdateUtility.getPackageVersionCode(packageName, context);
            info.PACKAGE_VERSION_NAME = getPackageVersionName(packageName,
                    context);
            info.SIGNATRUE = signatureMD5Value;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("HwSelfUpdate", "packageName=" + packageName
                    + ",exception = NameNotFoundException");
        } catch (Exception e) {
            Log.d("HwSelfUpdate", "packageName=" + packageName
                    + ",exception = Exception");
        }
        return info;
    }

    private String getCversion() {
        // Falls back to "C000" when the property is not set.
        return SystemProperties.get("ro.product.CustCVersion", "C000");
    }

    private String getDeviceName() {
        String deviceName = Build.MODEL;
        return deviceName;
    }

    private String getDversion() {
        // Falls back to "D000" when the property is not set.
        return SystemProperties.get("ro.product.CustDVersion", "D000");
    }

    private String getFingerprint() {
        return Build.FINGERPRINT;
    }

    /**
     * Picks the first non-empty value in the order cust id, operator id, display id. For example,
     * with cust id empty and operator id set, the operator id is sent even if the display id is
     * also set. When all three are empty, the empty display id is returned.
     */
    private String getFirmwareVersion() {
        String buildVersion = SystemProperties.get("ro.build.display.id", "");
        String buildOperator = SystemProperties.get("ro.build.operator.id", "");
        String buildCust = SystemProperties.get("ro.build.cust.id", "");

        String retFirmware = buildVersion;

        if (!"".equals(buildCust)) {
            retFirmware = buildCust;
            Log.d("HwSelfUpdate",
                    "getFirmwareVersion(),send ro.build.cust.id = "
                            + buildCust);
        } else if (!"".equals(buildOperator)) {
            retFirmware = buildOperator;
            Log.d("HwSelfUpdate",
                    "getFirmwareVersion(),send ro.build.operator.id = "
                            + buildOperator);
        } else {
            Log.d("HwSelfUpdate",
                    "getFirmwareVersion(),send ro.build.display.id = "
                            + buildVersion);
        }

        return retFirmware;
    }

    private String getLanguage(Context context) {
        Configuration config = context.getResources().getConfiguration();
        String language = config.locale.getLanguage();
        String country = config.locale.getCountry();
        // Joins language and country and lowercases them; a locale of en_US gives "en-us", and an
        // empty country gives "en-".
        return (language + '-' + country).toLowerCase();
    }


    private String getOs() {
        // Yields "Android " followed by the release string.
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns null when the package is not installed; String.valueOf turns a null versionName into
     * the text "null".
     */
    private String getPackageVersionName(String packageName, Context mContext) {
        PackageManager pkgManager = mContext.getPackageManager();
        PackageInfo pkgInfo = null;
        String pkgVersion = null;
        try {
            pkgInfo = pkgManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("HwSelfUpdate", packageName
                    + "does not found");
        }

        if (pkgInfo != null) {
            pkgVersion = String.valueOf(pkgInfo.versionName);
        }
        return pkgVersion;
    }

    /**
     * Sends a GET with 20-second socket and connect timeouts, the utility's proxy settings and
     * user agent. The result is the HTTP status code, or -1 when execute throws. The body is
     * written to outputStream only when it is non-null. A failed write is logged without changing
     * the status, so a caller can see 200 with an empty or partial body. abort() in finally
     * releases the connection on every path.
     */
    private int getXMLStreamFormServer(Context context, String url,
            OutputStream outputStream) {
        int retStatus = -1;
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        HwSelfUpdateUtility.setHttpProxy(httpGet, httpClient, context);
        HttpParams httpParams = httpGet.getParams();
        httpParams.setIntParameter("http.socket.timeout", 20000);
        httpParams.setIntParameter("http.connection.timeout", 20000);
        HttpProtocolParams.setUserAgent(httpParams, HwSelfUpdateUtility
                .getUserAgent());
        try {
            HttpResponse response = httpClient.execute(httpGet);
            retStatus = response.getStatusLine().getStatusCode();

            if (outputStream != null) {
                try {
                    response.getEntity().writeTo(outputStream);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                httpGet.abort();
            } catch (Exception ee) {
            }
        }
        return retStatus;
    }

    public static boolean isCancelCheckFlag() {
        return cancelCheckFlag;
    }

    /**
     * Lets other code stop a running check from posting its result; the flag is not reset here, so
     * it stays set for later checks until cleared.
     */
    public static void setCancelCheckFlag(boolean cancelCheckFlag) {
        CheckNewVersionThread.cancelCheckFlag = cancelCheckFlag;
    }

    /**
     * Fills fields from filelist.xml into the given ApplicationInfo in place and returns that same
     * object; a null argument returns null without reading the stream. Tags are matched
     * case-insensitively at any depth, so a later tag with the same name overwrites an earlier
     * one. A parse error or a non-numeric size is caught, and fields set before it stay set in the
     * returned object.
     */
    public ApplicationInfo buildFileListXML(InputStream inputStream,
            ApplicationInfo applicationInfo) {

        if (applicationInfo == null) {
            applicationInfo = null;
            return applicationInfo;
        }

        try {
            XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance()
                    .newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            String tagName = null;

            // The name is read for every event but is only used for START_TAG and END_TAG, where
            // it is the element name.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xmlPullParser.getName();
                switch (eventType) {

                case XmlPullParser.START_TAG:
                    if ("name".equalsIgnoreCase(tagName)) {
                        applicationInfo.NAME = xmlPullParser.nextText();
                    } else if ("file".equalsIgnoreCase(tagName)) {

                    } else if ("spath".equalsIgnoreCase(tagName)) {
                        applicationInfo.SPATH = xmlPullParser.nextText();
                    } else if ("dpath".equalsIgnoreCase(tagName)) {
                        applicationInfo.DPATH = xmlPullParser.nextText();
                    } else if ("md5".equalsIgnoreCase(tagName)) {
                        applicationInfo.MD5 = xmlPullParser.nextText();
                    } else if ("newmd5".equalsIgnoreCase(tagName)) {
                        applicationInfo.NEWMD5 = xmlPullParser.nextText();
                    } else if ("newsize".equalsIgnoreCase(tagName)) {
                        applicationInfo.NEWBYTESIZE = Long
                                .parseLong(xmlPullParser.nextText());
                    } else if ("size".equalsIgnoreCase(tagName)) {
                        applicationInfo.BYTESIZE = Long
                                .parseLong(xmlPullParser.nextText());
                    } else if ("packageName".equalsIgnoreCase(tagName)) {
                        applicationInfo.PACKAGENAME = xmlPullParser.nextText();
                    } else if ("versionName".equalsIgnoreCase(tagName)) {
                        applicationInfo.VERSION_NAME = xmlPullParser.nextText();
                    } else if ("versionCode".equalsIgnoreCase(tagName)) {
                        applicationInfo.VERSION_CODE = xmlPullParser.nextText();
                    }
                    break;

                case XmlPullParser.END_TAG:
                    // The closing "files" tag only logs the destination path once the list has
                    // been read.
                    if ("files".equalsIgnoreCase(tagName)) {
                        Log.d("HwSelfUpdate",
                                "newVersionInfo.DPATH="
                                        + applicationInfo.DPATH);
                    }
                    break;

                default:
                    break;
                }
                // After nextText() the parser sits on the element's END_TAG, so next() moves past
                // it to the following event.
                eventType = xmlPullParser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applicationInfo;
    }

    /**
     * Fetches the file list, drops any bytes before the first '<' and parses the rest into
     * applicationInfo. Any status other than 200, including -1 from a failed request, returns
     * null; otherwise the result is whatever buildFileListXML returns, which is the passed object
     * when it is non-null.
     */
    public ApplicationInfo getFileListXMLFromServer(Context context,
            String url, ApplicationInfo applicationInfo) {
        ApplicationInfo applicationInfoFileList = null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Log.d("HwSelfUpdate", url);
        int status = getXMLStreamFormServer(context, url, outputStream);

        try {
            Log.d("HwSelfUpdate", "retrieve filelist.xml: \n" + outputStream.toString("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        if (status == 200) {
            Log.d("HwSelfUpdate", "get file list success");
            ByteArrayOutputStream bos = outputStream;
            byte[] buffer = bos.toByteArray();
            int xmlHighIndex = 0;

            // 处理首部有空白字符的情况，如/r/n等
            for (xmlHighIndex = 0; xmlHighIndex < buffer.length; xmlHighIndex++) {
                // For example, a body of "\r\n<files>" stops at index 2 so parsing starts at '<';
                // with no '<' at all the index reaches the length and an empty array is handed to
                // the parser.
                if (buffer[xmlHighIndex] == (byte) '<') {
                    break;
                }
            }

            byte[] newXMLByteArry = new byte[buffer.length - xmlHighIndex];
            System.arraycopy(buffer, xmlHighIndex, newXMLByteArry, 0,
                    buffer.length - xmlHighIndex);
            InputStream is = new ByteArrayInputStream(newXMLByteArry);

            applicationInfoFileList = buildFileListXML(is, applicationInfo);

        }
        return applicationInfoFileList;
    }

    /**
     * Runs one check in order: register the package name, build and post the request, parse the
     * reply, fetch the file list when status is 0, then store the result and post a Message. what
     * is 1 when usable info or a non-zero status came back, and 0 on failure.
     */
    @Override
    public void run() {
        Message msg = null;
        ApplicationInfo applicationInfo = null;
        HwSelfUpdateUtility.setPackegename(packageName);
        OutputStream outputStream = convertVersionFilterJsonToStream(mContext,
                packageName);
        ByteArrayOutputStream responseJsonStream = new ByteArrayOutputStream();

        Log.d("HwSelfUpdate", "send json: \n" + outputStream.toString());

        // The cast holds because convertVersionFilterJsonToStream always returns a
        // ByteArrayOutputStream.
        HttpEntity entity = new ByteArrayEntity(((ByteArrayOutputStream) outputStream).toByteArray());
        int statusCode = HwSelfUpdateUtility
                .sendJsonStreamToServer(mContext, HwSelfUpdateUtility
                        .getCheckUrl(), entity, responseJsonStream);
        Log.d("HwSelfUpdate", "statusCode = " + statusCode);

        try {
            Log.d("HwSelfUpdate", "receive json: \n" + responseJsonStream.toString("UTF-8"));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        if (statusCode == 200) {
            byte[] versionComponentJsonByte = responseJsonStream.toByteArray();
            String jsonResult = null;
            try {
                jsonResult = new String(versionComponentJsonByte, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            applicationInfo = buildNewVersionInfoXML(jsonResult);

            msg = new Message();
            if (applicationInfo != null) {
                Log.d("HwSelfUpdate",
                        "sendJsonStreamToServer: applicationInfo.STATUS:"
                                + applicationInfo.STATUS + ";");
                StringBuilder sb = new StringBuilder();
                // No separator is inserted, so the URL must end with "/"; a URL of "a/b/" gives
                // "a/b/full/filelist.xml".
                sb.append(applicationInfo.URL).append("full/")
                        .append(FILELISTNAME);
                String url = sb.toString();
                // Only status 0 fetches the file list. Any other status, such as the bare status-1
                // reply, posts what 1 with a null obj.
                if (applicationInfo.STATUS == 0) {
                    ApplicationInfo fileListInfo = getFileListXMLFromServer(mContext, url,
                            applicationInfo);
                    if (fileListInfo == null) {
                        msg.what = 0;
                    } else {
                        Log.d("HwSelfUpdate",
                                "getFileListXMLFromServer: applicationInfo.STATUS:"
                                        + fileListInfo.STATUS + ";");
                        StringBuilder sb1 = new StringBuilder();
                        // The download address is the same base plus "full/" plus the file list's
                        // source path; for example, SPATH "app.apk" gives "<URL>full/app.apk".
                        sb1.append(fileListInfo.URL).append("full/").append(
                                fileListInfo.SPATH);
                        fileListInfo.DOWNLOADURL = sb1.toString();
                        AppNewVersionInfo newVersionInfo = getAppNewVersionInfo(fileListInfo);
                        msg.what = 1;
                        msg.obj = newVersionInfo;
                        // fileListInfo is the object passed in, now filled from the file list, and
                        // it becomes the stored result.
                        applicationInfo = fileListInfo;
                    }
                } else {
                    msg.what = 1;
                    Log.d("HwSelfUpdate", "applicationInfo is NULL;");
                }
            } else {
                msg.what = 0;
            }


            // The result is stored before the Message is posted, so a handler or DownloadService
            // reading getApplicationInfo sees it; null is stored when parsing failed.
            HwSelfUpdateUtility.setApplicationInfo(null);
            HwSelfUpdateUtility.setApplicationInfo(applicationInfo);
            if (!isCancelCheckFlag()) {
                mHandler.sendMessage(msg);
            }

        } else {
            // Any status other than 200 clears the stored info and reports failure with what 0.
            HwSelfUpdateUtility.setApplicationInfo(null);

            msg = new Message();
            msg.what = 0;

            if (!isCancelCheckFlag()) {
                mHandler.sendMessage(msg);
            }
        }

    }
}
