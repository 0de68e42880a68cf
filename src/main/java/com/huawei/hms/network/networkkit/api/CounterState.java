/*
 * Mutable counter state: a current index, a limit given at construction, and an enabled flag that
 * starts false.
 */
package com.huawei.hms.network.networkkit.api;

public class CounterState {
   /**
    * Holds -1 until setIndex or updateIndex assigns a value.
    */
   private int index = -1;
   private int limit;
   private boolean enabled = false;

   public CounterState(int limit) {
      this.limit = limit;
   }

   public int getIndex() {
      return this.index;
   }

   public int getLimit() {
      return this.limit;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Returns the same field as getIndex.
    */
   public int getCurrentIndex() {
      return this.index;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public void setLimit(int limit) {
      this.limit = limit;
   }

   /**
    * Delegates to setIndex with no check against limit; updateEnabled delegates the same way to
    * setEnabled.
    */
   public void updateIndex(int index) {
      this.setIndex(index);
   }

   public void updateEnabled(boolean enabled) {
      this.setEnabled(enabled);
   }
}
