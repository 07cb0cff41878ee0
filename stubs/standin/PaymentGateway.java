// Stand-in for the online payment gateway (Razorpay checkout and its siblings), which the app cannot reach here:
// every payment answers unpaid (cancelled by the user). Only a test's own call to payNext() makes the next
// payment succeed, with the transaction id it gives. No key is made or read.
package standin;

public final class PaymentGateway {
    private static String nextPaymentId;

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
        return id;
    }
}
