// Stand-in for the HiPay Fullservice payment SDK (com.hipay.fullservice, a payment service that no registry
// serves): nothing is ever paid here; every token or order request is refused through its callback.
package com.hipay.fullservice.core.client;

import android.content.Context;

import com.hipay.fullservice.core.client.interfaces.callbacks.SecureVaultRequestCallback;

public class SecureVaultClient {

    public SecureVaultClient(Context context) {}

    public void generateToken(String cardNumber, String expiryMonth, String expiryYear, String cardHolder,
                              String securityCode, boolean multiUse, SecureVaultRequestCallback callback) {
        callback.onError(new Exception("HiPay is not available: the card is refused"));
    }

    public void cancelOperation(Context context) {}
}
