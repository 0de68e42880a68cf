/*
 * Stores tuning values as plain fields with default values: data-collection cycles, expiry and
 * suppression times, probability thresholds, counts, on/off flags, and lists of area codes and
 * train or flight numbers. Setters store each value exactly as given, with no range checks.
 * Getters return the stored value, and for list fields that is the live list itself. copy() takes
 * every field declared in this class from another instance: it assigns scalar fields directly and
 * clears and refills the list fields in place. No method here takes a lock, and only smsReadPolicy
 * is volatile.
 */
package com.huawei.skytone.model.config.outbound;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.ArrayList;

/**
 * 功能描述: 智能化配置
 */
@Keep
@Configurable(value = "IntelligentConfig")
public final class IntelligentConfig extends AbstractConfigurable {
    /**
     * 短信读取策略：关闭
     */
    public static final int SMS_READ_POLICY_CLOSE = 0;
    /**
     * 短信读取策略：只允许激活用户
     */
    public static final int SMS_READ_POLICY_ONLY_ALLOW_ACTIVATE_USER = 1;
    /**
     * 短信读取策略：允许所有用户
     */
    public static final int SMS_READ_POLICY_ONLY_ALLOW_ALL_USER = 2;

    /**
     * 概率高
     */
    public static final int HIGH_OVERSEA_PROBABILITY = 1;

    /**
     * 概率中
     */
    public static final int MEDIUM_OVERSEA_PROBABILITY = 2;

    /**
     * 概率低
     */
    public static final int LOWER_OVERSEA_PROBABILITY = 3;

    /**
     * The level codes above run opposite to likelihood, with HIGH_OVERSEA_PROBABILITY as 1 and
     * LOWER_OVERSEA_PROBABILITY as 3. The float fields highOverseaProbability and
     * mediumOverseaProbability are separate thresholds, and nothing in this class maps a
     * probability to one of these codes.
     */
    private static final String TAG = "IntelligentConfig";

    /**
     * 上报通用数据采集周期
     */
    @SerializedName(value = "collect_general_cycle")
    private int collectGeneralCycle = 900;

    /**
     * 上报机场数据采集周期
     */
    @SerializedName(value = "collect_airport_cycle")
    private int collectAirPortCycle = 900;

    /**
     * 上报港口数据采集周期
     */
    @SerializedName(value = "collect_port_cycle")
    private int collectPortCycle = 120;

    /**
     * 上报机场数据的过期时间
     */
    @SerializedName(value = "collect_airport_expire_time")
    private int collectAirportExpireTime = 4 * 60 * 60;

    /**
     * 上报港口数据的过期时间
     */
    @SerializedName(value = "collect_port_expire_time")
    private int collectPortExpireTime = 60 * 60;

    /**
     * 酒店预判的概率
     */
    @SerializedName(value = "hotel_probability")
    private float hotelProbability = 0.6F;

    /**
     * 机票预判的概率
     */
    @SerializedName(value = "airticket_probability")
    private float airTicketProbability = 0.75F;

    /**
     * 围栏预判的概率
     */
    @SerializedName(value = "geofence_probability")
    private float geoFenceProbability = 0.2F;

    /**
     * 高概率
     */
    @SerializedName(value = "high_oversea_probability")
    private float highOverseaProbability = 0.8F;

    /**
     * 中概率
     */
    @SerializedName(value = "medium_oversea_probability")
    private float mediumOverseaProbability = 0.5F;

    /**
     * 短信读取策略
     */
    @SerializedName(value = "sms_read_policy")
    private volatile int smsReadPolicy = 1;

    /**
     * 消费型优惠券过期时间内抑制预判
     */
    private int suppressExpCouponTime = 12 * 60 * 60;

    /**
     * 是否使用港口小区ID
     */
    private int usePortCellID = 1;

    /**
     * 个性化预测抑制时间
     */
    private int inhibitionTimeForCustomPredication = 5 * 24 * 60 * 60;

    /**
     * locationManager获取定位缓存次数
     */
    private int cacheCountForLocation = 10;

    /**
     * 自定义号段的海外概率
     */
    private float probabilityOfCustomOversea = 0.8F;

    /**
     * 消费型优惠券过期时间内抑制机场预判
     */
    private int airportSuppressExpCouponTime = 24 * 60 * 60;

    /**
     * 壁障(MOAT)定位周期
     */
    private int cycleforMoat = 3 * 60;

    /**
     * 壁障(MOAT)定位(未激活)时长
     */
    private int durationOfMoat = 3600;

    /**
     * 壁障(MOAT)抑制时间
     */
    private int inhibitionTimeForMoat = 5 * 24 * 60 * 60;

    /**
     * 抑制次数
     */
    private int inhibitionCountForMoat = 3;

    /**
     * 离开港口取消保护的阈值
     */
    private int exitPortGuardianThreshold = 3;

    /**
     * 低档位取消保护的最大次数
     */
    private int cancelGuardianMaxCountForLowLevel = 3;

    /**
     * 入港阈值
     */
    private int enterPortThreshold = 3;

    /**
     * 入港最大次数
     */
    private int enterPortMaxCount = 5;

    /**
     * 离港阈值
     */
    private int exitPortThreshold = 3;

    /**
     * 地域范围(MCC)
     */
    @SerializedName(value = "locationRangeAreaOnOverseascene")
    private ArrayList<String> locationRangeArea = new ArrayList<String>() {
        {
            // This double-brace form makes an anonymous ArrayList subclass whose instance
            // initializer adds the entries. Each new IntelligentConfig therefore starts with its
            // own list holding these two strings in this order.
            add("454");
            add("455");
        }
    };

    /**
     * BSSID采集大小
     */
    private int bssidSizeOnOverseascene = 30;

    /**
     * 入港采集次数
     */
    private int enterPortCollectCount = 10;

    /**
     * 海外定位采集比例
     */
    private int locationSamplingRatioOnOversea = 1;

    /**
     * 海外定位采集随机数
     */
    private int locationSamplingRandomCodeOnOversea = 0;

