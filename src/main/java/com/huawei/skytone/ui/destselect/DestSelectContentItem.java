/*
 * A base list entry keyed by name, tag and city code, with setters that return this for chaining
 * and value equality over exactly those three fields.
 */
package com.huawei.skytone.ui.destselect;

public class DestSelectContentItem {

    private String name;

    private String tag;

    private String cityCode;

    public DestSelectContentItem setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public DestSelectContentItem setName(String name) {
        this.name = name;
        return this;
    }

    public DestSelectContentItem setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing runtime classes means a subclass item never equals a base item, even when all
        // three fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DestSelectContentItem item = (DestSelectContentItem) obj;

        if (name != null ? !name.equals(item.name) : item.name != null) {
            return false;
        }
        if (tag != null ? !tag.equals(item.tag) : item.tag != null) {
            return false;
        }
        return cityCode != null ? cityCode.equals(item.cityCode) : item.cityCode == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual multiply-by-31 scheme; null
        // fields count as 0, so an item with all three fields null hashes to 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (cityCode != null ? cityCode.hashCode() : 0);
        return result;
    }

    public interface ProvinceId {
    }
}
