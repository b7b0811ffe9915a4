// Stand-in for the FeelingSports game SDK, which no registry serves: the view that hosts a partner game.
// It keeps the keys and parameters the app hands it (the field names are the ones the app's code sets)
// and, since no game server can be reached from here, shows its "no connection" panel with the retry
// button when asked to load.
package com.feelingsports.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FSFullGame extends FrameLayout {
    /** The host's context. */
    public final Context b;
    /** The three parts of the decoded key. */
    public String d;
    public String g;
    public String i;
    /** The API key, or the name of the string resource holding it. */
    public String e;
    /** The game's own layout, added into this view. */
    public View f;
    /** The game to open. */
    public String h;
    /** Extra parameters handed to the game (player, token, consents). */
    public Map<String, String> j;
    /** Device and installation ids. */
    public String k;
    public String l;
    /** The pending file chooser of the game page, answered from the host's activity result. */
    public ValueCallback<Uri[]> n;
    /** The "no connection" panel of the game layout. */
    public LinearLayout o;

    private Function0<Unit> errorCallback;

    public FSFullGame(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = context;
    }

    public void init(String gameId, String apiKey, String deviceId, String androidId) {
        h = gameId;
        e = apiKey;
        k = deviceId;
        l = androidId;
        e();
    }

    /** Loads the game: with no reachable game server, the "no connection" panel shows. */
    public void e() {
        if (o != null) {
            o.setVisibility(View.VISIBLE);
        }
    }

    public void setErrorCallback(Function0<Unit> callback) {
        errorCallback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (n != null) {
            n.onReceiveValue(null);
            n = null;
        }
    }
}
