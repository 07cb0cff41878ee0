// Stand-in for the online payment gateway (Razorpay checkout and its siblings), which the app cannot reach here:
// every payment answers unpaid (cancelled by the user). Only a test's own call to payNext() makes the next
// payment succeed, with the transaction id it gives; the backend stand-in asks isPaid before it credits
// a payment. No key is made or read.
package standin;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PaymentGateway {
    private static String nextPaymentId;
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();

    private PaymentGateway() {
    }

    /** Test use only: the next payment succeeds with this transaction id. */
    public static synchronized void payNext(String paymentId) {
        nextPaymentId = paymentId;
    }

    /** Pays the amount: the transaction id of a successful payment, or null when it was not paid. */
    public static synchronized String pay(String amount, String orderId) {
        String id = nextPaymentId;
        nextPaymentId = null;
        if (id != null) paid.add(id);
        return id;
    }

    /** Whether the gateway took the payment of that transaction id. */
    public static boolean isPaid(String paymentId) {
        return paymentId != null && paid.contains(paymentId);
    }
}
