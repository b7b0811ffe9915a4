/*
 * Reads and writes the system screen brightness only when the app may write system settings, which
 * this code checks only on API 23 or later. Without that access, reads return -1 and writes are
 * ignored. openAndroidPermissionsMenu sends the user to the screen that grants that access.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

object ScreenBrightnessUtils {
    val MIN_BRIGHTNESS_VALUE = 0
    val MAX_BRIGHTNESS_VALUE = 255
    val BRIGHTNESS_VALUE_NO_DATA = -1

    fun getScreenBrightness(context: Context): Int {
        return if (checkSystemWritePermission(context)) {
            // Returns 0 when the setting has no stored value.
            Settings.System.getInt(context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    MIN_BRIGHTNESS_VALUE)
        } else BRIGHTNESS_VALUE_NO_DATA
    }

    fun putScreenBrightness(context: Context, brightnessValue: Int) {
        // Values outside 0..255, such as 300, are dropped silently rather than clamped.
        if (checkSystemWritePermission(context) && MIN_BRIGHTNESS_VALUE <= brightnessValue
                && MAX_BRIGHTNESS_VALUE >= brightnessValue) {
            Settings.System.putInt(context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    brightnessValue)

        }
    }

    fun checkSystemWritePermission(context: Context): Boolean {
        // Below API 23 this reports false, so reads and writes here never touch the setting on
        // those versions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.System.canWrite(context)
        } else false

    }

    fun openAndroidPermissionsMenu(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            // The package URI opens the write-settings page for this app rather than the general
            // list.
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(intent)
        }
    }
}
