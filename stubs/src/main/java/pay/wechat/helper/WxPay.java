// Stand-in for the pay.wechat helper's WxPay (billing): a WeChat payment that never goes through.
// pay() always reports -1 (payment failed) to the listener, on the main thread.
package pay.wechat.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import pay.core.api.PayManager;
import pay.sdk.client.PayAgent;

public class WxPay {
    private static final int UNPAID = -1;

    private final PayAgent.PayResultListener agentListener;
    private final PayManager.OnPayResultListener managerListener;

    private WxPay(PayAgent.PayResultListener agentListener, PayManager.OnPayResultListener managerListener) {
        this.agentListener = agentListener;
        this.managerListener = managerListener;
    }

    public static WxPay create(Context context, String partnerId, String prepayId, String nonceStr,
                               String timeStamp, String packageValue, String sign, String extData,
                               PayManager.OnPayResultListener listener) {
        return new WxPay(null, listener);
    }

    public static WxPay create(Context context, String partnerId, String prepayId, String nonceStr,
                               String timeStamp, String packageValue, String sign, String extData,
                               PayAgent.PayResultListener listener) {
        return new WxPay(listener, null);
    }

    public void pay() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (agentListener != null) {
                    agentListener.onPayResult(UNPAID);
                }
                if (managerListener != null) {
                    managerListener.onPayResult(UNPAID);
                }
            }
        });
    }
}