    /**
     * 次日定位采集比例
     */
    private int locationSamplingRatioOnNextDay = 50;

    /**
     * 次日定位采集随机数
     */
    private int locationSamplingRandomCodeOnNextday = 3;

    /**
     * 预测开启时长
     */
    private int predictionOpenDuration = 60 * 60;

    /**
     * 是否开启贝叶斯分类
     */
    @SerializedName(value = "enableBernoulliNaiveBayesClassification")
    private int enableBayesianClassification = 0;

    /**
     * 上报预测不包含的数量
     */
    private int reportPredictionNotIncludeNum = 20;

    /**
     * 围栏贝叶斯分类超时时间
     */
    private long fenceBayesianClassificationTimeout = 3 * 24 * 60 * 60L;

    /**
     * 用户贝叶斯分类缓存超时时间
     */
    private long userBayesianClassificationCacheTimeout = 1 * 24 * 60 * 60L;

    /**
     * 港口预测抑制时间
     */
    private long inhibitionTimeForPortPredication = 1 * 24 * 60 * 60L;

    /**
     * 港口围栏的海外概率
     */
    private ArrayList<Float> overseaProbabilityOnPortFence = new ArrayList<Float>() {
        {
            // The float literals are autoboxed to Float when added, so the default list holds 0.8
            // and then 1.0. copy() keeps the source list's order, so position matters to any
            // reader that indexes into it.
            add(0.8f);
            add(1.0f);
        }
    };

    /**
     * 需要采集的火车车次
     */
    private ArrayList<String> enColTrainNos = new ArrayList<String>() {
        {
            // This list and enColAirlineNos both start with the single entry "*". The train,
            // airport and location area lists start with two codes instead, except
            // locAreaAirTktOversea, which also starts with "*".
            add("*");
        }
    };

    /**
     * 是否采集车票信息
     */
    private int enTrainTktCol = 0;

    /**
     * 车票采集时长
     */
    private long trainTktColDur = 10 * 60 * 60L;

    /**
     * 车票采集点数
     */
    private int trainTktPnts = 8;

    /**
     * 海外地域
     */
    private ArrayList<String> locAreaTrainTktOversea = new ArrayList<String>() {
        {
            // This list starts with the same two entries as locationRangeArea but is a separate
            // list object. Editing one does not change the other unless a setter makes both fields
            // point at the same list.
            add("454");
            add("455");
        }
    };

    /**
     * 海外定位比例
     */
    private int locRatioTrainTktOversea = 1;

    /**
     * 海外定位采集随机数
     */
    private int locRandomTrainTktOversea = 0;

    /**
     * 两次定位的时间间隔
     */
    private long locRptItvTrainTkt = 1 * 24 * 60 * 60L;

    /**
     * 需要采集的航班号
     */
    private ArrayList<String> enColAirlineNos = new ArrayList<String>() {
        {
            // This is a separate list from enColTrainNos even though the default entry is the
            // same. copy() refills each of them on its own.
            add("*");
        }
    };


    /**
     * 是否采集飞机票信息
     */
    private int enAirTktCol = 0;


    /**
     * 机票采集提前时间
     */
    private long airTktColAdv = 4 * 60 * 60L;

    /**
     * 机票采集时长
     */
    private long airTktColDur = 6 * 60 * 60L;

    /**
     * 机票采集点数
     */
    private int airTktPnts = 20;

    /**
     * 海外地域
     */
    private ArrayList<String> locAreaAirTktOversea = new ArrayList<String>() {
        {
            // This default differs from the train and airport area lists, which start with two
            // area codes rather than "*".
            add("*");
        }
    };

    /**
     * 海外定位比例
     */
    private int locRatioAirTktOversea = 1;

    /**
     * 海外定位采集随机数
     */
    private int locRandomAirTktOversea = 0;

    /**
     * 两次定位的时间间隔
     */
    private long locRptItvAirTkt = 1 * 24 * 60 * 60L;

    /**
     * 是否采集机场数据
     */
    private int enAirportCol = 1;

    /**
     * 进入机场的采集点数
     */
    private int enterAirportPnts = 24;

    /**
     * 需要采集机场数据的地域
     */
    private ArrayList<String> locAreaAirportOversea = new ArrayList<String>() {
        {
            // This list is independent of locationRangeArea and locAreaTrainTktOversea despite the
            // matching default entries.
            add("454");
            add("455");
        }
    };

    /**
     * 海外定位比例
     */
    private int locRatioAirportOversea = 1;

    /**
     * 海外定位采集随机数
     */
    private int locRandomAirportOversea = 0;

    /**
     * 海外定位比例(次日）
     */
    private int locRatioAirportNxtDay = 1;

    /**
     * 海外定位采集随机数(次日）
     */
    private int locRandomAirportNxtDay = 0;

    /**
     * 两次定位的时间间隔
     */
    private long locRptItvAirport = 1 * 24 * 60 * 60L;

    /**
     * 是否采集港口数据
     */
    private int enPortCol = 1;

    /**
     * 港口两次定位的时间间隔
     */
    private long locRptItvPort = 12 * 60 * 60L;

    /**
     * 蓝牙采集开关，控制蓝牙采集
     */
    private int enBTCol = 1;

    /**
     * 设置 collectGeneralCycle
     */
    public void setCollectGeneralCycle(int collectGeneralCycle) {
        // The value is stored with no check for zero or negative input, so whatever limit the
        // reader of this cycle needs is not enforced here. The default is 900.
        this.collectGeneralCycle = collectGeneralCycle;
    }

    /**
     * 设置 collectAirPortCycle
     */
    public void setCollectAirPortCycle(int collectAirPortCycle) {
        // Like the general cycle, this defaults to 900 and accepts any int.
        this.collectAirPortCycle = collectAirPortCycle;
    }

    /**
     * 设置 collectPortCycle
     */
    public void setCollectPortCycle(int collectPortCycle) {
        // This defaults to 120, smaller than the two 900 cycles above. No setter keeps any order
        // between the three cycles.
        this.collectPortCycle = collectPortCycle;
    }

