/*
 * Exposes a Releasable so callers can check whether the owner is released.
 */
package app.resource;

public interface ReleasableProvider {
    Releasable getReleasable();
}
