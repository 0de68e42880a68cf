/*
 * Catalogues the kinds of log record the scaffold knows, tying each enum constant to a group
 * string, a type string within that group, and the BaseLog subclass that models it. The
 * constructor builds each constant once when the enum class initialises, and the three getters
 * return those fixed values. Code holding a LogType can therefore read both the model class and
 * the labels that identify it. Most constants share a group with others and differ only by type,
 * while the two header entries and DetailLog carry an empty type. Declaration order is sorted by
 * neither group nor type, so a constant's position says nothing about its labels.
 */
package com.huawei.skytone.scaffold.log.model;

import com.huawei.skytone.scaffold.log.model.behaviour.LatestTrafficInfoLog;
import com.huawei.skytone.scaffold.log.model.behaviour.account.AccountLoginLog;
import com.huawei.skytone.scaffold.log.model.behaviour.account.ServiceTokenExpired;
import com.huawei.skytone.scaffold.log.model.behaviour.account.SignIn;
import com.huawei.skytone.scaffold.log.model.behaviour.account.SignOut;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthenticationLog;
import com.huawei.skytone.scaffold.log.model.behaviour.chr.ChrTypeTelephony;
import com.huawei.skytone.scaffold.log.model.behaviour.err.ErrorRild;
import com.huawei.skytone.scaffold.log.model.behaviour.err.ErrorSkytoneBlock;
import com.huawei.skytone.scaffold.log.model.behaviour.err.ErrorSlaveDisconnect;
import com.huawei.skytone.scaffold.log.model.behaviour.err.ErrorSms;
import com.huawei.skytone.scaffold.log.model.behaviour.err.ErrorTee;
import com.huawei.skytone.scaffold.log.model.behaviour.err.ErrorTeeTimeJump;
import com.huawei.skytone.scaffold.log.model.behaviour.err.ErrorVsimInit;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.ArrivalAutoExecCondition;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.ArrivalAutoExecResult;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.AutoExecuteDisappear;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.BackCnNotifyCondition;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.BackCnReMarketingResult;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.LaterNotifyOperate;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.NewUserNotifyOperate;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.NewUserNotifyShow;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.NonResidentNotifyResult;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.NpsDlgNotifyOperate;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.NpsDlgNotifyShown;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.OverSeaSmartOperate;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.OverSeaSmartResult;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.PresetMasterLog;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.PushNotifyCondition;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.QuickNotify;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.QuickNotifyResult;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.RenewalAfterUseCondition;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.RenewalAfterUseOperate;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.RenewalInUseOperate;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.RenewalInUseShow;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.ScenicEnterOperate;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.SmartNotifyCondition;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.SmartNotifyOperate;
import com.huawei.skytone.scaffold.log.model.behaviour.order.execute.LimitApnChangeLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.execute.NeedByPassVSimLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.execute.OrderExecuteConnStatus;
import com.huawei.skytone.scaffold.log.model.behaviour.order.execute.OrderExecuteDataStatus;
import com.huawei.skytone.scaffold.log.model.behaviour.order.execute.OrderExecuteProductLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.execute.OrderExecuteSeviceLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.execute.OrderExecuteSyncStrategy;
import com.huawei.skytone.scaffold.log.model.behaviour.order.execute.OrderExecuteToLimit;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.AccountStateLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.ActivateVSimLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.ActivityJumpLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.AuthorizationLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.AutoExcuteStateLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.CreateOrder;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.DevOrderTransToAccountLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.EnterprisePayLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.EnterprisePayOnlineLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.Entrance;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.GuideStepEntranceLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OpenPopLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OrderManageConfirmPay;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OrderManagePayOrder;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OrderManageProductLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OrderManageTransferLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.PrivacyAgreeLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.RoamingDialogClickLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.RoamingDialogShowLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.SplashLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.ApWifiNotify;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.ApplyStrategy;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.ConnectionStatus;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.EnableVSim;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.ExecuteOrder;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.NetChangedStatus;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.NetworkStatus;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.Online;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.ResidentNetwork;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.SearchNetwork;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.StartManualSwitch;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.SwitchOff;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.SwitchOn;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.SyncStrategy;
import com.huawei.skytone.scaffold.log.model.behaviour.order.prepare.SyncSubVSim;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.DecisionLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.DepartmentLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.EventProcessLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.ExecutionLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.FenceDecisionLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.FenceFastDecisionLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.LocationKitNotifyLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.LocationLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.NotiDecisionLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.NotiExecutionLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.PredicationLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.SingleLocateResultLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.TraceDetailLog;
import com.huawei.skytone.scaffold.log.model.behaviour.servicepersist.ServicePersistState;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.BadStationCheckLog;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.HaCountsLog;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.harecord.HiskytoneHaRecordLog;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.push.PushNpsLog;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.splash.SplashInitLog;
import com.huawei.skytone.scaffold.log.model.behaviour.travel.TravelTryOutLog;
import com.huawei.skytone.scaffold.log.model.behaviour.upgrade.OtaControlledProcessLog;
import com.huawei.skytone.scaffold.log.model.behaviour.upgrade.OtaControlledUpgradeLog;
import com.huawei.skytone.scaffold.log.model.behaviour.upgrade.OtaUpgradeLog;
import com.huawei.skytone.scaffold.log.model.behaviour.upgrade.ServiceUpgradeLog;
import com.huawei.skytone.scaffold.log.model.behaviour.upgrade.UiUpgradeLog;

