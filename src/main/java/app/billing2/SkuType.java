/*
 * Two product kinds, each holding the type string BillingReflector passes to its purchase query.
 */
package app.billing2;

public enum SkuType {
    INAPP("inapp"), SUBS("subs");

    public final String value;

    SkuType(final String value) {
        this.value = value;
    }
}
