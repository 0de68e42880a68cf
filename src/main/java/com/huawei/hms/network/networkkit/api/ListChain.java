package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.flowable.MapExtractor;
import com.huawei.skytone.framework.ability.flowable.MapFlow;
import com.huawei.skytone.framework.ability.flowable.Maybe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个list操作类，提供初始化、转换和判断等方法
 *
 */
@Deprecated
public final class ListChain<T> {
    /**
     * 真正需要被链式操作的数据
     */
    private final List<T> items = new ArrayList<>();

    /**
     * A null collection gives an empty chain. Otherwise the elements are copied, so later changes
     * to the source do not reach this chain.
     */
    private ListChain(Collection<T> collection) {
        if (collection == null) {
            return;
        }
        items.addAll(collection);
    }

    @NonNull
    public static <T> ListChain<T> of(Collection<T> collection) {
        return new ListChain<>(collection);
    }

    @SafeVarargs
    @NonNull
    public static <T> ListChain<T> ofArray(T... args) {
        // Arrays.asList keeps the given element order.
        Collection<T> collection = Arrays.asList(args);
        return ListChain.<T>of(collection);
    }

    /**
     * 获取指定位置数据，并封装成Maybe
     *
     * @param index 指定位置
     * @return 值可能为空的Maybe
     */
    @NonNull
    public Maybe<T> flowableAt(int index) {
        return Maybe.of(getItemAt(index));
    }

    /**
     * 获取指定位置的数据，位置非法则返回默认值
     *
     * @param index        指定位置
     * @param defaultValue 默认值
     * @return 包含指定的值的Maybe
     */
    @NonNull
    public Maybe<T> flowableAtOrDefault(int index, @NonNull T defaultValue) {
        return Maybe.of(getItemAtOrDefault(index, defaultValue));
    }

    /**
     * 获取list中所有数据项
     *
     * @return 包含所有元素的List对象
     */
    public List<T> getItems() {
        // Returns the inner list itself, so callers can change this chain's contents through it.
        return items;
    }

