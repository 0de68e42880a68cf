package com.huawei.skytone.scaffold.log.model.behaviour.err;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.customized.NetworkInfo;

/**
 * 天际通异常-TEE上报硬件资源错误
 *
 */
@LogModel(type = "1", group = "err", version = "2", actionType = 1, isOversea = true)
public class ErrorTee extends AppLog {

    /**
     * Keep this value stable so previously serialized instances still deserialize.
     */
    private static final long serialVersionUID = -7297516644204703963L;

    /**
     * 错误类型
     **/
    @LogNote(order = 1, isKeyActionSubName = true, translateType = TranslateType.MAPPING,
            value = "核心服务错误", version = "1")
    private final ErrType type = ErrType.ERROR_TEE;

    /**
     * 错误类型
     **/
    @LogNote(order = 2, isKeyActionSubDes = true, translateType = TranslateType.MAPPING,
            value = "错误类型", version = "1")
    private TeeErrorCode errorCode;

    /**
     * 机型
     **/
    @LogNote(order = 3, value = "机型", version = "1")
    private String model;

    /**
     * rom
     **/
    @LogNote(order = 4, value = "rom", version = "1")
    private String rom;

    /**
     * ta版本号
     **/
    @LogNote(order = 5, value = "ta版本号", version = "1")
    private int taVer;

    /**
     * 网络信息
     **/
    @LogNote(order = 6, encodeType = EncodeType.WB, encodeArgsOrder = 7, value = "网络信息", version = "1")
    private NetworkInfo networkInfo;

    /**
     * 备注
     **/
    @LogNote(order = 8, encodeType = EncodeType.BASE64, value = "备注", version = "1")
    private String remark;

    /**
     * wb原始随机数
     **/
    @LogNote(order = 7, translateType = TranslateType.NONE, value = "WB加密随机数", version = "1")
    private String wbRand;

    /**
     * 错误类型
     *
     * @return the type
     */
    public ErrType getType() {
        // Always ERROR_TEE, code 1, matching @LogModel type "1"; its @LogNote marks it as the key
        // action sub-name.
        return type;
    }

    /**
     * 错误类型
     *
     * @return the errorCode
     */
    public TeeErrorCode getErrorCode() {
        // Marked as the key action sub-description, so this value describes the action when
        // actionType 1 is logged.
        return errorCode;
    }

    /**
     * 机型
     *
     * @return the model
     */
    public String getModel() {
        return model;
    }

    /**
     * rom
     *
     * @return the rom
     */
    public String getRom() {
        return rom;
    }

    /**
     * ta版本号
     *
     * @return the taVer
     */
    public int getTaVer() {
        return taVer;
    }

    /**
     * 网络信息
     *
     * @return the networkInfo
     */
    public NetworkInfo getNetworkInfo() {
        // WB encoded using order 7, the wbRand field, even though wbRand is declared after remark.
        return networkInfo;
    }

    /**
     * 备注
     *
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * wb原始随机数
     *
     * @return the wbRand
     */
    public String getWbRand() {
        // Order 7 places it between networkInfo (6) and remark (8) in the output, whatever the
        // declaration order.
        return wbRand;
    }


    /**
     * 错误类型
     *
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(TeeErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 机型
     *
     * @param model the model to set
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * rom
     *
     * @param rom the rom to set
     */
    public void setRom(String rom) {
        this.rom = rom;
    }

    /**
     * ta版本号
     *
     * @param taVer the taVer to set
     */
    public void setTaVer(int taVer) {
        this.taVer = taVer;
    }

    /**
     * 网络信息
     *
     * @param networkInfo the networkInfo to set
     */
    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    /**
     * 备注
     *
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * wb原始随机数
     *
     * @param wbRand the wbRand to set
     */
    public void setWbRand(String wbRand) {
        // Must be set for networkInfo to be encoded with it.
        this.wbRand = wbRand;
    }

    /**
     * 错误类型对象
     */
    public static final class TeeErrorCode extends NameValueSimplePair {
        /**
         * Keep this value stable so previously serialized instances still deserialize.
         */
        private static final long serialVersionUID = -7608775048534560002L;
        /**
         * 文件系统只读
         **/
        public static final TeeErrorCode FILE_READ_CODE = new TeeErrorCode(1, "文件系统只读");
        /**
         * SFS或RPMB存储文件空间不足
         **/
        public static final TeeErrorCode SFS_STORE_CODE = new TeeErrorCode(2, "SFS或RPMB存储文件空间不足");
        /**
         * TA崩溃
         **/
        public static final TeeErrorCode TA_CRASH_CODE = new TeeErrorCode(3, "TA崩溃");
        /**
         * SFS中的数据文件被破坏
         **/
        public static final TeeErrorCode SFS_FILE_CODE = new TeeErrorCode(4, "SFS中的数据文件被破坏");


        /**
         * Package-private, so new error codes can only be added from this package.
         */
        TeeErrorCode(int code, String name) {
            super(code, name);
        }

    }


}
