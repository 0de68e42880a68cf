/*
 * Pairs used and remaining time counts and derives their total from them.
 */
package com.huawei.cloudwifi.been;

import com.huawei.cloudwifi.proguard.INonObfuscateable;

/**
 * 已使用时间与剩余时间.
 * 
 */
public class DayConsume implements INonObfuscateable
{
   private int timeUsed;// 已使用时间
   private int timeLeft = -1;// 剩余时间，默认-1

   /**
    * Sums the two counts; while timeLeft keeps its initial -1 the total is one below timeUsed,
    * e.g. timeUsed 30 gives 29.
    */
   public int getAllTime()
   {
      return timeLeft + timeUsed;
   }

   public int getTimeLeft()
   {
      return timeLeft;
   }

   public int getTimeUsed()
   {
      return timeUsed;
   }

   public void setTimeLeft(int timeLeft)
   {
      this.timeLeft = timeLeft;
   }

   public void setTimeUsed(int timeUsed)
   {
      this.timeUsed = timeUsed;
   }

   @Override
   public String toString()
   {
      String sb = "[" + "timeLeft: " + timeLeft + " timeUsed: " + timeUsed + "]";
      return sb;
   }

}
