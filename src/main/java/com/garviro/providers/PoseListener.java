package com.garviro.providers;

import com.google.ar.core.Pose;

/**
 * Told of the camera pose on every drawn AR frame.
 */
public interface PoseListener {
    void onNewPose(Pose pose);
}
