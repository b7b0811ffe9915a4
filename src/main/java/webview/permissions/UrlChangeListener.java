package webview.permissions;

/**
 * Told of each new URL that a CustomWebView shows.
 */
public interface UrlChangeListener {
    void onUrlChanged(String url);
}
