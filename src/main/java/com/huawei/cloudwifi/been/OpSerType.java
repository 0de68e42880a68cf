/*
 * Pairs the two int codes op and serType; both stay 0 until set, and toString prints them as "
 * op:<n> serType:<n>".
 */
package com.huawei.cloudwifi.been;

import com.huawei.cloudwifi.proguard.INonObfuscateable;

/**
 * 运营商和服务类型
 * 
 * 
 */
public class OpSerType
implements INonObfuscateable
{

   private int op;

   private int serType;

   /**
    * @return op-运营商
    */ 
   public int getOp() {
      return op;
   }

   /**
    * @return serType-服务类型
    */ 
   public int getSerType() {
      return serType;
   }

   /**
    * 设置op
    * @param op the op
    */ 
   public void setOp(int op) {
      this.op = op;
   }

   /**
    * 设置serType
    * @param serType the serType
    */ 
   public void setSerType(int serType) {
      this.serType = serType;
   }

   @Override
   public String toString() {
      final StringBuffer sb = new StringBuffer();
      sb.append(" op:" + op);
      sb.append(" serType:" + serType);
      return sb.toString();
   }

}
