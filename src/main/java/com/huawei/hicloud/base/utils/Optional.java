package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Function;

/**
 * A container object which may or may not contain a non-null value.
 * <p>
 * used to wrap return values
 */
public final class Optional<T> {
    /**
     * Cached empty Optional object
     */
    private final static Optional<?> EMPTY = new Optional<Object>();

    /**
     * Value of the Optional object
     */
    private final T value;

    /**
     * Returns a non-null empty {@code Optional}.
     *
     * @param <T> The type of Optional to create
     * @return a Optional with a {@code null} value
     */
    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        // One shared instance serves every type. The unchecked cast is sound because it never
        // holds a value.
        return (Optional<T>) EMPTY;
    }

    private Optional() {
        value = null;
    }

    private Optional(T value) {
        this.value = value;
    }

    /**
     * Returns an {@code Optional} with the specified value
     *
     * @param <T> The type of Optional to create
     * @param o   The value to put in the Optional object
     * @return a Optional with the {@code value}
     */
    public static <T> Optional<T> of(T o) {
        // Accepts null. of(null) yields a new instance with no value, distinct from the shared
        // empty one, so test with isPresent() rather than comparing references.
        return new Optional<>(o);
    }

    /**
     * Returns an {@code Optional} describing the specified value, if non-null,
     * otherwise returns an empty {@code Optional}.
     *
     * @param <T> The type of Optional to create
     * @param o   The nullable value to put in the Optional object
     * @return a Optional with the {@code o}
     */
    public static <T> Optional<T> ofNullable(T o) {
        return o == null ? empty() : of(o);
    }

    /**
     * Get the value of the {@code Optional} object, otherwise {@code null}
     *
     * @return The value of the Optional object
     */
    public T get() {
        // Returns null when empty; never throws.
        return value;
    }

    /**
     * Get the value of the {@code Optional} object, otherwise {@code other}
     *
     * @return value if present othe other
     */
    public T orElse(T other) {
        // other may itself be null.
        return value != null ? value : other;
    }

    /**
     * If a value is present, returns {@code true}, otherwise {@code false}.
     *
     * @return {@code true} if a value is present, otherwise {@code false}
     */
    public boolean isPresent() {
        return value != null;
    }

    /**
     * If a value is present, invoke the specified consumer with the value,
     * otherwise do nothing.
     *
     * @param consumer block to be executed if a value is present
     */
    public void ifPresent(Action1<? super T> consumer) {
        if (value != null) {
            // The consumer is not called when empty, so it may then be null.
            consumer.call(value);
        }
    }

    /**
     * If a value is present, apply the provided mapping function to it,
     * and if the result is non-null, return an {@code Optional} describing the
     * result.  Otherwise return an empty {@code Optional}.
     *
     * @param <U>    The type of the result of the mapping function
     * @param mapper a mapping function to apply to the value, if present
     * @return an {@code Optional} describing the result of applying a mapping
     * function to the value of this {@code Optional}, if a value
     * is present, otherwise an empty {@code Optional}
     */
    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        if (!isPresent()) {
            return empty();
        } else {
            // A null mapping result becomes empty, never a present null.
            return Optional.ofNullable(mapper.apply(value));
        }
    }

    /**
     * If a value is present, apply the provided {@code Optional}-bearing
     * mapping function to it, return that result, otherwise return an empty
     * {@code Optional}.  This method is similar to {@link #map(Function)},
     * but the provided mapper is one whose result is already an {@code Optional},
     * and if invoked, {@code flatMap} does not wrap it within an additional
     * {@code Optional}.
     *
     * @param <U>    The type parameter to the {@code Optional} returned by
     *               the mapping function
     * @param mapper a mapping function to apply to the value, if present
     * @return the result of applying an {@code Optional}-bearing mapping
     * function to the value of this {@code Optional}, if a value
     * is present and the result is non-null, otherwise an empty {@code Optional}
     */
    public <U> Optional<U> flatMap(Function<? super T, Optional<U>> mapper) {
        if (!isPresent()) {
            return empty();
        } else {
            Optional<U> r = mapper.apply(value);
            // A null returned by the mapper becomes empty instead of propagating.
            return r == null ? empty() : r;
        }
    }
}
