package app.livemap2;

import android.content.Context;

import app.livemap.LivemapView;

import app.cybelio.bridge.CybelioBridge;

import players.ui.TaggedDelegate;

/**
 * LivemapView that carries the bridge and analytics delegate which CybelioMapBinder.attachBridge
 * reads.
 */
public final class MapState extends LivemapView {
    public CybelioBridge tracker;

    public TaggedDelegate analytics;

    public MapState(@org.jetbrains.annotations.NotNull()
    Context context) {
        super(context);
    }
}
