package com.garviro.providers.arcore.helpers;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.google.ar.core.Frame;

/**
 * Owns the external (OES) texture that ARCore fills with the camera image.
 * Plain stand-in for the camera-preview renderer: it creates the texture ARCore needs but draws no
 * preview quad (a renderer is not rebuilt).
 */
public class BackgroundRenderer {

    private int mTextureId = -1;

    public int getTextureId() {
        return mTextureId;
    }

    public void createOnGlThread(Context context) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTextureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    }

    public void draw(Frame frame) {
        // The camera image stays in the texture; no preview is drawn over the map.
    }
}