    /**
     * 设置 collectAirportExpireTime
     */
    public void setCollectAirportExpireTime(int collectAirportExpireTime) {
        // The default is 4 * 60 * 60 = 14400. The field is an int, so a value past
        // Integer.MAX_VALUE (2147483647) must already have wrapped on the caller's side.
        this.collectAirportExpireTime = collectAirportExpireTime;
    }

    /**
     * 设置 collectPortExpireTime
     */
    public void setCollectPortExpireTime(int collectPortExpireTime) {
        // The default is 60 * 60 = 3600, a quarter of collectAirportExpireTime's default of 14400.
        this.collectPortExpireTime = collectPortExpireTime;
    }

    /**
     * 酒店预测置信度
     */
    public void setHotelProbability(float hotelProbability) {
        // Any float is accepted, including values outside 0 to 1 or NaN. The default is 0.6F.
        this.hotelProbability = hotelProbability;
    }

    /**
     * 机票预测置信度
     */
    public void setAirTicketProbability(float airTicketProbability) {
        // The default is 0.75F. As with the other probability setters, it has no bounds check.
        this.airTicketProbability = airTicketProbability;
    }

    /**
     * GEO围栏预测置信度
     */
    public void setGeoFenceProbability(float geoFenceProbability) {
        // The default is 0.2F, the lowest of the three prediction thresholds (hotel 0.6, air
        // ticket 0.75, fence 0.2).
        this.geoFenceProbability = geoFenceProbability;
    }

    /**
     * 海外预测概率高阈值
     */
    public void setHighOverseaProbability(float highOverseaProbability) {
        // The default is 0.8F. Neither this setter nor setMediumOverseaProbability keeps high
        // above medium, so a caller can invert them.
        this.highOverseaProbability = highOverseaProbability;
    }

    /**
     * 海外预测概率中阈值
     */
    public void setMediumOverseaProbability(float mediumOverseaProbability) {
        this.mediumOverseaProbability = mediumOverseaProbability;
    }

    /**
     * 设置短信读取策略，0.不开启，1.只允许激活用户，2.允许所有用户
     */
    public void setSmsReadPolicy(int smsReadPolicy) {
        // Any int is stored, not only SMS_READ_POLICY_CLOSE,
        // SMS_READ_POLICY_ONLY_ALLOW_ACTIVATE_USER or SMS_READ_POLICY_ONLY_ALLOW_ALL_USER. Because
        // the field is volatile, a write here is visible to a later getSmsReadPolicy() on any
        // thread.
        this.smsReadPolicy = smsReadPolicy;
    }


    /**
     * 设置 suppressExpCouponTime
     */
    public void setSuppressExpCouponTime(int suppressExpCouponTime) {
        // The default is 12 * 60 * 60 = 43200, half of airportSuppressExpCouponTime's default of
        // 86400.
        this.suppressExpCouponTime = suppressExpCouponTime;
    }

    /**
     * 设置 usePortCellID
     */
    public void setUsePortCellID(int usePortCellID) {
        // This is an int used as a flag, and the default is 1. The field has no @SerializedName,
        // so under Gson's default naming its JSON key is the field name itself. The @Keep on the
        // class stops shrinking tools from renaming it.
        this.usePortCellID = usePortCellID;
    }

    /**
     * 个性化预测抑制时间
     */
    public void setInhibitionTimeForCustomPredication(int inhibitionTimeForCustomPredication) {
        // The default is 5 * 24 * 60 * 60 = 432000, the same value that inhibitionTimeForMoat
        // starts with.
        this.inhibitionTimeForCustomPredication = inhibitionTimeForCustomPredication;
    }

    /**
     * locationManager获取定位缓存次数
     */
    public void setCacheCountForLocation(int cacheCountForLocation) {
        // The default is 10, and zero or negative counts are stored without complaint.
        this.cacheCountForLocation = cacheCountForLocation;
    }

    /**
     * 自定义号段的海外概率
     */
    public void setProbabilityOfCustomOversea(float probabilityOfCustomOversea) {
        // The default is 0.8F, equal to highOverseaProbability's default, though the two fields
        // are set independently.
        this.probabilityOfCustomOversea = probabilityOfCustomOversea;
    }

    /**
     * 设置抑制时间
     */
    public void setAirportSuppressExpCouponTime(int airportSuppressExpCouponTime) {
        // The default is 24 * 60 * 60 = 86400, twice suppressExpCouponTime's 43200.
        this.airportSuppressExpCouponTime = airportSuppressExpCouponTime;
    }

    /**
     * 壁障(MOAT)定位周期
     */
    public void setCycleforMoat(int cycleforMoat) {
        // The default is 3 * 60 = 180. durationOfMoat's default of 3600 spans 20 of these 180-unit
        // periods.
        this.cycleforMoat = cycleforMoat;
    }

    /**
     * 壁障(MOAT)定位(未激活)时长
     */
    public void setDurationOfMoat(int durationOfMoat) {
        // The default is 3600. The setter does not tie it to cycleforMoat, so it can be set
        // shorter than one cycle.
        this.durationOfMoat = durationOfMoat;
    }

    /**
     * 壁障(MOAT)抑制时间
     */
    public void setInhibitionTimeForMoat(int inhibitionTimeForMoat) {
        // The default is 5 * 24 * 60 * 60 = 432000.
        this.inhibitionTimeForMoat = inhibitionTimeForMoat;
    }

    /**
     * 抑制次数
     */
    public void setInhibitionCountForMoat(int inhibitionCountForMoat) {
        // The default is 3, and the value is stored unchecked.
        this.inhibitionCountForMoat = inhibitionCountForMoat;
    }

    /**
     * 设置 exitPortGuardianThreshold
     */
    public void setExitPortGuardianThreshold(int exitPortGuardianThreshold) {
        // This shares the default of 3 with enterPortThreshold, exitPortThreshold and
        // cancelGuardianMaxCountForLowLevel, but each is stored separately.
        this.exitPortGuardianThreshold = exitPortGuardianThreshold;
    }

