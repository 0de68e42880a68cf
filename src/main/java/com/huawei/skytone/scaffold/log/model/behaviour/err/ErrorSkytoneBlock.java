package com.huawei.skytone.scaffold.log.model.behaviour.err;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * 天际通异常-核心服务挂死
 *
 */
@LogModel(type = "3", group = "err", version = "1", isOversea = true)
public class ErrorSkytoneBlock extends AppLog {

    /**
     * Keep this value stable so previously serialized instances still deserialize.
     */
    private static final long serialVersionUID = -724097713015936745L;

    /**
     * 错误类型
     **/
    @LogNote(order = 1, translateType = TranslateType.MAPPING, value = "核心服务错误", version = "1")
    private final ErrType type = ErrType.ERROR_SKYTONE_BLOCK;

    /**
     * 错误类型
     **/
    @LogNote(order = 2, value = "错误类型", version = "1")
    private int errorType;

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
     * 备注
     **/
    @LogNote(order = 6, encodeType = EncodeType.BASE64, value = "备注", version = "1")
    private String remark;

    /**
     * 错误类型
     *
     * @return the type
     */
    public ErrType getType() {
        // Always ERROR_SKYTONE_BLOCK, code 3, matching the @LogModel type "3".
        return type;
    }

    /**
     * 错误类型
     *
     * @return the errorType
     */
    public int getErrorType() {
        // A plain int, separate from the fixed type field; it defaults to 0 when unset.
        return errorType;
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
     * 备注
     *
     * @return the remark
     */
    public String getRemark() {
        // The remark is logged BASE64 encoded, per its @LogNote; the getter returns the raw value.
        return remark;
    }


    /**
     * 错误类型
     *
     * @param errorType the errorType to set
     */
    public void setErrorType(int errorType) {
        this.errorType = errorType;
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
     * 备注
     *
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        // Encoding happens when the log is written, so pass the unencoded text here.
        this.remark = remark;
    }

}
