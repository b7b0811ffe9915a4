// Stand-in for the HiPay Fullservice payment SDK (com.hipay.fullservice, a payment service that no registry
// serves): nothing is ever paid here; every token or order request is refused through its callback.
package com.hipay.fullservice.core.client.interfaces.callbacks;

import com.hipay.fullservice.core.models.PaymentCardToken;

public abstract class SecureVaultRequestCallback {

    public void onSuccess(PaymentCardToken paymentCardToken) {}

    public void onError(Exception error) {}
}
