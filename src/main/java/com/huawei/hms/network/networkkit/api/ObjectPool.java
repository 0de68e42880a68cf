/*
 * A fixed-capacity stack of reusable objects. isValid pushes an instance into the pool, and
 * getValue pops the one stored last, or null when the pool is empty. size counts the filled slots
 * from index 0, and each popped slot is set back to null.
 */
package com.huawei.hms.network.networkkit.api;

public class ObjectPool<T> implements ValidatableValue<T> {
   private final Object[] pool;
   private int size;

   public ObjectPool(int maxSize) {
      // A capacity of zero or less is rejected at construction.
      if (maxSize <= 0) {
         throw new IllegalArgumentException("The max pound capacity must > 0");
      } else {
         this.pool = new Object[maxSize];
      }
   }

   /**
    * Scans the filled slots only and compares by identity, so an equal but distinct object is not
    * treated as present.
    */
   private boolean contains(T object) {
      for(int i = 0; i < this.size; ++i) {
         if (this.pool[i] == object) {
            return true;
         }
      }

      return false;
   }

   @Override
   public T getValue() {
      if (this.size > 0) {
         int index = this.size - 1;
         if (this.pool != null && index < this.pool.length) {
            T result = (T) this.pool[index];
            this.pool[index] = null;
            --this.size;
            return result;
         }
      }

      return null;
   }

   @Override
   public boolean isValid(T value) {
      // Pushing an instance that is already pooled throws. When the pool is full the method
      // returns false and the instance is not kept.
      if (this.contains(value)) {
         throw new IllegalStateException("The instance is already in the pounds!");
      } else if (this.size < this.pool.length) {
         this.pool[this.size] = value;
         ++this.size;
         return true;
      } else {
         return false;
      }
   }
}
