package com.huawei.skytone.framework.ability.concurrent;

/**
 * 按 key 管理异步任务，同一 key 的任务正在执行时不重复启动
 *
 * <p>
 * The runner that replaces the deprecated {@link KeyedTask}: subclasses build the task of a key in
 * {@link #executeTask(Object)}, and {@link #start2(Object)} shares a running task between callers
 * of the same key.
 **/
@SuppressWarnings("deprecation")
public abstract class KeyedTaskRunner<T, U> extends KeyedTask<T, U> {
}