    /**
     * 设置 cancelGuardianMaxCountForLowLevel
     */
    public void setCancelGuardianMaxCountForLowLevel(int cancelGuardianMaxCountForLowLevel) {
        this.cancelGuardianMaxCountForLowLevel = cancelGuardianMaxCountForLowLevel;
    }

    /**
     * 设置 enterPortThreshold
     */
    public void setEnterPortThreshold(int enterPortThreshold) {
        this.enterPortThreshold = enterPortThreshold;
    }

    /**
     * 设置 enterPortMaxCount
     */
    public void setEnterPortMaxCount(int enterPortMaxCount) {
        // The default is 5, above enterPortThreshold's 3. No setter keeps the maximum at or above
        // the threshold.
        this.enterPortMaxCount = enterPortMaxCount;
    }

    /**
     * 设置 exitPortThreshold
     */
    public void setExitPortThreshold(int exitPortThreshold) {
        this.exitPortThreshold = exitPortThreshold;
    }

    /**
     * 设置 locationRangeArea
     */
    public void setLocationRangeArea(ArrayList<String> locationRangeArea) {
        // This stores the caller's list reference rather than a copy, so later changes the caller
        // makes to that list show up in this config. If null is stored, a later copy() into this
        // object throws at clear(), and copying from this object throws at addAll.
        this.locationRangeArea = locationRangeArea;
    }

    /**
     * 设置 bssidSizeOnOverseascene
     */
    public void setBssidSizeOnOverseascene(int bssidSizeOnOverseascene) {
        // The default is 30.
        this.bssidSizeOnOverseascene = bssidSizeOnOverseascene;
    }

    /**
     * 设置 enterPortCollectCount
     */
    public void setEnterPortCollectCount(int enterPortCollectCount) {
        // The default is 10, twice enterPortMaxCount's 5.
        this.enterPortCollectCount = enterPortCollectCount;
    }

    /**
     * 设置 locationSamplingRatioOnOversea
     */
    public void setLocationSamplingRatioOnOversea(int locationSamplingRatioOnOversea) {
        // The default ratio is 1 with random code 0, while the next-day pair below defaults to 50
        // and 3.
        this.locationSamplingRatioOnOversea = locationSamplingRatioOnOversea;
    }

    /**
     * 设置 locationSamplingRandomCodeOnOversea
     */
    public void setLocationSamplingRandomCodeOnOversea(int locationSamplingRandomCodeOnOversea) {
        this.locationSamplingRandomCodeOnOversea = locationSamplingRandomCodeOnOversea;
    }

    /**
     * 设置 locationSamplingRatioOnNextDay
     */
    public void setLocationSamplingRatioOnNextDay(int locationSamplingRatioOnNextDay) {
        // The default is 50. No relation to locationSamplingRandomCodeOnNextday is checked when
        // either is set.
        this.locationSamplingRatioOnNextDay = locationSamplingRatioOnNextDay;
    }

    /**
     * 设置 locationSamplingRandomCodeOnNextday
     */
    public void setLocationSamplingRandomCodeOnNextday(int locationSamplingRandomCodeOnNextday) {
        this.locationSamplingRandomCodeOnNextday = locationSamplingRandomCodeOnNextday;
    }

    /**
     * 设置 predictionOpenDuration
     */
    public void setPredictionOpenDuration(int predictionOpenDuration) {
        // The default is 60 * 60 = 3600.
        this.predictionOpenDuration = predictionOpenDuration;
    }

    /**
     * 设置 enableBayesianClassification
     */
    public void setEnableBayesianClassification(int enableBayesianClassification) {
        // The default is 0. Its @SerializedName key is enableBernoulliNaiveBayesClassification, so
        // JSON must use that name rather than the field name.
        this.enableBayesianClassification = enableBayesianClassification;
    }

    /**
     * 设置 reportPredictionNotIncludeNum
     */
    public void setReportPredictionNotIncludeNum(int reportPredictionNotIncludeNum) {
        // The default is 20.
        this.reportPredictionNotIncludeNum = reportPredictionNotIncludeNum;
    }

    /**
     * 设置 fenceBayesianClassificationTimeout
     */
    public void setFenceBayesianClassificationTimeout(long fenceBayesianClassificationTimeout) {
        // The default is 3 * 24 * 60 * 60L = 259200. The L on the last factor makes the final
        // multiply a long one, and the value fits in an int anyway.
        this.fenceBayesianClassificationTimeout = fenceBayesianClassificationTimeout;
    }

    /**
     * 设置 userBayesianClassificationCacheTimeout
     */
    public void setUserBayesianClassificationCacheTimeout(long userBayesianClassificationCacheTimeout) {
        // The default is 1 * 24 * 60 * 60L = 86400, a third of the fence timeout's 259200.
        this.userBayesianClassificationCacheTimeout = userBayesianClassificationCacheTimeout;
    }

    /**
     * 设置 inhibitionTimeForPortPredication
     */
    public void setInhibitionTimeForPortPredication(long inhibitionTimeForPortPredication) {
        // The default is 86400, a fifth of inhibitionTimeForCustomPredication's 432000.
        this.inhibitionTimeForPortPredication = inhibitionTimeForPortPredication;
    }

    /**
     * 设置 overseaProbabilityOnPortFence
     */
    public void setOverseaProbabilityOnPortFence(ArrayList<Float> overseaProbabilityOnPortFence) {
        // This stores the caller's list of Float as is. A list containing null elements is kept,
        // and copy() passes those nulls on to the target.
        this.overseaProbabilityOnPortFence = overseaProbabilityOnPortFence;
    }

    /**
     * 设置 enColTrainNos
     */
    public void setEnColTrainNos(ArrayList<String> enColTrainNos) {
        // This stores the reference, so the "*" default is replaced by whatever list is passed,
        // including an empty one.
        this.enColTrainNos = enColTrainNos;
    }

