// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// A video of the catalogue, known by its id.
package com.brightcove.player.model;

public class Video {
    private final String id;

    public Video(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
