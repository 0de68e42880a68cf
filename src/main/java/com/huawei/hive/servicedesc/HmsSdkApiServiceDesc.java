/*
 * Describes a remote service implemented by HmsSdkApiServiceImpl with five methods. Three of those
 * methods take a success listener and a failure listener, and each listener argument gets its own
 * CallbackDesc keyed by its position in that method's argument list. Each CallbackDesc records the
 * one listener method it carries and that method's argument types, so the descriptor holds both
 * the method signature and the listener signatures. getSignInIntent and signOut take no arguments
 * and get no callback entries, so getCallbackDesc returns null for them.
 */
package com.huawei.hive.servicedesc;

import android.content.Intent;

import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.schema.CallbackDesc;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.skytone.hms.hwid.api.sdk.HmsSdkApiServiceImpl;
import com.huawei.skytone.hms.hwid.api.sdk.OnHmsFailListener;
import com.huawei.skytone.hms.hwid.api.sdk.OnHmsSuccessListener;

/**
 * The servicedesc of HmsSdkApiService.
 */
@FromType(from = "com.huawei.skytone.hms.hwid.api.sdk.HmsSdkApiService")
public class HmsSdkApiServiceDesc extends ServiceDesc {

    /**
     * constructor of HmsSdkApiServiceDesc.
     */
    public HmsSdkApiServiceDesc() {
        super();
        type = HiveService.Type.REMOTE;
        name = "HmsSdkApiService";
        from = "com.huawei.skytone.hms.hwid.api.sdk.HmsSdkApiService";
        impl = HmsSdkApiServiceImpl.class;
        authority = "com.huawei.skytone.service";
        process = "third";
        runOnWorkThread = false;
        this.subscribeInfo = new SubscribeInfo();

        // getSignInIntent
        addMethodDesc(new MethodDesc("getSignInIntent", new TypeToken<Intent>() {},
             new java.util.ArrayList<>()));

        // parseAuthResultFromIntent
        addMethodDesc(new MethodDesc("parseAuthResultFromIntent", new TypeToken<Void>() {},
             java.util.Arrays.asList(new TypeToken<Intent>() {}, new TypeToken<OnHmsSuccessListener>() {}, new TypeToken<OnHmsFailListener>() {})));

        // parseAuthResultFromIntent 1
        CallbackDesc parseAuthResultFromIntent1 = new CallbackDesc(1, "parseAuthResultFromIntent");
        // The Intent is argument 0, so the success listener is argument 1; its onSuccess takes one
        // String.
        parseAuthResultFromIntent1.registerMethod("onSuccess", java.util.Arrays.asList(new TypeToken<String>() {}));
        // Creates the inner map for parseAuthResultFromIntent; the index 2 desc below joins the
        // same map.
        this.addCallbackDesc(parseAuthResultFromIntent1);

        // parseAuthResultFromIntent 2
        CallbackDesc parseAuthResultFromIntent2 = new CallbackDesc(2, "parseAuthResultFromIntent");
        // Index 2 is the third argument, the failure listener, whose onFailure takes one Integer.
        parseAuthResultFromIntent2.registerMethod("onFailure", java.util.Arrays.asList(new TypeToken<Integer>() {}));
        // A later desc with this method name and index would replace this one.
        this.addCallbackDesc(parseAuthResultFromIntent2);

        // silentSignIn
        addMethodDesc(new MethodDesc("silentSignIn", new TypeToken<Void>() {},
             java.util.Arrays.asList(new TypeToken<OnHmsSuccessListener>() {}, new TypeToken<OnHmsFailListener>() {})));

        // silentSignIn 0
        CallbackDesc silentSignIn0 = new CallbackDesc(0, "silentSignIn");
        // silentSignIn has no leading Intent, so its listeners sit at positions 0 and 1 rather
        // than 1 and 2.
        silentSignIn0.registerMethod("onSuccess", java.util.Arrays.asList(new TypeToken<String>() {}));
        this.addCallbackDesc(silentSignIn0);

        // silentSignIn 1
        CallbackDesc silentSignIn1 = new CallbackDesc(1, "silentSignIn");
        // The failure listener is at index 1; getCallbackDesc("silentSignIn", 1) returns this
        // desc.
        silentSignIn1.registerMethod("onFailure", java.util.Arrays.asList(new TypeToken<Integer>() {}));
        this.addCallbackDesc(silentSignIn1);

        // upgradeAndSilentSignIn
        addMethodDesc(new MethodDesc("upgradeAndSilentSignIn", new TypeToken<Void>() {},
             java.util.Arrays.asList(new TypeToken<OnHmsSuccessListener>() {}, new TypeToken<OnHmsFailListener>() {})));

        // upgradeAndSilentSignIn 0
        CallbackDesc upgradeAndSilentSignIn0 = new CallbackDesc(0, "upgradeAndSilentSignIn");
        // Same layout as silentSignIn: the success listener is at index 0.
        upgradeAndSilentSignIn0.registerMethod("onSuccess", java.util.Arrays.asList(new TypeToken<String>() {}));
        this.addCallbackDesc(upgradeAndSilentSignIn0);

        // upgradeAndSilentSignIn 1
        CallbackDesc upgradeAndSilentSignIn1 = new CallbackDesc(1, "upgradeAndSilentSignIn");
        // The failure listener is at index 1 and takes one Integer.
        upgradeAndSilentSignIn1.registerMethod("onFailure", java.util.Arrays.asList(new TypeToken<Integer>() {}));
        this.addCallbackDesc(upgradeAndSilentSignIn1);

        // signOut
        addMethodDesc(new MethodDesc("signOut", new TypeToken<Void>() {},
             new java.util.ArrayList<>()));

    }
}
