/*
 * Holds one recommended product item as raw JSON text and renders it as readable Chinese text for
 * the log viewer. log and parse pass the stored text through unchanged, and translate parses it
 * and delegates to the static translate(JSONObject). PromotedItemList also calls that static
 * method for each array element. Missing or broken input gives Undefined or an empty string
 * instead of an exception.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐的产品项
 *
 */
public class PromotedItem implements Loggable
{
    private static final long serialVersionUID = -4227135091147287012L;
    /**
     *序列化内容
     */
    private String data;

    /**
     * 产品项类型与显示名称的映射
     */
    private static final Map<Integer, String> PRODUCT_TYPE_DETAIL = new HashMap<Integer, String>()
    {
        {
            // Known product type codes and their display names; code 3 and any code above 9 have
            // no entry.
            put(0, "未知");
            put(1, "系统订购");
            put(2, "订单购买");
            put(4, "赠送");
            put(5, "流量券");
            put(6, "预订订单");
            put(7, "体验券");
            put(8, "智能强提醒推荐信息");
            put(9, "智能强提醒推荐优惠券");
        }
    };


    /**
     * 默认构造函数
     */
    public PromotedItem()
    {

    }

    /**
     * 构造函数
     * @param data 需要做数据保存的内容
     */
    public PromotedItem(String data)
    {
        this.data = data;
    }

    /**
     * 将产品项类型映射
     * @param productType 产品项类型
     * @return 产品类型字符串
     */
    private static String getProductType(int productType)
    {
        // A HashMap lookup that returns null for unmapped codes; for example, producttype 3
        // becomes <NULL>.
        String ret = PRODUCT_TYPE_DETAIL.get(productType);
        if (ret == null)
        {
            return "<NULL>";
        }
        return ret;
    }

    /**
     * 翻译从网络获取的套餐个体
     */
    public static String translate(JSONObject object){
        // Returns Undefined for a null object; PromotedItemList relies on this method for each
        // element.
        if (object == null) {
            return "Undefined";
        }
        try {
            JSONObject item = object;

            String productType = null;
            String productId = null;
            String couponId = null;
            String orderId = null;
            // 产品类型,订单ID,产品ID,券ID
            int ptype = item.getInt("producttype");
            productType = getProductType(ptype);
            orderId = item.getString("orderid");
            productId = item.getString("pid");
            couponId = item.getString("couponid");
            StringBuilder sb = new StringBuilder();
            sb.append(String.format(Locale.ENGLISH, "套餐类型:%s", productType));
            // Empty ids are left out. For example,
            // {"producttype":5,"orderid":"","pid":"p1","couponid":"c9"} gives 套餐类型:流量券; 套餐Id:p1;
            // 劵Id:c9.
            if (!StringUtils.isEmpty(productId)) {
                sb.append(String.format(Locale.ENGLISH, "; 套餐Id:%s", productId));
            }
            if (!StringUtils.isEmpty(couponId)) {
                sb.append(String.format(Locale.ENGLISH, "; 劵Id:%s", couponId));
            }
            if (!StringUtils.isEmpty(orderId)) {
                sb.append(String.format(Locale.ENGLISH, "; 订单Id:%s", orderId));
            }
            return sb.toString();
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().d("PromotedItem Item translate JSONException error:");
        }
        return "Undefined";
    }

    @Override
    public String log() {
        return data;
    }

    @Override
    public void parse(String data) {
        this.data = data;
    }

    @Override
    public String translate()
    {
        // A null or empty stored string gives Undefined without parsing.
        if (StringUtils.isEmpty(data))
        {
            return "Undefined";
        }
        StringBuilder sb = new StringBuilder();
        try
        {
            // Text that is not a valid JSON object throws, and the method then returns an empty
            // string rather than Undefined.
            JSONObject item = new JSONObject(data);
            sb.append(translate(item));
        }
        catch (JSONException e)
        {
            ScaffoldLogger.getInstance().d("translate PromotedItem info error:JSONException");
        }
        return sb.toString();
    }
}