    /**
     * 设置 enTrainTktCol
     */
    public void setEnTrainTktCol(int enTrainTktCol) {
        // The default is 0, unlike enAirportCol, enPortCol and enBTCol, which start at 1.
        this.enTrainTktCol = enTrainTktCol;
    }

    /**
     * 设置 trainTktColDur
     */
    public void setTrainTktColDur(long trainTktColDur) {
        // The default is 10 * 60 * 60L = 36000.
        this.trainTktColDur = trainTktColDur;
    }

    /**
     * 设置 trainTktPnts
     */
    public void setTrainTktPnts(int trainTktPnts) {
        // The default is 8.
        this.trainTktPnts = trainTktPnts;
    }

    /**
     * 设置 locAreaTrainTktOversea
     */
    public void setLocAreaTrainTktOversea(ArrayList<String> locAreaTrainTktOversea) {
        // This stores the reference as given. copy() on another object later reads it through
        // getLocAreaTrainTktOversea().
        this.locAreaTrainTktOversea = locAreaTrainTktOversea;
    }

    /**
     * 设置 locRatioTrainTktOversea
     */
    public void setLocRatioTrainTktOversea(int locRatioTrainTktOversea) {
        this.locRatioTrainTktOversea = locRatioTrainTktOversea;
    }

    /**
     * 设置 locRandomTrainTktOversea
     */
    public void setLocRandomTrainTktOversea(int locRandomTrainTktOversea) {
        this.locRandomTrainTktOversea = locRandomTrainTktOversea;
    }

    /**
     * 设置 locRptItvTrainTkt
     */
    public void setLocRptItvTrainTkt(long locRptItvTrainTkt) {
        // The default is 1 * 24 * 60 * 60L = 86400, matching locRptItvAirTkt and locRptItvAirport.
        this.locRptItvTrainTkt = locRptItvTrainTkt;
    }

    /**
     * 设置 enColAirlineNos
     */
    public void setEnColAirlineNos(ArrayList<String> enColAirlineNos) {
        this.enColAirlineNos = enColAirlineNos;
    }

    /**
     * 设置 enAirTktCol
     */
    public void setEnAirTktCol(int enAirTktCol) {
        // The default is 0, the same as enTrainTktCol.
        this.enAirTktCol = enAirTktCol;
    }

    /**
     * 设置 airTktColAdv
     */
    public void setAirTktColAdv(long airTktColAdv) {
        // The default is 4 * 60 * 60L = 14400. Together with airTktColDur's 21600 that adds up to
        // 36000, though nothing here combines them.
        this.airTktColAdv = airTktColAdv;
    }

    /**
     * 设置 airTktColDur
     */
    public void setAirTktColDur(long airTktColDur) {
        // The default is 6 * 60 * 60L = 21600.
        this.airTktColDur = airTktColDur;
    }

    /**
     * 设置 airTktPnts
     */
    public void setAirTktPnts(int airTktPnts) {
        // The default is 20.
        this.airTktPnts = airTktPnts;
    }

    /**
     * 设置 locAreaAirTktOversea
     */
    public void setLocAreaAirTktOversea(ArrayList<String> locAreaAirTktOversea) {
        // This stores the reference, replacing the "*" default list.
        this.locAreaAirTktOversea = locAreaAirTktOversea;
    }

    /**
     * 设置 locRatioAirTktOversea
     */
    public void setLocRatioAirTktOversea(int locRatioAirTktOversea) {
        this.locRatioAirTktOversea = locRatioAirTktOversea;
    }

    /**
     * 设置 locRandomAirTktOversea
     */
    public void setLocRandomAirTktOversea(int locRandomAirTktOversea) {
        this.locRandomAirTktOversea = locRandomAirTktOversea;
    }

    /**
     * 设置 locRptItvAirTkt
     */
    public void setLocRptItvAirTkt(long locRptItvAirTkt) {
        this.locRptItvAirTkt = locRptItvAirTkt;
    }

    /**
     * 设置 enAirportCol
     */
    public void setEnAirportCol(int enAirportCol) {
        // The default is 1.
        this.enAirportCol = enAirportCol;
    }

    /**
     * 设置 enterAirportPnts
     */
    public void setEnterAirportPnts(int enterAirportPnts) {
        // The default is 24, the largest of the point counts here (train 8, air ticket 20, airport
        // 24).
        this.enterAirportPnts = enterAirportPnts;
    }

    /**
     * 设置 locAreaAirportOversea
     */
    public void setLocAreaAirportOversea(ArrayList<String> locAreaAirportOversea) {
        // This stores the caller's list reference, so later edits by the caller are seen here.
        this.locAreaAirportOversea = locAreaAirportOversea;
    }

    /**
     * 设置 locRatioAirportOversea
     */
    public void setLocRatioAirportOversea(int locRatioAirportOversea) {
        this.locRatioAirportOversea = locRatioAirportOversea;
    }

    /**
     * 设置 locRandomAirportOversea
     */
    public void setLocRandomAirportOversea(int locRandomAirportOversea) {
        this.locRandomAirportOversea = locRandomAirportOversea;
    }

    /**
     * 设置 locRatioAirportNxtDay
     */
    public void setLocRatioAirportNxtDay(int locRatioAirportNxtDay) {
        // This defaults to 1 with random code 0, the same as the airport overseas pair, unlike
        // locationSamplingRatioOnNextDay's 50.
        this.locRatioAirportNxtDay = locRatioAirportNxtDay;
    }

    /**
     * 设置 locRandomAirportNxtDay
     */
    public void setLocRandomAirportNxtDay(int locRandomAirportNxtDay) {
        this.locRandomAirportNxtDay = locRandomAirportNxtDay;
    }

    /**
     * 设置 locRptItvAirport
     */
    public void setLocRptItvAirport(long locRptItvAirport) {
        // The default is 86400.
        this.locRptItvAirport = locRptItvAirport;
    }

