/*
 * Hosts an ARCore session behind a GLSurfaceView. On every GL frame it updates the session,
 * optionally draws the camera background, and feeds the frame to the barcode scanner when enabled.
 * It also notifies projection-matrix, pose and marker listeners. onCreate must run before
 * onResume, which builds the view and session, configures it, and resumes it after a 200 ms delay.
 * onPause cancels that delay, pauses, closes the session off-thread and detaches the view. Markers
 * live in a map keyed by asset path and are rebuilt into an augmented image database on each
 * configuration; marker edits and frame drawing both lock the handler instance.
 */
package com.garviro.providers.arcore.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.ViewGroup;

import com.garviro.providers.BarcodeListener;
import com.garviro.providers.MarkerListener;
import com.garviro.providers.PoseListener;
import com.garviro.providers.ProjectionMatrixListener;
import com.google.ar.core.ArCoreApk;
import com.google.ar.core.AugmentedImage;
import com.google.ar.core.AugmentedImageDatabase;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressWarnings("WeakerAccess")
public class ArCoreHandler {

    private BackgroundRenderer mBackgroundRenderer;
    private Context mContext;
    private ViewGroup mCameraContainerView;
    private GLSurfaceView mSurfaceView;
    private DisplayRotationHelper mDisplayRotationHelper;
    /**
     * -1 means no GL texture yet. The id is created in onSurfaceCreated and handed to whichever
     * session exists at that time or later.
     */
    private int mCameraTexture = -1;
    private ArCoreBarcodeScanner mBarcodeScanner;
    /**
     * Raised only when a new Session is created, so configuration runs once per session rather
     * than on every resume.
     */
    private boolean shouldConfigureSession = false;
    private List<PoseListener> mPoseListeners = new ArrayList<>();
    private List<ProjectionMatrixListener> mProjectionMatrixListeners = new ArrayList<>();
    private List<MarkerListener> mMarkerListeners = new ArrayList<>();
    private Map<String, Marker> mMarkers = new HashMap<>();
    private Config mConfig;
    private Session mSession;
    /**
     * Becomes true only inside the delayed resume callback. Until then onDrawFrame returns early
     * and marker edits skip reconfiguration.
     */
    private boolean mIsResumed = false;
    private boolean isBarcodeScannerEnabled;
    private Handler mResumeHandler;

    public ArCoreHandler(Context context) {
        mContext = context;
    }

    /**
     * Only SUPPORTED_INSTALLED counts. A device that supports ARCore but lacks it, or whose check
     * is still running, yields false.
     */
    public static boolean checkAvailability(Context context) {
        ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(context);
        return availability == ArCoreApk.Availability.SUPPORTED_INSTALLED;
    }

    /**
     * Must precede onResume, which relies on the container and rotation helper set here. With
     * isCameraActive false, no BackgroundRenderer exists, so onSurfaceCreated allocates a bare
     * texture and nothing is drawn behind the scene.
     */
    public void onCreate(ViewGroup cameraContainerView,
                         boolean isCameraActive) {
        // The camera image is only drawn when a background renderer exists
        if (isCameraActive) {
            mBackgroundRenderer = new BackgroundRenderer();
        }
        mCameraContainerView = cameraContainerView;
        mDisplayRotationHelper = new DisplayRotationHelper(mContext);
        mBarcodeScanner = new ArCoreBarcodeScanner(mContext);
    }

