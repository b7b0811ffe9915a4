package webview.permissions;

/**
 * Marks the object that answers a web page's permission requests for the map (the map's binding).
 */
public interface PermissionsListener {
}
