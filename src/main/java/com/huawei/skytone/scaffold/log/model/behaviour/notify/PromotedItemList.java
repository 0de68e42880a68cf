/*
 * Holds a JSON array of recommended product items as raw text and renders it as a numbered,
 * line-separated list. log and parse pass the stored text through unchanged, and translate formats
 * each element with PromotedItem.translate.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 推荐的产品项列表
 *
 */
public class PromotedItemList implements Loggable
{
    private static final long serialVersionUID = -7581397062927827123L;
    /**
     *序列化内容
     */
    private String data;

    /**
     * 默认构造函数
     */
    public PromotedItemList()
    {

    }

    /**
     * 构造函数
     * @param data 需要做数据保存的内容
     */
    public PromotedItemList(String data)
    {
        this.data = data;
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
        if (StringUtils.isEmpty(data))
        {
            return "Undefined";
        }
        StringBuilder sb = new StringBuilder();
        try
        {
            // Each element is numbered from 1; for two items the result is 1.<first>, a line
            // separator, then 2.<second>.
            JSONArray array = new JSONArray(data);
            int length = array.length();
            for (int ii = 0; ii < length; ++ii)
            {
                sb.append(String.format(Locale.ENGLISH, "%d.%s", ii + 1, PromotedItem.translate(array.getJSONObject(ii))));
                // The separator is added only between items, so there is none after the last one.
                if (ii < length -1)
                {
                    sb.append(String.format(Locale.ENGLISH, "%n"));
                }
            }
        }
        catch (JSONException e)
        {
            // Whatever was appended before the failure is kept; for example, if the second element
            // is not an object, the result is the first item followed by a line separator.
            ScaffoldLogger.getInstance().d("PromotedItemList translate network info error:JSONException");
        }
        return sb.toString();
    }
}
