// Stand-in for the HiPay Fullservice payment SDK (com.hipay.fullservice, a payment service that no registry
// serves): nothing is ever paid here; every token or order request is refused through its callback.
package com.hipay.fullservice.core.models;

public class TransactionRelatedItem {

    public enum TransactionStatus {
        TransactionStatusAuthorized,
        TransactionStatusCardholderEnrolled,
        TransactionStatusRefused
    }

    protected TransactionStatus status = TransactionStatus.TransactionStatusRefused;

    public TransactionStatus getStatus() { return status; }
}
