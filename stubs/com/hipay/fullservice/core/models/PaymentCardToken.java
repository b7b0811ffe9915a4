// Stand-in for the HiPay Fullservice payment SDK (com.hipay.fullservice, a payment service that no registry
// serves): nothing is ever paid here; every token or order request is refused through its callback.
package com.hipay.fullservice.core.models;

public class PaymentCardToken {

    private String token;
    private String brand;

    public String getToken() { return token; }

    public String getBrand() { return brand; }
}
