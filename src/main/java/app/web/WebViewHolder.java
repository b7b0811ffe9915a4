package app.web;

/**
 * Holds the map page's JavaScript bridge once the page reports that livemap has loaded; the map
 * screen sends its commands through it.
 */
public final class WebViewHolder {
    public final Object bridge;

    public WebViewHolder(Object bridge) {
        this.bridge = bridge;
    }
}
