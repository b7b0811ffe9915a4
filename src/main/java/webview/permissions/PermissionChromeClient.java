/*
 * WebView client hooks that connect page requests for location, camera and file picking to Android
 * permissions and activities. A request whose permission is already granted is answered at once.
 * Otherwise its callback is kept in a field, and a runtime permission request is made from the
 * activity found by walking the view's context. Location and camera share one rule: while one is
 * pending, the other is stored but not asked for. The file chooser keeps one callback at a time
 * and cancels the older one when a new chooser opens.
 */
package webview.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.garviro.commons.webview.CustomWebView;

import java.util.Arrays;

public final class PermissionChromeClient extends WebChromeClient {
    /**
     * Stored when location permission is missing; while non-null, a camera request is stored but
     * not asked for.
     */
    public GeolocationPermissions.Callback geolocationCallback;
    public String geolocationOrigin;
    public PermissionRequest pendingPermissionRequest;
    public ValueCallback filePathCallback;
    public final CustomWebView webView;

    public PermissionChromeClient(CustomWebView webView) {
        this.webView = webView;
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. Returns null
     * when the chain ends in a context that is not a wrapper, so callers must handle having no
     * Activity.
     */
    public static Activity findActivity(CustomWebView view) {
        Context context = view.getContext();
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    @Override // android.webkit.WebChromeClient
    public final Bitmap getDefaultVideoPoster() {
        // A fixed 10 by 10 bitmap replaces WebView's default poster for videos that have none.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks each console message as handled, so WebView does not log it itself.
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        CustomWebView customWebView = this.webView;
        // 0 is PackageManager.PERMISSION_GRANTED; the last true asks WebView to remember the grant
        // for this origin.
        if (androidx.core.content.ContextCompat.checkSelfPermission(customWebView.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            callback.invoke(origin, true, true);
            return;
        }
        this.geolocationCallback = callback;
        this.geolocationOrigin = origin;
        // Only ask now if no camera request is already waiting for an answer.
        if (this.pendingPermissionRequest == null) {
            String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
            Activity activity = findActivity(customWebView);
            if (activity != null) {
                // Request code 37938 marks location, apart from camera (37939) and the file
                // chooser (37940).
                androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 37938);
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        if (Arrays.asList(permissionRequest.getResources()).contains("android.webkit.resource.VIDEO_CAPTURE")) {
            CustomWebView customWebView = this.webView;
            if (androidx.core.content.ContextCompat.checkSelfPermission(customWebView.getContext(), "android.permission.CAMERA") == 0) {
                // Only video capture is granted, even if the page also asked for other resources
                // in the same request.
                permissionRequest.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
                return;
            }
            this.pendingPermissionRequest = permissionRequest;
            // Only ask now if no location request is already waiting for an answer.
            if (this.geolocationCallback == null) {
                String[] permissions = {"android.permission.CAMERA"};
                Activity activity = findActivity(customWebView);
                if (activity != null) {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 37939);
                }
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(WebView view, ValueCallback callback, WebChromeClient.FileChooserParams params) {
        ValueCallback previousCallback = this.filePathCallback;
        if (previousCallback != null) {
            // Answering the old callback with null cancels the earlier chooser before the new
            // callback replaces it.
            previousCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        this.filePathCallback = callback;
        Intent intent = params.createIntent();
        Activity activity = findActivity(webView);
        // Returning false without keeping the callback leaves the chooser to WebView's default
        // handling.
        if (activity == null) {
            this.filePathCallback = null;
            return false;
        }
        try {
            activity.startActivityForResult(intent, 37940);
            return true;
        } catch (ActivityNotFoundException exception) {
            this.filePathCallback = null;
            // When no app can open the intent, the callback is dropped and a long toast is shown,
            // since 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, "Cannot open file chooser", 1).show();
            return false;
        }
    }
}
