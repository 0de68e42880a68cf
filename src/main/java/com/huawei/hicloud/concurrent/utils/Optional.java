package com.huawei.hicloud.concurrent.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Function;

/**
 * A container object which may or may not contain a non-{@code null} value.
 */
public final class Optional<T> {
    /**
     * Common instance for {@code empty()}.
     */
    private static final Optional<?> EMPTY = new Optional();

    /**
     * If non-null, the value; if null, indicates no value is present
     */
    @Nullable
    private final T value;

    /**
     * Constructs an empty instance.
     *
     * @implNote Generally only one empty instance, {@link Optional#EMPTY}, should exist per VM.
     */
    private Optional() {
        this.value = null;
    }

    /**
     * Constructs an instance with the given value.
     *
     * @param value the value to hold
     */
    private Optional(@NonNull T value) {
        this.value = value;
    }

    /**
     * Returns an empty {@code Optional} instance.  No value is present for this
     * Optional.
     *
     * @param <T> Type of the non-existent value
     * @return an empty {@code Optional}
     *
     * @apiNote Though it may be tempting to do so, avoid testing if an object is empty by comparing with {@code ==}
     * against instances returned by {@code Option.empty()}. There is no guarantee that it is a singleton. Instead, use
     * {@link #isPresent()}.
     */
    public static <T> Optional<T> empty() {
        // The cast cannot fail at runtime, because EMPTY holds no value of any type.
        @SuppressWarnings("unchecked")
        Optional<T> t = (Optional<T>)EMPTY;
        return t;
    }

    /**
     * Returns an {@code Optional} with the specified value.
     *
     * @param value the value to be present
     * @param <T>   the class of the value
     * @return an {@code Optional} holding the value
     */
    public static <T> Optional<T> of(T value) {
        // The value is not checked for null. of(null) gives an instance for which isPresent() is
        // false and which behaves like empty() everywhere.
        return new Optional<>(value);
    }

    /**
     * Returns an {@code Optional} describing the specified value, if non-null, otherwise returns an empty
     * {@code Optional}.
     *
     * @param value the possibly-null value to describe
     * @param <T>   the type of the value
     * @return an {@code Optional} with a present value if the specified value is non-null, otherwise an empty
     * {@code Optional}
     */
    @NonNull
    public static <T> Optional<T> ofNullable(@Nullable T value) {
        return (value == null) ? empty() : of(value);
    }

    /**
     * If a value is present, returns the result of applying the given {@code Optional}-bearing mapping function to
     * the value, or an empty {@code Optional} if that result is {@code null}; otherwise returns an empty
     * {@code Optional}.
     *
     * @param mapper the mapping function to apply to a value, if present
     * @param <U>    the type parameter to the {@code Optional} returned by the mapper
     * @return the result of applying an {@code Optional}-bearing mapping function to the value of this {@code Optional},
     *         if a value is present, otherwise an empty {@code Optional}
     * @throws NullPointerException if a value is present and the mapping function is {@code null}
     * @apiNote This method supports post-processing on optional values, without the need to explicitly check for a
     * return status.
     */
    public <U> Optional<U> flatMap(@NonNull Function<? super T, Optional<U>> mapper) {
        if (value == null) {
            return empty();
        } else {
            Optional<U> ans = mapper.apply(value);
            // A mapper that returns null gives empty(), so callers never get a null Optional.
            return ans == null ? empty() : ans;
        }
    }

    /**
     * Returns the contained value, or {@code null} if no value is present.
     *
     * @return the value, or {@code null}
     */
    @Nullable
    public T get() {
        // Unlike java.util.Optional, this returns null when empty instead of throwing.
        return value;
    }

    /**
     * If a value is present, performs the given action with the value, otherwise does nothing.
     *
     * @param action the action to be performed, if a value is present
     * @throws NullPointerException if value is present and the given action is {@code null}
     */
    public void ifPresent(Action1<? super T> action) {
        if (value != null) {
            action.call(value);
        }
    }

    /**
     * If a value is present, returns the value, otherwise returns {@code other}.
     *
     * @param other the value to be returned, if no value is present
     * @return the value, if present, otherwise {@code other}
     */
    @NonNull
    public T orElse(@NonNull T other) {
        // other is returned as given and is not checked for null.
        return value != null ? value : other;
    }

    /**
     * Return {@code true} if there is a value present, otherwise {@code false}.
     *
     * @return {@code true} if there is a value present, otherwise {@code false}
     */
    public boolean isPresent() {
        return value != null;
    }

    /**
     * If a value is present, apply the provided mapping function to it, and if the result is non-{@code null}, return
     * an {@code Optional} describing the result.  Otherwise return an empty {@code Optional}.
     *
     * @param mapper a mapping function to apply to the value, if present
     * @param <U>    The type of the result of the mapping function
     * @return an {@code Optional} describing the result of applying a mapping function to the value of this
     *         {@code Optional}, if a value is present, otherwise an empty {@code Optional}
     * @throws NullPointerException if a value is present and the mapping function is {@code null}
     * @apiNote This method supports post-processing on optional values, without the need to explicitly check for a
     * return status.
     */
    public <U> Optional<U> map(@NonNull  Function<? super T, ? extends U> mapper) {
        // A mapper result of null becomes empty() through ofNullable.
        if (value == null) {
            return empty();
        } else {
            return ofNullable(mapper.apply(value));
        }
    }
}
