/*
 * Fieldless LoadState used through its shared INSTANCE; with no equals override, instances compare
 * by identity.
 */
package app.pages.state;

public final class PageLoading implements LoadState {

    public static final PageLoading INSTANCE = new PageLoading();
}
