/*
 * Bridges native code and the livemap JavaScript API running in a WebView, in both directions.
 * Native calls become script strings, which execJavascript posts to the thread that built this
 * object. The constructor registers this object as nativeInterface, and injected script calls
 * livemapLoaded once the map is ready and calls callback for each subscribed event. Subscriptions
 * share mEventHandlers, keyed by counter ids that also name each injected JavaScript function, so
 * adding, removing and dispatching all agree on the same id.
 */
package com.garviro.livemap.sdk.webapp;

import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garviro.livemap.sdk.callbacks.EventCloseListener;
import com.garviro.livemap.sdk.callbacks.EventOpenListener;
import com.garviro.livemap.sdk.callbacks.GuidingStartedListener;
import com.garviro.livemap.sdk.callbacks.GuidingStoppedListener;
import com.garviro.livemap.sdk.callbacks.PinpointCloseListener;
import com.garviro.livemap.sdk.callbacks.PinpointOpenListener;
import com.garviro.livemap.sdk.callbacks.UserLoginListener;
import com.garviro.livemap.sdk.callbacks.UserLogoutListener;
import com.garviro.livemap.sdk.model.Filters;
import com.garviro.livemap.sdk.model.LatLngAlt;
import com.garviro.livemap.sdk.webapp.events.EventCloseEventHandler;
import com.garviro.livemap.sdk.webapp.events.EventHandler;
import com.garviro.livemap.sdk.webapp.events.EventOpenEventHandler;
import com.garviro.livemap.sdk.webapp.events.GuidingStartedEventHandler;
import com.garviro.livemap.sdk.webapp.events.GuidingStoppedEventHandler;
import com.garviro.livemap.sdk.webapp.events.PinpointCloseEventHandler;
import com.garviro.livemap.sdk.webapp.events.PinpointOpenEventHandler;
import com.garviro.livemap.sdk.webapp.events.UserLoginEventHandler;
import com.garviro.livemap.sdk.webapp.events.UserLogoutEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the functionality of Livemap JS API in native apps
 */
public class LivemapJsInterface {

    //this is where the callback javascript functions will be injected
    public static final String INTERFACE_NAME = "nativeInterface";
    //the WebView where the callback functions will be injected
    private final WebView mWebView;
    /**
     * Created in the constructor with no arguments, so it is bound to the Looper of the
     * constructing thread; that thread must have a Looper, and every script runs on it.
     */
    private final Handler mHandler;

    /**
     * Set by addLivemapReadyListener and read by livemapLoaded; each new call replaces the
     * previous callback.
     */
    private LivemapWebReadyCallback mLivemapWebReadyCallback;

    //might contain a map with an unique Id as keys and the callbacks for events
    private final SparseArray<EventHandler> mEventHandlers = new SparseArray<>();
    /**
     * Only ever incremented, so ids, and the function names built from them, are never reused;
     * reusing a name would redeclare a const in the page.
     */
    private int mEventHandlerUniqueId = 0;

    public LivemapJsInterface(WebView webView) {
        mWebView = webView;
        mHandler = new Handler();
        mWebView.addJavascriptInterface(this, INTERFACE_NAME);
    }


