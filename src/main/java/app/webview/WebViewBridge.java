/*
 * Two-way bridge between native code and a map page in a WebView. Each registered event callback
 * becomes a script that makes the page call this object's exposed callback method with the
 * callback's numeric id and the event as JSON, and scripts run by being posted to a Handler. When
 * the page reports it has loaded, commands queued on the map view are attached to a newly built
 * event tracker.
 */
package app.webview;

import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.events.TaskDispatcher;
import app.livemap.LivemapBinding;
import app.livemap.LivemapView;

import com.garviro.commons.webview.CustomWebView;

import java.util.ArrayList;
import java.util.HashMap;

import app.web.WebViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.EventCallback;

import app.livemap2.CybelioMapBinder;

public final class WebViewBridge {
    /**
     * Maps the id embedded in each generated script back to its callback; ids come from nextId,
     * which only increases here.
     */
    public final SparseArray callbacks = new SparseArray();
    public final Handler handler;
    public int nextId = 0;
    public final HashMap pending = new HashMap();
    public LivemapBinding state;
    public final WebView webView;

    @JavascriptInterface
    public void onPolylineDrawn(int i, String str) {
        pending.get(i).getClass();
        throw new ClassCastException();
    }

    public WebViewBridge(CustomWebView customWebView) {
        this.webView = customWebView;
        // The no-argument Handler binds to the looper of the thread that constructs the bridge, so
        // scripts posted later run on that thread.
        this.handler = new Handler();
        customWebView.addJavascriptInterface(this, "nativeInterface");
    }

    public final void registerCallback(EventCallback eventCallback) {
        int i = this.nextId;
        this.nextId = i + 1;
        this.callbacks.put(i, eventCallback);
        // The counter gives each registration a distinct JS const name; for example, the first
        // registration with event type 1 defines fn_callback_0 and listens for 'eventOpen'.
        String str = "fn_callback_" + i;
        StringBuilder sb = new StringBuilder();
        sb.append("const ");
        sb.append(str);
        sb.append(" = function(e) {\n");
        sb.append("   nativeInterface.callback(");
        sb.append(i);
        sb.append(", JSON.stringify(e));\n");
        sb.append("};\n");
        sb.append("livemap.addEventListener('");
        String eventName;
        switch (eventCallback.eventType) {
            case 0:
                eventName = "eventClose";
                break;
            case 1:
                eventName = "eventOpen";
                break;
            case 2:
                eventName = "pinpointClose";
                break;
            default:
                eventName = "pinpointOpen";
                break;
        }
        sb.append(eventName);
        sb.append("', ");
        sb.append(str);
        sb.append(");");
        evaluate(sb.toString());
    }

    public final void evaluate(String str) {
        this.handler.post(new TaskDispatcher(13, this, str));
    }

    @JavascriptInterface
    public void callback(int i, String str) {
        EventCallback eventCallback = (EventCallback) this.callbacks.get(i);
        // Ids with no registered callback are ignored; text that is not valid JSON is logged and
        // the callback is not called.
        if (eventCallback == null) {
            return;
        }
        try {
            eventCallback.onResult(new JSONObject(str));
        } catch (JSONException e) {
            Log.v("CYBELIO-TAG", str);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void livemapLoaded() {
        LivemapBinding livemapBinding = this.state;
        LivemapView livemapView = livemapBinding.controller;
        livemapView.eventTracker = new WebViewHolder(livemapBinding.navigator);
        // The tracker is set before the loop so each queued binder attaches to it, and the queue
        // is cleared afterwards so no binder is attached twice.
        ArrayList list = livemapView.pendingCommands;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((CybelioMapBinder) list.get(i)).attachBridge(livemapView.eventTracker);
        }
        list.clear();
    }
}
