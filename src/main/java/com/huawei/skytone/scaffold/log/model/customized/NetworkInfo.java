/*
 * Wraps a raw network report string, kept in data, which log returns and parse stores unchanged.
 * translate reads data as a JSON object with optional "hard" and "soft" arrays for the physical
 * and virtual card. Each array element is a pipe-delimited signal record that
 * SignalStrength.translate labels field by field. SignalStrength's annotated static fields act
 * only as a schema read through reflection, where each LogNote order gives a slot index and its
 * value gives the label.
 */
package com.huawei.skytone.scaffold.log.model.customized;

import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network Information
 */
@lombok.Data
@lombok.NoArgsConstructor
public class NetworkInfo implements Loggable {

    private static final long serialVersionUID = -355773918522828064L;
    
    private List<SignalStrength> hard;
    
    private List<SignalStrength> soft;
    
    private String data;
    
    @lombok.AllArgsConstructor()
    public static class SignalStrength implements Serializable{

        private static final long serialVersionUID = -8852341019928717113L;
        /**
         * Equals the number of LogNote orders, 0 through 26. A record must split into exactly this
         * many slots to be labelled.
         */
        public static final int NETWORK_INFO_ITEM_SIZE = 27;
        
        /**
         * Indexed by signal level, so level 0 reads "none" and level 4 reads "great".
         */
        private static final String[] SIGNAL_STRENGTH_NAMES = new String[] {"none", "poor", "moderate", "good", "great"};
        
        @LogNote(order=0,value="驻网PLMN")
        private static String regPlmn;
        
        @LogNote(order=1,value="LAC")
        private static String lac;
        
        @LogNote(order=2,value="CellId")
        private static String cellId;
        
        @LogNote(order=3,value="StationId")
        private static String stationId;
        
        @LogNote(order=4,value="GSM网络")
        private static String isGsm;
        
        /**信号强度（0~4）*/
        @LogNote(order=5,value="信号")
        private static String signalStrength;
        
        @LogNote(order=6,value="GSM信号")
        private static String gsmLevel;

        @LogNote(order=7,value="LTE信号")
        private static String lteLevel;

        @LogNote(order=8,value="CDMA信号")
        private static String cdmaLevel;

        @LogNote(order=9,value="GSMSignalStrength")
        private static String gsmSignalStrength;

        @LogNote(order=10,value="GSMBitErrorRate")
        private static String gsmBitErrorRate;
        
        @LogNote(order=11,value="LTESignalStrength")
        private static String lteSignalStrength;
        
        @LogNote(order=12,value="LTERsrp")
        private static String lteRsrp;
        
        @LogNote(order=13,value="LTERsrq")
        private static String lteRsrq;
        
        @LogNote(order=14,value="LTERssnr")
        private static String lteRssnr;
        
        @LogNote(order=15,value="LTECqi")
        private static String lteCqi;
        
        @LogNote(order=16,value="CDMA RSSI")
        private static String cdmaDbm;
    
        @LogNote(order=17,value="CDMA Ec/Io")
        private static String cdmaEcio;
        
        @LogNote(order=18,value="EVDO RSSI")
        private static String evdoDbm;

        @LogNote(order=19,value="EVDO Ec/Io")
        private static String evdoEcio;

        @LogNote(order=20,value="信噪比")
        private static String evdoSnr;

        @LogNote(order=21,value="wcdma RSCP")
        private static String wcdmaDbm;
        
        @LogNote(order=22,value="wcdma Ec/Io")
        private static String wcdmaEcio;
        
        @LogNote(order=23,value="tdScdma RSCP")
        private static String tdScdmaRscp;
        
        @LogNote(order=24,value="SsRsrp")
        private static String ssRsrp;
        
        @LogNote(order=25,value="SsRsrq")
        private static String ssRsrq;
        
        @LogNote(order=26,value="SsSinr")
        private static String ssSinr;
        
