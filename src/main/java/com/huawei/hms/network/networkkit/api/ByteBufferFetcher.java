/*
 * Lets Glide read a ByteBuffer again from its start. The nested factory wraps each buffer in a
 * rewinder, and rewindAndGet moves that buffer's position back to zero and hands it back.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
   private final ByteBuffer buffer;

   public ByteBufferFetcher(ByteBuffer buffer) {
      this.buffer = buffer;
   }

   @Override
   @NonNull
   public ByteBuffer rewindAndGet() {
      ((Buffer) this.buffer).position(0);
      // Only the position changes; the limit and contents stay as they were, and the same instance
      // is returned each time.
      return this.buffer;
   }

   /**
    * Empty because the rewinder holds nothing to release.
    */
   @Override
   public void cleanup() {
   }

   public static class ByteBufferFetcherFactory implements DataRewinder.Factory<ByteBuffer> {
      @Override
      @NonNull
      public Class<ByteBuffer> getDataClass() {
         return ByteBuffer.class;
      }

      @Override
      @NonNull
      public DataRewinder<ByteBuffer> build(ByteBuffer data) {
         return new ByteBufferFetcher(data);
      }
   }
}
