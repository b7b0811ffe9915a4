/*
 * Starts a purchase flow for one SkuType, and implementations also receive a Runnable.
 */
package app.billing2;

public interface BillingCallback {
    void launchPurchaseFlow(SkuType skuType, Runnable parentAction);
}
