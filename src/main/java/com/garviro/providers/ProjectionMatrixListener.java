package com.garviro.providers;

/**
 * Told of the camera's 4x4 projection matrix (column-major) each time it changes.
 */
public interface ProjectionMatrixListener {
    void onNewProjectionMatrix(float[] projectionMatrix);
}
