// Stand-in for the HiPay Fullservice payment SDK (com.hipay.fullservice, a payment service that no registry
// serves): nothing is ever paid here; every token or order request is refused through its callback.
package com.hipay.fullservice.core.requests.payment;

import com.hipay.fullservice.core.models.Transaction;

public class CardTokenPaymentMethodRequest {

    public enum AuthenticationIndicator { IfAvailable }

    private final String cardToken;
    private final Transaction.ECI eci;
    private final AuthenticationIndicator authenticationIndicator;

    public CardTokenPaymentMethodRequest(String cardToken, Transaction.ECI eci, AuthenticationIndicator authenticationIndicator) {
        this.cardToken = cardToken;
        this.eci = eci;
        this.authenticationIndicator = authenticationIndicator;
    }
}
