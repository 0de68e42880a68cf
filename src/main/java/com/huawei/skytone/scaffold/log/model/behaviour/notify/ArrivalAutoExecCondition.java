/*
 * Records the conditions checked for one arrival auto-execution notification as a plain bean
 * filled by setters and read by getters. The fields capture the old and new MCC, four yes/no
 * checks as BooleanResponse values, execution, task and fence ids, an error code, network details,
 * a download channel and the trigger point. The type field is fixed to
 * NotifyType.ARRIVAL_AUTO_EXEC_CONDITION and flagged as the key action sub-name. Field versions
 * range from 2 to 5 under a class version of 6. No method validates or combines the values.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.customized.NetworkInfo;

/**
 * 用于记录到访自动执行条件
 */
@LogModel(actionType = 3, group = "notify", type = "5", version = "6")
public class ArrivalAutoExecCondition extends AppLog {

    private static final long serialVersionUID = 4980512688440596639L;

    /**
     * Final with no setter and flagged isKeyActionSubName, so every instance names the same
     * sub-action.
     */
    @LogNote(isKeyActionSubName = true, value = "事件类型", order = 1, translateType = TranslateType.MAPPING,
            version = "2")
    private final NotifyType type = NotifyType.ARRIVAL_AUTO_EXEC_CONDITION;

    /**
     * api and errType are Integer rather than int, so they can stay null when unknown instead of
     * silently reading as 0.
     */
    @LogNote(value = "核心服务api版本号", order = 2, version = "2")
    private Integer api;

    /**
     * newMcc and oldMcc are plain strings; nothing here compares them or checks their format.
     */
    @LogNote(value = "驻网广播时新的MCC", order = 3, version = "2")
    private String newMcc;

    @LogNote(value = "上次的驻网MCC", order = 4, version = "2")
    private String oldMcc;

    /**
     * The four BooleanResponse fields, from greySwitch to hasMaster, hold one check each and stay
     * null until set.
     */
    @LogNote(value = "灰度控制到访自动执行开关是否开启", order = 5, translateType = TranslateType.MAPPING, version =
            "2")
    private BooleanResponse greySwitch;

    @LogNote(value = "设备当前状态是否支持到访自动执行", order = 6, translateType = TranslateType.MAPPING, version =
            "2")
    private BooleanResponse devSupportAutoExec;

    @LogNote(value = "是否有适合的自动执行资源", order = 7, translateType = TranslateType.MAPPING, version =
            "2")
    private BooleanResponse hasMatchedAutoResource;

    @LogNote(value = "是否有主卡", order = 8, translateType = TranslateType.MAPPING, version =
            "2")
    private BooleanResponse hasMaster;

    @LogNote(value = "到访自动执行序号", order = 9, version = "2")
    private String execId;

    @LogNote(value = "失败错误码", order = 10, version = "2")
    private Integer errType;

    /**
     * The encodeArgsOrder value 12 equals the order given to rand below. Renumbering rand would
     * change which field that value matches.
     */
    @LogNote(value = "网络信息", order = 11, encodeType = EncodeType.WB, encodeArgsOrder = 12, version =
            "2")
    private NetworkInfo networkInfo;

    /**
     * Uses TranslateType.NONE and is stored exactly as passed to setRand.
     */
    @LogNote(value = "随机数", order = 12, translateType = TranslateType.NONE, version =
            "2")
    private String rand;

    @LogNote(value = "备注", order = 13, encodeType = EncodeType.BASE64, version =
            "2")
    private String remark;

    /**
     * taskId and fenceId carry version 3, while downChannel and inType carry versions 5 and 4.
     */
    @LogNote(value = "任务ID", order = 14, version =
            "3")
    private String taskId;

    @LogNote(value = "围栏ID", order = 15, version =
            "3")
    private String fenceId;

    /**
     * Declared before inType but given order 17 against inType's 16, so declaration order and the
     * order attribute differ for these two fields.
     */
    @LogNote(value = "下载渠道", order = 17, translateType = TranslateType.MAPPING, version =
            "5")
    private NetworkType downChannel;

    @LogNote(value = "智能提醒触发点", order = 16, translateType = TranslateType.MAPPING, version =
            "4")
    private NotifyInType inType;

    /**
     * 获取api
     *
     * @return api
     */
    public Integer getApi() {
        return api;
    }

    /**
     * 获取设备当前状态是否支持到访自动执行
     *
     * @return 返回设备当前状态是否支持到访自动执行
     */
    public BooleanResponse getDevSupportAutoExec() {
        return devSupportAutoExec;
    }

    /**
     * 获取下载渠道
     *
     * @return 返回下载渠道NetworkType
     */
    public NetworkType getDownChannel() {
        return downChannel;
    }

    /**
     * 获取失败错误码
     *
     * @return 返回失败错误码
     */
    public Integer getErrType() {
        return errType;
    }

    /**
     * 获取到访自动执行序号
     *
     * @return 返回到访自动执行序号
     */
    public String getExecId() {
        return execId;
    }

