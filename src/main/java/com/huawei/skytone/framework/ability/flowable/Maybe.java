package com.huawei.skytone.framework.ability.flowable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import com.huawei.hms.network.networkkit.api.ListChain;

/**
 * [功能描述] : 模拟 RxJava 中的 Maybe 对象，为原始类型对象提供家族化操作能力。<br><br>
 * <p>
 * [技术要点] : 对原始形式的 Object 封装，并扩展 API<br><br>
 * <p>
 */
@Deprecated
public final class Maybe<T> {
    /**
     * Reference to an empty object sentinel.
     */
    private static final Object EMPTY_SENTINEL = new Object();

    /**
     * The target value, {@link #EMPTY_SENTINEL} for {@link #empty()}.
     */
    private final T value;

    /**
     * Constructor
     *
     * @param value the target value
     */
    private Maybe(final T value) {
        // Null is allowed and means "absent" for every operator below.
        this.value = value;
    }

    /**
     * Constructor a Maybe instance, whose target value is an empty {@link Object} instance.
     *
     * @return the <code>Maybe</code> instance.
     */
    @NonNull
    public static Maybe<Object> empty() {
        // Uses a shared non-null sentinel, so an empty() Maybe counts as present and ifPresent,
        // map and filter still act on that sentinel.
        return of(EMPTY_SENTINEL);
    }

    /**
     * Constructor a Maybe instance.
     *
     * @param value a value that might as <code>null</code> in the <code>Maybe</code>.
     * @return the <code>Maybe</code> instance.
     */
    @NonNull
    public static <T> Maybe<T> of(@Nullable final T value) {
        return new Maybe<>(value);
    }

    /**
     * Consumer the target if present.
     *
     * @param consumer user's consumer, was required to override {@link ResultCallback10} interface.
     * @return this {@link Maybe} Object.
     */
    @NonNull
    public Maybe<T> ifPresent(@NonNull final ResultCallback10<T> consumer) {
        // The consumer is skipped entirely for a null value; this Maybe is returned in both cases
        // for chaining.
        if (value != null) {
            consumer.call(value);
        }
        return this;
    }

    /**
     * Get all elements in the target collection flat mapped by user's mapper.
     *
     * @param converter user's converter, was required to override {@link Transformer} interface.
     *                  Target is a {@link Collection} and it's generic style is <code>T</code>.
     *
     * @return a {@link Collection} whose generic style is <code>R</code>, might be empty if nothing.
     */
    @NonNull
    public <R> Collection<R> flatMapToList(Transformer<T, Collection<R>> converter) {
        // The fallback list is new and mutable on each call; a non-null converter result is
        // returned as is, not copied.
        final Collection<R> result = new ArrayList<>();
        if (value == null) {
            return result;
        }
        final Collection<R> newOne = converter.transform(value);
        // A converter returning null is turned into an empty collection, so callers never get
        // null.
        return newOne != null ? newOne : result;
    }

    /**
     * Get all elements in the target collection flat mapped by user's mapper.
     *
     * @param converter user's converter, was required to override {@link Transformer} interface.
     *                  Target is a {@link Collection} and it's generic style is <code>T</code>.
     *
     * @return a {@link np} whose generic style is <code>R</code>, might be empty if nothing.
     */
    @NonNull
    public <R> ListChain<R> flatMapToSingle(Transformer<T, Collection<R>> converter) {
        // A null value or null converter result reaches np.b as an empty list.
        return ListChain.of(flatMapToList(converter));
    }

    /**
     * Get map mapping by user's mapper.
     *
     * @param converter user's mapper, was required to override {@link Transformer} interface.
     * @return a {@link Map} contains all the mapped entries, might be empty if nothing.
     */
    public <K, V> Map<K, V> flatMapToMap(Transformer<T, Map<K, V>> converter) {
        final Map<K, V> result = new HashMap<>();
        if (value == null) {
            return result;
        }
        final Map<K, V> newOne = converter.transform(value);
        // Same rule as flatMapToList: a null converter result becomes an empty map.
        return newOne != null ? newOne : result;
    }

    /**
     * Get map mapping by user's mapper.
     *
     * @param converter user's mapper, was required to override {@link Transformer} interface.
     * @return a {@link MapFlow} contains all the mapped entries, might be empty if nothing.
     */
    @NonNull
    public <K, V> MapFlow<K, V> flatMapToSingleMap(Transformer<T, Map<K, V>> converter) {
        if (value == null) {
            // Unlike flatMapToMap, null is passed straight to MapFlow.of instead of an empty map.
            return MapFlow.of(null);
        }
        return MapFlow.of(converter.transform(value));
    }

    /**
     * Filter the target. Keeps this Maybe if the target is null or accepted, otherwise returns a Maybe of null.
     *
     * @param predication predication, was required to override {@link Acceptor} interface.
     * @return this Maybe, or a new Maybe holding null.
     */
    @NonNull
    public Maybe<T> filter(@NonNull final Acceptor<T> predication) {
        if (value == null) {
            // A null value bypasses the predicate and this Maybe is returned unchanged.
            return this;
        }
        // Rejection yields a Maybe holding null, so downstream operators treat it as absent.
        return predication.accept(value) ? this : of(null);
    }

    /**
     * Get the target.
     *
     * @return the target, might be {@code null}.
     */
    public T get() {
        return value;
    }

    /**
     * Get the target Value or a default one if target is <code>null</code> in the <code>Maybe</code>.
     *
     * @param defaultValue default value.
     * @return the target, or the default value if the target is {@code null}.
     */
    @NonNull
    public T orElse(@NonNull final T defaultValue) {
        // Despite the @NonNull result, a null defaultValue is returned as is when the value is
        // null.
        return value != null ? value : defaultValue;
    }

    /**
     * Map the target to a new Maybe Object.
     *
     * @param mapper converter, was required to override {@link Transformer} interface.
     *
     * @return a new Maybe of the mapped value, holding {@code null} if the target is {@code null}.
     */
    @NonNull
    public <R> Maybe<R> map(@NonNull final Transformer<T, R> mapper) {
        // The mapper is not called for a null value; a mapper returning null also yields an absent
        // Maybe.
        return of(value == null ? null : mapper.transform(value));
    }
}
