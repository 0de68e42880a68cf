/*
 * Configuration entity registered as "SmartPredictConfig" for outbound prediction. It has two
 * parallel groups of settings, one for air and one for train, that mirror each other field for
 * field with equal defaults. It also holds a user prediction interval and three end-prediction
 * durations. Scalar defaults come from field initializers and the two JsonArray probability lists
 * come from the constructor. decode parses a JSON string into a new instance, and copy transfers
 * every field from another instance into this one.
 */
package com.huawei.skytone.model.config.outbound;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * 无感出境数据订阅
 *
 */
@Configurable("SmartPredictConfig")
@Keep
public class SmartPredictConfig extends AbstractConfigurable {
    public static final int SWITCH_ON = 1;
    /**
     * Tag passed to Logger in decode.
     */
    private static final String TAG = "SmartPredictConfig";
    /**
     * 一次边防业务延长时间（s）
     */
    @SerializedName("predtOpDur4Air")
    private long predtOpDur4Air = 43200L;

    @SerializedName("ihbTime4AirPredt")
    private long ihbTime4AirPredt = 259200L;

    /**
     * 开启/关闭贝叶斯模型的第一层
     */
    @SerializedName("enBayesCls4Air")
    private int enBayesCls4Air = 0;

    /**
     * 上报原始特征数据,快变预测后未出境的每次最大上报数
     */
    @SerializedName("rptPredtNtIncdNum4Air")
    private int rptPredtNtIncdNum4Air = 20;

    /**
     * 贝叶斯模型进第一层后超时时间
     */
    @SerializedName("bayesClsTout4Air")
    private long bayesClsTout4Air = 259200L;

    /**
     * 用户贝叶斯模型进第一层后超时时间
     */
    @SerializedName("usrBayesClsTout4Air")
    private long usrBayesClsTout4Air = 86400L;

    /**
     * OS预测概率
     */
    @SerializedName("osProb4Air")
    private JsonArray osProb4Air;

    /**
     * 一次边防业务延长时间（s）
     */
    @SerializedName("predtOpDur4Train")
    private long predtOpDur4Train = 43200L;

    @SerializedName("ihbTime4TrainPredt")
    private long ihbTime4TrainPredt = 259200L;

    /**
     * 开启/关闭贝叶斯模型的第一层
     */
    @SerializedName("enBayesCls4Train")
    private int enBayesCls4Train = 0;

    /**
     * 上报原始特征数据,快变预测后未出境的每次最大上报数
     */
    @SerializedName("rptPredtNtIncdNum4Train")
    private int rptPredtNtIncdNum4Train = 20;

    /**
     * 贝叶斯模型进第一层后超时时间
     */
    @SerializedName("bayesClsTout4Train")
    private long bayesClsTout4Train = 259200L;

    /**
     * 用户贝叶斯模型进第一层后超时时间
     */
    @SerializedName("usrBayesClsTout4Train")
    private long usrBayesClsTout4Train = 86400L;

    /**
     * OS预测概率
     */
    @SerializedName("osProb4Train")
    private JsonArray osProb4Train;

    /**
     * 用户主动预测时间间隔
     */
    @SerializedName("usrPredtTimeInt")
    private int usrPredtTimeInt = 3600;

    /**
     * 无感出境底层预测默认占用无分布改用时长(s)
     */
    @SerializedName("endPredtTimePredt")
    private long endPredtTimePredt = 43200L;
    /**
     * 无感出境底层预测边防快变占用无缝改用时长(s)
     */
    @SerializedName("endPredtTime4AirPredt")
    private long endPredtTime4AirPredt = 43200L;
    /**
     * 无感出境底层预测高铁快变占用无缝改用时长(s)
     */
    @SerializedName("endPredtTime4TrainPredt")
    private long endPredtTime4TrainPredt = 43200L;

    /**
     * Setters store values without checks, so the timeout, duration and count values accept zero
     * or negatives as given.
     */
    public void setBayesClsTout4Air(long bayesClsTout4Air) {
        this.bayesClsTout4Air = bayesClsTout4Air;
    }

