/*
 * Turns map open and close notifications into button hooks inside the page and turns button clicks
 * back into Java callbacks. When an event or pinpoint opens, the item is stored and a script is
 * injected that wires the first matching button to call this object by its interface name. Closing
 * clears the item and unhooks the button. Clicks arrive through the @JavascriptInterface methods
 * and are passed with the stored item to every registered listener. None of this happens until
 * attachLivemap has registered the object with the map.
 */
package com.garviro.livemap.sdkrg.webapp;

import android.os.Build;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garviro.livemap.sdk.Livemap;
import com.garviro.livemap.sdk.callbacks.EventCloseListener;
import com.garviro.livemap.sdk.callbacks.EventOpenListener;
import com.garviro.livemap.sdk.callbacks.PinpointCloseListener;
import com.garviro.livemap.sdk.callbacks.PinpointOpenListener;
import com.garviro.livemap.sdk.model.Event;
import com.garviro.livemap.sdk.model.Pinpoint;
import com.garviro.livemap.sdkrg.callbacks.BookEventClickedListener;
import com.garviro.livemap.sdkrg.callbacks.GoToPinpointClickedListener;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Collection;

public class RGJsInterface implements EventOpenListener, EventCloseListener, PinpointOpenListener, PinpointCloseListener {

    /**
     * Injected scripts call back through this global name, so it must match the name used in
     * addJavascriptInterface.
     */
    private static final String INTERFACE_NAME = "rgInterface";

    private final WebView mWebView;
    private final Handler mHandler;

    /**
     * JavascriptInterface calls arrive on a background thread, so a copy-on-write list lets
     * listeners be added or removed while a click iterates without
     * ConcurrentModificationException. Duplicates are kept and fire twice, and remove drops one
     * occurrence.
     */
    private Collection<BookEventClickedListener> mBookEventClickedListeners = new CopyOnWriteArrayList<>();
    private Collection<GoToPinpointClickedListener> mGoToPinpointClickedListeners = new CopyOnWriteArrayList<>();
    /**
     * Set on open and cleared on close; the click handlers use it both as the payload and as the
     * "something is open" check.
     */
    private Event mEventOpened;
    private Pinpoint mPinpointOpened;


    public RGJsInterface(WebView webView) {
        mWebView = webView;
        // A no-argument Handler binds to the constructing thread's looper, so this must be built
        // on a looper thread such as the UI thread that owns the WebView.
        mHandler = new Handler();
        mWebView.addJavascriptInterface(this, INTERFACE_NAME);
    }

    public void attachLivemap(Livemap livemap) {
        livemap.addEventOpenListener(this);
        livemap.addEventCloseListener(this);
        livemap.addPinpointOpenListener(this);
        livemap.addPinpointCloseListener(this);
    }

    private void execJavascript(String js) {
        mHandler.post(() -> {
            // evaluateJavascript exists from API 19; older devices run the same script as a
            // javascript: URL. The result is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(js, null);
            } else {
                mWebView.loadUrl("javascript:" + js);
            }
        });
    }

    public void addBookEventClickedListener(BookEventClickedListener listener) {
        mBookEventClickedListeners.add(listener);
    }

    public void removeBookEventClickedListener(BookEventClickedListener listener) {
        mBookEventClickedListeners.remove(listener);
    }

    public void addGoToPinpointClickedListener(GoToPinpointClickedListener listener) {
        mGoToPinpointClickedListeners.add(listener);
    }

    public void removeGoToPinpointClickedListener(GoToPinpointClickedListener listener) {
        mGoToPinpointClickedListeners.remove(listener);
    }

    @Override
    public void onEventOpen(Event eventOpened) {
        mEventOpened = eventOpened;
        execJavascript(
                "var bookEventCallback = function(e) {\n" +
                "   " + INTERFACE_NAME + ".bookEventClicked()\n" +
                "};\n" +
                "var agendaButton = document.getElementsByClassName('cybelio-template-button agenda')[0];\n" +
                "if(agendaButton) agendaButton.addEventListener('click', bookEventCallback);\n");
    }

    @Override
    public void onEventClose() {
        mEventOpened = null;
        execJavascript("if(agendaButton) agendaButton.removeEventListener('click', bookEventCallback);");
    }

    @JavascriptInterface
    public void bookEventClicked( ) {
        // A click that arrives before any open, or after close, is dropped. Listeners run on the
        // JavaScript bridge thread, not the UI thread.
        if(mEventOpened == null) return;
        for(BookEventClickedListener listener : mBookEventClickedListeners) {
            listener.onBookEventClicked(mEventOpened);
        }
    }

    @Override
    public void onPinpointOpen(Pinpoint pinpointOpened) {
        mPinpointOpened = pinpointOpened;
        // Mirrors onEventOpen, with its own global names so that event and pinpoint hooks do not
        // overwrite each other.
        execJavascript(
                "var goToPinpointCallback = function(e) {\n" +
                "   "+INTERFACE_NAME+".goToPinpointClicked()\n" +
                "};\n" +
                "var itineraryButton = document.getElementsByClassName('cybelio-navigation-button')[0];\n" +
                "if(itineraryButton) itineraryButton.addEventListener('click', goToPinpointCallback);");
    }

    @Override
    public void onPinpointClose() {
        mPinpointOpened = null;
        execJavascript("if(itineraryButton) itineraryButton.removeEventListener('click', goToPinpointCallback);");
    }

    @JavascriptInterface
    public void goToPinpointClicked() {
        // Same guard as bookEventClicked: with no pinpoint open, no listener is called.
        if(mPinpointOpened == null) return;
        for(GoToPinpointClickedListener listener : mGoToPinpointClickedListeners) {
            listener.onGoToPinpointClicked(mPinpointOpened);
        }
    }
}
