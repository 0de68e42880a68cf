/*
 * Converts any Number to float, int, long or double, and compares floats against a fixed
 * tolerance. Each branch of a converter calls the same xxxValue method, so the instanceof checks
 * never change the result. A null argument passes all the checks and throws NullPointerException
 * on the final call.
 */
package com.huawei.hms.network.networkkit.api;

public abstract class NumberUtils {
   public static float toFloat(Number number) {
      if (number instanceof Long) {
         return number.floatValue();
      } else if (number instanceof Integer) {
         return number.floatValue();
      } else {
         return number instanceof Double ? number.floatValue() : number.floatValue();
      }
   }

   /**
    * intValue truncates and narrows: a Double 3.9 gives 3, and a Long 4294967297 keeps its low 32
    * bits and gives 1.
    */
   public static int toInt(Number number) {
      if (number instanceof Long) {
         return number.intValue();
      } else if (number instanceof Float) {
         return number.intValue();
      } else {
         return number instanceof Double ? number.intValue() : number.intValue();
      }
   }

   public static long toLong(Number number) {
      if (number instanceof Integer) {
         return number.longValue();
      } else if (number instanceof Float) {
         return number.longValue();
      } else {
         return number instanceof Double ? number.longValue() : number.longValue();
      }
   }

   public static double toDouble(Number number) {
      if (number instanceof Long) {
         return number.doubleValue();
      } else if (number instanceof Float) {
         return number.doubleValue();
      } else {
         return number instanceof Integer ? number.doubleValue() : number.doubleValue();
      }
   }

   /**
    * The difference is taken in float, then compared as a double. Near 1.0, neighbouring floats
    * differ by about 1.19E-7, so 1.0f and the next float up compare unequal and only identical
    * values pass.
    */
   public static boolean floatsEqual(float lt, float rt) {
      return Math.abs(lt - rt) < 1.0E-7;
   }
}
