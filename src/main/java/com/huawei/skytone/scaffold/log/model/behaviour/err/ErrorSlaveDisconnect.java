package com.huawei.skytone.scaffold.log.model.behaviour.err;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.MobileNetworkType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;
import com.huawei.skytone.scaffold.log.model.common.SimCardType;
import com.huawei.skytone.scaffold.log.model.common.SimState;
import com.huawei.skytone.scaffold.log.model.common.SkyToneStatus;
import com.huawei.skytone.scaffold.log.model.customized.NetworkInfo;

/**
 * 天际通异常-子卡业务套餐断网
 *
 */
@LogModel(type = "6", group = "err", version = "2", isOversea = true)
public class ErrorSlaveDisconnect extends AppLog {

    /**
     * Keep this value stable so previously serialized instances still deserialize.
     */
    private static final long serialVersionUID = 5747922545166785967L;

    /**
     * 错误类型
     **/
    @LogNote(order = 1, translateType = TranslateType.MAPPING, value = "核心服务错误", version = "1")
    private final ErrType type = ErrType.ERROR_SLAVE_DISCONNECT;

    /**
     * 使能虚拟卡事务id
     **/
    @LogNote(order = 2, value = "使能虚拟卡事务id", version = "1")
    private String enableSimId;

    /**
     * sim卡类型1主卡 2子卡
     **/
    @LogNote(order = 3, translateType = TranslateType.MAPPING, value = "sim卡类型1主卡 2子卡", version = "1")
    private SimCardType simType;

    /**
     * 当前在位卡的卡modelId
     **/
    @LogNote(order = 4, value = "当前在位卡的卡modelId", version = "1")
    private int modelId;

    /**
     * 加密的IMSI信息
     **/
    @LogNote(order = 5, encodeType = EncodeType.WB, translateType = TranslateType.NONE,
            encodeArgsOrder = 6, value = "加密的IMSI信息", version = "1")
    private String imsi;

    /**
     * 加密字段使用的随机数
     **/
    @LogNote(order = 6, translateType = TranslateType.NONE, value = "加密字段使用的随机数", version = "1")
    private String rand;

    /**
     * 天际通状态
     **/
    @LogNote(order = 7, translateType = TranslateType.MAPPING, value = "天际通状态", version = "1")
    private SkyToneStatus skyToneStatus;


    /**
     * 订单类型
     **/
    @LogNote(order = 8, translateType = TranslateType.MAPPING, value = "订单类型", version = "1")
    private OrderType orderType;


    /**
     * 套餐ID
     **/
    @LogNote(order = 9, value = "套餐ID", version = "1")
    private String pid;


    /**
     * 券ID
     **/
    @LogNote(order = 10, value = "券ID", version = "1")
    private String couponId;

    /**
     * 是否账号订单
     **/
    @LogNote(order = 11, translateType = TranslateType.MAPPING, value = "是否账号订单[0:否;1:是]", version = "1")
    private BooleanResponse isAccountOrder;

    /**
     * 系统服务状态Sysinfoex的结果
     **/
    @LogNote(order = 12, translateType = TranslateType.MAPPING, value = "系统服务状态Sysinfoex的结果", version = "1")
    private SimState simState;

    /**
     * ps最后一次拨号失败信息
     **/
    @LogNote(order = 13, value = "ps最后一次拨号失败信息", version = "1")
    private Integer psErrorCode;

    /**
     * 驻网的网络制式
     **/
    @LogNote(order = 15, translateType = TranslateType.MAPPING, value = "驻网的网络制式", version = "1")
    private MobileNetworkType networkType;

    /**
     * 软卡驻网运营商
     **/
    @LogNote(order = 14, value = "软卡驻网运营商", version = "1")
    private String plmn;

    /**
     * 当前驻网PLMN是否在Include列表[0:否;1:是]
     **/
    @LogNote(order = 16, translateType = TranslateType.MAPPING, value = "当前驻网PLMN是否在Include列表[0:否;1:是]", version = "1")
    private BooleanResponse isInclude;

    /**
     * 标识搜索的网络（2分钟之内）
     **/
    @LogNote(order = 17, value = "标识搜索的网络（2分钟之内）", version = "1")
    private String searchedNetwork;

    /**
     * 软硬卡的网络加密信息
     **/
    @LogNote(order = 18, encodeType = EncodeType.WB, encodeArgsOrder = 6, value = "软硬卡的网络加密信息",
            version = "1")
    private NetworkInfo networkInfo;

    /**
     * 异常列表字段errList
     **/
    @LogNote(order = 19, value = "异常列表字段errList", version = "1")
    private String errList;

    /**
     * 错误类型
     *
     * @return the type
     */
    public ErrType getType() {
        // Always ERROR_SLAVE_DISCONNECT, code 6, matching the @LogModel type "6"; there is no
        // setter.
        return type;
    }

    /**
     * 使能虚拟卡事务id
     *
     * @return the enableSimId
     */
    public String getEnableSimId() {
        return enableSimId;
    }


    /**
     * 加密的IMSI信息
     *
     * @return the imsi
     */
    public String getImsi() {
        // Per its @LogNote the IMSI is WB encoded with encodeArgsOrder 6, which points at the rand
        // field, so rand must be set for the IMSI to be encoded with it.
        return imsi;
    }

    /**
     * 加密字段使用的随机数
     *
     * @return the rand
     */
    public String getRand() {
        // Serves as the encoding argument for both imsi and networkInfo, whose encodeArgsOrder is
        // 6; changing its order number breaks both.
        return rand;
    }

    /**
     * sim卡类型1主卡 2子卡
     *
     * @return the simType
     */
    public SimCardType getSimType() {
        return simType;
    }

