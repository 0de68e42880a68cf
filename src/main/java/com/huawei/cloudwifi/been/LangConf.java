/*
 * Plain holder for three language-related strings that other code sets and reads independently;
 * nothing here checks or links them, and toString prints each one, showing "null" for any left
 * unset.
 */
package com.huawei.cloudwifi.been;

import com.huawei.cloudwifi.proguard.INonObfuscateable;

/**
 * Language config.
 * 
 */
public class LangConf implements INonObfuscateable
{
   private String lang;// 客户端语言类型
   private String serLang;// 服务器端语言类型
   private String ver;// 版本
   
   public String getLang()
   {
      return lang;
   }

   public String getSerLang()
   {
      return serLang;
   }

   public String getVer()
   {
      return ver;
   }

   public void setLang(String lang)
   {
      this.lang = lang;
   }

   public void setSerLang(String serLang)
   {
      this.serLang = serLang;
   }

   public void setVer(String ver)
   {
      this.ver = ver;
   }

   @Override
   public String toString()
   {
      final StringBuffer sb = new StringBuffer();
      sb.append(" lang:" + lang);
      sb.append(" serLang:" + serLang);
      sb.append(" ver:" + ver);
      return sb.toString();
   }

}
