/*
 * Mutable zoom, language and compass settings; each boxed field starts null.
 */
package app.livemap;

public final class LivemapOptions {
    public Integer zoomLevel;
    public String language;
    public Boolean showCompass;
}
