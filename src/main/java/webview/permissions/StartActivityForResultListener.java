package webview.permissions;

import android.content.Intent;

/**
 * Asked to start an activity for a result (such as a file chooser) on behalf of a page shown in a
 * CustomWebView.
 */
public interface StartActivityForResultListener {
    void onStartActivityForResult(Intent intent, int requestCode);
}