    public void onResume() {
        // Repeated resumes are ignored once the session is running. A resume still pending its
        // delay is not guarded and posts another callback.
        if (mIsResumed) {
            return;
        }
        if (mSurfaceView == null) {
            createSurfaceView();
        }
        if (mSession == null) {
            try {
                // Any ARCore construction failure, such as an unsupported device, is rethrown
                // unchecked and aborts the resume.
                mSession = new Session(mContext);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Covers the case where the GL surface was created before this session, so the texture
            // already exists.
            if (mCameraTexture != -1) {
                mSession.setCameraTextureName(mCameraTexture);
            }
            shouldConfigureSession = true;
        }

        if (shouldConfigureSession) {
            configureSession();
            shouldConfigureSession = false;
        }

        // The Handler binds to the calling thread's Looper, so the delayed resume runs on that
        // thread.
        mResumeHandler = new Handler();
        mResumeHandler.postDelayed(() -> {
            try {
                mSession.resume();
                mIsResumed = true;
            } catch (CameraNotAvailableException e) {
                // In some cases (such as another camera app launching) the camera may be given to a different app instead.
                mSession = null;
                // Thrown from the posted callback, so it surfaces on the Looper thread rather than
                // to the caller of onResume.
                throw new RuntimeException("Camera not available. Please restart the app.");
            }
        }, 200);

        mSurfaceView.onResume();
        mDisplayRotationHelper.onResume();
    }

    public void onPause() {
        if (mResumeHandler != null) {
            // Drops a resume still pending so a paused handler never resumes the camera
            // afterwards. If pause comes within those 200 ms, the early return leaves the session
            // and view in place for the next onResume to reuse.
            mResumeHandler.removeCallbacksAndMessages(null);
        }
        if (!mIsResumed) {
            return;
        }
        mIsResumed = false;
        mDisplayRotationHelper.onPause();
        mSession.pause();
        // The field is cleared before the off-thread close so onDrawFrame sees null and stops
        // using it. Closing on a new thread keeps the caller from blocking.
        Session session = mSession;
        mSession = null;
        new Thread(() -> {
            session.close();
        }).start();

        // The view is discarded so the next onResume builds a fresh one, whose new GL surface
        // produces a new camera texture.
        if (mCameraContainerView != null && mSurfaceView != null) {
            mCameraContainerView.removeView(mSurfaceView);
            mSurfaceView = null;
        }
    }

    private void configureSession() {
        // A fresh Config each time, so every call re-applies auto focus and vertical plane finding
        // with light estimation off. setupAugmentedImageDatabase reloads each marker bitmap from
        // assets on every call.
        mConfig = new Config(mSession);
        mConfig.setFocusMode(Config.FocusMode.AUTO);
        mConfig.setPlaneFindingMode(Config.PlaneFindingMode.VERTICAL);
        mConfig.setLightEstimationMode(Config.LightEstimationMode.DISABLED);
        setupAugmentedImageDatabase();
        mSession.configure(mConfig);

    }

    public void createSurfaceView() {
        mSurfaceView = new GLSurfaceView(mCameraContainerView.getContext());
        mSurfaceView.setPreserveEGLContextOnPause(true);
        mSurfaceView.setEGLContextClientVersion(2);
        // Requests 8-bit RGBA, a 16-bit depth buffer and no stencil. Continuous mode makes
        // onDrawFrame run every frame.
        mSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mSurfaceView.setRenderer(mRenderer);
        mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        mCameraContainerView.addView(mSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Keyed by asset path, so a marker with an existing path replaces the old one. When not
     * resumed, the change reaches ARCore at the next session configuration.
     */
    public synchronized void addMarkers(Marker... markers) {
        for (Marker marker : markers) {
            mMarkers.put(marker.getAssetsPath(), marker);
        }
        if (mIsResumed) {
            configureSession();
        }
    }

    public synchronized void removeMarkers(Marker... markers) {
        for (Marker marker : markers) {
            mMarkers.remove(marker.getAssetsPath());
        }
        if (mIsResumed) {
            configureSession();
        }
    }

    public synchronized void removeAllMarkers() {
        mMarkers.clear();
        if (mIsResumed) {
            configureSession();
        }
    }

    /**
     * Each image is named by its asset path, which onDrawFrame uses to map detections back to
     * Marker objects. A width is passed to ARCore as the physical width in metres; without one,
     * ARCore estimates the size. Always returns true.
     */
    private boolean setupAugmentedImageDatabase() {
        AugmentedImageDatabase augmentedImageDatabase = new AugmentedImageDatabase(mSession);
        for (Map.Entry<String, Marker> markerEntry : mMarkers.entrySet()) {
            Marker marker = markerEntry.getValue();
            if (marker.getImageWidth() != null) {
                augmentedImageDatabase.addImage(markerEntry.getKey(), loadBitmap(marker.getAssetsPath()), marker.getImageWidth());
            } else {
                augmentedImageDatabase.addImage(markerEntry.getKey(), loadBitmap(marker.getAssetsPath()));
            }
        }

        mConfig.setAugmentedImageDatabase(augmentedImageDatabase);
        return true;
    }

    private Bitmap loadBitmap(String assetsPath) {
        // A missing or unreadable asset becomes a RuntimeException that aborts the whole
        // configuration.
        try (InputStream is = mContext.getAssets().open(assetsPath)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            throw new RuntimeException("IO exception loading augmented image bitmap.", e);
        }
    }

    public void addPoseListener(PoseListener poseListener) {
        mPoseListeners.add(poseListener);
    }

    public void removePoseListener(PoseListener poseListener) {
        mPoseListeners.remove(poseListener);
    }

    /**
     * Returns the List result of add and remove; remove is false when the listener was absent.
     */
    public boolean addProjectionMatrixListener(ProjectionMatrixListener projectionMatrixListener) {
        return mProjectionMatrixListeners.add(projectionMatrixListener);
    }

    public boolean removeProjectionMatrixListener(ProjectionMatrixListener projectionMatrixListener) {
        return mProjectionMatrixListeners.remove(projectionMatrixListener);
    }

    public void addMarkerListener(MarkerListener markerListener) {
        mMarkerListeners.add(markerListener);
    }

    public void removeMarkerListener(MarkerListener markerListener) {
        mMarkerListeners.remove(markerListener);
    }

    /**
     * Read by the GL thread each frame, so toggling takes effect on the next drawn frame.
     */
    public void enableBarcodeScanner() {
        this.isBarcodeScannerEnabled = true;
    }

    public void disableBarcodeScanner() {
        this.isBarcodeScannerEnabled = false;
    }

    public void addBarcodeListener(BarcodeListener barcodeListener) {
        mBarcodeScanner.addBarcodeListener(barcodeListener);
    }

    public void removeBarcodeListener(BarcodeListener barcodeListener) {
        mBarcodeScanner.removeBarcodeListener(barcodeListener);
    }

    private GLSurfaceView.Renderer mRenderer = new GLSurfaceView.Renderer() {

        // Last matrix sent to listeners. It starts all zeros, so the first real projection always
        // differs and is delivered.
        private float[] mProjectionMatrix = new float[16];
        // Scratch array reused every frame to avoid allocation. It is compared against, never
        // handed out.
        private final float[] mTmpProjectionMatrix = new float[16];

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);

            // Create the texture and pass it to ARCore session to be filled during update().
            if (mBackgroundRenderer != null) {
                mBackgroundRenderer.createOnGlThread(mContext);
                // With a background renderer, its texture receives the camera image so it can be
                // drawn. Otherwise a plain texture is generated only because ARCore needs one to
                // update into.
                mCameraTexture = mBackgroundRenderer.getTextureId();
            } else {
                int[] textures = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                mCameraTexture = textures[0];
            }
            if (mSession != null) {
                mSession.setCameraTextureName(mCameraTexture);
            }


        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // Stores the size so updateSessionIfNeeded can pass it to the session on the next
            // draw.
            mDisplayRotationHelper.onSurfaceChanged(width, height);
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Clear screen to notify driver it should not load any pixels from previous frame.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            // Shares the handler lock with the marker methods, so a database rebuild cannot
            // interleave with session.update.
            synchronized (ArCoreHandler.this) {
                if (mSession == null || !mIsResumed) {
                    return;
                }

                // Notify ARCore session that the view size changed so that the perspective matrix and
                // the video background can be properly adjusted.
                mDisplayRotationHelper.updateSessionIfNeeded(mSession);

                try {
                    // Obtain the current frame from ARSession.
                    mSession.setCameraTextureName(mCameraTexture);
                    Frame frame = mSession.update();

                    if (mBackgroundRenderer != null) {
                        // If frame is ready, render camera preview image to the GL surface.
                        mBackgroundRenderer.draw(frame);
                    }

                    if (isBarcodeScannerEnabled) {
                        // Analize frame to find barcodes
                        mBarcodeScanner.onNewArCoreFrame(frame);
                    }

                    // Get projection matrix.
                    frame.getCamera().getProjectionMatrix(mTmpProjectionMatrix, 0, 0.1f, 100.0f);

                    if (!Arrays.equals(mProjectionMatrix, mTmpProjectionMatrix)) {
                        // Cloned so listeners keep an array that the next frame's
                        // getProjectionMatrix will not overwrite. Listeners hear only when at
                        // least one element changes.
                        mProjectionMatrix = mTmpProjectionMatrix.clone();
                        for (ProjectionMatrixListener listener : mProjectionMatrixListeners) {
                            listener.onNewProjectionMatrix(mProjectionMatrix);
                        }
                    }

                    // Poses are delivered every frame, before the tracking check, so listeners
                    // also receive them while tracking is paused.
                    for (PoseListener listener : mPoseListeners) {
                        listener.onNewPose(frame.getCamera().getPose());
                    }

                    if (frame.getCamera().getTrackingState() == TrackingState.PAUSED) {
                        return;
                    }

                    // Only trackables changed this frame are returned, and only those currently
                    // TRACKING are reported. mMarkers.get yields null for a name whose marker was
                    // removed since the database was built.
                    Collection<AugmentedImage> updatedAugmentedImages = frame.getUpdatedTrackables(AugmentedImage.class);
                    for (AugmentedImage augmentedImage : updatedAugmentedImages) {
                        if (augmentedImage.getTrackingState() == TrackingState.TRACKING) {
                            for (MarkerListener markerListener : mMarkerListeners) {
                                markerListener.onMarkerDetected(mMarkers.get(augmentedImage.getName()), augmentedImage.getCenterPose());
                            }
                        }
                    }
                } catch (Throwable t) {
                    // Wraps any failure, listener errors included, and rethrows it on the GL
                    // thread.
                    throw new RuntimeException("Exception on the OpenGL thread", t);
                }
            }
        }
    };

    /**
     * Holds an asset path that doubles as the image name and map key, and an optional physical
     * width; null means the width is unknown to ARCore.
     */
    public static class Marker {
        private String mAssetsPath;
        private Float mImageWidth;

        public Marker(String assetsPath, Float imageWidth) {
            mAssetsPath = assetsPath;
            mImageWidth = imageWidth;
        }

        public String getAssetsPath() {
            return mAssetsPath;
        }

        public Float getImageWidth() {
            return mImageWidth;
        }
    }
}
