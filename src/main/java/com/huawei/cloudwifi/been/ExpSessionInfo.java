/*
 * Stores one access record and converts it to and from a single string for database storage.
 * objectToDbStr writes all thirteen fields in a fixed order separated by "!". dbStrToObj splits
 * such a string and parses the fields back in that same order, so the two methods must change
 * together whenever a field is added, removed or reordered. The plain getters and setters let
 * other code fill the record before saving it or read it after loading.
 */
package com.huawei.cloudwifi.been;

import android.text.TextUtils;

import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.util.log.Logger;

/**
 * Access Record.
 * 
 */
public class ExpSessionInfo implements INonObfuscateable
{
   private static final String TAG = "ExpSI";

   private String sID;// session id
   private String tID;// 任务id
   private String reqID;// 请求id
   private int offset;// 偏移
   private int duration;// 时长
   private long serverTime;// 服务器时间
   private long usedFlow;// 使用量
   private long doubtFlow;// 疑似使用量
   private String wID;// wifi id
   private int wType;// 帐号类型
   private int aType;// 帐号分配类型
   private String ssID;// ssid
   private int op;// 运营商

   /**
    * Must not appear inside any string field: an id or SSID containing "!" yields more than
    * thirteen parts, and the stored record can then no longer be read back.
    */
   private static final String COLUMN_SPLIT = "!";
   /**
    * Has to match the number of values objectToDbStr writes and the indexes 0 to 12 read in
    * dbStrToObj.
    */
   private static final int FIELD_NUM = 13; // 字段数量

   /**
    * 适配db，将str还原到bean.
    * 
    * @param str str
    * @return  isOK.
    */
   public boolean dbStrToObj(String str)
   {
      // Stays false for empty input, a wrong field count or a parse error, and becomes true only
      // after every field has been assigned.
      boolean r = false;
      try
      {
         if (TextUtils.isEmpty(str))
         {
            Logger.w(TAG, "str is nul");
         }
         else
         {
            // "!" is not a regex metacharacter, so split treats it literally; empty fields in the
            // middle are kept as empty strings.
            String[] vs = str.split(COLUMN_SPLIT);
            if (FIELD_NUM == vs.length)
            {
               sID = vs[0];
               tID = vs[1];
               reqID = vs[2];
               // A non-numeric value throws NumberFormatException, caught below; fields assigned
               // before it keep their new values while the method returns false, e.g. sID, tID and
               // reqID when offset fails.
               offset = Integer.parseInt(vs[3]);
               duration = Integer.parseInt(vs[4]);
               serverTime = Long.parseLong(vs[5]);
               usedFlow = Long.parseLong(vs[6]);
               doubtFlow = Long.parseLong(vs[7]);
               wID = vs[8];
               wType = Integer.parseInt(vs[9]);
               aType = Integer.parseInt(vs[10]);
               // A null ssID written by objectToDbStr comes back as the literal string "null", not
               // as null; the same holds for the other string fields.
               ssID = vs[11];
               op = Integer.parseInt(vs[12]);
               r = true;
            }
            else
            {
               Logger.w(TAG, "str not mat");
            }
         }
      }
      catch (Exception e)
      {
         Logger.w(TAG, "err:" + e.toString());
      }
      return r;
   }

   public int getAType()
   {
      return aType;
   }

   public long getDoubtFlow()
   {
      return doubtFlow;
   }

   public int getDuration()
   {
      return duration;
   }

   public int getOffset()
   {
      return offset;
   }

   public int getOp()
   {
      return op;
   }

   public String getReqID()
   {
      return reqID;
   }

   public String getSID()
   {
      return sID;
   }

   public long getServerTime()
   {
      return serverTime;
   }

   public String getSsID()
   {
      return ssID;
   }

   public String getTID()
   {
      return tID;
   }

   public long getUsedFlow()
   {
      return usedFlow;
   }

   public String getWID()
   {
      return wID;
   }

   public int getWType()
   {
      return wType;
   }

   /**
    * 适配db，将bean转为str.
    * 
    * @return str.
    */
   public String objectToDbStr()
   {
      // For example sID s1, tID t1, reqID r1, offset 0, duration 60, serverTime 1000, usedFlow 20,
      // doubtFlow 0, wID w, wType 1, aType 2, ssID net and op 3 give
      // "s1!t1!r1!0!60!1000!20!0!w!1!2!net!3", with twelve separators and thirteen values.
      StringBuffer sb = new StringBuffer();
      sb.append(sID).append(COLUMN_SPLIT);
      sb.append(tID).append(COLUMN_SPLIT);
      sb.append(reqID).append(COLUMN_SPLIT);
      sb.append(offset).append(COLUMN_SPLIT);
      sb.append(duration).append(COLUMN_SPLIT);
      sb.append(serverTime).append(COLUMN_SPLIT);
      sb.append(usedFlow).append(COLUMN_SPLIT);
      sb.append(doubtFlow).append(COLUMN_SPLIT);
      sb.append(wID).append(COLUMN_SPLIT);
      sb.append(wType).append(COLUMN_SPLIT);
      sb.append(aType).append(COLUMN_SPLIT);
      sb.append(ssID).append(COLUMN_SPLIT);
      // No separator follows the last value, and op is always digits, so split yields exactly
      // thirteen parts.
      sb.append(op);
      String str = sb.toString();
      return str;
   }

   public void setAType(int aType)
   {
      this.aType = aType;
   }

   public void setDoubtFlow(long doubtFlow)
   {
      this.doubtFlow = doubtFlow;
   }

   public void setDuration(int duration)
   {
      this.duration = duration;
   }

   public void setOffset(int offset)
   {
      this.offset = offset;
   }

   public void setOp(int op)
   {
      this.op = op;
   }

   public void setReqID(String reqID)
   {
      this.reqID = reqID;
   }

   public void setSID(String sID)
   {
      this.sID = sID;
   }

   public void setServerTime(long serverTime)
   {
      this.serverTime = serverTime;
   }

   public void setSsID(String ssID)
   {
      this.ssID = ssID;
   }

   public void setTID(String tID)
   {
      this.tID = tID;
   }

   public void setUsedFlow(long usedFlow)
   {
      this.usedFlow = usedFlow;
   }

   public void setWID(String wID)
   {
      this.wID = wID;
   }

   public void setWType(int wType)
   {
      this.wType = wType;
   }

   @Override
   public String toString()
   {
      final StringBuffer sb = new StringBuffer();
      sb.append(" sID:" + sID);
      sb.append(" tID:" + tID);
      sb.append(" reqID:" + reqID);
      sb.append(" offset:" + offset);
      sb.append(" duration:" + duration);
      sb.append(" serverTime:" + serverTime);
      sb.append(" usedFlow:" + usedFlow);
      sb.append(" doubtFlow:" + doubtFlow);
      sb.append(" wID:" + wID);
      sb.append(" wType:" + wType);
      sb.append(" aType:" + aType);
      sb.append(" ssID:" + ssID);
      sb.append(" op:" + op);
      return sb.toString();
   }
}