    /**
     * 获取围栏ID
     *
     * @return 返回围栏ID
     */
    public String getFenceId() {
        return fenceId;
    }

    /**
     * 获取灰度控制到访自动执行开关是否开启
     *
     * @return 返回灰度控制到访自动执行开关是否开启
     */
    public BooleanResponse getGreySwitch() {
        return greySwitch;
    }

    /**
     * 获取是否有主卡
     *
     * @return 返回是否有主卡
     */
    public BooleanResponse getHasMaster() {
        return hasMaster;
    }

    /**
     * 获取是否有适合的自动执行资源
     *
     * @return 返回是否有适合的自动执行资源
     */
    public BooleanResponse getHasMatchedAutoResource() {
        return hasMatchedAutoResource;
    }

    /**
     * 获取智能提醒触发点
     *
     * @return 返回智能提醒触发点
     */
    public NotifyInType getInType() {
        return inType;
    }

    /**
     * 获取网络信息
     *
     * @return 返回网络信息
     */
    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    /**
     * 获取新的MCC
     *
     * @return 返回新的MCC
     */
    public String getNewMcc() {
        return newMcc;
    }

    /**
     * 获取上次的驻网MCC
     *
     * @return 返回上次的驻网MCC
     */
    public String getOldMcc() {
        return oldMcc;
    }

    /**
     * 获取随机数
     *
     * @return 返回随机数
     */
    public String getRand() {
        return rand;
    }

    /**
     * 获取备注
     *
     * @return 返回备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 获取任务ID
     *
     * @return 返回任务ID
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * 获取事件类型
     *
     * @return 返回事件类型
     */
    public NotifyType getType() {
        // Returns the fixed constant; no setter exists because the field is final.
        return type;
    }

    /**
     * 设置api
     *
     * @param api api
     */
    public void setApi(Integer api) {
        this.api = api;
    }

    /**
     * 设置设备当前状态是否支持到访自动执行
     *
     * @param devSupportAutoExec 设置设备当前状态是否支持到访自动执行
     */
    public void setDevSupportAutoExec(BooleanResponse devSupportAutoExec) {
        this.devSupportAutoExec = devSupportAutoExec;
    }

    /**
     * 设置下载渠道
     *
     * @param downChannel 设置下载渠道
     */
    public void setDownChannel(NetworkType downChannel) {
        this.downChannel = downChannel;
    }

    /**
     * 设置失败错误码
     *
     * @param errType 设置失败错误码
     */
    public void setErrType(Integer errType) {
        this.errType = errType;
    }

    /**
     * 设置到访自动执行序号
     *
     * @param execId 设置到访自动执行序号
     */
    public void setExecId(String execId) {
        this.execId = execId;
    }

    /**
     * 设置围栏ID
     *
     * @param fenceId 设置围栏ID
     */
    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    /**
     * 设置灰度控制到访自动执行开关是否开启
     *
     * @param greySwitch 设置灰度控制到访自动执行开关是否开启
     */
    public void setGreySwitch(BooleanResponse greySwitch) {
        this.greySwitch = greySwitch;
    }

    /**
     * 设置是否有主卡
     *
     * @param hasMaster 设置是否有主卡
     */
    public void setHasMaster(BooleanResponse hasMaster) {
        this.hasMaster = hasMaster;
    }

    /**
     * 设置是否有适合的自动执行资源
     *
     * @param hasMatchedAutoResource 设置是否有适合的自动执行资源
     */
    public void setHasMatchedAutoResource(BooleanResponse hasMatchedAutoResource) {
        this.hasMatchedAutoResource = hasMatchedAutoResource;
    }

    /**
     * 设置智能提醒触发点
     *
     * @param inType 设置智能提醒触发点
     */
    public void setInType(NotifyInType inType) {
        this.inType = inType;
    }

    /**
     * 设置网络信息
     *
     * @param networkInfo 设置网络信息
     */
    public void setNetworkInfo(NetworkInfo networkInfo) {
        // Stores the reference as given, so later changes to the same NetworkInfo object show
        // through this record.
        this.networkInfo = networkInfo;
    }

    /**
     * 设置新的MCC
     *
     * @param newMcc 设置新的MCC
     */
    public void setNewMcc(String newMcc) {
        this.newMcc = newMcc;
    }

    /**
     * 设置上次的驻网MCC
     *
     * @param oldMcc 设置上次的驻网MCC
     */
    public void setOldMcc(String oldMcc) {
        this.oldMcc = oldMcc;
    }

    /**
     * 设置随机数
     *
     * @param rand 设置随机数
     */
    public void setRand(String rand) {
        this.rand = rand;
    }

    /**
     * 设置备注
     *
     * @param remark 设置备注
     */
    public void setRemark(String remark) {
        // Stores the text unchanged; the BASE64 tag sits on the field annotation and is not
        // applied here.
        this.remark = remark;
    }

    /**
     * 设置任务ID
     *
     * @param taskId 设置任务ID
     */
    public void setTaskId(String taskId) {
        // Stores the id as given; it stays null if never called.
        this.taskId = taskId;
    }
}
