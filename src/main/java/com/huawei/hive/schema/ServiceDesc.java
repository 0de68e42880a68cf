/*
 * Abstract description of one service: its kind, name, the interface name it comes from, its
 * implementing class, its binding authority and process, a threading flag, its event
 * subscriptions, and its per-method signatures and per-argument callback descriptions. Subclasses
 * set the protected fields and call addMethodDesc and addCallbackDesc in their constructors.
 * Callers then read the results through the getters, finding a method by name with get and a
 * callback by method name and argument index with getCallbackDesc. Both maps are keyed by method
 * name alone, so overloaded methods share one entry.
 */
package com.huawei.hive.schema;

import com.huawei.hive.anno.HiveService;
import com.huawei.hive.service.EventAcceptor;
import com.huawei.hive.service.EventHandler;
import com.huawei.hive.service.IBaseHiveService;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a ServiceDesc class ,contains information about hiveService.
 */
public abstract class ServiceDesc {

    /**
     * if local the value = HiveService.Type.LOCAL
     * if remote the value = HiveService.Type.REMOTE
     */
    protected HiveService.Type type;

    /**
     * service name
     */
    protected String name;

    /**
     * from custom serviceName
     */
    protected String from;

    /**
     * impl
     */
    protected Class<? extends IBaseHiveService> impl;

    /**
     * subscribe event list
     */
    protected Class<? extends HiveEvent>[] subscribe;

    /**
     * bind authority
     */
    protected String authority;

    /**
     * bind process
     */
    protected String process;

    /**
     * run on work thread
     */
    protected boolean runOnWorkThread;

    /**
     * event acceptor
     */
    protected Class<? extends EventAcceptor> eventAcceptor;

    /**
     * event handler
     */
    protected Class<? extends EventHandler> eventHandler;

    /**
     * subscribe information
     */
    protected SubscribeInfo subscribeInfo;

    /**
     * key :  method name, value : method desc
     * save all method information
     */
    private Map<String, MethodDesc> methodDescMap = new HashMap<>();

    /**
     * key:  method name, value : callback desc by argument index
     * save all callback information
     */
    private Map<String, Map<Integer, CallbackDesc>> callbackDescMap = new HashMap<>();

    public Class<? extends EventAcceptor> getEventAcceptor() {
        return eventAcceptor;
    }

    public Class<? extends EventHandler> getEventHandler() {
        return eventHandler;
    }

    public boolean isRunOnWorkThread() {
        return runOnWorkThread;
    }

    public String getAuthority() {
        return this.authority;
    }

    /**
     * Two-level lookup that returns null when the method has no callbacks at all or none at that
     * index. For example, ("silentSignIn", 1) finds the failure listener desc, while ("signOut",
     * 0) returns null.
     */
    public CallbackDesc getCallbackDesc(String methodName, int index) {
        Map<Integer, CallbackDesc> desc = callbackDescMap.get(methodName);
        if (desc == null) {
            return null;
        } else {
            return desc.get(index);
        }
    }

    /**
     * Returns the stored map itself, so changes made through it are seen by later getCallbackDesc
     * calls.
     */
    public Map<String, Map<Integer, CallbackDesc>> getCallbackDescMap() {
        return this.callbackDescMap;
    }

    public String getFrom() {
        return this.from;
    }

    public Class<? extends IBaseHiveService> getImpl() {
        return this.impl;
    }

    public Map<String, MethodDesc> getMethodDescMap() {
        return this.methodDescMap;
    }

    public String getName() {
        return this.name;
    }

    public String getProcess() {
        return this.process;
    }

    public Class<? extends HiveEvent>[] getSubscribe() {
        return this.subscribe;
    }

    public SubscribeInfo getSubscribeInfo() {
        return this.subscribeInfo;
    }

    public HiveService.Type getType() {
        return this.type;
    }

    /**
     * Null when no method of that name was added. Because a later addMethodDesc with the same name
     * replaces the earlier one, only the last overload can be found.
     */
    public MethodDesc get(String methodName) {
        return this.methodDescMap.get(methodName);
    }

    /**
     * A null desc is ignored. Descs for the same method share one inner map keyed by index, and a
     * second desc with the same method and index replaces the first.
     */
    protected void addCallbackDesc(CallbackDesc desc) {
        if (desc == null) {
            return;
        }
        if (!callbackDescMap.containsKey(desc.getMethodName())) {
            Map<Integer, CallbackDesc> map = new HashMap<>();
            map.put(desc.getIndex(), desc);
            callbackDescMap.put(desc.getMethodName(), map);
        } else {
            callbackDescMap.get(desc.getMethodName()).put(desc.getIndex(), desc);
        }
    }

    /**
     * A null desc is ignored, and a desc with an existing name replaces the stored one.
     */
    protected void addMethodDesc(MethodDesc desc) {
        if (desc == null) {
            return;
        }
        methodDescMap.put(desc.getMethodName(), desc);
    }
}
