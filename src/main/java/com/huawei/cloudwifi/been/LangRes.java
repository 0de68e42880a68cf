/*
 * Groups a language and a version with a list of Res entries. The list is stored and returned by
 * reference, so changes made through the list passed to setReses, or the one returned by getReses,
 * show up in this object. toString relies on the list's own toString and prints "null" when no
 * list is set.
 */
package com.huawei.cloudwifi.been;

import com.huawei.cloudwifi.proguard.INonObfuscateable;

import java.util.List;

/**
 * Language resources.
 * 
 */
public class LangRes implements INonObfuscateable
{

   private String lang;// 语言类型
   private String ver;// 版本
   private List<Res> reses;// 资源列表

   public String getLang()
   {
      return lang;
   }

   public List<Res> getReses()
   {
      return reses;
   }

   public String getVer()
   {
      return ver;
   }

   public void setLang(String lang)
   {
      this.lang = lang;
   }

   public void setReses(List<Res> reses)
   {
      this.reses = reses;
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
      sb.append(" ver:" + ver);
      sb.append(" reses:" + reses);
      return sb.toString();
   }

}