    /**
     * Evaluates a script in JS, posted to the handler's thread
     *
     * @param script the JavaScript code to run
     */
    private void execJavascript(String script) {

        // Posting lets the public methods be called from any thread while the WebView itself is
        // touched only on the handler's thread.
        mHandler.post(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // In KitKat+ you should use the evaluateJavascript method
                mWebView.evaluateJavascript(script, null);
            } else {
                mWebView.loadUrl("javascript:" + script);

            }
        });
    }

    /**
     * Must run before livemapLoaded can work, because this method both stores the callback and
     * injects the script that calls livemapLoaded. Calling it again injects a second waiter, and
     * both waiters reach the latest stored callback.
     */
    public void addLivemapReadyListener(LivemapWebReadyCallback livemapWebReadyCallback) {
        mLivemapWebReadyCallback = livemapWebReadyCallback;

        //inject a JS code to wait for livemap to be ready and then call our own interface method to tell the
        // native part of this.
        execJavascript("livemap.waitForReady().then(function() {" +
                INTERFACE_NAME + ".livemapLoaded();" +
                "})");
    }

    /**
     * Called from JavaScript on a WebView background thread rather than the handler's thread, so
     * the ready callback also runs on that background thread.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void livemapLoaded() {
        mLivemapWebReadyCallback.onLivemapWebReady();
    }

    public void centerTo(LatLngAlt latLngAlt, double distance) {
        // Builds two arguments, an object literal and the distance. For latitude 48.1, longitude
        // 11.5 and distance 200, the script is livemap.centerTo({latitude: 48.1, longitude: 11.5},
        // 200.0).
        String position = "{latitude: " + latLngAlt.getLat() + ", longitude: " + latLngAlt.getLng() + "}, " + distance;
        execJavascript("livemap.centerTo(" + position + ")");
    }

    public void openEvent(int eventId) {
        execJavascript("livemap.openEvent(" + eventId + ")");
    }

    public void openPinpoint(int pinpointId) {
        execJavascript("livemap.openPinpoint(" + pinpointId + ")");
    }

    public void closeEvent() {
        execJavascript("livemap.closeEvent()");
    }

    public void closePinpoint() {
        execJavascript("livemap.closePinpoint()");
    }

    public void setFilters(Filters filters) {
        // If the filters cannot be serialised, the exception is only printed and no script is
        // sent.
        try {
            execJavascript("livemap.setFilters(" + filters.toJSON().toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void navigateToPinpoint(int pinpointId) {
        execJavascript("livemap.navigateToPinpoint(" + pinpointId + ")");
    }

    public void navigateToPinpoint(int pinpointId, LatLngAlt startPoint, int floor) {
        try {
            execJavascript("livemap.navigateToPinpoint(" + pinpointId + ", " + startPoint.toJson().toString() + "," + floor + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void stopNavigation() {
        execJavascript("livemap.stopNavigation()");
    }

    public void signInByToken(String token, String refreshToken) {
        // tokens are passed as escaped string literals so they cannot break out of the script
        execJavascript("livemap.signInByToken(" + toJsString(token) + "," + toJsString(refreshToken) + ")");
    }

    /**
     * A null token becomes the JavaScript string 'null', not the null value. Any other value is
     * wrapped in double quotes, with quotes and backslashes escaped.
     */
    private static String toJsString(String value) {
        return value == null ? "'null'" : JSONObject.quote(value);
    }

    public void addPinpointOpenListener(PinpointOpenListener listener) {
        addEventHandler(new PinpointOpenEventHandler(listener));
    }

    public void addPinpointCloseListener(PinpointCloseListener listener) {
        addEventHandler(new PinpointCloseEventHandler(listener));
    }

    public void addEventOpenListener(EventOpenListener listener) {
        addEventHandler(new EventOpenEventHandler(listener));
    }

    public void addEventCloseListener(EventCloseListener listener) {
        addEventHandler(new EventCloseEventHandler(listener));
    }

    public void addGuidingStartedListener(GuidingStartedListener listener) {
        addEventHandler(new GuidingStartedEventHandler(listener));
    }

    public void addGuidingStoppedListener(GuidingStoppedListener listener) {
        addEventHandler(new GuidingStoppedEventHandler(listener));
    }

    public void addUserLoginListener(UserLoginListener listener) {
        addEventHandler(new UserLoginEventHandler(listener));
    }

    public void addUserLogoutListener(UserLogoutListener listener) {
        addEventHandler(new UserLogoutEventHandler(listener));
    }

    /**
     * For id 3 and a pinpoint-open handler, the page declares fn_callback_3, which forwards each
     * event as JSON text to callback(3, ...), and registers that function for pinpointOpen.
     */
    private void addEventHandler(EventHandler eventHandler) {
        //put event handler into array and assign unique id
        int eventId = mEventHandlerUniqueId++;
        synchronized (mEventHandlers) {
            mEventHandlers.put(eventId, eventHandler);
        }
        //inject callback in the javascript
        String eventJsCallback = getJsFnCallbackName(eventId);
        //calls native interface callback, passing the unique id for the event handlers
        execJavascript("const " + eventJsCallback + " = function(e) {" +
                "\n   " + INTERFACE_NAME + ".callback(" + eventId + ", JSON.stringify(e));" +
                "\n};" +
                "\nlivemap.addEventListener('" + eventHandler.getMethodName() + "', " + eventJsCallback + ");");
    }

    /**
     * Matches by identity against the listener given to an add method, removes only the first
     * match, and returns silently if nothing matches. The entry is removed before the script is
     * sent, so callback's null check drops any event still arriving for that id.
     */
    public void removeEventListener(Object listener) {
        // Find the js callback and remove it from the array
        EventHandler eventHandler = null;
        int eventId = 0;
        synchronized (mEventHandlers) {
            for (int i = 0; i < mEventHandlers.size(); i++) {
                eventId = mEventHandlers.keyAt(i);
                if (mEventHandlers.get(eventId).getCallback() == listener) {
                    eventHandler = mEventHandlers.get(eventId);
                    break;
                }
            }
            if (eventHandler == null) return;
            mEventHandlers.remove(eventId);
        }

        // Names the same page function that addEventHandler declared for this id, so the
        // JavaScript listener it removes is the one that was added.
        execJavascript("livemap.removeEventListener('" + eventHandler.getMethodName() + "', " + getJsFnCallbackName(eventId) + ");");
    }

    /**
     * Runs on a WebView background thread, so listeners are called off the handler's thread.
     * Unknown or removed ids are ignored, and JSON that is malformed or lacks what the handler
     * needs is logged with the raw text instead of being passed on.
     */
    @JavascriptInterface
    public void callback(int eventId, String json) {
        EventHandler eventHandler;
        synchronized (mEventHandlers) {
            eventHandler = mEventHandlers.get(eventId);
        }
        if (eventHandler == null) return;
        try {
            JSONObject obj = new JSONObject(json);
            eventHandler.parseJsonResponseForCallback(obj);
        } catch (JSONException e) {
            //more info if there's an exception
            Log.v("CYBELIO-TAG", json);
            e.printStackTrace();
        }

    }

    private static String getJsFnCallbackName(int position) {
        return "fn_callback_" + position;
    }

}
