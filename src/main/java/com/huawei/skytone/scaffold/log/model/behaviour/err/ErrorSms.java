package com.huawei.skytone.scaffold.log.model.behaviour.err;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * 天际通异常-短信解析失败
 *
 */
@LogModel(type = "7", group = "err", version = "2")
public class ErrorSms extends AppLog {

    /**
     * Keep this value stable so previously serialized instances still deserialize.
     */
    private static final long serialVersionUID = 5148454503245451149L;

    /**
     * 错误类型
     **/
    @LogNote(order = 1, translateType = TranslateType.MAPPING, value = "公共短信解析失败", version = "1")
    private final ErrType type = ErrType.ERROR_SMS_ERROR;

    /**
     * SDK版本
     **/
    @LogNote(order = 2, value = "解析SDK版本", version = "1")
    private String version;

    /**
     * 算法包版本号
     **/
    @LogNote(order = 3, value = "算法包版本号", version = "1")
    private String algorithmVersion;

    /**
     * 城市化码
     **/
    @LogNote(order = 4, encodeType = EncodeType.WB,
            encodeArgsOrder = 5, value = "enterprise_num", version = "1")
    private String num;

    /**
     * wb原始随机数
     **/
    @LogNote(order = 5, translateType = TranslateType.NONE, value = "WB加密随机数", version = "1")
    private String wbRand;


    /**
     * 解析错误码
     **/
    @LogNote(order = 6, value = "解析错误码", version = "1")
    private int errorCode;

    /**
     * 解析错误信息
     **/
    @LogNote(order = 7, value = "解析错误信息", version = "1")
    private String errorMsg;

    /**
     * 解析成功的场景列表
     **/
    @LogNote(order = 8, value = "找到的场景列表，使用逗号隔开", version = "1")
    private String errorSids;

    /**
     * 解析超时时长
     **/
    @LogNote(order = 9, value = "解析超时时，会填写此字段", version = "1")
    private long timeout = 0;

    /**
     * 错误类型
     *
     * @return the type
     */
    public ErrType getType() {
        // Always ERROR_SMS_ERROR, code 7, matching the @LogModel type "7".
        return type;
    }

    /**
     * 解析SDK版本
     *
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * 算法包版本号
     *
     * @return the algorithmVersion
     */
    public String getAlgorithmVersion() {
        return algorithmVersion;
    }

    /**
     * 城市化码
     *
     * @return the num
     */
    public String getNum() {
        // WB encoded with encodeArgsOrder 5, the wbRand field, so wbRand must be set alongside
        // num.
        return num;
    }

    /**
     * wb原始随机数
     *
     * @return the wbRand
     */
    public String getWbRand() {
        // Order 5 is the argument used to encode num; renumbering it breaks that link.
        return wbRand;
    }

    /**
     * 解析错误码
     *
     * @return the errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 解析错误信息
     *
     * @return the errorMsg
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 解析成功的场景列表
     *
     * @return the errorSids
     */
    public String getErrorSids() {
        // Per its @LogNote, a comma-separated list of scene ids.
        return errorSids;
    }

    /**
     * 解析超时时长
     *
     * @return the timeout
     */
    public long getTimeout() {
        // Stays 0 unless parsing timed out; only then is it filled in.
        return timeout;
    }

    /**
     * 解析SDK版本
     *
     * @param version the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 算法包版本号
     *
     * @param algorithmVersion the algorithmVersion to set
     */
    public void setAlgorithmVersion(String algorithmVersion) {
        this.algorithmVersion = algorithmVersion;
    }

    /**
     * 城市化码
     *
     * @param num the num to set
     */
    public void setNum(String num) {
        this.num = num;
    }

    /**
     * wb原始随机数
     *
     * @param wbRand the wbRand to set
     */
    public void setWbRand(String wbRand) {
        this.wbRand = wbRand;
    }

    /**
     * 解析错误码
     *
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 解析错误信息
     *
     * @param errorMsg the errorMsg to set
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 解析成功的场景列表
     *
     * @param errorSids the errorSids to set
     */
    public void setErrorSids(String errorSids) {
        this.errorSids = errorSids;
    }

    /**
     * 解析超时时长
     *
     * @param timeout the timeout to set
     */
    public void setTimeout(long timeout) {
        // Leave at 0 when the failure was not a timeout, so 0 reads as no timeout.
        this.timeout = timeout;
    }


}
