// Stand-in for the HiPay Fullservice payment SDK (com.hipay.fullservice, a payment service that no registry
// serves): nothing is ever paid here; every token or order request is refused through its callback.
package com.hipay.fullservice.core.client.interfaces.callbacks;

import com.hipay.fullservice.core.models.Transaction;

public abstract class OrderRequestCallback {

    public void onSuccess(Transaction transaction) {}

    public void onError(Exception error) {}
}