/**
 * 日志类型
 */
public enum LogType {
    /**
     * Each constant binds a group string and a type string to the model class, all subclasses of
     * BaseLog. The header entries use the group name equal to their constant name and an empty type
     * string, unlike the behaviour entries, which carry a numeric type inside a shared group.
     */
    ServerLogHeader("ServerLogHeader", "", ServerLogHeader.class),

    /**
     * CrashLog, DetailLog and the other constants written with a fully qualified class name use
     * model classes that are not in the imports. Constant and class share a simple name here, but
     * a name before .class is always read as a type, so the imported short form used by the later
     * constants compiles without clashing.
     */
    CrashLog("log_later_rep", "1", com.huawei.skytone.scaffold.log.model.behaviour.loglaterrep.CrashLog.class),
    /**
     * DetailLog is the only constant outside the two headers with an empty type string, so the
     * pair it is known by is ("detail", ""). Its group alone tells it apart from every other
     * constant.
     */
    DetailLog("detail", "", com.huawei.skytone.scaffold.log.model.behaviour.DetailLog.class),
    /**
     * Group qos has three constants spread across the declaration: AlipayCollectLog as 2,
     * QosTestingLog as 1 and LatestTrafficInfoLog as 3. Finding all members of a group means
     * checking every constant, not one contiguous block.
     */
    AlipayCollectLog("qos", "2", com.huawei.skytone.scaffold.log.model.behaviour.AlipayCollectLog.class),
    /**
     * The overseas group uses types 1 to 5, one per constant, declared in the order 3, 1, 5, 2, 4.
     * Its model classes sit in the behaviour.oversea package and are also named in full.
     */
    OverseaSwitchCountry("overseas", "3", com.huawei.skytone.scaffold.log.model.behaviour.oversea.OverseaSwitchCountry.class),
    OverseaLeaveChina("overseas", "1", com.huawei.skytone.scaffold.log.model.behaviour.oversea.OverseaLeaveChina.class),
    OverseaApState("overseas", "5", com.huawei.skytone.scaffold.log.model.behaviour.oversea.OverseaApState.class),
    OverseaEnterChina("overseas", "2", com.huawei.skytone.scaffold.log.model.behaviour.oversea.OverseaEnterChina.class),
    OverseaNetwork("overseas", "4", com.huawei.skytone.scaffold.log.model.behaviour.oversea.OverseaNetwork.class),
    LabelSmsLog("label", "1", com.huawei.skytone.scaffold.log.model.behaviour.LabelSmsLog.class),
    QosTestingLog("qos", "1", com.huawei.skytone.scaffold.log.model.behaviour.QosTestingLog.class),
    /**
     * GeoFenceShakeLog and GeoFenceExpireLog share group resident, with types 2 and 3
     * respectively.
     */
    GeoFenceShakeLog("resident", "2", com.huawei.skytone.scaffold.log.model.behaviour.resident.GeoFenceShakeLog.class),
    GeoFenceExpireLog("resident", "3", com.huawei.skytone.scaffold.log.model.behaviour.resident.GeoFenceExpireLog.class),
    /**
     * Group err uses types 1, 2, 3, 4, 6, 7 and 8, each once. Across the whole enum no two
     * constants share a group and type pair, and nothing here enforces that, so a new err constant
     * keeps the rule only by taking a type not already in this list.
     */
    ErrorTeeTimeJump("err", "4", ErrorTeeTimeJump.class),
    ErrorSkytoneBlock("err", "3", ErrorSkytoneBlock.class),
    ErrorSlaveDisconnect("err", "6", ErrorSlaveDisconnect.class),
    ErrorRild("err", "8", ErrorRild.class),
    ErrorSms("err", "7", ErrorSms.class),
    ErrorTee("err", "1", ErrorTee.class),
    ErrorVsimInit("err", "2", ErrorVsimInit.class),
    LatestTrafficInfoLog("qos", "3", LatestTrafficInfoLog.class),
    /**
     * service_quality uses types 1 to 5. Its model classes come from several subpackages
     * (harecord, push, splash) yet all report this one group.
     */
    BadStationCheckLog("service_quality", "4", BadStationCheckLog.class),
    SplashInitLog("service_quality", "3", SplashInitLog.class),
    HaCountsLog("service_quality", "2", HaCountsLog.class),
    PushNpsLog("service_quality", "1", PushNpsLog.class),
    HiskytoneHaRecordLog("service_quality", "5", HiskytoneHaRecordLog.class),
    /**
     * In the account group, SignIn is 1, SignOut 2, ServiceTokenExpired 3, AccountLoginLog 4 and
     * AccountAuthenticationLog 5, declared out of that order.
     */
    ServiceTokenExpired("account", "3", ServiceTokenExpired.class),
    SignOut("account", "2", SignOut.class),
    AccountLoginLog("account", "4", AccountLoginLog.class),
    AccountAuthenticationLog("account", "5", AccountAuthenticationLog.class),
    SignIn("account", "1", SignIn.class),
    /**
     * order_management is the largest group, with twenty constants using types 1 to 21 except 6.
     * Type strings are compared as text, so "12" and "2" are simply different values and nothing
     * sorts them numerically.
     */
    OrderManagePayOrder("order_management", "4", OrderManagePayOrder.class),
    OrderManageTransferLog("order_management", "12", OrderManageTransferLog.class),
    PrivacyAgreeLog("order_management", "8", PrivacyAgreeLog.class),
    AuthorizationLog("order_management", "17", AuthorizationLog.class),
    AccountStateLog("order_management", "10", AccountStateLog.class),
    SplashLog("order_management", "7", SplashLog.class),
    RoamingDialogShowLog("order_management", "19", RoamingDialogShowLog.class),
    AutoExcuteStateLog("order_management", "18", AutoExcuteStateLog.class),
    OpenPopLog("order_management", "14", OpenPopLog.class),
    CreateOrder("order_management", "3", CreateOrder.class),
    DevOrderTransToAccountLog("order_management", "21", DevOrderTransToAccountLog.class),
    Entrance("order_management", "1", Entrance.class),
    GuideStepEntranceLog("order_management", "13", GuideStepEntranceLog.class),
    EnterprisePayOnlineLog("order_management", "16", EnterprisePayOnlineLog.class),
    RoamingDialogClickLog("order_management", "20", RoamingDialogClickLog.class),
    OrderManageConfirmPay("order_management", "5", OrderManageConfirmPay.class),
    OrderManageProductLog("order_management", "2", OrderManageProductLog.class),
    EnterprisePayLog("order_management", "15", EnterprisePayLog.class),
    ActivateVSimLog("order_management", "9", ActivateVSimLog.class),
    ActivityJumpLog("order_management", "11", ActivityJumpLog.class),
    /**
     * order_prepare has fifteen constants using types 1 to 16 except 11, with SwitchOn as 1 and
     * SwitchOff as 2, declared in no numeric order.
     */
    Online("order_prepare", "10", Online.class),
    ExecuteOrder("order_prepare", "12", ExecuteOrder.class),
    NetChangedStatus("order_prepare", "13", NetChangedStatus.class),
    ResidentNetwork("order_prepare", "4", ResidentNetwork.class),
    EnableVSim("order_prepare", "3", EnableVSim.class),
    StartManualSwitch("order_prepare", "16", StartManualSwitch.class),
    SwitchOn("order_prepare", "1", SwitchOn.class),
    ConnectionStatus("order_prepare", "6", ConnectionStatus.class),
    ApplyStrategy("order_prepare", "9", ApplyStrategy.class),
    SwitchOff("order_prepare", "2", SwitchOff.class),
    SyncSubVSim("order_prepare", "7", SyncSubVSim.class),
    ApWifiNotify("order_prepare", "15", ApWifiNotify.class),
    SearchNetwork("order_prepare", "14", SearchNetwork.class),
    NetworkStatus("order_prepare", "5", NetworkStatus.class),
    SyncStrategy("order_prepare", "8", SyncStrategy.class),
    /**
     * order_exec has eight constants using types 1, 2 and 6 to 11. Its model classes live under
     * the order.execute package, whose name differs from this group string.
     */
    NeedByPassVSimLog("order_exec", "11", NeedByPassVSimLog.class),
    LimitApnChangeLog("order_exec", "10", LimitApnChangeLog.class),
    OrderExecuteSeviceLog("order_exec", "9", OrderExecuteSeviceLog.class),
    OrderExecuteDataStatus("order_exec", "8", OrderExecuteDataStatus.class),
    OrderExecuteToLimit("order_exec", "1", OrderExecuteToLimit.class),
    OrderExecuteProductLog("order_exec", "2", OrderExecuteProductLog.class),
    OrderExecuteConnStatus("order_exec", "7", OrderExecuteConnStatus.class),
    OrderExecuteSyncStrategy("order_exec", "6", OrderExecuteSyncStrategy.class),
    /**
     * notify has twenty-four constants with types from 1 to 27, skipping 3, 4 and 11. Entries for
     * one feature often sit on neighbouring numbers, for example SmartNotifyCondition 1 and
     * SmartNotifyOperate 2, or RenewalInUseShow 7 and RenewalInUseOperate 8.
     */
    BackCnReMarketingResult("notify", "21", BackCnReMarketingResult.class),
    OverSeaSmartOperate("notify", "18", OverSeaSmartOperate.class),
    RenewalInUseShow("notify", "7", RenewalInUseShow.class),
    NonResidentNotifyResult("notify", "23", NonResidentNotifyResult.class),
    PresetMasterLog("notify", "12", PresetMasterLog.class),
    LaterNotifyOperate("notify", "27", LaterNotifyOperate.class),
    RenewalAfterUseOperate("notify", "10", RenewalAfterUseOperate.class),
    NewUserNotifyOperate("notify", "14", NewUserNotifyOperate.class),
    AutoExecuteDisappear("notify", "15", AutoExecuteDisappear.class),
    SmartNotifyOperate("notify", "2", SmartNotifyOperate.class),
    RenewalAfterUseCondition("notify", "9", RenewalAfterUseCondition.class),
    NpsDlgNotifyOperate("notify", "26", NpsDlgNotifyOperate.class),
    SmartNotifyCondition("notify", "1", SmartNotifyCondition.class),
    ArrivalAutoExecResult("notify", "6", ArrivalAutoExecResult.class),
    ArrivalAutoExecCondition("notify", "5", ArrivalAutoExecCondition.class),
    NewUserNotifyShow("notify", "13", NewUserNotifyShow.class),
    QuickNotify("notify", "16", QuickNotify.class),
    QuickNotifyResult("notify", "17", QuickNotifyResult.class),
    RenewalInUseOperate("notify", "8", RenewalInUseOperate.class),
    OverSeaSmartResult("notify", "19", OverSeaSmartResult.class),
    BackCnNotifyCondition("notify", "20", BackCnNotifyCondition.class),
    NpsDlgNotifyShown("notify", "25", NpsDlgNotifyShown.class),
    PushNotifyCondition("notify", "22", PushNotifyCondition.class),
    ScenicEnterOperate("notify", "24", ScenicEnterOperate.class),
    /**
     * overseascene has thirteen constants using types 1 to 14 except 10. Its group string has no
     * underscore, unlike service_quality or order_prepare, so the exact text must be matched.
     */
    ExecutionLog("overseascene", "4", ExecutionLog.class),
    NotiExecutionLog("overseascene", "9", NotiExecutionLog.class),
    FenceDecisionLog("overseascene", "12", FenceDecisionLog.class),
    EventProcessLog("overseascene", "1", EventProcessLog.class),
    NotiDecisionLog("overseascene", "8", NotiDecisionLog.class),
    TraceDetailLog("overseascene", "7", TraceDetailLog.class),
    DecisionLog("overseascene", "3", DecisionLog.class),
    LocationLog("overseascene", "5", LocationLog.class),
    DepartmentLog("overseascene", "6", DepartmentLog.class),
    FenceFastDecisionLog("overseascene", "13", FenceFastDecisionLog.class),
    SingleLocateResultLog("overseascene", "14", SingleLocateResultLog.class),
    LocationKitNotifyLog("overseascene", "11", LocationKitNotifyLog.class),
    PredicationLog("overseascene", "2", PredicationLog.class),
    /**
     * chr, travel and service_persist each hold a single constant, all with type 1.
     */
    ChrTypeTelephony("chr", "1", ChrTypeTelephony.class),
    TravelTryOutLog("travel", "1", TravelTryOutLog.class),
    ServicePersistState("service_persist", "1", ServicePersistState.class),
    /**
     * The upgrade group uses types 1 to 5: OtaUpgradeLog 1, UiUpgradeLog 2, ServiceUpgradeLog 3,
     * OtaControlledUpgradeLog 4 and OtaControlledProcessLog 5.
     */
    ServiceUpgradeLog("upgrade", "3", ServiceUpgradeLog.class),
    UiUpgradeLog("upgrade", "2", UiUpgradeLog.class),
    OtaControlledProcessLog("upgrade", "5", OtaControlledProcessLog.class),
    OtaUpgradeLog("upgrade", "1", OtaUpgradeLog.class),
    OtaControlledUpgradeLog("upgrade", "4", OtaControlledUpgradeLog.class),
    /**
     * AppLogHeader follows the same pattern as ServerLogHeader, with the group equal to its name
     * and an empty type. Java accepts the comma after the last constant before the semicolon that
     * ends the list.
     */
    AppLogHeader("AppLogHeader", "", AppLogHeader.class),;

