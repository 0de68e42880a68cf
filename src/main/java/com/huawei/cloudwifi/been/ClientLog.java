/*
 * Carries one client log entry as a key and a content string; toString prints both, including the
 * content in full, and shows "null" for either field left unset.
 */
package com.huawei.cloudwifi.been;

import com.huawei.cloudwifi.proguard.INonObfuscateable;

/**
 * Client log: key and content.
 * 
 */
public class ClientLog implements INonObfuscateable
{
   private String logKey;
   private String content;

   public String getContent()
   {
      return content;
   }

   public String getLogKey()
   {
      return logKey;
   }

   public void setContent(String content)
   {
      this.content = content;
   }

   public void setLogKey(String logKey)
   {
      this.logKey = logKey;
   }

   @Override
   public String toString()
   {
      final StringBuffer sb = new StringBuffer();
      sb.append(" logKey:" + logKey);
      sb.append(" content:" + content);
      return sb.toString();
   }

}
