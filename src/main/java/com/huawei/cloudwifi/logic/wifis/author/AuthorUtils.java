/*
 * Keeps one shared registry that hands out an authenticator for each auth type, creating it on
 * first request and reusing it afterwards. Callers such as CommonLogic.logoutConnected go through
 * getInstance().getAuthor(type). Only type 1 is known, and it maps to TelecomSdkAuthor; any other
 * type yields null.
 */
package com.huawei.cloudwifi.logic.wifis.author;

import android.util.SparseArray;

import com.huawei.cloudwifi.logic.wifis.author.baseinfo.BaseAuthorInfo;
import com.huawei.skytone.framework.ability.log.Logger;

public final class AuthorUtils {
    private static final AuthorUtils instance = new AuthorUtils();

    /**
     * Cache of authenticators keyed by auth type. Every read and write of it happens while holding
     * this array's own lock.
     */
    private SparseArray<BaseAuthor> authors = new SparseArray();

    private AuthorUtils() {
    }

    public static AuthorUtils getInstance() {
        return instance;
    }

    public BaseAuthor<BaseAuthorInfo> getAuthor(int authType) {
        BaseAuthor author;
        Logger.info("AuthorUtils", "authType:" + authType);
        // Lookup, creation and insert share one lock, so two threads asking for the same type get
        // the same instance.
        synchronized (this.authors) {
            author = this.authors.get(authType);
            if (author == null) {
                author = createAuthor(authType);
                // Null results are not cached, so an unknown type is created again and warned
                // about on every call.
                if (author != null) {
                    this.authors.put(authType, author);
                }
            }
        }
        return author;
    }

    private BaseAuthor<? extends BaseAuthorInfo> createAuthor(int authType) {
        BaseAuthor<? extends BaseAuthorInfo> author = null;
        if (1 == authType) {
            author = new TelecomSdkAuthor();
        } else {
            Logger.warn("AuthorUtils", (Object) ("auth type err:" + authType));
        }
        return author;
    }
}
