/*
 * Exposes itself to a web page's JavaScript under the name rgInterface, so clicks in the page call
 * back into Java. The click methods read the bookInfo and pinpointInfo fields, which other code
 * must set first; while the matching field is null, a click does nothing. A book click goes
 * through bookListeners in order and asks each listener's activity presenter to load the event's
 * document.
 */
package app.cybelio.bridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.content.ContentPresenter;

import app.cybelio.BookEventListener;

import com.garviro.commons.webview.CustomWebView;
import com.garviro.livemap.sdk.model.Event;
import com.garviro.livemap.sdk.model.Pinpoint;
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class CybelioBridge {

    public final Handler handler;
    public final WebView webView;

    public final ArrayList<BookEventListener> bookListeners = new ArrayList<>();
    public final ArrayList pinpointListeners = new ArrayList<>();

    public Event bookInfo;
    public Pinpoint pinpointInfo;

    public CybelioBridge(final CustomWebView webView) {
        this.webView = webView;
        // The no-argument Handler binds to the calling thread's Looper, so the bridge must be
        // built on a thread that has one.
        this.handler = new Handler();
        // WebView calls JavaScript interface methods on its own background thread, not the UI
        // thread, so the click methods below run there.
        this.webView.addJavascriptInterface(this, "rgInterface");
    }

    @JavascriptInterface
    public void bookEventClicked() {
        if (bookInfo == null) {
            return;
        }
        // For each listener, the activity's presenter loads the agenda event named by prismic_id. The
        // event's external data names it. A missing prismic_id key throws JSONException,
        // which skips only that listener.
        final ArrayList<BookEventListener> listeners = bookListeners;
        // The size is read once before the loop, so removing a listener during a click would index
        // past the end of the list.
        final int size = listeners.size();
        for (int index = 0; index < size; index++) {
            final BookEventListener listener = listeners.get(index);
            final Event event = bookInfo;
            CybelioActivity cybelioActivity = listener.activity;
            try {
                ContentPresenter contentPresenter = cybelioActivity.contentPresenter;
                // A listener whose activity has no presenter yet is passed over.
                if (contentPresenter != null) {
                    String prismicId = null;
                    JSONObject jSONObject = event.getExternalData();
                    if (jSONObject != null) {
                        prismicId = jSONObject.getString("prismic_id");
                    }
                    // An event without external data loads an empty id instead of passing null on.
                    if (prismicId == null) {
                        prismicId = "";
                    }
                    contentPresenter.loadDocument(prismicId);
                }
            } catch (JSONException e) {
                // a malformed event is ignored
            }
        }
    }

    @JavascriptInterface
    public void goToPinpointClicked() {
        if (pinpointInfo == null) {
            return;
        }
        Iterator it = pinpointListeners.iterator();
        if (it.hasNext()) {
            // a registered pinpoint listener ends in the exception built by this helper
            throw androidx.work.MergedHelpers.unsupportedListener(it);
        }
    }

}
