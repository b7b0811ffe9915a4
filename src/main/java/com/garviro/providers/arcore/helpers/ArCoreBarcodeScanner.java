/*
 * Converts ARCore camera frames into greyscale bitmaps and runs them through a Play Services
 * Vision barcode detector, passing each detected barcode to every registered listener.
 * onNewArCoreFrame throttles by frame timestamp and acquires the camera image. imageToBitmap then
 * packs the luminance via YUV_420_888toNV21 and expands it to ARGB pixels via decodeGreyscale. The
 * listener list is the only state shared between registration and dispatch, and this class does no
 * locking around it.
 */
package com.garviro.providers.arcore.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.util.Log;
import android.util.SparseArray;

import com.garviro.providers.BarcodeListener;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.ar.core.Frame;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

class ArCoreBarcodeScanner {

    private final BarcodeDetector mBarcodeDetector;
    /**
     * Iterated once per detected barcode, so every listener sees every barcode in registration
     * order, and a listener added twice is called twice.
     */
    private List<BarcodeListener> mBarcodeListeners = new ArrayList<>();

    // Timestamp in nanoseconds of the last analysed frame
    private long mLastTimestamp;

    ArCoreBarcodeScanner(Context context) {
        mBarcodeDetector = new BarcodeDetector.Builder(context).build();
        mLastTimestamp = 0;
    }

    void onNewArCoreFrame(Frame arCoreFrame) {
        // Analyse at most one frame every 500 ms
        if (((arCoreFrame.getTimestamp() - mLastTimestamp) / 1e6) < 500) return;
        // Updated only for frames that pass the throttle, so the 500 ms window counts from the
        // last analysed frame. For example, analysed at 1.0 s, a frame at 1.4 s is skipped and one
        // at 1.6 s is analysed. The first frame passes once its timestamp is at least 500 ms,
        // since the field starts at 0.
        mLastTimestamp = arCoreFrame.getTimestamp();
        // try-with-resources closes the Image even on failure, handing it back to ARCore. If
        // acquisition throws, the frame is skipped, but the timestamp above is already consumed.
        try (Image cameraImage = arCoreFrame.acquireCameraImage()) {
            Bitmap bm = imageToBitmap(cameraImage);
            com.google.android.gms.vision.Frame googleFrame = new com.google.android.gms.vision.Frame.Builder()
                    .setBitmap(bm)
                    .build();
            SparseArray<Barcode> barcodes = mBarcodeDetector.detect(googleFrame);
            // The SparseArray is walked by index, and keyAt turns each index into the key that get
            // expects.
            for (int i = 0; i < barcodes.size(); i++) {
                Barcode qrCode = barcodes.get(barcodes.keyAt(i));
                for (BarcodeListener listener : mBarcodeListeners) {
                    listener.onBarcodeDetected(qrCode);
                }
            }
        } catch (Exception e) {
            // Swallows failures from acquisition, conversion, detection and listeners alike. A
            // throwing listener therefore stops delivery of the remaining barcodes for that frame.
            Log.e("CYBELIO", "Exception copying image", e);
        }
    }

    //funcion pensada para reedendirizar imagen con monocromo
    private Bitmap imageToBitmap(Image image) {

        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        // The stride passed to setPixels equals the width because decodeGreyscale returns a
        // tightly packed width*height array.
        bitmap.setPixels(decodeGreyscale(YUV_420_888toNV21(image), image.getWidth(), image.getHeight()), 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return bitmap;
    }

    /**
     * Copies the Y plane row by row without its row padding, then V, then U, into one array. Only the first width*height bytes are
     * read afterwards.
     */
    private static byte[] YUV_420_888toNV21(Image image) {
        byte[] nv21;
        ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
        ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
        ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();

        int ySize = yBuffer.remaining();
        int uSize = uBuffer.remaining();
        int vSize = vBuffer.remaining();

        nv21 = new byte[ySize + uSize + vSize];

        int yStart = yBuffer.position();
        int yRowStride = image.getPlanes()[0].getRowStride();
        // The Y row stride can exceed the width. Each row is therefore read from yStart +
        // row*rowStride and written to row*width. With width 640 and stride 704, row 2 is read at
        // yStart+1408 and written at 1280.
        for (int row = 0; row < image.getHeight(); row++) {
            yBuffer.position(yStart + row * yRowStride);
            yBuffer.get(nv21, row * image.getWidth(), image.getWidth());
        }
        vBuffer.get(nv21, ySize, vSize);
        uBuffer.get(nv21, ySize + vSize, uSize);

        return nv21;
    }

    private int[] decodeGreyscale(byte[] nv21, int width, int height) {
        int size = width * height;
        int[] argb = new int[size];

        for (int i = 0; i < size; i++) {
            // The mask turns the signed byte into 0..255, so bright luma such as 200 does not
            // become negative.
            int grey = nv21[i] & 0xff;
            // Copies the luma into red, green and blue with full alpha; for example, grey 200
            // (0xC8) gives 0xFFC8C8C8.
            argb[i] = 0xff000000 | grey << 16 | grey << 8 | grey;
        }

        return argb;
    }

    //funcion que calcula la imagen a color
    private Bitmap imageToBitmap2(Image image) {
        ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
        ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
        ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();

        // Sizes use capacity rather than remaining, and the planes are copied whole in Y, U, V
        // order without regard to row or pixel stride.
        byte[] nv21 = new byte[yBuffer.capacity() + uBuffer.capacity() + vBuffer.capacity()];
        yBuffer.get(nv21, 0, yBuffer.capacity());
        uBuffer.get(nv21, yBuffer.capacity(), uBuffer.capacity());
        vBuffer.get(nv21, yBuffer.capacity() + uBuffer.capacity(), vBuffer.capacity());

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int quality = 75;

        // With null strides, YuvImage assumes default NV21 strides for the given width. The image
        // is encoded to JPEG at quality 75 and decoded back into a colour Bitmap.
        YuvImage yuvImage2 = new YuvImage(nv21, ImageFormat.NV21, image.getWidth(), image.getHeight(), null);
        yuvImage2.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), quality, outputStream);

        byte[] data = outputStream.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);


    }

    void addBarcodeListener(BarcodeListener poseListener) {
        mBarcodeListeners.add(poseListener);
    }

    void removeBarcodeListener(BarcodeListener poseListener) {
        mBarcodeListeners.remove(poseListener);
    }
}