    /**
     * 设置 enPortCol
     */
    public void setEnPortCol(int enPortCol) {
        this.enPortCol = enPortCol;
    }

    /**
     * 设置 locRptItvPort
     */
    public void setLocRptItvPort(long locRptItvPort) {
        // The default is 12 * 60 * 60L = 43200, half of the airport and ticket intervals.
        this.locRptItvPort = locRptItvPort;
    }

    /**
     * 设置 enBTCol
     */
    public void setEnBTCol(int enBTCol) {
        // The default is 1.
        this.enBTCol = enBTCol;
    }

    /**
     * 获取 collectGeneralCycle
     */
    public int getCollectGeneralCycle() {
        // This returns 900 unless a setter, copy() or deserialization changed it. With Gson, a
        // JSON object missing collect_general_cycle keeps this default, because the implicit
        // no-arg constructor runs the field initializers.
        return collectGeneralCycle;
    }

    /**
     * 获取 collectAirPortCycle
     */
    public int getCollectAirPortCycle() {
        return collectAirPortCycle;
    }

    /**
     * 获取 collectPortCycle
     */
    public int getCollectPortCycle() {
        return collectPortCycle;
    }

    /**
     * 获取 collectAirportExpireTime
     */
    public int getCollectAirportExpireTime() {
        return collectAirportExpireTime;
    }

    /**
     * 获取 collectPortExpireTime
     */
    public int getCollectPortExpireTime() {
        return collectPortExpireTime;
    }

    /**
     * 获取 hotelProbability
     */
    public float getHotelProbability() {
        return hotelProbability;
    }

    /**
     * 获取 airTicketProbability
     */
    public float getAirTicketProbability() {
        return airTicketProbability;
    }

    /**
     * 获取 geoFenceProbability
     */
    public float getGeoFenceProbability() {
        return geoFenceProbability;
    }

    /**
     * 获取 highOverseaProbability
     */
    public float getHighOverseaProbability() {
        // This returns 0.8 by default, against 0.5 for getMediumOverseaProbability(). The pair is
        // only ordered if callers keep it so.
        return highOverseaProbability;
    }

    /**
     * 获取 mediumOverseaProbability
     */
    public float getMediumOverseaProbability() {
        return mediumOverseaProbability;
    }

    /**
     * 获取 smsReadPolicy
     */
    public int getSmsReadPolicy() {
        // This is a volatile read, so it sees the latest write from any thread. The other getters
        // are plain reads with no such guarantee.
        return smsReadPolicy;
    }

    /**
     * 获取 suppressExpCouponTime
     */
    public int getSuppressExpCouponTime() {
        return suppressExpCouponTime;
    }

    /**
     * 获取 usePortCellID
     */
    public int getUsePortCellID() {
        return usePortCellID;
    }

    /**
     * 获取 inhibitionTimeForCustomPredication
     */
    public int getInhibitionTimeForCustomPredication() {
        return inhibitionTimeForCustomPredication;
    }

    /**
     * 获取 cacheCountForLocation
     */
    public int getCacheCountForLocation() {
        return cacheCountForLocation;
    }

    /**
     * 获取 probabilityOfCustomOversea
     */
    public float getProbabilityOfCustomOversea() {
        return probabilityOfCustomOversea;
    }

    /**
     * 获取 airportSuppressExpCouponTime
     */
    public int getAirportSuppressExpCouponTime() {
        return airportSuppressExpCouponTime;
    }

    /**
     * 获取 cycleforMoat
     */
    public int getCycleforMoat() {
        return cycleforMoat;
    }

    /**
     * 获取 durationOfMoat
     */
    public int getDurationOfMoat() {
        return durationOfMoat;
    }

    /**
     * 获取 inhibitionTimeForMoat
     */
    public int getInhibitionTimeForMoat() {
        return inhibitionTimeForMoat;
    }

    /**
     * 获取 inhibitionCountForMoat
     */
    public int getInhibitionCountForMoat() {
        return inhibitionCountForMoat;
    }

    /**
     * 获取 exitPortGuardianThreshold
     */
    public int getExitPortGuardianThreshold() {
        return exitPortGuardianThreshold;
    }

    /**
     * 获取 cancelGuardianMaxCountForLowLevel
     */
    public int getCancelGuardianMaxCountForLowLevel() {
        return cancelGuardianMaxCountForLowLevel;
    }

    /**
     * 获取 enterPortThreshold
     */
    public int getEnterPortThreshold() {
        return enterPortThreshold;
    }

    /**
     * 获取 enterPortMaxCount
     */
    public int getEnterPortMaxCount() {
        return enterPortMaxCount;
    }

    /**
     * 获取 exitPortThreshold
     */
    public int getExitPortThreshold() {
        return exitPortThreshold;
    }

    /**
     * 获取 locationRangeArea
     */
    public ArrayList<String> getLocationRangeArea() {
        // This returns the stored list itself, not a copy. Adding or removing entries through it
        // changes this config, and a later copy() into this object clears and refills this same
        // list.
        return locationRangeArea;
    }

    /**
     * 获取 bssidSizeOnOverseascene
     */
    public int getBssidSizeOnOverseascene() {
        return bssidSizeOnOverseascene;
    }

    /**
     * 获取 enterPortCollectCount
     */
    public int getEnterPortCollectCount() {
        return enterPortCollectCount;
    }

    /**
     * 获取 locationSamplingRatioOnOversea
     */
    public int getLocationSamplingRatioOnOversea() {
        return locationSamplingRatioOnOversea;
    }

    /**
     * 获取 locationSamplingRandomCodeOnOversea
     */
    public int getLocationSamplingRandomCodeOnOversea() {
        return locationSamplingRandomCodeOnOversea;
    }

    /**
     * 获取 locationSamplingRatioOnNextDay
     */
    public int getLocationSamplingRatioOnNextDay() {
        return locationSamplingRatioOnNextDay;
    }

    /**
     * 获取 locationSamplingRandomCodeOnNextday
     */
    public int getLocationSamplingRandomCodeOnNextday() {
        return locationSamplingRandomCodeOnNextday;
    }

