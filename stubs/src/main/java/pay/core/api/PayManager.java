// Stand-in for the pay.core PayManager (billing): only its result listener type is used.
package pay.core.api;

public class PayManager {
    /**
     * Told the result of a payment: 0 paid, -1 failed, -2 cancelled, 800 order id already used.
     */
    public interface OnPayResultListener {
        void onPayResult(int code);
    }
}
