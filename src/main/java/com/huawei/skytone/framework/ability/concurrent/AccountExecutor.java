/*
 * Single shared pool that passes 5, 20, 100 and "account" to the parent; the private constructor
 * allows only INSTANCE.
 */
package com.huawei.skytone.framework.ability.concurrent;

public abstract class AccountExecutor extends AbstractThreadPool {
    /**
     * An anonymous subclass is needed because the class is abstract.
     */
    private static final AccountExecutor INSTANCE = new AccountExecutor() {
    };

    private AccountExecutor() {
        super(5, 20, 100, "account");
    }

    public static AccountExecutor getInstance() {
        return INSTANCE;
    }
}
