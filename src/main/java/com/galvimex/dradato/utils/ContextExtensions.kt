/*
 * Adds a Context extension that starts an activity with the platform fade-in and fade-out
 * animations instead of the default transition.
 */
package com.galvimex.dradato.utils

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

public fun Context.startActivityWithAnimations(intent: Intent) {
    // API 21 and above use the framework options directly, while older versions go through the
    // compat helpers.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
    } else {
        ActivityCompat.startActivity(this, intent, ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
    }
}