        /**
         * 1. 若网络信息未定义,则展示Undefined  <p>
         * 2. 若上报消息字段数不等于NETWORK_INFO_ITEM_SIZE,则原样输出<p>
         * 3. 否则按照字段注解的序号及名称显示
         */
        public static String translate(String signalStrength){
            if(StringUtils.isEmpty(signalStrength)){
                return "Undefined";
            }
            // The limit of -1 keeps trailing empty slots, so "a||" splits into three items rather
            // than one. This lets records with blank tail fields still reach the 27-slot count.
            String[] array = signalStrength.split("\\|",-1);
            if(array.length!=NETWORK_INFO_ITEM_SIZE){
                return signalStrength;
            }
            // FIELDS also contains the unannotated constants, such as NETWORK_INFO_ITEM_SIZE and
            // FIELDS itself. They are skipped by the null check below, and slot order comes from
            // order() rather than from declaration order.
            Field[] fields = FIELDS;
            for(Field field : fields){
                LogNote logNote = field.getAnnotation(LogNote.class);
                if(logNote!=null){
                    int position = logNote.order();
                    /** 超出网络信息字段范围的序号跳过 */
                    if (position < 0 || position >= NETWORK_INFO_ITEM_SIZE) {
                        continue;
                    }
                    String itemValue = array[position];
                    //信号、GSM信号、LTE信号、CDMA信号、GSMSignalStrength
                    if (position >= 5 && position <= 9 && !StringUtils.isEmpty(itemValue)) {
                        try {
                            int level = Integer.parseInt(itemValue);
                            if (level >= 0 && level < SIGNAL_STRENGTH_NAMES.length) {
                                itemValue = SIGNAL_STRENGTH_NAMES[level];
                            }
                        } catch (NumberFormatException e) {
                            ScaffoldLogger.getInstance().d("NetworkInfo translate network info error:NumberFormatException");
                        }
                    }
                    // Each slot is overwritten in place with "label:[value]", so slot 5 holding
                    // "3" becomes "信号:[good]". The labelled slots are then joined using the comma
                    // passed to StringUtils.join.
                    String result = String.format(Locale.ENGLISH,"%s:[%s]", logNote.value(), itemValue);
                    array[position] = result;
                }
            }
            return StringUtils.join(",", array);
        }

        /**
         * This is initialised during class loading, before any call to translate can run, so its
         * position after the method does not matter.
         */
        private static final Field[] FIELDS = SignalStrength.class.getDeclaredFields();
    }
    
    public NetworkInfo(String data){
        this.data = data;
    }
    
    /**
     * 若网络信息未定义,则展示Undefined;否则逐条翻译硬卡及软卡网络信息
     */
    @Override
    public String translate() {
        // Empty data gives "Undefined" without attempting to parse it as JSON.
        if(StringUtils.isEmpty(data)){
            return "Undefined";
        }
        StringBuilder sb = new StringBuilder();
        try {
            // Malformed JSON, or a "hard" or "soft" key whose value is not an array, ends up in
            // the catch block. The text built up to that point is still returned, so the output
            // can be partial.
            JSONObject json = new JSONObject(data);
            if(json.has("hard")){
                sb.append(String.format(Locale.ENGLISH,"%n    硬卡网络:["));
                JSONArray array = json.getJSONArray("hard");
                for(int i=0;i<array.length();i++){
                    // With two or more entries, each one starts on its own indented line. A single
                    // entry stays on the header line after padding spaces.
                    sb.append(String.format(Locale.ENGLISH,array.length()>1 ? "%n        %s" : "        %s", 
                            SignalStrength.translate(array.getString(i))));
                }
                // The closing bracket moves to its own line only when entries were listed one per
                // line, which mirrors the choice above.
                sb.append(String.format(Locale.ENGLISH, array.length()>1 ? "%n    ]" : "]"));
            }
            if(json.has("soft")){
                sb.append(String.format(Locale.ENGLISH,"%n    软卡网络:["));
                JSONArray array = json.getJSONArray("soft");
                for(int i=0;i<array.length();i++){
                    sb.append(String.format(Locale.ENGLISH,array.length()>1 ? "%n        %s" : "        %s",
                            SignalStrength.translate(array.getString(i))));
                }
                // Unlike the hard section, this section always ends with a newline.
                sb.append(String.format(Locale.ENGLISH, array.length()>1 ? "%n    ]%n" : "]%n"));
            }
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().d("NetworkInfo translate network info error:JSONException");
        }
        return sb.toString();
    }
    
    @Override
    public String log() {
        // Returns the raw string exactly as stored, so a log and parse round trip keeps it
        // unchanged.
        return data;
    }
    
    @Override
    public void parse(String log) {
        // Stores the text without validating it, so JSON problems only show up later in translate.
        this.data = log;
    }
}