    /**
     * Enum constructors are implicitly private, so the constants above are the only LogType
     * values, each built once during class initialisation. Arguments are stored exactly as given,
     * with no check for null or empty strings.
     */
    LogType(String modelGroup, String modelType, Class<? extends BaseLog> modelClass) {
        this.modelGroup = modelGroup;
        this.modelType = modelType;
        this.modelClass = modelClass;
    }

    /**
     * Private and assigned only in the constructor, so a constant's group stays fixed after
     * initialisation.
     */
    private String modelGroup;

    /**
     * Holds decimal text such as "12", or "" for the header entries and DetailLog. Because it is a
     * String, a lookup must match the text exactly: "012" would not equal "12".
     */
    private String modelType;

    /**
     * The bound to BaseLog subclasses lets getModelClass return a type that callers can treat as
     * BaseLog without a cast.
     */
    private Class<? extends BaseLog> modelClass;

    /**
     * 获取日志模型的Class
     */
    public Class<? extends BaseLog> getModelClass() {
        // Returns the class given at declaration. Every value here extends BaseLog, as the bounded
        // wildcard enforces at compile time.
        return modelClass;
    }

    /**
     * 获取模型组名称
     */
    public String getModelGroup() {
        // Many constants return the same group, for example ErrorTee and ErrorRild both give
        // "err". The group alone does not identify a constant and is combined with getModelType
        // for that.
        return modelGroup;
    }

    /**
     * 获取模型的具体名字
     */
    public String getModelType() {
        // Returns the type within the group, for example "4" for ErrorTeeTimeJump and "" for both
        // header entries and DetailLog.
        return modelType;
    }
}
