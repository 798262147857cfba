/*
 * One entry point takes no data for broadcasts; the other carries the outcome of a client payment.
 */
package unnamed;

/**
 * The member centre's payment listener: onResult when a pay result broadcast arrives,
 * onPayResult with the outcome and message of a client payment (Alipay).
 */
public interface PaymentCallback {
    void onResult();

    void onPayResult(boolean success, String message);
}
