/*
 * Describes one carrier operator and turns it into a single database string and back. toDbString
 * joins eight fields in a fixed order with '!', and fromDbString splits on '!' and parses them in
 * that same order, so the order in the two methods must stay in step. priority and grade start at
 * -1, while status and extra start at 0.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 运营商信息.
 *
 */
public class CarrierOperatorInfo implements ObjcetDbSaveInterface {
    /**
     * 日志标签.
     */
    private static final String TAG = "CarrierOperatorInfo";

    /**
     * 运营商类型.
     */
    private int type;
    /**
     * 标识.
     */
    private String name;

    /**
     * 运营商子类型.
     */
    private int subType;

    /**
     * 运营商优先级
     */
    private int priority = -1;

    /**
     * 运营商别名
     */
    private String alias;

    /**
     * 运营商等级
     */
    private int grade = -1;

    /**
     * 注销标识
     */
    private int status = 0;

    /**
     * 保留字段
     */
    private int extra = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public String toDbString() {
        // Example: type 1, name a, subType 2, alias b and the other fields at their defaults give
        // 1!a!2!-1!b!-1!0!0.
        return String.valueOf(type) + '!' + name + '!' + subType + '!' + priority + '!' + alias + '!' + grade
                + '!' + status + '!' + extra;
    }

    public boolean fromDbString(String dbStr) {
        boolean isOk = false;
        try {
            // Null or empty input returns false without changing any field.
            if (TextUtils.isEmpty(dbStr)) {
                Logger.w(TAG, "str is nul");
                return isOk;
            }
            String[] strs = dbStr.split("!");
            // A name or alias that contains '!' splits into more than eight pieces, and this check
            // then rejects the whole string.
            if (strs.length == 8) {
                // Fields are assigned one at a time. If a later number fails to parse, the fields
                // before it already hold the new values even though the method returns false.
                type = Integer.parseInt(strs[0]);
                name = strs[1];
                subType = Integer.parseInt(strs[2]);
                priority = Integer.parseInt(strs[3]);
                alias = strs[4];
                grade = Integer.parseInt(strs[5]);
                status = Integer.parseInt(strs[6]);
                extra = Integer.parseInt(strs[7]);
                isOk = true;
            } else {
                Logger.w(TAG, "str not mat");
            }
        } catch (NumberFormatException e1) {
            Logger.w(TAG, "dbStrToObj err");
        }
        return isOk;
    }
}
