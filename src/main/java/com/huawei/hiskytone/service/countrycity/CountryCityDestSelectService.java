package com.huawei.hiskytone.service.countrycity;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.skytone.ui.destselect.DestSelectSearchItem;
import com.huawei.skytone.ui.destselect.DestSelectTabItem;
import com.huawei.skytone.ui.destselect.DestTabInfo;

import java.util.List;

/**
 * 目的地选择页的国家城市数据服务；调用方经 Hive.INST.route 取得实现。
 */
public interface CountryCityDestSelectService extends IBaseHiveService {
    /**
     * 获取页签
     *
     * @return 页签列表
     */
    List<DestSelectTabItem> getSelectTabItems();

    /**
     * 获取热门地区内容
     *
     * @return 内容列表
     */
    List<DestSelectContentItem> getHotAreaContentItems();

    /**
     * 获取常驻地内容
     *
     * @return 内容列表
     */
    List<DestSelectContentItem> getHomeAreaContentItems();

    /**
     * 获取非常驻地的地区内容
     *
     * @param regionCode 地区码
     * @return 内容列表
     */
    List<DestSelectContentItem> getNoHomeAreaContentItems(String regionCode);

    /**
     * 按关键字搜索
     *
     * @param keywords 关键字
     * @return 搜索结果
     */
    List<DestSelectSearchItem> getSearchItems(String keywords);

    /**
     * 清除数据
     */
    void clearData();

    /**
     * 由缓存数据获取页签信息
     *
     * @param cityId 城市ID
     * @param regionCode 地区码
     * @return 页签信息
     */
    DestTabInfo getDestTabInfoByCacheData(String cityId, String regionCode);
}
