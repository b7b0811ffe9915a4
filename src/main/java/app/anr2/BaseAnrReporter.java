package app.anr2;

/**
 * The base of the app-not-responding reporters; DefaultAnrReporter adds nothing to it.
 */
public abstract class BaseAnrReporter {
}
