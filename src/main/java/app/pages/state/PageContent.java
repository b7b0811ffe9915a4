/*
 * Fieldless LoadState used through its shared INSTANCE; with no equals override, instances compare
 * by identity.
 */
package app.pages.state;

public final class PageContent implements LoadState {

    public static final PageContent INSTANCE = new PageContent();
}
