/*
 * Each result first updates the bridge's open event or pinpoint, then posts a page script through
 * the bridge's handler. The eventType given to the superclass at construction picks the branch for
 * every result: 0 and 2 clear the event or the pinpoint and unhook its button, 1 and any other
 * value store the one read from the result and hook its button.
 */
package app.cybelio.callback;

import app.callback.EventCallback;
import app.cybelio.bridge.CybelioBridge;

import com.garviro.livemap.sdk.model.Event;
import com.garviro.livemap.sdk.model.Pinpoint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the CybelioBridge told of the open event or pinpoint, and hooks the page's book and
 * itinerary buttons to the bridge's rgInterface while one is open.
 */
public final class BridgeCallback extends EventCallback {
    public final CybelioBridge bridge;

    public BridgeCallback(CybelioBridge bridge, int eventType) {
        super(eventType);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JSONObject result) throws JSONException {
        switch (eventType) {
            case 0:
                bridge.bookInfo = null;
                // The removal passes the same bookEventCallback name that case 1 declared, so the
                // listener taken off is the one case 1 added.
                run("if(agendaButton) agendaButton.removeEventListener('click', bookEventCallback);");
                break;
            case 1:
                // getJSONObject throws JSONException when "event" is missing, so bookInfo keeps
                // its old value and no script is posted.
                bridge.bookInfo = Event.fromJson(result.getJSONObject("event"));
                // Only the first element carrying both classes is hooked; the if guard skips pages
                // without that button.
                run("var bookEventCallback = function(e) {\n   rgInterface.bookEventClicked()\n};\n"
                        + "var agendaButton = document.getElementsByClassName('cybelio-template-button agenda')[0];\n"
                        + "if(agendaButton) agendaButton.addEventListener('click', bookEventCallback);\n");
                break;
            case 2:
                bridge.pinpointInfo = null;
                run("if(itineraryButton) itineraryButton.removeEventListener('click', goToPinpointCallback);");
                break;
            // Any eventType other than 0, 1 or 2 (for example 3) lands here and stores a pinpoint.
            default:
                bridge.pinpointInfo = Pinpoint.fromJson(result.getJSONObject("pinpoint"));
                run("var goToPinpointCallback = function(e) {\n   rgInterface.goToPinpointClicked()\n};\n"
                        + "var itineraryButton = document.getElementsByClassName('cybelio-navigation-button')[0];\n"
                        + "if(itineraryButton) itineraryButton.addEventListener('click', goToPinpointCallback);");
                break;
        }
    }

    /**
     * The null callback means the script's result is ignored.
     */
    private void run(String script) {
        // Callbacks arrive on a bridge thread; the WebView is only touched on the handler's thread.
        bridge.handler.post(() -> bridge.webView.evaluateJavascript(script, null));
    }
}
