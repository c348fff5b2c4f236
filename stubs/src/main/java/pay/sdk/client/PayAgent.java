// Stand-in for the pay.sdk client's PayAgent (billing): only its result listener type is used.
package pay.sdk.client;

public class PayAgent {
    /**
     * Told the result of a payment: 0 paid, -1 failed, -2 cancelled, 800 order id already used.
     */
    public interface PayResultListener {
        void onPayResult(int state);
    }
}
