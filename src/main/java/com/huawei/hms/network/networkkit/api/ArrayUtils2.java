/*
 * Reports whether a String array is null or has no elements.
 */
package com.huawei.hms.network.networkkit.api;

public class ArrayUtils2 {
   public static boolean isEmpty(String[] arr) {
      return arr == null || arr.length == 0;
   }
}
