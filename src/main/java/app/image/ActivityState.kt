package app.image

import android.app.Activity
import android.content.Context

/** Whether this context is an activity that is finishing or destroyed, where no image may load. */
fun Context.isActivityDestroyed(): Boolean = this is Activity && (isDestroyed || isFinishing)