    /**
     * 天际通状态
     *
     * @return the skyToneStatus
     */
    public SkyToneStatus getSkyToneStatus() {
        return skyToneStatus;
    }

    /**
     * 当前在位卡的卡modelId
     *
     * @return the modelId
     */
    public int getModelId() {
        return modelId;
    }

    /**
     * 订单类型
     *
     * @return the orderType
     */
    public OrderType getOrderType() {
        return orderType;
    }

    /**
     * 套餐ID
     *
     * @return the pid
     */
    public String getPid() {
        return pid;
    }

    /**
     * 券ID
     *
     * @return the couponId
     */
    public String getCouponId() {
        return couponId;
    }

    /**
     * 是否账号订单
     *
     * @return the isAccountOrder
     */
    public BooleanResponse getIsAccountOrder() {
        return isAccountOrder;
    }

    /**
     * 系统服务状态Sysinfoex的结果
     *
     * @return the simState
     */
    public SimState getSimState() {
        // Holds the mapped SimState of the Sysinfoex result, translated via MAPPING when logged.
        return simState;
    }


    /**
     * 驻网的网络制式
     *
     * @return the networkType
     */
    public MobileNetworkType getNetworkType() {
        // Its @LogNote order is 15 while plmn has 14, so output follows order numbers, not field
        // declaration order.
        return networkType;
    }

    /**
     * 软卡驻网运营商
     *
     * @return the plmn
     */
    public String getPlmn() {
        return plmn;
    }

    /**
     * 当前驻网PLMN是否在Include列表[0:否;1:是]
     *
     * @return the isInclude
     */
    public BooleanResponse getIsInclude() {
        return isInclude;
    }

    /**
     * 标识搜索的网络（2分钟之内）
     *
     * @return the searchedNetwork
     */
    public String getSearchedNetwork() {
        return searchedNetwork;
    }

    /**
     * 软硬卡的网络加密信息
     *
     * @return the networkInfo
     */
    public NetworkInfo getNetworkInfo() {
        // WB encoded with the same rand (order 6) as the IMSI; set rand before the log is written.
        return networkInfo;
    }

    /**
     * 异常列表字段errList
     *
     * @return the errList
     */
    public String getErrList() {
        return errList;
    }

    /**
     * 使能虚拟卡事务id
     *
     * @param enableSimId the enableSimId to set
     */
    public void setEnableSimId(String enableSimId) {
        this.enableSimId = enableSimId;
    }


    /**
     * 加密的IMSI信息
     *
     * @param imsi the imsi to set
     */
    public void setImsi(String imsi) {
        // Pass the raw IMSI; encoding with rand happens when the log is written.
        this.imsi = imsi;
    }

    /**
     * 加密字段使用的随机数
     *
     * @param rand the rand to set
     */
    public void setRand(String rand) {
        // Reused for two encoded fields, so one value covers both imsi and networkInfo in a
        // record.
        this.rand = rand;
    }

    /**
     * sim卡类型1主卡 2子卡
     *
     * @param simType the simType to set
     */
    public void setSimType(SimCardType simType) {
        this.simType = simType;
    }

    /**
     * 天际通状态
     *
     * @param skyToneStatus the skyToneStatus to set
     */
    public void setSkyToneStatus(SkyToneStatus skyToneStatus) {
        this.skyToneStatus = skyToneStatus;
    }

    /**
     * 当前在位卡的卡modelId
     *
     * @param modelId the modelId to set
     */
    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    /**
     * 订单类型
     *
     * @param orderType the orderType to set
     */
    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * 套餐ID
     *
     * @param pid the pid to set
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * 券ID
     *
     * @param couponId the couponId to set
     */
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * 是否账号订单
     *
     * @param isAccountOrder the isAccountOrder to set
     */
    public void setIsAccountOrder(BooleanResponse isAccountOrder) {
        this.isAccountOrder = isAccountOrder;
    }

    /**
     * 系统服务状态Sysinfoex的结果
     *
     * @param simState the simState to set
     */
    public void setSimState(SimState simState) {
        this.simState = simState;
    }

    /**
     * ps失败的错误码
     *
     * @return psErrorCode
     */
    public Integer getPsErrorCode() {
        // An Integer rather than int, so null means no dial failure was recorded, distinct from
        // code 0.
        return psErrorCode;
    }

    /**
     * ps失败的错误码
     *
     * @param psErrorCode psErrorCode
     */
    public void setPsErrorCode(Integer psErrorCode) {
        // Null is accepted and leaves the field unset.
        this.psErrorCode = psErrorCode;
    }

    /**
     * 驻网的网络制式
     *
     * @param networkType the networkType to set
     */
    public void setNetworkType(MobileNetworkType networkType) {
        this.networkType = networkType;
    }

    /**
     * 软卡驻网运营商
     *
     * @param plmn the plmn to set
     */
    public void setPlmn(String plmn) {
        this.plmn = plmn;
    }

    /**
     * 当前驻网PLMN是否在Include列表[0:否;1:是]
     *
     * @param isInclude the isInclude to set
     */
    public void setIsInclude(BooleanResponse isInclude) {
        this.isInclude = isInclude;
    }

    /**
     * 标识搜索的网络（2分钟之内）
     *
     * @param searchedNetwork the searchedNetwork to set
     */
    public void setSearchedNetwork(String searchedNetwork) {
        this.searchedNetwork = searchedNetwork;
    }

    /**
     * 软硬卡的网络加密信息
     *
     * @param networkInfo the networkInfo to set
     */
    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    /**
     * 异常列表字段errList
     *
     * @param errList the errList to set
     */
    public void setErrList(String errList) {
        this.errList = errList;
    }


}