    public void setBayesClsTout4Train(long bayesClsTout4Train) {
        this.bayesClsTout4Train = bayesClsTout4Train;
    }

    public void setEnBayesCls4Air(int enBayesCls4Air) {
        this.enBayesCls4Air = enBayesCls4Air;
    }

    public void setEnBayesCls4Train(int enBayesCls4Train) {
        this.enBayesCls4Train = enBayesCls4Train;
    }

    public void setEndPredtTime4AirPredt(long endPredtTime4AirPredt) {
        this.endPredtTime4AirPredt = endPredtTime4AirPredt;
    }

    public void setEndPredtTime4TrainPredt(long endPredtTime4TrainPredt) {
        this.endPredtTime4TrainPredt = endPredtTime4TrainPredt;
    }

    public void setEndPredtTimePredt(long endPredtTimePredt) {
        this.endPredtTimePredt = endPredtTimePredt;
    }

    public void setIhbTime4AirPredt(long ihbTime4AirPredt) {
        this.ihbTime4AirPredt = ihbTime4AirPredt;
    }

    public void setIhbTime4TrainPredt(long ihbTime4TrainPredt) {
        this.ihbTime4TrainPredt = ihbTime4TrainPredt;
    }

    /**
     * Stores the array reference itself, replacing the constructor's default. A null argument
     * leaves getOsProb4Air returning null.
     */
    public void setOsProb4Air(JsonArray osProb4Air) {
        this.osProb4Air = osProb4Air;
    }

    public void setOsProb4Train(JsonArray osProb4Train) {
        this.osProb4Train = osProb4Train;
    }

    public void setPredtOpDur4Air(long predtOpDur4Air) {
        this.predtOpDur4Air = predtOpDur4Air;
    }

    public void setPredtOpDur4Train(long predtOpDur4Train) {
        this.predtOpDur4Train = predtOpDur4Train;
    }

    public void setRptPredtNtIncdNum4Air(int rptPredtNtIncdNum4Air) {
        this.rptPredtNtIncdNum4Air = rptPredtNtIncdNum4Air;
    }

    public void setRptPredtNtIncdNum4Train(int rptPredtNtIncdNum4Train) {
        this.rptPredtNtIncdNum4Train = rptPredtNtIncdNum4Train;
    }

    public void setUsrBayesClsTout4Air(long usrBayesClsTout4Air) {
        this.usrBayesClsTout4Air = usrBayesClsTout4Air;
    }

    public void setUsrBayesClsTout4Train(long usrBayesClsTout4Train) {
        this.usrBayesClsTout4Train = usrBayesClsTout4Train;
    }

    public void setUsrPredtTimeInt(int usrPredtTimeInt) {
        this.usrPredtTimeInt = usrPredtTimeInt;
    }

    /**
     * osProb4Air and osProb4Train have no field initializer, so this constructor is the only place
     * in the class, apart from the setters and copy, that gives them a value. It builds two
     * separate JsonArray objects, so the air and train defaults share no state and a change to one
     * list leaves the other unchanged.
     */
    public SmartPredictConfig() {

        JsonArray array = new JsonArray();
        // JsonArray.add with a number stores it as a JsonPrimitive, so readers find 0.7 at index 0
        // and 1 at index 1, both as numbers.
        array.add(0.7);
        array.add(1);

        this.osProb4Air = array;

        JsonArray array2 = new JsonArray();
        array2.add(0.7);
        array2.add(1);

        this.osProb4Train = array2;
    }

    public long getPredtOpDur4Air() {
        return predtOpDur4Air;
    }

    /**
     * ihbTime4AirPredt and ihbTime4TrainPredt default to 259200, the same figure as the
     * first-layer Bayes timeouts. The user-level Bayes timeouts default to 86400, and 259200 is
     * three times 86400.
     */
    public long getIhbTime4AirPredt() {
        return ihbTime4AirPredt;
    }

    public int getEnBayesCls4Air() {
        return enBayesCls4Air;
    }

    public int getRptPredtNtIncdNum4Air() {
        return rptPredtNtIncdNum4Air;
    }

