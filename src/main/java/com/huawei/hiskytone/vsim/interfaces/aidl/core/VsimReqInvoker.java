package com.huawei.hiskytone.vsim.interfaces.aidl.core;

import android.os.RemoteException;

import com.huawei.android.vsim.service.IVSimService;

/**
 * IPC服务方法的兼容具体实现
 *
 */
interface VsimReqInvoker {

    /**
     * 设置服务
     *
     * @param service 服务实例
     */
    void setService(IVSimService service);

    /**
     * 调用VSim的接口实现
     *
     * @param method 接口方法名
     * @param action 执行动作
     * @param type 请求类型
     * @param param 参数
     * @return 调用结果
     * @throws RemoteException 远程执行异常
     */
    String callApi(String method, int action, int type, String param) throws RemoteException;

}
