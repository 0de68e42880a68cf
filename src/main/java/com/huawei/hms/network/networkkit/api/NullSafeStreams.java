/*
 * Turns possibly null arrays or lists into streams. A null source becomes an empty stream, and
 * every stream is then filtered. The object versions drop null elements, for example [a, null, b]
 * yields a, b. The primitive versions apply the shared INSTANCE predicate of the class each one
 * names.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public class NullSafeStreams {
    public static DoubleStream doubleStreamOf(double[] values) {
        // Filtering is lazy, so the predicate runs only when a terminal operation consumes the
        // stream.
        return (values == null ? DoubleStream.empty() : Arrays.stream(values)).filter(NonNullDoublePredicate.INSTANCE);
    }

    public static IntStream intStreamOf(int[] values) {
        return (values == null ? IntStream.empty() : Arrays.stream(values)).filter(NonNullIntPredicate.INSTANCE);
    }

    public static LongStream longStreamOf(long[] values) {
        return (values == null ? LongStream.empty() : Arrays.stream(values)).filter(LongPredicates.INSTANCE);
    }

    public static <T> Stream<T> nonNullStream(List<T> values) {
        // The explicit type argument keeps both branches of the conditional typed as Stream<T>.
        return (values == null ? Stream.<T>empty() : values.stream()).filter(Objects::nonNull);
    }

    public static <T> Stream<T> nonNullArrayStream(T[] values) {
        return (values == null ? Stream.<T>empty() : Arrays.stream(values)).filter(Objects::nonNull);
    }
}
