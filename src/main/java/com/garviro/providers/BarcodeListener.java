package com.garviro.providers;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Told of each barcode the AR barcode scanner reads in a camera frame.
 */
public interface BarcodeListener {
    void onBarcodeDetected(Barcode barcode);
}