    public long getBayesClsTout4Air() {
        return bayesClsTout4Air;
    }

    public long getUsrBayesClsTout4Air() {
        return usrBayesClsTout4Air;
    }

    /**
     * Returns the stored JsonArray itself, so changes made through the result alter this
     * configuration's probabilities.
     */
    public JsonArray getOsProb4Air() {
        return osProb4Air;
    }

    public long getPredtOpDur4Train() {
        return predtOpDur4Train;
    }

    public long getIhbTime4TrainPredt() {
        return ihbTime4TrainPredt;
    }

    public int getEnBayesCls4Train() {
        return enBayesCls4Train;
    }

    public int getRptPredtNtIncdNum4Train() {
        return rptPredtNtIncdNum4Train;
    }

    public long getBayesClsTout4Train() {
        return bayesClsTout4Train;
    }

    public long getUsrBayesClsTout4Train() {
        return usrBayesClsTout4Train;
    }

    public JsonArray getOsProb4Train() {
        return osProb4Train;
    }

    public int getUsrPredtTimeInt() {
        return usrPredtTimeInt;
    }

    /**
     * The three end-prediction durations share a default of 43200 seconds, which is 12 hours
     * (43200 / 3600). predtOpDur4Air and predtOpDur4Train use the same figure.
     */
    public long getEndPredtTimePredt() {
        return endPredtTimePredt;
    }

    public long getEndPredtTime4AirPredt() {
        return endPredtTime4AirPredt;
    }

    public long getEndPredtTime4TrainPredt() {
        return endPredtTime4TrainPredt;
    }

    /**
     * 解析字符串
     *
     * @param content 解析的策略内容
     * @return {@link SmartPredictConfig}
     */
    public SmartPredictConfig decode(final String content) {
        // Uses none of this instance's state. It returns a new object built by JsonUtils.fromJson,
        // or null when that call throws JsonSyntaxException, so callers must check for null. Only
        // JsonSyntaxException is caught; any other runtime exception thrown while parsing reaches
        // the caller.
        try {
            return JsonUtils.fromJson(content, SmartPredictConfig.class);
        } catch (JsonSyntaxException e) {
            // Logs the failure under TAG, then passes the exception message to Logger.buildHeader
            // before returning null.
            Logger.error(TAG, "JSONException occurred while parsing string!");
            Logger.buildHeader(TAG, "Details: " + e.getMessage());
            return null;
        }
    }

    /**
     * Copy.
     *
     * @param src SmartPredictConfig.
     */
    public void copy(@NonNull final SmartPredictConfig src) {
        // Copies all eighteen fields declared in this class, reading the source's private fields
        // directly. The two JsonArray fields are assigned by reference, so both objects then share
        // the same arrays and a change made through one is seen by the other.
        this.predtOpDur4Air = src.predtOpDur4Air;
        this.ihbTime4AirPredt = src.ihbTime4AirPredt;
        this.enBayesCls4Air = src.enBayesCls4Air;
        this.rptPredtNtIncdNum4Air = src.rptPredtNtIncdNum4Air;
        this.bayesClsTout4Air = src.bayesClsTout4Air;
        this.usrBayesClsTout4Air = src.usrBayesClsTout4Air;
        this.osProb4Air = src.osProb4Air;
        this.predtOpDur4Train = src.predtOpDur4Train;
        this.ihbTime4TrainPredt = src.ihbTime4TrainPredt;
        this.enBayesCls4Train = src.enBayesCls4Train;
        this.rptPredtNtIncdNum4Train = src.rptPredtNtIncdNum4Train;
        this.bayesClsTout4Train = src.bayesClsTout4Train;
        this.usrBayesClsTout4Train = src.usrBayesClsTout4Train;
        this.osProb4Train = src.osProb4Train;
        this.usrPredtTimeInt = src.usrPredtTimeInt;
        this.endPredtTimePredt = src.endPredtTimePredt;
        this.endPredtTime4AirPredt = src.endPredtTime4AirPredt;
        this.endPredtTime4TrainPredt = src.endPredtTime4TrainPredt;
    }
}
