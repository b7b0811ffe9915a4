/*
 * Final concrete subclass of BaseAnrReporter that adds no members of its own.
 */
package app.anr2;

public final class DefaultAnrReporter extends BaseAnrReporter {
}
