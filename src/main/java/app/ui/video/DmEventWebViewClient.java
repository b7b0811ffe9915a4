/*
 * WebViewClient that intercepts dmevent: URLs sent by an embedded video player and records
 * playback timing on a NewsDetailsWebView. Each URL's event query parameter selects a case;
 * numeric time and duration parameters are parsed into the view's currentTime, progressTime and
 * duration fields. An apiready event starts playback through a JavaScript call when the view has
 * autoPlay set. Any other scheme is left to the default WebViewClient handling.
 */
package app.ui.video;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvimex.dradato.ui.views.NewsDetailsWebView;

public class DmEventWebViewClient
extends WebViewClient {
    public final NewsDetailsWebView webView;

    public DmEventWebViewClient(NewsDetailsWebView newsDetailsWebView) {
        this.webView = newsDetailsWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Player events arrive as dmevent: URLs and are consumed here
        if (uri.getScheme().equals("dmevent")) {
            String event = uri.getQueryParameter("event");
            boolean apiReady = event.equals("apiready");
            NewsDetailsWebView webView = this.webView;
            // Checked before the switch, where apiready itself falls to the default case; without
            // autoPlay no play command is sent.
            if (apiReady && webView.autoPlay) {
                webView.loadUrl("javascript:player.api(\"play\")");
            }
            switch (event) {
                case "subtitlesavailable": {
                    uri.getQueryParameter("subtitles");
                    break;
                }
                case "fullscreenchange": {
                    String fullscreen = uri.getQueryParameter("fullscreen");
                    if (!fullscreen.equals("true")) {
                        fullscreen.equals("1");
                    }
                    break;
                }
                case "subtitlechange": {
                    uri.getQueryParameter("subtitle");
                    break;
                }
                // Progress is kept apart from position: it writes progressTime, while seeking,
                // seeked, timeupdate and ad_timeupdate all write currentTime.
                case "progress":
                    // Double.parseDouble throws NumberFormatException for non-numeric text and
                    // NullPointerException when the parameter is absent; for example time=12.5
                    // stores 12.5.
                    webView.progressTime = Double.parseDouble(uri.getQueryParameter("time"));
                    break;
                case "seeked":
                    webView.currentTime = Double.parseDouble(uri.getQueryParameter("time"));
                    break;
                case "rebuffer": {
                    String rebuffering = uri.getQueryParameter("rebuffering");
                    if (!rebuffering.equals("true")) {
                        rebuffering.equals("1");
                    }
                    break;
                }
                case "qualitychange": {
                    uri.getQueryParameter("quality");
                    break;
                }
                case "error": {
                    uri.getQueryParameter("code");
                    uri.getQueryParameter("title");
                    uri.getQueryParameter("message");
                    break;
                }
                case "durationchange":
                    // Same number form, e.g. duration=90 stores 90.0.
                    webView.duration = Double.parseDouble(uri.getQueryParameter("duration"));
                    break;
                case "ad_timeupdate":
                case "timeupdate":
                    webView.currentTime = Double.parseDouble(uri.getQueryParameter("time"));
                    break;
                case "qualitiesavailable": {
                    uri.getQueryParameter("qualities");
                    break;
                }
                case "seeking":
                    webView.currentTime = Double.parseDouble(uri.getQueryParameter("time"));
                    break;
                default:
                    break;
            }
            // Every dmevent URL is consumed, unknown events included, so the WebView never tries
            // to load it.
            return true;
        }
        // Non-dmevent URLs get the base class's result.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
