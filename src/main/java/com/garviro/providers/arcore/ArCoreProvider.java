/*
 * Feeds AR tracking data to page scripts, which poll for it. start() registers this object with
 * the ArCoreHandler and resumes it. Callbacks then keep the latest pose and queue barcodes and
 * projection matrices, and getInfo drains at most one of each into a JSON array. The array starts
 * with a bit flag naming the parts that follow. stop() unregisters, pauses and empties the
 * buffers.
 */
package com.garviro.providers.arcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.garviro.commons.maths.QuaternionF;
import com.garviro.providers.BarcodeListener;
import com.garviro.providers.MarkerListener;
import com.garviro.providers.PoseListener;
import com.garviro.providers.ProjectionMatrixListener;
import com.garviro.providers.arcore.helpers.ArCoreHandler;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.ar.core.Pose;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;

public class ArCoreProvider implements PoseListener, BarcodeListener, ProjectionMatrixListener, MarkerListener {

    private static final JSONArray EMPTY_POSE_PAYLOAD = new JSONArray();
    static {
        for(int i=0; i<7; i++){
            try {
                EMPTY_POSE_PAYLOAD.put(i, (Object)null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    static class Payload {
        /**
         * OR-ed into the leading flag. For example, a pose plus a projection matrix gives 1 | 4 =
         * 5.
         */
        static int POSE_REF         = (int) Math.pow(2, 0);
        static int BARCODE_REF      = (int) Math.pow(2, 1);
        static int PROJ_MAT_REF     = (int) Math.pow(2, 2);
        static int IMAGE_REF        = (int) Math.pow(2, 3);

        static int DATA_SIZE        = 1;
        /**
         * The number of array elements each part adds. Flag 5 yields 1 + 7 + 16 = 24 elements.
         */
        static int POSE_SIZE        = 7;
        static int BARCODE_SIZE     = 1;
        static int PROJ_MAT_SIZE    = 16;
        static int IMAGE_SIZE       = 1;
    }

    /**
     * Scratch buffers reused on every poll. The returned vec7 is overwritten by the next call, so
     * createPayload copies its values out at once.
     */
    private final float[] vec7 = new float[7];
    private final float[] vec4 = new float[4];
    private final float[] vec4_2 = new float[4];
    private final float[] FIXED_ROTATION;

    private ArCoreHandler mArCoreHandler;
    private Handler mHandler;
    private Pose mPose;
    private Queue<Barcode> mBarcodes = new LinkedList<>();
    private Queue<float[]> mProjectionMatrices = new LinkedList<>();
    private Queue<ArCoreHandler.Marker> mMarkers = new LinkedList<>();

    private final boolean isAvailable;

    public ArCoreProvider(Context context, ViewGroup rootView) {
        /* Quarter turn around the Y axis combined with a quarter turn around the Z axis */
        float[] vecx = new float[]{0, 1, 0};
        float[] vecy = new float[]{0, 0, 1};
        float[] q_x = QuaternionF.fromAxisAngle(vecx, (float) Math.PI / 2f);
        float[] q_y = QuaternionF.fromAxisAngle(vecy, (float) Math.PI / 2f);
        FIXED_ROTATION = QuaternionF.multiply(q_x, q_y);

        // When unavailable, mHandler and mArCoreHandler stay null, which is why control methods
        // return early. getInfo still works and returns "[0]".
        this.isAvailable = ArCoreHandler.checkAvailability(context);
        if (!isAvailable) return;
        // The main looper runs onResume and onPause off the JavaScript bridge thread that calls
        // start and stop.
        mHandler = new Handler(Looper.getMainLooper());
        mArCoreHandler = new ArCoreHandler(context);
        mArCoreHandler.onCreate(rootView, true);
    }

    @JavascriptInterface
    public boolean checkAvailability() {
        return isAvailable;
    }

    @JavascriptInterface
    public void start() {
        if (!isAvailable) return;
        mArCoreHandler.addPoseListener(this);
        mArCoreHandler.addBarcodeListener(this);
        mArCoreHandler.addProjectionMatrixListener(this);
        mArCoreHandler.addMarkerListener(this);
        // Listeners are registered before resuming, so updates produced right after the resume are
        // delivered.
        mHandler.post(mArCoreHandler::onResume);
    }

    @JavascriptInterface
    public void stop() {
        if (!isAvailable) return;
        mArCoreHandler.removePoseListener(this);
        mArCoreHandler.removeBarcodeListener(this);
        mArCoreHandler.removeProjectionMatrixListener(this);
        mArCoreHandler.removeMarkerListener(this);
        mHandler.post(mArCoreHandler::onPause);
        // The buffers are cleared so a later start never reports stale data; polls return "[0]"
        // until new data arrives.
        mPose = null;
        mBarcodes.clear();
        mProjectionMatrices.clear();
        mMarkers.clear();
    }

    @JavascriptInterface
    public String getInfo() {
        return createPayload();
    }

    @JavascriptInterface
    public void enableBarcodeScanner() {
        if (!isAvailable) return;
        mArCoreHandler.enableBarcodeScanner();
    }

    @JavascriptInterface
    public void disableBarcodeScanner() {
        if (!isAvailable) return;
        mArCoreHandler.disableBarcodeScanner();
    }

    @Override
    public void onNewPose(Pose pose) {
        mPose = pose;
    }

    @Override
    public void onNewProjectionMatrix(float[] projectionMatrix) {
        // Queued rather than replaced: each matrix is reported once, oldest first, one per getInfo
        // call.
        mProjectionMatrices.add(projectionMatrix);
    }

    @Override
    public void onMarkerDetected(ArCoreHandler.Marker marker, Pose pose) {
        // getInfo does not read markers, so only the latest one is kept.
        mMarkers.clear();
        mMarkers.add(marker);
    }

    @Override
    public void onBarcodeDetected(Barcode barcode) {
        mBarcodes.add(barcode);
    }

    private String createPayload() {
        LinkedList<Object> payload = new LinkedList<>();
        int dataFlag = 0;

        // The pose is not consumed, so the same pose is repeated each poll until a newer one
        // arrives.
        if(mPose != null) {
            dataFlag |= Payload.POSE_REF;
            float[] pose = createPosePayload();
            for(float f : pose) payload.add(f);
        }

        if(mBarcodes.size() != 0) {
            dataFlag |= Payload.BARCODE_REF;
            // Only the oldest barcode's displayValue is sent; any others wait for later polls.
            payload.add(mBarcodes.poll().displayValue);
        }

        if(mProjectionMatrices.size() != 0) {
            dataFlag |= Payload.PROJ_MAT_REF;
            float[] pm = mProjectionMatrices.poll();
            for(float p : pm) payload.add(p);
        }

        // The flag goes in front only after all parts are known.
        payload.addFirst(dataFlag);
        return new JSONArray(payload).toString();
    }

    private float[] createPosePayload() {
        // The rotation is read from the pose, reordered into vec4_2, and then combined with
        // FIXED_ROTATION into vec4.
        mPose.getRotationQuaternion(this.vec4, 0);
        QuaternionF.xyzw2wxyz(this.vec4_2, this.vec4);
        QuaternionF.multiply(this.vec4, FIXED_ROTATION, this.vec4_2);
        // Swaps the middle two components and negates one of them: [q0, q1, q2, q3] becomes [q0,
        // q2, -q1, q3].
        vec4_2[0] = vec4[0];
        vec4_2[1] = vec4[2];
        vec4_2[2] = -vec4[1];
        vec4_2[3] = vec4[3];
        System.arraycopy(vec4_2, 0, this.vec7, 0, 4);
        // The translation fills slots 4 to 6 after the four rotation values, giving the seven
        // values of POSE_SIZE.
        mPose.getTranslation(this.vec7, 4);
        return this.vec7;
    }
}
