/*
 * Describes one language resource entry, keyed by resourceKey and qualified by language and region
 * strings. All seven fields are independent plain values with get/set access. updateTime is kept
 * as an unparsed string, and resourceType and isDefault as raw ints, with no checks on their
 * values here.
 */
package com.huawei.cloudwifi.been;

import com.huawei.cloudwifi.proguard.INonObfuscateable;

/**
 * Language resource entry.
 * 
 */
public class LangResForOPS implements INonObfuscateable
{
   private String resourceKey;// 资源索引key
   private String lang;// 语言类型
   private String local;// 语言区域
   private int resourceType;// 资源类型
   private String resource;// 资源
   private String updateTime;// 更新时间
   private int isDefault;// 默认判断

   public int getIsDefault()
   {
      return isDefault;
   }

   public String getLang()
   {
      return lang;
   }

   public String getLocal()
   {
      return local;
   }

   public String getResource()
   {
      return resource;
   }

   public String getResourceKey()
   {
      return resourceKey;
   }

   public int getResourceType()
   {
      return resourceType;
   }

   public String getUpdateTime()
   {
      return updateTime;
   }

   /**
    * Accepts any int; this class gives no meaning to particular values.
    */
   public void setIsDefault(int isDefault)
   {
      this.isDefault = isDefault;
   }

   public void setLang(String lang)
   {
      this.lang = lang;
   }

   public void setLocal(String local)
   {
      this.local = local;
   }

   public void setResource(String resource)
   {
      this.resource = resource;
   }

   public void setResourceKey(String resourceKey)
   {
      this.resourceKey = resourceKey;
   }

   public void setResourceType(int resourceType)
   {
      this.resourceType = resourceType;
   }

   public void setUpdateTime(String updateTime)
   {
      this.updateTime = updateTime;
   }

   /**
    * Prints every field, including the full resource text, so a long resource produces long
    * output.
    */
   @Override
   public String toString()
   {
      final StringBuffer sb = new StringBuffer();
      sb.append(" resourceKey:" + resourceKey);
      sb.append(" lang:" + lang);
      sb.append(" local:" + local);
      sb.append(" resourceType:" + resourceType);
      sb.append(" resource:" + resource);
      sb.append(" updateTime:" + updateTime);
      sb.append(" isDefault:" + isDefault);
      return sb.toString();
   }

}
