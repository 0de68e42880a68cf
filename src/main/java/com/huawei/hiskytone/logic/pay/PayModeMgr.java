/*
 * Picks a payment mode by pay type and routes the result of a payment back to the caller. Each
 * supported type is registered once at construction in a SparseArray keyed by its type id, and
 * checkPaySupport2 and startPay look the mode up there. startPay hands the mode a ResultHandler
 * bound to the main looper, so listener callbacks run on the UI thread. ResultHandler turns the
 * message payload into an integer code, reports it through onResult, and then calls exactly one of
 * onPending, onSuccess or onError.
 */
package com.huawei.hiskytone.logic.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.oversea.pay.model.InitParams;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付模式管理器
 *
 */
public final class PayModeMgr {
    private static final String TAG = "PayModeMgr";

    private static final PayModeMgr INSTANCE;

    /**
     * Holds one mode per type id; it is filled only in the constructor and only read after that.
     */
    private final SparseArray<IPayMode> payModes = new SparseArray<>();

    static {
        Logger.addTag(TAG, "vsimpay");
        INSTANCE = new PayModeMgr();
    }

    public PayModeMgr() {
        // HWPAY and VISAPAY share the adapter class, and ALIPAY and WEICHATPAY share AliWxPayMode;
        // each instance is bound to its own PayType.
        registerMode(new HwPayModeAdapter(PayType.HWPAY));
        registerMode(new AliWxPayMode(PayType.ALIPAY));
        registerMode(new AliWxPayMode(PayType.WEICHATPAY));
        registerMode(new HwPayModeAdapter(PayType.VISAPAY));
        registerMode(new EnterprisePay(PayType.ENTERPRISEPAY));
        registerMode(new FreePay(PayType.FREEPAY));
    }

    /**
     * 获取单例对象
     *
     * @return PayModeMgr 实例
     */
    public static PayModeMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 注册指定的支付模式
     *
     * @param payMode 支付模式
     */
    private void registerMode(@NonNull IPayMode payMode) {
        // put replaces any mode already stored under the same type id, so the last registration
        // for an id wins.
        payModes.put(payMode.getPayType().getTypeId(), payMode);
    }

    /**
     * 检查支持指定的支付方式
     *
     * @param act     activity实例
     * @param payType 支付类型
     * @return int 检查结果，不支持时返回1
     */
    public int checkPaySupport2(Activity act, PayType payType) {
        if (payType == null) {
            Logger.error(TAG, "checkPaySupport(),payType is null.");
            return 1;
        }

        //是否支持该支付方式
        int index = payModes.indexOfKey(payType.getTypeId());
        // A negative index means no mode was registered for this type, which gets the same result
        // (1) as a null type.
        if (index < 0) {
            Logger.info(TAG, "checkPaySupport(),PayModeList no support. payType:" + payType);
            return 1;
        }
        int checkRsp = payModes.get(payType.getTypeId()).getPayStatus(act);
        Logger.info(TAG, "checkPaySupport(),checkRsp:" + checkRsp + " payType:" + payType);
        return checkRsp;
    }

    /**
     * 开始支付
     *
     * @param act      act activity实例
     * @param payInfo  支付信息
     * @param listener 支付结果监听器
     * @return 启动调起支付页面是否成功
     */
    public boolean startPay(Activity act, PayInfo payInfo, @NonNull final PayResultListener listener) {
        if (!BaseActivity.isActivityValid(act)) {
            Logger.info(TAG, "start Pay activity is error.");
            return false;
        }
        if (payInfo == null) {
            Logger.info(TAG, "start Pay payInfo is null.");
            return false;
        }

        //校验入参合法性
        if (!payInfo.checkInfoValid() && payInfo.getPayType() != PayType.FREEPAY) {
            Logger.info(TAG, "start Pay payInfo is valid.");
            return false;
        }

        PayType payType = payInfo.getPayType();

        //是否支持支付类型
        if (payModes.indexOfKey(payType.getTypeId()) < 0) {
            Logger.info(TAG, "start Pay payInfo fail,payType no support and payType:" + payType);
            return false;
        }

        //发起支付
        boolean bret = payModes.get(payType.getTypeId())
                .startPay(act, payInfo, new ResultHandler(listener, payType), 100);
        if (!bret) {
            Logger.info(TAG, "start Pay fail.");
            return false;
        }
        Logger.info(TAG, "start Pay success.");
        return true;
    }

    /**
     * 支付请求结果处理器
     *
     */
    static class ResultHandler extends Handler {

        private PayResultListener listener;

        private PayType payType;

        ResultHandler(PayResultListener listener, PayType payType) {
            // Binding to the main looper makes every listener callback run on the UI thread,
            // whatever thread posts the result.
            super(Looper.getMainLooper());
            this.listener = listener;
            this.payType = payType;
        }

        @Override
        public void handleMessage(Message msg) {
            String payResult = null;
            InitParams initParams = null;
            // An Ali result carries a PayResult plus InitParams; any other payload is taken to be
            // the result string, and initParams stays null.
            if (msg.obj instanceof OverseaAliPayUtil.OverseaAliPayResult) {
                OverseaAliPayUtil.OverseaAliPayResult result = (OverseaAliPayUtil.OverseaAliPayResult) msg.obj;
                payResult = result.getPayResult().toString();
                initParams = result.getInitParams();
                Logger.info(TAG, "Pay callback, alipay suc");
            } else {
                payResult = (String) msg.obj;
            }
            Logger.buildHeader(TAG, "payResult: " + payResult);
            int id = parseReturnCode(payResult, initParams);
            if (listener != null) {
                // onResult always gets the raw code and string first; dispatchResult then makes
                // one more typed callback for the same code.
                listener.onResult(id, payResult, initParams);
            }
            dispatchResult(payResult, initParams, id);
        }

        private void dispatchResult(String payResult, InitParams initParams, int id) {
            if (listener == null) {
                return;
            }
            switch (id) {
                // These three codes count as still in progress and go to onPending; 0 is success;
                // every other code, including the -1, 40000 and 40001 made by parseReturnCode,
                // goes to onError.
                case 30000:
                case 3000001:
                case 3000003:
                    listener.onPending(id);
                    break;
                case 0:
                    listener.onSuccess(payResult, initParams);
                    break;
                default:
                    listener.onError(id);
                    break;
            }
        }

        private int parseReturnCode(String payResult, InitParams initParams) {
            int id;
            try {
                JSONObject obj = new JSONObject(payResult);
                id = obj.getInt("returnCode");
                Logger.info(TAG, "Pay callback, rsp:returnCode : " + id + " PayType:" + payType);
                if (id == 0) {
                    // For HWPAY a zero returnCode alone is not enough: errMsg must equal
                    // "success". For example {"returnCode":0,"errMsg":"fail"} gives -1, and a
                    // missing errMsg throws JSONException and gives 40000.
                    if (payType == PayType.HWPAY) {
                        String errorMsg = obj.getString("errMsg");
                        if (!"success".equals(errorMsg)) {
                            Logger.info(TAG, "Pay failed ");
                            return -1;
                        }
                        return 0;
                    } else {
                        return 0;
                    }
                }
                return id;
            } catch (JSONException e) {
                Logger.info(TAG, "Pay callback, rsp:JSONException.");
                return 40000;
            } catch (Exception e) {
                Logger.info(TAG, "Pay callback, rsp:Exception.");
                return 40001;
            }
        }
    }
}
