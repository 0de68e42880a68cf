/*
 * Serializes a server tag version and a list of tags to and from JSON strings for storage, through
 * the StorableItem store/restore pair. The outer store writes hver and a tags array whose elements
 * are each tag's own store() output as a string. restore reads those strings back and hands each
 * one to SimpleTag.restore, so both levels must keep treating each element as a string. Parse
 * errors are logged, not thrown, so a failed restore can leave fields partly updated.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

public class TagsCacheData implements Serializable, StorableItem {
    private static final long serialVersionUID = -2516722321250022631L;
    private static final String TAG = "TagsCacheData";
    /**
     * 服务端标签版本
     */
    private String hver;
    /**
     * 标签实体类
     */
    private List<SimpleTag> tagList;

    public String getHver() {
        return hver;
    }

    public List<SimpleTag> getTagList() {
        return tagList;
    }

    public void setHver(String hver) {
        this.hver = hver;
    }

    public void setTagList(List<SimpleTag> tagList) {
        this.tagList = tagList;
    }

    @Override
    public void restore(String data) {
        // Empty or null input is logged and ignored, leaving hver and tagList as they were.
        if (TextUtils.isEmpty(data)) {
            Logger2.error(TAG,"Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing hver does not fail the parse, because optString supplies a default.
            setHver(jsonObject.optString("hver"));
            // The list is replaced before the tags are read. Input without a tags array therefore
            // ends with an empty list, and an exception partway through keeps the tags parsed
            // before it.
            tagList = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("tags");
            if (jsonArray == null) {
                return;
            }
            for (int idx = 0; idx < jsonArray.length(); idx++) {
                // Each element is read as a string, matching store, which puts each tag's JSON
                // text rather than a nested object.
                String tagStr = jsonArray.getString(idx);
                SimpleTag simpleTag = new SimpleTag();
                // A tag whose own restore fails is still added, carrying whatever fields were set
                // before its error.
                simpleTag.restore(tagStr);
                tagList.add(simpleTag);
            }
        } catch (JSONException e) {
            Logger2.error(TAG,"JSONException restore");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hver", getHver());
            JSONArray jsonArray = new JSONArray();
            // A null or empty tagList writes an empty tags array, so a later restore produces an
            // empty list rather than leaving it null.
            if (!CollectionUtils.isCollectionEmpty(tagList)) {
                for (SimpleTag tagInfo: tagList) {
                    jsonArray.put(tagInfo.store());
                }
            }
            jsonObject.put("tags", jsonArray);
        } catch (JSONException e) {
            // On an exception, the object built so far is still returned.
            Logger2.error(TAG,"JSONException store");
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "TagsCacheData{" +
                "hver='" + hver + '\'' +
                ", tagList=" + tagList +
                '}';
    }

    /**
     * 标签信息
     */
    public static class SimpleTag implements Serializable, StorableItem {
        private static final long serialVersionUID = -8645746661358292274L;
        private static final String TAG = "SimpleTag";
        /**
         * 标签ID
         */
        private int id;
        /**
         * 中文标签名称
         */
        private String cnTagName;
        /**
         * 英文标签名称
         */
        private String enTagName;
        /**
         * 中文繁体标签名称
         */
        private String tcTagName;
        /**
         * 中文标签图片名称
         */
        private String cnTagIconName;
        /**
         * 英文标签图片名称
         */
        private String enTagIconName;
        /**
         * 中文繁体标签图片名称
         */
        private String tcTagIconName;
        /**
         * 标签图标数据
         */
        private String icon;

        /**
         * 通配图片url地址
         */
        private String wildUrl;

        public String getCnTagIconName() {
            return cnTagIconName;
        }

        public String getCnTagName() {
            return cnTagName;
        }

        public String getEnTagIconName() {
            return enTagIconName;
        }

        public String getEnTagName() {
            return enTagName;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getTcTagIconName() {
            return tcTagIconName;
        }

        public String getTcTagName() {
            return tcTagName;
        }

        public String getWildUrl() {
            return wildUrl;
        }

        /**
         * Compares only the numeric id.
         */
        public boolean matchesId(int targetId) {
            return targetId == id;
        }

        public void setCnTagIconName(String cnTagIconName) {
            this.cnTagIconName = cnTagIconName;
        }

        public void setCnTagName(String cnTagName) {
            this.cnTagName = cnTagName;
        }

        public void setEnTagIconName(String enTagIconName) {
            this.enTagIconName = enTagIconName;
        }

        public void setEnTagName(String enTagName) {
            this.enTagName = enTagName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTcTagIconName(String tcTagIconName) {
            this.tcTagIconName = tcTagIconName;
        }

        public void setTcTagName(String tcTagName) {
            this.tcTagName = tcTagName;
        }

        public void setWildUrl(String wildUrl) {
            this.wildUrl = wildUrl;
        }

        @Override
        public void restore(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // id, enTagName, enTagIconName and icon are required, since getInt and getString
                // throw when a key is missing; the others fall back to defaults. The setters run
                // in this order, so a missing enTagName leaves id and cnTagName updated and every
                // later field untouched.
                setId(jsonObject.getInt("id"));
                setCnTagName(jsonObject.optString("cnTagName"));
                setEnTagName(jsonObject.getString("enTagName"));
                setTcTagName(jsonObject.optString("tcTagName"));
                setCnTagIconName(jsonObject.optString("cnTagIconName"));
                setEnTagIconName(jsonObject.getString("enTagIconName"));
                setTcTagIconName(jsonObject.optString("tcTagIconName"));
                setIcon(jsonObject.getString("icon"));
                // wildUrl falls back to an empty string, so tags stored without it still restore.
                setWildUrl(jsonObject.optString("wildUrl", ""));
            } catch (JSONException e) {
                Logger2.error(TAG,"JSONException data");
            }
        }

        @Override
        public String store() {
            JSONObject jsonObject = new JSONObject();
            try {
                // These keys match the names restore reads, so the two methods must change
                // together.
                jsonObject.put("id", getId());
                jsonObject.put("cnTagName",getCnTagName());
                jsonObject.put("enTagName",getEnTagName());
                jsonObject.put("tcTagName",getTcTagName());
                jsonObject.put("cnTagIconName",getCnTagIconName());
                jsonObject.put("enTagIconName",getEnTagIconName());
                jsonObject.put("tcTagIconName",getTcTagIconName());
                jsonObject.put("icon", getIcon());
                jsonObject.put("wildUrl", getWildUrl());
            } catch (JSONException e) {
                Logger2.error(TAG,"JSONException store");
            }
            return jsonObject.toString();
        }

        @Override
        public String toString() {
            return "SimpleTag{" +
                    "id=" + id +
                    ", cnTagName='" + cnTagName + '\'' +
                    ", enTagName='" + enTagName + '\'' +
                    ", tcTagName='" + tcTagName + '\'' +
                    ", cnTagIconName='" + cnTagIconName + '\'' +
                    ", enTagIconName='" + enTagIconName + '\'' +
                    ", tcTagIconName='" + tcTagIconName + '\'' +
                    ", icon='" + icon + '\'' +
                    ", wildIcon='" + wildUrl + '\'' +
                    '}';
        }
    }
}
