package com.huawei.hiskytone.service.exchangerate;

import androidx.annotation.NonNull;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.model.exchangerate.Currency;
import com.huawei.skytone.model.exchangerate.ExchangeRate;

import java.util.List;

/**
 * 汇率服务：币种信息与汇率的更新、查询与保存；调用方经 Hive.INST.route 取得实现。
 */
public interface ExchangeRateService extends IBaseHiveService {
    /**
     * 从服务器更新币种信息
     *
     * @return 结果码
     */
    Promise<Integer> updateCurrencyInfo();

    /**
     * 从服务器更新汇率
     *
     * @return 结果码
     */
    Promise<Integer> updateExchangeRate();

    /**
     * 获取基准币种
     *
     * @return 币种代码
     */
    String getBaseCurrency();

    /**
     * 获取币种信息版本号
     *
     * @return 版本号
     */
    String getCurrencyHver();

    /**
     * 按币种代码获取币种
     *
     * @param currency 币种代码
     * @return 币种，不存在时为null
     */
    Currency getCurrency(@NonNull String currency);

    /**
     * 按币种代码获取汇率
     *
     * @param currency 币种代码
     * @return 汇率，不存在时为null
     */
    ExchangeRate getExchangeRate(@NonNull String currency);

    /**
     * 获取全部币种
     *
     * @return 币种列表
     */
    List<Currency> getAllCurrency();

    /**
     * 按关键字搜索币种
     *
     * @param key 关键字
     * @return 匹配的币种
     */
    List<Currency> searchCurrency(@NonNull String key);

    /**
     * 保存币种信息版本号
     *
     * @param hver 版本号
     */
    void saveCurrencyHver(@NonNull String hver);

    /**
     * 保存币种列表
     *
     * @param currencyList 全部币种
     * @param commonCurrencyList 常用币种
     */
    void saveCurrencyList(@NonNull List<Currency> currencyList, @NonNull List<Currency> commonCurrencyList);
}
