package webview.permissions;

/**
 * Asked to request Android runtime permissions on behalf of a page shown in a CustomWebView.
 */
public interface RequestPermissionsListener {
    void onRequestPermissions(String[] permissions, int requestCode);
}
