// Stand-in for the HiPay Fullservice payment SDK (com.hipay.fullservice, a payment service that no registry
// serves): nothing is ever paid here; every token or order request is refused through its callback.
package com.hipay.fullservice.core.models;

import java.net.URL;

public class Transaction extends TransactionRelatedItem {

    public enum ECI { SecureECommerce }

    public enum TransactionState { TransactionStateDeclined }

    private TransactionState state = TransactionState.TransactionStateDeclined;
    private String message;
    private URL forwardUrl;
    private String transactionReference;

    public TransactionState getState() { return state; }

    public String getMessage() { return message; }

    public URL getForwardUrl() { return forwardUrl; }

    public String getTransactionReference() { return transactionReference; }
}
