package com.garviro.providers.arcore.helpers;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

import com.google.ar.core.Session;

/**
 * Follows the display's rotation and the AR surface's size, and hands both to the ARCore session
 * before the next frame update, so the camera image and projection match the screen.
 */
public class DisplayRotationHelper implements DisplayManager.DisplayListener {

    private final Display mDisplay;
    private final DisplayManager mDisplayManager;
    private boolean mViewportChanged;
    private int mViewportWidth;
    private int mViewportHeight;

    public DisplayRotationHelper(Context context) {
        mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public void onResume() {
        mDisplayManager.registerDisplayListener(this, null);
    }

    public void onPause() {
        mDisplayManager.unregisterDisplayListener(this);
    }

    public void onSurfaceChanged(int width, int height) {
        mViewportWidth = width;
        mViewportHeight = height;
        mViewportChanged = true;
    }

    public void updateSessionIfNeeded(Session session) {
        if (mViewportChanged) {
            session.setDisplayGeometry(mDisplay.getRotation(), mViewportWidth, mViewportHeight);
            mViewportChanged = false;
        }
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // A rotation keeps the surface size but must still reach the session.
        mViewportChanged = true;
    }
}