    /**
     * 判断list中是否存在数据项能被filter接受
     *
     * @param filter 数据过滤器
     * @return 存在为true
     */
    public boolean anyMatch(@NonNull Filter<T> filter) {
        for (T item : items) {
            // Null elements are skipped; the filter never sees null.
            if (item != null && filter.accept(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断list中是否存在数据项能被filter接受,并包装成Maybe
     *
     * @param filter 数据过滤器
     * @return 存在为包含true的Maybe对象
     */
    @NonNull
    public Maybe<Boolean> anyMatchFlowable(@NonNull Filter<T> filter) {
        return Maybe.of(anyMatch(filter));
    }

    /**
     * 获取列表中若干个数据对象,个数不得超过所有元素的个数
     *
     * @param amount 需要取得列表的的个数
     * @return 列表中amount个数据对象
     */
    @NonNull
    public List<T> takeItems(int amount) {
        // Returns the inner list itself when it is empty or when amount is at least its size. Only
        // a true truncation gives a new list. For example, 3 items with amount 5 gives the same
        // list, amount 2 gives a new two-item list, and amount 0 or less gives a new empty list.
        if (items.size() == 0) {
            return items;
        }
        if (items.size() <= amount) {
            return items;
        }
        List<T> result = new ArrayList<>();
        if (amount <= 0) {
            return result;
        }
        for (int i = 0; i < amount; i++) {
            result.add(items.get(i));
        }
        return result;
    }

    /**
     * 截取列表中若干个数据对象,个数不得超过所有元素的个数,
     * 返回一个新的ListChain对象
     *
     * @param amount 列表中需要保留的示例个数
     * @return 截取若干个列表元素的listChain对象
     */
    @NonNull
    public ListChain<T> takeItemsChain(int amount) {
        List<T> listAfterTake = takeItems(amount);
        // Returns this chain when nothing was cut off, so no copy is made.
        if (listAfterTake.equals(items)) {
            return this;
        }
        return ListChain.<T>of(listAfterTake);
    }

    /**
     * 消费列表数据
     *
     * @param handler 列表数据处理器
     * @return 当前的ListChain对象
     */
    @NonNull
    public ListChain<T> consumeItems(@NonNull ResultCallback10<List<T>> handler) {
        // The handler gets the live inner list.
        handler.call(items);
        return this;
    }

    /**
     * 将非空元素转换为指定类型，转换结果为空的元素被丢弃
     *
     * @param converter 流转类型的转换器
     * @return 转换后的列表
     */
    @NonNull
    public <R> List<R> mapNonNull(@NonNull Converter<T, R> converter) {
        List<R> list = new ArrayList<>();
        for (T item : items) {
            if (item == null) {
                continue;
            }
            // A null result from the converter is dropped, so the output may be shorter than the
            // input.
            R result = converter.apply(item);
            if (result != null) {
                list.add(result);
            }
        }
        return list;
    }

    /**
     * 折叠列表中所有数据
     *
     * @param reducer 列表折叠操作
     * @return 折叠后的数据
     */
    @Nullable
    public <R> R reduceItems(@NonNull Converter<List<T>, R> reducer) {
        return reducer.apply(items);
    }

    /**
     * 折叠列表中所有数据到一个Flowable对象
     *
     * @param reducer 列表折叠操作
     * @return 折叠后的数据,Flowable
     */
    public <R> Maybe<R> reduceItemsFlowable(@NonNull Converter<List<T>, R> reducer) {
        return Maybe.of(reduceItems(reducer));
    }

    /**
     * 获取下一个ListChain对象
     *
     * @param converter 流转类型的转换器
     * @return 流转后的ListChain对象，元素个数和类型均不同
     */
    @NonNull
    public <R> ListChain<R> mapChain(@NonNull Converter<T, R> converter) {
        return new ListChain<>(mapNonNull(converter));
    }

    /**
     * 遍历列表中所有的非空元素
     *
     * @param actor 针对集合元素的操作器
     * @return 当前的ListChain对象
     */
    @NonNull
    public ListChain<T> forEachNonNull(@NonNull ResultCallback10<T> actor) {
        for (T item : items) {
            if (item == null) {
                continue;
            }
            actor.call(item);
        }
        return this;
    }

    /**
     * 把当前list转为Map类型
     *
     * @param <K>       新Map类型Key值
     * @param <V>       新Map类型value值
     * @param filter    过滤元素并提取Map的key和value
     * @return 包含所有元素的map
     */
    public <K, V> Map<K, V> toMapFiltered(LegacyCallback<K, V, T> filter) {
        Map<K, V> result = new HashMap<>();
        for (T item : items) {
            // 临时变量
            K key;
            V value;
            if (item == null) {
                continue;
            }
            // An element is skipped if it is null, rejected by the filter, or yields a null key or
            // value. A duplicate key keeps the later element's value.
            if (!filter.accept(item)) {
                continue;
            }
            key = filter.getKey(item);
            value = filter.getValue(item);
            if (key == null || value == null) {
                continue;
            }
            result.put(key, value);
        }
        return result;
    }

    /**
     * 把当前list转为Map类型，过滤掉list中元素为空的元素
     *
     * @param extractor 提取Map的key和value
     * @param <K>       新Map类型Key值
     * @param <V>       新Map类型value值
     * @return 包含所有元素的map
     */
    @NonNull
    public <K, V> Map<K, V> toMapNonNull(MapExtractor<K, V, T> extractor) {
        Map<K, V> result = new HashMap<>();
        for (T item : items) {
            K key;
            V value;
            if (item == null) {
                continue;
            }
            // A null element, key or value is skipped. A duplicate key is overwritten by the later
            // element.
            key = extractor.getKey(item);
            value = extractor.getValue(item);
            if (key == null || value == null) {
                continue;
            }
            result.put(key, value);
        }
        return result;
    }

    /**
     * 把当前的List转换为Map
     *
     * @param convert 将List转为Map
     * @param <K>     Map中的Key值
     * @param <V>     Map中的Value值
     * @return 新的Map
     */
    @NonNull
    public <K, V> Map<K, V> toMapFromList(Converter<List<T>, Map<K, V>> convert) {
        Map<K, V> map = convert.apply(items);
        // A null result from the converter is replaced by an empty map, so callers never get null.
        return map == null ? new HashMap<>() : map;
    }

    /**
     * 把当前list转为Map类型
     *
     * @param extractor 提取Map的key和value
     * @param <K>       新Map类型Key值
     * @param <V>       新Map类型value值
     * @return 包含所有元素的map，返回Chain类型
     */
    @NonNull
    public <K, V> MapFlow<K, V> toMapFilteredChain(LegacyCallback<K, V, T> extractor) {
        return MapFlow.of(toMapFiltered(extractor));
    }

    /**
     * 获得当前T类型元素列表到Map类型的Chain对象
     *
     * @param extractor 提取Map的key和value
     * @param <K>       新Map类型Key值
     * @param <V>       新Map类型value值
     * @return 包含所有元素的map
     */
    @NonNull
    public <K, V> MapFlow<K, V> toMapChain(MapExtractor<K, V, T> extractor) {
        return MapFlow.of(toMapNonNull(extractor));
    }

    /**
     * 获得当前T类型元素列表到Map类型的Chain对象
     *
     * @param convert 将当前的Chain操作对象转换为一个新的
     * @return 新的Map
     */
    @NonNull
    public <K, V> MapFlow<K, V> toMapFromListChain(Converter<List<T>, Map<K, V>> convert) {
        return MapFlow.of(toMapFromList(convert));
    }

    /**
     * 过滤列表，获取能被过滤器接受的列表数据
     *
     * @param filter 数据过滤器
     * @return 能被接受的数据列表
     */
    @NonNull
    public List<T> filterItems(@NonNull Filter<T> filter) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (item != null && filter.accept(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 过滤列表数据，返回筛选后的ListChain对象
     *
     * @param filter 数据过滤器
     * @return 包含能被接受的数据列表的Chain对象
     */
    @NonNull
    public ListChain<T> filterChain(@NonNull Filter<T> filter) {
        return new ListChain<>(filterItems(filter));
    }

    /**
     * 获取第一个接受的元素,原列表中不存在符合条件时,返回null
     *
     * @param filter 数据过滤器
     * @return 能被接受的第一个数据
     */
    @Nullable
    public T firstMatch(@NonNull Filter<T> filter) {
        for (T item : items) {
            if (item != null && filter.accept(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获取第一个接受的元素,原列表中不存在符合条件时,使用默认值
     *
     * @param filter       数据过滤器
     * @param defaultValue T对象的默认值
     * @return 第一个被接受的值或者默认值
     */
    @NonNull
    public T firstMatchOrDefault(@NonNull Filter<T> filter, @NonNull T defaultValue) {
        T result = firstMatch(filter);
        return result != null ? result : defaultValue;
    }

    /**
     * 获取第一个能被接受的元素，并封装为Flowable对象
     *
     * @param filter 数据过滤器
     * @return 第一个被接受的值的Flowable对象
     */
    @NonNull
    public Maybe<T> firstMatchFlowable(@NonNull Filter<T> filter) {
        return Maybe.of(firstMatch(filter));
    }

    /**
     * 获取第一个能被接受的元素，并封装为Flowable对象，不存在时返回默认值
     *
     * @param filter 数据过滤器
     * @return 第一个被接受的数据或者默认值的Flowable对象
     */
    @Nullable
    public Maybe<T> firstMatchOrDefaultFlowable(@NonNull Filter<T> filter, @NonNull T defaultValue) {
        return Maybe.of(firstMatchOrDefault(filter, defaultValue));
    }

    /**
     * 遍历list中能被接受的第一个数据，并处理它
     *
     * @param handler 数据处理器
     * @return 当前ListChain对象（支持连续调用）
     */
    @NonNull
    public ListChain<T> ifFirstMatch(@NonNull FilterAction<T> handler) {
        for (T item : items) {
            // Stops after handling the first accepted element.
            if (item != null && handler.accept(item)) {
                handler.call(item);
                break;
            }
        }
        return this;
    }

    /**
     * 获取被接受的第一个数据，并且转为指定类型
     *
     * @param converter 数据类型转换器
     * @return 指定类型的一个值
     */
    @Nullable
    public <R> R firstMapped(@NonNull FilterConverter<T, R> converter) {
        for (T item : items) {
            if (item == null) {
                continue;
            }
            if (converter.accept(item)) {
                // The conversion result may itself be null, and that null is returned even if
                // later elements would match.
                return converter.apply(item);
            }
        }
        return null;
    }

    /**
     * 获取被接受的第一个数据或者默认值，并转换为指定类型
     *
     * @param converter 数据类型转换器
     * @param <R>       指定类型
     * @return 指定类型的一个值或者默认值
     */
    @NonNull
    public <R> R firstMappedOrDefault(@NonNull FilterConverter<T, R> converter, @NonNull R defaultValue) {
        R result = firstMapped(converter);
        return result != null ? result : defaultValue;
    }

    /**
     * 获取从转换后的第一个值，并封装为Maybe
     *
     * @param converter 数据类型转换器
     * @return 第一个符合条件的数据
     */
    @NonNull
    public <R> Maybe<R> firstMappedFlowable(@NonNull FilterConverter<T, R> converter) {
        return Maybe.of(firstMapped(converter));
    }

    /**
     * 获取从转换后的第一个值，并封装为Maybe,不存在使用默认值
     *
     * @param converter 数据类型转换器
     * @return 第一个符合条件的数据
     */
    @NonNull
    public <R> Maybe<R> firstMappedOrDefaultFlowable(@NonNull FilterConverter<T, R> converter, @NonNull R defaultValue) {
        return Maybe.of(firstMappedOrDefault(converter, defaultValue));
    }

    /**
     * 遍历list中能被接受的数据，并处理
     *
     * @param handler 数据处理器
     * @return 当前ListChain对象（支持连续调用）
     */
    @NonNull
    public ListChain<T> forEachMatch(@NonNull FilterAction<T> handler) {
        for (T item : items) {
            if (item == null) {
                continue;
            }
            if (handler.accept(item)) {
                handler.call(item);
            }
        }
        return this;
    }

    /**
     * 获得过滤后的模型转为需要的模型
     *
     * @param converter 数据类型转换器
     * @return 转换成需要类型的数据
     */
    @NonNull
    public <R> List<R> mapFiltered(@NonNull FilterConverter<T, R> converter) {
        List<R> list = new ArrayList<>();
        for (T item : items) {
            if (item == null) {
                continue;
            }
            if (!converter.accept(item)) {
                continue;
            }
            R obj = converter.apply(item);
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * 获得过滤后的模型转为需要的模型
     *
     * @param converter 数据类型转换器
     * @return 转换成需要类型的数据
     */
    @NonNull
    public <R> ListChain<R> mapFilteredChain(@NonNull FilterConverter<T, R> converter) {
        return new ListChain<>(mapFiltered(converter));
    }

    /**
     * 查找是否存在满足条件的对象，存在则使用found做处理，不存在，使用notFound做处理
     * 同一个对象只允许处理一次
     *
     * @param filter   数据过滤器
     * @param found    满足条件，做的处理
     * @param notFound 未满足条件，做的处理
     * @return 当前ListChain对象（支持连续调用）
     */
    @NonNull
    public ListChain<T> ifFoundElse(@NonNull Filter<T> filter, @NonNull ResultCallback10<T> found, @NonNull ResultCallback10<List<T>> notFound) {
        // found runs at most once, for the first match. notFound gets the whole list only when
        // nothing matches.
        for (T item : items) {
            if (item == null) {
                continue;
            }
            if (filter.accept(item)) {
                found.call(item);
                return this;
            }
        }
        notFound.call(items);
        return this;
    }

    /**
     * 获取指定位置的数据
     *
     * @param index 取的位置
     * @return 取到的T对象或者null
     */
    @Nullable
    public T getItemAt(int index) {
        // An index out of range gives null instead of throwing.
        if (0 <= index && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    /**
     * 根据位置获取某个元素，不存在时使用默认值填充
     *
     * @param index        指定的位置
     * @param defaultValue 默认值
     */
    @NonNull
    public T getItemAtOrDefault(int index, @NonNull T defaultValue) {
        // Falls back to the default both for an index out of range and for a null element.
        if (0 <= index && index < items.size()) {
            T item = items.get(index);
            if (item != null) {
                defaultValue = item;
            }
        }
        return defaultValue;
    }
}
