/*
 * Holds one error record for virtual SIM initialization failures. The type field is fixed to
 * ErrType.ERROR_VSIM_INIT, and four settable fields each carry a LogNote with a label, order and
 * version.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.err;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * 虚拟卡初始化错误
 */
@LogModel(group = "err", type = "2", isOversea = true, version = "3")
public class ErrorVsimInit extends AppLog {
    private static final long serialVersionUID = -1955497746374993864L;

    @LogNote(value = "核心服务错误", order = 1, translateType = TranslateType.MAPPING, version = "1")
    private final ErrType type = ErrType.ERROR_VSIM_INIT;

    /**
     * Tagged with EncodeType.BASE64, but setRemark stores the caller's text unchanged; this class
     * applies no encoding itself.
     */
    @LogNote(value = "备注", order = 2, encodeType = EncodeType.BASE64, version = "1")
    private String remark;

    /**
     * ts carries version 2, while androidVer and emuiVer carry version 3, which matches the
     * class-level version 3. These primitive fields hold 0 until their setters are called.
     */
    @LogNote(value = "上次存活时间", order = 3, version = "2")
    private long ts;

    @LogNote(value = "android版本号", order = 4, version = "3")
    private int androidVer;

    @LogNote(value = "emui版本号", order = 5, version = "3")
    private int emuiVer;

    /**
     * <默认构造函数>
     */
    public ErrorVsimInit() {
        // Explicitly calls the AppLog no-argument constructor. The final type field is still
        // initialised by its own declaration.
        super();
    }

    /**
     * 获取android版本号
     *
     * @return android版本号
     */
    public int getAndroidVer() {
        return androidVer;
    }

    /**
     * 获取emui版本号
     *
     * @return emui版本号
     */
    public int getEmuiVer() {
        return emuiVer;
    }

    /**
     * 获取备注
     *
     * @return 返回备注消息
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 获取上次存活时间
     *
     * @return 上次存活时间
     */
    public long getTs() {
        return ts;
    }

    /**
     * 获取错误类型
     *
     * @return 错误类型
     */
    public ErrType getType() {
        return type;
    }

    /**
     * 设置android版本号
     *
     * @param androidVer android版本号
     */
    public void setAndroidVer(int androidVer) {
        this.androidVer = androidVer;
    }

    /**
     * 设置emui版本号
     *
     * @param emuiVer emui版本号
     */
    public void setEmuiVer(int emuiVer) {
        this.emuiVer = emuiVer;
    }

    /**
     * 设置备注
     *
     * @param remark 备注消息
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 设置上次存活时间
     *
     * @param ts 上次存活时间
     */
    public void setTs(long ts) {
        this.ts = ts;
    }

}
