package com.garviro.providers.arcore

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.vision.barcode.Barcode
import com.google.ar.core.Pose
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArCoreProviderTest {
    @Test
    fun payloadFlagsTheSectionsAndDrainsOneBarcodeAndMatrixPerRead() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The entries ARCore reads from the app manifest (its own AAR manifest is not merged in this build).
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        info.applicationInfo.metaData = Bundle().apply {
            putString("com.google.ar.core", "optional")
            putInt("com.google.ar.core.min_apk_version", 261960000)
        }
        info.activities = arrayOf(ActivityInfo().apply {
            name = "com.google.ar.core.InstallActivity"
            packageName = context.packageName
            applicationInfo = info.applicationInfo
        })
        val provider = ArCoreProvider(context, FrameLayout(context))
        // No ARCore on the test host: the page is told so, and start does nothing.
        assertFalse(provider.checkAvailability())
        provider.start()
        assertEquals("[0]", provider.info)

        provider.onNewPose(Pose(floatArrayOf(1f, 2f, 3f), floatArrayOf(0f, 0f, 0f, 1f)))
        provider.onBarcodeDetected(Barcode().apply { displayValue = "SEAT-12" })
        provider.onNewProjectionMatrix(FloatArray(16) { it.toFloat() })
        val first = JSONArray(provider.info)
        assertEquals(1 or 2 or 4, first.getInt(0))
        assertEquals(1 + 7 + 1 + 16, first.length())
        // The identity rotation comes out as the fixed quarter-turns, reordered for the page.
        val pose = (1..7).map { first.getDouble(it) }
        assertEquals(listOf(0.5, 0.5, -0.5, 0.5, 1.0, 2.0, 3.0), pose.map { Math.round(it * 1000) / 1000.0 })
        assertEquals("SEAT-12", first.getString(8))
        assertEquals(15.0, first.getDouble(24), 0.0)

        val second = JSONArray(provider.info)
        assertEquals(1, second.getInt(0))
        assertEquals(8, second.length())
    }
}
