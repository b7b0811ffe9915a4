/*
 * Single-method source of an object, used by RequestFactory as a holder's value supplier.
 */
package app.resource;

public interface ValueProvider {
    Object getValue();
}
