package com.garviro.providers;

import com.garviro.providers.arcore.helpers.ArCoreHandler;
import com.google.ar.core.Pose;

/**
 * Told of each registered image marker that ARCore tracks, with the pose of its centre.
 */
public interface MarkerListener {
    void onMarkerDetected(ArCoreHandler.Marker marker, Pose pose);
}