    /**
     * 获取 predictionOpenDuration
     */
    public int getPredictionOpenDuration() {
        return predictionOpenDuration;
    }

    /**
     * 获取 enableBayesianClassification
     */
    public int getEnableBayesianClassification() {
        return enableBayesianClassification;
    }

    /**
     * 获取 reportPredictionNotIncludeNum
     */
    public int getReportPredictionNotIncludeNum() {
        return reportPredictionNotIncludeNum;
    }

    /**
     * 获取 fenceBayesianClassificationTimeout
     */
    public long getFenceBayesianClassificationTimeout() {
        return fenceBayesianClassificationTimeout;
    }

    /**
     * 获取 userBayesianClassificationCacheTimeout
     */
    public long getUserBayesianClassificationCacheTimeout() {
        return userBayesianClassificationCacheTimeout;
    }

    /**
     * 获取 inhibitionTimeForPortPredication
     */
    public long getInhibitionTimeForPortPredication() {
        return inhibitionTimeForPortPredication;
    }

    /**
     * 获取 overseaProbabilityOnPortFence
     */
    public ArrayList<Float> getOverseaProbabilityOnPortFence() {
        // This is the live list. Its Float entries are boxed, so unboxing a null entry throws
        // NullPointerException.
        return overseaProbabilityOnPortFence;
    }

    /**
     * 获取 enColTrainNos
     */
    public ArrayList<String> getEnColTrainNos() {
        // This is the live list. copy() uses this getter to read the source, so it returns the
        // same object as the field.
        return enColTrainNos;
    }

    /**
     * 获取 enTrainTktCol
     */
    public int getEnTrainTktCol() {
        return enTrainTktCol;
    }

    /**
     * 获取 trainTktColDur
     */
    public long getTrainTktColDur() {
        return trainTktColDur;
    }

    /**
     * 获取 trainTktPnts
     */
    public int getTrainTktPnts() {
        return trainTktPnts;
    }

    /**
     * 获取 locAreaTrainTktOversea
     */
    public ArrayList<String> getLocAreaTrainTktOversea() {
        return locAreaTrainTktOversea;
    }

    /**
     * 获取 locRatioTrainTktOversea
     */
    public int getLocRatioTrainTktOversea() {
        return locRatioTrainTktOversea;
    }

    /**
     * 获取 locRandomTrainTktOversea
     */
    public int getLocRandomTrainTktOversea() {
        return locRandomTrainTktOversea;
    }

    /**
     * 获取 locRptItvTrainTkt
     */
    public long getLocRptItvTrainTkt() {
        return locRptItvTrainTkt;
    }

    /**
     * 获取 enColAirlineNos
     */
    public ArrayList<String> getEnColAirlineNos() {
        // This returns the live list.
        return enColAirlineNos;
    }

    /**
     * 获取 enAirTktCol
     */
    public int getEnAirTktCol() {
        return enAirTktCol;
    }

    /**
     * 获取 airTktColAdv
     */
    public long getAirTktColAdv() {
        return airTktColAdv;
    }

    /**
     * 获取 airTktColDur
     */
    public long getAirTktColDur() {
        return airTktColDur;
    }

    /**
     * 获取 airTktPnts
     */
    public int getAirTktPnts() {
        return airTktPnts;
    }

    /**
     * 获取 locAreaAirTktOversea
     */
    public ArrayList<String> getLocAreaAirTktOversea() {
        return locAreaAirTktOversea;
    }

    /**
     * 获取 locRatioAirTktOversea
     */
    public int getLocRatioAirTktOversea() {
        return locRatioAirTktOversea;
    }

    /**
     * 获取 locRandomAirTktOversea
     */
    public int getLocRandomAirTktOversea() {
        return locRandomAirTktOversea;
    }

    /**
     * 获取 locRptItvAirTkt
     */
    public long getLocRptItvAirTkt() {
        return locRptItvAirTkt;
    }

    /**
     * 获取 enAirportCol
     */
    public int getEnAirportCol() {
        return enAirportCol;
    }

    /**
     * 获取 enterAirportPnts
     */
    public int getEnterAirportPnts() {
        return enterAirportPnts;
    }

    /**
     * 获取 locAreaAirportOversea
     */
    public ArrayList<String> getLocAreaAirportOversea() {
        // This is the live list. Its default entries match getLocationRangeArea(), but it is a
        // different object.
        return locAreaAirportOversea;
    }

    /**
     * 获取 locRatioAirportOversea
     */
    public int getLocRatioAirportOversea() {
        return locRatioAirportOversea;
    }

    /**
     * 获取 locRandomAirportOversea
     */
    public int getLocRandomAirportOversea() {
        return locRandomAirportOversea;
    }

    /**
     * 获取 locRatioAirportNxtDay
     */
    public int getLocRatioAirportNxtDay() {
        return locRatioAirportNxtDay;
    }

    /**
     * 获取 locRandomAirportNxtDay
     */
    public int getLocRandomAirportNxtDay() {
        return locRandomAirportNxtDay;
    }

    /**
     * 获取 locRptItvAirport
     */
    public long getLocRptItvAirport() {
        return locRptItvAirport;
    }

    /**
     * 获取 enPortCol
     */
    public int getEnPortCol() {
        return enPortCol;
    }

    /**
     * 获取 locRptItvPort
     */
    public long getLocRptItvPort() {
        return locRptItvPort;
    }

    /**
     * 获取 enBTCol
     */
    public int getEnBTCol() {
        return enBTCol;
    }

