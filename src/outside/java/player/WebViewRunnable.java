/*
 * Holds a call on the controller, with a captured Uri and WebView, until run is invoked; selector
 * 0 calls b, and any other selector calls e with the same three arguments. The three references
 * stay reachable until the runnable itself is released.
 */
package player;

import android.net.Uri;
import android.webkit.WebView;

import com.telnotec.sdk.inappmessaging.display.internal.InAppWebViewController;

public final class WebViewRunnable implements Runnable {
    public final int selector;
    public final InAppWebViewController controller;
    public final Uri uri;
    public final WebView webView;

    public WebViewRunnable(InAppWebViewController controller, Uri uri, WebView webView, int selector) {
        this.selector = selector;
        this.controller = controller;
        this.uri = uri;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                InAppWebViewController.b(this.controller, this.uri, this.webView);
                break;
            default:
                InAppWebViewController.e(this.controller, this.uri, this.webView);
                break;
        }
    }
}
