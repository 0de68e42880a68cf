/*
 * Narrows CharSequenceCombiner to result type R, redeclaring combine so that it takes two
 * CharSequence inputs.
 */
package com.huawei.hms.network.networkkit.api;

public interface Combiner<R> extends CharSequenceCombiner<R> {

  @Override
  R combine(CharSequence s1, CharSequence s2);
}
