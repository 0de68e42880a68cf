package com.huawei.skytone.scaffold.log.model.behaviour.err;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.TaErrorType;

/**
 * 天际通异常-RIDL上报访问天际通失败
 *
 */
@LogModel(type = "8", group = "err", version = "1")
public class ErrorRild extends AppLog {

    /**
     * Keep this value when changing fields, or logs serialized before the change no longer
     * deserialize.
     */
    private static final long serialVersionUID = -1718832018333811347L;

    /**
     * 错误类型
     **/
    @LogNote(order = 1, translateType = TranslateType.MAPPING, value = "RIDL上报访问天际通失败", version = "1")
    private final ErrType type = ErrType.ERROR_RIDL_ERROR;

    /**
     * 失败类型
     **/
    @LogNote(order = 2, translateType = TranslateType.MAPPING, value = "失败类型", version = "1")
    private TaErrorType taErrorType;

    /**
     * TEE返回的错误码
     **/
    @LogNote(order = 3, value = "TEE返回的错误码", version = "1")
    private int teeErrorCode;
    /**
     * 执行失败的指令
     **/
    @LogNote(order = 4, value = "执行失败的指令", version = "1")
    private String commond;


    /**
     * 错误类型
     *
     * @return the type
     */
    public ErrType getType() {
        // Always ERROR_RIDL_ERROR, code 8, the same number as the @LogModel type of this class.
        return type;
    }

    /**
     * 执行失败的指令
     *
     * @return the commond
     */
    public String getCommond() {
        return commond;
    }

    /**
     * 失败类型
     *
     * @return the taErrorType
     */
    public TaErrorType getTaErrorType() {
        return taErrorType;
    }

    /**
     * TEE返回的错误码
     *
     * @return the teeErrorCode
     */
    public int getTeeErrorCode() {
        // An int, so 0 is reported when no code was set.
        return teeErrorCode;
    }

    /**
     * 执行失败的指令
     *
     * @param commond the commond to set
     */
    public void setCommond(String commond) {
        // The field keeps the spelling commond, which is what getters and setters mirror.
        this.commond = commond;
    }


    /**
     * 失败类型
     *
     * @param taErrorType the taErrorType to set
     */
    public void setTaErrorType(TaErrorType taErrorType) {
        this.taErrorType = taErrorType;
    }

    /**
     * TEE返回的错误码
     *
     * @param teeErrorCode the teeErrorCode to set
     */
    public void setTeeErrorCode(int teeErrorCode) {
        this.teeErrorCode = teeErrorCode;
    }


}