    /**
     * 复制属性
     */
    public void copy(@NonNull IntelligentConfig config) {
        // Each value is read directly from the other object's private fields, which Java allows
        // within the same class. @NonNull is only an annotation, so a null config throws
        // NullPointerException on this first read, before anything is copied.
        collectGeneralCycle = config.collectGeneralCycle;
        collectAirPortCycle = config.collectAirPortCycle;
        collectPortCycle = config.collectPortCycle;
        collectAirportExpireTime = config.collectAirportExpireTime;
        collectPortExpireTime = config.collectPortExpireTime;
        hotelProbability = config.hotelProbability;
        airTicketProbability = config.airTicketProbability;
        geoFenceProbability = config.geoFenceProbability;
        highOverseaProbability = config.highOverseaProbability;
        mediumOverseaProbability = config.mediumOverseaProbability;
        // This volatile write is published to other threads on its own, but the writes around it
        // are plain and unlocked. A reader on another thread during copy() can see some fields
        // already copied and others still old.
        smsReadPolicy = config.smsReadPolicy;
        suppressExpCouponTime = config.suppressExpCouponTime;
        usePortCellID = config.usePortCellID;
        inhibitionTimeForCustomPredication = config.inhibitionTimeForCustomPredication;
        cacheCountForLocation = config.cacheCountForLocation;
        probabilityOfCustomOversea = config.probabilityOfCustomOversea;
        airportSuppressExpCouponTime = config.airportSuppressExpCouponTime;
        cycleforMoat = config.cycleforMoat;
        durationOfMoat = config.durationOfMoat;
        inhibitionTimeForMoat = config.inhibitionTimeForMoat;
        inhibitionCountForMoat = config.inhibitionCountForMoat;
        exitPortGuardianThreshold = config.exitPortGuardianThreshold;
        cancelGuardianMaxCountForLowLevel = config.cancelGuardianMaxCountForLowLevel;
        enterPortThreshold = config.enterPortThreshold;
        enterPortMaxCount = config.enterPortMaxCount;
        exitPortThreshold = config.exitPortThreshold;
        // The list is cleared and refilled rather than reassigned, so this object keeps its own
        // list objects, and references from earlier getter calls now show the copied entries.
        // Passing this same object as config empties the list, because clear() runs before addAll
        // reads it.
        locationRangeArea.clear();
        // If the source list is null, addAll throws after clear() has already run, leaving this
        // list empty and every later field uncopied.
        locationRangeArea.addAll(config.getLocationRangeArea());
        // Scalar fields resume here. Copying a list and then its related count keeps the source's
        // pairing only if the whole method completes.
        bssidSizeOnOverseascene = config.bssidSizeOnOverseascene;

        enterPortCollectCount = config.enterPortCollectCount;
        locationSamplingRatioOnOversea = config.locationSamplingRatioOnOversea;
        locationSamplingRandomCodeOnOversea = config.locationSamplingRandomCodeOnOversea;
        locationSamplingRatioOnNextDay = config.locationSamplingRatioOnNextDay;
        locationSamplingRandomCodeOnNextday = config.locationSamplingRandomCodeOnNextday;
        predictionOpenDuration = config.predictionOpenDuration;
        enableBayesianClassification = config.enableBayesianClassification;
        reportPredictionNotIncludeNum = config.reportPredictionNotIncludeNum;
        fenceBayesianClassificationTimeout = config.fenceBayesianClassificationTimeout;
        userBayesianClassificationCacheTimeout = config.userBayesianClassificationCacheTimeout;
        inhibitionTimeForPortPredication = config.inhibitionTimeForPortPredication;
        // This list is read straight from the field, while the other lists go through their
        // getters. Both reach the same list object.
        overseaProbabilityOnPortFence.clear();
        // Entries are appended in the source's iteration order, so the 0.8, 1.0 positions carry
        // over unchanged.
        overseaProbabilityOnPortFence.addAll(config.overseaProbabilityOnPortFence);
        enColTrainNos.clear();
        // Duplicates and order from the source are kept as they are, since addAll appends every
        // element.
        enColTrainNos.addAll(config.getEnColTrainNos());
        enTrainTktCol = config.enTrainTktCol;
        trainTktColDur = config.trainTktColDur;
        trainTktPnts = config.trainTktPnts;
        locAreaTrainTktOversea.clear();
        // Same clear-then-refill step as the other lists, so an empty source leaves this list
        // empty rather than falling back to the defaults.
        locAreaTrainTktOversea.addAll(config.getLocAreaTrainTktOversea());
        locRatioTrainTktOversea = config.locRatioTrainTktOversea;
        locRandomTrainTktOversea = config.locRandomTrainTktOversea;
        locRptItvTrainTkt = config.locRptItvTrainTkt;
        enColAirlineNos.clear();
        // With a source holding only "*", this list ends with that single entry.
        enColAirlineNos.addAll(config.getEnColAirlineNos());
        enAirTktCol = config.enAirTktCol;
        airTktColAdv = config.airTktColAdv;
        airTktColDur = config.airTktColDur;
        airTktPnts = config.airTktPnts;
        locAreaAirTktOversea.clear();
        // This refills in place, so a reference taken earlier from getLocAreaAirTktOversea() sees
        // the new entries.
        locAreaAirTktOversea.addAll(config.getLocAreaAirTktOversea());
        locRatioAirTktOversea = config.locRatioAirTktOversea;
        locRandomAirTktOversea = config.locRandomAirTktOversea;
        locRptItvAirTkt = config.locRptItvAirTkt;
        enAirportCol = config.enAirportCol;
        enterAirportPnts = config.enterAirportPnts;
        locAreaAirportOversea.clear();
        // The airport area list is refilled just like the train and air-ticket area lists.
        locAreaAirportOversea.addAll(config.getLocAreaAirportOversea());
        locRatioAirportOversea = config.locRatioAirportOversea;
        locRandomAirportOversea = config.locRandomAirportOversea;
        locRatioAirportNxtDay = config.locRatioAirportNxtDay;
        locRandomAirportNxtDay = config.locRandomAirportNxtDay;
        locRptItvAirport = config.locRptItvAirport;
        enPortCol = config.enPortCol;
        locRptItvPort = config.locRptItvPort;
        // This is the last field copied. A field added to the class must also be added to this
        // method, or copy() leaves it at its previous value.
        enBTCol = config.enBTCol;
    }
}
