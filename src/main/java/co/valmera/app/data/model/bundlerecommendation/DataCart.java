/*
 * Holds an order id, a gateway order id and a gateway timeout, all read-only.
 */
package co.valmera.app.data.model.bundlerecommendation;

public class DataCart {
    private String orderId;
    private String gatewayOrderId;
    /**
     * Integer, so null when absent; its unit is not fixed here.
     */
    private Integer gatewayTimeout;

    public String getOrderId() {
        return orderId;
    }

    public String getGatewayOrderId() {
        return gatewayOrderId;
    }

    public Integer getGatewayTimeout() {
        return gatewayTimeout;
    }
}
