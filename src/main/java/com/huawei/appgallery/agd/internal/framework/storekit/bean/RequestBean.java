/*
 * Builds the form-style body of a store request from every field marked @NetworkTransmission,
 * collected by ReflectUtil.getAllFields on the runtime class, so subclass fields are included
 * alongside these. The constructor fixes device values once, and genBody calls fillCommonFields
 * first so network type, timestamp and version values reflect send time. Names are sorted, values
 * converted by fieldToJson and encoded, and null values dropped. Subclasses supply the method name
 * and response class; getServerTag defaults to the store server.
 */
package com.huawei.appgallery.agd.internal.framework.storekit.bean;

import android.content.Context;
import android.os.Build;

import com.huawei.appgallery.agd.internal.support.device.DeviceUtil;
import com.huawei.appgallery.agd.internal.support.encode.EncodeUtil;
import com.huawei.appgallery.agd.internal.support.log.AgdLogger;
import com.huawei.appgallery.agd.internal.support.network.NetworkUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RequestBean {

    @NetworkTransmission
    protected int net;

    @NetworkTransmission
    protected String clientversion;

    @NetworkTransmission
    protected String emuiVer;

    @NetworkTransmission
    protected int emuiApiLevel = 0;

    @NetworkTransmission
    protected long ts;

    @NetworkTransmission
    protected String method;

    @NetworkTransmission
    protected int firmwareVersion;

    @NetworkTransmission
    protected String screen;

    @NetworkTransmission
    protected String density;

    @NetworkTransmission
    protected String buildNumber;

    @NetworkTransmission
    protected String phoneType;

    @NetworkTransmission
    protected String lang;

    private Context context;

    /**
     * Context is kept because fillCommonFields needs it again on every genBody call.
     */
    public RequestBean(Context context) {
        this.context = context;
        this.firmwareVersion = DeviceUtil.getFirmwareVersion();
        this.density = DeviceUtil.getDensity(context);
        this.phoneType = Build.MODEL;
        this.buildNumber = Build.DISPLAY;
        this.lang = DeviceUtil.getLanguage();
    }

    /**
     * Values here can change between construction and sending, so they are refreshed on each
     * genBody call rather than in the constructor.
     */
    protected void fillCommonFields() {
        this.net = NetworkUtil.getNetworkType(context);
        this.ts = System.currentTimeMillis();
        this.clientversion = DeviceUtil.getAppInfo(context).versionName;
        this.emuiVer = com.huawei.appgallery.agd.internal.support.emui.EmuiUtil.getInstance().getEmuiVersion();
        this.emuiApiLevel = com.huawei.appgallery.agd.internal.support.emui.EmuiUtil.getInstance().getEmuiApiLevel();
    }

    /**
     * 返回required 的方法名称
     */
    public abstract String getMethod();

    /**
     * Map is keyed by field name so genBody can sort the names and look each field back up.
     */
    private Map<String, Field> getTransmissionFields() {
        Map<String, Field> map = new HashMap<>();
        for (Field field : com.huawei.appgallery.agd.internal.support.reflect.ReflectUtil.getAllFields(this.getClass())) {
            if (field.isAnnotationPresent(NetworkTransmission.class)) {
                map.put(field.getName(), field);
            }
        }
        return map;
    }

    /**
     * 请求发往的服务器标识
     */
    public String getServerTag() {
        // Subclasses can override this to send the request to another server.
        return "STORE";
    }

    /**
     * Example: if only lang and net hold non-null values, the result is lang=<encoded
     * lang>&net=<encoded net>; with no non-null values it is an empty string.
     */
    public String genBody() throws IllegalAccessException, IllegalArgumentException {
        fillCommonFields();
        String tmp;
        Field field;
        Map<String, Field> map = getTransmissionFields();
        String[] fieldNames = new String[map.size()];
        map.keySet().toArray(fieldNames);
        // Sorting gives a fixed alphabetical key order that does not depend on HashMap iteration.
        Arrays.sort(fieldNames);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fieldNames.length; i++) {
            field = map.get(fieldNames[i]);
            tmp = fieldToJson(field);
            // Null values are left out entirely, with no key and no separator.
            if (tmp != null) {
                tmp = EncodeUtil.encode(tmp);
                sb.append(fieldNames[i]).append('=').append(tmp).append('&');
            }
        }
        int len = sb.length();
        // Each appended pair ends with '&', so the last one is trimmed; the length check guards
        // the empty case.
        if (len > 0) {
            if (sb.charAt(len - 1) == '&') {
                sb.deleteCharAt(--len);
            }
        }
        return sb.toString();
    }

    /**
     * JsonBean, List, array and Map values become JSON, other objects their String.valueOf text,
     * and null stays null so genBody skips the field.
     */
    private String fieldToJson(Field field) {
        boolean flag = field.isAccessible();
        Object obj = null;
        try {
            field.setAccessible(true);
            obj = field.get(this);
        } catch (IllegalAccessException e) {
            AgdLogger.error("RequestBean", "field can not access");
        } finally {
            // Restores the field's earlier accessibility whether or not the read succeeded.
            field.setAccessible(flag);
        }
        if (obj instanceof JsonBean) {
            return ((JsonBean) obj).toJson();
        }
        if (obj instanceof List<?>) {
            return JsonBean.listToJson((List<?>) obj);
        }
        if (obj != null && obj.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            // Array.get boxes primitive elements, so int[] and similar arrays are handled too.
            for (int i = 0; i < Array.getLength(obj); i++) {
                list.add(Array.get(obj, i));
            }
            return JsonBean.listToJson(list);
        }
        if (obj instanceof Map) {
            return JsonBean.mapToJson((Map<String, ?>) obj);
        }
        if (obj != null) {
            return String.valueOf(obj);
        }
        return null;
    }

    public abstract Class<? extends ResponseBean> getResponse();

    public Context getContext() {
        return context;
    }

    /**
     * Lists only the common fields; method and subclass fields are not shown.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RequestBean{");
        sb.append("net=").append(net);
        sb.append(", clientversion='").append(clientversion).append('\'');
        sb.append(", emuiVer='").append(emuiVer).append('\'');
        sb.append(", emuiApiLevel=").append(emuiApiLevel);
        sb.append(", ts=").append(ts);
        sb.append(", firmwareVersion=").append(firmwareVersion);
        sb.append(", screen='").append(screen).append('\'');
        sb.append(", density='").append(density).append('\'');
        sb.append(", buildNumber='").append(buildNumber).append('\'');
        sb.append(", phoneType='").append(phoneType).append('\'');
        sb.append(", lang='").append(lang).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
