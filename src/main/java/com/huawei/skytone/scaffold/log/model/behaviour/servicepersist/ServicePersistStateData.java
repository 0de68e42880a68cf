/*
 * Stores one sample of card network info, roaming switch, ROM version and sample time, and turns
 * it into text and back. log writes the four values as a bracketed comma list, parse reads that
 * same form back into the fields, and translate gives a readable line.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.servicepersist;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.util.StringUtils;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * ServicePersistState内容
 */
@Data
@Builder
@ToString
@EqualsAndHashCode
@AllArgsConstructor
@Accessors(chain = true)
public class ServicePersistStateData implements Loggable {

    private static final long serialVersionUID = -550102921282047883L;

    private static final int SERVICE_PERSIST_STATE_DATA_LENGTH = 4;

    /**
     * 硬卡信息
     */
    private String netInfo;

    /**
     * 漫游开关
     */
    private int isDataRoaming;

    /**
     * rom版本号
     */
    private int romVer;

    /**
     * 获取网络信息及漫游开关状态的时间点
     */
    private long timeStamp;

    /**
     * 网络信息及漫游开关是否相同
     */
    public boolean isNetInfoChanged(final ServicePersistStateData servicePersistStateData) {
        // Returns true when the roaming flag and netInfo both match the other sample. This
        // object's netInfo must be non-null here, while the argument's netInfo may be null and
        // then gives false.
        return isDataRoaming == servicePersistStateData.getIsDataRoaming() && netInfo.equals(servicePersistStateData.getNetInfo());
    }

    @Override
    public String log() {
        final String[] servicePersistStates = new String[SERVICE_PERSIST_STATE_DATA_LENGTH];
        int index = 0;
        servicePersistStates[index++] = netInfo;
        servicePersistStates[index++] = String.valueOf(isDataRoaming);
        servicePersistStates[index++] = String.valueOf(romVer);
        servicePersistStates[index++] = String.valueOf(timeStamp);
        // For netInfo abc, roaming 1, ROM 9 and time 1000 this gives [abc, 1, 9, 1000]; a null
        // netInfo is written as null.
        return Arrays.toString(servicePersistStates);
    }

    @Override
    public void parse(final String data) {
        if (StringUtils.isEmpty(data)) {
            return;
        }
        // Drops the brackets; Arrays.toString puts a space after each comma, so every part after
        // the first starts with a space.
        final String[] strings = data.substring(1, data.length() - 1).split(",");
        // A netInfo holding a comma gives more than four parts, and then the object is left
        // unchanged.
        if (strings.length != SERVICE_PERSIST_STATE_DATA_LENGTH) {
            return;
        }
        int index = 0;
        this.netInfo = strings[index++];
        // substring(1) removes that leading space, so " 1" becomes 1; any other text throws
        // NumberFormatException.
        this.isDataRoaming = Integer.parseInt(strings[index++].substring(1));
        this.romVer = Integer.parseInt(strings[index++].substring(1));
        this.timeStamp = Long.parseLong(strings[index++].substring(1));
    }

    public ServicePersistStateData parseData(final String data) {
        parse(data);
        return this;
    }

    @Override
    public String translate() {
        // MessageFormat formats the numbers with locale grouping, so a time of 1000 may show as
        // 1,000.
        return MessageFormat.format("硬卡信息:{0}, 漫游开关:{1}, ROM版本号:{2}, 获取网络信息及漫游开关状态的时间点:{3}",
                netInfo, isDataRoaming, romVer, timeStamp);
    }
}
