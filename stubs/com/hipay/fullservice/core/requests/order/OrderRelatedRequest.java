// Stand-in for the HiPay Fullservice payment SDK (com.hipay.fullservice, a payment service that no registry
// serves): nothing is ever paid here; every token or order request is refused through its callback.
package com.hipay.fullservice.core.requests.order;

public class OrderRelatedRequest {

    public enum OrderRequestOperation { Authorization }

    private String orderId;
    private String shortDescription;
    private String currency;
    private Float amount;
    private OrderRequestOperation operation;

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public void setShortDescription(String shortDescription) { this.shortDescription = shortDescription; }

    public void setCurrency(String currency) { this.currency = currency; }

    public void setAmount(Float amount) { this.amount = amount; }

    public void setOperation(OrderRequestOperation operation) { this.operation = operation; }
}
