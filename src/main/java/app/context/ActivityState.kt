package app.context

import android.content.Context
import app.image.isActivityDestroyed as isDestroyedActivity

/** Whether [context] is an activity that is finishing or destroyed, where no image may load. */
fun isActivityDestroyed(context: Context): Boolean = context.isDestroyedActivity()
