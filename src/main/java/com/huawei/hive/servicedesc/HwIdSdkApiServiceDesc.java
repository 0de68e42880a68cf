/*
 * Describes HwIdSdkApiService as a REMOTE service implemented by HwIdSdkApiServiceImpl and run in
 * the process "third". Unlike the local descriptors, it lists each callable method with TypeTokens
 * for its return type and parameters. For each method that takes an OnHwIdResultListener, it also
 * adds a CallbackDesc whose onResult carries one CloudAccountRsp.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.schema.CallbackDesc;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.skytone.hms.hwid.api.sdk.HwIdSdkApiService;
import com.huawei.skytone.hms.hwid.api.sdk.HwIdSdkApiServiceImpl;
import com.huawei.skytone.hms.hwid.api.sdk.OnHwIdResultListener;
import com.huawei.skytone.hms.hwid.model.CloudAccountRsp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * HwIdSdkApi接口层描述信息
 *
 */
@FromType(from = "com.huawei.skytone.hms.hwid.api.sdk.HwIdSdkApiService")
public class HwIdSdkApiServiceDesc extends ServiceDesc {
    public HwIdSdkApiServiceDesc() {
        type = HiveService.Type.REMOTE;
        name = "HwIdSdkApiService";
        from = "com.huawei.skytone.hms.hwid.api.sdk.HwIdSdkApiService";
        impl = HwIdSdkApiServiceImpl.class;
        // A non-empty authority and process say where the remote implementation lives; the local
        // descriptors leave both empty.
        authority = "com.huawei.hiskytone.service";
        process = "third";
        subscribeInfo = new SubscribeInfo();
        // Methods with no arguments get an empty parameter list. The anonymous TypeToken
        // subclasses keep the generic type available at runtime.
        MethodDesc signOutMethod = new MethodDesc("signOut", new TypeToken<Void>() {}, new ArrayList<>());
        addMethodDesc(signOutMethod);
        MethodDesc isHwIdInstallMethod = new MethodDesc("isHwIdInstall", new TypeToken<Boolean>() {}, new ArrayList<>());
        addMethodDesc(isHwIdInstallMethod);
        List<TypeToken> getCloudAccountMethodParams = Arrays.asList(new TypeToken<Boolean>() {}, new TypeToken<OnHwIdResultListener>() {});
        MethodDesc getCloudAccountMethod = new MethodDesc("getCloudAccount", new TypeToken<Void>() {}, getCloudAccountMethodParams);
        addMethodDesc(getCloudAccountMethod);
        // The first argument, 1, matches the listener's position in getCloudAccountMethodParams
        // (Boolean first, listener second). The second argument ties the callback to its method by
        // name.
        CallbackDesc getCloudAccountCallBack = new CallbackDesc(1, "getCloudAccount");
        List<TypeToken> getCloudAccountCallBackParams = Arrays.asList(new TypeToken<CloudAccountRsp>() {});
        getCloudAccountCallBack.registerMethod("onResult", getCloudAccountCallBackParams);
        addCallbackDesc(getCloudAccountCallBack);
        List<TypeToken> silentSignInMethodParams = Arrays.asList(new TypeToken<Boolean>() {}, new TypeToken<OnHwIdResultListener>() {});
        MethodDesc silentSignInMethod = new MethodDesc("silentSignIn", new TypeToken<Void>() {}, silentSignInMethodParams);
        addMethodDesc(silentSignInMethod);
        // Same shape as getCloudAccount: the listener is at index 1 and answers through
        // onResult(CloudAccountRsp).
        CallbackDesc silentSignInCallBack = new CallbackDesc(1, "silentSignIn");
        List<TypeToken> silentSignInCallBackParams = Arrays.asList(new TypeToken<CloudAccountRsp>() {});
        silentSignInCallBack.registerMethod("onResult", silentSignInCallBackParams);
        addCallbackDesc(silentSignInCallBack);
        List<TypeToken> launchSignInMethodParams = Arrays.asList(new TypeToken<OnHwIdResultListener>() {});
        MethodDesc launchSignInMethod = new MethodDesc("launchSignIn", new TypeToken<Void>() {}, launchSignInMethodParams);
        addMethodDesc(launchSignInMethod);
        // launchSignIn takes only the listener, so its callback index is 0.
        CallbackDesc launchSignInCallBack = new CallbackDesc(0, "launchSignIn");
        List<TypeToken> launchSignInCallBackParams = Arrays.asList(new TypeToken<CloudAccountRsp>() {});
        launchSignInCallBack.registerMethod("onResult", launchSignInCallBackParams);
        addCallbackDesc(launchSignInCallBack);
    }
}
