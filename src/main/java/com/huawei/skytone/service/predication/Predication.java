/*
 * Models a predicted departure: origin and destination carriers, origin city, fence details,
 * predicted depart and expiry times, and a result. Each new instance gets its own id when it is
 * constructed, and identity rests on that id. equals compares ids, and hashCode is read from the
 * id's trailing digits. Ordering through compareTo follows departTime only, so two predictions
 * with different ids can compare as 0 while not being equal.
 */
package com.huawei.skytone.service.predication;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeRandom;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * 用户意图
 */
@Getter
@ToString
public class Predication implements Serializable, Comparable {

    private static final long serialVersionUID = -1913821346208338340L;

    /**
     * 出发预测唯一id
     */
    private String id = generateId();

    /**
     * 来源特征类型
     */
    private int sourceFeatureType = 1;

    /**
     * 出发地运营商
     */
    private String fromMcc;

    /**
     * 目的地运营商
     */
    private String toMcc;

    /**
     * 出发地城市ID
     */
    private String fromCityCode;

    /**
     * 预测出发时间
     */
    private long departTime;

    /**
     * 预测过期时间
     */
    private long expireTime;

    /**
     * 围栏id
     */
    private String fenceId;

    /**
     * 围栏类型
     */
    private String fenceType;

    /**
     * 是否是被动意图终结
     */
    private boolean isPassiveTerminate = false;

    /**
     * 终结场景
     */
    public interface TerminalScene {
    }

    /**
     * 日志记录场景
     */
    public interface RecordLogScene {
    }

    /**
     * 预测结果
     */
    private PredicationResult result;

    @Override
    public int compareTo(@NonNull Object o) {
        // Throws ClassCastException when o is not a Predication.
        return compareDepartTime((Predication) o);
    }

    private String generateId() {
        // The value lies in [1000000,2000000) because nextDouble() is in [0,1). substring(1) drops
        // the leading 1, so the id is the current millisecond count followed by six random digits.
        long rand = (long) ((SafeRandom.nextDouble() + 1) * 1000000);
        return System.currentTimeMillis() + String.valueOf(rand).substring(1);
    }

    @Override
    public int hashCode() {
        if (id != null) {
            try {
                // Reads the last eight characters as a number. For a generated id these are two
                // millisecond digits followed by the six random digits, so an id ending 12345678
                // gives 12345678, which fits in an int. Equal ids yield equal hashes.
                return Integer.parseInt(id.substring(id.length() - 8));
            } catch (NumberFormatException e) {
                Logger.error("Predication", "hashCode error:" + e.toString());
            }
        }
        // Reached when id is null or its tail is not numeric, so all such instances share hash 0.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Predication) {
            Predication item = (Predication) o;
            return StringUtils.isNonEmptyEqual(this.id, item.getId());
        }
        return false;
    }

    /**
     * Prediction大小比较，根据出发时间比较
     * @param another 比较的另一个意图
     * @return 出发时间较早为-1，相同为0，较晚为1
     */
    public int compareDepartTime(@NonNull Predication another) {
        // With departTime 100 against 200 this returns -1, and 200 against 200 returns 0.
        if (this.departTime < another.departTime) {
            return -1;
        } else if (this.departTime == another.departTime) {
            return 0;
        }
        return 1;
    }

}
