// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// Makes the track selection override of a renderer. It lies here, beside the held files, until
// tracks.TrackSelectionOverride, media.RendererContext and playback.TrackInfo compile.
package com.brightcove.player.render;

import media.RendererContext;
import playback.TrackInfo;
import tracks.TrackSelectionOverride;

public interface TrackSelectionOverrideCreator {
    TrackSelectionOverride create(RendererContext context, int index, TrackInfo trackInfo);
}
